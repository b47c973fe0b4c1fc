/*
 * Reminder settings menu with two rows, each opening RemindListActivity with an int "type" extra:
 * 2 for the btn_ceya row and 1 for btn_chiyao. The @OnClick binding routes clicks on both rows
 * into onViewClicked. No presenter is injected.
 */
package com.lornera.kitchenscale.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.view.base.BaseActivity;

public class RemindActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_remind);
    }

    @Override
    protected void initData() {
        mToolbarHelper.showBack();
        mToolbarHelper.setTitle("提醒设置");
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @BindView(R.id.btn_chiyao)
    LinearLayout btnChiyao;
    @BindView(R.id.btn_ceya)
    LinearLayout btnCeya;

    @OnClick({R.id.btn_ceya, R.id.btn_chiyao})
    public void onViewClicked(View view) {
        // Chooses the type by the clicked view's id; any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_ceya:
                startActivity(new Intent(this,RemindListActivity.class).putExtra("type",2));
                break;
            case R.id.btn_chiyao:
                startActivity(new Intent(this,RemindListActivity.class).putExtra("type",1));
                break;
        }
    }
}
