package androidx.core.view;

import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Helper class for accessing features in {@link VelocityTracker} in a backwards compatible fashion.
 */
public final class VelocityTrackerCompat {

    /**
     * Maps each tracker to its fallback; weak keys let an entry go once its tracker is collected,
     * and the synchronized wrapper guards access from several threads.
     */
    public static Map a = Collections.synchronizedMap(new WeakHashMap());

    /**
     * Adds a user's movement to the tracker. Below API 34, rotary encoder events are also
     * passed to a fallback tracker kept per {@link VelocityTracker}.
     *
     * @param event The MotionEvent you received and would like to track.
     */
    public static void a(VelocityTracker velocityTracker, MotionEvent event) {
        velocityTracker.addMovement(event);

        // From API 34 the platform tracker handles every axis itself, so no fallback state is
        // kept.
        if (Build.VERSION.SDK_INT >= 34) {
            return;
        }

        if (event.getSource() == InputDevice.SOURCE_ROTARY_ENCODER) {
            // The check and the put are separate map calls, so two threads adding for the same
            // tracker at once can both create a fallback.
            if (!a.containsKey(velocityTracker)) {
                a.put(velocityTracker, new VelocityTrackerFallback());
            }

            ((VelocityTrackerFallback) a.get(velocityTracker)).a(event);
        }
    }

    /**
     * Computes the current velocity with a maximum velocity of Float.MAX_VALUE.
     *
     * @param velocityTracker The VelocityTracker to be used to compute the velocity.
     * @param units The units you would like the velocity in.  A value of 1
     * provides pixels per millisecond, 1000 provides pixels per second, etc.
     */
    public static void b(VelocityTracker velocityTracker, int units) {
        c(velocityTracker, units, Float.MAX_VALUE);
    }

    /**
     * Computes the current velocity, capped at the given maximum, on the tracker and on its
     * fallback tracker if one exists.
     *
     * @param velocityTracker The VelocityTracker to be used to compute the velocity.
     * @param units The units you would like the velocity in.  A value of 1
     * provides pixels per millisecond, 1000 provides pixels per second, etc.
     * @param maxSpeed The maximum velocity that can be computed, in the same unit as units.
     */
    public static void c(
             VelocityTracker velocityTracker, int units, float maxSpeed) {

        // The platform tracker and the fallback must use the same units and cap, or X/Y and rotary
        // velocities disagree in scale.
        velocityTracker.computeCurrentVelocity(units, maxSpeed);

        VelocityTrackerFallback velocityTrackerFallback = e(velocityTracker);

        if (velocityTrackerFallback != null) {
            velocityTrackerFallback.c(units, maxSpeed);
        }
    }

    /**
     * Returns the velocity on the given axis.
     *
     * @param velocityTracker The VelocityTracker to be used to compute the velocity.
     * @param axis The axis of the velocity requested.
     *
     * @return The velocity value requested, or 0 if it is not available.
     */
    public static float d(VelocityTracker velocityTracker, int axis) {
        if (Build.VERSION.SDK_INT >= 34) {
            return Api34Impl.a(velocityTracker, axis);
        }

        // X and Y always come from the platform tracker; only other axes go to the fallback.
        if (axis == MotionEvent.AXIS_X) {
            return velocityTracker.getXVelocity();
        } else if (axis == MotionEvent.AXIS_Y) {
            return velocityTracker.getYVelocity();
        }

        VelocityTrackerFallback velocityTrackerFallback = e(velocityTracker);
        if (velocityTrackerFallback != null) {
            return velocityTrackerFallback.d(axis);
        }

        // Returns 0 when the axis is neither X nor Y and no rotary event was ever added for this
        // tracker.
        return 0;
    }

    /**
     * Returns null when no rotary encoder event has been recorded for this tracker.
     */
    public static VelocityTrackerFallback e(VelocityTracker tracker) {
        return (VelocityTrackerFallback) a.get(tracker);
    }

    private VelocityTrackerCompat() { }

    /**
     * Holds calls to methods that exist only from API 34 and must only be reached after an SDK
     * check.
     */
    public static class Api34Impl {
	private Api34Impl() { }

        public static float a(VelocityTracker velocityTracker, int axis) {
            return velocityTracker.getAxisVelocity(axis);
        }

        public static float b(
                VelocityTracker velocityTracker, int axis, int deviceId) {
            return velocityTracker.getAxisVelocity(axis, deviceId);
        }

        public static boolean c(VelocityTracker velocityTracker, int axis) {
            return velocityTracker.isAxisSupported(axis);
        }
    }

}
