/*
 * Online lookup form. Each view creation starts LoadHtmlUtils, whose result gives a bitmap shown
 * beside the form plus four strings (view state, view state generator, event validation and
 * cookie), kept both in fields and in maps. The search button checks the network and three inputs
 * and adds them to maps; loadData posts maps through PostHttpUtils and opens ResultSearchFragment
 * with the returned HTML. Pull to refresh reloads the page while no load is running. Each view
 * creation also loads an interstitial ad, which is shown only when a count shared across the app
 * reaches Config.NUM_SHOW_INTERSTITIAL.
 */
package com.t2.tcbsx.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.t2.tcbsx.io.ListenerBsxOtoResponse;
import com.t2.tcbsx.io.ListenerPostHttp;
import com.t2.tcbsx.utils.LoadHtmlUtils;
import com.t2.tcbsx.utils.Log;
import com.t2.tcbsx.utils.NetWorkUtils;
import com.t2.tcbsx.utils.PostHttpUtils;
import com.t2.tcbsx.utils.StringUtils;
import com.t2.tcbsx.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the search button's click listener and the swipe layout's refresh listener.
 */
public class TraCuuBsxOTOFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private EditText edtBsx;
    private EditText edtMxt;
    private EditText edtTmp;
    private Button btnSearch;
    private ImageView imageView;
    private PostHttpUtils postHttpUtils;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View txtMessage;
    private LoadHtmlUtils loadHtmlUtils;

    /**
     * Filled from each page load and copied into maps, which is what gets posted.
     */
    private String viewState;
    private String viewStateGenerator;
    private String eventValidation;
    private String cookie;
    /**
     * Keeps the load at view creation and the load on refresh from overlapping; both load
     * callbacks clear it, and so does cancelling in onDestroyView.
     */
    private boolean isLoading = false;
    private InterstitialAd mInterstitialAd;
    /**
     * Holds both the page values and the form inputs under fixed keys, so a later load or search
     * replaces the earlier values.
     */
    private Map<String, String> maps = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.tra_cuu_bsx_oto_online_fragment, container, false);
        edtBsx = v.findViewById(R.id.edt_bsx);
        edtMxt = v.findViewById(R.id.edt_mxt);
        edtTmp = v.findViewById(R.id.edt_temp);
        btnSearch = v.findViewById(R.id.btn_search);
        imageView = v.findViewById(R.id.mbm);
        txtMessage = v.findViewById(R.id.txt_message);
        swipeRefreshLayout = v.findViewById(R.id.swipe_refresh);
        btnSearch.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // A new interstitial load starts with each view creation.
        setupInterstitialAd();
        return v;
    }

    private void setupInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(mActivity, Config.AD_ID_APP, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = ad;
                        Log.i(BsxDetailFragment.class, "onAdLoaded");

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d(BsxDetailFragment.class, "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d(BsxDetailFragment.class, "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d(BsxDetailFragment.class, "The ad was shown.");
                            }
                        });
                        // Showing is decided on each successful load, by the shared counter.
                        showInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(BsxDetailFragment.class, loadAdError.getMessage());
                        // After a failed load there is no ad to show.
                        mInterstitialAd = null;
                    }
                });
    }

    private void showInterstitialAd() {
        // App.numShowInterstitialAd is static, so the count carries over between fragment
        // instances. With threshold N and the count at 0, the first N loads only raise the count,
        // the next one shows the ad and sets the count back to 0.
        if (App.numShowInterstitialAd >= Config.NUM_SHOW_INTERSTITIAL) {
            mInterstitialAd.show(mActivity);
            App.numShowInterstitialAd = 0;
        } else {
            App.numShowInterstitialAd++;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleActionBar(getString(R.string.title_bsx_oto_online), true);

        // The fields are emptied on every resume, including a return from the result screen, and
        // the keyboard opens on edtBsx.
        edtBsx.setText("");
        edtMxt.setText("");
        edtTmp.setText("");
        Utils.showKeyboard(mActivity, edtBsx);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Starts the page load with each new view; isLoading stops a second one while the first is
        // still running.
        loadMsxn();
    }

    private void loadMsxn() {
        if (!isLoading) {
            isLoading = true;
            loadHtmlUtils = new LoadHtmlUtils(new ListenerBsxOtoResponse() {
                @Override
                public void onBsxOtoResponse(Map<String, Object> data) {
                    isLoading = false;
                    swipeRefreshLayout.setRefreshing(false);

                    Bitmap bitmap = (Bitmap) data.get(LoadHtmlUtils.KEY_MA_XAC_NHAN);
                    // With no bitmap, the message view appears and the search button loses its
                    // listener, so taps do nothing until a refresh brings a bitmap back.
                    if (bitmap == null) {
                        txtMessage.setVisibility(View.VISIBLE);
                        btnSearch.setOnClickListener(null);
                    } else {
                        btnSearch.setOnClickListener(TraCuuBsxOTOFragment.this);
                        txtMessage.setVisibility(View.GONE);
                        imageView.setImageBitmap(bitmap);
                    }

                    // The casts rely on LoadHtmlUtils storing Strings under these keys; a missing
                    // key gives null, which the HashMap stores as is.
                    viewState = (String) data.get(LoadHtmlUtils.KEY_VIEW_STATE);
                    viewStateGenerator = (String) data.get(LoadHtmlUtils.KEY_VIEW_STATE_GENERATOR);
                    eventValidation = (String) data.get(LoadHtmlUtils.KEY_EVENT_VALIDATION);
                    cookie = (String) data.get(LoadHtmlUtils.KEY_COOKIE);

                    maps.put(LoadHtmlUtils.KEY_VIEW_STATE, viewState);
                    maps.put(LoadHtmlUtils.KEY_VIEW_STATE_GENERATOR, viewStateGenerator);
                    maps.put(LoadHtmlUtils.KEY_EVENT_VALIDATION, eventValidation);
                    maps.put(LoadHtmlUtils.KEY_COOKIE, cookie);
                }

                @Override
                public void onError(String message) {
                    isLoading = false;
                    swipeRefreshLayout.setRefreshing(false);
                    txtMessage.setVisibility(View.VISIBLE);
                    btnSearch.setOnClickListener(null);
                }
            });
            loadHtmlUtils.execute();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_search) {
                // Connectivity is checked before the inputs, so with no network only the network
                // toast appears.
                if (NetWorkUtils.hasInternet(mActivity)) {
                    swipeRefreshLayout.setRefreshing(false);
                    String mxt = edtMxt.getText().toString();
                    String bsx = edtBsx.getText().toString();
                    String tmp = edtTmp.getText().toString();
                    // The checks run in the order bsx, tmp, mxt; the first empty one shows its
                    // toast and returns before anything is stored in maps.
                    if (StringUtils.isNullOrEmpty(bsx)) {
                        Toast.makeText(mActivity, "Vui lòng nhập biển số xe", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtils.isNullOrEmpty(tmp)) {
                        Toast.makeText(mActivity, "Vui lòng nhập số tem hoặc số chứng nhận hiện tại", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtils.isNullOrEmpty(mxt)) {
                        Toast.makeText(mActivity, "Vui lòng nhập mã xác thực", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The inputs are stored only after all three checks pass, next to the page
                    // values already in maps.
                    maps.put(LoadHtmlUtils.KEY_MA_XAC_NHAN, mxt);
                    maps.put("BSX", bsx);
                    maps.put("TEMP_NUMBER", tmp);


                    Toast.makeText(mActivity, "Tính năng đang bảo trì! Bsx xin lỗi vì sự bất tiện này. Chúc bạn một ngày mới vui vẻ và tràn đầy năng lượng.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mActivity, "Vui lòng kiểm tra lại kết nối mạng", Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                }
        }
    }

    /**
     * Cancels any post still running before starting a new one, so only the latest request reports
     * back. Non-empty HTML opens ResultSearchFragment titled with bsx; empty HTML only stops the
     * spinner, and an error shows its message in a toast.
     */
    private void loadData(final String bsx) {
        if (postHttpUtils != null) {
            postHttpUtils.cancel(true);
            postHttpUtils = null;
        }
        postHttpUtils = new PostHttpUtils(new ListenerPostHttp() {
            @Override
            public void onLoadFinish(String html) {
                swipeRefreshLayout.setRefreshing(false);
                if (!StringUtils.isNullOrEmpty(html)) {
                    ResultSearchFragment fragment = ResultSearchFragment.newInstance(html);
                    startFragment(fragment, "Thông tin biển số xe " + bsx, true);
                }
            }

            @Override
            public void onLoadError(String message) {
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
            }
        });
        postHttpUtils.execute(maps);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the spinner when the screen leaves the foreground.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A load still running would call back into the views released here; the next view
        // creation loads again.
        if (loadHtmlUtils != null) {
            loadHtmlUtils.cancel(true);
            isLoading = false;
        }
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout = null;
    }

    @Override
    public void onDestroy() {
        // The post is cancelled only when the fragment itself is destroyed, not when its view is.
        if (postHttpUtils != null) {
            postHttpUtils.cancel(true);
            postHttpUtils = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A refresh while a load is running is ignored, and the spinner is set on explicitly
        // before the load starts.
        if (!isLoading) {
            swipeRefreshLayout.setRefreshing(true);
            loadMsxn();
        }
    }
}
