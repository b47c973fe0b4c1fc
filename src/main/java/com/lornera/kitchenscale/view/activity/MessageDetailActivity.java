/*
 * Shows one message, picked by the "id" intent extra, only while the user is logged in. checkLogin
 * either asks the presenter for the message and marks it read, or hides the content and shows a
 * login button. An RxBus subscription reruns checkLogin when an RxHealthAnalysisAdd event with
 * flag 4 arrives, and onNewIntent reruns it for a new id. The presenter's reply reaches
 * showResult, where action type 0 fills the title, text and link or a pay button.
 */
package com.lornera.kitchenscale.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.MessageBean;
import com.lornera.kitchenscale.data.bean.RxHealthAnalysisAdd;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.weight.CommitButtonView;

import java.util.LinkedHashMap;

public class MessageDetailActivity extends BaseActivity<ApiPresenter> implements CommonContract
        .View {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.btn_money)
    CommitButtonView btnMoney;
    @BindView(R.id.lay_content)
    LinearLayout layContent;
    @BindView(R.id.btn_login)
    Button btnLogin;

    /**
     * Sent as "msgId" by both getData and read, so it must be set before checkLogin runs.
     */
    String id;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_message_detail);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        mToolbarHelper.showBack();
        mToolbarHelper.setTitle("消息详情");
        btnLogin.setOnClickListener(view -> {
            startActivity(new Intent(this, LoginActivity.class).putExtra("needToMainPage", false));
        });
        checkLogin();//监听登录状态
        // The subscription is stored in disposable so onDestroy can dispose it; events that arrive
        // while the activity is finishing are ignored.
        disposable = RxBus.getDefault().toObservable(RxHealthAnalysisAdd.class).subscribe(rxHealthAnalysisAdd -> {
            if (isFinishing()) {
                return;
            }
            if (rxHealthAnalysisAdd.getFlag() == 4) {
                checkLogin();
            }
        });
    }

    /**
     * Swaps the content layout and the login button based on whether account info exists; when
     * logged in it sends two requests, tagged 0 and 1.
     */
    void checkLogin() {
        //判断登录状态
        if (Utility.getAccountInfo() != null) {
            getData();
            read();
            btnLogin.setVisibility(View.GONE);
            layContent.setVisibility(View.VISIBLE);

        } else {
            btnLogin.setVisibility(View.VISIBLE);
            layContent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent runs first so later getIntent calls, such as the "money" check in showResult,
        // read the new intent's extras rather than the launch intent's.
        setIntent(intent);
        id = intent.getStringExtra("id");
        checkLogin();
        super.onNewIntent(intent);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerApiComponent
                .builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showResult(int actionType, Object result) {
        // Only action type 0, the tag getData uses, is handled; any other action type, including
        // the 1 that read uses, changes nothing.
        if (actionType == 0) {
            if (result != null) {
                MessageBean bean = (MessageBean) result;
                mToolbarHelper.setTitle(bean.getSubject());
                tvContent.setText(bean.getContent());
                tvLink.setText(bean.getUrl());
                if (ObjectUtils.isNotEmpty(bean.getUrl()) && getIntent().hasExtra("money")) {
                    btnMoney.setVisibility(View.VISIBLE);
                    btnMoney.setBtnText("立即支付");
                    btnMoney.setProgressVisible(false);
                    tvLink.setText("");

                    btnMoney.setOnClickListener(view -> {
                        this.startActivity(new Intent(this, MallActivity.class).putExtra("url",
                                "https://" + bean.getUrl()).putExtra("title", "商城"));
                    });
                } else {
                    btnMoney.setVisibility(View.GONE);
                }
            }
        }
    }

    void getData() {
        LinkedHashMap params = new LinkedHashMap<>();
        params.put("msgId", id);
        // The 0 matches the actionType under which showResult casts the result to MessageBean.
        mPresenter.getMessage(params, 0);
    }

    void read() {
        LinkedHashMap params = new LinkedHashMap<>();
        params.put("msgId", id);
        mPresenter.readMessage(params, 1);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops RxBus events from calling checkLogin after destruction; the field is
        // then nulled.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = null;
        super.onDestroy();
    }
}
