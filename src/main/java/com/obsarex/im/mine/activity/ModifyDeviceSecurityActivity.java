package com.obsarex.im.mine.activity;

import android.content.Context;
import android.content.Intent;

/**
 * Changing the device security code: the same two-entry screen as setting it, saving the new code
 * over the old one.
 */
public class ModifyDeviceSecurityActivity extends DeviceSecurityCodeActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ModifyDeviceSecurityActivity.class));
    }
}
