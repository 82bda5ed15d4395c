package com.tordavan.viewer.framework.view.adapters;

import android.widget.TextView;

//holds the reference of the currently inflated row
// to avoid unnecessary calls to findViewById to reference the element in the xml layout
class PropertiesAdapter$ViewHolder {
    /**
     * Set once when the row is inflated and reused on every later bind.
     */
    public TextView textView;

    public PropertiesAdapter$ViewHolder() {}
}
