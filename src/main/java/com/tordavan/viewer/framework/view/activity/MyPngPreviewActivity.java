/*
 * Full-screen preview of a single PNG. Glide loads it into a zoomable TouchImageView that is built
 * in code and added to a container. The file path comes from the intent data URI and the share
 * name from the extras, and onClick shares that file. It also shows a rotation hint on the first
 * two opens and records the first real orientation change, using a rotated flag in preferences
 * that both initViews and onConfigurationChanged read.
 */
package com.tordavan.viewer.framework.view.activity;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.constants.AnalyticsConstants;
import com.tordavan.viewer.common.utils.FATracker;
import com.tordavan.viewer.common.utils.IsShowAdUtil;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.common.utils.ShareUtil;
import com.tordavan.viewer.common.utils.Toast.ToastUtility;
import com.tordavan.viewer.common.utils.ViewerUtils;
import com.tordavan.viewer.framework.helper.views.TouchImageView;
import com.viewer.eps.R;

import java.io.File;

import javax.inject.Inject;

public class MyPngPreviewActivity extends BaseActivityNew {


    public static final String TAG = MyPngPreviewActivity.class.getName();
    public File file;
    public LinearLayout imageContainer;
    public TouchImageView imageView;
    public String docName;
    /**
     * Orientation captured when the views are set up, compared with the current one on each
     * configuration change.
     */
    public int deviceOrientation;
    /**
     * Read from the extras; when it is false, isShowIntAdOnThisActOpen is forced off.
     */
    public boolean isComingFromLocate = false;
    @Inject
    ShareUtil shareUtil;

    @Inject
    IsShowAdUtil isShowAdUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_png_preview;
    }

    public final void loadImage(Uri uri) {

        // Loads through the application context, so the request is not tied to this activity's
        // lifecycle, and sizes the bitmap to the image view's current width and height.
        Glide.with(ViewerApplication.getInstance())
                .asBitmap()
                .load(file)
                .apply(new RequestOptions()
                        .override(imageView.getWidth(), imageView.getHeight()))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        LogUtil.logInfo(TAG, "setData1() resource ready ");
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared( @Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failure is only logged and the view stays empty.
                        super.onLoadFailed(errorDrawable);
                        LogUtil.logInfo(TAG, "setData1() resource failed ");
                    }
                });
    }



    @Override
    public void initViews(View v) {
        deviceOrientation = getDeviceOrientation();
        FATracker.logEvent(AnalyticsConstants.ActivityLaunched.MYPNG_PREVIEW);
        ViewerApplication.getAppComponent().injectMyPngPreviewActivity(this);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            isComingFromLocate = bundle.getBoolean("isComingFromLocate", false);
        }
        if (!isComingFromLocate) {
            isShowIntAdOnThisActOpen = false;
        }


        // Opens are counted only while the rotated flag is clear; once onConfigurationChanged sets
        // it, the hint is skipped.
        if (!mPrefs.isDeviceRotated()) {
            mPrefs.setDeviceRotated(false);
            int preOpenCount = mPrefs.getMyPngPreviewOpenCount();
            preOpenCount = preOpenCount + 1;
            mPrefs.setMyPngPreviewOpenCount(preOpenCount);
            // The count is raised before the check, so the first open stores 1 and the second
            // stores 2, and both show the hint; the third stores 3 and does not.
            if (preOpenCount < 3) {
                ViewerUtils.showSnackbar(MyPngPreviewActivity.this, getString(R.string.screenRotationSupported), null, null, 8000);
            }
        }

        imageContainer = findViewById(R.id.linImage);
        imageView = new TouchImageView(imageContainer.getContext());
        imageView.setMaxZoom(5);
        imageView.setBackgroundColor(getResources().getColor(R.color.white));
        imageContainer.addView(imageView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


        Uri uri = getIntent().getData();
        // file stays null when there is no data URI or its path is empty.
        if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
            file = new File(uri.getPath());
        }
        if (bundle != null) {
            docName = bundle.getString("docName");
        }
        loadImage(uri);
    }

    public void onClick(View v) {
        FATracker.logEvent("SharePNGFromPreviewActivity");
        // Precondition: file must have been set from the intent data, since its absolute path is
        // read here.
        shareUtil.shareFile(docName, file, file.getAbsolutePath(), MyPngPreviewActivity.this, null);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Records the first rotation away from the starting orientation once, setting the flag and
        // logging it; while the flag stays set, later changes are skipped.
        if (!mPrefs.isDeviceRotated()) {
            if (deviceOrientation != getDeviceOrientation()) {
                mPrefs.setDeviceRotated(true);
                LogAnalyticsEvents.logDeviceRotated(TAG);
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        // Cancels any toast still showing so that it does not outlive the screen.
        ToastUtility.cancelToast();
        super.onDestroy();
    }


}
