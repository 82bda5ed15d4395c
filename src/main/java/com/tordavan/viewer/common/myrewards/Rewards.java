/*
 * Plain reward-settings holder: empty strings, limit one, flag false by default.
 */
package com.tordavan.viewer.common.myrewards;

public class Rewards {

    public String rewardDays = "";
    public String splDates = "";

    public int fileConLimit = 1;

    public boolean rewardsFuncE;
}
