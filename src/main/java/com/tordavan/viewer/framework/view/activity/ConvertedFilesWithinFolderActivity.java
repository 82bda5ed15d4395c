package com.tordavan.viewer.framework.view.activity;

import android.os.Bundle;
import android.view.View;

import com.tordavan.viewer.framework.view.fragments.MyFilesFragment;
import com.viewer.eps.R;

import java.io.File;

/**
 * Hosts MyFilesFragment for one folder of converted files and hands it the same extras the
 * activity was started with.
 */
public class ConvertedFilesWithinFolderActivity extends BaseActivityNew {

    @Override
    public int getLayoutId() {
        return R.layout.layout_frame;
    }

    @Override
    public void initViews(View v) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getSerializable("fileObject") instanceof File) {
            initToolBar(((File) bundle.getSerializable("fileObject")).getName());
        }
        MyFilesFragment fragment = new MyFilesFragment();
        fragment.setArguments(bundle);
        fragmentManagerUtil.loadFragment(R.id.content_layout, fragment, MyFilesFragment.TAG, false);
    }
}
