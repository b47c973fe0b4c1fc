// Stand-in for ShareSDK's Platform (not served): showUser answers on the main thread with a user
// read from System properties sharesdk.<name>.openid / .nickname / .headimgurl, and keeps it in getDb().
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * In this stub showUser makes no network request. It fills the result map and getDb from System
 * properties, or from fixed defaults, and SSOSetting does nothing.
 */
public class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.userId != null;
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        String key = "sharesdk." + name.toLowerCase() + ".";
        HashMap<String, Object> res = new HashMap<>();
        res.put("openid", System.getProperty(key + "openid", "openid-0001"));
        res.put("nickname", System.getProperty(key + "nickname", "微信用户"));
        res.put("headimgurl", System.getProperty(key + "headimgurl", ""));
        new Handler(Looper.getMainLooper()).post(() -> {
            db.userId = (String) res.get("openid");
            db.userName = (String) res.get("nickname");
            db.userIcon = (String) res.get("headimgurl");
            if (listener != null) {
                listener.onComplete(this, ACTION_USER_INFOR, res);
            }
        });
    }
}
