/*
 * Hands a bitmap to AndroidX PrintHelper as a print job titled with the given name, scaled to fit
 * the page.
 */
package com.tordavan.viewer.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.print.PrintHelper;

public class PrintUtils {
    public static void print(Context context, Bitmap bitmap, String name) {
        PrintHelper printHelper = new PrintHelper(context);
        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        printHelper.printBitmap(name, bitmap);
    }
}
