/*
 * Base for QMUIFragmentActivity subclasses with the same start-up order as the plain activity
 * base: status bar mode, enter animation, setContentViewBefore, layout from getContentViewId,
 * ButterKnife binding, then init, which here is optional. It unregisters EventBus in onDestroy,
 * plays the back animation on finish, manages a single loading dialog and shows tips that close
 * after BaseActivity.TIP_DURATION.
 */
package com.fenvodex.seek.me.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.fenvodex.seek.me.R;

import org.greenrobot.eventbus.EventBus;

/**
 * BaseFragmentActivity
 */
public abstract class BaseFragmentActivity extends QMUIFragmentActivity {
    protected Context mContext;
    /**
     * Same object as mContext, typed as Activity for subclasses.
     */
    protected Activity mActivity;

    /**
     * Each field holds only the latest dialog of its kind for cleanup in onDestroy.
     */
    private QMUITipDialog loadingDialog, tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to light mode because isStatusTextBlack returns true unless overridden.
        if (isStatusTextBlack()) {
            // 黑色标题
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            // 白色标题
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

        mContext = this;
        mActivity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        setContentViewBefore();
        setContentView(getContentViewId());

        // Binding has to follow setContentView so the annotated views can be found, and init runs
        // after it.
        ButterKnife.bind(this);

        init();
    }

    protected void setContentViewBefore() {

    }

    protected abstract int getContentViewId();

    /**
     * No-op by default, so a subclass with nothing to set up may skip it.
     */
    protected void init() {
    }

    protected boolean isStatusTextBlack() {
        return true;
    }

    //系统权限设置界面回来后执行
    protected void turnSystemPermissionBack() {
        System.out.println("BaseFragmentActivity-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with any other request code are passed to super only.
        if (requestCode == 1025) {
            turnSystemPermissionBack();
        }
    }

    protected void registerEventBus() {
        // Skips registering a subscriber EventBus already holds, which would otherwise throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Matches registerEventBus so subclasses need no unregister call of their own.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();

        // Runs after super.onDestroy and cancels a tip still waiting on its delayed dismiss or a
        // loading dialog still showing.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }

        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    protected void showLoading(String message) {
        // Closes the previous loading dialog before replacing the field.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loadingDialog.show();
    }

    protected void hideLoading() {
        // Dismiss only; the reference stays until onDestroy cancels and clears it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showErrorTip(View view, String errorText) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(errorText)
                .create();
        tipDialog.show();
        // The delayed dismiss acts on this tip, so a newer tip shown within the second keeps its
        // full second.
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTip(shown), BaseActivity.TIP_DURATION);
    }

    protected void showSuccessTip(View view, String successText) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(successText)
                .create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTip(shown), BaseActivity.TIP_DURATION);
    }

    protected void showNormalTip(View view, String infoText) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(infoText)
                .create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTip(shown), BaseActivity.TIP_DURATION);
    }

    private void dismissTip(QMUITipDialog tip) {
        // A tip already closed, e.g. by onDestroy, is left alone.
        if (tip.isShowing()) {
            tip.dismiss();
        }
    }
}
