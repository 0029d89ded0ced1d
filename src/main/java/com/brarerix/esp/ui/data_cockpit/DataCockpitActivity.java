/*
 * Shows a dashboard of government service statistics in sections, each with a chart or list, a
 * legend adapter and its own filter fields. Loading runs in a fixed order. The team list arrives
 * first, then the whole page. Every filter is reset to its default, and each typed block of the
 * response is passed to its fill method. A date or team change in one section updates only that
 * section's fields and re-requests it through the presenter, whose success callback reuses the
 * same fill method. Taps on rows, slices and bars open detail screens, passing the section's
 * current filters as intent extras.
 */
package com.brarerix.esp.ui.data_cockpit;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmetec.esp.blow_whistle.data.BlowWhistleDataActivity;
import com.belmetec.esp.blow_whistle.supervise.SuperviseActivity;
import com.belmetec.esp.common.related_project.RelatedProjectListActivity;
import com.belmetec.esp.common.select_gov_team.GovTeamListBean;
import com.belmetec.esp.common.select_gov_team.SelectGovTeamActivity;
import com.belmetec.esp.common.select_gov_team.SingleSelectGovTeamActivity;
import com.belmetec.esp.common.select_time.SelectTimeActivity;
import com.belmetec.esp.common.services_commissioner.single_department.ServicesCommissionerSingleActivity;
import com.belmetec.esp.common.services_commissioner.total.ServicesCommissionerActivity;
import com.belmetec.esp.home.data_down.home_company_list.DataDownCompanyListActivity;
import com.belmetec.esp.home.data_down.service_specialist_company_list.ServiceSpecialistCompanyListActivity;
import com.belmetec.esp.model.request.BaseDataCockpitDTO;
import com.belmetec.esp.model.result.DataCockpitPageVO;
import com.belmetec.esp.model.result.ProblemTypeConcludeStatisticItemVO;
import com.belmetec.esp.model.result.ServiceUnitInfoStatisticItemVO;
import com.belmetec.esp.model.result.ServiceUnitUndertakeProblemStatisticItemVO;
import com.belmetec.esp.utils.EspDataUtils;
import com.belmetec.esp.utils.EspUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.model.chart.LineChartBean;
import com.brarerix.base.model.chart.LineChartOrdinateBean;
import com.brarerix.base.model.chart.LineChartYValueBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.base.widget.NoDoubleClickRelativeLayout;
import com.brarerix.base.widget.TopbarView;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.data_cockpit.adapter.CityTransferStatisticPieChartDescAdapter;
import com.brarerix.esp.ui.data_cockpit.adapter.CityUnitCheckAdapter;
import com.brarerix.esp.ui.data_cockpit.adapter.CollectResolveProblemTrendChartDescAdapter;
import com.brarerix.esp.ui.data_cockpit.adapter.CompanyAppealStatisticPieChartDescAdapter;
import com.brarerix.esp.ui.data_cockpit.adapter.DataSummaryChartDescAdapter;
import com.brarerix.esp.ui.data_cockpit.adapter.ProblemTypeConcludeStatisticInDarkAdapter;
import com.brarerix.esp.ui.data_cockpit.adapter.ServiceUnitInfoStatisticInDarkAdapter;
import com.brarerix.esp.ui.data_cockpit.adapter.ServiceUnitUndertakeProblemStatisticInDarkAdapter;
import com.brarerix.esp.ui.data_cockpit.dialog.LineChartTextPopWindowInDark;
import com.brarerix.esp.ui.data_cockpit.problem_type_conclude_statistic.ProblemTypeConcludeStatisticActivity;
import com.brarerix.esp.ui.data_cockpit.service_unit_info_statistic.ServiceUnitInfoStatisticActivity;
import com.brarerix.esp.ui.data_cockpit.service_unit_undertake_problem_statistic.ServiceUnitUndertakeProblemStatisticActivity;
import com.brarerix.esp.ui.home_fragment.home_gov_fragment.SourceChannelMarkViewPopWindow;
import com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter.SourceChannelStatisticDescAdapter;
import com.brarerix.esp.ui.home_fragment.model.result.DataBriefReportItemVO;
import com.brarerix.esp.ui.home_fragment.model.result.EnterpriseItemStaticVO;
import com.brarerix.esp.ui.home_fragment.model.result.GovHomePageDataVO;
import com.brarerix.esp.ui.home_fragment.model.result.HomeChartItemVO;
import com.brarerix.esp.ui.home_fragment.model.result.HomePageDataVO;
import com.brarerix.esp.ui.home_fragment.model.result.PieChartListVO;
import com.brarerix.esp.ui.home_fragment.model.result.SourceChannelItemVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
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
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.model.GradientColor;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Acts as the MVP view. The presenter performs every request and answers through the matching
 * request...Success method. The activity is also the only click, item-click and child-click
 * listener, and tells the sources apart by view id or by adapter identity.
 */
public class DataCockpitActivity extends BaseMVPActivity<DataCockpitContract.View,
        DataCockpitPresenter> implements DataCockpitContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private TopbarView mTopBarView;

    /**
     * Pull-to-refresh reloads the page data only. The team list fetched at startup is kept, so
     * arrow navigation stays over the same teams.
     */
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Teams the map arrows step through. Only requestGovListSuccess fills it, and
     * mCityUnitSelectedPosition indexes into it. The field is final, so the list is cleared and
     * refilled in place, never replaced.
     */
    private final List<GovTeamListBean> mCityUnitGovList = new ArrayList<>();
    private CityUnitCheckAdapter mCityUnitCheckAdapter;
    private SimpleDraweeView mSdvMap;
    private TextView mTvCityUnitCheckName;
    private ImageView mImgCityUnitCheckLeft;
    private ImageView mImgCityUnitCheckRight;
    private RecyclerView mRvCityUnitList;
    private View mLayoutEmptyCityUnit;

    /**
     * Same adapter class as the city tiles but a separate instance. onItemClick compares adapter
     * references to tell the two apart, so the types cannot be used for that.
     */
    private CityUnitCheckAdapter mDataSummaryAdapter;
    private RecyclerView mRvDataSummary;
    private DataSummaryChartDescAdapter mDataSummaryServiceMatterChartDescAdapter;
    private RecyclerView mRvDataSummaryServiceMatterChartDesc;
    private PieChart mPieChartDataSummaryServiceMatter;
    /**
     * Gets one extra row appended by fillDataSummaryPieChart beyond the chart's own items, so its
     * row count is one more than the satisfaction pie's slice count.
     */
    private DataSummaryChartDescAdapter mDataSummarySatisfactionChartDescAdapter;
    private PieChart mPieChartDataSummarySatisfaction;
    private RecyclerView mRvDataSummarySatisfactionChartDesc;
    private View mLayoutEmptyDataSummary;

    /**
     * Filter state of the company appeal section: the chosen date option and the selected teams,
     * where null means no team filter. The start and end day strings are set only when a custom
     * range comes back from the time picker, and are nulled when any preset is chosen. The
     * sections below repeat this pattern.
     */
    private TypeModel mCompanyAppealStatisticDateTypeModel;
    private List<GovTeamListBean> mCompanyAppealStatisticTeamList;
    private String mCompanyAppealStatisticStartTime;
    private String mCompanyAppealStatisticEndTime;
    private TextView mTvCompanyAppealStatisticCheckDate;
    private TextView mTvCompanyAppealStatisticSelectDept;
    private PieChart mPieChartCompanyAppealStatistic;
    private CompanyAppealStatisticPieChartDescAdapter mCompanyAppealStatisticChartDescAdapter;
    private RecyclerView mRvCompanyAppealStatisticDesc;

    private TypeModel mProblemTypeConcludeStatisticDateTypeModel;
    private List<GovTeamListBean> mProblemTypeConcludeStatisticTeamList;
    private String mProblemTypeConcludeStatisticStartTime;
    private String mProblemTypeConcludeStatisticEndTime;
    private TextView mTvProblemTypeConcludeStatisticCheckDate;
    private TextView mTvProblemTypeConcludeStatisticSelectDept;
    private RecyclerView mRvProblemTypeConcludeStatistic;
    private ProblemTypeConcludeStatisticInDarkAdapter mProblemTypeConcludeStatisticInDarkAdapter;
    private View mLayoutEmptyProblemTypeConcludeStatistic;
    private RelativeLayout mRlProblemTypeConcludeStatisticAll;

    /**
     * The trend section keeps no start or end strings. Its request always sends the chosen
     * option's dictionary id as a numeric time flag.
     */
    private TypeModel mCollectResolveProblemTrendTimeTypeModel;
    private List<GovTeamListBean> mCollectResolveProblemTrendTeamList;
    private TextView mTvCollectResolveIssueTrendCheckArea;
    private TextView mTvCollectResolveIssueTrendCheckDate;
    private LineChart mLineChartCollectResolveIssueTrend;
    private RecyclerView mRvCollectResolveIssueTrendChartDesc;
    private CollectResolveProblemTrendChartDescAdapter mCollectResolveProblemTrendChartDescAdapter;
    /**
     * Last trend data passed to fillCollectResolveProblemTrendData. The chart's tap listener reads
     * it to build popup text for the tapped x index, and stops early while it is null or empty.
     */
    private List<LineChartBean> mCollectResolveIssueTrendList;

    private TypeModel mServiceUnitInfoStatisticDateTypeModel;
    private List<GovTeamListBean> mServiceUnitInfoStatisticTeamList;
    private String mServiceUnitInfoStatisticStartTime;
    private String mServiceUnitInfoStatisticEndTime;
    private TextView mTvServiceUnitInfoStatisticSelectDept;
    private TextView mTvServiceUnitInfoStatisticCheckDate;
    private LinearLayout mLlServiceUnitInfoStatisticHeader;
    private RecyclerView mRvServiceUnitInfoStatistic;
    private RelativeLayout mRlServiceUnitInfoStatisticAll;
    private View mLayoutEmptyServiceUnitInfoStatistic;
    private ServiceUnitInfoStatisticInDarkAdapter mServiceUnitInfoStatisticInDarkAdapter;

    private TypeModel mServiceUnitUndertakeProblemStatisticDateTypeModel;
    private List<GovTeamListBean> mServiceUnitUndertakeProblemStatisticTeamList;
    private String mServiceUnitUndertakeProblemStatisticStartTime;
    private String mServiceUnitUndertakeProblemStatisticEndTime;
    private TextView mTvServiceUnitUndertakeProblemStatisticSelectDept;
    private TextView mTvServiceUnitUndertakeProblemStatisticCheckDate;
    private RecyclerView mRvServiceUnitUndertakeProblemStatistic;
    private View mLayoutEmptyServiceUnitUndertakeProblemStatistic;
    private ServiceUnitUndertakeProblemStatisticInDarkAdapter mServiceUnitUndertakeProblemStatisticInDarkAdapter;
    private NoDoubleClickRelativeLayout mRlServiceUnitUndertakeProblemStatisticAll;

    private TypeModel mMatterSourceChannelStatisticDateTypeModel;
    private List<GovTeamListBean> mMatterSourceChannelStatisticTeamList;
    private String mMatterSourceChannelStatisticStartTime;
    private String mMatterSourceChannelStatisticEndTime;
    /**
     * Same list object that fillMatterSourceChannelStatisticData received, after that method
     * reversed it in place. The bar x positions and the tap listener both index into this reversed
     * order.
     */
    private List<SourceChannelItemVO> mMatterSourceChannelList;
    private TextView mTvSourceChannelStatisticCheckDate;
    private TextView mTvSourceChannelStatisticSelectDept;
    /**
     * Kept in a field so that the row-click callback created together with the popup can dismiss
     * it.
     */
    private SourceChannelMarkViewPopWindow mMatterSourceChannelMarkViewPopWindow;
    private HorizontalBarChart mBarChartSourceChannelStatistic;
    private RecyclerView mRvDescSourceChannelStatistic;
    private SourceChannelStatisticDescAdapter mSourceChannelStatisticDescAdapter;

    /**
     * The city transfer section has no team list, so its request only ever carries time filters.
     */
    private TypeModel mCityTransferStatisticDateTypeModel;
    private String mCityTransferStatisticStartTime;
    private String mCityTransferStatisticEndTime;
    private TextView mTvCityTransferStatisticCheckDate;
    private PieChart mPieChartCityTransferStatistic;
    private RecyclerView mRvCityTransferStatisticDesc;
    private CityTransferStatisticPieChartDescAdapter mCityTransferStatisticChartDescAdapter;

    /**
     * Compared with TypeModel dictionary names to decide how a request encodes time.
     * TIME_FLAG_DEFINE sends begin and end stamps, and TIME_FLAG_ALL sends no flag. Any other
     * option sends its dictionary id parsed as an integer.
     */
    private final String TIME_FLAG_ALL = "全部";
    private final String TIME_FLAG_DEFINE = "自定义";


    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_data_cockpit;
    }

    /**
     * Returns no title to the base class. initData writes the title directly onto the top bar view
     * instead.
     */
    @Override
    protected String setTopBarTitle() {
        return null;
    }

    /**
     * Only binds views by id. Adapters are created later in initAdapter, which initData calls, so
     * the RecyclerViews have no adapter until then.
     */
    @Override
    protected void initView() {
        mTopBarView = findViewById(R.id.topBarView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mSdvMap = findViewById(R.id.sdv_map);
        mTvCityUnitCheckName = findViewById(R.id.tv_city_unit_check_name);
        mImgCityUnitCheckLeft = findViewById(R.id.img_city_unit_check_left);
        mImgCityUnitCheckRight = findViewById(R.id.img_city_unit_check_right);
        mRvCityUnitList = findViewById(R.id.rv_city_unit_check_list);
        mLayoutEmptyCityUnit = findViewById(R.id.layout_empty_city_unit);

        mRvDataSummary = findViewById(R.id.rv_data_summary);
        mLayoutEmptyDataSummary = findViewById(R.id.layout_empty_data_summary);
        mPieChartDataSummaryServiceMatter = findViewById(R.id.pieChart_value_ratio_matter);
        mRvDataSummaryServiceMatterChartDesc = findViewById(R.id.rv_desc_value_ratio_matter);
        mPieChartDataSummarySatisfaction = findViewById(R.id.pieChart_value_ratio_satisfaction);
        mRvDataSummarySatisfactionChartDesc = findViewById(R.id.rv_desc_value_ratio_satisfaction);

        mTvCompanyAppealStatisticCheckDate = findViewById(R.id.tv_company_appeal_statistic_check_date);
        mTvCompanyAppealStatisticSelectDept = findViewById(R.id.tv_company_appeal_statistic_check_area);
        mPieChartCompanyAppealStatistic = findViewById(R.id.pieChart_company_appeal_statistic);
        mRvCompanyAppealStatisticDesc = findViewById(R.id.rv_company_appeal_statistic_desc);

        mTvProblemTypeConcludeStatisticCheckDate = findViewById(R.id.tv_problem_type_conclude_statistic_check_date);
        mTvProblemTypeConcludeStatisticSelectDept = findViewById(R.id.tv_problem_type_conclude_statistic_check_area);
        mRvProblemTypeConcludeStatistic = findViewById(R.id.rv_problem_type_conclude_statistic);
        mLayoutEmptyProblemTypeConcludeStatistic = findViewById(R.id.layout_empty_problem_type_conclude_statistic);
        mRlProblemTypeConcludeStatisticAll = findViewById(R.id.rl_problem_type_conclude_statistic_all);

        mTvCollectResolveIssueTrendCheckArea = findViewById(R.id.tv_collect_resolve_issue_trend_check_area);
        mTvCollectResolveIssueTrendCheckDate = findViewById(R.id.tv_collect_resolve_issue_trend_check_date);
        mLineChartCollectResolveIssueTrend = findViewById(R.id.lineChart_collect_resolve_issue_trend);
        mRvCollectResolveIssueTrendChartDesc = findViewById(R.id.rv_description_collect_resolve_issue_trend);

        mTvServiceUnitInfoStatisticSelectDept = findViewById(R.id.tv_service_unit_statistics_area);
        mTvServiceUnitInfoStatisticCheckDate = findViewById(R.id.tv_service_unit_statistics_date);
        mLlServiceUnitInfoStatisticHeader = findViewById(R.id.ll_service_unit_statistics_title);
        mRvServiceUnitInfoStatistic = findViewById(R.id.rv_service_unit_statistics);
        mRlServiceUnitInfoStatisticAll = findViewById(R.id.rl_service_unit_statistics_all);
        mLayoutEmptyServiceUnitInfoStatistic = findViewById(R.id.layout_empty_service_unit_statistics);

        mTvServiceUnitUndertakeProblemStatisticCheckDate = findViewById(R.id.tv_service_unit_undertake_problem_statistic_check_date);
        mTvServiceUnitUndertakeProblemStatisticSelectDept = findViewById(R.id.tv_service_unit_undertake_problem_statistic_check_area);
        mRvServiceUnitUndertakeProblemStatistic = findViewById(R.id.rv_service_unit_undertake_problem_statistic);
        mLayoutEmptyServiceUnitUndertakeProblemStatistic = findViewById(R.id.layout_empty_service_unit_undertake_problem_statistic);
        mRlServiceUnitUndertakeProblemStatisticAll = findViewById(R.id.rl_service_unit_undertake_problem_statistic_all);

        mTvSourceChannelStatisticCheckDate = findViewById(R.id.tv_source_channel_statistic_check_date);
        mTvSourceChannelStatisticSelectDept = findViewById(R.id.tv_source_channel_statistic_select_dept);
        mBarChartSourceChannelStatistic = findViewById(R.id.barChart_source_channel_statistic);
        mRvDescSourceChannelStatistic = findViewById(R.id.rv_description_source_channel_statistic);

        mTvCityTransferStatisticCheckDate = findViewById(R.id.tv_city_transfer_statistic_check_date);
        mPieChartCityTransferStatistic = findViewById(R.id.pieChart_city_transfer_statistic);
        mRvCityTransferStatisticDesc = findViewById(R.id.rv_city_transfer_statistic_desc);
    }

    /**
     * Sets up the full-screen top bar with a back icon that finishes the activity, and changes the
     * status bar text colour through StatusUtils.
     */
    @Override
    protected void initData() {
        getTopbarView().fullScreen();
        mTopBarView.title("潍企通服务企业发展智慧管理平台")
                .titleSize(16)
                .titleColor(Color.WHITE)
                .leftIcon(R.drawable.ic_white_back)
                .leftIcon(v -> finish());
        StatusUtils.changeStatusTextColor(this, false);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this));

        if (!SharedUtils.isEspGovCity()) {
            // 非地市运营中心，隐藏部门筛选
            mTvCompanyAppealStatisticSelectDept.setVisibility(View.GONE);
            mTvProblemTypeConcludeStatisticSelectDept.setVisibility(View.GONE);
            mTvCollectResolveIssueTrendCheckArea.setVisibility(View.GONE);
            mTvServiceUnitInfoStatisticSelectDept.setVisibility(View.GONE);
            mTvServiceUnitUndertakeProblemStatisticSelectDept.setVisibility(View.GONE);
            mTvSourceChannelStatisticSelectDept.setVisibility(View.GONE);
        }

        // Adapters have to exist before any data callback arrives, because every fill method calls
        // setNewData on them. requestGovList then starts the chain that ends in requestData.
        initAdapter();
        requestGovList();
    }

    /**
     * Creates one adapter per list section. Grids use three columns for the city tiles, the
     * summary tiles and the source channel legend, and two for the trend legend. The rest are
     * single-column lists.
     */
    private void initAdapter() {
        mCityUnitCheckAdapter = new CityUnitCheckAdapter();
        mRvCityUnitList.setLayoutManager(new GridLayoutManager(this, 3));
        mRvCityUnitList.setAdapter(mCityUnitCheckAdapter);

        mDataSummaryAdapter = new CityUnitCheckAdapter();
        mRvDataSummary.setLayoutManager(new GridLayoutManager(this, 3));
        mRvDataSummary.setAdapter(mDataSummaryAdapter);

        mDataSummaryServiceMatterChartDescAdapter = new DataSummaryChartDescAdapter();
        mRvDataSummaryServiceMatterChartDesc.setLayoutManager(new LinearLayoutManager(this));
        mRvDataSummaryServiceMatterChartDesc.setAdapter(mDataSummaryServiceMatterChartDescAdapter);

        mDataSummarySatisfactionChartDescAdapter = new DataSummaryChartDescAdapter();
        mRvDataSummarySatisfactionChartDesc.setLayoutManager(new LinearLayoutManager(this));
        mRvDataSummarySatisfactionChartDesc.setAdapter(mDataSummarySatisfactionChartDescAdapter);

        mCompanyAppealStatisticChartDescAdapter = new CompanyAppealStatisticPieChartDescAdapter();
        mRvCompanyAppealStatisticDesc.setLayoutManager(new LinearLayoutManager(this));
        mRvCompanyAppealStatisticDesc.setAdapter(mCompanyAppealStatisticChartDescAdapter);

        mProblemTypeConcludeStatisticInDarkAdapter = new ProblemTypeConcludeStatisticInDarkAdapter();
        mRvProblemTypeConcludeStatistic.setLayoutManager(new LinearLayoutManager(this));
        mRvProblemTypeConcludeStatistic.setAdapter(mProblemTypeConcludeStatisticInDarkAdapter);

        mCollectResolveProblemTrendChartDescAdapter = new CollectResolveProblemTrendChartDescAdapter();
        mRvCollectResolveIssueTrendChartDesc.setLayoutManager(new GridLayoutManager(this, 2));
        mRvCollectResolveIssueTrendChartDesc.setAdapter(mCollectResolveProblemTrendChartDescAdapter);

        mServiceUnitInfoStatisticInDarkAdapter = new ServiceUnitInfoStatisticInDarkAdapter();
        mRvServiceUnitInfoStatistic.setLayoutManager(new LinearLayoutManager(this));
        mRvServiceUnitInfoStatistic.setAdapter(mServiceUnitInfoStatisticInDarkAdapter);

        mServiceUnitUndertakeProblemStatisticInDarkAdapter = new ServiceUnitUndertakeProblemStatisticInDarkAdapter();
        mRvServiceUnitUndertakeProblemStatistic.setLayoutManager(new LinearLayoutManager(this));
        mRvServiceUnitUndertakeProblemStatistic.setAdapter(mServiceUnitUndertakeProblemStatisticInDarkAdapter);

        mSourceChannelStatisticDescAdapter = new SourceChannelStatisticDescAdapter();
        mRvDescSourceChannelStatistic.setLayoutManager(new GridLayoutManager(this, 3));
        mRvDescSourceChannelStatistic.setAdapter(mSourceChannelStatisticDescAdapter);

        mCityTransferStatisticChartDescAdapter = new CityTransferStatisticPieChartDescAdapter();
        mRvCityTransferStatisticDesc.setLayoutManager(new LinearLayoutManager(this));
        mRvCityTransferStatisticDesc.setAdapter(mCityTransferStatisticChartDescAdapter);
    }

    /**
     * Makes this activity the handler for every clickable label, arrow and adapter, so a new
     * clickable element also needs a branch in onClick, onItemClick or onItemChildClick. A refresh
     * calls only requestData, which redraws all sections and resets every filter to its default.
     */
    @Override
    protected void initListener() {
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestData());
        mImgCityUnitCheckLeft.setOnClickListener(this);
        mImgCityUnitCheckRight.setOnClickListener(this);
        mCityUnitCheckAdapter.setOnItemClickListener(this);
        mDataSummaryAdapter.setOnItemClickListener(this);
        mDataSummaryServiceMatterChartDescAdapter.setOnItemClickListener(this);
        mDataSummarySatisfactionChartDescAdapter.setOnItemClickListener(this);
        mTvCompanyAppealStatisticSelectDept.setOnClickListener(this);
        mTvCompanyAppealStatisticCheckDate.setOnClickListener(this);
        mCompanyAppealStatisticChartDescAdapter.setOnItemClickListener(this);
        mTvProblemTypeConcludeStatisticSelectDept.setOnClickListener(this);
        mTvProblemTypeConcludeStatisticCheckDate.setOnClickListener(this);
        mRlProblemTypeConcludeStatisticAll.setOnClickListener(this);
        mProblemTypeConcludeStatisticInDarkAdapter.setOnItemClickListener(this);
        mTvCollectResolveIssueTrendCheckArea.setOnClickListener(this);
        mTvCollectResolveIssueTrendCheckDate.setOnClickListener(this);
        // 设置点击事件
        mLineChartCollectResolveIssueTrend.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            // Tapping the trend chart shows a popup listing, for each line, its name followed by
            // its value at the tapped index.
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // No entry, or no stored trend data from the last fill, means nothing to show.
                if (e == null || CollectionUtils.isEmpty(mCollectResolveIssueTrendList)) {
                    return;
                }
                // The entry's x value is truncated and then used as an index into each line's data
                // list. Negative values stop here, and values past a list's end are checked per
                // line below.
                int posX = (int) e.getX();
                if (posX < 0) {
                    return;
                }
                // Example: beans with first lines named A with data 5 and 7, and B with data 3 and
                // 4. A tap at x 1 gives the text A7 B4 with a trailing space.
                StringBuilder builder = new StringBuilder();
                for (LineChartBean bean : mCollectResolveIssueTrendList) {
                    if (CollectionUtils.isEmpty(bean.getLineOrdinateList())) {
                        continue;
                    }
                    // Reads only the first ordinate of each bean. Any further ordinates appear in
                    // the legend but never in this popup.
                    LineChartOrdinateBean lineChartOrdinateBean = bean.getLineOrdinateList().get(0);
                    if (!TextUtils.isEmpty(lineChartOrdinateBean.getLineName())) {
                        builder.append(lineChartOrdinateBean.getLineName());
                    }
                    // A line shorter than the tapped index adds only its name, so lines of
                    // different lengths do not throw.
                    if (CollectionUtils.isNotEmpty(lineChartOrdinateBean.getDataList()) && posX < lineChartOrdinateBean.getDataList().size()) {
                        if (!TextUtils.isEmpty(lineChartOrdinateBean.getDataList().get(posX).getData())) {
                            builder.append(lineChartOrdinateBean.getDataList().get(posX).getData());
                        }
                    }
                    // A space separates lines. It is added for every bean that had ordinates, even
                    // when both name and value were empty.
                    builder.append(" ");
                }
                // The text can be empty only when every bean had no ordinates, since each bean
                // that is used adds at least a space.
                if (TextUtils.isEmpty(builder.toString())) {
                    return;
                }
                // A new popup is built on every tap by showTextPop.
                showTextPop(mLineChartCollectResolveIssueTrend, builder.toString());
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Service unit info rows use child clicks, because the handler has to know which number in
        // the row was tapped. The other adapters report whole-row clicks only.
        mTvServiceUnitInfoStatisticSelectDept.setOnClickListener(this);
        mTvServiceUnitInfoStatisticCheckDate.setOnClickListener(this);
        mRlServiceUnitInfoStatisticAll.setOnClickListener(this);
        mServiceUnitInfoStatisticInDarkAdapter.setOnItemChildClickListener(this);
        mTvServiceUnitUndertakeProblemStatisticSelectDept.setOnClickListener(this);
        mTvServiceUnitUndertakeProblemStatisticCheckDate.setOnClickListener(this);
        mRlServiceUnitUndertakeProblemStatisticAll.setOnClickListener(this);
        mServiceUnitUndertakeProblemStatisticInDarkAdapter.setOnItemClickListener(this);
        mTvSourceChannelStatisticSelectDept.setOnClickListener(this);
        mTvSourceChannelStatisticCheckDate.setOnClickListener(this);
        mTvCityTransferStatisticCheckDate.setOnClickListener(this);
        mCityTransferStatisticChartDescAdapter.setOnItemClickListener(this);
    }

    /**
     * Dispatches on view id. The arrow branches step through mCityUnitGovList with wraparound.
     * Each date or team label passes a request code that links its dialog or picker result back to
     * its section: dates use 0, 2, 5, 7, 9 and 11, and teams use 1, 3, 4, 6, 8 and 10. The trend
     * date is handled inline and has no code.
     */
    @Override
    public void onClick(View v) {
        int mId = v.getId();
        if (mId == mImgCityUnitCheckLeft.getId()) {
            // 左按钮
            if (mCityUnitGovList.size() <= 1) {
                return;
            }
            // Wraps backwards. With three teams, position 0 becomes 2, and positions 2 and 1 step
            // down by one.
            if (mCityUnitSelectedPosition > 0) {
                mCityUnitSelectedPosition -= 1;
            } else if (mCityUnitSelectedPosition == 0) {
                mCityUnitSelectedPosition = mCityUnitGovList.size() - 1;
            }
            // The map image and name come straight from the team bean. The tiles below are
            // replaced only when requestCityUnitDataSummarySuccess arrives.
            GovTeamListBean govTeamListBean = mCityUnitGovList.get(mCityUnitSelectedPosition);
            FrescoUtil.loadImage(mSdvMap, govTeamListBean.getTeamMap());
            mTvCityUnitCheckName.setText(govTeamListBean.getTeamName());
            requestCityUnitDataSummary();
        } else if (mId == mImgCityUnitCheckRight.getId()) {
            // 右按钮
            if (mCityUnitGovList.size() <= 1) {
                return;
            }
            // Wraps forwards. With three teams, position 2 becomes 0.
            if (mCityUnitSelectedPosition == mCityUnitGovList.size() - 1) {
                mCityUnitSelectedPosition = 0;
            } else {
                mCityUnitSelectedPosition += 1;
            }
            GovTeamListBean govTeamListBean = mCityUnitGovList.get(mCityUnitSelectedPosition);
            FrescoUtil.loadImage(mSdvMap, govTeamListBean.getTeamMap());
            mTvCityUnitCheckName.setText(govTeamListBean.getTeamName());
            requestCityUnitDataSummary();
        } else if (mId == mTvCompanyAppealStatisticCheckDate.getId()) {
            // Preset dates refetch inside selectDate. A custom range comes back through
            // onActivityResult with the same code.
            selectDate(0);
        } else if (mId == mTvCompanyAppealStatisticSelectDept.getId()) {
            selectCityUnit(1);
        } else if (mId == mTvProblemTypeConcludeStatisticCheckDate.getId()) {
            selectDate(2);
        } else if (mId == mTvProblemTypeConcludeStatisticSelectDept.getId()) {
            selectCityUnit(3);
        } else if (mId == mRlProblemTypeConcludeStatisticAll.getId()) {
            // 查看全部问题类型归类统计
            Intent intent = new Intent();
            // The full-list screen gets this section's teams as JSON, its date option and its
            // custom range, so it opens with the same filters the dashboard shows.
            intent.putExtra("list", GsonUtils.toString(mProblemTypeConcludeStatisticTeamList));
            intent.putExtra("time", mProblemTypeConcludeStatisticDateTypeModel);
            intent.putExtra("start_time", mProblemTypeConcludeStatisticStartTime);
            intent.putExtra("end_time", mProblemTypeConcludeStatisticEndTime);
            startActivity(intent, ProblemTypeConcludeStatisticActivity.class);
        } else if (mId == mTvCollectResolveIssueTrendCheckDate.getId()) {
            // The trend section uses its own option list. Whatever is picked is stored, shown and
            // refetched at once, with no custom-range branch.
            List<TypeModel> list = EspDataUtils.getCollectResolveProblemTrendDateFilterList();
            BaseUtils.showTypeDialog(this, list, (options1, option2, options3, v1) -> {
                mCollectResolveProblemTrendTimeTypeModel = list.get(options1);
                mTvCollectResolveIssueTrendCheckDate.setText(mCollectResolveProblemTrendTimeTypeModel.getDictionaryName());
                requestCollectResolveProblemTrendData();
            });
        } else if (mId == mTvCollectResolveIssueTrendCheckArea.getId()) {
            selectCityUnit(4);
        } else if (mId == mTvServiceUnitInfoStatisticCheckDate.getId()) {
            selectDate(5);
        } else if (mId == mTvServiceUnitInfoStatisticSelectDept.getId()) {
            selectCityUnit(6);
        } else if (mId == mRlServiceUnitInfoStatisticAll.getId()) {
            // 查看全部服务单位信息统计
            Intent intent = new Intent();
            intent.putExtra("list", GsonUtils.toString(mServiceUnitInfoStatisticTeamList));
            intent.putExtra("time", mServiceUnitInfoStatisticDateTypeModel);
            intent.putExtra("start_time", mServiceUnitInfoStatisticStartTime);
            intent.putExtra("end_time", mServiceUnitInfoStatisticEndTime);
            startActivity(intent, ServiceUnitInfoStatisticActivity.class);
        } else if (mId == mTvServiceUnitUndertakeProblemStatisticCheckDate.getId()) {
            selectDate(7);
        } else if (mId == mTvServiceUnitUndertakeProblemStatisticSelectDept.getId()) {
            selectCityUnit(8);
        } else if (mId == mRlServiceUnitUndertakeProblemStatisticAll.getId()) {
            // 查看全部服务单位承接问题统计
            Intent intent = new Intent();
            intent.putExtra("list", GsonUtils.toString(mServiceUnitUndertakeProblemStatisticTeamList));
            intent.putExtra("time", mServiceUnitUndertakeProblemStatisticDateTypeModel);
            intent.putExtra("start_time", mServiceUnitUndertakeProblemStatisticStartTime);
            intent.putExtra("end_time", mServiceUnitUndertakeProblemStatisticEndTime);
            startActivity(intent, ServiceUnitUndertakeProblemStatisticActivity.class);
        } else if (mId == mTvSourceChannelStatisticCheckDate.getId()) {
            selectDate(9);
        } else if (mId == mTvSourceChannelStatisticSelectDept.getId()) {
            selectCityUnit(10);
        } else if (mId == mTvCityTransferStatisticCheckDate.getId()) {
            selectDate(11);
        }
    }

    /**
     * Picks the handler by adapter reference and reads the tapped item from that adapter's current
     * data at the given position.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mCityUnitCheckAdapter) {
            onCityCountryDataSummaryItemClick(mCityUnitCheckAdapter.getData().get(position));
        } else if (adapter == mDataSummaryAdapter) {
            onDataSummaryItemClick(mDataSummaryAdapter.getData().get(position));
        } else if (adapter == mDataSummaryServiceMatterChartDescAdapter) {
            onDataSummaryPieChartDescItemClick(mDataSummaryServiceMatterChartDescAdapter.getData().get(position));
        } else if (adapter == mDataSummarySatisfactionChartDescAdapter) {
            // The last row is the satisfaction row that fillDataSummaryPieChart builds locally,
            // not an item received from the server, so it opens nothing.
            if (position == mDataSummarySatisfactionChartDescAdapter.getData().size() - 1) {
                // 无需根据满意度跳转数据
                return;
            }
            onDataSummaryPieChartDescItemClick(mDataSummarySatisfactionChartDescAdapter.getData().get(position));
        } else if (adapter == mCompanyAppealStatisticChartDescAdapter) {
            onCompanyAppealItemClick(mCompanyAppealStatisticChartDescAdapter.getData().get(position));
        } else if (adapter == mProblemTypeConcludeStatisticInDarkAdapter) {
            onProblemTypeConcludeStatisticItemClick(mProblemTypeConcludeStatisticInDarkAdapter.getData().get(position));
        } else if (adapter == mServiceUnitUndertakeProblemStatisticInDarkAdapter) {
            onServiceUnitUndertakeProblemStatisticItemClick(mServiceUnitUndertakeProblemStatisticInDarkAdapter.getData().get(position));
        } else if (adapter == mCityTransferStatisticChartDescAdapter) {
            onCityTransferStatisticItemClick(mCityTransferStatisticChartDescAdapter.getData().get(position));
        }
    }

    /**
     * Passes the id of the tapped child view along, because onServiceUnitInfoStatisticItemClick
     * opens a different screen for each number in the row.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int mId = view.getId();
        if (adapter == mServiceUnitInfoStatisticInDarkAdapter) {
            onServiceUnitInfoStatisticItemClick(mId, mServiceUnitInfoStatisticInDarkAdapter.getData().get(position));
        }
    }

    /**
     * 选择政府单位
     */
    private void selectCityUnit(int requestCode) {
        // Passes the section's current selection as JSON under list. Codes 1, 3 and 10 also add a
        // flag extra set to true. Code 6 opens the single-choice picker and returns early. Codes 4
        // and 8 open the multi-choice picker without the flag. Any other code returns without
        // opening anything.
        Intent intent = new Intent();
        if (requestCode == 1) {
            intent.putExtra("flag", true);
            intent.putExtra("list", GsonUtils.toString(mCompanyAppealStatisticTeamList));
        } else if (requestCode == 3) {
            intent.putExtra("flag", true);
            intent.putExtra("list", GsonUtils.toString(mProblemTypeConcludeStatisticTeamList));
        } else if (requestCode == 4) {
            intent.putExtra("list", GsonUtils.toString(mCollectResolveProblemTrendTeamList));
        } else if (requestCode == 6) {
            intent.putExtra("list", GsonUtils.toString(mServiceUnitInfoStatisticTeamList));
            startActivityForResult(intent, SingleSelectGovTeamActivity.class, requestCode);
            return;
        } else if (requestCode == 8) {
            intent.putExtra("list", GsonUtils.toString(mServiceUnitUndertakeProblemStatisticTeamList));
        } else if (requestCode == 10) {
            intent.putExtra("flag", true);
            intent.putExtra("list", GsonUtils.toString(mMatterSourceChannelStatisticTeamList));
        } else {
            return;
        }
        // The same request code is handed back in onActivityResult, where it chooses which
        // section's team list is replaced.
        startActivityForResult(intent, SelectGovTeamActivity.class, requestCode);
    }

    /**
     * 选择日期
     */
    private void selectDate(int requestCode) {
        // The option list is fetched again inside the callback, and options1 indexes into it. This
        // assumes getHomeDateFilterList returns options in the same order each time.
        BaseUtils.showTypeDialog(this, EspDataUtils.getHomeDateFilterList(), (options1, option2, options3, v) -> {
            // Choosing the custom option opens the time picker under the same request code, and
            // the filter stays unchanged until a range comes back. Every other option is applied
            // at once below.
            if (TextUtils.equals(EspDataUtils.getHomeDateFilterList().get(options1).getDictionaryName(), TIME_FLAG_DEFINE)) {
                // 自定义时间
                startActivityForResult(SelectTimeActivity.class, requestCode);
            } else {
                // Storing a preset also clears the section's custom range. Detail screens opened
                // later therefore never receive days from an earlier custom choice. An unmatched
                // request code stores nothing.
                TypeModel typeModel = EspDataUtils.getHomeDateFilterList().get(options1);
                if (requestCode == 0) {
                    mCompanyAppealStatisticDateTypeModel = typeModel;
                    mTvCompanyAppealStatisticCheckDate.setText(mCompanyAppealStatisticDateTypeModel.getDictionaryName());
                    mCompanyAppealStatisticStartTime = null;
                    mCompanyAppealStatisticEndTime = null;
                    requestCompanyAppealStatisticData();
                } else if (requestCode == 2) {
                    mProblemTypeConcludeStatisticDateTypeModel = typeModel;
                    mTvProblemTypeConcludeStatisticCheckDate.setText(mProblemTypeConcludeStatisticDateTypeModel.getDictionaryName());
                    mProblemTypeConcludeStatisticStartTime = null;
                    mProblemTypeConcludeStatisticEndTime = null;
                    requestProblemTypeConcludeStatisticData();
                } else if (requestCode == 5) {
                    mServiceUnitInfoStatisticDateTypeModel = typeModel;
                    mTvServiceUnitInfoStatisticCheckDate.setText(mServiceUnitInfoStatisticDateTypeModel.getDictionaryName());
                    mServiceUnitInfoStatisticStartTime = null;
                    mServiceUnitInfoStatisticEndTime = null;
                    requestServiceUnitInfoStatisticData();
                } else if (requestCode == 7) {
                    mServiceUnitUndertakeProblemStatisticDateTypeModel = typeModel;
                    mTvServiceUnitUndertakeProblemStatisticCheckDate.setText(mServiceUnitUndertakeProblemStatisticDateTypeModel.getDictionaryName());
                    mServiceUnitUndertakeProblemStatisticStartTime = null;
                    mServiceUnitUndertakeProblemStatisticEndTime = null;
                    requestServiceUnitUndertakeProblemStatisticData();
                } else if (requestCode == 9) {
                    mMatterSourceChannelStatisticDateTypeModel = typeModel;
                    mTvSourceChannelStatisticCheckDate.setText(mMatterSourceChannelStatisticDateTypeModel.getDictionaryName());
                    mMatterSourceChannelStatisticStartTime = null;
                    mMatterSourceChannelStatisticEndTime = null;
                    requestMatterSourceChannelStatisticData();
                } else if (requestCode == 11) {
                    mCityTransferStatisticDateTypeModel = typeModel;
                    mTvCityTransferStatisticCheckDate.setText(mCityTransferStatisticDateTypeModel.getDictionaryName());
                    mCityTransferStatisticStartTime = null;
                    mCityTransferStatisticEndTime = null;
                    requestCityTransferStatisticData();
                }
            }
        });
    }

    /**
     * First step of the load chain. The presenter answers with requestGovListSuccess.
     */
    private void requestGovList() {
        mPresenter.requestGovList();
    }

    @Override
    public void requestGovListSuccess(List<GovTeamListBean> govList) {
        // Clears first, so a null or empty response leaves the list empty rather than keeping old
        // teams.
        mCityUnitGovList.clear();
        if (CollectionUtils.isNotEmpty(govList)) {
            mCityUnitGovList.addAll(govList);
        }
        // INVISIBLE rather than GONE keeps the arrows' space in the layout, so the name and map do
        // not shift.
        if (mCityUnitGovList.size() <= 1) {
            mImgCityUnitCheckLeft.setVisibility(View.INVISIBLE);
            mImgCityUnitCheckRight.setVisibility(View.INVISIBLE);
        } else {
            mImgCityUnitCheckLeft.setVisibility(View.VISIBLE);
            mImgCityUnitCheckRight.setVisibility(View.VISIBLE);
        }
        // The page data is requested only after the team list is in place, because
        // requestDataSuccess searches that list for the page's team id.
        requestData();
    }

    private void requestData() {
        mPresenter.requestData();
    }

    /**
     * Applies a full page response and resets every filter, so any filter choices made earlier are
     * lost on reload or refresh.
     */
    @Override
    public void requestDataSuccess(HomePageDataVO data) {
        // Stops the refresh spinner before the empty check, so it also stops when the response is
        // null or has no blocks. In that case every section keeps whatever it showed before.
        mRefreshLayout.finishRefresh();
        if (data == null || CollectionUtils.isEmpty(data.getGovHomePageData())) {
            return;
        }
        // Resetting has to come before the fills. fillCollectResolveProblemTrendData reads
        // mCollectResolveProblemTrendTimeTypeModel, which is first assigned in
        // resetFilterDefaultDate.
        resetFilterDefaultDate();
        // Picks the shown team from the page's team id and sets the default team filters. When the
        // id is not found, this may also start a separate summary request.
        resetFilterDefaultCityUnit(data.getTeamId(), data.getAreaName());
        FrescoUtil.loadImage(mSdvMap, data.getTeamMap());
        // Each block's numeric type chooses its fill method. Type 3 feeds both the summary tiles
        // and the two summary pies. Blocks with a null or unlisted type are skipped, and their
        // sections keep earlier content.
        for (GovHomePageDataVO datum : data.getGovHomePageData()) {
            Integer type = datum.getType();
            if (type == null) {
                continue;
            }
            switch (type) {
                case 3:
                    fillDataSummary(datum);
                    fillDataSummaryPieChart(datum);
                    break;
                case 9:
                    fillCompanyAppealStatisticData(datum.getEnterpriseItemStaticList());
                    break;
                case 15:
                    fillCollectResolveProblemTrendData(datum.getItemTrendList());
                    break;
                case 16:
                    fillProblemTypeConcludeStatisticData(datum.getItemTypeStaticList());
                    break;
                case 17:
                    fillServiceUnitUndertakeProblemStatisticData(datum.getServiceUnitUndertakeItemStaticList());
                    break;
                case 12:
                    fillCityTransferStatisticData(datum.getPieChartList());
                    break;
                case 13:
                    fillServiceUnitInfoStatisticData(datum.getServiceUnitStatisticsList());
                    break;
                case 18:
                    fillCityUnitData(datum.getDataAggregationList());
                    break;
                case 11:
                    fillMatterSourceChannelStatisticData(datum.getItemSourceList());
                    break;
            }
        }
    }

    /**
     * All date sections except the trend one start on entry 3 of the home date list, with any
     * custom range cleared. The trend section starts on entry 0 of its own list. The home list
     * must therefore hold at least four entries.
     */
    private void resetFilterDefaultDate() {
        // One TypeModel instance is shared by six sections. Later choices replace a section's
        // reference and never modify this object, so sections stay independent.
        TypeModel typeModel = EspDataUtils.getHomeDateFilterList().get(3);
        mCompanyAppealStatisticDateTypeModel = typeModel;
        mTvCompanyAppealStatisticCheckDate.setText(mCompanyAppealStatisticDateTypeModel.getDictionaryName());
        mCompanyAppealStatisticStartTime = null;
        mCompanyAppealStatisticEndTime = null;

        mProblemTypeConcludeStatisticDateTypeModel = typeModel;
        mTvProblemTypeConcludeStatisticCheckDate.setText(mProblemTypeConcludeStatisticDateTypeModel.getDictionaryName());
        mProblemTypeConcludeStatisticStartTime = null;
        mProblemTypeConcludeStatisticEndTime = null;

        // The trend section has its own option list and no start or end strings to clear.
        mCollectResolveProblemTrendTimeTypeModel = EspDataUtils.getCollectResolveProblemTrendDateFilterList().get(0);
        mTvCollectResolveIssueTrendCheckDate.setText(mCollectResolveProblemTrendTimeTypeModel.getDictionaryName());

        mServiceUnitInfoStatisticDateTypeModel = typeModel;
        mTvServiceUnitInfoStatisticCheckDate.setText(mServiceUnitInfoStatisticDateTypeModel.getDictionaryName());
        mServiceUnitInfoStatisticStartTime = null;
        mServiceUnitInfoStatisticEndTime = null;

        mServiceUnitUndertakeProblemStatisticDateTypeModel = typeModel;
        mTvServiceUnitUndertakeProblemStatisticCheckDate.setText(mServiceUnitUndertakeProblemStatisticDateTypeModel.getDictionaryName());
        mServiceUnitUndertakeProblemStatisticStartTime = null;
        mServiceUnitUndertakeProblemStatisticEndTime = null;

        mMatterSourceChannelStatisticDateTypeModel = typeModel;
        mTvSourceChannelStatisticCheckDate.setText(mMatterSourceChannelStatisticDateTypeModel.getDictionaryName());
        mMatterSourceChannelStatisticStartTime = null;
        mMatterSourceChannelStatisticEndTime = null;

        mCityTransferStatisticDateTypeModel = typeModel;
        mTvCityTransferStatisticCheckDate.setText(mCityTransferStatisticDateTypeModel.getDictionaryName());
        mCityTransferStatisticStartTime = null;
        mCityTransferStatisticEndTime = null;
    }

    /**
     * Index into mCityUnitGovList of the team shown on the map. The arrows and
     * resetFilterDefaultCityUnit keep it within range, and onCityCountryDataSummaryItemClick
     * checks it again before use.
     */
    private int mCityUnitSelectedPosition;

    /**
     * 填充默认的地市选择
     *
     * @param teamName 部门名称
     */
    private void resetFilterDefaultCityUnit(String teamId, String teamName) {
        // Shows the page's area name first. The fallback branch below may overwrite it with the
        // first team's name.
        mTvCityUnitCheckName.setText(teamName);
        // Stays null when teamId is empty or matches no team. An empty teamId is never treated as
        // a match.
        Integer pos = null;
        for (int i = 0; i < mCityUnitGovList.size(); i++) {
            GovTeamListBean item = mCityUnitGovList.get(i);
            if (!TextUtils.isEmpty(teamId) && TextUtils.equals(teamId, item.getId())) {
                pos = i;
                break;
            }
        }
        // When the page team is not in the list, the first team is shown instead, with its own
        // name, map image and a separate summary request. With an empty list the position is still
        // set to 0 but nothing is shown or requested.
        if (pos == null) {
            mCityUnitSelectedPosition = 0;
            if (mCityUnitGovList.size() > 0) {
                GovTeamListBean govTeamListBean = mCityUnitGovList.get(mCityUnitSelectedPosition);
                mTvCityUnitCheckName.setText(govTeamListBean.getTeamName());
                FrescoUtil.loadImage(mSdvMap, govTeamListBean.getTeamMap());
                requestCityUnitDataSummary();
            }
        } else {
            mCityUnitSelectedPosition = pos;
        }
        // The company appeal, problem type and source channel sections always start with no team
        // filter.
        mCompanyAppealStatisticTeamList = null;
        mTvCompanyAppealStatisticSelectDept.setText(null);
        mProblemTypeConcludeStatisticTeamList = null;
        mTvProblemTypeConcludeStatisticSelectDept.setText(null);
        mMatterSourceChannelStatisticTeamList = null;
        mTvSourceChannelStatisticSelectDept.setText(null);
        // For a city operation centre with a known team, the trend and both service unit sections
        // start filtered to that single team, with the name shown on their labels. Otherwise they
        // also start unfiltered.
        if (SharedUtils.isEspGovCity() && !TextUtils.isEmpty(teamId)) {
            GovTeamListBean bean = new GovTeamListBean();
            bean.setId(teamId);
            bean.setTeamName(teamName);

            mCollectResolveProblemTrendTeamList = new ArrayList<>();
            mCollectResolveProblemTrendTeamList.add(bean);
            mTvCollectResolveIssueTrendCheckArea.setText(teamName);

            mServiceUnitInfoStatisticTeamList = new ArrayList<>();
            mServiceUnitInfoStatisticTeamList.add(bean);
            mTvServiceUnitInfoStatisticSelectDept.setText(teamName);

            mServiceUnitUndertakeProblemStatisticTeamList = new ArrayList<>();
            mServiceUnitUndertakeProblemStatisticTeamList.add(bean);
            mTvServiceUnitUndertakeProblemStatisticSelectDept.setText(teamName);
        } else {
            mCollectResolveProblemTrendTeamList = null;
            mTvCollectResolveIssueTrendCheckArea.setText(null);

            mServiceUnitInfoStatisticTeamList = null;
            mTvServiceUnitInfoStatisticSelectDept.setText(null);

            mServiceUnitUndertakeProblemStatisticTeamList = null;
            mTvServiceUnitUndertakeProblemStatisticSelectDept.setText(null);
        }
    }

    /**
     * 请求选中地市的数据汇总
     */
    private void requestCityUnitDataSummary() {
        // Guards against an empty list or an out-of-range position, in which case no request is
        // sent.
        if (mCityUnitSelectedPosition >= 0 && mCityUnitSelectedPosition < mCityUnitGovList.size()) {
            String teamId = mCityUnitGovList.get(mCityUnitSelectedPosition).getId();
            mPresenter.requestCityUnitDataSummary(teamId);
        }
    }

    /**
     * Replaces the city tiles through the same fill method the page load uses.
     */
    @Override
    public void requestCityUnitDataSummarySuccess(List<DataBriefReportItemVO> list) {
        fillCityUnitData(list);
    }

    /**
     * 重新获取企业诉求统计数据
     */
    private void requestCompanyAppealStatisticData() {
        // Builds the request from this section's filters. A null team id list means no team
        // filter, because getGovTeamIdList returns null for an empty or id-less selection.
        BaseDataCockpitDTO dto = new BaseDataCockpitDTO();
        dto.setGovTeamIdList(getGovTeamIdList(mCompanyAppealStatisticTeamList));
        // TIME_FLAG_DEFINE sends begin and end stamps with no flag. TIME_FLAG_ALL sends neither a
        // flag nor times. Any other option sends its dictionary id as the flag. The id must be
        // numeric, or Integer.parseInt throws NumberFormatException.
        if (TextUtils.equals(mCompanyAppealStatisticDateTypeModel.getDictionaryName(), TIME_FLAG_DEFINE)) {
            // 自定义时间需要时间参数
            dto.setTimeFlag(null);
            // The day strings are completed with 00:00 and 23:59 and parsed with the pattern
            // yyyy-MM-dd HH:mm. The range therefore runs from the first minute of the start day to
            // the last minute of the end day, inclusive.
            long startTime = DateSelectUtils.timeToStamp(mCompanyAppealStatisticStartTime + " 00:00", "yyyy-MM-dd HH:mm");
            long endTime = DateSelectUtils.timeToStamp(mCompanyAppealStatisticEndTime + " 23:59", "yyyy-MM-dd HH:mm");
            dto.setBeginTime(startTime);
            dto.setEndTime(endTime);
        } else if (TextUtils.equals(mCompanyAppealStatisticDateTypeModel.getDictionaryName(), TIME_FLAG_ALL)) {
            // 查询所有需要置空
            dto.setTimeFlag(null);
        } else {
            dto.setTimeFlag(Integer.parseInt(mCompanyAppealStatisticDateTypeModel.getDictionaryId()));
        }
        mPresenter.requestCompanyAppealStatistic(dto);
    }

    @Override
    public void requestCompanyAppealStatisticSuccess(List<EnterpriseItemStaticVO> data) {
        fillCompanyAppealStatisticData(data);
    }

    /**
     * 重新获取问题类型归类统计
     */
    private void requestProblemTypeConcludeStatisticData() {
        // Same time encoding as the company appeal request. Only the team list, the time fields
        // and the presenter call differ.
        BaseDataCockpitDTO dto = new BaseDataCockpitDTO();
        dto.setGovTeamIdList(getGovTeamIdList(mProblemTypeConcludeStatisticTeamList));
        if (TextUtils.equals(mProblemTypeConcludeStatisticDateTypeModel.getDictionaryName(), TIME_FLAG_DEFINE)) {
            // 自定义时间需要时间参数
            dto.setTimeFlag(null);
            long startTime = DateSelectUtils.timeToStamp(mProblemTypeConcludeStatisticStartTime + " 00:00", "yyyy-MM-dd HH:mm");
            long endTime = DateSelectUtils.timeToStamp(mProblemTypeConcludeStatisticEndTime + " 23:59", "yyyy-MM-dd HH:mm");
            dto.setBeginTime(startTime);
            dto.setEndTime(endTime);
        } else if (TextUtils.equals(mProblemTypeConcludeStatisticDateTypeModel.getDictionaryName(), TIME_FLAG_ALL)) {
            // 查询所有需要置空
            dto.setTimeFlag(null);
        } else {
            dto.setTimeFlag(Integer.parseInt(mProblemTypeConcludeStatisticDateTypeModel.getDictionaryId()));
        }
        mPresenter.requestProblemTypeConcludeStatistic(dto);
    }

    @Override
    public void requestProblemTypeConcludeStatisticSuccess(List<ProblemTypeConcludeStatisticItemVO> data) {
        fillProblemTypeConcludeStatisticData(data);
    }

    /**
     * 重新获取问题收集与解决趋势统计
     */
    private void requestCollectResolveProblemTrendData() {
        // Always sends the trend option's dictionary id as the flag. There is no all or custom
        // branch, so every trend option must have a numeric id.
        BaseDataCockpitDTO dto = new BaseDataCockpitDTO();
        dto.setGovTeamIdList(getGovTeamIdList(mCollectResolveProblemTrendTeamList));
        // 问题收集解决趋势统计一定是固定值
        dto.setTimeFlag(Integer.parseInt(mCollectResolveProblemTrendTimeTypeModel.getDictionaryId()));
        mPresenter.requestCollectResolveProblemTrendStatistic(dto);
    }

    @Override
    public void requestCollectResolveProblemTrendStatisticSuccess(List<LineChartBean> data) {
        fillCollectResolveProblemTrendData(data);
    }

    /**
     * 重新获取服务单位信息统计
     */
    private void requestServiceUnitInfoStatisticData() {
        BaseDataCockpitDTO dto = new BaseDataCockpitDTO();
        dto.setGovTeamIdList(getGovTeamIdList(mServiceUnitInfoStatisticTeamList));
        if (TextUtils.equals(mServiceUnitInfoStatisticDateTypeModel.getDictionaryName(), TIME_FLAG_DEFINE)) {
            // 自定义时间需要时间参数
            dto.setTimeFlag(null);
            long startTime = DateSelectUtils.timeToStamp(mServiceUnitInfoStatisticStartTime + " 00:00", "yyyy-MM-dd HH:mm");
            long endTime = DateSelectUtils.timeToStamp(mServiceUnitInfoStatisticEndTime + " 23:59", "yyyy-MM-dd HH:mm");
            dto.setBeginTime(startTime);
            dto.setEndTime(endTime);
        } else if (TextUtils.equals(mServiceUnitInfoStatisticDateTypeModel.getDictionaryName(), TIME_FLAG_ALL)) {
            // 查询所有需要置空
            dto.setTimeFlag(null);
        } else {
            dto.setTimeFlag(Integer.parseInt(mServiceUnitInfoStatisticDateTypeModel.getDictionaryId()));
        }
        mPresenter.requestServiceUnitInfoStatistic(dto);
    }

    @Override
    public void requestServiceUnitStatisticSuccess(DataCockpitPageVO<ServiceUnitInfoStatisticItemVO> data) {
        // A null page is turned into a null list, which makes the fill method show the empty
        // layout.
        if (data == null) {
            fillServiceUnitInfoStatisticData(null);
        } else {
            fillServiceUnitInfoStatisticData(data.getList());
        }
    }

    /**
     * 重新获取服务单位承接问题统计
     */
    private void requestServiceUnitUndertakeProblemStatisticData() {
        BaseDataCockpitDTO dto = new BaseDataCockpitDTO();
        dto.setGovTeamIdList(getGovTeamIdList(mServiceUnitUndertakeProblemStatisticTeamList));
        if (TextUtils.equals(mServiceUnitUndertakeProblemStatisticDateTypeModel.getDictionaryName(), TIME_FLAG_DEFINE)) {
            // 自定义时间需要时间参数
            dto.setTimeFlag(null);
            long startTime = DateSelectUtils.timeToStamp(mServiceUnitUndertakeProblemStatisticStartTime + " 00:00", "yyyy-MM-dd HH:mm");
            long endTime = DateSelectUtils.timeToStamp(mServiceUnitUndertakeProblemStatisticEndTime + " 23:59", "yyyy-MM-dd HH:mm");
            dto.setBeginTime(startTime);
            dto.setEndTime(endTime);
        } else if (TextUtils.equals(mServiceUnitUndertakeProblemStatisticDateTypeModel.getDictionaryName(), TIME_FLAG_ALL)) {
            // 查询所有需要置空
            dto.setTimeFlag(null);
        } else {
            dto.setTimeFlag(Integer.parseInt(mServiceUnitUndertakeProblemStatisticDateTypeModel.getDictionaryId()));
        }
        mPresenter.requestServiceUnitUndertakeProblemStatistic(dto);
    }

    @Override
    public void requestServiceUnitUndertakeProblemStatisticSuccess(DataCockpitPageVO<ServiceUnitUndertakeProblemStatisticItemVO> data) {
        if (data == null) {
            fillServiceUnitUndertakeProblemStatisticData(null);
        } else {
            fillServiceUnitUndertakeProblemStatisticData(data.getList());
        }
    }

    /**
     * 重新获取诉求来源渠道统计
     */
    private void requestMatterSourceChannelStatisticData() {
        BaseDataCockpitDTO dto = new BaseDataCockpitDTO();
        dto.setGovTeamIdList(getGovTeamIdList(mMatterSourceChannelStatisticTeamList));
        if (TextUtils.equals(mMatterSourceChannelStatisticDateTypeModel.getDictionaryName(), TIME_FLAG_DEFINE)) {
            // 自定义时间需要时间参数
            dto.setTimeFlag(null);
            long startTime = DateSelectUtils.timeToStamp(mMatterSourceChannelStatisticStartTime + " 00:00", "yyyy-MM-dd HH:mm");
            long endTime = DateSelectUtils.timeToStamp(mMatterSourceChannelStatisticEndTime + " 23:59", "yyyy-MM-dd HH:mm");
            dto.setBeginTime(startTime);
            dto.setEndTime(endTime);
        } else if (TextUtils.equals(mMatterSourceChannelStatisticDateTypeModel.getDictionaryName(), TIME_FLAG_ALL)) {
            // 查询所有需要置空
            dto.setTimeFlag(null);
        } else {
            dto.setTimeFlag(Integer.parseInt(mMatterSourceChannelStatisticDateTypeModel.getDictionaryId()));
        }
        mPresenter.requestSourceChannelStatistic(dto);
    }

    @Override
    public void requestSourceChannelStatisticSuccess(List<SourceChannelItemVO> list) {
        fillMatterSourceChannelStatisticData(list);
    }

    /**
     * 重新获取市级转办统计
     */
    private void requestCityTransferStatisticData() {
        // No team list is set here. The city transfer request carries only time filters, encoded
        // the same way as the other sections.
        BaseDataCockpitDTO dto = new BaseDataCockpitDTO();
        if (TextUtils.equals(mCityTransferStatisticDateTypeModel.getDictionaryName(), TIME_FLAG_DEFINE)) {
            // 自定义时间需要时间参数
            dto.setTimeFlag(null);
            long startTime = DateSelectUtils.timeToStamp(mCityTransferStatisticStartTime + " 00:00", "yyyy-MM-dd HH:mm");
            long endTime = DateSelectUtils.timeToStamp(mCityTransferStatisticEndTime + " 23:59", "yyyy-MM-dd HH:mm");
            dto.setBeginTime(startTime);
            dto.setEndTime(endTime);
        } else if (TextUtils.equals(mCityTransferStatisticDateTypeModel.getDictionaryName(), TIME_FLAG_ALL)) {
            // 查询所有需要置空
            dto.setTimeFlag(null);
        } else {
            dto.setTimeFlag(Integer.parseInt(mCityTransferStatisticDateTypeModel.getDictionaryId()));
        }
        mPresenter.requestCityTransferStatistic(dto);
    }

    @Override
    public void requestCityTransferStatisticSuccess(List<PieChartListVO> list) {
        fillCityTransferStatisticData(list);
    }

    /**
     * 填充地市列表数据
     */
    private void fillCityUnitData(List<DataBriefReportItemVO> list) {
        // On empty input only the visibility changes. The adapter keeps its previous rows while
        // hidden and shows them again on the next non-empty fill.
        if (CollectionUtils.isEmpty(list)) {
            mRvCityUnitList.setVisibility(View.GONE);
            mLayoutEmptyCityUnit.setVisibility(View.VISIBLE);
        } else {
            mRvCityUnitList.setVisibility(View.VISIBLE);
            mLayoutEmptyCityUnit.setVisibility(View.GONE);
            mCityUnitCheckAdapter.setNewData(list);
        }
    }

    /**
     * 填充数据汇总指标
     */
    private void fillDataSummary(GovHomePageDataVO data) {
        // Same visibility swap as the city tiles, driven by the block's aggregation list.
        if (data == null || CollectionUtils.isEmpty(data.getDataAggregationList())) {
            mRvDataSummary.setVisibility(View.GONE);
            mLayoutEmptyDataSummary.setVisibility(View.VISIBLE);
        } else {
            mRvDataSummary.setVisibility(View.VISIBLE);
            mLayoutEmptyDataSummary.setVisibility(View.GONE);
            mDataSummaryAdapter.setNewData(data.getDataAggregationList());
        }
    }

    /**
     * 填充诉求值占比和满意度
     */
    private void fillDataSummaryPieChart(GovHomePageDataVO data) {
        // An early return leaves both summary pies and their legends as they were. Otherwise the
        // list must hold at least two entries: index 0 feeds the service matter pie and index 1
        // the satisfaction pie.
        if (data == null || CollectionUtils.isEmpty(data.getPieChartList())) {
            return;
        }
        // The legend is filled before the chart, and the chart is configured before its data is
        // set.
        PieChartListVO mRequestPieData = data.getPieChartList().get(0);
        mDataSummaryServiceMatterChartDescAdapter.setNewData(mRequestPieData.getItemDetailList());
        initDataSummaryPieChart(mPieChartDataSummaryServiceMatter, "诉求\n数量");
        fillDataSummaryPieChartData(mPieChartDataSummaryServiceMatter, mRequestPieData.getItemDetailList());

        // A null item list on this entry gives an empty legend and, in
        // fillDataSummaryPieChartData, no chart data.
        PieChartListVO mSatisfactionData = data.getPieChartList().get(1);
        List<PieChartListVO.ItemDetailListBean> mDataSummarySatisfactionDescDataList = new ArrayList<>();
        // The appended row is not a slice. Its value is the satisfaction rate run through
        // BaseUtils.calculatePercentByRateNoSpilt with a percent sign added, and its colour is
        // fixed. onItemClick ignores taps on it.
        if (mSatisfactionData.getItemDetailList() != null) {
            // 末尾追加一项满意度
            mDataSummarySatisfactionDescDataList.addAll(mSatisfactionData.getItemDetailList());
            PieChartListVO.ItemDetailListBean mStatisfactionMarkBean = new PieChartListVO.ItemDetailListBean();
            mStatisfactionMarkBean.setItemTitle("满意度");
            mStatisfactionMarkBean.setItemValue(BaseUtils.calculatePercentByRateNoSpilt(mSatisfactionData.getSatisfactionRate()) + "%");
            mStatisfactionMarkBean.setColor("#0CE0D6");
            mDataSummarySatisfactionDescDataList.add(mStatisfactionMarkBean);
        }
        mDataSummarySatisfactionChartDescAdapter.setNewData(mDataSummarySatisfactionDescDataList);
        initDataSummaryPieChart(mPieChartDataSummarySatisfaction, "诉求\n评价");
        fillDataSummaryPieChartData(mPieChartDataSummarySatisfaction, mSatisfactionData.getItemDetailList());
    }

    /**
     * 初始化诉求值占比和满意度数据图表
     */
    private void initDataSummaryPieChart(PieChart mPieChart, String mCenterText) {
        // Runs on every fill. It registers a new selection listener and replays the 1400 ms
        // animation each time the pie is refreshed.
        mPieChart.setNoDataText("暂无数据");
        mPieChart.setUsePercentValues(false);//是否使用百分比
        mPieChart.setDescription(null);
        //设置图例的显示和位置
        Legend l = mPieChart.getLegend();
        l.setEnabled(false);
        mPieChart.setDrawEntryLabels(false);
        mPieChart.setEntryLabelColor(Color.WHITE);
        //中空
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.TRANSPARENT);
        // A 75 percent transparent hole turns the pie into a ring, with the given center text
        // drawn inside it.
        mPieChart.setHoleRadius(75f);
        //中间文字
        mPieChart.setDrawCenterText(true);
        mPieChart.setCenterText(mCenterText);
        mPieChart.setCenterTextColor(Color.WHITE);
        mPieChart.setCenterTextSize(15f);
        //是否可以旋转
        mPieChart.setRotationAngle(-90f);
        mPieChart.setRotationEnabled(false);
        // Highlight on tap is disabled for this pie.
        mPieChart.setHighlightPerTapEnabled(false);
        //设置点击事件
        mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Each slice label is its item type as a string, set in
                // fillDataSummaryPieChartData, so parsing it gives the type back. A null entry
                // becomes 0, which matches no case.
                PieEntry pieEntry = (PieEntry) e;
                String label = pieEntry != null ? pieEntry.getLabel() : "0";
                int type = Integer.parseInt(label);
                Intent intent = new Intent();
                // Only these six types open the detail list, with the type as flag. Every other
                // type is ignored.
                switch (type) {
                    case 118:
                    case 119:
                    case 120:
                    case 122:
                    case 123:
                    case 125:
                        intent.putExtra("flag", type);
                        startActivity(intent, BlowWhistleDataActivity.class);
                        break;
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        //执行动画
        mPieChart.animateY(1400, Easing.EaseInOutQuad);
    }

    /**
     * 填充诉求值占比和满意度饼图数据
     *
     * @param chart    饼图
     * @param dataList 数据
     */
    private void fillDataSummaryPieChartData(PieChart chart, List<PieChartListVO.ItemDetailListBean> dataList) {
        // An empty list clears the chart, so it shows its no-data text instead of old slices.
        if (CollectionUtils.isEmpty(dataList)) {
            chart.setData(null);
            return;
        }
        //输入数据
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<GradientColor> gradientColors = new ArrayList<>();
        // Counts slices whose value is zero, so the all-zero case below can be detected.
        int zeroPieNum = 0;

        for (int i = 0; i < dataList.size(); i++) {
            PieChartListVO.ItemDetailListBean datum = dataList.get(i);
            // Each value is converted through BaseUtils.calculatePercentByRateNoSpilt and then
            // parsed as a float, which becomes the slice size.
            float num = Float.parseFloat(BaseUtils.calculatePercentByRateNoSpilt(datum.getItemValue()));
            if (num == 0) {
                zeroPieNum += 1;
            }
            // The item type is stored as the slice label. It is never drawn, because entry labels
            // are disabled, but the selection listener reads it.
            pieEntries.add(new PieEntry(num, String.valueOf(datum.getItemType())));
            // A null or malformed colour string makes Color.parseColor throw, and the accent
            // colour is used instead. The colour lists therefore always stay the same length as
            // the entries.
            try {
                int color = Color.parseColor(datum.getColor());
                colors.add(color);
                gradientColors.add(new GradientColor(color, color));
            } catch (Exception e) {
                int color = BaseUtils.getColor(getContext(), R.color.colorAccent);
                colors.add(color);
                gradientColors.add(new GradientColor(color, color));
            }
        }
        //解决全部为0占比的问题
        if (zeroPieNum == dataList.size()) {
            pieEntries.clear();
            for (int i = 0; i < zeroPieNum; i++) {
                pieEntries.add(new PieEntry(1, dataList.get(i).getItemType() + ""));
            }
        }
        //设置数据集
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        // Each slice's colour is given both as a plain colour and as a gradient whose two ends are
        // the same colour.
        pieDataSet.setGradientColors(gradientColors);
        pieDataSet.setColors(colors);
        // The summary pies use a 3-pixel gap between slices. The company appeal and city transfer
        // pies use none.
        pieDataSet.setSliceSpace(3f);//间距
        //配置数据集
        PieData data = new PieData(pieDataSet);
        //设置个数组数据
        data.setDrawValues(false);
        // Value text is switched off and its colour is fully transparent, so no numbers are drawn
        // on the slices.
        data.setValueTextColor(Color.parseColor("#00000000"));
        data.setValueTextSize(9f);
        data.setValueFormatter(new PercentFormatter());
        //设置数据
        chart.setData(data);
        //取消高亮
        chart.highlightValues(null);
        // Clears any highlight left from earlier data before redrawing, so a refreshed pie never
        // shows a stale selected slice.
        chart.invalidate();
    }

    /**
     * 填充企业诉求统计数据
     */
    private void fillCompanyAppealStatisticData(List<EnterpriseItemStaticVO> data) {
        // Empty input clears both the legend and the chart.
        if (CollectionUtils.isEmpty(data)) {
            mCompanyAppealStatisticChartDescAdapter.setNewData(null);
            mPieChartCompanyAppealStatistic.setData(null);
            return;
        }
        // Only the first statistic object is shown. Any further entries in the list are ignored.
        EnterpriseItemStaticVO pieData = data.get(0);
        mCompanyAppealStatisticChartDescAdapter.setNewData(pieData.getItemDetailList());
        initCompanyAppealPieChart();
        fillCompanyAppealPieChartData(pieData.getItemDetailList());
    }

    /**
     * 初始化企业诉求统计图表数据
     */
    private void initCompanyAppealPieChart() {
        // Unlike the summary pies, this chart registers no selection listener. Its drill-down goes
        // through the legend rows instead.
        mPieChartCompanyAppealStatistic.setNoDataText("暂无数据");
        mPieChartCompanyAppealStatistic.setUsePercentValues(false);//是否使用百分比
        mPieChartCompanyAppealStatistic.setDescription(null);
        //设置图例的显示和位置
        Legend l = mPieChartCompanyAppealStatistic.getLegend();
        l.setEnabled(false);
        mPieChartCompanyAppealStatistic.setDrawEntryLabels(false);
        mPieChartCompanyAppealStatistic.setEntryLabelColor(Color.WHITE);
        // No hole, so a full pie is drawn.
        mPieChartCompanyAppealStatistic.setDrawHoleEnabled(false);
        //是否可以旋转
        mPieChartCompanyAppealStatistic.setRotationAngle(-90f);
        mPieChartCompanyAppealStatistic.setRotationEnabled(false);
        mPieChartCompanyAppealStatistic.setHighlightPerTapEnabled(false);
        mPieChartCompanyAppealStatistic.animateY(1400, Easing.EaseInOutQuad);
    }

    /**
     * 填充企业诉求统计图表数据
     *
     * @param dataList 数据
     */
    private void fillCompanyAppealPieChartData(List<EnterpriseItemStaticVO.ItemBean> dataList) {
        // Builds slices the same way as fillDataSummaryPieChartData: colour fallback, the all-zero
        // case replaced by equal slices, and the item type stored as label. Slice spacing here is
        // zero.
        if (CollectionUtils.isEmpty(dataList)) {
            mPieChartCompanyAppealStatistic.setData(null);
            return;
        }
        //输入数据
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<GradientColor> gradientColors = new ArrayList<>();
        int zeroPieNum = 0;
        for (int i = 0; i < dataList.size(); i++) {
            EnterpriseItemStaticVO.ItemBean datum = dataList.get(i);
            float num = Float.parseFloat(BaseUtils.calculatePercentByRateNoSpilt(datum.getItemValue()));
            if (num == 0) {
                zeroPieNum += 1;
            }
            pieEntries.add(new PieEntry(num, String.valueOf(datum.getItemType())));
            try {
                int color = Color.parseColor(datum.getColor());
                colors.add(color);
                gradientColors.add(new GradientColor(color, color));
            } catch (Exception e) {
                int color = BaseUtils.getColor(getContext(), R.color.colorAccent);
                colors.add(color);
                gradientColors.add(new GradientColor(color, color));
            }
        }
        //解决全部为0占比的问题
        if (zeroPieNum == dataList.size()) {
            pieEntries.clear();
            for (int i = 0; i < zeroPieNum; i++) {
                pieEntries.add(new PieEntry(1, dataList.get(i).getItemType() + ""));
            }
        }
        //设置数据集
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setGradientColors(gradientColors);
        pieDataSet.setColors(colors);
        // Zero gap, so the slices touch.
        pieDataSet.setSliceSpace(0f);//间距
        //配置数据集
        PieData data = new PieData(pieDataSet);
        //设置个数组数据
        data.setDrawValues(false);
        data.setValueTextColor(Color.parseColor("#00000000"));
        data.setValueTextSize(9f);
        data.setValueFormatter(new PercentFormatter());
        //设置数据
        mPieChartCompanyAppealStatistic.setData(data);
        //取消高亮
        mPieChartCompanyAppealStatistic.highlightValues(null);
        mPieChartCompanyAppealStatistic.invalidate();
    }

    /**
     * 填充诉求归类统计数据
     */
    private void fillProblemTypeConcludeStatisticData(List<ProblemTypeConcludeStatisticItemVO> data) {
        // Empty input only swaps visibility, as in fillCityUnitData.
        if (CollectionUtils.isEmpty(data)) {
            mRvProblemTypeConcludeStatistic.setVisibility(View.GONE);
            mLayoutEmptyProblemTypeConcludeStatistic.setVisibility(View.VISIBLE);
        } else {
            mRvProblemTypeConcludeStatistic.setVisibility(View.VISIBLE);
            mLayoutEmptyProblemTypeConcludeStatistic.setVisibility(View.GONE);
            // At most four rows are shown. With seven items, indices 0 to 3 are kept. The
            // remaining rows are reached through the view-all screen opened from
            // mRlProblemTypeConcludeStatisticAll.
            if (data.size() <= 4) {
                mProblemTypeConcludeStatisticInDarkAdapter.setNewData(data);
            } else {
                List<ProblemTypeConcludeStatisticItemVO> fillInDataList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (i == 4) {
                        break;
                    }
                    fillInDataList.add(data.get(i));
                }
                mProblemTypeConcludeStatisticInDarkAdapter.setNewData(fillInDataList);
            }
        }
    }

    /**
     * 填充诉求收集和解决趋势数据
     */
    private void fillCollectResolveProblemTrendData(List<LineChartBean> data) {
        // The data is stored before the empty check, so the chart's tap listener also sees a
        // cleared list and returns early.
        mCollectResolveIssueTrendList = data;
        if (CollectionUtils.isEmpty(data)) {
            mLineChartCollectResolveIssueTrend.setData(null);
            mCollectResolveProblemTrendChartDescAdapter.setNewData(null);
            return;
        }
        // Chart setup and line drawing are done by EspUtils. Option id 1 passes -45 as the third
        // argument where other options pass 0.
        EspUtils.initLineChartInDark(this, mLineChartCollectResolveIssueTrend);
        if (TextUtils.equals(mCollectResolveProblemTrendTimeTypeModel.getDictionaryId(), "1")) {
            EspUtils.fillLineChartDataInDark(this, mLineChartCollectResolveIssueTrend, -45, data);
        } else {
            EspUtils.fillLineChartDataInDark(this, mLineChartCollectResolveIssueTrend, 0, data);
        }
        // The legend takes every ordinate of every bean, while the tap popup reads only the first
        // ordinate of each. Beans that are null or have no ordinates are skipped.
        List<LineChartOrdinateBean> descDataList = new ArrayList<>();
        for (LineChartBean bean : data) {
            if (bean == null || CollectionUtils.isEmpty(bean.getLineOrdinateList())) {
                continue;
            }
            descDataList.addAll(bean.getLineOrdinateList());
        }
        mCollectResolveProblemTrendChartDescAdapter.setNewData(descDataList);
    }

    /**
     * 填充服务单位信息统计数据
     */
    private void fillServiceUnitInfoStatisticData(List<ServiceUnitInfoStatisticItemVO> data) {
        // The column header is hidden together with the list when there are no rows.
        if (CollectionUtils.isEmpty(data)) {
            mLlServiceUnitInfoStatisticHeader.setVisibility(View.GONE);
            mRvServiceUnitInfoStatistic.setVisibility(View.GONE);
            mLayoutEmptyServiceUnitInfoStatistic.setVisibility(View.VISIBLE);
        } else {
            mLlServiceUnitInfoStatisticHeader.setVisibility(View.VISIBLE);
            mRvServiceUnitInfoStatistic.setVisibility(View.VISIBLE);
            mLayoutEmptyServiceUnitInfoStatistic.setVisibility(View.GONE);
            // At most five rows are shown. A list of eight keeps indices 0 to 4.
            if (data.size() <= 5) {
                mServiceUnitInfoStatisticInDarkAdapter.setNewData(data);
            } else {
                List<ServiceUnitInfoStatisticItemVO> fillInDataList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (i == 5) {
                        break;
                    }
                    fillInDataList.add(data.get(i));
                }
                mServiceUnitInfoStatisticInDarkAdapter.setNewData(fillInDataList);
            }
        }
    }

    /**
     * 填充服务单位承接问题统计数据
     */
    private void fillServiceUnitUndertakeProblemStatisticData(List<ServiceUnitUndertakeProblemStatisticItemVO> data) {
        // Same rules as the service unit info list: the empty layout when there is no data,
        // otherwise at most five rows.
        if (CollectionUtils.isEmpty(data)) {
            mRvServiceUnitUndertakeProblemStatistic.setVisibility(View.GONE);
            mLayoutEmptyServiceUnitUndertakeProblemStatistic.setVisibility(View.VISIBLE);
        } else {
            mRvServiceUnitUndertakeProblemStatistic.setVisibility(View.VISIBLE);
            mLayoutEmptyServiceUnitUndertakeProblemStatistic.setVisibility(View.GONE);
            if (data.size() <= 5) {
                mServiceUnitUndertakeProblemStatisticInDarkAdapter.setNewData(data);
            } else {
                List<ServiceUnitUndertakeProblemStatisticItemVO> fillInDataList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (i == 5) {
                        break;
                    }
                    fillInDataList.add(data.get(i));
                }
                mServiceUnitUndertakeProblemStatisticInDarkAdapter.setNewData(fillInDataList);
            }
        }
    }

    /**
     * 填充诉求来源渠道统计数据
     */
    private void fillMatterSourceChannelStatisticData(List<SourceChannelItemVO> data) {
        // The field is set before the empty check so the bar tap listener sees an empty list. The
        // reversal that follows mutates the caller's list, which is the same object as the field,
        // so bar indices still match the field.
        mMatterSourceChannelList = data;
        if (CollectionUtils.isEmpty(data)) {
            mBarChartSourceChannelStatistic.setData(null);
            mSourceChannelStatisticDescAdapter.setNewData(null);
            return;
        }
        // 图表反序一下
        Collections.reverse(data);
        SourceChannelItemVO sourceChannelItemVO = data.get(0);
        List<HomeChartItemVO> mMatterSourceDescDataList = new ArrayList<>();
        if (sourceChannelItemVO != null && CollectionUtils.isNotEmpty(sourceChannelItemVO.getDetailList())) {
            for (HomeChartItemVO homeChartItemVO : sourceChannelItemVO.getDetailList()) {
                // Details of type 1 are left out of the legend and out of the bar stacks. The tap
                // popup built in showSourceChannelTextPop still lists them.
                if (homeChartItemVO.getType() == 1) {
                    continue;
                }
                mMatterSourceDescDataList.add(homeChartItemVO);
            }
        }
        mSourceChannelStatisticDescAdapter.setNewData(mMatterSourceDescDataList);
        // The legend grid is hidden when nothing remains after filtering.
        if (CollectionUtils.isEmpty(mMatterSourceDescDataList)) {
            mRvDescSourceChannelStatistic.setVisibility(View.GONE);
        } else {
            mRvDescSourceChannelStatistic.setVisibility(View.VISIBLE);
        }
        // The configuration runs before the data is filled. The fill reads
        // mMatterSourceChannelList, which was assigned above.
        initMatterSourceChannelStatisticHorizontalBarChart();
        fillMatterSourceChannelStatisticHorizontalBarChartData();
    }

    /**
     * 初始化诉求来源渠道统计图表
     */
    private void initMatterSourceChannelStatisticHorizontalBarChart() {
        // ---------- 条形图基本信息 ----------
        mBarChartSourceChannelStatistic.setNoDataText("暂无数据");
        // 绘制背景
        mBarChartSourceChannelStatistic.setDrawBarShadow(false);
        // 数值显示在柱子上方
        mBarChartSourceChannelStatistic.setDrawValueAboveBar(true);
        // 是否显示右下角描述
        Description description = mBarChartSourceChannelStatistic.getDescription();
        description.setEnabled(false);
        // 设置能否通过拖拉缩放
        mBarChartSourceChannelStatistic.setPinchZoom(true);
        // 不绘制网格背景
        mBarChartSourceChannelStatistic.setDrawGridBackground(false);

        // ---------- 底部注释 ----------
        //设置图例的显示和位置
        Legend l = mBarChartSourceChannelStatistic.getLegend();
        // 图例是否有显示
        l.setEnabled(false);
        // 绘制边框
        mBarChartSourceChannelStatistic.setDrawBorders(false);
        //设置能否被缩放
        mBarChartSourceChannelStatistic.setScaleEnabled(false);

        // ---------- 左X轴上的描述 ----------
        //设置x轴的数据
        XAxis xAxis = mBarChartSourceChannelStatistic.getXAxis();
        // 将X轴的值显示在下方，默认是显示在上方的
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 绘制X轴
        xAxis.setDrawAxisLine(true);
        // The category axis sits at the bottom with one label per unit step and no grid lines.
        xAxis.setAxisLineColor(BaseUtils.getColor(getContext(), R.color.color99DDDDDD));
        //是否绘制x轴上对应竖线(默认true)
        xAxis.setDrawGridLines(false);
        //x轴数据间隔
        xAxis.setGranularity(1f);
        //x轴文字大小
        xAxis.setTextSize(10f);
        //x轴数据逆时针旋转角度
        xAxis.setLabelRotationAngle(0f);
        //x轴坐标线宽
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setTextColor(BaseUtils.getColor(getContext(), R.color.white));

        // ---------- 底部Y轴的数据描述 ----------
        //设置左侧Y轴
        YAxis axisLeft = mBarChartSourceChannelStatistic.getAxisLeft();
        // 绘制Y轴端点值
        axisLeft.setEnabled(false);
        // 绘制Y轴
        axisLeft.setDrawAxisLine(false);
        // 绘制网格线
        axisLeft.setDrawGridLines(true);
        // 设置线颜色
        xAxis.setGridColor(BaseUtils.getColor(getContext(), R.color.color33DDDDDD));
        // 最小值
        axisLeft.setAxisMinimum(0f);

        // ---------- 顶部Y轴的数据描述 ----------
        //设置右侧Y轴
        YAxis axisRight = mBarChartSourceChannelStatistic.getAxisRight();
        // 绘制Y轴端点
        axisRight.setEnabled(true);
        // Only the right value axis is drawn. Its minimum of zero makes every bar start from the
        // baseline.
        axisRight.setDrawAxisLine(true);
        // 绘制Y轴网格线
        axisRight.setDrawGridLines(true);
        // Thin grid lines are drawn across the bars from the right value axis.
        axisRight.setGridLineWidth(0.3f);
        // 设置最小值
        axisRight.setAxisMinimum(0f);
        //坐标线文字的大小，颜色
        axisRight.setTextSize(9f);
        axisRight.setTextColor(0xffffffff);
        axisRight.setAxisLineColor(BaseUtils.getColor(getContext(), R.color.color99DDDDDD));
        axisRight.setGridColor(BaseUtils.getColor(getContext(), R.color.color33DDDDDD));
        axisRight.setTextColor(BaseUtils.getColor(getContext(), R.color.white));
        // Tick values are cast to int, which truncates. A tick at 2.5 shows as 2, so axis labels
        // are always whole numbers.
        axisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + ((int) value);
            }
        });
        // Fits the axis range to the bars so the outer bars are not cut in half.
        mBarChartSourceChannelStatistic.setFitBars(true);
    }

    /**
     * 填充诉求来源渠道统计图表数据
     */
    private void fillMatterSourceChannelStatisticHorizontalBarChartData() {
        // ---------- 左X轴上的描述 ----------
        // 设置x轴的数据
        XAxis xAxis = mBarChartSourceChannelStatistic.getXAxis();
        // One label per channel, and the axis ends at the channel count. With four channels the
        // bars sit at 0 to 3 and the axis runs up to 4.
        xAxis.setLabelCount(mMatterSourceChannelList.size());
        xAxis.setAxisMaximum(mMatterSourceChannelList.size());

        List<Integer> colors = new ArrayList<>();
        List<String> xAxisValue = new ArrayList<>();
        ArrayList<BarEntry> yAxisValue = new ArrayList<>();
        // Bar i uses channel i of the reversed list, which is the same index the tap listener
        // reads back.
        int num = mMatterSourceChannelList.size();
        for (int i = 0; i < num; i++) {
            SourceChannelItemVO statisticItemBean = mMatterSourceChannelList.get(i);
            // 填充条形图底部描述信息
            if (!TextUtils.isEmpty(mMatterSourceChannelList.get(i).getItemSourceName())) {
                xAxisValue.add(mMatterSourceChannelList.get(i).getItemSourceName());
            } else {
                xAxisValue.add("");
            }
            // 每项指标值
            List<HomeChartItemVO> mStatisticData = statisticItemBean.getDetailList();
            List<Float> dataSource = new ArrayList<>();
            // Colours are rebuilt for every bar. The data set ends up with the colours of the last
            // bar's details, and MPAndroidChart colours stacked segments by their position in the
            // stack.
            colors.clear();
            for (HomeChartItemVO data : mStatisticData) {
                // Type 1 is skipped here as well, so stacks match the legend.
                if (data.getType() == 1) {
                    continue;
                }
                // Each remaining detail's count becomes one segment of the stacked bar.
                dataSource.add(Float.valueOf(data.getItemCount()));
                int color;
                try {
                    color = Color.parseColor(data.getColor());
                } catch (Exception exception) {
                    // A null or malformed colour string falls back to a fixed colour resource.
                    color = BaseUtils.getColor(getContext(), R.color.color4287FF);
                }
                colors.add(color);
            }
            // 填充条形图数据
            float[] dataSet = new float[dataSource.size()];
            for (int j = 0; j < dataSource.size(); j++) {
                dataSet[j] = dataSource.get(j);
            }
            yAxisValue.add(new BarEntry(i, dataSet));
        }
        // Maps each integer x position to the channel name at that index.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisValue));
        BarDataSet set1 = new BarDataSet(yAxisValue, "");
        //bar设置数据
        set1.setDrawValues(false);
        set1.setColors(colors);

        //bar设置数据
        BarData data = new BarData(set1);
        // Bars take 35 percent of each unit slot.
        data.setBarWidth(0.35f);
        //设置数据
        mBarChartSourceChannelStatistic.setData(data);
        // 执行动画
        mBarChartSourceChannelStatistic.animateY(750);
        // A new listener replaces the previous one on every fill. It reads the field at tap time,
        // so it always sees the latest list.
        mBarChartSourceChannelStatistic.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                int posX = (int) e.getX();
                // The x value is truncated to a channel index. Out-of-range values are ignored,
                // including taps made after the list was emptied.
                if (posX < 0 || posX >= mMatterSourceChannelList.size()) {
                    return;
                }
                SourceChannelItemVO sourceChannelItemVO = mMatterSourceChannelList.get(posX);
                showSourceChannelTextPop(sourceChannelItemVO);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * 填充市级转办统计数据
     */
    private void fillCityTransferStatisticData(List<PieChartListVO> data) {
        // Empty input clears both the legend and the chart.
        if (CollectionUtils.isEmpty(data)) {
            mCityTransferStatisticChartDescAdapter.setNewData(null);
            mPieChartCityTransferStatistic.setData(null);
            return;
        }
        // Only the first entry is used. The legend gets all its items, including those the chart
        // drops.
        PieChartListVO pieData = data.get(0);
        mCityTransferStatisticChartDescAdapter.setNewData(pieData.getItemDetailList());
        initCityTransferPieChart();
        fillCityTransferPieChartData(pieData.getItemDetailList());
    }

    /**
     * 初始化市级转办图表数据
     */
    private void initCityTransferPieChart() {
        // No selection listener is set. Drill-down goes through the legend rows.
        mPieChartCityTransferStatistic.setNoDataText("暂无数据");
        mPieChartCityTransferStatistic.setUsePercentValues(false);//是否使用百分比
        mPieChartCityTransferStatistic.setDescription(null);
        //设置图例的显示和位置
        Legend l = mPieChartCityTransferStatistic.getLegend();
        l.setEnabled(false);
        mPieChartCityTransferStatistic.setDrawEntryLabels(false);
        mPieChartCityTransferStatistic.setEntryLabelColor(Color.WHITE);
        mPieChartCityTransferStatistic.setDrawHoleEnabled(false);
        //是否可以旋转
        mPieChartCityTransferStatistic.setRotationAngle(-90f);
        mPieChartCityTransferStatistic.setRotationEnabled(false);
        mPieChartCityTransferStatistic.setHighlightPerTapEnabled(false);
        mPieChartCityTransferStatistic.animateY(1400, Easing.EaseInOutQuad);
    }

    /**
     * 填充市级转办图表数据
     *
     * @param dataList 数据
     */
    private void fillCityTransferPieChartData(List<PieChartListVO.ItemDetailListBean> dataList) {
        // An empty list clears the chart's data.
        if (CollectionUtils.isEmpty(dataList)) {
            mPieChartCityTransferStatistic.setData(null);
            return;
        }
        // 剔除类型为135的项
        List<PieChartListVO.ItemDetailListBean> mDataList = new ArrayList<>();
        // Items of type 135 are drawn nowhere in the chart, but they remain in the legend adapter.
        for (PieChartListVO.ItemDetailListBean dataBean : dataList) {
            if (dataBean.getItemType() == 135) {
                continue;
            }
            mDataList.add(dataBean);
        }
        //输入数据
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<GradientColor> gradientColors = new ArrayList<>();
        // The all-zero check compares against the filtered list. If only type 135 items were
        // present, both counts are zero and the data set has no entries.
        int zeroPieNum = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            PieChartListVO.ItemDetailListBean datum = mDataList.get(i);
            float num = Float.parseFloat(BaseUtils.calculatePercentByRateNoSpilt(datum.getItemValue()));
            if (num == 0) {
                zeroPieNum += 1;
            }
            pieEntries.add(new PieEntry(num, String.valueOf(datum.getItemType())));
            try {
                int color = Color.parseColor(datum.getColor());
                colors.add(color);
                gradientColors.add(new GradientColor(color, color));
            } catch (Exception e) {
                int color = BaseUtils.getColor(getContext(), R.color.colorAccent);
                colors.add(color);
                gradientColors.add(new GradientColor(color, color));
            }
        }
        //解决全部为0占比的问题
        if (zeroPieNum == mDataList.size()) {
            pieEntries.clear();
            for (int i = 0; i < zeroPieNum; i++) {
                pieEntries.add(new PieEntry(1, mDataList.get(i).getItemType() + ""));
            }
        }
        //设置数据集
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setGradientColors(gradientColors);
        pieDataSet.setColors(colors);
        pieDataSet.setSliceSpace(0f);//间距
        //配置数据集
        PieData data = new PieData(pieDataSet);
        //设置个数组数据
        data.setDrawValues(false);
        data.setValueTextColor(Color.parseColor("#00000000"));
        data.setValueTextSize(9f);
        data.setValueFormatter(new PercentFormatter());
        //设置数据
        mPieChartCityTransferStatistic.setData(data);
        //取消高亮
        mPieChartCityTransferStatistic.highlightValues(null);
        mPieChartCityTransferStatistic.invalidate();
    }

    /**
     * Builds a fresh popup on each tap. The x offset moves it to half the chart width minus half
     * of 182 dp. The y offset of minus the chart height lifts a popup shown below the chart up to
     * the chart's top edge.
     */
    private synchronized void showTextPop(LineChart mLineChart, String str) {
        LineChartTextPopWindowInDark lineChartTextPopWindow = new LineChartTextPopWindowInDark(this);

        lineChartTextPopWindow.setContent(str);
        int width = mLineChart.getWidth();
        lineChartTextPopWindow.showAsDropDown(mLineChart, width / 2 - DensityUtils.dpToPx(this, 182) / 2, -mLineChart.getHeight());
    }

    /**
     * Needs a channel with a detail list. The popup lists every non-null detail, including type 1.
     */
    private synchronized void showSourceChannelTextPop(SourceChannelItemVO sourceChannelItemVO) {
        if (sourceChannelItemVO == null || sourceChannelItemVO.getDetailList() == null) {
            return;
        }
        // 查看详情数据展示
        List<HomeChartItemVO> mMarkViewDataList = new ArrayList<>();
        for (HomeChartItemVO homeChartItemVO : sourceChannelItemVO.getDetailList()) {
            if (homeChartItemVO == null) {
                continue;
            }
            mMarkViewDataList.add(homeChartItemVO);
        }
        // A row tap dismisses the popup through the field, then opens the detail list for this
        // channel and the tapped detail's type. It also passes the section's teams, date option id
        // and custom range, with a fixed flag.
        mMatterSourceChannelMarkViewPopWindow = new SourceChannelMarkViewPopWindow(getContext(), (adapter, view, position) -> {
            mMatterSourceChannelMarkViewPopWindow.dismiss();
            Intent intent = new Intent();
            intent.putExtra("item_source", sourceChannelItemVO.getItemSource());
            intent.putExtra("item_source_type", mMarkViewDataList.get(position).getType());
            intent.putExtra("list", GsonUtils.toString(mMatterSourceChannelStatisticTeamList));
            intent.putExtra("time", mMatterSourceChannelStatisticDateTypeModel.getDictionaryId());
            intent.putExtra("start_time", mMatterSourceChannelStatisticStartTime);
            intent.putExtra("end_time", mMatterSourceChannelStatisticEndTime);
            intent.putExtra("flag", 1280);
            startActivity(intent, BlowWhistleDataActivity.class);
        });
        mMatterSourceChannelMarkViewPopWindow.setNewList(mMarkViewDataList);
        int width = mBarChartSourceChannelStatistic.getWidth();
        // Centres a popup by half of 110 dp and places it 50 dp above the chart's top edge, since
        // the negative height offsets the drop-down position.
        int xOffset = width / 2 - DensityUtils.dpToPx(this, 110) / 2;
        int mYOffset = -DensityUtils.dpToPx(this, 50);
        int height = mBarChartSourceChannelStatistic.getHeight();
        mMatterSourceChannelMarkViewPopWindow.showAsDropDown(mBarChartSourceChannelStatistic, xOffset, -height + mYOffset);
    }

    /**
     * Applies a picker result to the section named by the request code. Only that section is
     * refetched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing, so the previous filter and label stay.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Date codes store entry 2 of the home date list and read the range from start_time and
        // end_time. The request methods send those days only when that entry's name equals
        // TIME_FLAG_DEFINE.
        if (requestCode == 0) {
            mCompanyAppealStatisticDateTypeModel = EspDataUtils.getHomeDateFilterList().get(2);
            mTvCompanyAppealStatisticCheckDate.setText(mCompanyAppealStatisticDateTypeModel.getDictionaryName());
            mCompanyAppealStatisticStartTime = data.getStringExtra("start_time");
            mCompanyAppealStatisticEndTime = data.getStringExtra("end_time");
            requestCompanyAppealStatisticData();
        } else if (requestCode == 1) {
            // Team codes replace the section's list from the returned JSON, and the label is
            // rebuilt through getTeamListTitle.
            mCompanyAppealStatisticTeamList = GsonUtils.toList(data.getStringExtra("list"), GovTeamListBean.class);
            mTvCompanyAppealStatisticSelectDept.setText(getTeamListTitle(mCompanyAppealStatisticTeamList));
            requestCompanyAppealStatisticData();
        } else if (requestCode == 2) {
            mProblemTypeConcludeStatisticDateTypeModel = EspDataUtils.getHomeDateFilterList().get(2);
            mTvProblemTypeConcludeStatisticCheckDate.setText(mProblemTypeConcludeStatisticDateTypeModel.getDictionaryName());
            mProblemTypeConcludeStatisticStartTime = data.getStringExtra("start_time");
            mProblemTypeConcludeStatisticEndTime = data.getStringExtra("end_time");
            requestProblemTypeConcludeStatisticData();
        } else if (requestCode == 3) {
            mProblemTypeConcludeStatisticTeamList = GsonUtils.toList(data.getStringExtra("list"), GovTeamListBean.class);
            mTvProblemTypeConcludeStatisticSelectDept.setText(getTeamListTitle(mProblemTypeConcludeStatisticTeamList));
            requestProblemTypeConcludeStatisticData();
        } else if (requestCode == 4) {
            mCollectResolveProblemTrendTeamList = GsonUtils.toList(data.getStringExtra("list"), GovTeamListBean.class);
            mTvCollectResolveIssueTrendCheckArea.setText(getTeamListTitle(mCollectResolveProblemTrendTeamList));
            requestCollectResolveProblemTrendData();
        } else if (requestCode == 5) {
            mServiceUnitInfoStatisticDateTypeModel = EspDataUtils.getHomeDateFilterList().get(2);
            mTvServiceUnitInfoStatisticCheckDate.setText(mServiceUnitInfoStatisticDateTypeModel.getDictionaryName());
            mServiceUnitInfoStatisticStartTime = data.getStringExtra("start_time");
            mServiceUnitInfoStatisticEndTime = data.getStringExtra("end_time");
            requestServiceUnitInfoStatisticData();
        } else if (requestCode == 6) {
            mServiceUnitInfoStatisticTeamList = GsonUtils.toList(data.getStringExtra("list"), GovTeamListBean.class);
            mTvServiceUnitInfoStatisticSelectDept.setText(getTeamListTitle(mServiceUnitInfoStatisticTeamList));
            requestServiceUnitInfoStatisticData();
        } else if (requestCode == 7) {
            mServiceUnitUndertakeProblemStatisticDateTypeModel = EspDataUtils.getHomeDateFilterList().get(2);
            mTvServiceUnitUndertakeProblemStatisticCheckDate.setText(mServiceUnitUndertakeProblemStatisticDateTypeModel.getDictionaryName());
            mServiceUnitUndertakeProblemStatisticStartTime = data.getStringExtra("start_time");
            mServiceUnitUndertakeProblemStatisticEndTime = data.getStringExtra("end_time");
            requestServiceUnitUndertakeProblemStatisticData();
        } else if (requestCode == 8) {
            mServiceUnitUndertakeProblemStatisticTeamList = GsonUtils.toList(data.getStringExtra("list"), GovTeamListBean.class);
            mTvServiceUnitUndertakeProblemStatisticSelectDept.setText(getTeamListTitle(mServiceUnitUndertakeProblemStatisticTeamList));
            requestServiceUnitUndertakeProblemStatisticData();
        } else if (requestCode == 9) {
            mMatterSourceChannelStatisticDateTypeModel = EspDataUtils.getHomeDateFilterList().get(2);
            mTvSourceChannelStatisticCheckDate.setText(mMatterSourceChannelStatisticDateTypeModel.getDictionaryName());
            mMatterSourceChannelStatisticStartTime = data.getStringExtra("start_time");
            mMatterSourceChannelStatisticEndTime = data.getStringExtra("end_time");
            requestMatterSourceChannelStatisticData();
        } else if (requestCode == 10) {
            mMatterSourceChannelStatisticTeamList = GsonUtils.toList(data.getStringExtra("list"), GovTeamListBean.class);
            mTvSourceChannelStatisticSelectDept.setText(getTeamListTitle(mMatterSourceChannelStatisticTeamList));
            requestMatterSourceChannelStatisticData();
        } else if (requestCode == 11) {
            mCityTransferStatisticDateTypeModel = EspDataUtils.getHomeDateFilterList().get(2);
            mTvCityTransferStatisticCheckDate.setText(mCityTransferStatisticDateTypeModel.getDictionaryName());
            mCityTransferStatisticStartTime = data.getStringExtra("start_time");
            mCityTransferStatisticEndTime = data.getStringExtra("end_time");
            requestCityTransferStatisticData();
        }
    }

    /**
     * 点击服务单位统计
     */
    private void onServiceUnitInfoStatisticItemClick(int viewId, ServiceUnitInfoStatisticItemVO vo) {
        // Child views other than the two checked ones fall through to the detail list with
        // throughItemType 2.
        if (vo == null) {
            return;
        }
        // The specialist count opens the single-department specialist screen for this row's team
        // and organisation, then returns.
        if (viewId == R.id.tv_service_specialist_number) {
            // 点击企业专员数量跳转
            Intent intent = new Intent();
            intent.putExtra("teamId", vo.getTeamId());
            intent.putExtra("department_id", vo.getOrgId());
            intent.putExtra("department_name", vo.getOrgName());
            startActivity(intent, ServicesCommissionerSingleActivity.class);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("source_code", 2);
        intent.putExtra("flag", 138);
        intent.putExtra("time", mServiceUnitInfoStatisticDateTypeModel.getDictionaryId());
        intent.putExtra("start_time", mServiceUnitInfoStatisticStartTime);
        intent.putExtra("end_time", mServiceUnitInfoStatisticEndTime);
        // The submit count sends throughItemType 1, and any other child view sends 2. Both also
        // carry this section's date option id and custom range.
        if (viewId == R.id.tv_submit_number) {
            intent.putExtra("throughItemType", 1);
        } else {
            intent.putExtra("throughItemType", 2);
        }
        intent.putExtra("teamId", vo.getTeamId());
        intent.putExtra("department_id", vo.getOrgId());
        intent.putExtra("department_name", vo.getOrgName());
        startActivity(intent, BlowWhistleDataActivity.class);

    }

    /**
     * 点击服务单位承接问题统计
     */
    private void onServiceUnitUndertakeProblemStatisticItemClick(ServiceUnitUndertakeProblemStatisticItemVO vo) {
        // Opens the detail list for the tapped organisation with a fixed flag. It also passes this
        // section's team filter as JSON and its date option id and custom range.
        Intent intent = new Intent();
        intent.putExtra("list", GsonUtils.toString(mServiceUnitUndertakeProblemStatisticTeamList));
        intent.putExtra("time", mServiceUnitUndertakeProblemStatisticDateTypeModel.getDictionaryId());
        intent.putExtra("start_time", mServiceUnitUndertakeProblemStatisticStartTime);
        intent.putExtra("end_time", mServiceUnitUndertakeProblemStatisticEndTime);
        intent.putExtra("department_id", vo.getOrgId());
        intent.putExtra("department_name", vo.getOrgName());
        intent.putExtra("flag", 149);
        startActivity(intent, BlowWhistleDataActivity.class);
    }

    /**
     * 点击数据汇总指标
     */
    private void onDataSummaryItemClick(DataBriefReportItemVO mSummaryData) {
        // Tiles not marked as skippable open nothing.
        if (!mSummaryData.isSkip()) {
            return;
        }
        int itemType = mSummaryData.getItemType();
        Intent intent = null;
        // Item types choose the screen. The detail-list group also passes the type as flag and the
        // tile title. Unlisted types leave the intent null, and nothing opens.
        switch (itemType) {
            case 117:
            case 118:
            case 122:
            case 126:
            case 127:
            case 1190:
                intent = new Intent(this, BlowWhistleDataActivity.class);
                intent.putExtra("flag", itemType);
                intent.putExtra("title", mSummaryData.getItemTitle());
                break;
            case 114:
                intent = new Intent(this, ServicesCommissionerActivity.class);
                break;
            case 128:
                intent = new Intent(this, SuperviseActivity.class);
                break;
            case 115:
                intent = new Intent(this, DataDownCompanyListActivity.class);
                break;
            case 116:
                intent = new Intent(this, RelatedProjectListActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 点击诉求值占比和满意度
     */
    private void onDataSummaryPieChartDescItemClick(PieChartListVO.ItemDetailListBean mData) {
        // Any tapped legend row opens the detail list with its item type as flag and its title.
        Intent intent = new Intent();
        intent.putExtra("flag", mData.getItemType());
        intent.putExtra("title", mData.getItemTitle());
        startActivity(intent, BlowWhistleDataActivity.class);
    }

    /**
     * 点击地市诉求汇总
     */
    private void onCityCountryDataSummaryItemClick(DataBriefReportItemVO mData) {
        // Tiles not marked as skippable open nothing.
        if (!mData.isSkip()) {
            return;
        }
        int mItemType = mData.getItemType();
        GovTeamListBean govTeamListBean = null;
        String teamId = null;
        // The selected team is read only while the position is inside the list. Otherwise teamId
        // and the team bean stay null and are passed on as null.
        if (CollectionUtils.isNotEmpty(mCityUnitGovList) && mCityUnitSelectedPosition < mCityUnitGovList.size()) {
            govTeamListBean = mCityUnitGovList.get(mCityUnitSelectedPosition);
            teamId = govTeamListBean.getId();
        }
        // Types 139 to 141 open team-level screens keyed by teamId. The listed group opens the
        // detail list, filtered to the shown team. Any other type does nothing.
        switch (mItemType) {
            case 140:
                // 相关企业
                Intent relatedCompanyIntent = new Intent();
                relatedCompanyIntent.putExtra("teamId", teamId);
                startActivity(relatedCompanyIntent, ServiceSpecialistCompanyListActivity.class);
                break;
            case 139:
                // 服务专员
                Intent serviceCommissionerIntent = new Intent();
                serviceCommissionerIntent.putExtra("teamId", teamId);
                startActivity(serviceCommissionerIntent, ServicesCommissionerSingleActivity.class);
                break;
            case 141:
                // 相关项目
                Intent relatedProjectIntent = new Intent();
                relatedProjectIntent.putExtra("teamId", teamId);
                startActivity(relatedProjectIntent, RelatedProjectListActivity.class);
                break;
            case 142:
            case 143:
            case 144:
            case 145:
            case 146:
            case 147:
            case 169:
            case 170:
                // The shown team is wrapped in a one-element list so the detail list receives it
                // in the same JSON form the team pickers produce.
                List<GovTeamListBean> teamList = new ArrayList<>();
                teamList.add(govTeamListBean);
                Intent superviseIntent = new Intent();
                superviseIntent.putExtra("flag", mItemType);
                superviseIntent.putExtra("title", mData.getItemTitle());
                superviseIntent.putExtra("list", GsonUtils.toString(teamList));
                startActivity(superviseIntent, BlowWhistleDataActivity.class);
                break;
        }
    }

    /**
     * 点击企业诉求
     */
    private void onCompanyAppealItemClick(EnterpriseItemStaticVO.ItemBean mCompanyAppealItemBean) {
        // Passes this section's filters together with the tapped item's id, title and type. The
        // type goes as flag, so each appeal category chooses its own detail mode.
        Intent intent = new Intent();
        intent.putExtra("list", GsonUtils.toString(mCompanyAppealStatisticTeamList));
        intent.putExtra("time", mCompanyAppealStatisticDateTypeModel.getDictionaryId());
        intent.putExtra("start_time", mCompanyAppealStatisticStartTime);
        intent.putExtra("end_time", mCompanyAppealStatisticEndTime);
        intent.putExtra("problem_type_id", mCompanyAppealItemBean.getItemId());
        intent.putExtra("problem_type_name", mCompanyAppealItemBean.getItemTitle());
        intent.putExtra("flag", mCompanyAppealItemBean.getItemType());
        startActivity(intent, BlowWhistleDataActivity.class);
    }

    /**
     * 点击问题类型归类统计
     */
    private void onProblemTypeConcludeStatisticItemClick(ProblemTypeConcludeStatisticItemVO mProblemTypeConcludeStatisticItemBean) {
        // The flag is fixed here, while the problem type id and name come from the tapped row.
        Intent intent = new Intent();
        intent.putExtra("list", GsonUtils.toString(mProblemTypeConcludeStatisticTeamList));
        intent.putExtra("time", mProblemTypeConcludeStatisticDateTypeModel.getDictionaryId());
        intent.putExtra("start_time", mProblemTypeConcludeStatisticStartTime);
        intent.putExtra("end_time", mProblemTypeConcludeStatisticEndTime);
        intent.putExtra("problem_type_id", mProblemTypeConcludeStatisticItemBean.getProblemTypeId());
        intent.putExtra("problem_type_name", mProblemTypeConcludeStatisticItemBean.getProblemTypeName());
        intent.putExtra("flag", 148);
        startActivity(intent, BlowWhistleDataActivity.class);
    }

    /**
     * 点击市级转办
     */
    private void onCityTransferStatisticItemClick(PieChartListVO.ItemDetailListBean mProblemTypeConcludeStatisticItemBean) {
        // The row's item type is the flag. There is no team filter, matching the city transfer
        // request.
        Intent intent = new Intent();
        intent.putExtra("flag", mProblemTypeConcludeStatisticItemBean.getItemType());
        intent.putExtra("time", mCityTransferStatisticDateTypeModel.getDictionaryId());
        intent.putExtra("start_time", mCityTransferStatisticStartTime);
        intent.putExtra("end_time", mCityTransferStatisticEndTime);
        startActivity(intent, BlowWhistleDataActivity.class);
    }

    /**
     * 获取部门集合的名称
     */
    private String getTeamListTitle(List<GovTeamListBean> list) {
        // Joins names with a separator and then drops the trailing one. A and B become A、B. Null
        // beans and blank names are skipped. An empty selection shows the all label, but a
        // selection where every name is blank shows an empty string.
        if (CollectionUtils.isEmpty(list)) {
            return "全部";
        }
        StringBuilder builder = new StringBuilder();
        for (GovTeamListBean datum : list) {
            if (datum == null || TextUtils.isEmpty(datum.getTeamName())) {
                continue;
            }
            builder.append(datum.getTeamName());
            builder.append("、");
        }
        if (TextUtils.isEmpty(builder.toString())) {
            return "";
        }
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * 获取部门id集合
     */
    private List<String> getGovTeamIdList(List<GovTeamListBean> list) {
        // Returns null, never an empty list, when nothing usable is selected, so the request
        // carries no team filter. Null beans and empty ids are dropped. Input A, null and B gives
        // the ids of A and B.
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        List<String> idList = new ArrayList<>();
        for (GovTeamListBean bean : list) {
            if (bean == null || TextUtils.isEmpty(bean.getId())) {
                continue;
            }
            idList.add(bean.getId());
        }
        if (idList.size() == 0) {
            return null;
        }
        return idList;
    }

}
