package com.obsarex.login.activity;

import com.obsarex.base.view.ShowDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

class UrlSettingActivityDialogListener implements ShowDialog.OnListener {

    public UrlSettingActivity activity;
    public List urlList;

    @Override
    public void c() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        UrlCheckActivity.l(activity, gson.toJson(urlList));
    }

    @Override
    public void cancel() {

    }
}
