/*
 * Home screen that shows the MainAdapter menu in a two-column grid with 5-unit spacing on all
 * edges. The fragment listens for menu taps itself. A tap on the first item opens the motorbike
 * plate lookup, and every tapped position is logged.
 */
package com.t2.tcbsx.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.t2.tcbsx.MainActivity;
import com.t2.tcbsx.R;
import com.t2.tcbsx.base.BaseFragment;
import com.t2.tcbsx.common.view.SpaceItemDecoration;
import com.t2.tcbsx.motobike.LookupLicensePlateFragment;
import com.t2.tcbsx.utils.Log;
import com.t2.tcbsx.view.MainAdapter;

public class HomeFragment extends BaseFragment implements MainAdapter.ListenerClickMainMenuItem {

    private RecyclerView mRecyclerView;
    private MainAdapter mMainAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null root, the parent's layout params are not applied to the inflated root view.
        View view = inflater.inflate(R.layout.home_fragment, null, false);

        mMainAdapter = new MainAdapter(mActivity);
        mMainAdapter.setListenerClickMainMenuItem(this);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2, 5, true,0));
        mRecyclerView.setAdapter(mMainAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume rather than once, so the title is applied again whenever this screen
        // becomes active.
        setTitleActionBar(getString(R.string.main_title), false);
    }

    @Override
    public void onClickMainMenuItem(int position) {
        if (position == 0) {
            startFragment(new LookupLicensePlateFragment(), "Tra cứu biển số xe máy", true);
        }

        Log.i(MainActivity.class, "position: " + position);
    }
}
