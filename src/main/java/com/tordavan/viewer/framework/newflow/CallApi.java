/*
 * Runs a remote file conversion. uploadFile sends the local file as multipart, and the folder name
 * the server returns is stored in the database. getRecords then polls with that name until the
 * status is success, and downloadFile fetches the result bytes. saveConFileToDisk writes them as a
 * .pdf and records the output path. A self-reposting Handler runnable moves a progress percentage
 * toward per-step caps of 45, 80 and 95 and reports it to the IApiStatusListener. Many failures
 * end in launchShowEpsAck, which opens a viewer for the original file and finishes the host
 * activity. Callbacks share fileToConvert, fileDetailModel, stepInProgress, percentageCompleted,
 * getRecordTryCount and currentRetrofitCall. uploadFile must run first, and writeByte needs
 * fileDetailModel, which is set only after a successful upload; callbacks do nothing further once
 * isFragAlive is false.
 */
package com.tordavan.viewer.framework.newflow;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FileUtils;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.framework.newflow.modals.ApiClient;
import com.tordavan.viewer.framework.newflow.modals.ApiInterface;
import com.tordavan.viewer.framework.newflow.modals.FileDetailModel;
import com.tordavan.viewer.framework.newflow.modals.IApiStatusListener;
import com.tordavan.viewer.framework.newflow.modals.api.DownloadFileRequestFields;
import com.tordavan.viewer.framework.newflow.modals.api.GetFileStatusRequestFields;
import com.tordavan.viewer.framework.newflow.modals.api.GetFileStatusResponseFields;
import com.tordavan.viewer.framework.newflow.modals.api.GetRecordsRequestFields;
import com.tordavan.viewer.framework.newflow.modals.api.GetRecordsResponseFields;
import com.tordavan.viewer.framework.newflow.modals.api.UploadFileResponseFields;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.viewer.eps.R;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallApi {
    static final String TAG = "CallApi";
    @Inject
    Prefs prefs;
    @Inject
    DialogUtils dialogUtils;
    @Inject
    FunctionUtils functionUtils;
    @Inject
    DbOperations dbOperations;
    @Inject
    ApiClient apiClient;
    /**
     * Prefix for the replacement upload name used when URL encoding changes the real name, giving
     * names such as "unSupFileName" + 0..999 + ".eps".
     */
    String constNameForUnSupFileName = "unSupFileName";

    Handler handler;
    /**
     * Holds the latest upload or getRecords call so cancelApiCall can cancel it; each getRecords
     * poll replaces it, and the download call is never stored here.
     */
    Call currentRetrofitCall;
    /**
     * Counts "processing" replies in a row. It is set to 0 before the first poll, after success
     * and in the error branch, and compared against getRecordsTryCountLimit.
     */
    int getRecordTryCount = 0;
    /**
     * Starts at 10. Upload success sets it to 45, a success status from getRecords sets 80, and
     * updateStatus("fileDownloaded") sets 95; ticks and retries add small increments in between.
     */
    int percentageCompleted = 10;
    /**
     * Holds a StepInProgress value (1 to 3) and is 0 before uploadFile runs; percentageLogic uses
     * it to pick the cap for the current step.
     */
    int stepInProgress = 0;
    /**
     * The field value is only a default; the constructor replaces it from prefs.
     */
    int getRecordsTryCountLimit = 6;
    ApiInterface apiInterface;
    /**
     * When the "issueOnAwsServer" pref is true, uploadFile skips the network and opens the viewer
     * directly.
     */
    boolean isIssueOnAwsServer;
    final String API_RES_SUCCESS = "success";
    final String API_RES_PROCESSING = "processing";
    /**
     * While this is false, each progress tick resets the increment to 4 before percentageLogic may
     * lower it.
     */
    boolean isFileBeingProcUsingACon = false;
    FileDetailModel fileDetailModel;
    File fileToConvert, destFileObj;
    /**
     * Amount added per progress tick; getRunnable and percentageLogic both change it.
     */
    long runnablePercentageInc = 2;
    int getRecordsFirstDelayIntInSec = 4;
    /**
     * The initializer gives 4000 ms from the 4-second default. The constructor then replaces both
     * values from their own prefs, and the fallback for the first delay there is 5 seconds.
     */
    long getRecordsDelayIntInMillisec = getTimeInMilliSecFromSeconds(getRecordsFirstDelayIntInSec);
    boolean isTryToDownloadEvenNotSuccess = true;
    /**
     * Set on the first visit to the getRecords error branch, so the "longer than expected" dialog
     * appears at most once per instance.
     */
    boolean isTriedDownloadWhenNotSuccess = false;

    /**
     * Cleared only by the dialog's Abort button. After that, upload and getRecords callbacks
     * return early, ticks stop and updatePercentage and updateStatus stop notifying.
     */
    boolean isFragAlive = true;
    /**
     * Gap between progress ticks; percentageLogic raises it to 4500 ms once a download-step tick
     * runs below 95.
     */
    int realRunnableDelayTimeInMillisec = 3500;
    IApiStatusListener apiStatusListener;
    BaseActivityNew baseActivityNew;


    /**
     * Injection must come first because apiClient and prefs are used right after it. new Handler()
     * binds to the calling thread's Looper, so the constructor must run on a thread that has one,
     * such as the main thread.
     */
    public CallApi(IApiStatusListener apiStatusListener, BaseActivityNew baseActivityNew) {
        ViewerApplication.getAppComponent().injectCallApi(this);
        this.baseActivityNew = baseActivityNew;
        this.apiStatusListener = apiStatusListener;
        apiInterface = apiClient.getClient().create(ApiInterface.class);
        isFragAlive = true;
        isIssueOnAwsServer = prefs.getBooleanPref("issueOnAwsServer", false);
        isTryToDownloadEvenNotSuccess = prefs.getBooleanPref("tryDownNoSuccess", false);
        // Each poll retry waits this many milliseconds; for example, a pref of 4 gives 4000.
        getRecordsDelayIntInMillisec = getTimeInMilliSecFromSeconds(prefs.getIntPref("getRecDelayTimeInSec", 4));
        getRecordsTryCountLimit = prefs.getIntPref("getRecCallLimit", 6);
        getRecordsFirstDelayIntInSec = prefs.getIntPref("getRecFirstDelayInSec", 5);
        handler = new Handler();
    }

    /**
     * A null call counts as not cancelled, so callers treat it as a real failure.
     */
    private boolean isCallCancelled(Call call) {
        boolean callCancelled;
        if (call != null) {
            callCancelled = call.isCanceled();
        } else {
            callCancelled = false;
        }
        return callCancelled;
    }

    /**
     * Inserts a record for the uploaded file under the server's folder name. writeByte later
     * updates this same model instance and deleteDbRecord removes it, so it must be created before
     * either runs.
     */
    private void createAndSaveDetailsModelInDb(String folName) {
        fileDetailModel = new FileDetailModel();
        fileDetailModel.setFolderName(folName);
        fileDetailModel.setLastModified(fileToConvert.lastModified());
        fileDetailModel.setFileUploaded(true);
        fileDetailModel.setFilePath(fileToConvert.getAbsolutePath());
        dbOperations.insertRecord(fileDetailModel);
    }

    /**
     * Starts the flow. It records the source file, sets the upload step and sends the file unless
     * the server-issue pref short-circuits to the viewer. On success it schedules the first
     * getRecords poll; on failure it falls back to the viewer or reports cancellation.
     */
    public void uploadFile(String filePath) {
        String encodedFileName = "";
        LogUtil.logInfo(TAG, "1.upload file ");

        LogAnalyticsEvents.logFileConvert("processCompleted");
        LogUtil.logDisabled("Flow123", "File upload started");
        fileToConvert = new File(filePath);
        // 1 equals StepInProgress.UPLOADING_FILE, so the first ticks count toward 45.
        stepInProgress = 1;

        if (isIssueOnAwsServer) {
            LogUtil.logInfo(TAG, "2. upload file issue on aws server");
            launchShowEpsAck();
            LogUtil.logInfo(TAG, "0.a return called uploadOnConvert from uploadFile(): isIssueOnServer" + isIssueOnAwsServer);
            return;
        }

        // The body streams the file when the call executes, not here, and the wildcard media type
        // leaves the content type to the server.
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), fileToConvert);

        String fileName = fileToConvert.getName();
        String descriptionString = fileToConvert.getName();

        String logStr = "filename before encoding:" + fileName;
        LogUtil.logDisabled("Flow123", logStr);

        // If encoding throws, encodedFileName stays "", so the comparison below fails and a random
        // name is used. For example, "my logo.eps" encodes to "my+logo.eps" and is therefore
        // replaced; the comparison ignores case.
        try {
            encodedFileName = URLEncoder.encode(descriptionString, "utf-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.logDisabled("Flow123", "UnsupportedEncodingException");
            FabricUtil.logException(e);
            e.printStackTrace();
        } catch (Exception e) {
            LogUtil.logDisabled("Flow123", "Exception while encoding file name");
            FabricUtil.logException(e);
            e.printStackTrace();
        }

        logStr = "filename after encoding:" + encodedFileName;
        LogUtil.logDisabled("Flow123", logStr);

        // names that change under URL encoding are sent as a random name instead
        if (!fileName.equalsIgnoreCase(encodedFileName)) {
            LogAnalyticsEvents.trackSanitized("UnSupFilenameInUpload");
            Random r = new Random();
            // nextInt(1000) yields 0 to 999. The name always ends in ".eps" whatever the source
            // extension was, and two uploads can draw the same number.
            int anyInt = r.nextInt(1000);
            fileName = constNameForUnSupFileName + anyInt + ".eps";
            LogUtil.logDisabled("Flow123", " random file name:" + fileName);
        }

        LogUtil.logDisabled("Flow123", "  file name sent in api:" + fileName);

        // The file goes in the "cdrFile" form field, and the same chosen name is also sent as a
        // text/plain description part.
        MultipartBody.Part body = MultipartBody.Part.createFormData("cdrFile", fileName, requestFile);
        RequestBody description = RequestBody.create(MediaType.parse("text/plain"), fileName);
        Call<UploadFileResponseFields> call = apiInterface.uploadFile(body, description);

        LogUtil.logInfo(TAG, "0.b call aws: base url:" + apiClient.getBaseUrl());

        // Stored before enqueueing so a cancel during the upload reaches it; scheduleHandler
        // starts progress ticks two seconds from now.
        currentRetrofitCall = call;
        scheduleHandler();

        call.enqueue(new Callback<UploadFileResponseFields>() {
            @Override
            public void onResponse(Call<UploadFileResponseFields> call, Response<UploadFileResponseFields> response) {
                LogAnalyticsEvents.logAwsCallStatus(true, true, "UploadFile");
                LogUtil.logInfo(TAG, "3. upload file onResponse");
                LogUtil.logDisabled("Flow123", "File upload success");
                LogUtil.logInfo(TAG,"1.a call aws: upload onResponse");
                if (!isFragAlive) {
                    LogUtil.logInfo(TAG, "getRecords : onResponse return : frag not alive");
                    return;
                }
                UploadFileResponseFields uploadFileResponseFields = null;
                // requestFile was created above, so this check passes and the body is read;
                // Retrofit gives a null body for non-2xx replies, which leads to the viewer
                // fallback below.
                if (requestFile != null) {
                    uploadFileResponseFields = response.body();
                }
                if (uploadFileResponseFields != null) {
                    LogUtil.logInfo(TAG, "4. upload file response not null");
                    String folName = uploadFileResponseFields.getFolderName();
                    if (!TextUtils.isEmpty(folName)) {
                        LogUtil.logInfo(TAG, "4. upload file onRes folder name not null");
                        // The record is saved and percentageCompleted set to 45 before the
                        // listener gets fileDetailModel, so the listener sees a stored model and
                        // the upload cap.
                        createAndSaveDetailsModelInDb(folName);
                        percentageCompleted = 45;
                        apiStatusListener.updateStatus("fileUploaded", fileDetailModel);
                        // Delay before the first poll; for example, a first-delay pref of 5 gives
                        // 5000 ms.
                        long fileDownTimeInSec = getTimeInMilliSecFromSeconds(getRecordsFirstDelayIntInSec);

                        // This local Handler shadows the field, so cancelHandler, which clears
                        // only the field handler, does not remove this first poll.
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                getRecordTryCount = 0;
                                getRecords(folName);
                            }
                        };
                        handler.postDelayed(runnable, fileDownTimeInSec);

                    } else {
                        LogUtil.logInfo(TAG, "4. upload file onRes folder name  null");
                        LogUtil.logInfo("Response", "folder name is empty");
                        LogAnalyticsEvents.logAwsExc("UploadFileFolNameEmpty");
                        launchShowEpsAck();
                    }

                    LogUtil.logInfo("Response", uploadFileResponseFields.toString());
                } else {
                    LogUtil.logInfo(TAG, "4. upload file onRes server response  null");
                    LogAnalyticsEvents.logAwsExc("UploadFileResponseNull");
                    launchShowEpsAck();
                }


            }

            @Override
            public void onFailure(Call<UploadFileResponseFields> call, Throwable t) {
                LogUtil.logInfo(TAG, "3. upload file onRes on failure");
                LogUtil.logInfo("Response", "failure");


                LogUtil.logDisabled("Flow123", "File upload  failure");
                LogUtil.logInfo(TAG, "1.b call aws: upload onFailure");

                LogAnalyticsEvents.logAwsCallStatus(true, false, "UploadFile");
                // Tells a user or cancelApiCall cancellation, which goes to onCallCancelled, apart
                // from a network error, which falls back to the viewer.
                if (isFragAlive) {
                    boolean callCancelled = isCallCancelled(call);

                    if (callCancelled) {
                        apiStatusListener.onCallCancelled();
                    } else {
                        // Marks the failed call as cancelled before falling back.
                        call.cancel();
                        LogAnalyticsEvents.logAwsExc("UploadFileOnFailure");
                        FabricUtil.logThrowable(t);
                        launchShowEpsAck();
                    }
                }
            }
        });
    }

    /**
     * Each call builds a new runnable. It ticks percentageLogic and reposts itself after
     * realRunnableDelayTimeInMillisec while the value is below 100. It stops when cancelHandler
     * clears the field handler, or when it runs after isFragAlive was cleared.
     */
    private Runnable getRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                if (isFragAlive) {
                    if (!isFileBeingProcUsingACon) {
                        // Resets the step size each tick, so GET_RECORDS and DOWNLOADING_FILE
                        // ticks add 4, while the upload step lowers it again as it nears 45.
                        runnablePercentageInc = 4;
                    }
                    percentageLogic(0);
                    String logStr = "handler called:" + percentageCompleted;
                    LogUtil.logDisabled("Flow123", logStr);
                    LogUtil.logInfo(TAG, "percCompleted after increase :" + percentageCompleted);
                    if (percentageCompleted < 100) {
                        handler.postDelayed(this, realRunnableDelayTimeInMillisec);
                    }
                } else {
                    cancelHandler();
                }
            }
        };
    }

    /**
     * Adds the increment only while the current step is under its cap and reports the new value;
     * the argument is only logged. Upload trace: 10, 14, 18, 22, then +2 up to 36, then +1 up to
     * 45, where ticks stop adding. In GET_RECORDS, 45 rises by 4 to 81, because 77 is still under
     * 80.
     */
    private void percentageLogic(int percentage) {
        LogUtil.logInfo(TAG, "2. percentage value current:" + percentageCompleted);
        LogUtil.logInfo(TAG, "2. percentage value passed:" + percentage);
        LogUtil.logInfo(TAG, "2 a. percentage step  in progress:" + stepInProgress);
        boolean isIncValue = false;
        if (stepInProgress == StepInProgress.UPLOADING_FILE.getValue()) {
            if (percentageCompleted < 45)
                isIncValue = true;
        } else if (stepInProgress == StepInProgress.GET_RECORDS.getValue()) {
            if (percentageCompleted < 80)
                isIncValue = true;
        } else if (stepInProgress == StepInProgress.DOWNLOADING_FILE.getValue()) {
            if (percentageCompleted < 95) {
                isIncValue = true;
                // From here on, ticks in the download step come every 4.5 s instead of 3.5 s.
                realRunnableDelayTimeInMillisec = 4500;
            }
        }

        LogUtil.logInfo(TAG, "step :" + stepInProgress);
        LogUtil.logInfo(TAG, "isIncValue :" + isIncValue);
        LogUtil.logInfo(TAG, "percCompleted :" + percentageCompleted);
        if (isIncValue) {
            if (stepInProgress == StepInProgress.UPLOADING_FILE.getValue()) {
                // Above 18 the step is 2, and above 35 it is 1, so the upload bar slows as it
                // nears 45.
                if (percentageCompleted > 18)
                    runnablePercentageInc = 2;
                if (percentageCompleted > 35)
                    runnablePercentageInc = 1;
            }
            percentageCompleted += runnablePercentageInc;
            updatePercentage(percentageCompleted);
        }
    }

    /**
     * removeCallbacksAndMessages(null) clears every pending post on the field handler. That covers
     * progress ticks and the delayed getRecords retries, but not the local-Handler first poll from
     * uploadFile.
     */
    public void cancelHandler() {
        if (handler != null) {
            try {
                handler.removeCallbacks(getRunnable());
                handler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                FabricUtil.logException(e);
            }
        }
    }

    /**
     * Clearing before posting keeps only one tick chain on the field handler, and it also drops
     * any queued retry posts; the first tick runs 2 s later.
     */
    private void scheduleHandler() {
        if (handler != null) {
            cancelHandler();
            handler.postDelayed(getRunnable(), 2000);
        }
    }

    /**
     * Sets the percentage for the known statuses before notifying, so the listener sees 45 or 95
     * alongside them; any other status, such as "processCompleted", leaves it as is.
     */
    private void updateStatus(String status, Object object) {
        if (isFragAlive && apiStatusListener != null) {
            if (!TextUtils.isEmpty(status)) {
                if (status.equalsIgnoreCase("fileUploaded")) {
                    percentageCompleted = 45;
                } else if (status.equalsIgnoreCase("fileDownloaded")) {
                    percentageCompleted = 95;
                }
            }
            apiStatusListener.updateStatus(status, object);
        }
    }

    private void updatePercentage(int percentage) {
        LogUtil.logInfo(TAG, "3. percentage value updatePercentage:" + percentage);
        if (isFragAlive) {
            apiStatusListener.updatePercentage(percentage);
        }
    }

    /**
     * Cancels only the call held in currentRetrofitCall; the after-cancel check is only logged,
     * and any exception goes to the crash log.
     */
    public void cancelApiCall() {
        try {
            if (currentRetrofitCall != null) {
                boolean callCancelled = isCallCancelled(currentRetrofitCall);
                if (!callCancelled) {
                    currentRetrofitCall.cancel();
                    boolean isCancelled = isCallCancelled(currentRetrofitCall);
                    LogUtil.logInfo(TAG, "isCancelled :" + isCancelled);
                }
            }
        } catch (Exception e) {
            FabricUtil.logException(e);
        }
    }

    /**
     * Does nothing before an upload succeeds, because fileDetailModel is still null then; failures
     * are logged, not rethrown.
     */
    private void deleteDbRecord() {

        try {
            if (fileDetailModel != null && dbOperations != null) {
                dbOperations.deleteRecord(fileDetailModel);
            }
        } catch (Exception e) {
            LogAnalyticsEvents.logExc("CallErrorMethodDeletingDbRecord");
            FabricUtil.logException(e);
        }
    }

    /**
     * Stops progress ticks and removes the stored record before reporting; the message becomes the
     * Exception given to onError. The Throwable overload below does the same but leaves the
     * handler running.
     */
    public void callErrorMethod(String eventError, String message) {
        LogUtil.logInfo(TAG, "call callErrorMethod called:" + eventError);
        cancelHandler();
        deleteDbRecord();
        logFileConSucFail(false);
        if (apiStatusListener != null && isFragAlive) {
            Exception exc = new Exception(message);
            LogAnalyticsEvents.logExc(eventError);
            apiStatusListener.onError(exc);
            FabricUtil.logException(exc);
        }
    }

    public void callErrorMethod(String eventError, Throwable throwable) {
        LogUtil.logInfo(TAG, "call callErrorMethod called:" + eventError);
        deleteDbRecord();
        logFileConSucFail(false);
        if (apiStatusListener != null && isFragAlive) {
            LogAnalyticsEvents.logExc(eventError);
            apiStatusListener.onError(throwable);
            FabricUtil.logThrowable(throwable);
        }
    }

    /**
     * Asks for the converted file by folder name. On response, the whole body is read into memory
     * with bytes() and handed to saveConFileToDisk. A null body or a read error goes to listener
     * onError without deleting the record, and neither callback checks isFragAlive.
     */
    private void downloadFileUsingRetrofit(String folderName) {
        DownloadFileRequestFields downloadFileRequestFields = new DownloadFileRequestFields();
        downloadFileRequestFields.setFolderName(folderName);
        apiInterface.downloadFile(downloadFileRequestFields).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LogUtil.logInfo(TAG, "onResponse");
                try {
                    // A null body is reported through this catch as an IOException.
                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        throw new IOException("Empty download response: " + response.code());
                    }
                    saveConFileToDisk(responseBody.bytes());

                } catch (IOException e) {
                    e.printStackTrace();
                    LogAnalyticsEvents.trackSanitized("DownloadFileFailedIoExp");
                    apiStatusListener.onError(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtil.logInfo(TAG, "onFailure");
                LogAnalyticsEvents.trackSanitized("DownloadFileOnFailure");
                apiStatusListener.onError(t);
            }
        });
    }

    /**
     * Moves the step to DOWNLOADING_FILE so ticks head toward 95; any exception thrown while
     * building or enqueueing the call is only printed.
     */
    public void downloadFile(String folderName) {
        stepInProgress = StepInProgress.DOWNLOADING_FILE.getValue();
        try {
            downloadFileUsingRetrofit(folderName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes on an io thread and delivers the result on the main thread. The returned Disposable
     * is not kept, hence the lint suppression, so the write cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    private void saveConFileToDisk(final byte[] bytes) {

        LogUtil.logDisabled("Flow123", "saveConFileToDisk() start");
        Completable.fromCallable(
                new Callable<Void>() {
                    @Override
                    public Void call() throws IOException {
                        writeByte(bytes);
                        return null;
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.logDisabled("Flow123", "saveConFileToDisk(): onSubscribe()");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.logDisabled("Flow123", "saveConFileToDisk(): onComplete()");
                        // The listener receives destFileObj, set by writeByte on the io thread
                        // before completion. The pref then stores the converted path under the
                        // source file's absolute path as its key.
                        updateStatus("processCompleted", destFileObj);
                        prefs.setStringPref(fileToConvert.getAbsolutePath(), destFileObj.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logDisabled("Flow123", "saveConFileToDisk(): onError()");
                        // Write or database errors take the overload that deletes the record and
                        // logs the failure, but it does not cancel the handler.
                        callErrorMethod("saveConFileToDiskOnFailure", e);
                    }
                });
    }

    /**
     * Builds the output path as APP_FOLDER_INTERNAL_STORAGE/.conFile/<source name without
     * extension>.pdf. For example, a source "logo.eps" gives ".conFile/logo.pdf", so sources with
     * the same base name share one output. It needs fileToConvert and fileDetailModel from a
     * successful upload, and saveConFileToDisk calls it off the main thread.
     */
    public File writeByte(final byte[] bytes) throws IOException {
        LogUtil.logDisabled("Flow123", "writeByte ()  start");

        String folderName = FileUtils.getFileNameWithoutExtension(fileToConvert);
        String rootFolPath = FileUtils.APP_FOLDER_INTERNAL_STORAGE + File.separator + ".conFile";
        String destFolPath = rootFolPath + File.separator + folderName + ".pdf";
        destFileObj = new File(destFolPath);

        LogUtil.logDisabled("Flow123", "destFolder Path:" + destFileObj.getAbsolutePath());

        boolean isRootFolExist = destFileObj.getParentFile().exists();
        LogUtil.logInfo(TAG, "isRootFolExist:" + isRootFolExist);

        // The mkdirs result is only logged; if the folder still is missing, createNewFile or the
        // stream below throws IOException, which reaches the observer's onError.
        if (!isRootFolExist) {
            boolean isRootFolCreated = destFileObj.getParentFile().mkdirs();
            LogUtil.logInfo(TAG, "isRootFolCreated:" + isRootFolCreated);
        }

        boolean isDesFileObjExist = destFileObj.exists();
        LogUtil.logInfo(TAG, "isDesFileObjExist:" + destFileObj.exists());
        if (!isDesFileObjExist) {
            boolean isDestFileCreated = destFileObj.createNewFile();
            LogUtil.logInfo(TAG, "isDestFileCreated:" + isDestFileCreated);
        }

        // FileOutputStream truncates any existing file, so a rerun overwrites an earlier output
        // with the same name.
        OutputStream os = new FileOutputStream(destFileObj);
        os.write(bytes);
        System.out.println("Successfully byte inserted");
        os.close();

        // The database record gains the converted path only after the bytes are written.
        fileDetailModel.setFilePath(fileToConvert.getAbsolutePath());
        fileDetailModel.setConFilePath(destFileObj.getAbsolutePath());
        dbOperations.updateTask(fileDetailModel);

        logFileConSucFail(true);

        return destFileObj;
    }

    private void logFileConSucFail(boolean isSuccess) {
        if (isSuccess){
            LogAnalyticsEvents.logFileConvertAws("Suc");
        }else{
            LogAnalyticsEvents.logFileConvertAws("FileConFailed");
        }
    }

    /**
     * Sends a status request whose callbacks only log; nothing reaches the listener, progress or
     * any field.
     */
    public void getFileStatus(String folderName) {

        GetFileStatusRequestFields getFileStatusRequestFields = new GetFileStatusRequestFields();
        getFileStatusRequestFields.setFolderName("201911290854459191_tshirt");
        apiInterface.getFileStatus(getFileStatusRequestFields).enqueue(new Callback<GetFileStatusResponseFields>() {
            @Override
            public void onResponse(Call<GetFileStatusResponseFields> call, Response<GetFileStatusResponseFields> response) {

                LogUtil.logInfo("Tag", "success");
                GetFileStatusResponseFields getFileStatusResponseFields = response.body();
                LogUtil.logInfo("Tag", "success");
            }

            @Override
            public void onFailure(Call<GetFileStatusResponseFields> call, Throwable t) {
                LogUtil.logInfo("Tag", "error");
                call.cancel();

            }
        });
    }

    /**
     * Polls conversion status for a folder. Each call sets the GET_RECORDS step and replaces
     * currentRetrofitCall. Success starts the download, "processing" under the limit retries after
     * the delay, and other replies either fall back to the viewer or keep polling behind a
     * one-time dialog.
     */
    public void getRecords(final String folderName) {
        LogUtil.logInfo(TAG, "6. get Records");
        GetRecordsRequestFields getRecordsRequestFields = new GetRecordsRequestFields();
        getRecordsRequestFields.setFolderName(folderName);
        Call<GetRecordsResponseFields> call = apiInterface.getRecords(getRecordsRequestFields);
        currentRetrofitCall = call;
        stepInProgress = StepInProgress.GET_RECORDS.getValue();
        call.enqueue(new Callback<GetRecordsResponseFields>() {

            @Override
            public void onResponse(Call<GetRecordsResponseFields> call, Response<GetRecordsResponseFields> response) {

                LogUtil.logInfo(TAG, "2.a call aws: getRecords onResponse");
                LogAnalyticsEvents.logAwsCallStatus(true, true, "GetRecords");
                if (!isFragAlive) {
                    LogUtil.logInfo(TAG, "getRecords : onResponse return : frag not alive");
                    return;
                }
                GetRecordsResponseFields getRecordsResponseFields = response.body();
                response.code();
                if (getRecordsResponseFields != null) {
                    String status = getRecordsResponseFields.getStatus();
                    String errorMessage = getRecordsResponseFields.getErrorMessage();
                    LogUtil.logDisabled("Flow123", "get records : status : " + status);
                    LogUtil.logDisabled("Flow123", "get records : error msg : " + errorMessage);
                    LogUtil.logDisabled("Flow123", "get records : retry count : " + getRecordTryCount);

                    // scheduleHandler restarts ticks and also drops any queued retry. The download
                    // uses the folder name from the response, not the request.
                    if (API_RES_SUCCESS.equalsIgnoreCase(status)) {

                        LogUtil.logDisabled("Flow123", "within if case API_RES_SUCCESS");
                        scheduleHandler();
                        LogAnalyticsEvents.logGetRecordsStatus("Success");
                        percentageCompleted = 80;
                        apiStatusListener.updateStatus("checkedFileStatus", fileDetailModel);
                        if (getRecordTryCount > 0) {
                            LogAnalyticsEvents.logRetry("GetRecordsGotSuccess");
                            LogAnalyticsEvents.logRetry("GetRecordsGotSuccessRetValue" + getRecordTryCount);
                        } else {
                            LogAnalyticsEvents.logRetry("GetRecordsGotSuccessRetValue" + getRecordTryCount);
                        }
                        getRecordTryCount = 0;
                        LogUtil.logInfo(TAG, " getRecords :success");
                        String folderName = getRecordsResponseFields.getFolderName();
                        downloadFile(folderName);
                    } else if (API_RES_PROCESSING.equalsIgnoreCase(status)
                            && (getRecordTryCount < getRecordsTryCountLimit)
                    ) {

                        LogUtil.logDisabled("Flow123", "within if case API_RES_PROCESSING");
                        // Ticks stop while polling, so progress grows only by 3 per reply plus 3
                        // per retry while below 80.
                        cancelHandler();
                        percentageCompleted += 3;
                        updatePercentage(percentageCompleted);
                        getRecordTryCount++;
                        LogUtil.logInfo(TAG, "getRecords : getRecordTryCount" + getRecordTryCount + " limit:" + getRecordsTryCountLimit);
                        LogUtil.logInfo(TAG, " getRecords :processing");
                        LogAnalyticsEvents.logGetRecordsStatus("Processing");
                        if (handler == null)
                            handler = new Handler();
                        handler.postDelayed(
                                () -> {
                                    // This is the method parameter, since the response-based
                                    // folderName is declared only in the success branch.
                                    getRecords(folderName);
                                    if (percentageCompleted < 80) {
                                        percentageCompleted += 3;
                                        updatePercentage(percentageCompleted);
                                    }
                                    LogUtil.logDisabled("Flow123", "get records : inside handler try again : " + getRecordTryCount);
                                }, getRecordsDelayIntInMillisec);
                    } else if (TextUtils.isEmpty(errorMessage) && (getRecordTryCount < getRecordsTryCountLimit)) {
                        logFileConSucFail(false);
                        launchShowEpsAck();
                    } else {
                        // Reached when the server gave an error message or processing hit the
                        // limit. Because the counter is reset to 0 here, polling can go on until
                        // success, a viewer fallback or Abort.
                        LogAnalyticsEvents.logGetRecordsStatus("Error");
                        LogAnalyticsEvents.trackSanitized("TriedToDownEvenNotSuccessCount");
                        // Reaching this branch resets the counter and polls again after the retry
                        // delay, while the user chooses between aborting and waiting.
                        boolean isFirstNotSuccess = !isTriedDownloadWhenNotSuccess;
                        isTriedDownloadWhenNotSuccess = true;
                        getRecordTryCount = 0;
                        if (handler == null)
                            handler = new Handler();
                        handler.postDelayed(() -> getRecords(folderName), getRecordsDelayIntInMillisec);
                        LogUtil.logDisabled("Flow123", "get records : error not empty : retry count:" + getRecordTryCount);

                        // The dialog needs the UI thread, because network callbacks may not arrive
                        // on it. It is shown only the first time this branch is reached.
                        if (isFirstNotSuccess) baseActivityNew.runOnUiThread(() -> {
                            // logDialog events:
                            LogAnalyticsEvents.logDialogShown("LongerThanExpTime");
                            dialogUtils.showTwoButtonDialog(baseActivityNew,
                                    R.string.confirmation,
                                    R.string.longThanExp,
                                    R.string.abort,
                                    () -> {
                                        LogAnalyticsEvents.logDialogBtnClick("LongerThanExpTimeAbort");
                                        isFragAlive = false;
                                        cancelHandler();
                                        cancelApiCall();
                                        // Abort stops pending polls, cancels the latest call and
                                        // closes the screen.
                                        baseActivityNew.finish();
                                    },
                                    R.string.continu,
                                    () -> {
                                        // Continue only logs the click; the retry posted above
                                        // keeps polling.
                                        LogAnalyticsEvents.logDialogBtnClick("LongerThanExpTimeCon");
                                    }
                            );
                        });
                    }
                } else {
                    // A null body, such as a non-2xx reply, falls back to the viewer.
                    LogAnalyticsEvents.logAwsExc("GetRecordsResponseNull");
                    launchShowEpsAck();
                }
                LogUtil.logInfo("Tag", "success");
            }

            @Override
            public void onFailure(Call<GetRecordsResponseFields> call, Throwable t) {
                LogUtil.logInfo("Response", "failure");
                LogUtil.logInfo(TAG, "2.b call aws: getRecords onFailure");
                LogAnalyticsEvents.logAwsCallStatus(true, false, "GetRecords");
                if (!isFragAlive) {
                    LogUtil.logInfo(TAG, "getRecords : onFailure return : frag not alive");
                    return;
                }

                // Cancellation from cancelApiCall arrives here and is reported as such instead of
                // opening the viewer.
                boolean callCancelled = isCallCancelled(call);
                if (callCancelled) {
                    apiStatusListener.onCallCancelled();

                } else {
                    LogAnalyticsEvents.logAwsExc("GetRecordsOnFailure");
                    call.cancel();
                    launchShowEpsAck();
                }

            }
        });
    }

    /**
     * Multiplies as int before widening to long, so a value over 2147483 seconds overflows; for
     * example, 5 gives 5000.
     */
    public long getTimeInMilliSecFromSeconds(int seconds) {
        return (1000 * seconds);
    }

    /**
     * The ints match the values stored in stepInProgress; uploadFile writes the literal 1 for
     * UPLOADING_FILE.
     */
    public enum StepInProgress {
        UPLOADING_FILE(1),
        GET_RECORDS(2),
        DOWNLOADING_FILE(3);

        private int value;

        private StepInProgress(int value) {
            this.value = value;
        }

        private int getValue() {
            return value;
        }
    }

    private void printResponse(byte[] bytes) {
        if (bytes != null) {
            try {
                String str = bytes.toString();
                LogUtil.logInfo(TAG, "response:" + str);
            } catch (Exception e) {
                FabricUtil.logException(e);
            }
        }
    }

    /**
     * Opens the viewer class that functionUtils picks for the source file and passes its URI, name
     * and path. The bitmap-cache flag is set only when the file is available. The activity is then
     * finished. It needs fileToConvert set by uploadFile, because the Intent constructor and the
     * name extras use it without a check.
     */
    private void launchShowEpsAck() {
        Intent intent = new Intent(baseActivityNew, functionUtils.chooseViewerClass(fileToConvert));
        intent.setData(Uri.fromFile(fileToConvert));
        if (fileToConvert != null && FileUtils.isFileAvailable(fileToConvert)) {
            intent.putExtra("isDocCacheContainBitmap", true);
        }
        intent.putExtra("docName", fileToConvert.getName());
        intent.putExtra("filePath", fileToConvert.getPath());
        baseActivityNew.startActivity(intent);
        baseActivityNew.finish();
    }


}
