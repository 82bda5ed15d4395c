package com.tordavan.viewer.framework.view.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.cache.CacheManager;
import com.tordavan.viewer.common.request.ImageRequest;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.framework.helper.views.TouchImageView;
import com.viewer.eps.R;

import java.io.File;

import javax.inject.Inject;

/**
 * One page of ShowEpsActivity's pager. With an id it loads the page image from the viewer service
 * and records it in the bitmap cache; without one, file is the cached render and is shown as it is.
 */
public class ShowEpsViewPagerFragment extends Fragment {

    public static final String TAG = "ShowEpsViewPagerFragment";

    /**
     * The page shown last, read by Save as PNG, print and the export screens.
     */
    public static Bitmap lastBitmap;

    @Inject
    FunctionUtils functionUtils;

    File file;
    String id;
    int position;
    IFragmentInteraction fragmentInteraction;
    boolean isThroughDeepLink;
    boolean isFileStoredInMobile = true;
    Bitmap bitmap;
    TouchImageView imageView;

    public interface IFragmentInteraction {
        void onPrimaryAction(View view);

        void onSecondaryAction(View view);

        void onPageRendered();

        void onShowMessage(String message);
    }

    public static ShowEpsViewPagerFragment newInstance(File file, String id, int position, IFragmentInteraction fragmentInteraction) {
        ShowEpsViewPagerFragment fragment = new ShowEpsViewPagerFragment();
        fragment.file = file;
        fragment.id = id;
        fragment.position = position;
        fragment.fragmentInteraction = fragmentInteraction;
        return fragment;
    }

    public void setDeepLinkState(boolean isThroughDeepLink, boolean isFileStoredInMobile) {
        this.isThroughDeepLink = isThroughDeepLink;
        this.isFileStoredInMobile = isFileStoredInMobile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated by the system, the page has no file; the activity builds its pages again.
        if (file == null) {
            requireFragmentManager().beginTransaction().remove(this).commit();
            return null;
        }
        ViewerApplication.getAppComponent().injectShowEpsViewPagerFragment(this);
        imageView = new TouchImageView(inflater.getContext());
        imageView.setMaxZoom(5f);
        imageView.setBackgroundColor(Color.WHITE);
        imageView.setOnClickListener(v -> fragmentInteraction.onPrimaryAction(v));
        if (bitmap != null) {
            showPage(bitmap);
        } else if (id == null) {
            showPage(BitmapFactory.decodeFile(file.getAbsolutePath()));
        } else {
            ImageRequest request = new ImageRequest(id, position, getResources().getDisplayMetrics().widthPixels,
                    this::onPageLoaded,
                    error -> fragmentInteraction.onShowMessage(getString(R.string.error_try_again)));
            ViewerApplication.getInstance().addToRequestQueue(request, TAG);
        }
        return imageView;
    }

    public final void onPageLoaded(Bitmap page) {
        showPage(page);
        // The cache key is the one ShowEpsActivity looks up first, so the next open skips the upload.
        String key = file.getAbsolutePath();
        String deepLinkUri = requireActivity().getIntent().getStringExtra("deep_linked_content_uri");
        if (isThroughDeepLink && !isFileStoredInMobile && deepLinkUri != null) {
            key = deepLinkUri;
        }
        functionUtils.saveBitmapInCache(page, key);
    }

    public final void showPage(Bitmap page) {
        if (page == null) {
            fragmentInteraction.onShowMessage(getString(R.string.couldnt_open_file));
            return;
        }
        bitmap = page;
        lastBitmap = page;
        imageView.setImageBitmap(page);
        fragmentInteraction.onPageRendered();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The deep-linked file is now kept under a new name, so its render is recorded for that path too.
     */
    public void onFileRenamed(File renamedFile) {
        functionUtils.saveBitmapInCacheDirectory(bitmap, renamedFile);
    }

    /**
     * The deep-linked file is discarded, and so is the render recorded for its uri.
     */
    public void onDiscardUri(Uri uri) {
        String cachedPath = CacheManager.getInstance().getRecentCache().getString(uri.toString());
        new File(cachedPath).delete();
        CacheManager.getInstance().getRecentCache().removeValue(uri.toString());
    }
}
