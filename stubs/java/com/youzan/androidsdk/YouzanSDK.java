// Stand-in for the Youzan SDK entry (not served): the shop is a plain web page; logout clears its cookies.
package com.youzan.androidsdk;

import android.content.Context;
import android.webkit.CookieManager;

public class YouzanSDK {

    public static void init(Context context, String clientId) {
    }

    public static void userLogout(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
