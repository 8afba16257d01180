/*
 * Launcher activity that inflates activity_main and, on a first start only, puts the plate list
 * (MainFragment) under the main title into the container it names through getContainLayout().
 */
package com.t2.tcbsx;

import android.os.Bundle;

import com.t2.tcbsx.base.BaseActivity;
import com.t2.tcbsx.home.MainFragment;

/**
 * Launcher activity: the BaseActivity shell with the plate list as its first screen.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            startFragment(new MainFragment(), getString(R.string.main_title));
        }
    }

    @Override
    public int getContainLayout() {
        return R.id.contain_layout;
    }
}
