/*
 * Copies the user's selected files out of app storage into shared external storage and reports
 * where they went. showCopyConfirmation stores the activity and file list in fields, checks the
 * selection, then either asks with a three-button dialog or, once "don't remind" was chosen, goes
 * straight to copyFilesByVersion. Under scoped storage on Android Q or later, copyFilesAndNotify
 * streams each file as a Uri on the IO scheduler and writes it through MediaStore. PDFs are copied
 * byte for byte into Downloads, and other files are decoded and re-encoded as bitmaps into
 * Pictures. Otherwise, after a permission request, startCopy copies files directly into the app's
 * external folder through copyFilesAsync and prepareCopy. The flow passes state through instance
 * fields (activity, selectedFiles, parentPath, copyDestDir, progressDialog), so those must be set
 * by showCopyConfirmation before copyFilesByVersion runs.
 */
package com.tordavan.viewer.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.MediaStore.Downloads;
import android.provider.MediaStore.Images;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.constants.Constants;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.conUtil.ConFileUtil;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;
import com.viewer.eps.R;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class SaveToExtStorageUtils {

    /**
     * Raw list that the copy methods cast to List<File>, so every element must be a File.
     */
    public List selectedFiles;
    public Activity activity;
    /**
     * Set by checkSelection to true for exactly one selected file and to false for two or more; an
     * empty selection leaves it unchanged.
     */
    public boolean singleFile = false;
    /**
     * Assigned only in copyFilesByVersion, which runs after checkSelection, so checkSelection sees
     * the value from the previous copy (false before the first one) when it picks an analytics
     * event.
     */
    public boolean scopedStorage;

    @Inject
    DialogUtils dialogUtils;
    @Inject
    Prefs prefs;
    @Inject
    PermissionsUtil permissionsUtil;
    @Inject
    StorageChangesUtil storageChangesUtil;
    @Inject
    Resources resources;

    /**
     * Parent folder of the last file handled by copyFileToExternal; it is overwritten per file,
     * and the legacy success message shows it.
     */
    public File copyDestDir;
    /**
     * Dialog of the legacy path, kept in a field so onCopySucceeded and onCopyFailed can dismiss
     * it; the scoped path uses a local dialog instead.
     */
    public ProgressDialog progressDialog;
    public Disposable disposable;
    /**
     * Written by emitFileUris just before each Uri is emitted and read by copyUriToStorage for
     * that same Uri. The map runs synchronously inside onNext, so each copy sees the parent folder
     * of its own file.
     */
    public String parentPath = "";

    public final static String TAG = SaveToExtStorageUtils.class.getSimpleName();

    /**
     * The standard public folder names, used both as the first segment of MediaStore RELATIVE_PATH
     * values and as markers that onComplete replaces with absolute paths.
     */
    public static final String PUBLIC_PHOTOS_DIR = Environment.DIRECTORY_PICTURES;
    public static final String PUBLIC_DOWNLOADS_DIR = Environment.DIRECTORY_DOWNLOADS;

    /**
     * Field injection runs here, so dialogUtils, prefs, permissionsUtil, storageChangesUtil and
     * resources are usable as soon as the constructor returns.
     */
    public SaveToExtStorageUtils() {
        ViewerApplication.getAppComponent().injectSaveToExtStorageUtils(this);
    }

    public void showCopyConfirmation(Activity mActivity, List mSelectedFiles) {
        this.selectedFiles = mSelectedFiles;
        activity = mActivity;
        LogAnalyticsEvents.logSaveToExtStorage("CopyPdf");
        // checkSelection has already shown the "no file selected" dialog when it returns true, so
        // nothing more happens.
        if (checkSelection()) return;

        // Same key that onDontAskAgain sets to true; the two strings must stay equal for the
        // dialog to be skipped.
        String prefName = "dntAskAgainConCopyPhone";
        if (prefs.getBooleanPref(prefName, false)) {
            copyFilesByVersion();
            return;
        }

        // "Yes" copies, "Cancel" only logs, and "Don't remind" copies and stores the preference so
        // later calls skip this dialog.
        dialogUtils.showThreeButtonDialog(mActivity,
                R.string.confirmation,
                R.string.copyFilesConfirmation,
                R.string.yes,
                this::onConfirmCopy,
                R.string.cancel,
                SaveToExtStorageUtils::logCopyCancel,
                R.string.dontRemind,
                this::onDontAskAgain,
                true);
    }

    /**
     * Returns true only for a null or empty selection, after showing a dialog; one or more files
     * only log an analytics event and set singleFile.
     */
    public final boolean checkSelection() {
        boolean msgShown = false;
        boolean isScope = scopedStorage;

        int selectedFilesSize = selectedFiles != null ? selectedFiles.size() : 0;
        if (selectedFilesSize == 0) {
            dialogUtils.showOkDialog(activity,
                    R.string.noFileSelectedTitle,
                    R.string.noFileSelectedMsg);
            LogAnalyticsEvents.logSaveToExtStorage("DialogNoFileSelected");
            msgShown = true;
        } else if (selectedFilesSize == 1) {
            singleFile = true;
            if (isScope) {
                LogAnalyticsEvents.logScopeStorSaveToExt("OneFileCopied");
            } else {
                LogAnalyticsEvents.logSaveToExtStorage("OneFileCopied");
            }
        } else {
            singleFile = false;
            if (isScope) {
                LogAnalyticsEvents.logScopeStorSaveToExt("MoreThanOneFileCopied");
            } else {
                LogAnalyticsEvents.logSaveToExtStorage("MoreThanOneFileCopied");
            }
        }
        return msgShown;
    }

    public static void logCopyCancel() {
        LogAnalyticsEvents.logDialogBtnClick("ConCopyPhnCancel");

    }

    /**
     * The copy is started first; the preference write happens right after the copy is started,
     * without waiting for it to finish.
     */
    public final void onDontAskAgain() {
        LogAnalyticsEvents.logDialogBtnClick("ConCopyPhnDontAskAgain");
        copyFilesByVersion();
        prefs.setBooleanPref("dntAskAgainConCopyPhone", true);
    }

    /**
     * Re-reads the storage mode on every call. Scoped storage below Android Q does nothing at all,
     * and non-scoped storage goes through the permission request before startCopy.
     */
    public final void copyFilesByVersion() {
        scopedStorage = storageChangesUtil.isScopedStorage();

        if (scopedStorage) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                copyFilesAndNotify();
            }
        } else {
            checkPermissionAndCopy(activity, selectedFiles);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public final void copyFilesAndNotify() {
        ProgressDialog progressDialog = dialogUtils.showProgressDialog(activity,
                resources.getString(R.string.plsWait), false);
        // The extension of the first selected file is applied to every file in the batch, so it
        // alone decides between the PDF path and the bitmap path for all of them.
        String extension = Utility.getFileExtension(((File) selectedFiles.get(0)).getName());
        subscribeCopy(selectedFiles, new Observer<String>() {

            // Holds only the latest emitted relative path, so the success message names the
            // destination of the last file copied.
            public String filesSavedAtPath = "";

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                setDisposable(d);
            }

            @Override
            public void onNext(@NonNull String s) {
                filesSavedAtPath = s;
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogAnalyticsEvents.logScopeStorSaveToExt("failed");
                dialogUtils.dismissProgressDialog(progressDialog);
                dialogUtils.showOkMessage(activity,
                        resources.getString(R.string.error),
                        resources.getString(R.string.failedToCopyFile));
                FabricUtil.logThrowable(e);

            }

            @Override
            public void onComplete() {
                LogAnalyticsEvents.logScopeStorSaveToExt("Suc");
                dialogUtils.dismissProgressDialog(progressDialog);

                // Turns the relative MediaStore path into an absolute one for display. For
                // example, "Download/sub" has "Download" replaced by the absolute public Downloads
                // directory.
                if (!TextUtils.isEmpty(filesSavedAtPath)) {

                    LogUtil.logInfo(TAG, " filesSavedAtPath bef replace :" + filesSavedAtPath);

                    if (filesSavedAtPath.contains(PUBLIC_PHOTOS_DIR)) {
                        LogAnalyticsEvents.logScopeStorSaveToExt("BitmapCopiedSuc");
                        File picFol = Environment.getExternalStoragePublicDirectory(PUBLIC_PHOTOS_DIR);
                        if (picFol != null) {
                            filesSavedAtPath = filesSavedAtPath.replace(PUBLIC_PHOTOS_DIR, picFol.getAbsolutePath());
                        }
                    }
                    if (filesSavedAtPath.contains(PUBLIC_DOWNLOADS_DIR)) {
                        LogAnalyticsEvents.logScopeStorSaveToExt("PdfCopiedSuc");

                        File picFol = Environment.getExternalStoragePublicDirectory(PUBLIC_DOWNLOADS_DIR);
                        if (picFol != null) {
                            filesSavedAtPath = filesSavedAtPath.replace(PUBLIC_DOWNLOADS_DIR, picFol.getAbsolutePath());
                        }
                    }
                }
                LogUtil.logInfo(TAG, " filesSavedAtPath after replace :" + filesSavedAtPath);

                // The success dialog is shown even when no path was emitted, in which case the
                // formatted message contains an empty string.
                String fileSucCopiedMsg = String.format(resources.getString(R.string.fileSucCopied), filesSavedAtPath);
                dialogUtils.showOkMessage(activity,
                        resources.getString(R.string.congratulations),
                        fileSucCopiedMsg);
            }
        }, extension);
    }

    /**
     * The copy runs on the IO scheduler, and results are delivered on the main thread.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void subscribeCopy(final List selectedFiles, final Observer<String> observer, String extension) {
        // Uses the application context for the resolver work that runs off the main thread.
        Context context = ViewerApplication.getInstance();

        // An IOException thrown by copyUriToStorage ends the stream with onError, so files after
        // the failing one are not copied and onComplete is not called.
        Observable.<Uri>create(emitter -> emitFileUris(selectedFiles, emitter))
                .map(uri -> copyUriToStorage(context, extension, uri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Emits one file Uri per selected file and then completes. Any exception, for example a file
     * with no parent folder, stops the loop and is passed to onError.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public final void emitFileUris(List selectedFiles, ObservableEmitter<Uri> emitter) {
        try {
            for (File pdf : (List<File>) selectedFiles) {
                parentPath = pdf.getParentFile().getAbsolutePath();
                emitter.onNext(Uri.fromFile(pdf));
            }
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * Returns the RELATIVE_PATH the file was written under, or an empty string when the extension
     * is empty and nothing is written.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public final String copyUriToStorage(Context context, String extension, Uri uri) throws IOException {
        final String displayNameOfUri = StorageChangesUtil.getDisplayName(context, uri);
        String mimeType = context.getContentResolver().getType(uri);
        // When the resolver reports no type, the type is looked up from the extension with a
        // leading dot, for example "png" becomes ".png".
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = UiUtil.getMimeType("." + extension);
            LogUtil.logInfo(TAG, "mime using uiutil :" + mimeType);
        }
        LogUtil.logInfo(TAG, "mime :" + mimeType);
        String filePathInStorage = "";
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        if (!TextUtils.isEmpty(extension)) {
            // Only "pdf" in any letter case is copied as raw bytes; every other extension is
            // decoded and re-encoded.
            if (extension.equalsIgnoreCase("pdf")) {

                filePathInStorage = copyPdfToDownloads(context, parentPath, displayNameOfUri, mimeType, inputStream);
            } else {
                // The file's extension is lower case; toCompressFormat matches upper case.
                Bitmap.CompressFormat mediaContentUri = toCompressFormat(extension.toUpperCase(Locale.ROOT));

                // decodeStream returns null for data it cannot decode; that null then fails inside
                // saveBitmapToMediaStore, and the stream ends with onError.
                Bitmap bmp = BitmapFactory.decodeStream(inputStream);
                filePathInStorage = saveBitmapToMediaStore(context, parentPath, displayNameOfUri, mimeType, bmp, mediaContentUri, extension);
            }
        }
        return filePathInStorage;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public final String saveBitmapToMediaStore(Context context, String path, String displayNameOfUri, String mimeType, Bitmap bmp, Bitmap.CompressFormat compressFormat, String ext) throws FileNotFoundException {

        // Strips the internal app folder prefix so only the subfolder remains. For example,
        // "<internal folder>/scans" becomes "scans", giving "Pictures/EpsViewer/scans".
        if (!TextUtils.isEmpty(path))
            path = path.replace(FileUtils.APP_FOLDER_INTERNAL_STORAGE + File.separator, "");

        String data = PUBLIC_PHOTOS_DIR + File.separator + "EpsViewer" + File.separator + path;

        ContentValues values = new ContentValues();
        values.put(Images.Media.DISPLAY_NAME, displayNameOfUri);
        values.put(Images.Media.MIME_TYPE, mimeType);
        values.put(Images.Media.RELATIVE_PATH, data);
        // IS_PENDING 1 keeps the new item hidden from other apps until it is written; it is
        // cleared to 0 after compression to publish the item.
        values.put(Images.Media.IS_PENDING, 1);

        Uri collection = Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

        Uri item = context.getContentResolver().insert(collection, values);

        // The bitmap is re-encoded at quality 100 in the chosen format, so the stored file is not
        // a byte-for-byte copy of the source.
        bmp.compress(compressFormat, 100, context.getContentResolver().openOutputStream(item));
        values.clear();
        values.put(Images.Media.IS_PENDING, 0);
        context.getContentResolver().update(item, values, null, null);

        return data;
    }

    /**
     * Expects an upper-case extension. "PNG" maps to PNG and "WEBP" to WEBP; "JPG" and anything
     * else, including "JPEG" or "GIF", fall through to JPEG.
     */
    public static Bitmap.CompressFormat toCompressFormat(String ext) {
        Bitmap.CompressFormat format;
        switch (ext) {
            case "PNG":
                format = Bitmap.CompressFormat.PNG;
                break;
            case "WEBP":
                format = Bitmap.CompressFormat.WEBP;
                break;
            case "JPG":
            default:
                format = Bitmap.CompressFormat.JPEG;
                break;
        }
        return format;
    }

    /**
     * Stores the PDF under "Download/<subfolder>" using the same prefix stripping as the bitmap
     * path, but without the extra app folder.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public final String copyPdfToDownloads(Context context, String path, String displayNameOfUri, String mimeType, InputStream inputStream) throws IOException {
        LogUtil.logInfo(TAG, "fileCurrentParentPath before replace : " + path);
        if (!TextUtils.isEmpty(path))
            path = path.replace(FileUtils.APP_FOLDER_INTERNAL_STORAGE + File.separator, "");
        LogUtil.logInfo(TAG, "fileCurrentParentPath after replace : " + path);
        String data = PUBLIC_DOWNLOADS_DIR + File.separator + path;
        LogUtil.logInfo(TAG, "pdf file will be copied at: " + data);

        ContentValues values = new ContentValues();
        values.put(Downloads.DISPLAY_NAME, displayNameOfUri);
        values.put(Downloads.MIME_TYPE, mimeType);
        values.put(Downloads.RELATIVE_PATH, data);
        values.put(Downloads.IS_PENDING, 1);

        ContentResolver resolver = context.getContentResolver();
        OutputStream out = null;
        Uri uri = null;
        try {
            Uri contentUri = Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

            uri = resolver.insert(contentUri, values);
            ParcelFileDescriptor parcelFileDescriptor;
            FileOutputStream fileOutputStream;

            // Copies through a writable file descriptor in 4 KB chunks. Any failure here is
            // wrapped in an IOException so the outer catch removes the half-created entry.
            try {
                parcelFileDescriptor = resolver.openFileDescriptor(uri, "w");
                fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                byte[] buffer = new byte[4096];
                int read;
                while ((read = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.close();
                inputStream.close();
                parcelFileDescriptor.close();

            } catch (Exception e) {
                e.printStackTrace();
                throw new IOException(e);
            }

            // Publishes the finished entry; the append-mode stream opened next only has to be
            // non-null, and a null stream counts as a failure.
            values.clear();
            values.put(Downloads.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
            out = resolver.openOutputStream(uri, "wa");
            if (out == null) throw new IOException("Failed to get output stream.");

            return data;
        } catch (IOException e) {
            // Deletes the inserted MediaStore row on any IOException, then rethrows it so
            // subscribeCopy reports the error.
            resolver.delete(uri, null, null);
            throw e;
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    private void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    /**
     * prepareCopy runs on the IO scheduler. A false result becomes an error Completable, and
     * completion or error is delivered on the main thread.
     */
    public Completable copyFilesAsync(List selectedFiles) {
        LogUtil.logInfo(TAG, "copyFilesToExternalStorage() start");
        return Single.fromCallable(() ->
                prepareCopy(selectedFiles))
                .flatMapCompletable(SaveToExtStorageUtils::toCompletable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns false only for a null or empty list. Otherwise it returns true even when individual
     * files fail, because copyFileToExternal logs and swallows copy errors.
     */
    public final Boolean prepareCopy(List selectedFiles) {
        LogUtil.logInfo(TAG, "copyFilesToExternalStorage() fromCallable() start");
        if (selectedFiles == null || selectedFiles.size() == 0) {
            LogUtil.logInfo(TAG, "listSrcFilePathToCopy is null or size is zero");
            return false;
        }

        // The result of mkdirs is only logged; copying goes ahead even if the root folder could
        // not be created.
        File rootAppFolder = new File(Constants.APP_FOLDER_EXT_STORAGE);
        boolean isRootAppFolderExist = rootAppFolder.exists();
        if (!isRootAppFolderExist) {
            isRootAppFolderExist = rootAppFolder.mkdirs();
        }
        LogUtil.logInfo(TAG, "isRootAppFolderExist:" + isRootAppFolderExist);

        for (File selectedFile : (List<File>) selectedFiles) {
            boolean isFileExist = selectedFile.exists();
            LogUtil.logInfo(TAG, "isFileExist:" + isFileExist);
            if (isFileExist) {
                LogUtil.logInfo(TAG, "file abs path:" + selectedFile.getAbsolutePath());
                // A selected directory is expanded one level only. A nested subdirectory reaches
                // copyFile, fails to open as a stream, and is logged.
                if (selectedFile.isDirectory()) {
                    File[] listFiles = selectedFile.listFiles();
                    if (listFiles != null) {
                        LogUtil.logInfo(TAG, "listFiles not null");
                        int listFilesSize = listFiles.length;
                        LogUtil.logInfo(TAG, "listFiles size:" + listFilesSize);
                        if (listFilesSize > 0) {
                            for (File fileToCopy : listFiles) {
                                copyFileToExternal(fileToCopy);
                            }
                        }
                    }
                } else {
                    copyFileToExternal(selectedFile);
                }
            } else {
                LogUtil.logInfo(TAG, "file not exist");
            }
        }

        return true;
    }

    /**
     * Maps the boolean from prepareCopy to a Completable; false becomes an error carrying an
     * Exception with no message.
     */
    public static CompletableSource toCompletable(Boolean isSuccess) {
        return isSuccess ? Completable.complete() : Completable.error(new Exception());
    }

    public final void copyFileToExternal(File fileToCopy) {
        LogUtil.logInfo(TAG, "fucCopyFileToExternal() start");
        if (fileToCopy != null) {
            LogUtil.logInfo(TAG, "file to copy abs path:" + fileToCopy.getAbsolutePath());
            // Swaps the internal root prefix of the absolute path for the external app folder. For
            // example, "<internal root>doc/x.pdf" becomes "<external root>/doc/x.pdf", so
            // subfolders are kept.
            File destFilePath = new File(fileToCopy.getAbsolutePath().replace(ConFileUtil.CON_FILES_ROOT_FOLDER_PATH_INT_STORAGE, Constants.APP_FOLDER_EXT_STORAGE + File.separator));
            copyDestDir = destFilePath.getParentFile();
            if (copyDestDir != null) {
                boolean isExist = copyDestDir.exists();
                if (!isExist) {
                    isExist = copyDestDir.mkdirs();
                }
                // A file is copied only when its destination folder exists or could be created;
                // otherwise it is skipped without any log entry.
                if (isExist) {
                    try {
                        copyFile(fileToCopy, destFilePath);
                        LogUtil.logInfo(TAG, "file suc copied:" + fileToCopy.getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.logInfo(TAG, "Exception while copying files");
                        LogUtil.logInfo(TAG, "Copy exception:" + e.getMessage());
                        LogUtil.logInfo(TAG, "file not copied:" + fileToCopy.getAbsolutePath());
                    }
                }
            }
        }
        LogUtil.logInfo(TAG, "fucCopyFileToExternal() end");
    }

    /**
     * Overwrites dst if it exists; try-with-resources closes both streams even when a read or
     * write throws.
     */
    public void copyFile(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src)) {
            try (OutputStream out = new FileOutputStream(dst)) {

                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }

    public void startCopy(Activity activity, List selectedFiles) {

        // Kept in the progressDialog field so the success and failure callbacks can dismiss it.
        progressDialog = dialogUtils.showProgressDialog(activity,
                activity.getString(R.string.plsWait),
                false);

        // The returned Disposable is not kept, so this copy cannot be cancelled from here.
        copyFilesAsync(selectedFiles).subscribe(() -> onCopySucceeded(activity), this::onCopyFailed);
    }

    public final void onCopySucceeded(Activity activity) {
        dialogUtils.dismissProgressDialog(progressDialog);
        LogUtil.logDisabled(TAG, "Successfully  copied files  to external storage");
        // Shows the folder of the last copied file, or an empty string when no file reached
        // copyFileToExternal.
        String destFilePathStr = copyDestDir != null ? copyDestDir.getAbsolutePath() : "";
        String fileSucCopiedMsg = String.format(activity.getString(R.string.fileSucCopied), destFilePathStr);
        dialogUtils.showOkMessage(activity,
                activity.getString(R.string.congratulations),
                fileSucCopiedMsg);
        LogAnalyticsEvents.logSaveToExtStorage("Suc");
    }

    public final void onCopyFailed(Throwable throwable) {
        dialogUtils.dismissProgressDialog(progressDialog);
        LogAnalyticsEvents.logSaveToExtStorage("failed");
        if (throwable != null) {
            LogUtil.logDisabled(TAG, "copyFilesToInternalFolder throwable:" + throwable.getMessage());
            throwable.printStackTrace();
        }
        LogUtil.logDisabled(TAG, "failed to copy files  to external storage");
    }

    public final void onConfirmCopy() {
        copyFilesByVersion();
    }

    /**
     * startCopy is passed as the callback to permissionsUtil.requestPermission, so when it runs
     * depends on that call.
     */
    public void checkPermissionAndCopy(Activity activity, List selectedFiles) {
        permissionsUtil.requestPermission(() -> startCopy(activity, selectedFiles), activity);
    }
}
