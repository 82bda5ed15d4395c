/*
 * Hosts the file-conversion screen. It resets four boolean preferences, titles the toolbar with
 * the name of the file passed in the intent extras, and adds a FileConverterFragment that receives
 * the same extras.
 */
package com.tordavan.viewer.framework.newflow;

import android.view.View;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.utils.FileUtils;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.viewer.eps.R;

public class FileConverterActivity extends BaseActivityNew {

    FileConverterFragment fileConverterFragment;

    @Override
    public int getLayoutId() {
        return R.layout.layout_frame;
    }

    @Override
    public void initViews(View view) {
        ViewerApplication.getAppComponent().injectFileConverterActivity(this);
        //clear prefs
        mPrefs.setBooleanPref("isShareDialogVisible",false);
        mPrefs.setBooleanPref("isOpenNextAckCalled",false);
        mPrefs.setBooleanPref("openFileChooserUsed",false);
        mPrefs.setBooleanPref("isIntAdVisible",false);

        initToolBar(FileUtils.getFileFromBundle(getIntent().getExtras()).getName());
        fileConverterFragment = new FileConverterFragment();
        fileConverterFragment.setArguments(getIntent().getExtras());
        fragmentManagerUtil.addFragment(R.id.content_layout,fileConverterFragment, FileConverterFragment.TAG,false);
    }

    @Override
    public void onBackPressed() {
        // While the fragment reports an API call in progress, back opens a dialog asking whether
        // to abort instead of closing the screen.
        if (fileConverterFragment.isApiInProgress()){
            fileConverterFragment.showConDialogToAbortProcess();
        }else
            super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Banner ads are released before the activity's own teardown runs.
        fbAdsUtil.destroyBanners();
        super.onDestroy();
    }
}
