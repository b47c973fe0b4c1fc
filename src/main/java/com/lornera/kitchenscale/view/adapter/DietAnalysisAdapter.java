/*
 * Shows a diet-analysis screen as a fixed list of six RecyclerView rows: a weekly calorie line
 * chart, two pie charts, and three nested lists of nutrient entries. setData takes an AnalysisBean
 * and splits its vodStru entries by key into three groups. It fills in a reference "standard" for
 * some entries and sums two of the groups before asking for a refresh. onBindViewHolder then gives
 * each row the group it shows, and the nested AnalysisAdapter reads the shared totals to turn raw
 * values into percentages and under or over markers. setData has to run before binding for the
 * rows to show content; until then beans is null and the groups are empty.
 */
package com.lornera.kitchenscale.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Constant;
import com.lornera.kitchenscale.common.Logger;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.common.util.CustomXValueFormatter;
import com.lornera.kitchenscale.data.bean.AnalysisBean;
import com.lornera.kitchenscale.data.bean.ChartEntry;
import com.lornera.kitchenscale.data.bean.UserInfo;
import com.lornera.kitchenscale.view.weight.MyMarkerView;
import com.lornera.kitchenscale.view.weight.PieChartView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows are tied to fixed positions 0 to 5, not to data items, so getItemCount, getItemViewType and
 * onBindViewHolder must be kept in step.
 */
public class DietAnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;
    //表格
    public static final int TYPE_CHART_KALULI = 1;
    //饼图1
    private static final int TYPE_CHART_YSJG = 2;
    //列表1
    private static final int TYPE_LIST_YSJG = 3;
    //饼图2
    private static final int TYPE_CHART_TODAY_ANALYSIS = 4;
    //列表2
    private static final int TYPE_LIST_TODAY_ANALYSIS = 5;
    //列表3
    private static final int TYPE_LIST_ELEMENT = 6;

    /**
     * The latest bean from setData; the calorie row reads its calorie list directly when bound.
     */
    private AnalysisBean beans;
    /**
     * The three groups are rebuilt on each setData call and hold the same VodStruBean objects as
     * beans, so standards set there also show through beans.
     */
    List<AnalysisBean.VodStruBean> vodStruYSJG = new ArrayList<>();
    List<AnalysisBean.VodStruBean> vodStruToday = new ArrayList<>();
    List<AnalysisBean.VodStruBean> vodStruElement = new ArrayList<>();
    /**
     * Sums of the values in vodStruYSJG and vodStruToday; AnalysisAdapter divides by them to get
     * each row's percentage, e.g. values 30, 50 and 20 give 100, so 50 shows as 50%.
     */
    double allYSJG, allToday;

    /**
     * Clears earlier groups and totals first, so calling it again replaces the old data rather
     * than adding to it.
     */
    public void setData(AnalysisBean analysisBean) {
        this.beans = analysisBean;
        vodStruYSJG = new ArrayList<>();
        vodStruToday = new ArrayList<>();
        vodStruElement = new ArrayList<>();
        allYSJG = 0;
        allToday = 0;

        // With no user there is no sex to choose standards by, so it returns with beans set but
        // the groups empty and no refresh requested.
        UserInfo user = Utility.getUserInfo();
        if (user == null) {
            return;
        }
        int sex = user.getSex();

        // Sorts each entry by key: f2 to f5 go to the structure group, f6 to f16 to the element
        // group with a standard written onto the entry, f17 to f19 to the today group, and any
        // other key is dropped.
        for (int i = 0; i < analysisBean.getVodStru().size(); i++) {
            switch (analysisBean.getVodStru().get(i).getKey()) {
                case "f2":
                case "f3":
                case "f4":
                case "f5":
                    Logger.I("wshy", "beans.getVodStru().get(i).getValue() : " + analysisBean.getVodStru().get(i).getValue());
                    vodStruYSJG.add(analysisBean.getVodStru().get(i));
                    break;
                case "f6":
                    // The standard depends on getSex: 1 picks the first value, any other value the
                    // second; the element list later parses this string as a number.
                    analysisBean.getVodStru().get(i).setStandard(sex == 1 ? "800" : "700");
                    vodStruElement.add(analysisBean.getVodStru().get(i));
                    break;
                case "f7":
                    analysisBean.getVodStru().get(i).setStandard(sex == 1 ? "1.4" : "1.3");
                    vodStruElement.add(analysisBean.getVodStru().get(i));
                    break;
                case "f8":
                    analysisBean.getVodStru().get(i).setStandard(sex == 1 ? "1.4" : "1.2");
                    vodStruElement.add(analysisBean.getVodStru().get(i));
                    break;
                case "f9":
                    analysisBean.getVodStru().get(i).setStandard(sex == 1 ? "14" : "13");
                    vodStruElement.add(analysisBean.getVodStru().get(i));
                    break;
                case "f10":
                    // Keys from here down to f16, except f13, get the same standard whatever the
                    // sex.
                    analysisBean.getVodStru().get(i).setStandard(100 + "");
                    vodStruElement.add(analysisBean.getVodStru().get(i));
                    break;
                case "f11":
                    analysisBean.getVodStru().get(i).setStandard(14 + "");
                    vodStruElement.add(analysisBean.getVodStru().get(i));
                    break;
                case "f12":
                    analysisBean.getVodStru().get(i).setStandard(800 + "");
                    vodStruElement.add(analysisBean.getVodStru().get(i));
                    break;
                case "f13":
                    int ironStandard = sex == 1 ? 15 : 20;
                    analysisBean.getVodStru().get(i).setStandard(ironStandard + "");
                    vodStruElement.add(analysisBean.getVodStru().get(i));
                    break;
                case "f14":
                    analysisBean.getVodStru().get(i).setStandard(2200 + "");
                    vodStruElement.add(analysisBean.getVodStru().get(i));
                    break;
                case "f15":
                    analysisBean.getVodStru().get(i).setStandard(2000 + "");
                    vodStruElement.add(analysisBean.getVodStru().get(i));
                    break;
                case "f16":
                    analysisBean.getVodStru().get(i).setStandard(350 + "");
                    vodStruElement.add(analysisBean.getVodStru().get(i));
                    break;

                // Entries in the today group get no standard here, so their pie and list use
                // whatever standard the bean already carried.
                case "f17":
                case "f18":
                case "f19":
                    vodStruToday.add(analysisBean.getVodStru().get(i));
                    break;
            }
        }

        // Totals are worked out only after sorting, from the groups rather than from all entries.
        for (int i = 0; i < vodStruYSJG.size(); i++) {
            allYSJG += vodStruYSJG.get(i).getValue();
        }
        for (int i = 0; i < vodStruToday.size(); i++) {
            allToday += vodStruToday.get(i).getValue();
        }
        // Rebinds all six rows, which re-sorts nothing but makes each holder read the new groups
        // and totals.
        notifyDataSetChanged();
    }


    public DietAnalysisAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type inflates its own layout; both pie rows share view_analysis_ysjk and all
        // three lists share view_analysis_list, told apart by the mode passed in.
        if (viewType == TYPE_CHART_KALULI) {
            return new ViewHolderKaluli(inflater.inflate(R.layout.view_analysis_kaluli, parent, false));
        } else if (viewType == TYPE_CHART_YSJG) {
            // The pie holder takes its own mode, 1 or 2, while the list holders take the view-type
            // constant itself.
            return new ViewHolderYSJG(inflater.inflate(R.layout.view_analysis_ysjk, parent, false), 1);
        } else if (viewType == TYPE_LIST_YSJG) {
            return new ViewHolderYSKGList(inflater.inflate(R.layout.view_analysis_list, parent, false), TYPE_LIST_YSJG);
        } else if (viewType == TYPE_CHART_TODAY_ANALYSIS) {
            return new ViewHolderYSJG(inflater.inflate(R.layout.view_analysis_ysjk, parent, false), 2);
        } else if (viewType == TYPE_LIST_TODAY_ANALYSIS) {
            return new ViewHolderYSKGList(inflater.inflate(R.layout.view_analysis_list, parent, false), TYPE_LIST_TODAY_ANALYSIS);
        } else if (viewType == TYPE_LIST_ELEMENT) {
            return new ViewHolderYSKGList(inflater.inflate(R.layout.view_analysis_list, parent, false), TYPE_LIST_ELEMENT);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts by position, which is safe only while getItemViewType gives position 0 the calorie
        // type, 1 and 3 a pie type, and 2, 4 and 5 a list type.
        switch (position) {
            case 0:
                ((ViewHolderKaluli) holder).setData();
                break;
            case 1:
                ((ViewHolderYSJG) holder).setData();
                break;
            case 2:
                ViewHolderYSKGList listYSJG = (ViewHolderYSKGList) holder;
                Logger.I("wshy", "vodStruYSJG : " + vodStruYSJG);
                listYSJG.setData(vodStruYSJG);
                break;
            case 3:
                ((ViewHolderYSJG) holder).setData();
                break;
            case 4:
                ((ViewHolderYSKGList) holder).setData(vodStruToday);
                break;
            case 5:
                ((ViewHolderYSKGList) holder).setData(vodStruElement);
                break;
        }


    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_CHART_KALULI;
        } else if (position == 1) {
            return TYPE_CHART_YSJG;
        } else if (position == 2) {
            return TYPE_LIST_YSJG;
        } else if (position == 3) {
            return TYPE_CHART_TODAY_ANALYSIS;
        } else if (position == 4) {
            return TYPE_LIST_TODAY_ANALYSIS;
        } else if (position == 5) {
            return TYPE_LIST_ELEMENT;
        }

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Always six rows, whether or not setData has run; empty groups just give empty lists.
        return 6;
    }

    /**
     * Holds the weekly calorie line chart; the axis style is set once at creation and the data on
     * each bind.
     */
    class ViewHolderKaluli extends RecyclerView.ViewHolder {
        LineChart mChart;

        public ViewHolderKaluli(View itemView) {
            super(itemView);
            mChart = itemView.findViewById(R.id.chart_line);
            // Style and Y axis are set before any data arrives, so setData only has to supply
            // values, labels and the axis maximum.
            Utility.setChartStyle(mChart);
            setYaxisStyle();
        }

        /**
         * Builds one weekday label per calorie entry and raises the Y axis top if any value
         * exceeds the default before drawing the line.
         */
        public void setData() {
            Logger.I("wshy", "beans  :  " + beans);
            if (beans == null)
                return;
            XAxis xAxis = mChart.getXAxis();
            List<AnalysisBean.CalorieBean> list = beans.getCalorie();
            List<String> weeks = new ArrayList<>();

            // Starts at 3000 and only grows, e.g. values 2500 and 3400 give a top of 3400, while
            // values all under 3000 keep 3000.
            float maxCalorie = 3000;
            for (int i = 0; i < list.size(); i++) {
                try {
                    // A value that does not parse as a float is skipped for the maximum but its
                    // date still adds a label.
                    if (ObjectUtils.isNotEmpty(list.get(i).getValue())) {
                        try {
                            float v = Float.parseFloat(list.get(i).getValue());
                            if (v > maxCalorie) {
                                maxCalorie = v;
                            }
                        }catch (NumberFormatException e ){
                            e.printStackTrace();

                        }

                    }
                    Date date = Utility.sdf2.parse(list.get(i).getDate());
                    // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting one gives an index 0
                    // to 6 into weekLabel.
                    int dayOfWeek = TimeUtils.getValueByCalendarField(date, java.util.Calendar.DAY_OF_WEEK);
                    String week = Utility.weekLabel[dayOfWeek - 1];
                    Logger.I("wshy", "week : " + week);

                    weeks.add(week);
                } catch (ParseException e) {

                }
            }
            mChart.getAxisLeft().setAxisMaximum(maxCalorie);
            // Forcing one label per entry makes the X axis show exactly as many weekday labels as
            // were built.
            xAxis.setLabelCount(weeks.size(), true);
            xAxis.setCenterAxisLabels(false);

            setData(weeks);

        }

        /**
         * Turns the calorie values into chart entries and either updates the existing dataset or
         * builds the first one.
         */
        private void setData(List<String> list) {
            List<AnalysisBean.CalorieBean> datas = beans.getCalorie();
            ArrayList<Entry> values = new ArrayList<>();

            for (int i = 0; i < datas.size(); i++) {
                // Empty values are skipped but x stays the list index, so a missing day leaves a
                // gap rather than shifting later points left.
                if (ObjectUtils.isEmpty(datas.get(i).getValue())) continue;
                float v = Float.parseFloat(datas.get(i).getValue());
                values.add(new Entry(i, v, new ChartEntry("","")));
            }

            // A recycled holder already has a dataset, so its values are swapped in place and both
            // data and chart are told to redraw instead of styling a new set.
            if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                mChart.getXAxis().setValueFormatter(new CustomXValueFormatter(list));
                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();
            } else {
                // create a dataset and give it a type
                LineDataSet set1 = new LineDataSet(values, "");

                // Only the first build styles the line set, so the green line colour is applied
                // once per chart.
                Utility.setLineDataSetStyle(set1, context,context.getResources().getColor(R.color.comm_green));

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1); // add the datasets

                // create a data object with the datasets
                LineData data = new LineData(dataSets);

                XAxis xAxis = mChart.getXAxis();
                xAxis.setValueFormatter(new CustomXValueFormatter(list));
                // set data
                mChart.setData(data);
                Utility.setNoValue(mChart);
                Utility.setOval(mChart);
            }
        }

        /**
         * Sets the marker popup, a single limit line at 2000 labelled "2k", and a 0 to 3000 Y
         * range with labels, grid and axis line hidden.
         */
        private void setYaxisStyle() {

            MyMarkerView mv = new MyMarkerView(context, R.layout.item_markerview);
            mv.setChartView(mChart); // For bounds control
            mChart.setMarker(mv); // Set the marker to the chart

            //创建限制线
            LimitLine line = new LimitLine(2000, "2k");
            line.setLineWidth(0.5f);
            line.setTextColor(context.getResources().getColor(R.color.white));
            line.setLineColor(context.getResources().getColor(R.color.white));
            line.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            line.setTextSize(10f);
            YAxis yAxis = mChart.getAxisLeft();
            // Clearing limit lines first stops a second call from stacking another line on the
            // axis.
            yAxis.removeAllLimitLines();
            yAxis.addLimitLine(line);

            yAxis.setAxisMaximum(3000);
            yAxis.setAxisMinimum(0);
            yAxis.setDrawTopYLabelEntry(false);
            yAxis.setDrawZeroLine(false);
            yAxis.setDrawAxisLine(false);
            yAxis.setDrawGridLines(false);
            yAxis.setDrawLimitLinesBehindData(false);
            yAxis.setDrawLabels(false);

            XAxis xAxis = mChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(Color.WHITE);
            xAxis.setAxisLineColor(Color.TRANSPARENT);

        }
    }

    /**
     * Draws one pie chart, for the structure group in mode 1 or the today group in mode 2, with a
     * title picked from the mode.
     */
    class ViewHolderYSJG extends RecyclerView.ViewHolder {
        PieChartView pieChartView;
        int type;

        public ViewHolderYSJG(View itemView, int type) {
            super(itemView);
            this.type = type;
            pieChartView = itemView.findViewById(R.id.pie_chart);
            TextView textView = itemView.findViewById(R.id.tv_flag);
            if (type == 1) {
                textView.setText("今日饮食结构");
            } else {
                textView.setText("今日营养摄入情况");
            }
        }

        /**
         * Sums the chosen group, turns each value into a whole-number share of 100, and adds a
         * coloured piece for each share above zero.
         */
        public void setData() {
            List<PieChartView.PieceDataHolder> pieceDataHolders = new ArrayList<>();
            double allValue = 0;

            switch (type) {
                case 1:
                    if (vodStruYSJG != null) {
                        for (int i = 0; i < vodStruYSJG.size(); i++) {
                            allValue += vodStruYSJG.get(i).getValue();
                        }

                        for (int i = 0; i < vodStruYSJG.size(); i++) {
                            // The share is truncated, e.g. three equal values give 33 each, so
                            // pieces can add up to less than 100; if the total is zero the
                            // quotient is NaN and the int cast gives 0.
                            int v = (int) ((vodStruYSJG.get(i).getValue() / allValue) * 100);
                            String name = Constant.analysisMap.get(vodStruYSJG.get(i).getKey()) + " " + Utility.subZeroAndDot(v + "") + "%";
                            // Keys without their own case keep this starting colour.
                            int color = Color.parseColor("#E43F23");
                            switch (vodStruYSJG.get(i).getKey()) {
                                case "f2":
                                    color = Color.parseColor("#1CE3A9");
                                    break;
                                case "f3":
                                    color = Color.parseColor("#E43F23");
                                    break;
                                case "f4":
                                    color = Color.parseColor("#FFC354");
                                    break;
                                case "f5":
                                    color = Color.parseColor("#6363FB");
                                    break;

                            }

                            // Shares under 1% truncate to 0 and get no piece, so a slice never has
                            // zero size.
                            if (v != 0)
                                pieceDataHolders.add(new PieChartView.PieceDataHolder(v, color, name));
                        }
                    }
                    break;
                case 2:
                    if (vodStruToday != null) {
                        for (int i = 0; i < vodStruToday.size(); i++) {
                            allValue += vodStruToday.get(i).getValue();
                        }

                        for (int i = 0; i < vodStruToday.size(); i++) {
                            int v = (int) ((vodStruToday.get(i).getValue() / allValue) * 100);
                            String name = Constant.analysisMap.get(vodStruToday.get(i).getKey()) + " " + Utility.subZeroAndDot(v + "") + "%";
                            int color = Color.parseColor("#1CE3A9");
                            switch (vodStruToday.get(i).getKey()) {
                                case "f17":
                                    color = Color.parseColor("#1CE3A9");
                                    break;
                                case "f18":
                                    color = Color.parseColor("#E43F23");
                                    break;
                                case "f19":
                                    color = Color.parseColor("#FFC354");
                                    break;

                            }

                            if (v != 0)
                                pieceDataHolders.add(new PieChartView.PieceDataHolder(v, color, name));

                        }
                    }
                    break;

            }
            // With no pieces, for example an empty group or a zero total, the chart is hidden
            // rather than drawn empty.
            if (pieceDataHolders == null || pieceDataHolders.size() == 0) {
                pieChartView.setVisibility(View.GONE);
            } else {
                pieChartView.setVisibility(View.VISIBLE);
                pieChartView.setData(pieceDataHolders);
            }
        }
    }

    /**
     * Shows one group as a nested list in one of three modes, given by the view-type constant,
     * which controls viewFlag, units and how the marker is chosen.
     */
    class ViewHolderYSKGList extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_view)
        LRecyclerView mRecyclerView;

        @BindView(R.id.view_flag)
        LinearLayout viewFlag;

        protected ListBaseAdapter listAdapter = null;
        protected LRecyclerViewAdapter lRecyclerViewAdapter = null;
        int type;

        /**
         * ButterKnife must bind before the switch, since viewFlag and mRecyclerView are null until
         * then.
         */
        public ViewHolderYSKGList(View itemView, int type) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.type = type;
            switch (type) {
                case TYPE_LIST_YSJG:
                    viewFlag.setVisibility(View.GONE);
                    break;
                case TYPE_LIST_TODAY_ANALYSIS:
                    viewFlag.setVisibility(View.GONE);
                    break;
                case TYPE_LIST_ELEMENT:
                    viewFlag.setVisibility(View.VISIBLE);
                    break;

            }
            mRecyclerView.setFocusable(false);
            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
            // Starts five rows tall at 50.6dp each; setData later resizes it to the real row
            // count.
            layoutParams.height = ConvertUtils.dp2px(50.6f) * 5;
            mRecyclerView.setLayoutParams(layoutParams);
            // The nested list does not scroll itself, so its height must fit every row for all of
            // them to show inside the outer list.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            listAdapter = new AnalysisAdapter(context);

            lRecyclerViewAdapter = new LRecyclerViewAdapter(listAdapter);
            mRecyclerView.setAdapter(lRecyclerViewAdapter);
            mRecyclerView.addItemDecoration(getItemDecoration());
            // Load-more and pull-refresh are off because the whole group is handed over at once in
            // setData.
            mRecyclerView.setLoadMoreEnabled(false);
            mRecyclerView.setPullRefreshEnabled(false);

        }

        /**
         * Replaces the rows and sets the height to one 50.6dp row per entry, e.g. 11 element
         * entries give 11 rows' height; an empty list gives zero height.
         */
        public void setData(List<AnalysisBean.VodStruBean> vodStruList) {
            listAdapter.setDataList(vodStruList);
            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
            layoutParams.height = ConvertUtils.dp2px(50.6f) * vodStruList.size();
            mRecyclerView.setLayoutParams(layoutParams);

        }

        protected RecyclerView.ItemDecoration getItemDecoration() {
            return new DividerDecoration.Builder(context)
                    .setHeight(R.dimen.default_divider_height_1)
                    .setPadding(R.dimen.default_divider_padding)
                    .setColorResource(R.color.split)
                    .build();
        }

        /**
         * Binds one VodStruBean per row: name from Constant.analysisMap, value as a percentage or
         * with a unit, the standard text, and a less or excess marker.
         */
        class AnalysisAdapter extends ListBaseAdapter<AnalysisBean.VodStruBean> {

            private TextView item_analysis;

            private TextView item_name;

            private TextView item_value;

            private ImageView item_flag;

            public AnalysisAdapter(Context context) {
                super(context);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_diet_analysis;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                item_flag = holder.getView(R.id.item_flag);
                item_name = holder.getView(R.id.item_name);
                item_value = holder.getView(R.id.item_value);
                item_analysis = holder.getView(R.id.item_analysis);


                // mDataList is the list last given to setDataList by the holder's setData.
                AnalysisBean.VodStruBean analysisBean = mDataList.get(position);

                item_name.setText(Constant.analysisMap.get(analysisBean.getKey()));
                // Rows are recycled, so the marker is made visible again on each bind before the
                // checks below may hide it.
                item_flag.setVisibility(View.VISIBLE);
                // Reads the outer holder's type, so each nested adapter behaves according to the
                // list row it sits in.
                switch (type) {
                    case TYPE_LIST_YSJG:
                        viewFlag.setVisibility(View.GONE);
                        // A zero total shows 0% instead of dividing by zero.
                        if (allYSJG == 0) {
                            item_value.setText("0" + "%");
                        } else {
                            item_value.setText(Utility.subZeroAndDot((analysisBean.getValue() / allYSJG) * 100 + "") + "%");
                        }
                        item_analysis.setText(analysisBean.getStandard());
                        break;
                    case TYPE_LIST_TODAY_ANALYSIS:
                        viewFlag.setVisibility(View.GONE);
                        if (allToday == 0) {
                            item_value.setText("0" + "%");
                        } else {
                            item_value.setText(Utility.subZeroAndDot((analysisBean.getValue() / allToday) * 100 + "") + "%");
                        }
                        item_analysis.setText(analysisBean.getStandard());
                        break;
                    case TYPE_LIST_ELEMENT:
                        viewFlag.setVisibility(View.VISIBLE);
                        // Only f6 is shown with a ug unit; every other element key gets mg.
                        if ("f6".equals(analysisBean.getKey())) {
                            item_value.setText(analysisBean.getValue() + "ug");
                            item_analysis.setText(String.valueOf(analysisBean.getStandard() )+ "ug");
                        } else {
                            item_value.setText(analysisBean.getValue() + "mg");
                            item_analysis.setText(String.valueOf(analysisBean.getStandard()) + "mg");
                        }
                        break;
                }


                // Strips any "%" and splits on the full-width tilde, so a standard like "10～20%"
                // gives the bounds 10 and 20; a standard without that sign gives one part and no
                // range check.
                String[] split = analysisBean.getStandard().replace("%", "").split("～");

                switch (type) {
                    case TYPE_LIST_YSJG:
                        // Compares the row's share of the group total to the range: e.g. a 25%
                        // share against 10 to 20 shows excess, 5% shows less, and 15% hides the
                        // marker.
                        if (split.length == 2) {
                            double v1 = Double.parseDouble(split[0]);
                            double v2 = Double.parseDouble(split[1]);
                            double v = (analysisBean.getValue() / allYSJG) * 100;
                            Logger.I("wshy","v1 : " + v1 + "v2 : " + v2 + "v : " + v);
                            if (v < v1) {
                                item_flag.setImageResource(R.mipmap.less);
                            } else if (v > v2) {
                                item_flag.setImageResource(R.mipmap.excess);
                            } else {
                                item_flag.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case TYPE_LIST_TODAY_ANALYSIS:
                        if (split.length == 2) {
                            double v1 = Double.parseDouble(split[0]);
                            double v2 = Double.parseDouble(split[1]);
                            double v = (analysisBean.getValue() / allToday) * 100;
                            if (v < v1) {
                                item_flag.setImageResource(R.mipmap.less);
                            } else if (v > v2) {
                                item_flag.setImageResource(R.mipmap.excess);
                            } else {
                                item_flag.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case TYPE_LIST_ELEMENT:
                        // Element standards are plain numbers set in setData; a value below the
                        // standard shows less, and anything at or above it hides the marker, since
                        // this mode has no excess marker.
                        double d = Double.parseDouble(analysisBean.getStandard());
                        if (analysisBean.getValue() < d) {
                            item_flag.setImageResource(R.mipmap.less);
                        } else {
                            item_flag.setVisibility(View.GONE);
                        }
                        break;

                }

            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
