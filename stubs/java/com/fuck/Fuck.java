package com.fuck;

import android.content.Context;

/**
 * Stand-in for outside code that can't be had (a marker the splash screen calls). It does nothing.
 */
public class Fuck {
    public static void ModInfo(Context context) {
    }
}
