/*
 * Shows an HTML string in a WebView. newInstance stores the string in the arguments, onCreateView
 * reads it back and sets JavaScript on and UTF-8 as the text encoding, and onViewCreated loads it
 * into the page. The lookup screen opens it with the HTML it gets back from a search.
 */
package com.t2.tcbsx.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.t2.tcbsx.R;
import com.t2.tcbsx.base.BaseFragment;

public class ResultSearchFragment extends BaseFragment {
    private WebView webView;
    private String data;

    /**
     * The HTML is kept in the arguments, so a fragment the system recreates keeps its content.
     */
    public static ResultSearchFragment newInstance(String data) {

        ResultSearchFragment fragment = new ResultSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.result_search_fragment, container, false);

        webView = v.findViewById(R.id.web_view);
        // The arguments must exist, so the fragment has to be built through newInstance.
        data = getArguments().getString("data");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // No base URL is given, so relative links and images in the HTML have no page to resolve
        // against.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }
}
