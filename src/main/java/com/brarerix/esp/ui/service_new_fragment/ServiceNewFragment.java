/*
 * Drives the service home tab, which shows a banner carousel above a list of service categories
 * and refreshes them on three triggers: startup, pull-to-refresh and a team-change event. Startup
 * and the event only refresh when a company id other than "0" is stored. Each request goes through
 * ServiceNewPresenter, which always answers through requestDataSuccess, with the data or with null
 * on failure. The last response is kept in mHomeServiceVO, and fillBanner rebuilds
 * mShownBannerList in page order so that a tapped page index finds its entry in clickBanner. The
 * header row posts EventBus events when tapped, and refreshTopView switches its layout by company
 * level.
 */
package com.brarerix.esp.ui.service_new_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.model.result.HomeServiceBannerVO;
import com.belmetec.esp.model.result.HomeServiceModuleVO;
import com.belmetec.esp.model.result.HomeServiceVO;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.web_view.BaseWebViewActivity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Describe：服务
 */
public class ServiceNewFragment extends BaseMVPFragment<ServiceNewContract.View, ServiceNewPresenter>
        implements ServiceNewContract.View, View.OnClickListener {

    private ImageView mImgCompanyMore;

    private DragBadgeView mDragBadgeViewWorkTop;

    private SimpleDraweeView mIvCompanyLogo;

    private TextView mTvCompanyName;

    private RelativeLayout mRlToDo;

    private DragBadgeView mDragBadgeViewWorkTodo;

    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRvModule;

    /**
     * Pages carry picture paths only; NetViewHolder binds each path, and the matching banner entry
     * is looked up through mShownBannerList.
     */
    private BannerViewPager<String, NetViewHolder> mBanner;

    private ServiceModuleAdapter mModuleAdapter;

    /**
     * Holds the last non-null response; fillBanner reads it, and clickBanner requires it. A null
     * response leaves the previous value in place.
     */
    private HomeServiceVO mHomeServiceVO;

    /**
     * The banner entries the pages show, in page order, so clickBanner reads the entry of the page tapped.
     */
    private List<HomeServiceBannerVO> mShownBannerList = new ArrayList<>();

    /**
     * Set to true once initData has run.
     */
    public boolean isInit;


    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_service_new;
    }

    @Override
    protected void initView(View rootView) {
        mImgCompanyMore = rootView.findViewById(R.id.img_company_more);
        mDragBadgeViewWorkTop = rootView.findViewById(R.id.dragBadgeView_work_Top);
        mIvCompanyLogo = rootView.findViewById(R.id.iv_companyLogo);
        mTvCompanyName = rootView.findViewById(R.id.tv_company_name);
        mRlToDo = rootView.findViewById(R.id.rl_to_do);
        mDragBadgeViewWorkTodo = rootView.findViewById(R.id.dragBadgeView_work_todo);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mBanner = rootView.findViewById(R.id.banner_view);
        mRvModule = rootView.findViewById(R.id.rv_module);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        isInit = true;
        // Registration lets EventBus events reach getEventBusData, where a team change triggers a
        // new request.
        EventBus.getDefault().register(this);

        // Fixed title until refreshTopView replaces it with the team name or the no-team text.
        mTvCompanyName.setText("服务");
        // 待办角标不可拖动
        mDragBadgeViewWorkTodo.setDragEnable(false);


        mModuleAdapter = new ServiceModuleAdapter();
        mRvModule.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRvModule.setAdapter(mModuleAdapter);

        // 判断企业id
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId()) && !TextUtils.equals(SharedUtils.getCompanyId(), "0")) {
            // An empty id or the id "0" means no company, so no request is sent; getEventBusData
            // applies the same test.
            requestData();
        }
    }

    @Override
    protected void initListener() {
        mImgCompanyMore.setOnClickListener(this);
        mTvCompanyName.setOnClickListener(this);
        mRlToDo.setOnClickListener(this);

        // The refresh spinner is closed in requestDataSuccess, which the presenter calls on both
        // success and failure.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            requestData();
        });
    }

    @Override
    public void onClick(View v) {
        // The company name and the more icon share one action, which is chosen by login and team
        // state.
        if (v.getId() == mTvCompanyName.getId() || v.getId() == mImgCompanyMore.getId()) {
            // 判断没有登录，或者没有团队
            if (TextUtils.equals(SharedUtils.getUserId(), "0") || TextUtils.isEmpty(SharedUtils.getCompanyId())) {
                // 刷新用户信息
                EventBusMode eventBusMode = new EventBusMode<>(EventBusType.WORK_LATEST_REFRESH_USER_INFO);
                EventBus.getDefault().post(eventBusMode);

            } else {
                // 打开侧滑
                EventBusMode eventBusMode = new EventBusMode<>(EventBusType.OPEN_DRAWER_LAYOUT);
                EventBus.getDefault().post(eventBusMode);
            }
        }
    }

    /**
     * The answer arrives asynchronously in requestDataSuccess.
     */
    private void requestData() {
        mPresenter.requestData();
    }

    /**
     * Called by the presenter with the response data, or with null when the request failed. The
     * refresh is finished first so the spinner stops in every case.
     */
    @Override
    public void requestDataSuccess(HomeServiceVO homeServiceVO) {

        mRefreshLayout.finishRefresh();

        // On failure the banner is hidden and the module list is emptied, but mHomeServiceVO keeps
        // the earlier response.
        if (homeServiceVO == null) {
            mBanner.setVisibility(View.GONE);
            mModuleAdapter.setNewData(null);
            return;
        }

        // Stored before fillBanner because fillBanner reads the field rather than a parameter.
        mHomeServiceVO = homeServiceVO;

        // banner
        fillBanner();

        List<HomeServiceModuleVO> classifyList = homeServiceVO.getClassifyList();
        // 只保留含有模块的分类
        List<HomeServiceModuleVO> moduleList = new ArrayList<>();
        // Example: three categories where one is null and one has an empty module list leave one
        // category in moduleList.
        if (CollectionUtils.isNotEmpty(classifyList)) {
            for (HomeServiceModuleVO moduleVO : classifyList) {
                if (moduleVO != null) {
                    if (CollectionUtils.isNotEmpty(moduleVO.getModuleList())) {
                        moduleList.add(moduleVO);
                    }
                }
            }
            mModuleAdapter.setNewData(moduleList);
        }

        // When classifyList is null or empty, moduleList stays empty, so the adapter is cleared.
        mModuleAdapter.setNewData(moduleList);
    }

    // 服务首页Banner填充
    private void fillBanner() {

        // With no banner entries the carousel is hidden and the previous mShownBannerList is left
        // unchanged.
        List<HomeServiceBannerVO> bannerList = mHomeServiceVO.getBannerList();
        if (CollectionUtils.isEmpty(bannerList)) {
            mBanner.setVisibility(View.GONE);
            return;
        }

        List<String> picList = new ArrayList<>();
        // Rebuilt in step with picList so that page i shows the picture of
        // mShownBannerList.get(i).
        mShownBannerList.clear();
        for (HomeServiceBannerVO serviceBannerVO : bannerList) {
            // Entries without a picture or with an empty path are skipped, so picList can be
            // shorter than the banner list; mShownBannerList keeps the entries it shows.
            if (serviceBannerVO != null && serviceBannerVO.getPicture() != null && !TextUtils.isEmpty(serviceBannerVO.getPicture().getAbsolutePath())) {
                picList.add(serviceBannerVO.getPicture().getAbsolutePath());
                mShownBannerList.add(serviceBannerVO);
            }

        }

        // Every entry lacked a usable picture path, so there is nothing to show.
        if (CollectionUtils.isEmpty(picList)) {
            mBanner.setVisibility(View.GONE);
            return;
        }

        mBanner.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();

        // One picture gets no looping and a 128 dp height; two or more loop at a 142 dp height.
        if (picList.size() == 1) {
            mBanner.setCanLoop(false);
            layoutParams.height = DensityUtil.dp2px(128f);
        } else {
            mBanner.setCanLoop(true);
            layoutParams.height = DensityUtil.dp2px(142f);
        }
        mBanner.setLayoutParams(layoutParams);

        // Auto-plays one page every 3000 ms with a 1000 ms scroll animation, and routes page taps
        // to clickBanner with the page index.
        mBanner.showIndicator(true)
                .setInterval(3000)
                .setAutoPlay(true)
                .setIndicatorGravity(0)
                .setScrollDuration(1000)
                .setHolderCreator(() -> new NetViewHolder())
                .setOnPageClickListener(position -> {
                    clickBanner(position);
                })
                .setIndicatorColor(BaseUtils.getColor(_mActivity, R.color.colorBFC2CC), BaseUtils.getColor(_mActivity, R.color.colorAccent))
                .setData(picList)
                .create();
    }

    /**
     * Builds one banner page: createView inflates the page and keeps its image view, and onBind
     * loads the picture path into it.
     */
    public class NetViewHolder implements ViewHolder<String> {
        private SimpleDraweeView imageView;

        @Override
        public View createView(ViewGroup parent, Context context, int type) {
            View view = LayoutInflater.from(context).inflate(R.layout.esp_item_home_service_banner, null);
            imageView = view.findViewById(R.id.img_banner);
            return view;
        }

        /**
         * 绑定数据
         */
        @Override
        public void onBind(Context context, String data, int position, int size) {
            // fillBanner only passes non-empty paths. An empty value first sets the placeholder
            // drawable, and loadImage is still called with it.
            if (TextUtils.isEmpty(data)) {
                imageView.setActualImageResource(R.drawable.esp_ic_home_service_banner_place);
            }
            FrescoUtil.loadImage(imageView, data);
        }
    }

    /**
     * The position is a page index in picList order, so it is resolved through mShownBannerList
     * rather than the full banner list. An entry with an empty URL does nothing.
     */
    private void clickBanner(int bannerPosition) {
        if (mHomeServiceVO != null && !CollectionUtils.isEmpty(mHomeServiceVO.getBannerList())) {
            HomeServiceBannerVO serviceBannerVO = mShownBannerList.get(bannerPosition);
            if (TextUtils.isEmpty(serviceBannerVO.getUrl())) {
                return;
            }

            // 跳转H5学习首页
            if (serviceBannerVO.getUrl().endsWith(EspUrl.H5_HOME_STUDY_FILE)) {
                Intent intent = new Intent();
                intent.putExtra("type", 6);
                intent.putExtra("title", serviceBannerVO.getBannerName());
                String userId = SharedUtils.getUserId();
                if (!TextUtils.isEmpty(userId) && !"null".equals(userId) && !"0".equals(userId)) {
                    intent.putExtra("url", serviceBannerVO.getUrl() + "?userId=" + userId);
                }
                startActivity(intent, BaseWebViewActivity.class);
            } else {
                Intent intent = new Intent();
                intent.putExtra("type", 6);
                intent.putExtra("title", serviceBannerVO.getBannerName());
                intent.putExtra("url", serviceBannerVO.getUrl());
                startActivity(intent, BaseWebViewActivity.class);
            }
        }
    }

    /**
     * 刷新顶部布局
     *
     * @param companyLevel 当前等级，0 表示无团队
     * @param title        标题
     * @param imageUrl     缩略图片
     */
    public void refreshTopView(int companyLevel, String title, String imageUrl) {

        // 无团队
        if (companyLevel == 0) {

            // With no team, the more icon, the top badge and the to-do row are hidden. The logo's
            // visibility is not changed in this branch.
            mTvCompanyName.setText(getString(R.string.app_work_no_team));

            mImgCompanyMore.setVisibility(View.GONE);
            mDragBadgeViewWorkTop.setVisibility(View.GONE);
            mRlToDo.setVisibility(View.GONE);

        } else {
            // 更新团队名称
            mTvCompanyName.setText(title);
            // logo
            FrescoUtil.loadImage(mIvCompanyLogo, imageUrl);
            // Example: level 2 shows the more icon and hides the logo. Level 1, and any negative
            // level, shows the logo and hides the more icon.
            mRlToDo.setVisibility(View.VISIBLE);

            // 隐藏右上角待办角标
            mDragBadgeViewWorkTop.setVisibility(View.GONE);

            // 每个等级的布局情况
            if (companyLevel > 1) {
                // Levels above 1 show the more icon; any other non-zero level shows the logo
                // instead.
                mIvCompanyLogo.setVisibility(View.GONE);
                mImgCompanyMore.setVisibility(View.VISIBLE);

            } else {
                mIvCompanyLogo.setVisibility(View.VISIBLE);
                mImgCompanyMore.setVisibility(View.GONE);

            }
        }
    }


    /**
     * The base class handles the event first. A team change then reloads the data, but only when a
     * valid company id is stored.
     */
    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        // 监听用户切换企业，刷新企业详情
        if (eventBusMode.getEventBusType() == EventBusType.ESP_TEAM_TYPE_CHANGED
                // 判断企业id
                && !TextUtils.isEmpty(SharedUtils.getCompanyId()) && !TextUtils.equals(SharedUtils.getCompanyId(), "0")) {
            requestData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The banner auto-plays only while the fragment is resumed, and onPause stops it again.
        if (mBanner != null) {
            mBanner.startLoop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBanner != null) {
            mBanner.stopLoop();
        }
    }
}
