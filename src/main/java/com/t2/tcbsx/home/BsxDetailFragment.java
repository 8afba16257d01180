/*
 * Detail screen for one plate. It reads the BsxModel passed under "bsx_item", shows the plate text
 * and province in category colors, and fills a list from two database queries. loadDataToDistrict
 * fetches district rows by the model's plate code and detail rows by its id, then gives the
 * adapter the districts and the first detail's offline data. Each view creation also starts an
 * interstitial load. A loaded ad is shown only when a process-wide counter in App reaches the
 * threshold.
 */
package com.t2.tcbsx.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.t2.tcbsx.App;
import com.t2.tcbsx.R;
import com.t2.tcbsx.base.BaseFragment;
import com.t2.tcbsx.common.Config;
import com.t2.tcbsx.model.BsxDetailDistrictModel;
import com.t2.tcbsx.model.BsxDetailDistrictModelDao;
import com.t2.tcbsx.model.BsxDetailModel;
import com.t2.tcbsx.model.BsxDetailModelDao;
import com.t2.tcbsx.model.BsxModel;
import com.t2.tcbsx.utils.Log;
import com.t2.tcbsx.utils.Utils;
import com.t2.tcbsx.view.BsxDetailAdapter;

import java.util.List;

public class BsxDetailFragment extends BaseFragment {

    private BsxModel mBsxModel;
    private InterstitialAd mInterstitialAd;

    private TextView txtBsxDetail;
    private TextView txtProvince;

    private RecyclerView recyclerView;
    private BsxDetailAdapter adapter;

    private BsxDetailModelDao bsxDetailModelDao;
    private BsxDetailDistrictModelDao bsxDetailDistrictModelDao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments mBsxModel stays null, and the check below skips both binding and
            // the queries.
            mBsxModel = bundle.getParcelable("bsx_item");
        }

        View view  = LayoutInflater.from(getContext()).inflate(R.layout.bsx_detail_fragment, container, false);

        txtBsxDetail = view.findViewById(R.id.txt_bsx_detail);
        txtProvince  = view.findViewById(R.id.txt_province);

        recyclerView = view.findViewById(R.id.recycler_view);
        adapter = new BsxDetailAdapter(mActivity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // The DAOs are fetched before loadDataToDistrict runs below, which needs them.
        bsxDetailModelDao = App.getDaoSession().getBsxDetailModelDao();
        bsxDetailDistrictModelDao = App.getDaoSession().getBsxDetailDistrictModelDao();

        if (mBsxModel != null) {
            bindData(mBsxModel);
            loadDataToDistrict();
        }

        setupInterstitialAd();

        return view;
    }

    private void loadDataToDistrict() {
        List<BsxDetailDistrictModel> listDistrict =
                bsxDetailDistrictModelDao.queryBuilder()
                        .where(BsxDetailDistrictModelDao.Properties.CodeBsx.eq(mBsxModel.getBsxCode() == null ? "" : mBsxModel.getBsxCode()))
                        .build()
                        .list();

        List<BsxDetailModel> listBsxDetail =
                bsxDetailModelDao.queryBuilder()
                        .where(BsxDetailModelDao.Properties.IdBsx.eq(mBsxModel.getId()))
                        .build()
                        .list();

        // Only the first detail row is used. When there is none, the adapter gets no data, even if
        // districts were found.
        if (listBsxDetail != null && !listBsxDetail.isEmpty()) {
            String dataOffline = listBsxDetail.get(0).getDataOffline();
            adapter.setData(listDistrict, dataOffline);
        }
    }

    private void bindData(BsxModel item) {
        txtBsxDetail.setText(item.getBsx() + " - XXX");
        txtProvince.setText(item.getDsc());

        // Same category coloring as the list rows, but a new drawable is built on each call.
        if (Config.Type.CHINH_PHU.toString().equalsIgnoreCase(item.getType())) {
            txtBsxDetail.setBackground(Utils.generateDrawable(mActivity, 0, Color.parseColor("#183173")));
            txtBsxDetail.setTextColor(Color.WHITE);
        } else if (Config.Type.DAN_SU.toString().equalsIgnoreCase(item.getType()) || Config.Type.NUOC_NGOAI.toString().equalsIgnoreCase(item.getType())) {
            txtBsxDetail.setBackground(Utils.generateDrawable(mActivity, Color.parseColor("#000000"), Color.parseColor("#ffffffff")));
            txtBsxDetail.setTextColor(Color.BLACK);
        } else if (Config.Type.QUAN_DOI.toString().equalsIgnoreCase(item.getType())) {
            txtBsxDetail.setBackground(Utils.generateDrawable(mActivity, 0, Color.parseColor("#da0000")));
            txtBsxDetail.setTextColor(Color.WHITE);
        }
    }

    private void setupInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous; showing happens from the callback, so only successful loads
        // advance the display counter.
        InterstitialAd.load(mActivity, Config.AD_UNIT_ID_INTERSTITIAL, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(BsxDetailFragment.class, "onAdLoaded");

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d(BsxDetailFragment.class,"The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d(BsxDetailFragment.class,"The ad failed to show.");
                            }

                            // Clearing the field here drops the reference once the ad has had its
                            // single display.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                mInterstitialAd = null;
                                Log.d(BsxDetailFragment.class, "The ad was shown.");
                            }
                        });
                        // The decision to show is made right after loading, not when the user
                        // leaves the screen.
                        showInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Handle the error
                        Log.i(BsxDetailFragment.class, adError.getMessage());

                        // A failed load leaves the counter untouched.
                        mInterstitialAd = null;
                    }
                });
    }

    private void showInterstitialAd() {

        // Starting from a counter of 0 with a threshold of 2, the first two loads only increment
        // it to 1 and then 2, and the third shows the ad and resets it to 0.
        if (App.numShowInterstitialAd >= Config.NUM_SHOW_INTERSTITIAL) {
            mInterstitialAd.show(mActivity);
            App.numShowInterstitialAd = 0;
        } else {
            App.numShowInterstitialAd++;
        }
    }
}
