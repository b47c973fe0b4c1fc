/*
 * Lists today's health readings with reference ranges and high or low flags. The "type" argument
 * picks blood-pressure text and thresholds (1) or fasting and post-meal glucose (2). initView sets
 * up the list and range text, initData asks the injected presenter for today's records of that
 * type, and showResult loads them into MyAdapter or shows the empty view. The adapter re-reads
 * getType() for every row it binds.
 */
package com.lornera.kitchenscale.view.fragment;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Logger;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.HealthRecordBean;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.adapter.ListBaseAdapter;
import com.lornera.kitchenscale.view.adapter.SuperViewHolder;
import com.lornera.kitchenscale.view.base.BaseListFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AnalysisHealthListFragment extends BaseListFragment<ApiPresenter> implements CommonContract.View {

    /**
     * Header lines that show the reference ranges; tv_value_1 holds the second range.
     */
    TextView tv_value;
    TextView tv_value_1;

    @Override
    protected void setUpContentView(LayoutInflater inflater, ViewGroup container) {

        contentView = inflater.inflate(R.layout.fragment_analysis_health_list, container, false);

    }

    @Override
    protected void initView() {

        initRecycle();

        tv_value = contentView.findViewById(R.id.tv_value);
        tv_value_1 = contentView.findViewById(R.id.tv_value_1);

        // The second range line is shown for both types, each of which has two ranges.
        tv_value_1.setVisibility(View.VISIBLE);

        switch (getType())
        {
            case 1:
                tv_value.setText("收缩压(高压):  90~140mmHg");
                tv_value_1.setText("舒张压(低压):  60~89mmHg");
                break;
            case 2:
                tv_value.setText("空腹:  3.9~6.2mmol/L");
                tv_value_1.setText("餐后:  7.1~11.1mmol/L");
                break;
        }
    }

    @Override
    protected RecyclerView.Adapter getListAdapter() {
        // Stores the adapter in the inherited listAdapter field, which showResult later fills.
        listAdapter = new MyAdapter(getContext());
        return listAdapter;
    }

    @Override
    protected void initData() {

        // Disables pull-to-refresh and load-more, so the empty onRefresh and onLoadMore callbacks
        // are never needed. The list is loaded only once, here.
        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerView.setLoadMoreEnabled(false);

        LinkedHashMap<String, Object> map = new LinkedHashMap<>();

        // curDate is the current time formatted with sdf2, which scopes the query to today.
        map.put("curDate", Utility.sdf2.format(TimeUtils.getNowDate()));

        Logger.I("dev01", "getType() : " + getType());

        // Only types 1 and 2 add a "type" key. Any other value sends the request with curDate
        // alone.
        switch (getType()) {
            case 1:
                map.put("type", 1);
                break;
            case 2:
                map.put("type", 2);
                break;
        }
        mPresenter.getHealthRecord(map);

    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected void onRefresh() {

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
    public void showResult(int requestType, Object result) {


        // A null result and an empty list end the same way: an empty adapter list plus the visible
        // empty view with its "no data today" text.
        if (result!=null)
        {
            List<HealthRecordBean> list = (List<HealthRecordBean>) result;
            listAdapter.setDataList(list);

            if (list.size() == 0)
            {
                listAdapter.setDataList(new ArrayList<>());
                mViewEmpty.setVisibility(View.VISIBLE);
                tv_emptyData.setText("今日暂无数据");
            }
        }
        else
        {
            mViewEmpty.setVisibility(View.VISIBLE);
            listAdapter.setDataList(new ArrayList<>());
            tv_emptyData.setText("今日暂无数据");
        }

    }

    int getType() {
        return getArguments().getInt("type", 1);
    }

    /**
     * Binds one record per row. Row views are recycled, so every visibility a branch changes must
     * be reset at the start of each bind.
     */
    class MyAdapter extends ListBaseAdapter<HealthRecordBean> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_analysis_health;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {

            TextView item_time = holder.getView(R.id.item_time);
            TextView item_value_1_flag = holder.getView(R.id.item_value_1_flag);
            TextView item_value_1 = holder.getView(R.id.item_value_1);
            TextView item_value_2_flag = holder.getView(R.id.item_value_2_flag);
            TextView item_value_2 = holder.getView(R.id.item_value_2);

            CardView item_value_1_problem_lay = holder.getView(R.id.item_value_1_problem_lay);
            TextView item_value_1_problem = holder.getView(R.id.item_value_1_problem);

            CardView item_value_2_problem_lay = holder.getView(R.id.item_value_2_problem_lay);
            TextView item_value_2_problem = holder.getView(R.id.item_value_2_problem);

            LinearLayout lay_value_two = holder.getView(R.id.lay_value_two);
            LinearLayout lay_value_one = holder.getView(R.id.lay_value_one);
            TextView item_xt_flag = holder.getView(R.id.item_xt_flag);

            HealthRecordBean item = mDataList.get(position);

            // Shows only the last five characters of curDate; a value ending in "08:30" displays
            // "08:30". Values of five characters or fewer leave the text unchanged.
            String s = item.getCurDate();
            if (s.length() > 5)
            {
                item_time.setText(s.substring(s.length() - 5, s.length()));
            }

            // Restores both rows and the flag, which type 2 hides, so a recycled holder does not
            // keep a previous row's GONE state.
            lay_value_one.setVisibility(View.VISIBLE);
            lay_value_two.setVisibility(View.VISIBLE);

            item_xt_flag.setVisibility(View.VISIBLE);
            switch (getType()) {
                case 1:
                    item_value_1_flag.setText("收缩压");
                    item_value_2_flag.setText("舒张压");

                    // Systolic is high above 140 and low below 90, so exactly 140 or 90 counts as
                    // normal. INVISIBLE hides the badge but keeps its space, so rows stay aligned.
                    if (Double.parseDouble(item.getVal1()) > 140) {
                        item_value_1_problem_lay.setVisibility(View.VISIBLE);
                        item_value_1_problem.setText("偏高");
                    } else if (Double.parseDouble(item.getVal1()) < 90) {
                        item_value_1_problem_lay.setVisibility(View.VISIBLE);
                        item_value_1_problem.setText("偏低");
                    } else {
                        item_value_1_problem_lay.setVisibility(View.INVISIBLE);
                    }

                    // Diastolic is low below 60 and high above 89, so 89 is normal and 90 is
                    // flagged high.
                    if (Double.parseDouble(item.getVal2()) < 60) {
                        item_value_2_problem_lay.setVisibility(View.VISIBLE);
                        item_value_2_problem.setText("偏低");
                    } else if (Double.parseDouble(item.getVal2()) > 89) {
                        item_value_2_problem_lay.setVisibility(View.VISIBLE);
                        item_value_2_problem.setText("偏高");
                    } else {
                        item_value_2_problem_lay.setVisibility(View.INVISIBLE);
                    }

                    item_value_1.setText(Utility.subZeroAndDot(item.getVal1()));
                    item_value_2.setText(Utility.subZeroAndDot(item.getVal2()));
                    break;
                case 2:
                    item_xt_flag.setVisibility(View.GONE);
                    // A glucose record holds one reading. A non-empty val1 is treated as fasting
                    // and shows only row one, and otherwise a non-empty val2 is post-meal and
                    // shows only row two. When both are empty, both rows stay visible from the
                    // reset above.
                    if (ObjectUtils.isNotEmpty(item.getVal1())) {
                        item_value_1_flag.setText("空腹");

                        if (Double.parseDouble(item.getVal1()) > 6.2) {
                            item_value_1_problem_lay.setVisibility(View.VISIBLE);
                            item_value_1_problem.setText("偏高");
                        }
                        else if (Double.parseDouble(item.getVal1()) < 3.9) {
                            item_value_1_problem_lay.setVisibility(View.VISIBLE);
                            item_value_1_problem.setText("偏低");
                        }
                        else {
                            item_value_1_problem_lay.setVisibility(View.INVISIBLE);
                        }

                        item_value_1.setText(Utility.subZeroAndDot(item.getVal1()));
                        lay_value_one.setVisibility(View.VISIBLE);
                        lay_value_two.setVisibility(View.GONE);
                    } else if (ObjectUtils.isNotEmpty(item.getVal2())) {
                        item_value_2_flag.setText("餐后");

                        // The post-meal range is 7.1 to 11.1 inclusive; 11.1 is normal and 11.2 is
                        // flagged high.
                        if (Double.parseDouble(item.getVal2()) > 11.1) {
                            item_value_2_problem_lay.setVisibility(View.VISIBLE);
                            item_value_2_problem.setText("偏高");
                        }
                        else if (Double.parseDouble(item.getVal2()) < 7.1) {
                            item_value_2_problem_lay.setVisibility(View.VISIBLE);
                            item_value_2_problem.setText("偏低");
                        }
                        else {
                            item_value_2_problem_lay.setVisibility(View.INVISIBLE);
                        }

                        item_value_2.setText(Utility.subZeroAndDot(item.getVal2()));
                        lay_value_one.setVisibility(View.GONE);
                        lay_value_two.setVisibility(View.VISIBLE);
                    }

                    break;
            }
        }
    }
}
