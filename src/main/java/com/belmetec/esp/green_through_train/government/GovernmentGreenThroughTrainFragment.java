/*
 * Drives a dashboard screen of feedback statistics: a grid of summary tiles, two daily totals, a
 * three-line recent-trend chart and three ranked lists (key-enterprise feedback, problem
 * categories, problem areas). initData readies the chart and adapters and then calls getData,
 * which fires five presenter queries. Each success callback rebuilds one section:
 * queryDataSuccess, queryRecentTrendSuccess, queryProblemTypeSuccess (which serves two sections)
 * and queryProblemAreaSuccess. The current* string fields hold each section's chosen period and
 * the chosen area. A picker in onClick changes one field and re-queries only its own section,
 * while pull-to-refresh resets every field and calls getData again.
 */
package com.belmetec.esp.green_through_train.government;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.green_through_train.government.matter_list.MatterListActivity;
import com.belmetec.esp.green_through_train.government.statistics_list.StatisticsListActivity;
import com.belmetec.esp.green_through_train.model.result.TrainDataVO;
import com.belmetec.esp.green_through_train.model.result.TrainProblemAreaVO;
import com.belmetec.esp.green_through_train.model.result.TrainProblemTypeVO;
import com.belmetec.esp.green_through_train.model.result.TrainRecentTrendVO;
import com.belmetec.esp.utils.EspDataUtils;
import com.brarerix.base.dialog.LineChartTextPopWindow;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.NoDoubleClickConstraintLayout;
import com.brarerix.base.widget.NoDoubleClickRelativeLayout;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.model.result.data_crm.StatisticsPerformanceDataVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * describe :绿色通道政府端首页
 */
public class GovernmentGreenThroughTrainFragment extends BaseMVPFragment<GovernmentGreenThroughTrainContract.View,
        GovernmentGreenThroughTrainPresenter> implements GovernmentGreenThroughTrainContract.View,
        View.OnClickListener {
    /**
     * Refresh is enabled and load-more disabled in initData. finishRefresh is called only from
     * queryProblemAreaSuccess, so the refresh spinner stops when the area query answers, whatever
     * the other four queries do.
     */
    private SmartRefreshLayout mRefreshLayout;
    //一、 当天数据汇总
    private RecyclerView mRvTodayData;      //数据集合
    /**
     * Three-column grid adapter whose whole data set is swapped by each queryDataSuccess call,
     * which supplies six tiles.
     */
    private TodayDataChildAdapter mTodayDataAdapter;
    private RadioGroup mRgData;
    private TextView mTvTodayDataTitle;     //统计范围描述
    /**
     * Shows the name of the chosen summary period, while its dictionary id is kept in
     * currentDateTime; pull-to-refresh puts it back to the "1" label.
     */
    private NoDoubleClickTextView mTvTime;              //时间
    /**
     * Shows the chosen area's name, kept in step with currentAreaId by the area picker and by
     * refresh; the tile click sends this text as area_name.
     */
    private NoDoubleClickTextView mTvDepartment;        //部门
    //二、 总数据
    private TextView mTvSumDataTitle;
    /**
     * Written only when queryDataSuccess gets period "1" and no area, so this number always
     * reflects today across all areas, even after other filters are picked.
     */
    private TextView mTvSumDataNotFinishNum;            //待回复
    /**
     * A click opens MatterListActivity with today's start and end times and source_code 1.
     */
    private NoDoubleClickRelativeLayout mRlSumDataNotFinish;   //待回复
    private TextView mTvSumDataTodayFinishNum;      //今日完成
    private NoDoubleClickRelativeLayout mRlSumDataTodayFinish; //今日完成
    private TextView mTvHaveReplyNum;           //已有回复
    private RelativeLayout mRlSumDataHaveReply; //已有回复
    private TextView mTvSumDataMyReplyNum;              //我的回复
    private RelativeLayout mRlSumDataMyReply;   //我的回复
    private TextView mTvSumDataHaveValueNum;
    private RelativeLayout mRlSumDataHaveValue;

    //三、回复率
    private LineChart mLineChartReplyRatio;             //回复率变化
    private RecyclerView mRvReplyRatio;               //回复率数据
    /**
     * Set to GONE in initData when the fragment was created with source_code 1.
     */
    private ConstraintLayout mClMessageData;          //用于隐藏和显示 平台消息
    /**
     * Legend grid for the trend chart; fillLineChartData sets its column count to the legend
     * length, capped at four.
     */
    private RecyclerView mRvDescription;              //折线图图例

    //重点企业反馈
    private RelativeLayout mRlKeyEnterprise;
    private NoDoubleClickTextView mTvKeyEnterpriseTime;
    private NoDoubleClickTextView mTvKeyEnterpriseMore;
    private RecyclerView mRvKeyEnterprise;
    private TrainProblemTypeAdapter mKeyEnterpriseAdapter;
    /**
     * Full key-enterprise list from the latest response, replaced by reference in
     * queryProblemTypeSuccess; the "more" link passes this whole list, not the six rows on screen.
     */
    private List<TrainProblemTypeVO> mKeyEnterpriseList = new ArrayList<>();
    //问题类型
    private RelativeLayout mRlQuestionCategory;
    private NoDoubleClickTextView mTvQuestionCategoryTime;
    private NoDoubleClickTextView mTvQuestionCategoryMore;
    private RecyclerView mRvQuestionCategory;
    private TrainProblemTypeAdapter mQuestionCategoryAdapter;
    /**
     * Full problem-category list from the latest response; it has the same replacement and "more"
     * handling as mKeyEnterpriseList.
     */
    private List<TrainProblemTypeVO> mQuestionCategoryList = new ArrayList<>();
    //四、问题区域分布
    private RelativeLayout mRlQuestionArea;
    private NoDoubleClickTextView mTvQuestionAreaTime;
    private NoDoubleClickTextView mTvQuestionAreaMore;
    private RecyclerView mRvQuestionArea;
    private TrainProblemTypeAdapter mQuestionAreaAdapter;
    /**
     * Full problem-area list built in queryProblemAreaSuccess and passed whole by its "more" link.
     */
    private List<TrainProblemTypeVO> mQuestionAreaList = new ArrayList<>();

    //近期趋势
    private NoDoubleClickConstraintLayout mClReplyRatio;
    /**
     * Shows the name of the chosen trend period, whose id is kept in currentTrendTime.
     */
    private NoDoubleClickTextView mTvLinChartTime;

    /**
     * Starts null and becomes "" after a pull-to-refresh. The fragment's own checks use
     * TextUtils.isEmpty, so both mean no area is chosen, but the raw value is passed on to
     * queryData unchanged.
     */
    private String currentAreaId;        //当前filter选中的区域
    //列表和图形数据
    private List<StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean> mTodayDataList = new ArrayList<>();
    /**
     * Holds a dictionary id from EspDataUtils.getSummaryPeriodList. In the tile click, any value
     * other than "1" makes the start time come from getPastThirtyDayTime.
     */
    private String currentDateTime = "1"; //今日1
    /**
     * Replaced by the dictionary id picked from EspDataUtils.getRecentDaysList, and passed only to
     * queryRecentTrend.
     */
    private String currentTrendTime = "7";  //近期趋势   传7 则为近七日  传30 则为近三十日
    /**
     * Each of these three period ids feeds only its own query; the picker and the refresh reset
     * both change it.
     */
    private String currentKeyEnterpriseTime = "7"; //重点企业反馈（默认：近7日）
    private String currentQuestionCategoryTime = "7"; //问题类别（近七日）
    private String currentQuestionAreaTime = "7"; //问题区域（近七日）

    /**
     * @param source_code 为1时隐藏平台消息
     */
    public static GovernmentGreenThroughTrainFragment newInstance(int source_code) {
        // The value is stored in the arguments bundle, which survives fragment recreation.
        // initData reads it back with getInt, so a missing key reads as 0 and the message section
        // stays visible.
        Bundle args = new Bundle();
        args.putInt("source_code", source_code);
        GovernmentGreenThroughTrainFragment fragment = new GovernmentGreenThroughTrainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_government_green_through_train;
    }

    @Override
    protected void initView(View convertView) {
        // Binds every view field by id. initData, initListener and all callbacks dereference these
        // fields, so binding must happen before any of them runs.
        mRefreshLayout = convertView.findViewById(R.id.refreshLayout);
        mTvTodayDataTitle = convertView.findViewById(R.id.tv_today_data_title);
        mRgData = convertView.findViewById(R.id.rg_data);
        mRvTodayData = convertView.findViewById(R.id.rv_today_data);
        mTvTime = convertView.findViewById(R.id.tv_time);
        mTvDepartment = convertView.findViewById(R.id.tv_department);
        mTvSumDataTitle = convertView.findViewById(R.id.tv_sum_data_title);
        mTvSumDataNotFinishNum = convertView.findViewById(R.id.tv_sum_data_not_finish_num);
        mRlSumDataNotFinish = convertView.findViewById(R.id.rl_sum_data_not_finish);
        mTvSumDataTodayFinishNum = convertView.findViewById(R.id.tv_sum_data_today_finish_num);
        mRlSumDataTodayFinish = convertView.findViewById(R.id.rl_sum_data_today_finish);
        mTvHaveReplyNum = convertView.findViewById(R.id.tv_have_reply_num);
        mRlSumDataHaveReply = convertView.findViewById(R.id.rl_sum_data_have_reply);
        mTvSumDataMyReplyNum = convertView.findViewById(R.id.tv_sum_data_my_reply_num);
        mRlSumDataMyReply = convertView.findViewById(R.id.rl_sum_data_my_reply);
        mTvSumDataHaveValueNum = convertView.findViewById(R.id.tv_sum_data_have_value_num);
        mRlSumDataHaveValue = convertView.findViewById(R.id.rl_sum_data_have_value);
        mLineChartReplyRatio = convertView.findViewById(R.id.lineChart_reply_ratio);
        mRvReplyRatio = convertView.findViewById(R.id.rv_reply_ratio);
        mClReplyRatio = convertView.findViewById(R.id.cl_reply_ratio);
        mRvKeyEnterprise = convertView.findViewById(R.id.rv_key_enterprise);
        mRlKeyEnterprise = convertView.findViewById(R.id.rl_key_enterprise);
        mRvQuestionCategory = convertView.findViewById(R.id.rv_question_category);
        mRlQuestionCategory = convertView.findViewById(R.id.rl_question_category);
        mRvQuestionArea = convertView.findViewById(R.id.rv_question_area);
        mRlQuestionArea = convertView.findViewById(R.id.rl_question_area);
        mTvLinChartTime = convertView.findViewById(R.id.tv_lineChart_time);
        mTvKeyEnterpriseTime = convertView.findViewById(R.id.tv_key_enterprise_time);
        mTvQuestionCategoryTime = convertView.findViewById(R.id.tv_question_category_time);
        mTvQuestionAreaTime = convertView.findViewById(R.id.tv_question_area_time);
        mTvKeyEnterpriseMore = convertView.findViewById(R.id.tv_key_enterprise_more);
        mTvQuestionCategoryMore = convertView.findViewById(R.id.tv_question_category_more);
        mTvQuestionAreaMore = convertView.findViewById(R.id.tv_question_area_more);
        mRvDescription = convertView.findViewById(R.id.rv_description);
        mClMessageData = convertView.findViewById(R.id.cl_message_data);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            int source_code = bundle.getInt("source_code");

            if (source_code == 1) {
                //表示从平台消息进入  隐藏平台消息
                mClMessageData.setVisibility(View.GONE);
            }
        }

        // The chart and the adapters are set up before getData so that every success callback
        // finds a styled chart and non-null adapters to fill.
        initLineChart(mLineChartReplyRatio);

        initAdapter();

        //获取页面数据
        getData();
    }

    /**
     * Every query uses today's date as yyyy-MM-dd together with the current filter fields.
     * queryProblemType is sent twice, with "1" for key enterprises and "" for categories, and
     * queryProblemTypeSuccess tells the two results apart only by whether its isKeyEnterprise
     * argument is empty.
     */
    private void getData() {
        //当日汇总数据   时间范围   当前区域ID
        mPresenter.queryData(currentDateTime, DateSelectUtils.getCurrDate("yyyy-MM-dd"), currentAreaId);
        //近期趋势
        mPresenter.queryRecentTrend(currentTrendTime, DateSelectUtils.getCurrDate("yyyy-MM-dd"));
        //重点企业反馈（默认：近7日）
        mPresenter.queryProblemType(currentKeyEnterpriseTime, DateSelectUtils.getCurrDate("yyyy-MM-dd"), "1");
        //问题类别（近七日）
        mPresenter.queryProblemType(currentQuestionCategoryTime, DateSelectUtils.getCurrDate("yyyy-MM-dd"), "");
        //问题区域（近七日）
        mPresenter.queryProblemArea(currentQuestionAreaTime, DateSelectUtils.getCurrDate("yyyy-MM-dd"));
    }


    /**
     * Creates the four adapters and starts each one with an empty list; the presenter callbacks
     * later fill them.
     */
    private void initAdapter() {
        //一、 当天数据汇总
        mTodayDataAdapter = new TodayDataChildAdapter();
        // Three columns, so the six tiles from queryDataSuccess fill two rows.
        mRvTodayData.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvTodayData.setAdapter(mTodayDataAdapter);
        // mTodayDataList is still empty here. queryDataSuccess later hands the adapter its own new
        // list instead of filling this field, so the field stays empty.
        mTodayDataAdapter.setNewData(mTodayDataList);
        mTodayDataAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only a click on a tile's cl_layout child opens the list. The position is not used,
            // so every tile opens the same list filtered by the current period and area.
            if (view.getId() == R.id.cl_layout) {
                //跳转到企业反馈列表
                Intent intent = new Intent();
                // Period "1" gives today from 00:00:00 to 23:59:59. Any other period starts at
                // 00:00:00 on the date from getPastThirtyDayTime and still ends at 23:59:59 today.
                if (TextUtils.equals(currentDateTime, "1")) {
                    intent.putExtra("start_time", DateSelectUtils.getCurrDate("yyyy-MM-dd") + " 00:00:00");
                    intent.putExtra("end_time", DateSelectUtils.getCurrDate("yyyy-MM-dd") + " 23:59:59");
                } else {
                    intent.putExtra("start_time", DateSelectUtils.getPastThirtyDayTime("yyyy-MM-dd") + " 00:00:00");
                    intent.putExtra("end_time", DateSelectUtils.getCurrDate("yyyy-MM-dd") + " 23:59:59");
                }
                // Area extras are added only when an area is chosen. When no area is chosen the
                // target activity gets no area_id key at all.
                if (!TextUtils.isEmpty(currentAreaId)) {
                    intent.putExtra("area_id", currentAreaId);
                    intent.putExtra("area_name", mTvDepartment.getText().toString());
                }
                startActivity(intent, MatterListActivity.class);
            }
        });

        //重点企业反馈（默认：近7日）
        mKeyEnterpriseAdapter = new TrainProblemTypeAdapter();
        mRvKeyEnterprise.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvKeyEnterprise.setAdapter(mKeyEnterpriseAdapter);
        mKeyEnterpriseAdapter.setNewData(new ArrayList<>());

        //问题类别（近七日）
        mQuestionCategoryAdapter = new TrainProblemTypeAdapter();
        mRvQuestionCategory.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvQuestionCategory.setAdapter(mQuestionCategoryAdapter);
        mQuestionCategoryAdapter.setNewData(new ArrayList<>());

        //问题区域（近七日）
        mQuestionAreaAdapter = new TrainProblemTypeAdapter();
        mRvQuestionArea.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvQuestionArea.setAdapter(mQuestionAreaAdapter);
        mQuestionAreaAdapter.setNewData(new ArrayList<>());
    }

    @Override
    protected void initListener() {
        // Every clickable view uses this fragment as its listener, so all routing happens by view
        // id inside onClick.
        mRlSumDataNotFinish.setOnClickListener(this);
        mRlSumDataTodayFinish.setOnClickListener(this);
        mRlSumDataHaveReply.setOnClickListener(this);
        mRlSumDataMyReply.setOnClickListener(this);
        mRlSumDataHaveValue.setOnClickListener(this);
        //数据概览
        mTvTime.setOnClickListener(this);
        mTvDepartment.setOnClickListener(this);
        //近期趋势
        mTvLinChartTime.setOnClickListener(this);

        mTvKeyEnterpriseTime.setOnClickListener(this);
        mTvQuestionCategoryTime.setOnClickListener(this);
        mTvQuestionAreaTime.setOnClickListener(this);

        mTvKeyEnterpriseMore.setOnClickListener(this);
        mTvQuestionCategoryMore.setOnClickListener(this);
        mTvQuestionAreaMore.setOnClickListener(this);

        // Puts every filter back to its default id and sets each label to match, then getData
        // fetches all five sections again. The spinner ends when queryProblemAreaSuccess calls
        // finishRefresh.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //页面刷新   默认搜索重置为初始值
            //areaId
            currentAreaId = "";
            mTvDepartment.setText("潍坊市");
            //current Date
            currentDateTime = "1";
            mTvTime.setText("今日");
            //近期趋势
            currentTrendTime = "7";
            mTvLinChartTime.setText("近七日");
            //重点企业反馈（默认：近7日）
            currentKeyEnterpriseTime = "7";
            mTvKeyEnterpriseTime.setText("近七日");
            //问题类别（近七日）
            currentQuestionCategoryTime = "7";
            mTvQuestionCategoryTime.setText("近七日");
            //问题区域（近七日）
            currentQuestionAreaTime = "7";
            mTvQuestionAreaTime.setText("近七日");

            getData();
        });
    }

    @Override
    public void onClick(View v) {
        // One Intent is created per click; only the branches that start an activity fill and use
        // it.
        Intent intent = new Intent();
        int id = v.getId();
        // Routing compares the clicked view's id against each bound view's id, so the branch taken
        // depends on the layout ids.
        if (id == mTvTime.getId()) {
            //选择时间节点
            BaseUtils.showTypeDialog(getActivity(), EspDataUtils.getSummaryPeriodList(), (position, options2, options3, dialogView) -> {
                TypeModel typeModel = EspDataUtils.getSummaryPeriodList().get(position);
                // The dictionary id becomes the query parameter and the dictionary name becomes
                // the label. Only the summary tiles are re-queried, not the other sections.
                currentDateTime = typeModel.getDictionaryId();
                mTvTime.setText(typeModel.getDictionaryName());

                //展示 刷新页面
                mPresenter.queryData(currentDateTime, DateSelectUtils.getCurrDate("yyyy-MM-dd"), currentAreaId);
            });
        } else if (id == mTvDepartment.getId()) {
            //选择网格区域
            BaseUtils.showTypeDialog(getActivity(), EspDataUtils.getAreaTypeList(), (position, options2, options3, dialogView) -> {
                TypeModel typeModel = EspDataUtils.getAreaTypeList().get(position);
                // The area is changed the same way as the period and re-queries only the summary
                // tiles. A chosen area stops queryDataSuccess from updating the two totals.
                currentAreaId = typeModel.getDictionaryId();
                mTvDepartment.setText(typeModel.getDictionaryName());

                //展示 刷新页面
                mPresenter.queryData(currentDateTime, DateSelectUtils.getCurrDate("yyyy-MM-dd"), currentAreaId);
            });
        } else if (id == mTvLinChartTime.getId()) {
            //选择近期趋势
            BaseUtils.showTypeDialog(getActivity(), EspDataUtils.getRecentDaysList(), (position, options2, options3, dialogView) -> {
                TypeModel typeModel = EspDataUtils.getRecentDaysList().get(position);
                // Only the trend chart is refreshed. fillLineChartData rebuilds its legend, data
                // sets and axis ranges from the new response.
                currentTrendTime = typeModel.getDictionaryId();
                mTvLinChartTime.setText(typeModel.getDictionaryName());

                //刷新折线图
                mPresenter.queryRecentTrend(currentTrendTime, DateSelectUtils.getCurrDate("yyyy-MM-dd"));
            });
        } else if (id == mTvKeyEnterpriseTime.getId()) {
            //重点企业反馈（默认：近7日）
            BaseUtils.showTypeDialog(getActivity(), EspDataUtils.getRecentDaysList(), (position, options2, options3, dialogView) -> {
                TypeModel typeModel = EspDataUtils.getRecentDaysList().get(position);
                currentKeyEnterpriseTime = typeModel.getDictionaryId();
                mTvKeyEnterpriseTime.setText(typeModel.getDictionaryName());

                // "1" as the third argument marks this as the key-enterprise query, so the result
                // goes to that section.
                mPresenter.queryProblemType(currentKeyEnterpriseTime, DateSelectUtils.getCurrDate("yyyy-MM-dd"), "1");
            });
        } else if (id == mTvQuestionCategoryTime.getId()) {
            //问题类别（近七日）
            BaseUtils.showTypeDialog(getActivity(), EspDataUtils.getRecentDaysList(), (position, options2, options3, dialogView) -> {
                TypeModel typeModel = EspDataUtils.getRecentDaysList().get(position);
                currentQuestionCategoryTime = typeModel.getDictionaryId();
                mTvQuestionCategoryTime.setText(typeModel.getDictionaryName());

                // "" as the third argument marks this as the category query;
                // queryProblemTypeSuccess routes it to mRlQuestionCategory.
                mPresenter.queryProblemType(currentQuestionCategoryTime, DateSelectUtils.getCurrDate("yyyy-MM-dd"), "");
            });
        } else if (id == mTvQuestionAreaTime.getId()) {
            //问题区域（近七日）
            BaseUtils.showTypeDialog(getActivity(), EspDataUtils.getRecentDaysList(), (position, options2, options3, dialogView) -> {
                TypeModel typeModel = EspDataUtils.getRecentDaysList().get(position);
                currentQuestionAreaTime = typeModel.getDictionaryId();
                mTvQuestionAreaTime.setText(typeModel.getDictionaryName());

                // Re-queries only the area section. Its callback also calls finishRefresh, which
                // does nothing harmful when no refresh is running.
                mPresenter.queryProblemArea(currentQuestionAreaTime, DateSelectUtils.getCurrDate("yyyy-MM-dd"));
            });
        } else if (id == mTvKeyEnterpriseMore.getId()) {
            //重点企业反馈（默认：近7日）更多
            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mKeyEnterpriseList);
            // The cast above compiles for any List but needs the stored list to be an ArrayList at
            // runtime, or it throws ClassCastException. The whole stored list is sent, not only
            // the six rows shown.
            startActivity(intent, StatisticsListActivity.class);
        } else if (id == mTvQuestionCategoryMore.getId()) {
            //问题类别（近七日）更多
            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mQuestionCategoryList);
            startActivity(intent, StatisticsListActivity.class);
        } else if (id == mTvQuestionAreaMore.getId()) {
            //问题区域（近七日）更多
            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mQuestionAreaList);
            startActivity(intent, StatisticsListActivity.class);
        } else if (id == mRlSumDataNotFinish.getId()) {
            //待回复
            intent.putExtra("start_time", DateSelectUtils.getCurrDate("yyyy-MM-dd") + " 00:00:00");
            // Both total tiles always send today's bounds, whatever period or area is chosen,
            // which matches their numbers being updated only for period "1" with no area.
            intent.putExtra("end_time", DateSelectUtils.getCurrDate("yyyy-MM-dd") + " 23:59:59");
            intent.putExtra("source_code", 1);//1.待回复  2.今日完成
            startActivity(intent, MatterListActivity.class);
        } else if (id == mRlSumDataTodayFinish.getId()) {
            //今日完成
            intent.putExtra("start_time", DateSelectUtils.getCurrDate("yyyy-MM-dd") + " 00:00:00");
            intent.putExtra("end_time", DateSelectUtils.getCurrDate("yyyy-MM-dd") + " 23:59:59");
            intent.putExtra("source_code", 2);//1.待回复  2.今日完成
            startActivity(intent, MatterListActivity.class);
        }
    }

    private List<String> getTempList() {
        // Returns a new two-element list whose entries are both empty strings.
        List<String> tempList = new ArrayList<>();
        tempList.add("");
        tempList.add("");
        return tempList;
    }

    /**
     * 饼状图
     *
     * @param pieChart
     */
    private void initPieChart(PieChart pieChart) {
        // Shows percentages with no legend, entry labels or centre text, starts rotated by -90
        // degrees, allows touch rotation and taps with an empty selection listener, and animates Y
        // over 1400 ms with ease-in-out.
        pieChart.setNoDataText("暂无数据");
        pieChart.setUsePercentValues(true);
        pieChart.setDescription(null);
        pieChart.getLegend().setEnabled(false);
        pieChart.setDrawEntryLabels(false);//隐藏文字
        //饼状图中间可以添加文字
        pieChart.setDrawCenterText(false);//文字
        pieChart.setRotationAngle(-90); // 初始旋转角度
        // 触摸旋转
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true); //监听点击圆内问题
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() { //圆内点击位置事件
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        // 加载动画
        pieChart.animateY(1400, Easing.EaseInOutQuad);
    }

    /**
     * 折线图
     *
     * @param mLineChart
     */
    private void initLineChart(LineChart mLineChart) {
        // Sets only the style here; fillLineChartData later supplies the data, the x labels and
        // the y range for each response.
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setDescription(null);
        mLineChart.getLegend().setEnabled(false);

        //底部边框 设置
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderWidth(1);
        mLineChart.setBorderColor(BaseUtils.getColor(getContext(), R.color.colorDDD));

        //设置触摸
        mLineChart.setTouchEnabled(true);
        //允许拖动
        mLineChart.setDragEnabled(true);
        //禁止缩放
        mLineChart.setScaleEnabled(false);
        //如果禁用,图表在x轴和y轴的分数可分别缩放,默认开启
        mLineChart.setPinchZoom(false);

        XAxis xAxis = mLineChart.getXAxis();
        //设置坐标轴的标签的大小和颜色
        xAxis.setTextSize(10f);
        xAxis.setTextColor(BaseUtils.getColor(getContext(), R.color.color909399));

        // A granularity of 1 keeps x labels on whole indices, which IndexAxisValueFormatter maps
        // to list positions. It starts with an empty list until fillLineChartData supplies the
        // days.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(new ArrayList<>()));

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Color.TRANSPARENT);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setDrawAxisLine(false);
        // Entries use x = 0, 1, 2 and so on, so the axis starts at index 0.
        xAxis.setAxisMinimum(0f);

        YAxis yAxis_left = mLineChart.getAxisLeft();
        yAxis_left.setEnabled(true);

        yAxis_left.setZeroLineColor(BaseUtils.getColor(getContext(), R.color.colorEEE));
        yAxis_left.setAxisLineWidth(0.5f);
        yAxis_left.setTextColor(BaseUtils.getColor(getContext(), R.color.color909399));
        yAxis_left.setDrawGridLines(true);
        yAxis_left.setGridColor(BaseUtils.getColor(getContext(), R.color.colorEEE));//坐标线颜色
        yAxis_left.setAxisLineColor(Color.TRANSPARENT);
        yAxis_left.setZeroLineColor(BaseUtils.getColor(getContext(), R.color.white));
        yAxis_left.setTextSize(11f);
        // A starting floor only; fillLineChartData resets the minimum and maximum from each data
        // set.
        yAxis_left.setAxisMinimum(0f);
        yAxis_left.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The label is the value passed through StringUtils.keep2No. If that text contains
                // ".00" it is parsed and cut to an int, so "12.00" shows as "12", while "12.50" is
                // left as it is.
                String valueStr = StringUtils.keep2No(value + "");
                if(valueStr.contains(".00")){
                    return ((int)Double.parseDouble(valueStr)) + "";
                }
                return valueStr;
            }
        });

        //设置右边的y轴不可用
        YAxis yAxis_right = mLineChart.getAxisRight();
        yAxis_right.setEnabled(false);
    }

    /**
     * 动态数据加载
     *
     * @param mLineChart 折线图
     * @param result
     */
    private void fillLineChartData(LineChart mLineChart, TrainRecentTrendVO result) {
        // A null response changes nothing, so the chart keeps whatever it showed before.
        if (result == null) {
            return;
        }
        //0 初始化列表 Adapter
        if (CollectionUtils.isNotEmpty(result.getDesList())) {
            int length = result.getDesList().size();
            LineChartDescriptionAdapter lineChartDescriptionAdapter = new LineChartDescriptionAdapter();
            if (length > 4) {
                mRvDescription.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            } else {
                mRvDescription.setLayoutManager(new GridLayoutManager(getActivity(), length));
            }
            mRvDescription.setAdapter(lineChartDescriptionAdapter);
            lineChartDescriptionAdapter.setNewData(result.getDesList());
        }

        //所有折线的数值，用于计算Y轴范围
        List<Float> winan = new ArrayList<>();

        // Three data sets are built in a fixed order: received, replied, turned into issues. Index
        // i picks the source list, the label and later the colour, and this order must stay in
        // line with the legend built in queryRecentTrendSuccess.
        List<ILineDataSet> sets = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            List<String> strList = new ArrayList<>();
            ArrayList<Entry> values = new ArrayList<>();

            if (i == 0) {
                strList = result.getReceiveList();
            } else if (i == 1) {
                strList = result.getReplyList();
            } else if (i == 2) {
                strList = result.getTfList();
            }

            // A null or empty source list still yields a data set with no entries, so sets always
            // holds three items.
            if (CollectionUtils.isNotEmpty(strList)) {
                for (int j = 0; j < strList.size(); j++) {
                    String item = strList.get(j);
                    // Blank items count as 0. A non-numeric string makes Float.valueOf throw
                    // NumberFormatException.
                    float val = 0.0f;
                    if (!TextUtils.isEmpty(item)) {
                        val = Float.valueOf(item);
                    }
                    // The x value is the list index j, so position j in each series must match
                    // position j in daysList. Every value also goes into winan to size the y axis.
                    winan.add(val);
                    values.add(new Entry(j, val));
                }
            }

            if (i == 0) {
                LineDataSet d = new LineDataSet(values, "收到反馈");
                sets.add(d);
            } else if (i == 1) {
                LineDataSet d = new LineDataSet(values, "回复");
                sets.add(d);
            } else if (i == 2) {
                LineDataSet d = new LineDataSet(values, "转问题事项");
                sets.add(d);
            }
        }
        LineDataSet dataSet;
        for (int i = 0; i < sets.size(); i++) {

            dataSet = (LineDataSet) sets.get(i);
            //设置十字交叉点 高亮显示通道数据
            dataSet.setHighlightLineWidth(1f);//点击后的高亮线的粗细
            dataSet.setDrawHorizontalHighlightIndicator(false); //仅显示竖线
            dataSet.setDrawVerticalHighlightIndicator(true);
            dataSet.setHighLightColor(BaseUtils.getColor(getContext(), R.color.colorE8E8E8));
            //线上的点
            dataSet.setDrawCircles(true);
            // A white circle of radius 4.5 with a coloured hole of radius 3 draws each point as a
            // ring in the line's colour.
            dataSet.setCircleColor(0xFFFFFFFF);
            dataSet.setCircleRadius(4.5f);
            dataSet.setCircleHoleRadius(3f);
            //线本身
            dataSet.setLineWidth(1.5f);
            // The colour is chosen by the same index i that chose the series, so the lines keep
            // the order received, replied, turned into issues.
            if (i == 0) {
                dataSet.setColor(BaseUtils.getColor(getContext(), R.color.colorFF7800));
                dataSet.setCircleHoleColor(BaseUtils.getColor(getContext(), R.color.colorFF7800));
            } else if (i == 1) {
                dataSet.setColor(BaseUtils.getColor(getContext(), R.color.color00BE6C));
                dataSet.setCircleHoleColor(BaseUtils.getColor(getContext(), R.color.color00BE6C));
            } else if (i == 2) {
                dataSet.setColor(BaseUtils.getColor(getContext(), R.color.colorAccent));
                dataSet.setCircleHoleColor(BaseUtils.getColor(getContext(), R.color.colorAccent));
            }
        }

        XAxis xAxis = mLineChart.getXAxis();
        List<String> daysList = result.getDaysList();
        // One label per day. More than 20 days gives a -60 degree tilt at size 6, 9 to 20 days
        // gives -45 degrees at size 8, and otherwise labels are flat at size 11. For example, 30
        // days uses -60 and 6, and 7 days stays flat at 11. An empty days list leaves the previous
        // labels in place.
        if (CollectionUtils.isNotEmpty(daysList)) {
            xAxis.setLabelCount(daysList.size());
            xAxis.setValueFormatter(new IndexAxisValueFormatter(daysList));
            if (daysList.size() > 20) {
                mLineChart.getXAxis().setLabelRotationAngle(-60);
                xAxis.setTextSize(6);
            } else if (daysList.size() > 8) {
                mLineChart.getXAxis().setLabelRotationAngle(-45);
                xAxis.setTextSize(8);
            } else {
                mLineChart.getXAxis().setLabelRotationAngle(0);
                xAxis.setTextSize(11);
            }
        }

        YAxis axisLeft = mLineChart.getAxisLeft();
        // A lone 0 is added when there are no values, because Collections.max and min throw
        // NoSuchElementException on an empty list.
        if (winan.isEmpty()) {
            winan.add(0f);
        }
        float maxF = Collections.max(winan);
        float minF = Collections.min(winan);
        axisLeft.setMinWidth(0);
        // The floor is 0 unless some value is negative, in which case it is the minimum minus 5; a
        // minimum of -2 gives -7.
        if (minF >= 0f) {
            axisLeft.setAxisMinimum(0f);
        } else {
            axisLeft.setAxisMinimum(minF - 5f);
        }
        // A maximum of 1 or less gives a ceiling of 2, so all-zero data draws from 0 to 2.
        // Otherwise the ceiling is the maximum plus 3, so 10 gives 13.
        if (maxF <= 1) {
            axisLeft.setAxisMaximum(2);
        } else {
            axisLeft.setAxisMaximum(maxF + 3);
        }
        axisLeft.setAxisLineWidth(1f);

        // The point values stay hidden because setDrawValues is false; the tap popup shows the
        // numbers instead.
        LineData lineData = new LineData(sets);

        //描述点文字
        lineData.setValueTextColor(Color.WHITE);
        lineData.setValueTextSize(9f);
        lineData.setDrawValues(false);
        //设置数据
        mLineChart.setData(lineData);
        //重新显示
        mLineChart.invalidate();//刷新数据
        //动画显示
        mLineChart.animateY(750);

        // Builds one popup line per day, such as the day followed by the received, replied and
        // issue counts, but only when all four lists are non-empty. Index i is read from every
        // series, so any series shorter than daysList throws IndexOutOfBoundsException.
        List<String> strList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(result.getDaysList())
                && CollectionUtils.isNotEmpty(result.getReceiveList())
                && CollectionUtils.isNotEmpty(result.getReplyList())
                && CollectionUtils.isNotEmpty(result.getTfList())) {
            for (int i = 0; i < result.getDaysList().size(); i++) {
                strList.add(result.getDaysList().get(i) + "  收到反馈" + result.getReceiveList().get(i) + "项  回复" + result.getReplyList().get(i) + "项  转问题事项" + result.getTfList().get(i) + "项");
            }
        }
        //设置点击监听
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // result is captured from the enclosing call, so each listener shows text for the
                // data it was built with. Each new fill replaces the listener.
                if (e == null || result == null){
                    return;
                }
                if(CollectionUtils.isEmpty(strList)){
                    return;
                }

                // The x value is the series index set when the entries were built. The range check
                // skips taps beyond the lines built for the popup.
                int x = (int) e.getX();

                if(x < 0 || x >= strList.size()){
                    return;
                }
                String content = strList.get(x);

                showTextPop(mLineChart, content);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * 点击图表——显示对应的详情信息
     */
    private synchronized void showTextPop(LineChart mLineChart, String content) {
        // A new popup is made for each tap. The x offset centres a 182 dp wide box over the chart:
        // with a 1080 px chart and 182 dp as 546 px, it is 540 - 273 = 267. The y offset of minus
        // the chart height lifts it over the chart.
        LineChartTextPopWindow textPopWindow = new LineChartTextPopWindow(getContext());
        textPopWindow.setContent(content);
        textPopWindow.showAsDropDown(mLineChart, mLineChart.getWidth() / 2 -
                DensityUtils.dpToPx(getContext(), 182) / 2, -mLineChart.getHeight());
    }

    @Override
    public void queryDataSuccess(TrainDataVO data, String dateTime, String areaId) {
        // A null response changes nothing, so the tiles and totals keep their old values.
        if (data == null) {
            return;
        }
        //待回复 / 今日完成
        if (TextUtils.equals(dateTime, "1") && TextUtils.isEmpty(areaId)) {
            mTvSumDataNotFinishNum.setText(data.getNotFinishCount() + "");
            mTvSumDataTodayFinishNum.setText(data.getFinishCount() + "");
        }

        // A fresh list is built on every call and given to the adapter. The six tiles always come
        // in the same order, each with a single detail entry.
        List<StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean> dataList = new ArrayList<>();
        StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean shouDaoFanKui = new StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean();
        shouDaoFanKui.setItemTitle("收到反馈");
        shouDaoFanKui.setSkip(true);
        StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean.ItemDetailListBean itemDetailListBean1 = new StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean.ItemDetailListBean();
        itemDetailListBean1.setItemUnit("项");
        // Each count tile shows its number with the unit 项. "已回复" reuses finishCount and "待我回复"
        // reuses notFinishCount, the same sources as the two totals.
        itemDetailListBean1.setItemValue(data.getTotalCount());
        List<StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean.ItemDetailListBean> itemDetailListBeans1 = new ArrayList<>();
        itemDetailListBeans1.add(itemDetailListBean1);
        shouDaoFanKui.setItemDetailList(itemDetailListBeans1);
        dataList.add(shouDaoFanKui);

        StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean yiHuiFu = new StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean();
        yiHuiFu.setItemTitle("已回复");
        yiHuiFu.setSkip(true);
        StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean.ItemDetailListBean itemDetailListBean2 = new StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean.ItemDetailListBean();
        itemDetailListBean2.setItemUnit("项");
        itemDetailListBean2.setItemValue(data.getFinishCount());
        List<StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean.ItemDetailListBean> itemDetailListBeans2 = new ArrayList<>();
        itemDetailListBeans2.add(itemDetailListBean2);
        yiHuiFu.setItemDetailList(itemDetailListBeans2);
        dataList.add(yiHuiFu);

        StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean zhuanWenTi = new StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean();
        zhuanWenTi.setItemTitle("转问题事项");
        zhuanWenTi.setSkip(true);
        StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean.ItemDetailListBean itemDetailListBean3 = new StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean.ItemDetailListBean();
        itemDetailListBean3.setItemUnit("项");
        itemDetailListBean3.setItemValue(data.getTrIssuesCount());
        List<StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean.ItemDetailListBean> itemDetailListBeans3 = new ArrayList<>();
        itemDetailListBeans3.add(itemDetailListBean3);
        zhuanWenTi.setItemDetailList(itemDetailListBeans3);
        dataList.add(zhuanWenTi);

        StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean zhongDiaoQiYe = new StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean();
        zhongDiaoQiYe.setItemTitle("重点企业反馈");
        zhongDiaoQiYe.setSkip(true);
        StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean.ItemDetailListBean itemDetailListBean4 = new StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean.ItemDetailListBean();
        itemDetailListBean4.setItemUnit("项");
        itemDetailListBean4.setItemValue(data.getFocusCount());
        List<StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean.ItemDetailListBean> itemDetailListBeans4 = new ArrayList<>();
        itemDetailListBeans4.add(itemDetailListBean4);
        zhongDiaoQiYe.setItemDetailList(itemDetailListBeans4);
        dataList.add(zhongDiaoQiYe);

        StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean daiWoHuiFu = new StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean();
        daiWoHuiFu.setItemTitle("待我回复");
        daiWoHuiFu.setSkip(true);
        StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean.ItemDetailListBean itemDetailListBean5 = new StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean.ItemDetailListBean();
        itemDetailListBean5.setItemUnit("项");
        itemDetailListBean5.setItemValue(data.getNotFinishCount());
        List<StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean.ItemDetailListBean> itemDetailListBeans5 = new ArrayList<>();
        itemDetailListBeans5.add(itemDetailListBean5);
        daiWoHuiFu.setItemDetailList(itemDetailListBeans5);
        dataList.add(daiWoHuiFu);

        StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean leiBieZuiDuo = new StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean();
        leiBieZuiDuo.setItemTitle("类别最多");
        leiBieZuiDuo.setSkip(true);
        StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean.ItemDetailListBean itemDetailListBean6 = new StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean.ItemDetailListBean();
        itemDetailListBean6.setItemUnit("");
        // The last tile shows evaluationName as text with an empty unit, not a count.
        itemDetailListBean6.setItemValue(data.getEvaluationName());
        List<StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean.ItemDetailListBean> itemDetailListBeans6 = new ArrayList<>();
        itemDetailListBeans6.add(itemDetailListBean6);
        leiBieZuiDuo.setItemDetailList(itemDetailListBeans6);
        dataList.add(leiBieZuiDuo);

        // Replaces the grid's data completely. Tile clicks do not depend on this order, since the
        // handler ignores position.
        mTodayDataAdapter.setNewData(dataList);
    }

    @Override
    public void queryRecentTrendSuccess(TrainRecentTrendVO data) {
        if (data == null) {
            return;
        }

        // Any legend sent by the server is overwritten with three fixed entries whose order
        // matches the data set order in fillLineChartData. Their hex colours are set here
        // separately from the colour resources used for the lines, so the two must be kept in step
        // by hand.
        List<TrainRecentTrendVO.DesListEntity> desList = new ArrayList<>();
        TrainRecentTrendVO.DesListEntity entity1 = new TrainRecentTrendVO.DesListEntity();
        entity1.setLineName("收到反馈");
        entity1.setLineColor("#FF7800");
        desList.add(entity1);
        TrainRecentTrendVO.DesListEntity entity2 = new TrainRecentTrendVO.DesListEntity();
        entity2.setLineName("回复");
        entity2.setLineColor("#00BE6C");
        desList.add(entity2);
        TrainRecentTrendVO.DesListEntity entity3 = new TrainRecentTrendVO.DesListEntity();
        entity3.setLineName("转问题事项");
        entity3.setLineColor("#1E72FF");
        desList.add(entity3);
        data.setDesList(desList);

        //填充LineChart 表数据
        fillLineChartData(mLineChartReplyRatio, data);
    }

    /**
     * 饼状图数据填充
     *
     * @param charts
     * @param data
     */
    private void fillPieChartData(PieChart charts, Object data) {

    }

    /**
     * 折线图数据填充
     *
     * @param charts
     * @param data
     */
    private void setLineChartData(LineChart charts, Object data) {

    }

    @Override
    public void queryProblemAreaSuccess(List<TrainProblemAreaVO> data) {
        // Ends the refresh spinner before any checks, so it stops even for a null or empty answer.
        mRefreshLayout.finishRefresh();
        // A null or empty answer hides the whole area section; a later non-empty answer shows it
        // again.
        if (CollectionUtils.isEmpty(data)) {
            mRlQuestionArea.setVisibility(View.GONE);
            return;
        }
        mRlQuestionArea.setVisibility(View.VISIBLE);

        // Area rows are converted into TrainProblemTypeVO so the shared TrainProblemTypeAdapter
        // can show them. The area name becomes the problem name and the area id becomes the type
        // id.
        List<TrainProblemTypeVO> list = new ArrayList<>();
        for (TrainProblemAreaVO vo : data) {
            TrainProblemTypeVO typeVO = new TrainProblemTypeVO();
            typeVO.setProblem_name(vo.getAreaName());
            typeVO.setQuestionTypeId(vo.getAreaId());
            typeVO.setCount(vo.getCount());
            list.add(typeVO);
        }
        // Every row gets the sum of all counts as its total; counts of 5, 3 and 2 give each row a
        // total of 10.
        int total = 0;
        for (TrainProblemTypeVO vo : list) {
            total = total + vo.getCount();
        }
        for (TrainProblemTypeVO vo : list) {
            vo.setTotal(total);
        }

        List<TrainProblemTypeVO> tempList = new ArrayList<>();
        // Shows up to six rows: six rows are shown as they are, and nine rows are cut to the first
        // six. The full list is kept in mQuestionAreaList for the "more" link.
        if (data.size() < 7) {
            tempList.addAll(list);
        } else {
            for (int i = 0; i < 6; i++) {
                tempList.add(list.get(i));
            }
        }
        mQuestionAreaList = list;
        mQuestionAreaAdapter.setNewData(tempList);
    }

    @Override
    public void queryProblemTypeSuccess(List<TrainProblemTypeVO> data, String isKeyEnterprise) {
        // An empty answer hides only the section named by isKeyEnterprise: an empty flag means
        // categories, anything else means key enterprises.
        if (CollectionUtils.isEmpty(data)) {
            if (TextUtils.isEmpty(isKeyEnterprise)) {
                mRlQuestionCategory.setVisibility(View.GONE);
            } else {
                mRlKeyEnterprise.setVisibility(View.GONE);
            }
            return;
        }

        // The total is written into the presenter's own objects, and the same list is then kept as
        // the section's full list. The objects are changed in place, not copied.
        int total = 0;
        for (TrainProblemTypeVO vo : data) {
            total = total + vo.getCount();
        }
        for (TrainProblemTypeVO vo : data) {
            vo.setTotal(total);
        }

        List<TrainProblemTypeVO> tempList = new ArrayList<>();
        // Uses the same cap as the area list: fewer than seven rows are shown whole, otherwise the
        // first six.
        if (data.size() < 7) {
            tempList.addAll(data);
        } else {
            for (int i = 0; i < 6; i++) {
                tempList.add(data.get(i));
            }
        }
        // The empty-flag test matches the third argument getData and the pickers pass: "" for
        // categories and "1" for key enterprises.
        if (TextUtils.isEmpty(isKeyEnterprise)) {
            //问题类别
            mRlQuestionCategory.setVisibility(View.VISIBLE);
            mQuestionCategoryList = data;
            mQuestionCategoryAdapter.setNewData(tempList);
        } else {
            //重点企业反馈
            mRlKeyEnterprise.setVisibility(View.VISIBLE);
            mKeyEnterpriseList = data;
            mKeyEnterpriseAdapter.setNewData(tempList);
        }
    }
}
