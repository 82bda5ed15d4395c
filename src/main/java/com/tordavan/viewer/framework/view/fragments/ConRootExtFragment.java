package com.tordavan.viewer.framework.view.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.conUtil.ConvertFileToImageUtil;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.OpenActivityUtil;
import com.tordavan.viewer.framework.view.activity.ConvertedFilesWithinFolderActivity;
import com.viewer.eps.R;

import java.io.File;

/**
 * Entry screen that opens the converted-files folder for one output format per icon.
 */
public class ConRootExtFragment extends BaseFragment {

    public static final String TAG = "ConRootExtFragment";
    public ImageView ivPdf, ivJpg, ivWebp, ivPng;


    @Override
    public int intializeLayoutId() {
        return R.layout.frag_con_files_new;
    }

    @Override
    public void initViews(View view) {
        // Runs inside BaseFragment.onCreateView after the base injection, so this adds this type's
        // own bindings.
        ViewerApplication.getAppComponent().injectConRootExtFragment(this);
        ivPng = (ImageView) view.findViewById(R.id.idPng);
        ivJpg = (ImageView) view.findViewById(R.id.idJpg);
        ivWebp = (ImageView) view.findViewById(R.id.idWebp);
        ivPdf = view.findViewById(R.id.idPdf);

        bindConvertClick(ivPdf, "PDF");
        bindConvertClick(ivJpg, "JPG");
        bindConvertClick(ivWebp, "WEBP");
        bindConvertClick(ivPng, "PNG");
    }


    /**
     * The tag is both the folder key for getDestRootPath and the extension filter passed on; only
     * "PDF" also sets isComingOnClickMyPdf.
     */
    public final void bindConvertClick(View target, String ext) {
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.getId();
                // The same analytics name is logged for every format, so clicks cannot be told
                // apart by this event.
                LogAnalyticsEvents.logBtnClicked("ConPdf");
                Bundle bundle = new Bundle();
                String rootPath = ConvertFileToImageUtil.getDestRootPath(ext);
                bundle.putSerializable("fileObject", new File(rootPath));
                bundle.putString("extToMatch", ext);
                if (ext.equalsIgnoreCase("PDF")) {
                    bundle.putBoolean("isComingOnClickMyPdf", true);
                }
                OpenActivityUtil.openActivity(mActivity, ConvertedFilesWithinFolderActivity.class, bundle);
            }
        });
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

    }
}
