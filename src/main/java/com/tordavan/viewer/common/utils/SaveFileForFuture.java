/*
 * Prepares a file for quick later access by fetching a server-side page image and caching it
 * locally, with optional progress UI. As a FirebaseFileCheckListener it either gets an existing
 * download Uri in onSuccess, or, on onFailure, uploads the file to Firebase Storage and fetches
 * the Uri itself. Either way the Uri becomes a proxy URL for requestFileForFuture. That JSON
 * request calls back onResponse, which takes the file id and starts requestBitmap; the returned
 * bitmap is cached through functionUtils and the recycler row at position is refreshed. Failing
 * branches mostly end in showResult(false), which shares the static pendingUploads counter with
 * successes.
 */
package com.tordavan.viewer.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.listeners.FirebaseFileCheckListener;
import com.tordavan.viewer.common.modals.FileParamJSONObject;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.request.ImageRequest;
import com.tordavan.viewer.common.request.JsonRequest;
import com.tordavan.viewer.framework.view.recyclerviews.AllFilesGridRecycler;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnPausedListener;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.viewer.eps.R;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class SaveFileForFuture implements FirebaseFileCheckListener, Response.Listener<JSONObject>, Response.ErrorListener {
    public static final String TAG = SaveFileForFuture.class.getName();
    /**
     * The constructor only performs injection. activity, context, resources, file, recycler, prefs
     * and the view fields must be assigned by the caller, and context and resources are used
     * without null checks.
     */
    public Activity activity;
    public Context context;
    public Resources resources;

    public File file;
    public AllFilesGridRecycler recycler;
    public DilatingDotsProgressBar dotsProgressBar;
    public String fileId;
    /**
     * Page index sent with the image request; it is 0 unless the caller changes it.
     */
    public int pageIndex = 0;
    public int position;

    /**
     * Shared by all instances. showResult lowers it by one under a lock on the application object
     * and never takes it below zero.
     */
    public static int pendingUploads = 0;
    public UploadTask uploadTask;

    public ProgressBar progressBar;
    public LinearLayout progressLayout;
    public LinearLayout detailsLayout;
    public TextView messageText;
    public TextView percentText;

    public Prefs prefs;
    //    Injections
    @Inject
    FunctionUtils functionUtils;
    @Inject
    RemoteConfig remoteConfig;

    public SaveFileForFuture() {
        ViewerApplication.getAppComponent().injectSaveFileForFuture(this);
    }

    public static List<SaveFileForFuture> pendingFiles = new ArrayList<>();

    /**
     * The wait message appears before the request is queued, so it covers the whole request.
     * Results and errors come back to this object's onResponse and onErrorResponse.
     */
    private void requestFileForFuture(final String url) {
        showLoading(context.getString(R.string.wait_a_moment));

        JsonRequest request = new JsonRequest(url, this, this);
        ViewerApplication.getInstance().addToRequestQueue(request, "getFileForFuture");
    }

    /**
     * Returns null without touching the UI when no file is set. The storage object is named after
     * the file's last path segment, inside the folder named by remote config. The uploadTask field
     * is cleared first, so a failed start leaves it null.
     */
    private UploadTask uploadFileToCloud() {
        if (file == null) return null;
        Uri mImageUri = Uri.fromFile(file);
        String formattedName = mImageUri.getLastPathSegment();
        StorageReference fileReference = FirebaseStorage.getInstance().getReference().child(remoteConfig.getFirebaseFileUploadFolderName()).child(formattedName);
        uploadTask = null;
        try {
            showLoadingWithDetails(context.getString(R.string.parsing_content_file));
            uploadTask = fileReference.putFile(mImageUri);
            uploadTask.addOnFailureListener(e -> {
                hideProgress();
                showResult(false);
                FabricUtil.logException(e);
            }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot snapshot) {
                    // The download URL is fetched as a second asynchronous step after the upload
                    // succeeds. A null Uri only records a message and shows no result toast.
                    Task<Uri> downloadUrl = fileReference.getDownloadUrl();
                    downloadUrl.addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri uri) {
                            hideProgress();
                            LogUtil.logInfo(TAG, "uri");
                            if (uri != null) {
                                String url = functionUtils.buildProxyUrl(uri);
                                LogUtil.logDebug(TAG, "Url received from cloud : " + url);
                                requestFileForFuture(url);
                            } else {
                                FabricUtil.recordMessage("SaveFileForFuture : uploadFileOnCloud : downloadUrl is nnull");
                            }
                        }
                    });
                }
            }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                    // Example: if b() returns 50 and c() returns 200, progress is 25.0 and the bar
                    // shows 25%.
                    double progress = (100.0 * taskSnapshot.b()) / taskSnapshot.c();
                    LogUtil.logWarning(TAG, "Progress : " + progress);
                    setProgressPercent((int) Math.floor(progress));
                }
            }).addOnPausedListener(new OnPausedListener<UploadTask.TaskSnapshot>() {
                // Pausing only hides the progress view; no result is shown.
                @Override
                public void onPaused(UploadTask.TaskSnapshot taskSnapshot) {
                    hideProgress();
                }
            }).addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
                // Runs after success or failure. Calling hideProgress again has no further effect,
                // because it only hides a layout that is still visible.
                @Override
                public void onComplete(Task<UploadTask.TaskSnapshot> task) {
                    hideProgress();
                }
            });
        } catch (Exception e) {
            hideProgress();
            showResult(false);
            FabricUtil.logException(e);
            e.printStackTrace();
            return null;
        }
        return uploadTask;
    }


    @Override
    public void onSuccess(Uri downloadUri) {
        hideProgress();
        if (downloadUri != null) {
            String url = functionUtils.buildProxyUrl(downloadUri);
            LogUtil.logDebug(TAG, "Url received from cloud : " + url);
            requestFileForFuture(url);
        }
    }

    @Override
    public void onFailure(Exception e) {
        uploadFileToCloud();
    }

    @Override
    public void onComplete() {
        showLoading(context.getString(R.string.parsing_content_file));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        showResult(false);

        hideProgress();
        LogUtil.logInfo("tag", "err");
        error.printStackTrace();
        FabricUtil.recordMessage("SaveFileForFuture class : onErrorResponse : fileparamobject or id is null, response :" + error.toString());
        FabricUtil.logException(error);
    }

    /**
     * Asks for page pageIndex of server file fileId, with the fixed argument 1024. A non-null
     * bitmap raises the saveFileForFuture pref by one, is cached against file, and refreshes the
     * row at position before the success toast. A null bitmap or an error shows failure.
     * hideProgress runs on every path.
     */
    public final void requestBitmap() {
        showLoading(context.getString(R.string.parsing_content_file));
        ImageRequest request = new ImageRequest(fileId, pageIndex, 1024,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap bitmap) {
                        if (bitmap != null) {
                            int count = prefs.getSaveFileForFuture();
                            prefs.setSaveFileForFuture(count + 1);
                            functionUtils.saveBitmapInCacheDirectory(bitmap, file);
                            recycler.notifyDataChangedAtPosition(position);
                            showResult(true);
                        } else {
                            showResult(false);
                        }
                        hideProgress();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showResult(false);
                        hideProgress();
                    }
                });
        ViewerApplication.getInstance().addToRequestQueue(request, "getBitmapForFuture");
    }

    /**
     * Hides the layout only while it is visible, so the repeated calls from several callbacks do
     * nothing extra.
     */
    public final void hideProgress() {
        if (dotsProgressBar != null) dotsProgressBar.i();
        if (progressLayout != null && progressLayout.getVisibility() == View.VISIBLE) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        hideProgress();
        if (response == null) return;
        LogUtil.logInfo("tag", response.toString());
        FileParamJSONObject fileParamJSONObject = functionUtils.parseFileParams(response);
        if (fileParamJSONObject != null && !TextUtils.isEmpty(fileParamJSONObject.getId())) {
            fileId = fileParamJSONObject.getId();
            requestBitmap();
        } else {
            showResult(false);
            FabricUtil.recordMessage("SaveFileForFuture class : onResponse : fileparamobject or id is null, response :" + response.toString());
        }
    }

    ///////////////////////////////////////   PROGRESS CODE   ///////////////////////////////

    private void clearKeepScreenOn() {
        if (activity != null) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * The toast goes through the application instance and appends the file name, so file must be
     * set. The keep-screen-on flag is cleared when an activity is present. The lock on the
     * application instance serializes the counter update with other code locking that same object.
     */
    public final void showResult(boolean success) {
        if (success) {
            Toast.makeText(ViewerApplication.getInstance(), resources.getString(R.string.fileProcessSuccess) + " " + file.getName(), Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(ViewerApplication.getInstance(), resources.getString(R.string.failedQuickaccess) + " " + file.getName(), Toast.LENGTH_SHORT).show();
        clearKeepScreenOn();
        synchronized (ViewerApplication.getInstance()) {
            if (pendingUploads >= 1) pendingUploads--;
        }
    }

    /**
     * Returns early when there is no progress layout, so instances without views still run the
     * chain. When the layout is present, detailsLayout and messageText must be set too. The
     * details section is hidden here and shown by showLoadingWithDetails.
     */
    public final void showLoading(String msg) {
        if (progressLayout == null) return;
        if (dotsProgressBar != null) dotsProgressBar.q();
        progressLayout.setVisibility(View.VISIBLE);
        detailsLayout.setVisibility(View.GONE);
        messageText.setText(msg);
    }

    public final void showLoadingWithDetails(String msg) {
        if (progressLayout == null) return;
        if (dotsProgressBar != null) dotsProgressBar.q();
        progressLayout.setVisibility(View.VISIBLE);
        detailsLayout.setVisibility(View.VISIBLE);
        messageText.setText(msg);
    }

    /**
     * Only progressLayout is checked, so progressBar must be set whenever progressLayout is;
     * percentText is optional. A value of 25 shows 25%.
     */
    public final void setProgressPercent(int progress) {
        if (progressLayout == null) return;
        progressBar.setProgress(progress);
        if (percentText != null) {
            String progressStr = progress + "%";
            percentText.setText(progressStr);
        }
    }
}
