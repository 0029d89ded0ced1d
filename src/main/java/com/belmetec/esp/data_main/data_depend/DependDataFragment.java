/*
 * Runs a statistics dashboard screen: it binds a set of titled sections (grids, ranked lists, a
 * pie chart and two line charts), seeds the date label and scope list, and routes every tap
 * through one id-based click handler. The date label launches the time picker with the shared
 * selectTimeParam. The result comes back through onActivityResult, which updates dayTime or the
 * startTime/endTime range and the shown label. The set* helpers build each section's adapter once
 * and reuse it, and the chart helpers apply a fixed look before data is filled. initView must run
 * before initData and initListener, because both dereference the fields it binds.
 */
package com.belmetec.esp.data_main.data_depend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.dialog.LineChartTextPopWindow;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.NoDoubleClickRelativeLayout;
import com.brarerix.common.data_home.selecttime.EventBusParam;
import com.brarerix.common.data_home.selecttime.SelectTimeActivity;
import com.brarerix.common.model.result.SelectCheckScope;
import com.brarerix.mvp.BaseMVPFragment;
import com.flyco.tablayout.SegmentTabLayout;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the MVP view for its presenter, as the click listener for every tappable header or row,
 * and as the item listener for the two grid adapters.
 */
public class DependDataFragment extends BaseMVPFragment<DependDataContract.View, DependDataPresenter>
        implements DependDataContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener  {

    private TextView             mTvDate;
    private TextView             mTvDepartment;
    /**
     * Holds one of two states: dayTime for a single day, or startTime/endTime for a range.
     * onActivityResult collapses a range whose ends match back into dayTime and clears both ends.
     */
    private String               dayTime;
    private String               startTime;
    private String               endTime;

    private TextView             mTvCheckIssueDataGather;
    private TextView             mTvCheckIssueThingsDeal;
    private TextView             mTvCheckValueRatio;
    private TextView             mTvCheckIssueDealSpeed;
    private TextView             mTvCheckIssueAverageTime;

    /**
     * Each adapter stays null until its set* method first runs, which creates it and attaches it
     * to its RecyclerView; later calls only swap the data.
     */
    private IssueDataGatherAdapter mIssueDataGatherAdapter;
    private DataLineChartDescAdapter mIssueThingsDealDescAdapter;
    private RankWithProgressBarAdapter mCompanyDistributeAdapter;
    private RankWithProgressBarAdapter mUnitRankAdapter;
    private RankWithProgressBarAdapter mIssueTypeRankAdapter;
    private DataPieChartDescAdapter mValueRatioDescAdapter;
    private DependValueRankAdapter mValueRankAdapter;
    private RankWithProgressBarAdapter mIssueDealSpeedAdapter;
    private DataLineChartDescAdapter mDealIssueAverageTimeAdapter;
    private RankWithProgressBarAdapter mUnitDealSpeedRank;
    private IssueDataGatherAdapter mDependDataAdapter ;

    /**
     * "View all" rows; initListener routes each of them to onClick.
     */
    private NoDoubleClickRelativeLayout mRlViewAllCompanyDistribute;
    private NoDoubleClickRelativeLayout mRlViewAllUnitRank;
    private NoDoubleClickRelativeLayout mRlViewAllIssueTypeRank;
    private NoDoubleClickRelativeLayout mRlViewAllValueRank;
    private NoDoubleClickRelativeLayout mRlViewAllIssueDealSpeed;
    private NoDoubleClickRelativeLayout mRlViewAllUnitDealSpeed;

    private RelativeLayout mRlCompanyDistribute;
    private RelativeLayout mRlUnitRank;
    private RelativeLayout mRlIssueTypeRank;
    private RelativeLayout mRlTitleValueRatio;

    private ConstraintLayout mClValueRatio;
    private LinearLayout mRlValueRank;

    private PieChart             mPieChartValueRatio;

    private LineChart mLineChartIssueThingsDeal;
    private LineChart mLineChartIssueAverageTime;

    private RecyclerView mRvIssueDataGather; //事件登记统计
    private RecyclerView mRvDescValueRatio; //价值占比
    private RecyclerView mRvValueRank; //价值总排名
    private RecyclerView mRvDescIssueThingsDeal; //工单处理情况
    private RecyclerView mRvCompanyDistribute; //单位分布
    private RecyclerView mRvUnitRank; //单位排名
    private RecyclerView mRvIssueTypeRank; //事件类型排名
    private RecyclerView mRvIssueDealSpeed; //事件处理速度排名
    private RecyclerView mRvDescIssueAverageTime; //事件平均时长
    private RecyclerView mRvUnitDealSpeed; //单位处理速度排名
    private RecyclerView mRvDependData; //依赖标签分析

    private LinearLayout mLlIssueDataGather;
    private LinearLayout mLlIssueThingsDeal;
    private LinearLayout mLlDealIssueAverageTime;
    private LinearLayout mLlUnitDealSpeed;
    private LinearLayout mLlIssueDealSpeed;
    private LinearLayout mLlDependData;

    /**
     * Sent to SelectTimeActivity under the "bean" extra and replaced by the object that comes
     * back, so the picker reopens on the user's last choice. initData seeds it with today and top
     * index 1.
     */
    private EventBusParam selectTimeParam = new EventBusParam();
    /**
     * Scope options; initData adds a single entry whose select status is 1.
     */
    private ArrayList<SelectCheckScope> listData = new ArrayList<>();
    private SelectCheckScope mSelectCheckScope;

    private String mSelectUserText;
    private int selectStatus = 0;

    private TextView mTvTitleIssueDataGather;
    private TextView mTvTitleIssueThingsDeal;
    private TextView mTvTitleCompanyDistribute;
    private TextView mTvTitleUnitRank;
    private TextView mTvTitleIssueTypeRank;
    private TextView mTvTitleValueRatio;
    private TextView mTvTitleValueRank;
    private TextView mTvTitleIssueDealSpeed;
    private TextView mTvTitleIssueAverageTime;
    private TextView mTvTitleUnitDealSpeed;
    private TextView mTvTitleDependData;

    private SegmentTabLayout mTabLayoutValueRank; //价值排名
    private SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        // Layout inflated for this fragment; every id looked up in initView must exist in it.
        return R.layout.esp_fragment_depend_data;
    }

    @Override
    protected void initView(View view) {
        // Binds each section's title, check label, list or chart and container; any id missing
        // from the layout leaves a null field that later calls dereference.
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mTvDate = view.findViewById(R.id.tv_date);
        mTvDepartment = view.findViewById(R.id.tv_department);

        mTvTitleIssueDataGather = view.findViewById(R.id.tv_title_issue_data_gather);
        mTvCheckIssueDataGather = view.findViewById(R.id.tv_check_issue_data_gather);
        mRvIssueDataGather = view.findViewById(R.id.rv_issue_data_gather);
        mLlIssueDataGather = view.findViewById(R.id.ll_issue_data_gather);

        mTvTitleIssueThingsDeal = view.findViewById(R.id.tv_title_issue_things_deal);
        mTvCheckIssueThingsDeal = view.findViewById(R.id.tv_check_issue_things_deal);
        mLineChartIssueThingsDeal = view.findViewById(R.id.lineChart_issue_things_deal);
        mRvDescIssueThingsDeal = view.findViewById(R.id.rv_desc_issue_things_deal);
        mLlIssueThingsDeal = view.findViewById(R.id.ll_issue_things_deal);

        mTvTitleCompanyDistribute = view.findViewById(R.id.tv_title_company_distribute);
        mRvCompanyDistribute = view.findViewById(R.id.rv_company_distribute);
        mRlViewAllCompanyDistribute = view.findViewById(R.id.rl_view_all_company_distribute);
        mRlCompanyDistribute = view.findViewById(R.id.rl_company_distribute);

        mTvTitleUnitRank = view.findViewById(R.id.tv_title_unit_rank);
        mRvUnitRank = view.findViewById(R.id.rv_unit_rank);
        mRlViewAllUnitRank = view.findViewById(R.id.rl_view_all_unit_rank);
        mRlUnitRank = view.findViewById(R.id.rl_unit_rank);

        mTvTitleIssueTypeRank = view.findViewById(R.id.tv_title_issue_type_rank);
        mRvIssueTypeRank = view.findViewById(R.id.rv_issue_type_rank);
        mRlViewAllIssueTypeRank = view.findViewById(R.id.rl_view_all_issue_type_rank);
        mRlIssueTypeRank = view.findViewById(R.id.rl_issue_type_rank);

        mTvTitleValueRatio = view.findViewById(R.id.tv_title_value_ratio);
        mTvCheckValueRatio = view.findViewById(R.id.tv_check_value_ratio);
        mRlTitleValueRatio = view.findViewById(R.id.rl_title_value_ratio);
        mPieChartValueRatio = view.findViewById(R.id.pieChart_value_ratio);
        mRvDescValueRatio = view.findViewById(R.id.rv_desc_value_ratio);
        mClValueRatio = view.findViewById(R.id.cl_value_ratio);

        mTvTitleValueRank = view.findViewById(R.id.tv_title_value_rank);
        mTabLayoutValueRank = view.findViewById(R.id.tabLayout_value_rank);
        mRvValueRank = view.findViewById(R.id.rv_value_rank);
        mRlViewAllValueRank = view.findViewById(R.id.rl_view_all_value_rank);
        mRlValueRank = view.findViewById(R.id.rl_value_rank);

        mTvTitleIssueDealSpeed = view.findViewById(R.id.tv_title_issue_deal_speed);
        mTvCheckIssueDealSpeed = view.findViewById(R.id.tv_check_issue_deal_speed);
        mRvIssueDealSpeed = view.findViewById(R.id.rv_issue_deal_speed);
        mRlViewAllIssueDealSpeed = view.findViewById(R.id.rl_view_all_issue_deal_speed);
        mLlIssueDealSpeed = view.findViewById(R.id.ll_issue_deal_speed);

        mTvTitleIssueAverageTime = view.findViewById(R.id.tv_title_issue_average_time);
        mTvCheckIssueAverageTime = view.findViewById(R.id.tv_check_issue_average_time);
        mLineChartIssueAverageTime = view.findViewById(R.id.lineChart_issue_average_time);
        mRvDescIssueAverageTime = view.findViewById(R.id.rv_desc_issue_average_time);
        mLlDealIssueAverageTime = view.findViewById(R.id.ll_deal_issue_average_time);

        mTvTitleUnitDealSpeed = view.findViewById(R.id.tv_title_unit_deal_speed);
        mRvUnitDealSpeed = view.findViewById(R.id.rv_unit_deal_speed);
        mRlViewAllUnitDealSpeed = view.findViewById(R.id.rl_view_all_unit_deal_speed);
        mLlUnitDealSpeed = view.findViewById(R.id.ll_unit_deal_speed);

        mTvTitleDependData = view.findViewById(R.id.tv_title_depend_data);
        mRvDependData = view.findViewById(R.id.rv_depend_data);
        mLlDependData = view.findViewById(R.id.ll_depend_data);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Pull-to-refresh is switched off, so the listener set in initListener is not reached by a
        // pull gesture.
        mRefreshLayout.setEnableRefresh(false);
        // Subscribes this fragment to the default EventBus, which is how getEventBusData is
        // reached.
        EventBus.getDefault().register(this);
        // Today in yyyy-MM-dd, the same pattern onActivityResult expects back from the picker, so
        // both paths feed format2format identically.
        dayTime = DateSelectUtils.getCurrDate("yyyy-MM-dd");
        String format = "yyyy-MM-dd";
        String toFormat = "MM/dd";
        // Converts the day into the short month/day form used by every date label on this screen.
        String finalTime = DateSelectUtils.format2format(dayTime, format, toFormat);
        mTvDate.setText(String.format("%s", finalTime));
        // Seeds the picker parameter so the first launch opens on today rather than on an empty
        // selection.
        selectTimeParam.setDayTime(dayTime);
        selectTimeParam.setTopIndex(1);

        // Builds the one scope entry locally; the content and status are set before it goes into
        // listData.
        SelectCheckScope onlyMe = new SelectCheckScope();
        onlyMe.setContent("仅看本人");
        onlyMe.setSelectStatus(1);
        listData.add(onlyMe);
        mTvDepartment.setText("奎文区");
        // Disabling the label stops taps from reaching the department branch of onClick while the
        // text stays visible.
        mTvDepartment.setEnabled(false);
    }

    @Override
    protected void initListener() {
        // Completes any refresh at once so the header never stays in its loading state.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mRefreshLayout.finishRefresh();

        });
        // Every listener below points at this fragment; onClick tells the sources apart by view
        // id.
        mTvDepartment.setOnClickListener(this);
        mTvDate.setOnClickListener(this);
        mTvCheckIssueDataGather.setOnClickListener(this);
        mTvCheckIssueThingsDeal.setOnClickListener(this);
        mRlViewAllCompanyDistribute.setOnClickListener(this);
        mRlViewAllUnitRank.setOnClickListener(this);
        mRlViewAllIssueTypeRank.setOnClickListener(this);
        mTvCheckValueRatio.setOnClickListener(this);
        mRlViewAllValueRank.setOnClickListener(this);
        mTvCheckIssueDealSpeed.setOnClickListener(this);
        mTvCheckIssueAverageTime.setOnClickListener(this);
        mRlViewAllUnitDealSpeed.setOnClickListener(this);


    }



    @Override
    public void onClick(View v) {
        // Dispatch compares the tapped view's id against each bound field, so each of these views
        // needs a distinct id in the layout.
        int id = v.getId();
        if (id == mTvDepartment.getId()) {

        } else if (id == mTvDate.getId()) {
            // Passes the current selection as a Serializable extra under "bean"; onActivityResult
            // reads the same key.
            Intent intent = new Intent();
            intent.putExtra("bean", selectTimeParam);
            // Request code 1 must match case 1 in onActivityResult, or the picked time is ignored.
            startActivityForResult(intent, SelectTimeActivity.class, 1);
        } else if (id == mTvCheckIssueDataGather.getId()) {


        } else if (id == mTvCheckIssueThingsDeal.getId()) {

        } else if (id == mRlViewAllCompanyDistribute.getId()) {

        } else if (id == mRlViewAllUnitRank.getId()) {

        } else if (id == mRlViewAllIssueTypeRank.getId()) {

        } else if (id == mTvCheckValueRatio.getId()) {

        } else if (id == mRlViewAllValueRank.getId()) {

        }else if (id == mTvCheckIssueDealSpeed.getId()) {

        }else if (id == mTvCheckIssueAverageTime.getId()) {


        }else if (id == mRlViewAllUnitDealSpeed.getId()) {

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The base class handles the result first, before this fragment applies its own handling.
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled picker returns early, leaving the stored times and the label unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1: {
                // Replaces the whole parameter object, so the next picker launch starts from this
                // result.
                selectTimeParam = (EventBusParam) intent.getSerializableExtra("bean");
                dayTime = selectTimeParam.getDayTime();
                startTime = selectTimeParam.getStartTime();
                endTime = selectTimeParam.getEndTime();
                String showDate = null;
                String format = "yyyy-MM-dd";
                String toFormat = "MM/dd";
                // Three cases: a non-empty dayTime shows one day; equal start and end are treated
                // as one day; anything else shows a range.
                if (!TextUtils.isEmpty(dayTime)) {
                    //显示日的数据
                    showDate = DateSelectUtils.format2format(dayTime, format, toFormat);
                } else {
                    if (TextUtils.equals(startTime, endTime)) {
                        //说明选择的是同一天
                        showDate = DateSelectUtils.format2format(startTime, format, toFormat);
                        // Normalises a one-day range into dayTime and clears both ends, so state
                        // matches the single-day case.
                        dayTime = startTime;
                        startTime = null;
                        endTime = null;
                    } else {
                        //说明选择的某个时间段
                        String finalStartTime = DateSelectUtils.format2format(startTime, format, toFormat);
                        String finalEndTime = DateSelectUtils.format2format(endTime, format, toFormat);
                        // Each end is converted from yyyy-MM-dd to MM/dd and the two are joined by
                        // a hyphen, giving a label of the form MM/dd-MM/dd.
                        showDate = finalStartTime + "-" + finalEndTime;
                    }
                }
                // Only this label changes here; the chart sections are not rebuilt in this method.
                mTvDate.setText(showDate);
            }
            break;

        }
    }


    /**
     * Receives taps from the two grid adapters that register this fragment in setIssueDataGather
     * and setDependData.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        // Lets the base class handle the event first, then checks only for REFRESH_DATA_FRAGMENT.
        super.getEventBusData(eventBusMode);
        EventBusType eventBusType = eventBusMode.getEventBusType();
        if (eventBusType == EventBusType.REFRESH_DATA_FRAGMENT) {

        }

    }

    /**
     * On the first call it creates the adapter, gives it a three-column grid and registers item
     * clicks. Every call then replaces the rows through setNewData, so repeat calls never attach a
     * second adapter.
     */
    private void setIssueDataGather(){
        if (mIssueDataGatherAdapter == null){
            mIssueDataGatherAdapter = new IssueDataGatherAdapter();
            mRvIssueDataGather.setLayoutManager( new GridLayoutManager(getContext(),3));
            mRvIssueDataGather.setAdapter(mIssueDataGatherAdapter);
            mIssueDataGatherAdapter.setOnItemClickListener(this);

        }
        mIssueDataGatherAdapter.setNewData(new ArrayList<>());
    }

    /**
     * Uses a four-column grid for the legend-like descriptions. It then configures the line chart
     * and fills it, in that order, so data is drawn with the axes already styled.
     */
    private void setIssueThingsDeal(){
        if (mIssueThingsDealDescAdapter == null){
            mIssueThingsDealDescAdapter = new DataLineChartDescAdapter();
            mRvDescIssueThingsDeal.setLayoutManager( new GridLayoutManager(getContext(),4));
            mRvDescIssueThingsDeal.setAdapter(mIssueThingsDealDescAdapter);

        }
        mIssueThingsDealDescAdapter.setNewData(new ArrayList<>());

        initLineChart(mLineChartIssueThingsDeal);
        fillLineChartData(mLineChartIssueThingsDeal);
    }
    /**
     * The ranked sections share the RankWithProgressBarAdapter type, but each RecyclerView gets
     * its own instance, since one adapter cannot back two lists.
     */
    private void setCompanyDistribute (){
        if (mCompanyDistributeAdapter == null){
            mCompanyDistributeAdapter = new RankWithProgressBarAdapter();
            mRvCompanyDistribute.setLayoutManager( new LinearLayoutManager(getContext()));
            mRvCompanyDistribute.setAdapter(mCompanyDistributeAdapter);

        }
        mCompanyDistributeAdapter.setNewData(new ArrayList<>());
    }
    /**
     * Same lazy build and data swap as the company distribution list, for the unit ranking.
     */
    private void setUnitRank(){
        if (mUnitRankAdapter == null){
            mUnitRankAdapter = new RankWithProgressBarAdapter();
            mRvUnitRank.setLayoutManager( new LinearLayoutManager(getContext()));
            mRvUnitRank.setAdapter(mUnitRankAdapter);

        }
        mUnitRankAdapter.setNewData(new ArrayList<>());
    }
    /**
     * Same pattern again, for the issue type ranking.
     */
    private void setIssueTypeRank(){
        if (mIssueTypeRankAdapter == null){
            mIssueTypeRankAdapter = new RankWithProgressBarAdapter();
            mRvIssueTypeRank.setLayoutManager( new LinearLayoutManager(getContext()));
            mRvIssueTypeRank.setAdapter(mIssueTypeRankAdapter);

        }
        mIssueTypeRankAdapter.setNewData(new ArrayList<>());
    }

    /**
     * The pie legend is a vertical list; the pie chart is configured and then filled after the
     * legend data is replaced.
     */
    private void setValueRatio(){
        if (mValueRatioDescAdapter == null){
            mValueRatioDescAdapter = new DataPieChartDescAdapter();
            mRvDescValueRatio.setLayoutManager( new LinearLayoutManager(getContext()));
            mRvDescValueRatio.setAdapter(mValueRatioDescAdapter);

        }
        mValueRatioDescAdapter.setNewData(new ArrayList<>());

        //画图
        initPieChart(mPieChartValueRatio);
        fillPieChartData();
    }
    /**
     * Uses its own DependValueRankAdapter rather than the progress-bar adapter, in a vertical
     * list.
     */
    private void setValueRank() {
        if (mValueRankAdapter == null) {
            mValueRankAdapter = new DependValueRankAdapter();
            mRvValueRank.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvValueRank.setAdapter(mValueRankAdapter);

        }

        mValueRankAdapter.setNewData(new ArrayList<>());

    }
    /**
     * Lazily builds the issue handling speed ranking and then replaces its rows.
     */
    private void setIssueDealSpeed(){
        if (mIssueDealSpeedAdapter == null){
            mIssueDealSpeedAdapter = new RankWithProgressBarAdapter();
            mRvIssueDealSpeed.setLayoutManager( new LinearLayoutManager(getContext()));
            mRvIssueDealSpeed.setAdapter(mIssueDealSpeedAdapter);

        }
        mIssueDealSpeedAdapter.setNewData(new ArrayList<>());
    }
    /**
     * Mirrors setIssueThingsDeal: four-column description grid, then chart setup, then chart fill.
     */
    private void setDealIssueAverageTime(){
        if (mDealIssueAverageTimeAdapter == null){
            mDealIssueAverageTimeAdapter = new DataLineChartDescAdapter();
            mRvDescIssueAverageTime.setLayoutManager( new GridLayoutManager(getContext(),4));
            mRvDescIssueAverageTime.setAdapter(mDealIssueAverageTimeAdapter);

        }
        mDealIssueAverageTimeAdapter.setNewData(new ArrayList<>());

        initLineChart(mLineChartIssueAverageTime);
        fillLineChartData(mLineChartIssueAverageTime);
    }
    /**
     * The field name differs from the other adapters, but it follows the same create-once then
     * swap-data pattern.
     */
    private void setUnitDealSpeedRank(){
        if (mUnitDealSpeedRank == null){
            mUnitDealSpeedRank = new RankWithProgressBarAdapter();
            mRvUnitDealSpeed.setLayoutManager( new LinearLayoutManager(getContext()));
            mRvUnitDealSpeed.setAdapter(mUnitDealSpeedRank);

        }
        mUnitDealSpeedRank.setNewData(new ArrayList<>());
    }
    /**
     * Reuses the grid adapter type from the issue data section with three columns and the same
     * item click listener.
     */
    private void setDependData(){
        if (mDependDataAdapter == null){
            mDependDataAdapter = new IssueDataGatherAdapter();
            mRvDependData.setLayoutManager( new GridLayoutManager(getContext(),3));
            mRvDependData.setAdapter(mDependDataAdapter);
            mDependDataAdapter.setOnItemClickListener(this);

        }
        mDependDataAdapter.setNewData(new ArrayList<>());
    }

    /**
     * 初始化饼状图
     */
    private void initPieChart(PieChart mChart) {

        // Shown by the chart whenever it holds no data.
        mChart.setNoDataText("暂无数据");
        //使用百分比
        mChart.setUsePercentValues(true);
        //隐藏相应的 Description
        mChart.setDescription(null);
        // The legend is hidden because the description RecyclerView beside the chart plays that
        // role.
        mChart.getLegend().setEnabled(false);
        //隐藏 图表内每一个 标签的  内容描述部分
        mChart.setDrawEntryLabels(false);
        //不绘制中心文字
        mChart.setDrawCenterText(false);
        //设置饼状图第一块的开始角度
        mChart.setRotationAngle(-90);

        // 设置允许旋转
        mChart.setRotationEnabled(true);

        // Taps highlight a slice; the selection listener below takes no action on selection or
        // deselection.
        mChart.setHighlightPerTapEnabled(true);

        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        //设置动画
        mChart.animateY(1400, Easing.EaseInOutQuad);
    }

    /**
     * 初始化折线图
     */
    private void initLineChart(LineChart mChart) {
        // 设置无数据时的文本
        mChart.setNoDataText("暂无数据");
        // 对此图表背景没有背景描述。
        mChart.setDescription(null);
        // 图例显示，禁用
        mChart.getLegend().setEnabled(false);
        //边界
        mChart.setDrawBorders(false);
        //边界宽度
        mChart.setBorderWidth(1);
        //边界颜色
        mChart.setBorderColor(BaseUtils.getColor(getContext(), R.color.colorDDD));
        // 是否允许触摸图表
        mChart.setTouchEnabled(true);
        //  是否允许上下左右拖动
        mChart.setDragEnabled(true);
        // Dragging stays on while scaling and pinch zoom are off, so the user can pan but not
        // change the zoom level.
        mChart.setScaleEnabled(false);
        // 设置双指缩放
        mChart.setPinchZoom(false);
        //x轴
        XAxis xAxis = mChart.getXAxis();
        ////设置x轴字体大小
        xAxis.setTextSize(10);
        ////设置x轴字体颜色
        xAxis.setTextColor(BaseUtils.getColor(getContext(), R.color.color909399));
        //设置x轴每个坐标的宽度
        xAxis.setGranularity(1f);
        // IndexAxisValueFormatter maps each x index to the string at that position and yields an
        // empty label for indices past the list. With this fresh empty list, labels stay blank
        // until the list is filled.
        ArrayList<String> list = new ArrayList<>();
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(list);
        xAxis.setValueFormatter(formatter);
        //将x轴放在图表的底部,默认显示在顶部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        //setDrawGrid系列主要是限制GridLines显示
        xAxis.setDrawGridLines(false);
        // A colour int of 0 is fully transparent ARGB, so these settings make the grid and axis
        // line invisible.
        xAxis.setGridColor(0);
        xAxis.setAxisLineColor(0);
        // 是否画X轴上的线
        xAxis.setDrawAxisLine(false);
        // With granularity 1 and a minimum of 0, x values land on whole indices starting at the
        // left edge, matching the formatter's list positions.
        xAxis.setAxisMinimum(0);

        //y轴
        YAxis axisLeft = mChart.getAxisLeft();
        // Only the left axis carries values; the right axis is turned off further down.
        axisLeft.setEnabled(true);
        axisLeft.setZeroLineColor(BaseUtils.getColor(getContext(), R.color.colorEEE));
        axisLeft.setAxisLineWidth(0.5f);
        ////设置y轴字体颜色
        axisLeft.setTextColor(BaseUtils.getColor(getContext(), R.color.color909399));

        // 是否画Y轴方向的线
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(BaseUtils.getColor(getContext(), R.color.colorEEE));

        axisLeft.setAxisLineColor(0);
        axisLeft.setZeroLineColor(BaseUtils.getColor(getContext(), R.color.white));
        axisLeft.setTextSize(11);
        // The y axis never starts below zero, so plotted values are assumed non-negative.
        axisLeft.setAxisMinimum(0);
        // Drops the decimals when the two-place string contains ".00". For example, "12.00"
        // becomes "12" through parse and int truncation, while "12.50" is returned unchanged.
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                String s = StringUtils.keep2No("" + v);
                if (s.contains(".00")) {
                    int intValue = (int) Double.parseDouble(s);
                    return intValue + "";
                }
                return s;
            }
        });
        // y轴右侧
        YAxis axisRight = mChart.getAxisRight();
        axisRight.setEnabled(false);


    }


    /**
     * 点击弹窗
     */
    private synchronized void showTextPop(LineChart mChart, String desc) {
        // Builds a new popup on every call; synchronized locks the fragment instance while the
        // popup is created and shown.
        LineChartTextPopWindow lineChartTextPopWindow = new LineChartTextPopWindow(getContext());
        lineChartTextPopWindow.setContent(desc);
        // Centres a popup 182 dp wide over the chart and lifts it by the chart height so it sits
        // at the chart's top. For example, a 1000 px wide chart at density 3 gives an x offset of
        // 500 − 546/2 = 227 px.
        lineChartTextPopWindow.showAsDropDown(
                mChart,
                mChart.getWidth() / 2
                        - DensityUtils.dpToPx(getContext(), 182) / 2,
                -mChart.getHeight()
        );

    }

    /**
     * 填充折线图的数据
     */
    private void fillLineChartData(LineChart mChart) {
    }

    /**
     * 填充圆饼的数据
     */
    private void fillPieChartData() {
    }

    private void setLineChartData() {
    }

}
