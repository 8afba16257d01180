/*
 * Shows one text row per district, followed by one final row whose web view renders an offline
 * HTML string. setData replaces both the district list and the HTML, then refreshes the list. The
 * item count and the view type both key off the list size, so the web view row is always last and
 * is present even when there are no districts.
 */
package com.t2.tcbsx.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.t2.tcbsx.R;
import com.t2.tcbsx.base.BaseAdapter;
import com.t2.tcbsx.model.BsxDetailDistrictModel;
import com.t2.tcbsx.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BsxDetailAdapter extends BaseAdapter<RecyclerView.ViewHolder> {
    /**
     * The position equal to the list size maps to TYPE_WEB_VIEW, and every other position maps to
     * TYPE_SIMPLE_TEXT.
     */
    private final int TYPE_WEB_VIEW = 1;
    private final int TYPE_SIMPLE_TEXT = 2;
    private Context mContext;
    private List<BsxDetailDistrictModel> data = new ArrayList<>();
    /**
     * HTML for the trailing web view row, set only through setData.
     */
    private String mDataOffline;

    public BsxDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (type == TYPE_SIMPLE_TEXT) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_simple_detail, viewGroup, false);
            return new ViewHolder(view);
        }
        if (type == TYPE_WEB_VIEW) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_webview_simple_detail, viewGroup, false);
            return new WebViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof WebViewHolder) {
            WebViewHolder webViewHolder = (WebViewHolder) holder;
            // Null or empty HTML means no load call is made. Otherwise JavaScript is enabled
            // before loading, and the null base URL makes the page use about:blank as its base.
            if (!StringUtils.isNullOrEmpty(mDataOffline)) {
                webViewHolder.webView.getSettings().setJavaScriptEnabled(true);
                webViewHolder.webView.loadDataWithBaseURL(null, mDataOffline, "text/html", "UTF-8", null);
            }
        } else if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Only positions below data.size() get a text holder, so this index is always in
            // range.
            BsxDetailDistrictModel model = data.get(i);
            viewHolder.txtView.setText(model.getCodeDistrict() + " ---> " + model.getDistrict());
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the web view row: 3 districts give 4 items, and an empty list gives 1.
        return data != null && !data.isEmpty() ? data.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // This position is the row just past the last district, which is position 0 when the list
        // is empty.
        if (position == data.size()) {
            return TYPE_WEB_VIEW;
        } else return TYPE_SIMPLE_TEXT;
    }

    /**
     * Copies the districts into the adapter's own list rather than keeping the caller's; a null or
     * empty list leaves only the web view row.
     */
    public void setData(List<BsxDetailDistrictModel> districtModels, String dataOffline) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();

        if (districtModels != null && !districtModels.isEmpty()) {
            data.addAll(districtModels);
        }
        mDataOffline = dataOffline;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtView;

        public ViewHolder(View itemView) {
            super(itemView);
            txtView = itemView.findViewById(R.id.txt_item);
        }
    }

    public static class WebViewHolder extends RecyclerView.ViewHolder {
        public WebView webView;

        public WebViewHolder(View itemView) {
            super(itemView);
            webView = itemView.findViewById(R.id.webview);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
        }
    }
}
