/*
 * Shows a file's name, size, last-modified time and absolute path in an inflated layout, with
 * share and delete buttons. Each constructor injects dependencies and then inflates the layout, so
 * bindFileInfo has to be called afterwards to fill the views. bindFileInfo records which activity
 * hosts the view and whether scoped storage applies. Those flags later pick the analytics event
 * names and the delete route. A delete tap opens a yes/no dialog whose yes branch runs deleteFile,
 * and deleteFile either hands the file to the recycle utility or deletes it directly and reports
 * back through the sheet callback.
 */
package com.tordavan.viewer.framework.helper.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.modals.MessageEvent;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.DateTimeUtils;
import com.tordavan.viewer.common.utils.DelRecycleUtil;
import com.tordavan.viewer.common.utils.FATracker;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.common.utils.ShareUtil;
import com.tordavan.viewer.common.utils.ViewerUtils;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.tordavan.viewer.framework.view.activity.MainActivity;
import com.tordavan.viewer.framework.view.activity.MyPngsActivity;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;
import com.google.android.gms.ads.AdRequest;
import com.viewer.eps.R;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class FileInfoView extends FrameLayout {

    @Inject
    Prefs prefs;

    @Inject
    AdRequest adRequest;

    @Inject
    FunctionUtils functionUtils;

    @Inject
    ShareUtil shareUtil;

    @Inject
    RemoteConfig remoteConfig;

    /**
     * Used only by the recycle route of deleteFile.
     */
    @Inject
    DelRecycleUtil delRecycleUtil;

    @Inject
    StorageChangesUtil storageChangesUtil;

    /**
     * Set again on every bindFileInfo call; when true, deletes skip the recycle route even when
     * the host is MainActivity.
     */
    public boolean storageRestricted;
    /**
     * Set only in bindFileInfo. If the activity is null or of another type, both flags stay false,
     * which selects the PDF analytics branch.
     */
    public boolean fromMainActivity;
    public boolean fromMyPngsActivity;
    public FileInfoView(Context context) {
        super(context);
        initView();
    }

    public void bindFileInfo(BaseActivityNew activity, File file, boolean toShare, final ViewerBottomSheet.IBottomSheet iBottomSheet) {

        // A null file returns before any view is touched and before the banner pause event is
        // posted.
        if (file == null) {
            LogUtil.logError("tag", "return");
            return;
        }

        if (activity != null) {
            if (activity instanceof MainActivity) {
                fromMainActivity = true;
            } else if (activity instanceof MyPngsActivity) {
                fromMyPngsActivity = true;
            }
        }

        storageRestricted = storageChangesUtil.isScopedStorage();

        // Paired with the resumeBannerAd event that ViewerBottomSheet posts from onDetach.
        EventBus.getDefault().post(new MessageEvent("pauseBannerAd"));

        TextView txtFileName = findViewById(R.id.txt_file_name);
        TextView txtSize = findViewById(R.id.txt_size);
        TextView txtLastModified = findViewById(R.id.txt_last_modified);
        TextView txtLocation = findViewById(R.id.txt_location);


        ImageView imgShare = findViewById(R.id.img_share);
        ImageView imgDelete = findViewById(R.id.img_delete);

        // Only the share icon depends on toShare; the delete icon stays visible.
        imgShare.setVisibility(toShare ? VISIBLE : GONE);

        LinearLayout linAd = findViewById(R.id.linAd);
        linAd.setVisibility(GONE);

        // Read once at bind time. The share listener gets the name and path captured here, while
        // the delete listener uses the File itself.
        final long lastModified = file.lastModified();
        final String fileName = file.getName();
        final long size = file.length();
        final String location = file.getAbsolutePath();

        txtFileName.setText(fileName);
        txtSize.setText(ViewerUtils.formatFileSize(size));
        // The pattern gives an abbreviated weekday, a year-month-day date and a 24-hour time with
        // seconds.
        txtLastModified.setText(DateTimeUtils.formatTimestamp("EEE, yyyy-MM-dd HH:mm:ss", lastModified));
        txtLocation.setText(location);

        imgDelete.setOnClickListener((view) -> {
            onDeleteClicked(activity, file, iBottomSheet, view);
        });

        imgShare.setOnClickListener((view) -> {
            onShareClicked(fileName, file, location, activity, iBottomSheet, view);
        });

    }

    //event methods
    public final void onDeleteClicked(BaseActivityNew activity, File file, final ViewerBottomSheet.IBottomSheet iBottomSheet, View view) {

        // Only a MainActivity host asks for the recycle route; the other two hosts delete
        // directly.
        boolean delRecycle = false;

        if (fromMainActivity) {
            FATracker.logEvent("infoWindowDeleteButtonUsedForEPS");
            delRecycle = true;
        } else if (fromMyPngsActivity) {
            FATracker.logEvent("infoWindowDeleteButtonUsedForPNG");
        } else {
            FATracker.logEvent("infoWindowDeleteButtonUsedForPDF");
        }

        // The dialog lambda needs an effectively final copy of the flag chosen above.
        final boolean finalDelRecycle = delRecycle;

        functionUtils.buildAlertDialog(activity, null, getContext().getString(R.string.delete_file_prompt),
                getContext().getString(R.string.yes), () -> {
                    deleteFile(finalDelRecycle, file, iBottomSheet);
                }, getContext().getString(R.string.no), () -> {
                    trackDeleteCancelled();
                }, null, null);

        // The sheet is dismissed as soon as the dialog is built, so deleteFile runs later from the
        // dialog's yes callback, after the sheet has closed.
        if (iBottomSheet != null)
            iBottomSheet.onDismiss();
    }

    public final void onShareClicked(String fileName, File file, String location, BaseActivityNew activity,
                                final ViewerBottomSheet.IBottomSheet iBottomSheet, View view) {
        trackShareClicked();
        shareUtil.shareFile(fileName, file, location, activity, iBottomSheet);
    }

    //helper methods
    public final void initView() {
        // Injection runs before inflation, so the fields are set by the time bindFileInfo is
        // called. All three constructors go through this method.
        ViewerApplication.getAppComponent().injectFileInfoView(this);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_file_info, this, true);

    }

    public final void deleteFile(boolean delRecycle, final File file, final ViewerBottomSheet.IBottomSheet iBottomSheet) {

        // For example, a MainActivity host on non-scoped storage goes to delRecycleUtil with true.
        // A MainActivity host on scoped storage, or any other host, falls through to File.delete.
        if (delRecycle && !storageRestricted) {

            delRecycleUtil.deleteFile(file, true);

        } else {
            // When delete returns false, nothing further happens: no toast, no analytics event and
            // no callback.
            if (file.delete()) {
                FATracker.logEvent("DeleteFileConfirmationDialogYesClicked");
                ViewerUtils.showToast(getContext(), getContext().getString(R.string.file_delete_successfully));
                if (iBottomSheet != null)
                    iBottomSheet.onFileDeleted(file);
            }
        }
    }

    public final void trackShareClicked() {
        if (fromMainActivity) {
            FATracker.logEvent("infoWindowShareButtonUsedForPSD");
        } else if (fromMyPngsActivity) {
            FATracker.logEvent("infoWindowShareButtonUsedForPNG");
        } else {
            FATracker.logEvent("infoWindowShareButtonUsedForPDF");
        }
    }

    /**
     * Static because it reads no instance state.
     */
    public static void trackDeleteCancelled() {
        FATracker.logEvent("DeleteFileConfirmationDialogNoClicked");
    }

    public FileInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public FileInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


}
