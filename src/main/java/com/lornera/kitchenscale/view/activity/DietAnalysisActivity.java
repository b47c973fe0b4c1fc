/*
 * Shows a diet analysis for the seven days that end on the date passed in the launching intent's
 * "date" extra. setRecycle wraps a DietAnalysisAdapter for the list with pull-refresh and
 * load-more switched off. initData builds an endDate/beginDate request and hands it to the
 * injected presenter. showResult then pushes the returned AnalysisBean into that same adapter, and
 * initData relies on mPresenter having been filled by setupActivityComponent.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.v7.widget.RecyclerView;

import com.githang.statusbar.StatusBarCompat;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.AnalysisBean;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.adapter.DietAnalysisAdapter;
import com.lornera.kitchenscale.view.base.BaseListActivity;

import java.text.ParseException;
import java.util.Calendar;
import java.util.LinkedHashMap;

/**
 * des:饮食分析
 */
public class DietAnalysisActivity extends BaseListActivity<ApiPresenter> implements CommonContract.View {
    /**
     * Created in setRecycle and written by showResult, so a result can only be shown after
     * setRecycle has run.
     */
    DietAnalysisAdapter mutilAdapter;

    @Override
    protected RecyclerView.Adapter getListAdapter() {
        // Returns null because this screen builds and attaches its own adapter in setRecycle.
        return null;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_diet_analysis);
        initRecycle();
    }

    @Override
    protected void setRecycle() {
        tv_emptyData.setText("");
        mutilAdapter = new DietAnalysisAdapter(this);
        // The diet adapter is wrapped in an LRecyclerViewAdapter, and the list is given the
        // wrapper rather than mutilAdapter itself.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mutilAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerView.addItemDecoration(getItemDecoration());
        lRecyclerView.setLayoutManager(getLayoutManager());
        lRecyclerView.setRefreshProgressStyle(23);
        lRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    protected void initData() {
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.comm_green));
        // Starts from the current time; if the extra fails to parse, the ParseException is only
        // printed and the range ends today.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Utility.sdf2.parse(getIntent().getStringExtra("date")));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LinkedHashMap<String, Object> para = new LinkedHashMap<>();
        // endDate has to be formatted before calendar.add below, because add moves this same
        // Calendar; for example, an end on the 10th gives a begin on the 4th.
        para.put("endDate", Utility.sdf2.format(calendar.getTime()));
          /* 查询最近7天的数据（含结束日期当天） */
        calendar.add(Calendar.DATE, -6);
        para.put("beginDate", Utility.sdf2.format(calendar.getTime()));
        mPresenter.analysis(para);
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // inject fills mPresenter through DietAnalysisActivity_MembersInjector; the ApiModule is
        // built with this activity as its argument.
        DaggerApiComponent.builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build().inject(this);
    }

    /**
     * flag is not checked because this screen sends one request; a null result leaves the adapter
     * unchanged, and any other result is cast to AnalysisBean.
     */
    @Override
    public void showResult(int flag, Object result) {
        /*饮食分析*/
        if (result != null)
            mutilAdapter.setData((AnalysisBean) result);
    }
}
