/*
 * Shows a CRM performance-target completion screen: a grouped horizontal bar chart comparing
 * target and deal amounts per period, a row of totals, and a table of the same rows. initData
 * reads the time range, query type and user ids from the launching intent, sets up the chart and
 * table, then calls requestData. requestData sends one DTO to the presenter for two requests,
 * whose results arrive in requestBarAndListSuccess and requestCenterDataSuccess. The filter icon
 * opens SelectTimeActivity, and its result replaces the time fields and requests again. Touches on
 * the table header and rows are forwarded to the header scroll view so all rows scroll sideways
 * together.
 */
package com.brarerix.common.data_home.data_crm.performance_target_completeness;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.common.R;
import com.brarerix.common.data_home.data_crm.BarPopWindow;
import com.brarerix.common.data_home.data_crm.widget.CustomHScrollView;
import com.brarerix.common.data_home.data_crm.widget.MyListView;
import com.brarerix.common.data_home.selecttime.EventBusParam;
import com.brarerix.common.data_home.selecttime.SelectTimeActivity;
import com.brarerix.common.model.request.data_crm.FinishRankDataDTO;
import com.brarerix.common.model.result.data_crm.PerformanceTargetCompletenessBarBean;
import com.brarerix.common.model.result.data_crm.PerformanceTargetCompletenessCenterBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Description：CRM--业绩目标完成度
 */
public class PerformanceTargetCompletenessActivity extends BaseMVPActivity<PerformanceTargetCompletenessContract.View, PerformanceTargetCompletenessPresenter> implements PerformanceTargetCompletenessContract.View {

    private HorizontalBarChart mChart;
    private TextView mTvTargetMoney;
    private TextView mTvDealMoney;
    private TextView mTvDealOrder;
    private TextView mTvCompletePercent;
    private View mHeadView;
    private CustomHScrollView mCustomScrollView;
    private MyListView mListView;
    // 所有柱状图数据
    private List<PerformanceTargetCompletenessBarBean> mBarList;
    // 所有表格数据
    private List<PerformanceTargetCompletenessBarBean> mTableList;
    // 点击柱状图
    private BarPopWindow mBarPopWindow;

    /**
     * Single-day choice from the time picker; null until the picker returns, and when non-empty it
     * takes priority over startTime/endTime in requestData.
     */
    private String dayTime;
    private String startTime, endTime;
    /**
     * Query type from the intent, defaulting to 1; only type 2 sends mUserIdArray.
     */
    private int mType;
    private List<Long> mUserIdArray;
    private TableAdapter mTableAdapter;
    /**
     * Sent to SelectTimeActivity as the "bean" extra and replaced by the one it returns.
     */
    private EventBusParam selectTimeParam;
    /**
     * Written only by setPosData.
     */
    private int leftPos, topPos;

    /**
     * The lists are created once and only cleared and refilled later, because TableAdapter keeps a
     * reference to mTableList and would stop seeing updates if the field were reassigned.
     */
    public PerformanceTargetCompletenessActivity() {
        mTableList = new ArrayList<>();
        mBarList = new ArrayList<>();
        selectTimeParam = new EventBusParam();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_data_activity_performance_target_completeness;
    }

    @Override
    protected void initView() {
        mChart = findViewById(R.id.chart);
        mTvTargetMoney = findViewById(R.id.tv_target_money);
        mTvDealMoney = findViewById(R.id.tv_deal_money);
        mTvDealOrder = findViewById(R.id.tv_deal_order);
        mTvCompletePercent = findViewById(R.id.tv_complete_percent);
        mHeadView = findViewById(R.id.head_table);
        mCustomScrollView = findViewById(R.id.custom_scrollView);
        mListView = findViewById(R.id.listView);
    }

    /**
     * Intent fields must be read before requestData, and the adapter must exist before any
     * response can call notifyDataSetChanged on it.
     */
    @Override
    protected void initData() {
        startTime = getIntent().getStringExtra("start_time");
        endTime = getIntent().getStringExtra("end_time");
        mType = getIntent().getIntExtra("type", 1);
        String mStrArray = getIntent().getStringExtra("list");
        // JSON array from the "list" extra parsed into user ids, which are sent only when mType is
        // 2.
        mUserIdArray = GsonUtils.toList(mStrArray, Long.class);
        initChart();

        mHeadView.setFocusable(true);
        mHeadView.setClickable(true);
        // Both the header and the list forward touches to mCustomScrollView; its scroll then
        // drives every row through the listeners TableAdapter registers.
        mHeadView.setOnTouchListener(new MyTouchListener());
        mListView.setOnTouchListener(new MyTouchListener());

        // The adapter needs the header scroll view before its first getView, because each new row
        // registers a listener on it.
        mTableAdapter = new TableAdapter(mTableList);
        mTableAdapter.setHeadScrollView(mCustomScrollView);

        // The footer is added before setAdapter, which ListView required before API 19.
        View footerView = LayoutInflater.from(this).inflate(R.layout.common_layout_footer_white, null);
        mListView.addFooterView(footerView);
        mListView.setAdapter(mTableAdapter);
        requestData();
    }

    /**
     * 初始化图表
     */
    private void initChart() {
        mChart.setNoDataText("暂无数据");
        //先关闭阴影
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        //不显示描述文字
        Description description = mChart.getDescription();
        description.setEnabled(false);
        //支持双指缩放
        mChart.setPinchZoom(true);
        //不绘制网格背景
        mChart.setDrawGridBackground(false);
        //关闭图例
        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
        mChart.setDrawBorders(false);
        mChart.setBorderWidth(0.5f);
        mChart.setBorderColor(Color.parseColor("#EDEDED"));
        //禁止缩放
        mChart.setScaleEnabled(false);
        //X轴
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //默认为true，轴线会被绘制，false不绘制
        xAxis.setDrawAxisLine(true);
        //网格线 false,不绘制网格线
        xAxis.setDrawGridLines(false);
        //设置最小间隔，防止当放大时，出现重复标签。
        xAxis.setGranularity(1f);
        //设置字体大小。默认10f
        xAxis.setTextSize(11f);
        //设置图表柱状在图表中的位置，让它显示在两节点的中间
        xAxis.setCenterAxisLabels(true);
        //设置x轴线宽
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setAxisLineColor(BaseUtils.getColor(this, R.color.colorEDEDED));
        xAxis.setGridColor(BaseUtils.getColor(this, R.color.colorEDEDED));
        xAxis.setTextColor(BaseUtils.getColor(this, R.color.colorA0A4AA));
        // The x axis starts at 0 so the first bar group, which groupBars places from 0, is not
        // clipped.
        xAxis.setAxisMinimum(0f);

        //左侧
        YAxis axisLeft = mChart.getAxisLeft();
        // The left axis is hidden, so the right axis alone draws the value labels and grid lines.
        axisLeft.setEnabled(false);
        //设置是否绘制y轴
        axisLeft.setDrawAxisLine(false);
        //设置刻度值最小值
        axisLeft.setAxisMinimum(0f);
        //右侧
        YAxis axisRight = mChart.getAxisRight();
        //设置是否显示数字
        axisRight.setEnabled(true);
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(true);
        axisRight.setAxisMinimum(0);
        axisRight.setTextSize(9f);
        axisRight.setAxisLineColor(BaseUtils.getColor(this, R.color.colorEDEDED));
        axisRight.setGridColor(BaseUtils.getColor(this, R.color.colorEDEDED));
        axisRight.setTextColor(BaseUtils.getColor(this, R.color.colorA0A4AA));
        mChart.setFitBars(true);
        mChart.animateY(1000);
    }

    /**
     * Builds the request from either the single day or the range; the year is parsed from the
     * first four characters, so the chosen string must begin with a four-digit year, and anything
     * shorter or non-numeric throws.
     */
    private void requestData() {
        FinishRankDataDTO dto = new FinishRankDataDTO();
        if (TextUtils.isEmpty(dayTime)) {
            dto.setYear(Integer.parseInt(startTime.substring(0, 4)));
            dto.setQueryStartTime(startTime);
            dto.setQueryEndTime(endTime);
        } else {
            dto.setYear(Integer.parseInt(dayTime.substring(0, 4)));
            dto.setQueryStartTime(dayTime);  // 单天时间-开始时间
            dto.setQueryEndTime(dayTime);    // 单天时间-结束时间
        }
        dto.setScope(1);
        dto.setType(mType);
        // User ids are attached only for type 2; other types send none.
        if (mType == 2) {
            dto.setUserIdArray(mUserIdArray);
        }
        // Both requests share the same DTO, so the chart, the table and the totals always describe
        // the same filter.
        mPresenter.requestBarAndList(dto);
        mPresenter.requestCenterData(dto);
    }

    @Override
    protected void initListener() {
        // Request code 1 here must match case 1 in onActivityResult, or the picker's result is
        // ignored.
        getTopbarView().rightIcon(R.drawable.ic_shaixuan)
                .rightIcon(v -> {
                    Intent intent = new Intent();
                    intent.putExtra("bean", selectTimeParam);
                    startActivityForResult(intent, SelectTimeActivity.class, 1);
                });
    }

    /**
     * The popup is created on first use and then reused; a tap while it is showing only dismisses
     * it, so a second bar needs a second tap to show its data.
     */
    private void showBarPopWindow(String date, String targetMoney, String dealMoney) {
        if (mBarPopWindow == null) {
            mBarPopWindow = new BarPopWindow(this);
        }
        if (mBarPopWindow.isShowing()) {
            mBarPopWindow.dismiss();
        } else {
            mBarPopWindow.setData(date, targetMoney, dealMoney);
            // showAsDropDown with a gravity argument exists only from API 19, so below that
            // nothing is shown; the popup sits 121dp right and 75dp below the top bar.
            if (Build.VERSION.SDK_INT >= 19) {
                mBarPopWindow.showAsDropDown(getTopbarView(), DensityUtils.dpToPx(this, 121), DensityUtils.dpToPx(this, 75), 1);
            }
        }
    }

    /**
     * Stores the given offsets in leftPos and topPos.
     */
    public void setPosData(int l, int t) {
        this.leftPos = l;
        this.topPos = t;
    }

    @Override
    public void requestBarAndListSuccess(List<PerformanceTargetCompletenessBarBean> list) {
        // Both lists are cleared before anything else, so rows from an earlier filter never
        // remain, even when the new result is null or empty.
        mTableList.clear();
        mBarList.clear();
        // On empty or null data the table is refreshed to zero rows and the chart is cleared,
        // which shows its no-data text.
        if (CollectionUtils.isEmpty(list)) {
            mTableAdapter.notifyDataSetChanged();
            mChart.clear();
            return;
        }
        mTableList.addAll(list);
        mTableAdapter.notifyDataSetChanged();
        mBarList.addAll(list);
        fillChart();
    }

    /**
     * Each bean becomes one group of two bars. With bar width 0.15, bar space 0.1 and group space
     * 0.5, one group spans 2 × (0.15 + 0.1) + 0.5 = 1.0, so group i fills exactly x i to i+1. This
     * matches the axis range 0 to size and the centered labels.
     */
    private void fillChart() {
        mChart.resetTracking();
        XAxis xAxis = mChart.getXAxis();
        xAxis.setLabelCount(mBarList.size());
        xAxis.setAxisMinimum(0f);
        // The maximum equals the group count so the last group, which ends at x = size, fits
        // fully.
        xAxis.setAxisMaximum(mBarList.size());
        List<BarEntry> targetMoneyEntries = new ArrayList<>();
        List<BarEntry> dealMoneyEntries = new ArrayList<>();
        String[] values = new String[mBarList.size()];
        PerformanceTargetCompletenessBarBean bean;
        for (int i = 0, len = mBarList.size(); i < len; i++) {
            bean = mBarList.get(i);
            values[i] = bean.getDateTime() == null ? "" : bean.getDateTime();
            // An empty amount draws a zero-height bar; a non-numeric amount makes Float.parseFloat
            // throw.
            if (TextUtils.isEmpty(bean.getTargetAmount())) {
                targetMoneyEntries.add(new BarEntry(i, 0));
            } else {
                targetMoneyEntries.add(new BarEntry(i, Float.parseFloat(bean.getTargetAmount())));
            }
            if (TextUtils.isEmpty(bean.getDealAmount())) {
                dealMoneyEntries.add(new BarEntry(i, 0));
            } else {
                dealMoneyEntries.add(new BarEntry(i, Float.parseFloat(bean.getDealAmount())));
            }
        }
        xAxis.setValueFormatter(new IndexAxisValueFormatter(values));

        BarDataSet set1 = new BarDataSet(targetMoneyEntries, "目标金额");
        set1.setColor(getResources().getColor(R.color.color70DB89));
        BarDataSet set2 = new BarDataSet(dealMoneyEntries, "成交金额");
        set2.setColor(getResources().getColor(R.color.colorAccent));
        BarData barData = new BarData(set1, set2);
        // An empty string hides the value text above each bar; amounts are shown only in the
        // popup.
        barData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });
        barData.setBarWidth(0.15f);
        barData.groupBars(0, 0.5f, 0.1f);
        mChart.setData(barData);
        mChart.invalidate();
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // groupBars shifts entry x values inside their group: group 2's target bar sits at
                // 2.375 and its deal bar at 2.625. Truncating to int maps either bar back to bean
                // index 2.
                int position = (int) e.getX();
                if (position >= 0 && position < mBarList.size()) {
                    PerformanceTargetCompletenessBarBean itemBean = mBarList.get(position);
                    showBarPopWindow(itemBean.getDateTime(), itemBean.getTargetAmount(), itemBean.getDealAmount());
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
        mChart.animateY(750);
    }

    /**
     * A null result leaves the previous totals on screen.
     */
    @Override
    public void requestCenterDataSuccess(PerformanceTargetCompletenessCenterBean bean) {
        if (bean == null) return;
        mTvTargetMoney.setText(bean.getTargetAmount());
        mTvDealMoney.setText(bean.getDealAmount());
        // String.valueOf stops the order count being taken as a string resource id by
        // setText(int).
        mTvDealOrder.setText(String.valueOf(bean.getDealOrderNum()));
        mTvCompletePercent.setText(bean.getFinishRate());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks change nothing; on RESULT_OK, data is expected to carry the "bean"
        // extra.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1:
                selectTimeParam = (EventBusParam) data.getSerializableExtra("bean");
                // All three time fields are replaced together, so a range pick clears an earlier
                // single day only if the returned bean's day time is empty.
                dayTime = selectTimeParam.getDayTime();
                startTime = selectTimeParam.getStartTime();
                endTime = selectTimeParam.getEndTime();
                requestData();
                break;
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "业绩目标完成度";
    }

    class MyTouchListener implements View.OnTouchListener {
        /**
         * Returns false so the touched view still handles the event itself, for example the list's
         * vertical scroll, after the header scroll view has seen it.
         */
        public boolean onTouch(View view, MotionEvent event) {
            mCustomScrollView.onTouchEvent(event);
            return false;
        }
    }
}
