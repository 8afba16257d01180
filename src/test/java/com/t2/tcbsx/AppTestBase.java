/*
 * Gives each test a visible, idled MainActivity and small helpers to drive it. Background work
 * posts back to the main looper, so helpers idle it, and waitUntil polls a condition with idling
 * in between. After each test the static DaoSession in App is reset by reflection so the next test
 * opens its own.
 */
package com.t2.tcbsx;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts MainActivity as Android would (App from the manifest first) and helps drive it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected MainActivity activity;

    @Before
    public void startMainActivity() {
        // setup() runs create, start and resume; visible() attaches the window so views are
        // measured and laid out, which rowAt and the row helpers need.
        activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
    }

    /** App keeps its DaoSession static and Robolectric reuses classes: the next test opens its own. */
    @After
    public void forgetDaoSession() throws Exception {
        Field session = App.class.getDeclaredField("mDaoSession");
        session.setAccessible(true);
        // getDeclaredField throws if the field is renamed, which would fail every test at
        // tear-down.
        session.set(null, null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (background work posts back to it). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The condition is checked before the deadline, so one already true returns at once; a
        // false one is retried every 20 ms for up to ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            idle();
        }
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The row at an adapter position of the screen's list, scrolled into view. */
    protected View rowAt(int position) {
        RecyclerView list = view(R.id.recycler_view);
        // The row may be off screen; scrolling and idling lets layout bind it, otherwise
        // findViewHolderForAdapterPosition returns null and the next line throws.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Texts of the rows the list shows: "<plate> | <province>", or "ad" for a banner row. */
    protected static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Only attached children are walked, so rows off screen are not in the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView plate = row.findViewById(R.id.txt_bsx);
            rows.add(plate == null ? "ad" : plate.getText() + " | "
                    + ((TextView) row.findViewById(R.id.txt_province)).getText());
        }
        return rows;
    }
}
