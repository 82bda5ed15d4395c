/*
 * Shows an EPS or PostScript file as pages by turning it into server-side render data first.
 * Startup looks up a cached render keyed by the file path, or by the deep-link URI for unsaved
 * deep-linked files. A hit goes straight to processFile. A miss uploads the file to Firebase
 * Storage, optionally after a file check through FirebaseFileCheckListener. The upload's download
 * URL becomes a proxy URL that a Volley JsonRequest fetches, with delayed retries capped by remote
 * config; a parsed id then feeds processFile, which waits a remote-config delay before building
 * the ViewPager. Shared fields such as epsFile, uploadReference, urlToRetrieveId, retryCount and
 * fileOpened carry state between these asynchronous steps, and onDestroy deletes the uploaded copy
 * once pages were opened.
 */
package com.tordavan.viewer.framework.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.cache.CacheManager;
import com.tordavan.viewer.common.conUtil.ConvertOptionsUtil;
import com.tordavan.viewer.common.constants.AnalyticsConstants;
import com.tordavan.viewer.common.listeners.FirebaseFileCheckListener;
import com.tordavan.viewer.common.modals.FileParamJSONObject;
import com.tordavan.viewer.common.remoteconfig.RemoteConfigUtil;
import com.tordavan.viewer.common.request.JsonRequest;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FileUtils;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.common.utils.NetworkUtil;
import com.tordavan.viewer.common.utils.PrintSavePNGUtils;
import com.tordavan.viewer.common.utils.Toast.ToastUtility;
import com.tordavan.viewer.common.utils.Utility;
import com.tordavan.viewer.common.utils.ViewerUtils;
import com.tordavan.viewer.common.utils.ads.DelayLayoutAdsUtil;
import com.tordavan.viewer.common.utils.ads.NativeAdsUtil;
import com.tordavan.viewer.common.utils.ads.RewardAdsUtil;
import com.tordavan.viewer.framework.helper.tasks.AppTask;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;
import com.tordavan.viewer.framework.helper.tasks.Invoker;
import com.tordavan.viewer.framework.helper.tasks.PermissionsHelper;
import com.tordavan.viewer.framework.view.adapters.FragmentAdapter;
import com.tordavan.viewer.framework.view.fragments.AdPagerFragment;
import com.tordavan.viewer.framework.view.fragments.ShowEpsViewPagerFragment;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnPausedListener;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.viewer.eps.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Activity for displaying EPS/PostScript files.
 * Uses ShowEpsViewPagerFragment to handle the rendering and page views.
 */
public class ShowEpsActivity extends BaseActivityNew
        implements FirebaseFileCheckListener, Response.Listener<JSONObject>, Response.ErrorListener {

    public static final String TAG = "ShowEpsActivity";
    /**
     * Set to the current activity in initViews and cleared to null in onDestroy, so it holds the
     * most recently created instance until that instance is destroyed.
     */
    public static ShowEpsActivity instance;
    /**
     * Log tag for the numbered step logs: 1 startUpload, 2 uploadFileOnCloud, 3 upload result, 4
     * download URL, 5 JSON request, 6 JSON response. Reading them in order shows how far a file
     * got through the pipeline.
     */
    public static String processTag = "fileProcessTag";
    // Handlers
    public Handler mainHandler;
    // Files
    public File epsFile;
    /**
     * Target of the rename in the back-press save flow. It is assigned on the background thread
     * just before renameTo runs, so it is non-null afterwards whether or not the rename succeeded.
     */
    public File renamedFile;
    public ViewPager viewPager;
    /**
     * Read from the intent extras with a default of true. When false together with
     * isThroughDeepLink, onBackPressed offers to save the file, and the discard branch may delete
     * it. A rename result later overwrites it.
     */
    public boolean isFileStoredInMobile = true;
    // Dialogs
    public AlertDialog renameDialog;
    public AlertDialog saveDialog;
    /**
     * Holds the task only when startUpload takes the direct-upload branch. While the Firebase file
     * check is running it stays null until onFailure calls startUpload(false).
     */
    public UploadTask uploadTask;
    public RelativeLayout overlayLayout;
    /**
     * Filled by getStorageReference from epsFile's name and extension. uploadFileOnCloud calls
     * getStorageReference before putFile so this is set by then; if the extension is null, the
     * previous value is kept.
     */
    public StorageReference uploadReference;
    /**
     * Proxy URL built from the download URL. onErrorResponse retries only while this is non-empty,
     * and retryFetch sends it again.
     */
    public String urlToRetrieveId;
    public LinearLayout loadingLayout;
    public TextView percentageText, timeRemainingText, messageText;
    public ProgressBar progressBar;
    public PermissionsHelper permissionsHelper;
    public LinearLayout delayLayout, delayLayoutAds;
    public TextView saveAsPngText;
    public TextView printText;
    public PrintSavePNGUtils printSavePngUtils;
    /**
     * Pager positions that show an AdPagerFragment instead of a page. createFragment and
     * countAdPagesBefore both look positions up here as boxed integers.
     */
    public List adPages = new ArrayList<>();
    /**
     * Initial value only; initViews replaces it with the remote-config small-file limit before any
     * other code runs.
     */
    public long maxFileSize = (long) 1024 * 1024;
    @Inject
    NativeAdsUtil nativeAdsUtil;
    @Inject
    DelayLayoutAdsUtil delayLayoutAdsUtil;
    @Inject
    AdRequest adRequest;
    @Inject
    AdmobInterstitialAdsUtil admobInterstitialAdsUtil;
    @Inject
    RewardAdsUtil rewardAdsUtil;
    @Inject
    DialogUtils dialogUtils;
    @Inject
    ConvertOptionsUtil convertOptionsUtil;
    @Inject
    StorageChangesUtil storageChangesUtil;
    @Inject
    InAppPurchaseHelper inAppPurchaseHelper;
    public boolean isThroughDeepLink = false;
    /**
     * Count of JSON retries already scheduled; onResponse resets it to 0, and onErrorResponse
     * compares it with the remote-config limit.
     */
    public int retryCount = 0;
    public ShowEpsViewPagerFragment viewPagerFragment;
    public Uri deepLinkUri = null;
    /**
     * Orientation recorded in initViews; onConfigurationChanged compares later orientations
     * against it to detect the first rotation.
     */
    public int deviceOrientation;
    /**
     * Latch set by the first configuration change whose orientation differs from
     * deviceOrientation; once set, rotation counting stops and openEpsViewerPages no longer shows
     * the rotation snackbar.
     */
    public boolean orientationChanged = false;
    /**
     * Set when loadCachedBitmap finds a cached render; processFile then uses the shorter
     * small-file delay when online.
     */
    public boolean bitmapAlreadyExists = false;
    /**
     * Set to true by openEpsViewerPages and back to false by onErrorResponse. It decides whether
     * back shows the reprocess dialog and whether onDestroy deletes the uploaded copy.
     */
    public boolean fileOpened = false;
    /**
     * Latched true by the first JSON error so later callbacks can be logged as retries or as
     * responses arriving after an error.
     */
    public boolean errorResponseReceived = false;
    /**
     * Carries delayed retries and delayed page opening; onDestroy clears all of its callbacks so
     * none run after the activity is gone.
     */
    public Handler delayHandler;

    /**
     * Volley success callback for fetchJsonDataFromUrl. It hides the delay layout and needs a
     * parsed FileParamJSONObject with a non-empty id to go on to processFile; a null response or a
     * missing id shows an error toast and closes the activity.
     */
    @Override
    public void onResponse(JSONObject response) {

        LogUtil.logError(processTag, "6.onResponse");

        // Volley can deliver after the activity is finishing; returning here keeps the callback
        // from touching views or calling finish twice.
        if (!isActivityAlive()) {
            LogUtil.logError(processTag, "6.onResponse ack not alive");
            return;
        }

        LogAnalyticsEvents.logGetJsonDataApi("onResCalled");

        if (errorResponseReceived) {
            LogAnalyticsEvents.logGetJsonDataApi("onResCallAfterOnErrorRes");
        }

        // A success ends the retry cycle, so a later error starts again with the full retry
        // budget.
        retryCount = 0;
        showPleaseWait();
        if (response == null) {
            showOpenFileError();
            return;
        }
        LogUtil.logError("tag", response.toString());
        FileParamJSONObject fileParamJSONObject = functionUtils.parseFileParams(response);
        if (fileParamJSONObject != null && !TextUtils.isEmpty(fileParamJSONObject.getId())) {
            LogUtil.logError(processTag, "6.fileParamJSONObject not null & id not empty");
            // The original epsFile is processed here, not a cached render, and the parsed id
            // travels on to the page fragments.
            processFile(epsFile, fileParamJSONObject);
        } else {
            LogUtil.logError(processTag, "6.fileParamJSONObject  null or id  empty");
            showOpenFileError();
        }
    }

    /**
     * Toasts the failure and then finishes the activity; every caller returns right after calling
     * it.
     */
    public final void showOpenFileError() {
        Toast.makeText(ShowEpsActivity.this, R.string.couldnt_open_file, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Volley error callback. It either schedules another request for urlToRetrieveId after a
     * remote-config delay, or shows an error dialog whose OK closes the activity.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.logError(processTag, "6.onResponseError");

        if (!isActivityAlive()) {
            LogUtil.logError(processTag, "6.onResponseError Ack not alive");
            return;
        }

        if (!errorResponseReceived) {
            LogAnalyticsEvents.logGetJsonDataApi("onErrorResCalled");
        } else {
            LogAnalyticsEvents.logGetJsonDataApi("onErrorResCalledOnRetry");
        }

        // Marks the file as not opened, so back does not offer reprocessing and onDestroy does not
        // delete the uploaded copy after a failed fetch.
        errorResponseReceived = true;
        fileOpened = false;
        long countLimit = remoteConfig.getRetryCountForGettingJSONResponse();
        LogUtil.logError(TAG, "onErrorResponse() mUrlToRetrieveId : " + urlToRetrieveId);
        // With a limit of 3, errors one to three raise retryCount to 1, 2 and 3 and schedule
        // retries; the fourth error finds 3 < 3 false and shows the dialog, so at most four
        // requests are sent. An empty URL skips retries entirely.
        if (retryCount < countLimit && !TextUtils.isEmpty(urlToRetrieveId)) {
            retryCount++;
            LogUtil.logInfo(ShowEpsActivity.class.getSimpleName(), "Failed, Retrying..." + retryCount);
            FabricUtil.logException(new Exception("onErrorResponse (): volley : retry count :" + retryCount));
            // The remote value is in seconds and is converted by secondsToMillis before posting.
            long millis = functionUtils.secondsToMillis(RemoteConfigUtil.getRemoteLong("getJsonCallDelayTimeInSec"));
            // Posted on delayHandler rather than mainHandler so that onDestroy's
            // removeCallbacksAndMessages cancels a retry that is still pending.
            delayHandler.postDelayed(this::retryFetch, millis);
            if (error != null) {
                FabricUtil.logException(error);
                error.printStackTrace();
            }
        } else {
            // Hides the delay layout before the error dialog so the dialog is not shown over the
            // waiting screen.
            showPleaseWait();
            dialogUtils.showOkDialogWithCallback(this, R.string.error, R.string.error_try_again, this::finishActivity);
            LogUtil.logError("tag", "err");
            if (error != null) {
                FabricUtil.logException(error);
                error.printStackTrace();
            }
        }
    }

    /**
     * Sends the stored proxy URL again; it does not rebuild the URL or re-upload the file.
     */
    public final void retryFetch() {
        LogAnalyticsEvents.logGetJsonDataApi("Retry");
        fetchJsonDataFromUrl(urlToRetrieveId);
    }

    public final void finishActivity() {
        finish();
    }

    /**
     * Passing false to showDelayLayout hides the delay layout and shows the pager; the message
     * argument is not displayed in that branch.
     */
    public void showPleaseWait() {
        showDelayLayout(false, getString(R.string.plsWait));
    }

    /**
     * Some common initialization for all methods.
     *
     * @param view Main view for initialization.
     */
    @Override
    public void initViews(View view) {
        // Rotation stays locked while the file is uploaded and processed; openEpsViewerPages
        // switches to sensor orientation once pages can be shown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        delayHandler = new Handler();
        mPrefs.setBooleanPref("isOpenNextAckCalled", false);
        mPrefs.setBooleanPref("openFileChooserUsed", false);

        // FLAG_SECURE blocks screenshots and screen recording of this window when remote config
        // disallows them.
        if (!remoteConfig.isScreenshotAllowed()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Injection has to come before any use of the @Inject fields, starting with rewardAdsUtil
        // on the next line and continuing through loadCachedBitmap's upload path.
        ViewerApplication.getAppComponent().injectShowEpsActivity(this);
        rewardAdsUtil.reset();
        deviceOrientation = getDeviceOrientation();
        instance = this;
        mainHandler = new Handler();

        LogAnalyticsEvents.logBareEvent(AnalyticsConstants.ActivityLaunched.SHOW_EPS_ACTIVITY);
        Intent i = getIntent();

        maxFileSize = remoteConfig.getSmallFileSizeLimitInMB();
        permissionsHelper = new PermissionsHelper(this);

        // Extras supply the deep-link flags and the optional deep-link URI string; the data URI
        // supplies the file. Only the path part of the data URI is used to build epsFile.
        if (i != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                isThroughDeepLink = bundle.getBoolean("isThroughDeepLink", false);
                isFileStoredInMobile = bundle.getBoolean("isFileStoredInMobile", true);
                String uri = bundle.getString("deep_linked_content_uri");
                if (uri != null)
                    deepLinkUri = Uri.parse(uri);
            }
            Uri uri = i.getData();
            if (uri != null) {
                epsFile = new File(uri.getPath());
            }

            if (epsFile != null) {
                // Any non-empty extension other than eps, compared case-insensitively, is logged
                // as PostScript; a file without an extension logs nothing.
                String fileExt = Utility.getFileExtension(epsFile.getName());
                if (!TextUtils.isEmpty(fileExt)) {
                    if (fileExt.equalsIgnoreCase("eps")) {
                        LogAnalyticsEvents.logEvent("ActivityLaunchedShowEpsForEps");
                    } else {
                        LogAnalyticsEvents.logEvent("ActivityLaunchedShowEpsForPS");
                    }
                }
            }
        }
        overlayLayout = findViewById(R.id.rel_overlay);

        saveAsPngText = view.findViewById(R.id.txt_save_as_png);
        printText = view.findViewById(R.id.txt_print);
        delayLayout = findViewById(R.id.lin_delay_layout);
        delayLayoutAds = findViewById(R.id.linDelayLayoutAds);
        viewPager = findViewById(R.id.viewpager);
        loadingLayout = findViewById(R.id.lin_loading_eps);
        messageText = findViewById(R.id.idDelayTextViewMessage);
        // Must run last because it needs epsFile and the deep-link flags from above, and its
        // upload or delay paths use loadingLayout, delayLayout, messageText and viewPager found
        // just before.
        loadCachedBitmap();
    }

    /**
     * Back handling takes one of three branches. Deep-linked files not stored on the device get a
     * save-or-discard dialog, an opened file gets the reprocess dialog while that preference is
     * on, and anything else uses the default back.
     */
    @Override
    public void onBackPressed() {

        boolean showReprocessDialog = mPrefs.getBooleanPref("isShowReprocessDialog", true);

        // These lines only log which upload outcome applies; the back handling below runs in every
        // case.
        if (uploadTask != null && uploadTask.a0() && !uploadTask.p()) {
            if (uploadTask.N()) {
                LogAnalyticsEvents.logUploadTask("OnBackPressCancelled");
            } else {
                LogAnalyticsEvents.logUploadTask("OnBackPressFailToCancel");
            }
        }
        // Proceed opens a rename dialog that saves the file under a new name; No thanks discards
        // the deep link and finishes.
        if (isThroughDeepLink && !isFileStoredInMobile) {
            saveDialog = functionUtils.buildAlertDialog(this,
                    getString(R.string.save_file),
                    getString(R.string.save_before_exiting),
                    getString(R.string.proceed), new Runnable() {
                        @Override
                        public void run() {
                            // The save dialog is closed first so the rename dialog is the only one
                            // visible.
                            if (saveDialog != null && saveDialog.isShowing())
                                saveDialog.dismiss();
                            renameDialog = functionUtils.showInputDialog(ShowEpsActivity.this,
                                    getString(R.string.rename_file),
                                    null, getString(R.string.save), getString(R.string.cancel),
                                    new FunctionUtils.IRequireInputListener() {
                                        @Override
                                        public void onInputEntered(String text) {
                                            // An empty entry does nothing and leaves the rename
                                            // dialog as it is.
                                            if (TextUtils.isEmpty(text)) {
                                                return;
                                            }
                                            // Everything after the last dot is dropped: "scan.ps"
                                            // becomes "scan" and "a.b.eps" becomes "a.b". ".eps"
                                            // becomes an empty base name, giving a saved file
                                            // named ".eps".
                                            String newFileName = "";
                                            if (text.toLowerCase().contains(".")) {
                                                int indexOfDot = text.lastIndexOf(".");
                                                if (indexOfDot != -1) {
                                                    newFileName = text.substring(0, indexOfDot);
                                                }
                                            } else {
                                                newFileName = text;
                                            }
                                            if (epsFile == null) {
                                                Toast.makeText(ShowEpsActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            final String finalNewFileName = newFileName;
                                            // The rename runs off the main thread through Invoker;
                                            // onPostExecute receives the boolean result, and
                                            // onError shows a toast.
                                            Invoker.execute(new AppTask<Void, Boolean>() {
                                                @Override
                                                public boolean onError(Exception e) {
                                                    Toast.makeText(ShowEpsActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                                                    return super.onError(e);
                                                }

                                                @Override
                                                public Boolean doInBackground(Void... params) {
                                                    // The case-sensitive check scans the whole path, not
                                                    // just the extension. A file is renamed only when
                                                    // "eps" appears somewhere in its path; the new file
                                                    // keeps the same folder and always gets the .eps
                                                    // extension, and anything else returns false.
                                                    String originalFileName = epsFile.getPath();
                                                    if (!TextUtils.isEmpty(originalFileName)) {
                                                        if (originalFileName.contains("eps")) {
                                                            String fileNameWithExt = finalNewFileName + ".eps";
                                                            renamedFile = new File(epsFile.getParentFile().getAbsolutePath(), fileNameWithExt);
                                                            return epsFile.renameTo(renamedFile);
                                                        }
                                                    }
                                                    return false;
                                                }

                                                @Override
                                                public void onPostExecute(Boolean result) {
                                                    // A true result stops later back presses from asking
                                                    // to save again; false keeps the prompt.
                                                    isFileStoredInMobile = result;
                                                    // This runs whenever the background step reached the
                                                    // rename, whatever its result, because renamedFile
                                                    // is assigned before renameTo is called.
                                                    if (renamedFile != null) {
                                                        ToastUtility.showToast(getString(R.string.fileSaved) + renamedFile.getAbsolutePath());
                                                        if (viewPagerFragment != null) {
                                                            viewPagerFragment.onFileRenamed(renamedFile);
                                                        }
                                                    }
                                                }
                                            }, ShowEpsActivity.this, new Void[0]);
                                        }

                                        @Override
                                        public int getInputType() {
                                            return InputType.TYPE_CLASS_TEXT;
                                        }

                                        @Override
                                        public String getHint() {
                                            return getString(R.string.name_of_file);
                                        }

                                        @Override
                                        public String getEmptyInputError() {
                                            return getString(R.string.file_name_required);
                                        }
                                    }, null);
                        }
                    }, getString(R.string.no_thanks), new Runnable() {
                        @Override
                        public void run() {
                            // The fragment is told which deep-link URI is being discarded before
                            // the local file is removed.
                            if (viewPagerFragment != null && deepLinkUri != null) {
                                viewPagerFragment.onDiscardUri(deepLinkUri);
                            }

                            if (epsFile != null && isThroughDeepLink && !isFileStoredInMobile) {
                                String filePath = epsFile.getPath();
                                if (!TextUtils.isEmpty(filePath)) {

                                    // Only paths containing "EPSViewer_" are deleted; any other
                                    // deep-linked file stays on disk.
                                    if (filePath.contains("EPSViewer_")) {
                                        // It's a temporary file, delete it
                                        epsFile.delete();
                                    }
                                }
                            }

                            // Both dialogs are dismissed before finish so none of them outlives
                            // the activity window.
                            if (saveDialog != null && saveDialog.isShowing()) {
                                saveDialog.dismiss();
                            }
                            if (renameDialog != null && renameDialog.isShowing()) {
                                renameDialog.dismiss();
                            }
                            finish();
                        }
                    }, null, null);
        } else if (showReprocessDialog && fileOpened) {
            showReprocessDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Click handler for the two page controls. Save as PNG goes through convertOptionsUtil; print
     * goes to saveBitmapAsPngOrPrint(false) for paid users and to an in-app purchase prompt for
     * free users.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.txt_save_as_png) {
            convertOptionsUtil.show2(this, epsFile, false);
        } else if (view.getId() == R.id.txt_print) {
            if (!mPrefs.isFreeVersion()) {
                saveBitmapAsPngOrPrint(false);
            } else {
                functionUtils.showAlert(ShowEpsActivity.this,
                        getString(R.string.inApp),
                        getString(R.string.paidAppFeature),
                        false,
                        getString(R.string.cool), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                functionUtils.showInAppPurchaseDialog(ShowEpsActivity.this, inAppPurchaseHelper);
                            }
                        },
                        getString(R.string.no_thanks), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_eps_pages;
    }

    /**
     * Counts configuration changes until the first real orientation change. The count is also
     * incremented for the change that sets the latch, and after that nothing more is counted.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (!orientationChanged) {
            int currentOrientation = getDeviceOrientation();
            if (deviceOrientation != currentOrientation) {
                orientationChanged = true;
                LogAnalyticsEvents.logDeviceRotated(TAG);
            }
            int currentConfigChangedCount = mPrefs.getScreenRotateEventCount();
            mPrefs.setScreenRotateEventCount((currentConfigChangedCount + 1));
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Tear-down clears the fragment's static bitmap and pending handler work, deletes the uploaded
     * copy if pages were opened, releases ads and screen-on, and clears the static instance.
     */
    @Override
    public void onDestroy() {
        ShowEpsViewPagerFragment.lastBitmap = null;
        if (epsFile != null) {
            if (isThroughDeepLink && !isFileStoredInMobile) {
                String fileName = epsFile.getPath();
                if (!TextUtils.isEmpty(fileName)) {
                    fileName.contains("eps");
                }
            }
        }

        // Cancels pending JSON retries and delayed page opening, which would otherwise call back
        // into a destroyed activity.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }

        // getStorageReference rebuilds the same remote path from epsFile, so the object deleted is
        // the one uploaded for this file.
        if (fileOpened) {
            deleteUploadedFile(getStorageReference());
        }

        fbAdsUtil.destroyBanners();

        // Native ads are destroyed only for the free version, and only when the delay-layout ad
        // helper was injected.
        if (delayLayoutAdsUtil != null) {
            if (mPrefs.isFreeVersion()) {
                nativeAdsUtil.destroy();
            }
        }

        // Release keeping screen on.
        clearKeepScreenOn();

        ToastUtility.cancelToast();

        if (uploadTask != null) {
            uploadTask.N();
        }
        rewardAdsUtil.reset();
        instance = null;
        super.onDestroy();
    }

    /**
     * Banners attached by delayLayoutAdsUtil are paused here and reloaded in onResume to follow
     * the activity's visibility.
     */
    @Override
    public void onPause() {
        delayLayoutAdsUtil.pauseBanners();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 457 with the first permission granted retries the PNG path; a denial does
        // nothing.
        if (requestCode == 457 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveBitmapAsPngOrPrint(true);
        }
    }

    @Override
    public void onResume() {
        delayLayoutAdsUtil.reloadBanners();
        super.onResume();
    }

    /**
     * Free version: true once the stored ad-hide timestamp is at or before now. For example, a
     * timestamp one minute ahead gives false for that minute. The paid version always gets false,
     * so no ad pages appear.
     */
    public final boolean isAdTimeElapsed() {
        long prefTime = mPrefs.getAdHideTimestamp();
        long moment = System.currentTimeMillis();
        boolean canAddToShow = false;
        if (ViewerApplication.getInstance().getPrefs().isFreeVersion()) {
            return prefTime <= moment;
        }
        return canAddToShow;
    }


    /**
     * Returns the page count unchanged, so the adapter gets exactly numberOfPages items.
     */
    public final int getPagePosition(int position) {
        return position;
    }

    /**
     * Counts ad positions from 0 through position inclusive. With adPages [1, 4], position 5 gives
     * 2 and position 3 gives 1. Position 0 and an empty or null list always give 0.
     */
    public final int countAdPagesBefore(int position) {
        int count = 0;
        if (adPages != null && adPages.size() != 0) {
            if (position == 0) {
                count = 0;
            } else {
                for (int i = 0; i <= position; i++) {
                    if (adPages.contains(i)) {
                        count++;
                    }
                }
            }
        }

        return count;
    }

    /**
     * Decides between showing a cached render and uploading. The cache key is the absolute path,
     * or the deep-link URI string for unsaved deep-linked files, so the same file hits the cache
     * on its next open.
     */
    public final void loadCachedBitmap() {
        if (epsFile == null) {
            return;
        }
        String filePath = epsFile.getAbsolutePath();
        if (isThroughDeepLink && !isFileStoredInMobile && deepLinkUri != null) {
            LogUtil.logInfo(TAG, "Picking from URI");
            filePath = deepLinkUri.toString();
        }
        String cachedFilePath = CacheManager.getInstance().getRecentCache().getString(filePath);

        // The availability check uses the lookup key, not the cached path; the cached path only
        // has to exist as a file for a hit.
        if (FileUtils.isPathAvailable(filePath)) {

            File cachedFile = new File(cachedFilePath);
            if (cachedFile.exists()) {
                // On a cache hit the remote copy is no longer needed, so it is deleted before the
                // local render is processed.
                deleteUploadedFile(getStorageReference());

                LogUtil.logInfo(TAG, "Bitmap file already exists, path : - " + cachedFilePath);
                bitmapAlreadyExists = true;
                // With null params processFile gets a null id, and bitmapAlreadyExists selects the
                // small-file delay.
                processFile(cachedFile, null);
            } else {
                LogUtil.logWarning(TAG, "Bitmap file doesn't exists, uploading file.");
                startUpload(true);
            }
        } else {
            LogUtil.logWarning(TAG, "Bitmap file doesn't exists, uploading file.");
            startUpload(true);
        }

    }

    /**
     * viewPagerFragment refers to the fragment most recently created by the adapter, and its
     * bitmap is what gets printed.
     */
    public void printFile() {
        printSavePngUtils.onPrintOptionClicked(viewPagerFragment.getBitmap(), 1);
    }

    /**
     * True only when remote config enables native ads, an ad is ready and showNativeAd reports it
     * was shown in the given layout. The second parameter is not read.
     */
    public boolean shouldShowNativeAd(LinearLayout linearLayout, BaseActivityNew baseActivityNew) {
        boolean isNativeAdEnabled = false;
        boolean shouldShowNativeAd = false;
        isNativeAdEnabled = remoteConfig.isNativeAdvAdsE();
        shouldShowNativeAd = nativeAdsUtil.isNativeAdReady();
        if (isNativeAdEnabled && shouldShowNativeAd) {
            shouldShowNativeAd = nativeAdsUtil.showNativeAd(linearLayout);
        } else {
            shouldShowNativeAd = false;
        }
        LogUtil.logError(TAG, "Value:" + shouldShowNativeAd);
        return shouldShowNativeAd;
    }


    /**
     * Deletes the remote object and logs the outcome. On success the thumbnail cache marks the
     * local path "yes"; uploadFileOnCloud removes that mark after a new upload, so the mark means
     * the remote copy is already gone.
     */
    public final void deleteUploadedFile(StorageReference storageReference) {
        if (storageReference != null) {
            storageReference
                    .delete()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task != null) {
                                if (task.isSuccessful()) {
                                    LogUtil.logError(TAG, "File deleted successfully");
                                } else {
                                    LogUtil.logError(TAG, "Failed to  delete file");
                                }
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (e != null) {
                                String msg = e.getMessage();
                                if (!TextUtils.isEmpty(msg)) {
                                    // A "not exist" failure is logged only when the path carries
                                    // no deletion mark, meaning the object vanished without this
                                    // code deleting it.
                                    if (msg.contains("not exist")) {
                                        boolean contains = false;
                                        if (epsFile != null) {
                                            contains = CacheManager.getInstance().getThumbnailCache().hasValue(epsFile.getAbsolutePath());

                                        } else {
                                            contains = false;
                                        }
                                        if (!contains) {
                                            LogAnalyticsEvents.logFirebaseFileDelete("FailureFileNotExist");
                                        }
                                    } else {
                                        LogAnalyticsEvents.logFirebaseFileDelete("Failure");
                                    }
                                } else {
                                    LogAnalyticsEvents.logFirebaseFileDelete("Failure");
                                }
                            }
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            LogAnalyticsEvents.logFirebaseFileDelete("Success");
                            if (epsFile != null) {
                                CacheManager.getInstance().getThumbnailCache().putString2(epsFile.getAbsolutePath(), "yes");
                            }
                            LogUtil.logError(TAG, "File deleted successfully");
                        }
                    });
        }
    }

    /**
     * The bar and percentage change only while the loading layout is visible, but the message is
     * always written. timeRemainingText is found by setupLoadingLayout, which must run first.
     */
    public final void updateProgress(int progress, String message) {
        if (loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE) {
            if (progressBar != null) {
                progressBar.setProgress(progress);
                if (percentageText != null) {
                    percentageText.setText(progress + "%");
                }
            }
        }
        timeRemainingText.setText(message);
    }

    /**
     * true shows the waiting screen with ads, hides the upload loading layout and sets the
     * message; false hides the waiting screen, reveals the pager and, for free users, creates the
     * print/save helper in advance.
     */
    public final void showDelayLayout(boolean isDelayEnable, String message) {
        if (delayLayout != null) {
            if (isDelayEnable) {
                showDelayLayoutAds();
                hideLoading();
                delayLayout.setVisibility(View.VISIBLE);
                messageText.setText(message);

            } else {
                delayLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                // initializing printsavePng utility
                if (mPrefs.isFreeVersion()) {
                    getPrintSavePngUtils();
                }
            }
        }
    }

    public final void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Lazily creates the print/save helper once and returns the same instance after that.
     */
    public final PrintSavePNGUtils getPrintSavePngUtils() {
        if (printSavePngUtils == null) {
            printSavePngUtils = new PrintSavePNGUtils(this, epsFile, inAppPurchaseHelper);
        }

        return printSavePngUtils;
    }

    /**
     * Makes sure the helper exists, then passes the current page bitmap and permissionsHelper so
     * the helper can request storage permission itself.
     */
    public void saveBitmapAsPng() {
        if (printSavePngUtils == null) {
            getPrintSavePngUtils();
        }

        printSavePngUtils.printWithPermission(this, viewPagerFragment.getBitmap(), permissionsHelper);
    }

    /**
     * The PNG path goes through the purchase-aware save. Printing also checks that the version is
     * paid, so a free user reaching here with false gets nothing. A null bitmap shows an error
     * toast and records a message instead.
     */
    public void saveBitmapAsPngOrPrint(boolean isPng) {

        if (printSavePngUtils == null) {
            getPrintSavePngUtils();
        }
        if (viewPagerFragment.getBitmap() != null) {
            if (isPng) {
                printSavePngUtils.printWithPurchase(this, viewPagerFragment.getBitmap(), permissionsHelper, inAppPurchaseHelper);
            } else {
                if (!ViewerApplication.getInstance().getPrefs().isFreeVersion()) {
                    printFile();
                }
            }
        } else {
            ToastUtility.showToast(getString(R.string.something_went_wrong));
            FabricUtil.recordMessage("saveBitmapAsPNGOrPrint () :" + "Bitmap is null while saving or printing file");
        }


    }

    /**
     * Set when an upload starts and cleared in onDestroy, so the screen stays awake through
     * upload, retries and viewing.
     */
    public final void keepScreenOn() {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    public final void clearKeepScreenOn() {
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /**
     * Binds the upload progress views on loadingLayout and resets the bar to 0 of 100, matching
     * the integer percentages updateProgress sends. It must run before updateProgress.
     */
    public final void setupLoadingLayout(String message, String fileSizeStr) {

        if (loadingLayout == null) {
            LogUtil.logError(TAG, "return");
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        percentageText = loadingLayout.findViewById(R.id.txt_upload_percentage);
        progressBar = loadingLayout.findViewById(R.id.progressBar);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        timeRemainingText = loadingLayout.findViewById(R.id.txt_time_remaining);
        TextView moreInfoText = loadingLayout.findViewById(R.id.txt_more_info);
        moreInfoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info link opens AnswerActivity with item position 0.
                Intent i = new Intent(ShowEpsActivity.this, AnswerActivity.class);
                i.putExtra("clickedItemPosition", 0);
                startActivity(i);

            }
        });
        Button cancelButton = loadingLayout.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If uploadTask is still null, for example during the Firebase check, this button
                // does nothing.
                if (uploadTask != null) {
                    if (uploadTask.N()) {
                        Toast.makeText(ShowEpsActivity.this, R.string.processing_cancelled, Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }
        });
        TextView txtFileSize = loadingLayout.findViewById(R.id.txt_file_size);
        // Shows the localized "file size" label followed by the formatted size, separated by a
        // space.
        txtFileSize.setText(String.format(Locale.getDefault(), "%s %s", getString(R.string.fileSize), fileSizeStr));


        LinearLayout linBannAD = loadingLayout.findViewById(R.id.linAD);
        LinearLayout nativeAdContainer = loadingLayout.findViewById(R.id.lin_ad_more);
        // Banners in the loading layout need both the free version and the "banPagesOsE"
        // preference, which defaults to false.
        boolean showNativeBanner = mPrefs.getBooleanPref("banPagesOsE", false);
        if (mPrefs.isFreeVersion()) {
            if (showNativeBanner) {
                delayLayoutAdsUtil.attachBanners(linBannAD);
            }
        }
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Free users see a native ad in the delay layout when one can be shown, and banners otherwise.
     */
    public final void showDelayLayoutAds() {
        if (mPrefs.isFreeVersion()) {
            if (!shouldShowNativeAd(delayLayoutAds, ShowEpsActivity.this)) {
                delayLayoutAdsUtil.attachBanners(delayLayoutAds);
            }
        }

    }

    /**
     * Shows the file's pages and finishes the processing phase. It unlocks rotation, marks the
     * file opened, updates counters, may show an interstitial, builds the adapter and shows the
     * instruction overlay for the first three views.
     */
    public final void openEpsViewerPages(final File file, int numberOfPages, final String id) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        fileOpened = true;

        int appOpenCount = mPrefs.getDeviceRotateSupportedToastCount();
        // The counter rises on every call, so the snackbar appears on the first two opens at most,
        // and not at all once the device has been rotated.
        if (appOpenCount < 2 && !orientationChanged) {
            ViewerUtils.showSnackbar(this, getString(R.string.screenRotationSupported), null, null, 4000);
        }
        mPrefs.setDeviceRotateSupportedToastCount(appOpenCount + 1);
        showDelayLayout(false, getString(R.string.plsWait));

        if (!isIntAlreadyAdShown) {
            admobInterstitialAdsUtil.showInterstitial(this, AdmobInterstitialAdsUtil.AdsTag.ACK_OPEN);
        }
        int openEpsCount = mPrefs.getNumberOfFileAlreadyOpened();
        openEpsCount++;

        mPrefs.setNumberOfFileAlreadyOpened(openEpsCount);

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int state) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Each position becomes an ad page when ads are due and the position is listed in adPages.
        // Otherwise it becomes a page fragment whose index skips earlier ads: with adPages [1],
        // position 2 maps to page 2 - 1 = 1.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), getPagePosition(numberOfPages)) {
            @Override
            public Fragment createFragment(int position) {
                if (isAdTimeElapsed() && adPages.contains(position)) {
                    return AdPagerFragment.newInstance(position);
                } else {
                    // countAdPagesBefore is inclusive of position, but this line is only reached
                    // when position is not an ad or ads are not due.
                    position = position - countAdPagesBefore(position);
                    viewPagerFragment = ShowEpsViewPagerFragment.newInstance(file, id,
                            position,
                            new ShowEpsViewPagerFragment.IFragmentInteraction() {
                                @Override
                                public void onPrimaryAction(View view) {

                                }

                                @Override
                                public void onSecondaryAction(View view) {

                                }

                                @Override
                                public void onPageRendered() {
                                    // Once a page is drawn, the waiting screen is hidden and the
                                    // pager shown.
                                    showPleaseWait();
                                }

                                @Override
                                public void onShowMessage(String message) {
                                    showDelayLayoutWithMessage(message);
                                }
                            });

                    // The fragment gets the same deep-link flags the activity uses for save and
                    // discard.
                    viewPagerFragment.setDeepLinkState(isThroughDeepLink, isFileStoredInMobile);
                    showPageControls();
                    return viewPagerFragment;
                }
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, true);
        // Invoked directly for position 0 so the listener also runs for the first page.
        pageChangeListener.onPageSelected(0);
        // The overlay shows until it has been dismissed three times; each tap hides it and raises
        // the stored count by one.
        if (mPrefs.getInstructionScreenCountShowPages() < 3) {
            overlayLayout.setVisibility(View.VISIBLE);
        } else {
            overlayLayout.setVisibility(View.GONE);
        }
        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayLayout.setVisibility(View.GONE);
                int prevValue = mPrefs.getInstructionScreenCountShowPages();
                mPrefs.setInstructionScreenCountShowPages(prevValue + 1);
            }
        });

    }

    public void showDelayLayoutWithMessage(String message) {
        showDelayLayout(true, message);
    }

    public final void showPageControls() {
        saveAsPngText.setVisibility(View.VISIBLE);
        printText.setVisibility(View.VISIBLE);
    }

    /**
     * Yes deletes the cached render and closes, No just closes, and Don't remind turns the
     * preference off before closing. Every choice finishes the activity.
     */
    public final void showReprocessDialog() {
        LogAnalyticsEvents.logDialogShown("ShowEpsReprocess");
        dialogUtils.buildAlertDialog(this, getString(R.string.reprocessFileTitle),
                getString(R.string.reprocessFileMsg),
                getString(R.string.yes), this::deleteCachedFileAndFinish,
                getString(R.string.no), this::onReprocessDialogNo,
                getString(R.string.dontRemind), this::onReprocessDontRemind);
    }

    /**
     * Removing the cached file and its recent-cache entry makes the next open of this file miss
     * the cache and upload again. Any exception is logged, and finish still runs.
     */
    public final void deleteCachedFileAndFinish() {
        try {
            LogAnalyticsEvents.logBtnClicked("ShowEpsReprocessDialogYes");
            String filePath = epsFile.getAbsolutePath();
            String cachedFilePath = CacheManager.getInstance().getRecentCache().getString(filePath);
            if (FileUtils.isPathAvailable(filePath)) {
                boolean isDeleted = new File(cachedFilePath).delete();

                if (isDeleted) {
                    LogAnalyticsEvents.logBtnClicked("ShowEpsReprocessFileDeleted");
                } else {
                    LogAnalyticsEvents.logBtnClicked("ShowEpsReprocessFileNotDeleted");
                }

                LogUtil.logError(TAG, "isDeleted:" + isDeleted);
            }
            // The entry is removed even when the key path was unavailable and no file was deleted.
            CacheManager.getInstance().getRecentCache().removeValue(filePath);
        } catch (Exception ex) {
            FabricUtil.logException(ex);
        }
        finish();
    }

    public final void onReprocessDialogNo() {
        LogAnalyticsEvents.logBtnClicked("ShowEpsReprocessDialogNo");
        finish();
    }

    public final void onReprocessDontRemind() {
        LogAnalyticsEvents.logBtnClicked("ShowEpsReprocessDialogDontRemind");
        mPrefs.setBooleanPref("isShowReprocessDialog", false);
        Toast.makeText(this, R.string.reProcessToast, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Chooses how long the waiting screen stays before pages open, then opens them with a page
     * count of 1 and the parsed id, or null when none was parsed.
     */
    public final void processFile(File file, FileParamJSONObject fileParamJSONObject) {

        long size = file.length();

        long millis = remoteConfig.getDelayTimeInMillis();
        String id = null;
        if (fileParamJSONObject != null && !TextUtils.isEmpty(fileParamJSONObject.getId())) {
            id = fileParamJSONObject.getId();
        }

        // Order of choice: offline gives 2000 ms; online with a cached render gives the small-file
        // delay; otherwise the default remote delay applies. The paid version then overrides any
        // of these with 0.
        if (!NetworkUtil.updateNetworkState(this)) {
            millis = 2000;
        } else if (bitmapAlreadyExists) {
            millis = remoteConfig.getDelayTimeInMillisForSmallerFileSize();
        }
        if (!ViewerApplication.getInstance().getPrefs().isFreeVersion()) {
            millis = 0;
        }

        // The delay is applied only when the remote delay feature is on; otherwise pages open
        // right away with no waiting screen.
        if (remoteConfig.isDelayFeatureEnabled()) {

            LogUtil.logDebug(ShowEpsActivity.class.getSimpleName(), "Delaying... size less than 1 MB");
            showDelayLayout(true, getString(R.string.plsWait));
            final File finalFile = file;
            final String finalId = id;
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShowEpsActivity.this.showDelayLayout(false, getString(R.string.plsWait));
                    ShowEpsActivity.this.openEpsViewerPages(finalFile, 1, finalId);
                }
            }, millis);
        } else {
            openEpsViewerPages(file, 1, id);
        }
    }

    /**
     * Uploads epsFile to its storage path and wires listeners for failure, success, progress,
     * pause and completion. Success resolves the download URL and starts the JSON fetch. A null
     * file returns null, and any exception hides loading and returns null.
     */
    public final UploadTask uploadFileOnCloud() {

        LogUtil.logError(processTag, "2.uploadFileOnCloud");
        if (epsFile == null) {
            return null;
        }
        Uri file = Uri.fromFile(epsFile);

        try {
            // getStorageReference must run before putFile because it sets uploadReference, which
            // the upload uses; the local copy is the same reference and is used again for
            // getDownloadUrl.
            final StorageReference storageReference = getStorageReference();
            String fileSize = Utility.formatFileSize(epsFile.length());
            final long startTime = System.currentTimeMillis();
            setupLoadingLayout(getString(R.string.parsing_content_file), fileSize);
            UploadTask uploadTask = uploadReference.putFile(file);
            uploadTask
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            LogUtil.logError(processTag, "3.uploadFileOnCloudFailure");
                            hideLoading();
                            FabricUtil.logException(exception);
                            if (isActivityAlive()) {
                                // The error dialog is shown only if the activity is still alive;
                                // its OK closes the activity.
                                dialogUtils.showOkDialogWithCallback(ShowEpsActivity.this, R.string.error, R.string.error_try_again, ShowEpsActivity.this::finishActivity);
                            }
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            LogUtil.logError(processTag, "3.uploadFileOnCloudSuccess");
                            LogUtil.logError(TAG, "onSucess");
                            storageReference
                                    .getDownloadUrl()
                                    .addOnSuccessListener(new OnSuccessListener<Uri>() {
                                        @Override
                                        public void onSuccess(Uri uri) {
                                            if (epsFile != null) {
                                                // A fresh remote copy now exists, so the earlier
                                                // deletion mark for this path is cleared.
                                                CacheManager.getInstance().getThumbnailCache().removeValue(epsFile.getAbsolutePath());
                                            }
                                            if (isActivityAlive()) {
                                                LogUtil.logError(processTag, "4.activityAlive");
                                                hideLoading();
                                                LogUtil.logError(TAG, "uri");
                                                if (uri != null) {
                                                    // The proxy URL is also stored in the field so
                                                    // onErrorResponse can retry with it.
                                                    String urlToRetrieveId = functionUtils.buildProxyUrl(uri);
                                                    ShowEpsActivity.this.urlToRetrieveId = urlToRetrieveId;
                                                    LogUtil.logDebug(TAG, "Url received from cloud : " + urlToRetrieveId);
                                                    fetchJsonDataFromUrl(urlToRetrieveId);
                                                } else {
                                                    LogUtil.logError(processTag, "4.activityNotAlive");
                                                    FabricUtil.recordMessage("SaveFileForFuture : uploadFileOnCloud : downloadUrl is nnull");
                                                }

                                            }
                                        }
                                    });
                        }
                    })
                    .addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                            // Milliseconds since the upload started; this is the basis for the
                            // time estimate.
                            double elapsed = System.currentTimeMillis() - startTime;

                            String message = getString(R.string.calculating_eta);
                            // While the first snapshot value is 0, the message stays at the
                            // calculating text, and the division below is skipped.
                            if (taskSnapshot.b() != 0) {
                                // remaining time = elapsed time per transferred byte * bytes still to transfer
                                double endEstimate = (elapsed / taskSnapshot.b()) * (taskSnapshot.c() - taskSnapshot.b());

                                // With 4000 ms elapsed and snapshot values 1000 and 5000, the
                                // estimate is 4000 / 1000 × 4000 = 16000 ms.
                                message = Utility.formatRemainingTime(ShowEpsActivity.this, (long) endEstimate);
                                LogUtil.logInfo(TAG, "Time left : " + endEstimate);
                                LogUtil.logInfo(TAG, "Time remaining : " + message);
                            }
                            // Percentage from the two snapshot values, floored to an int: 1000 of
                            // 5000 gives 20.0 and then 20; 999 of 5000 gives 19.98 and then 19.
                            double progress = (100.0 * taskSnapshot.b()) / taskSnapshot.c();
                            LogUtil.logInfo(TAG, "Progress : " + progress);
                            int progressValue = (int) Math.floor(progress);
                            ShowEpsActivity.this.updateProgress(progressValue, message);
                        }
                    })
                    .addOnPausedListener(new OnPausedListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onPaused(UploadTask.TaskSnapshot taskSnapshot) {
                            // A paused upload hides the loading layout; nothing here resumes it.
                            hideLoading();
                        }
                    })
                    .addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onComplete(Task<UploadTask.TaskSnapshot> task) {
                            // Runs on both success and failure, so the loading layout is hidden
                            // after every upload outcome.
                            hideLoading();
                        }
                    });
            return uploadTask;
        } catch (Exception ex) {
            hideLoading();
            FabricUtil.logException(ex);
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the remote path from remote-config folders and the local file name. .eps files
     * (case-insensitive) use the EPS folder; any other extension uses the PostScript parent and
     * child folders. The same local name always gives the same path, which lets later deletions
     * find the upload.
     */
    public final StorageReference getStorageReference() {
        Uri file = Uri.fromFile(epsFile);
        StorageReference storageRef = FirebaseStorage.getInstance().getReference();
        String bucketFileName = file.getLastPathSegment();
        String ext = Utility.getFileExtension(epsFile.getName());
        if (ext != null) {
            if (ext.equalsIgnoreCase("eps")) {
                this.uploadReference = storageRef.child(remoteConfig.getFirebaseFileUploadFolderName()).child(bucketFileName);
            } else {
                this.uploadReference = storageRef.child(remoteConfig.getFirebaseFileUploadPsParentFolderName())
                        .child(remoteConfig.getFirebaseFileUploadPsChildFolderNameRelease()).child(bucketFileName);
            }
        }
        return this.uploadReference;
    }

    /**
     * The file check's failure callback hides the waiting screen, then uploads directly.
     */
    @Override
    public void onFailure(Exception e) {
        showPleaseWait();
        startUpload(false);
    }

    /**
     * With the file check enabled, checkFileInFirebase reports back through onSuccess or
     * onFailure. A failed check then uploads without checking again.
     */
    public final void startUpload(boolean canUploadToFirebase) {
        LogUtil.logError(processTag, "1.executeUploadTask");
        // Kept on until onDestroy so a long upload or a retry is not interrupted by the screen
        // turning off.
        keepScreenOn();
        // The check path leaves uploadTask untouched and resumes through onSuccess or onFailure;
        // the direct path stores the task, or null if uploadFileOnCloud failed.
        if (canUploadToFirebase && remoteConfig.isFeatureCheckFileOnFirebaseEnabled()) {
            functionUtils.checkFileInFirebase(epsFile, this);
        } else {
            uploadTask = uploadFileOnCloud();
        }
    }

    /**
     * Shows a waiting message, then queues a JsonRequest under the "getJson" tag with this
     * activity as both success and error listener; onResponse or onErrorResponse continues the
     * flow.
     */
    public final void fetchJsonDataFromUrl(String fileUrl) {
        LogUtil.logError(processTag, "5.getJsonData");
        LogUtil.logError(TAG, "getJSONData() url:" + fileUrl);

        showDelayLayoutWithMessage(getString(R.string.wait_a_moment));

        JsonRequest jsonRequest = new JsonRequest(fileUrl, this, this);
        ViewerApplication.getInstance().addToRequestQueue(jsonRequest, "getJson");
    }

    /**
     * The check's success path supplies a download URL directly, so uploadFileOnCloud is skipped.
     * A null URL leaves the pager showing and sends no request.
     */
    @Override
    public void onSuccess(Uri downloadUrl) {
        showPleaseWait();
        if (downloadUrl != null) {
            String url = functionUtils.buildProxyUrl(downloadUrl);
            urlToRetrieveId = url;
            LogUtil.logDebug(TAG, "Url received from cloud : " + url);
            fetchJsonDataFromUrl(url);
        }
    }

    /**
     * Switches the waiting message to the parsing text when the file check reports completion.
     */
    @Override
    public void onComplete() {
        showDelayLayoutWithMessage(getString(R.string.parsing_content_file));
    }
}
