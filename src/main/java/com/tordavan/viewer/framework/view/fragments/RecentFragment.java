/*
 * Searches storage in the background for EPS files and adds each match to a grid as it is found,
 * handing every hit from the search thread to the UI thread. initViews starts the first search and
 * registers a local receiver for "RefreshRecent" that restarts it. restartSearch cancels a running
 * task, empties the shared files list and launches a new search task. The task reads and writes
 * the fragment's files, recycler and layouts, so the list and recycler built on the first run are
 * reused by later runs.
 */
package com.tordavan.viewer.framework.view.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tordavan.viewer.common.listeners.NewMatchingFileExtensionFoundListener;
import com.tordavan.viewer.common.utils.FileFilter;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.common.widget.AppRecycler;
import com.tordavan.viewer.framework.helper.tasks.PermissionsHelper;
import com.tordavan.viewer.framework.view.activity.MainActivity;
import com.tordavan.viewer.framework.view.recyclerviews.AllFilesGridRecycler;
import com.viewer.eps.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecentFragment extends BaseFragment {

    LinearLayout contentLayout;

    LinearLayout searchingLayout;

    LinearLayout emptyLayout;

    TextView searchingText;

    AllFilesGridRecycler filesRecycler;

    private MatchingFileExtensionSearchAsyncTask searchTask;

    /**
     * Shared result list: onFileFound appends to it on the UI thread, and it is handed to the
     * recycler as its items. It is created once in onPreExecute and only cleared after that.
     */
    private ArrayList files;

    private PermissionsHelper permissionsHelper;

    /**
     * Set in onAttach only when the host is a MainActivity; the task uses it for the recycler, the
     * dialogs and runOnUiThread.
     */
    private MainActivity mainActivity;

    @Override
    public int intializeLayoutId() {
        return R.layout.fragment_recent;
    }

    @Override
    public void initViews(View view) {
        // Created before restartSearch, which checks storage permission through it.
        this.permissionsHelper = new PermissionsHelper(getActivity());
        this.contentLayout = view.findViewById(R.id.content_detail);

        this.emptyLayout = view.findViewById(R.id.lin_empty_files);
        this.emptyLayout.setVisibility(View.GONE);

        this.searchingLayout = view.findViewById(R.id.linSearchingForFiles);
        this.searchingText = view.findViewById(R.id.txtSearchingFile);

        this.restartSearch();

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, new IntentFilter("RefreshRecent"));
    }

    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {

            restartSearch();

        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof MainActivity)
            this.mainActivity = (MainActivity) context;
    }

    @Override
    public void onDestroy() {

        // Matches the registration in initViews.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);

        super.onDestroy();
    }

    @Override
    public void onDetach() {

        // Cancels only a running search.
        if (this.searchTask != null && this.searchTask.getStatus() == AsyncTask.Status.RUNNING)
            this.searchTask.cancel(true);

        super.onDetach();

    }

    public void restartSearch() {

        // cancel(true) interrupts a running task; a finished task is simply replaced below.
        if (this.searchTask != null && this.searchTask.getStatus() == AsyncTask.Status.RUNNING)
            this.searchTask.cancel(true);

        if (this.files != null)
            this.files.clear();

        // Without permission the layout is left as it is here; onPreExecute then shows it with the
        // permission message.
        if (this.permissionsHelper.hasStoragePermission())
            this.searchingLayout.setVisibility(View.VISIBLE);

        this.searchTask = new MatchingFileExtensionSearchAsyncTask();
        this.searchTask.execute();
    }

    public class MatchingFileExtensionSearchAsyncTask extends AsyncTask<Void, Void, Void> implements NewMatchingFileExtensionFoundListener {

        /**
         * Return value of findMatchingFiles; onPostExecute treats null as a storage error.
         */
        private List results;

        private final String tag = MatchingFileExtensionSearchAsyncTask.class.getName();

        /**
         * Number of found files already signalled to the recycler, and so the next position to
         * notify.
         */
        int displayedCount = 0;

        private MatchingFileExtensionSearchAsyncTask() {
        }

        @Override
        public void onPreExecute() {

            LogUtil.logInfo(tag, "onPreExecute  start");

            // Created only once, it survives restarts; it is added to contentLayout when the first
            // file is found.
            if (filesRecycler == null) {
                filesRecycler = new AllFilesGridRecycler(mainActivity);
                filesRecycler.setIsFromRecentFragment(true);

            }

            if (!permissionsHelper.hasStoragePermission()) {

                searchingText.setText(getString(R.string.permission_required));

                searchingLayout.setVisibility(View.VISIBLE);

                functionUtils.showStoragePermissionDialog(mainActivity, getResources().getString(R.string.never_ask_again_denied_pull));

            }
            if (files == null)
                files = new ArrayList();

            LogUtil.logInfo(tag, "onPreExecute  end");
        }

        @Override
        public Void doInBackground(Void... params) {

            LogUtil.logInfo(tag, "doInBackground  start");

            // searchTask is assigned before execute, so this task is the listener passed in for
            // matches.
            results = functionUtils.findMatchingFiles(FileFilter.SupportedFileFormat.EPS, searchTask, true);

            LogUtil.logInfo(tag, "doInBackground  start");

            return null;
        }

        @Override
        public void onPostExecute(Void result) {

            // Skips all UI work if the fragment was detached while the search ran, since getString
            // and the views need an attached fragment.
            if (isAdded()) {

                LogUtil.logInfo(tag, "onPostExecute  start");

                searchingLayout.setVisibility(View.GONE);
                if (results == null) {
                    functionUtils.showStorageErrorDialog(mainActivity);

                }

                if (!permissionsHelper.hasStoragePermission())
                    searchingLayout.setVisibility(View.VISIBLE);

                // The empty state follows the streamed files list, not results.
                if (files.size() == 0)
                    emptyLayout.setVisibility(View.VISIBLE);
                else
                    emptyLayout.setVisibility(View.GONE);

                filesRecycler.setItems(files);
                filesRecycler.setAdapter(AppRecycler.DisplayMode.GRID);
            }
        }

        @Override
        public void onFileFound(final File file) {

            // Called from the search thread; files is added to on the UI thread, where it is read.
            if (isAdded()) {

                mainActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        files.add(file);
                        // A null parent means the recycler has not been placed yet. It is then
                        // inserted at MATCH_PARENT size, and the searching text switches to its
                        // "more files" message.
                        if (filesRecycler.getParent() == null) {
                            emptyLayout.setVisibility(View.GONE);

                            searchingLayout.setVisibility(View.VISIBLE);

                            contentLayout.addView(filesRecycler, -1, -1);

                            searchingText.setText(getString(R.string.searching_for_more_file));
                            filesRecycler.setItems(files);
                        }

                        synchronized (this) {
                            // Example: the first file makes the list size 1 while displayedCount
                            // is 0, so position 0 is notified and the count becomes 1.
                            if (displayedCount < files.size())
                                filesRecycler.notifyDataChangedAtPosition(displayedCount);

                            displayedCount++;
                        }
                    }
                });
            }
        }
    }
}
