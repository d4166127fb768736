/*
 * Builds XXPermissions requests against the top activity, or against the application context when
 * no activity is on top, and reports through PermissionsCallback. That callback collapses the
 * library's callbacks into two outcomes, so subclasses only deal with granted or denied.
 */
package com.obsarex.jimsdk.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 权限申请：存储、录音，向当前页面申请
 */
public class PermissionsUtils {

    /**
     * 存储权限（Android 13 起为媒体图片与视频权限）
     */
    public static void requestStoragePermission(PermissionsCallback callback) {
        XXPermissions request = XXPermissions.with(context());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            request.permission(Manifest.permission.READ_MEDIA_IMAGES).permission(Manifest.permission.READ_MEDIA_VIDEO);
        } else {
            request.permission(Manifest.permission.READ_EXTERNAL_STORAGE).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        request.request(callback);
    }

    public static void requestAudioPermission(PermissionsCallback callback) {
        XXPermissions.with(context()).permission(Manifest.permission.RECORD_AUDIO).request(callback);
    }

    private static Context context() {
        Activity activity = ActivityUtils.getTopActivity();
        return activity != null ? activity : Utils.getApp();
    }

    /**
     * 权限结果：全部授予时 onGranted，否则 onDenied
     */
    public static class PermissionsCallback implements OnPermissionCallback {

        @Override
        public void onGranted(List<String> permissions, boolean all) {
            // A partial grant is reported as a denial, so callers never see onGranted with only
            // some permissions.
            if (all) {
                onGranted(permissions);
            } else {
                onDenied();
            }
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            // The never flag for permanent denial is dropped; callers cannot tell it apart from an
            // ordinary denial.
            onDenied();
        }

        /**
         * Empty defaults: subclasses override only the outcome they need.
         */
        public void onGranted(@NonNull List<String> permissions) {
        }

        public void onDenied() {
        }
    }
}
