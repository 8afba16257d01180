/*
 * Drives the real app by hand instead of asserting. It starts a RegistrySite server, points the
 * JVM's http proxy properties at its port, and launches MainActivity visible. It then goes list,
 * search, back, detail, back and the online form, calling show() after each step. show() idles the
 * main looper, prints the title or search text, the rows and the message state, and saves the
 * whole window as a PNG. The server is stopped in finally, whatever step fails.
 */
package com.t2.tcbsx;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import registry.RegistrySite;

/**
 * The app's start on this machine: Robolectric plays Android (App from the manifest, then the
 * launcher MainActivity) and the registry stand-in plays the lookup site. It walks the screens a
 * person would open, prints what each shows and writes target/start-*.png.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private MainActivity activity;

    @Test
    public void run() throws Exception {
        // Constructed with 0; the port it actually listens on comes from getPort().
        RegistrySite site = new RegistrySite(0);
        // http.proxyHost and http.proxyPort are the JVM's standard proxy settings for plain http
        // connections, so they must be set before the form starts loading.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(site.getPort()));
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class).setup().visible()) {
            activity = controller.get();
            show("list");

            // Tapping the hint opens the search field; the text is typed into edit_search so
            // show() prints it instead of the title.
            activity.findViewById(R.id.txt_title_hint_search).performClick();
            ((TextView) activity.findViewById(R.id.edit_search)).setText("ha noi");
            show("search");
            // Back closes the search and returns to the plain list before the row is tapped.
            activity.onBackPressed();

            RecyclerView list = activity.findViewById(R.id.recycler_view);
            // getChildAt counts attached child views, not adapter positions; index 1 is the second
            // row on screen.
            list.getChildAt(1).performClick();
            show("detail");
            activity.onBackPressed();

            activity.findViewById(R.id.btn_floating_action).performClick();
            // The form's load runs in the background and posts its result to the main looper, so
            // it is idled once before polling.
            shadowOf(Looper.getMainLooper()).idle();
            ImageView captcha = activity.findViewById(R.id.mbm);
            long end = System.currentTimeMillis() + 10000;
            // Stops at the first of three: the captcha image arrives, the error message appears,
            // or ten seconds pass; each round sleeps 20 ms and idles the looper again.
            while (captcha.getDrawable() == null && System.currentTimeMillis() < end
                    && activity.findViewById(R.id.txt_message).getVisibility() != View.VISIBLE) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            show("form");
            // After a failed load or a timeout the drawable is null and the instanceof test skips
            // the size line.
            if (captcha.getDrawable() instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) captcha.getDrawable()).getBitmap();
                System.out.println("  captcha from the registry stand-in: " + b.getWidth() + "x" + b.getHeight());
            }
        } finally {
            site.stop();
        }
    }

    /** Prints the title bar and each row of the screen's list, then writes its PNG. */
    private void show(String name) throws Exception {
        // Pending fragment transactions and layout run first, so the printed and drawn screen
        // matches the last action.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = activity.findViewById(R.id.title_action_bar);
        TextView search = activity.findViewById(R.id.edit_search);
        // While the search field is visible it covers the title, so its text is printed instead.
        System.out.println("== " + name + ": " + (search.getVisibility() == View.VISIBLE
                ? "search field \"" + search.getText() + "\"" : title.getText()));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A screen without a recycler_view skips the row listing.
        if (list != null) {
            // The count is the adapter total, while the loop below prints only the rows currently
            // attached.
            System.out.println("  rows: " + list.getAdapter().getItemCount() + "");
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView plate = row.findViewById(R.id.txt_bsx);
                TextView item = row.findViewById(R.id.txt_item);
                // Row kinds are told apart by which view they contain: a plate row has txt_bsx, a
                // detail row txt_item, an info card a webview; anything else is printed as a
                // banner.
                if (plate != null) {
                    System.out.println("  " + plate.getText() + "  " + ((TextView) row.findViewById(R.id.txt_province)).getText());
                } else if (item != null) {
                    System.out.println("  " + item.getText());
                } else if (row.findViewById(R.id.webview) != null) {
                    System.out.println("  [offline card]");
                } else {
                    System.out.println("  [banner, hidden: no ad fills]");
                }
            }
        }
        View message = activity.findViewById(R.id.txt_message);
        if (message != null) {
            System.out.println("  message " + (message.getVisibility() == View.VISIBLE ? "shown: " + ((TextView) message).getText() : "hidden"));
        }
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this needs the decor laid out, which
        // visible() in run() provides.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // folder does not exist.
        File png = new File("target/start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen: " + png.getPath());
    }
}
