/*
 * Checks the first launch through AppTestBase: the database file is in place with its plate rows,
 * and MainFragment is resumed in the container under the main title.
 */
package com.t2.tcbsx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.t2.tcbsx.home.MainFragment;

import org.junit.Test;

public class AppStartTest extends AppTestBase {

    @Test
    public void startCopiesTheDatabaseAndShowsTheListScreen() {
        assertTrue(activity.getDatabasePath("bsx_dencrypt.db").exists());
        // 90 rows means the session opened the filled database file; tables that onCreate had just
        // built would be empty.
        assertEquals(90, App.getDaoSession().getBsxModelDao().count());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.contain_layout);
        assertTrue(shown instanceof MainFragment);
        // setup() in the base class runs the activity to resumed, so the fragment must be resumed
        // too.
        assertTrue(shown.isResumed());
        assertEquals(activity.getString(R.string.main_title), text(R.id.title_action_bar));
    }
}
