/*
 * On confirm, converts urlList to JSON with Gson limited to @Expose fields and opens
 * UrlCheckActivity from activity; both fields must be set first, and cancel does nothing.
 */
package com.obsarex.login.activity;

import com.obsarex.base.view.ShowDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

class UrlSettingActivityDialogListener implements ShowDialog.OnListener {

    public UrlSettingActivity activity;
    public List urlList;

    @Override
    public void onConfirm() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        UrlCheckActivity.start(activity, gson.toJson(urlList));
    }

    @Override
    public void cancel() {

    }
}
