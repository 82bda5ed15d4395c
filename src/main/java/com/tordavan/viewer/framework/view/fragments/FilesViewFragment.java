/*
 * Lists the files directly inside one folder as a two-column grid, showing only PNG files or only
 * PDF files depending on the mode given to newInstance, and lets the user open, inspect, delete,
 * select, copy or share them. initViews injects dependencies and builds an empty grid through
 * setupGridView. loadFilesFromDevice then streams the folder's entries to the main thread, adding
 * each match to both the grid and the files list. Each grid cell is a FilesViewHolder whose
 * checkbox adds to or removes from selectedFiles, which is the list the copy button, share button
 * and copy menu item all act on. The grid's empty and available callbacks keep the empty message,
 * share bar and copy menu item in step with the item count.
 */
package com.tordavan.viewer.framework.view.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.constants.Constants;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.remoteconfig.RemoteConfigUtil;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FATracker;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.common.utils.SaveToExtStorageUtils;
import com.tordavan.viewer.common.utils.ShareUtil;
import com.tordavan.viewer.common.utils.Toast.ToastUtility;
import com.tordavan.viewer.common.utils.Utility;
import com.tordavan.viewer.common.widget.AppRecycler;
import com.tordavan.viewer.common.widget.GridRecyclerWrapper;
import com.tordavan.viewer.framework.helper.views.FileInfoView;
import com.tordavan.viewer.framework.helper.views.ViewerBottomSheet;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.tordavan.viewer.framework.view.activity.MyPngPreviewActivity;
import com.tordavan.viewer.storagechanges.IPathUtils;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;
import com.viewer.eps.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FilesViewFragment extends BaseFragment {
    public static String TAG = "com.tordavan.viewer.framework.view.fragments.FilesViewFragment";


    /**
     * Maps each mode to the exact lowercase string that file extensions are compared with using
     * String.equals, so the check is case-sensitive.
     */
    public enum FileExtension {
        PNG("png"), PDF("pdf");

        private String extension;

        FileExtension(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }

    /**
     * Files the user has checked, in the order they were checked. Every FilesViewHolder shares
     * this list, and it is passed as is to the copy and share helpers. It is a raw list, but the
     * shown code only ever adds File objects.
     */
    private List selectedFiles = new ArrayList();

    @Inject
    StorageChangesUtil storageChangesUtil;

    /**
     * Static, so every instance reads the value from the most recent newInstance call. It is used
     * only as the id in the PNG count analytics event.
     */
    private static int sourceId;
    private ViewerBottomSheet bottomSheet;

    private Disposable disposable;
    GridRecyclerWrapper recyclerWrapper;
    private LinearLayout recyclerContainer;
    /**
     * Every file added to the grid during loading; onComplete uses its size to decide whether to
     * show the share bar.
     */
    ArrayList files;
    String folderPath;
    boolean freeVersion;
    /**
     * Also static and set by newInstance. When true, PNG files are listed and opened in the in-app
     * preview; when false, PDF files are listed and opened with an external viewer.
     */
    private static boolean pngMode;
    boolean scopedStorage;
    @Inject
    Prefs prefs;
    @Inject
    DialogUtils dialogUtils;
    @Inject
    SaveToExtStorageUtils saveToExtStorageUtils;

    TextView emptyText;
    /**
     * Remote-config flag that decides whether checking a box may show an interstitial ad.
     */
    private boolean showIntOnCheck;
    /**
     * Set once an interstitial has been shown from a checkbox click, which blocks further ads
     * until resetIntAdDisplayed clears it.
     */
    private boolean intAdDisplayed;
    @Inject
    AdmobInterstitialAdsUtil admobAds;
    private Menu optionsMenu;
    private LinearLayout shareLayout;
    private Button copyButton;
    private Button compressShareButton;
    @Inject
    ShareUtil shareUtil;
    private boolean comingFromLocate = false;

    public FilesViewFragment() {
    }

    /**
     * The mode and source id go into static fields rather than the arguments, and the folder path
     * is set straight on the new instance, so the attached bundle is empty.
     */
    public static FilesViewFragment newInstance(String folderPath, int id, boolean isPngMode) {
        sourceId = id;
        pngMode = isPngMode;
        Bundle args = new Bundle();
        FilesViewFragment fragment = new FilesViewFragment();
        fragment.folderPath = folderPath;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing until initViews has built the grid. Otherwise it re-arms the checkbox ad when
     * something is selected and hands the current selection to the copy confirmation flow.
     */
    public void saveSelectedFiles() {
        if (recyclerWrapper == null) {
            return;
        }

        resetIntAdDisplayed();
        saveToExtStorageUtils.showCopyConfirmation(getActivity(), selectedFiles);
    }

    @Override
    public void initViews(View view) {
        // Injection must come first, because prefs and storageChangesUtil are read on the next
        // lines.
        ViewerApplication.getAppComponent().injectFilesViewFragment(this);
        files = new ArrayList();
        freeVersion = prefs.isFreeVersion();
        scopedStorage = storageChangesUtil.isScopedStorage();
        showIntOnCheck = RemoteConfigUtil.getRemoteBoolean("isShowIntOnChkClick");
        setHasOptionsMenu(true);


        recyclerContainer = view.findViewById(R.id.lin_recycler_wrapper);
        shareLayout = view.findViewById(R.id.linShare);
        copyButton = view.findViewById(R.id.btnCopy);
        compressShareButton = view.findViewById(R.id.btnCompressShare);
        copyButton.setOnClickListener(copyView -> saveSelectedFiles());
        compressShareButton.setOnClickListener(shareView -> {
            resetIntAdDisplayed();
            shareUtil.shareFiles(selectedFiles, getActivity());
        });
        if (pngMode) {
            LogAnalyticsEvents.logMyPngCount(sourceId);
        }
        emptyText = view.findViewById(R.id.txt_empty);
        emptyText.setText(R.string.nothing_to_see);
        // A folder path that contains the PNG folder path gets the PNG icon and message; every
        // other path keeps the generic message.
        if (!TextUtils.isEmpty(folderPath)) {
            if (folderPath.contains(IPathUtils.INT_CON_PNG_FOL_PATH)) {
                emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_default_png, 0, 0);
                emptyText.setText(R.string.no_png_found);
            } else if (folderPath.contains(Constants.PDF_STORE_FOLDER_PATH)) {
            }
        }
        // Builds the grid empty so the loader can add items one at a time as they arrive.
        setupGridView(new ArrayList());
        loadFilesFromDevice();
    }


    /**
     * In PNG mode the file URI goes to the in-app preview together with the file name and the
     * locate flag. Otherwise the file goes to any app that handles ACTION_VIEW, through a content
     * URI from shareUtil with a read grant. If no app can handle it, the exception is only logged.
     */
    private void openFile(File file, View view) {
        Uri target = Uri.fromFile(file);
        if (pngMode) {
            Intent intent = new Intent(getContext(), MyPngPreviewActivity.class);
            intent.putExtra("docName", file.getName());
            intent.putExtra("isComingFromLocate", comingFromLocate);
            intent.setData(target);
            startActivity(intent);
        } else {
            Intent viewerIntent = new Intent(Intent.ACTION_VIEW);
            viewerIntent.setData(shareUtil.toContentUri(file));
            viewerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(viewerIntent);
            } catch (ActivityNotFoundException e) {
                FabricUtil.logException(e);
            }
        }
    }

    private void loadFilesFromDevice() {
        // Each early return below hides the progress layout again so it never stays on screen. A
        // missing folder fails silently, while an empty path or a path that is not a folder also
        // shows an error toast.
        showProgressLayout();

        if (TextUtils.isEmpty(folderPath)) {
            hideProgressLayout();
            LogUtil.logInfo(TAG, "folder path is empty");
            FabricUtil.logBreadcrumb("FilesViewFragment :  getFilesFromDevice() : Folder path is empty");
            ToastUtility.showToast(getString(R.string.error));
            return;
        }

        File file = new File(folderPath);
        {
            if (!file.exists()) {
                hideProgressLayout();
                LogUtil.logInfo(TAG, "file does not exist");
                return;
            }
            if (!file.isDirectory()) {
                hideProgressLayout();
                LogUtil.logInfo(TAG, "file is not directory");
                ToastUtility.showToast(getString(R.string.error));
                return;
            }
        }

        // file.listFiles() runs on the calling thread when the Observable is built, and only the
        // directory filter runs on the io scheduler. Every onNext and terminal event arrives on
        // the main thread.
        Observable.fromArray(file.listFiles())
                .filter(FilesViewFragment::isFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy can stop delivery into a destroyed fragment.
                        disposable = d;
                    }

                    @Override
                    public void onNext(File file) {
                        // Files that arrive after the grid is gone are ignored.
                        if (recyclerWrapper != null) {
                            try {
                                // files of the other type are not listed, but the progress check still runs
                                boolean matchesMode = true;
                                try {
                                    // A file with no extension, or one whose extension lookup
                                    // throws, keeps matchesMode true and is listed in either mode.
                                    // In PNG mode, any file whose extension string is not exactly
                                    // "png" (for example "PNG" or "pdf") is skipped.
                                    String extension = Utility.getFileExtension(file.getName());
                                    if (!TextUtils.isEmpty(extension)) {
                                        if (pngMode) {
                                            if (!extension.equals(FileExtension.PNG.getExtension())) {
                                                matchesMode = false;
                                            }
                                        } else {
                                            if (!extension.equals(FileExtension.PDF.getExtension())) {
                                                matchesMode = false;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    FabricUtil.logException(e);
                                }
                                if (matchesMode) {
                                    recyclerWrapper.addItem(file);
                                    files.add(file);
                                }
                                // The progress layout is hidden as soon as the first matching file
                                // reaches the grid. If no file matches, onComplete hides it
                                // instead.
                                if (recyclerWrapper.getItemCount() == 1) {
                                    hideProgressLayout();
                                }
                            } catch (IndexOutOfBoundsException e) {
                                LogUtil.logInfo(TAG, "ex");
                                LogUtil.logInfo(TAG, "ex");
                                FabricUtil.logException(e);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressLayout();
                        FabricUtil.logThrowable(e);
                    }

                    @Override
                    public void onComplete() {
                        // The share bar is shown only if at least one matching file was listed.
                        if (files != null && shareLayout != null) {
                            if (files.size() > 0) {
                                shareLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        hideProgressLayout();
                    }
                });

    }

    /**
     * True for any entry that is not a directory, so subfolders are left out of the stream.
     */
    public static boolean isFile(File file) {
        return !file.isDirectory();
    }

    /**
     * On later calls the existing wrapper is reset and refilled. The first call creates a
     * two-column grid, hooks up the empty/available listener and adds the grid to the container at
     * full width and height (-1 is MATCH_PARENT).
     */
    private void setupGridView(List list) {
        if (recyclerWrapper != null) {
            recyclerWrapper.reset();
            recyclerWrapper.setItems(list);
            recyclerWrapper.refreshView();
        } else {
            (recyclerWrapper = new GridRecyclerWrapper<File>(getActivity()) {

                @Override
                protected void bindGridViewHolder(RecyclerView.ViewHolder viewHolder, int i, File file) {
                    // Only FilesViewHolder cells are bound; holders of any other type are left as
                    // they are.
                    if (viewHolder instanceof FilesViewHolder) {
                        ((FilesViewHolder) viewHolder).bindFile(file);
                    }
                }

                @Override
                protected int gridColumns() {
                    return 2;
                }

                @Override
                protected RecyclerView.ViewHolder getGridItemViewHolder(int i) {
                    // The view is inflated with no parent, so its layout params are set explicitly
                    // on the next line.
                    final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_my_doc_file_item, null, false);

                    itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    return new FilesViewHolder(itemView);
                }
            })
                    .setItems(list);

            // These callbacks keep the empty message, share bar and copy menu item consistent with
            // whether the grid has any items.
            recyclerWrapper.setIItemsObserverListener(new AppRecycler.IItemsObserverListener() {
                @Override
                public void onItemsEmpty() {
                    emptyText.setVisibility(View.VISIBLE);
                    shareLayout.setVisibility(View.GONE);
                    hideCopyMenuItem();
                }

                @Override
                public void onItemsAvailable(int count) {
                    emptyText.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.VISIBLE);
                    // showCopyMenuItem does nothing under scoped storage, so there the item stays
                    // hidden even when files exist.
                    showCopyMenuItem();
                }
            });

            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.medium_padding);
            recyclerContainer.setPadding(padding, padding, padding, padding);
            recyclerContainer.addView(recyclerWrapper, -1, -1);
            recyclerWrapper.refreshView();
        }
    }

    public void setComingFromLocate(boolean comingFromLocate) {
        this.comingFromLocate = comingFromLocate;
    }

    @Override
    public int intializeLayoutId() {
        return R.layout.my_files_layout_recycler_wrapper;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Kept so the copy item can be shown or hidden later; until this runs, both helper methods
        // do nothing.
        optionsMenu = menu;
        menuInflater.inflate(R.menu.menu_copy_ext_storage, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onDestroy() {
        // Stops the file stream if it is still running.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying this fragment's view also finishes the hosting activity.
        getActivity().finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The title is logged whenever there is one, before the id is checked.
        String title = item.getTitle() != null ? item.getTitle().toString() : null;
        if (title != null) {
            LogAnalyticsEvents.logActionBar(title);
        }
        if (id == R.id.action_copy_to_ext) {
            LogAnalyticsEvents.logSaveToExtStorage("CopyPng");
            saveSelectedFiles();
            LogUtil.logInfo(TAG, "search");
            return true;
        }
        // Any other item is passed to the superclass, but false is returned whatever the
        // superclass answers.
        super.onOptionsItemSelected(item);
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        pref.setDeviceRotated(false);
    }

    private void hideCopyMenuItem() {
        if (optionsMenu != null) {
            final MenuItem viewItem = optionsMenu.findItem(R.id.action_copy_to_ext);
            if (viewItem != null) {
                viewItem.setVisible(false);
            }
        }
    }

    /**
     * Clears the flag only when something is selected, so the next checkbox click may show an ad
     * again.
     */
    private void resetIntAdDisplayed() {
        if (selectedFiles != null && selectedFiles.size() > 0) {
            intAdDisplayed = false;
        }
    }

    private void showCopyMenuItem() {
        if (optionsMenu != null) {
            if (!scopedStorage) {
                final MenuItem viewItem = optionsMenu.findItem(R.id.action_copy_to_ext);
                if (viewItem != null) {
                    viewItem.setVisible(true);
                }
            }
        }
    }

    /**
     * One grid cell holding a thumbnail, a name, a selection checkbox and an info button. It reads
     * and writes the fragment's selection and ad state directly.
     */
    private class FilesViewHolder extends RecyclerView.ViewHolder {
        private ImageView infoButton;
        private ImageView docImage;
        private TextView nameText;
        private CheckBox checkBox;
        private View rootView;
        private Activity activity;

        FilesViewHolder(View itemView) {
            super(itemView);
            activity = getActivity();
            rootView = itemView;
            infoButton = itemView.findViewById(R.id.img_info);
            docImage = itemView.findViewById(R.id.img_doc);
            nameText = itemView.findViewById(R.id.txt_doc_name);
            checkBox = itemView.findViewById(R.id.idChk);

        }

        /**
         * By the time this click listener runs the checkbox has already toggled, so isChecked
         * gives the new state.
         */
        private void handleSelection(File file, View view) {
            LogUtil.logInfo(TAG, "start");

            // At most one interstitial is shown until resetIntAdDisplayed clears the flag. If the
            // ad helper returns false, the next click tries again.
            if (showIntOnCheck && !intAdDisplayed) {
                intAdDisplayed = admobAds.showInterstitial(activity, AdmobInterstitialAdsUtil.AdsTag.CHECKBOX_CLICK);
                if (intAdDisplayed) {
                    LogAnalyticsEvents.logCheckBox("IntAdShown");
                }
                LogUtil.logInfo(TAG, "isIntAdDisplayed:  " + intAdDisplayed);
            }
            int currentSize = selectedFiles.size();
            // The limit is read from remote config on every click.
            long maxAllowedFileSelection = RemoteConfigUtil.getRemoteLong("shareMaxFileSelect");

            if (checkBox.isChecked()) {
                if (freeVersion) {
                    // Free users are capped. With a limit of 5 and 5 files already selected,
                    // checking a sixth shows the limit dialog and unchecks the box. Paid users
                    // have no cap.
                    if (currentSize >= maxAllowedFileSelection) {
                        dialogUtils.showOkMessage(activity, activity.getString(R.string.maxLimit), String.format(activity.getString(R.string.canSelectMaxInFreeVer), maxAllowedFileSelection));
                        checkBox.setChecked(false);
                        return;
                    }
                }
                // bindFile leaves a box unchecked only for a file that is not in the list, so a
                // check normally adds a new entry.
                boolean isAdded = selectedFiles.add(file);
                if (isAdded) {
                    LogAnalyticsEvents.logCheckBox("FileSelected");
                    int currentSelectedFileSize = selectedFiles.size();
                    functionUtils.showToastText(String.format(String.format(activity.getString(R.string.fileSelected), currentSelectedFileSize)));
                }
                LogUtil.logInfo(TAG, "isAdded:" + isAdded);
            } else {
                // remove drops the first equal entry and returns false if the file was not in the
                // list.
                boolean isRemoved = selectedFiles.remove(file);
                if (isRemoved) {
                    LogAnalyticsEvents.logCheckBox("FileUnSelected");
                    int currentSelectedFileSize = selectedFiles.size();
                    functionUtils.showToastById(R.string.fileUnSelected);
                }
                LogUtil.logInfo(TAG, "isRemoved: " + isRemoved);

            }

            file.getAbsolutePath();
            LogUtil.logInfo(TAG, "end");
        }

        private void showFileInfo(File file, View view) {
            if (pngMode) {
                FATracker.logEvent("infoButtonOnPNGFileClicked");
            } else {
                FATracker.logEvent("infoButtonOnPDFFileClicked");
            }
            FileInfoView fileInfo = new FileInfoView(getActivity());
            // The host activity must be a BaseActivityNew or the cast fails. A deleted file is
            // taken out of the grid and the grid is redrawn.
            fileInfo.bindFileInfo((BaseActivityNew) getActivity(), file, true, new ViewerBottomSheet.IBottomSheet<File>() {
                @Override
                public void onDismiss() {
                    if (bottomSheet != null) {
                        bottomSheet.dismiss();
                    }
                }

                @Override
                public void onFileDeleted(File file) {
                    recyclerWrapper.removeItem(file);
                    recyclerWrapper.refreshView();
                }
            });
            // The sheet is stored in the fragment field so that onDismiss can close it.
            bottomSheet = ViewerBottomSheet.newInstance(fileInfo);
            bottomSheet.show(getActivity().getSupportFragmentManager(), "FileInfo");

        }

        void bindFile(File file) {
            if (file == null) {
                LogUtil.logInfo("tag", "file is null");
                return;
            }
            nameText.setText(file.getName());
            // Recycled holders are rebound, so the checkbox state is set from selectedFiles every
            // time. setChecked does not trigger the click listener.
            checkBox.setOnClickListener(clickView -> handleSelection(file, clickView));
            if (selectedFiles.contains(file)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            // Thumbnails are loaded only in PNG mode, sized to the image view's current
            // dimensions.
            if (pngMode) {
                Glide.with(ViewerApplication.getInstance()).load(file).
                        override(docImage.getWidth(), docImage.getHeight())
                        .into(docImage);

            }
            infoButton.setOnClickListener(clickView -> showFileInfo(file, clickView));
            // Tapping anywhere else in the cell opens the file.
            rootView.setOnClickListener(clickView -> openFile(file, clickView));
        }
    }
}
