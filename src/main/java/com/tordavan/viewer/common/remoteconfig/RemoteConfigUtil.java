/*
 * Lazily creates one process-wide FirebaseRemoteConfig, loads its defaults from an XML resource,
 * and applies a fetch interval read from remote config itself. Static getters log and return
 * boolean, long and string values, each going through getFirebaseRemoteConfig so the instance
 * exists before any read. Constructing the class fills its injected fields from the application
 * component and then forces that setup. fetchNewConfig then fetches and activates new values and
 * reports to analytics whether anything changed.
 */
package com.tordavan.viewer.common.remoteconfig;

import android.app.Activity;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.viewer.eps.R;

import javax.inject.Inject;

public class RemoteConfigUtil {
    /**
     * Shared by every caller of the static getters; assigned once, inside the synchronized
     * getFirebaseRemoteConfig.
     */
    public static FirebaseRemoteConfig firebaseRemoteConfig;

    @Inject
    Prefs prefs;
    @Inject
    RemoteConfig remoteConfig;

    public RemoteConfigUtil() {
        LogUtil.logDisabled("RemoteConfigTesting", "1. RemoteConfigUtil()");
        // Fills the two injected fields from the application's component before the instance is
        // used.
        ViewerApplication.getAppComponent().injectRemoteConfigUtil(this);
        getFirebaseRemoteConfig();
    }


    public static boolean getRemoteBoolean(String keyName) {
        boolean value = getFirebaseRemoteConfig().getBoolean(keyName);
        LogUtil.logError("remoteConfig", "keyName:" + keyName + " value:" + value);
        return value;
    }



    public static synchronized FirebaseRemoteConfig getFirebaseRemoteConfig() {
        // Synchronized on the class, so concurrent first calls create and configure the instance
        // only once.
        if (firebaseRemoteConfig == null) {

            LogUtil.logDisabled("RemoteConfigTesting", "2. mFirebaseRemoteConfig is null");

            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // Defaults are applied asynchronously. The listeners only log the outcome, so a
            // failure does not stop the instance from being returned.
            firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            LogUtil.logError("RemoteConfigTesting", "onSuccess");
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            LogUtil.logError("RemoteConfigTesting", "onFailure");
                            if (e != null) {
                                LogUtil.logError("RemoteConfigTesting", "onFailure" + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    });
            // Runs after the field is assigned, so the nested getFirebaseRemoteConfig call inside
            // getRemoteLong returns this instance instead of creating another. The class lock is
            // reentrant, so that nested call does not block.
            applyFetchSettings();

        }
        return firebaseRemoteConfig;
    }

    public static long getRemoteLong(String keyName) {
        long value = getFirebaseRemoteConfig().getLong(keyName);
        LogUtil.logError("remoteConfig", "keyName:" + keyName + " value:" + value);
        return value;
    }

    public static String getRemoteString(String keyName) {
        String value = getFirebaseRemoteConfig().getString(keyName);
        LogUtil.logError("remoteConfig", "keyName:" + keyName + "value:" + value);

        return value;


    }

    // refresh interval is configured remotely in hours and applied in seconds
    public static void applyFetchSettings() {
        long refreshHours = getRemoteLong("refreshHoursRemoteConfig");
        // A value of 12 gives 12 * 60 * 60 = 43200 seconds; 0 gives 0.
        long cacheExpiration = refreshHours * 60 * 60;


        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .d(cacheExpiration)
                .build();


        getFirebaseRemoteConfig().w(configSettings);
    }

    public void fetchNewConfig(final Activity context) {
        LogUtil.logDisabled("RemoteConfigTesting", "4. setup  fetchNewConfigFromServer():");
        getFirebaseRemoteConfig().fetchAndActivate()
                .addOnCompleteListener(context, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {

                        LogUtil.logDisabled("RemoteConfigTesting", "5.fetchAndActivate():");
                        if (task.isSuccessful()) {

                            // True when newly fetched values were activated, false when the active
                            // values were already current; both outcomes are logged as analytics
                            // events.
                            boolean isUpdated = task.getResult();
                            if (isUpdated) {
                                LogAnalyticsEvents.logRemoteConfig("Updated");
                            }else {
                                LogAnalyticsEvents.logRemoteConfig("NotUpdated");
                            }
                            LogUtil.logDisabled("RemoteConfigTesting", "6. isUpdated:" + isUpdated);
                        } else {
                            FabricUtil.logBreadcrumb("RemoteConfigUtil : fetchNewConfigFromServer : task unsuccessful");

                        }
                    }
                });
    }


}
