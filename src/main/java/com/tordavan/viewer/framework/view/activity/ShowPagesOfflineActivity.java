/*
 * Shows one document page as an image, taken either from a page already in MainActivity's shared
 * list or extracted from the file in the background. initViews reads the intent extras and the
 * data URI, then looks for a list entry equal to a probe model that carries only filePath. On a
 * hit it renders that entry's text content at once. Otherwise XmpExtractorTask calls
 * functionUtils.extractXmpFromFile off the main thread and passes the result to showPageBitmap in
 * onPostExecute, which decodes it as Base64 image bytes. onDestroy deletes a temporary copy of the
 * file and cancels a running extraction.
 */
package com.tordavan.viewer.framework.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordavan.viewer.common.modals.DocumentPageNodesModal;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.viewer.eps.R;

import java.io.File;
import java.util.List;

public class ShowPagesOfflineActivity extends BaseActivityNew {

    public Uri fileUri;
    public ImageView pageImageView;

    public boolean fromDeepLink = false;
    public boolean storedInMobile = true;
    /**
     * Built from the data URI's path. It is deleted in onDestroy only for a deep-link launch whose
     * isFileStoredInMobile extra was false.
     */
    public File cacheFile;
    public LinearLayout loadingLayout;
    public String filePath;
    public XmpExtractorTask extractTask;

    @Override
    public void initViews(View view) {
        loadingLayout = view.findViewById(R.id.linPleaseWait);
        pageImageView = findViewById(R.id.idImg);

        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = getIntent().getExtras();
            if (null != bundle) {
                // When the extras lack these keys, the activity acts as a normal on-device launch
                // (fromDeepLink false, storedInMobile true), so onDestroy deletes nothing.
                fromDeepLink = bundle.getBoolean("isThroughDeepLink", false);
                storedInMobile = bundle.getBoolean("isFileStoredInMobile", true);
                filePath = bundle.getString("filePath");
            }
            fileUri = intent.getData();
            if (null != fileUri) {
                cacheFile = new File(fileUri.getPath());
            }
        }

        List<?> pages = MainActivity.getSharedItems();

        // The probe carries only filePath, so contains and indexOf find a cached page only if
        // DocumentPageNodesModal equality compares that field.
        DocumentPageNodesModal pageModel = new DocumentPageNodesModal();
        pageModel.setFilePath(filePath);

        // A null or empty filePath, a null shared list, or no match all fall through to background
        // extraction.
        if(!TextUtils.isEmpty(filePath) && (pages != null) && pages.contains(pageModel)) {
            int i = pages.indexOf(pageModel);
            if(i != -1) {
                DocumentPageNodesModal p = (DocumentPageNodesModal)pages.get(i);
                showPageBitmap(p.getTextContent());
            }
        } else
            startExtractTask();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_eps_online;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Example: a deep-link launch with isFileStoredInMobile false and the path
        // ".../cache/x.eps" removes the file, but a path without "eps" in it is kept.
        if (null != cacheFile && fromDeepLink && !storedInMobile) {
            String cachePath = cacheFile.getPath();
            if (!TextUtils.isEmpty(cachePath) && cachePath.contains("eps")) {
                cacheFile.delete();
            }
        }

        // Cancelling makes AsyncTask skip onPostExecute, so showPageBitmap does not run against
        // this destroyed activity's views.
        if (extractTask != null && extractTask.getStatus() == AsyncTask.Status.RUNNING)
            extractTask.cancel(true);
    }

    public final void startExtractTask() {
        extractTask = new XmpExtractorTask();
        // THREAD_POOL_EXECUTOR runs the extraction in parallel with other AsyncTasks instead of
        // queueing it behind them on the serial default executor.
        extractTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void displayExtractedPage(String pageContent) {
        showPageBitmap(pageContent);
    }

    public final void showPageBitmap(String pageContent){
        // The loading layout is hidden before the content is checked, so the wait state ends even
        // when a dialog follows.
        loadingLayout.setVisibility(View.GONE);
        pageImageView.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(pageContent)) {
            functionUtils.showFileNotSupportedDialog(this);
            return;
        }
        // Content equal to "OutOfMem" is treated as a low-memory marker and shows a dialog instead
        // of being decoded as Base64.
        if(pageContent.equals("OutOfMem")) {
            functionUtils.buildAlertDialog(this, getString(R.string.lowMem), getString(R.string.runningOutOfMem),
                    getString(R.string.ok), null, null, null, null, null);
            return;
        }

        try {
            byte[] bytArray = Base64.decode(pageContent, android.util.Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, and the view then
            // shows no bitmap and no dialog.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytArray, 0, bytArray.length);
            pageImageView.setImageBitmap(bitmap);
        } catch(OutOfMemoryError err) {
            functionUtils.buildAlertDialog(this, getString(R.string.lowMem), getString(R.string.runningOutOfMem),
                    getString(R.string.ok), null, null, null, null, null);
        } catch(Exception e) {
            FabricUtil.recordMessage("ShowPagesOfflineActivity: showImageInBitmap(): exception exception " +
                    "while creating bitmap :" + e.getMessage());
        }
    }

    public class XmpExtractorTask extends AsyncTask<String, Integer, String> {
        public final String taskName = XmpExtractorTask.class.getName();

        private XmpExtractorTask() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... path) {
            String result;
            try {
                // Runs on a worker thread and reads fileUri and filePath through the outer
                // activity. A null result later shows the not-supported dialog.
                result = functionUtils.extractXmpFromFile(ShowPagesOfflineActivity.this, getFileUri(), getFilePath());
            }catch(OutOfMemoryError err) {
                result = null;
                ShowPagesOfflineActivity.this.functionUtils.buildAlertDialog(ShowPagesOfflineActivity.this, ShowPagesOfflineActivity.this.getString(R.string.lowMem),
                        ShowPagesOfflineActivity.this.getString(R.string.runningOutOfMem), ShowPagesOfflineActivity.this.getString(R.string.ok), null, null, null,
                        null, null);
            }

            return result;
        }

        @Override
        public void onPostExecute(String pageContent) {
            // Runs on the main thread, which is where showPageBitmap must touch the views.
            displayExtractedPage(pageContent);
        }
    }

    private Uri getFileUri() {
        return fileUri;
    }

    private String getFilePath() {
        return filePath;
    }
}
