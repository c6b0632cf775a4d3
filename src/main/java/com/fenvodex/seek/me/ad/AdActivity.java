/*
 * Base activity that gates ad display on AdConfig flags and on static timestamps, and reacts to
 * ad-close events over EventBus. Each instance registers in onCreate and unregisters in onDestroy,
 * so its subscribers fire only during that span. A video request stores the requesting class name
 * in curVideoClass. When an ADCloseEvent arrives, only the activity whose class name matches
 * clears it and runs adCloseCallBack, which subclasses override to continue after the ad.
 */
package com.fenvodex.seek.me.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import com.fenvodex.seek.me.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdActivity extends BaseActivity {
    public static long lastWatchVideo = 0; //上次观看视频的时间
    /**
     * Time of the last banner-and-dialog batch. Because it is static, the interval applies across
     * every activity, not per screen.
     */
    public static long lastShowDialog = 0;
    /**
     * The interval is one hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
     */
    public static long AdDelay = 60 * 60 * 1000; //观看广告间隔时间
    public static boolean onlyOneVideo = true; //是否只有一个视频广告
    public static String curVideoClass = null; // 发起视频广告的页面类名
    protected boolean isShowDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //观看视频
    protected void showVideoAd() {
        // When ads are disabled the callback still runs, so the caller's follow-up action goes
        // ahead without an ad.
        if (AdConfig.adDisable) {
            adCloseCallBack();
            return;
        }
        curVideoClass = this.getClass().getName();


        // Only holiday mode shows the video. Every other mode calls the callback at once.
        if (AdConfig.vacation == AdConfig.VACATION_HOLIDAY) {
            AdManager.getInstance().setActivity(this).showVideoAdOnce();
        } else {
            adCloseCallBack();
        }
    }

    //获取弹窗
    private void loadDialogAd() {
        // In working mode no dialog is requested, and isShowDialog stays false.
        if (AdConfig.vacation == AdConfig.VACATION_WORKING) return;
        isShowDialog = true;
        AdManager.getInstance().setActivity(this).loadDialogAdNew();
    }

    //显示banner
    private void showBannerAd(ViewGroup bannerContainer) {
        AdManager.getInstance().setActivity(this).showBannerBottom(bannerContainer);
    }

    /**
     * 加载两个banner+一个弹窗
     */
    protected void showSecondPageAd_TwoBanner(ViewGroup bannerContainer, ViewGroup bannerContainer2) {
        if (AdConfig.adDisable) return;

        // With lastShowDialog at 0, the first call passes. A call 30 minutes after a successful
        // one fails (1,800,000 < 3,600,000) and shows no ads at all.
        if (System.currentTimeMillis() - lastShowDialog >= AdDelay) {
            lastShowDialog = System.currentTimeMillis();
            loadDialogAd();
            // The second banner appears in every mode except working.
            if (AdConfig.vacation != AdConfig.VACATION_WORKING)
                showBannerAd(bannerContainer2);
            showBannerAd(bannerContainer);
        }
    }

    /**
     * 加载一个banner+一个弹窗
     */
    protected void showSecondPage_OneBanner(ViewGroup bannerContainer) {
        if (AdConfig.adDisable) return;
        if (System.currentTimeMillis() - lastShowDialog >= AdDelay) {
            lastShowDialog = System.currentTimeMillis();
            loadDialogAd();
            showBannerAd(bannerContainer);
        }

    }

    /**
     * 信息流
     */
    protected void showFeedAd(ViewGroup bannerContainer) {
        if (AdConfig.adDisable) return;

        AdManager.getInstance().setActivity(this).loadExpressAd(bannerContainer);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent event) {
        //只处理发起视频广告的页面
        if (this.getClass().getName().equals(curVideoClass)) {
            curVideoClass = null;
            adCloseCallBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(ADDialogCloseEvent event) {
        //为了区分是否由弹窗而来
        if (isShowDialog) {
            isShowDialog = false;
        }
    }

    protected void adCloseCallBack() {
    }

}
