/*
 * Drives the side drawer and the Back key. drawerOpen() advances the main looper one second in 50
 * ms steps and draws the window at each step, so the slide animation can finish before the state
 * is read. tapInDrawer opens the drawer with the hamburger, taps an item, checks that the drawer
 * closed and returns the intent that was started, or null if none. The Back tests check the order
 * drawer, then search, then screen, and the double-Back exit prompt at the list.
 */
package com.t2.tcbsx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.t2.tcbsx.home.BsxDetailFragment;
import com.t2.tcbsx.home.MainFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class DrawerAndBackTest extends AppTestBase {

    /** Lets the drawer slide: a second of frames, each drawn as a screen would draw it. */
    private boolean drawerOpen() {
        // The bitmap size only gives the draws a target; 20 frames of 50 ms make one second of
        // looper time.
        Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        for (int frame = 0; frame < 20; frame++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(new Canvas(screen));
        }
        return ((DrawerLayout) view(R.id.drawer_layout)).isDrawerOpen(Gravity.LEFT);
    }

    /** Opens the drawer with the hamburger, taps the item, and returns the activity it started. */
    private Intent tapInDrawer(int id) {
        view(R.id.btn_action_hamburger).performClick();
        assertTrue(drawerOpen());
        view(id).performClick();
        assertFalse(drawerOpen());
        // getNextStartedActivity removes the intent it returns, so each call sees only what this
        // tap started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void hamburgerOpensAndClosesTheDrawer() {
        assertFalse(drawerOpen());
        view(R.id.btn_action_hamburger).performClick();
        assertTrue(drawerOpen());
        view(R.id.btn_action_hamburger).performClick();
        assertFalse(drawerOpen());
    }

    @Test
    public void drawerItemsStartShareRatingAndOtherApps() {
        // Share goes through a chooser that wraps an ACTION_SEND carrying the app's store link as
        // text.
        Intent chooser = tapInDrawer(R.id.btn_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.t2.tcbsx", share.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals("market://details?id=com.t2.tcbsx", tapInDrawer(R.id.btn_rating).getDataString());
        assertEquals("market://search?q=pub:Sample Studio Apps", tapInDrawer(R.id.btn_app_interested).getDataString());
        // About and update version start no activity.
        assertNull(tapInDrawer(R.id.btn_about));
        assertNull(tapInDrawer(R.id.btn_update_version));

        // With no app-store app for market: links, the two items do nothing instead of crashing.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertNull(tapInDrawer(R.id.btn_rating));
        assertNull(tapInDrawer(R.id.btn_app_interested));
    }

    @Test
    public void feedbackWritesAMailOrSaysThereIsNoMailApp() {
        // By default no activity handles mailto, so feedback starts nothing and shows the
        // no-mail-app toast.
        assertNull(tapInDrawer(R.id.btn_feedback));
        assertEquals("Không tìm thấy ứng dụng gửi mail!", ShadowToast.getTextOfLatestToast());

        // An activity with a SENDTO filter on the mailto scheme and the default category is
        // registered so the mail intent resolves.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mail, filter);
        Intent intent = tapInDrawer(R.id.btn_feedback);
        assertEquals("mailto:", intent.getDataString());
        // The mail intent carries the support recipient as the first EXTRA_EMAIL entry.
        assertEquals("support@feedback.example", intent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void backClosesTheDrawerThenTheSearchThenPopsTheScreen() {
        view(R.id.txt_title_hint_search).performClick();
        // With the search open the hamburger is a Back arrow: the drawer is swiped open.
        ((DrawerLayout) view(R.id.drawer_layout)).openDrawer(Gravity.LEFT);
        assertTrue(drawerOpen());

        // Clearing toasts first lets the null check below prove that neither Back raised the exit
        // prompt.
        ShadowToast.reset();
        // The first Back closes only the drawer; the search field stays open.
        activity.onBackPressed();
        assertFalse(drawerOpen());
        assertEquals(View.VISIBLE, view(R.id.edit_search).getVisibility());
        activity.onBackPressed();
        // The second Back closes the search instead of leaving the screen.
        assertEquals(View.GONE, view(R.id.edit_search).getVisibility());
        assertNull(ShadowToast.getLatestToast());

        rowAt(1).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.contain_layout) instanceof BsxDetailFragment);
        view(R.id.btn_action_hamburger).performClick();   // the arrow acts as Back
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.contain_layout) instanceof MainFragment);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void backAtTheListAsksForASecondBackToExit() {
        // At the list, Back does not pop MainFragment but shows the exit prompt.
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("Bấm Back thêm lần nữa để thoát ứng dụng.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.contain_layout) instanceof MainFragment);
        // The window closes after a second: a Back after it only asks again (a second Back within
        // it would exit the process, which a test can't survive).
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // Cleared so the assertion below sees a toast from the second Back and not the first.
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("Bấm Back thêm lần nữa để thoát ứng dụng.", ShadowToast.getTextOfLatestToast());
        // The activity is still running after a Back outside the window.
        assertFalse(activity.isFinishing());
    }
}
