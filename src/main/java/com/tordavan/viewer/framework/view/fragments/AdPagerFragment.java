package com.tordavan.viewer.framework.view.fragments;

import androidx.fragment.app.Fragment;

/**
 * An ad page of ShowEpsActivity's pager. It has no view of its own, so no ad is shown on it.
 */
public class AdPagerFragment extends Fragment {

    /**
     * Each call returns a new fragment with no arguments.
     */
    public static AdPagerFragment newInstance(int position) {
        return new AdPagerFragment();
    }
}
