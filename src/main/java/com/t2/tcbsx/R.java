package com.t2.tcbsx;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int isSquare = 2130772778;
        public static int ratio = 2130773094;

        private attr() {
        }
    }

    public static final class drawable {
        public static int bg_bsx = 2131230845;
        public static int bg_bsx_detail = 2131230846;
        public static int bg_btn_default = 2131230847;
        public static int bg_edit_search_bar = 2131230848;
        public static int bg_editext_default = 2131230849;
        public static int bsx_512 = 2131230850;
        public static int hagiang_test = 2131230885;
        public static int ic_arrow_back = 2131230886;
        public static int ic_arrow_back_white = 2131230888;
        public static int ic_car_search = 2131230895;
        public static int ic_email_black = 2131230898;
        public static int ic_info_black = 2131230899;
        public static int ic_launcher_background = 2131230901;
        public static int ic_launcher_foreground = 2131230902;
        public static int ic_list_black = 2131230903;
        public static int ic_menu = 2131230907;
        public static int ic_mic = 2131230908;
        public static int ic_share_black = 2131230914;
        public static int ic_star_black = 2131230915;
        public static int ic_upward_black = 2131230916;
        public static int shape_menu = 2131230992;
        public static int vr_logo = 2131230996;

        private drawable() {
        }
    }

    public static final class id {
        public static int app_bar = 2131296332;
        public static int btn_about = 2131296352;
        public static int btn_action_hamburger = 2131296353;
        public static int btn_app_interested = 2131296354;
        public static int btn_feedback = 2131296355;
        public static int btn_floating_action = 2131296356;
        public static int btn_mic = 2131296357;
        public static int btn_rating = 2131296358;
        public static int btn_search = 2131296359;
        public static int btn_share = 2131296360;
        public static int btn_update_version = 2131296361;
        public static int card_view_search_bar = 2131296364;
        public static int contain_layout = 2131296383;
        public static int detail_district = 2131296407;
        public static int drawer_layout = 2131296421;
        public static int edit_search = 2131296428;
        public static int edt_bsx = 2131296430;
        public static int edt_mxt = 2131296431;
        public static int edt_temp = 2131296432;
        public static int img_icon = 2131296479;
        public static int ll_bsx = 2131296499;
        public static int ll_enter_bsx = 2131296500;
        public static int ll_enter_temp = 2131296501;
        public static int ll_ma_xac_thuc = 2131296502;
        public static int mbm = 2131296528;
        public static int navigation_view = 2131296570;
        public static int recycler_view = 2131296619;
        public static int swipe_refresh = 2131296683;
        public static int title = 2131296715;
        public static int title_action_bar = 2131296717;
        public static int toolbar = 2131296720;
        public static int txt_bsx = 2131296735;
        public static int txt_bsx_detail = 2131296736;
        public static int txt_item = 2131296737;
        public static int txt_menu_item = 2131296738;
        public static int txt_message = 2131296739;
        public static int txt_province = 2131296740;
        public static int txt_text = 2131296741;
        public static int txt_title_hint_search = 2131296742;
        public static int web_view = 2131296755;
        public static int webview = 2131296756;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492892;
        public static int autocomplete_item = 2131492894;
        public static int banner_ad_container = 2131492895;
        public static int base_activity = 2131492896;
        public static int base_app_bar = 2131492897;
        public static int base_content = 2131492898;
        public static int base_navigation_left_menu = 2131492899;
        public static int bsx_detail_fragment = 2131492902;
        public static int bsx_item = 2131492903;
        public static int home_fragment = 2131492920;
        public static int item_simple_detail = 2131492923;
        public static int item_webview_simple_detail = 2131492924;
        public static int lookup_license_plate_fragment = 2131492925;
        public static int main_fragment = 2131492931;
        public static int main_menu_item = 2131492932;
        public static int navigation_left_menu_item = 2131492979;
        public static int result_search_fragment = 2131492987;
        public static int search_bar = 2131492988;
        public static int splash_activity = 2131492992;
        public static int tra_cuu_bsx_oto_online_fragment = 2131492994;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131755036;
        public static int main_title = 2131755101;
        public static int navigation_drawer_close = 2131755189;
        public static int navigation_drawer_open = 2131755190;
        public static int title_bsx_detail = 2131755221;
        public static int title_bsx_oto_online = 2131755222;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131820555;
        public static int AppTheme_AppBarOverlay = 2131820556;
        public static int AppTheme_NoActionBar = 2131820557;

        private style() {
        }
    }

    public static final class styleable {
        public static int MyTextView_isSquare;
        public static int MyTextView_ratio = 1;
        public static int[] MyTextView = {2130772778, 2130773094};

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
        public static int network_security_config = 2131951620;

        private xml() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int colorAccent = 2131099700;
        public static int colorPrimary = 2131099701;
        public static int colorPrimaryDark = 2131099702;
        public static int gray = 2131099760;
        public static int white = 2131100441;

        private color() {
        }
    }

    public static final class dimen {
        public static int edt_height = 2131165330;
        public static int margin_left = 2131165732;
        public static int margin_right = 2131165733;
        public static int padding_left = 2131165984;
        public static int padding_right = 2131165985;
        public static int text_size_large = 2131165986;
        public static int text_size_medium = 2131165987;
        public static int text_size_small = 2131165988;

        private dimen() {
        }
    }

    public static final class array {
        public static int main_menu = 2130903040;

        private array() {
        }
    }
}
