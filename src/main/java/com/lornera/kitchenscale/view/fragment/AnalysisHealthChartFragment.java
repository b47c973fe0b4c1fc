/*
 * Plots two series of health readings as a line chart covering either the last seven days or the
 * last month. The "type" argument selects units, limit lines and colours: 1 uses mmHg and 2 uses
 * mmol/L. initView styles the chart and draws the limit lines, and initData builds a date-range
 * query for the injected presenter. The presenter answers through showResult, which builds the
 * x-axis labels and a y maximum and then hands the records to setData. The label field is shared
 * between showResult and setData, so it must be filled before setData installs it in the axis
 * formatter.
 */
package com.lornera.kitchenscale.view.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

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
import com.lornera.kitchenscale.data.bean.HealthRecordBean;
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

/**
 * Both the view side of the presenter contract and the chart owner; the "chartType" argument picks
 * weekly mode (1, the default) or monthly mode (any other value).
 */
public class AnalysisHealthChartFragment extends BaseFragment<ApiPresenter> implements CommonContract.View {

    @BindView(R.id.chart_line)
    LineChart mChart;

    @BindView(R.id.lay_chart)
    LinearLayout layChart;

    /**
     * lay_flag is always shown, lay_xy_flag only for type 1 and lay_xt_flag only for type 2, which
     * gives each type its own legend row.
     */
    @BindView(R.id.lay_flag)
    LinearLayout lay_flag;

    @BindView(R.id.lay_xy_flag)
    LinearLayout lay_xy_flag;

    @BindView(R.id.lay_xt_flag)
    LinearLayout lay_xt_flag;

    @Override
    protected void setUpContentView(LayoutInflater inflater, ViewGroup container) {

        contentView = inflater.inflate(R.layout.fragment_analysis_health_chart, null);

    }

    @Override
    protected void initView() {

        Utility.setChartStyle(mChart);

        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.item_markerview);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart

        //----------设置不能放大-------------
        mChart.setDoubleTapToZoomEnabled(false);

        // Any type other than 1 or 2 leaves all four thresholds at 0, so every limit line would
        // sit on the baseline.
        float max = 0;
        float min = 0;
        float level1 = 0;
        float level2 = 0;
        switch (getType())
        {
            case 1:
                max = 140;
                min = 90;
                level1 = 89;
                level2 = 60;
                break;
            case 2:
                max = 6.2f;
                min = 3.9f;
                level1 = 11.1f;
                level2 = 7.1f;
                break;
        }

        // The label is the float's string form, so a threshold of 140 shows as "140.0" and 6.2f
        // shows as "6.2".
        LimitLine ll1 = new LimitLine(max, String.valueOf(max));

        Utility.setLineHStyle(ll1, getContext());

        //第二条线
        LimitLine ll2 = new LimitLine(min, String.valueOf(min));

        Utility.setLineHStyle(ll2, getContext());

        //标准3
        LimitLine ll3 = new LimitLine(level1, String.valueOf(level1));

        Utility.setLineHStyle(ll3, getContext());

        //标准4
        LimitLine ll4 = new LimitLine(level2, String.valueOf(level2));

        Utility.setLineHStyle(ll4, getContext());

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.addLimitLine(ll1);
        leftAxis.addLimitLine(ll2);
        // Type 2 gets lines at 6.2, 3.9, 11.1 and 7.1. Type 1 gets 140, 90 and 60, because ll3 is
        // only added in this branch.
        if (getType() == 2)
        {
            leftAxis.addLimitLine(ll3);
            // These maxima are only starting values, because showResult replaces the top through
            // setMax once data arrives.
            leftAxis.setAxisMaximum(15f);
            leftAxis.setAxisMinimum(0f);
        }
        else
        {
            leftAxis.setAxisMaximum(200f);
            leftAxis.setAxisMinimum(0f);
        }
        leftAxis.addLimitLine(ll4);
        leftAxis.setDrawTopYLabelEntry(false);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        // Axis line, grid and tick labels are all hidden, so the limit lines are the only visible
        // y reference.
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawLimitLinesBehindData(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setTextColor(Color.WHITE);
        xAxis.setAxisLineColor(Color.TRANSPARENT);

        xAxis.setYOffset(10);

    }

    @Override
    protected void initData() {

        // Colours the chart background and reveals the legend row that matches the type before the
        // request goes out.
        lay_flag.setVisibility(View.VISIBLE);

        switch (getType()) {
            case 1:
                layChart.setBackgroundColor(getResources().getColor(R.color.comm_green));
                lay_xy_flag.setVisibility(View.VISIBLE);
                break;
            case 2:
                lay_xt_flag.setVisibility(View.VISIBLE);
                layChart.setBackgroundColor(getResources().getColor(R.color.comm_yellow));
                break;
        }

        //----------数据-------------
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // Keys are inserted in order into a LinkedHashMap, so the request parameters keep this
        // order: type, endDate, beginDate.
        map.put("type", getType());
        map.put("endDate", Utility.sdf2.format(new Date()));

        Calendar calendar = Calendar.getInstance();

        // Weekly mode steps back six days, so today plus six earlier days give seven calendar
        // days. Monthly mode steps back one calendar month from now.
        if (getChartType() == 1) {
            calendar.add(Calendar.DATE, -6);
            map.put("beginDate", Utility.sdf2.format(calendar.getTime()));
        } else {
            calendar.add(Calendar.MONTH, -1);
            map.put("beginDate", Utility.sdf2.format(calendar.getTime()));
        }

        // The chart type is passed as the request type. The records come back through showResult.
        mPresenter.repHealthRecord(map, getChartType());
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

    /**
     * getArguments() is null unless the fragment was created with a Bundle, so a fragment without
     * arguments throws here. A missing key falls back to 1.
     */
    int getType() {
        return getArguments().getInt("type", 1);
    }

    int getChartType() {
        return getArguments().getInt("chartType", 1);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Disposes the inherited subscription before the base class tears down, so a late response is
     * not delivered to a destroyed view.
     */
    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = null;
        super.onDestroy();
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Both fields are filled by showResult and read by setData. Each response replaces them.
     */
    List<HealthRecordBean> beans;
    List<String> label;

    @Override
    public void showResult(int requestType, Object result) {
        // A null result only changes the no-data text; a chart that is already drawn keeps its old
        // data.
        if (result == null) {
            mChart.setNoDataText("没有数据");
        } else {

            beans = (List<HealthRecordBean>) result;

            label = new ArrayList<>();

            // The starting top is the highest reference line, 140 or 11.1. A reading above the
            // current top raises it with headroom, +30 for type 1 and +5 for type 2. For example,
            // type 1 values 150 then 95 give 180, since 95 stays under 180.
            float max = getType() == 2 ? 11.1f : 140;

            XAxis xAxis = mChart.getXAxis();

            for (int i = 0; i < beans.size(); i++) {
                if (getChartType() == 1) {
                    try {
                        if (max < Float.parseFloat(beans.get(i).getVal1())) {
                            if (getType() == 1)
                                max = Float.parseFloat(beans.get(i).getVal1()) + 30;
                            else
                                max = Float.parseFloat(beans.get(i).getVal1()) + 5;
                        }
                        if (max < Float.parseFloat(beans.get(i).getVal2())) {
                            if (getType() == 1)
                                max = Float.parseFloat(beans.get(i).getVal2()) + 30;
                            else
                                max = Float.parseFloat(beans.get(i).getVal2()) + 5;
                        }
                        Date date = Utility.sdf2.parse(beans.get(i).getCurDate());
                        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives an index
                        // from 0 to 6 into the week label table.
                        String s = Utility.weekLabel[TimeUtils.getValueByCalendarField(date, Calendar.DAY_OF_WEEK) - 1];
                        label.add(s);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (max < Float.parseFloat(beans.get(i).getVal1())) {
                            if (getType() == 1)
                                max = Float.parseFloat(beans.get(i).getVal1()) + 30;
                            else
                                max = Float.parseFloat(beans.get(i).getVal1()) + 5;
                        }
                        if (max < Float.parseFloat(beans.get(i).getVal2())) {
                            if (getType() == 1)
                                max = Float.parseFloat(beans.get(i).getVal2()) + 30;
                            else
                                max = Float.parseFloat(beans.get(i).getVal2()) + 5;
                        }
                        Date date = Utility.sdf2.parse(beans.get(i).getCurDate());
                        String s = Utility.sdf_month.format(date);
                        // In monthly mode only the first and last records get a date label and the
                        // rest get empty strings. Combined with the 45° rotation, this keeps about
                        // thirty points readable.
                        if (i == 0 || i == beans.size() - 1)
                            label.add(s);
                        else label.add("");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (getChartType() == 2)
                xAxis.setLabelRotationAngle(45f);

            // Forcing the count equal to the number of records gives one tick per record index,
            // which matches the x values set in setData.
            xAxis.setLabelCount(label.size(), true);

            xAxis.setCenterAxisLabels(false);

            // Overrides the fixed maximum from initView, either 200 or 15. The minimum stays at 0.
            setMax(max);

            setData(beans);
        }
    }

    /**
     * Only the top of the left axis changes; limit lines and the minimum set in initView stay as
     * they are.
     */
    void setMax(float max)
    {
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setAxisMaximum(max);
    }

    /**
     * Each record at index i becomes a point x = i in two parallel series, val1 in the first and
     * val2 in the second. Both values must parse as floats.
     */
    private void setData(List<HealthRecordBean> list) {

        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<Entry> values1 = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {

            float value1 = Float.parseFloat(list.get(i).getVal1());
            float value2 = Float.parseFloat(list.get(i).getVal2());

            String unit = "mmHg";

            if (getType() == 2)
                unit = "mmol/L";

            // Monthly points carry the date re-rendered with sdf7 plus the unit for the marker.
            // Weekly points carry only the unit.
            if (getChartType() != 1) {
                try {
                    values.add(new Entry(i, value1, new ChartEntry(Utility.sdf7.format(Utility.sdf2.parse(list.get(i).getCurDate())), unit)));
                    values1.add(new Entry(i, value2, new ChartEntry(Utility.sdf7.format(Utility.sdf2.parse(list.get(i).getCurDate())), unit)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                values.add(new Entry(i, value1, new ChartEntry("", unit)));
                values1.add(new Entry(i, value2, new ChartEntry("", unit)));
            }
        }

        // When the chart already holds data, the values are swapped into set 0 (val1) and set 1
        // (val2) in place. This depends on the order in which allSet was built below, and both
        // notify calls are needed so the data and the view recompute.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            ((LineDataSet) mChart.getData().getDataSetByIndex(0)).setValues(values);
            ((LineDataSet) mChart.getData().getDataSetByIndex(1)).setValues(values1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // The first load creates both sets. Type 1 colours val1 yellow and type 2 colours it
            // green, while val2 is blue for both types.
            LineDataSet set1 = new LineDataSet(values, "");
            LineDataSet set2 = new LineDataSet(values1, "");

            if (getType() == 1) {
                Utility.setLineDataSetStyle(set1, getContext(),
                        getContext().getResources().getColor(R.color.comm_yellow),
                        getResources().getColor(R.color.comm_yellow));
                Utility.setLineDataSetStyle(set2, getContext(),
                        getContext().getResources().getColor(R.color.comm_blue),
                        getResources().getColor(R.color.comm_blue));
            } else {
                Utility.setLineDataSetStyle(set1, getContext(),
                        getContext().getResources().getColor(R.color.comm_green),
                        getResources().getColor(R.color.comm_green));
                Utility.setLineDataSetStyle(set2, getContext(),
                        getContext().getResources().getColor(R.color.comm_blue),
                        getResources().getColor(R.color.comm_blue));
            }


            ArrayList<ILineDataSet> allSet = new ArrayList<>();
            allSet.add(set1);
            allSet.add(set2);

            LineData data = new LineData(allSet);
            mChart.setData(data);
            // x values are list indices, so the formatter maps each index to the matching entry in
            // label. It is installed only when the sets are first created.
            mChart.getXAxis().setValueFormatter(new CustomXValueFormatter(label));

            Utility.setNoValue(mChart);

            Utility.setOval(mChart);
        }
    }
}
