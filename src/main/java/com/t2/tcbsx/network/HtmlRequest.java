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

    private HtmlRequest() {

    }

    /**
     * An empty or malformed URL leaves both the URL and the listener unset.
     */
    private static HtmlRequest newInstance(String strUrl, ListenerHtmlResponse pListenerHtmlResponse) {
        HtmlRequest htmlRequest = new HtmlRequest();
        if (!StringUtils.isNullOrEmpty(strUrl)) {
            try {
                htmlRequest.mUrl = new URL(strUrl);
                htmlRequest.mListenerHtmlResponse = pListenerHtmlResponse;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        return htmlRequest;
    }

    /**
     * Fetch runs off the main thread; the listener hears back through the task.
     */
    public static void execute(String strUrl, ListenerHtmlResponse pListenerHtmlResponse) {
        new AsyncTaskRequest().execute(newInstance(strUrl, pListenerHtmlResponse));
    }

    //////////////////// ASYNC TASK BEGIN //////////////////////
    public static class AsyncTaskRequest extends AsyncTask<HtmlRequest, Integer, String> {

        ListenerHtmlResponse listenerHtmlResponse;

        @Override
        protected String doInBackground(HtmlRequest... args) {
            StringBuffer stringBuffer = new StringBuffer("");
            if (args != null) {
                // Only the first request passed in is read.
                listenerHtmlResponse = args[0].mListenerHtmlResponse;
                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(args[0].mUrl.openStream()));

                    String line = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        // readLine drops line breaks, so the lines are joined with none between
                        // them.
                        stringBuffer.append(line);
                    }
                    bufferedReader.close();

                } catch (IOException e) {
                    // Failure is reported from the background thread, and any lines read before
                    // the error are still returned.
                    if (listenerHtmlResponse != null)
                        listenerHtmlResponse.onHtmlRequestFailure(e);
                }
            }
            return stringBuffer.toString();
        }

        @Override
        protected void onPostExecute(String strHtml) {
            // An empty body triggers no callback at all.
            if (listenerHtmlResponse != null && !StringUtils.isNullOrEmpty(strHtml))
                listenerHtmlResponse.onHtmlRequestSuccess(strHtml);
        }
    }

}
