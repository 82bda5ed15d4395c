package com.tordavan.viewer.framework.view.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.cache.CacheManager;
import com.tordavan.viewer.common.conUtil.ConvertOptionsUtil;
import com.tordavan.viewer.common.exceptions.NoDataException;
import com.tordavan.viewer.common.modals.MessageEvent;
import com.tordavan.viewer.common.myrewards.RewardUtil;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.AppAnimation;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.common.utils.NetworkUtil;
import com.tordavan.viewer.common.utils.showpdf.ShowPagesModel;
import com.tordavan.viewer.common.utils.showpdf.ViewerViewPager;
import com.tordavan.viewer.common.utils.showpdf.mvparch.MvpView;
import com.tordavan.viewer.common.utils.showpdf.mvparch.PresenterImpl;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;
import com.tordavan.viewer.framework.view.adapters.FragmentAdapter;
import com.viewer.eps.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows a file as pages in a pager, either from a single cached bitmap or page by page through the
 * presenter.
 */
public class FileContentViewFragment extends BaseFragment
        implements MvpView<ShowPagesModel, ShowPagesModel.ShowPagesQuery, ShowPagesModel.ShowPagesUA> {

    public static final String TAG = "FileContentViewFragment";

    public ShowPagesModel model;
    public PresenterImpl presenter;
    public UserActionListener userActionListener;
    public Bitmap renderedBitmap;
    public File sourceFile;
    public ViewerViewPager viewPager;
    public TextView pageNumberText, saveText;
    public LinearLayout delayAdsLayout, delayLayout;
    public boolean freeUser;
    public Handler uiHandler;
    public boolean showIntOnAck;
    public RelativeLayout overlayLayout;


    @Inject
    Prefs appPrefs;
    @Inject
    DialogUtils dialogUtils;
    @Inject
    RewardUtil rewardUtil;

    @Inject
    InAppPurchaseHelper inAppPurchaseHelper;

    @Inject
    ConvertOptionsUtil convertOptionsUtil;

    public Bitmap latestBitmap;
    public int currentPage =0;
    public boolean isFirstAttempt = true;
    public int lastPageIndex = 0;
    /**
     * Pages fetched so far, keyed by the index the model returns; the adapter looks here before
     * falling back to renderedBitmap.
     */
    public Map<Integer, Bitmap> pageBitmaps = new HashMap<>();
    public String cdrFilePath;


    /**
     * Always false, so getTotalPageCount never adds ad pages and returns pageCount.
     */
    private boolean isAiConversionEnabled() {
        return false;
    }

    public int retryCount = 0;

    /**
     * One retry only: the first failure rebuilds model and presenter, and a second failure shows
     * an error dialog that closes the activity; retryCount is never reset.
     */
    private void retryLoadOrFail() {
        if (retryCount < 1) {           // allow 1 extra try
            retryCount++;
            initPresenter();            // re-init model/presenter
        } else {
            LogAnalyticsEvents.logWarn("FileConViewHanErrorNotResAfterRet");
            dialogUtils.showOkDialogWithCallback(mActivity,
                    R.string.error,
                    R.string.failDisplayFileContent,
                    () -> finishActivity());
        }
    }


    @Override
    public void setUserActionListener(UserActionListener userActionListener) {
        this.userActionListener = userActionListener;
    }

    public FileContentViewFragment() {
    }


    @Override
    public int intializeLayoutId() {
        return R.layout.fragment_content_view;
    }

    @Override
    public void initViews(View view) {
        ViewerApplication.getAppComponent().injectFileContentViewFragment(this);
        uiHandler = new Handler();
        // Guarded because registering the same subscriber twice with EventBus throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        freeUser = appPrefs.isFreeVersion();
        interstitialAdsUtil.loadAdIfMissing(AdmobInterstitialAdsUtil.AdsTag.BITMAP_CON);


        overlayLayout = (RelativeLayout) view.findViewById(R.id.rel_overlay);
        viewPager = (ViewerViewPager) view.findViewById(R.id.viewpager);
        pageNumberText = (TextView) view.findViewById(R.id.txtPageNumber);
        delayLayout = (LinearLayout) view.findViewById(R.id.lin_delay_layout);
        delayAdsLayout = (LinearLayout) view.findViewById(R.id.linDelayAds);
        saveText = view.findViewById(R.id.txtSave);

        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                convertOptionsUtil.show2(mActivity, sourceFile, true);
            }
        });

        Bundle bundle = getArguments();
        if (bundle != null) {
            comingFromMyPdf = bundle.getBoolean("isComingOnClickMyPdf", false);

            if (comingFromMyPdf) {
                FunctionUtils.postEvent("hideFileConAckAllMenuItems");
                saveText.setVisibility(View.GONE);
                if (freeUser) {
                    LogAnalyticsEvents.trackSanitized("SeenConPdfContentFreeUser");

                } else {
                    LogAnalyticsEvents.trackSanitized("SeenConPdfContentPaidUser");
                }
            }

            // Always empty here, so the log line records an empty path.
            cdrFilePath = "";
            LogUtil.logDisabled("aStorage", "FileContentViewFragment : cdrFilePath:" + cdrFilePath);
            showIntOnAck = bundle.getBoolean("isShowIntOnAck", false);
            Object fileObject = bundle.getSerializable("fileObject");
            if (fileObject != null && fileObject instanceof File) {
                sourceFile = (File) fileObject;
                LogUtil.logInfo(TAG, " path:" + sourceFile.getAbsolutePath());

            } else {
                LogUtil.logInfo(TAG, "fileToConvert is null");
            }
        } else {
            LogUtil.logInfo(TAG, "Bundle is null");
        }

        setDelayLayoutVisible(true);

        // Posted with zero delay so the cache lookup and pager setup run after initViews returns
        // and the view is attached.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCachedBitmap();
                if (renderedBitmap != null) {
                    setupPager();
                } else {
                    initPresenter();
                }
            }
        }, 0);
        // Runs right away, before the posted load above.
        if (showIntOnAck) {
            mActivity.showInt();
        }
    }

    /**
     * A cached image takes the single-page path; a missing cache file leaves renderedBitmap
     * unchanged. Needs sourceFile, so a bundle without fileObject fails here.
     */
    public final Bitmap loadCachedBitmap() {
        String pathname = CacheManager.getInstance().getRecentCache().getString(sourceFile.getAbsolutePath());
        File f = new File(pathname);
        if (f.exists()) {
            // cache found
            renderedBitmap = BitmapFactory.decodeFile(pathname);
            LogUtil.logInfo(TAG, "gotBitmap");
        }
        return renderedBitmap;
    }

    public int pageCount;


    public List<Integer> adPageIndices = new ArrayList<>();

    /**
     * Zero means nothing to show and makes setupPager close the activity.
     */
    public final int getTotalPageCount() {
        // 1. Base cases with early exits
        if (pageCount == 0) {
            LogUtil.logInfo(TAG, "count:" + pageCount);
            return 0;
        }
        if (pageCount == 1 ) {
            LogUtil.logInfo(TAG, "count:" + pageCount);
            return pageCount;
        }
        if (!isAiConversionEnabled()) {
            LogUtil.logInfo(TAG, "count:" + pageCount);
            return pageCount;
        }
        if (!NetworkUtil.updateNetworkState(ViewerApplication.getInstance())) {
            LogUtil.logInfo(TAG, "count:" + pageCount);
            return pageCount;
        }

        // 2. Ad page mapping logic (only for pages > 1)
        adPageIndices.clear();
        // Starts at 1 and rises once each for pages 6 and 10, so 12 pages give 3.
        int adLength = 1;

        for (int i = 1; i <= pageCount; i++) {
            if (i == 6 || i == 10) {
                adLength++;
                continue;
            }
            if (i > 10) break; // no further ads
        }

        // 3. Build ad mapping
        for (int i = 1; i <= pageCount + adLength; i++) {
            if (i == 2 || i == 5 || i == 7 || i == 10) {
                adPageIndices.add(i - 1); // 0-based
            }
        }

        // 4. Final count
        int totalPages = pageCount + adPageIndices.size();

        return totalPages;
    }

    public boolean comingFromMyPdf;


    /**
     * Each call makes a new model and presenter, dropping the old ones; used for the first load
     * and the one retry.
     */
    public final void initPresenter() {
        model = new ShowPagesModel();
        presenter = new PresenterImpl(model, this, model.getActions(), model.getQueries());
        presenter.start();

    }

    public final void finishActivity() {
        mActivity.finish();
    }

    public FragmentAdapter pagerAdapter;
    @Inject
    AdmobInterstitialAdsUtil interstitialAdsUtil;

    public final void setupPager() {
        pageNumberText.setVisibility(View.GONE);

        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(final int position) {

                setDelayLayoutVisible(false);
                AppAnimation.fadeIn(pageNumberText);
                if (!comingFromMyPdf)
                    saveText.setVisibility(View.VISIBLE);

                if (renderedBitmap == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", position);
                    bundle.putSerializable("fileObject", sourceFile);
                    userActionListener.handleAction(ShowPagesModel.ShowPagesUA.GET_PAGE, bundle);
                    pageNumberText.setText(
                            String.format(Locale.getDefault(), "%d / %d", position + 1, pageCount));
                }
                // Paging stays off until GET_PAGE succeeds or fails, which turns it back on.
                viewPager.setPagingEnabled(false);
            }
        };
        viewPager.addOnPageChangeListener(onPageChangeListener);

        int totalCount;

        if (renderedBitmap != null) {
            // A cached bitmap is one page, whatever the file's page count.
            totalCount = 1;
        } else {
            totalCount = getTotalPageCount();
        }

        if (totalCount == 0) {
            FabricUtil.logException(new Exception("Total Page count is 0"));
            mActivity.finish();
            return;
        }


        pagerAdapter = new FragmentAdapter(mActivity.getSupportFragmentManager(), totalCount) {
            @Override
            public Fragment createFragment(int position) {

                Bitmap bitmap = null;

                // Falls back to renderedBitmap; if both are null a fetch is requested and the
                // fragment gets a null bitmap until the result arrives.
                bitmap = pageBitmaps.get((position));

                LogUtil.logWarning(TAG, "Page of complete View : " + position);
                LogUtil.logWarning(TAG, "Page of AI fileToConvert  : " + position);
                if (bitmap == null) {
                    bitmap = renderedBitmap;
                }


                if (bitmap == null) {
                    Bundle b = new Bundle();
                    b.putInt("index", position);
                    b.putSerializable("fileObject", sourceFile);
                    userActionListener.handleAction(ShowPagesModel.ShowPagesUA.GET_PAGE, b);

                }
                // Called for every page the adapter creates.
                mActivity.showInt();

                return ShowPagesViewPagerFragmentNew.newInstance(position, bitmap,
                        new ShowPagesViewPagerFragmentNew.IViewClick() {
                            @Override
                            public void onSecondaryClick(View v) {
                                applyOverlayToggle(false);

                            }

                            @Override
                            public void onPrimaryClick(View v) {
                                applyOverlayToggle(true);
                            }
                        });
            }
        };


        viewPager.setAdapter(pagerAdapter);
        // onPageSelected may not fire for the item that is already current, so the next line
        // triggers it directly.
        viewPager.setCurrentItem(0, true);
        onPageChangeListener.onPageSelected(0);

    }

    /**
     * Offers the file-to-image dialog first and shows reward info only when that dialog was not
     * shown.
     */
    public final void checkRewardAccess() {
        boolean isRewardShown = dialogUtils.showFileToImgDialog(appPrefs, mActivity, convertOptionsUtil, sourceFile);

        if (!isRewardShown) {
            dialogUtils.showRewardInfoDialog(appPrefs, rewardUtil, mActivity, TAG);
        }

    }

    public final void applyOverlayToggle(boolean isOverlayVisible) {

    }


    public static void postMessageEvent(MessageEvent messageEvent) {
        EventBus.getDefault().post(messageEvent);
    }


    public final void setDelayLayoutVisible(boolean visible) {
        if (delayLayout != null)
            if (visible) {
                delayLayout.setVisibility(View.VISIBLE);
            } else {
                delayLayout.setVisibility(View.GONE);

                // The overlay appears at most once per install, and only while the dismiss count
                // is below 2; after the flag is set, later calls go straight to checkRewardAccess.
                if (!appPrefs.getBooleanPref("isInstLayShownOnce", false)) {
                    int instLayCount = appPrefs.getIntPref("instLayCountFileConFrag", 0);
                    if (instLayCount < 2) {
                        appPrefs.setBooleanPref("isInstLayShownOnce", true);
                        overlayLayout.setVisibility(View.VISIBLE);
                    } else {
                        overlayLayout.setVisibility(View.GONE);
                    }
                } else {
                    checkRewardAccess();

                }
                // Read before the listener is made, so one tap stores the count as read here plus
                // one.
                int instLayCount = appPrefs.getIntPref("instLayCountFileConFrag", 0);
                overlayLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        overlayLayout.setVisibility(View.GONE);
                        appPrefs.setIntPref("instLayCountFileConFrag", instLayCount + 1);
                        checkRewardAccess();

                    }
                });
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 6000);
            }
    }


    @Override
    public void onDataQuery(ShowPagesModel model, ShowPagesModel.ShowPagesQuery sq) {
        switch (sq) {

            // Without a break this falls through to default, which only breaks.
            case GET_INITIAL_DATA:
                if (sourceFile != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("fileObject", sourceFile);
                    userActionListener.handleAction(ShowPagesModel.ShowPagesUA.INIT_RENDERER, bundle);
                } else LogUtil.logInfo(TAG, "File is null");
            default:
                break;

        }
    }

    @Override
    public void onUserActionError(ShowPagesModel model, ShowPagesModel.ShowPagesUA ua, Throwable throwable) {
        LogUtil.logErrorWithThrowable(TAG, ua.name(), throwable);
        LogAnalyticsEvents.logWarn("FileConFragDisplayUserAcEr");
        FabricUtil.logThrowable(throwable);

        switch (ua) {
            case INIT_RENDERER:
                LogAnalyticsEvents.logWarn("FileConFragDisplayUserAcErInitRen");
                viewPager.setPagingEnabled(false);
                LogUtil.logInfo(TAG, "error");
                retryLoadOrFail();


                break;
            case GET_PAGE:
                LogAnalyticsEvents.logWarn("FileConFragDisplayUserAcErGetPage");
                // Paging is turned back on after a page error, unlike INIT_RENDERER failures, so
                // the user can move to another page.
                viewPager.setPagingEnabled(true);
                retryLoadOrFail();

                break;
        }
    }

    @Override
    public void onUserActionSuccess(ShowPagesModel model, ShowPagesModel.ShowPagesUA ua) {
        LogUtil.logWarning(TAG, ua.name());
        switch (ua) {
            case INIT_RENDERER:
                if (retryCount > 0) {
                    LogAnalyticsEvents.trackSanitized("ErrorResAfterRetry");
                }
                // Must be set before setupPager, which sizes the adapter from it.
                pageCount = model.getPageCount();

                if (pagerAdapter == null) {
                    setupPager();
                }
                break;
            case GET_PAGE:
                viewPager.setPagingEnabled(true);

                Pair<Integer, Bitmap> pair = model.getLastPage();
                // A success with no page data is handled like a GET_PAGE error and uses the same
                // one retry.
                if (pair == null) {
                    onUserActionError(model, ua, new NoDataException());
                    return;
                }
                int idx = pair.first;
                currentPage = idx;

                latestBitmap = pair.second;

                pageBitmaps.put(idx, latestBitmap);

                functionUtils.emitPair(pair);

                functionUtils.saveBitmapInCacheDirectory(latestBitmap, sourceFile);

                MessageEvent messageEvent = new MessageEvent("refresh_ai_page");
                messageEvent.setData(pair.first);
                messageEvent.setData2(pair.second);
                // The refresh event goes out two seconds later on uiHandler; it is not cancelled
                // when the fragment goes away.
                uiHandler.postDelayed(() -> {
                    postMessageEvent(messageEvent);
                }, 2000);

                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initViews.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(MessageEvent event) {
        LogUtil.logInfo(TAG, "onEvent ");
        if (event != null) {
            LogUtil.logInfo(TAG, "onEvent event type:" + event.getType());
        }

    }
}
