package com.obsarex.base.view.web;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a link of a chat message (by its message) or a saved chat link (by its title and id) in
 * the web page screen.
 */
public class ChatLinkActivity extends WebViewActivity {

    public static void start(Context context, int type, String url, String clientSeq) {
        Intent intent = new Intent(context, ChatLinkActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("clientSeq", clientSeq);
        context.startActivity(intent);
    }

    public static void start(Context context, int type, String title, String url, Object linkType, Object linkId) {
        Intent intent = new Intent(context, ChatLinkActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("linkType", String.valueOf(linkType));
        intent.putExtra("linkId", String.valueOf(linkId));
        context.startActivity(intent);
    }
}
