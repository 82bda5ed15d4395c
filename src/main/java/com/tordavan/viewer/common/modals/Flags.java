/*
 * Ad feature switches plus one count, read as public fields. Most booleans default to false, while
 * adsFbE and adsAdmobE default to true.
 */
package com.tordavan.viewer.common.modals;

public class Flags {
    public boolean openAdsE;
    public boolean showIntPrintClk;
    public boolean showIntAfterFileCount;
    /**
     * The only non-boolean field here; its default of 2 applies when no value overrides it.
     */
    public int adELimitFileCount = 2;
    public boolean osBanE;
    public boolean showIntOnFileSaveAsClick;
    public boolean showIntOnFileSizeLimitExc;
    public boolean osBanFbE;
    public boolean splashBanAdE;
    public boolean osMedRectE;
    public boolean splashDismissFromOpenAd;
    public boolean intENoFileSelected;
    public boolean intEAnswerAck;
    public boolean intEInvalidFileExt;
    public boolean openAdsSplashE;
    public boolean splashAdmobOsE ;
    public boolean adsFbE = true;
    public boolean adsAdmobE  = true;
    public boolean openAdsWithinAppE;
    public boolean fileConFragOsAdE;
    public boolean adDisableOnAckE;
    public boolean banOsPagesE;
}
