package com.tordavan.viewer.common.utils.ads;

/**
 * AppNext ads helper. No AppNext ad is requested or shown, so it holds nothing.
 */
public class AppNextAdsUtil {
}
