/*
 * Builds and drives the government-side home screen: a banner, greeting title, shortcut tiles, a
 * module grid, data summaries, two pie charts and several ranking and statistics lists, each shown
 * or hidden by a per-section permission flag. initView binds the views and must run before
 * initData, which sizes the status placeholder, builds adapters and charts, then calls
 * requestData. The presenter answers through requestDataSuccess, which walks the returned sections
 * and hands each one, by its numeric type, to a matching setter. Date and department filters live
 * in fields per section; changing one re-requests only that section, whose success callback
 * re-renders it. All taps funnel into onClick, onItemClick and onItemChildClick, which dispatch on
 * view ID or adapter identity.
 */
package com.brarerix.esp.ui.home_fragment.home_gov_fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmetec.esp.blow_whistle.data.BlowWhistleDataActivity;
import com.belmetec.esp.blow_whistle.initiated.InitiatedActivity;
import com.belmetec.esp.blow_whistle.list.BlowWhistleListActivity;
import com.belmetec.esp.blow_whistle.supervise.SuperviseActivity;
import com.belmetec.esp.blow_whistle.will.WillActivity;
import com.belmetec.esp.common.attach_log.LogListActivity;
import com.belmetec.esp.common.company.mine_company.MineCompanyActivity;
import com.belmetec.esp.common.project.mine_project.MineProjectActivity;
import com.belmetec.esp.common.related_project.RelatedProjectListActivity;
import com.belmetec.esp.common.related_project.project_detail.ProjectDetailActivity;
import com.belmetec.esp.common.select_gov_team.GovTeamListBean;
import com.belmetec.esp.common.select_gov_team.SelectGovTeamActivity;
import com.belmetec.esp.common.select_gov_team.SingleSelectGovTeamActivity;
import com.belmetec.esp.common.select_time.SelectTimeActivity;
import com.belmetec.esp.common.services_commissioner.single_department.ServicesCommissionerSingleActivity;
import com.belmetec.esp.common.services_commissioner.total.ServicesCommissionerActivity;
import com.belmetec.esp.daily_dynamic.list.DailyDynamicListActivity;
import com.belmetec.esp.depend.company.evaluate.ServiceEvaluationActivity;
import com.belmetec.esp.depend.government.depend_corporation.detail.CompanyDetailActivity;
import com.belmetec.esp.depend.government.visit.list.VisitListActivity;
import com.belmetec.esp.green_through_train.government.matter_list.MatterListActivity;
import com.belmetec.esp.home.data_cockpit_web_view.DataCockpitWebViewActivity;
import com.belmetec.esp.home.data_down.home_company_list.DataDownCompanyListActivity;
import com.belmetec.esp.home.government.to_submit.ToSubmitActivity;
import com.belmetec.esp.home.study_file_list.StudyFileListActivity;
import com.belmetec.esp.model.result.HomeServiceModuleChildBean;
import com.belmetec.esp.model.result.ServiceUnitInfoStatisticItemVO;
import com.belmetec.esp.utils.EspDataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.web_view.BaseWebViewActivity;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.base.widget.NoDoubleClickConstraintLayout;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.base.widget.NoDoubleClickRelativeLayout;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.esp.AppUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.data_cockpit.service_unit_info_statistic.ServiceUnitInfoStatisticActivity;
import com.brarerix.esp.ui.data_cockpit.service_unit_info_statistic.ServiceUnitInfoStatisticAdapter;
import com.brarerix.esp.ui.home.HomeActivity;
import com.brarerix.esp.ui.home_fragment.dept_resolve_issue_statistic.DeptResolveIssueStatisticActivity;
import com.brarerix.esp.ui.home_fragment.home_company_fragment.HomeBannerViewHolder;
import com.brarerix.esp.ui.home_fragment.home_company_fragment.HomeModuleAdapter;
import com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter.DataPieChartMatterDescAdapter;
import com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter.DataSummaryAdapter;
import com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter.DeptResolveIssueStatisticAdapter;
import com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter.MineCompanyAdapter;
import com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter.MineProjectAdapter;
import com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter.MineServiceRemindAdapter;
import com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter.ServiceSpecialMemberRankAdapter;
import com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter.WorkDynamicAdapter;
import com.brarerix.esp.ui.home_fragment.model.HomeBannerBean;
import com.brarerix.esp.ui.home_fragment.model.request.DeptResolveIssueStatisticDTO;
import com.brarerix.esp.ui.home_fragment.model.request.ServiceUnitRankListDTO;
import com.brarerix.esp.ui.home_fragment.model.request.ServiceUnitStatisticsDTO;
import com.brarerix.esp.ui.home_fragment.model.result.ChartDescVO;
import com.brarerix.esp.ui.home_fragment.model.result.CompanyVO;
import com.brarerix.esp.ui.home_fragment.model.result.DailyDynamicVO;
import com.brarerix.esp.ui.home_fragment.model.result.DataBriefReportItemVO;
import com.brarerix.esp.ui.home_fragment.model.result.GovHomePageDataVO;
import com.brarerix.esp.ui.home_fragment.model.result.HomePageDataVO;
import com.brarerix.esp.ui.home_fragment.model.result.HomeStudyFileVO;
import com.brarerix.esp.ui.home_fragment.model.result.ItemOrgStaticVO;
import com.brarerix.esp.ui.home_fragment.model.result.PieChartListVO;
import com.brarerix.esp.ui.home_fragment.model.result.ProjectVO;
import com.brarerix.esp.ui.home_fragment.model.result.ServiceCommissionerRankVO;
import com.brarerix.esp.ui.home_fragment.service_unit_rank.ServiceUnitRankActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.model.GradientColor;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * @describe 政务端首页
 */
public class HomeGovFragment extends BaseMVPFragment<HomeGovContract.View, HomeGovPresenter> implements HomeGovContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    //各模块Recycler
    private RecyclerView mRvWorkDynamic, mRvDataSummary, mRvModule, mRvMineServiceRemind, mRvMineCompany, mRvMineProject,
            mRvServiceUnitStatistics, mRvDeptResolveIssueStatistic, mRvDescValueRatioMatter, mRvDescValueRatioSatisfaction, mRvServiceSpecialMemberRank,
            mRvDataEsp;
    /**
     * Separate recycler for the projects the user is responsible for, filled from section type 14;
     * it reuses the MineProjectAdapter class through its own adapter instance.
     */
    private RecyclerView mRvMineResponsibleProject;
    //模块名称Title
    private TextView mTvDynamic, mTvDataSummaryTitle;
    /**
     * These text views are also the filter triggers in onClick; their text always shows the
     * current choice, either a department name set by requestDataSuccess or getTeamListTitle, or
     * the name of the selected date TypeModel.
     */
    private TextView mTvManageMineCompany, mTvManageMineProject, mTvServiceUnitStatisticsSelectDept, mTvServiceUnitStatisticsCheckDate,
            mTvDeptResolveIssueStatisticSelectDept, mTvDeptResolveIssueStatisticCheckDate, mTvServiceSpecialMemberRankSelectDept;
    /**
     * Tapping an "all" row opens the full ranking screen and passes the section's current filters,
     * so that screen opens in the same filter state as this one.
     */
    private NoDoubleClickRelativeLayout mRlDeptResolveIssueStatisticAll, mRlServiceSpecialMemberRankAll;
    private NoDoubleClickRelativeLayout mRlDailyDynamic;
    private RelativeLayout mRlServiceUnitStatisticsAll;
    private ImageView mImgDataSummaryManage;
    //首页标题
    private TextView mTvHomeTitle;
    //状态栏占位
    private View mViewTopStatus;
    //滚动布局
    private NestedScrollView mScrollView;
    //标题栏View
    private View mRlTopView;
    //下拉刷新布局
    private SmartRefreshLayout mRefreshLayout;
    //Banner轮播图
    private BannerViewPager<HomeBannerBean, HomeBannerViewHolder> mBanner;
    /**
     * Backing list for the banner pages. clickBanner indexes it by page position, so it has to
     * hold exactly what fillBanner handed to the banner; fillBanner clears and refills it and
     * never replaces it.
     */
    private List<HomeBannerBean> mBannerList = new ArrayList<>();
    //进入研习库
    private ConstraintLayout mClStudyFile;
    private ImageView mImgStudyFile;
    //进入研习库备案标题
    private String mStudyTitle;
    //各模块Adapter
    private HomeModuleAdapter mModuleAdapter;
    private WorkDynamicAdapter mWorkDynamicAdapter;
    /**
     * One adapter class for two grids. onItemClick tells them apart only by object identity and
     * sends both to onDataSummaryClick.
     */
    private DataSummaryAdapter mDataSummaryAdapter, mDataEspAdapter;
    private MineServiceRemindAdapter mMineServiceRemindAdapter;
    private MineCompanyAdapter mMineCompanyAdapter;
    /**
     * Both project adapters open ProjectDetailActivity with request code 2, so an OK result from
     * either one reloads the whole page.
     */
    private MineProjectAdapter mMineProjectAdapter, mMineResponsibleProjectAdapter;
    private ServiceSpecialMemberRankAdapter mServiceSpecialMemberRankAdapter;
    private DeptResolveIssueStatisticAdapter mDeptResolveIssueStatisticAdapter;
    /**
     * These stay null until the first initPieChartAdapter call with chart data, which creates them
     * and attaches their click listener; until then onItemClick can never match them.
     */
    private DataPieChartMatterDescAdapter mPieChartMatterDescAdapter, mPieChartSatisfactionDescAdapter;
    private ServiceUnitInfoStatisticAdapter mServiceUnitInfoStatisticAdapter;
    /**
     * Badge count comes only from EventBus messages handled in getEventBusData, not from the page
     * data request.
     */
    private DragBadgeView mBadgeViewMineMsg;
    /**
     * Message row; its tap goes through the host activity, not through a screen started here.
     */
    private RelativeLayout mRlMineMsg;
    //饼图数据源
    private GovHomePageDataVO mDataSummaryBean;
    //显示的Module相关信息
    private List<HomeServiceModuleChildBean> mModuleList = new ArrayList<>();

    /**
     * Each empty-state view is paired with one recycler, and the setters always toggle the two
     * together so that exactly one of them shows inside an authorised section.
     */
    private View mLayoutEmptyDataEsp;
    private View mLayoutEmptyDataSummary;
    private View mLayoutEmptyMineServiceRemind;
    private View mLayoutEmptyMineCompany;
    private View mLayoutEmptyServiceUnitStatistics;
    private View mLayoutEmptyServiceSpecialMemberRank;
    private View mLayoutEmptyDeptResolveIssueStatistic;

    /**
     * Outer containers for each section; a setter hides the whole section when the response's
     * isAuth flag is anything other than 1.
     */
    private LinearLayout mLlDataSummary;
    private LinearLayout mLlMineServiceRemind;
    private LinearLayout mLlMineCompany;
    private LinearLayout mLlMineProject;
    private LinearLayout mLlServiceUnitStatistics;
    private LinearLayout mLlServiceSpecialMemberRank;
    private LinearLayout mLlDeptResolveIssueStatistic;

    //问题解决排行时间筛选
    private TypeModel mDeptStatisticDateTypeModel;
    //问题解决排行按部门筛选组
    private List<GovTeamListBean> mDeptStatisticTeamList;
    /**
     * Custom start date as text in yyyy-MM-dd form from SelectTimeActivity. It is read only while
     * the date model is named 自定义 and is set to null whenever a preset date entry is picked.
     */
    private String mDeptStatisticStartTime;
    private String mDeptStatisticEndTime;
    //服务专员排行按部门筛选组
    private List<GovTeamListBean> mServiceUnitRankTeamList;
    //诉求数量饼图数据
    private final ArrayList<ChartDescVO> mMatterDescList = new ArrayList<>();

    /**
     * Four fixed shortcut tiles handled directly in onClick, independent of the server-driven
     * module grid.
     */
    private NoDoubleClickConstraintLayout mLayoutModelPolicyNew;
    private NoDoubleClickConstraintLayout mLayoutModelCompanyNew;
    private NoDoubleClickConstraintLayout mLayoutModelProjectNew;
    private NoDoubleClickConstraintLayout mLayoutModelExpertNew;

    /**
     * Chart container that initPieChartAdapter makes visible only after both pie charts have been
     * filled.
     */
    private NoDoubleClickConstraintLayout mLayoutChart;
    /**
     * The matter chart is set up by initPieChart with type 1 and the satisfaction chart with type
     * 2; the type only selects the centre text.
     */
    private PieChart mPieChartValueRatioMatter, mPieChartValueRatioSatisfaction;
    private NoDoubleClickTextView mTvDailyDynamicMore;

    /**
     * Service-unit statistics filter state. It mirrors the issue-ranking fields (same date list,
     * same custom-time handling) but picks its department through a single-select screen with
     * request code 12.
     */
    private TypeModel mServiceUnitStatisticsDateTypeModel;
    private List<GovTeamListBean> mServiceUnitStatisticsTeamList;
    private String mServiceUnitStatisticsStartTime;
    private String mServiceUnitStatisticsEndTime;

    /**
     * Container for the responsible-project list; setMineResponsibleProject toggles it on the
     * section's isAuth flag.
     */
    private LinearLayout mLlMineResponsibleProject;

    private TextView mTvDailyDynamicText, mTvDailyDynamicDate;
    private ImageView mIvTopRightIcon;
    private NoDoubleClickConstraintLayout mLayoutDailyDynamicDetails;
    private TextView mTvTopRightTile;
    /**
     * Web address of the data cockpit, overwritten on each successful load; onClick refuses to
     * open the cockpit and shows a toast while it is empty or null.
     */
    private String mDataCockpitWebUrl;

    private NoDoubleClickImageView mDailyDynamicMorePic;
    private String mNewDailyDynamicId;

    private String mDataSummaryPieChartLabel = "0";

    /**
     * Binds every view field by ID. initData and initListener dereference these fields, so this
     * has to run before them.
     */
    @Override
    protected void initView(View view) {
        mTvHomeTitle = view.findViewById(R.id.tv_title);
        mRlTopView = view.findViewById(R.id.rl_topView);
        mScrollView = view.findViewById(R.id.scrollView);
        mViewTopStatus = view.findViewById(R.id.view_top_status);
        mBanner = view.findViewById(R.id.banner_view);
        mTvDynamic = view.findViewById(R.id.tv_dynamic);
        mRlDailyDynamic = view.findViewById(R.id.ll_daily_dynamic);
        mClStudyFile = view.findViewById(R.id.cl_study_file);
        mImgStudyFile = view.findViewById(R.id.img_study_file);
        mTvDailyDynamicMore = view.findViewById(R.id.tv_dynamic_more);
        mRvWorkDynamic = view.findViewById(R.id.rv_work_dynamic);
        mLlDataSummary = view.findViewById(R.id.ll_data_summary);
        mTvDataSummaryTitle = view.findViewById(R.id.tv_data_summary_title);
        mImgDataSummaryManage = view.findViewById(R.id.img_data_summary_manage);
        mRvDataSummary = view.findViewById(R.id.rv_data_summary);
        mLayoutEmptyDataSummary = view.findViewById(R.id.layout_empty_data_summary);
        mRvDataEsp = view.findViewById(R.id.rv_data_esp);
        mLayoutEmptyDataEsp = view.findViewById(R.id.layout_empty_data_esp);
        mBadgeViewMineMsg = view.findViewById(R.id.badge_view_mine_msg);
        mRlMineMsg = view.findViewById(R.id.rl_mine_msg);
        mRvMineServiceRemind = view.findViewById(R.id.rv_mine_service_remind);
        mLlMineServiceRemind = view.findViewById(R.id.ll_mine_service_remind);
        mLayoutEmptyMineServiceRemind = view.findViewById(R.id.layout_empty_mine_service_remind);
        mRvModule = view.findViewById(R.id.rv_module);
        mLlMineCompany = view.findViewById(R.id.ll_mine_company);
        mTvManageMineCompany = view.findViewById(R.id.tv_manage_mine_company);
        mRvMineCompany = view.findViewById(R.id.rv_mine_company);
        mLayoutEmptyMineCompany = view.findViewById(R.id.layout_empty_mine_company);
        mLlMineProject = view.findViewById(R.id.ll_mine_project);
        mTvManageMineProject = view.findViewById(R.id.tv_manage_mine_project);
        mRvMineProject = view.findViewById(R.id.rv_mine_project);
        mTvServiceSpecialMemberRankSelectDept = view.findViewById(R.id.tv_service_special_member_rank_select_dept);
        mRvServiceSpecialMemberRank = view.findViewById(R.id.rv_service_special_member_rank);
        mRlServiceSpecialMemberRankAll = view.findViewById(R.id.rl_service_special_member_rank_all);
        mLlServiceSpecialMemberRank = view.findViewById(R.id.ll_service_special_member_rank);
        mLayoutEmptyServiceSpecialMemberRank = view.findViewById(R.id.layout_empty_service_special_member_rank);
        mTvDeptResolveIssueStatisticCheckDate = view.findViewById(R.id.tv_dept_resolve_issue_statistic_check_date);
        mTvDeptResolveIssueStatisticSelectDept = view.findViewById(R.id.tv_dept_resolve_issue_statistic_select_dept);
        mRvDeptResolveIssueStatistic = view.findViewById(R.id.rv_dept_resolve_issue_statistic);
        mRlDeptResolveIssueStatisticAll = view.findViewById(R.id.rl_dept_resolve_issue_statistic_all);
        mLlDeptResolveIssueStatistic = view.findViewById(R.id.ll_dept_resolve_issue_statistic);
        mLayoutEmptyDeptResolveIssueStatistic = view.findViewById(R.id.layout_empty_dept_resolve_issue_statistic);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mDailyDynamicMorePic = view.findViewById(R.id.iv_daily_dynamic_more);
        mLayoutDailyDynamicDetails = view.findViewById(R.id.layout_daily_dynamic_details);
        mTvDailyDynamicText = view.findViewById(R.id.tv_daily_dynamic_text);
        mTvDailyDynamicDate = view.findViewById(R.id.tv_daily_dynamic_time);
        mLayoutModelPolicyNew = view.findViewById(R.id.layout_model_policy);
        mLayoutModelCompanyNew = view.findViewById(R.id.layout_model_company);
        mLayoutModelProjectNew = view.findViewById(R.id.layout_model_project);
        mLayoutModelExpertNew = view.findViewById(R.id.layout_model_expert);
        mLayoutChart = view.findViewById(R.id.layout_chart);
        mPieChartValueRatioMatter = view.findViewById(R.id.pieChart_value_ratio_matter);
        mRvDescValueRatioMatter = view.findViewById(R.id.rv_desc_value_ratio_matter);
        mPieChartValueRatioSatisfaction = view.findViewById(R.id.pieChart_value_ratio_satisfaction);
        mRvDescValueRatioSatisfaction = view.findViewById(R.id.rv_desc_value_ratio_satisfaction);
        mTvServiceUnitStatisticsSelectDept = view.findViewById(R.id.tv_service_unit_statistics_area);
        mTvServiceUnitStatisticsCheckDate = view.findViewById(R.id.tv_service_unit_statistics_date);
        mLlServiceUnitStatisticsTitle = view.findViewById(R.id.ll_service_unit_statistics_title);
        mLlServiceUnitStatistics = view.findViewById(R.id.ll_service_unit_statistics);
        mRvServiceUnitStatistics = view.findViewById(R.id.rv_service_unit_statistics);
        mRlServiceUnitStatisticsAll = view.findViewById(R.id.rl_service_unit_statistics_all);
        mLayoutEmptyServiceUnitStatistics = view.findViewById(R.id.layout_empty_service_unit_statistics);
        mLlMineResponsibleProject = view.findViewById(R.id.ll_mine_responsible_project);
        mRvMineResponsibleProject = view.findViewById(R.id.rv_mine_responsible_project);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle();
        // Sets the placeholder's height to the system status-bar height, so the custom title bar
        // below it begins under the bar area on any device.
        ViewGroup.LayoutParams layoutParams = mViewTopStatus.getLayoutParams();
        layoutParams.height = StatusUtils.getStatusBarHeight(_mActivity);
        mViewTopStatus.setLayoutParams(layoutParams);
        // Registers with EventBus so that getEventBusData receives the unread-message count
        // events.
        EventBus.getDefault().register(this);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(_mActivity));
        //仅市级政务身份显示部门筛选
        if (SharedUtils.isEspGovCity()) {
            mTvServiceSpecialMemberRankSelectDept.setVisibility(View.VISIBLE);
            mTvDeptResolveIssueStatisticSelectDept.setVisibility(View.VISIBLE);
        } else {
            mTvServiceSpecialMemberRankSelectDept.setVisibility(View.GONE);
            mTvDeptResolveIssueStatisticSelectDept.setVisibility(View.GONE);
        }

        // Adapters must exist before the presenter's results arrive, because every setter writes
        // into them, and before initListener attaches listeners to them.
        initAdapter();
        // Configures both charts up front so they show their no-data text and centre labels before
        // any data arrives.
        initPieChart(mPieChartValueRatioMatter, 1);
        initPieChart(mPieChartValueRatioSatisfaction, 2);

        // First load. The same entry point serves pull-to-refresh and returning from screens
        // started for a result.
        requestData();
    }

    /**
     * 初始化所有过滤条件的默认值
     */
    private void setFilterDefaultData() {
        // 设置默认问题解决排行按时间筛选
        TypeModel typeModel = EspDataUtils.getHomeDateFilterList().get(0);
        // Entry 0 of the home date filter list is the default, so that list must never be empty.
        // The two sections each get their own reference and are reset on every requestData, so a
        // refresh drops any date the user picked.
        mDeptStatisticDateTypeModel = typeModel;
        mTvDeptResolveIssueStatisticCheckDate.setText(typeModel.getDictionaryName());
        // 服务单位信息统计按时间筛选
        TypeModel typeModel2 = EspDataUtils.getHomeDateFilterList().get(0);
        mServiceUnitStatisticsDateTypeModel = typeModel2;
        mTvServiceUnitStatisticsCheckDate.setText(typeModel2.getDictionaryName());
    }

    /**
     * Grid spans differ by section: modules use 4 columns, the data summaries 3, service reminders
     * 2, and every other list is a single vertical column.
     */
    private void initAdapter() {
        //功能模块adapter初始化
        mModuleAdapter = new HomeModuleAdapter();
        mRvModule.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        mRvModule.setAdapter(mModuleAdapter);
        // A fresh list is handed to the module adapter here. setModuleData then clears and refills
        // this same object and calls notifyDataSetChanged, which works because BaseQuickAdapter
        // keeps the list it was given, so mModuleList should not be reassigned anywhere else.
        mModuleList = new ArrayList<>();
        mModuleAdapter.setNewData(mModuleList);
        //设置数据
        setModuleData(null);

        //今日动态adapter初始化
        mWorkDynamicAdapter = new WorkDynamicAdapter();
        mRvWorkDynamic.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRvWorkDynamic.setAdapter(mWorkDynamicAdapter);

        //数据简报Adapter
        mDataSummaryAdapter = new DataSummaryAdapter();
        mRvDataSummary.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        mRvDataSummary.setAdapter(mDataSummaryAdapter);

        //数据飞扬Adapter
        mDataEspAdapter = new DataSummaryAdapter();
        mRvDataEsp.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        mRvDataEsp.setAdapter(mDataEspAdapter);

        //服务提醒Adapter
        mMineServiceRemindAdapter = new MineServiceRemindAdapter();
        mRvMineServiceRemind.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        mRvMineServiceRemind.setAdapter(mMineServiceRemindAdapter);

        //企业列表Adapter
        mMineCompanyAdapter = new MineCompanyAdapter();
        mRvMineCompany.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRvMineCompany.setAdapter(mMineCompanyAdapter);

        //项目列表Adapter
        mMineProjectAdapter = new MineProjectAdapter();
        mRvMineProject.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRvMineProject.setAdapter(mMineProjectAdapter);

        // 专员排行Adapter
        mServiceSpecialMemberRankAdapter = new ServiceSpecialMemberRankAdapter();
        mRvServiceSpecialMemberRank.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRvServiceSpecialMemberRank.setAdapter(mServiceSpecialMemberRankAdapter);

        // 问题解决排名Adapter
        mDeptResolveIssueStatisticAdapter = new DeptResolveIssueStatisticAdapter();
        mRvDeptResolveIssueStatistic.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRvDeptResolveIssueStatistic.setAdapter(mDeptResolveIssueStatisticAdapter);

        //服务单位信息统计Adapter
        mServiceUnitInfoStatisticAdapter = new ServiceUnitInfoStatisticAdapter();
        mRvServiceUnitStatistics.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRvServiceUnitStatistics.setAdapter(mServiceUnitInfoStatisticAdapter);

        // 我负责的项目Adapter
        mMineResponsibleProjectAdapter = new MineProjectAdapter();
        mRvMineResponsibleProject.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRvMineResponsibleProject.setAdapter(mMineResponsibleProjectAdapter);
    }

    @Override
    protected void initListener() {
        //滑动渐变色监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.OnScrollChangeListener exists only from API 23, so on older devices the title
            // bar keeps its layout background and never fades.
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Fade band is scrollY 150 to 320, a span of 170 px. For example, scrollY 235
                    // gives (235-150)/170 = 0.5, so changeAlpha halves the colour's alpha; an
                    // opaque 255 becomes 127 after the int cast. Below 150 the bar is fully
                    // transparent, and above 320 it is solid.
                    if (scrollY < 150) {
                        mRlTopView.setBackgroundColor(Color.parseColor("#00000000"));
                    } else if (scrollY <= 320) {
                        mRlTopView.setBackgroundColor(changeAlpha(BaseUtils.getColor(_mActivity, R.color.color2C7CF8), (Math.abs((scrollY - 150) * 1.0f) / 170)));
                    } else {
                        mRlTopView.setBackgroundColor(Color.parseColor("#2C7CF8"));
                    }
                }
            });
        }


        //下拉数据刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads every section and also resets the greeting and both date
                // filters through requestData. requestDataSuccess stops the spinner.
                requestData();
            }
        });

        // Every listener here points back at this fragment, whose onClick, onItemClick and
        // onItemChildClick dispatch by identity; a new clickable view needs both a registration
        // here and a branch there.
        mTvDynamic.setOnClickListener(this);
        mClStudyFile.setOnClickListener(this);
        mModuleAdapter.setOnItemClickListener(this);
        mImgDataSummaryManage.setOnClickListener(this);
        mDataSummaryAdapter.setOnItemClickListener(this);
        mDataEspAdapter.setOnItemClickListener(this);
        mRlMineMsg.setOnClickListener(this);
        mMineServiceRemindAdapter.setOnItemClickListener(this);
        mMineCompanyAdapter.setOnItemClickListener(this);
        mTvManageMineCompany.setOnClickListener(this);
        mMineProjectAdapter.setOnItemClickListener(this);
        mTvManageMineProject.setOnClickListener(this);
        mTvServiceSpecialMemberRankSelectDept.setOnClickListener(this);
        mRlServiceSpecialMemberRankAll.setOnClickListener(this);
        mServiceSpecialMemberRankAdapter.setOnItemClickListener(this);
        mTvDeptResolveIssueStatisticCheckDate.setOnClickListener(this);
        mTvDeptResolveIssueStatisticSelectDept.setOnClickListener(this);
        mRlDeptResolveIssueStatisticAll.setOnClickListener(this);
        mDeptResolveIssueStatisticAdapter.setOnItemClickListener(this);
        mRlDailyDynamic.setOnClickListener(this);
        mTvDailyDynamicMore.setOnClickListener(this);
        mWorkDynamicAdapter.setOnItemClickListener(this);
        mDailyDynamicMorePic.setOnClickListener(this);
        mLayoutDailyDynamicDetails.setOnClickListener(this);
        mLayoutModelPolicyNew.setOnClickListener(this);
        mLayoutModelCompanyNew.setOnClickListener(this);
        mLayoutModelProjectNew.setOnClickListener(this);
        mLayoutModelExpertNew.setOnClickListener(this);
        // This adapter uses child-click instead of item-click, so onItemChildClick can choose the
        // target screen from the ID of the tapped sub-view.
        mServiceUnitInfoStatisticAdapter.setOnItemChildClickListener(this);
        mTvServiceUnitStatisticsSelectDept.setOnClickListener(this);
        mTvServiceUnitStatisticsCheckDate.setOnClickListener(this);
        mRlServiceUnitStatisticsAll.setOnClickListener(this);
        mMineResponsibleProjectAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Branches compare the clicked ID against each field's ID and the first match wins, so
        // every bound view needs a distinct ID or later branches become unreachable.
        if (view.getId() == mTvDynamic.getId()) {
            //点击今日动态
            startActivity(DailyDynamicListActivity.class);
        } else if (view.getId() == mImgDataSummaryManage.getId()) {
            //点击数据管理
            if (TextUtils.isEmpty(mDataCockpitWebUrl)) {
                // With no cockpit address from the last load, the tap only shows a toast and
                // returns before any screen is started.
                ToastUtils.show("数据驾驶舱H5地址为空");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("url", mDataCockpitWebUrl);
            startActivity(intent, DataCockpitWebViewActivity.class);
        } else if (view.getId() == mClStudyFile.getId()) {
            //进入研习库
            Intent intent = new Intent();
            intent.putExtra("title", mStudyTitle);
            startActivity(intent, StudyFileListActivity.class);
        } else if (view.getId() == mRlMineMsg.getId()) {
            //点击消息
            HomeActivity activity = ((HomeActivity) getActivity());
            if (activity != null) {
                activity.checkToMessage();
            }
        } else if (view.getId() == mTvManageMineCompany.getId()) {
            //企业管理
            startActivityForResult(MineCompanyActivity.class, 1);
        } else if (view.getId() == mTvManageMineProject.getId()) {
            // Request code 2 makes an OK result reload the whole page in onActivityResult, the
            // same as the tile and module entries for projects.
            startActivityForResult(MineProjectActivity.class, 2);
        } else if (view.getId() == mTvServiceSpecialMemberRankSelectDept.getId()) {
            //服务专员按部门筛选跳转
            Intent intent = new Intent();
            // The current selection goes to the picker as JSON under "list" so it can show what is
            // already chosen; the picker returns its result under the same key for request code 5.
            intent.putExtra("list", GsonUtils.toString(mServiceUnitRankTeamList));
            startActivityForResult(intent, SelectGovTeamActivity.class, 5);
        } else if (view.getId() == mRlServiceSpecialMemberRankAll.getId()) {
            //服务专员排行排行榜跳转
            Intent intent = new Intent();
            intent.putExtra("list", GsonUtils.toString(mServiceUnitRankTeamList));
            startActivity(intent, ServiceUnitRankActivity.class);
        } else if (view.getId() == mTvDeptResolveIssueStatisticCheckDate.getId()) {
            // position1 indexes a freshly fetched filter list. If the picked entry is named 自定义,
            // SelectTimeActivity opens for code 4 and onActivityResult finishes the change.
            // Otherwise the entry is stored, the custom times are cleared and only the issue
            // ranking is re-requested.
            BaseUtils.showTypeDialog(_mActivity, EspDataUtils.getHomeDateFilterList(), (position1, position2, position3, checkbox) -> {
                //判断是否自定义
                if (TextUtils.equals(EspDataUtils.getHomeDateFilterList().get(position1).getDictionaryName(), "自定义")) {
                    startActivityForResult(SelectTimeActivity.class, 4);
                } else {
                    mDeptStatisticDateTypeModel = EspDataUtils.getHomeDateFilterList().get(position1);
                    mTvDeptResolveIssueStatisticCheckDate.setText(mDeptStatisticDateTypeModel.getDictionaryName());
                    mDeptStatisticStartTime = null;
                    mDeptStatisticEndTime = null;
                    requestDeptResolveIssueStatistic();
                }
            });
        } else if (view.getId() == mTvDeptResolveIssueStatisticSelectDept.getId()) {
            //跳转至部门筛选
            Intent intent = new Intent();
            // Request code 7 routes the picker's result back to the issue-ranking department
            // filter in onActivityResult.
            intent.putExtra("list", GsonUtils.toString(mDeptStatisticTeamList));
            startActivityForResult(intent, SelectGovTeamActivity.class, 7);
        } else if (view.getId() == mRlDeptResolveIssueStatisticAll.getId()) {
            //跳转至部门排行榜
            Intent intent = new Intent();
            // The full ranking receives the team list, the date TypeModel and the raw custom
            // times, so it can rebuild the same query that requestDeptResolveIssueStatistic sends.
            intent.putExtra("list", GsonUtils.toString(mDeptStatisticTeamList));
            intent.putExtra("time", mDeptStatisticDateTypeModel);
            intent.putExtra("start_time", mDeptStatisticStartTime);
            intent.putExtra("end_time", mDeptStatisticEndTime);
            startActivity(intent, DeptResolveIssueStatisticActivity.class);
        } else if (view.getId() == mTvDailyDynamicMore.getId()) {
            //动态列表
            startActivity(DailyDynamicListActivity.class);
        } else if (view.getId() == mDailyDynamicMorePic.getId()) {
            //点击进入动态列表
            startActivity(DailyDynamicListActivity.class);
        } else if (view.getId() == mLayoutDailyDynamicDetails.getId()) {
            //查看动态详情
            if (!TextUtils.isEmpty(mNewDailyDynamicId)) {
                // The details layout opens the list only when mNewDailyDynamicId holds text; while
                // it is empty, the tap does nothing.
                startActivity(DailyDynamicListActivity.class);
            }
        } else if (view.getId() == mLayoutModelPolicyNew.getId()) {
            // 惠企政策
            AppUtil.jump2FunctionModel("SER-PO", "惠企政策");
        } else if (view.getId() == mLayoutModelCompanyNew.getId()) {
            // 我的企业
            startActivityForResult(MineCompanyActivity.class, 1);
        } else if (view.getId() == mLayoutModelProjectNew.getId()) {
            // 我的项目
            startActivityForResult(MineProjectActivity.class, 2);
        } else if (view.getId() == mLayoutModelExpertNew.getId()) {
            // 专家库
            AppUtil.jump2FunctionModel("SER-SP", "专家库");
        } else if (view.getId() == mTvServiceUnitStatisticsSelectDept.getId()) {
            //服务单位按部门筛选跳转
            Intent intent = new Intent();
            intent.putExtra("list", GsonUtils.toString(mServiceUnitStatisticsTeamList));
            // Single-select picker with code 12. onActivityResult reads only the first returned
            // team, both for the label and as the filter.
            startActivityForResult(intent, SingleSelectGovTeamActivity.class, 12);
        } else if (view.getId() == mTvServiceUnitStatisticsCheckDate.getId()) {
            //服务单位信息统计选择筛选条件
            BaseUtils.showTypeDialog(_mActivity, EspDataUtils.getHomeDateFilterList(), (position1, position2, position3, checkbox) -> {
                //判断是否自定义
                if (TextUtils.equals(EspDataUtils.getHomeDateFilterList().get(position1).getDictionaryName(), "自定义")) {
                    // Custom range for this section uses code 13, kept apart from code 4 so the
                    // returned times update only the service-unit filter.
                    startActivityForResult(SelectTimeActivity.class, 13);
                } else {
                    mServiceUnitStatisticsDateTypeModel = EspDataUtils.getHomeDateFilterList().get(position1);
                    mTvServiceUnitStatisticsCheckDate.setText(mServiceUnitStatisticsDateTypeModel.getDictionaryName());
                    mServiceUnitStatisticsStartTime = null;
                    mServiceUnitStatisticsEndTime = null;
                    // Only the service-unit statistics are re-requested; other sections keep what
                    // they show.
                    requestServiceUnitStatistics();
                }
            });
        } else if (view.getId() == mRlServiceUnitStatisticsAll.getId()) {
            //跳转至服务单位统计列表
            Intent intent = new Intent();
            // Passes this section's filters so the full statistics screen opens in the same filter
            // state.
            intent.putExtra("list", GsonUtils.toString(mServiceUnitStatisticsTeamList));
            intent.putExtra("time", mServiceUnitStatisticsDateTypeModel);
            intent.putExtra("start_time", mServiceUnitStatisticsStartTime);
            intent.putExtra("end_time", mServiceUnitStatisticsEndTime);
            startActivity(intent, ServiceUnitInfoStatisticActivity.class);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on adapter identity; position indexes that adapter's current data, so it
        // matches whatever the last setNewData supplied.
        if (adapter == mModuleAdapter) {
            //功能模块点击
            moduleOnClick(mModuleAdapter.getData().get(position));
        } else if (adapter == mDataSummaryAdapter) {
            //数据简报点击
            onDataSummaryClick(mDataSummaryAdapter.getData().get(position));
        } else if (adapter == mDataEspAdapter) {
            //数据飞扬点击
            onDataSummaryClick(mDataEspAdapter.getData().get(position));
        } else if (adapter == mMineServiceRemindAdapter) {
            //我的服务提醒点击事件
            onMineServiceRemindClick(mMineServiceRemindAdapter.getData().get(position));
        } else if (adapter == mMineCompanyAdapter) {
            //企业列表点击
            Intent intent = new Intent();
            // The team ID is concatenated with "" so it always travels as a String. Request code 1
            // makes an OK result reload the page.
            intent.putExtra("id", "" + mMineCompanyAdapter.getData().get(position).getTeamId());
            startActivityForResult(intent, CompanyDetailActivity.class, 1);
        } else if (adapter == mMineProjectAdapter) {
            //项目列表点击
            Intent intent = new Intent();
            intent.putExtra("id", mMineProjectAdapter.getData().get(position).getId());
            startActivityForResult(intent, ProjectDetailActivity.class, 2);
        } else if (adapter == mDeptResolveIssueStatisticAdapter) {
            //点击问题解决排行部分信息数据明细
            Intent intent = new Intent();
            intent.putExtra("department_id", mDeptResolveIssueStatisticAdapter.getData().get(position).getOrgId());
            intent.putExtra("department_name", mDeptResolveIssueStatisticAdapter.getData().get(position).getOrgName());
            intent.putExtra("list", GsonUtils.toString(mDeptStatisticTeamList));
            // Sends the date dictionary ID, not the TypeModel, with flag 1260.
            // mDeptStatisticDateTypeModel is non-null here because setFilterDefaultData runs on
            // every requestData.
            intent.putExtra("time", mDeptStatisticDateTypeModel.getDictionaryId());
            intent.putExtra("start_time", mDeptStatisticStartTime);
            intent.putExtra("end_time", mDeptStatisticEndTime);
            intent.putExtra("flag", 1260);
            startActivity(intent, BlowWhistleDataActivity.class);
        } else if (adapter == mServiceSpecialMemberRankAdapter) {
            //点击服务专员排行跳转数据明细信息
            Intent intent = new Intent();
            intent.putExtra("department_id", mServiceSpecialMemberRankAdapter.getData().get(position).getOrgId());
            intent.putExtra("department_name", mServiceSpecialMemberRankAdapter.getData().get(position).getOrgName());
            intent.putExtra("list", GsonUtils.toString(mServiceUnitRankTeamList));
            // Flag 1240 carries only the department filter; this ranking sends no date range.
            intent.putExtra("flag", 1240);
            startActivity(intent, BlowWhistleDataActivity.class);
        } else if (adapter == mWorkDynamicAdapter) {
            //点击今日动态
            startActivity(DailyDynamicListActivity.class);
        } else if (adapter == mPieChartMatterDescAdapter) {
            //点击诉求数量饼图说明项跳转详情
            Intent intent = new Intent();
            // Each legend row carries the chart item's type as flag and its title, so the detail
            // screen opens on the tapped slice.
            intent.putExtra("flag", mPieChartMatterDescAdapter.getData().get(position).getItemType());
            intent.putExtra("title", mPieChartMatterDescAdapter.getData().get(position).getText());
            startActivity(intent, BlowWhistleDataActivity.class);
        } else if (adapter == mPieChartSatisfactionDescAdapter) {
            ChartDescVO chartDescVO = mPieChartSatisfactionDescAdapter.getData().get(position);

            Intent intent = new Intent();
            intent.putExtra("flag", chartDescVO.getItemType());
            intent.putExtra("title", chartDescVO.getText());
            // Type 128 goes to SuperviseActivity and every other satisfaction type goes to
            // BlowWhistleDataActivity, matching onDataSummaryClick, which also sends 128 to
            // SuperviseActivity.
            if (chartDescVO.getItemType() == 128) {
                startActivity(intent, SuperviseActivity.class);
            } else {
                startActivity(intent, BlowWhistleDataActivity.class);
            }
        } else if (adapter == mMineResponsibleProjectAdapter) {
            //项目列表点击
            Intent intent = new Intent();
            intent.putExtra("id", mMineResponsibleProjectAdapter.getData().get(position).getId());
            startActivityForResult(intent, ProjectDetailActivity.class, 2);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mServiceUnitInfoStatisticAdapter) {
            //点击右侧专员人数、诉求数、录入数可以进入相应数据明细
            int viewId = view.getId();
            // A null row leaves the tap without any navigation.
            ServiceUnitInfoStatisticItemVO itemVO = mServiceUnitInfoStatisticAdapter.getData().get(position);
            if (itemVO == null) {
                return;
            }
            //判断点击的viewId为人数则进入人数明细列表
            if (viewId == R.id.tv_service_specialist_number) {
                // The count view opens the per-department commissioner list, keyed by team ID plus
                // department ID and name.
                Intent intent = new Intent();
                intent.putExtra("teamId", itemVO.getTeamId());
                intent.putExtra("department_id", itemVO.getOrgId());
                intent.putExtra("department_name", itemVO.getOrgName());
                startActivity(intent, ServicesCommissionerSingleActivity.class);
            } else {
                //否则进入相应填报诉求或提交事项数据明细
                Intent intent = new Intent();
                // Every other child view uses fixed source_code 2 and flag 138 plus this section's
                // date filter. throughItemType is 1 for the submitted-count view and 2 for any
                // other child view.
                intent.putExtra("source_code", 2);
                intent.putExtra("flag", 138);
                intent.putExtra("time", mServiceUnitStatisticsDateTypeModel.getDictionaryId());
                intent.putExtra("start_time", mServiceUnitStatisticsStartTime);
                intent.putExtra("end_time", mServiceUnitStatisticsEndTime);
                //判断填报为诉求，提交为事项
                if (viewId == R.id.tv_submit_number) {
                    intent.putExtra("throughItemType", 1);
                } else {
                    intent.putExtra("throughItemType", 2);
                }
                intent.putExtra("teamId", itemVO.getTeamId());
                intent.putExtra("department_id", itemVO.getOrgId());
                intent.putExtra("department_name", itemVO.getOrgName());
                startActivity(intent, BlowWhistleDataActivity.class);
            }
        }
    }

    /**
     * A null module is ignored. Built-in modules are matched by code, and an unmatched built-in
     * code goes to AppUtil.jump2FunctionModel with its code and name. Any non-built-in type opens
     * a web view (type 6) at the module's URL, titled by its name.
     */
    private void moduleOnClick(HomeServiceModuleChildBean serviceChildBean) {
        if (serviceChildBean == null) {
            return;
        }
        if (serviceChildBean.getModuleType() == HomeGovCovertDataUtil.MODULE_TYPE_SYS_INNER) {
            if (TextUtils.equals(serviceChildBean.getModuleCode(), "MINE_COMPANY")) {
                //企业管理
                startActivityForResult(MineCompanyActivity.class, 1);
            } else if (TextUtils.equals(serviceChildBean.getModuleCode(), "MINE_PROJECT")) {
                //我的项目
                startActivityForResult(MineProjectActivity.class, 2);
            } else if (TextUtils.equals(serviceChildBean.getModuleCode(), "REPORT_COMPANY_REQUEST")) {
                //提报企业诉求，此处不做处理
            } else if (TextUtils.equals(serviceChildBean.getModuleCode(), "COMMISSIONER_LOG")) {
                //专员日志
                startActivityForResult(LogListActivity.class, 4);
            } else {
                AppUtil.jump2FunctionModel(serviceChildBean.getModuleCode(), serviceChildBean.getModuleName());
            }
        } else {
            // Started on the activity, not the fragment, so no result ever comes back to
            // onActivityResult.
            Intent intent2 = new Intent(_mActivity, BaseWebViewActivity.class);
            intent2.putExtra("type", 6);
            intent2.putExtra("title", serviceChildBean.getModuleName());
            intent2.putExtra("url", serviceChildBean.getUrl());
            _mActivity.startActivity(intent2);
        }
    }


    /**
     * Items whose isSkip is false are not tappable. Among the tappable ones, the item type picks
     * the target; for example, type 116 opens the related-project list with source_code 0. A type
     * in none of the cases leaves the intent null and nothing starts.
     */
    private void onDataSummaryClick(DataBriefReportItemVO itemVO) {
        if (!itemVO.isSkip()) {
            return;
        }

        Intent intent = null;
        switch (itemVO.getItemType()) {
            case 114:
                //服务专员总数
                intent = new Intent(_mActivity, ServicesCommissionerActivity.class);
                break;
            case 134:
            case 122:
            case 135:
            case 1190:
            case 117:
            case 118:
                // These six types share one detail screen, which receives the type as flag and the
                // item's title.
                intent = new Intent(_mActivity, BlowWhistleDataActivity.class);
                intent.putExtra("flag", itemVO.getItemType());
                intent.putExtra("title", itemVO.getItemTitle());
                break;
            case 116:
                intent = new Intent(_mActivity, RelatedProjectListActivity.class);
                intent.putExtra("source_code", 0);
                break;
            case 115:
                intent = new Intent(_mActivity, DataDownCompanyListActivity.class);
                break;
            case 126:
            case 127:
            case 128:
                // Types 126, 127 and 128 share the supervise screen; it gets the same flag and
                // title pair as the BlowWhistleDataActivity case.
                intent = new Intent(_mActivity, SuperviseActivity.class);
                intent.putExtra("flag", itemVO.getItemType());
                intent.putExtra("title", itemVO.getItemTitle());
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * One intent is created up front and filled only by the cases that need extras. Every case
     * uses request code 0, so an OK result from any of them reloads the page; an unlisted type
     * does nothing.
     */
    private void onMineServiceRemindClick(DataBriefReportItemVO itemVO) {
        Intent intent = new Intent();
        switch (itemVO.getItemType()) {
            case 110:
                //待回复函件
                startActivityForResult(BlowWhistleListActivity.class, 0);
                break;
            case 127:
                //待提交部门事项
                startActivityForResult(intent, ToSubmitActivity.class, 0);
                break;
            case 132:
                //发起协同
                intent.putExtra("title", itemVO.getItemTitle());
                startActivityForResult(intent, InitiatedActivity.class, 0);
                break;
            case 1320:
                //提出协同
                startActivityForResult(intent, WillActivity.class, 0);
                break;
            case 111:
                //服务评价
                intent.putExtra("type", "government");
                startActivityForResult(intent, ServiceEvaluationActivity.class, 0);
                break;
            case 112:
                //服务回访
                startActivityForResult(VisitListActivity.class, 0);
                break;
            case 113:
                intent.putExtra("source_code", 1);
                startActivityForResult(intent, MatterListActivity.class, 0);
                break;
        }
    }

    /**
     * Resets the greeting and both date filters before asking the presenter for the whole page.
     * The presenter reports back through requestDataSuccess.
     */
    private void requestData() {
        //每次刷新默认数据
        setTitle();
        setFilterDefaultData();
        mPresenter.requestData();
    }

    @Override
    public void requestDataSuccess(HomePageDataVO bean) {
        mRefreshLayout.finishRefresh();
        if (bean == null) {
            return;
        }
        if (CollectionUtils.isEmpty(bean.getGovHomePageData())) {
            return;
        }

        // Overwritten on every successful load and may become null, which onClick checks before
        // opening the cockpit.
        mDataCockpitWebUrl = bean.getAppDataCockpitAddress();
        String area = "";

        // 市级政务身份且有所属部门时，默认按用户所属部门筛选
        if (SharedUtils.isEspGovCity() && !TextUtils.isEmpty(bean.getTeamId())) {
            GovTeamListBean teamListBean = new GovTeamListBean();

            area = bean.getAreaName();
            teamListBean.setId(bean.getTeamId());
            teamListBean.setTeamName(area);

            // 赋值用户所在部门
            mServiceUnitRankTeamList = new ArrayList<>();
            mServiceUnitRankTeamList.add(teamListBean);
            mDeptStatisticTeamList = new ArrayList<>();
            mDeptStatisticTeamList.add(teamListBean);
            mServiceUnitStatisticsTeamList = new ArrayList<>();
            mServiceUnitStatisticsTeamList.add(teamListBean);
            // 页面中展示用户所在部门名称
            mTvServiceSpecialMemberRankSelectDept.setText(area);
            mTvDeptResolveIssueStatisticSelectDept.setText(area);
            mTvServiceUnitStatisticsSelectDept.setText(area);
        } else {
            // A null team list means no department filter: request builders send a null ID list,
            // and getTeamListTitle would label it 全部.
            mServiceUnitRankTeamList = null;
            mDeptStatisticTeamList = null;
            mServiceUnitStatisticsTeamList = null;

            mTvServiceSpecialMemberRankSelectDept.setText("");
            mTvDeptResolveIssueStatisticSelectDept.setText("");
            mTvServiceUnitStatisticsSelectDept.setText("");
        }

        // Sections are handled in server order. Null entries and unknown types are skipped, and a
        // later section of the same type overwrites what an earlier one set.
        for (int i = 0; i < bean.getGovHomePageData().size(); i++) {
            GovHomePageDataVO homePageDataVO = bean.getGovHomePageData().get(i);
            if (homePageDataVO == null) {
                continue;
            }
            switch (homePageDataVO.getType()) {
                case 2:
                    //今日动态
                    setDailyDynamicData(homePageDataVO.getIsAuth(), homePageDataVO.getLatestWorkNews());
                    break;
                case 5:
                    //服务提醒
                    setMineServiceRemind(homePageDataVO);
                    break;
                case 3:
                    // 数据简报
                    setDataSummary(homePageDataVO);
                    mLlDataSummary.setVisibility(View.GONE);
                    break;
                case 20:
                    // 数据飞扬
                    setDataEsp(homePageDataVO);
                    // The type-20 section is kept so request code 10 in onActivityResult can
                    // redraw the charts. Charts are drawn only when its pie list is non-empty, and
                    // initPieChartAdapter then needs at least two entries.
                    mDataSummaryBean = homePageDataVO;
                    if (CollectionUtils.isNotEmpty(homePageDataVO.getPieChartList())) {
                        initPieChartAdapter(homePageDataVO.getPieChartList());
                    }
                    break;
                case 21:
                    // 功能模块
                    setModuleData(homePageDataVO);
                    break;
                case 10:
                    //问题解决排行
                    setDeptResolveIssueStatistic(homePageDataVO.getIsAuth(), homePageDataVO.getItemOrgStaticList());
                    break;
                case 8:
                    //服务专员排行
                    setServiceSpecialMemberRank(homePageDataVO.getIsAuth(), homePageDataVO.getServiceCommissionerRankList());
                    break;
                case 13:
                    //服务单位信息统计
                    setServiceUnitStatistics(homePageDataVO.getIsAuth(), homePageDataVO.getServiceUnitStatisticsList());
                    break;

                // 我负责的项目
                case 14:
                    // Section 14 passes its own isAuth and project list straight to the
                    // responsible-project setter.
                    setMineResponsibleProject(homePageDataVO.getIsAuth(), homePageDataVO.getMyResponsibleProjectList());
                    break;
                case 19:
                    // 首页Banner
                    fillBanner(homePageDataVO.getAppHomeShuffling());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置首页Banner广告位的数据源
     *
     * @param bannerList
     */
    private void fillBanner(List<HomeBannerBean> bannerList) {
        // An empty or null input leaves one blank placeholder bean, so the banner always has a
        // page. For example, 0 banners give 1 page with looping off, and 3 banners give looping
        // on.
        mBannerList.clear();
        if (CollectionUtils.isNotEmpty(bannerList)) {
            mBannerList.addAll(bannerList);
        }
        if (CollectionUtils.isEmpty(mBannerList)) {
            HomeBannerBean banner = new HomeBannerBean();
            mBannerList.add(banner);
        }
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        if (mBannerList.size() == 1) {
            mBanner.setCanLoop(false);
        } else {
            mBanner.setCanLoop(true);
        }
        // The layout params are read and written back unchanged; the banner's size is not altered
        // here.
        mBanner.setLayoutParams(layoutParams);
        // Autoplay advances every 3000 ms with a 1000 ms page transition. create() builds the
        // pages from mBannerList, so the list has to be final before this call.
        mBanner
                .showIndicator(true)
                .setInterval(3000)
                .setAutoPlay(true)
                .setIndicatorGravity(0)
                .setScrollDuration(1000)
                .setHolderCreator(HomeBannerViewHolder::new)
                .setOnPageClickListener(index -> clickBanner(index))
                .setIndicatorColor(BaseUtils.getColor(_mActivity, R.color.colorBFC2CC), BaseUtils.getColor(_mActivity, R.color.colorAccent))
                .setData(mBannerList).create();
    }

    /**
     * index comes from the banner's page callback and is used directly on mBannerList. A banner
     * with no link, such as the placeholder page when it carries none, opens the daily dynamic
     * list; one with a link opens a web view titled by the banner.
     */
    private void clickBanner(int index) {
        if (CollectionUtils.isEmpty(mBannerList)) {
            return;
        }
        HomeBannerBean banner = mBannerList.get(index);
        if (banner == null) {
            return;
        }
        if (TextUtils.isEmpty(banner.getLinkUrl())) {
            //今日动态
            startActivity(DailyDynamicListActivity.class);
        } else {
            Intent intent = new Intent();
            intent.putExtra("type", 6);
            intent.putExtra("title", banner.getTitle());
            intent.putExtra("url", banner.getLinkUrl());
            startActivity(intent, BaseWebViewActivity.class);
        }
    }

    /**
     * 请求服务专员排行API并更新页面展示
     */
    private void requestServiceUnitRankList() {
        // The selected teams become an ID list; an empty or null selection sends a null list,
        // which means no department filter.
        ServiceUnitRankListDTO dto = new ServiceUnitRankListDTO();
        if (CollectionUtils.isEmpty(mServiceUnitRankTeamList)) {
            dto.setGovTeamIdList(null);
        } else {
            List<String> teamIdList = new ArrayList<>();
            for (GovTeamListBean item : mServiceUnitRankTeamList) {
                teamIdList.add(item.getId());
            }
            dto.setGovTeamIdList(teamIdList);
        }
        mPresenter.requestServiceUnitRankList(dto);
    }

    @Override
    public void requestServiceUnitRankListSuccess(List<ServiceCommissionerRankVO> list) {
        // Passes isAuth 1 so the returned list renders without needing a permission flag from this
        // response.
        setServiceSpecialMemberRank(1, list);
    }

    /**
     * 请求问题解决排行API并更新相关排行
     */
    private void requestDeptResolveIssueStatistic() {
        // Builds the issue-ranking query from the two filter fields. Exactly one date branch runs,
        // chosen by the date model's name.
        DeptResolveIssueStatisticDTO dto = new DeptResolveIssueStatisticDTO();
        // 是否为全部
        if (CollectionUtils.isEmpty(mDeptStatisticTeamList)) {
            dto.setGovTeamIdList(null);
        } else {
            // 不为全部则筛选
            List<String> teamIdList = new ArrayList<>();
            for (GovTeamListBean item : mDeptStatisticTeamList) {
                teamIdList.add(item.getId());
            }
            dto.setGovTeamIdList(teamIdList);
        }
        // 设置时间筛选
        if (TextUtils.equals(mDeptStatisticDateTypeModel.getDictionaryName(), "自定义")) {
            dto.setTimeFlag(null);
            // Custom dates are expected as yyyy-MM-dd. The start gets 00:00 and the end 23:59, so
            // the range covers the whole last day up to its final minute.
            long startTimeStamp = DateSelectUtils.timeToStamp(mDeptStatisticStartTime + " 00:00", "yyyy-MM-dd HH:mm");
            long endTimeStamp = DateSelectUtils.timeToStamp(mDeptStatisticEndTime + " 23:59", "yyyy-MM-dd HH:mm");
            dto.setBeginTime(startTimeStamp);
            dto.setEndTime(endTimeStamp);
        } else if (TextUtils.equals(mDeptStatisticDateTypeModel.getDictionaryName(), "全部")) {
            // Both 全部 and the custom branch leave timeFlag null; only the custom branch also sets
            // begin and end times.
            dto.setTimeFlag(null);
        } else {
            // Any other entry sends its dictionary ID as the time flag. That ID must be numeric
            // text, because Integer.parseInt throws otherwise.
            dto.setTimeFlag(Integer.parseInt(mDeptStatisticDateTypeModel.getDictionaryId()));
        }
        mPresenter.requestDeptResolveIssueStatistic(dto);
    }

    @Override
    public void requestDeptResolveIssueStatisticSuccess(List<ItemOrgStaticVO> list) {
        // 更新问题解决排行列表
        setDeptResolveIssueStatistic(1, list);
    }

    /**
     * 设置今日动态
     * isAuth  0无权限  1有权限
     */
    private void setDailyDynamicData(Integer isAuth, DailyDynamicVO dynamicVO) {
        // The title shows only when isAuth is exactly 1 and the item has a non-empty title; a null
        // flag, null item or blank title hides it. The title view is also the tap target that
        // opens the dynamic list.
        boolean isVisible = isAuth != null && isAuth == 1;
        boolean isData = isVisible && dynamicVO != null && !TextUtils.isEmpty(dynamicVO.getTitle());

        mTvDynamic.setVisibility(isData ? View.VISIBLE : View.GONE);
        if (!isData) {
            return;
        }
        mTvDynamic.setText(dynamicVO.getTitle());
    }

    /**
     * 设置研习库，入口始终隐藏
     * isAuth  0无权限  1有权限
     */
    private void setStudyFile(Integer isAuth, String imgUrl, HomeStudyFileVO studyFileVO) {
        // Requires isAuth 1 and a non-null file VO. The image loads with an 8 px corner radius
        // only when imgUrl has text.
        boolean isVisible = isAuth != null && isAuth == 1 && studyFileVO != null;

        mClStudyFile.setVisibility(View.GONE);
        if (!isVisible) {
            return;
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            BaseUtils.loadImageWithCornerRadius(_mActivity, mImgStudyFile, imgUrl, 8);
        }
    }

    /**
     * 设置模块
     */
    private void setModuleData(GovHomePageDataVO modulesVO) {
        // Ignores its argument and rebuilds the three fixed built-in modules in this order:
        // company, report request, commissioner log. The grid shows the change through the list
        // instance it already holds.
        mModuleList.clear();
        HomeServiceModuleChildBean mineCompanyModule = new HomeServiceModuleChildBean();
        mineCompanyModule.setModuleCode("MINE_COMPANY");
        mineCompanyModule.setModuleName("我的企业");
        mineCompanyModule.setModuleType(HomeGovCovertDataUtil.MODULE_TYPE_SYS_INNER);
        mModuleList.add(mineCompanyModule);
        HomeServiceModuleChildBean reportCompanyRequestModule = new HomeServiceModuleChildBean();
        reportCompanyRequestModule.setModuleCode("REPORT_COMPANY_REQUEST");
        reportCompanyRequestModule.setModuleName("提报企业诉求");
        reportCompanyRequestModule.setModuleType(HomeGovCovertDataUtil.MODULE_TYPE_SYS_INNER);
        mModuleList.add(reportCompanyRequestModule);
        HomeServiceModuleChildBean commissionerLogModule = new HomeServiceModuleChildBean();
        commissionerLogModule.setModuleCode("COMMISSIONER_LOG");
        commissionerLogModule.setModuleName("专员日志");
        commissionerLogModule.setModuleType(HomeGovCovertDataUtil.MODULE_TYPE_SYS_INNER);
        mModuleList.add(commissionerLogModule);

        mModuleAdapter.notifyDataSetChanged();
    }

    /**
     * 设置服务专员排行信息，区块始终隐藏
     *
     * @param rankList 排行的List
     */
    private void setServiceSpecialMemberRank(Integer isAuth, List<ServiceCommissionerRankVO> rankList) {
        // isAuth must be exactly 1; a null flag counts as no permission.
        boolean isVisible = isAuth != null && isAuth == 1;
        mLlServiceSpecialMemberRank.setVisibility(View.GONE);

        if (!isVisible) {
            return;
        }

        // 有权限
        if (CollectionUtils.isNotEmpty(rankList)) {
            mLayoutEmptyServiceSpecialMemberRank.setVisibility(View.GONE);
            mRvServiceSpecialMemberRank.setVisibility(View.VISIBLE);
            List<ServiceCommissionerRankVO> submitRankList = new ArrayList<>();
            // Keeps at most the first four rows. For example, 10 ranks give items 0 to 3, and 3
            // ranks are kept whole.
            for (int i = 0; i < rankList.size(); i++) {
                if (i == 4) {
                    break;
                }
                submitRankList.add(rankList.get(i));
            }
            mServiceSpecialMemberRankAdapter.setNewData(submitRankList);
        } else {
            mLayoutEmptyServiceSpecialMemberRank.setVisibility(View.VISIBLE);
            mRvServiceSpecialMemberRank.setVisibility(View.GONE);
            // An empty or null list shows the empty placeholder and gives the adapter a fresh
            // empty list, so rows from an earlier load do not stay on screen.
            mServiceSpecialMemberRankAdapter.setNewData(new ArrayList<>());
        }
    }

    /**
     * 设置部门信息统计，区块始终隐藏
     *
     * @param isAuth
     * @param rankList 问题解决排行列表
     */
    private void setDeptResolveIssueStatistic(Integer isAuth, List<ItemOrgStaticVO> rankList) {
        // Same rules as the commissioner ranking: permission only when isAuth is 1, at most four
        // rows, and an empty state for null or empty lists.
        boolean isVisible = isAuth != null && isAuth == 1;
        mLlDeptResolveIssueStatistic.setVisibility(View.GONE);
        if (!isVisible) {
            return;
        }

        // 有权限
        if (CollectionUtils.isNotEmpty(rankList)) {
            mLayoutEmptyDeptResolveIssueStatistic.setVisibility(View.GONE);
            mRvDeptResolveIssueStatistic.setVisibility(View.VISIBLE);
            List<ItemOrgStaticVO> submitRankList = new ArrayList<>();
            for (int i = 0; i < rankList.size(); i++) {
                if (i == 4) {
                    break;
                }
                submitRankList.add(rankList.get(i));
            }
            mDeptResolveIssueStatisticAdapter.setNewData(submitRankList);
        } else {
            mLayoutEmptyDeptResolveIssueStatistic.setVisibility(View.VISIBLE);
            mRvDeptResolveIssueStatistic.setVisibility(View.GONE);
            mDeptResolveIssueStatisticAdapter.setNewData(new ArrayList<>());
        }
    }

    /**
     * 设置数据简报
     */
    private void setDataSummary(GovHomePageDataVO dataSummaryBean) {
        // The section shows only when isAuth is 1. Inside it, a null or empty aggregation list
        // swaps the grid for the empty placeholder.
        boolean isVisible = dataSummaryBean.getIsAuth() != null && dataSummaryBean.getIsAuth() == 1;
        if (isVisible) {
            mLlDataSummary.setVisibility(View.VISIBLE);
            List<DataBriefReportItemVO> list = dataSummaryBean.getDataAggregationList();
            if (CollectionUtils.isNotEmpty(list)) {
                mLayoutEmptyDataSummary.setVisibility(View.GONE);
                mRvDataSummary.setVisibility(View.VISIBLE);
                mDataSummaryAdapter.setNewData(list);
            } else {
                mLayoutEmptyDataSummary.setVisibility(View.VISIBLE);
                mRvDataSummary.setVisibility(View.GONE);
                mDataSummaryAdapter.setNewData(new ArrayList<>());
            }
        } else {
            mLlDataSummary.setVisibility(View.GONE);
        }
    }

    /**
     * 设置数据飞扬
     */
    private void setDataEsp(GovHomePageDataVO dataSummaryBean) {
        // No permission check here: the grid or the empty placeholder is chosen only by whether
        // this section's list is null or empty.
        List<DataBriefReportItemVO> list = dataSummaryBean.getWqtDataList();
        if (CollectionUtils.isNotEmpty(list)) {
            mLayoutEmptyDataEsp.setVisibility(View.GONE);
            mRvDataEsp.setVisibility(View.VISIBLE);
            mDataEspAdapter.setNewData(list);
        } else {
            mLayoutEmptyDataEsp.setVisibility(View.VISIBLE);
            mRvDataEsp.setVisibility(View.GONE);
            mDataEspAdapter.setNewData(new ArrayList<>());
        }
    }

    /**
     * Expects at least two chart entries: index 0 feeds the matter chart and index 1 the
     * satisfaction chart. The legend adapters are created on the first call and reused after that.
     */
    private void initPieChartAdapter(List<PieChartListVO> pieChartList) {
        if (mPieChartMatterDescAdapter == null) {
            mPieChartMatterDescAdapter = new DataPieChartMatterDescAdapter();
            mRvDescValueRatioMatter.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvDescValueRatioMatter.setAdapter(mPieChartMatterDescAdapter);

            mPieChartMatterDescAdapter.setOnItemClickListener(this);
        }
        // The field list is cleared and refilled, and the same object is passed to the adapter
        // each time, so the legend and the chart always come from one source.
        mMatterDescList.clear();
        if (CollectionUtils.isNotEmpty(pieChartList.get(0).getItemDetailList())) {
            List<PieChartListVO.ItemDetailListBean> itemDetailList = pieChartList.get(0).getItemDetailList();
            for (int i = 0; i < itemDetailList.size(); i++) {
                ChartDescVO descVO = new ChartDescVO();
                descVO.setColor(itemDetailList.get(i).getColor());
                descVO.setText(itemDetailList.get(i).getItemTitle());
                descVO.setNumber(itemDetailList.get(i).getItemValue());
                descVO.setItemType(itemDetailList.get(i).getItemType());
                mMatterDescList.add(descVO);
            }
        }

        mPieChartMatterDescAdapter.setNewData(mMatterDescList);
        // initPieChart runs again before the fill so the Y animation replays on each refresh.
        initPieChart(mPieChartValueRatioMatter, 1);
        fillPieChartData(mMatterDescList, mPieChartValueRatioMatter);

        if (mPieChartSatisfactionDescAdapter == null) {
            mPieChartSatisfactionDescAdapter = new DataPieChartMatterDescAdapter();
            mRvDescValueRatioSatisfaction.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvDescValueRatioSatisfaction.setAdapter(mPieChartSatisfactionDescAdapter);

            mPieChartSatisfactionDescAdapter.setOnItemClickListener(this);
        }
        // Two lists hold the same item objects, so the legend adapter and the chart are each given
        // their own container.
        ArrayList<ChartDescVO> satisfactionDescList = new ArrayList<>();
        ArrayList<ChartDescVO> satisfactionDescList2 = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(pieChartList.get(1).getItemDetailList())) {
            List<PieChartListVO.ItemDetailListBean> itemDetailList = pieChartList.get(1).getItemDetailList();
            for (int i = 0; i < itemDetailList.size(); i++) {
                ChartDescVO descVO = new ChartDescVO();
                descVO.setColor(itemDetailList.get(i).getColor());
                descVO.setText(itemDetailList.get(i).getItemTitle());
                descVO.setNumber(itemDetailList.get(i).getItemValue());
                descVO.setItemType(itemDetailList.get(i).getItemType());
                satisfactionDescList.add(descVO);
                satisfactionDescList2.add(descVO);
            }
        }
        ChartDescVO satisfactionVO = new ChartDescVO();
        satisfactionVO.setColor("#0CE0D6");
        satisfactionVO.setText("满意度");
        satisfactionVO.setNumber(BaseUtils.calculatePercentByRateNoSpilt(pieChartList.get(1).getSatisfactionRate()) + "%");
        satisfactionVO.setItemType(0);
        mPieChartSatisfactionDescAdapter.setNewData(satisfactionDescList);
        initPieChart(mPieChartValueRatioSatisfaction, 2);
        fillPieChartData(satisfactionDescList2, mPieChartValueRatioSatisfaction);

        // Shown only here, so the chart area stays in its layout state until both charts have
        // data.
        mLayoutChart.setVisibility(View.VISIBLE);
    }

    private void setMineServiceRemind(GovHomePageDataVO dataSummaryBean) {
        // Visible only for isAuth 1. An empty or null reminder list shows the placeholder, and the
        // adapter gets a fresh empty list.
        boolean isVisible = dataSummaryBean.getIsAuth() != null && dataSummaryBean.getIsAuth() == 1;
        if (isVisible) {
            mLlMineServiceRemind.setVisibility(View.VISIBLE);
            List<DataBriefReportItemVO> list = dataSummaryBean.getServiceRemindList();
            if (CollectionUtils.isNotEmpty(list)) {
                mLayoutEmptyMineServiceRemind.setVisibility(View.GONE);
                mRvMineServiceRemind.setVisibility(View.VISIBLE);
                mMineServiceRemindAdapter.setNewData(list);
            } else {
                mLayoutEmptyMineServiceRemind.setVisibility(View.VISIBLE);
                mRvMineServiceRemind.setVisibility(View.GONE);
                mMineServiceRemindAdapter.setNewData(new ArrayList<>());
            }
        } else {
            mLlMineServiceRemind.setVisibility(View.GONE);
        }
    }

    /**
     * 我的企业
     *
     * @param govHomePageDataVO
     */
    private void setMineCompany(GovHomePageDataVO govHomePageDataVO) {
        // When isAuth is 1, the company list goes to the adapter, or the empty placeholder shows
        // for a null or empty list.
        boolean isVisible = govHomePageDataVO.getIsAuth() != null && govHomePageDataVO.getIsAuth() == 1;
        if (isVisible) {
            mLlMineCompany.setVisibility(View.GONE);
            List<CompanyVO> list = govHomePageDataVO.getPackageByEnterpriseList();
            if (CollectionUtils.isNotEmpty(list)) {
                mLayoutEmptyMineCompany.setVisibility(View.GONE);
                mRvMineCompany.setVisibility(View.VISIBLE);
                mMineCompanyAdapter.setNewData(list);
            } else {
                mLayoutEmptyMineCompany.setVisibility(View.VISIBLE);
                mRvMineCompany.setVisibility(View.GONE);
                mMineCompanyAdapter.setNewData(new ArrayList<>());
            }
        } else {
            mLlMineCompany.setVisibility(View.GONE);
        }
    }

    /**
     * 我的项目
     *
     * @param govHomePageDataVO
     */
    private void setMineProject(GovHomePageDataVO govHomePageDataVO) {
        // The project list goes to the adapter as given, with no empty-state view for this
        // section.
        boolean isVisible = govHomePageDataVO.getIsAuth() != null && govHomePageDataVO.getIsAuth() == 1;
        if (isVisible) {
            mLlMineProject.setVisibility(View.GONE);
            List<ProjectVO> list = govHomePageDataVO.getProjectList();
            mMineProjectAdapter.setNewData(list);
        } else {
            mLlMineProject.setVisibility(View.GONE);
        }
    }

    /**
     * Column-title row of the service-unit table; it hides together with the recycler when the
     * list is empty.
     */
    private LinearLayout mLlServiceUnitStatisticsTitle;

    /**
     * 设置服务单位信息统计，最多显示前五条，区块始终隐藏
     */
    private void setServiceUnitStatistics(Integer isAuth, List<ServiceUnitInfoStatisticItemVO> list) {
        boolean isVisible = isAuth != null && isAuth == 1;
        mLlServiceUnitStatistics.setVisibility(View.GONE);
        if (!isVisible) {
            return;
        }

        // Trims to the first five rows. For example, 8 rows become 5, while a list of exactly 5 is
        // kept whole, because only sizes of 6 or more are copied.
        if (list != null && list.size() >= 6) {
            List<ServiceUnitInfoStatisticItemVO> copy_list = new ArrayList<>();
            for (int i = 0; i < 5; i++)
                copy_list.add(list.get(i));
            list = copy_list;
        }
        // Visibility is first reset to the data state and then flipped to the empty state if
        // needed, so each call fully overrides what an earlier call left behind.
        mLayoutEmptyServiceUnitStatistics.setVisibility(View.GONE);
        mLlServiceUnitStatisticsTitle.setVisibility(View.VISIBLE);
        mRvServiceUnitStatistics.setVisibility(View.VISIBLE);
        if (CollectionUtils.isEmpty(list)) {
            // 无数据
            mLayoutEmptyServiceUnitStatistics.setVisibility(View.VISIBLE);
            mLlServiceUnitStatisticsTitle.setVisibility(View.GONE);
            mRvServiceUnitStatistics.setVisibility(View.GONE);
        } else {
            mServiceUnitInfoStatisticAdapter.setNewData(list);
        }
    }

    /**
     * 请求服务单位信息统计表数据API并根据筛选更新
     */
    private void requestServiceUnitStatistics() {
        // Built the same way as the issue-ranking query: a null team list means all departments,
        // and the date branch is chosen by the date model's name.
        ServiceUnitStatisticsDTO dto = new ServiceUnitStatisticsDTO();
        // 是否为全部
        if (CollectionUtils.isEmpty(mServiceUnitStatisticsTeamList)) {
            dto.setGovTeamIdList(null);
        } else {
            // 不为全部则筛选
            List<String> teamIdList = new ArrayList<>();
            for (GovTeamListBean item : mServiceUnitStatisticsTeamList) {
                teamIdList.add(item.getId());
            }
            dto.setGovTeamIdList(teamIdList);
        }
        // 设置时间筛选
        if (TextUtils.equals(mServiceUnitStatisticsDateTypeModel.getDictionaryName(), "自定义")) {
            dto.setTimeFlag(null);
            // Custom dates are expected as yyyy-MM-dd, padded to 00:00 and 23:59 so the whole
            // final day is included.
            long startTimeStamp = DateSelectUtils.timeToStamp(mServiceUnitStatisticsStartTime + " 00:00", "yyyy-MM-dd HH:mm");
            long endTimeStamp = DateSelectUtils.timeToStamp(mServiceUnitStatisticsEndTime + " 23:59", "yyyy-MM-dd HH:mm");
            dto.setBeginTime(startTimeStamp);
            dto.setEndTime(endTimeStamp);
        } else if (TextUtils.equals(mServiceUnitStatisticsDateTypeModel.getDictionaryName(), "全部")) {
            dto.setTimeFlag(null);
        } else {
            // The dictionary ID must be numeric text for Integer.parseInt.
            dto.setTimeFlag(Integer.parseInt(mServiceUnitStatisticsDateTypeModel.getDictionaryId()));
        }
        mPresenter.requestServiceUnitStatistics(dto);
    }

    /**
     * 我负责的项目
     *
     * @param projectList
     */
    private void setMineResponsibleProject(Integer isAuth, List<ProjectVO> projectList) {
        // Only isAuth 1 shows the section, and the list goes to the adapter unchanged.
        if (isAuth != null && isAuth == 1) {
            mLlMineResponsibleProject.setVisibility(View.VISIBLE);
            mMineResponsibleProjectAdapter.setNewData(projectList);
        } else {
            mLlMineResponsibleProject.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestServiceUnitStatisticsSuccess(List<ServiceUnitInfoStatisticItemVO> list) {
        // 更新服务单位信息统计列表
        setServiceUnitStatistics(1, list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so no filter changes unless the started screen
        // returns RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Codes 0, 1 and 2 come from reminder, company and project screens, and each one reloads
        // the whole page.
        if (requestCode == 0) {
            requestData();
        } else if (requestCode == 1) {
            //刷新企业数据
            requestData();
        } else if (requestCode == 2) {
            requestData();
        } else if (requestCode == 4) {
            //问题解决排行自定义时间
            mDeptStatisticDateTypeModel = EspDataUtils.getHomeDateFilterList().get(2);
            // Index 2 of the filter list becomes the date model. requestDeptResolveIssueStatistic
            // uses the returned start and end only while that entry's name is 自定义.
            mTvDeptResolveIssueStatisticCheckDate.setText(mDeptStatisticDateTypeModel.getDictionaryName());
            mDeptStatisticStartTime = data.getStringExtra("start_time");
            mDeptStatisticEndTime = data.getStringExtra("end_time");
            requestDeptResolveIssueStatistic();
        } else if (requestCode == 5) {
            //服务专员排行部门选择结果
            mServiceUnitRankTeamList = GsonUtils.toList(data.getStringExtra("list"), GovTeamListBean.class);
            //更新排行
            mTvServiceSpecialMemberRankSelectDept.setText(getTeamListTitle(mServiceUnitRankTeamList));
            requestServiceUnitRankList();
        } else if (requestCode == 7) {
            //问题解决排行部门选择结果
            mDeptStatisticTeamList = GsonUtils.toList(data.getStringExtra("list"), GovTeamListBean.class);
            //更新排行
            mTvDeptResolveIssueStatisticSelectDept.setText(getTeamListTitle(mDeptStatisticTeamList));
            requestDeptResolveIssueStatistic();
        } else if (requestCode == 10) {
            //刷新饼图数据
            if (CollectionUtils.isNotEmpty(mDataSummaryBean.getPieChartList())) {
                // Redraws the charts from the last type-20 section stored by requestDataSuccess.
                initPieChartAdapter(mDataSummaryBean.getPieChartList());
            }
        } else if (requestCode == 12) {
            //服务单位信息统计部门选择结果
            mServiceUnitStatisticsTeamList = GsonUtils.toList(data.getStringExtra("list"), GovTeamListBean.class);
            // The single-select picker's list must hold at least one team, since its first entry
            // supplies both the label and the filter.
            mTvServiceUnitStatisticsSelectDept.setText(mServiceUnitStatisticsTeamList.get(0).getTeamName());
            requestServiceUnitStatistics();
        } else if (requestCode == 13) {
            //服务单位明细自定义时间
            mServiceUnitStatisticsDateTypeModel = EspDataUtils.getHomeDateFilterList().get(2);
            mTvServiceUnitStatisticsCheckDate.setText(mServiceUnitStatisticsDateTypeModel.getDictionaryName());
            mServiceUnitStatisticsStartTime = data.getStringExtra("start_time");
            mServiceUnitStatisticsEndTime = data.getStringExtra("end_time");
            requestServiceUnitStatistics();
        }
    }

    /**
     * 获取Team列表中部门名称
     *
     * @param teamList
     * @return
     */
    private String getTeamListTitle(List<GovTeamListBean> teamList) {
        // Joins the non-blank team names with 、 and drops the trailing separator. For example, [A,
        // null, B] gives "A、B". A null or empty list gives 全部, and a list where every name is
        // blank gives "".
        String teamTitle;
        if (CollectionUtils.isEmpty(teamList)) {
            teamTitle = "全部";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (GovTeamListBean item : teamList) {
                if (item != null && !TextUtils.isEmpty(item.getTeamName())) {
                    stringBuilder.append(item.getTeamName());
                    stringBuilder.append("、");
                }
            }
            if (TextUtils.isEmpty(stringBuilder.toString())) {
                teamTitle = "";
            } else {
                teamTitle = stringBuilder.substring(0, stringBuilder.length() - 1);
            }
        }
        return teamTitle;
    }

    /**
     * Returns early when the title view is not bound yet. Otherwise it picks the greeting from the
     * current hour: 0–11, 12–17 or anything else. For example, hour 14 with user name N gives "N
     * 下午好"; with no user name the text starts with a space.
     */
    public void setTitle() {
        if (mTvHomeTitle == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        String userName = SharedUtils.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            stringBuilder.append(userName);
        }
        int hour = DateSelectUtils.getCurrentHour();
        if (hour < 12 && hour >= 0) {
            stringBuilder.append(" 上午好");
        } else if (hour < 18 && hour >= 12) {
            stringBuilder.append(" 下午好");
        } else {
            stringBuilder.append(" 晚上好");
        }
        mTvHomeTitle.setText(stringBuilder.toString());
    }

    /**
     * Keeps the RGB channels and scales only the alpha by fraction. For example, alpha 255 and
     * fraction 0.5 give 127.5, cast to 127; fraction 0 gives a fully transparent colour.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    private void initPieChart(PieChart pieChart, int type) {
        pieChart.setNoDataText("暂无数据");
        // Percent mode makes slices show shares of the total, which fillPieChartData's value
        // formatter relies on.
        pieChart.setUsePercentValues(true);
        pieChart.setDescription(null);
        pieChart.getLegend().setEnabled(false);

        pieChart.setDrawEntryLabels(true);
        // Entry labels stay enabled but are drawn in a fully transparent colour, so no text
        // appears on the slices.
        pieChart.setEntryLabelColor(Color.parseColor("#00000000"));

        // 显示中间圆环
        pieChart.setDrawHoleEnabled(true);
        // The hole takes 65% of the radius, leaving a ring with the centre text inside it.
        pieChart.setHoleRadius(65f);

        pieChart.setDrawCenterText(true);
        if (type == 1) {
            pieChart.setCenterText("诉求\n数量");
        } else if (type == 2) {
            pieChart.setCenterText("诉求\n评价");
        } else {
            pieChart.setCenterText("");
        }
        pieChart.setCenterTextColor(BaseUtils.getColor(_mActivity, R.color.color202224));
        pieChart.setCenterTextSize(15f);

        // -90 degrees is equivalent to the library's default start angle of 270. Rotation and
        // tap-highlighting are off, so the chart stays fixed.
        pieChart.setRotationAngle(-90.0f);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);
        // Replays a 1400 ms ease-in-out Y animation each time the chart is configured.
        pieChart.animateY(1400, Easing.EaseInOutQuad);
    }

    /**
     * A null list is ignored. Each item becomes one slice labelled with its item type, and its
     * colour is parsed from the item's colour string.
     */
    private void fillPieChartData(ArrayList<ChartDescVO> descVOList, PieChart pieChart) {
        if (descVOList == null) {
            return;
        }

        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        List<GradientColor> arrColors = new ArrayList<>();
        // 数值为0的项数
        int zeroCount = 0;
        for (int i = 0; i < descVOList.size(); i++) {
            ChartDescVO data = descVOList.get(i);
            String value = data.getNumber();
            if (TextUtils.isEmpty(value)) {
                value = "0";
            }
            // Blank numbers count as 0. Any other text must be an integer, because
            // Integer.parseInt throws on values such as decimals or a trailing %.
            int pieValue = Integer.parseInt(value);
            if (pieValue == 0) {
                zeroCount++;
            }
            pieEntries.add(new PieEntry(pieValue, descVOList.get(i).getItemType() + ""));
            try {
                int color = Color.parseColor(descVOList.get(i).getColor());
                colorList.add(color);
                arrColors.add(new GradientColor(color, color));
            } catch (Exception e) {
                int color = BaseUtils.getColor(getContext(), R.color.colorAccent);
                colorList.add(color);
                arrColors.add(new GradientColor(color, color));
            }
        }
        // 所有数据都为0时按等份展示
        if (zeroCount == descVOList.size()) {
            pieEntries.clear();
            for (int i = 0; i < zeroCount; i++) {
                pieEntries.add(new PieEntry(1, descVOList.get(i).getItemType() + ""));
            }
        }

        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        // Each gradient has the same start and end colour, so every slice draws as a solid colour.
        pieDataSet.setGradientColors(arrColors);
        pieDataSet.setColors(colorList);
        pieDataSet.setSliceSpace(3f);

        PieData pieData = new PieData(pieDataSet);
        // Slice values are neither drawn nor visible; the legend adapters show the numbers.
        pieData.setDrawValues(false);
        pieData.setValueTextColor(Color.parseColor("#00000000"));
        pieData.setValueTextSize(9f);
        pieData.setValueFormatter(new PercentFormatter());

        pieChart.setData(pieData);

        // undo all highlights
        pieChart.highlightValues(null);
        // Clearing highlights and invalidating makes the new data redraw at once.
        pieChart.invalidate();
    }

    /**
     * 接收消息通知数量
     *
     * @param eventBusMode
     */
    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        // Only the message-count event type is handled. A count above 0 shows the badge with that
        // number, and 0 or less hides it.
        super.getEventBusData(eventBusMode);
        if (eventBusMode.getEventBusType() == EventBusType.ESP_NOTIFY_MSG_NUM) {
            int num = eventBusMode.getTempInt();
            if (eventBusMode.getTempInt() > 0) {
                mBadgeViewMineMsg.setVisibility(View.VISIBLE);
                mBadgeViewMineMsg.setText(String.valueOf(num));
            } else {
                mBadgeViewMineMsg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        // Restarts banner autoplay when the page becomes visible and refreshes the greeting, so it
        // follows the current hour.
        super.onResume();
        if (mBanner != null) {
            mBanner.startLoop();
        }
        setTitle();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBanner != null) {
            // Stops banner autoplay while the page is not in the foreground; onResume restarts it.
            mBanner.stopLoop();
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout resource holding every view that initView binds.
        return R.layout.esp_fragment_home_gov;
    }
}
