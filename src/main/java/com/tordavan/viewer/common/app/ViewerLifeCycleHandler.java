/*
 * Tracks activity lifecycle events for the whole app. It keeps counts of started, resumed and
 * stopped activities, the activity most recently started or resumed, a list of created activity
 * names in order, and a key-to-activity registry shared through ViewerApplication.getExtras().
 * When an activity is created, an older single-instance BaseActivityNew under the same key is
 * finished. When one is destroyed, it is removed from the list and the registry, and if the app
 * was stopped and MainActivity is now the last name, MainActivity is relaunched with clear-top.
 * The counters are static, so all handler instances share them.
 */
package com.tordavan.viewer.common.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.tordavan.viewer.framework.view.activity.MainActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class ViewerLifeCycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Incremented on resume and decremented on pause, so it counts resumed activities;
     * isForeground reports whether that count is above zero.
     */
    public static int foregroundCount;
    @Inject
    Prefs prefs;
    public static int resumeCount = 0;
    public static int startCount = 0;
    public static int stopCount = 0;
    /**
     * Weak so the tracked activity can still be garbage collected; it is reassigned on every start
     * and resume.
     */
    public static WeakReference currentActivity = null;
    /**
     * Simple class names in creation order, duplicates included. remove deletes only the first
     * match, so destroying one of [MainActivity, A, A] leaves [MainActivity, A].
     */
    public List activityNames;
    /**
     * Refers to ViewerApplication.getExtras(), so every handler uses the same map.
     */
    public static Map activityMap = null;
    /**
     * Started minus stopped activities; a value above zero means at least one activity is visible.
     */
    public static int visibleCount = 0;
    private static final String TAG = "ViewerLifeCycleHandler";

    public static WeakReference getCurrentActivity() {
        return currentActivity;
    }

    public static boolean isForeground() {
        return foregroundCount > 0;
    }

    public ViewerLifeCycleHandler() {
        // Injection happens in the constructor, so prefs is ready before any callback runs.
        ViewerApplication.getAppComponent().injectViewerLifeCycleHandler(this);
        activityMap = ViewerApplication.getExtras();
        this.activityNames = new ArrayList();
    }

    /**
     * Relaunches MainActivity with FLAG_ACTIVITY_CLEAR_TOP when it is the last tracked activity
     * after the app was stopped.
     */
    public void handleClearTop(Activity activity) {
        // The stop flag defaults to false until ViewerApplication.onStop sets it, and the
        // clear-top switch defaults to true.
        boolean isAppOnStopCalled = this.prefs.getBooleanPref("isAppOnStopCalled", false);
        boolean isClearTopEnabled = this.prefs.getBooleanPref("isMainAckFlagClearTopE", true);
        List list = this.activityNames;
        if (list != null && isAppOnStopCalled && isClearTopEnabled) {
            int size = list.size();
            if (size < 1) {
                return;
            }
            // The last element is the most recently created activity still alive. For example,
            // [MainActivity, A] with A destroyed leaves MainActivity last and triggers the
            // relaunch.
            String lastActivityName = (String) this.activityNames.get(size - 1);
            if (!TextUtils.isEmpty(lastActivityName) && "MainActivity".equalsIgnoreCase(lastActivityName)) {
                LogAnalyticsEvents.trackSanitized("MainAckLaunchWithClearTop");
                // The flag is cleared before the relaunch, so one stop causes at most one
                // relaunch.
                this.prefs.setBooleanPref("isAppOnStopCalled", false);
                Intent intent = new Intent(activity, MainActivity.class);
                intent.addFlags(67108864);
                activity.startActivity(intent);
            }
        }
    }

    public final void logLifecycle(Activity activity, String methodName) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String activityKey;
        if (activity != null) {
            String simpleName = activity.getClass().getSimpleName();
            this.activityNames.add(simpleName);
        }
        // The key comes from getActivityKey for a BaseActivityNew, and from the simple class name
        // otherwise.
        if (activity instanceof BaseActivityNew) {
            activityKey = ((BaseActivityNew) activity).getActivityKey();
        } else {
            activityKey = activity.getClass().getSimpleName();
        }
        // Finish an older single-instance activity registered under the same key.
        for (String key : (Set<String>) activityMap.keySet()) {
            Reference reference = (WeakReference) activityMap.get(key);
            if (reference != null) {
                Activity existingActivity = (Activity) reference.get();
                if (key.equals(activityKey) && existingActivity != null && !existingActivity.isFinishing() && (existingActivity instanceof BaseActivityNew) && ((BaseActivityNew) existingActivity).isSingleInstance()) {
                    existingActivity.finish();
                }
            }
        }
        // The new activity takes the key, replacing any earlier entry under it.
        activityMap.put(activityKey, new WeakReference(activity));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        String activityKey;
        if (activity != null) {
            logLifecycle(activity, "onActivityDestroyed");
            String simpleName = activity.getClass().getSimpleName();
            this.activityNames.remove(simpleName);
            // Runs after the name is removed, so handleClearTop sees the activity below the
            // destroyed one as last.
            handleClearTop(activity);
            logLifecycle(activity, "instanceRemoved");
        }
        // Cleared only when the live reference points to the activity being destroyed.
        Reference current = currentActivity;
        if (current != null && current.get() != null && current.get() == activity) {
            currentActivity.clear();
            currentActivity = null;
        }
        String removedKey = "";
        // The matching key is remembered and removed after the loop, because removing while
        // iterating keySet would throw ConcurrentModificationException.
        for (String key : (Set<String>) activityMap.keySet()) {
            Reference reference = (WeakReference) activityMap.get(key);
            if (reference != null && reference.get() == activity) {
                if (activity instanceof BaseActivityNew) {
                    activityKey = ((BaseActivityNew) activity).getActivityKey();
                } else {
                    activityKey = activity.getClass().getSimpleName();
                }
                removedKey = activityKey;
            }
        }
        activityMap.remove(removedKey);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        foregroundCount--;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Start and resume both overwrite currentActivity, so it holds whichever activity did
        // either last.
        currentActivity = new WeakReference(activity);
        resumeCount++;
        foregroundCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = new WeakReference(activity);
        visibleCount++;
        startCount++;
        LogUtil.logWarning(TAG, "application is being visible: " + (visibleCount > 0));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        visibleCount--;
        stopCount++;
        LogUtil.logWarning(TAG, "application is being visible: " + (visibleCount > 0));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
