/*
 * Keeps a reference to the host activity and forwards navigation and title calls to it. Each call
 * goes through only when Utils.isActivityAvailable accepts that activity.
 */
package com.t2.tcbsx.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.t2.tcbsx.utils.Utils;

public abstract class BaseFragment extends Fragment {

    protected BaseActivity mActivity;

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException if the host is not a BaseActivity; the field is set
        // before super.onAttach runs.
        this.mActivity = (BaseActivity) context;
        super.onAttach(context);
    }

    protected final void startFragment(Fragment fragment, String name) {
        // When the check fails the call is silently dropped, as in every helper below.
        if (Utils.isActivityAvailable(mActivity))
        mActivity.startFragment(fragment, name);
    }

    protected final void startFragment(Fragment fragment, String name, boolean withArrowBack) {
        if (Utils.isActivityAvailable(mActivity))
        mActivity.startFragment(fragment, name, withArrowBack);
    }

    protected final void addFragment(Fragment fragment, String name, boolean withArrowBack) {
        if (Utils.isActivityAvailable(mActivity))
            mActivity.addFragment(fragment, name, withArrowBack);
    }

    protected final void addFragment(Fragment fragment, String name) {
        if (Utils.isActivityAvailable(mActivity))
            mActivity.addFragment(fragment, name);
    }

    protected final void setTitleActionBar(String title, boolean isShowArrowBack) {
        if (Utils.isActivityAvailable(mActivity))
            mActivity.setTitleActionBar(title, isShowArrowBack);
    }
}
