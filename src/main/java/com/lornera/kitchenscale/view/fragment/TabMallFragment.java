/*
 * Shows a shop page in a YouzanBrowser when an account is stored, and a login button when none is.
 * onCreateView builds the view once and subscribes to RxHealthAnalysisAdd events on RxBus. A
 * flag-4 event hides the button, shows the browser and loads the page. setBroswer ties the back
 * button to the browser history, and when the page asks for authentication it sends the stored
 * nickname, sex and logo to the presenter's appLogin. showResult turns the reply into a
 * YouzanToken that it syncs into the browser, and onMyKeyDown routes the hardware back key into
 * the page history.
 */
package com.lornera.kitchenscale.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.AppLoginBean;
import com.lornera.kitchenscale.data.bean.LoginBean;
import com.lornera.kitchenscale.data.bean.RxHealthAnalysisAdd;
import com.lornera.kitchenscale.data.bean.UserInfo;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.activity.LoginActivity;
import com.lornera.kitchenscale.view.base.BaseFragment;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.basic.YouzanBrowser;
import com.youzan.androidsdk.event.AbsAuthEvent;

import java.util.LinkedHashMap;

/**
 * Acts as the CommonContract.View of the injected ApiPresenter. showResult treats every non-null
 * result as the appLogin reply, and FLAG_LOGIN is the only flag this fragment sends.
 */
public class TabMallFragment extends BaseFragment<ApiPresenter> implements CommonContract.View {

    YouzanBrowser mView;
    /**
     * Loaded both at first creation with an account and after each flag-4 event.
     */
    final String url = "https://h5.youzan.com/v2/showcase/homepage?alias=example_shop";
    private static final int FLAG_LOGIN = 1;
    RelativeLayout lay_title;
    ImageView btn_back;
    Button btn_login;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and wiring happen only once: a later call returns the cached contentView, so
        // listeners and the RxBus subscription are not set up a second time.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_mall, null);
            mView = contentView.findViewById(R.id.view);
            lay_title = contentView.findViewById(R.id.lay_title);
            btn_back = contentView.findViewById(R.id.btn_back);
            btn_login = contentView.findViewById(R.id.btn_login);
            // needToMainPage false is passed to LoginActivity as an extra.
            btn_login.setOnClickListener((v) -> {
                startActivity(new Intent(getContext(), LoginActivity.class).putExtra("needToMainPage", false));
            });
            // Steps back one page when history allows it; when no earlier page exists the button
            // hides itself instead.
            btn_back.setOnClickListener((v) -> {
                if (mView.pageCanGoBack()) {
                    mView.pageGoBack();
                    btn_back.setVisibility(View.VISIBLE);
                } else {
                    btn_back.setVisibility(View.GONE);
                }
            });
            // A stored account decides the starting state: with one, the page loads and setBroswer
            // attaches its listeners; without one, the browser stays hidden behind the login
            // button.
            if (Utility.getAccountInfo() != null) {
                mView.loadUrl(url);
                setBroswer();
                btn_login.setVisibility(View.GONE);
                mView.setVisibility(View.VISIBLE);
            } else {
                btn_login.setVisibility(View.VISIBLE);
                mView.setVisibility(View.GONE);
            }

            // Flag 4 marks a login-state change. The subscription is held in disposable and
            // released in onDestroy.
            disposable = RxBus.getDefault().toObservable(RxHealthAnalysisAdd.class)
                    .subscribe((o) -> {
                        if (o.getFlag() == 4) {
                            //刷新未登陆状态
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            btn_login.setVisibility(View.GONE);
                            mView.setVisibility(View.VISIBLE);
                            mView.loadUrl(url);
                            // Runs here too, so that a fragment first shown without an account
                            // still gets the client and the auth listener after login.
                            setBroswer();
                        }
                    });
        }
        return contentView;
    }

    @Override
    protected void initView() {

    }

    /**
     * Reads mView and btn_back, so it must run only after onCreateView has assigned them.
     */
    void setBroswer() {
        mView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                if (mView.pageCanGoBack()) {
                    btn_back.setVisibility(View.VISIBLE);
                } else {
                    btn_back.setVisibility(View.GONE);
                }
            }
        });
        mView.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean isWXApkInstalled) {
                LoginBean accountInfo = Utility.getAccountInfo();
                UserInfo userInfo = Utility.getUserInfo();
                if (accountInfo != null && userInfo != null) {
                    // LinkedHashMap keeps the insertion order nickname, sex, logo for the request.
                    LinkedHashMap paramsMap = new LinkedHashMap<>();
                    paramsMap.put("nickname", userInfo.getNickname());
                    paramsMap.put("sex", userInfo.getSex());
                    paramsMap.put("logo", userInfo.getLogo());
                    mPresenter.appLogin(paramsMap, FLAG_LOGIN);
                }
            }
        });
    }

    @Override
    protected void setUpContentView(LayoutInflater inflater, ViewGroup container) {

    }

    /**
     * Injects mPresenter, with this fragment given to ApiModule as the view that receives results.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerApiComponent.builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showError(String text) {

    }

    @Override
    public void showResult(int flag, Object result) {
        // A null result leaves the browser's login state unchanged.
        if (result != null) {
            AppLoginBean appLoginBean = (AppLoginBean) result;
            // Copies the access token and the cookie key and value from the server reply into the
            // token passed to sync.
            YouzanToken youzanToken = new YouzanToken();
            youzanToken.setAccessToken(appLoginBean.getAccess_token());
            youzanToken.setCookieKey(appLoginBean.getCookie_key());
            youzanToken.setCookieValue(appLoginBean.getCookie_value());
            mView.sync(youzanToken);
        }
    }

    /**
     * Not a framework override, so the host must forward key events here. It returns true only
     * when the back key moved back in page history, telling the caller the key was consumed; other
     * keys, or an empty history, return false.
     */
    public boolean onMyKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mView.pageCanGoBack()) {
                mView.pageGoBack();
                btn_back.setVisibility(View.VISIBLE);
                return true;
            } else {
                btn_back.setVisibility(View.GONE);
                return false;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Disposing before the base teardown stops flag-4 events from touching views after
        // destruction.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = null;
        super.onDestroy();
    }
}
