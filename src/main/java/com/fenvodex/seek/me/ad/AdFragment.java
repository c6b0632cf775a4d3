/*
 * Fragment counterpart of AdActivity's video-ad flow. It registers with EventBus between onCreate
 * and onDestroy and stores its own class name in the shared AdActivity.curVideoClass when it
 * requests a video. It runs fragmentAdClose when the matching close event arrives, or at once when
 * no video is shown.
 */
package com.fenvodex.seek.me.ad;

import android.os.Bundle;

import com.fenvodex.seek.me.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {
    private boolean isShowDialog = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //观看视频
    protected void showVideoAd() {
        if (AdConfig.adDisable) {
            fragmentAdClose();
            return;
        }
        // This is the same static slot AdActivity uses, so whichever page requested last is the
        // one that gets the close callback.
        AdActivity.curVideoClass = this.getClass().getName();

        if (AdConfig.vacation == AdConfig.VACATION_HOLIDAY) {
            // The ad manager is bound to the host activity. requireActivity throws if the fragment
            // is not attached.
            AdManager.getInstance().setActivity(requireActivity()).showVideoAdOnce();
        } else {
            fragmentAdClose();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent event) {
        //只处理发起视频广告的页面
        if (this.getClass().getName().equals(AdActivity.curVideoClass)) {
            AdActivity.curVideoClass = null;
            fragmentAdClose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(ADDialogCloseEvent event) {
        //为了区分是否由弹窗而来
        if (isShowDialog) {
            isShowDialog = false;
        }
    }

    /**
     * Subclasses override this to continue after the video closes or is skipped.
     */
    protected void fragmentAdClose() {
    }
}
