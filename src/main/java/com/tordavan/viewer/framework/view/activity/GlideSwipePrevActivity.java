/*
 * Shows a list of image files in a swipeable ViewPager, starting at the index passed in the launch
 * extras. Each page change renames the toolbar after the selected file. A tap-to-dismiss overlay
 * appears only on the first launch, tracked by a counter in preferences. The back key closes that
 * overlay before it leaves the screen.
 */
package com.tordavan.viewer.framework.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.framework.view.adapters.GlideSwipeAdapter;
import com.viewer.eps.R;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class GlideSwipePrevActivity extends BaseActivityNew {


    public GlideSwipeAdapter adapter;
    public int pageCount = 1;
    public TextView pageNumberText;
    public ViewPager viewPager;
    /**
     * Raw list of File objects read from the extras; entries are cast to File whenever they are
     * read.
     */
    public List fileList;
    public RelativeLayout overlayLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_glide_swipe;
    }

    public final void setupOverlay() {
        overlayLayout = findViewById(R.id.rel_overlay);
        // The counter starts at 0, so the first call stores 1 and shows the overlay, and every
        // later call sees 1 and hides it.
        int i = mPrefs.getIntPref("countInstGlidePrevAck", 0);
        if (i < 1) {
            Prefs prefs = mPrefs;
            prefs.setIntPref("countInstGlidePrevAck", i+1);
            overlayLayout.setVisibility(View.VISIBLE);
        } else
            overlayLayout.setVisibility(View.GONE);

        // Any tap on the overlay hides it.
        overlayLayout.setOnClickListener(view -> overlayLayout.setVisibility(View.GONE));
    }

    @Override
    public void initViews(View v) {
        isShowIntAdOnThisActOpen = mPrefs.getBooleanPref("showIntGlideSwipeAck", true);
        int position = 0;
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            fileList = (List) bundle.getSerializable("listFileObj");
            position = bundle.getInt("index", 0);
        }
        // Precondition: the extras must hold listFileObj with an index inside it, because the list
        // is read at that position straight away.
        initToolBar(((File) fileList.get(position)).getName());
        pageCount = fileList.size();
        viewPager = findViewById(R.id.imageViewPager);
        adapter = new GlideSwipeAdapter(fileList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);

        pageNumberText = findViewById(R.id.txtPageNumber);
        // Page text is 1-based, so index 0 of 5 files reads 1 / 5; it is filled once here and kept
        // hidden.
        pageNumberText.setText(String.format(Locale.getDefault(), "%d / %d", position + 1, pageCount));
        pageNumberText.setVisibility(View.GONE);

        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Not needed
            }

            @Override
            public void onPageSelected(int position) {
                // Position here is the newly selected page index, which shadows the start position
                // above.
                String fileName = ((File) fileList.get(position)).getName();
                updateToolBarTitle(fileName);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Not needed
            }
        };
        viewPager.addOnPageChangeListener(listener);

        setupOverlay();
    }

    @Override
    public void onBackPressed() {
        if (overlayLayout != null && overlayLayout.getVisibility() == View.VISIBLE) {
            overlayLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
