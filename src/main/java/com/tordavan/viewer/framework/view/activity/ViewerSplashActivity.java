/*
 * Splash screen that plays an intro animation and then opens the next screen through
 * functionUtils.openNextScreen, setting up ads for free users. onCreate resets some session flags
 * and increments a launch counter; for paid users it skips straight to the next screen from the
 * second counted launch on. Otherwise the first pre-draw of contentLayout starts a circular
 * reveal, and the listener's a() callback starts the logo scale-in and a background colour fade.
 * When the scale-in ends, openMainRunnable is posted on handler after splashTimeout unless an
 * app-open ad is showing. cancelOpenMain and onBackPressed remove that pending open from the same
 * handler.
 */
package com.tordavan.viewer.framework.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.AppAnimation;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.common.utils.ads.AdmobBanAdUtil;
import com.tordavan.viewer.common.utils.ads.AppOpenAdManager;
import com.tordavan.viewer.common.utils.ads.FbAdsUtil;
import com.tordavan.viewer.common.utils.ads.SplashActivityAdsUtil;
import com.tordavan.viewer.framework.security.AppSecurity;
import com.fuck.Fuck;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ValueAnimator;
import com.viewer.eps.R;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ViewerSplashActivity extends AppCompatActivity implements ViewTreeObserver.OnPreDrawListener {

    public static final String TAG = ViewerSplashActivity.class.getSimpleName();

    /**
     * animateBackgroundColor fades from entry 0 to entry 1 and then to colorPrimary.
     */
    private static final int[] SPLASH_BG_COLOR = new int[]{R.color.green_accent_200, R.color.colorAmber200, R.color.blue_accent_200};
    public ImageView splashImage;
    public SupportAnimator revealAnimator;
    public LinearLayout contentLayout;
    public Handler handler;
    public Runnable openMainRunnable;

    @Inject
    SplashActivityAdsUtil splashAdsUtil;
    @Inject
    FbAdsUtil fbAdsUtil;
    @Inject
    Prefs prefs;
    @Inject
    FunctionUtils functionUtils;
    @Inject
    AdmobBanAdUtil admobBanAdUtil;
    @Inject
    RemoteConfig remoteConfig;
    @Inject
    AppOpenAdManager appOpenAdManager;
    @Inject
    AppSecurity appSecurity;
    public LinearLayout nativeAdLayout;
    public LinearLayout admobLayout;
    /**
     * Delay in milliseconds between the end of the scale-in and opening the next screen. For free
     * users onCreate replaces it with the "splashTimeout" pref (default 4000) or with 2500.
     */
    public long splashTimeout = 3500;
    /**
     * Scale-in duration in milliseconds, read from prefs in onCreate (default 1500) and raised
     * once by 500 through incSplashTimeOut.
     */
    public long scalingTimeout;
    public boolean timeoutIncremented = false;
    /**
     * Only a() does work: it starts the logo scale-in and the colour fade on contentLayout. The
     * other three callbacks are empty.
     */
    public SupportAnimator.AnimatorListener revealListener = new SupportAnimator.AnimatorListener() {
        @Override
        public void a() {
            startScalingAnimation();
            animateBackgroundColor(contentLayout);
        }

        @Override
        public void b() {

        }

        @Override
        public void c() {

        }

        @Override
        public void d() {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Fuck.ModInfo(this);
        super.onCreate(savedInstanceState);
        // Injection must come before the following lines, which read prefs, functionUtils,
        // appOpenAdManager and fbAdsUtil. Without it those fields would still be null.
        ViewerApplication.getAppComponent().injectViewerSplashActivity(this);
        setContentView(R.layout.activity_splash);

        resetPreferenceFlags();
        functionUtils.release();
        appOpenAdManager.resetShowingAd();
        appOpenAdManager.onAdLoadStateChanged(false);

        // Hands the launch intent to the app-open ad manager after its showing and load state have
        // been reset.
        appOpenAdManager.setPendingIntent(getIntent());

        scalingTimeout = prefs.getIntPref("splashScalAniTimeout", 1500);

        fbAdsUtil.loadAllAds();

        bindAdLayouts();
        contentLayout = findViewById(R.id.content);
        splashImage = findViewById(R.id.img_splash);

        boolean isFreeVer = prefs.isFreeVersion();
        // The count rises on every onCreate. For a paid user, count 1 still shows the splash,
        // while from count 2 on onCreate calls openNextScreen and returns before handler, the
        // runnable or the pre-draw listener exist.
        int rand = prefs.getSplashCount();
        rand++;
        prefs.setSplashCount(rand);

        if(!isFreeVer) {
            if(rand >= 2) {
                functionUtils.openNextScreen(this, getIntent());
                return;
            }
        } else {
            splashTimeout = prefs.getIntPref("splashTimeout", 4000);
            boolean isFirstLaunch = FunctionUtils.isFirstLaunch(prefs);
            boolean isOpenAdsFullyEnabled = appOpenAdManager.isOpenAdsFullyEnabled();

            // Example: a free user on first launch, or with app-open ads not fully enabled, waits
            // 2500 ms after the scale-in. Otherwise the wait is the pref value, 4000 ms if unset.
            if(isFirstLaunch || !isOpenAdsFullyEnabled)
                splashTimeout = 2500;
            splashAdsUtil.init(this, admobLayout, nativeAdLayout);
        }
        // Scale 0 keeps the logo invisible until startScalingAnimation grows it.
        splashImage.setScaleX(0);
        splashImage.setScaleY(0);
        handler = new Handler();
        openMainRunnable = new Runnable() {
            @Override
            public void run() {
                openMainActivity();
            }
        };

        // The reveal needs contentLayout's laid-out size, so it waits for the first pre-draw
        // instead of starting here.
        getContentTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(splashAdsUtil != null) splashAdsUtil.onAdsReady();
    }

    @Override
    public void onResume() {
        resumeAds();
        super.onResume();
    }

    @Override
    public void onPause() {
        pauseSplashAds();
        super.onPause();
    }

    /**
     * Euclidean length of (x, y); for example 3 and 4 give 5. As the end radius, it lets a circle
     * centred at a corner cover the whole view.
     */
    public static float diagonalLength(float x, float y) {
        return (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }

    public void startRevealAnimation() {
        // The circle is centred at the view's right and bottom edges and grows from radius 0 to
        // the view's diagonal.
        revealAnimator = ViewAnimationUtils.createCircularReveal(getContentView(), getContentView().getRight(), getContentView().getBottom(), 0, diagonalLength(getContentView().getHeight(), getContentView().getWidth()));
        revealAnimator.b(600);
        revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        revealAnimator.a(revealListener);
        revealAnimator.d();
    }

    public void openMainActivity() {
        LogUtil.logInfo(TAG, "openMainAct");
        functionUtils.openNextScreen(this, getIntent());
    }

    @Override
    public void onBackPressed() {
        // Drops only the pending open, so leaving the splash with back does not launch the next
        // screen afterwards.
        if(handler != null && openMainRunnable != null) handler.removeCallbacks(openMainRunnable);
        super.onBackPressed();
    }

    @Override
    public boolean onPreDraw() {
        //no need to pre draw the entire view on screen then start animation. Only start animation.
        getContentTreeObserver().removeOnPreDrawListener(this);
        startRevealAnimation();
        // The listener was removed first because onPreDraw runs before every frame, which would
        // otherwise restart the reveal; returning true lets this frame draw.
        return true;
    }

    /**
     * Ads are paused in both cases. With no app-open ad shown, every pending callback on handler
     * is removed. With one shown, they are removed only if the "splashDismissFromOpenAd" pref is
     * true, which is its default.
     */
    public void cancelOpenMain(boolean isOpenAdShown) {
        pauseSplashAds();

        if(handler != null) {
            LogUtil.logInfo(TAG, "myRunnable cancelled");
            LogAnalyticsEvents.logAppOpenAds("SplashHandlerCancelled");

            if (!isOpenAdShown) {
                handler.removeCallbacksAndMessages(null);
            } else {
                boolean isCanceled = prefs.getBooleanPref("splashDismissFromOpenAd", true);
                if (isCanceled) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    }

    public final void pauseSplashAds() {
        if (splashAdsUtil != null) splashAdsUtil.pauseAds();
    }

    public final void bindAdLayouts() {
        admobLayout = findViewById(R.id.linADAdmob);
        nativeAdLayout = findViewById(R.id.linNative);
    }

    public boolean isAppOpenAdShown() {
        return appOpenAdManager.isAdShown();
    }

    public View getContentView() {
        return contentLayout;
    }

    public ViewTreeObserver getContentTreeObserver() {
        return getContentView().getViewTreeObserver();
    }

    public final void startScalingAnimation() {
        LogUtil.logInfo(TAG, "ScalingSplashAnimation start:" + currentTimeSeconds());
        LogUtil.logInfo(TAG, "splashScalingAniInMillisec: "
                + scalingTimeout);
        AppAnimation.scaleIn(splashImage, scalingTimeout, new AppAnimation.IAnimationListener() {
            @Override
            public void onFinish() {
                // If an app-open ad is showing when the scale-in ends, nothing is posted here.
                // Example: with 1500 and 4000 the next screen opens about 5500 ms after the
                // scale-in starts.
                if(!isAppOpenAdShown()) {
                    if(handler != null && openMainRunnable != null)
                        handler.postDelayed(openMainRunnable, splashTimeout);
                }
            }
        });
    }

    public final long currentTimeSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    }

    /**
     * Adds 500 ms at most once per activity instance. Because startScalingAnimation reads
     * scalingTimeout only when called, this affects only a scale-in that starts afterwards.
     */
    public void incSplashTimeOut() {
        if(timeoutIncremented) return;
        timeoutIncremented = true;
        LogUtil.logInfo(TAG, "splashScalingAniInMillisec incSplashTimeout called");
        scalingTimeout = scalingTimeout + 500;
    }

    /**
     * Sets these session flags to false on every splash launch, before any ad or dialog logic
     * reads them.
     */
    public final void resetPreferenceFlags() {
        prefs.setBooleanPref("isYesBtnPressOnExitDia", false);
        prefs.setBooleanPref("isUseTestAdsResultLoggedForSession", false);

        prefs.setBooleanPref("isRewardInfoDiaShownOnceMain", false);
        prefs.setBooleanPref("isRewardInfoDiaShownOnceMain", false);
        prefs.setBooleanPref("isOpenNextAckCalled", false);
    }

    public final void resumeAds() {
        if (splashAdsUtil != null) splashAdsUtil.resumeAds();
    }

    public final void animateBackgroundColor(View notificationBgAniObj) {
        // Fades through three stops over 1000 ms, with ArgbEvaluator blending the ARGB channels;
        // each frame's colour is written as the view's background.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(),
                ContextCompat.getColor(this, SPLASH_BG_COLOR[0]),
                ContextCompat.getColor(this, SPLASH_BG_COLOR[1]),
                ContextCompat.getColor(this, R.color.colorPrimary));
        colorAnimation.setDuration(1000);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                notificationBgAniObj.setBackgroundColor((int) valueAnimator.getAnimatedValue());
            }
        });
        colorAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        colorAnimation.start();
    }
}
