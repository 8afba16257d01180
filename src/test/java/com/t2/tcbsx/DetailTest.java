/*
 * Opens plate rows from the list and checks the detail screen. open() taps a row by adapter
 * position, asserts BsxDetailFragment is shown and turns each detail row into text: a district row
 * gives its txt_item, and the info card gives "card:" plus the HTML last loaded into its WebView.
 * The tests cover a code with districts and a card, a code with only a card, a card with nothing
 * loaded, the plate colours, and Back to the list.
 */
package com.t2.tcbsx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.t2.tcbsx.home.BsxDetailFragment;
import com.t2.tcbsx.home.MainFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DetailTest extends AppTestBase {

    /** Taps the list row at the position and returns the detail's rows. */
    private List<String> open(int position) {
        rowAt(position).performClick();
        idle();
        // The fragment in the container must have changed, or the rows read below would still be
        // the list's.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.contain_layout) instanceof BsxDetailFragment);
        RecyclerView list = view(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            WebView card = row.findViewById(R.id.webview);
            // An empty string after "card:" stands both for a WebView that never got
            // loadDataWithBaseURL and for one given empty data.
            rows.add(card == null ? text(row, R.id.txt_item) : "card:" + (shadowOf(card).getLastLoadDataWithBaseURL() == null
                    ? "" : shadowOf(card).getLastLoadDataWithBaseURL().data));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowOpensItsDetailAndBackReturnsToTheList() {
        // Positions count the list's non-plate rows too, which is why position 19 holds code 29.
        List<String> rows = open(19);   // 29 Hà Nội
        assertEquals(activity.getString(R.string.title_bsx_detail) + " 29 - Hà Nội", text(R.id.title_action_bar));
        assertEquals("29 - XXX", text(R.id.txt_bsx_detail));
        assertEquals("Hà Nội", text(R.id.txt_province));
        // A white plate with black text.
        PlateListTest.assertPlate(view(R.id.txt_bsx_detail), 0xffffffff, Color.BLACK);
        // Eight district rows come first and the info card is the ninth and last.
        assertEquals(9, rows.size());
        assertEquals("29-B1 ---> Quận Ba Đình", rows.get(0));
        assertTrue(rows.get(8), rows.get(8).contains("<table class=\"infobox\">") && rows.get(8).contains("Đồng bằng sông Hồng"));

        activity.onBackPressed();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.contain_layout) instanceof MainFragment);
        assertEquals(activity.getString(R.string.main_title), text(R.id.title_action_bar));
        RecyclerView list = view(R.id.recycler_view);
        // After Back the list again reports 101 rows and position 1 is code 11, so returning does
        // not shift the rows.
        assertEquals(101, list.getAdapter().getItemCount());
        assertEquals("11 - XXX", text(rowAt(1), R.id.txt_bsx));
    }

    @Test
    public void codeWithoutDistrictRowsShowsOnlyItsCard() {
        List<String> rows = open(1);    // 11 Cao Bằng
        // The single row is the card, so no district rows came before it.
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).contains("Đông Bắc Bộ"));
    }

    @Test
    public void codeWithoutDetailRowShowsAnEmptyCard() {
        List<String> rows = open(2);    // 12 Lạng Sơn
        assertEquals(1, rows.size());
        // The card exists but got no HTML, while the header still shows the province.
        assertEquals("card:", rows.get(0));
        assertEquals("Lạng Sơn", text(R.id.txt_province));
    }

    @Test
    public void blueAndRedPlatesKeepTheirColoursInTheDetail() {
        // A blue plate, 0xff183173, with white text.
        open(91);   // CP 80
        PlateListTest.assertPlate(view(R.id.txt_bsx_detail), 0xff183173, Color.WHITE);
        // Back to the list before the second row is opened.
        activity.onBackPressed();
        idle();
        open(98);   // QD TM
        // A red plate, 0xffda0000, with white text.
        PlateListTest.assertPlate(view(R.id.txt_bsx_detail), 0xffda0000, Color.WHITE);
    }
}
