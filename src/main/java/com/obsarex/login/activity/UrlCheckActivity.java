/*
 * Parses a JSON list of addresses from the intent, adds one text line per address, and probes each
 * address on an IO thread with reachable. Each task's result rewrites only its own line on the
 * main thread.
 */
package com.obsarex.login.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.utils.GsonUtils;
import com.obsarex.login.R;
import com.obsarex.login.databinding.ActivityUrlCheckBinding;
import com.google.gson.reflect.TypeToken;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Checks whether each address of a list (JSON in "info") answers over HTTP and shows the result
 * per line.
 */
public class UrlCheckActivity extends BaseActivity<ActivityUrlCheckBinding> {

    public static void start(Context context, String json) {
        Intent intent = new Intent(context, UrlCheckActivity.class);
        intent.putExtra("info", json);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.url_check_title));
        // A missing "info" extra makes Gson return null, so the screen stays empty.
        List<String> urls = GsonUtils.getGson().fromJson(getIntent().getStringExtra("info"), new TypeToken<List<String>>() {
        }.getType());
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            TextView line = new TextView(this);
            line.setText(getString(R.string.url_check_checking, url));
            mBinding.llList.addView(line);
            // All probes start at once; the line captured for this address is the one its result
            // updates, whatever order they finish in.
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
                @Override
                public Boolean doInBackground() {
                    return reachable(url);
                }

                @Override
                public void onSuccess(Boolean ok) {
                    line.setText(getString(ok ? R.string.url_check_ok : R.string.url_check_fail, url));
                }
            });
        }
    }

    @Override
    public void onEvent() {
    }

    /**
     * True when the address answers with any HTTP status.
     */
    public static boolean reachable(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url.contains("://") ? url : "http://" + url).openConnection();
            // Connect and read each wait up to 5000 ms.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Any status, including 404 or 500, counts as reachable; a timeout, a bad address or
            // any other exception gives false.
            connection.getResponseCode();
            connection.disconnect();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
