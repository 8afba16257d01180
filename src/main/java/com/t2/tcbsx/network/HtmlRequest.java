/*
 * Fetches the text of a page on a background thread and reports it to a listener on the main
 * thread. execute builds an HtmlRequest holding the parsed URL and the listener, then hands it to
 * a new AsyncTaskRequest. doInBackground reads the stream line by line, and onPostExecute chooses
 * between the failure and success callbacks. A URL that could not be parsed becomes a
 * MalformedURLException in the background, so it reaches the listener like any other read error.
 */
package com.t2.tcbsx.network;

import android.os.AsyncTask;

import com.t2.tcbsx.io.ListenerHtmlResponse;
import com.t2.tcbsx.utils.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class HtmlRequest {
    private URL mUrl;
    private ListenerHtmlResponse mListenerHtmlResponse;

    /**
     * Private, so instances come only from newInstance, which execute calls.
     */
    private HtmlRequest() {

    }

    /**
     * An empty or malformed URL leaves the URL unset; the listener then hears of the failure.
     */
    private static HtmlRequest newInstance(String strUrl, ListenerHtmlResponse pListenerHtmlResponse) {
        HtmlRequest htmlRequest = new HtmlRequest();
        htmlRequest.mListenerHtmlResponse = pListenerHtmlResponse;
        if (!StringUtils.isNullOrEmpty(strUrl)) {
            try {
                htmlRequest.mUrl = new URL(strUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        return htmlRequest;
    }

    public static void execute(String strUrl, ListenerHtmlResponse pListenerHtmlResponse) {
        // A new task is created per call because an AsyncTask instance can run only once.
        new AsyncTaskRequest().execute(newInstance(strUrl, pListenerHtmlResponse));
    }

    //////////////////// ASYNC TASK BEGIN //////////////////////
    public static class AsyncTaskRequest extends AsyncTask<HtmlRequest, Integer, String> {

        /**
         * Both fields are set in doInBackground and read in onPostExecute, which runs after it, so
         * the listener and any error pass from the background thread to the main thread through
         * the task itself.
         */
        ListenerHtmlResponse listenerHtmlResponse;
        IOException error;

        @Override
        protected String doInBackground(HtmlRequest... args) {
            // Starts empty, so a failed or skipped read returns "" rather than null.
            StringBuffer stringBuffer = new StringBuffer("");
            if (args != null) {
                // Only the first request is used; any further arguments are ignored.
                listenerHtmlResponse = args[0].mListenerHtmlResponse;
                try {
                    if (args[0].mUrl == null) throw new MalformedURLException("no valid URL");
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(args[0].mUrl.openStream()));

                    try {
                        String line = "";
                        while ((line = bufferedReader.readLine()) != null) {
                            // readLine strips line endings and none are added back, so a page
                            // "a\nb" comes back as "ab".
                            stringBuffer.append(line);
                        }
                    } finally {
                        // Closed in finally so the connection stream is released even when
                        // readLine throws; that exception still reaches the catch below.
                        bufferedReader.close();
                    }

                } catch (IOException e) {
                    // Kept for onPostExecute, which reports it on the main thread instead of the
                    // partly read page.
                    error = e;
                }
            }
            return stringBuffer.toString();
        }

        @Override
        protected void onPostExecute(String strHtml) {
            // A failure is reported alone; an empty body triggers no callback at all.
            if (listenerHtmlResponse != null && error != null)
                listenerHtmlResponse.onHtmlRequestFailure(error);
            else if (listenerHtmlResponse != null && !StringUtils.isNullOrEmpty(strHtml))
                listenerHtmlResponse.onHtmlRequestSuccess(strHtml);
        }
    }

}
