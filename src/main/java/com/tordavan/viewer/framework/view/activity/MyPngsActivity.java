/*
 * Lists the folder of converted PNG files by adding a FilesViewFragment to the back stack, and
 * skips that when a fragment with the same tag is already attached, such as after recreation. It
 * counts opens in preferences and clears the dialog flags on destroy. A handler clears the
 * device-rotated flag two seconds after each start, and the pending reset is cancelled on stop.
 */
package com.tordavan.viewer.framework.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.constants.AnalyticsConstants;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FATracker;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.IsShowAdUtil;
import com.tordavan.viewer.framework.view.fragments.FilesViewFragment;
import com.tordavan.viewer.storagechanges.IPathUtils;
import com.viewer.eps.R;

import java.io.File;

import javax.inject.Inject;

public class MyPngsActivity extends BaseActivityNew {


    @Inject
    Prefs prefs;
    @Inject
    IsShowAdUtil isShowAdUtil;
    public boolean isComingFromLocate = false;
    public Handler handler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_docs;
    }

    public void showFilesFragment(File folder) {

		// Falls back to 0 if listing fails; listFiles returns null for a missing or unreadable
		// folder, and the catch turns that into a logged exception.
		int len = 0;
		try {
			len = folder.listFiles().length;
		} catch (Exception e) {
			FabricUtil.logException(e);
		}

		String path = folder.getAbsolutePath();
		FilesViewFragment filesViewFragment =
				FilesViewFragment.newInstance(folder.getAbsolutePath(), len,true);
		filesViewFragment.setComingFromLocate(isComingFromLocate);
		// Uses add rather than replace and puts the transaction on the back stack, so back first
		// pops this list.
		getSupportFragmentManager()
				.beginTransaction()
				.addToBackStack(FilesViewFragment.class.getName())
				.add(R.id.frame_fragment, filesViewFragment, FilesViewFragment.class.getName())
				.commit();
	}

    @Override
    public void initViews(View v) {
        ViewerApplication.getAppComponent().injectMyPngsActivity(this);
        initToolBar(getString(R.string.my_png));
        mPrefs.setBooleanPref("isShareDialogVisible", false);
        handler = new Handler();
        FATracker.logEvent(AnalyticsConstants.ActivityLaunched.MYPNG);
        int preLocateCount = prefs.getMyPngOpenCount();
        preLocateCount = preLocateCount + 1;
        prefs.setMyPngOpenCount(preLocateCount);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            isComingFromLocate = bundle.getBoolean("isComingFromLocate");
        }
        // Arriving from Locate turns isShowIntAdOnThisActOpen off.
        if (isComingFromLocate) {
            isShowIntAdOnThisActOpen = false;
        }
				String rootFolder = IPathUtils.INT_CON_PNG_FOL_PATH;
				// The tag check stops a second list from being added when the activity is rebuilt
				// with its fragments restored.
				if (getSupportFragmentManager().findFragmentByTag(FilesViewFragment.class.getName()) == null) {
					showFilesFragment(new File(rootFolder));
				}
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling, a screen opened from Locate is finished outright.
        if (isComingFromLocate) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        prefs.setBooleanPref("isShareDialogVisible", false);
        prefs.setBooleanPref("isAlertDialogVisible", false);
        super.onDestroy();
    }

    public Runnable resetFlagRunnable = new Runnable() {
        @Override
        public void run() {
            prefs.setDeviceRotated(false);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Removing first leaves just one reset pending when onStart runs again before the delay
        // ends.
        handler.removeCallbacks(resetFlagRunnable);
        handler.postDelayed(resetFlagRunnable, 2000);
    }

    @Override
    public void onStop() {
        if (handler != null) {
            handler.removeCallbacks(resetFlagRunnable);
        }
        super.onStop();
    }
}
