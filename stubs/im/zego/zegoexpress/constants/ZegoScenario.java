// Stand-in for the Zego Express SDK (media engine, not served by any registry): engine scenario.
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    DEFAULT
}
