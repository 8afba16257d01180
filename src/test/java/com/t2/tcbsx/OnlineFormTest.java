/*
 * Tests the online plate form opened from the list's floating button. The form's loads go over
 * http through the JVM proxy properties, which proxyTo points at a RegistrySite server, at a
 * closed port, or at a socket that never answers. openForm waits until the captcha image or the
 * error message shows, search() fills the three fields and returns the toast, and refresh() calls
 * the form's onRefresh and waits for the spinner to stop. @After stops the server and clears the
 * proxy so no later test inherits it. Other tests cover recreating the result page and HtmlRequest
 * failing on a bad URL.
 */
package com.t2.tcbsx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.t2.tcbsx.home.MainFragment;
import com.t2.tcbsx.home.ResultSearchFragment;
import com.t2.tcbsx.home.TraCuuBsxOTOFragment;
import com.t2.tcbsx.io.ListenerHtmlResponse;
import com.t2.tcbsx.network.HtmlRequest;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import registry.RegistrySite;

public class OnlineFormTest extends AppTestBase {
    private RegistrySite site;

    /** Points the app's http traffic at the given port on this machine. */
    private static void proxyTo(int port) {
        // These properties are global to the JVM, which is why stopSite clears them after each
        // test.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Opens the form from the list's floating button and waits for its load to end. */
    private void openForm() throws Exception {
        view(R.id.btn_floating_action).performClick();
        idle();
        // Either outcome ends the load: a captcha drawable on success or a visible txt_message on
        // failure.
        waitUntil(() -> ((ImageView) view(R.id.mbm)).getDrawable() != null
                || view(R.id.txt_message).getVisibility() == View.VISIBLE);
    }

    private void withSite() throws Exception {
        // Constructed with 0; the real port is read back with getPort().
        site = new RegistrySite(0);
        proxyTo(site.getPort());
        openForm();
    }

    private String search(String plate, String stamp, String code) {
        // Clearing first makes the return value the toast of this search, or null when it showed
        // none.
        ShadowToast.reset();
        ((EditText) view(R.id.edt_bsx)).setText(plate);
        ((EditText) view(R.id.edt_temp)).setText(stamp);
        ((EditText) view(R.id.edt_mxt)).setText(code);
        view(R.id.btn_search).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @After
    public void stopSite() {
        // site is null when the test never started a server.
        if (site != null) site.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void formShowsTheRegistryCaptchaAndTakesAFullRequest() throws Exception {
        withSite();
        assertEquals(activity.getString(R.string.title_bsx_oto_online), text(R.id.title_action_bar));
        // One visit for the single captcha load the form made on opening.
        assertEquals(1, site.getVisits());
        // The captcha image is 120 wide, so the bitmap served by the site was decoded and shown.
        assertEquals(120, ((ImageView) view(R.id.mbm)).getDrawable().getIntrinsicWidth());
        assertEquals(View.GONE, view(R.id.txt_message).getVisibility());
        // With all three fields filled, the search goes through to the maintenance toast.
        assertTrue(search("29A12345", "KC1234567", "73718").startsWith("Tính năng đang bảo trì!"));
    }

    @Test
    public void searchNamesTheFirstEmptyFieldInOrderPlateStampCode() throws Exception {
        withSite();
        // Fields are checked in order plate, stamp, code, and the first empty one is named.
        assertEquals("Vui lòng nhập biển số xe", search("", "", ""));
        assertEquals("Vui lòng nhập biển số xe", search("", "KC1234567", "73718"));
        assertEquals("Vui lòng nhập số tem hoặc số chứng nhận hiện tại", search("29A12345", "", ""));
        assertEquals("Vui lòng nhập mã xác thực", search("29A12345", "KC1234567", ""));
    }

    @Test
    public void searchWithoutNetworkAsksToCheckTheConnection() throws Exception {
        withSite();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes hasInternet false, so the search stops before any request.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals("Vui lòng kiểm tra lại kết nối mạng", search("29A12345", "KC1234567", "73718"));
    }

    @Test
    public void loadErrorShowsTheMessageAndSearchDoesNothingUntilARefreshLoads() throws Exception {
        int closedPort;
        // ServerSocket(0) takes a free port; closing it at once leaves a port where connections
        // are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        proxyTo(closedPort);
        openForm();
        assertEquals(View.VISIBLE, view(R.id.txt_message).getVisibility());
        assertNull(((ImageView) view(R.id.mbm)).getDrawable());
        // After a failed load, search shows no toast at all, not even for empty fields.
        assertNull(search("", "", ""));

        site = new RegistrySite(0);
        proxyTo(site.getPort());
        // The refresh hits the working server, clears the error and makes search check the fields
        // again.
        refresh();
        assertEquals(View.GONE, view(R.id.txt_message).getVisibility());
        assertEquals("Vui lòng nhập biển số xe", search("", "", ""));
    }

    @Test
    public void pullToRefreshLoadsANewCaptcha() throws Exception {
        withSite();
        refresh();
        // A second visit: the pull loaded a new captcha from the server.
        assertEquals(2, site.getVisits());
        assertFalse(((SwipeRefreshLayout) view(R.id.swipe_refresh)).isRefreshing());
    }

    @Test
    public void leavingTheFormWhileItStillLoadsIsSafe() throws Exception {
        // This socket accepts connections but never reads or answers, so the form's load hangs.
        ServerSocket silent = new ServerSocket(0);
        proxyTo(silent.getLocalPort());
        view(R.id.btn_floating_action).performClick();
        idle();
        activity.onBackPressed();
        idle();
        // Closing the socket breaks the hanging connection so the background load can end after
        // the form is gone.
        silent.close();
        // The load runs on AsyncTask's serial executor: this runs once it has ended.
        CountDownLatch ended = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so the latch is counted down only
        // after the stalled load; 20 seconds bounds the wait.
        AsyncTask.SERIAL_EXECUTOR.execute(ended::countDown);
        assertTrue(ended.await(20, TimeUnit.SECONDS));
        // Idling delivers the load's result after the form has left, and the list must still be
        // the screen.
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.contain_layout) instanceof MainFragment);
    }

    @Test
    public void resultPageKeepsItsHtmlWhenTheActivityIsRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().startFragment(ResultSearchFragment.newInstance("<p>29A12345</p>"), "Thông tin biển số xe 29A12345", true);
        idle();
        // recreate() destroys the activity and builds a new one from saved state, so the result
        // fragment comes back by its tag and must reload the HTML it was given.
        controller.recreate();
        idle();
        View result = controller.get().getSupportFragmentManager().findFragmentByTag("ResultSearchFragment").getView();
        WebView page = result.findViewById(R.id.web_view);
        assertEquals("<p>29A12345</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void pageRequestReportsABadUrlAsAFailureOnTheMainThread() throws Exception {
        List<Object> heard = new ArrayList<>();
        // A success callback would add the HTML string, so a list holding just true proves one
        // failure call made on the main thread.
        HtmlRequest.execute("not a url", new ListenerHtmlResponse() {
            @Override
            public void onHtmlRequestSuccess(String html) {
                heard.add(html);
            }

            @Override
            public void onHtmlRequestFailure(Throwable error) {
                heard.add(Looper.myLooper() == Looper.getMainLooper());
            }
        });
        waitUntil(() -> !heard.isEmpty());
        assertEquals(Arrays.asList(true), heard);
    }

    /** What the SwipeRefreshLayout calls on a pull; waits for the reload to end. */
    private void refresh() throws Exception {
        TraCuuBsxOTOFragment form = (TraCuuBsxOTOFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("TraCuuBsxOTOFragment");
        // The old drawable is kept so the end check can require a different object, not merely a
        // non-null one.
        Drawable before = ((ImageView) view(R.id.mbm)).getDrawable();
        form.onRefresh();
        // The spinner must switch on as soon as onRefresh is called, before the reload finishes.
        assertTrue(((SwipeRefreshLayout) view(R.id.swipe_refresh)).isRefreshing());
        waitUntil(() -> !((SwipeRefreshLayout) view(R.id.swipe_refresh)).isRefreshing());
        assertTrue(((ImageView) view(R.id.mbm)).getDrawable() != before);
    }
}
