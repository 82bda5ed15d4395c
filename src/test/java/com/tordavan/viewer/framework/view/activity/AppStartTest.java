/*
 * Drives a cold start through the screens. The splash's started intent leads to LanguageActivity,
 * and its Get Started button leads to MainActivity. A second splash launch then goes straight to
 * MainActivity. The preference isLangAckShownOnStart links the two launches: the test checks it is
 * true once MainActivity is up, before launching again.
 */
package com.tordavan.viewer.framework.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.viewer.eps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Splash, then the language screen on a first run, then the main screen with its tabs;
     * the next launch goes past the language screen.
     */
    @Test
    public void launchGoesThroughLanguageScreenToMain() {
        Intent next = launchSplash();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, next).setup().get();
        language.findViewById(R.id.btnGetStarted).performClick();
        next = shadowOf(language).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The main screen has three tabs, and the pager opens on the middle one, at index 1.
        assertEquals(3, main.tabLayout.getTabCount());
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(main.mPrefs.getBooleanPref("isLangAckShownOnStart", false));
        assertEquals(MainActivity.class.getName(), launchSplash().getComponent().getClassName());
    }

    static Intent launchSplash() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ViewerSplashActivity splash = Robolectric.buildActivity(ViewerSplashActivity.class, launcher).setup().get();
        // The splash's next intent is read only after ten seconds of main-looper time have run, so
        // any delayed hand-off it posted has fired.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }
}
