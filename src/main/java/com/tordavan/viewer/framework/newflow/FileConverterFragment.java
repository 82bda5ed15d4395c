/*
 * Drives the conversion screen for one file. initViews injects dependencies, registers for
 * EventBus, places optional ads and reads the source file from the arguments, then processFile
 * looks up the stored record for that path. If the record's modified time matches the file and its
 * converted PDF still exists and renders at least one page, the preview opens at once; otherwise
 * CallApi uploads the file. CallApi reports back through the IApiStatusListener callbacks, whose
 * status keys map to fixed step labels and percentages. On completion the preview opens unless an
 * interstitial is visible, in which case launch waits for an intAdClosed event.
 */
package com.tordavan.viewer.framework.newflow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.modals.MessageEvent;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FileUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.common.utils.NetworkUtil;
import com.tordavan.viewer.common.utils.ads.AdmobBanAdUtil;
import com.tordavan.viewer.common.utils.ads.FbAdsUtil;
import com.tordavan.viewer.framework.IDbOperationListener;
import com.tordavan.viewer.framework.newflow.modals.FileDetailModel;
import com.tordavan.viewer.framework.newflow.modals.IApiStatusListener;
import com.tordavan.viewer.framework.view.activity.FileContentViewActivity;
import com.tordavan.viewer.framework.view.fragments.BaseFragment;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;
import com.google.android.gms.ads.AdView;
import com.viewer.eps.R;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileConverterFragment extends BaseFragment implements IApiStatusListener {
    TextView txtAppTakesTime, txtStatus, txtPercentageCompleted;
    ProgressBar progressBar;
    ImageView imgApp;
    Button btnShow, btnAbort;
    LinearLayout linAd;
    /**
     * Kept after being added to linAd so onPause, onResume and onDestroy can pause, resume and
     * detach them; null when the ad was not shown.
     */
    AdView adOsMedRect, adBanOs;
    /**
     * Progress shown so far: 10 after the database lookup, then 45, 80, 95 and 100 as CallApi
     * statuses arrive.
     */
    int percentageCompleted = 5;
    /**
     * Converted file handed to the preview; set from the stored path in checkConditions or from
     * the result object when processing completes.
     */
    File conFileObj;
    CallApi callApi;
    /**
     * First row matching the source path; stays null when the lookup returns nothing, which sends
     * the file straight to upload.
     */
    FileDetailModel fileDetailsModelFromDb;
    String conFilePath;
    boolean isFreeVersion;
    File fileToProcess;
    String cdrFilePath;
    /**
     * Source file's modified time, captured in processFile and compared with the stored value to
     * decide whether an earlier conversion still applies.
     */
    long cdrLastModified;
    /**
     * True from the start of an upload until processCompleted arrives.
     */
    boolean isApiInProgress = false;
    /**
     * Set when conversion finishes while an interstitial is visible, so the preview waits for the
     * intAdClosed event.
     */
    boolean isWaitingForIntAdClose = false;

    @Inject
    DbOperations dbOperations;

    @Inject
    DialogUtils dialogUtils;

    @Inject
    public AdmobBanAdUtil bannerBottomAdmobAdsUtil;

    @Inject
    AdmobInterstitialAdsUtil fullPageAd;

    @Inject
    StorageChangesUtil storageChangesUtil;

    @Inject
    FbAdsUtil fbAdsUtil;

    public static final String TAG = FileConverterFragment.class.getSimpleName();

    @Override
    public int intializeLayoutId() {
        return R.layout.fragment_file_converter;
    }

    @Override
    public void initViews(View view) {
        // Injection must come first, because pref, dialogUtils and the ad helpers used below are
        // null until it runs.
        ViewerApplication.getAppComponent().injectFileConverterFragment(this);

        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // initViews from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        isFreeVersion = pref.isFreeVersion();
        LogUtil.logError(TAG, "Before callApi instance");
        // Created before processFile, which may call its uploadFile; this fragment receives its
        // status callbacks.
        callApi = new CallApi(this, mActivity);
        LogUtil.logError(TAG, "After callApi instance");
        txtAppTakesTime = view.findViewById(R.id.txtAppTakesTime);
        progressBar = view.findViewById(R.id.idProgress);
        imgApp = view.findViewById(R.id.imgApp);
        txtStatus = view.findViewById(R.id.txtStatus);
        txtPercentageCompleted = view.findViewById(R.id.txtPercentageCompleted);
        btnShow = view.findViewById(R.id.btnShow);
        btnAbort = view.findViewById(R.id.btnAbort);
        linAd = view.findViewById(R.id.linAd);

        // Ads appear only when the fileConFragOsAdE flag is on in the free version. The osBanFbE
        // flag picks one Facebook medium rectangle instead of the AdMob medium rectangle and
        // banner, and each AdMob ad is added only if it has already loaded.
        if (pref.getBooleanPref("fileConFragOsAdE", false) && isFreeVersion) {
            boolean osBanFBEnabled = pref.getBooleanPref("osBanFbE", false);
            if (!osBanFBEnabled) {
                if (bannerBottomAdmobAdsUtil.isMediumRectReady()) {
                    adOsMedRect = bannerBottomAdmobAdsUtil.getMediumRectBanner();
                    if (adOsMedRect != null)
                        bannerBottomAdmobAdsUtil.addAdToLayout(linAd, adOsMedRect);
                }

                if (bannerBottomAdmobAdsUtil.isBannerReady()) {
                    adBanOs = bannerBottomAdmobAdsUtil.getBannerAdView();
                    bannerBottomAdmobAdsUtil.addAdToLayout(linAd, adBanOs);
                }
            } else {
                com.facebook.ads.AdView mediumRectBanner = fbAdsUtil.getMediumRectBanner();
                fbAdsUtil.addBanner(linAd, mediumRectBanner);
            }
        }

        btnShow.setOnClickListener(v -> launchFilePreviewAct());

        btnAbort.setOnClickListener(v -> showConDialogToAbortProcess());

        // May be null; processFile then does nothing and the screen keeps its initial state.
        fileToProcess = FileUtils.getFileFromBundle(getArguments());

        if (fileToProcess != null)
            LogUtil.logError(TAG, "cdrFileToCon:" + fileToProcess.getAbsolutePath());
        else
            LogUtil.logError(TAG, "cdrFileToCon is null");

        processFile();
    }

    public boolean isApiInProgress() {
        return isApiInProgress;
    }

    @Override
    public void onCallCancelled() {
        if (mActivity != null && !mActivity.isDestroyed()) {
            dialogUtils.showOkDialogWithCallback(mActivity, R.string.operationAbortedTitle, R.string.operationAbortedMesg, () -> {
                LogAnalyticsEvents.logFileConvert("CancelByUser");
                mActivity.finish();
            });
        }
    }

    @Override
    public void onDestroy() {
        // Ad views are detached from linAd, CallApi's handler and request are cancelled, and the
        // EventBus registration from initViews is undone before the base teardown runs.
        if (adOsMedRect != null) {
            bannerBottomAdmobAdsUtil.removeFromParent(adOsMedRect);
        }

        if (adBanOs != null) {
            bannerBottomAdmobAdsUtil.removeFromParent(adBanOs);
        }

        if (callApi != null) {
            callApi.cancelHandler();
            callApi.cancelApiCall();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public void onError(Throwable e) {
        FabricUtil.logThrowable(e);

        if (callApi != null)
            callApi.cancelApiCall();

        if (mActivity != null && !mActivity.isDestroyed()) {
            // Captured so the dialog's callback finishes the activity that showed it.
            final Activity actContext = mActivity;
            LogAnalyticsEvents.logFileConvert("failed");
            if (e != null && e instanceof GetRecordLimitReachedExc) {
                LogAnalyticsEvents.logFileConvert("GetRecTimeOut");
                dialogUtils.showOkDialogWithCallback(mActivity, R.string.timeout, R.string.getRecMaxLimitReached, actContext::finish);
            } else {
                dialogUtils.showOkDialogWithCallback(mActivity, R.string.error, R.string.conFailed, actContext::finish);
            }
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the UI work below runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(MessageEvent event) {
        if (!isFragmentAdded())
            return;

        if (event != null) {
            String type = event.getType();
            if (!TextUtils.isEmpty(type)) {
                // Acts only when completion was deferred by a visible interstitial. The flag is
                // cleared first, so a second intAdClosed event does not launch the preview again.
                if ("intAdClosed".equalsIgnoreCase(type) && isWaitingForIntAdClose) {
                    LogAnalyticsEvents.trackSanitized("FilePrevActLaunchedFromIntAdClose");
                    isWaitingForIntAdClose = false;
                    launchFilePreviewAct();
                }
            }
        }
    }

    @Override
    public void onPause() {
        if (adOsMedRect != null)
            adOsMedRect.pause();

        if (adBanOs != null)
            adBanOs.pause();

        super.onPause();
    }

    @Override
    public void onResume() {
        // Ads are resumed only while their container is visible.
        if (linAd != null && linAd.getVisibility() == View.VISIBLE) {
            if (adOsMedRect != null)
                adOsMedRect.resume();

            if (adBanOs != null)
                adBanOs.resume();
        }

        super.onResume();
    }

    /**
     * Snapshots the source file's modified time and path, which getDbRecord and checkConditions
     * rely on, before the asynchronous lookup starts.
     */
    public void processFile() {
        if (fileToProcess != null) {
            cdrLastModified = fileToProcess.lastModified();
            cdrFilePath = fileToProcess.getAbsolutePath();
            setStatusInTextView(getString(R.string.processStarted));
            getDbRecord();
        }
    }

    /**
     * Requires fileDetailsModelFromDb to be set. Returns true only if the stored modified time
     * equals cdrLastModified, a converted path is stored, that file exists and PdfRenderer reports
     * at least one page. Example: stored 1000 and current 2000 means the source changed, so the
     * old converted file is deleted and the result is false.
     */
    private boolean checkConditions() {
        long modfyDateInDb, modfyDateOfFile;
        boolean isConditionSatisfied = true;

        modfyDateInDb = fileDetailsModelFromDb.getLastModified();
        modfyDateOfFile = cdrLastModified;

        conFilePath = fileDetailsModelFromDb.getConFilePath();

        // Set here so the page-count check below covers the converted file in every branch that
        // has a path.
        if (!TextUtils.isEmpty(conFilePath))
            conFileObj = new File(conFilePath);

        if (modfyDateOfFile != modfyDateInDb) {
            LogAnalyticsEvents.trackSanitized("ConditionModFileDiff");
            LogUtil.logError(TAG, ("checkConditions : modifyDateDiff"));
            if (!TextUtils.isEmpty(conFilePath)) {
                conFileObj = new File(conFilePath);
                // Once it is deleted, the render check below skips this file.
                if (conFileObj.exists())
                    conFileObj.delete();
            }

            isConditionSatisfied = false;
        } else if (TextUtils.isEmpty(conFilePath)) {
            LogUtil.logError(TAG, ("checkConditions : conFilePath empty"));
            isConditionSatisfied = false;
        } else if (conFileObj != null && !conFileObj.exists()) {
            LogUtil.logError(TAG, ("checkConditions : conFileObj not exist"));
            isConditionSatisfied = false;
        } else {
            LogUtil.logError(TAG, ("checkConditions : all condition satisfied"));
        }

        // A converted file that cannot be rendered or has no pages is treated as invalid
        if (conFileObj != null && conFileObj.exists()) {
            // Stays 0 when opening or rendering throws, so a failing file also takes the zero-page
            // branch.
            int noOfPages = 0;
            try {
                ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(conFileObj, ParcelFileDescriptor.MODE_READ_ONLY);
                PdfRenderer renderer = new PdfRenderer(fileDescriptor);
                noOfPages = renderer.getPageCount();
                renderer.close();
            } catch (Exception ex) {
                isConditionSatisfied = false;
                LogAnalyticsEvents.trackSanitized("FileConFragPdfRenExc");
            }

            if (noOfPages == 0) {
                LogUtil.logError(TAG, ("checkConditions :page count is zero"));
                isConditionSatisfied = false;
                LogAnalyticsEvents.trackSanitized("FileConFragPdfRenPageCountZero");
            }
        }

        LogUtil.logError(TAG, "checkConditions :isConditionSatisfied:" + isConditionSatisfied);
        return isConditionSatisfied;
    }

    /**
     * Queries by source path; the listener then chooses between opening the stored conversion and
     * uploading.
     */
    private void getDbRecord() {
        LogUtil.logError("aStorage", "cdrFilePath:" + cdrFilePath);
        dbOperations.getSpecificRecord(cdrFilePath, new IDbOperationListener() {
            @Override
            public void onFetchComplete(List<FileDetailModel> rows) {
                // The local variable and the field are both set to 10 for the lookup step.
                int percentageCompleted = 10;
                FileConverterFragment.this.percentageCompleted = percentageCompleted;
                updatePercentage(percentageCompleted);

                // A null or empty result leaves the record null, which leads to the upload branch.
                if (rows != null && rows.size() > 0)
                    fileDetailsModelFromDb = rows.get(0);

                if (fileDetailsModelFromDb != null) {
                    boolean satisfied = checkConditions();
                    if (satisfied) {
                        LogAnalyticsEvents.logConSatisfied(true);
                        btnShow.setVisibility(View.VISIBLE);
                        // Rebuilt from conFilePath, which is non-empty whenever the conditions
                        // hold.
                        conFileObj = new File(conFilePath);
                        launchFilePreviewAct();
                    } else if (!satisfied) {
                        LogAnalyticsEvents.logConSatisfied(false);
                        boolean adServerIssue = pref.getBooleanPref("issueOnAwsServer", false);
                        boolean apiDownForMaintenance = pref.getBooleanPref("downForMaintenance", false);

                        // The maintenance notice appears only when the maintenance flag is set and
                        // the server-issue flag is not. It has no callback, so the upload still
                        // starts right away.
                        if (!adServerIssue && apiDownForMaintenance)
                            dialogUtils.showOkDialogWithCallback(mActivity, R.string.maintenanceInProg, R.string.downMaintenance, null);

                        uploadFile();
                    }
                } else {
                    uploadFile();
                }
            }
        });
    }

    private void launchFilePreviewAct() {
        // With no host activity the ad counts as already shown, so isShowIntOnAck is false. The
        // converted File goes as a Serializable extra, and the host activity finishes, so going
        // back does not return here.
        boolean isIntAlreadyAdShown = true;

        if (mActivity != null) {
            isIntAlreadyAdShown = mActivity.isIntAlreadyAdShown();
        }

        Intent intent = new Intent(mActivity, FileContentViewActivity.class);
        intent.putExtra("fileObject", conFileObj);
        intent.putExtra("isShowIntOnAck", !isIntAlreadyAdShown);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void updateStatus(String status, Object resultObj) {
        // Callbacks that arrive after the activity is destroyed are dropped.
        if (mActivity != null && !mActivity.isDestroyed()) {
            // The status goes through the label and percentage mapping before the completion
            // check.
            setStatusInTextView(status);

            if (status.contains("processCompleted")) {
                // On completion, resultObj is cast to the converted File.
                conFileObj = (File) resultObj;
                isApiInProgress = false;
                Uri uri = null;
                try {
                    uri = Uri.parse(pref.getStringPref("currentSelectedFileUri", ""));
                } catch (Exception exc) {
                    FabricUtil.logException(exc);
                    exc.printStackTrace();
                }
                LogAnalyticsEvents.logFileConvert("Success");

                // When the isIntAdVisible preference says an interstitial is on screen, launch
                // waits until onEvent sees intAdClosed.
                boolean isIntAdVisible = pref.getBooleanPref("isIntAdVisible", false);
                if (!isIntAdVisible) {
                    LogAnalyticsEvents.trackSanitized("FileConFragIntAdClosedOnFileProcCom");
                    launchFilePreviewAct();
                } else {
                    LogAnalyticsEvents.trackSanitized("FileConFragIntAdNotClosedOnFileProcCom");
                    isWaitingForIntAdClose = true;
                }
            }
        }
    }

    public void showConDialogToAbortProcess() {
        // No does nothing; Yes cancels the request and finishes the activity.
        if (mActivity != null && !mActivity.isDestroyed()) {
            dialogUtils.showTwoButtonMessage(mActivity, getString(R.string.confirmation), getString(R.string.sureWantToAbort), getString(R.string.no), () -> {
            }, getString(R.string.yes), () -> {
                LogAnalyticsEvents.logFileConvert("CancelByUser");
                callApi.cancelApiCall();
                mActivity.finish();
            }, false);
        }
    }

    /**
     * Maps status keys, matched ignoring case, to labels and percentages. fileUploaded shows step
     * 2 of 3 at 45% and also shows an interstitial; checkedFileStatus shows step 3 of 3 at 80%;
     * fileDownloaded shows step 3 of 3 at 95%; processCompleted sets 100% and the finished layout.
     * Any other non-empty text is shown as is, and null or empty is ignored.
     */
    private void setStatusInTextView(final String message) {
        if (!TextUtils.isEmpty(message)) {
            if (message.equalsIgnoreCase("fileUploaded")) {
                mActivity.showInt();
                percentageCompleted = 45;
                txtStatus.setText(String.format(getString(R.string.performingStep), 2, 3));
                updatePercentage(percentageCompleted);
            } else if (message.equalsIgnoreCase("checkedFileStatus")) {
                percentageCompleted = 80;
                txtStatus.setText(String.format(getString(R.string.performingStep), 3, 3));
                updatePercentage(percentageCompleted);
            } else if (message.equalsIgnoreCase("fileDownloaded")) {
                percentageCompleted = 95;
                txtStatus.setText(String.format(getString(R.string.performingStep), 3, 3));
                updatePercentage(percentageCompleted);
            } else if (message.equalsIgnoreCase("processCompleted")) {
                percentageCompleted = 100;
                updatePercentage(percentageCompleted);
                updateFieldsOnProcessComp();
            } else {
                txtStatus.setText(message);
            }
        }
    }

    /**
     * Stops CallApi's handler and swaps the progress views for the finished state: abort hidden,
     * the show button and image visible, and the success text in a fixed color.
     */
    private void updateFieldsOnProcessComp() {
        callApi.cancelHandler();
        progressBar.setVisibility(View.GONE);
        btnAbort.setVisibility(View.GONE);
        btnShow.setVisibility(View.VISIBLE);
        imgApp.setVisibility(View.VISIBLE);
        txtAppTakesTime.setPadding(5, 40, 5, 5);
        txtAppTakesTime.setText(R.string.fileProcSuc);
        txtAppTakesTime.setTextColor(Color.parseColor("#0064b7"));
        txtStatus.setVisibility(View.GONE);
    }

    /**
     * Shows an interstitial, then starts the upload only when a connection is available: the
     * in-progress flag is set, abort appears and step 1 of 3 is shown. Without a connection,
     * Cancel finishes the activity and Try again runs this method again, which shows the
     * interstitial again.
     */
    private void uploadFile() {//Submit Task to API
        mActivity.showInt();
        boolean isNetworkConAvailable = NetworkUtil.updateNetworkState(ViewerApplication.getInstance());
        if (isNetworkConAvailable) {
            isApiInProgress = true;
            btnAbort.setVisibility(View.VISIBLE);
            txtStatus.setText(String.format(getString(R.string.performingStep), 1, 3));
            callApi.uploadFile(cdrFilePath);
        } else {
            btnAbort.setVisibility(View.GONE);

            dialogUtils.showTwoButtonMessage(mActivity, getString(R.string.intConError), getString(R.string.workingIntConReq),
                    getString(R.string.cancel), () -> mActivity.finish(), getString(R.string.tryAgain), () -> uploadFile(), false);
        }
    }

    /**
     * Writes the formatted percentage followed by a percent sign and moves the progress bar; for
     * example, 45 shows the perCompleted text for 45 followed by %, with progress set to 45.
     */
    @Override
    public void updatePercentage(int percentage) {
        LogUtil.logDisabled("Flow123", "Percentage completed:" + percentage);
        LogUtil.logError(TAG, "4. percentage value frag updatePercentage:" + percentage);
        txtPercentageCompleted.setText(String.format(getString(R.string.perCompleted), percentage) + "%");
        progressBar.setProgress(percentage);
    }
}
