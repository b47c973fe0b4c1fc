/*
 * Draws a line chart of one health value over either the last seven days or the last month, chosen
 * by the chartType argument: 1 means week, any other value means month. initView styles the chart
 * once, with a y range of 0 to 30 and white reference lines at 18.5 and 23.9. initData then asks
 * the injected presenter for type 3 records in that date range. Results arrive in showResult,
 * which fills the shared label list, raises the y maximum to fit the data, and finally calls
 * setData. setData relies on label already being built.
 */
package com.lornera.kitchenscale.view.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.lornera.kitchenscale.common.Logger;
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

public class AnalysisHealthBMIChartFragment extends BaseFragment<ApiPresenter> implements CommonContract.View {
    /**
     * beans holds the latest records; label holds x-axis text for each record in the same order.
     * Both are set by showResult.
     */
    LineChart mChart;
    List<HealthRecordBean> beans;
    List<String> label;

    @Override
    protected void setUpContentView(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.fragment_analysis_health_chart_bmi, null);
    }

    @Override
    protected void initView() {
        mChart = contentView.findViewById(R.id.chart_line);
        Utility.setChartStyle(mChart);
        // INVISIBLE hides the bottom area but keeps its space in the layout.
        contentView.findViewById(R.id.lay_bottom).setVisibility(View.INVISIBLE);
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.item_markerview);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart
        mChart.setDoubleTapToZoomEnabled(false);
        // 构建最大和最低两条LimitLine
        LimitLine maxLine = new LimitLine(23.9f, "23.9");
        maxLine.setLineWidth(0.5f);
        maxLine.setTextColor(getResources().getColor(R.color.white));
        maxLine.setLineColor(getResources().getColor(R.color.white));
        maxLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        maxLine.setTextSize(10f);
        // 构建最低的LimitLine
        LimitLine minLine = new LimitLine(18.5F, "18.5");
        minLine.setLineWidth(0.5f);
        minLine.setTextColor(getResources().getColor(R.color.white));
        minLine.setLineColor(getResources().getColor(R.color.white));
        minLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        minLine.setTextSize(10f);
        // 添加两条LimitLine到Y轴
        YAxis yAxis = mChart.getAxisLeft();
        // Old limit lines are removed first, so a second initView still leaves exactly two lines.
        yAxis.removeAllLimitLines();
        yAxis.addLimitLine(maxLine);
        yAxis.addLimitLine(minLine);
        // Y轴最大值
        yAxis.setAxisMaximum(30f);
        // Y轴最小值
        yAxis.setAxisMinimum(0);
        //隐藏原点
        yAxis.setDrawTopYLabelEntry(false);
        yAxis.setDrawZeroLine(false);
        //隐藏Y轴
        yAxis.setDrawAxisLine(false);
        //隐藏y坐标分割线
        yAxis.setDrawGridLines(false);
        yAxis.setDrawLabels(false);
        yAxis.setDrawLimitLinesBehindData(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.WHITE);
        // Fully transparent ARGB, so the axis line does not show while the labels stay white.
        xAxis.setAxisLineColor(0x00000000);
        xAxis.setXOffset(50f);
        xAxis.setYOffset(10f);
    }

    /**
     * Changes only the top of the left axis; the minimum of 0 set in initView stays.
     */
    void setMax(float max) {
        YAxis yAxis = mChart.getAxisLeft();
        // Y轴最大值
        yAxis.setAxisMaximum(max);
    }

    @Override
    protected void initData() {
        LinkedHashMap<String, Object> requestObject = new LinkedHashMap<>();
        requestObject.put("type", 3);
        // The range ends today. For chartType 1 it begins six days earlier, so with today that is
        // seven days; for example, ending on the 10th begins on the 4th. Otherwise it begins one
        // calendar month back.
        requestObject.put("endDate", Utility.sdf2.format(new Date()));
        Calendar calendar = Calendar.getInstance();
        if (getChartType() == 1) {
            calendar.add(Calendar.DAY_OF_MONTH, -6);
            requestObject.put("beginDate", Utility.sdf2.format(calendar.getTime()));
            mChart.setScaleEnabled(false);
        } else {
            calendar.add(Calendar.MONTH, -1);
            requestObject.put("beginDate", Utility.sdf2.format(calendar.getTime()));
            mChart.setScaleEnabled(false);
        }
        mPresenter.repHealthRecord(requestObject, getChartType());
    }

    /**
     * Builds one entry per record, with x equal to the record's index and y parsed from getVal1,
     * so x lines up with the label list. Month entries carry their date formatted by sdf7; week
     * entries carry empty text. A record whose date fails to parse is skipped, and later records
     * keep their own index.
     */
    private void setData(List<HealthRecordBean> beans) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            float value = Float.parseFloat(beans.get(i).getVal1());
            try {
                if (getChartType() != 1) {
                    values.add(new Entry(i, value, new ChartEntry(Utility.sdf7.format(Utility.sdf2.parse(beans.get(i).getCurDate())), "")));
                } else {
                    values.add(new Entry(i, value, new ChartEntry("", "")));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // If a dataset already exists, its values are replaced in place and the chart is
        // refreshed. Otherwise a green styled dataset is created and the label formatter is
        // attached.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            LineDataSet set = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            LineDataSet set1;// create a dataset
            set1 = new LineDataSet(values, "");
            Utility.setLineDataSetStyle(set1, getContext(), getContext().getResources().getColor(R.color.comm_green));
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            LineData data = new LineData(dataSets);
            mChart.getXAxis().setValueFormatter(new CustomXValueFormatter(label));
            // set data
            mChart.setData(data);
            Utility.setNoValue(mChart);
            Utility.setOval(mChart);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerApiComponent.builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }

    int getChartType() {
        // Falls back to 1, the week chart, when the argument is absent.
        return getArguments().getInt("chartType", 1);
    }

    @Override
    public void showResult(int flag, Object json) {
        // On a null result, any data already shown stays, and only the empty-chart text is set.
        if (json == null) {
            mChart.setNoDataText("没有数据");
            return;
        }
        beans = (List<HealthRecordBean>) json;
        // A fresh list on each call. Labels are appended in record order, so index i names the
        // point at x = i.
        label = new ArrayList<>();
        XAxis xAxis = mChart.getXAxis();
        // max starts at the default axis top and becomes value + 10 whenever a value exceeds it.
        // For example, values 25, 35, 42 keep 30, then jump to 45, and 42 leaves it at 45.
        float max = 30f;
        for (int i = 0; i < beans.size(); i++) {
            try {
                if (max < Float.parseFloat(beans.get(i).getVal1())) {
                    max = Float.parseFloat(beans.get(i).getVal1()) + 10;
                }
                if (getChartType() == 1) {
                    // DAY_OF_WEEK starts at 1 for Sunday, so subtracting 1 gives a zero-based
                    // index into weekLabel.
                    String weekdayName = Utility.weekLabel[TimeUtils.getValueByCalendarField(Utility.sdf2.parse(beans.get(i).getCurDate()), Calendar.DAY_OF_WEEK) - 1];
                    label.add(weekdayName);
                } else {
                    String monthDay = Utility.sdf_month.format(Utility.sdf2.parse(beans.get(i).getCurDate()));
                    // only the first and last points get a date label
                    if (i == 0 || i == beans.size() - 1) {
                        label.add(monthDay);
                    } else {
                        label.add("");
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Logger.I("wshy", "label : " + label);
        if (getChartType() == 2) {
            // Month charts tilt their sparse date labels by 45 degrees; week labels stay level.
            xAxis.setLabelRotationAngle(45f);
        }
        // true forces exactly this many labels, one per record; for example, seven records give
        // seven labels.
        xAxis.setLabelCount(label.size(), true);
        xAxis.setCenterAxisLabels(false);
        // The axis top is set before the data, so the chart is drawn with the new range.
        setMax(max);
        setData(beans);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }
}
