// Stand-in for FogCloud EasyLink's EasyLinkCallBack (not served): answer of start/stop.
package io.fogcloud.sdk.easylink.helper;

public interface EasyLinkCallBack {
    void onSuccess(int code, String message);

    void onFailure(int code, String message);
}
