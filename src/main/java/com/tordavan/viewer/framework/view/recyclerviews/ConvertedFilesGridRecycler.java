/*
 * Shows files for one extension in a two-column grid, with a checkbox per cell that collects
 * selected files into shareFiles, read back through getListShareFiles. Tapping a cell opens the
 * file in FileContentViewActivity when the extension was PDF at construction. Otherwise it starts
 * GlideSwipePrevActivity with the whole item list and the tapped index. PDF cells show a fixed
 * icon, while other cells have Glide load the file itself as the thumbnail. Checkbox state lives
 * in shareFiles rather than in the views, and each bind copies it back onto the recycled checkbox.
 */
package com.tordavan.viewer.framework.view.recyclerviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.common.utils.ShareUtil;
import com.tordavan.viewer.common.widget.GridRecyclerWrapper;
import com.tordavan.viewer.framework.view.activity.FileContentViewActivity;
import com.tordavan.viewer.framework.view.activity.GlideSwipePrevActivity;
import com.viewer.eps.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ConvertedFilesGridRecycler extends GridRecyclerWrapper<File> {

    public static final String TAG = ConvertedFilesGridRecycler.class.getName();
    @Inject
    FunctionUtils functionUtils;

    @Inject
    ShareUtil shareUtil;

    @Inject
    DialogUtils dialogUtils;

    @Inject
    Context context;

    @Inject
    Prefs prefs;

    public String extToMatch;
    public Activity activity;
    public boolean isPdf = false;
    public boolean intAdDisplayed = false;
    /**
     * Files the user has checked, appended in check order to a raw ArrayList created in the
     * constructor.
     */
    public List shareFiles ;
    public int pendingPosition = 0;
    public boolean adFree ;
    public boolean isLoaded;

    public List<File> getListShareFiles (){
        return shareFiles;
    }

    public ConvertedFilesGridRecycler( Activity activity, String extToMatch) {
        // The superclass gets the application instance; the activity is kept separately for
        // starting activities.
        super(ViewerApplication.getInstance());
        this.extToMatch = extToMatch;
        // isPdf is fixed here, ignoring case; setExtToMatch does not change it.
        if ("PDF".equalsIgnoreCase(extToMatch))
        {
            isPdf = true;
        }
        // Injection must come before prefs is read three lines below.
        ViewerApplication.getAppComponent().injectConvertedFilesGridRecycler(this);
        this.activity  = activity;
        shareFiles = new ArrayList();
        adFree = prefs.isFreeVersion();
        isLoaded = false;
    }

    public void setExtToMatch(String extToMatch) {
        this.extToMatch = extToMatch;
    }

    @Override
    public int gridColumns() {
        // Fixed at two columns whatever the device.
        return 2;
    }

    @Override
    public void bindGridViewHolder(RecyclerView.ViewHolder holder, final int position, final File item) {

        LogUtil.logInfo(TAG,"bindGridViewHolder() start ");
        ((FoldersHolder) holder).bindFolder(item, position);
        LogUtil.logInfo(TAG,"bindGridViewHolder() end ");
    }

    @Override
    public RecyclerView.ViewHolder getGridItemViewHolder(final int viewType) {
        // The cell is inflated without a parent, so its layout params are set by hand.
        View cell = LayoutInflater.from(context).inflate(R.layout.adapter_con_files_within_folder, null, false);
        cell.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ConvertedFilesGridRecycler.FoldersHolder(cell);
    }

    public class FoldersHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView thumbView;
        public CheckBox checkBox;
        public ImageView shareView;
        public ImageView infoView;

        public FoldersHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txtFileExtensionName);
            thumbView = itemView.findViewById(R.id.imgDoc);
            infoView = itemView.findViewById(R.id.img_info);
            checkBox = itemView.findViewById(R.id.idChk);
            shareView = itemView.findViewById(R.id.img_share);
        }

        public void bindFolder(File file, int position) {
            LogUtil.logInfo(TAG,"setData() start ");
            LogUtil.logInfo(TAG,"Folder name:" + file.getName());
            nameView.setText(file.getName());
            // findViewById returns null when the layout has no img_info view, so hiding it is
            // guarded.
            if (infoView != null) {
                infoView.setVisibility(View.GONE);
            }

            if(isPdf){
                thumbView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_pdf_default));
            }
            else {
                // Non-PDF files are handed to Glide directly as the image source.
                Glide.with(context).load(file)
                        .into(thumbView);
            }

            checkBox.setOnClickListener(view -> {
                onCheckChanged(file, view);
            });

            itemView.setOnClickListener(view -> {
                onFolderClicked(file, position, view);
            });
            // The checked state is recomputed from shareFiles on every bind, so a recycled
            // checkbox never keeps another file's state.
            if( shareFiles.contains(file)) {
                checkBox.setChecked(true);
            }else{
                checkBox.setChecked(false);
            }
            LogUtil.logInfo(TAG,"setData() end ");
        }

        /**
         * Runs on click, after the checkbox has toggled, and updates shareFiles to match.
         * ArrayList.add returns true every time, so each check logs the added event, while remove
         * reports whether the file was present.
         */
        private void onCheckChanged(File file, View view) {
            LogUtil.logInfo(TAG,"start");
            boolean isAdded;
            if (checkBox.isChecked()) {
                isAdded =  shareFiles.add(file);
                if (isAdded) {
                    LogAnalyticsEvents.trackSanitized("CheckBoxFileAdded");
                }
                LogUtil.logInfo(TAG,"isAdded:" + isAdded);
            } else {
                boolean isRemoved = shareFiles.remove(file);
                if (isRemoved) {
                    LogAnalyticsEvents.trackSanitized("CheckBoxFileRemoved");
                }
                LogUtil.logInfo(TAG,"isRemoved: " + isRemoved);
            }
            String path = file.getAbsolutePath();
            LogUtil.logInfo(TAG,"end");
        }

        public final void onFolderClicked(File file, int pos, View v) {

            // PDF mode opens only the tapped file; other modes give the viewer the full list plus
            // the tapped index.
            if(isPdf){
                openFile(file);
            }
            else {
                Intent i = new Intent(activity, GlideSwipePrevActivity.class);
                Bundle args = new Bundle();
                // The cast needs getItems() to return a list that implements Serializable, such as
                // ArrayList. pos indexes that list directly, since no extra cells are inserted in
                // this adapter.
                args.putSerializable("listFileObj", (Serializable) getItems());
                args.putInt("index", pos);
                i.putExtras(args);
                activity.startActivity(i);
            }

        }
    }

    public final void openFile (File file) {

        // File is Serializable, so it travels to the viewer as an intent extra.
        Intent intentViewFile = new Intent(activity, FileContentViewActivity.class);
        intentViewFile.putExtra("fileObject", file);
        intentViewFile.putExtra("isComingOnClickMyPdf", true);
        activity.startActivity(intentViewFile);
    }

    @Override
    public int getItemCount() {
        // The count is the superclass count unchanged, with no extra cells.
        int count = super.getItemCount();
        LogUtil.logInfo(TAG, "count: " + count);
        return count;
    }

    public void setIntAdDisplayed(boolean b) {
        intAdDisplayed= false;
    }
}
