/*
 * Turns a PDF file either into one image file per page or into a byte copy in the app's conversion
 * folders. A caller first runs loadPdf to open the file and get its page count, then convertAsync
 * with a format. Subscribing to the returned Completable either copies the bytes or renders each
 * page to a bitmap and writes it. For each page, computeBitmapSize scales the page up to the
 * screen, and fitBitmapToMemory and reduceDimensions shrink it against the free heap and a
 * megabyte cap read from remote config. All steps share the instance fields, so calls on one
 * instance must not overlap.
 */
package com.tordavan.viewer.common.conUtil;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.remoteconfig.RemoteConfigUtil;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FileNotAvailableException;
import com.tordavan.viewer.common.utils.FileUtils;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.framework.view.fragments.BaseFragment;
import com.tordavan.viewer.framework.view.fragments.FileToImgConFragment;

import io.reactivex.Completable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class ConvertFileToImageUtil {
    private static final String BITMAP_RESIZE = "BitmapRes";
    public String logTag = ConvertFileToImageUtil.class.getSimpleName();
    public FileToImgConFragment fragment;
    public String dimenTag = "ImageDimen";
    public File sourceFile;
    public String fileName;
    public int startPage;
    public int endPage;
    /**
     * Set by loadPdf. It keeps its old value after an IOException and becomes -2 after a
     * SecurityException, and in that case renderPages draws nothing.
     */
    public int pageCount = 0;
    public String imageFormat = null;
    public PdfRenderer pdfRenderer;
    public PdfRenderer.Page currentPage;
    public ParcelFileDescriptor fileDescriptor;
    public File destFolder;
    public CompressFormat compressFormat;
    public int pageNumber = 1;
    public int bitmapWidth;
    public int bitmapHeight;
    public int pageHeight;
    public int pageWidth;
    public int screenWidth;
    public int screenHeight;
    public int bytesPerPixel = 4;
    /**
     * The highest whole divisor that fitBitmapToMemory tries before it falls back to the screen
     * size.
     */
    public long forLoopLimit = 5;
    /**
     * Cap in whole megabytes that reduceDimensions shrinks a bitmap below.
     */
    public long memLimitMb = 20L;
    public double divFactor = 1.5d;
    /**
     * The free heap is divided by this to get the share a single bitmap may use.
     */
    public double avlMemDivFactor = 5d;
    public double scaledWidth;
    public double scaledHeight;
    public boolean isEnabled;
    @Inject
    Prefs prefs;
    public boolean isOptimized;

    public ConvertFileToImageUtil(BaseFragment fragment, boolean isEnabled) {
        this.isEnabled = isEnabled;
        // Injection fills prefs, so it must run before prefs is read below.
        ViewerApplication.getAppComponent().injectConvertFileToImageUtil(this);
        if (fragment instanceof FileToImgConFragment)
            this.fragment = ((FileToImgConFragment) fragment);

        isOptimized = prefs.isFreeVersion();

        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        // Remote values replace the defaults above, and the checks that follow replace values that
        // are too small.
        memLimitMb = RemoteConfigUtil.getRemoteLong("bitmapResizeLimitInMb");
        forLoopLimit = RemoteConfigUtil.getRemoteLong("bitmapResizeForLoopLimit");
        divFactor = RemoteConfigUtil.getRemoteLong("bitmapResizeDivFactor");
        avlMemDivFactor = RemoteConfigUtil.getRemoteLong("bitmapResizeAvlMemDivFactor");

        if (memLimitMb < 20) {
            memLimitMb = 20L;
        }
        // A divisor of 1 or less would make reduceDimensions loop forever or divide by zero.
        if (divFactor <= 1) {
            divFactor = 1.5d;
        }
        if (avlMemDivFactor <= 0) {
            avlMemDivFactor = 1.0;
        }
        if (forLoopLimit <= 0) {
            forLoopLimit = 3L;
        }
    }

    /**
     * Matching is case-sensitive. "PNG" and "WEBP" map to their formats, and anything else,
     * including "JPG" or a lowercase "png", gives JPEG. A null format throws NullPointerException
     * from the switch.
     */
    public static CompressFormat getCompressFormat(String format) {
        CompressFormat compressFormat = CompressFormat.JPEG;
        switch (format) {
            case "PNG":
                compressFormat = CompressFormat.PNG;
                break;
            case "WEBP":
                compressFormat = CompressFormat.WEBP;
                break;
        }
        return compressFormat;
    }

    /**
     * Unlike getCompressFormat, this ignores case. An unknown or null format falls back to the PNG
     * folder.
     */
    public static String getDestRootPath(String format) {
        String path = ConFileUtil.PNG_PATH;
        if ("JPG".equalsIgnoreCase(format)) {
            path = ConFileUtil.JPG_PATH;
        } else if ("WEBP".equalsIgnoreCase(format)) {
            path = ConFileUtil.WEBP_PATH;
        } else if ("PDF".equalsIgnoreCase(format)) {
            path = ConFileUtil.PDF_PATH;
        }
        return path;
    }

    /**
     * Divides the current bitmap size, not the last scaled size, so every divisor starts from the
     * same base.
     */
    public final void scaleDimensions(double divisionFactor) {
        scaledWidth = bitmapWidth / divisionFactor;
        scaledHeight = bitmapHeight / divisionFactor;
    }

    // Shrinks the bitmap dimensions step by step until it fits into the available heap.
    public final void fitBitmapToMemory() {

        double aspectRatio;
        scaledHeight = bitmapHeight;
        scaledWidth = bitmapWidth;
        aspectRatio = scaledWidth / scaledHeight;
        boolean hasEnoughMemory = hasEnoughMemory(scaledHeight, scaledWidth);

        // Nothing changes when the first heap check passes, so the megabyte cap below applies only
        // after that check has failed.
        if (!hasEnoughMemory) {
            LogAnalyticsEvents.logBitmapResize("LowAvlMem");
            double divisionFactor = 1.5d;
            scaleDimensions(divisionFactor);
            hasEnoughMemory = hasEnoughMemory(scaledHeight, scaledWidth);
            if (!hasEnoughMemory) {
                // Tries whole divisors from 2 up to forLoopLimit. For example, with a limit of 3,
                // a 3000 by 4000 bitmap is tried at 1500 by 2000 and then at 1000 by 1333.
                for (long i = 2; i <= forLoopLimit; i++) {
                    scaleDimensions((double) i);
                    hasEnoughMemory = hasEnoughMemory(scaledHeight, scaledWidth);
                    if (hasEnoughMemory) {
                        LogAnalyticsEvents.logBitmapResize("DivFactor" + (double) i);
                        LogUtil.logInfo(logTag, "break");
                        break;
                    }
                }
            }

            if (!hasEnoughMemory) {
                LogAnalyticsEvents.logBitmapResize("EnoughMemNotAvlAfterForLoop");
                // Last resort: uses the screen height, and the screen width times the page's
                // aspect ratio. This size is kept even when it still fails the heap check.
                scaledHeight = screenHeight;
                scaledWidth = screenWidth * aspectRatio;
                boolean hasEnoughMemory2 = hasEnoughMemory(scaledHeight, scaledWidth);
                if (hasEnoughMemory2) {
                    LogAnalyticsEvents.logBitmapResize("EnoughMemAvlAfterScreenSize");
                } else {
                    LogAnalyticsEvents.logBitmapResize("EnoughMemNotAvlAfterScreenSize");
                }
            } else {
                LogAnalyticsEvents.logBitmapResize("EnoughMemAvlAfterForLoop");
            }

            bitmapHeight = (int) scaledHeight;
            bitmapWidth = (int) scaledWidth;

            long spaceReq = getRequiredMemory(bitmapHeight, bitmapWidth);
            if (spaceReq > memLimitMb) {
                LogAnalyticsEvents.logBitmapResize("SpaceReqBitmapGrLimit");
                reduceDimensions(bitmapHeight, bitmapWidth);
            } else {
                LogAnalyticsEvents.logBitmapResize("SpaceReqBitmapLsLimit");
            }
        }
        LogUtil.logInfo(logTag, "end");

    }

    // Compares the bitmap size in MB with a share of the free heap.
    public final boolean hasEnoughMemory(double height, double width) {
        boolean hasMemory = true;
        long availableMemory = getAvailableMemory();
        // Example: 60 MB free and a factor of 5 give 12. Since 12 is under 20 while 60 is over 20,
        // the share becomes 30.
        long fiftyPercValue = (int) (availableMemory / avlMemDivFactor);
        if (fiftyPercValue < 20 && availableMemory > 20) {
            fiftyPercValue = availableMemory / 2;
        }
        // This uses integer arithmetic, so megabytes are truncated. For example, 2000 by 3000
        // pixels is 24,000,000 bytes, which counts as 22 MB and passes a share of 30.
        double spaceReq = (int) height * (int) width * bytesPerPixel / 1048576;
        if (spaceReq >= fiftyPercValue) {
            hasMemory = false;
        }
        return hasMemory;
    }

    /**
     * Scales the page by the smaller of the two screen-to-page ratios, never below 1, so this step
     * only enlarges. For example, a 540 by 720 page on a 1080 by 2400 screen gets factor 2.0 and
     * becomes 1080 by 1440, which fitBitmapToMemory may then shrink.
     */
    public final void computeBitmapSize() {
        double d = 1;
        double d1 = (double) screenWidth / pageWidth;
        double d2 = (double) screenHeight / pageHeight;
        double d3;
        d3 = Math.min(d1, d2);
        LogUtil.logInfo(BITMAP_RESIZE, "BitmapRes d2:" + d3);
        if (d3 < d) {
            d3 = d;
        }
        bitmapWidth = (int) (pageWidth * d3);
        bitmapHeight = (int) (pageHeight * d3);

        fitBitmapToMemory();
        LogUtil.logInfo(logTag, "end");
    }

    /**
     * Closes the renderer before its file descriptor. Any exception is reported and swallowed, so
     * the caller never sees a failure.
     */
    public void closeRenderer() {
        try {
            if (null != pdfRenderer) {
                pdfRenderer.close();
            }

            if (null != fileDescriptor) {
                fileDescriptor.close();
            }


        } catch (Exception e) {
            FunctionUtils.reportException(e);
            LogUtil.logInfo(logTag, "exception");
        }
    }

    /**
     * Needs loadPdf to have opened the renderer and convertAsync to have set the format. It does
     * nothing when isEnabled is false.
     */
    public final void renderPages() throws IOException {
        if (!isEnabled) {
            return;
        }
        startPage = 0;
        endPage = pageCount;
        prepareDestFolder();

        for (int i = startPage; i < endPage; i++) {

            // PdfRenderer allows only one open page at a time, so the previous page is closed
            // before the next one opens. The last page is still open when the loop ends.
            if (null != currentPage) {
                currentPage.close();

            }
            pageNumber = i + 1;

            currentPage = pdfRenderer.openPage(i);
            pageHeight = currentPage.getHeight();
            pageWidth = currentPage.getWidth();

            LogUtil.logInfo(dimenTag, " org ht:" + pageHeight + " : org wt :" + pageWidth);

            // Sets bitmapWidth and bitmapHeight from the page size, the screen and the free heap.
            computeBitmapSize();
            LogUtil.logInfo(dimenTag, " bitmap ht:" + pageHeight + " : bitmap wt :" + pageWidth);

            Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);

            // With no clip and no transform, render scales the page to fill the whole bitmap over
            // the white background.
            currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            saveBitmap(bitmap, getOutputFile());
            if (null != fragment) {
                // Progress is reported with the zero-based page index.
                fragment.updatePageProgress(i);
            }

        }
    }

    /**
     * Copies the source bytes unchanged into destFolder, under the source name with a .pdf
     * extension, and overwrites any file already there. An IOException is reported and rethrown as
     * FileNotAvailableException.
     */
    public final void copyFileToPdf() {
        File outputFile = getPdfFile();

        FileInputStream input;
        try {
            input = new FileInputStream(sourceFile);
            FileOutputStream output = new FileOutputStream(outputFile, false);
            byte[] buff = new byte[1024];
            int len;
            while ((len = input.read(buff)) > 0) {
                output.write(buff, 0, len);
            }
            input.close();
            output.close();
        } catch (IOException e) {
            FunctionUtils.reportException(e);
            FabricUtil.logException(e);
            throw new FileNotAvailableException();
        }
    }

    /**
     * Encodes the whole bitmap in memory, then writes the bytes to the file in a single call.
     * Quality 100 matters for JPEG and WEBP; PNG is lossless.
     */
    public final void saveBitmap(Bitmap bitmap, File outputFile) throws IOException {
        ByteArrayOutputStream outStream;

        outStream = new ByteArrayOutputStream();

        // convertAsync normally sets compressFormat. Deriving it here from imageFormat covers a
        // caller that skipped that step.
        if (compressFormat == null) {
            compressFormat = getCompressFormat(imageFormat);
        }
        bitmap.compress(compressFormat, 100, outStream);
        FileOutputStream fos = new FileOutputStream(outputFile);
        fos.write(outStream.toByteArray());
        fos.close();
    }

    /**
     * Each page is written to a name built from fileName and the page number, so pages do not
     * overwrite one another.
     */
    public final File getOutputFile() {
        // For example, fileName "report", page 3 and format "PNG" give report_3.png inside
        // destFolder.
        File outputFile = new File(
                destFolder + File.separator + fileName + "_" + pageNumber + "." + imageFormat.toLowerCase());

        boolean isExist = false;
        // mkdirs runs only when the folder is missing, so isExist is false both when the folder
        // already existed and when creating it failed.
        if(!outputFile.getParentFile().exists()){
            isExist = outputFile.getParentFile().mkdirs();
            LogUtil.logInfo("tag","tag");
        }


        LogUtil.logInfo(logTag, "is dest file created:" + isExist);

        return outputFile;
    }

    /**
     * Replaces the destFolder set earlier by createRootFolder with the fixed folder for the
     * current format, and creates that folder if it is missing. The mkdirs result is only logged.
     */
    public final void prepareDestFolder() {
        String fileNameWithoutExt = ConFileUtil.getFileNameWithoutExtension(sourceFile);
        String destRootPath = getDestRootPath(imageFormat);
        String fileSeparator = File.separator;
        destFolder = getDefaultDestFolder();
        boolean isExist = destFolder.exists();
        if (!isExist) {
            isExist = destFolder.mkdirs();
        }

        LogUtil.logInfo("Convert", "isExist:" + isExist);
    }

    /**
     * Needs destFolder to be set. The name keeps everything before the last dot of the source
     * file's name.
     */
    public final File getPdfFile() {
        String destFilePath;
        File pdfFile;
        String nameWithoutExt = ConFileUtil.getFileNameWithoutExtension(sourceFile);

        destFilePath = destFolder.getAbsolutePath() + File.separator + nameWithoutExt
                + ".pdf";

        pdfFile = new File(destFilePath);

        LogUtil.logInfo(logTag, "pdf path:" + pdfFile.getAbsolutePath());

        return pdfFile;
    }

    /**
     * Divides both sides by divFactor until the size in whole megabytes is no longer above
     * memLimitMb. For example, with a cap of 20 and a factor of 1.5, 3000 by 4000 (45 MB) becomes
     * 2000 by 2666 (20 MB) after one step.
     */
    public final void reduceDimensions(int height, int width) {

        long spaceReq = getRequiredMemory(height, width);
        while (spaceReq > memLimitMb) {
            height = (int) (height / divFactor);
            width = (int) (width / divFactor);
            spaceReq = getRequiredMemory(height, width);
            LogUtil.logInfo(logTag, "spaceReq" + spaceReq);
        }

        bitmapHeight = height;
        bitmapWidth = width;
        LogUtil.logInfo(logTag, "end");
    }

    /**
     * Integer division truncates, so anything under 1 MB counts as 0.
     */
    public final long getRequiredMemory(int height, int width) {
        return (height * width * bytesPerPixel) / 1048576;
    }

    public File getDestFolder() {
        return destFolder;
    }

    /**
     * Free heap in MB is the maximum heap minus the memory in use. The value 50 is returned only
     * if reading the runtime throws.
     */
    public long getAvailableMemory() {
        long result = 50L;
        long usedMemInMB;
        long maxHeapSizeInMB;
        long availHeapSizeInMB;
        try {
            final Runtime runtime = Runtime.getRuntime();
            usedMemInMB = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L;
            maxHeapSizeInMB = runtime.maxMemory() / 1048576L;
            availHeapSizeInMB = maxHeapSizeInMB - usedMemInMB;
            result = availHeapSizeInMB;

            LogUtil.logInfo(logTag, "info");

        } catch (Exception e) {
            e.printStackTrace();
            FabricUtil.logException(e);
        }

        return result;
    }

    /**
     * Uses the same case-insensitive mapping as getDestRootPath, but returns a File.
     */
    public final File getDefaultDestFolder() {
        File file = new File(ConFileUtil.PNG_PATH);
        if ("JPG".equalsIgnoreCase(imageFormat)) {
            file = new File(ConFileUtil.JPG_PATH);
        } else if ("WEBP".equalsIgnoreCase(imageFormat)) {
            file = new File(ConFileUtil.WEBP_PATH);
        } else if ("PDF".equalsIgnoreCase(imageFormat)) {
            file = new File(ConFileUtil.PDF_PATH);
        }

        LogUtil.logInfo(logTag, "dest root fol path : " + file.getAbsolutePath());
        return file;
    }

    /**
     * Sets destFolder to the root path joined with formatType exactly as given, creates the folder
     * when it is missing, and returns it.
     */
    public File createRootFolder(String formatType) {
        boolean isExist;
        String path = ConFileUtil.CON_FILES_ROOT_FOLDER_PATH_INT_STORAGE
                + File.separator + formatType;
        destFolder = new File(path);
        LogUtil.logInfo(logTag, "isRootFolder created:");
        isExist = true;
        if (!destFolder.exists()) {
            isExist = destFolder.mkdirs();
        } else {
            LogUtil.logInfo(logTag, "Already exist");
        }
        LogUtil.logInfo(logTag, "root fol isExist : " + isExist);
        return destFolder;
    }

    /**
     * Opens the file read-only and returns its page count, which renderPages uses as its range.
     * sourceFile and fileName are set before opening, so they change even when opening fails.
     */
    public int loadPdf(File pdfFile) {
        sourceFile = pdfFile;
        fileName = FileUtils.getFileNameWithoutExtension(sourceFile);
        try {
            fileDescriptor = ParcelFileDescriptor.open(sourceFile, ParcelFileDescriptor.MODE_READ_ONLY);
            if (fileDescriptor != null) {
                pdfRenderer = new PdfRenderer(fileDescriptor);
            }
            pageCount = pdfRenderer.getPageCount();

        } catch (IOException e) {
            FunctionUtils.reportException(e);
        } catch (SecurityException e) {
            FunctionUtils.reportException(e);
            pageCount = -2;
        }
        return pageCount;
    }

    /**
     * Stores the format and creates its folder at once on the calling thread. The copy or
     * rendering runs only when the returned Completable is subscribed, and any exception thrown in
     * call becomes the Completable's error.
     */
    public Completable convertAsync(String formatType) {
        imageFormat = formatType;
        compressFormat = getCompressFormat(formatType);
        createRootFolder(formatType);

        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws IOException {
                if ("PDF".equalsIgnoreCase(formatType)) {
                    copyFileToPdf();
                } else {
                    renderPages();
                }

                return null;
            }
        });
    }

}
