/*
 * Checks the plate list of the activity that AppTestBase sets up: the row count with a banner row
 * every ten positions, each plate's text with its province, and the fill and text colour of the
 * plate box by plate type. Rows are reached through the base class helpers rows and rowAt. From a
 * row, plate picks out the plate TextView, and assertPlate reads its GradientDrawable fill and its
 * text colour.
 */
package com.t2.tcbsx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class PlateListTest extends AppTestBase {

    @Test
    public void listShowsEveryPlateWithItsProvince() {
        RecyclerView list = view(R.id.recycler_view);
        // 90 rows and a banner before each ten: 0, 10, ... 100.
        assertEquals(101, list.getAdapter().getItemCount());
        // Position 0 is a banner, so the first plate, 11, sits at index 1.
        assertEquals("11 - XXX | Cao Bằng", rows(list).get(1));
        assertEquals("12 - XXX | Lạng Sơn", rows(list).get(2));
    }

    @Test
    public void bannerRowsSitEveryTenRowsAndStayHidden() {
        RecyclerView list = view(R.id.recycler_view);
        for (int position = 0; position <= 100; position += 10) {
            View row = rowAt(position);
            assertNull(row.findViewById(R.id.txt_bsx));
            // The cast assumes a banner row is a ViewGroup; any other view here fails with
            // ClassCastException rather than an assertion.
            View ad = ((ViewGroup) row).getChildAt(0);
            assertEquals(View.GONE, ad.getVisibility());
        }
        // The rows around a banner keep their order; the list ends with a banner after the last plate.
        assertEquals("20 - XXX", plate(rowAt(9)).getText().toString());
        assertEquals("21 - XXX", plate(rowAt(11)).getText().toString());
        // 99 is the last plate; 100 is the closing banner.
        assertEquals("QH - XXX", plate(rowAt(99)).getText().toString());
    }

    @Test
    public void plateBoxIsColouredByType() {
        assertPlate(plate(rowAt(1)), 0xffffffff, Color.BLACK);              // DS 11 Cao Bằng
        assertPlate(plate(rowAt(91)), 0xff183173, Color.WHITE);             // CP 80
        assertPlate(plate(rowAt(95)), 0xffffffff, Color.BLACK);             // NN NG
        assertPlate(plate(rowAt(98)), 0xffda0000, Color.WHITE);             // QD TM
    }

    private static TextView plate(View row) {
        return row.findViewById(R.id.txt_bsx);
    }

    static void assertPlate(TextView plate, int fill, int text) {
        // The cast requires the background to be a GradientDrawable, or the test throws.
        // getDefaultColor reads the colour list's default state, so a state-dependent fill is only
        // checked in that state.
        assertEquals(fill, ((GradientDrawable) plate.getBackground()).getColor().getDefaultColor());
        assertEquals(text, plate.getCurrentTextColor());
    }
}
