/*
 * Small helpers that animate a view with ViewPropertyAnimator. fadeIn makes a view visible at the
 * end of a 200 ms run. scaleIn grows a view from zero to full size with overshoot and reports the
 * end through IAnimationListener.
 */
package com.tordavan.viewer.common.utils;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public class AppAnimation {

    public static void fadeIn(final View view) {
        view.setAlpha(1f);
        // view.animate() returns the view's shared animator, so the listener set here replaces any
        // left by an earlier animate() call on the same view.
        view.animate().setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).alpha(1f)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view becomes VISIBLE only when the animation ends, not when it
                        // starts.
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
    }


    public static void scaleIn(final View view, long animationDuration, final IAnimationListener animationListener) {
        // Both scales start at 0, so the view collapses at once before growing, even if it was
        // already shown at full size.
        view.setScaleX(0);
        view.setScaleY(0);
        // No start() call is needed because ViewPropertyAnimator starts on the next frame;
        // OvershootInterpolator carries the scale briefly past 1 before it settles at 1.
        view.animate().scaleX(1).scaleY(1).setDuration(animationDuration).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The listener may be null, in which case the end goes unreported.
                if (animationListener != null) {
                    animationListener.onFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).setInterpolator(new OvershootInterpolator());
    }

    /**
     * Single callback that scaleIn invokes when its animation ends.
     */
    public interface IAnimationListener {
        void onFinish();
    }
}
