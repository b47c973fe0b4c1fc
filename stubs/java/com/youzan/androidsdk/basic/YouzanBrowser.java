// Stand-in for the Youzan SDK's YouzanBrowser (not served): a WebView showing the shop page. Each page
// load asks the subscribed AbsAuthEvent for login once; sync(token) sets the login cookie and reloads.
package com.youzan.androidsdk.basic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;

/**
 * A JavaScript-enabled WebView; each loadUrl queues one login request, delivered on the main
 * thread with false to the subscribed AbsAuthEvent, whether subscribe comes before or after the
 * load.
 */
public class YouzanBrowser extends WebView {

    private AbsAuthEvent authEvent;
    private boolean authPending;

    public YouzanBrowser(Context context) {
        this(context, null);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        authPending = true;
        askAuth();
    }

    public void subscribe(AbsAuthEvent event) {
        authEvent = event;
        askAuth();
    }

    private void askAuth() {
        if (authPending && authEvent != null) {
            authPending = false;
            AbsAuthEvent event = authEvent;
            new Handler(Looper.getMainLooper()).post(() -> event.call(getContext(), false));
        }
    }

    public void sync(YouzanToken token) {
        if (getUrl() != null) {
            CookieManager.getInstance().setCookie(getUrl(), token.getCookieKey() + "=" + token.getCookieValue());
            reload();
        }
    }

    public boolean pageCanGoBack() {
        return canGoBack();
    }

    public boolean pageGoBack() {
        if (!canGoBack()) {
            return false;
        }
        goBack();
        return true;
    }
}
