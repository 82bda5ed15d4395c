package com.tordavan.viewer.common.utils;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.modals.Promo;
import com.tordavan.viewer.common.prefs.Prefs;
import com.google.firebase.storage.FirebaseStorage;

import java.nio.charset.StandardCharsets;

import javax.inject.Inject;

/**
 * Keeps the app's setup files (adUnitNew.json, otherapp.json) from the Firebase Storage setup
 * folder in prefs. A file is downloaded only when the server version stored from the realtime
 * database is newer than the version last downloaded.
 */
public class FirebaseUtil {

    public static final String TAG = FirebaseUtil.class.getSimpleName();

    @Inject
    RemoteConfig remoteConfig;
    @Inject
    Prefs prefs;
    @Inject
    Promo promo;
    @Inject
    FunctionUtils functionUtils;

    /**
     * Fields are filled here, so the app component must exist before this is constructed.
     */
    public FirebaseUtil() {
        ViewerApplication.getAppComponent().injectFirebaseUtil(this);
    }

    public void fetchJsonFromServer(final String fileName) {
        // For example, with server version 3 and version 2 downloaded, the file is fetched; with
        // both at 3 it is skipped.
        final int serverVersion = prefs.getServerVersion(fileName);
        if (serverVersion <= prefs.getAppVersion(fileName)) {
            LogUtil.logInfo(TAG, fileName + " is up to date");
            return;
        }
        FirebaseStorage.getInstance().getReference()
                .child(remoteConfig.getFirebaseAppSetupFolderName()).child(fileName)
                .getBytes(1024 * 1024)
                .addOnSuccessListener(bytes -> {
                    prefs.setFileJson(fileName, new String(bytes, StandardCharsets.UTF_8));
                    // The version is recorded only on success, so a failed download is retried on
                    // the next call.
                    prefs.setAppVersion(fileName, serverVersion);
                    // The cached models are rebuilt from the new json on their next use.
                    if ("otherapp.json".equals(fileName)) {
                        promo.initOtherAppsList();
                    } else {
                        // Every file other than otherapp.json clears the ad unit cache.
                        functionUtils.clearAdUnitCache();
                    }
                })
                .addOnFailureListener(FabricUtil::logException);
    }
}
