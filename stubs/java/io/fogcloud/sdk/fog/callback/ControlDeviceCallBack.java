// Stand-in for FogCloud's ControlDeviceCallBack (not served): answers of device control calls.
package io.fogcloud.sdk.fog.callback;

public class ControlDeviceCallBack {

    public void onSuccess(String message) {
    }

    public void onFailure(int code, String message) {
    }

    public void onDeviceStatusReceived(int code, String message) {
    }
}
