/*
 * A bottom sheet dialog that shows a view handed to newInstance. setupDialog wraps that view in a
 * LinearLayout, sets it as the dialog content, opens the sheet fully and dismisses the sheet when
 * it is swiped hidden. On detach it notifies the optional IBottomSheet callback and posts
 * resumeBannerAd, which matches the pause event posted by FileInfoView.bindFileInfo.
 */
package com.tordavan.viewer.framework.helper.views;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.tordavan.viewer.common.modals.MessageEvent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class ViewerBottomSheet extends BottomSheetDialogFragment {

    /**
     * Assigned directly by the caller; onDetach calls its onDismiss if it is set.
     */
    public IBottomSheet iBottomSheet;
    public View contentView;

    public static ViewerBottomSheet newInstance(View contentView) {
        Bundle args = new Bundle();
        ViewerBottomSheet fragment = new ViewerBottomSheet();
        fragment.contentView = contentView;
        // The Bundle stays empty and contentView lives only in the field, which is why a sheet
        // recreated by the system has no view.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Recreated by the system, the sheet has no view to show, so it closes.
        if (contentView == null) {
            dismiss();
            return;
        }
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.removeAllViews();
        // A contentView that already has a parent makes addView throw, so the view passed in must
        // not be attached elsewhere.
        linearLayout.addView(contentView);

        //Set layout params
        dialog.setContentView(linearLayout);
        // The wrapper's parent exists only after setContentView, and its layout params are cast to
        // CoordinatorLayout params to reach the sheet behavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) linearLayout.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            // Opens the sheet at full height instead of stopping at the peek height.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
        }
    }

    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // Dismissing when hidden detaches the fragment, which in turn runs onDetach.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN)
                        dismiss();
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {

                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {

        if (iBottomSheet != null)
            iBottomSheet.onDismiss();

        // Resumes the banner that bindFileInfo paused.
        EventBus.getDefault().post(new MessageEvent("resumeBannerAd"));

        super.onDetach();
    }

    /**
     * T is the type passed to onFileDeleted; FileInfoView passes the deleted File.
     */
    public interface IBottomSheet<T> {
        void onFileDeleted(T object);

        void onDismiss();
    }
}
