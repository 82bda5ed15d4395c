package com.google.android.play.core.install.model;

/**
 * Stand-in for Play Core's InstallStatus constants (Play Core is not served).
 */
public interface InstallStatus {
    int UNKNOWN = 0;
    int DOWNLOADING = 2;
    int INSTALLED = 4;
    int FAILED = 5;
    int DOWNLOADED = 11;
}
