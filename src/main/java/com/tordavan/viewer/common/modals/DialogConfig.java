/*
 * Dialog limit and reset settings with defaults: each limit is 1, reset periods are 30 and 25
 * days, and both reset switches are off.
 */
package com.tordavan.viewer.common.modals;

public class DialogConfig {
    public boolean resetDiaCountPaidUser = false;
    public int diaLimitConFileToImg = 1;
    public int diaLimitRewInfoMain = 1;
    public int diaLimitRewInfoFileCon = 1;
    public boolean isDiaCountResetE = false;
    public int diaRewInfoResetDays = 30;
    public int diaConToImgResetDays = 25;
}
