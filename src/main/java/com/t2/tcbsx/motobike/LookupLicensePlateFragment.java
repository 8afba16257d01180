/*
 * Inflates a fixed layout as this fragment's view and, on every resume, sets the action bar title
 * with its second flag set to true.
 */
package com.t2.tcbsx.motobike;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.t2.tcbsx.R;
import com.t2.tcbsx.base.BaseFragment;

public class LookupLicensePlateFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the layout is inflated without container layout parameters, so the
        // root element's layout_* attributes from the XML are not applied.
        return inflater.inflate(R.layout.lookup_license_plate_fragment, null, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set on each resume rather than once at creation, so the title is reapplied whenever this
        // fragment becomes active again.
        setTitleActionBar("Tra cứu biển số xe máy", true);
    }

}
