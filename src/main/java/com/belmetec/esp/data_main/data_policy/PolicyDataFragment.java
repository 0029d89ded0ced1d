/*
 * Shows one of three data tabs, chosen by an integer type argument that picks the header image.
 * Setup runs through the base fragment's hooks. initView looks up the header, the date and
 * department bar, a today-data list, a pie chart area and two ranking sections. initData reads the
 * type, registers with the event bus, sets the date to today and locks the department label.
 * initListener wires the clicks. Tapping the date opens a time picker seeded with the current
 * selection. onActivityResult then writes the returned single day or range back into dayTime,
 * startTime and endTime and updates the date label.
 */
package com.belmetec.esp.data_main.data_policy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.widget.NoDoubleClickRelativeLayout;
import com.brarerix.common.data_home.selecttime.EventBusParam;
import com.brarerix.common.data_home.selecttime.SelectTimeActivity;
import com.brarerix.common.model.result.SelectCheckScope;
import com.brarerix.mvp.BaseMVPFragment;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 *  @description： 政策、知识库、专家库数据
 */
public class PolicyDataFragment extends BaseMVPFragment<PolicyDataContract.View, PolicyDataPresenter> implements PolicyDataContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private ImageView imgPlace;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTvDate;
    private TextView mTvDepartment;
    private TextView mTvTitleTodayData;
    private TextView mTvCheckTodayData;
    private RecyclerView mRvTodayData;
    private LinearLayout mLlTodayData;
    private TextView mTvTitlePieChart;
    private TextView mTvCheckPieChart;
    private RelativeLayout mRlTitlePieChart;
    private PieChart mPieChart;
    private RecyclerView mRvDescPieChart;
    private CheckBox mCheckBoxValueRatio;
    private ConstraintLayout mClPieChart;
    private TextView mTvTitleRank1;
    private TextView mTvCheckRank1;
    private RecyclerView mRvRank1;
    private NoDoubleClickRelativeLayout mRlViewAllRank1;
    private LinearLayout mLlRank1;
    private TextView mTvTitleRank2;
    private TextView mTvCheckRank2;
    private RecyclerView mRvRank2;
    private NoDoubleClickRelativeLayout mRlViewAllRank2;
    private LinearLayout mLlRank2;

    /**
     * Page type from the arguments. Values 1 and 2 pick their own header image, and any other
     * value takes the third image.
     */
    private int type;
    /**
     * Selected period as yyyy-MM-dd text. A single day is held in dayTime, while a range uses
     * startTime and endTime.
     */
    private String dayTime;
    private String startTime;
    private String endTime;
    /**
     * Sent to the time picker and replaced by its result, so the next launch of the picker starts
     * from the last choice.
     */
    private EventBusParam selectTimeParam = new EventBusParam();
    private String mSelectUserText;//已选择人员
    private SelectCheckScope mSelectCheckScope;
    /**
     * Scope options; initData adds one default entry with select status 1.
     */
    private ArrayList<SelectCheckScope> listData = new ArrayList<>();
    private int selectStatus = 0;


    /**
     * Stores the type in the arguments bundle so it survives fragment recreation, and initData
     * reads it back under the same key.
     */
    public static PolicyDataFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        PolicyDataFragment fragment = new PolicyDataFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_depend_data_policy_data;
    }

    @Override
    protected void initView(View view) {
        //HeaderView
        imgPlace = view.findViewById(R.id.img_place);
        //刷新控件
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        //TopView
        mTvDate = view.findViewById(R.id.tv_date);
        mTvDepartment = view.findViewById(R.id.tv_department);
        //TodayDataView
        mTvTitleTodayData = view.findViewById(R.id.tv_title_today_data);
        mTvCheckTodayData = view.findViewById(R.id.tv_check_today_data);
        mRvTodayData = view.findViewById(R.id.rv_today_data);
        mLlTodayData = view.findViewById(R.id.ll_today_data);
        //PieChartView
        mTvTitlePieChart = view.findViewById(R.id.tv_title_pie_chart);
        mTvCheckPieChart = view.findViewById(R.id.tv_check_pie_chart);
        mRlTitlePieChart = view.findViewById(R.id.rl_title_pie_chart);
        mPieChart = view.findViewById(R.id.pieChart);
        mRvDescPieChart = view.findViewById(R.id.rv_desc_pie_chart);
        mCheckBoxValueRatio = view.findViewById(R.id.check_box_value_ratio);
        mClPieChart = view.findViewById(R.id.cl_pie_chart);
        //Rank1
        mTvTitleRank1 = view.findViewById(R.id.tv_title_rank1);
        mTvCheckRank1 = view.findViewById(R.id.tv_check_rank1);
        mRvRank1 = view.findViewById(R.id.rv_rank1);
        mRlViewAllRank1 = view.findViewById(R.id.rl_view_all_rank1);
        mLlRank1 = view.findViewById(R.id.ll_rank1);
        //Rank2
        mTvTitleRank2 = view.findViewById(R.id.tv_title_rank2);
        mTvCheckRank2 = view.findViewById(R.id.tv_check_rank2);
        mRvRank2 = view.findViewById(R.id.rv_rank2);
        mRlViewAllRank2 = view.findViewById(R.id.rl_view_all_rank2);
        mLlRank2 = view.findViewById(R.id.ll_rank2);

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle bundle) {
        //屏蔽上拉下拉刷新功能
        mRefreshLayout.setEnableRefresh(false);
        //取页面类型值
        type = getArguments().getInt("type");

        if (type == 1) {
            imgPlace.setImageResource(R.drawable.esp_ic_data_policy_place);
        } else if (type == 2) {
            imgPlace.setImageResource(R.drawable.esp_ic_data_repository_place);
        } else {
            imgPlace.setImageResource(R.drawable.esp_ic_data_expert_lib_place);
        }
        //注册总线
        EventBus.getDefault().register(this);
        //日期初始化
        dayTime = DateSelectUtils.getCurrDate("yyyy-MM-dd");
        String curDate = DateSelectUtils.format2format(dayTime, "yyyy-MM-dd", "MM/dd");
        mTvDate.setText(String.format("%s", curDate));

        // Seeds the picker parameters with today as a single day. The top index value is handed to
        // the picker unchanged.
        selectTimeParam.setDayTime(dayTime);
        selectTimeParam.setTopIndex(1);

        // Adds the default scope option, already marked selected.
        SelectCheckScope selectCheckScope = new SelectCheckScope();
        selectCheckScope.setContent("仅看本人");
        selectCheckScope.setSelectStatus(1);
        listData.add(selectCheckScope);
        //部门默认设置不可点击
        mTvDepartment.setText("奎文区");
        // The department label is disabled, so its click branch in onClick is not reached while it
        // stays disabled.
        mTvDepartment.setEnabled(false);
    }

    @Override
    protected void initListener() {
        //刷新事件
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Ends the refresh at once, so the indicator closes as soon as a refresh starts.
            mRefreshLayout.finishRefresh();
        });
        //部门切换
        mTvDepartment.setOnClickListener(this);
        //日期选择
        mTvDate.setOnClickListener(this);
        //饼图注例选择
        mTvCheckPieChart.setOnClickListener(this);
        //排名选择
        mTvCheckRank1.setOnClickListener(this);
        mTvCheckRank2.setOnClickListener(this);
        //查看更多
        mRlViewAllRank1.setOnClickListener(this);
        mRlViewAllRank2.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. The date branch opens the time picker with the current selection
     * under the key bean.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == mTvDepartment.getId()) {

        } else if (v.getId() == mTvDate.getId()) {
            Intent intent = new Intent();
            intent.putExtra("bean", selectTimeParam);
            // Uses an inherited overload that takes the target class. Request code 1 must match
            // the check in onActivityResult.
            startActivityForResult(intent, SelectTimeActivity.class, 1);
        } else if (v.getId() == mTvCheckPieChart.getId()) {

        } else if (v.getId() == mTvCheckRank1.getId()) {

        } else if (v.getId() == mTvCheckRank2.getId()) {

        } else if (v.getId() == mRlViewAllRank1.getId()) {

        } else if (v.getId() == mRlViewAllRank2.getId()) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns early, keeping the previous selection and label.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 1) {
            //时间选择回调
            selectTimeParam = (EventBusParam) data.getSerializableExtra("bean");
            dayTime = selectTimeParam.getDayTime();
            startTime = selectTimeParam.getStartTime();
            endTime = selectTimeParam.getEndTime();

            String selectDay;
            // A non-empty dayTime means the picker returned a single day; otherwise it returned a
            // range.
            if (!TextUtils.isEmpty(dayTime)) {
                //单日
                selectDay = DateSelectUtils.format2format(dayTime, "yyyy-MM-dd", "MM/dd");
            } else {
                //多日
                if (TextUtils.equals(startTime, endTime)) {
                    // A range whose two ends are equal becomes a single day. dayTime takes
                    // startTime and both range fields are cleared, while selectTimeParam itself
                    // still holds the range as returned.
                    selectDay = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd");
                    dayTime = startTime;
                    startTime = null;
                    endTime = null;
                } else {
                    String startMonthDay = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd");
                    String endMonthDay = DateSelectUtils.format2format(endTime, "yyyy-MM-dd", "MM/dd");
                    // Distinct ends are shown as two MM/dd values joined by a hyphen, start first.
                    selectDay = startMonthDay + "-" + endMonthDay;
                }
            }
            //更新UI
            mTvDate.setText(selectDay);
        }
    }

    /**
     * Sets up the pie chart with percentage values and hides its legend, entry labels, description
     * and center text. It also sets the start rotation to -90 degrees, allows touch rotation and
     * highlights a slice when tapped.
     */
    private void initPieChart(PieChart pieChart){
        //设置无数据时显示
        pieChart.setNoDataText("暂无数据");
        //使用百分比显示
        pieChart.setUsePercentValues(true);
        //空白描述
        pieChart.setDescription(null);
        //获取图例
        Legend l = pieChart.getLegend();
        l.setEnabled(false);
        //不显示标签
        pieChart.setDrawEntryLabels(false);
        //中间文字
        pieChart.setDrawCenterText(false);
        //默认旋转角度
        pieChart.setRotationAngle(-90);
        //允许手势旋转
        pieChart.setRotationEnabled(true);
        //设置点击高亮
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        //设置动画效果
        pieChart.animateY(1400, Easing.EaseInOutQuad);
    }

    private void fillPieChartData(){

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void getEventBusData(EventBusMode event) {
        // The base handler runs first, and then the event type is checked against the refresh
        // type.
        super.getEventBusData(event);
        EventBusType eventBusType = event.getEventBusType();
        if (eventBusType == EventBusType.REFRESH_DATA_FRAGMENT) {

        }
    }
}
