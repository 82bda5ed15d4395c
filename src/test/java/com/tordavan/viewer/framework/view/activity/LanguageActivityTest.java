/*
 * Runs a language change opened from the drawer through to a fresh start. Korean is picked and
 * confirmed, and the restart dialog's button is pressed. The restart intent must go to the splash
 * screen with FLAG_ACTIVITY_CLEAR_TASK, and "ko" must be the stored locale. The process exit made
 * by the restart is caught by a temporary SecurityManager. The default locale and resource
 * qualifiers are then reset to US English, as a new process would have them. MainActivity must
 * still come up in Korean, taken from the saved preference.
 */
package com.tordavan.viewer.framework.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.viewer.eps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    /**
     * From the drawer, picking Korean and confirming restarts the app at the splash screen,
     * and the next screens come up in Korean (the main screen's Help tab).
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
            // checkExit throws, so a System.exit call made by the restart ends in the catch below
            // instead of stopping the JVM.
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // The empty checkPermission lets every other check pass, including the one made when
            // the manager is removed in finally.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            ArrayList<View> restart = new ArrayList<>();
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(restart,
                    language.getString(R.string.restart), View.FIND_VIEWS_WITH_TEXT);
            // The button, after the message that also names the restart.
            restart.get(restart.size() - 1).performClick();
            // The exit may come from the click itself or from posted work run by this idle; either
            // way it lands in the catch.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        Intent next = shadowOf(language).getNextStartedActivity();
        assertEquals(ViewerSplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("ko", ViewerApplication.getInstance().getPrefs().getLocale());
        ViewerApplication.getInstance().getPrefs().setBooleanPref("isLangAckShownOnStart", true);
        // A new process starts in the device language.
        Locale.setDefault(Locale.US);
        RuntimeEnvironment.setQualifiers("en-rUS");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the default locale and the qualifiers now say en-US, so a Korean configuration can
        // only come from the locale preference saved above.
        assertEquals("ko", main.getResources().getConfiguration().locale.getLanguage());
        ArrayList<View> helpTab = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(helpTab, "도움말", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(helpTab.isEmpty());
    }
}
