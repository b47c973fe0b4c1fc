/*
 * Shows one day's BMI records as a list, each with a short time label, the value and a low or high
 * badge. initData turns off refresh and paging and asks the presenter for type 3 records for the
 * current date. showResult puts the list into MyAdapter or shows the empty view. The range text at
 * the top matches the badge thresholds.
 */
package com.lornera.kitchenscale.view.fragment;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.lornera.kitchenscale.R;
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

public class AnalysisHealthBMIListFragment extends BaseListFragment<ApiPresenter> implements
        CommonContract.View {


    @Override
    protected void setUpContentView(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.fragment_analysis_health_list, container, false);
    }

    @Override
    protected void initView() {
        initRecycle();
        tv_value=contentView.findViewById(R.id.tv_value);
        // States the same 18.5 to 23.9 range that onBindItemHolder treats as normal.
        tv_value.setText("BMI:  18.5~23.9");
    }

    @Override
    protected RecyclerView.Adapter getListAdapter() {
        // showResult writes into this listAdapter, so it relies on the adapter created here.
        listAdapter = new MyAdapter(getContext());
        return listAdapter;
    }

    @Override
    protected void initData() {
        // Both gestures are switched off, and onRefresh and onLoadMore below do nothing.
        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerView.setLoadMoreEnabled(false);

        // LinkedHashMap keeps curDate ahead of type in the parameters. curDate is the current time
        // formatted with Utility.sdf2.
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        hashMap.put("curDate", Utility.sdf2.format(TimeUtils.getNowDate()));
        hashMap.put("type",3);
        mPresenter.getHealthRecord(hashMap);
    }

    @Override
    protected void setupActivityComponent(AppComponent component) {
        DaggerApiComponent.builder()
                .appComponent(component)
                .apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showResult(int actionType, Object obj) {
        // obj is cast to a HealthRecordBean list whatever actionType is. An empty list and null
        // both end with an empty adapter and the empty view showing a no-data-today message.
        if(obj!=null){
            List<HealthRecordBean> dataList=(List)obj;
            listAdapter.setDataList(dataList);
            if(dataList.size()==0){
                listAdapter.setDataList(new ArrayList<>());
                mViewEmpty.setVisibility(View.VISIBLE);
                tv_emptyData.setText("今日暂无数据");
            }
        }else{
            mViewEmpty.setVisibility(View.VISIBLE);
            listAdapter.setDataList(new ArrayList<>());
            tv_emptyData.setText("今日暂无数据");
        }
    }

    @Override
    protected void onRefresh() {}

    @Override
    protected void onLoadMore() {}

    TextView tv_value;

    class MyAdapter extends ListBaseAdapter<HealthRecordBean> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView item_time = holder.getView(R.id.item_time);
            TextView item_value = holder.getView(R.id.item_value);
            CardView item_problem_lay =holder.getView(R.id.item_problem_lay);
            TextView item_problem_value = holder.getView(R.id.item_problem_value);

            String curDate=mDataList.get(position).getCurDate();
            // Only the last five characters are shown; for a ten-character value that is index 5
            // to 9. A value of five characters or fewer leaves the label unchanged.
            if(curDate.length()>5){
                item_time.setText(curDate.substring(curDate.length()-5,curDate.length()));
            }

            // The raw string is parsed for the thresholds, so a null or non-numeric value throws
            // here. The displayed text comes separately from Utility.subZeroAndDot.
            double cur=Double.parseDouble(mDataList.get(position).getVal());
            item_value.setText(Utility.subZeroAndDot(mDataList.get(position).getVal()));
            // Hiding the badge first clears one left over from a recycled row. INVISIBLE, unlike
            // GONE, keeps its space.
            item_problem_lay.setVisibility(View.INVISIBLE);
            // Both bounds are exclusive: 18.4 gets the low badge, 18.5 and 23.9 get none, and 24.0
            // gets the high badge.
            if (cur<18.5) {
                //判断是正常还是偏低偏高
                item_problem_lay.setVisibility(View.VISIBLE);
                item_problem_value.setText("偏低");
            }else if(cur>23.9){
                item_problem_lay.setVisibility(View.VISIBLE);
                item_problem_value.setText("偏高");
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_analysis_health_bmi;
        }
    }

}
