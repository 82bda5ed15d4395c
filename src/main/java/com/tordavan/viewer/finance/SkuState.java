package com.tordavan.viewer.finance;

/**
 * Purchase state of one SKU as BillingClientWrapper tracks it.
 */
public enum SkuState {
    SKU_STATE_UNPURCHASED,
    SKU_STATE_PENDING,
    /**
     * Bought but not yet acknowledged; the next state records the acknowledgement.
     */
    SKU_STATE_PURCHASED,
    SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
}
