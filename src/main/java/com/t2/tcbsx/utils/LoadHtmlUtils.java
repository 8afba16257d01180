/*
 * Gathers what the lookup form needs before it can be posted. On a background thread it downloads
 * the page, parses it with Jsoup, downloads and decodes the captcha image the page points to, and
 * puts the session cookie, the image and the three hidden ASP.NET state fields into a map under
 * the KEY_ constants. onPostExecute passes that map to the listener, or calls onError when nothing
 * came back. PostHttpUtils reads values back under the same keys, so this task has to finish
 * before that post is made.
 */
package com.t2.tcbsx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.t2.tcbsx.io.ListenerBsxOtoResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class LoadHtmlUtils extends AsyncTask<Void, Void, Map<String, Object>> {

    /**
     * PostHttpUtils reads these keys from a Map<String, String>, so the value it receives under
     * KEY_MA_XAC_NHAN is text, not the Bitmap stored here.
     */
    public static final String KEY_COOKIE = "COOKIE";
    public static final String KEY_MA_XAC_NHAN = "MA_XAC_NHAN";
    public static final String KEY_VIEW_STATE = "VIEW_STATE";
    public static final String KEY_VIEW_STATE_GENERATOR = "VIEW_STATE_GENERATOR";
    public static final String KEY_EVENT_VALIDATION = "EVENT_VALIDATION";
    private ListenerBsxOtoResponse mListenerBsxOtoResponse;

    public LoadHtmlUtils(ListenerBsxOtoResponse pListenerBsxOtoResponse) {
        mListenerBsxOtoResponse = pListenerBsxOtoResponse;
    }

    @Override
    protected Map<String, Object> doInBackground(Void... voids) {
        try {
            // OkHttpClient keeps no cookies by default, so the session cookie is copied from the
            // Set-Cookie header below and carried by hand in the result map.
            OkHttpClient client = new OkHttpClient(); //creates a new HTTP client

            Request request = new Request.Builder()   //creates a 'Builder' object
                    .url("http://app.vr.org.vn/ptpublic/") //adds the URL
                    .build(); // creates the request
            Response response = client.newCall(request).execute();

            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                Document document = Jsoup.parse(responseBody.string());

                // The image src is appended to the page's base path; if no such img exists, attr
                // returns "" and the base page itself is fetched, which decodeStream cannot decode
                // and turns into a null Bitmap.
                InputStream input = new URL("http://app.vr.org.vn/ptpublic/" + document.select("img[id=captchaImage]").attr("src")).openStream();
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                input.close();

                // val() returns "" when an input is absent, so a missing state field becomes an
                // empty string, not null.
                String viewState = document.select("input[id=__VIEWSTATE]").val();
                String viewStateGenerator = document.select("input[id=__VIEWSTATEGENERATOR]").val();
                String eventValidation = document.select("input[id=__EVENTVALIDATION]").val();

                Map<String, Object> results = new HashMap<>();
                // headers().get yields a single Set-Cookie value, or null if the response sent
                // none; PostHttpUtils strips its path and HttpOnly attributes before sending it
                // back.
                results.put(KEY_COOKIE, response.headers().get("Set-Cookie"));
                results.put(KEY_MA_XAC_NHAN, bitmap);
                results.put(KEY_VIEW_STATE, viewState);
                results.put(KEY_VIEW_STATE_GENERATOR, viewStateGenerator);
                results.put(KEY_EVENT_VALIDATION, eventValidation);

                return results;
            }


        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached on a null body or any I/O failure; onPostExecute turns this null into onError.
        return null;
    }

    @Override
    protected void onPostExecute(Map<String, Object> pResults) {
        if (mListenerBsxOtoResponse != null) {
            if (pResults != null)
                mListenerBsxOtoResponse.onBsxOtoResponse(pResults);
            else mListenerBsxOtoResponse.onError("error!");
        }
    }
}
