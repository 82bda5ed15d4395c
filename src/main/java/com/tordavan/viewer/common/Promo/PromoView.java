/*
 * Shows a promotion card that cycles through a list of other apps on a timer. Each constructor
 * injects dependencies, inflates the layout and caches its child views. startRotation checks the
 * promo, then schedules a one-thread task. On each tick the task wraps the index and posts to the
 * activity's UI thread, where changeUI fills the title, description, icon and click handlers for
 * the current app before the index moves on. Detaching from the window stops the scheduler and
 * clears started, and attaching again restarts rotation with the stored promo and activity.
 */
package com.tordavan.viewer.common.Promo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.constants.AnalyticsConstants;
import com.tordavan.viewer.common.modals.OtherApp;
import com.tordavan.viewer.common.modals.Promo;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogUtil;
import com.viewer.eps.R;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PromoView extends FrameLayout {
    /**
     * Holds a one-thread executor created per rotation; it is shut down on detach, or when a tick
     * finds the activity finishing.
     */
    public ScheduledExecutorService scheduler;
    /**
     * Index of the next app to show; it is advanced on the UI thread after each render and wrapped
     * to 0 on the scheduler thread.
     */
    public int currentIndex = 0;
    public Promo mPromo;
    public TextView titleView;
    public TextView contentView;
    public ImageView iconView;
    public List<OtherApp> otherApps;
    public Button installButton;
    public View promoRoot;
    /**
     * Blocks a second rotation while one runs; it is reset on detach so onAttachedToWindow can
     * start again.
     */
    public boolean started = false;
    @Inject
    FunctionUtils mFunctionUtils;
    /**
     * Kept so that a reattached view can restart rotation with the same activity.
     */
    private Activity mActivity;

    public PromoView(Context context) {
        super(context);
        inflateLayout();
    }

    public PromoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public PromoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    public final void inflateLayout() {
        // Injection runs before inflation, so mFunctionUtils is already set when any click
        // listener can fire.
        ViewerApplication.getAppComponent().injectPromoView(this);
        // Passing true attaches the inflated layout to this FrameLayout, which is what lets
        // bindViews find the child views.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_app_promo, this, true);
        bindViews();
    }

    public final void bindViews() {
        this.titleView = findViewById(R.id.txt_title);
        this.iconView = findViewById(R.id.img_icon);
        this.contentView = findViewById(R.id.txt_content);
        this.installButton = findViewById(R.id.btn_install);
        this.promoRoot = findViewById(R.id.idPromoRoot);
    }
    /**
     * Returns true only when a new rotation was scheduled. It returns false without logging when
     * one is already running, and logs an exception before returning false when the promo, its
     * list or the list size is null or zero.
     */
    public boolean startRotation(Promo promo, final Activity activity) {
        if (this.started) {
            return false;
        }
        // Assigned before the checks, so even a rejected promo replaces the one stored earlier.
        this.mPromo = promo;
        if (promo == null) {
            FabricUtil.logException(new Exception("Promoview: mPromo is null"));
            return false;
        } else if (promo.getListOtherApps() == null) {
            FabricUtil.logException(new Exception("Promoview: getApps is null"));
            return false;
        } else if (this.mPromo.getListOtherApps().size() == 0) {
            FabricUtil.logException(new Exception("Promoview: getApps size is zero"));
            return false;
        } else {
            this.started = true;
            this.otherApps = this.mPromo.getListOtherApps();
            this.mActivity = activity;
            this.scheduler = new ScheduledThreadPoolExecutor(1);
            // The first tick runs at once (delay 0) and later ticks follow every
            // getDelayChangingPromotionInMillis ms, so a 3000 ms period shows apps at 0, 3 and 6
            // s. A period of zero or less makes scheduleAtFixedRate throw
            // IllegalArgumentException.
            this.scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // Exceptions are caught here because an exception escaping a fixed-rate task
                    // cancels all of its later runs.
                    try {
                        // Wrap around to the first app once the end of the list is reached.
                        PromoView.this.currentIndex = PromoView.this.currentIndex == PromoView.this.mPromo.getListOtherApps().size() ? 0 : PromoView.this.currentIndex;
                        LogUtil.logDebug(PromoView.class.getSimpleName(), "Delaying with View for index :" + PromoView.this.currentIndex);
                        // Rendering is posted to the activity's main thread, because views may
                        // only be changed there.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Once the activity is finishing, ticks stop rendering and shut
                                // the scheduler down, which keeps further runs from starting.
                                if (activity.isFinishing()) {
                                    try {
                                        PromoView.this.scheduler.shutdown();
                                    } catch (Exception e) {
                                        FabricUtil.logException(e);
                                    }
                                } else {
                                    // The render and the increment run together on the UI thread.
                                    // With 3 apps, index 2 shows the third app and becomes 3, and
                                    // the next tick wraps it to 0.
                                    synchronized (this) {
                                        PromoView.this.changeUI();
                                        PromoView.this.invalidate();
                                        PromoView.this.currentIndex++;
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0L, this.mPromo.getDelayChangingPromotionInMillis(), TimeUnit.MILLISECONDS);
            return true;
        }
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mActivity is set only by a successful startRotation, so this restarts rotation only for
        // a view that rotated before and was then detached.
        if (!this.started && this.mPromo != null && this.mActivity != null) {
            startRotation(this.mPromo, this.mActivity);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.scheduler != null) {
            // shutdownNow also interrupts a tick in progress, and clearing started lets a later
            // attach create a fresh scheduler.
            this.scheduler.shutdownNow();
        }
        this.started = false;
    }

    /**
     * Renders the app at currentIndex. An index past the end is clamped to the last app, so with 4
     * apps an index of 4 becomes 3.
     */
    public final void changeUI() {
        if (this.mPromo == null) {
            FabricUtil.logException(new Exception("Promoview: changeUI() : mPromo is null"));
            return;
        }
        List<OtherApp> list = this.otherApps;
        if (list == null || list.size() == 0) {
            FabricUtil.logException(new Exception("Promoview: changeUI(): list size is zero or null"));
            return;
        }
        if (this.currentIndex >= this.otherApps.size()) {
            this.currentIndex = this.otherApps.size() - 1;
        }
        final OtherApp otherApp = this.otherApps.get(this.currentIndex);
        if (otherApp != null) {
            this.titleView.setText(otherApp.getAppName());
            // An empty description leaves the earlier app's text in place.
            if (!TextUtils.isEmpty(otherApp.getAppDesc())) {
                this.contentView.setText(otherApp.getAppDesc());
            }
            // Glide is scoped to the application instance rather than this view's activity.
            Glide.with(ViewerApplication.getInstance()).load(otherApp.getIconUrl()).into(this.iconView);
            // The card and the install button both open the same store link, and an empty link
            // makes either click do nothing.
            this.promoRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(otherApp.getPlayStoreLink())) {
                        return;
                    }
                    PromoView.this.mFunctionUtils.openUrl(PromoView.this.getContext(), otherApp.getPlayStoreLink(), AnalyticsConstants.OtherAppClickedFrom.MAIN_GRID);
                }
            });
            this.installButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(otherApp.getPlayStoreLink())) {
                        return;
                    }
                    PromoView.this.mFunctionUtils.openUrl(PromoView.this.getContext(), otherApp.getPlayStoreLink(), AnalyticsConstants.OtherAppClickedFrom.MAIN_GRID);
                }
            });
            return;
        }
        // Reached only when the list holds a null entry at currentIndex.
        FabricUtil.logException(new Exception("Promo view : changeUI : OtherApp model is null"));
    }
}
