/*
 * Carries billing events to subscribers through four RxJava subjects. The two BehaviorSubjects
 * start at false and replay their latest value to each new subscriber, while the two
 * PublishSubjects deliver only to subscribers already attached.
 */
package com.tordavan.viewer.finance;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class BillingStream {

    public final BehaviorSubject purchaseFlowSubject;
    public final PublishSubject purchasesSubject;
    public final BehaviorSubject clientReadySubject;
    public final PublishSubject skuDetailsSubject;

    public BillingStream() {
        this.purchasesSubject = PublishSubject.create();
        this.skuDetailsSubject = PublishSubject.create();
        this.purchaseFlowSubject = BehaviorSubject.createDefault(false);
        this.clientReadySubject = BehaviorSubject.createDefault(false);
    }

    /**
     * BillingClientWrapper.resume reads the current value from this subject to decide whether to
     * refresh purchases.
     */
    public BehaviorSubject getPurchaseFlowState() {
        return purchaseFlowSubject;
    }

    public void setPurchaseFlowState(boolean launch) {
        purchaseFlowSubject.onNext(launch);
    }
    public void setClientReady(boolean clientReady){
        clientReadySubject.onNext(clientReady);
    }

    /**
     * BillingClientWrapper passes the acknowledged purchase's list of SKU ids here, not Purchase
     * objects.
     */
    public void publishPurchases(List purchases) {
        purchasesSubject.onNext(purchases);
    }

    public void publishSkuDetails(List skuDetailsList) {
        skuDetailsSubject.onNext(skuDetailsList);
    }

    public PublishSubject getPurchasesStream() {
        return purchasesSubject;
    }
}
