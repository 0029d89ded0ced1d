/*
 * Builds the company user's home screen: a greeting header, a banner carousel and several sections
 * (study column, appeal shortcuts, service staff, daily news, responsible projects), all filled
 * from one presenter request. initData sets up the adapters, registers with EventBus and calls
 * requestList, which asks the presenter for data. requestHomeDataSuccess walks the returned
 * entries and hands each one, by its type code, to a setter that shows or hides its section
 * depending on isAuth. Clicks open other screens, and most of them first pass hasTeam, which
 * raises a shared join-team dialog when the stored company id is empty or "0". Data is reloaded on
 * pull to refresh and on an OK result from screens started with request codes 0 and 2; EventBus
 * messages update the unread badge.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.blow_whistle.create_first.BlowWhistleCreateFirstActivity;
import com.belmetec.esp.blow_whistle.list.BlowWhistleListActivity;
import com.belmetec.esp.common.related_project.project_detail.ProjectDetailActivity;
import com.belmetec.esp.daily_dynamic.detail.DailyDynamicDetailActivity;
import com.belmetec.esp.daily_dynamic.list.DailyDynamicListActivity;
import com.belmetec.esp.depend.company.evaluate.ServiceEvaluationActivity;
import com.belmetec.esp.expert.expert.ExpertLibActivity;
import com.belmetec.esp.green_through_train.company.feedback_create.FeedBackCreateActivity;
import com.belmetec.esp.green_through_train.company.feedback_list.FeedBackListActivity;
import com.belmetec.esp.home.study_file_list.StudyFileListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.base.web_view.BaseWebViewActivity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.base.widget.NoDoubleClickConstraintLayout;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.base.widget.NoDoubleClickLinearLayout;
import com.brarerix.base.widget.NoDoubleClickSimpleDraweeView;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.join_team.join_team.JoinTeamActivity;
import com.brarerix.esp.AppUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home.HomeActivity;
import com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter.MineProjectAdapter;
import com.brarerix.esp.ui.home_fragment.model.HomeBannerBean;
import com.brarerix.esp.ui.home_fragment.model.result.DailyDynamicVO;
import com.brarerix.esp.ui.home_fragment.model.result.HomeStudyFileVO;
import com.brarerix.esp.ui.home_fragment.model.result.ProjectVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view, as the click target for every list adapter, and as the click
 * target for every plain clickable section, so each callback tells its sources apart by adapter
 * identity or view id.
 */
public class HomeCompanyFragment extends BaseMVPFragment<EspHomeCompanyContract.View, EspHomeCompanyPresenter> implements EspHomeCompanyContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private BannerViewPager<HomeBannerBean, HomeBannerViewHolder> mBanner;
    private NoDoubleClickConstraintLayout mLayoutMyMessage;
    private ConstraintLayout mClMineAppeal, mClServicePeople, mClStudyFile;
    private RecyclerView mRvAppealData, mRvServicePeople;
    private MyAppealDataAdapter mMineAppealAdapter;
    private ServicePeopleAdapter mMineServicePeopleAdapter;
    private DragBadgeView mDragBadgeViewWorkTodo;
    private NestedScrollView mScrollView;
    private TextView mTvHomeTitle;
    private View mRlTopView;
    private View mViewTopStatus, mLayoutEmptyServicePeople;
    private SmartRefreshLayout mRefreshLayout;
    private NoDoubleClickLinearLayout mLlCreateAppeal, mLlGreenTrain, mLlPolicy, mLlExpert;
    private NoDoubleClickConstraintLayout mClDailyDynamic, mLayoutDailyDynamicDetails;
    private NoDoubleClickImageView mDailyDynamicMorePic;
    private TextView mTvDailyDynamicText, mTvDailyDynamicDate, mTvStudyFileTitle;
    /**
     * newDailyDynamicId is written by setDailyDynamicData and read by onClick to open the detail
     * page. mStudyTitle is copied from the type 1 entry and passed as the title to the study file
     * list.
     */
    private String newDailyDynamicId, mStudyTitle;
    /**
     * Created on first need by showAddTeamDialog and then reused, so repeated gated clicks never
     * stack several dialogs.
     */
    private WarnDialog mJoinTeamDialog;
    private LinearLayout mLlMineResponsibleProject;
    private RecyclerView mRvMineResponsibleProject;
    private MineProjectAdapter mMineResponsibleProjectAdapter;
    private NoDoubleClickSimpleDraweeView mImgStudyFile;
    /**
     * Backs the banner and is cleared and refilled on every fillBanner call; clickBanner indexes
     * into it with the page position the banner reports.
     */
    private List<HomeBannerBean> mBannerList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.esp_home_company_fragment;
    }

    @Override
    protected void initView(View rootView) {
        mScrollView = (NestedScrollView) rootView.findViewById(R.id.scrollView);
        mTvHomeTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mRlTopView = rootView.findViewById(R.id.rl_topView);
        mViewTopStatus = rootView.findViewById(R.id.view_top_status);
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mClStudyFile = (ConstraintLayout) rootView.findViewById(R.id.cl_study_file);
        mImgStudyFile = (NoDoubleClickSimpleDraweeView) rootView.findViewById(R.id.img_study_file);
        mTvStudyFileTitle = (TextView) rootView.findViewById(R.id.tv_study_file_title);
        mBanner = rootView.findViewById(R.id.banner_view);
        mLlCreateAppeal = (NoDoubleClickLinearLayout) rootView.findViewById(R.id.ll_create_appeal);
        mLlGreenTrain = (NoDoubleClickLinearLayout) rootView.findViewById(R.id.ll_green_train);
        mClMineAppeal = (ConstraintLayout) rootView.findViewById(R.id.cl_mine_appeal);
        mRvAppealData = (RecyclerView) rootView.findViewById(R.id.rv_appeal_data);
        mLayoutMyMessage = (NoDoubleClickConstraintLayout) rootView.findViewById(R.id.layout_my_message);
        mDragBadgeViewWorkTodo = (DragBadgeView) rootView.findViewById(R.id.dragBadgeView_work_todo);
        mClServicePeople = (ConstraintLayout) rootView.findViewById(R.id.cl_service_people);
        mLayoutEmptyServicePeople = rootView.findViewById(R.id.layout_empty_service_people);
        mRvServicePeople = (RecyclerView) rootView.findViewById(R.id.rv_service_people);
        mLlPolicy = (NoDoubleClickLinearLayout) rootView.findViewById(R.id.ll_policy);
        mLlExpert = (NoDoubleClickLinearLayout) rootView.findViewById(R.id.ll_expert);
        mDailyDynamicMorePic = (NoDoubleClickImageView) rootView.findViewById(R.id.iv_daily_dynamic_more);
        mLayoutDailyDynamicDetails = (NoDoubleClickConstraintLayout) rootView.findViewById(R.id.layout_daily_dynamic_details);
        mTvDailyDynamicText = (TextView) rootView.findViewById(R.id.tv_daily_dynamic_text);
        mTvDailyDynamicDate = (TextView) rootView.findViewById(R.id.tv_daily_dynamic_time);
        mClDailyDynamic = (NoDoubleClickConstraintLayout) rootView.findViewById(R.id.cl_daily_dynamic);
        mLlMineResponsibleProject = (LinearLayout) rootView.findViewById(R.id.ll_mine_responsible_project);
        mRvMineResponsibleProject = (RecyclerView) rootView.findViewById(R.id.rv_mine_responsible_project);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle();
        // Sizes the top spacer view to the status bar height so the header content sits below the
        // system bar.
        ViewGroup.LayoutParams params = mViewTopStatus.getLayoutParams();
        params.height = StatusUtils.getStatusBarHeight(_mActivity);
        mViewTopStatus.setLayoutParams(params);

        // Registration lets getEventBusData receive the unread-count events that drive the badge.
        EventBus.getDefault().register(this);
        // Hidden until a type 5 entry with isAuth 1 and a non-empty list arrives.
        mClDailyDynamic.setVisibility(View.GONE);

        mMineAppealAdapter = new MyAppealDataAdapter();
        mRvAppealData.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRvAppealData.setAdapter(mMineAppealAdapter);
        // Null data starts the grid empty, so nothing is shown before the first response.
        mMineAppealAdapter.setNewData(null);

        mMineServicePeopleAdapter = new ServicePeopleAdapter();
        mRvServicePeople.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvServicePeople.setAdapter(mMineServicePeopleAdapter);
        mMineServicePeopleAdapter.setNewData(null);

        mMineResponsibleProjectAdapter = new MineProjectAdapter();
        mRvMineResponsibleProject.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRvMineResponsibleProject.setAdapter(mMineResponsibleProjectAdapter);

        // Runs last because the success callback writes into the adapters created above.
        requestList();
    }

    /**
     * Builds the header text as the stored user name, if any, followed by a greeting picked from
     * the current hour. Hours 0 to 11 get the first greeting and 12 to 17 the second; everything
     * else falls to the third. At hour 14, for example, the title becomes the name plus the
     * afternoon greeting. With no stored name the title starts with the leading space of the
     * greeting.
     */
    public void setTitle() {
        // Guards calls made before initView has bound the views, for example from onResume.
        if (mTvHomeTitle == null)
            return;
        StringBuilder title = new StringBuilder();
        if (!TextUtils.isEmpty(SharedUtils.getUserName())) {
            title.append(SharedUtils.getUserName());
        }
        int hour = DateSelectUtils.getCurrentHour();
        if (hour >= 0 && hour < 12) {
            title.append(" 上午好");
        } else if (hour >= 12 && hour < 18) {
            title.append(" 下午好");
        } else {
            title.append(" 晚上好");
        }
        mTvHomeTitle.setText(title.toString());
    }

    /**
     * The greeting is refreshed on every reload, so a pull to refresh also picks up a change of
     * hour.
     */
    private void requestList() {
        setTitle();
        mPresenter.requestHomeData();
    }

    @Override
    public void requestHomeDataSuccess(HomeDataVO vo) {
        // Stops the pull-to-refresh spinner first, so it ends even when the response has no
        // entries.
        mRefreshLayout.finishRefresh();
        // Each entry carries a type code and its own isAuth flag. Null entries are skipped, and
        // codes not listed below (such as 3) are ignored. A section whose entry is missing keeps
        // its previous state.
        if (vo != null && !CollectionUtils.isEmpty(vo.getEnterpriseData())) {
            for (int i = 0; i < vo.getEnterpriseData().size(); i++) {
                HomeDataVO.EnterpriseDataBean enterpriseDataBean = vo.getEnterpriseData().get(i);
                if (enterpriseDataBean == null) {
                    continue;
                }
                switch (enterpriseDataBean.getType()) {
                    case 1: //学习专栏
                        mStudyTitle = enterpriseDataBean.getStudyTitle();
                        setStudyFileData(enterpriseDataBean.getIsAuth(), enterpriseDataBean.getBannerPicture(), enterpriseDataBean.getStudyFile());
                        break;
                    case 2: //诉求按钮
                        setMineAppealData(enterpriseDataBean.getIsAuth(), enterpriseDataBean.getAppealList());
                        break;
                    case 4: //公司服务人员
                        setServiceSpecialMember(enterpriseDataBean.getIsAuth(), enterpriseDataBean.getServiceCommissionerList());
                        break;
                    case 5: //公司动态
                        setDailyDynamicData(enterpriseDataBean.getIsAuth(), enterpriseDataBean.getWesDailyNewsVOs());
                        break;
                    case 6: //我负责的项目
                        setMineResponsibleProject(enterpriseDataBean.getIsAuth(), enterpriseDataBean.getMyResponsibleProjectList());
                        break;
                    case 7: //首页轮播图
                        fillBanner(enterpriseDataBean.getAppHomeShuffling());
                        break;
                    default:
                        break;
                }
            }
        } else {
            // With no usable response, only the service-staff section switches to its empty
            // placeholder; the other sections are left as they were.
            mRvServicePeople.setVisibility(View.GONE);
            mLayoutEmptyServicePeople.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the server list, or a single blank HomeBannerBean when the list is null or empty, so
     * the carousel always has at least one page. Looping is turned off for one page and on for two
     * or more. The banner auto-plays every 3000 ms with a 1000 ms slide, and page clicks go to
     * clickBanner.
     */
    private void fillBanner(List<HomeBannerBean> list) {
        mBannerList.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            mBannerList.addAll(list);
        }
        //没有数据默认显示一张本地的banner
        if (CollectionUtils.isEmpty(mBannerList)) {
            HomeBannerBean vo = new HomeBannerBean();
            mBannerList.add(vo);
        }
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        if (mBannerList.size() == 1) {
            mBanner.setCanLoop(false);
        } else {
            mBanner.setCanLoop(true);
        }
        mBanner.setLayoutParams(layoutParams);
        mBanner.showIndicator(true)
                .setInterval(3000)
                .setAutoPlay(true)
                .setIndicatorGravity(0)
                .setScrollDuration(1000)
                .setHolderCreator(HomeBannerViewHolder::new)
                .setOnPageClickListener(position -> clickBanner(position))
                .setIndicatorColor(BaseUtils.getColor(_mActivity, R.color.colorBFC2CC), BaseUtils.getColor(_mActivity, R.color.colorAccent))
                .setData(mBannerList)
                .create();
    }

    /**
     * A banner without a link opens the daily dynamic list. This includes the blank placeholder
     * from fillBanner. A banner with a link opens the web view with type 6, its title and the url.
     */
    private void clickBanner(int position) {
        if (CollectionUtils.isEmpty(mBannerList)) {
            return;
        }
        HomeBannerBean bean = mBannerList.get(position);
        if (bean == null) {
            return;
        }
        if (TextUtils.isEmpty(bean.getLinkUrl())) {
            startActivity(DailyDynamicListActivity.class);
        } else {
            Intent intent = new Intent();
            intent.putExtra("type", 6);
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("url", bean.getLinkUrl());
            startActivity(intent, BaseWebViewActivity.class);
        }
    }

    /**
     * The section shows only when isAuth is 1 and the list is non-empty. At most the first two
     * items are copied, and only the first is displayed. For a list of five, newList holds items 0
     * and 1, and item 0 supplies the title, the date and the id used when the details row is
     * clicked.
     */
    private void setDailyDynamicData(Integer isAuth, List<DailyDynamicVO> list) {
        boolean show = isAuth != null && isAuth == 1 && CollectionUtils.isNotEmpty(list);
        if (show) {
            mClDailyDynamic.setVisibility(View.VISIBLE);

            List<DailyDynamicVO> newList = new ArrayList<>();
            if (list.size() > 2) {
                for (int i = 0; i < 2; i++) {
                    newList.add(list.get(i));
                }
            } else {
                newList.addAll(list);
            }

            if (CollectionUtils.isNotEmpty(newList)) {
                // Drops the time part of the create time, turning the "yyyy/MM/dd HH:mm" form into
                // "yyyy/MM/dd".
                String date = DateSelectUtils.format2format(newList.get(0).getCreateTime(), "yyyy/MM/dd HH:mm", "yyyy/MM/dd");
                mTvDailyDynamicText.setText(newList.get(0).getTitle());
                mTvDailyDynamicDate.setText(date);
                newDailyDynamicId = newList.get(0).getId();
            }
        } else {
            mClDailyDynamic.setVisibility(View.GONE);
        }
    }

    /**
     * The study column needs isAuth 1 and a non-null study file. The picture is loaded only when
     * its url is non-empty; otherwise the image view keeps whatever it showed before.
     */
    private void setStudyFileData(Integer isAuth, String bannerPicture, HomeStudyFileVO vo) {
        boolean show = isAuth != null && isAuth == 1 && vo != null;
        if (show) {
            mClStudyFile.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bannerPicture)) {
                FrescoUtil.loadImage(mImgStudyFile, bannerPicture);
            }
        } else {
            mClStudyFile.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility depends only on isAuth. The list goes to the adapter as is, so a null or empty
     * list gives a visible section with an empty grid.
     */
    private void setMineAppealData(Integer isAuth, List<HomeDataVO.EnterpriseDataBean.AppealListBean> list) {
        boolean show = isAuth != null && isAuth == 1;
        if (show) {
            mClMineAppeal.setVisibility(View.VISIBLE);
            mMineAppealAdapter.setNewData(list);
        } else {
            mClMineAppeal.setVisibility(View.GONE);
        }
    }

    /**
     * When authorised, the section always shows and chooses between the staff list and the empty
     * placeholder from the list's emptiness. When not authorised, the whole section is hidden and
     * the adapter is not touched.
     */
    private void setServiceSpecialMember(Integer isAuth, List<HomeDataVO.EnterpriseDataBean.PeopleBean> list) {
        boolean show = isAuth != null && isAuth == 1;
        if (show) {
            mClServicePeople.setVisibility(View.VISIBLE);
            mMineServicePeopleAdapter.setNewData(list);
            if (CollectionUtils.isEmpty(list)) {
                mRvServicePeople.setVisibility(View.GONE);
                mLayoutEmptyServicePeople.setVisibility(View.VISIBLE);
            } else {
                mRvServicePeople.setVisibility(View.VISIBLE);
                mLayoutEmptyServicePeople.setVisibility(View.GONE);
            }
        } else {
            mClServicePeople.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // The scroll listener needs API 23 or higher; on older devices the header keeps its layout
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Fades the header in over the first 320 px of scroll. Below 150 it is fully
                // transparent, and above 320 it is the solid color. In between, the alpha is
                // scaled by (scrollY - 150) / 170; at scrollY 235 that is 85 / 170 = 0.5, about
                // half of the color's own alpha.
                if (scrollY < 150) {
                    mRlTopView.setBackgroundColor(Color.parseColor("#00000000"));
                } else if (scrollY <= 320) {
                    mRlTopView.setBackgroundColor(changeAlpha(BaseUtils.getColor(_mActivity, R.color.color2C7CF8), (Math.abs(scrollY - 150 * 1.0f)) / 170));
                } else {
                    mRlTopView.setBackgroundColor(Color.parseColor("#2C7CF8"));
                }
            });
        }
        mRefreshLayout.setEnableAutoLoadMore(false);
        mMineAppealAdapter.setOnItemClickListener(this);
        mMineServicePeopleAdapter.setOnItemClickListener(this);
        mClStudyFile.setOnClickListener(this);
        mLlCreateAppeal.setOnClickListener(this);
        mLlGreenTrain.setOnClickListener(this);
        mLayoutMyMessage.setOnClickListener(this);
        mLlPolicy.setOnClickListener(this);
        mLlExpert.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestList());
        mDailyDynamicMorePic.setOnClickListener(this);
        mLayoutDailyDynamicDetails.setOnClickListener(this);
        mMineResponsibleProjectAdapter.setOnItemClickListener(this);
    }

    /**
     * 根据透明度动态计算头部色值
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mMineAppealAdapter) {
            // The item type decides which screen opens. Types 106 to 108 need a team first, while
            // 109 opens the feedback list directly, and any other type does nothing.
            int itemType = mMineAppealAdapter.getData().get(position).getItemType();
            Intent intent = new Intent();
            switch (itemType) {
                case 106:   //我就举报这
                    if (!hasTeam()) {
                        showAddTeamDialog();
                        return;
                    }
                    intent.putExtra("type", "0");
                    // Request code 0 makes onActivityResult reload the home data when that screen
                    // returns OK.
                    startActivityForResult(intent, BlowWhistleListActivity.class, 0);
                    break;
                case 107:   //企业服务评价
                    if (!hasTeam()) {
                        showAddTeamDialog();
                        return;
                    }
                    intent.putExtra("type", "company");
                    startActivity(intent, ServiceEvaluationActivity.class);
                    break;
                case 108:   //我要获取定投
                    if (!hasTeam()) {
                        showAddTeamDialog();
                        return;
                    }
                    intent.putExtra("type", "1"); //传入1， 获取定投
                    startActivity(intent, BlowWhistleListActivity.class);
                    break;
                case 109:   //工单回执
                    startActivity(FeedBackListActivity.class);
                    break;
            }
        } else if (adapter == mMineResponsibleProjectAdapter) {
            Intent intent = new Intent();
            intent.putExtra("id", mMineResponsibleProjectAdapter.getData().get(position).getId());
            // Request code 2 makes onActivityResult reload the home data when the project detail
            // returns OK.
            startActivityForResult(intent, ProjectDetailActivity.class, 2);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mClStudyFile.getId()) {
            Intent intent = new Intent();
            intent.putExtra("title", mStudyTitle);
            startActivity(intent, StudyFileListActivity.class);
        } else if (v.getId() == R.id.ll_create_appeal) {//我就举报这
            if (!hasTeam()) {
                showAddTeamDialog();
                return;
            }
            //判断企业认证状态
            CommonUtils.getFirmCertificationState(getContext(), getNetTag(), SharedUtils.getCompanyId(), state -> {
                if (state) {
                    startActivity(BlowWhistleCreateFirstActivity.class);
                }
            });
        } else if (v.getId() == R.id.ll_green_train) {//绿色直通车
            // This entry has no team check and opens the same create screen with source_code 1.
            Intent intent = new Intent();
            intent.putExtra("source_code", 1);
            startActivity(intent, BlowWhistleCreateFirstActivity.class);
        } else if (v.getId() == R.id.ll_policy) {//惠企政策
            if (!hasTeam()) {
                showAddTeamDialog();
                return;
            }
            AppUtil.jump2FunctionModel("SER-PO", "惠企政策");
        } else if (v.getId() == R.id.ll_expert) {//专家库
            if (!hasTeam()) {
                showAddTeamDialog();
                return;
            }
            startActivity(ExpertLibActivity.class);
        } else if (v.getId() == R.id.layout_my_message) {//跳转到通知提醒
            jumpToMessage();
        } else if (v.getId() == mDailyDynamicMorePic.getId()) {
            startActivity(DailyDynamicListActivity.class);
        } else if (v.getId() == mLayoutDailyDynamicDetails.getId()) {
            // Does nothing until a daily dynamic has been received and its id stored.
            if (!TextUtils.isEmpty(newDailyDynamicId)) {
                Intent intent = new Intent();
                intent.putExtra("id", newDailyDynamicId);
                startActivity(intent, DailyDynamicDetailActivity.class);
            }
        }
    }

    /**
     * Builds the warning dialog once and only shows it if it is not already visible. The first
     * button's action is empty, so it just closes the dialog. The second button opens the
     * join-team screen.
     */
    private synchronized void showAddTeamDialog() {
        if (mJoinTeamDialog == null) {
            mJoinTeamDialog = DialogUtils.showWarningDialog(getContext(), "请先加入团队或创建团队?", "稍后", () -> {

            }, "立即前往", () -> {
                startActivity(JoinTeamActivity.class);
            });
        }
        if (!mJoinTeamDialog.isShowing()) {
            mJoinTeamDialog.show();
        }
    }

    /**
     * Runs the same certification check as the appeal entry and opens the feedback create screen
     * only on a true result.
     */
    private void onClickGreenThrough() {
        CommonUtils.getFirmCertificationState(getContext(), getNetTag(), SharedUtils.getCompanyId(), state -> {
            if (!state) {
                return;
            }
            startActivity(FeedBackCreateActivity.class);
        });
    }

    private void jumpToMessage() {
        // The cast assumes the hosting activity is the home activity; checkToMessage is skipped
        // only when the fragment is detached.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        if (homeActivity != null)
            homeActivity.checkToMessage();
    }

    /**
     * Visibility follows isAuth alone; the project list goes to the adapter unchanged, so it may
     * be null or empty.
     */
    private void setMineResponsibleProject(Integer isAuth, List<ProjectVO> list) {
        boolean show = isAuth != null && isAuth == 1;
        if (show) {
            mLlMineResponsibleProject.setVisibility(View.VISIBLE);
            mMineResponsibleProjectAdapter.setNewData(list);
        } else {
            mLlMineResponsibleProject.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results leave the screen unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            requestList();
        } else if (requestCode == 2) {
            requestList();
        }
    }

    @Override
    public void getEventBusData(EventBusMode bus) {
        super.getEventBusData(bus);
        // Only the notify-count event is handled. A positive count shows the badge with that
        // number, so 3 shows "3", while zero or a negative count hides it.
        if (bus.getEventBusType() == EventBusType.ESP_NOTIFY_MSG_NUM) {
            int agent = bus.getTempInt();
            int total = agent;
            if (total > 0) {
                mDragBadgeViewWorkTodo.setVisibility(View.VISIBLE);
                mDragBadgeViewWorkTodo.setText(String.valueOf(total));
            } else {
                mDragBadgeViewWorkTodo.setVisibility(View.GONE);
            }
        }
    }

    private boolean hasTeam() {
        // A stored company id that is empty or exactly "0" counts as having no team.
        return !TextUtils.isEmpty(SharedUtils.getCompanyId()) && !TextUtils.equals(SharedUtils.getCompanyId(), "0");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A visible dialog is dismissed and dropped, so the next view builds a fresh one against
        // the current context. A dialog that is not showing is kept for reuse.
        if (mJoinTeamDialog != null && mJoinTeamDialog.isShowing()) {
            mJoinTeamDialog.dismiss();
            mJoinTeamDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel loops only while the fragment is resumed. The title is refreshed again so
        // the greeting follows the clock after returning to the screen.
        if (mBanner != null) {
            mBanner.startLoop();
        }
        setTitle();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-play while the fragment is not in the foreground; onResume restarts it.
        if (mBanner != null)
            mBanner.stopLoop();
    }
}
