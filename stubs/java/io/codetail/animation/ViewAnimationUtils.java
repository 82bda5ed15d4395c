package io.codetail.animation;

import android.view.View;

/**
 * Stand-in for io.codetail's ViewAnimationUtils (not served): a circular reveal built on the
 * platform's android.view.ViewAnimationUtils.
 */
public class ViewAnimationUtils {
    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        // Needs the platform call's conditions, API 21 and an attached view; the library also
        // revealed views on older Android.
        return new SupportAnimator(android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius));
    }
}
