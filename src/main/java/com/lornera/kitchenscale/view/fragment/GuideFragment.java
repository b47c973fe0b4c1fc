/*
 * Shows one page of a four-page guide; the "flag" argument string picks the image. Only page "3"
 * shows the done button. Tapping done stores "0" under IS_SHOW_GUIDE, opens MainNewActivity and
 * finishes the hosting activity.
 */
package com.lornera.kitchenscale.view.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.view.activity.MainNewActivity;
import com.lornera.kitchenscale.view.base.BaseFragment;

public class GuideFragment extends BaseFragment {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.btn_done)
    TextView btnDone;

    @Override
    protected void setUpContentView(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.fragment_guide, null);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        btnDone.setOnClickListener(view -> {
            SPUtils.getInstance().put("IS_SHOW_GUIDE", "0");
            startActivity(new Intent(getContext(), MainNewActivity.class));
            getActivity().finish();
        });
        // The button starts hidden, and only the "3" case shows it again. Any other flag leaves
        // the image unset. A null flag makes the String switch throw NullPointerException.
        btnDone.setVisibility(View.GONE);
        switch (getArguments().getString("flag")) {
            case "0":
                img.setImageResource(R.mipmap.guide_1);
                break;
            case "1":
                img.setImageResource(R.mipmap.guide_2);
                break;
            case "2":
                img.setImageResource(R.mipmap.guide_3);
                break;
            case "3":
                btnDone.setVisibility(View.VISIBLE);
                img.setImageResource(R.mipmap.guide_4);
                break;
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
}
