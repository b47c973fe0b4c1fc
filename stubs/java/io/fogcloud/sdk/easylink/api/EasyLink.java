// Stand-in for FogCloud's EasyLink (not served): no radio; the send reports success on the main thread.
package io.fogcloud.sdk.easylink.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;

public class EasyLink {

    public EasyLink(Context context) {
    }

    public void startEasyLink(EasyLinkParams params, EasyLinkCallBack callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(0, "EasyLink sent"));
    }

    public void stopEasyLink(EasyLinkCallBack callback) {
        callback.onSuccess(0, "EasyLink stopped");
    }
}
