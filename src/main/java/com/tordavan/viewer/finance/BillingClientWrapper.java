package com.tordavan.viewer.finance;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.app.ViewerLifeCycleHandler;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.DialogUtils;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.viewer.eps.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Acts as its own listener for purchase updates, connection state, SKU details and purchase
 * queries, and as a lifecycle observer so that resume can refresh purchases.
 */
public class BillingClientWrapper implements PurchasesUpdatedListener,
        BillingClientStateListener, SkuDetailsResponseListener,
        PurchasesResponseListener, LifecycleObserver {

    private static final String TAG = BillingClientWrapper.class.getSimpleName();
    /**
     * Static main-looper handler used for reconnection backoff, so retries run on the main thread
     * whichever thread scheduled them.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * These fields are filled by the app component in the constructor, before any other method can
     * use them.
     */
    @Inject
    Prefs prefs;
    @Inject
    DialogUtils dialogUtils;
    @Inject
    FunctionUtils functionUtils;

    /**
     * Last activity passed to initBilling or launchBillingFlow2; the acknowledge-failure dialog is
     * shown on it, and it stays null until one of those methods runs.
     */
    public BaseActivityNew activity;

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile BillingClientWrapper instance;

    public final Application application;
    public BillingClient billingClient;

    /**
     * Delay before the next reconnect attempt; it doubles after each scheduled retry up to 15
     * minutes and goes back to 1000 after a successful setup.
     */
    public long reconnectMilliseconds = 1000L;
    public final List subsSkus;
    public final List inAppSkus;
    /**
     * Set true only by a successful onBillingSetupFinished; cleared by a disconnect or by
     * initBilling when the client isn't ready.
     */
    public boolean connected = false;
    /**
     * Starts four hours in the past so the first querySkuDetailsWithTimer2 call finds the details
     * stale: at an elapsed time of 10,000 ms, 10,000 − (−14,400,000) = 14,410,000, which exceeds
     * 14,400,000.
     */
    public long lastSkuQueryTime = -TimeUnit.HOURS.toMillis(4);

    /**
     * Keyed by SKU id. initiateMaps2 inserts each known SKU with a null value, and setSkuState and
     * updatePurchaseState act only on keys whose current value is non-null.
     */
    public final Map skuStates = new HashMap<>();
    /**
     * SKU id to SkuDetails; filled by onSkuDetailsResponse and read by launchBillingFlow2 and
     * isNotPurchasable.
     */
    public final Map skuDetailsMap = new HashMap<>();

    public final BillingStream billingStream;

    /**
     * Set true by an OK, non-empty details response and false by an empty one or when a refetch is
     * needed; querySkuDetailsAsync2 does nothing while it is true.
     */
    public boolean receivedSkuDetails = false;

    public BillingClientWrapper(Application application, List subsSkus, List inAppSkus, BillingStream billingStream) {
        ViewerApplication.getAppComponent().injectBillingClientWrapper(this);
        this.application = application;
        this.subsSkus = subsSkus;
        this.inAppSkus = inAppSkus;
        this.billingStream = billingStream;
    }

    public static BillingClientWrapper getInstance(Application application,
                                                   List subsSkus,
                                                   List inAppSkus,
                                                   BillingStream billingStream) {
        // Only the first call constructs the instance; later calls return it and ignore their
        // arguments.
        if (instance == null) {
            synchronized (BillingClientWrapper.class) {
                if (instance == null) {
                    instance =
                            new BillingClientWrapper(application, subsSkus, inAppSkus, billingStream);

                }
            }
        }
        return instance;
    }

    /**
     * Each counter allows one automatic retry before a dialog appears. Both go back to 0 on
     * success and in resetState, and initBilling also resets the acknowledge count.
     */
    public int ackRetryCount = 0;
    public int launchRetryCount = 0;

    /**
     * Dialog retry action. It calls acknowledgePurchase2 without resetting ackRetryCount, so a
     * further failure shows the dialog again rather than retrying silently.
     */
    public void retryAcknowledge(final Purchase purchase) {
        LogAnalyticsEvents.logBillClient("EDiaPurAckFailRetry");
        acknowledgePurchase2(purchase);
    }

    /**
     * Callback from acknowledgePurchase2. On OK it marks every SKU of the purchase as acknowledged
     * and publishes the purchase's SKU ids to the stream.
     */
    public void onAcknowledgeResult(final Purchase purchase, BillingResult result) {

        int ackPurResCode = result.getResponseCode();
        LogUtil.logInfo(TAG, "acknowledgePurchase() ackPurResCode :" + ackPurResCode);

        if (ackPurResCode == BillingClient.BillingResponseCode.OK) {
            ackRetryCount = 0;
            LogAnalyticsEvents.logBillClient("PurAckSuc");
            for (String sku : purchase.getSkus()) {
                setSkuState(sku, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);
            }
            billingStream.publishPurchases(purchase.getSkus());
        } else {
            LogAnalyticsEvents.logBillClient("EPurAckFail");
            // initBilling connects asynchronously and never sets connected itself, so after this
            // call connected is still false and the dialog below is shown instead of an automatic
            // retry.
            if (!connected) {
                LogAnalyticsEvents.logBillClient("EPurAckFailClientNotCon");
                initBilling(activity);
            }

            // Trace: the first failure while connected retries once and sets the count to 1; the
            // second failure shows the retry/cancel dialog.
            if(ackRetryCount < 1 && connected){
                acknowledgePurchase2(purchase);
                ackRetryCount ++;
            }else{
                LogAnalyticsEvents.logBillClient("EDiaShownFailAckReceipt");

                dialogUtils.showTwoButtonDialog(activity, R.string.error, R.string.failToAckPur, R.string.retry,
                        () -> retryAcknowledge(purchase),
                        R.string.cancel,
                        BillingClientWrapper::onAckFailCancel);
            }
        }
    }


    public static void onAckFailCancel() {
        LogAnalyticsEvents.logBillClient("EDiaPurAckFailCancel");
    }

    /**
     * In-app results only update entitlement flags through processLifetimePurchases; nothing here
     * acknowledges or consumes them or touches the SKU states.
     */
    public void onInAppPurchasesResponse(BillingResult result, List list) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            LogAnalyticsEvents.logBillClient("QueryPurchAsyncInAppNotOk");
            LogUtil.logError(TAG, "Problem getting purchases: " + result.getDebugMessage());
        } else {
            LogAnalyticsEvents.logBillClient("QueryPurchAsyncInAppOk");
            processLifetimePurchases(list);
        }
    }

    public void onSubsPurchasesResponse(BillingResult result, List list) {
        int responseCode = result.getResponseCode();
        String debugMsg = result.getDebugMessage();
        LogUtil.logInfo(TAG,"queryPurchasesAsync() response code:"+responseCode+" debug msg : "+debugMsg);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            LogAnalyticsEvents.logBillClient("queryPurchAsyncSubNotOk");
            LogUtil.logError(TAG,"Problem getting subscriptions: " + result.getDebugMessage());
        } else {
            LogAnalyticsEvents.logBillClient("queryPurchAsyncSubOk");
            // An OK response with no subscriptions clears the subscription flag; the expiry event
            // is logged only if the flag was set before.
            if (list == null || list.size() == 0) {

                if(prefs.isSubPurchased()){
                    LogAnalyticsEvents.logBillClient("SubsExpired");
                }
                prefs.setSubPurchased(false);
            }
            // Passing subsSkus lets processPurchases mark each subscription SKU that is absent
            // from the list as unpurchased.
            processPurchases(list, subsSkus);
        }
    }

    /**
     * Runs on the main handler after the backoff delay.
     */
    public void retryConnection(){
        LogUtil.logInfo(TAG, "retry reconnectMilliseconds"+ reconnectMilliseconds);
        startConnection2();
    }
    public void retryLaunchBillingFlow(BaseActivityNew activity, String skuID){
        LogAnalyticsEvents.logBillClient("EDiaLaunchBillingFlowRetry");
        launchBillingFlow2(activity,skuID);
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must be called from a looper
     * thread such as the UI thread; the relaunch fires 2000 ms after the toast.
     */
    public void retryLaunchWithDelay(BaseActivityNew activity, String skuID){
        Toast.makeText(activity, R.string.inAppRetryToast, Toast.LENGTH_LONG).show();
        new Handler().postDelayed(() -> retryLaunchBillingFlow(activity,skuID), 2000);
    }

    /**
     * No-op cancel action for the launch-error dialog.
     */
    public static void doNothing(){

    }
    public void contactSupport(BaseActivityNew activity){
        LogAnalyticsEvents.logBillClient("EDiaLaunchBillingFlowContact");
        functionUtils.sendEmailViaGmail("support@developer.example", activity.getString(R.string.contact_email_header), activity);
    }

    /**
     * Starts a purchase for skuID only when the client is ready and details have been received.
     * Every other path ends in showLaunchError, which reinitialises billing and offers retry,
     * contact and cancel.
     */
    public void launchBillingFlow2(BaseActivityNew activity, String skuID){
            LogUtil.logInfo(TAG,"launchBillingFlow() start");

            this.activity = activity;

            // The ready, connected and details checks below only log analytics; the decision is
            // taken by the two if statements that follow, and connected plays no part in it.
            if (billingClient != null) {
                boolean clientReady = billingClient.isReady();
                if(!clientReady){
                    LogAnalyticsEvents.logBillClient("ELaunchBillFlowClientNotReady");
                }else{
                    LogAnalyticsEvents.logBillClient("LaunchBillFlowClientReady");
                }
                if(connected){
                    LogAnalyticsEvents.logBillClient("LaunchBillFlowClientConected");
                }else{
                    LogAnalyticsEvents.logBillClient("ELaunchBillFlowClientNotCon");
                }
                if(receivedSkuDetails){
                    LogAnalyticsEvents.logBillClient("LaunchBillFlowSkuDetRec");
                }else{
                    LogAnalyticsEvents.logBillClient("ELaunchBillFlowSkuDetNotRec");
                }
                LogUtil.logInfo(TAG,"launchBillingFlow()  billing client not null & isReceivedSkyDetails: "+ receivedSkuDetails);
                    // The details query answers asynchronously, so receivedSkuDetails is still
                    // false afterwards and control falls through to the error dialog; a later
                    // retry can find the details loaded.
                    if(clientReady && !receivedSkuDetails){
                        querySkuDetailsAsync2();
                    }

                    if(clientReady && receivedSkuDetails){
                        // Refetches details when the last successful query is older than four
                        // hours. That clears receivedSkuDetails, but this launch still uses what
                        // is already in skuDetailsMap.
                        querySkuDetailsWithTimer2();
                        SkuDetails skuDetails = (SkuDetails) skuDetailsMap.get(skuID);
                        if (skuDetails != null) {
                            String sku = skuDetails.getSku();

                            // Stops before launching when the SKU is already recorded as
                            // acknowledged, showing a toast instead.
                            if(isSkuPurchasedAndAcknowledged(sku)){
                                LogAnalyticsEvents.logBillClient("launchBilFlowAlreadyPur");
                                Toast.makeText(ViewerApplication.getInstance(), R.string.appAlreadyPurchased, Toast.LENGTH_LONG).show();
                                return;
                            }

                            BillingFlowParams.Builder paramsBuilder = BillingFlowParams.newBuilder();
                            paramsBuilder.setSkuDetails(skuDetails);

                            final BillingResult billResult = billingClient.launchBillingFlow(activity, paramsBuilder.build());
                            int responseCode = billResult.getResponseCode();
                            LogUtil.logInfo(TAG,"launchBillingFlow() : billing result:" + responseCode+" debug msg :"+billResult.getDebugMessage());
                            // Marks the purchase flow as running; onPurchasesUpdated clears the
                            // flag on non-OK outcomes, and resume skips refreshing while it is
                            // set.
                            if (responseCode == BillingClient.BillingResponseCode.OK) {
                                launchRetryCount =0;
                                billingStream.setPurchaseFlowState(true);
                            } else {
                                // Retries the launch once by recursion with the same activity. A
                                // second failure shows the error dialog and leaves the count at 1
                                // until a success or resetState.
                                if(launchRetryCount < 1){
                                    launchRetryCount ++;
                                    LogAnalyticsEvents.logBillClient("ElaunchPurRetry");
                                    launchBillingFlow2(activity, skuID);
                                }else{
                                    showLaunchError(activity, skuID);
                                }
                                LogUtil.logError(TAG,"Billing failed: + " + billResult.getDebugMessage());
                            }
                        } else {

                            LogAnalyticsEvents.logBillClient("launchBilFlowSkuNotFound");

                            // A missing entry forces a fresh details query before the error
                            // dialog, so a retry from the dialog may find the SKU.
                            receivedSkuDetails = false;
                            querySkuDetailsAsync2();

                            showLaunchError(activity, skuID);

                            LogUtil.logError(TAG,"SkuDetails not found for: " + skuID);
                        }
                        LogUtil.logInfo(TAG,"launchBillingFlow() end");
                        return;
                    }
                }

            // Reached when the client is null or not ready, or when details haven't been received
            // yet.
            LogAnalyticsEvents.logBillClient("launchBilFlowClientDiscontd");
            showLaunchError(activity, skuID);
    }

    /**
     * initBilling runs before the dialog, so reconnection or requerying is already under way when
     * the user picks retry, which waits 2000 ms before relaunching.
     */
    public void showLaunchError(BaseActivityNew activity, String skuId) {

        initBilling(activity);

        LogAnalyticsEvents.logBillClient("EDiaShownErrorLaunchBillFlow");

        dialogUtils.showThreeButtonDialog(activity, R.string.error, R.string.inapp_pur_clint_err, R.string.retry,
                () -> retryLaunchWithDelay(activity,skuId),
                R.string.contact_us, () -> contactSupport(activity),
                R.string.cancel,
                BillingClientWrapper::doNothing, true);
    }

    /**
     * Maps each purchase to SKU states and decides its follow-up call. The sku argument lists SKUs
     * that go back to unpurchased when no purchase names them; onPurchasesUpdated passes null to
     * skip that reset.
     */
    public void processPurchases(List purchases, List sku) {
        Set skusWithSkuDetails = new HashSet<>();
        if (null != purchases) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                // subscriptions are acknowledged, in-app products are consumed
                boolean isPreorder = true;
                // isPreorder ends up matching the last known SKU in the purchase: true for a
                // subscription SKU, false for an in-app SKU. It stays true when no SKU is known,
                // so such a purchase takes the acknowledge path.
                for (String sku1 : purchase.getSkus()) {
                    if (inAppSkus.contains(sku1)) {
                        skusWithSkuDetails.add(sku1);
                        isPreorder = false;
                    } else if (subsSkus.contains(sku1)) {
                        skusWithSkuDetails.add(sku1);
                        isPreorder = true;
                    } else {
                        LogUtil.logError(TAG, "Unknown SKU " + sku1
                                + ". Check to make sure SKU matches SKUS in the Play developer"
                                + " console.");
                    }
                }

                // Only purchased items get the signature check and then an acknowledge or consume;
                // pending and other states only update SKU states.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                    if (!isSignatureValid(purchase)) {
                        LogAnalyticsEvents.logBillClient("ProcessPurSigNotValid");
                        LogUtil.logError(TAG, "Invalid signature on purchase. Check to "
                                + "make sure your public key is correct.");
                        // A purchase with a bad signature is skipped. Its SKUs were already
                        // collected above, so the reset at the end won't mark them unpurchased
                        // either.
                        continue;
                    }else{
                        LogAnalyticsEvents.logBillClient("ProcessPurSigValid");
                    }

                    updatePurchaseState(purchase);
                    // Unacknowledged purchases are acknowledged when isPreorder is true and
                    // consumed otherwise. An already acknowledged purchase only sets the
                    // subscription-purchased pref, whatever SKU type it holds.
                    if (!purchase.isAcknowledged()) {
                        if (isPreorder) {
                            acknowledgePurchase2(purchase);
                        } else {
                            consumePurchase(purchase);
                        }
                    } else {
                        prefs.setSubPurchased(true);
                    }
                } else {
                    updatePurchaseState(purchase);
                }
            }
        } else {
            LogUtil.logVerbose(TAG, "Empty purchase list.");
        }

        // Example: with sku = [a, b] and one purchase of a, only b is passed to setSkuState as
        // unpurchased.
        if (sku != null) {
            for (String skuId : (List<String>) sku) {

                if (!skusWithSkuDetails.contains(skuId)) {
                    setSkuState(skuId, SkuState.SKU_STATE_UNPURCHASED);
                }
            }
        }
    }

    /**
     * Grants features from purchases. Only PURCHASED purchases with valid signatures count, and
     * only an in-app SKU exactly equal to "fullfeatures" clears the free-version flag; nothing
     * here sets the flag back to true.
     */
    public void processLifetimePurchases(List purchases) {
        if (null != purchases) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    LogUtil.logInfo(TAG, "Lifetime purchase not in purchased state");
                    continue;
                }
                if (!isSignatureValid(purchase)) {
                    LogUtil.logError(TAG, "Invalid signature on lifetime purchase.");
                    continue;
                }
                ArrayList<String> skuList = purchase.getSkus();

                // Returns from the whole method, so purchases after one with a null SKU list are
                // not examined.
                if (skuList == null) {
                    LogUtil.logInfo(TAG,"skusList is null");
                    return;
                }

                for (String sku : skuList) {
                    if (TextUtils.isEmpty(sku)) {
                        continue;
                    }

                    LogUtil.logInfo(TAG,"Lifetime in app sku : "+sku);
                    if(inAppSkus.contains(sku)){

                        switch (sku) {
                            case "fullfeatures":
                                LogAnalyticsEvents.logBillClient("LifeTimeAllModuleSetTrue");
                                prefs.setFreeVersion(false);
                                break;
                        }
                    }
                }
            }
        }
    }
    /**
     * Sends the in-app and subscription lists as two separate queries, and both answers arrive in
     * onSkuDetailsResponse. A null or empty list is skipped, and billingClient must already exist.
     */
    public void querySkuDetailsAsync2() {

        // Skips the query once details have been received; callers that want a refetch clear
        // receivedSkuDetails first.
        if(receivedSkuDetails){
            LogUtil.logInfo(TAG," already received sku detials");
            return;
        }

        LogUtil.logInfo(TAG,"querySkuDetailsAsync() start");
        if (null != inAppSkus && !inAppSkus.isEmpty()) {
            SkuDetailsParams inAppSkuDetailsParams = SkuDetailsParams.newBuilder()
                    .setType(BillingClient.SkuType.INAPP)
                    .setSkusList(inAppSkus).build();

            billingClient.querySkuDetailsAsync(inAppSkuDetailsParams, this);
        }

        if (null != subsSkus && !subsSkus.isEmpty()) {
            SkuDetailsParams subsSkuDetailsParams = SkuDetailsParams.newBuilder()
                    .setType(BillingClient.SkuType.SUBS)
                    .setSkusList(subsSkus).build();
            billingClient.querySkuDetailsAsync(subsSkuDetailsParams, this);
        }
        LogUtil.logInfo(TAG,"querySkuDetailsAsync() end");
    }

    /**
     * Requeries only when more than four hours have passed since lastSkuQueryTime. It uses
     * elapsedRealtime, so wall-clock changes don't affect the check.
     */
    public void querySkuDetailsWithTimer2() {

        LogUtil.logInfo(TAG,"querySkuDetailsWithTimer() start");

        long nowMillis = SystemClock.elapsedRealtime();
        if ((nowMillis - lastSkuQueryTime) > TimeUnit.HOURS.toMillis(4)) {
            // Stamped before the query so repeated calls within four hours don't requery;
            // onSkuDetailsResponse stamps it again on success or moves it four hours back on
            // failure.
            lastSkuQueryTime = SystemClock.elapsedRealtime();
            LogUtil.logDisabled(TAG, "Skus not fresh, requerying");
            receivedSkuDetails = false;
            querySkuDetailsAsync2();
        }
        LogUtil.logInfo(TAG,"querySkuDetailsWithTimer() end");
    }

    /**
     * Leaves the SKU maps, the connected flag and the backoff delay unchanged.
     */
    public void resetState(){
         ackRetryCount = 0;
         launchRetryCount = 0;
        receivedSkuDetails = false;
    }
    /**
     * Posts retryConnection after the current delay, then doubles it up to 15 minutes. The posted
     * delays run 1 s, 2 s, 4 s … 512 s; the next doubling to 1,024 s is capped at 900 s, and that
     * cap holds until onBillingSetupFinished resets the delay to 1 s.
     */
    public synchronized void retryConnectionWithBackoff() {
        LogUtil.logInfo(TAG,"retryBillingServiceConnectionWithExponentialBackoff() start");
        handler.postDelayed(this::retryConnection,
                reconnectMilliseconds);
        reconnectMilliseconds = Math.min(reconnectMilliseconds * 2,
                TimeUnit.MINUTES.toMillis(15));
        LogUtil.logInfo(TAG,"reconnectMilliseconds :"+reconnectMilliseconds);
        LogUtil.logInfo(TAG,"retryBillingServiceConnectionWithExponentialBackoff() end");
    }


    /**
     * Writes only when the SKU already maps to a non-null state. A missing key and a key left null
     * by initiateMaps2 are both logged as unknown and left unchanged.
     */
    public void setSkuState(String sku, SkuState skuState) {
        SkuState oldSkuState = (SkuState) skuStates.get(sku);
        if (oldSkuState == null) {
            LogUtil.logError(TAG,"Unknown SKU " + sku
                    + ". Check to make sure SKU matches SKUS in the Play developer console.");
        } else {
            skuStates.put(sku, skuState);
        }
    }

    /**
     * Turns the purchase state into a state for each of its SKUs: pending, purchased (split by
     * whether it is acknowledged) or unspecified as unpurchased. SKUs without a non-null current
     * state are skipped with an error log.
     */
    public void updatePurchaseState(Purchase purchase) {

        for(String sku: purchase.getSkus()){

            SkuState currentSkuState = (SkuState) this.skuStates.get(sku);

            if (currentSkuState == null) {
                LogUtil.logError(TAG,"Unknown SKU " + sku
                        + ". Check to make sure SKU matches SKUS in the Play developer console.");
                continue;
            }
            final int purchaseState = purchase.getPurchaseState();
            switch (purchaseState) {
                case Purchase.PurchaseState.PENDING:
                    skuStates.put(sku, SkuState.SKU_STATE_PENDING);
                    break;
                case Purchase.PurchaseState.PURCHASED:
                    if (purchase.isAcknowledged()) {
                        skuStates.put(sku, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);
                    } else {
                        skuStates.put(sku, SkuState.SKU_STATE_PURCHASED);
                    }
                    break;
                case Purchase.PurchaseState.UNSPECIFIED_STATE:
                    skuStates.put(sku, SkuState.SKU_STATE_UNPURCHASED);
                    break;
                default:
                    LogUtil.logError(TAG,"Purchase in unknown state: " + purchase.getPurchaseState());
            }
        }
    }

    /**
     * Needs billingClient to have been built by initBilling. It starts a connection unless the
     * connected flag and the client both report ready; the outcome arrives in
     * onBillingSetupFinished.
     */
    public void startConnection2() {

        LogUtil.logInfo(TAG,"startConnection() start");
        boolean clientReady = billingClient.isReady();

        if(connected && clientReady){
            LogUtil.logInfo(TAG," billing client already connected ");
        }else {
            LogUtil.logInfo(TAG," billing client not connected ");
            billingClient.startConnection(this);
        }
        LogUtil.logInfo(TAG,"startConnection() end");
    }

    /**
     * refreshPurchases passes its own method references, so those query results never arrive here;
     * this method only logs.
     */
    @Override
    public void onQueryPurchasesResponse(BillingResult result, List list) {
        LogUtil.logInfo(TAG, "onQueryPurchasesResponse start");
    }

    /**
     * The two queries from querySkuDetailsAsync2 answer separately, each with one SKU type, and
     * receivedSkuDetails follows the last OK answer. If the in-app list arrives non-empty and the
     * subscription list then arrives empty, the flag ends false.
     */
    @Override
    public void onSkuDetailsResponse(BillingResult result, List skuDetailsList) {

        LogUtil.logInfo(TAG,"onSkuDetailsResponse() start");

        int responseCode = result.getResponseCode();
        String debugMessage = result.getDebugMessage();
        LogUtil.logInfo(TAG,"onSkuDetailsResponse response code:"+responseCode+"debug message:"+debugMessage);
        switch (responseCode) {
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                LogUtil.logInfo(TAG,"ITEM_UNAVAILABLE");
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                LogUtil.logInfo(TAG,"DEVELOPER_ERROR");
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                LogUtil.logInfo(TAG,"SERVICE_UNAVAILABLE");
                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                LogUtil.logInfo(TAG,"SERVICE_DISCONNECTED");
                break;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                LogUtil.logInfo(TAG,"BILLING_UNAVAILABLE");
                break;
            case  BillingClient.BillingResponseCode.OK:
                LogUtil.logInfo(TAG,"onSkuDetailsResponse: " + responseCode + " "
                        + debugMessage);
                if (null == skuDetailsList
                        || skuDetailsList.isEmpty()) {
                    receivedSkuDetails = false;
                    LogUtil.logError(TAG,"onSkuDetailsResponse: "
                            + "Found null or empty SkuDetails. "
                            + "Check to see if the SKUs you requested are "
                            + "correctly published "
                            + "in the Google Play Console.");
                } else {
                    receivedSkuDetails = true;
                    for (SkuDetails details : (List<SkuDetails>) skuDetailsList) {
                        String sku = details.getSku();
                        String price = details.getPrice();

                        // Caches the formatted prices of the two named subscription SKUs in prefs;
                        // the match ignores case.
                        if(sku.equalsIgnoreCase("subyearly")) {
                            prefs.setStringPref("formattedYearlySubPrice",price);
                        }else if(sku.equalsIgnoreCase("subsixmonths")){
                            prefs.setStringPref("formattedSixMonthSubPrice",price);
                        }
                        skuDetailsMap.put(details.getSku(), details);
                    }
                    billingStream.publishSkuDetails(skuDetailsList);
                }
                break;
            default:
                LogUtil.logVerbose(TAG,"onSkuDetailsResponse: " + responseCode
                        + " " + debugMessage);
        }
        // Success stamps the freshness time; any failure moves it four hours back so the next
        // querySkuDetailsWithTimer2 call requeries.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            lastSkuQueryTime = SystemClock.elapsedRealtime();
        } else {
            lastSkuQueryTime = -TimeUnit.HOURS.toMillis(4);
        }


        // Publishes the client's readiness after every details response, whatever the result.
        boolean ready = billingClient.isReady();
        billingStream.setClientReady(ready);

        LogUtil.logInfo(TAG,"onSkuDetailsResponse() end");
    }

    /**
     * Result of a launched purchase flow. OK with purchases goes to processPurchases with no reset
     * list and returns early, leaving the purchase-flow flag set; every other outcome, including
     * OK with a null list, clears the flag.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {

        LogUtil.logInfo(TAG, "onPurchaseUpdated() start");

        int responseCode = result.getResponseCode();

        LogUtil.logInfo(TAG,"onPurchasesUpdated()  response code : "+responseCode+" debugMessage : "+result.getDebugMessage());

        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                LogAnalyticsEvents.logBillClient("OnPurUpdateResOk");
                if (purchases != null) {
                    processPurchases(purchases, null);
                    return;
                } else {
                    LogUtil.logVerbose(TAG,"Null Purchase List Returned from OK response!");
                }
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                LogUtil.logInfo(TAG,"onPurchasesUpdated: User canceled the purchase");
                LogAnalyticsEvents.logBillClient("OnPurUpdateResUserCancel");
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                LogAnalyticsEvents.logBillClient("OnPurUpdateResAlrOwn");
                LogUtil.logInfo(TAG,"onPurchasesUpdated: The user already owns this item");
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                LogAnalyticsEvents.logBillClient("EOnPurUpdateDevErr");
                LogUtil.logError(TAG,"onPurchasesUpdated: Developer error means that Google Play "
                        + "does not recognize the configuration. If you are just getting started, "
                        + "make sure you have configured the application correctly in the "
                        + "Google Play Console. The SKU product ID must match and the APK you "
                        + "are using must be signed with release keys."
                );
                break;
            default:
                LogUtil.logVerbose(TAG,"BillingResult [" + result.getResponseCode() + "]: "
                        + result.getDebugMessage());
        }
        billingStream.setPurchaseFlowState(false);
    }

    /**
     * On OK it resets the backoff, sets connected and loads details and purchases. A developer
     * error gets no retry, and any other failure schedules a backoff reconnect.
     */
    @Override
    public void onBillingSetupFinished(BillingResult result) {
        LogUtil.logInfo(TAG,"onBillingSetupFinished() start");

        int responseCode = result.getResponseCode();
        LogUtil.logVerbose(TAG,"onBillingSetupFinished(): " + responseCode + " "
                + result.getDebugMessage());

        if (responseCode == BillingClient.BillingResponseCode.OK) {
            FunctionUtils.reportMessage("service con: " + responseCode);
            // The billing client is ready. You can query purchases here.
            LogAnalyticsEvents.logBillClient("BillSetupFinOk");
            reconnectMilliseconds = 1000L;
            connected = true;
            querySkuDetailsAsync2();
            refreshPurchases();
        }else {
            LogAnalyticsEvents.logBillClient("BillSetupFinNotOk");
            if(responseCode == BillingClient.BillingResponseCode.DEVELOPER_ERROR){
                return;
            }
            retryConnectionWithBackoff();
        }
        LogUtil.logInfo(TAG,"onBillingSetupFinished() end");
    }

    /**
     * Clears connected and retries only while the app is in the foreground. In the background no
     * reconnection is scheduled; a later initBilling, for example from showLaunchError, starts
     * one.
     */
    @Override
    public void onBillingServiceDisconnected() {

        connected = false;
        boolean appIsForeground = ViewerLifeCycleHandler.isForeground();
        LogUtil.logInfo(TAG,"onBillingServiceDisconnected()  is app foreground :"+appIsForeground);

        if(appIsForeground){
            retryConnectionWithBackoff();
        }else{
            LogUtil.logInfo(TAG,"app is in background dont reconnect");
        }
    }

    /**
     * Acknowledges by purchase token; onAcknowledgeResult handles the result and decides on
     * retries.
     */
    public void acknowledgePurchase2(Purchase purchase) {

        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                billingResult ->  onAcknowledgeResult(purchase, billingResult));
    }

    /**
     * Runs on ON_RESUME of whatever lifecycle this observer is added to. It refreshes purchases
     * only when connected and no purchase flow is marked running; a missing value counts as not
     * running.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void resume(){

        LogUtil.logVerbose(TAG,"ON_RESUME");
        Boolean purchaseFlowState = (Boolean) billingStream.getPurchaseFlowState().getValue();
        if(connected && (purchaseFlowState == null || !purchaseFlowState)){
            refreshPurchases();
        }
    }

    /**
     * True when the SKU has no state, is unpurchased or has no details.
     */
    public boolean isNotPurchasable(String skuId){
        SkuState skuState = (SkuState) this.skuStates.get(skuId);
        SkuDetails skuDetails = (SkuDetails)this.skuDetailsMap.get(skuId);
        return skuState == null || skuState == SkuState.SKU_STATE_UNPURCHASED || skuDetails == null;
    }

    /**
     * Stores the token in prefs before consuming. On success the consumed purchase goes through
     * processLifetimePurchases to grant its features; a failure is only logged.
     */
    public void consumePurchase(final Purchase purchase) {
        final String purchaseToken = purchase.getPurchaseToken();
        prefs.setStringPref("inAppLifeTimePrToken",purchaseToken);
        LogUtil.logInfo(TAG,"purchase token received");
        final ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        final ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {

            @Override
            public void onConsumeResponse(BillingResult result, String purToken) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    LogUtil.logInfo(BillingClientWrapper.getTag(), "consume purchase success");
                    List purchaseList= new ArrayList();
                    purchaseList.add(purchase);
                    handleConsumedPurchases(BillingClientWrapper.this,purchaseList);
                } else {
                    LogUtil.logInfo(BillingClientWrapper.getTag(), "consume purchase failed");
                }
            }
        };
        billingClient.consumeAsync(consumeParams, consumeResponseListener);
    }

    /**
     * Static bridge called by the anonymous consume listener.
     */
    public static void handleConsumedPurchases(BillingClientWrapper billingClientWrapper, List purchasesList){
        billingClientWrapper.processLifetimePurchases(purchasesList );
    }
    /**
     * Delegates to Security.isValid with the purchase's original JSON and signature, and logs the
     * result.
     */
    public boolean isSignatureValid(Purchase purchase) {
        boolean b = Security.isValid(purchase.getOriginalJson(), purchase.getSignature());
        Log.i(TAG,"isSignatureValid return :"+b);
        return b;
    }

    /**
     * Starts two independent queries. In-app results go to onInAppPurchasesResponse and
     * subscription results to onSubsPurchasesResponse, in whatever order they finish.
     */
    public void refreshPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, this::onInAppPurchasesResponse);
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, this::onSubsPurchasesResponse);
        LogUtil.logVerbose(TAG,"Refreshing purchases started.");
    }

    /**
     * Can be called repeatedly: the client is built only once, but each call seeds both SKU maps
     * again with null values, then either connects or, if the client is already ready, requeries
     * details and purchases.
     */
    public void initBilling(BaseActivityNew activity){
        LogUtil.logInfo(TAG, "init() start");
        this.activity = activity;
        ackRetryCount = 0;
        if(billingClient ==  null){
            billingClient = BillingClient.newBuilder(application)
                    .enablePendingPurchases()
                    .setListener(this)
                    .build();
        }
        // Overwrites any stored states and details for the listed SKUs with null.
        initiateMaps2(inAppSkus);
        initiateMaps2(subsSkus);
        boolean clientReady = billingClient.isReady();
        if(!clientReady){
            connected =false;
            billingStream.setClientReady(false);
            startConnection2();
        }else{
            querySkuDetailsAsync2();
            refreshPurchases();
        }
        LogUtil.logInfo(TAG, "init() end");
    }

    /**
     * Puts each id into both maps with a null value; a null list throws NullPointerException.
     */
    public void initiateMaps2(List skuList) {
        LogUtil.logInfo(TAG,"initiateMaps() start");

            for (String id : (List<String>) skuList) {
                skuStates.put(id, null);
                skuDetailsMap.put(id, null);
            }

        LogUtil.logInfo(TAG, "initiateMaps() end");
    }

    /**
     * Only the acknowledged state counts; a purchase that is PURCHASED but not yet acknowledged
     * returns false.
     */
    public boolean isSkuPurchasedAndAcknowledged(String skuId){
        SkuState skuState = (SkuState) this.skuStates.get(skuId);
        return  skuState == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED;
    }

    public static String getTag() {
        return TAG;
    }
}
