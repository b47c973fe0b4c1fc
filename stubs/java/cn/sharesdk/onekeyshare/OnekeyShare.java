// Stand-in for ShareSDK's OnekeyShare (not served): show() completes the share at once and toasts
// "分享成功", as the real one does without a callback.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.HashMap;

/**
 * Unlike ShareSDK, show opens no share menu here. It ignores every parameter set on it and only
 * posts a toast, and the hidden-platform and SSO calls do nothing.
 */
public class OnekeyShare {

    private final HashMap<String, Object> params = new HashMap<>();

    public void setPlatform(String platform) {
        params.put("platform", platform);
    }

    public void addHiddenPlatform(String platform) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void show(Context context) {
        Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, "分享成功", Toast.LENGTH_SHORT).show());
    }
}
