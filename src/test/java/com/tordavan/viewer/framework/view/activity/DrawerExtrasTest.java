/*
 * Exercises two drawer items of MainActivity by calling onNavigationItemSelected directly with
 * their menu items. The rate item must start an intent with the market link for this package. The
 * apps item must show a dialog whose texts include two named apps. A recursive walk over the
 * dialog's view tree gathers the text of each TextView for that check.
 */
package com.tordavan.viewer.framework.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.viewer.eps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DrawerExtrasTest {

    /** The drawer's rate item opens the store page, "More apps" lists the other apps. */
    @Test
    public void rateAndMoreApps() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Startup may post work and start activities of its own, so two seconds of looper time are
        // run and the started list is cleared; the next started intent is then the rate item's.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        shadowOf(main).clearNextStartedActivities();

        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.action_rate));
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.viewer.eps", rate.getDataString());

        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.action_apps));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("PDF Reader") && texts.contains("Image Converter"));
    }

    /**
     * Depth-first walk: a TextView adds its text and stops there, a ViewGroup recurses into each
     * child in order, and any other view adds nothing.
     */
    private static void collect(android.view.View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
