/*
 * Manages one full-screen app-open ad for the whole process. It watches the process lifecycle: on
 * start it tries to show an ad on the current activity, and on stop it fetches one. Each show is
 * gated on stored preferences, remote flags, the install date, paid status and the current screen.
 * showAdIfAvailable either shows the held ad or marks a pending show and calls fetchAd, whose load
 * callback can call showAdIfAvailable again. Mutable flags (isAdLoaded, isShowingAd, isFromSplash,
 * isShowPending, analyticsEnabled) are shared across these paths, and the full-screen callback
 * clears the ad and refetches after it goes away. When the current screen is the splash activity,
 * SplashAction values drive it.
 */
package com.tordavan.viewer.common.utils.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.app.ViewerLifeCycleHandler;
import com.tordavan.viewer.common.modals.MessageEvent;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.remoteconfig.RemoteConfigUtil;
import com.tordavan.viewer.common.utils.AppInfoUtil;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.framework.security.AppSecurity;
import com.tordavan.viewer.framework.view.activity.ViewerSplashActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import io.reactivex.subjects.PublishSubject;

import java.lang.ref.Reference;
import java.util.Date;

import javax.inject.Inject;

public class AppOpenAdManager extends BaseAdsUtil implements LifecycleObserver {

   private static final String TAG = "AppOpenAdManager";
   /**
    * showAdIfAvailable passes this to fetchAd as showOnLoad when it falls back to fetching, so the
    * load callback may retry the show.
    */
   public static boolean showAfterFetch = true;
   // Whether an ad fetched on stop or after a dismissal is shown as soon as it has loaded.
   public static boolean loadAdAfterDismiss = false;
   /**
    * Set in the load callback and set back to null by b() in the full-screen callback, before the
    * refetch there.
    */
   public AppOpenAd appOpenAd = null;
   /**
    * True from a successful load until the ad is shown, fails to show, expires in isAdAvailable or
    * a reload is forced. fetchAd skips loading while this is true and the load is still within the
    * time limit.
    */
   public boolean isAdLoaded = false;
   /**
    * Epoch milliseconds of the last successful load. At 0 the age equals the whole current epoch
    * time, so nothing counts as fresh before the first load.
    */
   public long loadTime = 0;
   /**
    * Filled by resolveAdUnitId and kept once it is non-empty.
    */
   public String adUnitId;
   public final Application application;
   public Activity currentActivity;
   /**
    * Set true when full-screen content appears (e()) and false in b(). While it is true,
    * showAdIfAvailable skips showing and takes its fetch branch.
    */
   public boolean isShowingAd = false;
   /**
    * Recomputed on each showAdIfAvailable call from the current activity's type. It selects the
    * splash-specific settings and adds the "Splash" prefix to events.
    */
   public boolean isFromSplash = false;
   public boolean isFetchInProgress = false;
   public boolean isAdShown;
   /**
    * Set when a show had to fall back to fetching. It mutes analytics on the next
    * showAdIfAvailable call until the ad is actually shown, and is cleared once the show branch
    * runs.
    */
   public boolean isShowPending = false;
   /**
    * All four log helpers return early while this is false.
    */
   public boolean analyticsEnabled = true;
   /**
    * Handed to openNextScreen when an ad shown over the splash is dismissed, then cleared.
    */
   public Intent pendingIntent;
   /**
    * Emits true on each successful load and false on each load failure.
    */
   public final PublishSubject<Boolean> adLoadSubject;
   /**
    * These are filled by the app component in the constructor, separately from the base class's
    * prefs and functionUtils fields.
    */
   @Inject Prefs prefs2;
   @Inject FunctionUtils functionUtils2;
   @Inject AppSecurity appSecurity;
   @Inject AppInfoUtil appInfoUtil;
   @Inject AdsDisableUtil adsDisableUtil;

   public static String getTag() {
      return TAG;
   }

   /**
    * The static accessors let the anonymous callbacks reach manager state and helpers. Each setter
    * returns the value it assigned.
    */
   public static AppOpenAd getAppOpenAd(AppOpenAdManager appOpenAdManager) {
      return appOpenAdManager.appOpenAd;
   }

   public static AppOpenAd setAppOpenAd(AppOpenAdManager appOpenAdManager, AppOpenAd appOpenAd) {
      appOpenAdManager.appOpenAd = appOpenAd;
      return appOpenAd;
   }

   public static FullScreenContentCallback getFullScreenCallback(AppOpenAdManager appOpenAdManager) {
      return appOpenAdManager.createFullScreenCallback();
   }

   public static long setLoadTime(AppOpenAdManager appOpenAdManager, long j) {
      appOpenAdManager.loadTime = j;
      return j;
   }

   public static PublishSubject<Boolean> getAdLoadSubject(AppOpenAdManager appOpenAdManager) {
      return appOpenAdManager.adLoadSubject;
   }

   public static void logEventFromCallback(AppOpenAdManager appOpenAdManager, String str) {
      appOpenAdManager.logEvent(str);
   }

   public static boolean setShowingAd(AppOpenAdManager appOpenAdManager, boolean z) {
      appOpenAdManager.isShowingAd = z;
      return z;
   }

   public static void dispatchSplashAction(AppOpenAdManager appOpenAdManager, SplashAction splashAction) {
      appOpenAdManager.handleSplashAction(splashAction);
   }

   /**
    * Returns true only when an ad object is held, isAdLoaded is set and the load is within the
    * remote expiry window. An expired load also clears isAdLoaded as a side effect, which lets a
    * later fetchAd load again. The remaining branches only log which condition decided the result.
    */
   public boolean isAdAvailable() {
      LogUtil.logError(TAG, "isAdAvailable() start");

      boolean wasLoadTimeLessThanNHoursAgo = wasLoadTimeWithinLimit();
      if (!wasLoadTimeLessThanNHoursAgo) {
         LogUtil.logError(TAG, "load time more than limit");
         isAdLoaded = false;
         logEvent("isAdAvlTimeExpired");
         LogUtil.logError(TAG, "isAdAvailable() : Time expired");
      } else {
         LogUtil.logError(TAG, "isAdAvailable() : WithinTimeLimit");
         logEvent("isAdAvlWithinTimeLimit");
      }
      boolean result
          = (appOpenAd != null)
          && isAdLoaded
          && wasLoadTimeLessThanNHoursAgo;

      if (appOpenAd == null) {
         logReturnEvent("isAdAvlAdNull");
         LogUtil.logError(TAG, "isAdAvailable() : appOpenAd null");
         LogUtil.logError(TAG, "appOpenAd is null");
      } else {
         logEvent("isAdAvlAdNotNull");
         LogUtil.logError(TAG, "isAdAvailable() appOpenAd is not null");
      }

      if (isAdLoaded) {
         logEvent("isAdAvlAdLoaded");
         LogUtil.logError(TAG, "isAdAvailable() appOpenAd is loaded");
      } else {
         logReturnEvent("isAdAvlAdNotLoaded");
         LogUtil.logError(TAG, "isAdAvailable() appOpenAd not loaded");
      }

      if (result) {
         logEvent("isAdAvlAdAvailable");
         LogUtil.logError(TAG, "isAdAvailable() : ad Avl");
      } else {
         logReturnEvent("isAdAvlAdNotAvailable");
         LogUtil.logError(TAG, "isAdAvailable() : ad not Avl");
      }
      LogUtil.logError(TAG, "isAdAvailable() end:" + result);
      return result;
   }

   public boolean isAdShown() {
      return isAdShown;
   }

   /**
    * A first launch returns false before anything else is read. Otherwise the result is the stored
    * splashShowOpenAds flag, which defaults to false. logEvents only decides whether events are
    * recorded; it never changes the result.
    */
   public boolean canShowSplashOpenAd(boolean logEvents) {
      LogUtil.logError(TAG, "isConSatForShowingOpenAdOnSplash() start");

      if (FunctionUtils.isFirstLaunch(prefs2)) {
         logReturnEvent("FirstTimeUser");
         return false;
      }

      boolean canShowSplashAd = prefs2.getBooleanPref("splashShowOpenAds", false);

      if (!canShowSplashAd) {
         LogUtil.logError(TAG, "splash open ads disabled from db");
         if (logEvents) {
            logReturnEvent("Disabled");
         }

      }
      LogUtil.logError(TAG, "splash open ad con return value :" + canShowSplashAd);
      LogUtil.logError(TAG, "isConSatForShowingOpenAdOnSplash() end");

      if (canShowSplashAd) {
         if (logEvents) {
            logEvent("ConSatisfied");
         }

      } else {
         if (logEvents) {
            logReturnEvent("ConNotSatisfied");
         }

      }
      return canShowSplashAd;
   }


   /**
    * Every activity except the two named screens is eligible, and so is one with an empty simple
    * name, such as an anonymous class. On those two screens an ad is allowed only when the stored
    * file count exceeds adELimitFileCount (default 1). For example, a count of 1 against a limit
    * of 1 gives false, and a count of 2 gives true.
    */
   public final boolean isActivityEligible(Activity pendingActivity) {
      String activityName = pendingActivity.getClass().getSimpleName();
      if (TextUtils.isEmpty(activityName)) {
         return true;
      }
      boolean isEligible = !activityName.equalsIgnoreCase("MainActivity") && !activityName.equalsIgnoreCase("ConvertedFilesWithinFolderActivity");

      if (isEligible) {
         return true;
      }
      int fileCountOnScreen = prefs2.getIntPref("fileCountOnScreen", 0);
      int currentLimit = prefs2.getIntPref("adELimitFileCount", 1);
      return fileCountOnScreen > currentLimit;
   }


   /**
    * Three gates are checked in order, and the method returns false at the first one that fails:
    * the stored isOpenAdsE flag (default true), the install date against a stored cutoff, and the
    * remote flag of the same name. The splash path reads its own cutoff key, so isFromSplash must
    * already be set.
    */
   public final boolean isOpenAdsEnabled() {
      LogUtil.logError(TAG, "isOpenAdsE()");
      boolean enableFromRealtimeDb = prefs2.getBooleanPref("isOpenAdsE", true);
      if (!enableFromRealtimeDb) {
         logAdReturnEvent("DisFromRealtimeDbInApp");
         LogUtil.logError(TAG, "Open ads disabled from real time db");
         LogUtil.logError(TAG, "isOpenAdsE() disable from realtime db");
         return false;
      }
      String showAdsBeforeInstallDate = prefs2.getStringPref("showOpenAdsBefInstallDate", "18/04/2035");
      if (isFromSplash) {
         showAdsBeforeInstallDate = prefs2.getStringPref("splashOpenAdsBefInstallDate", "29/09/2021");
         LogUtil.logError(TAG, "open ad splash date limit: " + showAdsBeforeInstallDate);
      } else {
         LogUtil.logError(TAG, "open ad  date limit: " + showAdsBeforeInstallDate);
      }
      // When appInfoUtil reports the install on or after the cutoff string, open ads are disabled.
      boolean dateSat = !appInfoUtil.isInstalledOnOrAfter(showAdsBeforeInstallDate);
      if (!dateSat) {
         logReturnEvent("DisabledInsAftDate");
         LogUtil.logError(TAG, "Open ads disabled as app installed after date");
         LogUtil.logError(TAG, "isOpenAdsE() disable  app install after date");

         return false;
      }
      logEvent("EnabledInsBefDate");
      boolean enabledFromRemote = RemoteConfigUtil.getRemoteBoolean("isOpenAdsE");
      if (!enabledFromRemote) {
         logAdReturnEvent("DisabledFromRemoteConfig");
         LogUtil.logError(TAG, "Open ads disabled from remote config");
         LogUtil.logError(TAG, "isOpenAdsE() disable  from remote config");
         return false;
      }
      logAdEvent("EnableFromRemoteConfig");

      logAdEvent("Enabled");

      if (isFromSplash) {
         LogUtil.logError(TAG, "Open ads splash enabled");

      } else {
         LogUtil.logError(TAG, "Open ads  enabled");
      }
      boolean result = true;
      LogUtil.logError(TAG, "isOpenAdsE() value:" + result);
      return true;
   }


   /**
    * True only when both stored flags are set; each one defaults to false.
    */
   public boolean isOpenAdsFullyEnabled() {
      boolean commonEnabled =prefs2.getBooleanPref("openAdsE",false);
      boolean splashEnabled =prefs2.getBooleanPref("openAdsSplashE",false);
      return commonEnabled&&splashEnabled;
   }


   /**
    * The two Ad helpers log the name unchanged. logEvent and logReturnEvent add "Splash" in front
    * when isFromSplash, so "Disabled" becomes "SplashDisabled".
    */
   public final void logAdEvent(String eventName) {
      if (!analyticsEnabled) {
         return;
      }
      LogAnalyticsEvents.logEvent(eventName);
      LogUtil.logError(TAG, "common open ads  event :" + eventName);

   }

   public final void logAdReturnEvent(String eventName) {
      if (!analyticsEnabled) {
         return;
      }
      LogAnalyticsEvents.logOpenAdsReturn(eventName);
      LogUtil.logError(TAG, "common open ads return event :" + eventName);

   }

   public final void logEvent(String eventName) {
      if (!analyticsEnabled) {
         return;
      }
      if (isFromSplash) {
         eventName = "Splash" + eventName;
      }
      LogAnalyticsEvents.logEvent(eventName);
      LogUtil.logError(TAG, "event :" + eventName);

   }

   public final void logReturnEvent(String eventName) {
      if (!analyticsEnabled) {
         return;
      }
      if (isFromSplash) {
         eventName = "Splash" + eventName;
      }
      LogAnalyticsEvents.logOpenAdsReturn(eventName);
      LogUtil.logError(TAG, "return event :" + eventName);

   }

   /**
    * Acts only when the current activity is a ViewerSplashActivity that passes isActivityAlive;
    * otherwise every action is a no-op. Callers on other screens can therefore dispatch actions
    * freely.
    */
   public final void handleSplashAction(SplashAction action) {
      ViewerSplashActivity splashActivity = null;
      if (currentActivity != null && currentActivity instanceof ViewerSplashActivity) {
         splashActivity = (ViewerSplashActivity) currentActivity;
      }
      if (!isActivityAlive(splashActivity)) {
         return;
      }

      switch (action) {
         case CANCEL_HANDLER_PAUSE_ADS:
            splashActivity.cancelOpenMain(true);
            break;

         case OPEN_MAIN_ACK:
            splashActivity.openMainActivity();
            break;

         case INC_SPLASH_TIMEOUT:
            splashActivity.incSplashTimeOut();
            break;
      }
   }

   public void setPendingIntent(Intent pendingIntent) {
      this.pendingIntent = pendingIntent;
   }


   public void resetShowingAd() {
      this.isShowingAd = false;
   }

   public void resetSplashFlag() {
      this.isFromSplash = false;
   }
   /**
    * The super constructor runs first and injects the base fields. Injection here has to come
    * before resolveAdUnitId, because that method reads appSecurity and prefs2.
    */
   public AppOpenAdManager(Application application) {
      ViewerApplication.getAppComponent().injectAppOpenAdManager(this);
      ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
      this.application = application;
      resolveAdUnitId();
      adLoadSubject = PublishSubject.create();

   }

   /**
    * Returns whether a show was attempted on the given activity, or on functionUtils' current
    * activity when it is null. After the gates (paid user, per-activity disable list, enabled
    * checks, visible interstitial, file chooser, eligibility, splash conditions), it shows an
    * available ad. If no ad is available or one is already showing, it records a pending show,
    * extends the splash timeout and fetches, and that fetch may call back in here on load.
    */
   public boolean showAdIfAvailable(final Activity activity) {
      LogUtil.logError(TAG, " showAdIfAvailable () start");

      // Analytics is switched back on for each call, because fetchAd turns it off and the flag
      // stays off after that.
      analyticsEnabled = true;
      // Don't log when isPending
      if (isShowPending) {
         analyticsEnabled = false;
      }
      LogUtil.logError(TAG, "showAdIfAvailable() start");

      // Init
      isAdShown = false;
      currentActivity = activity;

      if (activity == null) {
         currentActivity = functionUtils.getCurrentActivity();
      }

      if (currentActivity == null) {
         LogUtil.logError(TAG, "showAdIfAvailable()  cur ack is null");
         logAdEvent("ShowAdCurAckNull");
         return false;
      }

      if (prefs2.isPaidVersion()) {
         LogUtil.logError(TAG, "showAdIfAvailable()  return paid user");
         logAdEvent("AllModPurchased");
         return false;
      }

      String activityName = currentActivity.getClass().getSimpleName();
      if (adsDisableUtil.isDisabledFor(activityName)) {
         LogAnalyticsEvents.logOpenAdsReturn("DisAdOpenAd" + activityName);
         return false;
      }
      if (currentActivity != null) {

         if (currentActivity instanceof ViewerSplashActivity) {
            isFromSplash = true;
         } else {
            isFromSplash = false;
         }
      }

      if (isFromSplash) {
         logAdEvent("ShowCalledFromSplash");

      } else {
         logAdEvent("ShowCalled");
      }
      // This runs after isFromSplash is set above, so the splash cutoff key and the event prefixes
      // apply.
      boolean isOpenAdsEnabled = isOpenAdsEnabled();

      boolean isOpenFileChooserUsed = prefs2.getBooleanPref("openFileChooserUsed", false);
      boolean isIntAdVisible = prefs2.getBooleanPref("isIntAdVisible", false);
      // All three conditions must hold. Otherwise the branch below only logs which one failed and
      // returns false.
      if (isOpenAdsEnabled && !isIntAdVisible && !isOpenFileChooserUsed) {
         if (!isActivityEligible(currentActivity)) {
            LogAnalyticsEvents.logOpenAdsReturn("OpenAdsFileCountNotSat");
            return false;
         } else if (isFromSplash && !canShowSplashOpenAd(true)) {
            LogUtil.logError(TAG, "showAdIfAvailable() con not satisfied for splash");
            LogUtil.logError(TAG, "return");
            return isAdShown;
         }
         boolean isAdAvailable = isAdAvailable();
         LogUtil.logError(TAG, "is open ad avl:" + isAdAvailable + " isShowingAd:" + isShowingAd);
         if (!isShowingAd && isAdAvailable) {
            LogUtil.logDebug(TAG, "Will show ad.");
            boolean isAckAlive = isActivityAlive(currentActivity);
            LogUtil.logError(TAG, "isAckAlive:" + isAckAlive);
            if (isAckAlive) {

               if (isFromSplash) {
                  // If the splash has already opened the next screen, no ad is shown over it.
                  boolean isOpenNextAckCalled = prefs2.getBooleanPref("isOpenNextAckCalled", false);
                  if (isOpenNextAckCalled) {
                     return false;
                  }
                  // Cancelling the splash's pending navigation leaves the move to the next screen
                  // to the ad's dismissal callback.
                  prefs2.setIntPref("countSplashOpenAdsIntervalReturn", 0);
                  handleSplashAction(SplashAction.CANCEL_HANDLER_PAUSE_ADS);
                  logAdEvent("SplashShown");
               }
               // This is set before show() runs, so the method returns true even when show()
               // throws.
               isAdShown = true;
               LogUtil.logError(TAG, "showAdIfAvailable() show called");
               // Analytics was muted at the top of this pending call and is switched back on here,
               // so only the actual show is logged.
               if (isShowPending) {
                  analyticsEnabled = true;
                  if (isFromSplash) {
                     logAdEvent("SplashShownAfterFetchFrmShow");
                  } else {
                     logAdEvent("ShownAfterFetchFrmShow");
                  }
               }

               if (currentActivity == null) {
                  Reference ref = ViewerLifeCycleHandler.getCurrentActivity();
                  if (ref != null) {
                     currentActivity = (Activity) ref.get();
                  }
               }
               if (currentActivity != null) {
                  try {
                     if (appOpenAd != null) {
                        appOpenAd.show(currentActivity);
                     } else {
                        LogUtil.logError(TAG, "app open is null");
                     }
                  } catch (Exception e) {

                     e.printStackTrace();
                  }
               }
            } else {
               LogUtil.logError(TAG, "showAdIfAvailable()  ack not alive");
            }
            // Cleared whether or not the activity was alive, so the next call logs normally.
            isShowPending = false;

         } else {
            LogUtil.logError(TAG, "showAdIfAvailable() else case fetch ad");

            LogUtil.logDebug(TAG, "Can not show ad.");
            // isAdLoaded is forced to false so that fetchAd does not skip the load.
            isAdLoaded = false;
            isShowPending = true;
            // Extends the splash wait so the load has time to finish before the splash moves on.
            handleSplashAction(SplashAction.INC_SPLASH_TIMEOUT);
            fetchAd(showAfterFetch);
         }
         LogUtil.logError(TAG, "showAdIfAvailable() end");
      } else {
         if (isIntAdVisible) {
            LogUtil.logError(TAG, "showAdIfAvailable()  return intad visible");
            logReturnEvent("IntAdVisible");
         }
         if (!isOpenAdsEnabled) {
            LogUtil.logError(TAG, "showAdIfAvailable() return open ads disabled");
         }
         if (isOpenFileChooserUsed) {
            LogUtil.logError(TAG, "showAdIfAvailable() return file chooser used");
            logReturnEvent("OpenFileChooserUsed");
         }
      }
      return isAdShown;
   }

   /**
    * Compares the age of the last load against the remote openAdsExpireTimeInHours value, using a
    * strict less-than. For example, a limit of 4 is 14,400,000 ms: a load 3 hours old (10,800,000
    * ms) is valid and one 5 hours old is not. A limit of 0 expires every ad.
    */
   public final boolean wasLoadTimeWithinLimit() {
      long numHours = RemoteConfigUtil.getRemoteLong("openAdsExpireTimeInHours");
      LogUtil.logError(TAG, "openAdsExpireTimeInHours:" + numHours);
      LogUtil.logError(TAG, "wasLoadTimeLessThanNHoursAgo() start");

      LogUtil.logError(TAG, "numHours" + numHours);
      long dateDifference = (new Date()).getTime() - this.loadTime;
      long numMilliSecondsPerHour = 3600000;
      boolean wasLoadTimeLessThanNHoursAgo = dateDifference < (numMilliSecondsPerHour * numHours);

      LogUtil.logError(TAG, "wasLoadTimeLessThanNHoursAgo (true means ad is valid, not expired):" + wasLoadTimeLessThanNHoursAgo);
      LogUtil.logError(TAG, "wasLoadTimeLessThanNHoursAgo() end");

      return wasLoadTimeLessThanNHoursAgo;
   }

   @Override
   public void onReloadRequested(final MessageEvent messageEvent) {
      isAdLoaded = false;
      fetchAd(false);
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
   public void onPause() {
      LogUtil.logError(TAG, "onPause");

   }

   @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
   public void onResume() {
      LogUtil.logDebug(TAG, "onResume");

   }

   /**
    * The process-level start, when the app comes to the foreground, tries to show an ad on the
    * current activity.
    */
   @OnLifecycleEvent(Lifecycle.Event.ON_START)
   public void onStart() {
      LogUtil.logError(TAG, "app onStart start");
      LogAnalyticsEvents.logEvent("AppOnStartCalled");
      AppOpenAdManager appOpenAdManager = this;
      appOpenAdManager.isAdShown = appOpenAdManager.showAdIfAvailable(functionUtils.getCurrentActivity());
      LogUtil.logError(TAG, "onStart end");

   }

   @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
   public void onStop() {
      LogUtil.logError(TAG, "app onStop called");
      logAdEvent("AppOnStopCalled");
      fetchAd(loadAdAfterDismiss);
      prefs2.setBooleanPref("isOpenAdShownOnce", false);
      prefs2.setBooleanPref("isAppOnStopCalled", true);
      LogUtil.logError(TAG, "onStop");

   }

   /**
    * The id is assigned only while it is empty, so the first value is kept. The test-ads flag
    * picks the built-in id; otherwise the stored OpenAdId is used, with that same id as fallback.
    */
   public final void resolveAdUnitId() {
      if (TextUtils.isEmpty(adUnitId)) {
         if (appSecurity.isUseTestAds()) {
            adUnitId = "mvIg96L";
         } else {
            adUnitId = prefs2.getStringPref("OpenAdId", "mvIg96L");
         }
      }
   }

   public void onAdLoadStateChanged(boolean adLoaded) {

   }

   /**
    * Returns without loading when an ad is already available, the user is paid, or open ads are
    * disabled. Past those checks it loads only when the ad is not marked loaded or is stale. A
    * successful load can trigger a show when showOnLoad is set.
    */
   public void fetchAd(final boolean showOnLoad) {
      LogUtil.logError(TAG, "open ads fetchAd() start");
      boolean isOpenAdsEnabled;
      // Mutes the logging inside the enabled and availability checks below; showAdIfAvailable
      // switches it back on.
      analyticsEnabled = false;

      boolean isOpenAdsDisabled = !(isOpenAdsEnabled = isOpenAdsEnabled());
      boolean isPaidVersion = prefs2.isPaidVersion();
      if (isAdAvailable() || isPaidVersion || isOpenAdsDisabled) {
         LogUtil.logError(TAG, "open ads return: isAdAvl:" + isAdAvailable() + " :isPaidVersion:" + isPaidVersion + " :isOpenAdsDisabled:" + isOpenAdsDisabled);

         return;
      }
      AdRequest request = buildAdRequest();
      resolveAdUnitId();
      boolean isLoadTimeLessThanHours = wasLoadTimeWithinLimit();
      LogUtil.logError(TAG, "open ads fetchAd() isLoadTimeLessThanHours: " + isLoadTimeLessThanHours + " isAdLoaded :" + isAdLoaded);

      if (!isAdLoaded || !isLoadTimeLessThanHours) {
         AppOpenAd.load(application, adUnitId, request, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
               super.onAdFailedToLoad(loadAdError);
               LogUtil.logError(TAG, "Open ad onAdFailedToLoad");
               // A failure clears isAdLoaded and emits false, so the next fetchAd tries again.
               isAdLoaded = false;
               if (loadAdError != null) {
                  LogUtil.logError(TAG, "open ad failed to load" + loadAdError.a());
               }
               LogAnalyticsEvents.logEvent("FailedToLoad");
               adLoadSubject.onNext(false);

            }

            @Override
            public void onAdLoaded(AppOpenAd ad1) {
               super.onAdLoaded(ad1);
               LogUtil.logError(TAG, "open ad loaded:");

               isAdLoaded = true;
               LogAnalyticsEvents.logEvent("Loaded");
               // The ad is stored and timestamped before any show attempt, so that isAdAvailable
               // sees a fresh, valid ad when it runs.
               appOpenAd = ad1;
               appOpenAd.setFullScreenContentCallback(getFullScreenCallback(AppOpenAdManager.this));
               loadTime = (new Date()).getTime();
               adLoadSubject.onNext(true);
               // Shows on load only when the caller asked for it and the remote
               // isShowOpenAdAfterFetch flag is on. It uses the last recorded currentActivity,
               // which showAdIfAvailable checks again.
               if (showOnLoad) {
                  boolean isShowAfterFetch = RemoteConfigUtil.getRemoteBoolean("isShowOpenAdAfterFetch");
                  if (isShowAfterFetch) {
                     LogAnalyticsEvents.logEvent("ShownFromOnAdLoaded");
                     LogUtil.logError(TAG, "Try To Show Ad From OnLoad");

                     showAdIfAvailable(currentActivity);
                  } else {
                     LogAnalyticsEvents.logEvent("ShowAdOnLoadedDisFromConfig");
                  }
               }
            }
         });
      } else {
         LogUtil.logError(TAG, "Else case");
      }
   }

   public final AdRequest buildAdRequest() {
      // Each fetch builds a new request with no extra parameters.
      return new AdRequest.Builder().build();
   }

   /**
    * Each returned callback is attached to one loaded ad, and eventName holds the last event it
    * logged. In b(), when isFromSplash and splashDismissFromOpenAd (default true) hold, the splash
    * opens the next screen with pendingIntent and finishes. b() then drops the ad, clears the
    * showing and loaded flags and refetches.
    */
   public final FullScreenContentCallback createFullScreenCallback() {
      return new FullScreenContentCallback() {
         public String eventName = "";

         @Override
         public void b() {
            eventName = "Dismissed";
            LogUtil.logError(TAG, "onAdDismissedFullScreenContent");
            boolean splashDismissFromOpenAd = prefs2.getBooleanPref("splashDismissFromOpenAd", true);

            if (isFromSplash && splashDismissFromOpenAd) {
               functionUtils.openNextScreen(currentActivity, pendingIntent);
               currentActivity.finish();
               pendingIntent = null;
            }

            logEventFromCallback(AppOpenAdManager.this, eventName);

            // Nulling the ad before fetchAd makes isAdAvailable false there, so the refetch
            // actually loads.
            appOpenAd = null;
            setShowingAd(AppOpenAdManager.this, false);
            // Reset Ad Level Variables
            isAdLoaded = false;
            fetchAd(loadAdAfterDismiss);
         }

         @Override
         public void onAdFailedToShowFullScreenContent(AdError adError) {
            LogUtil.logError(TAG, "onAdFailedToShowFullScreenContent");
            // Clears isAdLoaded but keeps the ad object and does not refetch. On the splash path
            // it tells the splash to open the main screen.
            eventName = "AdFailedShowFullScreen";
            // Reset Ad Level Variables
            isAdLoaded = false;
            boolean splashDismissFromOpenAd = prefs2.getBooleanPref("splashDismissFromOpenAd", true);

            if (isFromSplash && splashDismissFromOpenAd) {
               dispatchSplashAction(AppOpenAdManager.this, SplashAction.OPEN_MAIN_ACK);
            }

            logEventFromCallback(AppOpenAdManager.this, eventName);
         }

         @Override
         public void e() {
            // Records that an ad was shown once, marks it as showing, and clears isAdLoaded so the
            // same ad is not offered again.
            eventName = "AdShowedFullScreen";
            prefs2.setBooleanPref("isOpenAdShownOnce", true);
            logEventFromCallback(AppOpenAdManager.this, eventName);
            setShowingAd(AppOpenAdManager.this, true);
            isAdLoaded = false;
         }
      };
   }

   public final boolean isActivityAlive(Activity activity) {
      return (activity != null
          && (!activity.isFinishing()
          || !activity.isDestroyed()));
   }

   /**
    * Each value maps in handleSplashAction to one ViewerSplashActivity method.
    */
   public enum SplashAction {
      CANCEL_HANDLER_PAUSE_ADS,
      OPEN_MAIN_ACK,
      INC_SPLASH_TIMEOUT
   }
}
