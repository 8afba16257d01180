/*
 * Checks the home menu grid hosted by HomeFragment: two columns, one square tile per main_menu
 * entry with 5 px at the edge, and that only entry 0 opens a screen. That screen is the motorbike
 * plate lookup, and Back returns to the grid with the main title.
 */
package com.t2.tcbsx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.t2.tcbsx.home.HomeFragment;
import com.t2.tcbsx.motobike.LookupLicensePlateFragment;

import org.junit.Test;

public class HomeMenuTest extends AppTestBase {

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contain_layout);
    }

    @Test
    public void homeMenuShowsItsEntriesInTwoColumnsAndEntryZeroOpensTheMotorbikeLookup() {
        // The launcher shows MainFragment, so HomeFragment is started by hand under the main
        // title.
        activity.startFragment(new HomeFragment(), activity.getString(R.string.main_title));
        idle();
        assertTrue(shown() instanceof HomeFragment);
        RecyclerView grid = view(R.id.recycler_view);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        String[] menu = activity.getResources().getStringArray(R.array.main_menu);
        // Every entry must be attached at once, so the whole menu fits on screen.
        assertEquals(menu.length, grid.getChildCount());
        View first = grid.getChildAt(0), second = grid.getChildAt(1);
        // The tile's root view is itself the TextView, so the child is cast directly.
        assertEquals(menu[0], ((TextView) first).getText().toString());
        assertEquals(menu[1], ((TextView) second).getText().toString());
        // Side by side, square tiles, 5px apart at the edges.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() > first.getRight());
        assertEquals(first.getWidth(), first.getHeight());
        assertEquals(5, first.getLeft());

        // Entry 1 opens nothing: HomeFragment stays in the container.
        second.performClick();
        idle();
        assertTrue(shown() instanceof HomeFragment);

        first.performClick();
        idle();
        // Entry 0 replaces the grid with the lookup screen and its own title.
        assertTrue(shown() instanceof LookupLicensePlateFragment);
        assertEquals("Tra cứu biển số xe máy", text(R.id.title_action_bar));

        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof HomeFragment);
        assertEquals(activity.getString(R.string.main_title), text(R.id.title_action_bar));
    }
}
