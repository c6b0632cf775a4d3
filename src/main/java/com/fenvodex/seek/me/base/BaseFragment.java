/*
 * Base for QMUI fragments: onCreateView inflates getLayoutId, binds ButterKnife views to the root
 * and calls init before returning it, while onViewCreated calls initKotlinWidget only the first
 * time a view is created for this instance. Like the activity bases, it ties EventBus registration
 * to onDestroy, keeps one loading dialog and shows tips that close after
 * BaseActivity.TIP_DURATION, all built on the host activity.
 */
package com.fenvodex.seek.me.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {
    protected Context mContext;
    protected FragmentActivity mActivity;

    private QMUITipDialog loadingDialog, tipDialog;

    @Override
    protected View onCreateView() {
        // Activity and context are captured on each view creation, so they stay null until
        // onCreateView first runs.
        mActivity = getActivity();
        mContext = getContext();
        View rootView = LayoutInflater.from(mActivity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, rootView);
        // init runs on every view creation, with views already bound but before onViewCreated.
        init();
        return rootView;
    }

    protected abstract int getLayoutId();

    protected void init() {
    }

    /**
     * Belongs to the fragment instance rather than its view, so initKotlinWidget is not repeated
     * when the view is rebuilt.
     */
    private boolean isFirst = true;

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        if (isFirst) {
            initKotlinWidget();
            isFirst = false;
        }
    }

    protected void initKotlinWidget() {
    }

    //系统权限设置界面回来后执行
    protected void turnSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1025 is the only one that calls turnSystemPermissionBack.
        if (requestCode == 1025) {
            turnSystemPermissionBack();
        }
    }

    protected void registerEventBus() {
        // Guarded so calling it again is a no-op instead of an EventBus error for a double
        // register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes registerEventBus automatically, so subclasses need not unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();

        // Closes a tip still awaiting its delayed dismiss and any loading dialog left open.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }

        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    protected void showLoading(String message) {
        // Replaces any previous loading dialog so only one is open from this fragment.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loadingDialog.show();
    }

    //无法取消加载框
    protected void showLoadingC(String message) {
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create(false);  //setCancelable()
        loadingDialog.show();
    }

    protected void hideLoading() {
        // The field keeps the dismissed dialog; onDestroy cancels it again later.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showErrorTip(View view, String errorText) {
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(errorText)
                .create();
        tipDialog.show();
        // Fixed 1 s duration. The delayed dismiss acts on this tip, not on a newer one.
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTip(shown), BaseActivity.TIP_DURATION);
    }

    protected void showSuccessTip(View view, String successText) {
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(successText)
                .create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTip(shown), BaseActivity.TIP_DURATION);
    }

    protected void showNormalTip(View view, String infoText) {
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(infoText)
                .create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTip(shown), BaseActivity.TIP_DURATION);
    }

    private void dismissTip(QMUITipDialog tip) {
        // Ignores a tip that is no longer showing, such as one cancelled in onDestroy.
        if (tip.isShowing()) {
            tip.dismiss();
        }
    }
}
