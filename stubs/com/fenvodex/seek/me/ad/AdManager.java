package com.fenvodex.seek.me.ad;

import android.app.Activity;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

/**
 * Plain stand-in for the ad network's manager, which is not rebuilt here: it shows no ad. A video
 * ends at once and posts ADCloseEvent, a dialog closes at once and posts ADDialogCloseEvent, and
 * banner and feed containers are left empty.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public AdManager setActivity(Activity activity) {
        return this;
    }

    public void loadFullVideoAd(boolean show) {
    }

    public void showVideoAdOnce() {
        EventBus.getDefault().post(new ADCloseEvent());
    }

    public void loadDialogAdNew() {
        EventBus.getDefault().post(new ADDialogCloseEvent());
    }

    public void showBannerBottom(ViewGroup bannerContainer) {
    }

    public void loadExpressAd(ViewGroup bannerContainer) {
    }
}
