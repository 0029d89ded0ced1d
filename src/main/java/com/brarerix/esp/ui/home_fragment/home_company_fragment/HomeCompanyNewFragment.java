/*
 * Builds the enterprise home screen from four parts: a banner carousel, a grid of service modules
 * built locally, a grid of enterprise applications, and a grid of appeals. One home-data request
 * fills the server-driven parts, and it is started by initData, by pull-to-refresh and after some
 * successful activity results. The success callback walks the returned sections by type to fill
 * the banner and the two grids. Clicks route through HomeJumpUtil or start activities, and several
 * actions first require a stored company id. initView, initData and initListener must run in that
 * order, since each uses fields the one before sets.
 */
package com.brarerix.esp.ui.home_fragment.home_company_fragment;

import android.app.Activity;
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

import com.belmetec.esp.blow_whistle.create_first.BlowWhistleCreateFirstActivity;
import com.belmetec.esp.expert.expert.ExpertLibActivity;
import com.belmetec.esp.model.result.HomeServiceModuleChildBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.base.widget.NoDoubleClickConstraintLayout;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.join_team.join_team.JoinTeamActivity;
import com.brarerix.esp.AppUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home.HomeActivity;
import com.brarerix.esp.ui.home_fragment.home_gov_fragment.HomeGovCovertDataUtil;
import com.brarerix.esp.ui.home_fragment.home_gov_fragment.HomeJumpUtil;
import com.brarerix.esp.ui.home_fragment.home_gov_fragment.HomeUtil;
import com.brarerix.esp.ui.home_fragment.model.HomeBannerBean;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class HomeCompanyNewFragment extends BaseMVPFragment<EspHomeCompanyContract.View, EspHomeCompanyPresenter>
        implements EspHomeCompanyContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private BannerViewPager<HomeBannerBean, HomeBannerViewHolder> mBanner;
    /**
     * Backing list for the carousel. fillBanner clears and refills it on every load, and
     * clickBanner indexes it by page position, so it must match what the banner was last given.
     */
    private List<HomeBannerBean> mBannerList = new ArrayList<>();

    /**
     * 下面为控件
     */
    private NestedScrollView mScrollView;
    private TextView mTvHomeTitle;
    private View mRlTopView;
    private View mViewTopStatus;
    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRvAppealData;
    /**
     * Created in initData. initListener attaches the click listener to it, so that method must run
     * after initData.
     */
    private MyAppealListAdapter mMineAppealAdapter;

    private RecyclerView mRvCompanyAppDynamic;
    private CompanyAppDynamicAdapter mCompanyAppDynamicAdapter;
    /**
     * Holds only the modules whose status is the string "1". It is created on the first non-empty
     * load, then cleared and reused on later loads before being passed to the adapter.
     */
    private List<HomeDataVO.EnterpriseDataBean.ModuleListDTO> mModuleList;


    private ConstraintLayout mClMineAppeal;
    private NoDoubleClickConstraintLayout mLayoutMyMessage;
    private DragBadgeView mDragBadgeViewWorkTodo;

    /**
     * Grid of service modules built by HomeGovCovertDataUtil rather than taken from the server
     * response. moduleListForCompany is the list object handed to its adapter, and
     * setModeForCompany refills that same object in place instead of replacing it.
     */
    private RecyclerView rv_company_report;
    private HomeModuleAdapter moduleForCompanyAdapter;
    private List<HomeServiceModuleChildBean> moduleListForCompany = new ArrayList<>();
    /**
     * Built on first need and then reused; onDestroyView drops it only if it is showing at that
     * moment.
     */
    private WarnDialog mJoinTeamDialog;


    @Override
    protected void initView(View view) {

        mScrollView = view.findViewById(R.id.scrollView);
        mTvHomeTitle = view.findViewById(R.id.tv_title);
        mRlTopView = view.findViewById(R.id.rl_topView);
        mViewTopStatus = view.findViewById(R.id.view_top_status);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mBanner = view.findViewById(R.id.banner_view);

        mRvCompanyAppDynamic = view.findViewById(R.id.rv_company_app_dynamic);
        rv_company_report = view.findViewById(R.id.rv_company_report);
        // Must come after rv_company_report is looked up, because initAdapter sets that
        // RecyclerView's layout manager and adapter.
        initAdapter();
        mClMineAppeal = view.findViewById(R.id.cl_mine_appeal);
        mRvAppealData = view.findViewById(R.id.rv_appeal_data);

        mLayoutMyMessage = view.findViewById(R.id.layout_my_message);
        mDragBadgeViewWorkTodo = view.findViewById(R.id.dragBadgeView_work_todo);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        setTitle();

        //增加顶部状态栏高度
        ViewGroup.LayoutParams layoutParams = mViewTopStatus.getLayoutParams();
        // The spacer view takes the status bar's height so the top bar's content sits below the
        // status bar.
        layoutParams.height = StatusUtils.getStatusBarHeight(_mActivity);
        mViewTopStatus.setLayoutParams(layoutParams);

        //注册EventBus通知
        EventBus.getDefault().register(this);

        mMineAppealAdapter = new MyAppealListAdapter();
        mRvAppealData.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRvAppealData.setAdapter(mMineAppealAdapter);
        // Both server-driven grids start with null data, so they are empty until
        // requestHomeDataSuccess fills them.
        mMineAppealAdapter.setNewData(null);

        mCompanyAppDynamicAdapter = new CompanyAppDynamicAdapter();
        mRvCompanyAppDynamic.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRvCompanyAppDynamic.setAdapter(mCompanyAppDynamicAdapter);
        mCompanyAppDynamicAdapter.setNewData(null);


        // First load of the home data; the result arrives later through requestHomeDataSuccess.
        requestList();


    }

    /**
     * Reapplied on every request and in onResume. The null check covers a call made before
     * initView has found the title view.
     */
    public void setTitle() {
        if (mTvHomeTitle != null) {
            mTvHomeTitle.setText(HomeGovCovertDataUtil.getTitleByTime());
        }
    }


    /**
     * 获取首页数据
     */
    private void requestList() {
        // Every reload refreshes the title before asking the presenter for data.
        setTitle();
        mPresenter.requestHomeData();
    }

    private void initAdapter() {
        moduleForCompanyAdapter = new HomeModuleAdapter();
        rv_company_report.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        rv_company_report.setAdapter(moduleForCompanyAdapter);
        setModeForCompany();
        moduleForCompanyAdapter.setNewData(moduleListForCompany);
    }

    /**
     * Replaces the contents of moduleListForCompany with a freshly built list. The null branch
     * runs only if the field has been nulled, since it is initialised where it is declared.
     */
    private void setModeForCompany() {
        if (moduleListForCompany == null) {
            moduleListForCompany = new ArrayList<>();
        } else {
            moduleListForCompany.clear();
        }
        moduleListForCompany.addAll(HomeGovCovertDataUtil.buildModuleListForCompany());
    }

    /**
     * Called with the unwrapped response data. homeDataVO and its enterprise data list are
     * dereferenced without checks, so both must be non-null. Null sections and types with no case
     * are skipped. If a type appears twice, the later section overwrites what the earlier one set.
     */
    @Override
    public void requestHomeDataSuccess(HomeDataVO homeDataVO) {

        //设置完成了就不再显示动画了
        mRefreshLayout.finishRefresh();

        //类型 1 轮播图  2应用缩略图  4我的诉求
        //判断返回数据类型
        for (int i = 0; i < homeDataVO.getEnterpriseData().size(); i++) {
            HomeDataVO.EnterpriseDataBean datum = homeDataVO.getEnterpriseData().get(i);
            if (datum == null) {
                continue;
            }
            switch (datum.getType()) {
                case 1:
                    //首页banner
                    fillBanner(datum.getAppHomeShuffling());
                    break;
                case 2:
                    //应用缩略图
                    setCompanyAppData(datum.getModuleList());
                    break;
                case 4:
                    //我的诉求
                    setMineAppealData(datum.getIsAuth(), datum.getAppealList());
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * A null or empty list skips the whole update, so the grid keeps whatever it showed before.
     * Otherwise the list is rebuilt from non-null entries whose status equals "1". For example,
     * statuses "1", "0", "1" give two cells, and a null status is dropped.
     */
    private void setCompanyAppData(List<HomeDataVO.EnterpriseDataBean.ModuleListDTO> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            if (mModuleList == null) {
                mModuleList = new ArrayList<>();
            } else {
                mModuleList.clear();
            }
            for (int i = 0; i < list.size(); i++) {
                HomeDataVO.EnterpriseDataBean.ModuleListDTO moduleListDTO = list.get(i);
                if (moduleListDTO == null) {
                    continue;
                }

                if ("1".equals(moduleListDTO.getStatus())) {
                    mModuleList.add(moduleListDTO);
                }
            }
            mCompanyAppDynamicAdapter.setNewData(mModuleList);
        }
    }

    /**
     * Always leaves at least one page. When the server sends no banners, a new HomeBannerBean is
     * added, and the holder renders its empty URL as the placeholder. Looping is turned off for
     * exactly one page and turned on for two or more.
     */
    private void fillBanner(List<HomeBannerBean> list) {
        mBannerList.clear();

        if (CollectionUtils.isNotEmpty(list)) {
            mBannerList.addAll(list);
        }

        if (CollectionUtils.isEmpty(mBannerList)) {
            HomeBannerBean homeBannerBean = new HomeBannerBean();
            mBannerList.add(homeBannerBean);
        }

        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();

        if (mBannerList.size() == 1) {
            mBanner.setCanLoop(false);
        } else {
            mBanner.setCanLoop(true);
        }
        //设置样式，刷新
        mBanner.setLayoutParams(layoutParams);

        // Reconfigures the carousel from mBannerList on every load. It autoplays every 3000 ms
        // with a 1000 ms scroll, builds pages with HomeBannerViewHolder and sends taps to
        // clickBanner.
        mBanner.showIndicator(true)
                .setInterval(3000)
                .setAutoPlay(true)
                .setIndicatorGravity(0)
                .setScrollDuration(1000)
                .setHolderCreator(HomeBannerViewHolder::new)
                .setOnPageClickListener(this::clickBanner)
                .setIndicatorColor(BaseUtils.getColor(_mActivity, R.color.colorBFC2CC), BaseUtils.getColor(_mActivity, R.color.colorAccent))
                .setData(mBannerList).create();
    }

    /**
     * Looks up the tapped page's bean by its index in mBannerList and passes its title and link to
     * HomeJumpUtil. An empty list or a null bean does nothing.
     */
    private void clickBanner(int position) {
        if (CollectionUtils.isEmpty(mBannerList)) {
            return;
        }
        final HomeBannerBean bean = mBannerList.get(position);
        if (bean == null) {
            return;
        }
        HomeJumpUtil.jumpBannerClick(this, bean.getTitle(), bean.getLinkUrl());
    }


    /**
     * 处理我的诉求
     *
     * @param isAuth  为1时显示我的诉求
     * @param appList 诉求列表
     */
    private void setMineAppealData(Integer isAuth, List<HomeDataVO.EnterpriseDataBean.AppealListBean> appList) {
        // A null isAuth counts as not authenticated, and the null check comes first so the
        // comparison never unboxes null. When the section is hidden, the adapter keeps its
        // previous data.
        boolean startAuth = isAuth != null && isAuth == 1;
        if (startAuth) {
            //已认证
            mClMineAppeal.setVisibility(View.VISIBLE);
            mMineAppealAdapter.setNewData(appList);
        } else {
            //未认证
            mClMineAppeal.setVisibility(View.GONE);
        }
    }


    /**
     * Uses the adapters created in initData and the views found in initView, so both must have run
     * before this.
     */
    @Override
    protected void initListener() {

        //根据滚动距离调整顶部栏背景透明度
        if (Build.VERSION.SDK_INT >= 23) {
            mScrollView.setOnScrollChangeListener((View.OnScrollChangeListener)
                    (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                        // Below 150 px of scroll the bar is transparent, and above 320 px it is
                        // solid. In between, the alpha ramps linearly over the 170 px span:
                        // scrollY 235 gives (235 - 150) / 170 = 0.5, and scrollY 320 gives 1.0.
                        if (scrollY < 150) {
                            //完全透明
                            mRlTopView.setBackgroundColor(Color.parseColor("#00000000"));
                        } else if (scrollY <= 320) {
                            //alpha的值是0-1在这里设置的值是0-1
                            float aFloat = Math.abs((scrollY - 150) * 1.0f);
                            int changeAlpha = 170;
                            float percentage = aFloat / changeAlpha;
                            mRlTopView.setBackgroundColor(HomeUtil.changeAlpha(R.color.color2C7CF8, percentage));
                        } else {
                            mRlTopView.setBackgroundColor(Color.parseColor("#2C7CF8"));
                        }
                    });
        }

        mRefreshLayout.setEnableAutoLoadMore(false);
        mLayoutMyMessage.setOnClickListener(this);
        mMineAppealAdapter.setOnItemClickListener(this);
        mCompanyAppDynamicAdapter.setOnItemClickListener(this);

        // Pull-to-refresh reloads through requestList, and finishRefresh in the success callback
        // ends the refresh animation.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestList());

        // The position indexes the adapter's current data, which is the locally built module list.
        moduleForCompanyAdapter.setOnItemClickListener((adapter, view, position) ->
                HomeJumpUtil.clickModuleItem(this,
                        moduleForCompanyAdapter.getData().get(position)));
    }

    /**
     * Shared by the appeal grid and the application grid. The adapter's identity picks the branch,
     * and the non-empty check guards the lookup by position.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mMineAppealAdapter && mMineAppealAdapter != null
                && !CollectionUtils.isEmpty(mMineAppealAdapter.getData())) {
            //诉求列表信息
            HomeDataVO.EnterpriseDataBean.AppealListBean item = mMineAppealAdapter.getData().get(position);
            if (item != null) {
                //将 itemType 值传入
                HomeJumpUtil.jumpCompanyMineAppeal(this, item.getItemType());
            }
        }

        if (adapter == mCompanyAppDynamicAdapter && mCompanyAppDynamicAdapter != null
                && !CollectionUtils.isEmpty(mCompanyAppDynamicAdapter.getData())) {
            //企业应用信息
            HomeDataVO.EnterpriseDataBean.ModuleListDTO item = mCompanyAppDynamicAdapter.getData().get(position);

            if (item == null) {
                return;
            }
            HomeJumpUtil.jumpModule(getActivity(), item.getModuleType(), item.getModuleCode(), item.getModuleName(),
                    item.getUrl());
        }
    }


    /**
     * Each matched id returns after it is handled. The policy and expert entries show the
     * join-team dialog instead when no company team is stored.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ll_create_appeal) {
            //创建诉求
            createAppeal();
            return;
        }

        if (v.getId() == R.id.ll_green_train) {
            Intent intent = new Intent();
            // Passes source_code 1 and starts the create activity directly, without the team and
            // certification checks that createAppeal applies.
            intent.putExtra("source_code", 1);
            startActivity(intent, BlowWhistleCreateFirstActivity.class);
            return;
        }

        if (v.getId() == R.id.ll_policy) {
            //惠企政策
            if (!hasTeam()) {
                showAddTeamDialog();
            } else {
                AppUtil.jump2FunctionModel("SER-PO", "惠企政策");
            }
            return;
        }

        if (v.getId() == R.id.ll_expert) {
            //专家库
            if (!hasTeam()) {
                showAddTeamDialog();
            } else {
                startActivity(ExpertLibActivity.class);
            }
            return;
        }

        if (v.getId() == R.id.layout_my_message) {
            //我的消息
            jumpToMessage();
        }
    }


    /**
     * 创建诉求
     */
    private void createAppeal() {

        // Has two gates: a company team must be stored, and then the firm certification check must
        // report authenticated in its callback. When it reports false, this callback does nothing.
        if (!hasTeam()) {
            showAddTeamDialog();
            return;
        }

        CommonUtils.getFirmCertificationState(getContext(), getNetTag(), SharedUtils.getCompanyId(), isAuth -> {
            if (isAuth) {
                startActivity(BlowWhistleCreateFirstActivity.class);
            }
        });
    }

    /**
     * 显示加入或创建团队弹窗
     */
    private synchronized void showAddTeamDialog() {
        // The dialog is built once and reused, and the isShowing check keeps repeated taps from
        // showing it again. The first button's action is empty, and the second button opens
        // JoinTeamActivity.
        if (mJoinTeamDialog == null) {
            mJoinTeamDialog = DialogUtils.showWarningDialog(getContext(), "请先加入团队或创建团队?", "稍后", () -> {

            }, "立即前往", (WarnDialog.OnSureClickListener) () -> startActivity(JoinTeamActivity.class));
        }

        if (!mJoinTeamDialog.isShowing()) {
            mJoinTeamDialog.show();
        }
    }


    /**
     * 跳转到消息
     */
    private void jumpToMessage() {
        // getActivity returns null once the fragment is detached. The cast requires the host
        // activity to be a HomeActivity.
        Activity activity = getActivity();
        if (activity != null) {
            ((HomeActivity) activity).checkToMessage();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Only an OK result gets this far, and request codes 0 and 2 both reload the whole home
        // data; any other code is ignored.
        if (requestCode == 0) {
            requestList();
        } else if (requestCode == 2) {
            requestList();
        }
    }

    /**
     * When the unread-count event arrives, a count above zero is shown on the badge as text, and
     * zero or a negative count hides it. Other event types get no handling here beyond the super
     * call.
     */
    @Override
    public void getEventBusData(EventBusMode data) {
        super.getEventBusData(data);
        if (data.getEventBusType() == EventBusType.ESP_NOTIFY_MSG_NUM) {
            int unReadNum = data.getTempInt();
            if (data.getTempInt() > 0) {
                mDragBadgeViewWorkTodo.setVisibility(View.VISIBLE);
                mDragBadgeViewWorkTodo.setText(String.valueOf(unReadNum));
            } else {
                mDragBadgeViewWorkTodo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 判断是否加入企业团队
     */
    private boolean hasTeam() {
        // A company id counts as a team only if it is non-empty and not the string "0". A null id
        // fails the first check because TextUtils.isEmpty treats null as empty.
        return !TextUtils.isEmpty(SharedUtils.getCompanyId()) && !TextUtils.equals(SharedUtils.getCompanyId(), "0");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses and drops a dialog that is showing before the view goes away. A dialog that is
        // not showing keeps its reference and is reused.
        if (mJoinTeamDialog != null && mJoinTeamDialog.isShowing()) {
            mJoinTeamDialog.dismiss();
            mJoinTeamDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner autoplay runs only while the fragment is resumed: it starts here and stops in
        // onPause. The null check covers a call made before initView has found the banner.
        if (mBanner != null) {
            mBanner.startLoop();
        }
        setTitle();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBanner != null) {
            mBanner.stopLoop();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_home_company_new_fragment;
    }
}
