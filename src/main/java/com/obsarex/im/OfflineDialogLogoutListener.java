/*
 * Listener for App's offline dialog: confirm logs out through the given App with offlineType 0,
 * and cancel does nothing.
 */
package com.obsarex.im;

import com.obsarex.base.view.ShowDialog;

class OfflineDialogLogoutListener implements ShowDialog.OnListener {
    private final App app;

    public OfflineDialogLogoutListener(App app) {
        this.app = app;
    }

    @Override
    public void onConfirm() {
        app.forceLogout(0);
    }

    @Override
    public void cancel() {
    }
}
