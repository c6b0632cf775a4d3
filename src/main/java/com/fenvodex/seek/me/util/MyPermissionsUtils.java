/*
 * Wraps an XXPermissions request so that the caller's Runnable runs only when every asked
 * permission is granted.
 */
package com.fenvodex.seek.me.util;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class MyPermissionsUtils {

    /**
     * Runs the listener when every permission is granted; otherwise a toast says what is missing.
     */
    public static void requestPermissionsTurn(Activity activity, Runnable listener, String[] permissions) {
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // A partial grant arrives with all false and runs nothing here.
                if (all) listener.run();
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                // The toast text is fixed; it does not depend on which permissions were denied or
                // on never.
                Toast.makeText(activity, "存储权限未授予，请到设置界面开启存储权限", Toast.LENGTH_LONG).show();
            }
        });
    }
}
