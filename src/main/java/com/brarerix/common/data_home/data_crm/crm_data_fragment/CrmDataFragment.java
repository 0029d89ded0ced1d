/*
 * Shows a CRM statistics dashboard for a chosen person scope and date range: a target-versus-deal
 * summary, a deal ranking, a sales funnel, two grids of figures, and customer region, industry and
 * source breakdowns. Startup has a fixed order: initData sets the current month and the self scope
 * and asks the presenter for the managed team, and querySuccess builds the scope options before it
 * first calls requestData. requestData builds its requests from selectStatus, mSelectCheckScope
 * and either dayTime or the start and end pair, and each result fills its views through a matching
 * Success callback. Picker results come back through onActivityResult, which updates that shared
 * state and reloads.
 */
package com.brarerix.common.data_home.data_crm.crm_data_fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.FontUtils;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.ChinaMapView;
import com.brarerix.base.widget.NoDoubleClickConstraintLayout;
import com.brarerix.base.widget.SalePerformancePanelView;
import com.brarerix.common.R;
import com.brarerix.common.data_home.data_crm.deal_rank.DealRankActivity;
import com.brarerix.common.data_home.data_crm.performance_target_completeness.PerformanceTargetCompletenessActivity;
import com.brarerix.common.data_home.data_crm.personal_and_department_rank.PersonalAndDepartmentRankActivity;
import com.brarerix.common.data_home.data_crm.sale_forecast_analytical.SaleForecastAnalyticalActivity;
import com.brarerix.common.data_home.selectcheckscope.SelectCheckScopeActivity;
import com.brarerix.common.data_home.selecttime.EventBusParam;
import com.brarerix.common.data_home.selecttime.SelectTimeActivity;
import com.brarerix.common.model.request.add_record.AddRecordDTO;
import com.brarerix.common.model.request.data_crm.CustomerInfoDTO;
import com.brarerix.common.model.request.data_crm.FinishRankDataDTO;
import com.brarerix.common.model.result.SelectCheckScope;
import com.brarerix.common.model.result.data_crm.CustomerInfoVO;
import com.brarerix.common.model.result.data_crm.StatisticDealRankListBean;
import com.brarerix.common.model.result.data_crm.StatisticsAddPerformanceDataVO;
import com.brarerix.common.model.result.data_crm.StatisticsPerformanceDataVO;
import com.brarerix.common.model.result.data_crm.StatisticsPerformanceSimpleReportVO;
import com.brarerix.common.model.result.data_crm.StatisticsSaleFunnelVO;
import com.brarerix.common.plan.crm_sale_plan_new.SalePlanActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.model.GradientColor;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the MVP view for CrmDataPresenter and as the click handler for its own cards and both
 * performance grids, so onClick picks the action by view id and onItemClick picks it by adapter
 * reference.
 */
public class CrmDataFragment extends BaseMVPFragment<CrmDataContract.View, CrmDataPresenter> implements CrmDataContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private SmartRefreshLayout mRefreshLayout;

    private RelativeLayout mClSimpleReport;
    private TextView mTvDate;
    private TextView mTvDepartment;
    private SalePerformancePanelView mProgressBar;
    private TextView mTvTargetMoney;
    private TextView mTvCompleteMoney;
    private TextView mTvTargetMoneyUnit;
    private TextView mTvCompleteMoneyUnit;
    private LinearLayout mLlPersonRank;
    private LinearLayout mLlTeamRank;
    private ConstraintLayout mClDealRank;
    private RecyclerView mRvDealRank;
    private TextView mTvDealRankEmpty;
    /**
     * The same list instance is handed to the deal rank adapter in initData, so
     * requestDealRankSuccess edits it in place and only needs notifyDataSetChanged.
     */
    private List<StatisticDealRankListBean> mDealRankList;
    private DealRankAdapter mDealRankAdapter;
    private ConstraintLayout mClSaleFunnel;
    private ImageView mImgSaleFunnel;
    private TextView mTvPercent1;
    private TextView mTvPercent2;
    private TextView mTvPercent3;
    private TextView mTvPercent4;
    private TextView mTvPercent5;
    private TextView mTvSaleFunnelNum1;
    private TextView mTvSaleFunnelNum2;
    private TextView mTvSaleFunnelNum3;
    private TextView mTvSaleFunnelNum4;
    private TextView mTvSaleFunnelNum5;
    private RecyclerView mRvPerformanceData;
    private RecyclerView mRvAddPerformanceData;
    private RecyclerView mRvCustomerDistributeTop;
    private NoDoubleClickConstraintLayout mClCustomerDistribute;
    private ChinaMapView mChinaMapView;
    private RecyclerView mRvCustomerIndustry;
    private NoDoubleClickConstraintLayout mClCustomerIndustry;
    private RecyclerView mRvCustomerSource;
    private NoDoubleClickConstraintLayout mClCustomerSource;

    /**
     * The check box state drives setCustomerSourceShowOrFold, which decides how many source rows
     * appear under the pie chart.
     */
    private PieChart mPieChartCustomerSource;
    private CheckBox mCheckBoxCustomerSource;

    /**
     * Set only when a custom scope comes back from the scope picker; it is shown in mTvDepartment
     * and sent back as the picker's title the next time it opens.
     */
    private String mSelectUserText;//记录选中人物的content

    /**
     * Every request and detail-screen intent reads its status and user IDs; querySuccess resets it
     * to the first entry of listData, and onActivityResult replaces it with the picker's result.
     */
    private SelectCheckScope mSelectCheckScope;//默认是我管理的团队
    
    /**
     * Scope options sent to the picker through GsonUtils; after querySuccess it holds either the
     * self entry alone or the manager, self and custom entries in that order, with exactly one
     * marked selected.
     */
    private ArrayList<SelectCheckScope> listData = new ArrayList<>();//选择的人员范围
    /**
     * Copied from mSelectCheckScope; status 2 is the only case in which user IDs are added to
     * requests and intents.
     */
    private int selectStatus = 0;//0全部（）,1仅看本人,2自定义

    /**
     * Travels to SelectTimeActivity as the bean extra and is replaced by the returned bean, so the
     * picker reopens with the previous choice.
     */
    private EventBusParam selectTimeParam = new EventBusParam();
    /**
     * Range ends as yyyy-MM-dd strings. A non-empty dayTime overrides both ends wherever they are
     * read, so a single day is sent as both start and end; when the picker returns equal ends,
     * onActivityResult moves that day into dayTime and nulls these two.
     */
    private String startTime;
    private String endTime;
    private String dayTime;
    
    /**
     * Starting lists for the two figure grids; the success callbacks hand the server's own lists
     * to setNewData, and after that the adapters no longer hold these instances.
     */
    private List<StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean> mPerformanceDataList = new ArrayList<>();
    private StatisticsPerformanceDataAdapter mPerformanceDataAdapter;
    private List<StatisticsAddPerformanceDataVO.DataContentListBean> mAddPerformanceDataList = new ArrayList<>();
    private CrmDataPerformanceAddAdapter mAddPerformanceDataAdapter;

    /**
     * These two lists stay bound to their adapters for good;
     * requestCustomerDistributeIndustrySourceSuccess clears and refills them in place.
     */
    private List<CustomerInfoVO.CustomerRegionListBean> mCustomerDistributeList = new ArrayList<>();
    private CrmDataCustomerDistributeTop10Adapter mCustomerDistributeAdapter;
    private List<CustomerInfoVO.CustomerIndustryListBean> mCustomerIndustryList = new ArrayList<>();
    private CrmDataCustomerIndustryAdapter mCustomerIndustryAdapter;
    private CrmDataCustomerSourceAdapter mCustomerSourceAdapter;

    /**
     * Latest customer statistics. It is null until the first customer callback and is never null
     * after it, because a null result is swapped for an empty CustomerInfoVO; the map listener and
     * the source fold logic both read it.
     */
    private CustomerInfoVO mCustomerInfoVO;

    /**
     * The funnel callback fills one suffix per stage code in order, holding the stage's count and
     * conversion rate joined by a slash.
     */
    private String mToastSuffix1;
    private String mToastSuffix2;
    private String mToastSuffix3;
    private String mToastSuffix4;
    private String mToastSuffix5;

    @Override
    protected int getLayoutId() {
        return R.layout.common_data_fragment_crm_data;
    }

    @Override
    protected void initView(View view) {
        // Every view field is looked up here, and no later method null-checks them, so each of
        // these ids has to exist in the layout from getLayoutId.
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        mClSimpleReport = view.findViewById(R.id.cl_simple_report);
        mTvDate = view.findViewById(R.id.tv_date);
        mTvDepartment = view.findViewById(R.id.tv_department);
        mProgressBar = view.findViewById(R.id.progress);
        mTvTargetMoney = view.findViewById(R.id.tv_target_money);
        mTvCompleteMoney = view.findViewById(R.id.tv_complete_money);
        mTvTargetMoneyUnit = view.findViewById(R.id.tv_target_money_unit);
        mTvCompleteMoneyUnit = view.findViewById(R.id.tv_complete_money_unit);

        mLlPersonRank = view.findViewById(R.id.ll_person_rank);
        mLlTeamRank = view.findViewById(R.id.ll_team_rank);

        mClDealRank = view.findViewById(R.id.cl_deal_rank);
        mRvDealRank = view.findViewById(R.id.rv_deal_rank);
        mTvDealRankEmpty = view.findViewById(R.id.tv_rank_empty);

        mClSaleFunnel = view.findViewById(R.id.cl_sale_funnel);
        mImgSaleFunnel = view.findViewById(R.id.img_sale_funnel);
        mTvPercent1 = view.findViewById(R.id.tv_percent1);
        mTvPercent2 = view.findViewById(R.id.tv_percent2);
        mTvPercent3 = view.findViewById(R.id.tv_percent3);
        mTvPercent4 = view.findViewById(R.id.tv_percent4);
        mTvPercent5 = view.findViewById(R.id.tv_percent5);
        mTvSaleFunnelNum1 = view.findViewById(R.id.tv_sale_funnel_num1);
        mTvSaleFunnelNum2 = view.findViewById(R.id.tv_sale_funnel_num2);
        mTvSaleFunnelNum3 = view.findViewById(R.id.tv_sale_funnel_num3);
        mTvSaleFunnelNum4 = view.findViewById(R.id.tv_sale_funnel_num4);
        mTvSaleFunnelNum5 = view.findViewById(R.id.tv_sale_funnel_num5);

        mRvPerformanceData = view.findViewById(R.id.rv_performance);
        mRvAddPerformanceData = view.findViewById(R.id.rv_add_performance);

        mRvCustomerDistributeTop = view.findViewById(R.id.rv_customer_distribute_top);
        mClCustomerDistribute = view.findViewById(R.id.cl_customer_distribute);
        mChinaMapView = view.findViewById(R.id.china_map_view);

        mRvCustomerIndustry = view.findViewById(R.id.rv_customer_industry);
        mClCustomerIndustry = view.findViewById(R.id.cl_customer_industry);

        mPieChartCustomerSource = view.findViewById(R.id.pieChart_customer_source);
        mRvCustomerSource = view.findViewById(R.id.rv_customer_source);
        mClCustomerSource = view.findViewById(R.id.cl_customer_source);
        mCheckBoxCustomerSource = view.findViewById(R.id.check_box_show_fold);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering here lets getEventBusData reload the dashboard when a refresh event is
        // posted.
        EventBus.getDefault().register(this);
        // The default range is the whole current month, stored as its first and last day in
        // yyyy-MM-dd and shown as MM/dd-MM/dd in the date label.
        String currDate = DateSelectUtils.getCurrDate("yyyy-MM-dd");
        startTime = DateSelectUtils.getFirstDayOfMonth(currDate, "yyyy-MM-dd", "yyyy-MM-dd");
        endTime = DateSelectUtils.getLastDayOfMonth(currDate, "yyyy-MM-dd", "yyyy-MM-dd");
        String startLabel = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd");
        String endLabel = DateSelectUtils.format2format(endTime, "yyyy-MM-dd", "MM/dd");
        mTvDate.setText(String.format("%s-%s",startLabel,endLabel));

        // dayTime is still null at this point, so the picker starts with no single day chosen; the
        // top index is passed to the picker as it stands.
        selectTimeParam.setDayTime(dayTime);
        selectTimeParam.setTopIndex(7);

        // Each list is bound to its adapter once here; the figure grids use three columns and the
        // region top list uses five.
        mDealRankList = new ArrayList<>();
        mDealRankAdapter = new DealRankAdapter();
        mRvDealRank.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvDealRank.setAdapter(mDealRankAdapter);
        mDealRankAdapter.setNewData(mDealRankList);

        mPerformanceDataAdapter = new StatisticsPerformanceDataAdapter();
        mRvPerformanceData.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvPerformanceData.setAdapter(mPerformanceDataAdapter);
        mPerformanceDataAdapter.setNewData(mPerformanceDataList);

        mAddPerformanceDataAdapter = new CrmDataPerformanceAddAdapter();
        mRvAddPerformanceData.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvAddPerformanceData.setAdapter(mAddPerformanceDataAdapter);
        mAddPerformanceDataAdapter.setNewData(mAddPerformanceDataList);

        mCustomerDistributeAdapter = new CrmDataCustomerDistributeTop10Adapter();
        mRvCustomerDistributeTop.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRvCustomerDistributeTop.setAdapter(mCustomerDistributeAdapter);
        mCustomerDistributeAdapter.setNewData(mCustomerDistributeList);

        mCustomerIndustryAdapter = new CrmDataCustomerIndustryAdapter();
        mRvCustomerIndustry.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvCustomerIndustry.setAdapter(mCustomerIndustryAdapter);
        mCustomerIndustryAdapter.setNewData(mCustomerIndustryList);

        mCustomerSourceAdapter = new CrmDataCustomerSourceAdapter();
        mRvCustomerSource.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvCustomerSource.setAdapter(mCustomerSourceAdapter);
        mCustomerSourceAdapter.setNewData(new ArrayList<>());
        // This runs before any customer data exists, so it hides the fold check box and leaves the
        // source list empty.
        setCustomerSourceShowOrFold(false);

        //初始选中仅看本人
        SelectCheckScope selectCheckScope = new SelectCheckScope();
        // The self entry is the only scope before the team query returns; querySuccess keeps it
        // and places the other options around it.
        selectCheckScope.setContent("仅看本人");
        selectCheckScope.setSelectStatus(1);
        listData.add(selectCheckScope);

        // No dashboard data is requested here; requestData first runs from querySuccess, so the
        // screen stays empty until the team query succeeds.
        mPresenter.queryMyTeam();
    }

    @Override
    protected void initListener() {
        // A pull resends every request with the current scope and dates; the summary,
        // added-figures, deal rank and customer callbacks stop the indicator.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestData());

        // All these views share onClick, which compares the clicked view's id with each field's
        // id.
        mTvDepartment.setOnClickListener(this);
        mClSimpleReport.setOnClickListener(this);
        mTvDate.setOnClickListener(this);
        mLlPersonRank.setOnClickListener(this);
        mLlTeamRank.setOnClickListener(this);
        mClDealRank.setOnClickListener(this);
        mClSaleFunnel.setOnClickListener(this);
        mImgSaleFunnel.setOnClickListener(this);
        mTvPercent1.setOnClickListener(this);
        mTvPercent2.setOnClickListener(this);
        mTvPercent3.setOnClickListener(this);
        mTvPercent4.setOnClickListener(this);
        mTvPercent5.setOnClickListener(this);

        // Both grids report to onItemClick, which tells them apart by adapter reference.
        mPerformanceDataAdapter.setOnItemClickListener(this);
        mAddPerformanceDataAdapter.setOnItemClickListener(this);

        // Finds the tapped province by checking whether each region's province name contains the
        // area name, and toasts that region's customer count. The first match wins; with no data
        // yet or no match, the area name is toasted with a count of 0.
        mChinaMapView.setOnProvinceSelectedListener(area -> {
            if (mCustomerInfoVO == null) {
                ToastUtils.show(area.getName() + " 0");
                return;
            }
            if (CollectionUtils.isNotEmpty(mCustomerInfoVO.getCustomerRegionVOS())) {
                for (CustomerInfoVO.CustomerRegionListBean bean : mCustomerInfoVO.getCustomerRegionVOS()) {
                    if (bean.getProvinceName().contains(area.getName())) {
                        ToastUtils.show(bean.getProvinceName() + " " + bean.getCustomerNumber());
                        return;
                    }
                }
            }
            ToastUtils.show(area.getName() + " 0");
        });

        // Toggling only changes how many source rows are listed, using the stored mCustomerInfoVO
        // without a new request.
        mCheckBoxCustomerSource.setOnCheckedChangeListener((buttonView, isChecked) -> setCustomerSourceShowOrFold(isChecked));
    }

    /**
     * Rebuilds the scope options after the team query and picks the default. The loop runs
     * backwards so a removal does not skip the next entry; it drops the manager and custom entries
     * from an earlier run, so repeated refreshes do not duplicate them, and it clears the selected
     * flag on the self entry.
     */
    @Override
    public void querySuccess(List<String> loginUserIdArr) {
        for (int k = listData.size() - 1; k >= 0; k--) {
            if (listData.get(k).getSelectStatus() != 1) {
                listData.remove(k);
            } else {
                listData.get(k).setSelect(false);
            }
        }
        // A non-empty ID list means the user manages a team: the manager entry goes to index 0
        // with those IDs and the custom entry goes to the end, giving manager, self, custom, and
        // the manager scope with status 0 becomes the default.
        if (CollectionUtils.isNotEmpty(loginUserIdArr)) {
            SelectCheckScope selectCheckScopeManager = new SelectCheckScope();
            selectCheckScopeManager.setContent("我管理的团队");
            selectCheckScopeManager.setSelectStatus(0);
            ArrayList<String> managerIds = new ArrayList<>();
            managerIds.addAll(loginUserIdArr);
            selectCheckScopeManager.setSelectUserIds(managerIds);
            listData.add(0, selectCheckScopeManager);
            SelectCheckScope selectCheckScopeDiy = new SelectCheckScope();
            selectCheckScopeDiy.setContent("自定义");
            selectCheckScopeDiy.setSelectStatus(2);
            listData.add(selectCheckScopeDiy);
            mSelectCheckScope = selectCheckScopeManager;
            selectStatus = mSelectCheckScope.getSelectStatus();

            mTvDepartment.setText(mSelectCheckScope.getContent());
        } else {
            //没有我管理的团队，初始化为自己
            mSelectCheckScope = listData.get(0);
            selectStatus = mSelectCheckScope.getSelectStatus();

            // Without a team, listData holds only the self entry, so index 0 is that entry and the
            // status becomes 1; the label shows the user's own name instead of the entry text.
            mTvDepartment.setText(SharedUtils.getUserName());
        }
        // The entry at index 0 is the default in both cases, so exactly one option is marked
        // selected before the picker can be opened.
        listData.get(0).setSelect(true);

        // This is the only place that loads data at startup and after a refresh event.
        requestData();
    }

    /**
     * Replaces the performance grid with the server's item list. A null result, a missing brief or
     * an empty list leaves the earlier items on screen, and this callback does not stop the
     * refresh indicator.
     */
    @Override
    public void requestPerformanceDataSuccess(StatisticsPerformanceDataVO statisticsPerformanceData) {
        if (statisticsPerformanceData == null) return;
        if (statisticsPerformanceData.getDataBrief() == null) return;
        List<StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean> dataContentListBeans = statisticsPerformanceData.getDataBrief().getDataContentList();
        if (CollectionUtils.isNotEmpty(dataContentListBeans)) {
            mPerformanceDataAdapter.setNewData(dataContentListBeans);
        }
    }

    /**
     * Chooses the action by view id. The report card calls getStartIntent with sourceCode 2, so
     * its time extra is only the year; the rank, deal and funnel cards use sourceCode 1 and pass
     * the visible date label.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == mTvDepartment.getId()) {
            selectDepartment();
        } else if (i == mTvDate.getId()) {
            if (mToastPopWindow != null && mToastPopWindow.isShowing()) {
                mToastPopWindow.dismiss();
            }
            //日期选择
            Intent intent = new Intent();
            // The date branch first closes the funnel pop-up if it is showing, then opens the time
            // picker with request code 1 and the stored time bean.
            intent.putExtra("bean", selectTimeParam);
            startActivityForResult(intent, SelectTimeActivity.class, 1);
        } else if (i == mClSimpleReport.getId()) {
            Intent intent = getStartIntent(2);
            startActivity(intent, PerformanceTargetCompletenessActivity.class);
        } else if (i == mLlPersonRank.getId()) {
            Intent intent = getStartIntent(1);
            // The flag extra is the only difference between the person card and the team card:
            // true here and false below.
            intent.putExtra("flag", true);
            startActivity(intent, PersonalAndDepartmentRankActivity.class);
        } else if (i == mLlTeamRank.getId()) {
            Intent intent = getStartIntent(1);
            intent.putExtra("flag", false);
            startActivity(intent, PersonalAndDepartmentRankActivity.class);
        } else if (i == mClDealRank.getId()) {
            Intent intent = getStartIntent(1);
            startActivity(intent, DealRankActivity.class);
        } else if (i == mClSaleFunnel.getId()) {
            Intent intent = getStartIntent(1);
            startActivity(intent, SaleForecastAnalyticalActivity.class);
        }
    }

    public void hidePopWindow() {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reference comparison is used because both grids share this one listener.
        if (adapter == mPerformanceDataAdapter) {
            clickPerformanceItem(position);
        } else if (adapter == mAddPerformanceDataAdapter) {
            clickAddInfoItem(position);
        }
    }

    /**
     * 跳转
     * @param position
     */
    private void clickPerformanceItem(int position) {
        // Only items whose isSkip is true lead anywhere; the null check covers a position outside
        // the adapter's data.
        StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean dataContentListBean = mPerformanceDataAdapter.getItem(position);
        if (dataContentListBean == null) return;
        if (!dataContentListBean.isSkip()) return;

        // A chosen single day replaces both range ends in every branch except 209 and 210, which
        // always send today as both ends.
        String startTime = TextUtils.isEmpty(dayTime) ? this.startTime : dayTime;
        String endTime = TextUtils.isEmpty(dayTime) ? this.endTime : dayTime;

        Intent intent;
        String currTime = DateSelectUtils.getCurrDate("yyyy-MM-dd");
        switch (dataContentListBean.getItemType()) {
            case 201://销售计划
                // The sales plan screen gets the raw selectStatus as its flag, with no dates or
                // user IDs, and it is started outside any try block.
                Intent intentTask = new Intent(getActivity(), SalePlanActivity.class);
                intentTask.putExtra("source_code",1);
                intentTask.putExtra("flag", selectStatus);
                startActivity(intentTask);
                break;
            case 202://订单金额
                // Every detail branch sets the same scope extras: flag 0 with no user list, flag 1
                // with a list holding only the current user's ID, and flag 2 with the IDs of
                // mSelectCheckScope. Any exception, including one thrown while ModuleSelect
                // resolves the target class, is printed and the tap then does nothing.
                try {
                    intent = new Intent(getActivity(), ModuleSelect.toOrderRecordActivity());
                    intent.putExtra("source_code", 1);
                    intent.putExtra("start_time", startTime);
                    intent.putExtra("end_time", endTime);
                    intent.putExtra("title", "订单金额");
                    if (selectStatus == 0) {
                        intent.putExtra("flag", 0);
                    } else if (selectStatus == 1) {
                        intent.putExtra("flag", 1);
                        ArrayList<String> userIds = new ArrayList<>();
                        userIds.add(SharedUtils.getUserId());
                        intent.putExtra("department_user_list", userIds);
                    } else {
                        intent.putExtra("flag", 2);
                        intent.putExtra("department_user_list", mSelectCheckScope.getSelectUserIds());
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 203://回款金额
                try {
                    // For the month range the return-money list gets no source_code extra, while
                    // the today branch 210 sends 1.
                    intent = new Intent(getActivity(), ModuleSelect.toReturnMoneyRecordActivity());
                    intent.putExtra("start_time", startTime);
                    intent.putExtra("end_time", endTime);
                    intent.putExtra("title", "回款金额");
                    if (selectStatus == 0) {
                        intent.putExtra("flag", 0);
                    } else if (selectStatus == 1) {
                        intent.putExtra("flag", 1);
                        ArrayList<String> userIds = new ArrayList<>();
                        userIds.add(SharedUtils.getUserId());
                        intent.putExtra("department_user_list", userIds);
                    } else {
                        intent.putExtra("flag", 2);
                        intent.putExtra("department_user_list", mSelectCheckScope.getSelectUserIds());
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 209://今日成交金额
                try {
                    intent = new Intent(getActivity(), ModuleSelect.toOrderRecordActivity());
                    // source_code is 3 here against 1 for the month's order amount, and both dates
                    // are today's date.
                    intent.putExtra("source_code", 3);
                    
                    intent.putExtra("start_time", currTime);
                    intent.putExtra("end_time", currTime);
                    intent.putExtra("title", "今日成交金额");
                    if (selectStatus == 0) {
                        intent.putExtra("flag", 0);
                    } else if (selectStatus == 1) {
                        intent.putExtra("flag", 1);
                        ArrayList<String> userIds = new ArrayList<>();
                        userIds.add(SharedUtils.getUserId());
                        intent.putExtra("department_user_list", userIds);
                    } else {
                        intent.putExtra("flag", 2);
                        intent.putExtra("department_user_list", mSelectCheckScope.getSelectUserIds());
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 210://今日回款金额
                try {
                    intent = new Intent(getActivity(), ModuleSelect.toReturnMoneyRecordActivity());
                   
                    intent.putExtra("start_time", currTime);
                    intent.putExtra("end_time", currTime);
                    intent.putExtra("title", "今日回款金额");
                    intent.putExtra("source_code", 1);
                    if (selectStatus == 0) {
                        intent.putExtra("flag", 0);
                    } else if (selectStatus == 1) {
                        intent.putExtra("flag", 1);
                        ArrayList<String> userIds = new ArrayList<>();
                        userIds.add(SharedUtils.getUserId());
                        intent.putExtra("department_user_list", userIds);
                    } else {
                        intent.putExtra("flag", 2);
                        intent.putExtra("department_user_list", mSelectCheckScope.getSelectUserIds());
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 211://待开票金额
                try {
                    // The invoice list gets the same dates and scope extras as the others but no
                    // source_code.
                    intent = new Intent(getActivity(), ModuleSelect.toInvoiceRecordActivity());
                    intent.putExtra("start_time", startTime);
                    intent.putExtra("end_time", endTime);
                    intent.putExtra("title", "待开票金额");
                    if (selectStatus == 0) {
                        intent.putExtra("flag", 0);
                    } else if (selectStatus == 1) {
                        intent.putExtra("flag", 1);
                        ArrayList<String> userIds = new ArrayList<>();
                        userIds.add(SharedUtils.getUserId());
                        intent.putExtra("department_user_list", userIds);
                    } else {
                        intent.putExtra("flag", 2);
                        intent.putExtra("department_user_list", mSelectCheckScope.getSelectUserIds());
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 跳转
     * @param position
     */
    private void clickAddInfoItem(int position) {
        // Taps go through the same isSkip and null checks as the performance grid, and the same
        // rule applies that a chosen single day replaces both range ends.
        StatisticsAddPerformanceDataVO.DataContentListBean dataContentListBean = mAddPerformanceDataAdapter.getItem(position);
        if (dataContentListBean == null) return;
        if (!dataContentListBean.isSkip()) return;

        String startTime = TextUtils.isEmpty(dayTime) ? this.startTime : dayTime;
        String endTime = TextUtils.isEmpty(dayTime) ? this.endTime : dayTime;

        Intent intent;
        DateSelectUtils.format2format(mTvDate.getText().toString() + "/05", "yyyy/MM/dd", "yyyy-MM-dd");
        DateSelectUtils.getCurrDate("yyyy-MM-dd");
        
        switch (dataContentListBean.getItemType()) {
            
            case 204://新增客户
                try {
                    // Branches differ only in target screen, source_code and title; the flag and
                    // user list follow the same three-way scheme as clickPerformanceItem.
                    intent = new Intent(getActivity(), ModuleSelect.toConsumerRecordActivity());
                    intent.putExtra("source_code", 0);
                    intent.putExtra("start_time", startTime);
                    intent.putExtra("end_time", endTime);
                    intent.putExtra("title", "新增客户");
                    if (selectStatus == 0) {
                        intent.putExtra("flag", 0);
                    } else if (selectStatus == 1) {
                        intent.putExtra("flag", 1);
                        ArrayList<String> userIds = new ArrayList<>();
                        userIds.add(SharedUtils.getUserId());
                        intent.putExtra("department_user_list", userIds);
                    } else {
                        intent.putExtra("flag", 2);
                        intent.putExtra("department_user_list", mSelectCheckScope.getSelectUserIds());
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 205://新增商机
                try {
                    intent = new Intent(getActivity(), ModuleSelect.toChanceRecordActivity());
                    intent.putExtra("source_code", 0);
                    intent.putExtra("start_time", startTime);
                    intent.putExtra("end_time", endTime);
                    intent.putExtra("title", "新增商机");
                    if (selectStatus == 0) {
                        intent.putExtra("flag", 0);
                        // Unlike the other branches, the two business-chance branches send an
                        // explicit empty user list for scope 0.
                        intent.putExtra("department_user_list", new ArrayList<>());
                    } else if (selectStatus == 1) {
                        intent.putExtra("flag", 1);
                        ArrayList<String> userIds = new ArrayList<>();
                        userIds.add(SharedUtils.getUserId());
                        intent.putExtra("department_user_list", userIds);
                    } else {
                        intent.putExtra("flag", 2);
                        intent.putExtra("department_user_list", mSelectCheckScope.getSelectUserIds());
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 206://新增商机
                try {
                    intent = new Intent(getActivity(), ModuleSelect.toChanceRecordActivity());
                    // This branch matches 205 except that source_code is 3.
                    intent.putExtra("source_code", 3);
                    intent.putExtra("start_time", startTime);
                    intent.putExtra("end_time", endTime);
                    intent.putExtra("title", "新增商机");
                    if (selectStatus == 0) {
                        intent.putExtra("flag", 0);
                        intent.putExtra("department_user_list", new ArrayList<>());
                    } else if (selectStatus == 1) {
                        intent.putExtra("flag", 1);
                        ArrayList<String> userIds = new ArrayList<>();
                        userIds.add(SharedUtils.getUserId());
                        intent.putExtra("department_user_list", userIds);
                    } else {
                        intent.putExtra("flag", 2);
                        intent.putExtra("department_user_list", mSelectCheckScope.getSelectUserIds());
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 212://新增线索
                try {
                    intent = new Intent(getActivity(), ModuleSelect.toThreadRecordActivity());
                    intent.putExtra("source_code", 0);
                    intent.putExtra("start_time", startTime);
                    intent.putExtra("end_time", endTime);
                    intent.putExtra("title", "新增线索");
                    if (selectStatus == 0) {
                        intent.putExtra("flag", 0);
                    } else if (selectStatus == 1) {
                        intent.putExtra("flag", 1);
                        ArrayList<String> userIds = new ArrayList<>();
                        userIds.add(SharedUtils.getUserId());
                        intent.putExtra("department_user_list", userIds);
                    } else {
                        intent.putExtra("flag", 2);
                        intent.putExtra("department_user_list", mSelectCheckScope.getSelectUserIds());
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 213://新增订单
                try {
                    intent = new Intent(getActivity(), ModuleSelect.toOrderRecordActivity());
                    intent.putExtra("start_time", startTime);
                    intent.putExtra("end_time", endTime);
                    intent.putExtra("title", "新增订单");
                    intent.putExtra("source_code", 0);

                    if (selectStatus == 0) {
                        intent.putExtra("flag", 0);
                    } else if (selectStatus == 1) {
                        intent.putExtra("flag", 1);
                        ArrayList<String> userIds = new ArrayList<>();
                        userIds.add(SharedUtils.getUserId());
                        intent.putExtra("department_user_list", userIds);
                    } else {
                        intent.putExtra("flag", 2);
                        intent.putExtra("department_user_list", mSelectCheckScope.getSelectUserIds());
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 214://新增联系人
                try {
                    intent = new Intent(getActivity(), ModuleSelect.toContactsRecordActivity());
                    intent.putExtra("source_code", 1);
                    intent.putExtra("start_time", startTime);
                    intent.putExtra("end_time", endTime);
                    intent.putExtra("title", "新增联系人");
                    if (selectStatus == 0) {
                        intent.putExtra("flag", 0);
                    } else if (selectStatus == 1) {
                        intent.putExtra("flag", 1);
                        ArrayList<String> userIds = new ArrayList<>();
                        userIds.add(SharedUtils.getUserId());
                        intent.putExtra("department_user_list", userIds);
                    } else {
                        intent.putExtra("flag", 2);
                        intent.putExtra("department_user_list", mSelectCheckScope.getSelectUserIds());
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 215://新增跟进
                try {
                    // The follow-up branch picks its screen by scope: the personal screen for
                    // status 1, which also gets the user's ID as id, and the department screen
                    // otherwise. The shared extras are added after that choice, so every path sets
                    // them.
                    if (selectStatus == 0) {
                        intent = new Intent(getActivity(), ModuleSelect.toDepartmentFollowRecordActivity());
                        intent.putExtra("flag", 0);
                    } else if (selectStatus == 1) {
                        intent = new Intent(getActivity(), ModuleSelect.toPersonalFollowRecordActivity());
                        intent.putExtra("flag", 1);
                        ArrayList<String> userIds = new ArrayList<>();
                        userIds.add(SharedUtils.getUserId());
                        intent.putExtra("department_user_list", userIds);
                        intent.putExtra("id", SharedUtils.getUserId());
                    } else {
                        intent = new Intent(getActivity(), ModuleSelect.toDepartmentFollowRecordActivity());
                        intent.putExtra("flag", 2);
                        intent.putExtra("department_user_list", mSelectCheckScope.getSelectUserIds());
                    }
                    intent.putExtra("source_code", 1);
                    intent.putExtra("start_time", startTime);
                    intent.putExtra("end_time", endTime);
                    intent.putExtra("title", "新增跟进");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 跳转
     *
     * @param sourceCode 来源码，为1时传完整的时间文本，否则只传年份
     * @return
     */
    private Intent getStartIntent(int sourceCode) {
        // Builds the extras shared by the summary and ranking screens. The time extra is the
        // visible date label for sourceCode 1, and otherwise the first four characters of the
        // start date, which is the year in yyyy-MM-dd. Only scope 2 adds a list extra: the stored
        // string IDs converted to Long and serialized by GsonUtils. A non-numeric ID makes
        // Long.valueOf throw NumberFormatException, and a missing ID list gives an empty list.
        Intent intent = new Intent();
        List<Long> userIds = new ArrayList<>();
        String time = mTvDate.getText().toString();
        String startTime = TextUtils.isEmpty(dayTime) ? this.startTime : dayTime;
        String endTime = TextUtils.isEmpty(dayTime) ? this.endTime : dayTime;
        intent.putExtra("start_time", startTime);
        intent.putExtra("end_time", endTime);
        if (sourceCode == 1) {
            intent.putExtra("time", time);
        } else {
            intent.putExtra("time", startTime.substring(0, 4));
        }
        intent.putExtra("source_code", sourceCode);
        intent.putExtra("type", selectStatus);//0全部:我管理的团队 1仅看本人 2自定义
        if (selectStatus == 2) {//仅仅选中了自定义才需要传个人信息
            if(CollectionUtils.isNotEmpty(mSelectCheckScope.getSelectUserIds())){
                for (String userId : mSelectCheckScope.getSelectUserIds()) {
                    userIds.add(Long.valueOf(userId));
                }
            }
            intent.putExtra("list", GsonUtils.toString(userIds));
        }
        return intent;
    }

    /**
     * 选择部门/人员
     */
    private void selectDepartment() {
        // Opens the scope picker with request code 0 and sends the serialized options and the last
        // custom label; onActivityResult handles the result. overridePendingTransition comes right
        // after the start call so the animation applies to that transition.
        Intent intent = new Intent();
        intent.putExtra("title", mSelectUserText);
        intent.putExtra("list", GsonUtils.toString(listData));
        startActivityForResult(intent, SelectCheckScopeActivity.class, 0);
        getActivity().overridePendingTransition(R.anim.in_from_up, R.anim.fade_out);
    }

    /**
     * 发送请求
     */
    private void requestData() {
        // Builds three request objects from the same scope and dates and makes six presenter
        // calls, one for each dashboard section, and each result lands in its own Success
        // callback.
        FinishRankDataDTO finishRankDto = new FinishRankDataDTO();
        // Year and month are read at fixed positions of a yyyy-MM-dd string, characters 0 to 3 and
        // 5 to 6, so the month of the start date is used even when the range spans two months;
        // parseInt turns a month written as 03 into 3.
        if (TextUtils.isEmpty(dayTime)) {
            finishRankDto.setQueryStartTime(startTime);
            finishRankDto.setQueryEndTime(endTime);

            finishRankDto.setYear(Integer.parseInt(startTime.substring(0,4)));
            finishRankDto.setMonth(Integer.parseInt(startTime.substring(5,7)));
        } else {
            finishRankDto.setQueryStartTime(dayTime);
            finishRankDto.setQueryEndTime(dayTime);

            finishRankDto.setYear(Integer.parseInt(dayTime.substring(0,4)));
            finishRankDto.setMonth(Integer.parseInt(dayTime.substring(5,7)));
        }

        finishRankDto.setScope(2);
        // type mirrors selectStatus, and the code string is the same in all three request objects.
        finishRankDto.setType(selectStatus);
        finishRankDto.setCode("DATA-CRM-ALL-GP");

        // Only a custom scope sends user IDs, here converted from strings to Long; for scopes 0
        // and 1 the array is left unset.
        if(selectStatus == 2){
            List<Long> longUserIdList = new ArrayList<>();
            if(CollectionUtils.isNotEmpty(mSelectCheckScope.getSelectUserIds())){
                for (String userId : mSelectCheckScope.getSelectUserIds()) { //String转换的Long
                    longUserIdList.add(Long.valueOf(userId));
                }
            }
            finishRankDto.setUserIdArray(longUserIdList);
        }

        //绩效汇总简报
        mPresenter.requestPerformanceSimpleReport(finishRankDto);
        //成交排名
        mPresenter.requestDealRank(finishRankDto);
        //销售漏斗
        mPresenter.requestSaleFunnel(finishRankDto);

        //新增业绩列表
        AddRecordDTO addRecordDto = new AddRecordDTO();
        // The added-figures and briefing requests share this object. Unlike the rank request, it
        // keeps the user IDs as strings and widens the dates to whole days by adding 00:00:00 and
        // 23:59:59.
        addRecordDto.setType(selectStatus);
        if (selectStatus == 2) {
            addRecordDto.setUserIds(mSelectCheckScope.getSelectUserIds());
        }
        addRecordDto.setTeamId(SharedUtils.getCompanyId());

        if (TextUtils.isEmpty(dayTime)) {
            addRecordDto.setQueryTimeStart(startTime+" 00:00:00");
            addRecordDto.setQueryTimeEnd(endTime+" 23:59:59");
        } else {
            addRecordDto.setQueryTimeStart(dayTime+" 00:00:00");
            addRecordDto.setQueryTimeEnd(dayTime+" 23:59:59");
        }
        
        addRecordDto.setCode("DATA-CRM-ALL-GP");

        mPresenter.requestAddInfo(addRecordDto);
        
        //业绩数据简报
        mPresenter.performanceDataBriefing(addRecordDto);

        //客户分布、客户所属行业、客户来源
        CustomerInfoDTO customerInfoDto = new CustomerInfoDTO();
        // The customer statistics request uses plain dates with no time part, and takes its team
        // ID from the stored company ID.
        customerInfoDto.setType(selectStatus);
        if (selectStatus == 2) {
            customerInfoDto.setUserIds(mSelectCheckScope.getSelectUserIds());
        }
        customerInfoDto.setTeamId(SharedUtils.getCompanyId());
        if (TextUtils.isEmpty(dayTime)) {
            customerInfoDto.setQueryTimeStart(startTime);
            customerInfoDto.setQueryTimeEnd(endTime);
        } else {
            customerInfoDto.setQueryTimeStart(dayTime);
            customerInfoDto.setQueryTimeEnd(dayTime);
        }
        customerInfoDto.setCode("DATA-CRM-ALL-GP");
        mPresenter.requestCustomerDistributeIndustrySource(customerInfoDto);
    }

    /**
     * Stops the refresh indicator before the null check, so an empty report still ends the pull
     * gesture. Amount texts arrive already formatted, and each unit is shown after a slash.
     */
    @Override
    public void requestPerformanceSimpleReportSuccess(StatisticsPerformanceSimpleReportVO statisticsPerformanceSimpleReport) {
        mRefreshLayout.finishRefresh();
        if (statisticsPerformanceSimpleReport == null) return;
        mTvTargetMoney.setText(statisticsPerformanceSimpleReport.getTargetAmount());
        mTvTargetMoneyUnit.setText(String.format("/%s",statisticsPerformanceSimpleReport.getTargetAmountUnit()));
        mTvCompleteMoney.setText(statisticsPerformanceSimpleReport.getDealAmount());
        mTvCompleteMoneyUnit.setText(String.format("/%s",statisticsPerformanceSimpleReport.getDealAmountUnit()));

        // The last character of the rate is dropped and the rest must be a number. For example,
        // "85%" gives 85 and "85.5%" gives 85, the fraction truncated. The length check makes sure
        // at least one character is left to parse.
        String finishRate = statisticsPerformanceSimpleReport.getFinishRate();
        if (!TextUtils.isEmpty(finishRate) && finishRate.length() > 1) {
            String substring = finishRate.substring(0, finishRate.length() - 1);
            mProgressBar.setProgress((int) Float.parseFloat(substring), 1000);
        }
    }

    /**
     * 设置文字
     *
     * @param numTv
     * @param unitTv
     * @param bigDecimal
     */
    private void setMoneyText(TextView numTv, TextView unitTv, BigDecimal bigDecimal) {
        if (bigDecimal == null) {
            bigDecimal = new BigDecimal("0");
        }
        if (bigDecimal.compareTo(BigDecimal.ZERO) <= 0) {
            numTv.setText("0");
            unitTv.setText("元");
        } else if (bigDecimal.compareTo(new BigDecimal("100000")) >= 0) {// >= 100000 以万为单位
            bigDecimal = bigDecimal.divide(new BigDecimal("10000"));
            String str = StringUtils.keep2No(bigDecimal.toString());
            if (str.contains(".00")) {
                str = str.substring(0, str.indexOf("."));
            }
            numTv.setText(str);
            unitTv.setText("万");
        } else {
            String str = StringUtils.keep2No(bigDecimal.toString());
            if (str.contains(".00")) {
                str = str.substring(0, str.indexOf("."));
            }
            numTv.setText(str);
            unitTv.setText("元");
        }
        FontUtils.DIN_Alternate_Bold(getContext(), numTv);
    }

    /**
     * Stops the refresh indicator, then fills the added-figures grid from the toMonth items. A
     * null result or an empty list keeps the previous grid, so figures from an earlier scope or
     * range can stay visible.
     */
    @Override
    public void requestAddInfoSuccess(StatisticsAddPerformanceDataVO statisticsAddPerformanceData) {
        mRefreshLayout.finishRefresh();
        if (statisticsAddPerformanceData == null) return;
        if (CollectionUtils.isEmpty(statisticsAddPerformanceData.getToMonth())) return;
        
        List<StatisticsAddPerformanceDataVO.DataContentListBean> dataContentListBeans = statisticsAddPerformanceData.getToMonth();
        if (CollectionUtils.isNotEmpty(dataContentListBeans)) {
            mAddPerformanceDataAdapter.setNewData(dataContentListBeans);
        }
    }

    @Override
    public void requestDealRankSuccess(List<StatisticDealRankListBean> statisticDealRankList) {
        // Focus moves to the summary card first; setFocusableInTouchMode is needed because
        // requestFocus does not succeed in touch mode on a view that is only focusable.
        mClSimpleReport.setFocusable(true);
        mClSimpleReport.setFocusableInTouchMode(true);
        mClSimpleReport.requestFocus();

        mRefreshLayout.finishRefresh();
        // mDealRankList is the adapter's own list, so clearing and refilling it and then notifying
        // redraws the ranking; a null or empty result shows the empty text instead of the list.
        mDealRankList.clear();

        if (CollectionUtils.isNotEmpty(statisticDealRankList)) {
            mRvDealRank.setVisibility(View.VISIBLE);
            mTvDealRankEmpty.setVisibility(View.GONE);
            mDealRankList.addAll(statisticDealRankList);
        } else {
            mRvDealRank.setVisibility(View.GONE);
            mTvDealRankEmpty.setVisibility(View.VISIBLE);
        }
        mDealRankAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the five funnel rows by stage code; codes outside those five are ignored, and a stage
     * missing from the result keeps its previous text. Each row shows the description followed
     * directly by the count, and the rate string unchanged. A null result or empty history changes
     * nothing and does not stop the refresh indicator.
     */
    @Override
    public void requestSaleFunnelSuccess(StatisticsSaleFunnelVO saleFunnel) {
        if (saleFunnel == null || CollectionUtils.isEmpty(saleFunnel.getHistoryList())) return;

        List<StatisticsSaleFunnelVO.HistoryListBean> history = saleFunnel.getHistoryList();
        for (StatisticsSaleFunnelVO.HistoryListBean bean : history) {
            switch (bean.getSalesStage()) {//商机阶段 140001：初步洽谈 140002：深入沟通 140003：产品报价 140004：成交商机 140005：流失商机
                case 140001:
                    mTvSaleFunnelNum1.setText(String.format("%s%s", bean.getSalesStageDesc(), bean.getChanceNum()));
                    mTvPercent1.setText(bean.getConversionRate());
                    mToastSuffix1 = "" + bean.getChanceNum() + "/" + bean.getConversionRate();
                    break;
                case 140002:
                    mTvSaleFunnelNum2.setText(String.format("%s%s", bean.getSalesStageDesc(), bean.getChanceNum()));
                    mTvPercent2.setText(bean.getConversionRate());
                    mToastSuffix2 = "" + bean.getChanceNum() + "/" + bean.getConversionRate();
                    break;
                case 140003:
                    mTvSaleFunnelNum3.setText(String.format("%s%s", bean.getSalesStageDesc(), bean.getChanceNum()));
                    mTvPercent3.setText(bean.getConversionRate());
                    mToastSuffix3 = "" + bean.getChanceNum() + "/" + bean.getConversionRate();
                    break;
                case 140004:
                    mTvSaleFunnelNum4.setText(String.format("%s%s", bean.getSalesStageDesc(), bean.getChanceNum()));
                    mTvPercent4.setText(bean.getConversionRate());
                    mToastSuffix4 = "" + bean.getChanceNum() + "/" + bean.getConversionRate();
                    break;
                case 140005:
                    mTvSaleFunnelNum5.setText(String.format("%s%s", bean.getSalesStageDesc(), bean.getChanceNum()));
                    mTvPercent5.setText(bean.getConversionRate());
                    mToastSuffix5 = "" + bean.getChanceNum() + "/" + bean.getConversionRate();
                    break;
            }
        }
    }

    /**
     * Refreshes all three customer sections from one result. The check box is reset first; if it
     * was checked, that change fires its listener and folds the rows against the old data, so the
     * fold is applied again at the end with the new data.
     */
    @Override
    public void requestCustomerDistributeIndustrySourceSuccess(CustomerInfoVO customerInfo) {
        mRefreshLayout.finishRefresh();
        mCheckBoxCustomerSource.setChecked(false);
        // A null result becomes an empty object, so this method and the map listener can read
        // mCustomerInfoVO without checking it for null.
        if (customerInfo == null) {
            mCustomerInfoVO = new CustomerInfoVO();
        } else {
            mCustomerInfoVO = customerInfo;
        }
        // mCustomerDistributeAdapter
        mCustomerDistributeList.clear();
        // The region and industry lists are refilled in place because they are the adapters' own
        // lists; the industry section is hidden when its list ends up empty, while the region list
        // stays visible.
        if (CollectionUtils.isNotEmpty(mCustomerInfoVO.getCustomerRegionVOS())) {
            mCustomerDistributeList.addAll(mCustomerInfoVO.getCustomerRegionVOS());
        }
        mCustomerDistributeAdapter.notifyDataSetChanged();
        // mCustomerIndustryAdapter
        mCustomerIndustryList.clear();
        if (mCustomerInfoVO.getStatisticsDTO() != null && CollectionUtils.isNotEmpty(mCustomerInfoVO.getStatisticsDTO().getItems())) {
            mCustomerIndustryList.addAll(mCustomerInfoVO.getStatisticsDTO().getItems());
        }
        mCustomerIndustryAdapter.notifyDataSetChanged();
        if (CollectionUtils.isNotEmpty(mCustomerIndustryList)) {
            mClCustomerIndustry.setVisibility(View.VISIBLE);
        } else {
            mClCustomerIndustry.setVisibility(View.GONE);
        }
        // mCustomerSourceAdapter
        if (mCustomerInfoVO.getCustomerSourceDataVOS() != null && CollectionUtils.isNotEmpty(mCustomerInfoVO.getCustomerSourceDataVOS().getDetail())) {
            mClCustomerSource.setVisibility(View.VISIBLE);
            initCustomerSourcePieChart();
            fillCustomerSourcePieChartData();

        } else {
            mClCustomerSource.setVisibility(View.GONE);
        }
        //默认折叠
        setCustomerSourceShowOrFold(false);
    }

    /**
     * @param isShow true 展开，false 折叠
     */
    private void setCustomerSourceShowOrFold(boolean isShow) {
        // Decides how many source rows to list. With more than five rows, the check box is shown
        // and isShow picks either all rows or the first five; with one to five rows, all are
        // listed and the check box is hidden; with no data, the list is emptied. For example,
        // eight sources folded show rows 0 to 4, through a subList view of the source list rather
        // than a copy.
        if (mCustomerInfoVO == null || mCustomerInfoVO.getCustomerSourceDataVOS() == null) {
            mCheckBoxCustomerSource.setVisibility(View.GONE);
            mCustomerSourceAdapter.setNewData(new ArrayList<>());
            return;
        }
        List<CustomerInfoVO.CustomerSourceListBean> list = mCustomerInfoVO.getCustomerSourceDataVOS().getDetail();
        if (CollectionUtils.isEmpty(list)) {
            mCheckBoxCustomerSource.setVisibility(View.GONE);
            mCustomerSourceAdapter.setNewData(new ArrayList<>());
            return;
        }
        // 大于5
        if (list.size() > 5) {
            if (isShow) {
                mCheckBoxCustomerSource.setVisibility(View.VISIBLE);
                mCustomerSourceAdapter.setNewData(list);
            } else {
                mCheckBoxCustomerSource.setVisibility(View.VISIBLE);
                mCustomerSourceAdapter.setNewData(list.subList(0, 5));
            }
        } else {
            mCheckBoxCustomerSource.setVisibility(View.GONE);
            mCustomerSourceAdapter.setNewData(list);
        }

    }
    
    // ----------------------start成交排名列表Adapter---------------------------
    private class DealRankAdapter extends BaseQuickAdapter<StatisticDealRankListBean, BaseViewHolder> {

        /**
         * Each ranking row's bar shows its amount relative to the first item in the adapter's
         * data, and that first item always gets a full bar.
         */
        public DealRankAdapter() {
            super(R.layout.common_data_item_statistics_report_table_deal_rank);
        }

        @Override
        protected void convert(BaseViewHolder helper, StatisticDealRankListBean item) {
            ImageView imgIndex = helper.getView(R.id.img_index);
            TextView tvIndex = helper.getView(R.id.tv_index);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvMoney = helper.getView(R.id.tv_money);
            ProgressBar progressBar = helper.getView(R.id.progress_bar);

            // Both index views are hidden first because a recycled row can still have the
            // visibility it had at an earlier position.
            imgIndex.setVisibility(View.GONE);
            tvIndex.setVisibility(View.GONE);
            final int position = helper.getAdapterPosition();
            // The first three positions get medal images and later ones get a two-digit number, so
            // position 3 shows 04 and position 9 shows 10.
            if (position == 0) {
                progressBar.setProgress(100);

                imgIndex.setVisibility(View.VISIBLE);
                imgIndex.setImageResource(R.drawable.ic_data_deal_rank1);
            } else if (position == 1) {
                imgIndex.setVisibility(View.VISIBLE);
                imgIndex.setImageResource(R.drawable.ic_data_deal_rank2);
            } else if (position == 2) {
                imgIndex.setVisibility(View.VISIBLE);
                imgIndex.setImageResource(R.drawable.ic_data_deal_rank3);
            } else {
                tvIndex.setVisibility(View.VISIBLE);
                if (position < 9) {
                    tvIndex.setText("0" + (position+1));
                } else {
                    tvIndex.setText(String.valueOf(position+1));
                }
            }
            BaseUtils.setMoneyText(tvMoney, false, item.getDealAmount());
            tvName.setText(item.getUserName());

            List<StatisticDealRankListBean> data = mDealRankAdapter.getData();
            // data.get(0) cannot fail here, because convert only runs for a row that exists, so
            // the list holds at least one item.
            StatisticDealRankListBean top = data.get(0);
            String maxMoney = top.getDealAmount();
            String curMoney = item.getDealAmount();
            //计算进度条
            if (TextUtils.isEmpty(curMoney) || TextUtils.isEmpty(maxMoney)) {
                // The bar is the current amount over the top amount, rounded half up to two
                // decimals and then multiplied by 100: 150 against 200 gives 0.75 and a bar of 75,
                // and 1 against 3 gives 0.33 and 33. A zero top amount gives an empty bar instead
                // of a division by zero, and an amount text that is not a number makes BigDecimal
                // throw NumberFormatException.
                progressBar.setProgress(0);
            } else {
                if (helper.getAdapterPosition() == 0) {//第一名直接满进度
                    progressBar.setProgress(100);
                } else if (new BigDecimal(maxMoney).signum() == 0) {
                    progressBar.setProgress(0);
                } else {
                    int progress = (int) (Double.parseDouble(new BigDecimal(curMoney).divide(new BigDecimal(maxMoney), 2, BigDecimal.ROUND_HALF_UP).toString()) * 100);
                    progressBar.setProgress(progress);
                }
            }
        }
    }
    // ----------------------end成交排名列表Adapter---------------------------

    public SaleFunnelWarnPopWindow mToastPopWindow;

    private void showToast(int type) {

        if (mToastPopWindow == null) {
            mToastPopWindow = new SaleFunnelWarnPopWindow(getContext());
        }
        boolean isShowing = mToastPopWindow.isShowing();
        if (isShowing) {
            mToastPopWindow.dismiss();
            return;
        }

        String title = "";
        String content = "";

        int yoff = 0;
        int xoff = DensityUtils.dpToPx(getContext(), 13);
        switch (type) {
            case 1:
                title = "初步洽谈";
                content = mToastSuffix1;
                yoff = -DensityUtils.dpToPx(getContext(), 41);
                break;
            case 2:
                title = "深入沟通";
                content = mToastSuffix2;
                yoff = DensityUtils.dpToPx(getContext(), 9);
                break;
            case 3:
                title = "产品报价";
                content = mToastSuffix3;
                yoff = DensityUtils.dpToPx(getContext(), 59);
                break;
            case 4:
                title = "成交商机";
                content = mToastSuffix4;
                yoff = DensityUtils.dpToPx(getContext(), 109);
                break;
            case 5:
                title = "流失商机";
                content = mToastSuffix5;
                yoff = DensityUtils.dpToPx(getContext(), 159);
                break;
        }

        mToastPopWindow.setData(title, content);
        mToastPopWindow.showAsDropDown(mTvPercent1, xoff, yoff);
    }

    /**
     * Handles both pickers, and a cancelled picker changes nothing. For request 0, the chosen IDs
     * and key index list are copied onto the option with the same status, which is marked
     * selected, and the other options lose their IDs, so the next picker launch shows only the
     * current choice. The label then shows the option text, the user's own name, or the returned
     * name for a custom scope, and the data is reloaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 0) {
            mSelectCheckScope = data.getParcelableExtra("bean");
            //给所有类型的查询条件赋值
            for (SelectCheckScope bean : listData) {
                if (mSelectCheckScope.getSelectStatus() == bean.getSelectStatus()) {
                    bean.setSelectUserIds(mSelectCheckScope.getSelectUserIds());
                    bean.setSelectKeyIndexList(mSelectCheckScope.getSelectKeyIndexList());
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                    bean.setSelectUserIds(new ArrayList<>());
                }
            }
            selectStatus = mSelectCheckScope.getSelectStatus();
            if (selectStatus == 0) {
                mTvDepartment.setText(mSelectCheckScope.getContent());
            } else if (selectStatus == 1) {
                mTvDepartment.setText(SharedUtils.getUserName());
            } else if (selectStatus == 2) {
                mSelectUserText = data.getStringExtra("name");
                mTvDepartment.setText(mSelectUserText);
            }

            requestData();
        } else if (requestCode == 1) {
            // For request 1, the returned bean is kept for the next launch. A returned dayTime
            // gives a single MM/dd label; equal start and end are folded into dayTime and the
            // range ends are nulled, so later code sees only the single-day form; any other range
            // shows as MM/dd-MM/dd.
            selectTimeParam = (EventBusParam) data.getSerializableExtra("bean");
            dayTime = selectTimeParam.getDayTime();
            startTime = selectTimeParam.getStartTime();
            endTime = selectTimeParam.getEndTime();
            
            String time = "";
            if (!TextUtils.isEmpty(dayTime)) {
                time = DateSelectUtils.format2format(dayTime, "yyyy-MM-dd", "MM/dd");
            } else {
                //同一天
                if (TextUtils.equals(startTime, endTime)) {
                    time = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd");
                    dayTime = startTime;
                    startTime = null;
                    endTime = null;
                } else {
                    String startLabel = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd");
                    String endLabel = DateSelectUtils.format2format(endTime, "yyyy-MM-dd", "MM/dd");
                    time = String.format("%s-%s",startLabel,endLabel);
                }
            }
            mTvDate.setText(time);

            requestData();
        } 
    }

    /**
     * A refresh event reruns the team query, which rebuilds the scope options and resets the
     * selection to its default before reloading; the chosen date range is kept.
     */
    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode.getEventBusType() == EventBusType.REFRESH_DATA_FRAGMENT) {
            mPresenter.queryMyTeam();
        } 
    }

    /**
     * 初始化饼图
     */
    private void initCustomerSourcePieChart() {
        // Percent mode makes the chart pass each slice's share of the total, not its raw count, to
        // the value formatter set in fillCustomerSourcePieChartData. Legend, entry labels and
        // center text are turned off, and the selection listener does nothing, so tapping only
        // highlights a slice.
        mPieChartCustomerSource.setNoDataText("暂无数据");

        mPieChartCustomerSource.setUsePercentValues(true);
        mPieChartCustomerSource.setDescription(null);
        mPieChartCustomerSource.getLegend().setEnabled(false);//左下角图例

        mPieChartCustomerSource.setDrawEntryLabels(false);//扇形上无文字
        mPieChartCustomerSource.setDrawCenterText(false);//中间无文字

        mPieChartCustomerSource.setRotationAngle(-90);
        // enable rotation of the mPieChartCustomerSource by touch
        mPieChartCustomerSource.setRotationEnabled(true);
        mPieChartCustomerSource.setHighlightPerTapEnabled(true);

        // add a selection listener
        mPieChartCustomerSource.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // The slices animate over 1400 ms each time this setup runs.
        mPieChartCustomerSource.animateY(1400, Easing.EaseInOutQuad);
    }

    /**
     * Builds one slice and one color per source in the same order, so entries and colors stay
     * aligned by index. An empty data string counts as 0, and any other value has to parse as an
     * int or Integer.parseInt throws. A color that fails to parse, including a null one, falls
     * back to the accent color.
     */
    private void fillCustomerSourcePieChartData() {

        if (mCustomerInfoVO == null || mCustomerInfoVO.getCustomerSourceDataVOS() == null || CollectionUtils.isEmpty(mCustomerInfoVO.getCustomerSourceDataVOS().getDetail())) {
            return;
        }

        List<CustomerInfoVO.CustomerSourceListBean> detail = mCustomerInfoVO.getCustomerSourceDataVOS().getDetail();

        ArrayList<PieEntry> entries = new ArrayList<>();

        int color;
        List<Integer> colors = new ArrayList<>();
        List<GradientColor> gradientColors = new ArrayList<>();
        //数值为0的项数
        int j = 0;
        for (int i = 0; i < detail.size(); i++) {
            CustomerInfoVO.CustomerSourceListBean bean = detail.get(i);

            String priceStr = bean.getData();
            if (TextUtils.isEmpty(priceStr)) {
                priceStr = "0";
            }
            int price = Integer.parseInt(priceStr);
            if (price == 0) {
                j++;
            }
            entries.add(new PieEntry(price, bean.getDataDesc()));

            try {
                color = Color.parseColor(bean.getColor());
                colors.add(color);
                gradientColors.add(new GradientColor(color, color));
            } catch (Exception e) {
                color = BaseUtils.getColor(getContext(), R.color.colorAccent);
                colors.add(color);
                gradientColors.add(new GradientColor(color, color));
            }
            
        }
        //全部为0时每项按1等分显示
        if (j == detail.size()) {
            // When every value is 0 there is no total to split, so each source gets a slice of 1
            // instead; four sources then give four equal 25% slices. j equals the detail size
            // here, so the color lists still line up.
            entries.clear();
            for (int i = 0; i < j; i++) {
                entries.add(new PieEntry(1));
            }
        }

        // Both the gradient list and the flat color list are set from the same per-slice colors.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setGradientColors(gradientColors);
        dataSet.setColors(colors);

        dataSet.setSliceSpace(3f);

        PieData data = new PieData(dataSet);

        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);

        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Values arrive as percentages, so a label appears only above 10% and is
                // truncated: 37.8 shows as 37%, while 8.3 shows nothing.
                return value > 10 ? ((int) value) + "%" : "";
            }
        });
        mPieChartCustomerSource.setData(data);

        // undo all highlights
        mPieChartCustomerSource.highlightValues(null);

        // The redraw happens after the new data set is in place and any tap highlight from the
        // previous data has been cleared.
        mPieChartCustomerSource.invalidate();
    }

}
