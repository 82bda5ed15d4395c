/*
 * Hosts ConRootExtFragment for converted files, passing it the same intent extras the activity
 * received. The extras decide the toolbar title, a fixed title for the root, otherwise one built
 * from the folder path's file name, and whether an interstitial ad may show when the activity
 * opens.
 */
package com.tordavan.viewer.common.conUtil;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.tordavan.viewer.framework.view.fragments.ConRootExtFragment;
import com.viewer.eps.R;

public class ConvertedRootExtActivity extends BaseActivityNew {
    public boolean fromNavMenu;

    @Override
    public void initViews(View view) {
        ViewerApplication.getAppComponent().injectBaseActivityNew(this);
        Bundle bundle = getIntent().getExtras();
        // Both flags default to false when their extras are absent.
        boolean isLoadRoot = bundle.getBoolean("IS_LOAD_ROOT_FOL", false);
        fromNavMenu = bundle.getBoolean("IS_FROM_NAV_MENU", false);
        // Opening from the navigation menu turns off the ad for this activity's opening.
        if (fromNavMenu) {
            this.isShowIntAdOnThisActOpen = false;
        }
        if (isLoadRoot) {
            initToolBar(getString(R.string.conFiles));
        } else {
            // An empty default path gives the title an empty file name instead of failing.
            String title = bundle.getString("ROOT_FOLDER_PATH", "");
            title = getString(R.string.conExtFile, ConFileUtil.getFileName(title));
            initToolBar(title);
        }

        loadRootFragment();
    }

    public final void loadRootFragment() {
        Fragment frag = new ConRootExtFragment();
        Bundle bundle = getIntent().getExtras();
        // The fragment gets the activity's whole extras bundle as its arguments.
        frag.setArguments(bundle);
        fragmentManagerUtil.loadFragment(R.id.content_layout, frag, ConRootExtFragment.TAG, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_frame;
    }
}
