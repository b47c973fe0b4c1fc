/*
 * Main screen with four tab fragments in a pager, plus message and group-chat buttons whose labels
 * show counts. initData wires listeners onto the views looked up in initView, and selectTab keeps
 * the pager page and the tab highlight in step. On each onResume, for a logged-in user, it
 * requests the message count and, when a device id or group device exists, the voice count. Both
 * replies arrive in showResult, told apart by the flag passed with each request. Key presses go
 * first to the mall fragment while its tab is showing.
 */
package com.lornera.kitchenscale.view.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.CountBean;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.adapter.ViewPagerAdapter;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.fragment.TabFindFragment;
import com.lornera.kitchenscale.view.fragment.TabHealthFragment;
import com.lornera.kitchenscale.view.fragment.TabMallFragment;
import com.lornera.kitchenscale.view.fragment.TabMyFragment;
import com.lornera.kitchenscale.view.weight.NoScrollViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 主页：健康、发现、商城、我的 四个标签，以及消息中心和群聊入口
 */
public class MainNewActivity extends BaseActivity<ApiPresenter> implements CommonContract.View {

    /**
     * Passed with each count request and handed back to showResult, which uses it to pick the
     * button to relabel.
     */
    private static final int FLAG_MESSAGE_COUNT = 1;
    private static final int FLAG_VOICE_COUNT = 2;

    NoScrollViewPager viewPager;
    TextView[] tabs;
    TextView btn_message;
    TextView btn_chat;
    /**
     * Kept as a field so onKeyDown can forward key events to it.
     */
    TabMallFragment tabMallFragment;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main_new);
        viewPager = findViewById(R.id.viewpager);
        btn_message = findViewById(R.id.btn_message);
        btn_chat = findViewById(R.id.btn_chat);
        tabs = new TextView[]{findViewById(R.id.tab_health), findViewById(R.id.tab_find),
                findViewById(R.id.tab_mall), findViewById(R.id.tab_my)};
    }

    @Override
    protected void initData() {
        doExit = true;
        tabMallFragment = new TabMallFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new TabHealthFragment());
        fragments.add(new TabFindFragment());
        fragments.add(tabMallFragment);
        fragments.add(new TabMyFragment());
        // A limit equal to the page count (4) keeps every tab fragment alive once it is created,
        // so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        for (int i = 0; i < tabs.length; i++) {
            // The copy is needed because the lambda can capture only an effectively final
            // variable.
            final int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        // Starting on the first tab makes the pager and the highlighted tab agree from the start.
        selectTab(0);
        btn_message.setOnClickListener(v -> {
            if (Utility.checkLogin(this)) {
                startActivity(new Intent(this, MessageActivity.class));
            }
        });
        btn_chat.setOnClickListener(v -> {
            if (!Utility.checkLogin(this)) return;
            // Chat requires a login, then either a stored group device or a passing checkDeviceId.
            // Otherwise nothing is started.
            if (ObjectUtils.isNotEmpty(Utility.getGroupDev()) || Utility.checkDeviceId(this)) {
                startActivity(new Intent(this, DeviceRecordActivity.class));
            }
        });
    }

    void selectTab(int index) {
        // false switches off the page-change animation.
        viewPager.setCurrentItem(index, false);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            // The selected tab gets the dark green color and every other tab the plain text color.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.comm_tv_color_green_dark : R.color.tv_color));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Utility.isLogin()) {
            // The message count request sends an empty parameter map.
            mPresenter.getMessageCount(new LinkedHashMap(), FLAG_MESSAGE_COUNT);
            if (ObjectUtils.isNotEmpty(Utility.getDeviceId()) || ObjectUtils.isNotEmpty(Utility.getGroupDev())) {
                LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                // Prefers the device id and falls back to the group device. For example, an empty
                // device id with a group device set sends the group device.
                params.put("deviceId", ObjectUtils.isEmpty(Utility.getDeviceId()) ? Utility.getGroupDev() : Utility.getDeviceId());
                mPresenter.getVoiceCount(params, FLAG_VOICE_COUNT);
            }
        }
    }

    @Override
    public void showResult(int flag, Object result) {
        // A null reply leaves both labels unchanged.
        if (result == null) return;
        // Both flags carry a CountBean, so the cast is shared.
        int count = ((CountBean) result).getCount();
        if (flag == FLAG_MESSAGE_COUNT) {
            // For example, a count of 3 shows the label with (3) appended. Zero or a negative
            // count shows the bare label.
            btn_message.setText(count > 0 ? "消息(" + count + ")" : "消息");
        } else if (flag == FLAG_VOICE_COUNT) {
            btn_chat.setText(count > 0 ? "群聊(" + count + ")" : "群聊");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Index 2 is the mall tab in the order the fragments were added. If the mall fragment
        // consumes the key, the default handling is skipped.
        if (viewPager.getCurrentItem() == 2 && tabMallFragment.onMyKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity given to ApiModule, and injects this activity,
        // which fills mPresenter through MainNewActivity_MembersInjector.
        DaggerApiComponent.builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }
}
