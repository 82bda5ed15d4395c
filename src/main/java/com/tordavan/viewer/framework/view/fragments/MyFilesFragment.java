/*
 * Lists the regular files of one folder, passed in the arguments, as a searchable grid, and lets
 * the user share, copy to shared storage or delete the selection. initViews injects dependencies,
 * registers with EventBus, reads the arguments and posts loadFiles then showFiles to the handler's
 * looper. showFiles builds the recycler once, wires SearchUtil to it and may show an interstitial
 * ad. Copy, delete and select-all first read the recycler's selection list into selectedFiles,
 * which the later steps then use. A copy runs either through the permission-checked copier or,
 * under scoped storage on Android Q and newer, through an RxJava subscription whose Disposable is
 * released in onDestroy.
 */
package com.tordavan.viewer.framework.view.fragments;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.modals.MessageEvent;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.Utility;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.common.utils.SaveToExtStorageUtils;
import com.tordavan.viewer.common.utils.SearchUtil;
import com.tordavan.viewer.common.utils.ShareUtil;
import com.tordavan.viewer.framework.view.recyclerviews.ConvertedFilesGridRecycler;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;
import com.viewer.eps.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFilesFragment extends BaseFragment {

    public static final String TAG = "MyFilesFragment";

    /**
     * Folder whose files are listed. It is set only when the "fileObject" argument is a File;
     * otherwise nothing is loaded and the layout stays as inflated.
     */
    public File folder;

    ConvertedFilesGridRecycler filesRecycler;

    LinearLayout contentLayout;

    LinearLayout noFileLayout;

    TextView emptyTextView;

    LinearLayout noSearchResultLayout;

    /**
     * Regular files found in folder by loadFiles. It is null until a load runs, and an empty list
     * when the folder could not be listed.
     */
    List files;

    /**
     * Holds the list returned by getListShareFiles, refreshed at the start of copy, delete and
     * select-all. copySelectedFiles relies on it already being set.
     */
    List selectedFiles;

    LinearLayout shareLayout;

    Button shareButton;

    Button copyButton;

    public String folderName;

    /**
     * Extension passed to the recycler and used in the empty-state text. It is "PNG" unless the
     * "extToMatch" argument overrides it.
     */
    String extToMatch = "PNG";

    View rootView;

    SearchView searchView;

    SearchUtil searchUtil;

    /**
     * Set from the "isFromLocateBtn" argument. When true, maybeShowInterstitialAd returns without
     * showing or logging anything.
     */
    boolean fromLocateButton;
    boolean showAdOnAck;

    /**
     * Toggle state for toggleSelectAll, which is the only place it changes.
     */
    boolean allSelected;

    @Inject ShareUtil shareUtil;

    /**
     * Read once in initViews from storageChangesUtil; it picks the copy route in
     * copySelectedFiles.
     */
    boolean scopedStorage;

    /**
     * Subscription of a running scoped-storage copy, kept so onDestroy can dispose it.
     */
    Disposable copyDisposable;

    @Inject StorageChangesUtil storageChangesUtil;

    @Inject AdmobInterstitialAdsUtil admobAdsUtil;

    /**
     * Created in initViews on that thread's Looper and used to defer the initial load.
     */
    Handler handler;

    @Override
    public int intializeLayoutId() {
        return R.layout.frag_match_files_with_share;
    }

    @Override
    public void initViews(View view) {

        // Injection has to come first, because storageChangesUtil is read a few lines below.
        ViewerApplication.getAppComponent().injectMyFilesFragment(this);

        searchView = view.findViewById(R.id.idSearchView);

        contentLayout = view.findViewById(R.id.grid_content_detail);

        noFileLayout = view.findViewById(R.id.idLinNoFileWithinCategory);

        emptyTextView = view.findViewById(R.id.txtNoFileWithinFolder);

        noSearchResultLayout = view.findViewById(R.id.idLinNoSearchResult);

        // SearchUtil gets the content layout here, but receives the file list and recycler only
        // later, in showFiles.
        searchUtil = new SearchUtil(contentLayout);

        rootView = view;

        // Paired with the unregister call in onDestroy; from here on, onEvent receives
        // MessageEvent posts.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();

        handler = new Handler();

        scopedStorage = storageChangesUtil.isScopedStorage();

        // setupButtons looks views up through rootView, so it must run after rootView is assigned.
        setupButtons();

        if (bundle != null) {

            Serializable obj = bundle.getSerializable("fileObject");

            if (obj instanceof File) {

                this.folder = (File) obj;

                // Missing keys fall back to their defaults; for example, an absent "extToMatch"
                // keeps "PNG".
                this.extToMatch = bundle.getString("extToMatch", "PNG");

                this.fromLocateButton = bundle.getBoolean("isFromLocateBtn", false);

                this.showAdOnAck = bundle.getBoolean("isShowIntOnAck", false);

                // A zero delay still queues the work, so it runs after initViews returns. Progress
                // is shown, files are listed and then displayed, in that order, within one message
                // on the handler's thread.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        showProgressLayout();

                        loadFiles();

                        showFiles();

                    }

                }, 0);

            }

        }
    }

    /**
     * Finds the share row and its two buttons in rootView and routes their clicks to onShareClick
     * and onCopyClick, after logging each click for analytics.
     */
    private void setupButtons() {

        shareButton = rootView.findViewById(R.id.btnShare);

        shareButton.setText(R.string.share);

        shareLayout = rootView.findViewById(R.id.linShare);

        copyButton = rootView.findViewById(R.id.btnCopy);

        copyButton.setVisibility(View.VISIBLE);

        copyButton.setOnClickListener(v -> {

            onCopyClick(v);

        });

        shareButton.setOnClickListener(v -> {

            onShareClick(v);

        });
    }

    void onShareClick(View v) {

        LogAnalyticsEvents.logBtnClicked("MyFileFragShare");

        shareFiles();

    }

    void onCopyClick(View v) {

        LogAnalyticsEvents.logBtnClicked("MyFileFragCopy");

        copyWithConfirmation();

    }

    /**
     * Rebuilds files from a single, non-recursive listing of folder, keeping only regular files,
     * so subfolders never appear. When listFiles returns null (not a directory, or an I/O error),
     * files stays an empty list and showFiles falls back to the empty view.
     */
    private void loadFiles() {

        if (this.folder != null) {

            this.files = new ArrayList();

            File[] filesInFolder = this.folder.listFiles();

            if (filesInFolder == null) {
                return;
            }

            for (File file : filesInFolder) {

                Utility.getFileExtension(file.getName());

                if (file.isFile()) {
                    this.files.add(file);

                }
            }
        }
    }

    /**
     * Shows the grid when at least one file was loaded, and the empty state otherwise. It then
     * hides the progress layout, stores the count under "fileCountOnScreen" and passes it to the
     * ad check. The recycler is created and added to contentLayout only on the first call with
     * files; later calls just replace its items and rerun SearchUtil.initialize.
     */
    private void showFiles() {

        int fileCount = 0;

        if (this.files != null && this.files.size() > 0) {

            fileCount = files.size();

            if (filesRecycler == null) {
                filesRecycler = new ConvertedFilesGridRecycler(mActivity, extToMatch);
                // -1 for both sizes is MATCH_PARENT for width and height.
                contentLayout.addView(filesRecycler, -1, -1);
            }
            filesRecycler.setItems(files);
            searchUtil.initialize(searchView, getString(R.string.typeFileName), files, filesRecycler, SearchUtil.SearchType.MATCHING_FILES, noSearchResultLayout);

            contentLayout.setVisibility(View.VISIBLE);

        } else {

            showNoFileView();

        }

        hideProgressLayout();

        pref.setIntPref("fileCountOnScreen", fileCount);

        maybeShowInterstitialAd(fileCount);

    }

    /**
     * Compares the file count with the "adELimitFileCount" preference, which defaults to 0, so
     * with no stored limit the ad is requested even for an empty folder. Example: a limit of 5
     * with 3 files gives 3 < 5, so only the not-shown event is logged; 5 or more files request the
     * ACK_OPEN interstitial.
     */
    private void maybeShowInterstitialAd(int fileCount) {

        if (this.fromLocateButton) {

            return;

        } else {

            int configuredFileCount = pref.getIntPref("adELimitFileCount", 0);

            if (fileCount >= configuredFileCount) {

                admobAdsUtil.showInterstitial(mActivity, AdmobInterstitialAdsUtil.AdsTag.ACK_OPEN);

            } else {

                LogAnalyticsEvents.logIntAdNotShownLess("IntAdRetConFileCountLess");

            }
        }
    }

    @Inject SaveToExtStorageUtils saveToStorageUtil;
    @Inject DialogUtils dialogUtils;

    /**
     * With scoped storage and an SDK of Q or newer, the Rx copy in copyFilesToStorage runs.
     * Without scoped storage, an analytics event separates one file from several, and then
     * checkPermissionAndCopy copies selectedFiles. Callers must already have filled selectedFiles
     * with at least one file, as copyWithConfirmation does.
     */
    private void copySelectedFiles() {

        filesRecycler.setIntAdDisplayed(false);

        if (scopedStorage) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                copyFilesToStorage();
            }

        } else {

            if (selectedFiles.size() == 1) {

                LogAnalyticsEvents.logSaveToExtStorage("OneFileCopied");

            } else {

                LogAnalyticsEvents.logSaveToExtStorage("MoreThanOneFileCopied");

            }

            saveToStorageUtil.checkPermissionAndCopy(mActivity, selectedFiles);

        }
    }

    /**
     * Shows a progress dialog, then subscribes to saveToStorageUtil.subscribeCopy with the
     * selection and an extension. Whichever of onError or onComplete ends the stream also
     * dismisses the dialog.
     */
    private void copyFilesToStorage() {

        final ProgressDialog progressDialog = functionUtils.showProgressDialog(mActivity, getString(R.string.plsWait), false);

        if (selectedFiles.size() == 1) {

            LogAnalyticsEvents.logScopeStorSaveToExt("OneFileCopied");

        } else {

            LogAnalyticsEvents.logScopeStorSaveToExt("MoreThanOneFileCopied");

        }

        // Only the first selected file's extension is passed to subscribeCopy. An empty selection
        // would throw here, which copyWithConfirmation prevents.
        String ext = Utility.getFileExtension(((File) selectedFiles.get(0)).getName());

        saveToStorageUtil.subscribeCopy(selectedFiles, new Observer<String>() {

            // Each onNext overwrites this, so the success message names only the last path
            // emitted; it stays empty if the stream completes without emitting.
            String copiedPath = "";

            @Override
            public void onSubscribe(Disposable d) {

                // Kept so onDestroy can dispose the copy if the fragment is destroyed first.
                copyDisposable = d;
            }

            @Override
            public void onNext(String path) {

                copiedPath = path;

            }

            @Override
            public void onError(Throwable e) {

                LogAnalyticsEvents.logScopeStorSaveToExt("failed");

                functionUtils.dismissProgressDialog(progressDialog);

                dialogUtils.showOkMessage(mActivity, getString(R.string.error), getString(R.string.failedToCopyFile));

                FabricUtil.logThrowable(e);

            }

            @Override
            public void onComplete() {

                LogAnalyticsEvents.logScopeStorSaveToExt("success");

                functionUtils.dismissProgressDialog(progressDialog);

                // Expand public directory names into absolute paths for the message
                if (!TextUtils.isEmpty(copiedPath)) {

                    // Both checks run independently. Example: a path containing PUBLIC_PHOTOS_DIR
                    // has that name replaced by the absolute path
                    // getExternalStoragePublicDirectory returns for it, and the same is then tried
                    // for PUBLIC_DOWNLOADS_DIR.
                    if (copiedPath.contains(SaveToExtStorageUtils.PUBLIC_PHOTOS_DIR)) {

                        LogAnalyticsEvents.logScopeStorSaveToExt("BitmapCopiedSuc");

                        File publicPictureDir = Environment.getExternalStoragePublicDirectory(SaveToExtStorageUtils.PUBLIC_PHOTOS_DIR);

                        if (publicPictureDir != null) {

                            copiedPath = copiedPath.replace(SaveToExtStorageUtils.PUBLIC_PHOTOS_DIR, publicPictureDir.getAbsolutePath());

                        }
                    }

                    if (copiedPath.contains(SaveToExtStorageUtils.PUBLIC_DOWNLOADS_DIR)) {

                        LogAnalyticsEvents.logScopeStorSaveToExt("PdfCopiedSuc");

                        File publicDownloadsDir = Environment.getExternalStoragePublicDirectory(SaveToExtStorageUtils.PUBLIC_DOWNLOADS_DIR);

                        if (publicDownloadsDir != null) {

                            copiedPath = copiedPath.replace(SaveToExtStorageUtils.PUBLIC_DOWNLOADS_DIR, publicDownloadsDir.getAbsolutePath());

                        }
                    }
                }

                // fileSucCopied is used as a format string with the path as its argument; an empty
                // path is inserted as it is.
                String message = String.format(getString(R.string.fileSucCopied), copiedPath);

                dialogUtils.showOkMessage(mActivity, getString(R.string.congratulations), message);

            }
        }, ext);
    }

    /**
     * Hides the grid, search box and share row, shows the empty layout and posts a
     * "hideAllMenuItems" event through FunctionUtils. The message is built from noFileConverted
     * with "eps" and the current extToMatch.
     */
    private void showNoFileView() {

        contentLayout.setVisibility(View.GONE);

        noFileLayout.setVisibility(View.VISIBLE);

        if (searchView != null) {
            searchView.setVisibility(View.GONE);
        }

        FunctionUtils.postEvent("hideAllMenuItems");

        shareLayout.setVisibility(View.GONE);

        String noFileInFolder = getString(R.string.noFileConverted, "eps", this.extToMatch);

        emptyTextView.setText(noFileInFolder);

    }

    /**
     * Reads the recycler's selection directly, without touching selectedFiles. An empty selection
     * shows a notice dialog and nothing is shared.
     */
    void shareFiles() {

        List<File> listShareFiles = filesRecycler.getListShareFiles();

        if (listShareFiles.size() == 0) {

            dialogUtils.showOkDialog(mActivity, R.string.noFileSelectedTitle, R.string.noFileSelectedShareMsg);

            return;
        }

        filesRecycler.setIntAdDisplayed(false);

        shareUtil.shareFiles(listShareFiles, mActivity);

    }

    /**
     * Adds every item to the recycler's own selection list on the first call and clears it on the
     * next. Items that were already selected are not added a second time.
     */
    public void toggleSelectAll() {

        // The list from getListShareFiles is cleared and refilled in place, and refreshView is
        // then called so the grid redraws from it.
        this.selectedFiles = filesRecycler.getListShareFiles();

        if (this.filesRecycler != null) {

            List allFiles = this.filesRecycler.getItems();

            if (allFiles != null) {

                if (!this.allSelected) {

                    this.selectedFiles.clear();
                    this.selectedFiles.addAll(allFiles);

                    this.allSelected = true;

                } else {

                    this.allSelected = false;

                    this.selectedFiles.clear();

                }
                this.filesRecycler.refreshView();
            }
        }
    }

    /**
     * Refreshes selectedFiles from the recycler and stops with a notice when nothing is selected.
     * Otherwise the "dntAskAgainConCopyPhone" preference, false by default, decides: if unset, a
     * three-button dialog is shown; if set, the copy starts at once.
     */
    void copyWithConfirmation() {

        this.selectedFiles = filesRecycler.getListShareFiles();

        if (this.selectedFiles == null || this.selectedFiles.size() == 0) {

            dialogUtils.showOkDialog(mActivity, R.string.noFileSelectedTitle, R.string.noFileSelectedMsg);

            return;
        }

        boolean showCopyConfirmation = !pref.getBooleanPref("dntAskAgainConCopyPhone", false);

        if (showCopyConfirmation) {

            // Yes and Don't remind both copy; Cancel only logs.
            dialogUtils.showThreeButtonDialog(mActivity, R.string.confirmation, R.string.copyFilesConfirmation, R.string.yes, this::onCopyConfirmed, R.string.cancel, MyFilesFragment::logCopyCancel, R.string.dontRemind, this::onCopyDontAskAgain, true);

        } else {

            copySelectedFiles();

        }
    }

    private void onCopyConfirmed() {

        LogAnalyticsEvents.logDialogBtnClick("ConCopyPhnYes");

        copySelectedFiles();

    }

    private static void logCopyCancel() {

        LogAnalyticsEvents.logDialogBtnClick("ConCopyPhnCancel");

    }

    /**
     * Copies first, then stores the preference, so later calls to copyWithConfirmation skip the
     * dialog.
     */
    private void onCopyDontAskAgain() {

        LogAnalyticsEvents.logDialogBtnClick("ConCopyPhnDontAskAgain");

        copySelectedFiles();

        pref.setBooleanPref("dntAskAgainConCopyPhone", true);

    }

    /**
     * Deletion happens only through the Yes button; Cancel is bound to doNothing.
     */
    public void showDeleteConfirmation() {

        if (filesRecycler.getListShareFiles().size() == 0) {

            dialogUtils.showOkDialog(mActivity, R.string.noFileSelected, R.string.noFileSelectedDelete);

            return;
        }

        dialogUtils.showTwoButtonDialog(mActivity, R.string.confirmation, R.string.delete_file_prompt, R.string.yes, this::deleteSelectedFiles, R.string.cancel, MyFilesFragment::doNothing);

    }

    private static void doNothing() {
        return;
    }

    /**
     * Deletes each selected file from disk and, when that succeeds, removes it from the recycler's
     * items and view. isDeleted keeps only the result of the last file tried, so the toast and the
     * clearing of the selection follow that file. An empty selection leaves it false.
     */
    public void deleteSelectedFiles() {

        this.selectedFiles = filesRecycler.getListShareFiles();

        boolean isDeleted = false;

        for (File file : (List<File>) this.selectedFiles) {

            isDeleted = file.delete();

            if (isDeleted) {

                // removeItem is called only when the file was still present in getItems().
                boolean isItemRemoved = filesRecycler.getItems().remove(file);

                if (isItemRemoved)
                    this.filesRecycler.removeItem(file);

                LogUtil.logInfo(TAG, "is file removed from recycler: " + isItemRemoved);
            }

            LogUtil.logInfo(TAG, "file deleted :" + file.getAbsolutePath() + ":is deleted :" + isDeleted);
        }

        // With no items left, the empty view replaces the grid.
        if (this.filesRecycler.getItemCount() == 0) {

            hideProgressLayout();

            showNoFileView();
        }

        // When no adapter is set, both refresh calls are skipped.
        if (filesRecycler.getAdapter() != null) {
            this.filesRecycler.getAdapter().notifyDataSetChanged();
            this.filesRecycler.refreshView();
        }

        if (!isDeleted) {
            functionUtils.showToastById(R.string.failed_to_delete_file);
        } else {
            selectedFiles.clear();
        }

    }

    /*
        Shows the empty state once no file is left after deleting
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(MessageEvent event) {

        // MAIN_ORDERED delivers on the main thread and always queues the call, even when the post
        // comes from the main thread. Only "countZeroAfterDel" is handled. The grid and search box
        // are hidden in every such case; folderName and the empty-state views are updated only
        // when a folder was set.
        if (event != null) {

            if (event.getType().equals("countZeroAfterDel")) {

                LogUtil.logInfo(TAG, "event received");

                contentLayout.setVisibility(View.GONE);

                searchView.setVisibility(View.GONE);

                if (folder != null) {
                    folderName = folder.getName();

                    if (noFileLayout != null) {
                        noFileLayout.setVisibility(View.VISIBLE);
                    }

                    if (emptyTextView != null) {
                        String noFileInFolder = getString(R.string.noFileConverted, "eps", "PDF");
                        emptyTextView.setText(noFileInFolder);
                    }

                    if (shareLayout != null) {
                        shareLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {

        // Disposing stops the copy observer, whose callbacks use mActivity and getString, from
        // being called after the fragment is gone. Unregistering matches the register call in
        // initViews.
        if (copyDisposable != null && (!copyDisposable.isDisposed())) {
            copyDisposable.dispose();
        }

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }
}
