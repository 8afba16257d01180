/*
 * Drives the search mode of the main activity: a click on the title hint swaps it for the edit
 * field, and text set there filters the plate list. A back press and opening a row both leave
 * search mode with the full list of 101 rows. Each filter step calls the base class's idle before
 * the count is read, and every count includes the one banner row ahead of the matches.
 */
package com.t2.tcbsx;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SearchTest extends AppTestBase {

    @Test
    public void searchFiltersByNameWithOrWithoutDiacriticsAndByCode() {
        RecyclerView list = view(R.id.recycler_view);
        view(R.id.txt_title_hint_search).performClick();
        EditText search = view(R.id.edit_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(View.GONE, view(R.id.txt_title_hint_search).getVisibility());

        // Six Hà Nội codes and the blue-plate row of Hà Nội, after one banner row.
        for (String query : new String[]{"ha noi", "Hà Nội", "HA NOI"}) {
            search.setText(query);
            idle();
            // 8 = one banner + six Hà Nội codes + the blue-plate row. The query is the failure
            // message, so a failing spelling names itself.
            assertEquals(query, 8, list.getAdapter().getItemCount());
            assertEquals("29 - XXX | Hà Nội", rows(list).get(1));
        }
        search.setText("29");
        idle();
        // 3 = banner + the Hà Nội row for 29 + its blue-plate row, so a code matches the plate
        // column as well as the name.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("29 - XXX | Cơ quan nhà nước tại Hà Nội (biển xanh)", rows(list).get(2));

        search.setText("");
        idle();
        assertEquals(101, list.getAdapter().getItemCount());
    }

    @Test
    public void backClosesTheSearchAndListsAllAgain() {
        RecyclerView list = view(R.id.recycler_view);
        view(R.id.txt_title_hint_search).performClick();
        ((EditText) view(R.id.edit_search)).setText("xyz");
        idle();
        // With no match the banner row still remains, so the count is 1, not 0.
        assertEquals("only the banner row", 1, list.getAdapter().getItemCount());

        activity.onBackPressed();
        idle();
        assertEquals(View.GONE, view(R.id.edit_search).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.txt_title_hint_search).getVisibility());
        assertEquals(101, list.getAdapter().getItemCount());
        // Typing after the search is closed no longer filters.
        ((EditText) view(R.id.edit_search)).setText("29");
        assertEquals(101, list.getAdapter().getItemCount());
    }

    @Test
    public void openingARowClosesTheSearchSoItOpensAgainEmptyAndHeardOnce() {
        view(R.id.txt_title_hint_search).performClick();
        ((EditText) view(R.id.edit_search)).setText("ha noi");
        idle();
        // Row 1 is the first Hà Nội match. The 101 read after the back press shows that opening it
        // ended the filter.
        rowAt(1).performClick();
        idle();
        activity.onBackPressed();
        idle();
        assertEquals(101, ((RecyclerView) view(R.id.recycler_view)).getAdapter().getItemCount());

        view(R.id.txt_title_hint_search).performClick();
        assertEquals("", text(R.id.edit_search));
        List<String> heard = new ArrayList<>();
        // Registered only after reopening, so the single entry shows one call per change and no
        // second listener left from the earlier search.
        activity.setListenerTextSearch(heard::add);
        ((EditText) view(R.id.edit_search)).setText("29");
        assertEquals(Arrays.asList("29"), heard);
    }
}
