/*
 * General settings with built-in defaults: a service base URL, polling delays and a call limit,
 * file limits for free and paid use, store and subscription links, splash timings, and display
 * switches.
 */
package com.tordavan.viewer.common.modals;

public class GenConfig {

    public String baseUrl = "http://api-host.example:8080/api/convertor/";
    /**
     * Defaults: first delay 5, later delays 4, at most 5 calls.
     */
    public int getRecFirstDelayInSec = 5;
    public int getRecDelayTimeInSec = 4;
    public int getRecCallLimit = 5;
    public boolean issueOnRemSer = false;
    public boolean printPaidF = true;
    public boolean subYearlyE = true;
    public int freeVerFileLimit = 25;
    public int paidVerFileLimit = 50;
    public String playstoreUrl ="https://play.google.com/store/apps/details?id=";
    public String subCanUrl = "https://support.google.com/googleplay/answer/7018481";
    public int fileLimitHorApps = 1;
    public int splashScalAniTimeout = 1500;
    public int splashTimeout = 3000;
    public boolean showHorOtherApps = false;
    public boolean isMainAckFlagClearTopE = true;
}
