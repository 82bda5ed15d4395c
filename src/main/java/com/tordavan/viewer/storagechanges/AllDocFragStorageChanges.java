/*
 * Drives the document list screen's storage behaviour: it chooses between the floating button and
 * the add-files text, launches the document picker, imports a picked file and lists cached
 * documents. initViews must run first, since it injects the dependencies and sets the views that
 * every other method uses. A picked URI goes through processSelectedFile, which checks its
 * extension, imports it on an IO thread and then opens it or reports the error before reloading.
 * loadFiles streams cached documents into the shared documents list on the main thread, and
 * showDocuments renders them or the empty state. The file count that showDocuments stores is read
 * back by maybeShowInterstitial to decide on ads.
 */
package com.tordavan.viewer.storagechanges;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.exceptions.FileException;
import com.tordavan.viewer.common.myrewards.RewardUtil;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FileUtils;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.common.utils.SearchUtil;
import com.tordavan.viewer.common.widget.AppRecycler;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.tordavan.viewer.framework.view.activity.MainActivity;
import com.tordavan.viewer.framework.view.fragments.AllDocsFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.viewer.eps.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AllDocFragStorageChanges {

    public static final String TAG = AllDocFragStorageChanges.class.getName();
    @Inject
    StorageChangesUtil storageChangesUtil;
    @Inject
    AdmobInterstitialAdsUtil admobAdsUtil;
    @Inject
    DialogUtils dialogUtils;
    @Inject
    InAppPurchaseHelper purchaseHelper;
    @Inject
    FunctionUtils functionUtils;
    @Inject
    Prefs prefs;
    @Inject
    RewardUtil rewardUtil;
    @Inject
    Resources resources;

    public final String  opaqueId = "qEGydnn7Rmg";



    /**
     * Extensions accepted when derived from the picked file's MIME type; initAllowedExtensions
     * fills it with eps only.
     */
    public List<String> allowedExtensions;


    public LinearLayout emptyStateLayout;
    public TextView addFilesText;

    /**
     * Layout rootView for this fragment.
     */
    public View rootView;

    /**
     * Grid recycler showing the loaded documents.
     */
    public AllFilesAppDocGridRecycler gridRecycler;

    public AllDocsFragment fragment;
    /**
     * List of documents loaded and to be displayed from cache.
     */
    public List<AppDocument> documents;

    /**
     * Disposable for loadFiles() operation.
     */
    public Disposable loadDisposable;

    /**
     * Floating action button of the screen.
     */
    public FloatingActionButton fab;


    public MainActivity activity;


    /**
     * Binds the views and configures the file open option.
     */
    public void initViews(
            View rootView,
            AllDocsFragment fragment,
            MainActivity activity,
            FloatingActionButton fab) {
        // Injection has to come first, because configureFileOpenOption below reads
        // storageChangesUtil and would hit a null field without it.
        ViewerApplication.getAppComponent().injectAllDocFragStorageChanges(this);
        this.rootView = rootView;
        this.fragment = fragment;
        this.activity = activity;
        // The empty-state layout is the fragment's own view, so this class and the fragment toggle
        // the same layout.
        this.emptyStateLayout = fragment.emptyFilesLayout;
        this.fab = fab;
        addFilesText = rootView.findViewById(R.id.txt_add_files);
        // One grid recycler is made per initViews call and reused by every later showDocuments.
        gridRecycler = new AllFilesAppDocGridRecycler(activity);
        initAllowedExtensions();

        configureFileOpenOption();

    }

    /**
     * With scoped storage the add-files text is shown instead of the fab.
     */
    public final void configureFileOpenOption() {

        if (storageChangesUtil.isScopedStorage()) {
            fab.hide();
            addFilesText.setVisibility(View.VISIBLE);
            addFilesText.setOnClickListener(view -> onAddFilesClicked(view));
        } else {
            fab.show();
            addFilesText.setVisibility(View.GONE);
        }
    }


    /**
     * Checks the extension of the picked file and copies it into app storage,
     * or reports an invalid file.
     */
    public void processSelectedFile(Uri uri) {
        // showStatusText hides the add-files text and the search box and shows the loading view,
        // so every branch below has to reach hideProgress, directly in the else branch or through
        // onFileSaved or onSaveError.
        showStatusText(R.string.plsWait);

        String uriExt = storageChangesUtil.getFileExtension(uri.toString());
        String mimeExt = storageChangesUtil.getMimeTypeExtension(uri);
        boolean isAllowedextension = allowedExtensions.contains(mimeExt);
        String ext2 = storageChangesUtil.getFileExtensionFromUri(uri);

        // Any one of three checks admits the file: the URI string's extension is exactly "eps"
        // (case-sensitive), the MIME-derived extension is in allowedExtensions, or the extension
        // from the URI's resolved name is eps in any case, so a content URI without an extension
        // whose name is "Plan.EPS" passes through the third check.
        if (uriExt.equals("eps") || isAllowedextension || "eps".equalsIgnoreCase(ext2)) {
            // The import runs on an IO thread, and both callbacks run on the main thread because
            // they touch views.
            storageChangesUtil.importFileAsync(uri).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(file -> onFileSaved(uri, file),e -> onSaveError(e));

        } else {
            hideProgress();
            LogAnalyticsEvents.logEvent("InvalidFileExtSel");
            String fileName = StorageChangesUtil.getDisplayName(ViewerApplication.getInstance(), uri);
            // The invalid-extension message is filled with the dot-extension text first and the
            // picked file's display name second.
            String message = String.format(resources.getString(R.string.invalidExtMsg), resources.getString(R.string.dotExt), fileName);
            dialogUtils.showOkMessage(activity, resources.getString(R.string.invalidExt), message);
            // Passing false makes maybeShowInterstitial check the intEInvalidFileExt flag instead
            // of intENoFileSel.
            maybeShowInterstitial(false, activity);
            LogAnalyticsEvents.logEvent("InvalidExt");
            LogUtil.logWarning("AllDocsFragment", "Not Ai file");
        }


    }


    public final void hideProgress() {
        addFilesText.setVisibility(View.VISIBLE);
        fragment.hideLoadingGif();
        // The search box that showStatusText hid comes back while documents are listed.
        if (documents != null && !documents.isEmpty()) {
            fragment.searchLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void initAllowedExtensions() {
        allowedExtensions = new ArrayList<>();
        allowedExtensions.add("eps");
    }


    public final boolean isFragmentAttached() {
        return fragment != null && fragment.isFragmentAdded();
    }

    /**
     * Adds a document to a viewing list.
     */
    public final void addLoadedDocument(AppDocument appDocument) {
        // Documents arrive asynchronously, so one that comes after the fragment is detached is
        // dropped and the list stays as it was.
        if (!isFragmentAttached()) {
            LogUtil.logInfo(TAG, "Fragment not added");
            return;
        }
        LogUtil.logInfo(TAG, "loadFiles() : appDocument:" + appDocument.toString());
        // documents is never null here because loadFiles creates it before subscribing.
        documents.add(appDocument);
    }

    /**
     * An error ends the load without calling showDocuments, so the documents added before it are
     * not rendered by this load.
     */
    public final void onException(Throwable throwable) {
        LogUtil.logDebug(TAG, "onException");
        hideProgress();
        LogUtil.logErrorWithThrowable(TAG, "onError", throwable);
        FabricUtil.logThrowable(throwable);

    }

    public final void onLoadComplete() {
        LogUtil.logDebug(TAG, "onComplete");
        showDocuments();
    }


    /**
     * Show the file size limit message.
     */
    public final void showFileSizeMessage(long fileSize) {
        // The size is passed in megabytes, as a string.
        functionUtils.showFileSizeLimitDialog(activity, purchaseHelper, "" + fileSize);
    }

    /**
     * Opens the saved file, or shows the size limit message, then reloads the list.
     */
    public final void onFileSaved(Uri uri, File file) {
        LogAnalyticsEvents.logEvent("ExtFileSavedIntMemSuc");

        // The URI is recorded even when the file then fails the size limit check.
        prefs.setStringPref("currentSelectedFileUri", uri.toString());
        if (functionUtils.isWithinFileSizeLimit(file)) {
            storageChangesUtil.openFile(activity, file);
        } else {
            long fileSize = FileUtils.getFileSizeMb(file);
            activity.runOnUiThread(() -> showFileSizeMessage(fileSize));
        }

        hideProgress();
        LogUtil.logDebug("AllDocsFragment", "Intent file saved at : " + file.getAbsolutePath());
        // Reloading makes the newly imported file appear in the list.
        loadFiles();
    }


    public final void onSaveError(Throwable throwable) {
        LogAnalyticsEvents.logEvent("ExtFileSavedIntMemFail");
        hideProgress();
        FabricUtil.logThrowable(throwable);
        // Any failure gets the generic message, and only a FileException switches it to the
        // file-no-longer-exists text.
        int errMessage = R.string.unableToProcessFile;
        if (throwable instanceof FileException) {
            Log.i("FileException", "FileException : throwable :saveExtAiFilesInAppMemory");
            LogAnalyticsEvents.logEvent("FileNoLongerExist");
            LogUtil.logWarning("AllDocsFragment", "Couldn't get path of intent file");
            errMessage = R.string.fileNoLongerExist;
        }
        // With a null callback, dismissing the dialog does nothing more.
        dialogUtils.showOkDialogWithCallback(activity, R.string.error, errMessage, null);
        // The list is reloaded after a failed import too.
        loadFiles();
        throwable.printStackTrace();


    }

    public final void onAddFilesClicked(View view) {

        LogAnalyticsEvents.logEvent("BtnPAddFiles");
        openFileChooser();

    }


    /**
     * Asynchronously load all cached files from the app's cache and display it.
     */
    public void loadFiles() {
        LogUtil.logInfo(TAG, " loadFiles() start");
        // Clear previous documents
        if (documents == null) {
            documents = new ArrayList<>();
        }
        // The same list object is cleared and refilled on every load, so repeated loads do not
        // duplicate entries.
        documents.clear();

        // Each emitted document goes to addLoadedDocument, an error to onException and completion
        // to onLoadComplete, all on the main thread, so only that thread changes documents.
        loadDisposable = storageChangesUtil.observeCachedDocuments(ViewerApplication.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        document -> addLoadedDocument(document),
                        throwable -> onException(throwable),
                        () -> onLoadComplete()
                );
    }

    /**
     * Show the documents in the list.
     */
    public final void showDocuments() {
        LogUtil.logInfo(TAG, "onComplete() start");
        hideProgress();

        if (documents != null) {
            fragment.hideNoSearchResult();
            int loadedDocumentsSize = documents.size();
            // The count is stored for maybeShowInterstitial; for example, three loaded documents
            // store 3 and take the grid branch, while zero shows the empty state.
            prefs.setIntPref("fileCountOnScreen", loadedDocumentsSize);


            if (loadedDocumentsSize == 0) {
                showEmptyState();
            } else {


                fragment.startSearch(gridRecycler, documents, SearchUtil.SearchType.APP_DOCUMENT);
                // Clearing the container first detaches the reused grid from its previous add,
                // since adding a view that still has a parent throws.
                fragment.contentDetailLayout.removeAllViews();
                emptyStateLayout.setVisibility(View.GONE);
                // -1 is MATCH_PARENT, so the grid fills the container in both width and height.
                fragment.contentDetailLayout.addView(gridRecycler, -1, -1);

                gridRecycler.setItems(documents);
                gridRecycler.setAdapter(AppRecycler.DisplayMode.GRID);

                addFilesText.setVisibility(View.VISIBLE);
                fragment.contentDetailLayout.setVisibility(View.VISIBLE);
                dialogUtils.showRewardInfoDialog(prefs, rewardUtil, activity, MainActivity.TAG);
            }
        } else {
            showEmptyState();
        }


        // The load-complete event is posted whether or not any documents were found.
        FunctionUtils.postEvent("loadFileCom");
    }

    public void openFileChooser() {
        Intent intent = StorageChangesUtil.createOpenDocumentIntent(storageChangesUtil.getDocumentsUri());

        try {
            // The picker's result goes back to the activity with this request code; the preference
            // is set only if the picker actually launched.
            activity.startActivityForResult(intent, 1299);
            prefs.setBooleanPref("openFileChooserUsed", true);
        } catch (ActivityNotFoundException e) {
            // A device with no app for the intent only gets the exception logged and shows no
            // message.
            FabricUtil.logException(e);
        }
    }

    /**
     * Reload files into the grid view.
     */
    public void refreshList() {


        // When the empty state is showing, the whole list is loaded again; otherwise only the
        // existing grid is redrawn.
        if (emptyStateLayout.getVisibility() == View.VISIBLE) {
            loadFiles();
        } else {
            if (gridRecycler != null)
                gridRecycler.refreshView();
        }

    }


    public final void setEmptyMessage(TextView textView) {
        try {
            String text = FunctionUtils.getLocalizedResources().getString(R.string.cantAutoListFiles);
            SpannableString ss = new SpannableString(text);
            // The text from the first double quote through the last one, both included, is
            // coloured blue, so quotes at 4 and 14 colour characters 4 to 14; with no quote,
            // indexOf gives -1, setSpan throws and the catch sets the plain text.
            int start = text.indexOf("\"");
            int end = text.lastIndexOf("\"");

            ForegroundColorSpan fcsBlue = new ForegroundColorSpan(Color.BLUE);

            ss.setSpan(fcsBlue, start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(ss);

        } catch (Exception e) {
            e.printStackTrace();
            textView.setText(R.string.cantAutoListFiles);
        }
    }


    /**
     * Shows an interstitial ad when the matching pref is enabled and enough files are listed.
     */
    public void maybeShowInterstitial(boolean isFirstTimeFlow, BaseActivityNew ban) {
        // In the first-time flow the ad needs intENoFileSel set; otherwise it needs
        // intEInvalidFileExt set, and either flag defaults to false.
        boolean isNoFileSelected = prefs.getBooleanPref("intENoFileSel", false);
        if (isFirstTimeFlow ? !isNoFileSelected : !prefs.getBooleanPref("intEInvalidFileExt", false)) {
            return;
        }
        // The ad also needs at least adELimitFileCount files on screen, default 1, so with 0 files
        // and the default limit nothing is shown.
        if (prefs.getIntPref("fileCountOnScreen", 0) < prefs.getIntPref("adELimitFileCount", 1)) {
            return;
        }
        admobAdsUtil.showInterstitial(ban, AdmobInterstitialAdsUtil.AdsTag.ACK_OPEN);
    }

    public final void showEmptyState() {

        // The grid container and search box are hidden while the empty layout is shown in their
        // place.
        fragment.contentDetailLayout.setVisibility(View.GONE);
        fragment.hideSearchLayout();
        emptyStateLayout.setVisibility(View.VISIBLE);

        TextView emptyText = emptyStateLayout.findViewById(R.id.txtNoFileFound);
        setEmptyMessage(emptyText);

        Button btnAddFiles = emptyStateLayout.findViewById(R.id.btn_add_files);
        btnAddFiles.setVisibility(View.GONE);
        btnAddFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


    /**
     * Shows the loading view with the given string in place of the add-files text and the search
     * box, which hideProgress brings back.
     */
    public final void showStatusText(int resId) {
        addFilesText.setVisibility(View.GONE);
        fragment.hideSearchLayout();
        fragment.showLoading(resources.getString(resId));
    }


}
