package com.tordavan.viewer.framework.view.fragments;

import android.view.View;

import com.viewer.eps.R;

/**
 * Shows fragment_all_doc and binds no views.
 */
public class FavouritesDocFragment extends BaseFragment {

    @Override
    public int intializeLayoutId() {
        return R.layout.fragment_all_doc;
    }


    @Override
    public void initViews(View view) {

    }

}
