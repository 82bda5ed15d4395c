/*
 * Hosts FileToImgConFragment in a single frame layout and hands it the launch extras that name the
 * file to convert and the target extension.
 */
package com.tordavan.viewer.framework.view.activity;

import android.os.Bundle;
import android.view.View;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.utils.FileUtils;
import com.tordavan.viewer.framework.view.fragments.FileToImgConFragment;
import com.viewer.eps.R;

import java.io.File;

public class FileToImgConActivity extends BaseActivityNew {


    public File fileToConvert;
    public String extToConvertIn;
    public FileToImgConFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.layout_frame;
    }

    @Override
    public void initViews(View v) {
        ViewerApplication.getAppComponent().injectBaseActivityNew(this);
        // Opening this screen turns isShowIntAdOnThisActOpen off.
        isShowIntAdOnThisActOpen = false;
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            fileToConvert = (File) bundle.getSerializable("fileObject");
            // The toolbar title is set only when the extras carry a file, and it drops the
            // extension, so report.eps shows as report.
            if(fileToConvert!=null) {
                initToolBar(FileUtils.getFileNameWithoutExtension(fileToConvert));
            }
            extToConvertIn = bundle.getString("extToConvertIn");
        }
        fragment = new FileToImgConFragment();
        // The fragment gets the same bundle, which may be null, and reads fileObject and
        // extToConvertIn from it itself.
        fragment.setArguments(bundle);
        fragmentManagerUtil.loadFragment(R.id.content_layout, fragment,FileToImgConFragment.TAG,false);
    }

}
