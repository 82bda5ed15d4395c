/*
 * A plain Toast subclass that adds nothing to the parent constructor.
 */
package com.tordavan.viewer.common.utils.Toast;

import android.content.Context;
import android.widget.Toast;

public class CustomToast extends Toast {

    public CustomToast(Context context) {
        super(context);
    }
}
