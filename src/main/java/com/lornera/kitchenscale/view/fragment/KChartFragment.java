/*
 * Shows a line chart of usage for one of three kitchen quantities, chosen by the "type" argument
 * (1, 2 or 3, matching the oil, salt and sugar captions), over a period chosen by the "index"
 * argument (1 today, 2 the last seven days, 3 the last month). initView styles the chart and
 * places a limit line at a threshold read from SPUtils preferences. initData builds a request map
 * and passes it to the injected presenter. The statistics come back through showResult, which
 * fills the shared label field before calling setData, because setData hands that list to the
 * x-axis formatter.
 */
package com.lornera.kitchenscale.view.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.common.util.CustomXValueFormatter;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.ChartEntry;
import com.lornera.kitchenscale.data.bean.StatisticsBean;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.base.BaseFragment;
import com.lornera.kitchenscale.view.weight.MyMarkerView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class KChartFragment extends BaseFragment<ApiPresenter> implements CommonContract.View{

    LineChart mChart;
    TextView tv_all, tv_average, tv_all_flag, tv_average_flag;
    LinearLayout lay_chart;
    /**
     * X-axis texts, one per statistic, replaced with a new list on every non-null showResult; null
     * until the first result arrives.
     */
    List<String> label;

    @Override
    protected void setUpContentView(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.fragment_analysis_health_chart_bmi, null);
    }

    @Override
    protected void initView() {
        mChart = contentView.findViewById(R.id.chart_line);
        tv_all = contentView.findViewById(R.id.tv_all);
        tv_average = contentView.findViewById(R.id.tv_average);
        lay_chart = contentView.findViewById(R.id.lay_chart);
        tv_all_flag = contentView.findViewById(R.id.tv_all_flag);
        tv_average_flag = contentView.findViewById(R.id.tv_average_flag);

        Utility.setChartStyle(mChart);

        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.item_markerview);
        mv.setChartView(mChart);
        mChart.setMarker(mv);

        YAxis yAxis = mChart.getAxisLeft();
        LimitLine ll = null;
        // Threshold per type. For example, a stored GLOBAL_OIL of "25" gives a limit line at 25
        // labelled "25" and a y range of 0 to 50, so the threshold always sits halfway up the
        // chart.
        switch (getType()){
            case 1:
                String oil = SPUtils.getInstance().getString("GLOBAL_OIL");
                ll = new LimitLine(Float.parseFloat(oil) , oil);
                yAxis.setAxisMaximum(Float.parseFloat(oil) * 2);
                break;
            case 2:
                String salt = SPUtils.getInstance().getString("GLOBAL_YAN");
                ll = new LimitLine(Float.parseFloat(salt) , salt);
                yAxis.setAxisMaximum(Float.parseFloat(salt) * 2);
                break;
            case 3:
                String sugar = SPUtils.getInstance().getString("GLOBAL_TANG");
                ll = new LimitLine(Float.parseFloat(sugar) , sugar);
                yAxis.setAxisMaximum(Float.parseFloat(sugar) * 2);
                break;
        }

        // Clearing first leaves exactly one limit line even if initView runs again on the same
        // chart.
        yAxis.removeAllLimitLines();
        yAxis.addLimitLine(ll);

        // Styling after adding still takes effect, because the axis holds this same LimitLine
        // object.
        ll.setLineWidth(0.5f);
        ll.setTextColor(getResources().getColor(R.color.white));
        ll.setLineColor(getResources().getColor(R.color.white));
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll.setTextSize(10f);

        // Together with the maximum above, this fixes the y range instead of letting it follow the
        // data; labels, grid and axis line are hidden, so only the limit line marks a value.
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawTopYLabelEntry(false);
        yAxis.setDrawZeroLine(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(false);
        yAxis.setDrawLabels(false);
        yAxis.setDrawLimitLinesBehindData(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setXOffset(50f);
        xAxis.setYOffset(10f);

        // Colours and captions per type. With index 1 the second caption changes from daily
        // average to remaining amount, which matches what showResult writes into tv_average from
        // getLeave.
        switch (getType()){
            case 1:
                lay_chart.setBackgroundColor(getResources().getColor(R.color.comm_green));
                tv_all_flag.setText("总用油量");
                tv_average_flag.setText("日平均用油量");
                if(getChartType() == 1){
                    tv_average_flag.setText("剩余油量");
                }
                break;
            case 2:
                lay_chart.setBackgroundColor(getResources().getColor(R.color.comm_blue));
                tv_all_flag.setText("总用盐量");
                tv_average_flag.setText("日平均用盐量");
                if(getChartType() == 1){
                    tv_average_flag.setText("剩余盐量");
                }
                break;
            case 3:
                lay_chart.setBackgroundColor(getResources().getColor(R.color.comm_yellow));
                tv_all_flag.setText("总用糖量");
                tv_average_flag.setText("日平均用糖量");
                if(getChartType() == 1){
                    tv_average_flag.setText("剩余糖量");
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // LinkedHashMap keeps the insertion order type, endDate, beginDate for the request
        // parameters.
        LinkedHashMap map = new LinkedHashMap<>();
        map.put("type", getType());
        map.put("endDate", Utility.sdf2.format(new Date()));

        Calendar calendar = Calendar.getInstance();
        // Index 1 starts and ends today. Index 2 goes back six days, giving seven days including
        // today; on day 15 the range starts on day 9. Any other index goes back one calendar
        // month.
        if(getChartType() == 1){
            map.put("beginDate", Utility.sdf2.format(calendar.getTime()));
            mChart.setScaleEnabled(false);
        }  else if(getChartType() == 2){
            calendar.add(Calendar.DATE, -6);
            map.put("beginDate", Utility.sdf2.format(calendar.getTime()));
            mChart.setScaleEnabled(false);
        } else {
            calendar.add(Calendar.MONTH, -1);
            map.put("beginDate", Utility.sdf2.format(calendar.getTime()));
            mChart.setScaleEnabled(false);
        }

        // The index is passed with the request as the second argument; the response arrives in
        // showResult, which reads getChartType again itself.
        mPresenter.statistics(map, getChartType());
    }

    /**
     * Turns each statistic into an Entry whose x is its list position, so x values 0..n-1 line up
     * with indices into label. If the chart already holds a data set, only its values are
     * replaced; otherwise a new set is built and styled.
     */
    private void setData(List<StatisticsBean.Statistics> datas) {

        ArrayList<Entry> yVals1 = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            // Concatenating with "" converts whatever getValue returns to text, so any value whose
            // text is a number parses.
            float val = Float.parseFloat("" + datas.get(i).getValue());

            // Day and week entries carry an empty title; month entries carry their date
            // reformatted from sdf2 to sdf7. If a date fails to parse, that entry is skipped, but
            // later entries keep their own index i, which leaves a gap on the x axis.
            if(getChartType() == 1 || getChartType() == 2){
                yVals1.add(new Entry(i, val, new ChartEntry("", "g")));
            }else {
                try {
                    yVals1.add(new Entry(i, val,
                            new ChartEntry(Utility.sdf7.format(Utility.sdf2.parse(datas.get(i).getDate())), "g")));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // Both notify calls are needed: the first makes the data recompute its bounds, and the
        // second makes the chart recalculate before it redraws.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {

            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {

            // The line colour per type matches the background colour initView chose for the same
            // type.
            LineDataSet set1 = new LineDataSet(yVals1, "");
            switch (getType()){
                case 1:
                    Utility.setLineDataSetStyle(set1, getContext(), getContext().getResources().getColor(R.color.comm_green));
                    break;
                case 2:
                    Utility.setLineDataSetStyle(set1, getContext(), getContext().getResources().getColor(R.color.comm_blue));
                    break;
                case 3:
                    Utility.setLineDataSetStyle(set1, getContext(), getContext().getResources().getColor(R.color.comm_yellow));
                    break;
            }



            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            // The formatter receives the label list that showResult built just before calling
            // setData.
            mChart.getXAxis().setValueFormatter(new CustomXValueFormatter(label));
            mChart.setData(data);
            Utility.setNoValue(mChart);

            Utility.setOval(mChart);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // ApiModule receives this fragment; inject then sets the presenter field through
        // KChartFragment_MembersInjector.
        DaggerApiComponent.builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }

    /**
     * Period selector from the arguments: 1 day, 2 week, 3 month; defaults to 1 when missing. The
     * arguments Bundle must have been set.
     */
    int getChartType(){
        return getArguments().getInt("index", 1);
    }

    /**
     * Quantity selector from the arguments, 1 to 3; defaults to 1 when missing.
     */
    int getType(){
        return getArguments().getInt("type", 1);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showResult(int optionType, Object obj) {
        // A null result only sets the no-data text; labels, totals and any existing chart data
        // stay as they were.
        if(obj == null){
            mChart.setNoDataText("没有数据");
            return;
        }

        StatisticsBean bean = (StatisticsBean) obj;
        List<StatisticsBean.Statistics> datas = bean.getData();
        label = new ArrayList<>();
        XAxis xAxis = mChart.getXAxis();
        for (int i = 0; i < datas.size(); i++) {
            try {

                // Index 1 labels only the first three items (early, midday, late); any items after
                // the third get no label.
                if(getChartType() == 1){
                    switch (i){
                        case 0:
                            label.add("早");
                            break;
                        case 1:
                            label.add("中");
                            break;
                        case 2:
                            label.add("晚");
                            break;
                    }
                } else if(getChartType() == 2){
                    // DAY_OF_WEEK is 1-based, so subtracting 1 indexes weekLabel from 0; a result
                    // of 1 selects weekLabel[0].
                    String week = Utility.weekLabel[TimeUtils.getValueByCalendarField(Utility.sdf2.parse(datas.get(i).getDate()), Calendar.DAY_OF_WEEK) - 1];
                    label.add(week);
                } else {
                    String text = Utility.sdf_month.format(Utility.sdf2.parse(datas.get(i).getDate()));
                    // Only the first and last month dates are shown and the rest are blank, so a
                    // month of points does not crowd the axis.
                    label.add((i == 0 || i == datas.size() - 1) ? text : "");
                }
            } catch (ParseException e) {
                // A date that fails to parse gets no label, so every later label moves one place
                // earlier than its entry.
                e.printStackTrace();
            }

        }

        if(getChartType() == 3){
            xAxis.setLabelRotationAngle(45f);
        }

        // Forcing the count to the number of labels spaces them evenly from the first point to the
        // last.
        xAxis.setLabelCount(label.size(), true);
        xAxis.setCenterAxisLabels(false);

        setData(datas);

        // The total and the remaining amount are shown as text after Utility.subZeroAndDot.
        tv_all.setText(Utility.subZeroAndDot("" + bean.getTotal()));
        tv_average.setText(Utility.subZeroAndDot("" + bean.getLeave()));
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void dismissLoading() {

    }
}
