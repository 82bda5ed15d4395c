package com.tordavan.viewer.notifications;

import java.io.Serializable;

/**
 * The Class Notification.
 */
public class Notification implements Serializable {
    /**
     * The title.
     */
    public String title;

    /**
     * The content.
     */
    public String content;

    /**
     * The category.
     */
    public String category;

    /**
     * The image url.
     */
    public String imageUrl;

    /**
     * The type.
     */
    public String type;

    /**
     * The sec button name.
     */
    public String secButtonName;

    /**
     * The pri button name.
     */
    public String priButtonName;

    /**
     * The feature class name.
     */
    public String featureClassName;

    /**
     * The other app name.
     */
    public String otherAppName;

    /**
     * The other app package name.
     */
    public String otherAppPackageName;

    /**
     * The tutorial index.
     */
    public String tutorialIndex;

    /**
     * The tutorial name.
     */
    public String tutorialName;

    /**
     * The feature added in ver.
     */
    public String featureAddedInVer;

    /**
     * The channel id.
     */
    public String channelId;

    /**
     * Gets the category.
     *
     * @return the category
     */
    public String getCategory() {
        // The category doubles as the notification channel id in
        // NotificationUtils.getNotificationManager.
        return category;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Gets the feature added in ver.
     *
     * @return the feature added in ver
     */
    public String getFeatureAddedInVer() {
        // Holds a decimal string; CampaignUtils parses it and compares it against 59.
        return featureAddedInVer;
    }

    /**
     * Gets the feature class name.
     *
     * @return the feature class name
     */
    public String getFeatureClassName() {
        // Must be one of the names mapped in CampaignUtils.getActivityClass, or the feature click
        // opens nothing.
        return featureClassName;
    }

    /**
     * Gets the image url.
     *
     * @return the image url
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Gets the message text.
     *
     * @return the message text
     */
    public String getContent() {
        return content;
    }

    /**
     * Gets the other app name.
     *
     * @return the other app name
     */
    public String getOtherAppName() {
        return otherAppName;
    }

    /**
     * Gets the other app package name.
     *
     * @return the other app package name
     */
    public String getOtherAppPackageName() {
        return otherAppPackageName;
    }

    /**
     * Gets the pri btn text.
     *
     * @return the pri btn text
     */
    public String getPriButtonName() {
        // Empty or null hides the primary button; "ok", "cancel" and "purchase" are replaced with
        // localized text.
        return priButtonName;
    }

    /**
     * Gets the sec btn text.
     *
     * @return the sec btn text
     */
    public String getSecButtonName() {
        return secButtonName;
    }

    /**
     * Gets the title text.
     *
     * @return the title text
     */
    public String getTitleText() {
        return title;
    }

    /**
     * Gets the type.
     *
     * @return the type
     */
    public String getType() {
        // Holds a numeric string: 1 opens another app, 2 opens a feature and 3 starts a purchase;
        // anything else only dismisses.
        return type;
    }

    /**
     * Sets the category.
     *
     * @param category the category
     * @return the notification
     */
    public Notification setCategory(String category) {
        // Setters return this so the parsers can chain the whole construction.
        this.category = category;
        return this;
    }

    /**
     * Sets the channel id.
     *
     * @param channelId the channel id
     * @return the notification
     */
    public Notification setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    /**
     * Sets the feature added in ver.
     *
     * @param featureAddedInVer the feature added in ver
     * @return the notification
     */
    public Notification setFeatureAddedInVer(String featureAddedInVer) {
        this.featureAddedInVer = featureAddedInVer;
        return this;
    }

    /**
     * Sets the feature class name.
     *
     * @param featureClassName the feature class name
     * @return the notification
     */
    public Notification setFeatureClassName(String featureClassName) {
        this.featureClassName = featureClassName;
        return this;
    }

    /**
     * Sets the image url.
     *
     * @param imageUrl the image url
     * @return the notification
     */
    public Notification setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * Sets the message text.
     *
     * @param content the content
     * @return the notification
     */
    public Notification setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Sets the other app name.
     *
     * @param otherAppName the other app name
     * @return the notification
     */
    public Notification setOtherAppName(String otherAppName) {
        this.otherAppName = otherAppName;
        return this;
    }

    /**
     * Sets the other app package name.
     *
     * @param otherAppPackageName the other app package name
     * @return the notification
     */
    public Notification setOtherAppPackageName(String otherAppPackageName) {
        this.otherAppPackageName = otherAppPackageName;
        return this;
    }

    /**
     * Sets the pri btn text.
     *
     * @param priButtonName the pri button name
     * @return the notification
     */
    public Notification setPriButtonName(String priButtonName) {
        // Also called by CampaignUtils.show to override the label, after parsing.
        this.priButtonName = priButtonName;
        return this;
    }

    /**
     * Sets the sec btn text.
     *
     * @param secButtonName the sec button name
     * @return the notification
     */
    public Notification setSecButtonName(String secButtonName) {
        this.secButtonName = secButtonName;
        return this;
    }

    /**
     * Sets the title.
     *
     * @param title the title
     * @return the notification
     */
    public Notification setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Sets the tutorial index.
     *
     * @param tutorialIndex the tutorial index
     * @return the notification
     */
    public Notification setTutorialIndex(String tutorialIndex) {
        this.tutorialIndex = tutorialIndex;
        return this;
    }

    /**
     * Sets the tutorial name.
     *
     * @param tutorialName the tutorial name
     * @return the notification
     */
    public Notification setTutorialName(String tutorialName) {
        this.tutorialName = tutorialName;
        return this;
    }

    /**
     * Sets the type.
     *
     * @param type the type
     * @return the notification
     */
    public Notification setType(String type) {
        this.type = type;
        return this;
    }
}
