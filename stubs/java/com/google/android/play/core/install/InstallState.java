package com.google.android.play.core.install;

/**
 * Stand-in for Play Core's InstallState (Play Core is not served).
 */
public abstract class InstallState {
    public abstract int installStatus();

    public abstract int installErrorCode();
}
