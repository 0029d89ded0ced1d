/*
 * Shows a performance-assessment report: initData and pull-to-refresh ask the presenter for the
 * report of the current assessId, and the presenter calls success with the result, or with null on
 * failure. success fills the header, a completion ring, a three-column grid of five status counts
 * and a per-department list, then draws those department counts as a bar chart. assessId and
 * assessName are shared state: success overwrites them from the response, onActivityResult
 * replaces assessId with the assessment picked in the selector screen, and onClick passes them on
 * to the details screen.
 */
package com.brarerix.hrm.capacity_performance.fragment.statement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hutool.core.util.NumberUtil;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.activity.performance_check_details.PerformanceCheckDetailsActivity;
import com.brarerix.hrm.capacity_performance.activity.select_performance.SelectPerformanceActivity;
import com.brarerix.hrm.capacity_performance.model.result.ResultAnalyze;
import com.brarerix.hrm.capacity_performance.model.result.StatementDeptNum;
import com.brarerix.hrm.capacity_performance.model.result.StatementNum;
import com.brarerix.hrm.capacity_performance.model.result.StatementResult;
import com.brarerix.hrm.view.CircleProgressBarView;
import com.brarerix.mvp.BaseMVPFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;

public class StatementFragment extends BaseMVPFragment<StatementContract.View, StatementPresenter> implements StatementContract.View, View.OnClickListener {
    private SmartRefreshLayout smartRefreshLayout;
    private ConstraintLayout emptyLayout;
    private NoDoubleClickTextView checkName;
    private ImageView back;
    private CircleProgressBarView circleProgress;
    private TextView completeAndTotalNum, checkPersonDetails;
    private BarChart barChart;
    private ResultAnalyzeAdapter resultAnalyzeAdapter;
    private JoinCheckDeptNumAdapter joinCheckDeptNumAdapter;
    /**
     * Assessment being shown. It is null on a fresh fragment, -1 after an empty or failed
     * response, and null again when the selector returns no id; each report request sends it as it
     * stands.
     */
    private Long assessId;
    /**
     * Kept as the same instance the grid adapter was built with; success clears and refills it
     * rather than replacing it.
     */
    private List<ResultAnalyze> resultAnalyzeList = new ArrayList<>();
    /**
     * Replaced by reference with the response's department list in success, so the list adapter
     * and the bar chart both read the latest list.
     */
    private List<StatementDeptNum> joinCheckDeptNumList = new ArrayList<>();
    private NestedScrollView mScrollView;
    private String assessName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statement;
    }

    @Override
    protected void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.fragment_statement_smartRefreshLayout);
        emptyLayout = view.findViewById(R.id.fragment_statement_emptyLayout);
        checkName = view.findViewById(R.id.fragment_statement_time);
        back = view.findViewById(R.id.fragment_statement_back);
        circleProgress = view.findViewById(R.id.fragment_statement_circleProgress);
        completeAndTotalNum = view.findViewById(R.id.fragment_statement_completeAndTotalNum);
        checkPersonDetails = view.findViewById(R.id.fragment_statement_checkPersonDetails);
        mScrollView = view.findViewById(R.id.scroll_view);
        RecyclerView resultAnalyzeRecycler = view.findViewById(R.id.fragment_statement_resultAnalyzeRecycler);
        barChart = view.findViewById(R.id.fragment_statement_barChart);
        RecyclerView joinCheckDeptNumRecycler = view.findViewById(R.id.fragment_statement_joinCheckDeptNumRecycler);


        // Three columns, so the five entries built in success fill one full row and two cells of a
        // second row.
        BaseUtils.initGridLayoutManager(getContext(), resultAnalyzeRecycler, 3);
        resultAnalyzeRecycler.setAdapter(resultAnalyzeAdapter = new ResultAnalyzeAdapter(R.layout.item_result_analyze, resultAnalyzeList));

        BaseUtils.initRecyclerView(getContext(), joinCheckDeptNumRecycler);
        joinCheckDeptNumRecycler.setAdapter(joinCheckDeptNumAdapter = new JoinCheckDeptNumAdapter(R.layout.item_join_check_dept_num, joinCheckDeptNumList));

    }

    /**
     * 显示柱状图
     */
    private void showBarChartAlong() {
        List<String> names = new ArrayList<>();
        List<Integer> values = new ArrayList<>();
        // When the department list is null or empty the chart is left untouched and keeps whatever
        // bars it showed before.
        if (CollectionUtils.isNotEmpty(joinCheckDeptNumList)) {
            for (StatementDeptNum statementDeptNum : joinCheckDeptNumList) {
                // Index i in names and values belongs to the same department: setBarChartData
                // places bar i at x = i, and IndexAxisValueFormatter labels x = i with names[i].
                int num = statementDeptNum.getDeptParticipateNum();
                values.add(num);
                String deptName = statementDeptNum.getJoinUserDeptName();
                names.add(deptName);
            }
            setBarChart(barChart, names, values);
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // First load sends whatever assessId holds at this point, which is null on a fresh
        // fragment.
        mPresenter.getStatementMsg(assessId, smartRefreshLayout);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        checkName.setOnClickListener(this);
        checkPersonDetails.setOnClickListener(this);
        // Pull-to-refresh reloads the report for the current assessId, which a selection or an
        // empty response may have changed since the first load.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getStatementMsg(assessId, smartRefreshLayout));
    }


    @Override
    public void success(StatementResult statementResult) {
        // Null arrives both for an empty payload and, through the presenter's failure handler, for
        // a failed request; the body is hidden and assessId becomes -1, which the next refresh
        // sends.
        if (statementResult == null) {
            mScrollView.setVisibility(View.GONE);
            checkName.setText("暂无数据");
            assessId = -1L;
            return;
        }
        mScrollView.setVisibility(View.VISIBLE);

        // Clearing before adding keeps the grid at exactly five entries on each refresh instead of
        // appending duplicates.
        if (CollectionUtils.isNotEmpty(resultAnalyzeList)) {
            resultAnalyzeList.clear();
        }

        assessName = statementResult.getAssessName();
        checkName.setText(assessName);
        assessId = statementResult.getAssessId();
        StatementNum reportNumVO = statementResult.getReportNumVO();
        // endNum is the completed count shown first and participateNum the total; both also feed
        // the ring percentage.
        int joinNum = reportNumVO.getEndNum();
        int participateNum = reportNumVO.getParticipateNum();
        completeAndTotalNum.setText(String.valueOf(getString(R.string.complete_and_total_content, joinNum, participateNum)));
        // 无参与人时进度为0，避免除以0
        double rate = participateNum == 0 ? 0 : NumberUtil.div(joinNum, participateNum);
        // Example: 3 of 4 completed gives rate 0.75, rateNum 75.0, and the ring receives 75; the
        // int cast drops any fraction, so 2 of 3 gives 66.
        double rateNum = NumberUtil.mul(100F, rate);
        circleProgress.setProgress((int) rateNum, 1000);

        // The order of the adds below fixes the grid order: participants, goal confirmation, in
        // progress, result entry, scoring.
        ResultAnalyze numMsg = new ResultAnalyze("参与人数", participateNum);
        ResultAnalyze goalMsg = new ResultAnalyze("目标确认", reportNumVO.getGoalConfirmNum());
        ResultAnalyze executeMsg = new ResultAnalyze("执行中", reportNumVO.getExecuteNum());
        ResultAnalyze inputMsg = new ResultAnalyze("结果值录入", reportNumVO.getResultEnterNum());
        ResultAnalyze commentMsg = new ResultAnalyze("评分", reportNumVO.getEvaluationNum());
        resultAnalyzeList.add(numMsg);
        resultAnalyzeList.add(goalMsg);
        resultAnalyzeList.add(executeMsg);
        resultAnalyzeList.add(inputMsg);
        resultAnalyzeList.add(commentMsg);
        resultAnalyzeAdapter.setNewData(resultAnalyzeList);

        joinCheckDeptNumList = statementResult.getDeptNumVO();
        joinCheckDeptNumAdapter.setNewData(joinCheckDeptNumList);

        // Must run after joinCheckDeptNumList is replaced, because the chart reads that field
        // rather than the response.
        showBarChartAlong();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back is checked on its own; getActivity is null once the fragment is detached, and
        // requireNonNull then throws.
        if (back.getId() == id) {
            Objects.requireNonNull(getActivity()).finish();
        }
        if (checkPersonDetails.getId() == id) {
            Intent intent = new Intent();
            // The details screen receives the current assessId, which may be null or -1, under
            // "id" and the assessment name under "title".
            intent.putExtra("id", assessId);
            intent.putExtra("title", assessName);
            startActivity(intent, PerformanceCheckDetailsActivity.class);
        } else if (checkName.getId() == id) {
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            // Request code 1 is the one onActivityResult checks before reloading.
            startActivityForResult(intent, SelectPerformanceActivity.class, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so only a confirmed selection from request 1 that carries data
        // triggers a reload.
        if (-1 == resultCode && 1 == requestCode && null != data) {
            assessId = data.getLongExtra("id", -1);
            // A missing "id" extra yields the -1 default, which is turned into null so the request
            // carries no assessment id.
            if (-1 == assessId) {
                assessId = null;
            }
            mPresenter.getStatementMsg(assessId, smartRefreshLayout);
        }
    }

    /**
     * Configures the axes, then hands the values to setBarChartData; names and scores must match
     * in length and order, since both are indexed by bar position.
     */
    public void setBarChart(BarChart barChart, List<String> names, List<Integer> scores) {
        initLineChart(barChart);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 and a label count equal to the number of departments keep one label per
        // integer x, matching the bar positions.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(names));
        xAxis.setTextSize(9f);
        xAxis.setLabelCount(names.size());

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawLabels(true);
        leftAxis.setTextColor(Color.parseColor("#909399"));  //y轴数值的字体颜色
        // The left axis is fixed at 0 to 101 whatever the data holds.
        leftAxis.setAxisMaximum(101f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        setBarChartData(barChart, scores);
        // setFitBars pads the x range by half a bar width, so the first and last 0.9-wide bars are
        // not cut off at the edges.
        barChart.setFitBars(true);
        barChart.animateX(1000);
    }

    /**
     * Builds one entry per score at x = index; for example, scores [5, 12] give entries (0, 5) and
     * (1, 12).
     */
    private void setBarChartData(BarChart barChart, List<Integer> scores) {
        ArrayList<BarEntry> yVals = new ArrayList<>();

        for (int i = 0, size = scores.size(); i < size; i++) {
            yVals.add(new BarEntry(i, scores.get(i)));
        }

        // On a refresh the chart already holds a data set, so its values are swapped in place and
        // both the data and the chart are notified to recompute bounds; the first call builds the
        // data set instead.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set.setValues(yVals);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();

        } else {
            BarDataSet set = new BarDataSet(yVals, "");
            // Highlight alpha 0 means a tapped bar shows no visible highlight.
            set.setHighLightAlpha(0);
            set.setColor(ContextCompat.getColor(barChart.getContext(), R.color.color328CFF));
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.9f);

            // Bar value labels drop the fraction; for example, 12.0 prints as 12.
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf((int) value);
                }
            });
            barChart.setData(data);
        }
    }

    /**
     * Maps an axis position to a string by truncating it to an index; positions outside the list
     * give an empty label, so 3.2 with three names gives "".
     */
    public class StringAxisValueFormatter implements IAxisValueFormatter {

        private List<String> mStrs;

        StringAxisValueFormatter(List<String> strs) {
            mStrs = strs;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            int index = (int) value;

            if (index < 0 || index >= mStrs.size()) {
                return "";
            }

            return mStrs.get(index);
        }
    }


    /**
     * 初始化柱状图
     */
    private void initLineChart(BarChart barchart) {
        barchart.setBackgroundColor(Color.WHITE);
        barchart.setDrawGridBackground(false);
        barchart.setDrawBarShadow(false);
        barchart.setBorderColor(Color.parseColor("#FF0000"));

        // Sets the general look and touch behaviour: white background, no borders, grid background
        // or bar shadow, and drag with deceleration.
        barchart.setTouchEnabled(true); // 设置是否可以触摸

        barchart.setDragEnabled(true);// 是否可以拖拽
        barchart.setScaleEnabled(false);// 是否可以缩放

        // setScaleEnabled(false) turns off scaling in both directions, and setScaleYEnabled(true)
        // turns vertical scaling back on, so the order of these calls matters.
        barchart.setScaleXEnabled(false);
        barchart.setScaleYEnabled(true);
        barchart.setPinchZoom(false);
        barchart.setDoubleTapToZoomEnabled(true);
        barchart.setDragDecelerationEnabled(true);
        barchart.setDrawBorders(false);
        // These animations start before any data is set; setBarChart calls animateX again after
        // the data is in place.
        barchart.animateY(1000);
        barchart.animateX(1000);

        Description description = barchart.getDescription();
        description.setEnabled(false);

        // The data set label is empty and the legend form is NONE, so the legend draws no visible
        // entry.
        Legend mLegend = barchart.getLegend();
        // 设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm
        // 即可
        mLegend.setForm(Legend.LegendForm.NONE);
        mLegend.setTextSize(11f);
        // 显示位置 左下方
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        // 是否横向显示
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setDrawInside(false);

    }

}
