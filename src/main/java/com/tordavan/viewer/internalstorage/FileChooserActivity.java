/*
 * Lets the user browse folders on device storage and open EPS or PS files. initViews injects
 * dependencies, bumps the open counter, picks a start folder from the filePath extra or the
 * external storage root, and lists it. listDirectory rebuilds the adapter each time with folders
 * first, each group sorted by name. Tapping a folder pushes it onto history and lists it, tapping
 * an eps or ps file records it as recent and hands it to StorageChangesUtil, and back pops history
 * until only the start folder remains.
 */
package com.tordavan.viewer.internalstorage;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.constants.AnalyticsConstants;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.IsShowAdUtil;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.Utility;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;
import com.viewer.eps.R;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class FileChooserActivity extends BaseActivityNew {

    @Inject FunctionUtils functionUtils;
    @Inject IsShowAdUtil isShowAdUtil;
    @Inject StorageChangesUtil storageChangesUtil;

    public final String separator = " ";

    public ListView listView;
    public DateFormat dateFormat;
    public FileArrayAdapter adapter;
    public File currentDir;
    /**
     * Folders visited, oldest first; the last entry is the folder on screen and the first is the
     * start folder, which back never removes.
     */
    public ArrayList<File> history;

    public FileItemClickListener itemClickListener = new FileItemClickListener() {
        @Override
        public void onItemClick(FileItem item) {
            // Folders are recognised by their icon, since listDirectory gives img_folder only to
            // directories.
            if (item.getIconResId() == R.drawable.img_folder) {
                currentDir = new File(item.getPath());
                history.add(currentDir);
                listDirectory(currentDir);
            } else {
                String fileExtension = Utility.getFileExtension(item.getName());

                // Names without a dot give no extension, so those fall through to the
                // invalid-file toast.
                if ("eps".equalsIgnoreCase(fileExtension)
                        || "ps".equalsIgnoreCase(fileExtension)) {
                    openEpsFile(item);
                } else {
                    Toast.makeText(FileChooserActivity.this,
                            R.string.intStorageInvalidFile, Toast.LENGTH_LONG).show();
                }
            }
        }
    };


    /**
     * listFiles returns null for an unreadable path or a non-directory; the loop then throws
     * inside the try, the exception is logged and an empty list is shown, while an exception
     * partway through keeps the entries already added.
     */
    private void listDirectory(File dirPath) {

        File[] files = dirPath.listFiles();
        String dirName = dirPath.getName();
        setTitle("Current Dir: " + dirName);

        List<FileItem> directories = new ArrayList<>();
        List<FileItem> filesList = new ArrayList<>();

        try {
            int length;
            for (File file : files) {

                Date lastModDate = new Date(file.lastModified());
                String dateText = dateFormat.format(lastModDate);
                if (file.isDirectory()) {

                    // Only direct children are counted, and a folder whose contents cannot be read
                    // counts as 0.
                    File[] dirFiles = file.listFiles();
                    if (dirFiles != null) {
                        length = dirFiles.length;
                    } else {
                        length = 0;
                    }

                    // items count text
                    String numItemsText = String.valueOf(length);

                    // Example: 1 gives "1" plus the singular string, while 0 and 2 use the plural
                    // one.
                    if (length == 1) {
                        numItemsText += " " + getString(R.string.item);
                    } else {
                        numItemsText += " " + getString(R.string.items);
                    }
                    directories.add(new FileItem(file.getName(), numItemsText, dateText, file.getAbsolutePath(), R.drawable.img_folder));
                } else {

                    // file extension
                    String extension = Utility.getFileExtension(file.getName());
                    int iconDrawable;
                    if (!TextUtils.isEmpty(extension)) {
                        if (extension.equalsIgnoreCase("eps")) {
                            iconDrawable = R.drawable.icon_eps;
                        } else if (extension.equalsIgnoreCase("ps")) {
                            iconDrawable = R.drawable.icon_ps;
                        } else {
                            iconDrawable = R.drawable.file_icon;
                        }
                    } else {
                        iconDrawable = R.drawable.file_icon;
                    }

                    // file size text
                    long longFileSize = file.length();
                    // The division is on longs before widening to double, so anything under
                    // 1,048,576 bytes shows as 0.0 and 3,500,000 bytes gives 3, then "3.0" before
                    // the MB label.
                    double mbSize = longFileSize / (1024 * 1024);
                    String filesText = String.valueOf(mbSize);
                    filesText += separator + getString(R.string.MB);

                    // finally add to list
                    filesList.add(new FileItem(file.getName(), filesText, dateText, file.getAbsolutePath(), iconDrawable));
                }
            }
        } catch (Exception e) {
            FabricUtil.logException(e);
        }
        // Both lists are sorted by case-insensitive name through FileItem.compareTo, then files
        // are appended after folders so folders always come first.
        Collections.sort(directories);
        Collections.sort(filesList);
        directories.addAll(filesList);
        adapter = new FileArrayAdapter(FileChooserActivity.this, R.layout.browse_files, directories, itemClickListener);
        listView.setAdapter(adapter);
    }

    /**
     * Records the file as recent before opening it, using the absolute path stored in the item for
     * both steps.
     */
    private void openEpsFile(FileItem item) {
        LogAnalyticsEvents.trackSanitized("ShowEpsFromInternalStorage");
        functionUtils.saveRecentFile(FileChooserActivity.this, item.getName(),
                item.getPath());

        String uriText = item.getPath();
        storageChangesUtil.openFile(FileChooserActivity.this, new File(uriText));
    }

    @Override
    public void onBackPressed() {
        // With only the start folder left, back leaves the screen; otherwise the current folder is
        // dropped and the one before it is listed again.
        int historySize = history.size();
        if (historySize == 1) {
            super.onBackPressed();
        } else {
            history.remove(historySize - 1);
            historySize = history.size();
            listDirectory(history.get(historySize - 1));
        }

    }

    /**
     * returnHome closes the screen at once, while imgBack and returnParent step back one folder
     * like the system back key; other ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.returnHome:
                finish();
                break;

            case R.id.imgBack:
            case R.id.returnParent:
                onBackPressed();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_chooser;
    }

    /**
     * Order matters: dateFormat and history must exist before listDirectory runs, since it formats
     * every entry's date and a folder tap appends to history.
     */
    @Override public void initViews(View view) {
        ViewerApplication.getAppComponent().injectFileChooserActivity(this);
        int openCount = mPrefs.getInternalStorageOpenCount();
        LogAnalyticsEvents.logBareEvent(AnalyticsConstants.ActivityLaunched.INTERNAL_STORAGE);
        mPrefs.setInternalStorageOpenCount(openCount + 1);

        // The flag is only cleared here; when remote config allows the ad, the inherited value is
        // left as it is.
        if (!remoteConfig.isShowIntAdOnOpeningInternalStorage()) {
            isShowIntAdOnThisActOpen = false;
        }

        listView = (ListView) findViewById(R.id.listFiles);

        // history of folders
        history = new ArrayList<>();

        String rootPath = Environment.getExternalStorageDirectory().getPath();
        String defaultPath = rootPath;

        // analyse request as to where to find eps files
        Bundle extras = getIntent().getExtras();
        // A filePath extra overrides the start folder; extras without that key fall back to the
        // external storage root, the same as no extras at all.
        defaultPath = (extras != null) ? extras.getString("filePath",
                Environment.getExternalStorageDirectory().getPath()) : defaultPath;

        // default to showing /mnt/sdcard or the external SD so we don't have to flip through a big
        // list of folders
        currentDir = new File(defaultPath);
        history.add(currentDir);
        dateFormat = DateFormat.getDateTimeInstance();
        listDirectory(currentDir);
    }

    /**
     * Callback the adapter invokes with the tapped row's FileItem, which is null for a row built
     * from a null entry.
     */
    public interface FileItemClickListener {
        void onItemClick(FileItem item);
    }
}
