/*
 * Holds process-wide static ad settings. These are the on/off flags, the app and placement IDs
 * with their getters and setters, and the current vacation mode. AdActivity and AdFragment read
 * the mode to decide which ads to show. Setters replace the stored string without any checks.
 */
package com.fenvodex.seek.me.ad;

public class AdConfig {
    public static final String AD_LOG_TAG = "广告TAG";
    public static boolean isShowAd = true;
    /**
     * When true, AdActivity and AdFragment skip their ads, and video requests go straight to the
     * close callbacks.
     */
    public static boolean adDisable = false;
    public static String UmengId = "YOUR_UMENG_APP_KEY";

    private static String AD_APP_ID = "YOUR_AD_APP_ID";
    private static String SplashCodeId = "YOUR_SPLASH_CODE_ID"; //开屏
    private static String VideoCodeId = "YOUR_VIDEO_CODE_ID";
    private static String DialogCodeId = "YOUR_DIALOG_CODE_ID";
    private static String BannerCodeId = "YOUR_BANNER_CODE_ID"; //底部
    private static String BannerCodeId_600x150 = "";
    private static String FeedCodeId = "";

    /**
     * Video ads appear only in VACATION_HOLIDAY. VACATION_WORKING also suppresses the dialog ad
     * and the second banner.
     */
    public static final int VACATION_WORKING = 0; //工作中
    public static final int VACATION_OFF_WORK = 1; //下班
    public static final int VACATION_HOLIDAY = 2; //放假
    /**
     * 0.工作中
     * 1.已下班
     * 2.已放假
     */
    public static int vacation;

    public static String getAdAppId() {
        return AD_APP_ID;
    }

    public static String getSplashCodeId() {
        return SplashCodeId;
    }

    public static String getVideoCodeId() {
        return VideoCodeId;
    }

    public static String getDialogCodeId() {
        return DialogCodeId;
    }

    public static String getBannerCodeId() {
        return BannerCodeId;
    }

    public static void setAdAppId(String adAppId) {
        AD_APP_ID = adAppId;
    }

    public static void setSplashCodeId(String splashCodeId) {
        SplashCodeId = splashCodeId;
    }

    public static void setVideoCodeId(String videoCodeId) {
        VideoCodeId = videoCodeId;
    }

    public static void setDialogCodeId(String dialogCodeId) {
        DialogCodeId = dialogCodeId;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        BannerCodeId = bannerCodeId;
    }

    public static String getBannerCodeId_600x150() {
        return BannerCodeId_600x150;
    }

    public static void setBannerCodeId_600x150(String bannerCodeId_600x150) {
        BannerCodeId_600x150 = bannerCodeId_600x150;
    }

    public static String getFeedCodeId() {
        return FeedCodeId;
    }

    public static void setFeedCodeId(String feedCodeId) {
        FeedCodeId = feedCodeId;
    }
}
