/*
 * Each page shows its bitmap in a zoomable view and, while that view exists, listens on a shared
 * subject for (position, bitmap) pairs, taking only its own position's bitmap.
 */
package com.tordavan.viewer.framework.view.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.framework.helper.views.TouchImageView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * One page of FileContentViewFragment's pager. Without a bitmap it waits for its page to come
 * through FunctionUtils.emitPair.
 */
public class ShowPagesViewPagerFragmentNew extends Fragment {

    @Inject
    FunctionUtils functionUtils;

    int position;
    Bitmap bitmap;
    IViewClick viewClick;
    /**
     * Created in onCreateView and disposed in onDestroyView, so each view has its own
     * subscription.
     */
    Disposable pageDisposable;

    public interface IViewClick {
        void onPrimaryClick(View v);

        void onSecondaryClick(View v);
    }

    public static ShowPagesViewPagerFragmentNew newInstance(int position, Bitmap bitmap, IViewClick viewClick) {
        ShowPagesViewPagerFragmentNew fragment = new ShowPagesViewPagerFragmentNew();
        fragment.position = position;
        fragment.bitmap = bitmap;
        fragment.viewClick = viewClick;
        // The position also goes into the arguments, which survive system recreation, unlike the
        // bitmap and viewClick fields.
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewerApplication.getAppComponent().injectShowPagesViewPagerFragmentNew(this);
        if (getArguments() != null) {
            // A missing key keeps the current field value.
            position = getArguments().getInt("position", position);
        }
        TouchImageView imageView = new TouchImageView(inflater.getContext());
        imageView.setMaxZoom(5f);
        imageView.setBackgroundColor(Color.WHITE);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        imageView.setOnClickListener(v -> {
            // viewClick is set only by newInstance, so it is null after recreation and clicks then
            // do nothing.
            if (viewClick != null) {
                viewClick.onPrimaryClick(v);
            }
        });
        pageDisposable = functionUtils.getPublishSubject().subscribe(o -> {
            Pair pair = (Pair) o;
            // equals on the boxed position matches only an Integer of the same value; a pair
            // carrying a null bitmap is ignored.
            if (pair.first.equals(position) && pair.second != null) {
                bitmap = (Bitmap) pair.second;
                imageView.setImageBitmap(bitmap);
            }
        });
        return imageView;
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a later emission from setting a bitmap on a view that is gone.
        pageDisposable.dispose();
        super.onDestroyView();
    }
}
