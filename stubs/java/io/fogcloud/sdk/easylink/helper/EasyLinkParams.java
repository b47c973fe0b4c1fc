// Stand-in for FogCloud EasyLink's EasyLinkParams (not served): the Wi-Fi to hand to the scale.
package io.fogcloud.sdk.easylink.helper;

public class EasyLinkParams {
    public String ssid;
    public String password;
    public int sleeptime;
    public int runSecond;
}
