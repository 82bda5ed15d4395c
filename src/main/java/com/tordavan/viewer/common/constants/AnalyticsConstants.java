/*
 * Holds the fixed event-name strings passed to analytics logging, grouped into nested classes by
 * the screen or feature that logs them, plus an enum of the places an other-app link can be tapped
 * from. Each value is a plain constant, so changing a string changes the event name that is logged
 * from then on.
 */
package com.tordavan.viewer.common.constants;

/**
 * Analytics event names, grouped by where they are logged.
 */
public class AnalyticsConstants {

    /**
     * Events logged when a screen starts; every value here begins with "ActLaunched".
     */
    public static class ActivityLaunched {
        public static final String INTERNAL_STORAGE = "ActLaunchedInternalStorage";
        public static final String MYPNG_PREVIEW = "ActLaunchedMyPngPreview";
        public static final String MYPNG = "ActLaunchedMyPng";
        public static final String SHOW_EPS_ACTIVITY = "ActLaunchedShowEps";
    }

    /**
     * Events for the side-menu entries; each value is "SideMenu" followed by the entry.
     */
    public static class SideMenu {
        public static final String IN_APP = "SideMenuInApp";
        public static final String RECENT = "SideMenuRecent";
        public static final String LANGUAGE_CHANGE = "SideMenuLanguageChange";
        public static final String RATE_US = "SideMenuRateUs";
        public static final String SHARE = "SideMenuShare";
        public static final String CONTACT_US = "SideMenuContactUs";
        public static final String MORE_APPS = "SideMenuMoreApps";
        public static final String INTERNAL_STORAGE = "SideMenuInternalStorage";
    }

    /**
     * Events for the new-changes banner and its layout, and for the app-update dialog with its
     * upgrade and later buttons.
     */
    public static class NewChanges {
        public static final String BANNER_SHOWN = "NewChangesBannerShown";
        public static final String LAYOUT_CLICKED = "NewChangesLayoutClicked";
        public static final String ACTIVITY_LAUNCHED = "NewChangesActLaunched";
        public static final String APP_UPDATE_DIALOG_SHOWN = "NewChangesAppUpdateDiaShown";
        public static final String APP_UPDATE_UPGRADE_CLICKED = "NewChangesAppUpdateUpgrade";
        public static final String APP_UPDATE_LATER_CLICKED = "NewChangesAppUpdateLater";
    }

    /**
     * Where an other-app link was tapped; the value is the suffix of the Playstore launch event.
     */
    public enum OtherAppClickedFrom {
        MAIN_GRID("MainGrid"),
        MORE_APPS_DIALOG("MoreAppsDialog"),
        EXIT_DIALOG("ExitDialog"),
        HOR_REC("HorRec"),
        ALT_APP_DIALOG("AltAppDialog"),
        NOTIFICATION("Notification");

        /**
         * Readable directly or through getValue; both give the same suffix, for example
         * "ExitDialog" for EXIT_DIALOG.
         */
        public String value;

        OtherAppClickedFrom(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
