package com.tordavan.viewer.framework.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.viewer.eps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    /**
     * J15: from the drawer, picking Korean and confirming restarts the app at the splash screen,
     * and the next screens come up in Korean.
     */
    @Test
    public void changeLanguageRestartsInIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanguageActivity.class)
                .putExtra("IS_FROM_NAV_MENU", true);
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        language.findViewById(R.id.idViewLangKorean).performClick();
        language.findViewById(R.id.btnGetStarted).performClick();
        // The restart ends the process; the test keeps its own process alive.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        Intent restart = shadowOf(language).getNextStartedActivity();
        assertEquals(ViewerSplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("ko", ViewerApplication.getInstance().getPrefs().getLocale());
        ViewerApplication.getInstance().getPrefs().setBooleanPref("isLangAckShownOnStart", true);
        // A new process starts in the device language.
        Locale.setDefault(Locale.US);
        RuntimeEnvironment.setQualifiers("en-rUS");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("ko", main.getResources().getConfiguration().locale.getLanguage());
    }
}
