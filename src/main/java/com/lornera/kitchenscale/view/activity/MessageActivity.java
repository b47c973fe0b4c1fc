/*
 * Message center with one MessageFragment per message type, shown as tabs over a pager. Because
 * titles and types are parallel arrays, the same index in the pager, the fragments list, titles
 * and types refers to the same category. The toolbar clear button checks the current fragment's
 * data size and either shows a toast or opens a confirmation dialog. The dialog's confirm action
 * asks that fragment to delete the messages of its type. showResult ignores every result.
 */
package com.lornera.kitchenscale.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.adapter.ViewPagerAdapter;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.fragment.MessageFragment;
import com.lornera.kitchenscale.view.weight.DialogUtil;
import com.lornera.kitchenscale.view.weight.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：按类型分页显示消息，可清空当前类型的消息
 */
public class MessageActivity extends BaseActivity<ApiPresenter> implements CommonContract.View {

    /**
     * Must stay the same length and order as types. For example, page 1 is titled 订单消息 and uses
     * type 2.
     */
    static final String[] titles = {"系统消息", "订单消息"};
    static final int[] types = {1, 2};

    SlidingTabLayout tl_tablay;
    NoScrollViewPager viewPager;
    List<MessageFragment> fragments = new ArrayList<>();
    Dialog clearDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void initData() {
        mToolbarHelper.showBack();
        mToolbarHelper.setTitle("消息中心");
        // Each fragment receives its type through its arguments under the key type, and fragment
        // arguments are restored when the fragment is recreated.
        for (int type : types) {
            MessageFragment fragment = new MessageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The copy into a new list is needed because a List of MessageFragment is not a List of
        // Fragment under Java generics.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), new ArrayList<Fragment>(fragments)));
        tl_tablay.setViewPager(viewPager, titles);
        // Built once and reused. The lambda reads clearDialog only when clicked, after the field
        // has been assigned, and dismisses the dialog before deleting.
        clearDialog = new DialogUtil(this).initCommonDialog("确定要清空消息吗？", v -> {
            clearDialog.dismiss();
            // The position is read at confirm time, so the tab that gets cleared is whichever one
            // is showing when the user confirms.
            fragments.get(viewPager.getCurrentItem()).deleteData(types[viewPager.getCurrentItem()]);
        }, "清空");
        mToolbarHelper.showRightBtnText("清空", R.color.tv_color, v -> {
            // An empty tab gets a toast instead of the dialog, so the delete runs only when there
            // is data.
            if (fragments.get(viewPager.getCurrentItem()).getDataSize() == 0) {
                showToastShort("没有数据");
            } else {
                clearDialog.show();
            }
        });
    }

    @Override
    public void showResult(int flag, Object result) {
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
