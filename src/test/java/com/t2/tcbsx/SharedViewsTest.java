/*
 * Exercises three shared widgets outside the activity layout: the left menu adapter's rows and tap
 * callback, the auto-complete adapter's row text and filter, and MyTextView's measured height and
 * typefaces. Adapters are built against the test activity and bound into a bare FrameLayout
 * parent. The filter helper runs the adapter's Filter with a completion listener and waits through
 * waitUntil until that listener fires. measuredHeight measures with an exact width and an
 * unspecified height, so only the view's own rule decides the height.
 */
package com.t2.tcbsx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.t2.tcbsx.common.view.MyTextView;
import com.t2.tcbsx.home.view.AutoCompleteAdapter;
import com.t2.tcbsx.model.BsxModel;
import com.t2.tcbsx.model.LeftMenuModel;
import com.t2.tcbsx.view.NavigationLeftMenuAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SharedViewsTest extends AppTestBase {

    @Test
    public void leftMenuShowsItsRowsAndReportsTapsByPosition() {
        NavigationLeftMenuAdapter adapter = new NavigationLeftMenuAdapter(activity);
        final List<Integer> taps = new ArrayList<>();
        // Collects each position the adapter reports; after the loop they must read 0 then 1.
        adapter.setClickMenuItem(taps::add);
        adapter.setData(Arrays.asList(new LeftMenuModel(R.drawable.ic_menu, "Chia sẻ"), new LeftMenuModel(0, "Giới thiệu")));
        assertEquals(2, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(activity);
        for (int position = 0; position < 2; position++) {
            // A fresh holder for each position with view type 0, so each click must report the
            // position that holder was bound to.
            NavigationLeftMenuAdapter.NavigationLeftMenuVH holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, position);
            assertEquals(position == 0 ? "Chia sẻ" : "Giới thiệu", holder.txtMenuItem.getText().toString());
            // The second row's icon id is 0, so it must bind no drawable, while the first shows
            // ic_menu.
            assertEquals(position == 0, holder.imgIcon.getDrawable() != null);
            holder.itemView.performClick();
        }
        assertEquals(Arrays.asList(0, 1), taps);
        // null data counts as empty, giving 0 rather than a NullPointerException.
        adapter.setData(null);
        assertEquals(0, adapter.getItemCount());
    }

    private static BsxModel plate(String bsx, String dsc) {
        return new BsxModel(0, bsx, dsc, null, null, "DS", bsx);
    }

    /** Filters as the text field would and waits for the results to be published. */
    private static void filter(AutoCompleteAdapter adapter, String typed) throws Exception {
        // A one-element array lets the lambda set the flag, since a captured local must be
        // effectively final.
        final boolean[] done = {false};
        // Filter.filter works on a worker thread and publishes through the caller's looper, so the
        // count is read only after the completion listener has set the flag.
        adapter.getFilter().filter(typed, count -> done[0] = true);
        waitUntil(() -> done[0]);
    }

    @Test
    public void autoCompleteShowsPlateAndNameAndKeepsPlatesTheTypedTextContains() throws Exception {
        ArrayList<BsxModel> plates = new ArrayList<>(Arrays.asList(
                plate("29", "Hà Nội"), plate("30", "Hà Nội"), plate("43", "Đà Nẵng")));
        AutoCompleteAdapter adapter = new AutoCompleteAdapter(activity, R.layout.autocomplete_item, plates);
        View row = adapter.getView(2, null, new FrameLayout(activity));
        // Row text is plate, " - ", then name: "43" and "Đà Nẵng" give "43 - Đà Nẵng".
        assertEquals("43 - Đà Nẵng", ((TextView) row.findViewById(R.id.txt_text)).getText().toString());

        // "29A12345" contains "29" but neither "30" nor "43". Matching looks for the plate inside
        // the typed text, not the reverse, so one plate is kept.
        filter(adapter, "29A12345");
        assertEquals(1, adapter.getCount());
        // convertResultToString gives the bare plate, which an AutoCompleteTextView puts in the
        // field when the row is picked.
        assertEquals("29", adapter.getFilter().convertResultToString(adapter.getItem(0)).toString());
        // Several matches come last-first; no match leaves the shown list as it was.
        filter(adapter, "2930");
        // "2930" contains both 29 and 30, and 30 comes first, the reverse of the source order.
        assertEquals("30", adapter.getItem(0).getBsx());
        assertEquals("29", adapter.getItem(1).getBsx());
        filter(adapter, "99");
        // "99" matches nothing, and the count stays at the 2 from "2930" rather than 0 or 3.
        assertEquals(2, adapter.getCount());
    }

    private static int measuredHeight(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    @Test
    public void myTextViewHonoursSquareAndRatioAndUsesItsFourFaces() {
        MyTextView square = new MyTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.isSquare, "true").build());
        // isSquare makes the height equal the exact 200 px width.
        assertEquals(200, measuredHeight(square, 200));
        MyTextView wide = new MyTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ratio, "2.5").build());
        // ratio 2.5 gives 200 / 2.5 = 80 px.
        assertEquals(80, measuredHeight(wide, 200));
        MyTextView plain = new MyTextView(activity, Robolectric.buildAttributeSet().build());
        // With neither attribute the text alone sets the height, well under the 200 px width.
        assertTrue(measuredHeight(plain, 200) < 200);

        // A new view already shows the regular face, before any setTypeface call.
        Typeface shown = plain.getTypeface();
        // assertSame, not assertEquals, so the same Typeface instance must be kept for NORMAL.
        plain.setTypeface(null, Typeface.NORMAL);
        assertSame(shown, plain.getTypeface());

        // Each style gets a face of its own: the Medium faces are wider than Regular and Italic.
        float[] widths = new float[4];
        for (int style : new int[]{Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC}) {
            plain.setTypeface(null, style);
            assertEquals(style, plain.getTypeface().getStyle());
            // widths is indexed by style, which works because NORMAL, BOLD, ITALIC and BOLD_ITALIC
            // are 0 to 3.
            widths[style] = plain.getPaint().measureText("Biển số xe 29A");
        }
        // The 5% margin requires a wider face for the bold styles, not just the same face reported
        // with a bold style.
        assertTrue(widths[Typeface.BOLD] > widths[Typeface.NORMAL] * 1.05f);
        assertTrue(widths[Typeface.BOLD_ITALIC] > widths[Typeface.ITALIC] * 1.05f);
    }
}
