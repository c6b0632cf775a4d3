/*
 * Base for activities built on QMUIActivity: onCreate sets the status bar mode, the enter
 * animation and the layout, binds ButterKnife views and then calls init, so subclasses supply
 * getContentViewId and init and may override the hooks. It also offers EventBus registration that
 * is undone automatically in onDestroy, a single loading dialog, and tip dialogs that close
 * themselves after TIP_DURATION. Loading and tip dialogs are held in fields so onDestroy can
 * cancel whatever is still open.
 */
package com.fenvodex.seek.me.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.fenvodex.seek.me.R;

import org.greenrobot.eventbus.EventBus;

/**
 * BaseActivity
 */
public abstract class BaseActivity extends QMUIActivity {
    protected Context mContext;
    /**
     * Public self-reference, set in onCreate, equal to mContext.
     */
    public BaseActivity activity;

    /**
     * Only the most recent loading and tip dialog are referenced; showing a new one replaces the
     * field.
     */
    private QMUITipDialog loadingDialog, tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isStatusTextBlack()) {
            // 黑色标题
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            // 白色标题
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

        mContext = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        // setContentViewBefore runs before the layout is set, and ButterKnife.bind must follow
        // setContentView so the annotated views exist when init runs.
        setContentViewBefore();
        setContentView(getContentViewId());

        ButterKnife.bind(this);

        init();
    }

    protected void setContentViewBefore() {

    }

    protected abstract int getContentViewId();

    protected abstract void init();

    protected boolean isStatusTextBlack() {
        return true;
    }

    //系统权限设置界面回来后执行
    protected void turnSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    /**
     * Milliseconds a tip stays up; the fragment and fragment-activity bases reuse this value.
     */
    public static final int TIP_DURATION = 1000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1025 triggers turnSystemPermissionBack; every result still reaches
        // super first.
        if (requestCode == 1025) {
            turnSystemPermissionBack();
        }
    }

    protected void registerEventBus() {
        // The guard makes repeated calls harmless, since EventBus rejects registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here means subclasses that call registerEventBus need no teardown of their
        // own.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();

        // Cancelling here closes any tip still waiting for its delayed dismiss, and any loading
        // dialog still showing.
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
        // Dismisses any earlier loading dialog first so at most one loading dialog is open from
        // this class.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loadingDialog.show();
    }

    //无法取消加载框
    protected void showLoadingC(String message) {
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create(false);  //setCancelable()
        loadingDialog.show();
    }

    protected void hideLoading() {
        // Dismisses but keeps the reference, so calling it twice or before any dialog exists is
        // harmless.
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
        // Dismissed after TIP_DURATION ms. The callback acts on this tip, so a newer tip shown
        // in the meantime keeps its full time.
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTip(shown), TIP_DURATION);
    }

    protected void showSuccessTip(View view, String successText) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(successText)
                .create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTip(shown), TIP_DURATION);
    }

    protected void showNormalTip(View view, String infoText) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(infoText)
                .create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTip(shown), TIP_DURATION);
    }

    protected void showNoIconTip(View view, String infoText) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING)
                .setTipWord(infoText)
                .create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTip(shown), TIP_DURATION);
    }

    private void dismissTip(QMUITipDialog tip) {
        // The isShowing check skips tips already closed, e.g. cancelled by onDestroy before the
        // delay ran out.
        if (tip.isShowing()) {
            tip.dismiss();
        }
    }
}
