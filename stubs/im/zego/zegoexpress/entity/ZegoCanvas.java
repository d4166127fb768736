// Stand-in for the Zego Express SDK (media engine, not served by any registry): the view a video is drawn in.
package im.zego.zegoexpress.entity;

import android.view.View;

public class ZegoCanvas {
    public View view;

    public ZegoCanvas(View view) {
        this.view = view;
    }
}
