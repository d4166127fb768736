// Stand-in for the Zego Express SDK (media engine, not served by any registry): what an engine is created with.
package im.zego.zegoexpress.entity;

import android.app.Application;

import im.zego.zegoexpress.constants.ZegoScenario;

public class ZegoEngineProfile {
    public long appID;
    public ZegoScenario scenario = ZegoScenario.DEFAULT;
    public Application application;
}
