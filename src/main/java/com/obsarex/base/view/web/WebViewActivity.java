/*
 * Screen that loads one web address, taken from the launch intent, in a WebView. start() passes
 * either a type and an address, or a quick web entity whose own address is used. When an entity
 * arrives, initView registers it with the quick web manager and uses its name as the title, and
 * finish() later shows its floating item over whichever activity is on top. Back presses walk the
 * page history before leaving.
 */
package com.obsarex.base.view.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ActivityUtils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.databinding.ActivityWebViewBinding;
import com.obsarex.base.quickweb.QuickWebEntity;
import com.obsarex.base.quickweb.QuickWebFloatPopHelper;
import com.obsarex.base.quickweb.QuickWebManager;

/**
 * Shows a web page: a plain address (type 1), or a quick web app, which joins the list of open
 * apps and leaves the floating ball behind when the page is closed.
 */
public class WebViewActivity extends BaseActivity<ActivityWebViewBinding> {
    /**
     * Set in initView from the intent. It stays null for plain addresses, which skips both the
     * float registration and the float shown on finish.
     */
    public QuickWebEntity quickWebEntity;

    public static void start(Context context, int type, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void start(Context context, QuickWebEntity entity) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("entity", entity);
        intent.putExtra("url", entity.getUrl());
        context.startActivity(intent);
    }

    public QuickWebEntity getQuickWebEntity() {
        return quickWebEntity;
    }

    @Override
    public void initView() {
        quickWebEntity = (QuickWebEntity) getIntent().getSerializableExtra("entity");
        String title = getIntent().getStringExtra("title");
        if (quickWebEntity != null) {
            QuickWebManager.getInstance().addFloat(quickWebEntity);
            title = quickWebEntity.getName();
        }
        // Null and empty titles both become an empty title.
        setTitle(TextUtils.isEmpty(title) ? "" : title);
        mBinding.webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mBinding.webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            mBinding.webView.loadUrl(url.contains("://") ? url : "http://" + url);
        }
    }

    @Override
    public void onEvent() {
    }

    @Override
    public boolean onHandleOnBackPressed() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
            return true;
        }
        // Returning false reports the back press as not handled here.
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // The floating item goes onto whichever activity ActivityUtils reports as top at the
        // moment this screen finishes.
        if (quickWebEntity != null) {
            QuickWebFloatPopHelper.INSTANCE.showFloat(ActivityUtils.getTopActivity(), quickWebEntity, null, true);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the WebView's resources as the screen goes away.
        mBinding.webView.destroy();
        super.onDestroy();
    }
}
