package com.obsarex.base.activity;

import android.content.Intent;

import com.obsarex.base.utils.IntentUtil;
import com.obsarex.base.view.ShowDialog;
import com.google.gson.Gson;

import java.util.List;

/**
 * Confirming opens UrlCheckActivity with items serialised as JSON in "info". hostActivity and
 * items must be set first.
 */
class ScanActivity$6 implements ShowDialog.OnListener {
    public ScanActivity hostActivity;
    public List items;

    @Override
    public void confirm() {
        Intent intent = IntentUtil.createIntent("com.obsarex.login.activity.UrlCheckActivity");
        intent.putExtra("info", new Gson().toJson(items));
        hostActivity.startActivity(intent);
    }

    @Override
    public void cancel() {
    }
}
