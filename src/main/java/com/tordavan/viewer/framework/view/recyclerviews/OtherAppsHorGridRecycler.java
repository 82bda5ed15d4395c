/*
 * Shows a horizontal list of OtherApp icons on top of GridRecyclerWrapper. The constructor injects
 * dependencies, keeps the activity, sets list display mode and registers the press handlers. The
 * overridden hooks build rows from adapter_hor_other_apps and bind each one through FoldersHolder,
 * which loads the icon with Glide. A long press shows the app's name through FunctionUtils, and a
 * click opens the item's store link, tagged as coming from the horizontal list.
 */
package com.tordavan.viewer.framework.view.recyclerviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.constants.AnalyticsConstants;
import com.tordavan.viewer.common.modals.OtherApp;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.common.widget.AppRecycler;
import com.tordavan.viewer.common.widget.GridRecyclerWrapper;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.viewer.eps.R;

import javax.inject.Inject;

public class OtherAppsHorGridRecycler extends GridRecyclerWrapper<OtherApp> {
  public static final String TAG = OtherAppsHorGridRecycler.class.getName();
  @Inject FunctionUtils functionUtils;
  @Inject Context context;
  /**
   * Set in the constructor after injection; the click handler uses the constructor argument itself
   * rather than this field.
   */
  public BaseActivityNew activity;
  public class FoldersHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public FoldersHolder(View itemView) {
      super(itemView);
      this.imageView = itemView.findViewById(R.id.imgOtherApp);
    }

    /**
     * Reads the outer recycler's injected context, so it only works once the constructor's
     * injection call has run.
     */
    public void setData2(OtherApp folder) {
      LogUtil.logInfo(TAG, "setData() start ");
      Glide.with(context).load(folder.getIconUrl())
          .into(imageView);
      LogUtil.logInfo(TAG, "setData() end ");
    }
  }

  @Override public RecyclerView.ViewHolder getGridItemViewHolder(int viewType) {
    // Inflating with no parent drops the layout root's own params, so the next line gives the view
    // wrap-content width and height as RecyclerView params instead.
    View view = LayoutInflater.from(context).inflate(R.layout.adapter_hor_other_apps,
        null, false);
    view.setLayoutParams(new RecyclerView.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT));
    FoldersHolder holder = new FoldersHolder(view);
    return holder;
  }

  /**
   * Returns the wrapper's count unchanged and only adds a log line.
   */
  @Override public int getItemCount() {
    int count = super.getItemCount();
    LogUtil.logInfo(TAG, "count: "+count);
    return count;
  }

  @Override
  public AppRecycler.ListOrientation getListOrientation() {
    return AppRecycler.ListOrientation.HORIZONTAL;
  }

  /**
   * The cast is unchecked, so every holder passed in must come from getGridItemViewHolder.
   */
  @Override public void bindGridViewHolder(RecyclerView.ViewHolder holder, int position,
      OtherApp item) {
    LogUtil.logInfo(TAG, "bindGridViewHolder() start ");

    ((FoldersHolder) holder).setData2(item);

    LogUtil.logInfo(TAG, "bindGridViewHolder() end ");
  }

  /**
   * Injection comes first so that context and functionUtils are set before setAdapter and the
   * handlers, which rely on them when rows are built or pressed.
   */
  public OtherAppsHorGridRecycler(final BaseActivityNew activityNew) {
    super(ViewerApplication.getInstance());
    ViewerApplication.getAppComponent().injectOtherAppsHorGridRecycler(this);
    this.activity = activityNew;
    setAdapter(AppRecycler.DisplayMode.LIST);

    setIRecyclerLongPress(new AppRecycler.IRecyclerLongPress<OtherApp>() {
      @Override public boolean onItemLongPressed(int position, final OtherApp o, View view) {
        functionUtils.showToastText(o.getAppName());

        return true;

      }
    });
    setIRecyclerItemClicked(new AppRecycler.IRecyclerItemClicked<OtherApp>() {
      @Override public void onItemClicked(int position, final OtherApp data, View view) {
        functionUtils.openUrl(activityNew, data.getPlayStoreLink(),
            AnalyticsConstants.OtherAppClickedFrom.HOR_REC);
      }
    });
  }
}
