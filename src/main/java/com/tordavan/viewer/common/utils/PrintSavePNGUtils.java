/*
 * Saves the current page bitmap of a ShowEpsActivity as a PNG in a fixed folder, opens that
 * folder, and sends the bitmap to the system print flow. Callers hand the bitmap in through
 * printWithPermission, printWithPurchase or onPrintOptionClicked, which store it in the shared
 * bitmap field. savePng, savePngFile and sendToPrint then read that field rather than a parameter.
 * Saving names the target after the source file's base name and writes it on a background task run
 * by Invoker; success raises a free-version counter and offers a dialog whose Locate button opens
 * MyPngsActivity. Printing raises a print counter only for free users when the remote print limit
 * applies.
 */
package com.tordavan.viewer.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.Toast.ToastUtility;
import com.tordavan.viewer.common.utils.ads.AppNextAdsUtil;
import com.tordavan.viewer.common.utils.ads.FbAdsUtil;
import com.tordavan.viewer.framework.helper.tasks.AppTask;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;
import com.tordavan.viewer.framework.helper.tasks.Invoker;
import com.tordavan.viewer.framework.helper.tasks.PermissionsHelper;
import com.tordavan.viewer.framework.view.activity.MyPngsActivity;
import com.tordavan.viewer.framework.view.activity.ShowEpsActivity;
import com.tordavan.viewer.storagechanges.IPathUtils;
import com.google.android.gms.ads.AdRequest;
import com.viewer.eps.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.io.FilenameUtils;

public class PrintSavePNGUtils {
    public static String dateFormat = "dd-MM-yyyy hh:mm";
    public static SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
    /**
     * The page to save or print. The entry methods write it and savePng and sendToPrint read it
     * later, so it keeps its value until the next entry call replaces it.
     */
    public Bitmap bitmap;
    public ShowEpsActivity activity;
    public Resources resources;
    public boolean saving = false;

    //    =============== Injections=========================
    @Inject
    AdRequest adRequest;

    @Inject
    AppNextAdsUtil appNextAdsUtil;

    @Inject
    FbAdsUtil fbAdsUtil;

    @Inject
    AdmobInterstitialAdsUtil admobInterstitialAdsUtil;


    @Inject
    Prefs prefs;

    @Inject
    FunctionUtils functionUtils;

    @Inject
    DialogUtils dialogUtils;

    @Inject
    RemoteConfig remoteConfig;

    /**
     * Passed in by the constructor rather than injected, so it has no setter in the members
     * injector.
     */
    public InAppPurchaseHelper purchaseHelper;
    //    =============== Injections=========================
    public File file;
    /**
     * Page number appended to the print job name; it stays 1 unless onPrintOptionClicked supplies
     * another.
     */
    public int pageNumber = 1;

    public PrintSavePNGUtils(ShowEpsActivity activity, File file, InAppPurchaseHelper helper) {
        ViewerApplication.getAppComponent().injectPrintSavePNGUtils(this);
        this.activity = activity;
        this.file = file;
        this.resources = activity.getResources();
        this.purchaseHelper = helper;
    }


    /**
     * Makes sure the PNG folder exists, creating parent folders as needed, and returns a File
     * named after the source file's base name plus .png. The file itself is not created here.
     * Returns null when the folder can't be made, or after logging any exception, and savePng
     * treats null as failure.
     */
    public final File createPngFile() {
        try {
            File dir = new File(IPathUtils.INT_CON_PNG_FOL_PATH);
            boolean dirExists = true;
            if (!dir.exists()) {
                dirExists = dir.mkdirs();
            }
            if (dirExists) {
                String fileNameWitoutExtension = getFileBaseName();
                return new File(dir, fileNameWitoutExtension + ".png");
            }
        } catch (Exception e) {
            FabricUtil.logException(new Exception("Error while creating file for saving PNG : " + e.getMessage()));
        }
        return null;
    }

    /**
     * Strips only the last extension. For report.v2.eps the last dot is at index 9, giving
     * report.v2. A name with no dot returns null, which sendToPrint checks for.
     */
    public final String getFileBaseName() {
        File file = this.file;
        String lastDotStr = ".";
        String fileNameWithoutExtension = null;
        int lastDotIndex = file.getName().lastIndexOf(lastDotStr);
        if (lastDotIndex != -1) {
            fileNameWithoutExtension = String.valueOf(file.getName().substring(0, lastDotIndex));
        }
        return fileNameWithoutExtension;
    }

    public final void locate(final File file) {
        locatePng(file, activity);
    }

    /**
     * The event is logged even when file is null, and in that case nothing else happens. Otherwise
     * MyPngsActivity receives the isComingFromLocate flag and a path under the PNG folder named
     * after the file without its extension.
     */
    public final void locatePng(final File file, final Activity activity) {
        FATracker.logEvent("locateButtonUsedForPng");
        if (file != null) {
            String nameWithoutExtension = FilenameUtils.removeExtension(file.getName());
            File folder = new File(IPathUtils.INT_CON_PNG_FOL_PATH + File.separator + nameWithoutExtension);
            Intent intent = new Intent(activity, MyPngsActivity.class);
            intent.putExtra("isComingFromLocate", true);
            intent.putExtra("file", folder);
            activity.startActivity(intent);
        }
    }

    /**
     * The bitmap is stored first because savePng reads the field. Without permission nothing is
     * saved here; the outcome of the request reaches the activity under code 457.
     */
    public void printWithPermission(ShowEpsActivity activity, Bitmap bitmap, PermissionsHelper permissionsHelper) {
        this.bitmap = bitmap;
        if (permissionsHelper.hasStoragePermission()) {
            savePng();
        } else {
            activity.requestPermissions(new String[]
                    {
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 457);
        }
    }

    /**
     * Same save-or-request flow as printWithPermission, but the permission request goes through
     * the activity given to the constructor, not the one passed in.
     */
    public void printWithPurchase(ShowEpsActivity activity, Bitmap bitmap, PermissionsHelper permissionsHelper, InAppPurchaseHelper purchaseHelper) {
        this.bitmap = bitmap;
        remoteConfig.isAllowedToConPngIfFreeVer();
        prefs.isFreeVersion();
        if (permissionsHelper.hasStoragePermission()) {
            savePng();
        } else {
            this.activity.requestPermissions(new String[]
                    {
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 457);
        }
    }


    /**
     * A null from createPngFile means the folder couldn't be prepared, so the user gets a toast
     * and nothing is written.
     */
    public void savePng() {
        File pngFile = createPngFile();
        if (pngFile == null) {
            ToastUtility.showToast(resources.getString(R.string.couldnt_save_png));
            return;
        }
        savePngFile(pngFile);
    }

    public final void sendToPrint() {
        // The print counter rises only when the app is the free version and the remote print limit
        // also applies; paid users are only logged.
        if (prefs.isFreeVersion() && remoteConfig.isLimitAppliedForPrint()) {
            int i = prefs.getNumberOfEPSFilePrinted();
            prefs.setNumberOfEPSFilePrinted(i + 1);
            FATracker.logEvent("actualPrintByFreeUser");
        }
        if (!prefs.isFreeVersion()) {
            FATracker.logEvent("actualPrintByPaidUser");
        }
        // Job name example: base name drawing with page 3 gives drawing_3. A null base name gives
        // the app name, an underscore and the current time in milliseconds instead.
        String fileNameForPrint = getFileBaseName();
        PrintUtils.print(activity, bitmap, String.format(Locale.getDefault(), "%s_%s",
                fileNameForPrint != null ? fileNameForPrint : resources.getString(R.string.app_name),
                fileNameForPrint != null ? pageNumber : Long.toString(System.currentTimeMillis())));
    }

    /**
     * Stores the page and bitmap for sendToPrint to read. A null bitmap records a message and
     * shows a retry toast instead of printing.
     */
    public void onPrintOptionClicked(final Bitmap currentPageBitmap, int pageNumber) {
        this.bitmap = currentPageBitmap;
        this.pageNumber = pageNumber;
        FATracker.logEvent("printOptionClicked");
        if (bitmap != null) {
            prefs.isFreeVersion();
            sendToPrint();
        } else {
            FabricUtil.recordMessage("Null  current page: on press of next page");
            Toast.makeText(activity, R.string.problem_try_again, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * An existing file at the target is not overwritten; the saved dialog with its Locate action
     * is shown straight away. Otherwise the write runs on a background task, and afterwards
     * success is judged only by whether the file exists.
     */
    public final void savePngFile(final File pngFile) {
        if (bitmap == null) {
            ToastUtility.showToast(resources.getString(R.string.couldnt_save_png));
            FabricUtil.logException(new Exception("bitmap is null while converting it to png"));
            return;
        }
        if (pngFile.exists()) {
            dialogUtils.showTwoButtonDialog(activity, R.string.congratulations,
                    R.string.page_saved_as_png, R.string.cancel, null,
                    R.string.locate, () -> locate(pngFile));
            return;
        }
        Invoker.execute(new AppTask<Void, Void>() {
            @Override
            public String getLoadingMessage() {
                return resources.getString(R.string.loader_while_saving_as_png);
            }

            public final void locateSavedFile(final File pngFile) {
                locatePng(pngFile, activity);
            }

            @Override
            public Void doInBackground(Void... params) throws FileNotFoundException {
                Bitmap bitmapToWrite = bitmap;
                FileOutputStream outputStream = new FileOutputStream(pngFile);
                bitmapToWrite.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                try {
                    outputStream.close();
                } catch (Exception e) {
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                // Existence is the only test of success, so any run that leaves the file on disk
                // raises the free-user counter and shows the Locate dialog.
                if (pngFile.exists()) {
                    if (prefs.isFreeVersion()) {
                        int i = prefs.getSavedPngCount();
                        prefs.setSavedPngCount(i + 1);
                    }
                    FATracker.logEvent("pngSuccessfullyConverted");
                    dialogUtils.showTwoButtonDialog(activity, R.string.congratulations,
                            R.string.page_saved_as_png, R.string.cancel, null,
                            R.string.locate, () -> locateSavedFile(pngFile));
                } else {
                    FabricUtil.logException(new Exception("Invoker: updateUI : problem saving png"));
                    Toast.makeText(activity, R.string.problem_on_saving_png, Toast.LENGTH_LONG).show();
                }
            }
        }, activity);
    }

}
