// Stand-in for JPush's JPushInterface (not served): no push service; keeps the stopped flag and the alias.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean stopped;
    private static String alias;

    public static void init(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }
}
