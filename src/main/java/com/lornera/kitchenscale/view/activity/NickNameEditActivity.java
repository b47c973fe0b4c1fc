/*
 * Lets the user edit one text value and hand it back to the caller. The title and starting text
 * come from the "title" and "data" extras; the toolbar's right button returns the trimmed text
 * under "data" with RESULT_OK and finishes. A clear button empties the field, and a text watcher
 * shows that button only while the field holds text.
 */
package com.lornera.kitchenscale.view.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.view.base.BaseActivity;

public class NickNameEditActivity extends BaseActivity {

    @BindView(R.id.edt)
    AppCompatEditText edt;
    @BindView(R.id.btn_clear)
    ImageView btnClear;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_nick_name_edit);
    }

    @Override
    protected void initData() {
        mToolbarHelper.showBack();
        mToolbarHelper.setTitle(getIntent().getStringExtra("title"));
        // Trimming turns "  abc  " into "abc"; a blank field still returns RESULT_OK, with an
        // empty string.
        mToolbarHelper.showRightBtnText("保存", R.color.comm_tv_color_green, view -> {
            Intent i = new Intent();
            i.putExtra("data", edt.getText().toString().trim());
            setResult(RESULT_OK, i);
            finish();
        });
        // This setText runs before the watcher is attached, so it does not change the clear
        // button's visibility.
        edt.setText(getIntent().getStringExtra("data"));
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (ObjectUtils.isEmpty(editable.toString()))
                    btnClear.setVisibility(View.GONE);
                else
                    btnClear.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Nothing is injected here, so the component hook is left empty.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Emptying the field fires afterTextChanged, which then hides this button.
     */
    @OnClick(R.id.btn_clear)
    public void onViewClicked() {
        edt.setText("");
    }
}
