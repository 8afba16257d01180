/*
 * Builds the shared shell for the app's activities: a left drawer, a toolbar card that switches
 * between a search hint, an editable search field and a plain title, and drawer buttons that
 * compose an email, share, or open store pages. Subclasses call setContentView first, which binds
 * every shell view and inflates their layout inside it. The search, title and fragment helpers
 * then update two flags, isOpenSearch and showArrowBackPress. The toolbar button and onBackPressed
 * read those flags to choose between going back and toggling the drawer. Back closes the drawer,
 * then the search field, then pops fragments down to one, and finally needs a second press within
 * a second to exit.
 */
package com.t2.tcbsx.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.t2.tcbsx.R;
import com.t2.tcbsx.io.ListenerClickMenuItem;
import com.t2.tcbsx.io.ListenerTextSearch;
import com.t2.tcbsx.utils.StringUtils;
import com.t2.tcbsx.utils.Utils;

public abstract class BaseActivity extends AppCompatActivity implements ListenerClickMenuItem,
        View.OnClickListener {

    /**
     * Toolbar button whose icon and action switch between the drawer menu and back, following
     * showArrowBackPress and isOpenSearch.
     */
    private ImageView mBtnActionHamburger;
    private View btnAppInterested;
    private View btnFeedback;
    private View btnRating;
    private View btnUpdateVersion;
    private View btnAbout;
    private View btnShare;

    /**
     * Parent view that setContentView inflates the subclass layout into.
     */
    private FrameLayout mContainLayout;

    private TextView txtTitleHintSearch;

    private DrawerLayout mDrawer;

    private ImageView btnMic;
    private TextView txtTitleActionBar;
    private EditText editSearch;
    private CardView cardViewSearchBar;

    /**
     * Receives the search text after each edit while the search field is open; when null, edits
     * are ignored.
     */
    private ListenerTextSearch mListenerTextSearch;
    /**
     * Created once in listenerTextWatcher, attached only by openSearchBar, and detached by
     * resetOpenSearchBar or setTitleActionBar.
     */
    private TextWatcher mTextWatcher;

    /**
     * Set by setTitleActionBar; while it is true, or while search is open, the toolbar button acts
     * as back.
     */
    private boolean showArrowBackPress = false;
    private boolean isOpenSearch = false;
    /**
     * Back presses counted by clickExitApp inside the one-second timer window; a value above 1
     * ends the process.
     */
    private int countExitApp = 0;
    /**
     * Runs for 1000 ms, checking every 1 ms. Trace: the first back press sets the count to 1 and
     * starts the timer; a second press before it ends makes the count 2, so the next tick cancels
     * the timer and calls System.exit(0). With no second press, onFinish resets the count to 0 so
     * the next press restarts the cycle.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000, 1) {
        @Override
        public void onTick(long millisUntilFinished) {

            if (countExitApp > 1) {
                this.cancel();
                countExitApp = 0;
                System.exit(0);
            }
        }

        @Override
        public void onFinish() {
            countExitApp = 0;
        }
    };

    /**
     * Does not use the given layout as content: installs the base_activity shell and inflates
     * layoutResID into contain_layout. Must run before the other methods, since the shell views
     * stay null until then, and openSearchBar and resetOpenSearchBar do not check for null.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.base_activity);

        mBtnActionHamburger = findViewById(R.id.btn_action_hamburger);
        mContainLayout = findViewById(R.id.contain_layout);
        mDrawer = findViewById(R.id.drawer_layout);

        btnMic = findViewById(R.id.btn_mic);
        txtTitleHintSearch = findViewById(R.id.txt_title_hint_search);
        txtTitleActionBar = findViewById(R.id.title_action_bar);
        editSearch = findViewById(R.id.edit_search);
        cardViewSearchBar = findViewById(R.id.card_view_search_bar);

        // Passing mContainLayout as root attaches the inflated views to it, so they sit inside the
        // shell.
        LayoutInflater.from(this).inflate(layoutResID, mContainLayout);

        btnUpdateVersion = findViewById(R.id.btn_update_version);
        btnAbout = findViewById(R.id.btn_about);
        btnAppInterested = findViewById(R.id.btn_app_interested);
        btnRating = findViewById(R.id.btn_rating);
        btnFeedback = findViewById(R.id.btn_feedback);
        btnShare = findViewById(R.id.btn_share);

        mBtnActionHamburger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In title-with-arrow mode or with search open, this routes through onBackPressed,
                // which closes search or pops a fragment; otherwise it toggles the drawer.
                if (showArrowBackPress || isOpenSearch)
                    onBackPressed();
                else
                    onClickActionHamburger();
            }
        });

        btnMic.setOnClickListener(this);
        txtTitleHintSearch.setOnClickListener(this);
        btnUpdateVersion.setOnClickListener(this);
        btnAbout.setOnClickListener(this);
        btnAppInterested.setOnClickListener(this);
        btnRating.setOnClickListener(this);
        btnFeedback.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        // Only builds the watcher; it is not attached until openSearchBar runs.
        listenerTextWatcher();
    }

    /**
     * Creates mTextWatcher at most once, so every add and remove call refers to the same instance.
     */
    private void listenerTextWatcher() {
        if (mTextWatcher == null) {
            mTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fires after every change, including the clear to empty that runs before
                    // detaching, so the listener also receives an empty string when search closes.
                    if (mListenerTextSearch != null) {
                        mListenerTextSearch.onListenerTextSearch(s.toString());
                    }
                }
            };
        }
    }

    /**
     * Id of the view that startFragment replaces its fragment into.
     */
    public abstract int getContainLayout();

    /**
     * Empty default; subclasses override it to handle menu item ids.
     */
    @Override
    public void onClickMenuItem(int id) {

    }

    /**
     * Clears the text before removing the watcher, so the search listener gets a final empty
     * string and can reset its results. The card styling set by openSearchBar is left as it is.
     */
    public final void resetOpenSearchBar() {
        txtTitleHintSearch.setVisibility(View.VISIBLE);
        txtTitleActionBar.setVisibility(View.GONE);
        editSearch.setVisibility(View.GONE);
        editSearch.setText("");
        editSearch.removeTextChangedListener(mTextWatcher);
        mBtnActionHamburger.setImageResource(R.drawable.ic_menu);
        Utils.hideKeyboard(this, editSearch);
        isOpenSearch = false;
    }

    /**
     * Attaches the watcher and opens the keyboard. Setting isOpenSearch makes back and the toolbar
     * button close search instead of navigating.
     */
    public final void openSearchBar() {
        txtTitleHintSearch.setVisibility(View.GONE);
        txtTitleActionBar.setVisibility(View.GONE);
        editSearch.setVisibility(View.VISIBLE);
        editSearch.addTextChangedListener(mTextWatcher);
        mBtnActionHamburger.setImageResource(R.drawable.ic_arrow_back);
        cardViewSearchBar.setCardElevation(Utils.dp2Px(this, 2f));
        cardViewSearchBar.setRadius(Utils.dp2Px(this, 3f));
        cardViewSearchBar.setCardBackgroundColor(Color.parseColor("#ffffff"));
        Utils.showKeyboard(this, editSearch);
        isOpenSearch = true;
    }

    /**
     * With a null or empty title the views stay unchanged, and only the arrow flag and icon are
     * updated. In every case the final icon comes from setShowArrowBackPress, so in the false case
     * with search still open the icon stays a back arrow.
     */
    public final void setTitleActionBar(String title, boolean isShowArrowBack) {

        if (txtTitleActionBar != null && !StringUtils.isNullOrEmpty(title)) {
            if (isShowArrowBack) {
                // Title mode with a back arrow closes any open search as resetOpenSearchBar does:
                // the text is cleared and the watcher removed; the editor and keyboard are hidden.
                isOpenSearch = false;
                editSearch.setText("");
                editSearch.removeTextChangedListener(mTextWatcher);
                Utils.hideKeyboard(this, editSearch);
                txtTitleHintSearch.setVisibility(View.GONE);
                txtTitleActionBar.setVisibility(View.VISIBLE);
                btnMic.setVisibility(View.GONE);
                editSearch.setVisibility(View.GONE);
                mBtnActionHamburger.setImageResource(R.drawable.ic_arrow_back_white);
                txtTitleActionBar.setTextColor(Color.WHITE);
                cardViewSearchBar.setCardElevation(0f);
                cardViewSearchBar.setRadius(0f);
                cardViewSearchBar.setCardBackgroundColor(Color.parseColor("#00000000"));
            } else {
                // Search-hint mode: restores the raised white card but leaves isOpenSearch
                // unchanged.
                txtTitleHintSearch.setVisibility(View.VISIBLE);
                btnMic.setVisibility(View.GONE);
                txtTitleActionBar.setVisibility(View.GONE);
                editSearch.setVisibility(View.GONE);
                txtTitleActionBar.setTextColor(Color.BLACK);
                cardViewSearchBar.setCardElevation(Utils.dp2Px(this, 2f));
                cardViewSearchBar.setRadius(Utils.dp2Px(this, 3f));
                cardViewSearchBar.setCardBackgroundColor(Color.parseColor("#ffffff"));
            }
            txtTitleActionBar.setText(title);
        }
        setShowArrowBackPress(isShowArrowBack);
    }

    /**
     * Example: a false flag with isOpenSearch true still gives the back-arrow icon, which matches
     * the hamburger click rule.
     */
    private void setShowArrowBackPress(boolean showArrowBackPress) {
        this.showArrowBackPress = showArrowBackPress;

        if (mBtnActionHamburger != null) {
            if (showArrowBackPress || isOpenSearch) {
                mBtnActionHamburger.setImageDrawable(getResources()
                        .getDrawable(R.drawable.ic_arrow_back_white));
            } else {
                mBtnActionHamburger.setImageDrawable(getResources()
                        .getDrawable(R.drawable.ic_menu));
            }
        }
    }

    /**
     * Toggles the left drawer; it does nothing while mDrawer is null.
     */
    public final void onClickActionHamburger() {
        if (mDrawer != null) {
            if (mDrawer.isDrawerOpen(Gravity.LEFT)) {
                closeDrawer();
            } else if (!mDrawer.isDrawerOpen(Gravity.LEFT)) {
                openDrawer();
            }
        }
    }

    private void openDrawer() {
        if (mDrawer != null && !mDrawer.isDrawerOpen(Gravity.LEFT)) {
            mDrawer.openDrawer(Gravity.LEFT);
        }
    }

    private void closeDrawer() {
        if (mDrawer != null && mDrawer.isDrawerOpen(Gravity.LEFT)) {
            mDrawer.closeDrawer(Gravity.LEFT);
        }
    }

    @Override
    public void onClick(View view) {
        // Every click routed here closes the drawer first, so a drawer button dismisses it before
        // its action runs.
        closeDrawer();
        if (view.getId() == R.id.btn_mic) {
            // the mic button has no action
        } else if (view.getId() == R.id.txt_title_hint_search) {
            openSearchBar();
        } else if (view.getId() == R.id.btn_app_interested) {
            openInterestApp();
        } else if (view.getId() == R.id.btn_feedback) {
            composeEmail();
        } else if (view.getId() == R.id.btn_rating) {
            openRating();
        } else if (view.getId() == R.id.btn_share) {
            share();
        }
    }

    /**
     * Checks resolveActivity before starting, so with no mail app a toast is shown instead of an
     * ActivityNotFoundException.
     */
    public void composeEmail() {
        String[] addresses = {"support@feedback.example"};
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, "[BSX] Tra cứu biển số xe");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(this, "Không tìm thấy ứng dụng gửi mail!", Toast.LENGTH_SHORT).show();
        }
    }

    public void share() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.t2.tcbsx");
        sendIntent.setType("text/plain");
        // The chooser makes the user pick the target app each time.
        startActivity(Intent.createChooser(sendIntent, "Chia sẻ"));
    }

    public void openRating() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.t2.tcbsx"));
        // A market: link needs a store app; without one the exception is swallowed and nothing
        // happens.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignore) {
            // no app-store app handles the market scheme
        }
    }

    public void openInterestApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://search?q=pub:Sample Studio Apps"));
        // Same handling as openRating when no store app is installed.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignore) {
            // no app-store app handles the market scheme
        }
    }

    /**
     * Defaults to the back-arrow title mode.
     */
    public final void addFragment(Fragment fragment, String title) {
        addFragment(fragment, title, true);
    }

    public final void addFragment(Fragment fragment, String title, boolean withArrowBack) {
        setTitleActionBar(title, withArrowBack);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        // Added without a container view, so it takes no place in the layout; the simple class
        // name serves as both tag and back-stack name.
        fragmentTransaction.add(fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        // Allows the commit after state is saved, at the cost that the change can be lost if the
        // activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Defaults to search-hint mode without the back arrow.
     */
    public final void startFragment(Fragment fragment, String title) {
        startFragment(fragment, title, false);
    }

    public final void startFragment(Fragment fragment, String title, boolean withArrowBack) {
        setTitleActionBar(title, withArrowBack);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Replaces whatever fragment is in the container and records a back-stack entry so back
        // can restore the previous one.
        fragmentTransaction.replace(getContainLayout(), fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Order of handling: open drawer, then open search, then the back stack, then the exit
        // check.
        if (mDrawer != null && mDrawer.isDrawerOpen(Gravity.LEFT)) {
            mDrawer.closeDrawer(Gravity.LEFT);
        } else {
            Utils.hideKeyboard(this, editSearch);
            FragmentManager fm = getSupportFragmentManager();
            int count = fm.getBackStackEntryCount();

            if (isOpenSearch) {
                resetOpenSearchBar();
            } else {
                // Keeps the last entry: with a single entry, back goes to the exit check instead
                // of popping it.
                if (count > 1) {
                    fm.popBackStackImmediate();
                } else {
                    clickExitApp();
                }
            }
        }
    }

    /**
     * The first press starts the timer and shows a hint toast; each press increments the counter
     * that the timer's tick checks.
     */
    private void clickExitApp() {

        if (countExitApp == 0) {
            countDownTimer.start();
            Toast.makeText(this, "Bấm Back thêm lần nữa để thoát ứng dụng.", Toast.LENGTH_SHORT).show();
        }

        countExitApp++;
    }

    /**
     * Passing null stops delivery of search text.
     */
    public void setListenerTextSearch(ListenerTextSearch callback) {
        mListenerTextSearch = callback;
    }
}
