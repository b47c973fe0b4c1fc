/*
 * Shop web screen that loads the url from the intent into a YouzanBrowser. When the page raises an
 * auth event, it sends the user's nickname, sex and logo through appLogin. The reply arrives in
 * showResult as an AppLoginBean, whose access token and cookie key and value are packed into a
 * YouzanToken and synced to the browser. The toolbar back button walks back through the page
 * history before closing the screen.
 */
package com.lornera.kitchenscale.view.activity;

import android.content.Context;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.AppLoginBean;
import com.lornera.kitchenscale.data.bean.UserInfo;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.basic.YouzanBrowser;
import com.youzan.androidsdk.event.AbsAuthEvent;

import java.util.LinkedHashMap;

/**
 * 商城页面（个人中心、消息中的支付链接），与商城标签页一样同步登录
 */
public class MallActivity extends BaseActivity<ApiPresenter> implements CommonContract.View {

    YouzanBrowser mView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mall);
        mView = findViewById(R.id.view);
    }

    @Override
    protected void initData() {
        mToolbarHelper.showBack();
        // Title and url come from the intent extras named title and url. A missing extra yields
        // null.
        mToolbarHelper.setTitle(getIntent().getStringExtra("title"));
        // Subscribed before loadUrl, so the auth handler is already in place when the first page
        // starts loading.
        mView.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean isWXApkInstalled) {
                UserInfo userInfo = Utility.getUserInfo();
                // Both the account info and the user info must exist. Otherwise no login request
                // is sent and no token is ever synced.
                if (Utility.getAccountInfo() != null && userInfo != null) {
                    LinkedHashMap paramsMap = new LinkedHashMap<>();
                    paramsMap.put("nickname", userInfo.getNickname());
                    paramsMap.put("sex", userInfo.getSex());
                    paramsMap.put("logo", userInfo.getLogo());
                    // Flag 1 is handed back to showResult, which treats every non-null result as a
                    // login reply.
                    mPresenter.appLogin(paramsMap, 1);
                }
            }
        });
        mView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void back() {
        // Back steps through the in-page history and closes the screen only when no earlier page
        // remains.
        if (mView.pageCanGoBack()) {
            mView.pageGoBack();
        } else {
            finish();
        }
    }

    @Override
    public void showResult(int flag, Object result) {
        // A null result skips syncing, so the page stays without a token.
        if (result != null) {
            AppLoginBean appLoginBean = (AppLoginBean) result;
            YouzanToken youzanToken = new YouzanToken();
            youzanToken.setAccessToken(appLoginBean.getAccess_token());
            youzanToken.setCookieKey(appLoginBean.getCookie_key());
            youzanToken.setCookieValue(appLoginBean.getCookie_value());
            mView.sync(youzanToken);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerApiComponent.builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }
}
