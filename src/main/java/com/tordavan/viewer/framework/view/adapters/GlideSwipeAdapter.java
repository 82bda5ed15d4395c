/*
 * Pager adapter that shows one zoomable image for each file in the list. For each page,
 * instantiateItem inflates a layout, adds a TouchImageView with up to 5x zoom into its
 * LinearLayout, starts an asynchronous Glide bitmap load from the file, and returns the inflated
 * root as the page key. destroyItem later removes that same root. The layout's root must be a
 * LinearLayout, because isViewFromObject and destroyItem cast the page key to that type.
 */
package com.tordavan.viewer.framework.view.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.framework.helper.views.TouchImageView;
import com.viewer.eps.R;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class GlideSwipeAdapter extends PagerAdapter {
  public List items;
  public LayoutInflater inflater;
  @Inject
  Resources resources;
  @Inject
  Context context;

  public GlideSwipeAdapter(List<File> items) {
    // Fills the @Inject fields, and this must come before the inflater lookup below, which reads
    // the injected context.
    ViewerApplication.getAppComponent().injectGlideSwipeAdapter(this);
    this.items = items;
    inflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public int getCount() {
    // The list is kept by reference, not copied, so the page count follows its current size.
    return items.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // The page key is the root view returned by instantiateItem, so an identity comparison is
    // enough to match a page to its view.
    return view == ((LinearLayout) object);
  }

  @Override
  public Object instantiateItem(ViewGroup container, final int position) {
    View mainView = inflater.inflate(R.layout.adapter_glide_swipe, container, false);

    LinearLayout linearLayout = (LinearLayout) mainView.findViewById(R.id.idLinear);

    final TouchImageView imageView = new TouchImageView(mainView.getContext());
    imageView.setMaxZoom(5f);
    imageView.setBackgroundColor(resources.getColor(R.color.white));
    linearLayout.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // The decode is requested at the display's width and height, as the view is not yet measured.
    loadImage((File) items.get(position), imageView);

    // The page is attached to the pager container here, because PagerAdapter expects
    // instantiateItem to add the view itself.
    container.addView(mainView);

    return mainView;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((LinearLayout) object);
  }

  /**
   * Loads image from file to an imageview
   * @param file file to be loaded
   * @param imageView ImageView for the image to be placed on
   */
  public final void loadImage(File file, final TouchImageView imageView){
    // Requests a Bitmap decode of the file sized to the display's width and height in pixels, and
    // delivers the result to a custom target instead of binding it to an ImageView directly.
    Glide.with(context)
            .asBitmap()
            .load(file)
            .apply(new RequestOptions().override(resources.getDisplayMetrics().widthPixels,
                    resources.getDisplayMetrics().heightPixels))
            .into(new CustomTarget<Bitmap>() {
              @Override
              public void onLoadCleared(Drawable placeholder) {

              }

              @Override
              public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // Glide calls this on the main thread once decoding finishes, so the bitmap can be
                // set on the view directly.
                imageView.setImageBitmap(bitmap);
              }

              @Override
              public void onLoadFailed(Drawable errorDrawable) {
                // A failed load falls back to the default handling, and the view is left with no
                // image.
                super.onLoadFailed(errorDrawable);
              }
            });
  }
}
