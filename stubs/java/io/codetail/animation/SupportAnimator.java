package io.codetail.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.Interpolator;

/**
 * Stand-in for io.codetail's SupportAnimator (not served), keeping the callers' obfuscated names:
 * it wraps a platform Animator.
 */
public class SupportAnimator {
    private final Animator animator;

    public SupportAnimator(Animator animator) {
        this.animator = animator;
    }

    /** [setDuration] */
    public void b(int duration) {
        animator.setDuration(duration);
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    /** [addListener] */
    public void a(final AnimatorListener listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.a();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.b();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.c();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.d();
            }
        });
    }

    /** [start] */
    public void d() {
        animator.start();
    }

    public interface AnimatorListener {
        /** [onAnimationStart] */
        void a();

        /** [onAnimationEnd] */
        void b();

        /** [onAnimationCancel] */
        void c();

        /** [onAnimationRepeat] */
        void d();
    }
}
