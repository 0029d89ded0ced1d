/*
 * Builds one workbench page for a single business module, picked by the "model_code" argument
 * ("PD", "OA", "CRM" or "HRM"), and shows an empty image instead when the stored company id says
 * the user has no team. Loading is lazy: initData and setUserVisibleHint both call requestAllData,
 * but only once the view is initialised and the page is visible. requestAllData calls five request
 * helpers, and the presenter answers through the *Success callbacks, which fill adapters that
 * initAdapter created. EventBus events trigger partial reloads, and the module callback posts a
 * permission map and a pending-work list for other listeners. Click handlers turn shared state
 * (mQueryDate, dataAuthType, the cached month range, the last data-center result) into Intent
 * extras for many detail screens.
 */
package com.brarerix.esp.ui.work_latest.work_latest_child;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.FinanceBook;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.common.address.address_book_new.AddressBookActivity;
import com.brarerix.common.ai_report.ai_report_detail.AiReportDetailActivity;
import com.brarerix.common.ai_report.ai_report_new.AiReportNewActivity;
import com.brarerix.common.ai_report.ai_report_new_detail_activity.AIReportNewDetailActivity;
import com.brarerix.common.data_home.checkdata.CheckDataActivity;
import com.brarerix.common.data_home.data_num_center.EditDataListBean;
import com.brarerix.common.data_home.data_num_center.NumCenterDataCenterAdapterBean;
import com.brarerix.common.data_home.data_num_center.adapter.NumCenterDataCenterAdapter;
import com.brarerix.common.data_home.meeting.team.TeamMeetingDataActivity;
import com.brarerix.common.data_home.pes_data.FinanceDate;
import com.brarerix.common.data_home.report.team.TeamReportActivity;
import com.brarerix.common.data_home.selecttime.EventBusParam;
import com.brarerix.common.firm.firm_my.MyFirmActivity;
import com.brarerix.common.firm.firm_result.bean.FirmResultBean;
import com.brarerix.common.firm.firm_search.SearchFirmActivity;
import com.brarerix.common.honour.HonourNewActivity;
import com.brarerix.common.join_team.join_team.JoinTeamActivity;
import com.brarerix.common.login.Utils;
import com.brarerix.common.model.request.WorkDataParams;
import com.brarerix.common.model.request.data_num_center.DataNumCenterDTO;
import com.brarerix.common.model.result.WorkDataResult;
import com.brarerix.common.model.result.data_num_center.WorkLatestNumCenterDataCenterVO;
import com.brarerix.common.plan.crm_sale_plan_new.SalePlanActivity;
import com.brarerix.common.plan.data.DataPlanManagerActivity;
import com.brarerix.common.task.data.DataTaskActivity;
import com.brarerix.esp.AppUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.message.social_connection_new.SocialConnectionActivity;
import com.brarerix.esp.model.ModuleLoginModel;
import com.brarerix.esp.model.ModuleLoginResult;
import com.brarerix.esp.model.Result.WorkLatestChartListBean;
import com.brarerix.esp.model.Result.WorkLatestDataBriefVO;
import com.brarerix.esp.model.Result.WorkLatestRecentTrendVO;
import com.brarerix.esp.model.request.work_latest.RecendTrendHrmDTO;
import com.brarerix.esp.ui.setting.feedback.FeedBackActivity;
import com.brarerix.esp.ui.work_latest.ModulePermissionBean;
import com.brarerix.esp.ui.work_latest.WorkLatestConstant;
import com.brarerix.esp.ui.work_latest.adapter.ChartAdapter;
import com.brarerix.esp.ui.work_latest.adapter.DataSimpleReportAdapter;
import com.brarerix.esp.ui.work_latest.adapter.ModuleAdapter;
import com.brarerix.esp.ui.work_latest.adapter.NumCenterAiReportAdapter;
import com.brarerix.esp.ui.work_latest.adapter.RankAdapter;
import com.brarerix.esp.ui.work_latest.adapter.ScheduleDateAdapter;
import com.brarerix.esp.util.AppDataUtils;
import com.brarerix.hrm.recruitment_management.enterprise_recruitment.EnterpriseRecruitmentActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.oa.approval.data.DataApprovalActivity;
import com.brarerix.oa.attendance.clockin.clockinhistory.ClockInHistoryActivity;
import com.brarerix.oa.attendance.statistics.team.day.TeamDayAttendanceStatisticsActivity;
import com.brarerix.oa.meeting.data.DataMeetingMainActivity;
import com.brarerix.oa.schedule.home.ScheduleActivity;
import com.brarerix.oa.schedule.modle.ScheduleEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * MVP view for WorkLatestChildPresenter: it sends requests through mPresenter and receives results
 * through the Contract.View callbacks. It is also the single click listener for its plain views,
 * and onClick tells them apart by view id.
 */
public class WorkLatestChildFragment extends BaseMVPFragment<WorkLatestChildContract.View, WorkLatestChildPresenter> implements WorkLatestChildContract.View, View.OnClickListener {

    /**
     * Shown together with mImgWorkEmpty as a pair: exactly one of the two is visible, depending on
     * hasTeam at init time and again after requestAllData checks it.
     */
    private LinearLayout mLlWorkContent;
    private ImageView mImgWorkEmpty;
    private SmartRefreshLayout mRefreshLayout;
    private RelativeLayout mRlAiReport;
    private LinearLayout mLayoutAiReportMore;
    private SimpleDraweeView mImgAiWarning;
    private TextView mTvAiWarning;

    private LinearLayout mLlNumCenterDataCenter;
    private TextView mTvNumCenterDataCenterTitle;
    private ImageView mImgNumCenterDataCenterEdit;
    private TextView mTvNumCenterDataCenterFilterDate;
    private TextView mTvNumCenterDataCenterFilterDept;
    private RecyclerView mRvNumCenterDataCenter;
    private RelativeLayout mRlNumCenterWarning;
    private TextView mTvNumCenterWarning;
    private RelativeLayout mRlNumCenterAiReport;
    private TextView mTvNumCenterAiReportDate;
    private TextView mTvNumCenterAiReportDesc;
    private RecyclerView mRvNumCenterAiReport;

    private LinearLayout mLlOtherDataBrief;
    private TextView mTvDataBrief;
    private TextView mTvDataSimpleFilterDate;
    private TextView mTvDataSimpleFilterDept;
    private RecyclerView mRvDataSimpleReport;

    private RecyclerView mRvModule;
    private RecyclerView mRvRank;
    private RadioGroup mRgRecentTrend;
    private RadioButton mRbWeek;
    private RadioButton mRbMonth;
    private TabLayout mTabLayoutRecentTrend;
    private RecyclerView mRvChart;
    /**
     * Built over mChartList, so that list must be changed in place, never reassigned.
     */
    private ChartAdapter mChartAdapter;

    private NoDoubleClickImageView mIvOaFirm;
    private NoDoubleClickImageView mIvHrm;
    private NoDoubleClickImageView mIvCompany;
    private NoDoubleClickImageView mIvPerson;
    private LinearLayout mLlCrm;

    private TextView mTvPromptFeedback;

    private ConstraintLayout mLayoutNumCenter;
    private RecyclerView mRvDataModule;
    private RecyclerView mRvExecuteModule;

    /**
     * The same instance is handed to ChartAdapter in initAdapter. requestRecentTrendSuccess clears
     * and refills it, then calls notifyDataSetChanged.
     */
    private List<WorkLatestChartListBean> mChartList = new ArrayList<>();

    private ModuleAdapter mModuleAdapter;
    private RankAdapter mRankAdapter;
    /**
     * Created lazily by showAddTeamDialog and reused. onDestroyView drops it only if it is showing
     * at that moment.
     */
    private WarnDialog mJoinTeamDialog;

    // 判断页面是否可见
    private boolean isVisible = false;
    // 判断视图是否初始化完成
    private boolean isInit = false;
    // 判断页面数据是否已经成功加载
    private boolean isLoaded = false;
    // 趋势数据返回后是否需要重建tab
    private static boolean isInvalidateTab = true;
    // 模块
    private String mModuleCode;
    // 免费标记
    private Boolean isFree;

    // oa相关的
    private DataSimpleReportAdapter mDataSimpleReportAdapter;
    /**
     * PD only: shows at most the first five modules of the PD plate. The rest go to
     * mExecuteModuleAdapter.
     */
    private ModuleAdapter mDataModuleAdapter;
    /**
     * PD only: shows the modules after the fifth, or an empty list when there are five or fewer.
     */
    private ModuleAdapter mExecuteModuleAdapter;
    // 数据权限类型
    private Integer dataAuthType;
    /**
     * Rebuilt on every data-brief result from dataBrief.getDeptIdList(), with each Long turned
     * into its decimal string.
     */
    private List<String> mUserIds = new ArrayList<>();

    // 公司id
    private String mFirmId;
    // 查询时间
    private String mQueryDate;
    // 当前月第一天 yyyy-MM-dd
    private String mFirstDayOfCurrentMonth;
    // 当前月最后一天 yyyy-MM-dd
    private String mEndDayOfCurrentMonth;

    /**
     * Trend modules from the last result with a non-empty module list. Tab index i in
     * mTabLayoutRecentTrend stands for element i, so tabs must be rebuilt whenever this list
     * changes.
     */
    private List<WorkLatestRecentTrendVO.ModuleListBean> mRTModuleList = new ArrayList<>();
    /**
     * Time flags of the selected trend module. getRecentTrendHrmDTO sends index 0 for the first
     * radio button and index 1 for the second.
     */
    private List<Integer> mRTTimeList = new ArrayList<>();

    // 数据中心
    private NumCenterDataCenterAdapter mDataCenterAdapter;
    /**
     * Last non-null data-center result. The AI report and warning click handlers read ids from it,
     * and a null result does not reset it.
     */
    private WorkLatestNumCenterDataCenterVO mNumCenterDataCenterBean;
    /**
     * Rows of the data-center list. The same list is given to NumCenterDataCenterAdapter, and the
     * finance item callback indexes it by row position, so it is only cleared and refilled, never
     * replaced.
     */
    private List<NumCenterDataCenterAdapterBean> mDataCenterAdapterList = new ArrayList<>();

    // 日程相关
    private ConstraintLayout mLayoutSchedule;
    /**
     * Seven-column grid, so one row holds a week of dates.
     */
    private RecyclerView mRvDate;
    private TextView mTvScheduleNoData;
    private ConstraintLayout mLayoutScheduleViewPager;
    /**
     * Pages of at most three schedule entries, built in setScheduleViewData.
     */
    private ViewPager mViewPager;
    /**
     * Holds one indicator dot per schedule page.
     */
    private LinearLayout mLayoutScheduleGroup;
    private ScheduleDateAdapter mScheduleDateAdapter;
    /**
     * Recreated on every non-empty setScheduleViewData call.
     */
    private FragmentStatePagerAdapter mScheduleViewPagerAdapter;
    /**
     * Backing list for mScheduleViewPagerAdapter, one ScheduleDataFragment per page.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private NumCenterAiReportAdapter mNumCenterAiReportAdapter;

    /**
     * Sets the static isInvalidateTab back to true, so the first trend result on the new page
     * rebuilds its tabs. The flag is static, so every instance of this fragment shares it. The
     * code is stored under "model_code", which initData reads.
     */
    public static WorkLatestChildFragment newInstance(String model_code) {
        isInvalidateTab = true;

        Bundle args = new Bundle();
        args.putString("model_code", model_code);
        WorkLatestChildFragment fragment = new WorkLatestChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_work_latest_child;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Second lazy-load path, for when the page becomes visible after initData has already run.
        // isLoaded turns true only inside requestAllData when a team exists, so a user without a
        // team gets a fresh check each time the page is shown again.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        if (isInit && isVisibleToUser && !isLoaded) {
            requestAllData(false);
        }
    }

    /**
     * Only binds views. initData and initAdapter use these fields, so they must be set before
     * either runs.
     */
    @Override
    protected void initView(View view) {
        mLlWorkContent = view.findViewById(R.id.ll_work_latest_content);
        mImgWorkEmpty = view.findViewById(R.id.img_empty);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRlAiReport = view.findViewById(R.id.rl_ai_report);
        mLayoutAiReportMore = view.findViewById(R.id.layout_ai_report_more);
        mImgAiWarning = view.findViewById(R.id.img_ai_warning);
        mTvAiWarning = view.findViewById(R.id.tv_ai_warning);

        mLlOtherDataBrief = view.findViewById(R.id.ll_other_data_brief);

        mLlNumCenterDataCenter = view.findViewById(R.id.ll_num_center_data_center);
        mTvNumCenterDataCenterTitle = view.findViewById(R.id.tv_num_center_data_center_title);
        mImgNumCenterDataCenterEdit = view.findViewById(R.id.img_num_center_data_center_edit);
        mTvNumCenterDataCenterFilterDate = view.findViewById(R.id.tv_num_center_data_center_filter_date);
        mTvNumCenterDataCenterFilterDept = view.findViewById(R.id.tv_num_center_data_center_filter_dept);
        mRvNumCenterDataCenter = view.findViewById(R.id.rv_num_center_data_center);
        mRlNumCenterWarning = view.findViewById(R.id.rl_num_center_warning);
        mTvNumCenterWarning = view.findViewById(R.id.tv_num_center_warning);
        mRlNumCenterAiReport = view.findViewById(R.id.rl_num_center_ai_report);
        mTvNumCenterAiReportDate = view.findViewById(R.id.tv_num_center_ai_report_date);
        mTvNumCenterAiReportDesc = view.findViewById(R.id.tv_num_center_ai_report_desc);
        mRvNumCenterAiReport = view.findViewById(R.id.rv_num_center_ai_report);

        mTvDataBrief = view.findViewById(R.id.tv_data_brief_title);
        mTvDataSimpleFilterDate = view.findViewById(R.id.tv_data_simple_filter_date);
        mTvDataSimpleFilterDept = view.findViewById(R.id.tv_data_simple_filter_dept);
        mRvDataSimpleReport = view.findViewById(R.id.rv_data_simple_report);

        mRvModule = view.findViewById(R.id.rv_module);

        mRvRank = view.findViewById(R.id.rv_rank);

        mRgRecentTrend = view.findViewById(R.id.rg_time);
        mRbWeek = view.findViewById(R.id.rb_week);
        mRbMonth = view.findViewById(R.id.rb_month);

        mTabLayoutRecentTrend = view.findViewById(R.id.tabLayout_recent_trend);

        mRvChart = view.findViewById(R.id.rv_chart);

        mIvOaFirm = view.findViewById(R.id.iv_oa_firm);
        mIvHrm = view.findViewById(R.id.iv_hrm);
        mLlCrm = view.findViewById(R.id.layout_crm_new);
        mIvCompany = view.findViewById(R.id.iv_find_company);
        mIvPerson = view.findViewById(R.id.iv_find_person);

        mTvPromptFeedback = view.findViewById(R.id.tv_prompt_feedback);

        // 日程相关的
        mLayoutSchedule = view.findViewById(R.id.layout_schedule);
        mRvDate = view.findViewById(R.id.recycler_view_date);
        mTvScheduleNoData = view.findViewById(R.id.tv_schedule_no_date);
        mLayoutScheduleViewPager = view.findViewById(R.id.layout_view_pager);
        mViewPager = view.findViewById(R.id.view_pager_schedule);
        mLayoutScheduleGroup = view.findViewById(R.id.layout_view_group);

        mLayoutNumCenter = view.findViewById(R.id.layout_module_num_center);
        mRvDataModule = view.findViewById(R.id.recycler_view_data_module);
        mRvExecuteModule = view.findViewById(R.id.recycler_view_execute_module);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers for EventBus posts, which end up in getEventBusData.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        // Without arguments the code is "", which matches none of isPes/isOa/isCrm/isHrm. The
        // empty image then keeps its layout default, and the non-PD layout branch below is used.
        mModuleCode = bundle != null ? bundle.getString("model_code") : "";

        if (isPes()) {
            mImgWorkEmpty.setImageResource(R.drawable.ic_work_latest_empty_num_center);
        } else if (isOa()) {
            mImgWorkEmpty.setImageResource(R.drawable.ic_work_latest_empty_oa);
        } else if (isCrm()) {
            mImgWorkEmpty.setImageResource(R.drawable.ic_work_latest_empty_crm);
        } else if (isHrm()) {
            mImgWorkEmpty.setImageResource(R.drawable.ic_work_latest_empty_hrm);
        }

        // First visibility pass from the stored company id. requestAllData checks again and can
        // switch it after refreshing user info.
        if (hasTeam()) {
            mLlWorkContent.setVisibility(View.VISIBLE);
            mImgWorkEmpty.setVisibility(View.GONE);
        } else {
            mLlWorkContent.setVisibility(View.GONE);
            mImgWorkEmpty.setVisibility(View.VISIBLE);
        }

        // PD caches the current month's first and last day as yyyy-MM-dd.
        // jumpToPesIncomeDataDetail, jumpToPesOutDataDetail and the OA jumps read these fields, so
        // they are unset (null) on non-PD pages until crmDataItemClick writes them.
        if (isPes()) {
            String currDate = DateSelectUtils.getCurrDate("yyyy-MM-dd");
            mFirstDayOfCurrentMonth = DateSelectUtils.getFirstDayOfMonth(currDate, "yyyy-MM-dd", "yyyy-MM-dd");
            mEndDayOfCurrentMonth = DateSelectUtils.getLastDayOfMonth(currDate, "yyyy-MM-dd", "yyyy-MM-dd");

            // PD shows the split data/execute module grids, the data-center block and its AI
            // report header. Other modules show the single module grid, the plain AI report row
            // and the data-brief block. Both hide the schedule block.
            mLayoutNumCenter.setVisibility(View.VISIBLE);
            mRvModule.setVisibility(View.GONE);

            mLayoutSchedule.setVisibility(View.GONE);
            mRlAiReport.setVisibility(View.GONE);
            mRlNumCenterAiReport.setVisibility(View.VISIBLE);
            mLlOtherDataBrief.setVisibility(View.GONE);
            mLlNumCenterDataCenter.setVisibility(View.VISIBLE);
        } else {
            mLayoutNumCenter.setVisibility(View.GONE);
            mRvModule.setVisibility(View.VISIBLE);

            mLayoutSchedule.setVisibility(View.GONE);
            mRlAiReport.setVisibility(View.VISIBLE);
            mRlNumCenterAiReport.setVisibility(View.GONE);
            mLlOtherDataBrief.setVisibility(View.VISIBLE);
            mLlNumCenterDataCenter.setVisibility(View.GONE);
        }

        // initListener attaches item listeners to these adapters, so they must exist before it
        // runs.
        initAdapter();

        // Set only after views and adapters are ready. The request helpers check isInit before
        // they call the presenter. This is the first lazy-load path, for a page already visible
        // when its view is built.
        isInit = true;
        if (!isLoaded && isVisible) {
            requestAllData(false);
        }

    }

    private void initAdapter() {
        mScheduleDateAdapter = new ScheduleDateAdapter();
        mRvDate.setLayoutManager(new GridLayoutManager(getContext(), 7));
        mRvDate.setAdapter(mScheduleDateAdapter);
        // Placeholder dates until the server calendar arrives. requestScheduleDataSuccess falls
        // back to the same list.
        List<ScheduleDateBean> list = AppDataUtils.getScheduleDate();
        mScheduleDateAdapter.setNewData(list);
        // 2.数据中心
        mDataCenterAdapter = new NumCenterDataCenterAdapter(mDataCenterAdapterList, (idx, idx2) -> {
            // 财务收支
            int moduleId = mDataCenterAdapterList.get(idx).getModuleId();
            if (moduleId == 6) {
                jumpToPesIncomeDataDetail(mDataCenterAdapterList.get(idx).getSynTheSizeBean().getIncomeList().get(idx2));
            } else if (moduleId == 7) {
                jumpToPesOutDataDetail(mDataCenterAdapterList.get(idx).getSynTheSizeBean().getExpenditureList().get(idx2));
            }
        });
        mRvNumCenterDataCenter.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvNumCenterDataCenter.setAdapter(mDataCenterAdapter);
        // ai汇报
        mNumCenterAiReportAdapter = new NumCenterAiReportAdapter();
        // Two AI report focus items per row.
        mRvNumCenterAiReport.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRvNumCenterAiReport.setAdapter(mNumCenterAiReportAdapter);

        mDataSimpleReportAdapter = new DataSimpleReportAdapter();
        // Four key-data cells per row.
        mRvDataSimpleReport.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRvDataSimpleReport.setAdapter(mDataSimpleReportAdapter);

        // 排行
        mRankAdapter = new RankAdapter(mModuleCode);
        mRvRank.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvRank.setAdapter(mRankAdapter);
        // 数据模块
        mDataModuleAdapter = new ModuleAdapter();
        // Five module icons per row. The PD split into data and execute grids uses the same five.
        mRvDataModule.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRvDataModule.setAdapter(mDataModuleAdapter);
        // 执行模块
        mExecuteModuleAdapter = new ModuleAdapter();
        mRvExecuteModule.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRvExecuteModule.setAdapter(mExecuteModuleAdapter);
        // 模块列表
        mModuleAdapter = new ModuleAdapter();
        mRvModule.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRvModule.setAdapter(mModuleAdapter);
        // 最近趋势图
        mChartAdapter = new ChartAdapter(mChartList);
        mRvChart.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvChart.setAdapter(mChartAdapter);
    }

    @Override
    protected void initListener() {
        mImgWorkEmpty.setOnClickListener(this);
        // Pull-to-refresh forces a tab rebuild and passes true, so a user without a team is also
        // shown the join-team dialog.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            isInvalidateTab = true;
            requestAllData(true);
        });
        mRlAiReport.setOnClickListener(this);
        mTvDataBrief.setOnClickListener(this);
        mTvNumCenterDataCenterTitle.setOnClickListener(this);
        mImgNumCenterDataCenterEdit.setOnClickListener(this);
        mRlNumCenterWarning.setOnClickListener(this);
        mRlNumCenterAiReport.setOnClickListener(this);
        mScheduleDateAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // The day string in yyyy-MM-dd is turned into a timestamp and passed as a string in
            // "time", so ScheduleActivity opens on that day.
            intent.putExtra("time", "" + DateSelectUtils.timeToStamp(mScheduleDateAdapter.getData().get(position).getDay(), "yyyy-MM-dd"));
            startActivity(intent, ScheduleActivity.class);
        });
        mDataModuleAdapter.setOnItemClickListener((adapter, view, position) -> {
            ModuleLoginModel.ModuleBean bean = mDataModuleAdapter.getData().get(position);
            // Module clicks all go through AppUtil.jump2FunctionModel. isFree is still null until
            // the first module result has arrived.
            AppUtil.jump2FunctionModel(bean.getBusinessCode(), bean.getModuleName(), bean.getBacklogNum(), isFree, bean.getIsPayModule());
        });
        mExecuteModuleAdapter.setOnItemClickListener((adapter, view, position) -> {
            ModuleLoginModel.ModuleBean bean = mExecuteModuleAdapter.getData().get(position);
            AppUtil.jump2FunctionModel(bean.getBusinessCode(), bean.getModuleName(), bean.getBacklogNum(), isFree, bean.getIsPayModule());
        });
        mModuleAdapter.setOnItemClickListener((adapter, view, position) -> {
            ModuleLoginModel.ModuleBean bean = mModuleAdapter.getData().get(position);
            AppUtil.jump2FunctionModel(bean.getBusinessCode(), bean.getModuleName(), bean.getBacklogNum(), isFree, bean.getIsPayModule());
        });
        // Opens the honour page with the query date, or today when no data brief has set one;
        // today is also written back into mQueryDate. topIndex is 1, and "position" is 0, 1, 2 or
        // 3 for PD, OA, CRM and HRM; any other code sends no position.
        mRankAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            EventBusParam eventBusParam = new EventBusParam();
            if (TextUtils.isEmpty(mQueryDate)) {
                mQueryDate = DateSelectUtils.getCurrDate("yyyy-MM-dd");
            }
            eventBusParam.setTopIndex(1);
            eventBusParam.setDayTime(mQueryDate);
            if (isPes()) {
                intent.putExtra("position", 0);
            } else if (isOa()) {
                intent.putExtra("position", 1);
            } else if (isCrm()) {
                intent.putExtra("position", 2);
            } else if (isHrm()) {
                intent.putExtra("position", 3);
            }
            intent.putExtra("bean", eventBusParam);
            startActivity(intent, HonourNewActivity.class);
        });
        // 重点数据
        mDataSimpleReportAdapter.setOnItemClickListener((adapter, view, position) -> {
            WorkLatestDataBriefVO.DataBriefBean.DataContentListBean bean = mDataSimpleReportAdapter.getData().get(position);
            if (!bean.isSkip()) {
                return;
            }
            Integer itemType = mDataSimpleReportAdapter.getData().get(position).getItemType();
            if (itemType == null) {
                return;
            }
            if (isOa()) {
                oaDataItemClick(itemType);
            } else if (isHrm()) {
                hrmDataItemClick(mDataSimpleReportAdapter.getData().get(position));
            } else if (isCrm()) {
                crmDataItemClick(itemType);
            }
        });
        // pes 数据中心列表的跳转
        mDataCenterAdapter.setOnItemClickListener((adapter, view, position) -> {
            int moduleId = mDataCenterAdapter.getData().get(position).getModuleId();
            if (moduleId == 8) {
                // oa考勤
                jumpToOaAttendanceDetail();
            } else if (moduleId == 9) {
                // oa汇报
                jumpToOaReportDetail();
            } else if (moduleId == 12) {
                // oa会议
                jumpToOaMeetingDetail();
            }
        });
        // Every cell opens the same report, the one held in mNumCenterDataCenterBean.
        mNumCenterAiReportAdapter.setOnItemClickListener((adapter, view, position) -> {
            jumpToAiReportNewDetailActivity();
        });
        mIvOaFirm.setOnClickListener(this);
        mIvHrm.setOnClickListener(this);
        mIvCompany.setOnClickListener(this);
        mIvPerson.setOnClickListener(this);
        mTvPromptFeedback.setOnClickListener(this);
    }

    /**
     * Builds a one-day range from mQueryDate, or today when it is empty, and a data_type of
     * "oneself" or "myTeam" from dataAuthType. Type 1 opens plans; 2 and 3 open the task list with
     * type codes 330001 and 330006. Any other type builds the Intent but starts nothing.
     */
    private void pesItemClick(int itemType) {
        Intent intent = new Intent();
        if (TextUtils.isEmpty(mQueryDate)) {
            intent.putExtra("start_time", DateSelectUtils.getCurrDate("yyyy-MM-dd"));
            intent.putExtra("end_time", DateSelectUtils.getCurrDate("yyyy-MM-dd"));
        } else {
            intent.putExtra("start_time", mQueryDate);
            intent.putExtra("end_time", mQueryDate);
        }
        // A null dataAuthType counts as the personal scope, the same as DATA_BRIEF_AUTH_TYPE_MY.
        // Any other value means the team scope.
        if (dataAuthType == null || dataAuthType.equals(WorkLatestConstant.DATA_BRIEF_AUTH_TYPE_MY)) {
            intent.putExtra("data_type", "oneself");
        } else {
            intent.putExtra("data_type", "myTeam");
        }
        // 1.计划
        if (itemType == 1) {
            startActivity(intent, DataPlanManagerActivity.class);
        } else if (itemType == 2) {
            // 2.任务
            intent.putExtra("type", 330001);
            startActivity(intent, DataTaskActivity.class);
        } else if (itemType == 3) {
            // 3.反馈 todo
            intent.putExtra("type", 330006);
            startActivity(intent, DataTaskActivity.class);
        }
    }

    /**
     * Same date and scope rules as pesItemClick, plus approvals (5 with type 0, 6 with type 1),
     * meetings (7) and attendance (4). Unlisted types do nothing.
     */
    private void oaDataItemClick(int itemType) {
        Intent intent = new Intent();
        if (TextUtils.isEmpty(mQueryDate)) {
            intent.putExtra("start_time", DateSelectUtils.getCurrDate("yyyy-MM-dd"));
            intent.putExtra("end_time", DateSelectUtils.getCurrDate("yyyy-MM-dd"));
        } else {
            intent.putExtra("start_time", mQueryDate);
            intent.putExtra("end_time", mQueryDate);
        }
        if (dataAuthType == null || dataAuthType.equals(WorkLatestConstant.DATA_BRIEF_AUTH_TYPE_MY)) {
            intent.putExtra("data_type", "oneself");
        } else {
            intent.putExtra("data_type", "myTeam");
        }
        // 1.计划
        if (itemType == 1) {
            startActivity(intent, DataPlanManagerActivity.class);
        } else if (itemType == 2) {
            // 2.任务
            intent.putExtra("type", 330001);
            startActivity(intent, DataTaskActivity.class);
        } else if (itemType == 3) {
            // 3.反馈 todo
            intent.putExtra("type", 330006);
            startActivity(intent, DataTaskActivity.class);
        } else if (itemType == 5) {
            // 5.审批
            intent.putExtra("type", 0);
            startActivity(intent, DataApprovalActivity.class);
        } else if (itemType == 6) {
            // 6.审批 待办
            intent.putExtra("type", 1);
            startActivity(intent, DataApprovalActivity.class);
        } else if (itemType == 7) {
            // 7.会议
            startActivity(intent, DataMeetingMainActivity.class);
        } else if (itemType == 4) {
            // Attendance depends on scope: the personal scope opens the user's clock-in history,
            // and the team scope opens team day statistics with type 0.
            if (dataAuthType == null || dataAuthType.equals(WorkLatestConstant.DATA_BRIEF_AUTH_TYPE_MY)) {
                startActivity(intent, ClockInHistoryActivity.class);
            } else {
                intent.putExtra("type", 0);
                startActivity(intent, TeamDayAttendanceStatisticsActivity.class);
            }
        }
    }

    /**
     * Works on the query date's month, not a single day. The month bounds of that date overwrite
     * mFirstDayOfCurrentMonth and mEndDayOfCurrentMonth, and types 203–208 then read them. Every
     * branch sends flag 1 for the personal scope and 0 for the team scope.
     */
    private void crmDataItemClick(int itemType) {
        Intent intent = new Intent();
        String time = mQueryDate;
        if (TextUtils.isEmpty(time)) {
            time = DateSelectUtils.getCurrDate("yyyy-MM-dd");
        }
        mFirstDayOfCurrentMonth = DateSelectUtils.getFirstDayOfMonth(time, "yyyy-MM-dd", "yyyy-MM-dd");
        mEndDayOfCurrentMonth = DateSelectUtils.getLastDayOfMonth(time, "yyyy-MM-dd", "yyyy-MM-dd");

        if (dataAuthType == null || dataAuthType.equals(WorkLatestConstant.DATA_BRIEF_AUTH_TYPE_MY)) {
            intent.putExtra("data_type", "oneself");
        } else {
            intent.putExtra("data_type", "myTeam");
        }

        // Sale plan: "time" carries the single query date with source_code 1, and the target
        // screen picks its own range from that date.
        if (itemType == 201) {
            // 销售计划
            Intent intent1 = new Intent(getActivity(), SalePlanActivity.class);
            intent1.putExtra("source_code", 1);
            intent1.putExtra("time", time);
            if (dataAuthType == null || dataAuthType.equals(WorkLatestConstant.DATA_BRIEF_AUTH_TYPE_MY)) {
                intent1.putExtra("flag", 1);
            } else {
                intent1.putExtra("flag", 0);
            }
            startActivity(intent1);
        } else if (itemType == 202) {
            // Target classes come from ModuleSelect inside try blocks. Any exception, from the
            // lookup or from the start, is printed and the click does nothing.
            try {
                // 订单金额
                Intent intent1 = new Intent();
                intent1.putExtra("source_code", 4);
                // Order amount computes the month bounds inline from time, which gives the same
                // values as the fields set above, and uses source_code 4.
                intent1.putExtra("start_time", DateSelectUtils.getFirstDayOfMonth(time, "yyyy-MM-dd", "yyyy-MM-dd"));
                intent1.putExtra("end_time", DateSelectUtils.getLastDayOfMonth(time, "yyyy-MM-dd", "yyyy-MM-dd"));
                intent1.putExtra("title", "订单金额");
                if (dataAuthType == null || dataAuthType.equals(WorkLatestConstant.DATA_BRIEF_AUTH_TYPE_MY)) {
                    intent1.putExtra("flag", 1);
                } else {
                    intent1.putExtra("flag", 0);
                }
                startActivity(intent1, ModuleSelect.toOrderRecordActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (itemType == 203) {
            try {
                // 回款金额
                Intent intent1 = new Intent(getActivity(), ModuleSelect.toReturnMoneyRecordActivity());
                intent1.putExtra("title", "回款金额");
                intent1.putExtra("start_time", mFirstDayOfCurrentMonth);
                intent1.putExtra("end_time", mEndDayOfCurrentMonth);
                intent1.putExtra("source_code", 2);
                if (dataAuthType == null || dataAuthType.equals(WorkLatestConstant.DATA_BRIEF_AUTH_TYPE_MY)) {
                    intent1.putExtra("flag", 1);
                } else {
                    intent1.putExtra("flag", 0);
                }
                startActivity(intent1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (itemType == 204) {
            try {
                //新增客户数
                Intent intent1 = new Intent(getActivity(), ModuleSelect.toConsumerRecordActivity());
                intent1.putExtra("source_code", 2);
                intent1.putExtra("start_time", mFirstDayOfCurrentMonth);
                intent1.putExtra("end_time", mEndDayOfCurrentMonth);
                intent1.putExtra("title", "新增客户");
                if (dataAuthType == null || dataAuthType.equals(WorkLatestConstant.DATA_BRIEF_AUTH_TYPE_MY)) {
                    intent1.putExtra("flag", 1);
                } else {
                    intent1.putExtra("flag", 0);
                }
                startActivity(intent1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (itemType == 205) {
            try {
                // 新增商机数
                Intent intent1 = new Intent(getActivity(), ModuleSelect.toChanceRecordActivity());
                intent1.putExtra("source_code", 2);
                intent1.putExtra("start_time", mFirstDayOfCurrentMonth);
                intent1.putExtra("end_time", mEndDayOfCurrentMonth);
                intent1.putExtra("title", "新增商机");
                if (dataAuthType == null || dataAuthType.equals(WorkLatestConstant.DATA_BRIEF_AUTH_TYPE_MY)) {
                    intent1.putExtra("flag", 1);
                } else {
                    intent1.putExtra("flag", 0);
                }
                startActivity(intent1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (itemType == 206) {
            try {
                // 商机记录
                Intent intent1 = new Intent(getActivity(), ModuleSelect.toChanceRecordActivity());
                intent1.putExtra("source_code", 3);
                intent1.putExtra("start_time", mFirstDayOfCurrentMonth);
                intent1.putExtra("end_time", mEndDayOfCurrentMonth);
                intent1.putExtra("title", "新增商机");
                if (dataAuthType == null || dataAuthType.equals(WorkLatestConstant.DATA_BRIEF_AUTH_TYPE_MY)) {
                    intent1.putExtra("flag", 1);
                } else {
                    intent1.putExtra("flag", 0);
                }
                startActivity(intent1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (itemType == 207) {
            try {
                //客户费用
                Intent intent1 = new Intent(getActivity(), ModuleSelect.toCostDataActivity());
                intent1.putExtra("title", "客户费用");
                intent1.putExtra("time", time);
                intent1.putExtra("source_code", 1);
                if (dataAuthType == null || dataAuthType.equals(WorkLatestConstant.DATA_BRIEF_AUTH_TYPE_MY)) {
                    intent1.putExtra("flag", 1);
                } else {
                    intent1.putExtra("flag", 0);
                }
                startActivity(intent1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (itemType == 208) {
            try {
            	//新增跟进数
                Intent intent1 = new Intent();
                if (dataAuthType == null || dataAuthType.equals(WorkLatestConstant.DATA_BRIEF_AUTH_TYPE_MY)) {
                    intent1.setClass(getActivity(), ModuleSelect.toPersonalFollowRecordActivity());
                    intent1.putExtra("flag", 1);
                    intent1.putExtra("id", SharedUtils.getUserId());
                } else {
                    intent1.setClass(getActivity(), ModuleSelect.toDepartmentFollowRecordActivity());
                    intent1.putExtra("flag", 0);
                }
                intent1.putExtra("source_code", 0);
                intent1.putExtra("start_time", mFirstDayOfCurrentMonth);
                intent1.putExtra("end_time", mEndDayOfCurrentMonth);
                intent1.putExtra("title", "新增跟进");
                startActivity(intent1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Item types are grouped by target screen, and the type itself is forwarded as "type", so
     * screens shared by several types tell them apart from it. An empty mQueryDate becomes today
     * and is stored back. An unlisted type starts nothing, and any exception, including a null
     * item type on unboxing, is printed.
     */
    public void hrmDataItemClick(WorkLatestDataBriefVO.DataBriefBean.DataContentListBean bean) {
        try {
            int itemType = bean.getItemType();
            Intent intent = new Intent();
            if (TextUtils.isEmpty(mQueryDate)) {
                mQueryDate = DateSelectUtils.getCurrDate("yyyy-MM-dd");
            }
            intent.putExtra("start_time", mQueryDate);
            intent.putExtra("end_time", mQueryDate);
            intent.putExtra("type", itemType);
            switch (itemType) {
                case 101:
                    startActivity(intent, ModuleSelect.toDataOkrActivity());
                    break;
                case 102:
                case 122:
                case 123:
                    startActivity(intent, ModuleSelect.toDataInterviewActivity());
                    break;
                case 103:
                case 110:
                    startActivity(intent, ModuleSelect.toDataInterpolateActivity());
                    break;
                case 115:
                case 112:
                case 116:
                case 117:
                case 113:
                case 114:
                    startActivity(intent, ModuleSelect.toDataStaffActivity());
                    break;
                case 105:
                    startActivity(intent, ModuleSelect.toDataCommissionActivity());
                    break;
                case 106:
                    // 绩效
                    if (CollectionUtils.isNotEmpty(bean.getItemDetailList())) {
                        BigDecimal score = StringUtils.stringToBigDecimal(bean.getItemDetailList().get(0).getItemValue());
                        if (score.compareTo(BigDecimal.ZERO) == 0) {
                            ToastUtils.show("暂无绩效分数");
                        } else {
                            intent.putExtra("title", "我的绩效");
                            startActivity(intent, ModuleSelect.toPerformanceCheckFlowActivity());
                        }
                    } else {
                        ToastUtils.show("暂无绩效分数");
                    }
                    break;
                case 120:
                case 121:
                case 124:
                    // 简历
                    startActivity(intent, ModuleSelect.toDataResumeActivity());
                    break;
                case 109:
                case 118:
                case 119:
                    startActivity(intent, ModuleSelect.toDataPositionActivity());
                    break;
                case 111:
                    // Opens the address book on its first tab.
                    intent.putExtra("current_position", 0);
                    startActivity(intent, AddressBookActivity.class);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch compares the clicked id with each bound view's id. The data-brief title, the
        // data-center title and its edit icon all open the same data page.
        int id = v.getId();
        if (id == mImgWorkEmpty.getId()) {
            showAddTeamDialog();
        } else if (id == mRlAiReport.getId()) {
            // 跳转AIReport
            startActivity(AiReportNewActivity.class);
        } else if (id == mRlNumCenterAiReport.getId()) {
            // pes 数据中心AIReport跳转
            jumpToAiReportNewDetailActivity();
        } else if (id == mRlNumCenterWarning.getId()) {
            // 跳转到ai预警详情
            if (mNumCenterDataCenterBean == null || mNumCenterDataCenterBean.getEarlyWarningInfo() == null || TextUtils.isEmpty(mNumCenterDataCenterBean.getEarlyWarningInfo().getId())) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("id", mNumCenterDataCenterBean.getEarlyWarningInfo().getId());
            startActivity(intent, AiReportDetailActivity.class);
        } else if (id == mTvDataBrief.getId()) {
            jumpToDataActivity();
        } else if (id == mTvNumCenterDataCenterTitle.getId() || id == mImgNumCenterDataCenterEdit.getId()) {
            // 打开跳转到数据中心
            jumpToDataActivity();
        } else if (id == mIvCompany.getId()) {
            // 找公司
            startActivity(SearchFirmActivity.class);
        } else if (id == mIvPerson.getId()) {
            // 找人脉
            startActivity(SocialConnectionActivity.class);
        } else if (id == mIvOaFirm.getId()) {
            // 跳转我的公司
            startActivity(new Intent(), MyFirmActivity.class);
        } else if (id == mIvHrm.getId()) {
            // 跳转企业招聘
            startActivity(EnterpriseRecruitmentActivity.class);
        } else if (id == mTvPromptFeedback.getId()) {
            // 问题和建议
            startActivity(FeedBackActivity.class);
        }
    }

    /**
     * Position for CheckDataActivity: PD 0, OA 2, CRM 3, and 4 for HRM or any other code. These
     * numbers differ from the 0–3 used for the honour page.
     */
    private void jumpToDataActivity() {
        Intent intent = new Intent();
        if (this.isPes()) {
            // PD
            intent.putExtra("position", 0);
        } else if (this.isOa()) {
            // OA
            intent.putExtra("position", 2);
        } else if (this.isCrm()) {
            intent.putExtra("position", 3);
        } else {
            intent.putExtra("position", 4);
        }
        startActivity(intent, CheckDataActivity.class);
    }

    /**
     * 跳转到pes AiReport新页面
     */
    private void jumpToAiReportNewDetailActivity() {
        // Does nothing until a data-center result with an AI report id has arrived.
        if (mNumCenterDataCenterBean == null || mNumCenterDataCenterBean.getAiReport() == null || TextUtils.isEmpty(mNumCenterDataCenterBean.getAiReport().getId())) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("id", mNumCenterDataCenterBean.getAiReport().getId());
        intent.putExtra("type", mNumCenterDataCenterBean.getAiReport().getType());
        startActivity(intent, AIReportNewDetailActivity.class);
    }

    /**
     * Module-change events reload the module grid whatever the visibility. The visible-refresh
     * event reloads modules and, outside PD, the data brief only on the visible page. The
     * refresh-all event always sets the shared tab flag, but reloads only when this page is
     * visible.
     */
    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        switch (mode.getEventBusType()) {
            case EDIT_MODULE_SUCCESS:
            case REFRESH_MODULE_INFO:
            case UPDATE_MSG_WORK:
            case COMMISSION:
                requestModule();
                break;
            case WORK_LATEST_VISIBLE_REFRESH_MODULE_LIST:
                if (isVisible) {
                    requestModule();
                }
                // oa、crm、hrm
                if (isVisible && (isOa() || isCrm() || isHrm())) {
                    requestDataBrief();
                }
                break;
            case WORK_LATEST_REFRESH_ALL_DATA:
                // 趋势数据返回后重建tab
                isInvalidateTab = true;
                if (isVisible) {
                    requestAllData(false);
                }
                break;
            case WORK_SCHEDULE_REFRESH:
                requestSchedule();
                break;
            case EDIT_DATA_NUM_CENTER_SUCCESS:
                requestNumCenterDataCenter();
                break;
            default:
                break;
        }
    }

    /**
     * Without a company id, user info is refreshed first and hasTeam is checked again in the
     * callback. If there is still no team, the spinner stops, modules are still requested and the
     * empty image is shown. If a team appears, WORK_LATEST_INVALIDATE_TEAM_AND_PLATE is posted for
     * other listeners to rebuild. With a team, the page is marked loaded and the five helpers are
     * called. PD-only and non-PD-only helpers return early on the wrong module.
     */
    private void requestAllData(boolean isShowDialog) {
        if (!hasTeam()) {
            Utils.checkUserInfo(getNetTag(), () -> {
                if (!hasTeam()) {
                    mRefreshLayout.finishRefresh();
                    requestModule();
                    mLlWorkContent.setVisibility(View.GONE);
                    mImgWorkEmpty.setVisibility(View.VISIBLE);
                    if (isShowDialog) {
                        showAddTeamDialog();
                    }
                } else {
                    // 重新刷新页面
                    EventBusMode refresh = new EventBusMode<>(EventBusType.WORK_LATEST_INVALIDATE_TEAM_AND_PLATE);
                    EventBus.getDefault().post(refresh);
                }
            });
        } else {
            mLlWorkContent.setVisibility(View.VISIBLE);
            mImgWorkEmpty.setVisibility(View.GONE);
            isLoaded = true;
            requestSchedule();
            requestModule();
            requestRecentTrend();
            // pes
            requestNumCenterDataCenter();
            requestDataBrief();
        }
    }

    /**
     * A null result, or one without a calendar list, falls back to the placeholder dates. Only the
     * first day in getDayData is shown, and an empty or missing day list clears the pager.
     */
    @Override
    public void requestScheduleDataSuccess(ScheduleDataBean scheduleDataBean) {
        mRefreshLayout.finishRefresh();
        if (scheduleDataBean == null) {
            mScheduleDateAdapter.setNewData(AppDataUtils.getScheduleDate());
            setScheduleViewData(new ArrayList<>());
            return;
        }
        if (CollectionUtils.isNotEmpty(scheduleDataBean.getCalendarList())) {
            mScheduleDateAdapter.setNewData(scheduleDataBean.getCalendarList());
        } else {
            mScheduleDateAdapter.setNewData(AppDataUtils.getScheduleDate());
        }
        if (CollectionUtils.isEmpty(scheduleDataBean.getDayData())) {
            setScheduleViewData(new ArrayList<>());
        } else {
            if (CollectionUtils.isEmpty(scheduleDataBean.getDayData().get(0).getLinkedList())) {
                setScheduleViewData(new ArrayList<>());
            } else {
                setScheduleViewData(scheduleDataBean.getDayData().get(0).getLinkedList());
            }
        }
    }

    private void requestSchedule() {
    }

    /**
     * Splits entries into pages of three. For example, 7 entries give 7 % 3 = 1, so 7 / 3 + 1 = 3
     * pages: [0,1,2], [3,4,5] and [6]. Each page is a ScheduleDataFragment that gets its entries
     * as JSON and its page index, plus one indicator dot. An empty list shows the no-data text and
     * hides the pager and its dots.
     */
    private void setScheduleViewData(List<ScheduleEntity> list) {
        // 先删除所有点点，再判断如何添加点点
        mLayoutScheduleGroup.removeAllViews();

        boolean isEmpty = CollectionUtils.isEmpty(list);
        if (isEmpty) {
            mTvScheduleNoData.setVisibility(View.VISIBLE);
            mLayoutScheduleViewPager.setVisibility(View.GONE);
            mLayoutScheduleGroup.setVisibility(View.GONE);
        } else {
            mTvScheduleNoData.setVisibility(View.GONE);
            mLayoutScheduleViewPager.setVisibility(View.VISIBLE);
            mLayoutScheduleGroup.setVisibility(View.VISIBLE);
            int scheduleSize = list.size();
            // The previous page fragments get onDestroy and are dropped before the new pages are
            // built, so repeated results do not add to old pages.
            for (Fragment scheduleDataFragment : mFragmentList) {
                scheduleDataFragment.onDestroy();
            }
            mFragmentList.clear();
            mScheduleViewPagerAdapter = null;

            int pageSize;
            // Rounds up the division, so a partial last page still gets its own page.
            if (scheduleSize % 3 == 0) {
                pageSize = scheduleSize / 3;
            } else {
                pageSize = scheduleSize / 3 + 1;
            }

            ImageView[] tips = new ImageView[pageSize];
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(getContext(), 15), DensityUtils.dpToPx(getContext(), 2));
            layoutParams.setMargins(DensityUtils.dpToPx(getContext(), 2), 0, DensityUtils.dpToPx(getContext(), 2), 0);

            for (int i = 0; i < pageSize; i++) {

                List<ScheduleEntity> childList = new ArrayList<>();
                // Only the last page can be short, so bounds checks are needed there only. Every
                // earlier page has all three indexes inside the list.
                if (i == (pageSize - 1)) {
                    if (i * 3 < list.size()) {
                        childList.add(list.get(i * 3));
                    }
                    if (i * 3 + 1 < list.size()) {
                        childList.add(list.get(i * 3 + 1));
                    }
                    if (i * 3 + 2 < list.size()) {
                        childList.add(list.get(i * 3 + 2));
                    }
                } else {
                    childList.add(list.get(i * 3));
                    childList.add(list.get(i * 3 + 1));
                    childList.add(list.get(i * 3 + 2));
                }

                mFragmentList.add(ScheduleDataFragment.newInstance(GsonUtils.toString(childList), i));

                // 每页添加一个指示点，第一页为高亮点，其余为普通点
                tips[i] = new ImageView(getContext());

                if (i == 0) {
                    tips[i].setLayoutParams(layoutParams);
                    tips[i].setBackgroundResource(R.drawable.ic_schedule_dot_select);// 选中点点
                } else {
                    tips[i].setLayoutParams(layoutParams);
                    tips[i].setBackgroundResource(R.drawable.ic_schedule_dot);// 普通点点
                }
                mLayoutScheduleGroup.addView(tips[i]);
            }

            LinearLayout.LayoutParams vpParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
            // The pager height follows the row count at 51dp per entry, capped at three rows: 2
            // entries give 102dp, and 3 or more give 153dp.
            if (list.size() < 3) {
                vpParams.height = DensityUtils.dpToPx(getContext(), list.size() * 51);
            } else {
                vpParams.height = DensityUtils.dpToPx(getContext(), 153);
            }
            // A new adapter is made on every call. POSITION_NONE makes the pager treat every page
            // as changed, so stale fragments are not kept by position.
            mScheduleViewPagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
                @Override
                public int getCount() {
                    return mFragmentList.size();
                }

                @Override
                public Fragment getItem(int i) {
                    return mFragmentList.get(i);
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    return POSITION_NONE;
                }
            };

            mViewPager.setAdapter(mScheduleViewPagerAdapter);
            // The offscreen limit equals the page count, so every schedule page stays created
            // while the pager is shown.
            mViewPager.setOffscreenPageLimit(mFragmentList.size());
            mViewPager.setLayoutParams(vpParams);
            // Stops scrolling parents from taking over the gesture, so horizontal swipes stay with
            // the pager. Returning false lets the pager still handle the event.
            mViewPager.setOnTouchListener((v, event) -> {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            });
            // On page change, the dot for the selected page is set to the highlighted drawable and
            // every other dot back to the plain one.
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < tips.length; i++) {
                        tips[position].setBackgroundResource(R.drawable.ic_schedule_dot_select);
                        if (position != i) {
                            tips[i].setBackgroundResource(R.drawable.ic_schedule_dot);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    /**
     * PD only, and only once the view is initialised. The range is always the current calendar
     * month; mQueryDate is not used here.
     */
    private void requestNumCenterDataCenter() {
        if (!this.isPes()) {
            return;
        }
        if (!isInit) {
            return;
        }
        String currDate = DateSelectUtils.getCurrDate("yyyy-MM-dd");
        String firstDayOfCurrentMonth = DateSelectUtils.getFirstDayOfMonth(currDate, "yyyy-MM-dd", "yyyy-MM-dd");
        String lastDayOfCurrentMonth = DateSelectUtils.getLastDayOfMonth(currDate, "yyyy-MM-dd", "yyyy-MM-dd");
        DataNumCenterDTO dto = new DataNumCenterDTO();
        dto.setBegin(firstDayOfCurrentMonth);
        dto.setEnd(lastDayOfCurrentMonth);
        mPresenter.requestNumCenterDataCenter(dto);
    }

    @Override
    public void requestNumCenterDataCenterSuccess(WorkLatestNumCenterDataCenterVO bean) {
        // A null result empties and hides the data-center list, the AI report items and the
        // warning. mNumCenterDataCenterBean keeps the previous result, so the click handlers still
        // use its ids.
        if (bean == null) {
            // 数据为空，ui显示设置为空
            mDataCenterAdapterList.clear();
            mDataCenterAdapter.notifyDataSetChanged();
            mLlNumCenterDataCenter.setVisibility(View.GONE);

            mTvNumCenterAiReportDate.setText("");
            mNumCenterAiReportAdapter.setNewData(new ArrayList<>());

            mRlNumCenterWarning.setVisibility(View.GONE);
            return;
        }
        mNumCenterDataCenterBean = bean;
        mLlNumCenterDataCenter.setVisibility(View.VISIBLE);
        // 筛选
        mTvNumCenterDataCenterFilterDate.setText(String.format("%d月", bean.getMonth()));
        mTvNumCenterDataCenterFilterDept.setText("我管理的");
        // ai汇报
        WorkLatestNumCenterDataCenterVO.AiReportFocusBean aiReport = bean.getAiReport();
        // The AI report row shows only when the report has a non-empty focus list. Its note reads
        // "vs last month" when the title contains 月, and "vs last week" otherwise.
        if (aiReport != null && aiReport.getDetailsVO() != null && !CollectionUtils.isEmpty(aiReport.getDetailsVO().getReportFocusList())) {
            mRlNumCenterAiReport.setVisibility(View.VISIBLE);
            mTvNumCenterAiReportDate.setText(aiReport.getDateScope());

            if (aiReport.getTitle() != null && aiReport.getTitle().contains("月")) {
                mTvNumCenterAiReportDesc.setText("(环比上月)");
            } else {
                mTvNumCenterAiReportDesc.setText("(环比上周)");
            }
            mNumCenterAiReportAdapter.setNewData(aiReport.getDetailsVO().getReportFocusList());
        } else {
            mRlNumCenterAiReport.setVisibility(View.GONE);
            mTvNumCenterAiReportDate.setText("");
            mNumCenterAiReportAdapter.setNewData(new ArrayList<>());
        }
        // ai预警
        WorkLatestNumCenterDataCenterVO.AIOrWarningBean earlyWarningInfo = bean.getEarlyWarningInfo();
        // The warning content is rendered as HTML. The row is hidden when there is no content.
        if (earlyWarningInfo != null && !TextUtils.isEmpty(earlyWarningInfo.getContent())) {
            mRlNumCenterWarning.setVisibility(View.VISIBLE);
            mTvNumCenterWarning.setText(Html.fromHtml(earlyWarningInfo.getContent()));
        } else {
            mRlNumCenterWarning.setVisibility(View.GONE);
            mTvNumCenterWarning.setText("");
        }
        // 数据中心列表
        setDataCenterList();
    }

    /**
     * Rebuilds the rows in the order of the user's module list. Modules 1–4 become rows only when
     * visible is exactly 1 and their data is present. Ids 5–13 become empty placeholder rows,
     * whatever their visible flag; requests started at the end fill them later or remove them
     * through notifyAdapterList. A duplicated id gives a duplicate row and a duplicate request.
     */
    private void setDataCenterList() {
        // 0.先获取用户编辑的模块有哪些
        List<EditDataListBean> customModules = mNumCenterDataCenterBean.getCustomModules();
        mDataCenterAdapterList.clear();
        List<Integer> existModules = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(customModules)) {
            for (EditDataListBean customModule : customModules) {
                // Every listed id is recorded, hidden ones too. A module the user hid therefore
                // counts as present, and the fallback below does not add it back.
                existModules.add(customModule.getModuleId());
                NumCenterDataCenterAdapterBean adapterBean = new NumCenterDataCenterAdapterBean();
                switch (customModule.getModuleId()) {
                    case 1:
                        // 1.销售业绩 可见
                        if (mNumCenterDataCenterBean.getMarketTarget() == null || customModule.getVisible() != 1) {
                            break;
                        }
                        adapterBean.setModuleId(1);
                        adapterBean.setModuleTitle("销售业绩");
                        adapterBean.setMarketTarget(mNumCenterDataCenterBean.getMarketTarget());
                        mDataCenterAdapterList.add(adapterBean);
                        break;
                    case 2:
                        // 2.财务收支 可见
                        if (CollectionUtils.isEmpty(mNumCenterDataCenterBean.getSalesPerformance()) || customModule.getVisible() != 1) {
                            break;
                        }
                        adapterBean.setModuleId(2);
                        adapterBean.setModuleTitle("财务收支");
                        adapterBean.setSalesPerformance(mNumCenterDataCenterBean.getSalesPerformance());
                        mDataCenterAdapterList.add(adapterBean);
                        break;
                    case 3:
                        // 3.计划情况 可见
                        if (mNumCenterDataCenterBean.getPlanInfo() == null || CollectionUtils.isEmpty(mNumCenterDataCenterBean.getPlanInfo().getDetail()) || customModule.getVisible() != 1) {
                            break;
                        }
                        adapterBean.setModuleId(3);
                        adapterBean.setModuleTitle("计划情况");
                        adapterBean.setPlanInfo(mNumCenterDataCenterBean.getPlanInfo());
                        mDataCenterAdapterList.add(adapterBean);
                        break;
                    case 4:
                        // 4.任务情况 可见
                        if (mNumCenterDataCenterBean.getTaskInfo() == null || mNumCenterDataCenterBean.getTaskInfo().getChart() == null || CollectionUtils.isEmpty(mNumCenterDataCenterBean.getTaskInfo().getChart().getLineAbscissaList()) || customModule.getVisible() != 1) {
                            break;
                        }
                        adapterBean.setModuleId(4);
                        adapterBean.setModuleTitle("任务情况");
                        adapterBean.setTaskInfo(mNumCenterDataCenterBean.getTaskInfo());
                        mDataCenterAdapterList.add(adapterBean);
                        break;
                    case 5:
                        // 5.财务收支 综合模块（收入和支出）
                        adapterBean.setModuleId(5);
                        adapterBean.setModuleTitle("财务收支");
                        mDataCenterAdapterList.add(adapterBean);
                        break;
                    case 6:
                        // 6.收入
                        adapterBean.setModuleId(6);
                        adapterBean.setModuleTitle("收入");
                        mDataCenterAdapterList.add(adapterBean);
                        break;
                    case 7:
                        // 7.支出
                        adapterBean.setModuleId(7);
                        adapterBean.setModuleTitle("支出");
                        mDataCenterAdapterList.add(adapterBean);
                        break;
                    case 8:
                        // 8.考勤
                        adapterBean.setModuleId(8);
                        adapterBean.setModuleTitle("考勤");
                        mDataCenterAdapterList.add(adapterBean);
                        break;
                    case 9:
                        // 9.汇报
                        adapterBean.setModuleId(9);
                        adapterBean.setModuleTitle("汇报");
                        mDataCenterAdapterList.add(adapterBean);
                        break;
                    case 10:
                        // 10.计划
                        adapterBean.setModuleId(10);
                        adapterBean.setModuleTitle("计划");
                        mDataCenterAdapterList.add(adapterBean);
                        break;
                    case 11:
                        // 11.任务
                        adapterBean.setModuleId(11);
                        adapterBean.setModuleTitle("任务");
                        mDataCenterAdapterList.add(adapterBean);
                        break;
                    case 12:
                        // 12.会议
                        adapterBean.setModuleId(12);
                        adapterBean.setModuleTitle("会议");
                        mDataCenterAdapterList.add(adapterBean);
                        break;
                    case 13:
                        // 13.审批
                        adapterBean.setModuleId(13);
                        adapterBean.setModuleTitle("审批");
                        mDataCenterAdapterList.add(adapterBean);
                        break;
                    default:
                        break;
                }
            }
        }
        // 如果该 "销售业绩" 数据有，但是模块列表没有带回，那么兼容显示
        if (mNumCenterDataCenterBean.getMarketTarget() != null && !existModules.contains(1)) {
            NumCenterDataCenterAdapterBean adapterBean = new NumCenterDataCenterAdapterBean();
            adapterBean.setModuleId(1);
            adapterBean.setMarketTarget(mNumCenterDataCenterBean.getMarketTarget());
            mDataCenterAdapterList.add(adapterBean);
        }
        // 如果该 "财务收支" 数据有，但是模块列表没有带回，那么兼容显示
        if (CollectionUtils.isNotEmpty(mNumCenterDataCenterBean.getSalesPerformance()) && !existModules.contains(2)) {
            NumCenterDataCenterAdapterBean adapterBean = new NumCenterDataCenterAdapterBean();
            adapterBean.setModuleId(2);
            adapterBean.setSalesPerformance(mNumCenterDataCenterBean.getSalesPerformance());
            mDataCenterAdapterList.add(adapterBean);
        }
        // 如果该 "计划情况" 数据有，但是模块列表没有带回，那么兼容显示
        if (mNumCenterDataCenterBean.getPlanInfo() != null && CollectionUtils.isNotEmpty(mNumCenterDataCenterBean.getPlanInfo().getDetail()) && !existModules.contains(3)) {
            NumCenterDataCenterAdapterBean adapterBean = new NumCenterDataCenterAdapterBean();
            adapterBean.setModuleId(3);
            adapterBean.setPlanInfo(mNumCenterDataCenterBean.getPlanInfo());
            mDataCenterAdapterList.add(adapterBean);
        }
        // 如果该 "任务情况" 数据有，但是模块列表没有带回，那么兼容显示
        if (mNumCenterDataCenterBean.getTaskInfo() != null && mNumCenterDataCenterBean.getTaskInfo().getChart() != null && CollectionUtils.isNotEmpty(mNumCenterDataCenterBean.getTaskInfo().getChart().getLineAbscissaList()) && !existModules.contains(4)) {
            NumCenterDataCenterAdapterBean adapterBean = new NumCenterDataCenterAdapterBean();
            adapterBean.setModuleId(4);
            adapterBean.setTaskInfo(mNumCenterDataCenterBean.getTaskInfo());
            mDataCenterAdapterList.add(adapterBean);
        }
        // 刷新
        mDataCenterAdapter.notifyDataSetChanged();
        // Hides the list view when no row was built, although the surrounding block stays visible.
        if (CollectionUtils.isEmpty(mDataCenterAdapterList)) {
            // 隐藏掉数据中心
            mRvNumCenterDataCenter.setVisibility(View.GONE);
        } else {
            // 显示数据中心
            mRvNumCenterDataCenter.setVisibility(View.VISIBLE);
        }
        // 包含财务收支、收入或支出模块时，查询财务数据
        boolean bizExist = existModules.contains(5) || existModules.contains(6) || existModules.contains(7);
        if (bizExist) {
            requestDataModulePes();
        }
        // 从这里发起oa相关的请求
        for (int oaId : existModules) {
            if (oaId == 1 || oaId == 2 || oaId == 3 || oaId == 4 || oaId == 5 || oaId == 6 || oaId == 7) {
                continue;
            }
            requestDataModuleOa(oaId);
        }
    }

    /**
     * Finance data for the current calendar month. The result returns through
     * requestPesDataSuccess.
     */
    private void requestDataModulePes() {
        String currDate = DateSelectUtils.getCurrDate("yyyy-MM-dd");
        String firstDayOfCurrentMonth = DateSelectUtils.getFirstDayOfMonth(currDate, "yyyy-MM-dd", "yyyy-MM-dd");
        String lastDayOfCurrentMonth = DateSelectUtils.getLastDayOfMonth(currDate, "yyyy-MM-dd", "yyyy-MM-dd");
        mPresenter.requestPesData(firstDayOfCurrentMonth, lastDayOfCurrentMonth);
    }

    /**
     * OA data for the current month in team scope, using the stored user and company ids, with no
     * single date.
     */
    private void requestDataModuleOa(int id) {
        String currDate = DateSelectUtils.getCurrDate("yyyy-MM-dd");
        String firstDayOfCurrentMonth = DateSelectUtils.getFirstDayOfMonth(currDate, "yyyy-MM-dd", "yyyy-MM-dd");
        String lastDayOfCurrentMonth = DateSelectUtils.getLastDayOfMonth(currDate, "yyyy-MM-dd", "yyyy-MM-dd");

        WorkDataParams params = new WorkDataParams();
        params.setUserId(SharedUtils.getUserId());
        params.setCompanyId(SharedUtils.getCompanyId());
        params.setType("myTeam");
        params.setStartDate(firstDayOfCurrentMonth);
        params.setEndDate(lastDayOfCurrentMonth);
        params.setDate(null);
        mPresenter.requestOaData(params, id);
    }

    @Override
    public void requestPesDataSuccess(FinanceDate bean) {
        // Finance results use tag 0, which notifyAdapterList matches against rows 5, 6 and 7
        // together.
        mRefreshLayout.finishRefresh();
        notifyAdapterList(0, bean, null);
    }

    @Override
    public void requestOaAttendanceSuccess(List<WorkDataResult> list) {
        // The OA callbacks pass the data-center module id as the tag: attendance 8, report 9, plan
        // 10, task 11, meeting 12, approval 13.
        mRefreshLayout.finishRefresh();
        notifyAdapterList(8, null, list);
    }

    @Override
    public void requestOaReportSuccess(List<WorkDataResult> list) {
        mRefreshLayout.finishRefresh();
        notifyAdapterList(9, null, list);
    }

    @Override
    public void requestOaPlanSuccess(List<WorkDataResult> list) {
        mRefreshLayout.finishRefresh();
        notifyAdapterList(10, null, list);
    }

    @Override
    public void requestOaTaskSuccess(List<WorkDataResult> list) {
        mRefreshLayout.finishRefresh();
        notifyAdapterList(11, null, list);
    }

    @Override
    public void requestOaMeetingSuccess(List<WorkDataResult> list) {
        mRefreshLayout.finishRefresh();
        notifyAdapterList(12, null, list);
    }

    @Override
    public void requestOaApproveSuccess(List<WorkDataResult> list) {
        mRefreshLayout.finishRefresh();
        notifyAdapterList(13, null, list);
    }

    /**
     * Finance (tag 0) updates every 5/6/7 row with the same FinanceDate and removes a row when its
     * own list is empty. For example, an empty income list removes row 6 but keeps 5 and 7 when
     * their lists are filled. After a removal, i steps back one, so index i is read again on the
     * next pass. An OA tag updates or removes only the first row with that id and then stops. The
     * method is synchronized on this fragment.
     */
    private synchronized void notifyAdapterList(int itemType, FinanceDate financeDate, List<WorkDataResult> list) {
        for (int i = 0; i < mDataCenterAdapterList.size(); i++) {
            NumCenterDataCenterAdapterBean bean = mDataCenterAdapterList.get(i);
            int moduleId = bean.getModuleId();
            if (moduleId == 5 && itemType == 0) {
                if (financeDate == null || CollectionUtils.isEmpty(financeDate.getFinanceList())) {
                    mDataCenterAdapter.remove(i);
                    i--;
                } else {
                    bean.setSynTheSizeBean(financeDate);
                    mDataCenterAdapter.notifyItemChanged(i);
                }
            } else if (moduleId == 6 && itemType == 0) {
                if (financeDate == null || CollectionUtils.isEmpty(financeDate.getIncomeList())) {
                    mDataCenterAdapter.remove(i);
                    i--;
                } else {
                    bean.setSynTheSizeBean(financeDate);
                    mDataCenterAdapter.notifyItemChanged(i);
                }
            } else if (moduleId == 7 && itemType == 0) {
                if (financeDate == null || CollectionUtils.isEmpty(financeDate.getExpenditureList())) {
                    mDataCenterAdapter.remove(i);
                    i--;
                } else {
                    bean.setSynTheSizeBean(financeDate);
                    mDataCenterAdapter.notifyItemChanged(i);
                }
            } else {
                if (itemType != moduleId) {
                    continue;
                }
                if (CollectionUtils.isEmpty(list)) {
                    mDataCenterAdapter.remove(i);
                } else {
                    bean.setOaResultList(list);
                    mDataCenterAdapter.notifyItemChanged(i);
                }
                break;
            }
        }
    }

    /**
     * Uses the current-month range computed in initData for PD. Each income type opens a different
     * list with its own source_code. flag 0 and a null department_user_list are sent every time.
     * Any exception is printed, and the click then does nothing.
     */
    private void jumpToPesIncomeDataDetail(FinanceDate.IncomeListBean bean) {
        String firstDayOfCurrentMonth = this.mFirstDayOfCurrentMonth;
        String lastDayOfCurrentMonth = this.mEndDayOfCurrentMonth;
        try {
            // Income types are compared with FinanceBook constants, and a type matching none of
            // them starts nothing.
            if (bean.getRunInHoleType() == FinanceBook.income_dingdanjine) {
                // 订单金额
                Intent intent = new Intent();
                intent.putExtra("title", "订单金额");
                intent.putExtra("source_code", 5);
                intent.putExtra("start_time", firstDayOfCurrentMonth);
                intent.putExtra("end_time", lastDayOfCurrentMonth);
                intent.putExtra("flag", 0);
                intent.putExtra("department_user_list", (Serializable) null);
                startActivity(intent, ModuleSelect.toOrderRecordActivity());
            } else if (bean.getRunInHoleType() == FinanceBook.income_huikuanjine) {
                // 回款金额
                Intent intent = new Intent();
                intent.putExtra("title", "回款金额");
                intent.putExtra("source_code", 3);
                intent.putExtra("start_time", firstDayOfCurrentMonth);
                intent.putExtra("end_time", lastDayOfCurrentMonth);
                intent.putExtra("flag", 0);
                intent.putExtra("department_user_list", (Serializable) null);
                startActivity(intent, ModuleSelect.toReturnMoneyRecordActivity());
            } else if (bean.getRunInHoleType() == FinanceBook.income_tuikuanjine) {
                // 退款订单
                Intent intent = new Intent();
                // Refunds open the approval-finance list, which takes its range under
                // startmDate/endmDate and filters by the fixed approval type id and name.
                intent.putExtra("startmDate", firstDayOfCurrentMonth);
                intent.putExtra("endmDate", lastDayOfCurrentMonth);
                intent.putExtra("runInHoleType", bean.getRunInHoleType());
                intent.putExtra("approvalTypeId", "1565750481980172");
                intent.putExtra("approvalTypeName", "退款订单");
                intent.putExtra("flag", 0);
                intent.putExtra("department_user_list", (Serializable) null);
                startActivity(intent, ModuleSelect.selectDataApprovalFinanceActivity());
            } else if (bean.getRunInHoleType() == FinanceBook.income_daihuikuanjine) {
                // 待回款金额
                Intent intent = new Intent();
                intent.putExtra("title", "待回款金额");
                intent.putExtra("source_code", 1);
                intent.putExtra("start_time", firstDayOfCurrentMonth);
                intent.putExtra("end_time", lastDayOfCurrentMonth);
                intent.putExtra("flag", 0);
                intent.putExtra("department_user_list", (Serializable) null);
                startActivity(intent, ModuleSelect.toPendingPaymentRecordActivity());
            } else if (bean.getRunInHoleType() == FinanceBook.income_chaoqidaihuikuan) {
                // 超期待回款
                Intent intent = new Intent();
                intent.putExtra("title", "超期待回款");
                intent.putExtra("source_code", 2);
                intent.putExtra("start_time", firstDayOfCurrentMonth);
                intent.putExtra("end_time", lastDayOfCurrentMonth);
                intent.putExtra("flag", 0);
                intent.putExtra("department_user_list", (Serializable) null);
                startActivity(intent, ModuleSelect.toPendingPaymentRecordActivity());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One Intent is shared by every branch, with the cached month range under startmDate/endmDate,
     * flag 0 and the row's type. The branches only add an approval type id and name. The 其他报销 type
     * opens the ranking screen and returns; every other type, even one that matches no branch,
     * opens the approval-finance list.
     */
    private void jumpToPesOutDataDetail(FinanceDate.IncomeListBean bean) {
        // 支出
        String firstDayOfCurrentMonth = this.mFirstDayOfCurrentMonth;
        String lastDayOfCurrentMonth = this.mEndDayOfCurrentMonth;
        Intent intent = new Intent();
        intent.putExtra("startmDate", firstDayOfCurrentMonth);
        intent.putExtra("endmDate", lastDayOfCurrentMonth);
        intent.putExtra("flag", 0);
        intent.putExtra("runInHoleType", bean.getRunInHoleType());
        try {
            if (bean.getRunInHoleType() == FinanceBook.outcome_kehufeiyong) {
                // 客户费用
                intent.putExtra("approvalTypeId", "1565750481980173");
                intent.putExtra("approvalTypeName", "费用申请");
            } else if (bean.getRunInHoleType() == FinanceBook.outcome_feiyongbaoxiao) {
                // 费用报销
                intent.putExtra("approvalTypeId", "1565750481980175");
                intent.putExtra("approvalTypeName", "费用报销");
            } else if (bean.getRunInHoleType() == FinanceBook.outcome_qitabaoxiao) {
                // 其他报销
                intent.putExtra("approvalTypeId", "1565750481980173");
                intent.putExtra("approvalTypeName", "报销排名");
                startActivity(intent, ModuleSelect.selectDataApprovalFinanceRankActivity());
                return;
            } else if (bean.getRunInHoleType() == FinanceBook.outcome_caigou) {
                // 采购
                intent.putExtra("approvalTypeId", "1565750481590522");
                intent.putExtra("approvalTypeName", "采购");
            } else if (bean.getRunInHoleType() == FinanceBook.outcome_fukuan) {
                // 付款
                intent.putExtra("approvalTypeId", "1565750481960533");
                intent.putExtra("approvalTypeName", "付款");
            } else if (bean.getRunInHoleType() == FinanceBook.outcome_faxin) {
                // 发薪
                intent.putExtra("approvalTypeId", "1565750481980171");
                intent.putExtra("approvalTypeName", "发薪");
            }
            startActivity(intent, ModuleSelect.selectDataApprovalFinanceActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jumpToOaAttendanceDetail() {
        try {
            // 考勤
            String firstDayOfCurrentMonth = this.mFirstDayOfCurrentMonth;
            String lastDayOfCurrentMonth = this.mEndDayOfCurrentMonth;
            // The label joins the two month bounds as MM/dd-MM/dd. teamId is the stored company
            // id, with type 0.
            String date = DateSelectUtils.format2format(firstDayOfCurrentMonth, "yyyy-MM-dd", "MM/dd") + "-" + DateSelectUtils.format2format(lastDayOfCurrentMonth, "yyyy-MM-dd", "MM/dd");
            Intent intent1 = new Intent(getActivity(), ModuleSelect.toTeamSomeAttendanceStatisticsActivity());
            intent1.putExtra("teamId", SharedUtils.getCompanyId());
            intent1.putExtra("type", 0);
            intent1.putExtra("start_time", firstDayOfCurrentMonth);
            intent1.putExtra("end_time", lastDayOfCurrentMonth);
            intent1.putExtra("attendance_statistics_date", date);
            startActivity(intent1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jumpToOaReportDetail() {
        try {
            // 汇报
            String firstDayOfCurrentMonth = this.mFirstDayOfCurrentMonth;
            String lastDayOfCurrentMonth = this.mEndDayOfCurrentMonth;
            // Team reports over the cached month range with type 0.
            Intent intent1 = new Intent(getActivity(), TeamReportActivity.class);
            intent1.putExtra("type", 0);
            intent1.putExtra("start_time", firstDayOfCurrentMonth);
            intent1.putExtra("end_time", lastDayOfCurrentMonth);
            startActivity(intent1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jumpToOaMeetingDetail() {
        // 会议
        String firstDayOfCurrentMonth = this.mFirstDayOfCurrentMonth;
        String lastDayOfCurrentMonth = this.mEndDayOfCurrentMonth;
        // Team meeting data over the cached month range with type 0. Unlike the other jumps, there
        // is no try block here.
        Intent intent = new Intent(getActivity(), TeamMeetingDataActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("start_time", firstDayOfCurrentMonth);
        intent.putExtra("end_time", lastDayOfCurrentMonth);
        startActivity(intent);
    }

    /**
     * Skips PD, which shows the data-center block instead, and returns before the view is
     * initialised.
     */
    private void requestDataBrief() {
        if (!isInit) {
            return;
        }
        if (isPes()) {
            return;
        }
        mPresenter.requestDataBrief(mModuleCode);
    }

    @Override
    public void requestDataBriefSuccess(WorkLatestDataBriefVO bean) {
        // The AI "more" row and the warning text are reset before the null check, so a null result
        // leaves them cleared.
        mRefreshLayout.finishRefresh();
        mLayoutAiReportMore.setVisibility(View.GONE);
        mTvAiWarning.setText("");
        if (bean == null) {
            return;
        }
        // ai预警 aiReport
        WorkLatestDataBriefVO.AiReportBean aiReport = bean.getAiReport();
        if (aiReport != null) {
            // The icon is loaded whenever an AI report exists. The "more" row appears only when a
            // warning description is present, and that description is rendered as HTML.
            FrescoUtil.loadImage(mImgAiWarning, aiReport.getIconUrl());
            if (!TextUtils.isEmpty(aiReport.getAiWarningDesc())) {
                mLayoutAiReportMore.setVisibility(View.VISIBLE);
                mTvAiWarning.setText(Html.fromHtml(aiReport.getAiWarningDesc()));
            } else {
                mTvAiWarning.setText("");
            }
        }

        WorkLatestDataBriefVO.DataBriefBean dataBrief = bean.getDataBrief();

        // Stored for the click handlers. Null or MY shows 仅看本人, ALL_TEAM shows 全公司, and DEPT or
        // DEFINE show 我管理的. Any other value leaves the label's previous text in place.
        dataAuthType = bean.getDataAuthType();
        if (dataAuthType == null || dataAuthType.equals(WorkLatestConstant.DATA_BRIEF_AUTH_TYPE_MY)) {
            mTvDataSimpleFilterDept.setText("仅看本人");
        } else {
            if (dataAuthType.equals(WorkLatestConstant.DATA_BRIEF_AUTH_TYPE_ALL_TEAM)) {
                mTvDataSimpleFilterDept.setText("全公司");
            } else if (dataAuthType.equals(WorkLatestConstant.DATA_BRIEF_AUTH_TYPE_DEPT)) {
                mTvDataSimpleFilterDept.setText("我管理的");
            } else if (dataAuthType.equals(WorkLatestConstant.DATA_BRIEF_AUTH_TYPE_DEFINE)) {
                mTvDataSimpleFilterDept.setText("我管理的");
            }
        }

        mUserIds = new ArrayList<>();
        if (dataBrief != null) {
            if (CollectionUtils.isNotEmpty(dataBrief.getDeptIdList())) {
                for (Long userId : dataBrief.getDeptIdList()) {
                    mUserIds.add(userId + "");
                }
            }
            // 数据筛选
            String dateStr = dataBrief.getDateStr();
            // The server date in yyyy-MM-dd HH:mm:ss becomes mQueryDate (yyyy-MM-dd) and a label
            // in MM-dd. Without a date, mQueryDate keeps its earlier value.
            if (!TextUtils.isEmpty(dateStr)) {
                mQueryDate = DateSelectUtils.format2format(dateStr, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                String formatDate = DateSelectUtils.format2format(dateStr, "yyyy-MM-dd HH:mm:ss", "MM-dd");
                // 显示当前日期
                mTvDataSimpleFilterDate.setText(formatDate);
                // CRM shows the month instead. Calendar.MONTH counts from 0, so index 0 plus 1
                // gives the label 1月.
                if (this.isCrm()) {
                    Date date = new Date();
                    date.setTime(DateSelectUtils.timeToStamp(mQueryDate, "yyyy-MM-dd"));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int month = calendar.get(Calendar.MONTH);
                    month = month + 1;
                    mTvDataSimpleFilterDate.setText(String.format("%d月", month));
                }
            }

            // 重点工作数据（重点数据）数据
            List<WorkLatestDataBriefVO.DataBriefBean.DataContentListBean> dataContentList = dataBrief.getDataContentList();
            // An empty list hides the grid, but the adapter keeps its earlier items.
            if (CollectionUtils.isNotEmpty(dataContentList)) {
                mRvDataSimpleReport.setVisibility(View.VISIBLE);
                mDataSimpleReportAdapter.setNewData(dataContentList);
            } else {
                mRvDataSimpleReport.setVisibility(View.GONE);
            }
        }

        // 排行
        List<WorkLatestDataBriefVO.RankBean> rankList = bean.getRankList();
        // With no ranks, a single placeholder bean carries the module-specific empty text.
        // Otherwise only the first rank is shown.
        if (CollectionUtils.isEmpty(rankList)) {
            List<WorkLatestDataBriefVO.RankBean> beanList = new ArrayList<>();
            WorkLatestDataBriefVO.RankBean rankBean = new WorkLatestDataBriefVO.RankBean();
            if (this.isPes()) {
                rankBean.setEmptyText("今日暂无最牛执行力");
            } else if (this.isOa()) {
                rankBean.setEmptyText("今日暂无工作狂人");
            } else if (this.isCrm()) {
                rankBean.setEmptyText("本月暂无销售达人");
            } else if (this.isHrm()) {
                rankBean.setEmptyText("当前暂无绩效高手");
            }
            beanList.add(rankBean);
            mRankAdapter.setNewData(beanList);
        } else {
            List<WorkLatestDataBriefVO.RankBean> beanList = new ArrayList<>();
            beanList.add(rankList.get(0));
            mRankAdapter.setNewData(beanList);
        }
    }

    /**
     * Before initialisation, nothing is requested.
     */
    private void requestModule() {
        if (!isInit) {
            return;
        }
        mPresenter.requestFunctionModule();
    }

    @Override
    public void requestFunctionModuleSuccess(ModuleLoginResult bean) {
        mRefreshLayout.finishRefresh();
        if (bean == null) {
            return;
        }
        // Stored for the module click handlers that pass it to jump2FunctionModel.
        isFree = bean.isFree();
        List<ModuleLoginModel> list = bean.getModuleList();
        if (CollectionUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }

        // The map only ever holds true for plates whose full module list is non-empty, so a
        // missing key means no access. waitToDoList concatenates the full lists of all such
        // plates.
        Map<String, Boolean> permissionMap = new HashMap<>();
        List<ModuleLoginModel.ModuleBean> waitToDoList = new ArrayList<>();
        for (ModuleLoginModel bean2 : list) {
            String menuCode = bean2.getMenuCode();
            List<ModuleLoginModel.ModuleBean> moduleAllList = bean2.getModuleAllList();
            List<ModuleLoginModel.ModuleBean> moduleViewList = bean2.getModuleViewList();
            // 按板块记录权限并汇总待处理模块
            if (TextUtils.equals(menuCode, "PD") && CollectionUtils.isNotEmpty(moduleAllList)) {
                permissionMap.put("PD", true);
                waitToDoList.addAll(moduleAllList); // todo 不处理重复
            } else if (TextUtils.equals(menuCode, "OA") && CollectionUtils.isNotEmpty(moduleAllList)) {
                permissionMap.put("OA", true);
                waitToDoList.addAll(moduleAllList); // todo 不处理重复
            } else if (TextUtils.equals(menuCode, "CRM") && CollectionUtils.isNotEmpty(moduleAllList)) {
                permissionMap.put("CRM", true);
                waitToDoList.addAll(moduleAllList); // todo 不处理重复
            } else if (TextUtils.equals(menuCode, "HRM") && CollectionUtils.isNotEmpty(moduleAllList)) {
                permissionMap.put("HRM", true);
                waitToDoList.addAll(moduleAllList); // todo 不处理重复
            }

            // Only the plate matching this page's code fills the grids. PD splits its full list: 8
            // modules give 5 in the data grid (indexes 0–4) and 3 in the execute grid (5–7). Other
            // modules show their view list.
            if (TextUtils.equals(menuCode, mModuleCode)) {
                if (this.isPes()) {
                    if (CollectionUtils.isNotEmpty(moduleAllList)) {
                        if (moduleAllList.size() > 5) {
                            // 超过5个的时候，拆分为数据模块和执行模块
                            List<ModuleLoginModel.ModuleBean> moduleBeans = moduleAllList.subList(0, 5);
                            mDataModuleAdapter.setNewData(moduleBeans);
                            List<ModuleLoginModel.ModuleBean> executeBeans = moduleAllList.subList(5, moduleAllList.size());
                            mExecuteModuleAdapter.setNewData(executeBeans);
                        } else {
                            mDataModuleAdapter.setNewData(moduleAllList);
                            mExecuteModuleAdapter.setNewData(new ArrayList<>());
                        }
                    } else {
                        mDataModuleAdapter.setNewData(new ArrayList<>());
                        mExecuteModuleAdapter.setNewData(new ArrayList<>());
                    }
                } else {
                    if (CollectionUtils.isNotEmpty(moduleViewList)) {
                        mModuleAdapter.setNewData(moduleViewList);
                    } else {
                        mModuleAdapter.setNewData(new ArrayList<>());
                    }
                }
            }
        }

        // 发送权限map
        EventBusMode mode = new EventBusMode<>(EventBusType.WORK_LATEST_PLATE_PERMISSION_MAP);
        // Both events are posted for every non-null result, even when no plate matched, so
        // listeners can clear their state.
        mode.setMode(permissionMap);
        EventBus.getDefault().post(mode);

        // 发送右边，待处理
        EventBusMode mode2 = new EventBusMode(EventBusType.WORK_LATEST_RIGHT_WAIT_HANDLE_LIST);
        ModulePermissionBean bean2 = new ModulePermissionBean();
        bean2.setFree(bean.isFree());
        bean2.setHasVipPermission(bean.getHasVipPermission());
        bean2.setWaitHandleList(waitToDoList);
        mode2.setMode(bean2);
        EventBus.getDefault().post(mode2);
    }

    /**
     * Before initialisation, nothing is requested. The request reflects the currently selected tab
     * and radio button.
     */
    private void requestRecentTrend() {
        if (!isInit) {
            return;
        }
        RecendTrendHrmDTO personnelType = getRecentTrendHrmDTO();
        mPresenter.requestRecentTrend(mModuleCode, personnelType);
    }

    @Override
    public void requestRecentTrendSuccess(WorkLatestRecentTrendVO bean) {
        mRefreshLayout.finishRefresh();
        if (bean == null) {
            return;
        }
        // Tabs are rebuilt only when the flag is set and the result has modules. Tab and radio
        // changes clear the flag, so their own responses keep the user's selection.
        if (CollectionUtils.isNotEmpty(bean.getModuleList())) {
            mRTModuleList = bean.getModuleList();
            if (isInvalidateTab) {
                invalidateTab();
            }
        }
        List<WorkLatestChartListBean> dataChartList = bean.getDataChartList();
        // The chart list is cleared even when the result has no charts, which leaves the chart
        // area empty.
        mChartList.clear();
        if (CollectionUtils.isNotEmpty(dataChartList)) {
            mChartList.addAll(dataChartList);
        }
        mChartAdapter.notifyDataSetChanged();
    }

    /**
     * 请求公司信息
     */
    public void requestFirmInfo() {
        mPresenter.requestFirmInfo();
    }

    @Override
    public void requestFirmInfoSuccess(FirmResultBean bean) {
        // A null result or status 0 stores an empty firm id; otherwise the numeric id is stored as
        // a string.
        if (bean == null || bean.getStatus() == 0) {
            mFirmId = "";
        } else {
            mFirmId = String.valueOf(bean.getFirmId());
        }
    }

    private RecendTrendHrmDTO getRecentTrendHrmDTO() {
        RecendTrendHrmDTO personnelType = new RecendTrendHrmDTO();
        int currentIndex = mTabLayoutRecentTrend.getSelectedTabPosition();
        // The tab index is -1 when no tab is selected, so no personnel type is sent.
        if (CollectionUtils.isNotEmpty(mRTModuleList) && currentIndex >= 0 && currentIndex < mRTModuleList.size()) {
            personnelType.setPersonnelType(mRTModuleList.get(currentIndex).getModuleCode());
        }
        personnelType.setHaveAuth(true);
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            // The stored company and user ids are parsed with Long.parseLong, so they must be
            // numeric when present.
            personnelType.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            personnelType.setUserId(Long.parseLong(SharedUtils.getUserId()));
        }
        if (CollectionUtils.isNotEmpty(mRTTimeList)) {
            // The first radio button sends the first time flag. The second sends the second flag
            // only if the module has one, otherwise no flag.
            if (mRgRecentTrend.getCheckedRadioButtonId() == R.id.rb_week) {
                personnelType.setTimeFlag(mRTTimeList.get(0));
            } else {
                // 第二个选项取第二个时间类型
                if (mRTTimeList.size() > 1) {
                    personnelType.setTimeFlag(mRTTimeList.get(1));
                }
            }
        }
        return personnelType;
    }

    private void invalidateTab() {
        // Listeners are cleared before the tabs are removed, so removal does not trigger a trend
        // request.
        if (mTabLayoutRecentTrend.getTabCount() > 0) {
            mTabLayoutRecentTrend.clearOnTabSelectedListeners();
            mTabLayoutRecentTrend.removeAllTabs();
        }
        for (int i = 0; i < mRTModuleList.size(); i++) {
            TabLayout.Tab newTab = mTabLayoutRecentTrend.newTab();
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(getContext()).inflate(R.layout.app_work_latest_item_child_tab, null);
            TextView name = view.findViewById(R.id.tv_tab);
            name.setText(mRTModuleList.get(i).getModuleName());
            newTab.setCustomView(view);
            mTabLayoutRecentTrend.addTab(newTab);
        }
        // 默认选中第一个tab标签
        if (mTabLayoutRecentTrend.getTabCount() <= 0) {
            return;
        }
        // The first tab is selected before the listener is attached, so this selection sends no
        // request and the radio buttons are reset for module 0 directly.
        mTabLayoutRecentTrend.getTabAt(0).select();
        // 重置RadioGroup
        showRadioGroupDefault(0);
        // 添加监听
        mTabLayoutRecentTrend.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // tab切换时，不再重建tab
                isInvalidateTab = false;
                int currentIndex = mTabLayoutRecentTrend.getSelectedTabPosition();
                if (currentIndex < mRTModuleList.size()) {
                    showRadioGroupDefault(currentIndex);
                }
                requestRecentTrend();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The radio listener is detached while check() runs, so setting the default option sends no
     * request. A time list containing 1 gives day labels (7/30 days), otherwise month labels (6/12
     * months). An empty time list clears mRTTimeList and leaves the radio buttons unchanged.
     */
    private void showRadioGroupDefault(int position) {
        // 取消监听处理
        setRadioGroupListener(false);
        List<Integer> modelTimeTypes = mRTModuleList.get(position).getTimeTypeList();
        if (CollectionUtils.isNotEmpty(modelTimeTypes)) {
            mRTTimeList = modelTimeTypes;
            // 包含1时按日显示，否则按月
            if (modelTimeTypes.contains(1)) {
                mRbWeek.setText("近7日");
                mRbMonth.setText("近30日");
            } else {
                mRbWeek.setText("近6个月");
                mRbMonth.setText("近12个月");
            }
            mRgRecentTrend.check(mRbWeek.getId());
        } else {
            mRTTimeList = new ArrayList<>();
        }
        setRadioGroupListener(true);
    }

    private void setRadioGroupListener(boolean isCanChange) {
        if (isCanChange) {
            mRgRecentTrend.setOnCheckedChangeListener((group, checkedId) -> {
                isInvalidateTab = false;
                requestRecentTrend();
            });
        } else {
            mRgRecentTrend.setOnCheckedChangeListener(null);
        }
    }


    @Override
    public void onDestroyView() {
        // Cleared first, so request helpers stop calling the presenter once the view is gone.
        isInit = false;
        super.onDestroyView();

        if (mJoinTeamDialog != null) {
            if (mJoinTeamDialog.isShowing()) {
                mJoinTeamDialog.dismiss();
                mJoinTeamDialog = null;
            }
        }
    }

    private boolean isPes() {
        // The module predicates compare with exact, case-sensitive codes, and a null code matches
        // none of them.
        return TextUtils.equals(mModuleCode, "PD");
    }

    private boolean isOa() {
        return TextUtils.equals(mModuleCode, "OA");
    }

    private boolean isCrm() {
        return TextUtils.equals(mModuleCode, "CRM");
    }

    private boolean isHrm() {
        return TextUtils.equals(mModuleCode, "HRM");
    }

    private boolean hasTeam() {
        // A team exists only when the stored company id is non-empty and not "0".
        return !TextUtils.isEmpty(SharedUtils.getCompanyId()) && !TextUtils.equals(SharedUtils.getCompanyId(), "0");
    }

    /**
     * The dialog is created once and then reused. 稍后 only closes it, 立即前往 opens JoinTeamActivity,
     * and a dialog already showing is not shown again.
     */
    private synchronized void showAddTeamDialog() {
        if (mJoinTeamDialog == null) {
            mJoinTeamDialog = DialogUtils.showWarningDialog(getContext(), "请先加入团队或创建公司后使用更多功能?", "稍后", () -> {

            }, "立即前往", () -> startActivity(JoinTeamActivity.class));
        }
        if (!mJoinTeamDialog.isShowing()) {
            mJoinTeamDialog.show();
        }
    }

}
