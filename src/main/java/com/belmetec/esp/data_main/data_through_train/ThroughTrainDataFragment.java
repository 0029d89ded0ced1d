/*
 * Builds a screen with four sections: a grid of summary figures, a line chart with a legend grid
 * beneath it, and two ranked lists with progress bars. Each section has a check link, and each
 * list also has a view-all row. initView looks up every view, and initListener sends the clicks to
 * onClick, which tells the views apart by id. Each set method creates its adapter and layout
 * manager once, keeps them in fields, and on every call replaces the data with a new empty list.
 * The trend method also reconfigures and fills the chart.
 */
package com.belmetec.esp.data_main.data_through_train;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.dialog.LineChartTextPopWindow;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.NoDoubleClickRelativeLayout;
import com.brarerix.mvp.BaseMVPFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class ThroughTrainDataFragment extends BaseMVPFragment<ThroughTrainDataContract.View, ThroughTrainDataPresenter>
        implements ThroughTrainDataContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mLlThroughTrainData;
    private TextView mTvTitleThroughTrainData, mTvCheckThroughTrainData;
    private RecyclerView mRvThroughTrainData;
    /**
     * Null until setThroughTrainData first runs. That method creates the adapter, and later calls
     * reuse it.
     */
    private ThroughTrainDataAdapter mThroughTrainDataAdapter;
    private LinearLayout mLlRecentTrend;
    private TextView mTvTitleRecentTrend, mTvCheckRecentTrend;
    private LineChart mLineChartRecentTrend;
    private RecyclerView mRvDescRecentTrend;
    private LineChartDescAdapter mRecentTrendDescAdapter;
    private LinearLayout mLlIssueType;
    private TextView mTvTitleIssueType, mTvCheckIssueType;
    private RecyclerView mRvIssueType;
    /**
     * The two ranked lists each get their own instance of the same adapter class, so their data
     * can be replaced independently.
     */
    private RankWithProgressBarAdapter mIssueTypeAdapter;
    private NoDoubleClickRelativeLayout mRlViewAllIssueType;
    private LinearLayout mLlAreaRatio;
    private TextView mTvTitleAreaRatio, mTvCheckAreaRatio;
    private RecyclerView mRvAreaRatio;
    private RankWithProgressBarAdapter mAreaRatioAdapter;
    private NoDoubleClickRelativeLayout mRlViewAllAreaRatio;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_depend_data_through_train;
    }

    @Override
    protected void initView(View view) {
        // Every view field is assigned here. initListener and the set methods dereference these
        // fields, so they depend on this method having run first.
        mTvTitleThroughTrainData = view.findViewById(R.id.tv_title_through_train_data);
        mTvCheckThroughTrainData = view.findViewById(R.id.tv_check_through_train_data);
        mRvThroughTrainData = view.findViewById(R.id.rv_through_train_data);
        mLlThroughTrainData = view.findViewById(R.id.ll_through_train_data);
        mTvTitleRecentTrend = view.findViewById(R.id.tv_title_recent_trend);
        mTvCheckRecentTrend = view.findViewById(R.id.tv_check_recent_trend);
        mLineChartRecentTrend = view.findViewById(R.id.lineChart_recent_trend);
        mRvDescRecentTrend = view.findViewById(R.id.rv_desc_recent_trend);
        mLlRecentTrend = view.findViewById(R.id.ll_recent_trend);
        mTvTitleIssueType = view.findViewById(R.id.tv_title_issue_type);
        mRvIssueType = view.findViewById(R.id.rv_issue_type);
        mRlViewAllIssueType = view.findViewById(R.id.rl_view_all_issue_type);
        mLlIssueType = view.findViewById(R.id.ll_issue_type);
        mTvTitleAreaRatio = view.findViewById(R.id.tv_title_area_ratio);
        mRvAreaRatio = view.findViewById(R.id.rv_area_ratio);
        mRlViewAllAreaRatio = view.findViewById(R.id.rl_view_all_area_ratio);
        mLlAreaRatio = view.findViewById(R.id.ll_area_ratio);

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mTvCheckIssueType = view.findViewById(R.id.tv_check_issue_type);
        mTvCheckAreaRatio = view.findViewById(R.id.tv_check_area_ratio);
    }

    @Override
    protected void initListener() {
        // Registers the fragment for the four check links and the two view-all rows. Titles, lists
        // and the chart get no click listener here.
        mTvCheckThroughTrainData.setOnClickListener(this);
        mTvCheckRecentTrend.setOnClickListener(this);
        mTvCheckIssueType.setOnClickListener(this);
        mRlViewAllIssueType.setOnClickListener(this);
        mTvCheckAreaRatio.setOnClickListener(this);
        mRlViewAllAreaRatio.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by comparing ids, not references, so this relies on the six
        // ids being distinct within the inflated layout.
        if (v.getId() == mTvCheckThroughTrainData.getId()) {
            //直通车数据
        } else if (v.getId() == mTvCheckRecentTrend.getId()) {
            //近期趋势
        } else if (v.getId() == mTvCheckIssueType.getId()) {
            //查看

        } else if (v.getId() == mRlViewAllIssueType.getId()) {
            //查看全部

        } else if (v.getId() == mTvCheckAreaRatio.getId()) {
            //查看

        } else if (v.getId() == mRlViewAllAreaRatio.getId()) {
            //查看全部

        }

    }

    private void setThroughTrainData() {
        // The adapter is built and attached only on the first call. Later calls keep the same
        // adapter and layout manager and only swap the data.
        if (mThroughTrainDataAdapter == null) {
            mThroughTrainDataAdapter = new ThroughTrainDataAdapter();
            // Cells are laid out three per row, so cell n lands in row n / 3. For example, cell 4
            // sits in row 1, column 1.
            mRvThroughTrainData.setLayoutManager(new GridLayoutManager(getContext(), 3));
            mRvThroughTrainData.setAdapter(mThroughTrainDataAdapter);
            // Taps on summary cells are delivered to this fragment's onItemClick.
            mThroughTrainDataAdapter.setOnItemClickListener(this);
        }
        // The adapter makes one row per list element, so a new empty list leaves the grid showing
        // no cells.
        mThroughTrainDataAdapter.setNewData(new ArrayList<>());
    }

    private void setRecentTrend() {
        if (mRecentTrendDescAdapter == null) {
            mRecentTrendDescAdapter = new LineChartDescAdapter();
            // The legend entries are laid out four per row, and they are created lazily the same
            // way as the summary grid.
            mRvDescRecentTrend.setLayoutManager(new GridLayoutManager(getContext(), 4));
            mRvDescRecentTrend.setAdapter(mRecentTrendDescAdapter);
        }
        mRecentTrendDescAdapter.setNewData(new ArrayList<>());

        // The chart is reconfigured on every call, before it is filled, so the axis and formatter
        // settings are in place when the data arrives.
        initLineChart(mLineChartRecentTrend);
        fillLineChartData(mLineChartRecentTrend);
    }

    private void setIssueType() {
        // Uses the same create-once pattern as the grids, but with a vertical linear list.
        if (mIssueTypeAdapter == null) {
            mIssueTypeAdapter = new RankWithProgressBarAdapter();
            mRvIssueType.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvIssueType.setAdapter(mIssueTypeAdapter);
        }
        mIssueTypeAdapter.setNewData(new ArrayList<>());
    }

    private void setAreaRatio() {
        // Gets its own adapter and layout manager, separate from the issue-type list, and is
        // created lazily on the first call.
        if (mAreaRatioAdapter == null) {
            mAreaRatioAdapter = new RankWithProgressBarAdapter();
            mRvAreaRatio.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvAreaRatio.setAdapter(mAreaRatioAdapter);
        }
        mAreaRatioAdapter.setNewData(new ArrayList<>());
    }



    /**
     * 初始化折线图
     */
    private void initLineChart(LineChart mLineChart) {
        // The chart draws this text in place of the plot while it holds no data.
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setDescription(null);

        mLineChart.getLegend().setEnabled(false);   //去掉曲线含义的框

        mLineChart.setDrawBorders(false);   //去掉边框
        mLineChart.setBorderWidth(1);   //边框宽度
        mLineChart.setBorderColor(BaseUtils.getColor(getContext(), R.color.colorDDD));   //设置边框颜色

        mLineChart.setTouchEnabled(true);   //在图表上启用/禁用触摸手势
        mLineChart.setDragEnabled(true);    //启用/禁用对图表的拖动偏移
        mLineChart.setScaleEnabled(false);   //是否可以缩放
        mLineChart.setPinchZoom(false);     //在触摸屏上对轴进行捏捏缩放的模式。如果一个轴设置的为假，相应的轴的比例是不可能通过手势改变的

        XAxis mXAxis = mLineChart.getXAxis();   //获得x轴相关设置
        mXAxis.setTextSize(10f);
        mXAxis.setTextColor(BaseUtils.getColor(getContext(), R.color.color909399));
        // With granularity 1, x-axis labels fall only on whole-number positions, which the
        // index-based formatter treats as list indexes.
        mXAxis.setGranularity(1f);
        // Labels are looked up by x index in the list passed here, and that list is empty.
        mXAxis.setValueFormatter(new IndexAxisValueFormatter(new ArrayList<>()));
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setDrawGridLines(false);
        mXAxis.setGridColor(Color.TRANSPARENT);
        mXAxis.setAxisLineColor(Color.TRANSPARENT);
        mXAxis.setDrawAxisLine(false);
        mXAxis.setAxisMinimum(0f);    //设置轴的最小值

        YAxis mLeftYAxis = mLineChart.getAxisLeft();
        mLeftYAxis.setEnabled(true);
        mLeftYAxis.setZeroLineColor(BaseUtils.getColor(getContext(), R.color.colorEEE));
        mLeftYAxis.setAxisLineWidth(0.5f);
        mLeftYAxis.setTextColor(BaseUtils.getColor(getContext(), R.color.color909399));
        mLeftYAxis.setDrawGridLines(true);
        mLeftYAxis.setGridColor(BaseUtils.getColor(getContext(), R.color.colorEEE));
        mLeftYAxis.setAxisLineColor(Color.TRANSPARENT);
        // This later call replaces the zero-line color set above, so the zero line is drawn in
        // white.
        mLeftYAxis.setZeroLineColor(BaseUtils.getColor(getContext(), R.color.white));
        mLeftYAxis.setTextSize(11f);
        mLeftYAxis.setAxisMinimum(0f);    //设置轴的最小值
        // Shortens left-axis labels. If the keep2No result contains ".00", it is parsed and cast
        // to int, so "5.00" becomes "5". Any other result, such as "2.50", is returned unchanged.
        mLeftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String label = StringUtils.keep2No(value + "");
                if (label.contains(".00")) {
                    return ((int) Double.parseDouble(label)) + "";
                } else {
                    return label + "";
                }
            }
        });

        YAxis mRightYAxis = mLineChart.getAxisRight();
        // Only the left axis draws labels and grid lines, because the right axis is switched off.
        mRightYAxis.setEnabled(false);
    }

    /*
     * 显示提示的方块(点击图表的某个点)
     * text 是点击的点的值
     * */
    private synchronized void showTextPop(LineChart lineChart, String text) {
        // A new popup is created on every call. The method is synchronized on the fragment, so two
        // calls never build and position popups at the same time.
        LineChartTextPopWindow mPopupWindow = new LineChartTextPopWindow(getContext());
        mPopupWindow.setContent(text);
        // Centres the popup over the chart by treating it as 182 dp wide. For a 1080 px chart on a
        // 3x screen, x = 540 - 546 / 2 = 267 px. The y offset of minus the chart's height moves
        // the popup from below the chart up to its top edge.
        mPopupWindow.showAsDropDown(lineChart, lineChart.getWidth() / 2 - DensityUtils.dpToPx(getContext(), 91 * 2) / 2, -lineChart.getHeight());
    }

    /*
     * 填充图表数据
     * */
    private void fillLineChartData(LineChart mLineChartRecentTrend) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
