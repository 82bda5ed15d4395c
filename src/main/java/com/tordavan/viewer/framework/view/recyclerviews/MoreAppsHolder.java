/*
 * Holds the icon and name views of one app row and fills them from an OtherApp, showing the name
 * as text and loading the icon from its URL with Glide.
 */
package com.tordavan.viewer.framework.view.recyclerviews;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.modals.OtherApp;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.viewer.eps.R;

public class MoreAppsHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView nameView;

    public MoreAppsHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.img_app_icon);
        nameView = itemView.findViewById(R.id.txt_app_name);
    }

    public void setData(OtherApp otherAppData) {

        // Null data or an empty name is logged as an exception and the row is left untouched, so a
        // recycled holder keeps whatever it showed before.
        if (otherAppData == null || TextUtils.isEmpty(otherAppData.getAppName())) {
            FabricUtil.logException(new Exception("Main activity: setData :either data, appname , palystore link is null"));
            return;
        }
        nameView.setText(otherAppData.getAppName());

        // Glide is bound to the application instance, so the load is not tied to any activity
        // lifecycle.
        Glide.with(ViewerApplication.getInstance()).load(otherAppData.getIconUrl())
                .into(iconView);

    }
}
