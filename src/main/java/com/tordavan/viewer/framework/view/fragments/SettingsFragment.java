/*
 * Fragment that shows the fragment_all_doc layout and does no view setup in initViews.
 */
package com.tordavan.viewer.framework.view.fragments;

import android.view.View;

import com.viewer.eps.R;

public class SettingsFragment extends BaseFragment {

    @Override
    public int intializeLayoutId() {
        return R.layout.fragment_all_doc;
    }

    @Override
    public void initViews(View view) {

    }
}
