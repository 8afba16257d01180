/*
 * Shows the BsxModel rows from the greenDAO database in a RecyclerView, narrows them as search
 * text arrives from the activity, and opens a detail fragment for a tapped row, while the floating
 * button opens the online lookup screen. The adapter, data list and DAOs live in fields and are
 * built only while null, so a rebuilt view reuses them. A separate chain, updateDscSearch then
 * updateDesc, fills each row's DscSearch, then fetches each row's urlRef page one request at a
 * time, stores its first .infobox table as offline HTML and finally copies the database file out.
 * addBannerAds and loadBannerAds put hidden banner items into a list and load them in sequence.
 */
package com.t2.tcbsx.home;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.t2.tcbsx.App;
import com.t2.tcbsx.R;
import com.t2.tcbsx.base.BaseFragment;
import com.t2.tcbsx.common.Config;
import com.t2.tcbsx.io.ListenerClickItemAdapter;
import com.t2.tcbsx.io.ListenerHtmlResponse;
import com.t2.tcbsx.io.ListenerTextSearch;
import com.t2.tcbsx.model.BsxDetailModel;
import com.t2.tcbsx.model.BsxDetailModelDao;
import com.t2.tcbsx.model.BsxModel;
import com.t2.tcbsx.model.BsxModelDao;
import com.t2.tcbsx.network.HtmlRequest;
import com.t2.tcbsx.utils.DatabaseUtils;
import com.t2.tcbsx.utils.Log;
import com.t2.tcbsx.utils.StringUtils;
import com.t2.tcbsx.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Acts as the activity's search-text listener, the adapter's item-click listener and the click
 * listener of the floating button.
 */
public class MainFragment extends BaseFragment implements ListenerTextSearch, ListenerClickItemAdapter<BsxModel>, View.OnClickListener {
    private BsxAdapter mBsxAdapter;
    /**
     * Rows read from the database on the first view creation; it is also the list updateDscSearch
     * passes to updateDesc, which removes its elements one by one.
     */
    private ArrayList<BsxModel> mData;
    private RecyclerView recyclerView;
    private FloatingActionButton btnFloatingAction;
    private BsxModelDao mBsxModelDao;
    private BsxDetailFragment mBsxDetailFragment;
    private BsxDetailModelDao mBsxDetailModelDao;
    static final int MAX_RETRY = 3;
    /**
     * Counts failed requests for the URL currently being fetched by updateDesc; it goes back to 0
     * after a success or when that URL is given up.
     */
    private int retry = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.main_fragment, container, false);
        recyclerView = v.findViewById(R.id.recycler_view);

        btnFloatingAction = v.findViewById(R.id.btn_floating_action);
        btnFloatingAction.setOnClickListener(this);

        // The adapter and its list are built only once, so a view rebuilt later shows the same
        // adapter and rows without another database read.
        if (mBsxAdapter == null) {
            mData = new ArrayList<>();
            mBsxAdapter = new BsxAdapter(this);
            mBsxAdapter.setClickItemAdapter(this);
        }

        // Each inflate creates a new RecyclerView, so it needs its own layout manager and adapter
        // link every time.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mBsxAdapter);

        if (mBsxModelDao == null) {
            mBsxModelDao = App.getDaoSession().getBsxModelDao();
        }

        if (mBsxDetailModelDao == null) {
            mBsxDetailModelDao = App.getDaoSession().getBsxDetailModelDao();
        }

        // The table is read only while mData is empty; if the table itself has no rows, every view
        // creation queries it again.
        if (mData != null && mData.isEmpty()) {
            mData.addAll(mBsxModelDao.loadAll());
            mBsxAdapter.setData(mData);
        }

        return v;
    }

    /**
     * Inserts a hidden ad item at indexes 0, 10, 20 and so on. data.size() grows with each insert,
     * and <= lets the last ad land at the very end. For example, 25 items become 28, with ads at
     * 0, 10 and 20. loadBannerAd walks the same indexes: both step by Config.ITEMS_PER_AD.
     */
    public void addBannerAds(List<BsxModel> data) {
        // Loop through the items array and place a new banner ad in every 10th position

        for (int i = 0; i <= data.size(); i += Config.ITEMS_PER_AD) {
            final AdView adView = new AdView(mActivity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(Config.AD_UNIT_ID_BANNER);
            adView.setVisibility(View.GONE);
            BsxModel item = new BsxModel();
            item.setAdView(adView);
            data.add(i, item);
        }
    }

    /**
     * One BsxDetailFragment instance is reused, with its arguments replaced on each tap; for bsx
     * "29" and dsc "X" the input is "29 - X", and it is used both as an argument and in the title.
     */
    private void gotoBsxDetail(BsxModel item) {
        if (mBsxDetailFragment == null) {
            mBsxDetailFragment = new BsxDetailFragment();
        }


        String input = item.getBsx() + " - " + item.getDsc();

        Bundle bundle = new Bundle();
        bundle.putParcelable("bsx_item", item);
        bundle.putString("bsx_input", input);
        mBsxDetailFragment.setArguments(bundle);
        startFragment(mBsxDetailFragment, getString(R.string.title_bsx_detail) + " " + input, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the main title back every time this screen returns to the foreground.
        setTitleActionBar(getString(R.string.main_title), false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After this, the activity delivers search text to onListenerTextSearch.
        mActivity.setListenerTextSearch(this);
    }

    @Override
    public void onListenerTextSearch(String text) {
        // Text that arrives before onCreateView has set the DAO and adapter is ignored.
        if (mBsxModelDao == null || mBsxAdapter == null) {
            return;
        }

        // Empty text shows the whole table again, read fresh from the database rather than from
        // mData.
        if (StringUtils.isNullOrEmpty(text)) {
            mBsxAdapter.setData(mBsxModelDao.loadAll());
        } else {
            // The text is run through vietNam2Latin and lower-cased, then wrapped for a substring
            // LIKE, so "abc" becomes "%abc%" and matches either DscSearch or Bsx.
            text = StringUtils.toLower(Utils.vietNam2Latin(text));
            String sQuery = "%" + text + "%";
            Query<BsxModel> bsxModelQuery = mBsxModelDao.queryBuilder().whereOr(BsxModelDao.Properties.DscSearch.like(sQuery), BsxModelDao.Properties.Bsx.like(sQuery)).build();
            mBsxAdapter.setData(bsxModelQuery.list());
        }

    }

    @Override
    public void onClickItemAdapter(BsxModel item) {
        // Null items are ignored.
        if (item != null) {
            gotoBsxDetail(item);
        }
    }


    /**
     * Works through the list from its end, one request at a time; each callback removes the last
     * item and calls this method again, so the list passed in is emptied as it goes. An empty or
     * null list ends the chain by copying the database file.
     */
    private void updateDesc(List<BsxModel> list) {
        if (list != null) {
            if (!list.isEmpty()) {
                final int sizeData = list.size();
                // sizeData is captured as final so the callbacks remove the same last index they
                // fetched.
                final BsxModel item = list.get(sizeData - 1);
                if (item != null && !StringUtils.isNullOrEmpty(item.getUrlRef())) {
                    HtmlRequest.execute(item.getUrlRef(), new ListenerHtmlResponse() {
                        @Override
                        public void onHtmlRequestSuccess(String response) {
                            // A success resets the shared counter, so the next URL starts with no
                            // failures.
                            retry = 0;
                            Log.i(MainFragment.class, response);
                            Document doc = Jsoup.parse(response);
                            doc.getElementsByTag("head");
                            // Only the first .infobox element on the page is kept.
                            Elements table = doc.select(".infobox");
                            if (!table.isEmpty()) {
                                // The table is wrapped in a full HTML page with its own inline
                                // style, so it can be shown offline by itself.
                                String html = "<html><head><style>table.infobox {width: 100%; margin: 5px 0 5px 10px;min-width: 294px;color: black;text-align: left;font-size: 0.88em;line-height: 1.25em;word-wrap: break-word;} a{text-decoration: none;color: #002bb8;} .geo-nondefault,.geo-multi-punct{display: none;} #coordinates {display: none !important;}</style></head>" + table.get(0).toString() + "</html>";
                                // replaceAll takes regex patterns, so the dots in ".svg.png" match
                                // any character. The chain prefixes protocol-relative src values
                                // with "https:", turns relative anchor paths into absolute site
                                // links, strips a fixed width and a border style, and renames
                                // srcset so only src remains.
                                html = html.replaceAll("src=\"", "src=\"https:").replaceAll("<a href=\"", "<a href=\"https://vi.wikipedia.org").replaceAll("style=\"width:22em\"", "").replaceAll("border: 1px solid #aaa;border-spacing: 5px;", "").replaceAll(".svg.png", ".png").replaceAll("srcset", "fff");
                                BsxDetailModel detail = new BsxDetailModel();
                                // The row id is cast to int to key the detail, and update writes
                                // over an existing detail row rather than inserting one.
                                detail.setIdBsx((int) item.getId());
                                detail.setDataOffline(html);
                                // With no detail DAO, the chain stops at this item and the
                                // database file is not copied.
                                if (mBsxDetailModelDao != null) {
                                    mBsxDetailModelDao.update(detail);
                                    Log.i(MainFragment.class, "Update done: " + item.getUrlRef());
                                    list.remove(sizeData - 1);
                                    updateDesc(list);
                                }
                            } else {
                                // A page with no .infobox is skipped so the chain goes on.
                                list.remove(sizeData - 1);
                                updateDesc(list);
                            }
                        }

                        @Override
                        public void onHtmlRequestFailure(Throwable t) {
                            Log.i(MainFragment.class, t.getMessage());
                            // The item stays in the list, so the same URL is requested again.
                            if (retry <= MAX_RETRY) {
                                updateDesc(list);
                                retry++;
                            } else {
                                Log.e(MainFragment.class, "Failure load url: " + item.getUrlRef() + " - Reason: " + t.getMessage());
                                // After too many failures the item is dropped and the chain moves
                                // on with a fresh counter.
                                list.remove(sizeData - 1);
                                updateDesc(list);
                                retry = 0;
                            }
                        }
                    });
                } else {
                    // Items with no urlRef are skipped without a request.
                    Log.i(MainFragment.class, "Updated: " + item.getUrlRef());
                    list.remove(sizeData - 1);
                    updateDesc(list);
                }
            } else {
                Log.i(MainFragment.class, "update done");
                // The end of the chain copies the database file into the app's own Downloads
                // folder on external storage.
                String from = getContext().getDatabasePath("bsx_no_encrypt.db").getPath();
                String to = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "bsx_no_encrypt.db";
                DatabaseUtils.copyFile(from, to);
            }
        } else {
            Log.i(MainFragment.class, "update done");
            String from = getContext().getDatabasePath("bsx_no_encrypt.db").getPath();
            String to = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "bsx_no_encrypt.db";
            DatabaseUtils.copyFile(from, to);
        }
    }

    /**
     * Writes the vietNam2Latin form of each dsc into DscSearch, one update per row, which is the
     * column the search filter matches; afterwards it starts updateDesc on mData.
     */
    private void updateDscSearch() {
        if (mBsxModelDao != null) {
            List<BsxModel> list = mBsxModelDao.loadAll();
            for (BsxModel item : list) {
                String s = Utils.vietNam2Latin(item.getDsc());
                item.setDscSearch(s);
                mBsxModelDao.update(item);
            }
            Log.i(MainFragment.class, "update done!");
            updateDesc(mData);
        }
    }

    @Override
    public void onClick(View v) {
        // A new lookup fragment is created for each click.
        if (v.getId() == R.id.btn_floating_action) {
                TraCuuBsxOTOFragment fragment = new TraCuuBsxOTOFragment();
                startFragment(fragment, getString(R.string.title_bsx_oto_online), true);
        }
    }

    /**
     * Expects a list prepared by addBannerAds, with an ad item at every step of
     * Config.ITEMS_PER_AD from index 0.
     */
    public void loadBannerAds(List<BsxModel> data) {
        // Load the first banner ad in the items list (subsequent ads will be loaded automatically in sequence).
        loadBannerAd(0, data);
    }

    /**
     * Loads one ad at a time and starts the next index, Config.ITEMS_PER_AD further on, only from
     * this ad's callback, whether it loaded or not; the chain ends once the index passes the
     * list's end. The item at each index must carry an AdView.
     */
    private void loadBannerAd(final int index, final List<BsxModel> data) {
        if (index >= data.size()) {
            return;
        }
        final AdView adView = data.get(index).getAdView();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The previous banner ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadBannerAd(index + Config.ITEMS_PER_AD, data);
                // An ad stays hidden unless it has loaded.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The previous banner ad failed to load. Call this method again to load
                // the next ad in the items list.
                Log.e(HomeFragment.class, "The previous banner ad failed to load. Attempting to"
                        + " load the next banner ad in the items list.");
                // A failed ad stays hidden and does not stop the ads after it.
                loadBannerAd(index + Config.ITEMS_PER_AD, data);
            }
        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
