/*
 * Base for ad helpers. Its constructor injects shared dependencies, registers the instance on the
 * default EventBus and keeps the application context. It provides a helper that moves an ad view
 * into a LinearLayout. It also turns a "reloadAdsAfterAttestResult" event into a call to the
 * subclass's onReloadRequested when hasAttestationChanged returns true.
 */
package com.tordavan.viewer.common.utils.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.modals.MessageEvent;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogUtil;
import com.google.android.gms.ads.AdRequest;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseAdsUtil {

   public String tag = BaseAdsUtil.class.getSimpleName();
   public @Inject
   RemoteConfig remoteConfig;
   public @Inject
   AdRequest adRequest;
   public @Inject
   FunctionUtils functionUtils;
   public @Inject
   Prefs prefs;
   public Context context;
   public boolean isPaidVersion = true;


   public BaseAdsUtil() {
      ViewerApplication.getAppComponent().injectBaseAdsUtil(this);
      EventBus.getDefault().register(this);
      this.context = ViewerApplication.getInstance();
      this.isPaidVersion = prefs.isFreeVersion();
   }

   /**
    * Null arguments are reported through FabricUtil instead of being thrown. The layout is checked
    * first, so when both are null only the layout message is logged.
    */
   public void addAdToLayout(LinearLayout linearLayout, View adView) {
      if (linearLayout == null || adView == null) {
         String tag = this.getClass().getSimpleName();
         if (linearLayout == null) {
            Exception exception = new Exception(tag + ".class : addAdInLinLayout() : LinearLayout  is null");
            FabricUtil.logException(exception);

         } else {
            Exception exception = new Exception(tag + ".class : addAdInLinLayout() : adview is null");
            FabricUtil.logException(exception);
         }
      } else {
         //Remove view from its current parent.
         removeFromParent(adView);
         //Add to Layout
         linearLayout.addView(adView);
      }

   }

   public final boolean hasAttestationChanged() {
      boolean attestationResultPrevValue = this.prefs.getBooleanPref("attestationResultPrev", false);
      boolean hasStoredNewAttestationResult = false;
      boolean attestationResAfterTest = this.prefs.getBooleanPref("attestationResultPrev", false);
      hasStoredNewAttestationResult = attestationResAfterTest != attestationResultPrevValue;
      LogUtil.logError(this.tag, "attestationResultPrevValue: " + attestationResultPrevValue + " : attestationResAfterTest:" + attestationResAfterTest);

      return (hasStoredNewAttestationResult);
   }

   public void removeFromParent(View view) {
      if (view == null) {
         return;
      }
      try {
         ViewParent viewParent = view.getParent();
         if (viewParent != null && viewParent instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * MAIN_ORDERED delivers on the main thread and queues the call even when the event is posted
    * from the main thread. Null events and empty types are ignored, and the type match is
    * case-insensitive.
    */
   @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
   public void onEvent(final MessageEvent messageEvent) {
      if (messageEvent != null) {
         String messageEventType = messageEvent.getType();

         if (!TextUtils.isEmpty(messageEventType)) {
            if ("reloadAdsAfterAttestResult".equalsIgnoreCase(messageEventType) ) {
               if(hasAttestationChanged()) {
                  onReloadRequested(messageEvent);
               }
            }
         }
      }
   }
    /**
     * Subclasses reload their ads here when the attestation result changes.
     */
    public abstract void onReloadRequested(MessageEvent messageEvent);
}
