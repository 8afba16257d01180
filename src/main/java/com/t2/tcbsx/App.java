/*
 * Installs multidex while the base context is attached, then at startup calls
 * DatabaseUtils.copyDataBase with the file name that initDatabase opens, builds one greenDAO
 * session over that file and starts the Mobile Ads SDK. The session sits in a static field that
 * getDaoSession returns, so it is null until onCreate has run.
 */
package com.t2.tcbsx;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.t2.tcbsx.home.MainFragment;
import com.t2.tcbsx.model.DaoMaster;
import com.t2.tcbsx.model.DaoSession;
import com.t2.tcbsx.utils.DatabaseUtils;
import com.t2.tcbsx.utils.Log;

import org.greenrobot.greendao.database.Database;

public class App extends MultiDexApplication {
    private static DaoSession mDaoSession;
    public static int numShowInterstitialAd;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before initDatabase so the helper opens whatever this call put under that name.
        DatabaseUtils.copyDataBase("bsx_dencrypt.db", this);
        initDatabase();
        MobileAds.initialize(this);
    }

    private void initDatabase() {
        if (mDaoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "bsx_dencrypt.db") {
                @Override
                public void onCreate(Database db) {
                    // Passing true makes table creation skip tables that already exist.
                    DaoMaster.createAllTables(db, true);
                }
            };
            Database db = helper.getReadableDb();
            DaoMaster daoMaster = new DaoMaster(db);
            mDaoSession = daoMaster.newSession();
            Log.i(MainFragment.class,"done init database");
        }
    }

    public static DaoSession getDaoSession() {
        return mDaoSession;
    }
}
