/*
 * RecyclerView adapter for the plate list that mixes plate rows and banner ad rows in one list.
 * setData hands the incoming list to the owning MainFragment's addBannerAds before copying it and
 * to loadBannerAds after. getItemViewType marks each position divisible by ITEMS_PER_AD as an ad,
 * and binding there reads that entry's AdView, so ad entries have to sit at exactly those
 * positions. Plate rows are colored by category, and taps go to the registered listener.
 */
package com.t2.tcbsx.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.t2.tcbsx.R;
import com.t2.tcbsx.base.BaseAdapter;
import com.t2.tcbsx.common.Config;
import com.t2.tcbsx.io.ListenerClickItemAdapter;
import com.t2.tcbsx.model.BsxModel;
import com.t2.tcbsx.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BsxAdapter extends BaseAdapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE = 1;
    private static final int ITEM_AD_BANNER = 2;

    private List<BsxModel> mData;
    private MainFragment mFragment;
    private ListenerClickItemAdapter<BsxModel> clickItemAdapter;
    /**
     * Built once here and shared by all rows instead of per bind.
     */
    private Drawable mWhite, mBlue, mRed;

    public BsxAdapter(MainFragment fragment) {
        mFragment = fragment;
        Context c = fragment.getContext();

        mWhite = Utils.generateDrawable(c, Color.parseColor("#000000"), Color.parseColor("#ffffffff"));
        mBlue  = Utils.generateDrawable(c, 0, Color.parseColor("#183173"));
        mRed   = Utils.generateDrawable(c, 0, Color.parseColor("#da0000"));
    }

    public void setData(List<BsxModel> data) {
        // The one list is reused. It is cleared even when data is null, which leaves the adapter
        // empty.
        if (mData == null) mData = new ArrayList<>();
        mData.clear();

        if (data != null) {
            mFragment.addBannerAds(data);
            mData.addAll(data);

            mFragment.loadBannerAds(data);
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than ITEM_TYPE gets the ad container.
        if (viewType == ITEM_TYPE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bsx_item, parent, false);
            return new ViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_container, parent, false);
            return new AdViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the position's view type.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            BsxModel item = mData.get(position);

            if (item != null) {
                viewHolder.txtBsx.setText(item.getBsx() + " - XXX");
                viewHolder.txtProvince.setText(item.getDsc());

                // A type matching none of the codes keeps whatever background and text color the
                // recycled view last had.
                if (Config.Type.CHINH_PHU.toString().equalsIgnoreCase(item.getType())) {
                    viewHolder.txtBsx.setBackground(mBlue);
                    viewHolder.txtBsx.setTextColor(Color.WHITE);
                } else if (Config.Type.DAN_SU.toString().equalsIgnoreCase(item.getType()) || Config.Type.NUOC_NGOAI.toString().equalsIgnoreCase(item.getType())) {
                    viewHolder.txtBsx.setBackground(mWhite);
                    viewHolder.txtBsx.setTextColor(Color.BLACK);
                } else if (Config.Type.QUAN_DOI.toString().equalsIgnoreCase(item.getType())) {
                    viewHolder.txtBsx.setBackground(mRed);
                    viewHolder.txtBsx.setTextColor(Color.WHITE);
                }

                // A fresh listener is set on each bind, capturing this row's item, so recycled
                // views never report an earlier item. The listener field is checked at click time,
                // so it can be registered after binding.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickItemAdapter != null) {
                            clickItemAdapter.onClickItemAdapter(item);
                        }
                    }
                });
            }
        } else {
            AdViewHolder adHolder = (AdViewHolder) holder;
            AdView adView = mData.get(position).getAdView();
            ViewGroup adCardView = (ViewGroup) adHolder.itemView;

            // Clearing the container and detaching the AdView from any previous parent is needed
            // because addView throws for a child that already has a parent.
            if (adCardView.getChildCount() > 0) {
                adCardView.removeAllViews();
            }
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            // Add the banner ad to the ad view.
            adCardView.addView(adView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With ITEMS_PER_AD at 10, positions 0, 10 and 20 are ads and positions 1 to 9 are plates,
        // so the first row is always an ad.
        if (position % Config.ITEMS_PER_AD == 0) {
            return ITEM_AD_BANNER;
        }
        return ITEM_TYPE;
    }

    @Override
    public int getItemCount() {
        // Null or empty data gives zero rows.
        if (mData != null && !mData.isEmpty()) {
            return mData.size();
        }
        return 0;
    }

    public void setClickItemAdapter(ListenerClickItemAdapter<BsxModel> itemAdapter) {
        this.clickItemAdapter = itemAdapter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtBsx;
        public TextView txtProvince;

        public ViewHolder(View itemView) {
            super(itemView);

            txtBsx      = itemView.findViewById(R.id.txt_bsx);
            txtProvince = itemView.findViewById(R.id.txt_province);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }
}
