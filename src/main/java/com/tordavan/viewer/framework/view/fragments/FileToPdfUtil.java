/*
 * Saves the image currently shown as a PDF, or copies the source file unchanged into the PDF
 * folder, once the user is paid or still has a reward conversion. convertToPdf records the paid
 * state and copy mode, then either shows a purchase dialog or starts a Single. That Single runs
 * produceOutputFile on a new thread and hands the File to the main thread. On success a dialog
 * offers to open the output's parent folder, and on failure it offers to email support. isPaidUser
 * and isCopyMode are fields read later by the background work and the callbacks, so they hold the
 * values from the latest convertToPdf call.
 */
package com.tordavan.viewer.framework.view.fragments;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.text.TextUtils;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.conUtil.ConFileUtil;
import com.tordavan.viewer.common.exceptions.NoDataException;
import com.tordavan.viewer.common.myrewards.RewardUtil;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FileNotAvailableException;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.OpenActivityUtil;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.tordavan.viewer.framework.view.activity.ConvertedFilesWithinFolderActivity;
import com.viewer.eps.R;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

/**
 * Helper class for converting an image to PDF.
 * Handles dependency injection, reward checks, and result handling.
 */
public class FileToPdfUtil {
    @Inject
    RewardUtil rewardUtil;
    @Inject
    InAppPurchaseHelper inAppPurchaseHelper;

    public BaseActivityNew activity;
    @Inject
    Prefs prefs;

    /**
     * Captured from prefs in convertToPdf. It decides which event is logged and whether the reward
     * count rises.
     */
    public boolean isPaidUser;
    /**
     * Read by produceOutputFile on the background thread. A new convertToPdf call before an
     * earlier one finishes changes it for both.
     */
    public boolean isCopyMode;
    public String tag = FileToPdfUtil.class.getSimpleName();
    @Inject
    DialogUtils dialogUtils;

    @Inject
    Resources resources;

    @Inject
    FunctionUtils functionUtils;


    /**
     * Constructor - injects dependencies via Dagger.
     * @param activity The activity used for context and UI operations.
     */
    public FileToPdfUtil(BaseActivityNew activity) {
        // Injection runs before anything else, so prefs, rewardUtil and the other injected fields
        // are ready before any method is called.
        ViewerApplication.getAppComponent().injectFileToPdfUtil(this);
        this.activity = activity;
    }

    /**
     * Creates the output PDF file object.
     * Ensures the directory exists and generates the filename based on the source.
     */
    public static File buildPdfOutputFile(final File source) {
        // The PDF folder is created when needed. A failed mkdirs is not detected here.
        final File folder = new File(ConFileUtil.PDF_PATH);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Only the last dot counts. "scan.v2.eps" becomes "scan.v2.pdf", and a name with no dot
        // such as "README" yields null.
        final int dotIndex = source.getName().lastIndexOf(".");
        File targetFile = null;
        if (dotIndex != -1) {
            final StringBuilder builder = new StringBuilder();
            final String targetName = builder
                    .append(String.valueOf(source.getName().substring(0, dotIndex)))
                    .append(".")
                    .append("pdf")
                    .toString();
            targetFile = new File(folder, targetName);
        }
        return targetFile;
    }

    /**
     * Entry point for conversion.
     * Checks user permissions/rewards before proceeding.
     *
     * @param file The source file to convert.
     * @param isCopy If true, the file is copied as-is rather than rendered as an image.
     */
    public void convertToPdf(final File file, final boolean isCopy) {
        isPaidUser = prefs.isPaidVersion();
        isCopyMode = isCopy;
        final boolean rewardAllowed = rewardUtil.isRewardAllowed();
        // Conversion needs a paid user or an allowed reward. Otherwise a dialog offers the in-app
        // purchase, and its cancel button has no callback.
        if (!isPaidUser && !rewardAllowed) {
            final boolean rewardLimited = rewardUtil.isRewardFunE();
            String title = resources.getString(R.string.inApp);
            String msg = "";
            // When rewards are limited, the message shows the file limit, the reward days and the
            // special dates. An empty date string falls back to the "announced soon" text.
            if (rewardLimited) {
                final String rewardWeek = rewardUtil.getRewardDaysAsString(activity);
                String rewardMonth = rewardUtil.getSpecialDates();
                final int rewardCount = rewardUtil.getRewardFileLimit();
                if (TextUtils.isEmpty(rewardMonth)) {
                    rewardMonth = resources.getString(R.string.announcedSoon);
                }
                msg = resources.getString(R.string.inAppPdfMsgReward, rewardCount, rewardWeek, rewardMonth);
                title = resources.getString(R.string.inAppRewards);
                // If today's reward was already used, the message changes but the dialog buttons
                // do not.
                if (rewardUtil.isRewardDay()) {
                    msg = resources.getString(R.string.inAppRewardAlreadyUsed, rewardCount, rewardWeek, rewardMonth);
                }

            }
            dialogUtils.showTwoButtonMessage(activity, title, msg,
                    resources.getString(R.string.cancel), null,
                    resources.getString(R.string.inApp),
                    this::launchInAppPurchase, true);
        } else if (file != null) {
            subscribeToPdfResult(file);
        }
    }

    /**
     * Subscribes to the PDF creation result.
     * Shows a dialog on success and on error.
     */
    public void subscribeToPdfResult(final File source) {
        buildConversionSingle(source).subscribeWith(new SingleObserver<File>() {
            @Override
            public void onSubscribe(final Disposable disposable) {
            }

            @Override
            public void onSuccess(final File pdfFile) {
                // Free users spend one reward conversion only on success, so failed conversions do
                // not count.
                if (isPaidUser) {
                    LogAnalyticsEvents.logConFile("ToPdfPaidUser");
                } else {
                    rewardUtil.increaseRewardFileConCount();
                    LogAnalyticsEvents.logConFile("ToPdfFreeUser");
                }
                dialogUtils.showTwoButtonDialog(activity, R.string.congratulations, R.string.fileSaveAsPdfSuc, R.string.locate,
                        () -> this.locate(pdfFile),
                        R.string.cancel, this::onCancel);
            }

            @Override
            public void onError(final Throwable e) {
                LogAnalyticsEvents.logConFile("WarnToPdfError");
                dialogUtils.showTwoButtonDialog(activity, R.string.error, R.string.conFailed, R.string.contact_us,
                        this::contactSupport,
                        R.string.cancel, this::onDismiss);
            }

            private void contactSupport() {
                functionUtils.sendEmail("support@contact.example", activity.getString(R.string.contact_email_header), activity);
            }

            private void onCancel() {
            }

            private void onDismiss() {

            }

            private void locate(final File file) {
                openParentPdfFolder(file.getParentFile());
            }
        });
    }

    /**
     * Builds the Single that performs the heavy-lifting conversion logic in a background thread.
     */
    public Single buildConversionSingle(final File source) {
        // The work runs on a new thread created for this call, and the result is delivered on the
        // main thread where the dialogs are shown.
        return Single.fromCallable(() -> produceOutputFile(source))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Generates the actual PDF file from the last displayed bitmap.
     * Uses PdfDocument Android API to write the bitmap.
     */
    public void writeBitmapToPdf(final File outFile) {
        final PdfDocument pdf = new PdfDocument();
        final Bitmap lastBitmap = ShowEpsViewPagerFragment.lastBitmap;
        final int bw = lastBitmap.getWidth();
        final int bh = lastBitmap.getHeight();
        // The page is exactly the bitmap's pixel size; for example, a 800x600 bitmap gives an
        // 800x600 page with page number 0.
        final PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bw, bh, 0).create();
        final PdfDocument.Page newPage = pdf.startPage(pageInfo);
        final Canvas canvas = newPage.getCanvas();
        final Paint paint = new Paint();
        final int white = Color.parseColor("#ffffff");
        paint.setColor(white);
        // The page is filled white first, so transparent areas of the bitmap come out white.
        canvas.drawPaint(paint);
        final Bitmap bitmap = Bitmap.createScaledBitmap(lastBitmap, lastBitmap.getWidth(), lastBitmap.getHeight(), true);
        canvas.drawBitmap(bitmap, 0, 0, null);
        pdf.finishPage(newPage);
        try {
            pdf.writeTo(new FileOutputStream(outFile));
        } catch (final IOException e) {
            // IOException is wrapped as unchecked because the callable path only lets it escape
            // this way, and the Single then passes it to onError.
            throw new RuntimeException(e);
        }
        pdf.close();
    }

    /**
     * Decides if we should convert to PDF or just copy the file (based on isCopyMode).
     * Returns the created output file.
     */
    public File produceOutputFile(final File source) {
        final File destFile = buildPdfOutputFile(source);
        // Render mode needs only the destination. Copy mode needs both source and destination, and
        // throws NoDataException when either is null.
        if (!isCopyMode) {
            writeBitmapToPdf(destFile);
        } else if (source != null && destFile != null) {
            destFile.exists();
            try {
                final InputStream inputStream = new FileInputStream(source);
                // false means any earlier PDF with the same name is overwritten.
                final OutputStream outputStream = new FileOutputStream(destFile, false);
                final byte[] buffer = new byte[1024];
                for (int read; ; ) {
                    read = inputStream.read(buffer);
                    // read returns -1 at end of stream, which ends the loop. A 2500-byte file is
                    // copied in chunks of 1024, 1024 and 452 bytes.
                    if (read <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                inputStream.close();
                outputStream.close();
            } catch (final IOException ex) {
                ex.printStackTrace();
                FabricUtil.logException(ex);
                // The IOException is logged, then replaced with FileNotAvailableException, which
                // reaches onError.
                throw new FileNotAvailableException();
            }
        } else {
            throw new NoDataException();
        }
        return destFile;
    }

    /**
     * Launches the In-App Purchase flow via InAppPurchaseHelper.
     */
    public void launchInAppPurchase() {
        LogAnalyticsEvents.trackSanitized("FileConFragRewDiaInApp");
        inAppPurchaseHelper.launchPurchase(activity);
    }

    /**
     * Opens the folder where the converted PDF is saved using OpenActivityUtil.
     */
    public void openParentPdfFolder(final File folder) {
        LogAnalyticsEvents.logConFile("PdfLocate");
        final Bundle bundle = new Bundle();
        // Uses the same bundle keys as the image screen's locate button, with "pdf" as the
        // extension filter.
        bundle.putSerializable("fileObject", folder);
        bundle.putBoolean("isFromLocateBtn", true);
        bundle.putString("extToMatch", "pdf");
        OpenActivityUtil.openActivity(activity, ConvertedFilesWithinFolderActivity.class, bundle);
    }

}
