package com.obsarex.base.service;

import android.content.Intent;

import com.obsarex.base.http.api.AppUpdateApi;

/**
 * How the app offers a newer version.
 */
public interface UpdateStrategy {
    /**
     * Offers the update when the result names a newer version; false when there is none.
     */
    boolean update(AppUpdateApi.UpdateResult result);

    /**
     * Receives the screen's activity results while an update runs; null when not needed.
     */
    OnActivityResultListener getActivityResultListener();

    interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
