/*
 * Holds app-wide constants: ad identifiers, the row spacing between list banners, the interstitial
 * display threshold, and the plate category codes compared against model type strings.
 */
package com.t2.tcbsx.common;

public class Config {
    public static final String AD_ID_APP = "ca-app-pub-0000000000000000~0000000000";
    public static final String AD_UNIT_ID_BANNER = "ca-app-pub-0000000000000000/0000000000";
    public static final String AD_UNIT_ID_INTERSTITIAL = "ca-app-pub-0000000000000000/0000000001";

    public static final int ITEMS_PER_AD = 10;
    public static final int NUM_SHOW_INTERSTITIAL = 2;

    /**
     * toString gives the short code, which callers compare case-insensitively with a model's type.
     */
    public enum Type {
        CHINH_PHU ("CP"),
        NUOC_NGOAI("NN"),
        DAN_SU("DS"),
        QUAN_DOI("QD"),
        AD_MOB("AD_MOB");

        private final String value;

        Type(String value) {
            this.value = value;
        }

        public String toString() {
            return value;
        }
    }
}
