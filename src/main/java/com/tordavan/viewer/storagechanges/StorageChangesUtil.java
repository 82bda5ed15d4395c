/*
 * Moves documents between content URIs, app storage and the viewer screens. Incoming content URIs
 * are copied into a hidden raw-files folder under the app's external files directory (or its cache
 * directory), and each copy is recorded as AppDocument JSON in the bookmark cache under its path
 * key. observeCachedDocuments reads those records back, and getFileFromDocument resolves each one
 * to a File, preferring a copy whose path prefs store under the document's real path. Before
 * scoped storage, migrateExtStorageFiles copies PNGs from a legacy external folder into an
 * internal folder once, and a boolean pref tracks whether that copy is done. openFile picks the
 * activity that shows a file from its extension, that prefs mapping and a server-issue flag; the
 * injected prefs, gson and functionUtils serve all of these paths.
 */
package com.tordavan.viewer.storagechanges;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.webkit.MimeTypeMap;

import androidx.documentfile.provider.DocumentFile;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.cache.CacheManager;
import com.tordavan.viewer.common.constants.Constants;
import com.tordavan.viewer.common.exceptions.FileException;
import com.tordavan.viewer.common.exceptions.FileSizeLimitExcException;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FileUtils;
import com.tordavan.viewer.common.utils.Utility;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.framework.newflow.FileConverterActivity;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.tordavan.viewer.framework.view.activity.FileContentViewActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.viewer.eps.R;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class StorageChangesUtil {
    public static final String TAG = StorageChangesUtil.class.getSimpleName();
    /**
     * Subfolder name that getRawFilesPath appends to its base directory; the field is public and
     * mutable, so a change moves every later import.
     */
    public String rawFolderName = ".rawFiles";
    @Inject
    FunctionUtils functionUtils;
    @Inject
    Prefs prefs;
    @Inject
    Gson gson;
    public StorageChangesUtil() {
        // The @Inject fields stay null until this call fills them, so methods that use prefs, gson
        // or functionUtils need an instance built through this constructor.
        ViewerApplication.getAppComponent().injectStorageChangesUtil(this);
    }

    /**
     * Turns the result of copyPngFilesFromExtStorage into Rx: true completes, false errors with a
     * bare Exception, which sends the subscriber in migrateExtStorageFiles to onCopyError.
     */
    public static CompletableSource toCompletable(Boolean aBoolean) {
        if (aBoolean) return Completable.complete();
        else {
            return Completable.error(new Exception());
        }
    }

    public static Set<Map.Entry<String, String>> getCachedEntries() {
        // Each value is the JSON of one AppDocument written by importExternalFile, keyed by that
        // document's path key.
        Map<String, String> map = CacheManager.getInstance().getBookmarkCache().getAll();
        // A null map becomes an empty one, so observeCachedDocuments emits nothing instead of
        // failing.
        if (map == null) {
            map = new HashMap<>();
        }
        Set<Map.Entry<String, String>> setOfMap = map.entrySet();
        return setOfMap;
    }


    /**
     * Creates an intent for opening documents
     * @param pickerInitialUri The URI of the directory to be opened.
     * @return The created intent
     */
    public static Intent createOpenDocumentIntent(Uri pickerInitialUri) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // Any MIME type is accepted; CATEGORY_OPENABLE limits the picker to documents that can be
        // opened as a stream, which is what copyUriToFile reads.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (pickerInitialUri != null) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, pickerInitialUri);
        }
        return intent;
    }

    /**
     * Reads OpenableColumns.DISPLAY_NAME from the first row of a resolver query; exceptions from
     * the query are caught and only printed.
     */
    public static String getDisplayName(Context context, Uri uri) {
        String fileName = null;
        Cursor cursor = null;

        try {
            ContentResolver contentResolver = context.getContentResolver();
            cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null) {
                int displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                cursor.moveToFirst();
                fileName = cursor.getString(displayNameIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Covers a null cursor, a failed query or an empty name by using the last path segment,
        // e.g. a path of "/document/123" gives "123".
        if (TextUtils.isEmpty(fileName)) {
            fileName = uri.getPath();
            int cut = fileName.lastIndexOf('/');
            if (cut != -1) {
                fileName = fileName.substring(cut + 1);
            }
        }
        LogUtil.logError(TAG, "filename:" + fileName);
        return fileName;
    }


    /**
     * Clears the flag so the next call to migrateExtStorageFiles tries the copy again.
     */
    public final void onCopyError(Throwable throwable) {
        prefs.setBooleanPref("isFilesCopiedFromExtStorage", false);
    }

    /**
     * Copies each entry of the legacy PNG folder into getPngFolder under the same name,
     * overwriting existing files. It returns false only when the app folder on external storage is
     * missing; a missing or empty PNG folder still returns true, so markFilesCopied runs. An
     * IOException from copyFile propagates and reaches onCopyError through copyPngFilesAsync.
     */
    public final Boolean copyPngFilesFromExtStorage(Context context) throws IOException {
        File externalStore = new File(Constants.APP_FOLDER_EXT_STORAGE);
        // If source storage doesn't exist, return
        if (!externalStore.exists()) {
            LogUtil.logError(TAG, "return");
            return false;
        }
        //Check if ext pngStore exist
        File externalPngStore = new File(Constants.PNG_STORE_FOLDER_PATH);
        if (externalPngStore.exists()) {
            // The internal folder is created as soon as the external PNG folder exists, even if
            // that path turns out not to be a directory.
            File internalStoreFolder = getPngFolder(context);
            //Check if it is a directory
            if (externalPngStore.isDirectory()) {
                File[] files = externalPngStore.listFiles();
                //Check if folder not empty
                if (files != null && files.length != 0) {
                    //Start loop of files
                    for (File file : files) {
                        copyFile(file, new File(internalStoreFolder, file.getName()));
                    }
                }
            }
        }
        return true;
    }


    public final void markFilesCopied() {
        prefs.setBooleanPref("isFilesCopiedFromExtStorage", true);
    }


    /**
     * Order of checks: size limit of the real file, then a copy whose path prefs store under the
     * real path, then the real file itself, else a FileException. Example: a real file over the
     * limit yields FileSizeLimitExcException carrying its size in MB, even when a copy exists.
     */
    public final SingleSource getFileFromAppDocument(AppDocument appDoc) {
        File tempFile = null;
        boolean extFileExists = false;
        String realPath = appDoc.getFile();
        File file = new File(realPath);
        boolean realFileExists = file.exists();
        // Only the real file is checked against the limit; a copy found through prefs is returned
        // without a size check.
        if (realFileExists && !functionUtils.isWithinFileSizeLimit(file)) {
            long fileSize = FileUtils.getFileSizeMb(file);
            return Single.error(new FileSizeLimitExcException("" + fileSize));
        }
        String extStoreFilePath = prefs.getStringPref(realPath, "");
        if (!TextUtils.isEmpty(extStoreFilePath)) {
            tempFile = new File(extStoreFilePath);
            extFileExists = tempFile.exists();
        }
        if (extFileExists) {
            return Single.just(tempFile);
        }
        if (realFileExists) {
            return Single.just(file);
        }
        Log.i("FileException", "FileException : getFileFromAppDocObj");
        // The supplier form builds a new FileException for each subscriber.
        return Single.error(FileException::new);
    }


    /**
     * Blocking IO, wrapped by importFileAsync. It resolves the display name, maps it to a path in
     * the raw folder, copies the bytes there, then records an AppDocument in the bookmark cache. A
     * second import with the same display name overwrites the same raw file. An IOException is
     * rethrown as FileException, and getRawFile throws FileException itself for an invalid name.
     */
    public final File importExternalFile(Uri contentUri) {
        try {
            Context context = ViewerApplication.getInstance();
            LogUtil.logInfo("VJJ", "File received with URI - >" + contentUri.toString());
            String displayName = getDisplayName(context, contentUri);
            File destinationFile = getRawFile(context, displayName);
            copyUriToFile(context, contentUri, destinationFile);
            String extension = Utility.getFileExtension(displayName);
            LogUtil.logInfo("VJJ", "File copied to new destination file : " + destinationFile.getAbsolutePath());
            // The copy's absolute path goes first, alongside the source URI string, the display
            // name and the extension taken from that name.
            AppDocument appDocument = new AppDocument(destinationFile.getAbsolutePath(), contentUri.toString(), displayName, extension);
            String jsonRepresentation = gson.toJson(appDocument);
            LogUtil.logError(TAG, "jsonRepresentation" + jsonRepresentation);
            LogUtil.logError(TAG, "pathKey:" + appDocument.getPathKey());
            // This write is what makes the import visible to observeCachedDocuments.
            CacheManager.getInstance().getBookmarkCache().putString2(appDocument.getPathKey(), jsonRepresentation);
            return destinationFile;
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("FileException", "FileException : saveExtAiFilesInAppMemory");
            Log.i("FileException", "saveExtAiFilesInAppMemory : msg" + e.getMessage());
            //Throws file exception
            throw new FileException(e);
        }
    }

    /**
     * Only the JSON value is parsed; the entry's key is not used.
     */
    public final AppDocument parseAppDocument(Map.Entry<String, String> stringDocEntry) {
        String value = stringDocEntry.getValue();
        AppDocument appDoc = gson.fromJson(value, AppDocument.class);
        if (appDoc != null) {
            LogUtil.logError(TAG, "appDoc not null");
        } else {
            LogUtil.logError(TAG, "appDoc is null");
        }
        LogUtil.logError(TAG, "getExtSavedFilesInCache pathkey:" + appDoc.getPathKey());
        return appDoc;
    }


    /**
     * Chooses one of three screens. Example: "report.docx" with no copy and issueOnAwsServer true
     * opens the class from functionUtils.chooseViewerClass; "a.pdf", or any file with a copy,
     * opens FileContentViewActivity; "report.docx" with the flag false opens
     * FileConverterActivity.
     */
    public void openFile(BaseActivityNew activity, File mCurrentFile) {
        boolean flag = prefs.getBooleanPref("issueOnAwsServer", false);
        boolean isActualFileAvailable = hasExtStorageCopy(mCurrentFile);
        if (!"PDF".equalsIgnoreCase(Utility.getFileExtension(mCurrentFile.getName())) && !isActualFileAvailable && flag) {
            Intent iViewer = new Intent(activity, functionUtils.chooseViewerClass(mCurrentFile));
            iViewer.setData(Uri.fromFile(mCurrentFile));
            // The isDocCacheContainBitmap extra is added only when FileUtils reports the file
            // available.
            if (FileUtils.isFileAvailable(mCurrentFile)) {
                iViewer.putExtra("isDocCacheContainBitmap", true);
            }
            iViewer.putExtra("docName", mCurrentFile.getName());
            iViewer.putExtra("filePath", mCurrentFile.getPath());
            activity.startActivity(iViewer);
        } else if ("PDF".equalsIgnoreCase(Utility.getFileExtension(mCurrentFile.getName())) || isActualFileAvailable) {
            // When an external copy exists, only the copy is opened as a content view.
            if (isActualFileAvailable) {
                // Same prefs lookup, keyed by absolute path, as hasExtStorageCopy, so it finds the
                // copy that check just confirmed.
                String extStoreFilePath = prefs.getStringPref(mCurrentFile.getAbsolutePath(), "");
                File tempFile = new File(extStoreFilePath);
                openContentView(activity, tempFile);
            } else {
                openContentView(activity, mCurrentFile);
            }
        } else {
            openFileConverter(activity, mCurrentFile);
        }
    }

    public void openContentView(BaseActivityNew activity, File tempFile) {
        Intent intent = new Intent(activity, FileContentViewActivity.class);
        // File is Serializable, so it travels as an extra.
        intent.putExtra("fileObject", tempFile);
        activity.startActivity(intent);
    }

    public void openFileConverter(BaseActivityNew activity, File mCurrentFile) {
        Intent iViewer = new Intent(activity, FileConverterActivity.class);
        iViewer.setData(Uri.fromFile(mCurrentFile));
        if (mCurrentFile != null && FileUtils.isFileAvailable(mCurrentFile)) {
            iViewer.putExtra("isDocCacheContainBitmap", true);
        }
        iViewer.putExtra("fileObject", mCurrentFile);
        activity.startActivity(iViewer);
    }

    public Uri getDocumentsUri() {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        Uri uri = Uri.fromFile(file);
        LogUtil.logError(TAG, "uri:" + uri);
        return uri;
    }


    public Single<File> importFileAsync(Uri contentUri) {
        // Lazy: the import runs only on subscription, on the subscriber's thread since no
        // scheduler is set, and a FileException arrives as onError.
        return Single.fromCallable(() -> importExternalFile(contentUri));
    }

    /**
     * A null descriptor means nothing is written and the file is not created. Otherwise the target
     * is truncated and filled in 1 KB chunks until read reports end of stream; try-with-resources
     * closes both streams and the descriptor.
     */
    public void copyUriToFile(Context context, Uri uri, File file) throws IOException {
        try (ParcelFileDescriptor inputPFD = context.getContentResolver().openFileDescriptor(uri, "r")) {
            if (inputPFD != null) {
                try (FileInputStream fis = new FileInputStream(inputPFD.getFileDescriptor());
                     OutputStream os = new FileOutputStream(file)) {
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = fis.read(buffer)) > 0) {
                        os.write(buffer, 0, length);
                    }
                }
            }
        }
    }

    /**
     * Byte copy in 1 KB chunks; dest is created or truncated, and both streams close even when a
     * read or write throws.
     */
    public void copyFile(File source, File dest) throws IOException {
        try (InputStream is = new FileInputStream(source); OutputStream os = new FileOutputStream(dest)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        }
    }

    /**
     * The copy runs on the io scheduler; a false result becomes an error through toCompletable.
     */
    public final Completable copyPngFilesAsync(Context context) {
        return Single.fromCallable(() -> copyPngFilesFromExtStorage(context))
                .flatMapCompletable(StorageChangesUtil::toCompletable)
                .subscribeOn(Schedulers.io());
    }

    /**
     * The copy starts only below scoped storage and while the flag is unset. Both callbacks run on
     * the io thread because no observeOn is applied, and the returned Disposable is not kept, so a
     * second call before the first ends starts a second copy.
     */
    public void migrateExtStorageFiles() {
        // If we have scoped storage or the copy has previously succeeded no need to check if we
        // have store ext files from earlier instances
        if (!isScopedStorage()) {
            if (!prefs.getBooleanPref("isFilesCopiedFromExtStorage", false)) {
                Context context = ViewerApplication.getInstance();
                copyPngFilesAsync(context)
                        .subscribe(this::markFilesCopied,
                                this::onCopyError);
            }
        }
    }

    /**
     * Keeps only the last name segment, so "a/b.pdf" becomes "b.pdf" inside the raw folder; empty,
     * "." and ".." are rejected with FileException. The file itself is not created here.
     */
    public File getRawFile(Context context, String fileName) {
        String rawFilesPath = getRawFilesPath(context);
        File rawFileFolder = new File(rawFilesPath);
        // getRawFilesPath creates only the last level with mkdir; mkdirs here also creates missing
        // parents.
        if (!rawFileFolder.exists())
            rawFileFolder.mkdirs();
        String name = new File(fileName).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            throw new FileException(new IOException("Invalid file name: " + fileName));
        }
        return new File(rawFilesPath, name);
    }

    /**
     * Text after the last dot: "archive.tar.gz" gives "gz", "README" and "name." give "", and null
     * gives null.
     */
    public String getFileExtension(String displayName) {
        if (displayName == null) return null;
        int lastPeriod = displayName.lastIndexOf(".");
        return lastPeriod >= 0 ? displayName.substring(lastPeriod + 1) : "";
    }


    /**
     * Emits one AppDocument per cached entry; an exception from parsing one entry ends the stream
     * with onError.
     */
    public Observable<AppDocument> observeCachedDocuments(Context context) {
        return Observable.fromCallable(StorageChangesUtil::getCachedEntries)
                .flatMap(Observable::fromIterable)
                .map(this::parseAppDocument);
    }

    /**
     * Tries the DISPLAY_NAME column first, then the DocumentFile name, and takes the text after
     * the last dot. Any exception leaves the result as "".
     */
    public String getFileExtensionFromUri(Uri uri) {
        String filename = "";
        String fileExt = "";
        try {
            ContentResolver cr = ViewerApplication.getInstance().getContentResolver();
            Cursor metaCursor = cr.query(uri, new String[]{MediaStore.Images.ImageColumns.DISPLAY_NAME}, null, null, null);
            try {
                if (metaCursor != null) {
                    if (metaCursor.moveToFirst()) {
                        filename = metaCursor.getString(0);
                        LogUtil.logError(TAG, "filename from cr:" + filename);
                    } else {
                        LogUtil.logError(TAG, "cursor not moved");
                    }
                }

            } finally {
                if (metaCursor != null)
                    metaCursor.close();
            }

            if (TextUtils.isEmpty(filename)) {
                DocumentFile fileFromSingleUri = DocumentFile.fromSingleUri(ViewerApplication.getInstance(), uri);
                filename = fileFromSingleUri.getName();
                LogUtil.logError(TAG, "filename from document:" + filename);
            }
            if (!TextUtils.isEmpty(filename)) {
                int lastPeriod = filename.lastIndexOf(".");
                fileExt = lastPeriod >= 0 ? filename.substring(lastPeriod + 1) : "";
            }
            LogUtil.logError(TAG, "filename :" + filename);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.logError(TAG, "file ext from uri :" + fileExt);
        return fileExt;
    }

    public Single<File> getFileFromDocument(AppDocument document) {
        return Single
                .just(document)
                .flatMap(this::getFileFromAppDocument);
    }

    public File getPngFolder(Context context) {
        // Fixed path from IPathUtils; isCreated is also false when the folder already existed.
        String strPngFolPath = IPathUtils.INT_CON_PNG_FOL_PATH;
        File file = new File(strPngFolPath);
        boolean isCreated = false;
        if (!file.exists()) {
            isCreated = file.mkdirs();
        }
        LogUtil.logError(TAG, "isCreated:" + isCreated);
        return file;
    }

    /**
     * Maps the resolver's MIME type to an extension through MimeTypeMap, e.g. "application/pdf"
     * gives "pdf"; an exception yields null.
     */
    public String getMimeTypeExtension(Uri uri) {
        String mimeType = "";
        try {
            ContentResolver cr = ViewerApplication.getInstance().getContentResolver();
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String type = cr.getType(uri);
            mimeType = mime.getExtensionFromMimeType(type);
            LogUtil.logError(TAG, "getMimeTypeExtension() : mimeType:" + mimeType);
        } catch (Exception e) {
            mimeType = null;
        }
        return mimeType;
    }

    /**
     * If an item is missing, findItem returns null and the exception is caught and logged, so
     * items after it stay visible.
     */
    public void hideNavigationItems(NavigationView navigationView) {
        try {
            Menu navigationMenu = navigationView.getMenu();
            if (navigationMenu != null) {
                navigationMenu.findItem(R.id.action_internalStorage)
                        .setVisible(false);
                navigationMenu.findItem(R.id.action_sdcard)
                        .setVisible(false);
                navigationMenu.findItem(R.id.action_recents)
                        .setVisible(false);
            }
        } catch (Exception e) {
            FabricUtil.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Uses the app-specific external files directory, or the internal cache directory when
     * getExternalFilesDir returns null because external storage is unavailable.
     */
    public String getRawFilesPath(Context context) {
        File applicationInternalPath = context.getExternalFilesDir(null);
        File rawFilePath = null;
        if (applicationInternalPath == null) {
            rawFilePath = context.getCacheDir();
        } else rawFilePath = applicationInternalPath;

        String absolutePath = rawFilePath + File.separator + rawFolderName;
        File filesPathFile = new File(absolutePath);
        if (!filesPathFile.exists()) {
            filesPathFile.mkdir();
        }
        return filesPathFile.getAbsolutePath();
    }

    public boolean isScopedStorage() {
        // SDK_INT above Q means Android 11 and later; Android 10 counts as not scoped here, so
        // migration still runs there.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
    }

    /**
     * Prefs map a file's absolute path to the path of a copy; true only when that mapping exists
     * and the copy is on disk.
     */
    public boolean hasExtStorageCopy(File mFile) {
        String filePath = mFile.getAbsolutePath();
        String extStoreFilePath = prefs.getStringPref(filePath, "");
        boolean isActualFileAvailable = false;
        if (!TextUtils.isEmpty(extStoreFilePath)) {
            File extStoreFile = new File(extStoreFilePath);
            isActualFileAvailable = extStoreFile.exists();
        }
        return isActualFileAvailable;
    }
}
