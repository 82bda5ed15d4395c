/*
 * Checks that a remote configuration flag changes where StorageChangesUtil sends a free user who
 * opens a file with no network. A local HttpServer answers remote_config.json with the flag set,
 * and the test waits until RemoteConfigUtil reports it. It then makes the device offline and opens
 * an empty eps file, and the started intent must target ShowPagesOfflineActivity.
 */
package com.tordavan.viewer.common.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.framework.view.activity.MainActivity;
import com.tordavan.viewer.framework.view.activity.ShowPagesOfflineActivity;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigUtilTest {

    /** A remote setting switched on turns a free user's offline open to the thumbnail preview. */
    @Test
    public void remoteFlagOpensOfflinePreviewForFreeUser() throws Exception {
        // Port 0 lets the system choose a free port, read back later through getAddress.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/remote_config.json", ex -> {
            byte[] body = "{\"isFeatureUseOfflineActivityEnabled\": true}".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        // Set before MainActivity is built, so the address is in place when startup runs.
        System.setProperty("standin.server", "http://127.0.0.1:" + http.getAddress().getPort());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Up to 50 rounds of 20 ms sleep plus 100 ms of main-looper time, ending early once the
        // served flag is seen.
        for (int i = 0; i < 50 && !RemoteConfigUtil.getRemoteBoolean("isFeatureUseOfflineActivityEnabled"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        ViewerApplication.getInstance().getPrefs().setBooleanPref("issueOnAwsServer", true);
        // A null active network makes the device look offline to anything asking
        // ConnectivityManager.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        File eps = new File(main.getFilesDir(), "b.eps");
        eps.createNewFile();
        // Cleared so the intent read below can only come from openFile.
        shadowOf(main).clearNextStartedActivities();
        new StorageChangesUtil().openFile(main, eps);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowPagesOfflineActivity.class.getName(), next.getComponent().getClassName());
    }
}
