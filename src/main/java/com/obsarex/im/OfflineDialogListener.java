/*
 * Dialog listener whose confirm logs out through app and whose cancel refreshes the user info.
 */
package com.obsarex.im;

import com.obsarex.base.view.ShowDialog;

class OfflineDialogListener implements ShowDialog.OnListener {
    public App app;

    @Override
    public void onConfirm() {
        app.forceLogout(0);
    }

    @Override
    public void cancel() {
        app.refreshUserInfo();
    }
}
