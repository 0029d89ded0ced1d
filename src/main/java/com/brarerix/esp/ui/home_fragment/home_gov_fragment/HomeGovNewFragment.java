/*
 * Government home screen that loads one home-page response through the presenter and fills a
 * banner, an app grid, a data-summary block and a company module grid from it. initView binds the
 * views and starts the first request. initData sizes the status-bar spacer, registers for EventBus
 * and builds the adapters. initListener wires the scroll fade, pull-to-refresh and the click
 * handlers that read those adapters. requestDataSuccess dispatches each section by its type to a
 * filler method. EventBus message-count events drive the to-do badge, and the banner loop runs
 * only between onResume and onPause.
 */
package com.brarerix.esp.ui.home_fragment.home_gov_fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmetec.esp.common.services_commissioner.total.ServicesCommissionerActivity;
import com.belmetec.esp.home.data_down.home_company_list.DataDownCompanyListActivity;
import com.belmetec.esp.model.result.HomeServiceModuleChildBean;
import com.belmetec.esp.model.result.ServiceUnitInfoStatisticItemVO;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.base.widget.NoDoubleClickConstraintLayout;
import com.brarerix.esp.R;
import com.brarerix.esp.model.EnterpriseInspectionReport;
import com.brarerix.esp.ui.home.HomeActivity;
import com.brarerix.esp.ui.home_fragment.home_company_fragment.HomeBannerViewHolder;
import com.brarerix.esp.ui.home_fragment.home_company_fragment.HomeModuleAdapter;
import com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter.GovCompanyAppDynamicAdapter;
import com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter.HomeDataSummaryAdapter;
import com.brarerix.esp.ui.home_fragment.model.HomeBannerBean;
import com.brarerix.esp.ui.home_fragment.model.result.DataBriefReportItemVO;
import com.brarerix.esp.ui.home_fragment.model.result.GovHomePageDataVO;
import com.brarerix.esp.ui.home_fragment.model.result.HomePageDataVO;
import com.brarerix.esp.ui.home_fragment.model.result.ItemOrgStaticVO;
import com.brarerix.esp.ui.home_fragment.model.result.ServiceCommissionerRankVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * The presenter's callbacks arrive here as HomeGovContract.View methods; the section fillers keep
 * their own lists, which the adapters are bound to.
 */
public class HomeGovNewFragment extends BaseMVPFragment<HomeGovContract.View, HomeGovPresenter> implements HomeGovContract.View {

    private NestedScrollView mScrollView;
    private SmartRefreshLayout mRefreshLayout;
    private View mRlTopView;
    private View mViewTopStatus;
    private TextView mTvHomeTitle;

    //全局轮播图
    private BannerViewPager<HomeBannerBean, HomeBannerViewHolder> mBanner;
    /**
     * Data handed to the banner; clickBanner indexes it by page position, so it must stay the same
     * list passed to setData.
     */
    private List<HomeBannerBean> mBannerList = new ArrayList<>();

    //应用动态::
    private RecyclerView mRvCompanyAppDynamic;
    private GovCompanyAppDynamicAdapter mCompanyAppDynamicAdapter;
    /**
     * Filtered type-2 modules bound to the app grid; its click handler reads them back from the
     * adapter by position.
     */
    private List<HomeServiceModuleChildBean> mModuleList = new ArrayList<>();

    //业务办理
    private RecyclerView mRvMyJob;
    private HomeModuleAdapter mMyJobAdapter;

    /**
     * Grid and container for the type-4 company modules; the container is hidden when those
     * modules come out empty.
     */
    private RecyclerView rv_company_report;
    private HomeModuleAdapter moduleForCompanyAdapter;
    private ConstraintLayout about_company_cl;

    //数据概要
    private View layoutEmptyDataSummary;
    private View clDataSummary;
    private RecyclerView mRvDataSummary;
    private HomeDataSummaryAdapter mDataSummaryAdapter;
    /**
     * This list object is bound to the summary adapter once, and setDataSummary refills it in
     * place and notifies, so it must not be replaced by a new list.
     */
    private List<DataBriefReportItemVO> mDataSummaryList = new ArrayList<>();
    private View llDataSummary;
    /**
     * Header cells for item type 114 (service officer) and 115 (service company), filled by
     * processTopTitleList.
     */
    private View llDataSummaryServiceOfficer, llDataSummaryServiceCompany;
    private TextView tvServiceOfficerTitle, tvServiceCompanyTitle;
    private TextView tvServiceOfficerNum, tvServiceCompanyNum;
    private TextView tvServiceOfficerUnit, tvServiceCompanyUnit;

    //消息
    private NoDoubleClickConstraintLayout mLayoutMyMessage;

    //消息中心
    private DragBadgeView mDragBadgeViewWorkTodo;

    //数据全景的H5跳转的url
    private String mHomePanoramicDataH5Url = "";
    /**
     * Shown only when the type-3 section is authorised; a click opens mHomePanoramicDataH5Url,
     * which each non-empty response overwrites.
     */
    private View ivHomePanoramicData;
    public static final String HOME_SUMMARY_DATA = "home_summary_data";

    /**
     * Built locally by setMyJobData; the network response never changes these modules.
     */
    private List<HomeServiceModuleChildBean> mMyJobModuleList = new ArrayList<>();

    //我的工作样式对应企业区域的服务module类型不同，使用新的布局控制显示：
    private List<HomeServiceModuleChildBean> moduleListForCompany = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_home_gov_new;
    }

    @Override
    protected void initView(View contentView) {
        mTvHomeTitle = contentView.findViewById(R.id.tv_title);
        mRlTopView = contentView.findViewById(R.id.rl_topView);
        mScrollView = contentView.findViewById(R.id.scrollView);
        mViewTopStatus = contentView.findViewById(R.id.view_top_status);
        mBanner = contentView.findViewById(R.id.banner_view);
        about_company_cl = contentView.findViewById(R.id.about_company_cl);

        //刷新
        mRefreshLayout = contentView.findViewById(R.id.refreshLayout);

        //应用动态::
        mRvCompanyAppDynamic = contentView.findViewById(R.id.rv_company_app_dynamic);

        //业务办理::
        mRvMyJob = contentView.findViewById(R.id.rv_my_job);

        rv_company_report = contentView.findViewById(R.id.rv_company_report);

        //数据概要
        layoutEmptyDataSummary = contentView.findViewById(R.id.layout_empty_data_summary);
        clDataSummary = contentView.findViewById(R.id.cl_data_summary);
        llDataSummary = contentView.findViewById(R.id.ll_home_data_summary);
        llDataSummaryServiceOfficer = contentView.findViewById(R.id.ll_service_officer_num);
        tvServiceOfficerTitle = contentView.findViewById(R.id.tv_service_officer_title);
        tvServiceOfficerNum = contentView.findViewById(R.id.tv_service_officer_data_num);
        tvServiceOfficerUnit = contentView.findViewById(R.id.tv_service_officer_data_unit);

        llDataSummaryServiceCompany = contentView.findViewById(R.id.ll_service_company_num);
        tvServiceCompanyTitle = contentView.findViewById(R.id.tv_service_company_title);
        tvServiceCompanyNum = contentView.findViewById(R.id.tv_service_company_data_num);
        tvServiceCompanyUnit = contentView.findViewById(R.id.tv_service_company_data_unit);
        mRvDataSummary = contentView.findViewById(R.id.rv_data_summary);

        //消息
        mLayoutMyMessage = contentView.findViewById(R.id.layout_my_message);
        ivHomePanoramicData = contentView.findViewById(R.id.iv_home_panoramic_data);

        //全局待办
        mDragBadgeViewWorkTodo = contentView.findViewById(R.id.dragBadgeView_work_todo);

        // The first load goes through the presenter; results return via requestDataSuccess.
        requestData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        setTitle();

        // Spacer height becomes the status bar height so the title bar content sits below it.
        ViewGroup.LayoutParams layoutParams = mViewTopStatus.getLayoutParams();
        layoutParams.height = StatusUtils.getStatusBarHeight(_mActivity);
        mViewTopStatus.setLayoutParams(layoutParams);

        // Needed for getEventBusData to receive the message-count events.
        EventBus.getDefault().register(this);

        // initListener attaches item listeners to these adapters, so they must be built first.
        initAdapter();

        if (mTvHomeTitle != null) {
            mTvHomeTitle.setText(HomeGovCovertDataUtil.getTitleByTime());
        }
    }

    private void initAdapter() {

        //企业相关模块adapter
        moduleForCompanyAdapter = new HomeModuleAdapter();
        // Four columns, as for the job grid and the summary grid; the app grid uses two.
        rv_company_report.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        rv_company_report.setAdapter(moduleForCompanyAdapter);


        //业务办理adapter
        mMyJobAdapter = new HomeModuleAdapter();
        mRvMyJob.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        mRvMyJob.setAdapter(mMyJobAdapter);
        // The job list is filled before binding, so the grid shows it without waiting for the
        // network.
        setMyJobData();
        mMyJobAdapter.setNewData(mMyJobModuleList);

        //应用动态adapter
        mCompanyAppDynamicAdapter = new GovCompanyAppDynamicAdapter();
        mRvCompanyAppDynamic.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRvCompanyAppDynamic.setAdapter(mCompanyAppDynamicAdapter);
        // The app grid starts empty until a type-2 section arrives.
        mCompanyAppDynamicAdapter.setNewData(null);

        //数据概要adapter
        mDataSummaryAdapter = new HomeDataSummaryAdapter();
        mRvDataSummary.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRvDataSummary.setAdapter(mDataSummaryAdapter);
        // Binds the very list that setDataSummary mutates.
        mDataSummaryAdapter.setNewData(mDataSummaryList);
    }

    @Override
    protected void initListener() {

        // View.OnScrollChangeListener needs API 23; on older devices the top bar keeps its initial
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Fade rule: below 150 the bar is transparent, from 150 to 320 the alpha is
                // (scrollY - 150) / 170, above 320 it is opaque; for example scrollY 235 gives 85
                // / 170 = 0.5.
                if (scrollY < 150) {
                    mRlTopView.setBackgroundColor(Color.parseColor("#00000000"));
                } else if (scrollY <= 320) {
                    mRlTopView.setBackgroundColor(HomeUtil.changeAlpha(R.color.color2C7CF8, Math.abs(scrollY - 150) * 1.0f / 170));
                } else {
                    mRlTopView.setBackgroundColor(Color.parseColor("#2C7CF8"));
                }
            });
        }

        //刷新处理
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestData());

        //应用动态的跳转
        mCompanyAppDynamicAdapter.setOnItemClickListener((adapter, view1, position) -> {

            // An empty adapter or a null item at the position ends the click without navigation.
            if (mCompanyAppDynamicAdapter == null || CollectionUtils.isEmpty(mCompanyAppDynamicAdapter.getData())) {
                return;
            }

            HomeServiceModuleChildBean childBean = mCompanyAppDynamicAdapter.getData().get(position);
            if (childBean == null) {
                return;
            }

            // The numeric module type is turned into a string by concatenation before being passed
            // on.
            HomeJumpUtil.jumpModule(getActivity(), childBean.getModuleType() + "", childBean.getModuleCode(), childBean.getModuleName(), childBean.getUrl());
        });

        //服务专员、服务企业跳转
        llDataSummaryServiceOfficer.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ServicesCommissionerActivity.class);
            startActivity(intent);
        });

        llDataSummaryServiceCompany.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), DataDownCompanyListActivity.class);
            startActivity(intent);
        });

        //数据统计的点击
        mDataSummaryAdapter.setOnItemClickListener((adapter, view1, position) -> {

            // Like the app grid, an empty summary list ignores the click.
            if (mDataSummaryAdapter == null || CollectionUtils.isEmpty(mDataSummaryAdapter.getData())) {
                return;
            }

            DataBriefReportItemVO vo = mDataSummaryAdapter.getData().get(position);

            HomeJumpUtil.clickSummaryDataItem(getActivity(), vo);
        });

        //我的工作点击
        mMyJobAdapter.setOnItemClickListener((adapter, view1, position) -> {

            // The bean is taken from the adapter by position and handed with this fragment to
            // HomeJumpUtil.clickModuleItem.
            HomeServiceModuleChildBean homeServiceModuleChildBean = mMyJobAdapter.getData().get(position);
            HomeJumpUtil.clickModuleItem(HomeGovNewFragment.this, homeServiceModuleChildBean);
        });
        //企业相关模块点击
        moduleForCompanyAdapter.setOnItemClickListener((adapter, view1, position) -> {
            HomeServiceModuleChildBean homeServiceModuleChildBean = moduleForCompanyAdapter.getData().get(position);
            HomeJumpUtil.clickModuleItem(HomeGovNewFragment.this, homeServiceModuleChildBean);
        });


        ivHomePanoramicData.setOnClickListener(v -> {
            // A null or empty URL, either before any response or when the response had none, shows
            // a toast instead of opening the page.
            if (TextUtils.isEmpty(mHomePanoramicDataH5Url)) {
                ToastUtils.show("未成功跳转到数据全景！");
                return;
            }

            HomeJumpUtil.jumpPanoramicDataWebActivity(getActivity(), "数据全景", mHomePanoramicDataH5Url);
        });

        mLayoutMyMessage.setOnClickListener(v -> jumpToMessage());
    }

    public void setTitle() {
        if (mTvHomeTitle != null) {
            mTvHomeTitle.setText(HomeGovCovertDataUtil.getTitleByTime());
        }
    }

    private void jumpToMessage() {
        // The host must be a HomeActivity; the null check covers a fragment that is no longer
        // attached.
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null) {
            activity.checkToMessage();
        }
    }

    //网络请求
    private void requestData() {
        mPresenter.requestData();
    }

    @Override
    public void requestDataSuccess(HomePageDataVO rsp) {

        // Called first so the refresh spinner stops even when the response is null or has no
        // sections.
        mRefreshLayout.finishRefresh();

        // With no sections, every block keeps what it showed before and the panoramic URL is not
        // updated.
        if (rsp == null || CollectionUtils.isEmpty(rsp.getGovHomePageData())) {
            return;
        }
        // Stored before the sections are processed, so the panoramic click uses the latest
        // address.
        mHomePanoramicDataH5Url = rsp.getAppDataCockpitAddress();

        for (GovHomePageDataVO config : rsp.getGovHomePageData()) {

            if (config == null) {
                continue;
            }

            // Section types map as 1 banner, 2 app grid, 3 data summary plus panoramic visibility,
            // 4 company modules; any other type is ignored.
            switch (config.getType()) {
                case 3:
                    //数据概要:
                    setDataSummary(config);

                    //全景数据
                    setPanoramicData(config);
                    break;
                case 2:
                    setCompanyAppData(config);
                    break;
                case 1:
                    fillBanner(config.getAppHomeShuffling());
                    break;

                case 4:
                    setModeForCompany(config.getEnterpriseInspectionReport());
                    // setModeForCompany has just refilled moduleListForCompany, so rebinding it
                    // refreshes the grid.
                    moduleForCompanyAdapter.setNewData(moduleListForCompany);
            }


        }
    }

    private void setPanoramicData(GovHomePageDataVO config) {

        // Authorised only when the flag is non-null and equals 1; null counts as not authorised.
        boolean isAuth = config.getIsAuth() != null && config.getIsAuth() == 1;

        if (ivHomePanoramicData != null) {
            ivHomePanoramicData.setVisibility(isAuth ? View.VISIBLE : View.GONE);
        }
    }

    //应用动态：只展示status为1的模块
    private void setCompanyAppData(GovHomePageDataVO config) {

        // A missing or empty module list returns early, so the grid keeps its previous modules.
        if (config == null || CollectionUtils.isEmpty(config.getModuleList())) {
            return;
        }

        //需要过滤null的status数据（只有是1的才需要展示）
        if (mModuleList == null) {
            mModuleList = new ArrayList<>();
        } else {
            mModuleList.clear();
        }

        for (int i = 0; i < config.getModuleList().size(); i++) {
            HomeServiceModuleChildBean bean = config.getModuleList().get(i);
            // Status is compared as the string "1"; null beans and any other status are dropped,
            // so statuses "1", null, "0", "1" keep two modules.
            if (bean != null && "1".equals(bean.getStatus())) {
                mModuleList.add(bean);
            }
        }

        mCompanyAppDynamicAdapter.setNewData(mModuleList);
    }

    //设置数据概要、服务
    private void setDataSummary(GovHomePageDataVO config) {
        boolean isAuth = config.getIsAuth() != null && config.getIsAuth() == 1;//是否授权的标识

        clDataSummary.setVisibility(isAuth ? View.VISIBLE : View.GONE);

        // Returning here leaves the old summary items in the list, but their container is already
        // hidden.
        if (!isAuth) {
            return;
        }

        List<DataBriefReportItemVO> list = config.getDataAggregationList();
        mDataSummaryList.clear();

        if (CollectionUtils.isNotEmpty(list)) {
            // Items of type 114 and 115 go to the header and are removed from the list the
            // response returned; for types 114, 115, 3, 7 the grid shows 3 and 7.
            list = processTopTitleList(list);
            mDataSummaryList.addAll(list);
            llDataSummary.setVisibility(View.VISIBLE);
            layoutEmptyDataSummary.setVisibility(View.GONE);
        } else {
            layoutEmptyDataSummary.setVisibility(View.VISIBLE);
            llDataSummary.setVisibility(View.GONE);
        }

        // Needed because the adapter's list was changed in place rather than replaced.
        mDataSummaryAdapter.notifyDataSetChanged();
    }

    //取出服务企业(115)、服务专员(114)两项填入顶部，并从列表中移除
    private List<DataBriefReportItemVO> processTopTitleList(List<DataBriefReportItemVO> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            List<DataBriefReportItemVO> tempList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                DataBriefReportItemVO report = list.get(i);
                if (report != null) {
                    // Several items of one type each write the same header views, so the last one
                    // wins; a header with no matching item keeps its earlier text.
                    if (report.getItemType() == 115) {
                        HomeGovDataUtil.fillServiceData(report, tvServiceCompanyTitle, tvServiceCompanyNum, tvServiceCompanyUnit);
                        tempList.add(report);

                    } else if (report.getItemType() == 114) {
                        HomeGovDataUtil.fillServiceData(report, tvServiceOfficerTitle, tvServiceOfficerNum, tvServiceOfficerUnit);
                        tempList.add(report);
                    }
                }
            }
            // removeAll drops the collected header items from the list the caller then copies into
            // the grid.
            list.removeAll(tempList);
        }

        return list;
    }

    //顶部轮播图
    private void fillBanner(List<HomeBannerBean> list) {
        // Cleared first so each response replaces rather than appends the banner pages.
        mBannerList.clear();

        if (CollectionUtils.isNotEmpty(list)) {
            mBannerList.addAll(list);
        }

        // With no banners a single default HomeBannerBean is added, so the banner always has one
        // page to show.
        if (CollectionUtils.isEmpty(mBannerList)) {
            HomeBannerBean bean = new HomeBannerBean();
            mBannerList.add(bean);
        }

        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        // One page disables looping; two or more loop.
        if (mBannerList.size() == 1) {
            mBanner.setCanLoop(false);
        } else {
            mBanner.setCanLoop(true);
        }

        mBanner.setLayoutParams(layoutParams);

        // Rebuilt on every response with the current list: auto-play every 3000 ms, page
        // transitions of 1000 ms, and clicks routed to clickBanner.
        mBanner.showIndicator(true)
                .setInterval(3000)
                .setAutoPlay(true)
                .setIndicatorGravity(0)
                .setScrollDuration(1000)
                .setHolderCreator(HomeBannerViewHolder::new)
                .setOnPageClickListener(this::clickBanner)
                .setIndicatorColor(BaseUtils.getColor(_mActivity, R.color.colorBFC2CC), BaseUtils.getColor(_mActivity, R.color.colorAccent))
                .setData(mBannerList)
                .create();
    }

    private void clickBanner(int position) {
        if (CollectionUtils.isEmpty(mBannerList)) {
            return;
        }

        // The page position is used directly as an index into mBannerList.
        HomeBannerBean bean = mBannerList.get(position);

        if (bean == null) {
            return;
        }

        HomeJumpUtil.jumpBannerClick(this, bean.getTitle(), bean.getLinkUrl());
    }


    /**
     * These three contract callbacks take no action in this fragment.
     */
    @Override
    public void requestServiceUnitStatisticsSuccess(List<ServiceUnitInfoStatisticItemVO> list) {

    }

    @Override
    public void requestDeptResolveIssueStatisticSuccess(List<ItemOrgStaticVO> list) {

    }

    @Override
    public void requestServiceUnitRankListSuccess(List<ServiceCommissionerRankVO> list) {

    }

    private void setMyJobData() {

        // Clearing rather than reallocating keeps the list object the job adapter was given.
        if (mMyJobModuleList == null) {
            mMyJobModuleList = new ArrayList<>();
        } else {
            mMyJobModuleList.clear();
        }

        mMyJobModuleList.addAll(HomeGovCovertDataUtil.buildModuleList());
    }

    //改变我的工作样式：
    private void setModeForCompany(EnterpriseInspectionReport data) {
        if (moduleListForCompany == null) {
            moduleListForCompany = new ArrayList<>();
        } else {
            moduleListForCompany.clear();
        }
        // An empty result hides the company container and leaves moduleListForCompany empty.
        List<HomeServiceModuleChildBean> dataList = HomeGovCovertDataUtil.buildModuleListForGovernment(data);

        if (dataList.size() == 0) {
            about_company_cl.setVisibility(View.GONE);
        } else {
            about_company_cl.setVisibility(View.VISIBLE);
            moduleListForCompany.addAll(dataList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);

        // Only the message-count event is handled; a count above 0 shows the badge with that
        // number, for example 5 shows "5", and 0 or less hides it.
        if (mode.getEventBusType() == EventBusType.ESP_NOTIFY_MSG_NUM) {

            int msgNum = mode.getTempInt();

            if (mode.getTempInt() > 0) {
                mDragBadgeViewWorkTodo.setVisibility(View.VISIBLE);
                mDragBadgeViewWorkTodo.setText(String.valueOf(msgNum));
            } else {
                mDragBadgeViewWorkTodo.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The loop runs only while the fragment is resumed and is stopped again in onPause.
        if (mBanner != null) {
            mBanner.startLoop();
        }

        // The title text from HomeGovCovertDataUtil.getTitleByTime is computed again on each
        // resume, not just at creation.
        setTitle();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBanner != null) {
            mBanner.stopLoop();
        }
    }
}
