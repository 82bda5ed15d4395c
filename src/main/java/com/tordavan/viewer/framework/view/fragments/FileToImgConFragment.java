/*
 * Converts the file passed in the fragment arguments into an image, shows page-by-page progress,
 * and on success reveals a button that opens the folder of converted files. initViews injects
 * dependencies and reads the arguments. It then either loads the file through
 * ConvertFileToImageUtil to get a page count, or treats the job as one page written from the
 * bitmap last shown by ShowEpsViewPagerFragment. One second later the conversion runs on an RxJava
 * io thread and reports back on the main thread, where the result updates the status text. The
 * Handler made in initViews serves both the delayed start and the progress updates, so initViews
 * must run first.
 */
package com.tordavan.viewer.framework.view.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.conUtil.ConFileUtil;
import com.tordavan.viewer.common.conUtil.ConvertFileToImageUtil;
import com.tordavan.viewer.common.myrewards.RewardUtil;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FileUtils;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.common.utils.OpenActivityUtil;
import com.tordavan.viewer.common.utils.ads.AdmobBanAdUtil;
import com.tordavan.viewer.framework.view.activity.ConvertedFilesWithinFolderActivity;
import com.google.android.gms.ads.AdView;
import com.viewer.eps.R;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class FileToImgConFragment extends BaseFragment {
    public static final String TAG = "FileToImgConFragment";

    /**
     * Target image type. It defaults to "JPG" when the argument is missing, and
     * buildConversionTask overwrites it.
     */
    public String extToConvert;
    @Inject
    FunctionUtils functionUtils;
    public ConvertFileToImageUtil imageConverter;

    public File sourceFile;
    public File outputFile;

    public TextView statusText;

    public Button locateButton;

    public ImageView thumbUpImage;

    /**
     * Holds the value returned by loadPdf: 0 means unsupported, -2 means password protected, and
     * any other value is used as the page count.
     */
    public int checkResult = 0;//0 equals not supported file
    public ProgressBar progressBar;

    @Inject
    AdmobBanAdUtil banAdUtil;
    public AdView primaryAdView;
    public AdView secondaryAdView;
    public LinearLayout adBottomLayout;
    @Inject
    DialogUtils dialogUtils;
    @Inject
    AdmobInterstitialAdsUtil interstitialAdsUtil;

    /**
     * Created in initViews on the thread that runs it, so work posted here from the conversion
     * thread runs back on that thread.
     */
    public Handler handler;
    /**
     * Total shown in the progress text. It stays 1 unless loadPdf returns a page count.
     */
    public int totalPages = 1;
    /**
     * Chooses the conversion path: true uses the converter loaded from sourceFile, false writes
     * the cached bitmap. Without arguments it keeps its default of false.
     */
    public boolean fromFileContent;
    @Inject
    RewardUtil rewardUtil;
    public LinearLayout convertingLayout;
    /**
     * Holds whatever ConFileUtil.getFileNameWithoutExtension returns for sourceFile.
     */
    public String fileExtension;
    /**
     * Set in onSubscribe so that onDestroy can dispose a conversion that is still running.
     */
    public Disposable disposable;
    /**
     * True from subscription until onComplete or onError runs.
     */
    public boolean isConverting = false;
    public DisposableObserver conversionObserver;

    @Override
    public void onPause() {
        pauseAds();
        super.onPause();
    }

    @Override
    public void onResume() {
        resumeAds();
        super.onResume();
    }

    public void pauseAds() {
        // Each view is checked on its own because loadAds may fill one, both or neither.
        if (primaryAdView != null) {
            primaryAdView.c();
        }
        if (secondaryAdView != null) {
            secondaryAdView.c();
        }
    }

    public void resumeAds() {
        // Acts only while the bottom ad container is visible.
        if (adBottomLayout != null && adBottomLayout.getVisibility() == View.VISIBLE) {
            if (primaryAdView != null) {
                primaryAdView.d();
            }
            if (secondaryAdView != null) {
                secondaryAdView.d();
            }
        }
    }

    @Override
    public void initViews(final View view) {
        // Injection has to come first, because dialogUtils and banAdUtil are used later in this
        // flow.
        ViewerApplication.getAppComponent().injectFileToImgConFragment(this);
        handler = new Handler();

        statusText = view.findViewById(R.id.idTxtStatus);
        locateButton = view.findViewById(R.id.idBtnLocate);
        thumbUpImage = view.findViewById(R.id.idImgThumbUp);
        progressBar = view.findViewById(R.id.iProgressBar);
        adBottomLayout = view.findViewById(R.id.linAdBottom);

        progressBar.setVisibility(View.VISIBLE);

        final Bundle bundle = getArguments();
        if (bundle != null) {
            sourceFile = (File) bundle.getSerializable("fileObject");
            // Defaults apply when a key is missing: "JPG" for the type and true for the
            // file-content path.
            extToConvert = bundle.getString("extToConvertIn", "JPG");
            fromFileContent = bundle.getBoolean("isFromFileContentFrag", true);
            fileExtension = ConFileUtil.getFileNameWithoutExtension(sourceFile);
        }

        // Opens the converted-files screen for outputFile, which showConvertedFile sets, and then
        // finishes the host activity.
        locateButton.setOnClickListener(v -> {
            LogAnalyticsEvents.logConFile("LocateForImage");
            openConvertedFilesFolder();
            mActivity.finish();
        });

        // The converter gets this fragment so it can report progress through updatePageProgress.
        imageConverter = new ConvertFileToImageUtil(FileToImgConFragment.this, fromFileContent);
        if (fromFileContent) {
            checkResult = imageConverter.loadPdf(sourceFile);
            // Both error returns stop before the conversion is scheduled and before ads load. The
            // OK callback of each dialog finishes the activity.
            if (checkResult == 0) {
                LogAnalyticsEvents.logDialogShown("FileConFragNotSupFile");
                dialogUtils.showOkDialogWithCallback(mActivity, R.string.fileNotSupTitle,
                        R.string.fileNotSupTitle, FileToImgConFragment.this::closeOnUnsupportedFile);
                return;
            }

            if (checkResult == -2) {
                LogAnalyticsEvents.logDialogShown("FileConFragPassProtectedFile");
                dialogUtils.showOkDialogWithCallback(mActivity, R.string.fileNotSupTitle,
                        R.string.fileNotSupTitle, FileToImgConFragment.this::closeOnPasswordProtectedFile);
                return;
            }
            // Example: a five-page source returns 5, so the progress text runs from page 1 of 5 to
            // page 5 of 5.
            totalPages = checkResult;
        } else {
            totalPages = 1;
        }

        scheduleConversionStart();
        loadAds();

        LogUtil.logInfo(TAG, "end");
    }

    public void openConvertedFilesFolder() {
        // outputFile is null until a conversion completes.
        Bundle bundle = new Bundle();
        bundle.putSerializable("fileObject", outputFile);
        bundle.putBoolean("isFromLocateBtn", true);
        bundle.putString("extToMatch", extToConvert);
        OpenActivityUtil.openActivity(mActivity, ConvertedFilesWithinFolderActivity.class, bundle);
    }

    public void closeOnPasswordProtectedFile() {
        mActivity.finish();
    }


    public void closeOnUnsupportedFile() {
        mActivity.finish();
    }

    @Override
    public int intializeLayoutId() {
        return R.layout.fragment_file_to_img_converter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (conversionObserver != null && !conversionObserver.isDisposed()) {
            conversionObserver.dispose();
        }

        // Disposing stops delivery of results to a fragment that is being destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Loads the banner ads for free users when banner pages are enabled.
     */
    public void loadAds() {
        // isFreeVersion comes from BaseFragment. Paid users get no banners, so the ad fields stay
        // null.
        if (!isFreeVersion) {
            return;
        }

        // Banners also require the "banPagesOsE" preference to be true. Primary and secondary are
        // checked separately, so zero, one or two views may be added.
        if (pref.getBooleanPref("banPagesOsE", false)) {
            if (banAdUtil.isPrimaryBanEnabled()) {
                primaryAdView = banAdUtil.getPrimaryBanAdView();
                banAdUtil.addAdToLayout(adBottomLayout, primaryAdView);
            }
            if (banAdUtil.isSecondaryBanEnabled()) {
                secondaryAdView = banAdUtil.getSecondaryBanAdView();
                banAdUtil.addAdToLayout(adBottomLayout, secondaryAdView);
            }
        }
    }

    public void updatePageProgress(int pageIndex) {
        // Returns quietly when the fragment is detached, since getString needs an attached
        // fragment.
        if (!isFragmentAdded()) {
            return;
        }
        // pageIndex is zero-based, so index 2 of 5 pages is shown as 3 and 5.
        handler.post(() -> {
            String pageProgress = String.format(getString(R.string.convertingPageNumber),
                    pageIndex + 1, totalPages);
            statusText.setText(pageProgress);
        });
    }

    public void startConversion() {
        subscribeConversion();
    }

    public void subscribeConversion() {
        // The file-content path uses the converter's own task. Otherwise a single-image task is
        // built from the cached bitmap.
        Completable task = fromFileContent
                ? imageConverter.convertAsync(extToConvert)
                : buildConversionTask(extToConvert);
        // The work runs on an io thread and the callbacks run on the main thread, so onComplete
        // and onError can change views directly.
        task.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        LogAnalyticsEvents.logConFile("ConToImageStarted");
                        isConverting = true;
                    }

                    @Override
                    public void onComplete() {
                        LogAnalyticsEvents.logConFile("ConToImageCompleted");
                        LogAnalyticsEvents.logConFile("ConToImageCompToExt" + extToConvert);
                        if (isFreeVersion) {
                            LogAnalyticsEvents.logConFile("ConToImageComByFreeUser");
                        } else {
                            LogAnalyticsEvents.logConFile("ConToImageComByPaidUser");
                        }
                        isConverting = false;
                        // The converter's destination folder becomes outputFile through
                        // showConvertedFile, and the locate button passes it on.
                        File generatedOutput = imageConverter.getDestFolder();
                        showConvertedFile(generatedOutput);
                        // The renderer is closed on success and on failure alike.
                        imageConverter.closeRenderer();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogAnalyticsEvents.logConFile("ConToImageError");
                        isConverting = false;
                        FabricUtil.logThrowable(throwable);
                        imageConverter.closeRenderer();
                        // A failure replaces the progress text with the generic failure message.
                        showConversionError(throwable);
                    }
                });
    }

    public void showConversionError(Throwable throwable) {
        LogAnalyticsEvents.logFileToImgCon("ErrorConFile");
        FabricUtil.logThrowable(throwable);
        String error = getString(R.string.operationFailed);
        statusText.setText(error);
    }

    public Completable buildConversionTask(final String extension) {
        // Stores the type so that later logging and the locate bundle use the same value.
        extToConvert = extension;
        final Bitmap.CompressFormat format = ConvertFileToImageUtil.getCompressFormat(extension);
        // The folder is created when the task is built, on the calling thread, not when the task
        // runs.
        final File rootFolder = imageConverter.createRootFolder(extension);
        final String destPath = rootFolder.getAbsolutePath();

        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws IOException {
                String fileNameWithoutExt = FileUtils.getFileNameWithoutExtension(sourceFile);
                // Example: if the name without extension is "drawing" and the extension is "PNG",
                // the file is drawing.png inside the root folder.
                File newfile = new File(destPath + File.separator + fileNameWithoutExt + "." + extension.toLowerCase());
                FileOutputStream fOut = new FileOutputStream(newfile);
                Bitmap bitmap = ShowEpsViewPagerFragment.lastBitmap;
                // Quality 100 is the highest setting. Lossless formats such as PNG ignore it.
                bitmap.compress(format, 100, fOut);
                fOut.close();
                return null;
            }
        });
    }

    public void scheduleConversionStart() {
        if (convertingLayout != null) {
            convertingLayout.setVisibility(View.GONE);
        }
        // Starts the conversion 1000 ms later through the shared handler, so the layout is shown
        // before work begins.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startConversion();
                LogUtil.logInfo(TAG, "run end");
            }
        }, 1000);
    }

    /**
     * Shows the success state: status text, thumb up image and locate button.
     */
    public void showConvertedFile(File convertedFile) {
        // Skips UI updates if the fragment is detached when the result arrives.
        if (!isFragmentAdded()) {
            return;
        }
        outputFile = convertedFile;
        statusText.setText(R.string.fileSuccessfullyConverted);
        locateButton.setVisibility(View.VISIBLE);
        thumbUpImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        "PDF".equalsIgnoreCase(extToConvert);
    }


}
