// Stand-in for the Youzan SDK's AbsAuthEvent (not served): called when the shop page asks for login.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent {
    public abstract void call(Context context, boolean isWXApkInstalled);
}
