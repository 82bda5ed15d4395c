package com.tordavan.viewer.framework.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FirebaseUtil;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.common.utils.ads.FbAdsUtil;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.viewer.eps.R;

import javax.inject.Inject;

/**
 * Base for the app's fragments: subclasses supply a layout id and wire their views in initViews,
 * while this class inflates, looks up the shared progress layout and injects common helpers.
 */
public abstract class BaseFragment extends Fragment {

    @Inject
    FunctionUtils functionUtils;

    @Inject
    public Prefs pref;

    @Inject
    FirebaseUtil firebaseUtil;

    @Inject
    FbAdsUtil fbAdsUtil;


    /**
     * Set only when the host activity is a BaseActivityNew; otherwise it stays null and
     * isFragmentAdded reports false.
     */
    protected BaseActivityNew mActivity;
    private View mFragmentView;
    protected LinearLayout linProgressLayout;
    public Handler delayHandler;
    boolean isPaidVersion, isFreeVersion;
    private boolean isFragmentVisible;


    public abstract void initViews(View view);

    public abstract int intializeLayoutId();

    /**
     * Checks mActivity as well as isAdded, so callers that go on to use mActivity can rely on it
     * being non-null.
     */
    public boolean isFragmentAdded() {
        if (mActivity == null) return false;
        return isAdded();
    }


    public void hideProgressLayout() {
        if (linProgressLayout != null) {
            linProgressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Idempotent: both onAttach and onCreateView call this, and a second call keeps the existing
     * handler so callbacks posted earlier are still cleared in onDetach.
     */
    public void initDelayHandler() {
        if (delayHandler == null) {
            delayHandler = new Handler();
        }
    }

    public BaseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initDelayHandler();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof BaseActivityNew) {
                this.mActivity = (BaseActivityNew) activity;
            }
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        LogUtil.logInfo("base", "oncreate view");

        // Injection happens here rather than in onAttach, so pref and the other injected fields
        // are null until onCreateView runs.
        ViewerApplication.getAppComponent().injectBaseFragment(this);
        // Inflated without a parent, so layout params from the container are not applied to the
        // root view.
        mFragmentView = inflater.inflate(intializeLayoutId(), null);
        // Null when the layout has no plsWait view; the show and hide methods check for that.
        linProgressLayout = (LinearLayout) mFragmentView.findViewById(R.id.plsWait);
        // Subclasses get the view before the version flags below are read, so initViews must not
        // depend on isFreeVersion or isPaidVersion.
        initViews(mFragmentView);
        initDelayHandler();

        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof BaseActivityNew) {
                this.mActivity = (BaseActivityNew) activity;
            }
        }
        isFreeVersion = pref.isFreeVersion();
        isPaidVersion = pref.isPaidVersion();
        return mFragmentView;
    }


    public void showRateUsDialog() {
    }

    public void showProgressLayout() {
        if (linProgressLayout != null) {
            linProgressLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();

        // Drops every pending callback and message so delayed work does not run after the fragment
        // loses its activity.
        if (delayHandler != null) delayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
