/*
 * initViews injects its own fields, titles the toolbar with the file name minus its extension when
 * the extras yield a file, and loads FileContentViewFragment with those same extras, without a
 * back stack.
 */
package com.tordavan.viewer.framework.view.activity;

import android.os.Bundle;
import android.view.View;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.conUtil.ConvertOptionsUtil;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FileUtils;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;
import com.tordavan.viewer.framework.view.fragments.FileContentViewFragment;
import com.viewer.eps.R;

import java.io.File;

import javax.inject.Inject;

/**
 * Hosts FileContentViewFragment, which shows the pages of a converted PDF, and hands it the
 * extras the activity was started with.
 */
public class FileContentViewActivity extends BaseActivityNew {

    @Inject
    ConvertOptionsUtil convertOptionsUtil;
    @Inject
    DialogUtils dialogUtils;
    @Inject
    AdmobInterstitialAdsUtil admobIntAdsUtil;
    @Inject
    InAppPurchaseHelper inAppPurchaseHelper;

    @Override
    public int getLayoutId() {
        return R.layout.layout_frame;
    }

    @Override
    public void initViews(View v) {
        // The base class's injection fills only BaseActivityNew's members, so this subclass
        // injection is needed for the four fields declared here.
        ViewerApplication.getAppComponent().injectFileContentViewActivity(this);
        Bundle bundle = getIntent().getExtras();
        File file = FileUtils.getFileFromBundle(bundle);
        // With no file the toolbar is not set up, but the fragment still loads, with a bundle that
        // may be null.
        if (file != null) {
            initToolBar(FileUtils.getFileNameWithoutExtension(file));
        }
        FileContentViewFragment fragment = new FileContentViewFragment();
        fragment.setArguments(bundle);
        fragmentManagerUtil.loadFragment(R.id.content_layout, fragment, FileContentViewFragment.TAG, false);
    }
}
