/*
 * Binds the cards of a data-centre list from NumCenterDataCenterAdapterBean items, registering
 * layouts for item types 1 to 4 and filling each card by its module id. convert sends module 1 to
 * a sale-performance panel, 2 to a financial-results grid, 3 to a pie chart with three legend
 * rows, 4 to a bar chart, 5 to 7 to a grid of NumCenterPesCardAdapter cells and 8 to 13 to a grid
 * of NumCenterOaCardAdapter cells. Each chart uses a pair of methods: an init method sets style
 * and axes, then a fill method builds entries, colours and axis ranges from the item's data. Cell
 * taps in modules 6 and 7 go to the OnChildClickListener given to the constructor. A tap on a bar
 * opens a text pop-up over the chart.
 */
package com.brarerix.common.data_home.data_num_center.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.dialog.LineChartTextPopWindow;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.base.widget.SalePerformancePanelView;
import com.brarerix.common.R;
import com.brarerix.common.data_home.data_num_center.NumCenterDataCenterAdapterBean;
import com.brarerix.common.model.result.ai_report.AiReportDetailBarChartBean;
import com.brarerix.common.model.result.data_num_center.WorkLatestNumCenterDataCenterVO;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Description : 数据中心-最新的数据中心列表-适配器
 */

public class NumCenterDataCenterAdapter extends BaseMultiItemQuickAdapter<NumCenterDataCenterAdapterBean, BaseViewHolder> {

    /**
     * Called directly by the cell click handlers of modules 6 and 7, so it must be non-null
     * whenever those cards can be tapped.
     */
    private OnChildClickListener mListener;

    public NumCenterDataCenterAdapter(List<NumCenterDataCenterAdapterBean> data, OnChildClickListener mListener) {
        super(data);
        // BaseMultiItemQuickAdapter picks the layout from the bean's item type, while convert
        // picks the filler from getModuleId, so the two must agree for the filler's view ids to
        // exist.
        addItemType(1, R.layout.app_work_latest_item_num_center_sale_performance);
        addItemType(2, R.layout.app_work_latest_item_num_center_finance_result);
        addItemType(3, R.layout.app_work_latest_item_num_center_plan_case);
        addItemType(4, R.layout.app_work_latest_item_num_center_task_case);
        this.mListener = mListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, NumCenterDataCenterAdapterBean item) {
        // Module ids outside 1 to 13 bind nothing, so the card keeps whatever its layout or an
        // earlier bind left in it.
        switch (item.getModuleId()) {
            case 1:
                fillSalePerformanceData(helper, item);
                break;

            case 2:
                fillFinanceResultData(helper, item);
                break;

            case 3:
                fillPlanCaseData(helper, item);
                break;

            case 4:
                fillTaskCaseData(helper, item);
                break;

            case 5:
            case 6:
            case 7:
                fillPesData(helper, item);
                break;

            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                fillOaData(helper, item);
                break;

            default:
                break;
        }
    }

    /**
     * Shows the target and completed amounts with their units, and drives the progress panel from
     * the completion rate.
     */
    private void fillSalePerformanceData(BaseViewHolder helper, NumCenterDataCenterAdapterBean item) {
        helper.setText(R.id.tv_num_center_item_title, item.getModuleTitle());

        SalePerformancePanelView panelView = helper.getView(R.id.panel_num_center_sale_performance);
        TextView tvTarget = helper.getView(R.id.tv_num_center_sale_performance_target_value);
        TextView tvComplete = helper.getView(R.id.tv_num_center_sale_performance_complete_value);
        TextView tvTargetUnit = helper.getView(R.id.tv_num_center_sale_performance_target_unit);
        TextView tvCompleteUnit = helper.getView(R.id.tv_num_center_sale_performance_complete_unit);
        // 数据
        WorkLatestNumCenterDataCenterVO.MarketTargetBean marketTarget = item.getMarketTarget();

        // Each unit follows a slash, e.g. unit "k" shows as "/k".
        tvTargetUnit.setText(String.format("/%s", marketTarget.getTargetAmountUnit()));
        tvCompleteUnit.setText(String.format("/%s", marketTarget.getDealAmountUnit()));
        // 目标-完成 用22sp显示整数部分，用16sp显示小数部分
        String strTarget = marketTarget.getTargetAmount();
        String strComplete = marketTarget.getDealAmount();
        // Null or empty amounts are shown as "0" and take the plain 22sp path below.
        strTarget = TextUtils.isEmpty(strTarget) ? "0" : strTarget;
        strComplete = TextUtils.isEmpty(strComplete) ? "0" : strComplete;

        // For "123.45", pos is 3, so "123" gets size 22 and ".45", dot included, gets 16; the true
        // flag makes both sizes dip values.
        if (strTarget.contains(".")) {
            int pos = strTarget.indexOf(".");
            SpannableString spannableStringTarget = new SpannableString(strTarget);
            spannableStringTarget.setSpan(new AbsoluteSizeSpan(22, true), 0, pos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringTarget.setSpan(new AbsoluteSizeSpan(16, true), pos, strTarget.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvTarget.setText(spannableStringTarget);
        } else {
            // The span path leaves the view's own text size alone, while this path sets the whole
            // plain string to 22sp.
            tvTarget.setText(strTarget);
            tvTarget.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }

        if (strComplete.contains(".")) {
            int pos = strComplete.indexOf(".");
            SpannableString spannableStringComplete = new SpannableString(strComplete);
            spannableStringComplete.setSpan(new AbsoluteSizeSpan(22, true), 0, pos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringComplete.setSpan(new AbsoluteSizeSpan(16, true), pos, strComplete.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvComplete.setText(spannableStringComplete);
        } else {
            tvComplete.setText(strComplete);
            tvComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }

        // 完成率
        String rate = marketTarget.getFinishRate();
        // finishRate must be a number plus one trailing character, e.g. "85%" gives 85 of
        // 1000, and a fractional part is truncated. Null, empty or one-character rates give 0.
        // Anything else before the last character makes parseFloat throw.
        panelView.setProgress((TextUtils.isEmpty(rate)||rate.length()<=1) ? 0 : (int) Float.parseFloat(rate.substring(0, rate.length() - 1)), 1000);
    }

    /**
     * Fills a three-column grid of financial result cells from the item's sales performance list,
     * with a new child adapter on each bind.
     */
    private void fillFinanceResultData(BaseViewHolder helper, NumCenterDataCenterAdapterBean item) {
        helper.setText(R.id.tv_card_title, item.getModuleTitle());
        // In BaseViewHolder, setGone with false hides the right icon, and true shows it.
        helper.setGone(R.id.img_right, false);

        RecyclerView recyclerView = helper.getView(R.id.rv_list);
        DataCenterFinancialResultAdapter adapter = new DataCenterFinancialResultAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setNewData(item.getSalesPerformance());
    }

    /**
     * Draws the plan pie chart, then colours three legend dots and sets three counts from detail
     * entries 0, 1 and 2 in that order.
     */
    private void fillPlanCaseData(BaseViewHolder helper, NumCenterDataCenterAdapterBean item) {
        helper.setText(R.id.tv_num_center_item_title, item.getModuleTitle());
        PieChart pieChart = helper.getView(R.id.pieChart_num_center_plan_case);
        View view_plan_going = helper.getView(R.id.view_pie_plan_going);
        View view_plan_complete = helper.getView(R.id.view_pie_plan_complete);
        View view_plan_over_time = helper.getView(R.id.view_pie_plan_over_time);
        TextView tv_num_pie_plan_going = helper.getView(R.id.tv_num_pie_plan_going);
        TextView tv_num_pie_plan_complete = helper.getView(R.id.tv_num_pie_plan_complete);
        TextView tv_num_pie_plan_over_time = helper.getView(R.id.tv_num_pie_plan_over_time);

        // 为饼状图设置数据
        WorkLatestNumCenterDataCenterVO.PlanInfoBean planInfo = item.getPlanInfo();
        initNumCenterPlanCasePieChart(pieChart);
        fillNumCenterPlanCasePieChartData(pieChart, planInfo);
        // Fewer than three detail entries, or a colour string that Color.parseColor rejects, ends
        // the block with a log line and leaves the legend views from that point on unchanged;
        // mutate keeps each colour change to this view's own drawable.
        try {
            ((GradientDrawable) view_plan_going.getBackground().mutate()).setColor(Color.parseColor(planInfo.getDetail().get(0).getColor()));
            ((GradientDrawable) view_plan_complete.getBackground().mutate()).setColor(Color.parseColor(planInfo.getDetail().get(1).getColor()));
            ((GradientDrawable) view_plan_over_time.getBackground().mutate()).setColor(Color.parseColor(planInfo.getDetail().get(2).getColor()));
            tv_num_pie_plan_going.setText(planInfo.getDetail().get(0).getData());
            tv_num_pie_plan_complete.setText(planInfo.getDetail().get(1).getData());
            tv_num_pie_plan_over_time.setText(planInfo.getDetail().get(2).getData());
        } catch (Exception e) {
            LogUtils.i("res","数字中心-计划情况获取计划数异常");
        }
    }

    /**
     * init runs before fill, so the fill step can replace the x-axis formatter, label count and
     * maximum that init sets.
     */
    private void fillTaskCaseData(BaseViewHolder helper, NumCenterDataCenterAdapterBean item) {
        helper.setText(R.id.tv_num_center_item_title, item.getModuleTitle());

        BarChart barChartNumCenterTaskCase = helper.getView(R.id.barChart_num_center_task_case);
        initNumCenterTaskCaseBarChart(barChartNumCenterTaskCase);
        fillNumCenterTaskCaseBarChart(barChartNumCenterTaskCase, item.getTaskInfo().getChart());
    }

    /**
     * Called on every bind before the data is filled, so the entry animation replays each time the
     * card is bound.
     */
    private void initNumCenterPlanCasePieChart(PieChart pieChart) {
        pieChart.setNoDataText("暂无数据");
        //数值以百分比显示
        pieChart.setUsePercentValues(true);
        //去掉描述
        pieChart.setDescription(null);
        //去掉图例
        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);
        //不显示扇区标签
        pieChart.setDrawEntryLabels(false);
        //设置中间区域文字不显示
        pieChart.setDrawCenterText(false);
        //设置初次显示饼状图起始位置在-90°位置
        pieChart.setRotationAngle(-90);
        pieChart.setRotationEnabled(true); // 启用旋转
        pieChart.setHighlightPerTapEnabled(true);
        // Both callbacks are empty, so a tap only highlights the slice.
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

        // 数学风格的动画
        pieChart.animateY(1400, Easing.EaseInOutQuad);

    }

    /**
     * Makes one slice per detail entry, each with a flat colour and a gradient; after an empty
     * value becomes "0", each value must parse as an integer or parseInt throws out of this
     * method.
     */
    private void fillNumCenterPlanCasePieChartData(PieChart pieChart, WorkLatestNumCenterDataCenterVO.PlanInfoBean planInfoBean) {
        List<WorkLatestNumCenterDataCenterVO.PlanInfoListBean> detail = planInfoBean.getDetail();
        // With no detail, the chart is cleared and shows "暂无数据".
        if (CollectionUtils.isEmpty(detail)) {
            pieChart.clear();
            return;
        }
        ArrayList<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<GradientColor> gradientColors = new ArrayList<>();
        // 0个数
        int zeroNum = 0;

        // 填充颜色数组
        for (int i = 0; i < detail.size(); i++) {
            WorkLatestNumCenterDataCenterVO.PlanInfoListBean planInfoListBean = detail.get(i);
            String data = planInfoListBean.getData();
            if (TextUtils.isEmpty(data)) {
                data = "0";
            }
            // For instance "5" gives a slice of 5, while "2.5" or any text throws
            // NumberFormatException.
            int num = Integer.parseInt(data);
            if (num == 0) {
                zeroNum = zeroNum + 1;
            }
            entries.add(new PieEntry(num, planInfoListBean.getDataDesc()));

            // A missing or bad colour, or fewer than two gradient colours, sends control to the
            // catch, which adds colorAccent as both the flat and the gradient colour.
            try {
                colors.add(Color.parseColor(planInfoListBean.getColor()));
                int startColor = Color.parseColor(planInfoListBean.getGradientColor().get(0));
                int endColor = Color.parseColor(planInfoListBean.getGradientColor().get(1));
                gradientColors.add(new GradientColor(startColor, endColor));
            } catch (Exception e) {
                int color = BaseUtils.getColor(mContext, R.color.colorAccent);
                colors.add(color);
                gradientColors.add(new GradientColor(color, color));
            }
        }

        if(zeroNum==detail.size()) {
            // 都为0时，各占1/n，使饼图显示
            entries.clear();
            // With three zero entries, three equal slices of 1 are drawn; percent mode makes each
            // 33.33, and the formatter below labels each "33%".
            for(int i = 0;i<zeroNum;i++) {
                entries.add(new PieEntry(1f));
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setGradientColors(gradientColors);
        // 设置饼块之间的间隔
        dataSet.setSliceSpace(3f);
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Values arrive as percentages because setUsePercentValues is on, and the int cast
                // truncates them, e.g. 66.7 shows as "66%".
                return ((int) value) + "%";
            }
        });

        pieChart.setData(data);
        // Clears any earlier highlight so a rebound card does not keep a selected slice.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    /**
     * Sets touch, style and axis options; the x labels start as an empty list until the fill step
     * supplies them.
     */
    private void initNumCenterTaskCaseBarChart(BarChart barChartNumCenterTaskCase) {
        //设置无数据显示
        barChartNumCenterTaskCase.setNoDataText("暂无数据");
        barChartNumCenterTaskCase.setDescription(null);        //设置描述文本
        barChartNumCenterTaskCase.getLegend().setEnabled(false);   //设置标示，就是那个一组y的value的
        barChartNumCenterTaskCase.setDrawBorders(false);

        //启用拖拽、缩放
        barChartNumCenterTaskCase.setTouchEnabled(true); // 设置是否可以触摸
        barChartNumCenterTaskCase.setDragEnabled(true);// 是否可以拖拽
        barChartNumCenterTaskCase.setScaleEnabled(false);// 是否可以缩放 x和y轴
        barChartNumCenterTaskCase.setPinchZoom(false);// 设置x轴和y轴能否同时缩放

        //获取x轴
        XAxis xl = barChartNumCenterTaskCase.getXAxis();
        xl.setTextSize(11f);
        xl.setTextColor(BaseUtils.getColor(mContext, R.color.color909399));

        // Granularity 1 with centred labels puts each label between whole x values, where the fill
        // step places the bars at i + 0.5.
        xl.setGranularity(1f);
        xl.setAxisMinimum(0f);//坐标轴最小值
        xl.setValueFormatter(new IndexAxisValueFormatter(new ArrayList<>()));
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawGridLines(false);//网格线
        xl.setCenterAxisLabels(true);
        barChartNumCenterTaskCase.setExtraBottomOffset(5);

        //保证Y轴从0开始，这是左侧Y轴
        YAxis leftAxis = barChartNumCenterTaskCase.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(BaseUtils.getColor(mContext, R.color.color909399));

        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(BaseUtils.getColor(mContext, R.color.colorDDD));
        leftAxis.setTextSize(10f);
        leftAxis.setAxisMinimum(0f);

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Y labels are truncated to integers, e.g. 2.5 shows as "2".
                return "" + (int) value;
            }
        });

        //这边是右侧Y轴，不显示
        YAxis rightAxis = barChartNumCenterTaskCase.getAxisRight();
        rightAxis.setEnabled(false);

        // 动画
        barChartNumCenterTaskCase.animateY(750);

    }

    /**
     * Builds one bar per ordinate entry, labels x from the abscissa list, scales the y axis, then
     * updates or creates the single data set; labels are matched to bars by index.
     */
    private void fillNumCenterTaskCaseBarChart(BarChart barChartNumCenterTaskCase, AiReportDetailBarChartBean barChartBean) {
        List<Float> yValues = new ArrayList<>();
        ArrayList<BarEntry> valueses = new ArrayList<>();
        // 渐变色
        List<GradientColor> gradientColors = new ArrayList<>();
        // Bar i sits at x = i + 0.5, e.g. the third bar at 2.5, between ticks 2 and 3; an empty
        // value becomes a bar of 0.
        for (int i = 0; i < barChartBean.getLineOrdinateList().size(); i++) {
            AiReportDetailBarChartBean.LineBean lineBean = barChartBean.getLineOrdinateList().get(i);
            if (TextUtils.isEmpty(lineBean.getData())) {
                yValues.add(0f);
                // 这样设置可以在X轴居中显示
                valueses.add(new BarEntry(i + .5f, 0));
            } else {
                // Data that is not a number makes parseFloat throw out of this method.
                yValues.add(Float.parseFloat(lineBean.getData()));

                valueses.add(new BarEntry(i + .5f, Float.parseFloat(lineBean.getData())));

            }

            int color = BaseUtils.getColor(mContext, R.color.colorAccent);
            try {
                List<String> gradientColor = lineBean.getGradientColor();
                // The gradient takes index 1 as its first colour and index 0 as its second; a
                // missing list, fewer than two colours or a bad colour string gives plain
                // colorAccent instead.
                gradientColors.add(new GradientColor(Color.parseColor(gradientColor.get(1)), Color.parseColor(gradientColor.get(0))));
            } catch (Exception e) {
                gradientColors.add(new GradientColor(color, color));
            }


        }

        // X Y轴
        XAxis xl = barChartNumCenterTaskCase.getXAxis();
        List<String> lineAbscissaList = barChartBean.getLineAbscissaList();
        // The axis maximum equals the label count, so with 5 labels x runs from 0 to 5 and the
        // last bar, at 4.5, fits inside.
        xl.setLabelCount(lineAbscissaList.size());
        xl.setAxisMaximum(lineAbscissaList.size());//坐标轴最大值
        xl.setValueFormatter(new IndexAxisValueFormatter(lineAbscissaList));

        // Holds the largest bar value, or 6 when there are no bars.
        float xMax;
        if (CollectionUtils.isEmpty(yValues)) {
            xMax = 6;
        } else {
            xMax = Collections.max(yValues);
        }
        YAxis leftAxis = barChartNumCenterTaskCase.getAxisLeft();
        leftAxis.setMinWidth(0.0f);
        // 左侧Y轴最大值至少为6
        if (xMax <= 6) {
            // Values 2 and 4 give an axis top of 6, while values 3 and 9 give 9.
            leftAxis.setAxisMaximum(6f);
        } else {
            leftAxis.setAxisMaximum(xMax);
        }

        // A chart that already has data gets its values and gradient colours replaced. The
        // highlight alpha and bar width from the first creation stay.
        if (barChartNumCenterTaskCase.getData() != null && barChartNumCenterTaskCase.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barChartNumCenterTaskCase.getData().getDataSetByIndex(0);
            set1.setValues(valueses);
            set1.setGradientColors(gradientColors);
            // Both calls are needed: the data recomputes its minimum and maximum, then the chart
            // recomputes its axes and redraws.
            barChartNumCenterTaskCase.getData().notifyDataChanged();
            barChartNumCenterTaskCase.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(valueses, "");

            //点击按下后的背景色
            set1.setHighLightAlpha(15);
            set1.setGradientColors(gradientColors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            // 不显示值
            data.setDrawValues(false);
            data.setValueTextSize(10f);///设置柱状图顶部值的大小
            // The width is in x units, so each bar fills a fifth of its one-unit slot.
            data.setBarWidth(0.2f);//柱宽度

            barChartNumCenterTaskCase.setData(data);
        }

        // Replaced on each bind so the listener reads this bind's chart bean.
        barChartNumCenterTaskCase.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The int cast maps a bar at 2.5 back to index 2, and the range check keeps the
                // index inside the ordinate list.
                int index = (int) (e.getX());
                if (index >= 0 && index < barChartBean.getLineOrdinateList().size()) {
                    AiReportDetailBarChartBean.LineBean lineBean = barChartBean.getLineOrdinateList().get(index);

                    showTextPop(barChartNumCenterTaskCase, lineBean.getData());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }

    /**
     * Opens a new pop-up with the bar's raw data string over the chart; empty data opens nothing.
     */
    private synchronized void showTextPop(BarChart barChartNumCenterTaskCase, String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        int xoff = DensityUtils.dpToPx(mContext, 182);

        int width = barChartNumCenterTaskCase.getWidth();
        int height = barChartNumCenterTaskCase.getHeight();
        // Centres a box 182dp wide over the chart: at 3x density 182dp is 546px, so on a 1080px
        // chart xoff is 540 - 273 = 267.
        xoff = width / 2 - xoff / 2;
        // showAsDropDown places the pop-up below the anchor, and an offset of minus the chart
        // height moves it up to the chart's top edge.
        int yoff = -height;

        LineChartTextPopWindow hintPop = new LineChartTextPopWindow(mContext);
        hintPop.setContent(data);
        hintPop.showAsDropDown(barChartNumCenterTaskCase, xoff, yoff);

    }

    /**
     * 财务/收入/支出
     *
     * @param helper
     * @param item
     */
    private void fillPesData(BaseViewHolder helper, NumCenterDataCenterAdapterBean item) {
        // item-标题
        helper.setText(R.id.tv_card_title, item.getModuleTitle());
        // item-调整大小 都隐藏
        helper.setGone(R.id.img_right, false);
        RecyclerView recyclerView = helper.getView(R.id.rv_list);
        // A new cell adapter is made on each bind and given the module id.
        NumCenterPesCardAdapter adapter = new NumCenterPesCardAdapter(item.getModuleId());
        // Starts as a no-op; modules 6 and 7 replace it below, so module 5 cells do nothing when
        // tapped.
        adapter.setOnItemClickListener((adapter1, view, position) -> {

        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        // Without synthesis data the grid is left empty.
        if (item.getSynTheSizeBean() == null) {
            return;
        }

        if (item.getModuleId() == 5) {
            adapter.setNewData(item.getSynTheSizeBean().getFinanceList());
        } else if (item.getModuleId() == 6) {
            adapter.setNewData(item.getSynTheSizeBean().getIncomeList());

            // Reports the outer card's position and the tapped cell's index; getAdapterPosition is
            // read at click time, so it follows any move of the card after binding.
            adapter.setOnItemClickListener((adapter1, view, position) -> mListener.onChildClick(helper.getAdapterPosition(), position));
        } else if (item.getModuleId() == 7) {
            adapter.setNewData(item.getSynTheSizeBean().getExpenditureList());

            adapter.setOnItemClickListener((adapter1, view, position) -> mListener.onChildClick(helper.getAdapterPosition(), position));
        }
    }

    /**
     * Receives cell taps from the income and expenditure cards: id is the outer list position and
     * position is the cell index.
     */
    public interface OnChildClickListener {
        void onChildClick(int id, int position);
    }

    /**
     * 资源中心-OA类卡片（模块 8~13）
     *
     * @param helper
     * @param item
     */
    private void fillOaData(BaseViewHolder helper, NumCenterDataCenterAdapterBean item) {
        // item-标题
        helper.setText(R.id.tv_card_title, item.getModuleTitle());
        // 模块8、9、12显示右侧图标，其余隐藏
        if (item.getModuleId() == 8 ||
                item.getModuleId() == 12 ||
                item.getModuleId() == 9) {
            // Only modules 8, 9 and 12 show the right icon; a recycled card that showed it gets it
            // hidden again in the else branch.
            helper.setGone(R.id.img_right, true);
        }else {
            helper.setGone(R.id.img_right, false);
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_list);
        NumCenterOaCardAdapter adapter = new NumCenterOaCardAdapter();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        // The OA results fill the grid, and NumCenterOaCardAdapter binds each cell.
        adapter.setNewData(item.getOaResultList());
    }

}
