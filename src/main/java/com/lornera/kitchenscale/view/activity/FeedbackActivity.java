/*
 * Feedback screen: the user types a remark, a counter shows its trimmed length out of 500, and the
 * bottom bar is selected while the text is non-empty. Tapping the bar sends the trimmed remark
 * under "remark" to the presenter with action 0. A non-null result in showResult shows a success
 * toast and closes the screen, while a null result leaves it open.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.weight.BottomView;

import java.util.LinkedHashMap;

public class FeedbackActivity extends BaseActivity<ApiPresenter> implements CommonContract.View {


    @BindView(R.id.edt)
    AppCompatEditText edt;
    @BindView(R.id.lay_bottom)
    BottomView layBottom;
    @BindView(R.id.tv_nums)
    TextView tv_nums;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initData() {
        mToolbarHelper.setTitle("意见反馈");
        mToolbarHelper.showBack();
        layBottom.setBtnText("提交");
        layBottom.setOnClickListener(view -> {
            // Whitespace-only input is refused here even though the bar may already look selected,
            // since afterTextChanged tests the untrimmed text.
            if (ObjectUtils.isEmpty(edt.getText().toString().trim())){
                showToastShort("请输入意见反馈内容");
                return;
            }
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            String remark = edt.getText().toString().trim();
            map.put("remark",remark);
            mPresenter.feedback(map,0);
        });

        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Selection uses the raw text and the counter uses the trimmed length: "  a "
                // selects the bar and shows "1/500". The counter only displays the count and does
                // not cut the text.
                layBottom.setSelect(ObjectUtils.isNotEmpty(editable.toString()));
                tv_nums.setText(editable.toString().trim().length()+"/500");
            }
        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injection with this activity as the view fills mPresenter, which the bottom-bar click
        // handler needs.
        DaggerApiComponent
                .builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showResult(int action, Object result) {
        // On a null result nothing happens, so the typed remark stays for another submit.
        if (result != null){
            showToastShort("提交成功");
            finish();
        }
    }
}
