/*
 * Root of the nested configuration tree, holding the ad, dialog, app-support and general settings
 * plus rewards.
 */
package com.tordavan.viewer.common.modals;

import com.tordavan.viewer.common.myrewards.Rewards;

public class MyConfig {
    public AdConfig adConfig;
    public DialogConfig dialogConfig;
    public AppSupport appSupport;
    public GenConfig genConfig;

    public Rewards rewards;
}
