/*
 * Shows the EPS files found on the device in a grid, with search, reload, ads and an add-file
 * flow. On scoped storage, initViews hands loading to AllDocFragStorageChanges; otherwise
 * loadDocuments starts a MatchingFileExtensionSearchAsyncTask. That task clears fileList in
 * onPreExecute, searches on a worker thread, appends each hit on the UI thread in onFileFound, and
 * settles the empty or grid state in onPostExecute. EventBus events, registered in onStart and
 * dropped in onDestroy, trigger reloads, grid refreshes and ad reloads. Chosen-file results and
 * deep links go to the storage helper, with delayed retries while it does not exist yet.
 */
package com.tordavan.viewer.framework.view.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.conUtil.ConFileUtil;
import com.tordavan.viewer.common.listeners.NewMatchingFileExtensionFoundListener;
import com.tordavan.viewer.common.modals.MessageEvent;
import com.tordavan.viewer.common.myrewards.RewardUtil;
import com.tordavan.viewer.common.utils.AdmobInterstitialAdsUtil;
import com.tordavan.viewer.common.utils.DatabaseRefUtil;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FileFilter;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.common.utils.SearchUtil;
import com.tordavan.viewer.common.utils.ads.AdmobBanAdUtil;
import com.tordavan.viewer.common.utils.ads.DelayLayoutAdsUtil;
import com.tordavan.viewer.common.utils.ads.NativeAdsUtil;
import com.tordavan.viewer.common.widget.AppRecycler;
import com.tordavan.viewer.common.widget.GridRecyclerWrapper;
import com.tordavan.viewer.framework.helper.tasks.PermissionsHelper;
import com.tordavan.viewer.framework.view.activity.AnswerActivity;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.tordavan.viewer.framework.view.activity.MainActivity;
import com.tordavan.viewer.framework.view.recyclerviews.AllFilesGridRecycler;
import com.tordavan.viewer.storagechanges.AllDocFragStorageChanges;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.viewer.eps.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment for showing all the doc file.
 */

public class AllDocsFragment extends BaseFragment {

    // Debugging
    public static final String TAG = AllDocsFragment.class.getSimpleName();
    /**
     * Set in initViews from storageChangesUtil.isScopedStorage(). It picks the loading path there
     * and again in onEventMainThread.
     */
    public boolean isAndroid10Above;
    /**
     * The injected fields stay null until initViews calls injectAllDocsFragment, so nothing may
     * use them before that call.
     */
    @Inject
    RewardUtil rewardUtil;
    @Inject
    DialogUtils dialogUtils;
    @Inject
    DelayLayoutAdsUtil delayLayoutAdsUtil;
    @Inject
    RemoteConfig remoteConfig;
    @Inject
    NativeAdsUtil nativeAdsUtil;
    @Inject
    AdmobInterstitialAdsUtil admobInterstitialAdsUtil;
    @Inject
    StorageChangesUtil storageChangesUtil;
    @Inject
    AdmobBanAdUtil admobBanAdUtil;
    public View rootView;
    /**
     * Set in initViews by an unchecked cast of getActivity(); hostActivity below is set only after
     * an instanceof check.
     */
    public MainActivity mainActivity;
    public MainActivity hostActivity;
    // Files found on the device.
    public ArrayList fileList;
    public LinearLayout contentDetailLayout;
    public FloatingActionButton reloadFab;
    public Button addFilesButton;
    public SearchView searchView;
    // Files Search Task for search the files.
    public MatchingFileExtensionSearchAsyncTask searchTask;
    public LinearLayout searchingLayout;
    public LinearLayout loadingGifLayout;
    public TextView searchingText;
    public PermissionsHelper permissionsHelper;
    public LinearLayout searchLayout;
    public LinearLayout emptyFilesLayout;
    public LinearLayout noSearchResultLayout;
    public AllFilesGridRecycler gridRecycler;
    public DatabaseRefUtil databaseRefUtil;
    public AllDocFragStorageChanges allDocFragStorageChanges;
    public boolean isRegisteredToEventBus; // To check if Event Bus is registered.
    /**
     * Written by loadDocuments before the task is created, because doInBackground reads it and
     * passes it to findMatchingFiles.
     */
    public boolean isRecentLoading = false;

    // deepLink Retry count.
    public int deepLinkRetryCount = 0;

    // acknowledge Retry count.
    public int ackRetryCount = 0;

    public AllDocsFragment() {
        // Required empty public constructor
    }

    /**
     * Serves as the "no" callback of the dialog in onActivityResult.
     */
    public static void doNothing() {

    }

    /**
     * The hide here is undone at once by loadDocuments(false), which shows the FAB again.
     * onPreExecute hides it only when a new search really starts, so the FAB stays visible if a
     * running search makes loadDocuments return early.
     */
    private void reloadDocuments() {
        reloadFab.hide();
        loadDocuments(false);
    }

    /**
     * Matches by case-insensitive substring on the file name only: the filter "Logo" keeps
     * "company_logo.eps". filterStr must be non-null, since trim() is called on it. Nothing
     * happens while no files are loaded or before the grid exists.
     */
    public void filterFiles(String filterStr) {
        if (this.fileList == null || this.fileList.size() == 0 || gridRecycler == null) {
            return;
        }
        // The pending flag is cleared again only in the blank-filter branch; a non-blank filter
        // leaves it true.
        hostActivity.setPendingFlag(true);

        // trim() makes a filter of only spaces count as blank, which restores the full list.
        if (filterStr.trim().isEmpty()) {
            hostActivity.setPendingFlag(false);
            // Rebinds the shared fileList instance itself, not a copy, so later additions from a
            // search appear in the grid.
            gridRecycler.setItems(this.fileList);
            gridRecycler.refreshView();
        } else {
            List<File> modifyList = new ArrayList<>();
            // Unchecked cast: every entry must be a File. onFileFound adds only File objects.
            for (File model : (ArrayList<File>) this.fileList) {
                String contactname = model.getName().toLowerCase();
                if (contactname.contains(filterStr.toLowerCase())) {
                    modifyList.add(model);
                }
            }
            gridRecycler.setItems(modifyList);
            gridRecycler.refreshView();
        }
    }

    /**
     * The hide and show helpers null-check because the layouts exist only after initViews has run.
     */
    public void hideNoSearchResult() {
        if (noSearchResultLayout != null) {
            noSearchResultLayout.setVisibility(View.GONE);
        }
    }

    public void hideLoadingGif() {
        if (loadingGifLayout != null) {
            loadingGifLayout.setVisibility(View.GONE);
        }
    }

    public void hideSearchLayout() {
        if (searchLayout != null) {
            searchLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point for the delayed retries posted by onActivityResult. The count rises before the
     * retry: 0 posts a retry, the retry at 1 posts another, and at 2 the result falls through to
     * the failure toast.
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        ++ackRetryCount;
        onActivityResult(requestCode, resultCode, data);
    }

    public final void openFileChooser() {
        allDocFragStorageChanges.openFileChooser();
    }

    /**
     * Deep-link retry entry. A direct handleDeepLink call at count 0 schedules this; counts 1 and
     * 2 follow, and at 2 handleDeepLink gives up without further action.
     */
    public final void onUriReceived(Uri uri) {
        ++deepLinkRetryCount;
        handleDeepLink(uri);
    }

    /**
     * Starts the search for matching documents.
     *
     * @param recent of recent loading flag
     */
    public void loadDocuments(boolean recent) {

        // The flag is stored first because doInBackground reads it.
        isRecentLoading = recent;
        // A recent load hides the reload FAB and the add button; a full load shows them.
        if (recent) {
            LogUtil.logDebug(BaseActivityNew.class.getSimpleName(), "Recent data being fetched");
            reloadFab.hide();
            addFilesButton.setVisibility(View.GONE);
        } else {
            reloadFab.show();
            addFilesButton.setVisibility(View.VISIBLE);
        }

        if (searchTask != null && searchTask.getStatus() == AsyncTask.Status.RUNNING) {
            LogUtil.logInfo(TAG, "mFileSearchAsyncTask is running");

            // A running search is left alone unless this is a recent file load.
            if (!recent)
                return;

            // Cancel the running search task before starting a new one.
            searchTask.cancel(true);
        }

        // Clearing also empties the grid, which is bound to this same list.
        if (fileList != null) {
            fileList.clear();
        }
        if (permissionsHelper.hasStoragePermission()) {
            searchingLayout.setVisibility(View.VISIBLE);
        }

        // A new task is created on each load, since an AsyncTask instance can only be executed
        // once. execute() runs onPreExecute synchronously on this thread.
        searchTask = new MatchingFileExtensionSearchAsyncTask();
        searchTask.execute();
    }

    public final void showLoadingGif() {
        if (loadingGifLayout != null) {
            ImageView img = loadingGifLayout.findViewById(R.id.imgGif);
            // Uses the application context, so the Glide request is not tied to this fragment's
            // lifecycle.
            Glide.with(ViewerApplication.getInstance()).load(R.drawable.floating_circle).into(img);
        }
    }

    /**
     * The storage helper exists only in scoped-storage mode, after initViews. Until then the URI
     * is re-posted every 2 seconds, at most twice.
     */
    public void handleDeepLink(Uri uri) {

        LogAnalyticsEvents.logAndroid10Above("ThroughDeepLink");

        if (allDocFragStorageChanges == null) {

            if (deepLinkRetryCount < 2) {

                // Retry after a delay.
                Handler handler = new Handler();
                // new Handler() binds to the calling thread's looper, so this must run on a looper
                // thread such as the main thread.
                handler.postDelayed(() -> onUriReceived(uri), 2000);
            }
            return;
        }

        // Resetting the count gives a later deep link its full set of retries again.
        deepLinkRetryCount = 0;
        allDocFragStorageChanges.processSelectedFile(uri);
    }

    /**
     * Runs only for the free version. Any exception is caught and printed, so a failing ad load
     * cannot interrupt initViews or event handling.
     */
    public final void reloadAds() {
        if (!pref.isFreeVersion()) {
            return;
        }

        /**
         * Load Admob interstitial ad.
         */
        try {
            // Preloads the two interstitial slots only when they are not already loaded.
            admobInterstitialAdsUtil.loadAdIfMissing(AdmobInterstitialAdsUtil.AdsTag.ACK_OPEN);
            admobInterstitialAdsUtil.loadAdIfMissing(AdmobInterstitialAdsUtil.AdsTag.BITMAP_CON);

            /**
             * Load Admob banner ad.
             */
            admobBanAdUtil.initBannerAds();
            admobBanAdUtil.loadBannerAds();

            /**
             * Load Facebook ad.
             */
            fbAdsUtil.loadAllAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty message keeps the text already in the layout.
     */
    public void showLoading(String message) {
        if (loadingGifLayout != null) {
            showLoadingGif();
            loadingGifLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(message)) {
                TextView text = loadingGifLayout.findViewById(R.id.txtLoadingText);
                if (text != null) {
                    text.setText(message);
                }
            }
        }
    }

    /**
     * Shows the search bar and lets SearchUtil filter the given items into the given recycler,
     * using noSearchResultLayout for the no-match state.
     */
    public void startSearch(GridRecyclerWrapper recycler, List items, SearchUtil.SearchType searchType) {
        searchLayout.setVisibility(View.VISIBLE);
        SearchUtil searchUtil = new SearchUtil(contentDetailLayout);
        searchUtil.initialize(searchView, getString(R.string.typeFileName), items, recycler, searchType, noSearchResultLayout);
    }

    @Override
    public int intializeLayoutId() {
        return R.layout.fragment_all_doc;
    }

    @Override
    public void initViews(View rootView) {
        LogUtil.logInfo(TAG, " init view start");

        // Injection must come first: the next line uses storageChangesUtil, and reloadAds later
        // uses the ad utilities.
        ViewerApplication.getAppComponent().injectAllDocsFragment(this);
        isAndroid10Above = storageChangesUtil.isScopedStorage();
        LogUtil.logInfo(TAG, "isAndroid10Above:" + isAndroid10Above);

        this.rootView = rootView;
        mainActivity = (MainActivity) getActivity();
        // Clears the dialog-visible flags each time the view is built.
        pref.setBooleanPref("isShareDialogVisible", false);
        pref.setBooleanPref("isAlertDialogVisible", false);
        pref.setAppInstalledFirstTime(false);

        reloadAds();

        nativeAdsUtil.loadAd();

        reloadFab = rootView.findViewById(R.id.reloadFiles);
        permissionsHelper = new PermissionsHelper(mainActivity);
        databaseRefUtil = new DatabaseRefUtil(mainActivity);
        // Starts the database listener; databaseRefUtil is also used in onResume.
        databaseRefUtil.listenToDatabase();

        searchLayout = rootView.findViewById(R.id.linSearchLayout);
        contentDetailLayout = rootView.findViewById(R.id.content_detail);
        emptyFilesLayout = rootView.findViewById(R.id.lin_empty_files);
        searchView = rootView.findViewById(R.id.idSearchView);
        noSearchResultLayout = rootView.findViewById(R.id.idLinNoSearchResult);
        emptyFilesLayout.setVisibility(View.GONE);

        loadingGifLayout = rootView.findViewById(R.id.linPlsWaitGif);
        searchingLayout = rootView.findViewById(R.id.linSearchingForFiles);
        searchingText = rootView.findViewById(R.id.txtSearchingFile);
        addFilesButton = rootView.findViewById(R.id.btn_add_files);

        // hostActivity must be set before allDocFragStorageChanges.initViews below, which receives
        // it.
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MainActivity) {
            this.hostActivity = (MainActivity) activity;
        }

        reloadFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadDocuments();
            }
        });

        // A one-shot flag: the drawer opens once after a language change, and clearing the flag
        // stops later view creations from reopening it.
        boolean isOpenDrawerAfterRestart = pref.getBooleanPref("isAppLanguageChanged", false);
        if (isOpenDrawerAfterRestart) {
            DrawerLayout drawerLayout = mainActivity.getDrawerLayout();
            if (drawerLayout != null)
                drawerLayout.openDrawer(Gravity.START);
            pref.setBooleanPref("isAppLanguageChanged", false);

        }

        // Registered for "RefreshAllFiles" here and unregistered in onDetach; the two calls must
        // stay paired.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, new IntentFilter("RefreshAllFiles"));

        functionUtils.trackAppVersion();

        // On scoped storage, loading goes to the helper and the method returns before the end log.
        // On legacy storage, a search starts only while fileList is null, so a recreated view
        // keeps the files already found.
        if (isAndroid10Above) {
            allDocFragStorageChanges = new AllDocFragStorageChanges();
            allDocFragStorageChanges.initViews(rootView, this, hostActivity, reloadFab);

            allDocFragStorageChanges.loadFiles();
            // On this path the copy starts here; on the legacy path it starts in onPostExecute.
            ConFileUtil.startCopy(pref, functionUtils, true);
            return;
        } else {
            if (fileList == null) {
                LogUtil.logInfo(TAG, "mDocList is null");
                reloadDocuments();
            }
        }

        LogUtil.logInfo(TAG, " init view end");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!this.isAdded()) {
            return;
        }

        if (requestCode == 1299) {
            if (resultCode == Activity.RESULT_OK) {
                // Get the URI of the selected file
                final Uri uri = data.getData();
                LogUtil.logError("AllDocsFragment", "Intent file URI  is : " + uri);
                if (uri == null) {
                    LogAnalyticsEvents.logAndroid10Above("OnAckResUriNull");
                    Toast.makeText(ViewerApplication.getInstance(), R.string.error, Toast.LENGTH_LONG).show();
                    return;
                }

                // The helper may not exist yet when the result arrives, so up to two delayed
                // retries run through handleActivityResult.
                if (allDocFragStorageChanges == null) {

                    LogAnalyticsEvents.logAndroid10Above("OnAckResMatchFileFragNull");

                    if (ackRetryCount < 2) {
                        if (delayHandler == null)
                            delayHandler = new Handler();

                        // delayHandler is created lazily and reused; the same intent data is
                        // handed back to the retry after 1.1 seconds.
                        delayHandler.postDelayed(() -> handleActivityResult(requestCode, resultCode, data), 1100);
                        return;
                    }
                }

                // The counter is reset once the helper shows up after a retry, so the next result
                // starts again from zero.
                if (allDocFragStorageChanges != null && ackRetryCount > 0) {
                    ackRetryCount = 0;
                    LogAnalyticsEvents.logAndroid10Above("OnAckResFSCONotNullRetry");
                }

                // Reached when the retries are used up (count 2) and the helper is still null.
                if (allDocFragStorageChanges == null) {

                    LogAnalyticsEvents.logWarn("AllDocFragOnAckResObjNull");
                    FunctionUtils.showToastById(R.string.failAddFile);
                    return;
                }
                allDocFragStorageChanges.processSelectedFile(uri);
            } else {
                // The file extension string is formatted into the no-file-selected message.
                String msg = String.format(getString(R.string.addFileNoFileSel), getString(R.string.dotExt));
                dialogUtils.showTwoButtonMessage(hostActivity, getString(R.string.noFileSelected), msg,
                        getString(R.string.yes), () -> openFileChooser(),
                        getString(R.string.no), () -> doNothing(), false);
                if (allDocFragStorageChanges != null) {
                    allDocFragStorageChanges.maybeShowInterstitial(true, hostActivity);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Registration from onStart lasts until here, not until onStop, so events still arrive
        // while the fragment is stopped.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        LogUtil.logInfo(TAG, "onDetach()");
        // Cancels a running search. onFileFound and onPostExecute also check isAdded for callbacks
        // that run after detaching.
        if (searchTask != null && searchTask.getStatus() == AsyncTask.Status.RUNNING) {
            searchTask.cancel(true);
        }

        // Runs before super.onDetach, while getActivity() is still non-null.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        super.onDetach();
    }

    /**
     * event bus invocation for file search refresh
     *
     * @param messageEvent - message event which contains event type information
     */
    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        // A @Subscribe with no threadMode is delivered on the thread that posted the event. Event
        // names are compared ignoring case.
        LogUtil.logInfo(TAG, "onEvent");

        // In this onEvent if the get type is null just return do not do
        // any thing.
        // check that the type is matched with type for document file search
        if (messageEvent == null || TextUtils.isEmpty(messageEvent.getType())) {
            return;
        }

        String name = messageEvent.getType();
        LogUtil.logInfo(TAG, "onEvent  name:" + name);

        // The helper reloads when it exists; the legacy search runs only without scoped storage.
        if ("reloadGridFiles".equalsIgnoreCase(name)) {
            LogUtil.logInfo(TAG, "reload grid Fies");

            if (allDocFragStorageChanges != null) {
                allDocFragStorageChanges.loadFiles();
            }
            if (!isAndroid10Above) {
                reloadDocuments();
            }
        } else if ("RefreshMatchingFiles".equalsIgnoreCase(name)) {
            LogUtil.logInfo(TAG, "reload grid Fies");
            // Redraws the existing items without starting a new search.
            if (gridRecycler != null) {
                gridRecycler.refreshView();
            }

            if (allDocFragStorageChanges != null) {
                allDocFragStorageChanges.refreshList();
            }
        } else if ("reqAdsAgainAdUnitRefresh".equalsIgnoreCase(name)) {
            reloadAds();

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A one-shot flag, consumed before the alternate app is shown.
        if (pref.getBooleanPref("installAltAppBtnUsed", false)) {
            pref.setBooleanPref("installAltAppBtnUsed", false);
            databaseRefUtil.showAlternateApp();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart repeats while the registration lasts until onDestroy. EventBus throws if a
        // subscriber registers twice, hence the check.
        isRegisteredToEventBus = EventBus.getDefault().isRegistered(this);
        if (!isRegisteredToEventBus) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Created with the fragment, so it already exists when initViews registers it.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * AsyncTask for finding all files with the EPS extension
     */
    public class MatchingFileExtensionSearchAsyncTask extends AsyncTask<Void, Void, Void> implements NewMatchingFileExtensionFoundListener {
        public final String tag = MatchingFileExtensionSearchAsyncTask.class.getName();
        /**
         * The search's return value, used only for the null check in onPostExecute. The grid shows
         * fileList, which onFileFound fills.
         */
        public List foundFiles;

        /*
         * Position of the next found file the grid is notified about.
         * */
        public int processedCount = 0;

        private MatchingFileExtensionSearchAsyncTask() {
        }

        /**
         * Receives each match while findMatchingFiles runs (it is given searchTask as the
         * listener). The file is added on the UI thread, and the grid is told about one position
         * per call.
         */
        @Override
        public void onFileFound(final File file) {
            LogUtil.logInfo(TAG, "onDiscovery start()");

            if (file != null)
                LogUtil.logInfo(TAG, "onDiscovery file:" + file.getAbsolutePath());

            LogUtil.logInfo(TAG, "onDiscovery isAdded:" + isAdded());

            // Skips files once the fragment is detached, since it needs the activity and views.
            if (!isAdded()) {
                return;
            }

            LogUtil.logInfo(TAG, "onDiscovery mDocList size:"
                    + fileList.size());

            /* setting in ui thread */
            mainActivity.runOnUiThread(new Runnable() {
                // First call of a search: the grid, created in onPreExecute, has no parent yet, so
                // it is attached and bound to fileList. Then position processedCount is notified
                // and advanced: the first file gives size 1, notifies position 0, and the count
                // becomes 1. Each load uses a new task, so the count starts at 0 with an empty
                // list.
                public void run() {
                    // Added on the UI thread, where the grid bound to the same list reads it.
                    fileList.add(file);
                     /*Hide the empty layout and show searching layout*/
                    if (gridRecycler.getParent() == null) {
                        emptyFilesLayout.setVisibility(View.GONE);

                        searchingLayout.setVisibility(View.VISIBLE);
                        contentDetailLayout.addView(gridRecycler, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        searchingText.setText(getString(R.string.searching_for_more_file));
                        gridRecycler.setItems(fileList);
                    }

                    synchronized (this) {
                        // Keeps the notified position inside the current list size.
                        if (processedCount < fileList.size())
                            gridRecycler.notifyDataChangedAtPosition(processedCount);

                        processedCount++;
                    }
                }
            });
        }


        @Override
        public Void doInBackground(Void... voids) {
            LogUtil.logInfo(TAG, "doInBackground()");
            LogUtil.logInfo(tag, "doInBackground  start");
            foundFiles = functionUtils.findMatchingFiles(FileFilter.SupportedFileFormat.EPS, searchTask, isRecentLoading);
            LogUtil.logInfo(tag, "doInBackground  start");
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            LogUtil.logInfo(TAG, "onPostExecute() start");
            LogUtil.logInfo(TAG, "onPostExecute isAdded:" + isAdded());
            if (!isAdded()) {
                return;
            }

            // Brings back the FAB that onPreExecute hid; it is re-enabled further down.
            reloadFab.show();

            LogUtil.logInfo(tag, "onPostExecute  start");
            // A null result shows the storage error dialog, and the empty or grid state is still
            // set up below.
            if (foundFiles == null)
                functionUtils.showStorageErrorDialog(mainActivity);

            searchingLayout.setVisibility(View.GONE);

            // Without permission, the searching layout stays visible with the "permission
            // required" text set in onPreExecute.
            if (!permissionsHelper.hasStoragePermission()) {
                searchingLayout.setVisibility(View.VISIBLE);
            }

            // An empty result shows the empty layout, whose button opens AnswerActivity.
            if (fileList == null || fileList.size() == 0) {
                LogUtil.logInfo(TAG, "mDoc list null or empty");
                LogUtil.logInfo(TAG, "mDocList is null or size zero");
                emptyFilesLayout.setVisibility(View.VISIBLE);
                Button button = emptyFilesLayout.findViewById(R.id.btn_add_files);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), AnswerActivity.class);
                        intent.putExtra("clickedItemPosition", 1);
                        startActivity(intent);
                    }
                });

            } else {
                // The reward dialog is offered only when files were found.
                dialogUtils.showRewardInfoDialog(pref, rewardUtil, mainActivity, MainActivity.TAG);
                emptyFilesLayout.setVisibility(View.GONE);
            }
            int filecount = fileList != null ? fileList.size() : 0;
            LogUtil.logInfo(TAG, "mDoc list size : " + filecount);

            LogUtil.logInfo(tag, "onPostExecute  start");

            // Rebinds and sets the grid display mode on every search, which covers later searches
            // where the grid is already attached.
            gridRecycler.setItems(fileList);
            gridRecycler.setAdapter(AppRecycler.DisplayMode.GRID);
            reloadFab.setEnabled(true);

            // Copy and migration errors are logged and reported, and do not stop the rest of this
            // method.
            try {
                storageChangesUtil.migrateExtStorageFiles();
                ConFileUtil.startCopy(pref, functionUtils, true);
            } catch (Exception e) {
                LogAnalyticsEvents.logWarn("And10BelExcCopyPng");
                e.printStackTrace();
                FabricUtil.logException(e);
            }

            LogUtil.logInfo(TAG, "onPostExecute() end");

            // Stores the displayed count and posts "loadFileCom" once the list is final.
            pref.setIntPref("fileCountOnScreen", filecount);
            FunctionUtils.postEvent("loadFileCom");
        }


        @Override
        public void onPreExecute() {
            LogUtil.logInfo(TAG, "onPreExecute()");

            LogUtil.logInfo(tag, "onPreExecute  start");

            reloadFab.hide();
            fbAdsUtil.loadAllAds();
            searchingLayout.setVisibility(View.VISIBLE);
            reloadFab.setEnabled(false);

            if (gridRecycler == null) {
                gridRecycler = new AllFilesGridRecycler(mainActivity);
            }

            if (!permissionsHelper.hasStoragePermission()) {
                searchingText.setText(getString(R.string.permission_required));
                searchingLayout.setVisibility(View.VISIBLE);
                functionUtils.showStoragePermissionDialog(mainActivity, getResources().getString(R.string.never_ask_again_denied_pull));
            }

            // The list is created on the first search and cleared afterwards, keeping the same
            // instance the grid is bound to.
            if (fileList == null) {
                fileList = new ArrayList<>();
            } else {
                fileList.clear();
            }
            LogUtil.logInfo(tag, "onPreExecute  end");
        }
    }
}
