// Stand-in for FogCloud's Fog (not served): the phone's current Wi-Fi name; no device listening.
package io.fogcloud.sdk.fog.api;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import io.fogcloud.sdk.fog.callback.ControlDeviceCallBack;

/**
 * getSSID returns the current Wi-Fi name unquoted, or an empty string if unknown; stopListenDevice
 * only reports success.
 */
public class Fog {

    private final Context context;

    public Fog(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getSSID() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
        return WifiManager.UNKNOWN_SSID.equals(ssid) ? "" : ssid;
    }

    public void stopListenDevice(ControlDeviceCallBack callback) {
        callback.onSuccess("stopped");
    }
}
