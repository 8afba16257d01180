/*
 * Posts the lookup form on a background thread and returns the reply page to a listener.
 * doInBackground reads one map holding BSX, TEMP_NUMBER, the captcha text, and the cookie and
 * state fields gathered by LoadHtmlUtils, sends them as a URL-encoded form, and parses the reply
 * with Jsoup. When the reply has no lblErrMsg, it adds table styles and removes the first table.
 * onPostExecute then passes the page HTML to onLoadFinish, or the error element's text to
 * onLoadError.
 */
package com.t2.tcbsx.utils;

import android.os.AsyncTask;

import com.t2.tcbsx.io.ListenerPostHttp;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class PostHttpUtils extends AsyncTask<Map<String, String>, Void, Document> {

    /**
     * May be null, in which case results are dropped.
     */
    private ListenerPostHttp listenerPostHttp;

    public PostHttpUtils(ListenerPostHttp pListenerPostHttp) {
        listenerPostHttp = pListenerPostHttp;
    }

    @Override
    protected Document doInBackground(Map<String, String>... pHeads) {
        // A null argument array returns null, which onPostExecute ignores without calling the
        // listener.
        if (pHeads == null) return null;

        OkHttpClient client = new OkHttpClient();

        try {
            // A missing BSX or TEMP_NUMBER is sent as an empty field.
            String strBsx = pHeads[0].get("BSX");
            String strTempNumber = pHeads[0].get("TEMP_NUMBER");

            //create RequestBody form them website
            RequestBody formBody = new FormBody.Builder()
                    .add("txtBienDK", strBsx == null ? "" : strBsx)
                    .add("TxtSoTem", strTempNumber == null ? "" : strTempNumber)
                    .add("CmdTraCuu", "Tra cứu")
                    .add("txtCaptcha", pHeads[0].get(LoadHtmlUtils.KEY_MA_XAC_NHAN))
                    .add("__EVENTVALIDATION", pHeads[0].get(LoadHtmlUtils.KEY_EVENT_VALIDATION))
                    .add("__VIEWSTATEGENERATOR", pHeads[0].get(LoadHtmlUtils.KEY_VIEW_STATE_GENERATOR))
                    .add("__VIEWSTATE", pHeads[0].get(LoadHtmlUtils.KEY_VIEW_STATE))
                    .add("__VIEWSTATEENCRYPTED", "f1Fa")
                    .build();

            //create Request for post http
            Request.Builder builder = new Request.Builder()
                    .url("http://app.vr.org.vn/ptpublic/ThongtinptPublic.aspx")
                    .post(formBody)
                    .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                    .addHeader("charset", "utf-8")
                    .addHeader("Cookie", "_ga=GA1.3.476877714.1592922709; _gid=GA1.3.1702722222.1592922709; " + pHeads[0].get(LoadHtmlUtils.KEY_COOKIE).replace("; path=/; HttpOnly", ""))
                    .addHeader("Referer", "http://app.vr.org.vn/ptpublic/ThongtinptPublic.aspx")
                    .addHeader("Host", "app.vr.org.vn")
                    .addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8")
                    .addHeader("Connection", "keep-alive")
                    .addHeader("Upgrade-Insecure-Requests", "1");

            // The request carries the cookie from LoadHtmlUtils with its path and HttpOnly
            // attributes cut off, so the post goes out in the same session as the page load; a
            // blocking execute is used because this runs on the background thread.
            Response response = client.newCall(builder.build()).execute();
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                // Parsed and restyled here so the main thread only receives the finished document.
                Document document = Jsoup.parse(responseBody.string());

                try {
                    // A reply containing "lblErrMsg" anywhere is treated as an error page and left
                    // as is, so onPostExecute can read the message from it.
                    if (!document.html().contains("lblErrMsg")) {
                        String strStyle = "<style type=\"text/css\">\n" +
                                "table,th,td{border-collapse: collapse;cellpadding:0;border: 1px solid #c1c1c1;}\n" +
                                "h4{color:MediumVioletRed;font-size:20px;font-weight:bold;Z-INDEX: 0; text-align:center;text-transform: uppercase;}\n" +
                                "th{font-size:16px;font-weight:normal;}\n" +
                                ".data-table td{font-size:16px;font-weight:bold;color:Blue;}</style>";

                        // Jsoup.parse always builds a head element, so get(0) finds one even when
                        // the reply had none.
                        document.select("head").get(0).append(strStyle);

                        // first() returns null when the page has no table; remove then throws, and
                        // the catch below keeps the style already added.
                        document.getElementsByTag("table").first().remove();
                    }
                } catch (Exception lEx) {
                    // Restyling failures are only logged; the document is still returned as far as
                    // it was changed.
                    lEx.printStackTrace();
                }
                return document;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached on a null body or an I/O failure; onPostExecute then makes no callback.
        return null;
    }

    @Override
    protected void onPostExecute(Document pDocument) {
        if (listenerPostHttp != null && pDocument != null) {
            // Uses the same "lblErrMsg" text test as doInBackground, so the pages sent to
            // onLoadFinish are exactly the ones that were restyled.
            if (!pDocument.html().contains("lblErrMsg"))
                listenerPostHttp.onLoadFinish(pDocument.html());
            else {
                // Sends the inner HTML of the font elements inside the element with id lblErrMsg,
                // joined when there are several, rather than that element's plain text.
                listenerPostHttp.onLoadError(pDocument.getElementById("lblErrMsg").getElementsByTag("font").html());
            }


        }

    }
}
