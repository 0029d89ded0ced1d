/*
 * Shows one company's detail page: a collapsing header with logo, name, follow count, labels and
 * certification state, above a five-tab pager of fragments. Data comes either from a FirmDetailVO
 * passed in the intent or from the presenter's detail request, and fillFirmData renders it and
 * rebuilds the pager each time. The "more" button asks the presenter for team status and opens a
 * bottom menu for follow/unfollow, set as customer or set as clue. Share buttons open share
 * dialogs, and people picked later arrive over EventBus and are sent a private rich link message.
 * Follow changes and deletion are reported back through the launching intent's result and EventBus
 * posts.
 */
package com.brarerix.common.firm.firm_detail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_detail.brief_introduction.BriefIntroductionFragment;
import com.brarerix.common.firm.firm_detail.contact_fragment.ContactFragment;
import com.brarerix.common.firm.firm_detail.news_fragment.NewsFragment;
import com.brarerix.common.firm.firm_detail.product_fragment.ProductFragment;
import com.brarerix.common.firm.firm_detail.recruitment_fragment.RecruitmentFragment;
import com.brarerix.common.firm.firm_my.collcet_fragment.FirmCertificateShareDialog;
import com.brarerix.common.firm.firm_my.create_fragment.ValidateResult;
import com.brarerix.common.firm.firm_request.RequestFirmActivity;
import com.brarerix.common.firm.firm_search.FirmLabelAdapter;
import com.brarerix.common.model.firm.FirmWebShareInfoBean;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.common.model.request.firm.FirmAddConcernDTO;
import com.brarerix.common.model.request.firm.FirmTeamDTO;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.common.model.result.firm.FirmTeamVO;
import com.brarerix.common.model.result.firm.TeamBean;
import com.brarerix.common.widget.FirmTeamSelectDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.toast.ToastUtils;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @descraption 企业详情
 *
 */
public class FirmDetailActivity extends BaseMVPActivity<FirmDetailContract.View, FirmDetailPresenter>
        implements FirmDetailContract.View, View.OnClickListener, BottomDialog.OnListener {

    private Toolbar mToolbar;
    private RelativeLayout mRlMore;
    private CollapsingToolbarLayout mToolBarLayout;
    private AppBarLayout mAppBarLayout;
    private TextView mTvTitle, mTvFirmName, mTvCollect, mTvHasCollect, mTvDeInviteCertification, mTvDeCertification, mTvCertificationIng;
    private FirmLabelAdapter mLabelAdapter;
    private RecyclerView mRvLabel;
    private SimpleDraweeView mIvLogo;
    private ImageView mIvCertification;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private NoDoubleClickImageView mImgShare;
    private ConstraintLayout mClFirmAuthenticate;

    private BriefIntroductionFragment mBriefIntroductionFragment;
    private NewsFragment mNewsFragment;
    private ProductFragment mProductFragment;
    private RecruitmentFragment mRecruitmentFragment;
    private ContactFragment mContactFragment;

    /**
     * mUrl keeps the last share link built by share and is the link that sendAddSuccessMsg sends;
     * it stays null until a share with mSelectedPosition 0 has run.
     */
    private String mFirmId, mUrl;
    /**
     * Every render, share and team conversion reads from this object; it is replaced whenever the
     * detail request succeeds.
     */
    private FirmDetailVO mDetailVO;

    /**
     * The launching intent is kept so that follow and delete results can be added to it as extras
     * and returned through setResult.
     */
    Intent intent;
    private boolean isInitFragment;
    /**
     * Follow state from the last team request: 0 makes menu item 0 follow the company, and any
     * other value makes it unfollow.
     */
    private int collectType;
    /**
     * Teams that have not yet turned this company into a customer (isConvertCustomer 0); rebuilt
     * on each team request.
     */
    private List<TeamBean> mCustomerList = new ArrayList<>();
    /**
     * Teams that have not yet turned this company into a clue (isConvertClue 0); rebuilt on each
     * team request.
     */
    private List<TeamBean> mClueList = new ArrayList<>();
    private List<String> mLabelList = new ArrayList<>();
    /**
     * Share type sent with the share bean; it stays 0 unless the company is certified and flagType
     * is nonzero, and only 0 builds a share URL.
     */
    private int mSelectedPosition;
    private ShareUtil shareUtil;

    /**
     * Team id from the intent; when it is empty, initTabLayout falls back to the detail's own team
     * id.
     */
    private String charTeamId;
    private int flagType;
    /**
     * Counts pager rebuilds so that each adapter gets fresh item ids; see initTabLayout.
     */
    private int mPagerGeneration;


    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_activity_firm_detail_new;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        mTvFirmName = findViewById(R.id.tv_firm_name);
        mTvHasCollect = findViewById(R.id.tv_has_collect);
        mRvLabel = findViewById(R.id.recycler_view_label);
        mTvDeInviteCertification = findViewById(R.id.tv_de_invite_certification);
        mTvDeCertification = findViewById(R.id.tv_de_certification);
        mTvCertificationIng = findViewById(R.id.tv_certification_ing);
        mClFirmAuthenticate = findViewById(R.id.cl_firm_authenticate);
        mTvCollect = findViewById(R.id.tv_collect);
        mIvLogo = findViewById(R.id.iv_logo);
        mIvCertification = findViewById(R.id.iv_certification);
        mTvTitle = findViewById(R.id.tv_title);
        mImgShare = findViewById(R.id.img_share);
        mRlMore = findViewById(R.id.rl_more);
        mToolbar = findViewById(R.id.toolbar);
        mToolBarLayout = findViewById(R.id.tool_bar_layout);
        mAppBarLayout = findViewById(R.id.appBarLayout);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        // Registers for events such as REFRESH_FIRM_COMPANY and SELECT_PERSON, which arrive
        // through getEventBusData.
        EventBus.getDefault().register(this);
        getTopbarView().fullScreen();
        StatusUtils.changeStatusTextColor(this, false);
        setToolBarLayout();

        intent = getIntent();
        mFirmId = intent.getStringExtra("firm_id");
        mDetailVO = (FirmDetailVO) intent.getSerializableExtra("firm_bean");

        mLabelAdapter = new FirmLabelAdapter();
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        mRvLabel.setLayoutManager(flexboxLayoutManager);
        mRvLabel.setAdapter(mLabelAdapter);
        // The adapter gets mLabelList here, and fillFirmData later refills that same list in place
        // and then notifies the adapter.
        mLabelAdapter.setNewData(mLabelList);

        charTeamId = intent.getStringExtra("teamId");
        flagType = intent.getIntExtra("firm_detail_type",0);
        // A passed-in bean is used directly only when no firm_id was given; if a firm_id is given,
        // the detail is always fetched, even when a bean is also present.
        if (TextUtils.isEmpty(mFirmId) && mDetailVO != null) {
            mFirmId = mDetailVO.getFirmId();
            fillFirmData();
        } else {
            requestDetail();
        }

        shareUtil = new ShareUtil();
        shareUtil.regToQQ(this);
        shareUtil.regToWX(this);
    }

    @Override
    protected void initListener() {
        mToolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        // The toolbar background starts fully transparent and fades in as the header collapses.
        mToolbar.getBackground().mutate().setAlpha(0);
        // Scroll distance over which the fade runs: 270dp minus the status bar height. For
        // example, at density 3 with a 72px status bar, 810 - 72 = 738px.
        int totalScroll = -DensityUtils.getStatusBarHeight(this) + DensityUtils.dpToPx(this, 270);
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Still short of full collapse: the alpha grows with the offset. With totalScroll 738
            // and offset -369, alpha is 369*255/738 = 127. At or past -738, the branch below makes
            // the bar opaque, shows the title and rounds the tab strip's top corners.
            if (verticalOffset > -totalScroll) {
                mTvTitle.setVisibility(View.GONE);
                mToolbar.getBackground().mutate().setAlpha(-verticalOffset * 255 / totalScroll);
                mTabLayout.setBackgroundColor(Color.WHITE);
            } else {
                mToolbar.getBackground().mutate().setAlpha(255);
                mTvTitle.setVisibility(View.VISIBLE);
                mTabLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_white_top_12));
            }
        });

        mImgShare.setOnClickListener(this);
        mRlMore.setOnClickListener(this);
        mTvDeCertification.setOnClickListener(this);
        mTvDeInviteCertification.setOnClickListener(this);
    }

    private void setToolBarLayout() {
        // Posted so that it runs after the toolbar has been laid out, when its layout params
        // exist. Top padding of one status bar height keeps the content below the status bar in
        // full-screen mode, and the height becomes status bar + 45dp.
        mToolbar.post(() -> {
            mToolbar.setPadding(0, DensityUtils.getStatusBarHeight(this), 0, 0);
            ViewGroup.LayoutParams layoutParams = mToolbar.getLayoutParams();
            CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) layoutParams;
            lp.height = DensityUtils.getStatusBarHeight(this) + DensityUtils.dpToPx(this,45);
            mToolbar.setLayoutParams(lp);
        });
        mToolBarLayout.setCollapsedTitleGravity(Gravity.CENTER);
        mToolBarLayout.setExpandedTitleGravity(Gravity.START | Gravity.BOTTOM);
        mToolBarLayout.setExpandedTitleColor(Color.WHITE);
        mToolBarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Builds the five tab fragments from mDetailVO and mounts a new adapter; it runs on every
     * fillFirmData, including refreshes. mDetailVO must be non-null here.
     */
    private void initTabLayout() {
        Bundle bundle = new Bundle();
        bundle.putString("firm_id", mFirmId);
        String teamId = charTeamId;
        if (TextUtils.isEmpty(teamId)) {
            teamId = mDetailVO.getTeamId();
        }
        bundle.putString("teamId", teamId);
        mBriefIntroductionFragment = BriefIntroductionFragment.newInstance(mDetailVO);
        mNewsFragment = NewsFragment.newInstance(mDetailVO);
        mProductFragment = ProductFragment.newInstance(teamId,mDetailVO);
        mRecruitmentFragment = RecruitmentFragment.newInstance(teamId,mDetailVO);
        mContactFragment = ContactFragment.newInstance(mDetailVO);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(mBriefIntroductionFragment);
        fragmentList.add(mNewsFragment);
        fragmentList.add(mProductFragment);
        fragmentList.add(mRecruitmentFragment);
        fragmentList.add(mContactFragment);

        // A limit equal to the page count keeps all five fragments alive instead of letting pages
        // be destroyed and recreated on swipe.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        // FragmentPagerAdapter finds existing fragments in the FragmentManager by item id, so
        // reusing ids 0-4 after a refresh would bring back the old fragments holding old data. The
        // first build uses ids 0-4, the second 5-9, and so on, so each rebuild creates fresh ones.
        final long idBase = (long) (mPagerGeneration++) * fragmentList.size();
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public long getItemId(int i) {
                return idBase + i;
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // Titles must stay in the same order as fragmentList.
        String[] mTitles = {"简介", "新闻", "产品", "招聘", "联系"};
        mTabLayout.setViewPager(mViewPager, mTitles);
        mTabLayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mImgShare.getId()) {
            // An empty title gives a plain share of the company's own name through the web share
            // dialog.
            share("", true);
        } else if (id == mRlMore.getId()) {
            FirmTeamDTO firmTeamDTO = new FirmTeamDTO();
            firmTeamDTO.setFirmId(mFirmId);
            // The menu opens only after the team request returns, in requestTeamSuccess.
            mPresenter.requestTeam(firmTeamDTO);
        } else if (id == mTvDeCertification.getId()) {
            if (mDetailVO==null){
                return;
            }
            // Certification can be requested only by someone who belongs to a team matching this
            // company name; the search id from that check goes into the request screen.
            ValidateResult validateResult = RequestFirmActivity.validateTeam(mDetailVO.getFirmName());
            if (!validateResult.isValidate()) {
                ToastUtils.show("您目前不在该团队，无法提交认证，请先创建或加入团队");
                return;
            }

            startActivity(RequestFirmActivity.startRequestFirm(this
                    ,mDetailVO.getFirmId()
                    ,mDetailVO.getLogo()
                    ,mDetailVO.getIsAttestation()
                    ,mDetailVO.getFirmName()
                    ,-1L
                    ,validateResult.getmSearchId()
                    ,this));

        } else if (id == mTvDeInviteCertification.getId()) {
            if (mDetailVO==null){
                return;
            }
            // A non-empty title switches share to the invite wording and to the certificate share
            // dialog.
            share("认证后获得更多权限",false);
        }
    }

    private void requestDetail() {
        mPresenter.requestDetail(mFirmId);
    }

    @Override
    public void requestDetailSuccess(FirmDetailVO vo) {
        mDetailVO = vo;
        // A null result leaves the page as it is rather than rendering an empty bean.
        if (mDetailVO != null) {
            fillFirmData();
        }
    }

    private void fillFirmData() {
        // fillFirmData can run with no detail yet; an empty bean avoids null checks below, though
        // getFirmName must still return a non-null name for the replaceAll call.
        if (mDetailVO == null) mDetailVO = new FirmDetailVO();

        FrescoUtil.loadImage(mIvLogo, mDetailVO.getLogo());
        // All spaces are stripped from the displayed name.
        mTvFirmName.setText(mDetailVO.getFirmName().replaceAll(" ", ""));
        if (mDetailVO.getIsAttention()==1) {
            mTvHasCollect.setVisibility(View.VISIBLE);
        } else {
            mTvHasCollect.setVisibility(View.GONE);
        }

        /*
        * 0.待认证、1.认证中、2.已认证
        * */
        if (mDetailVO.getIsAttestation() == 2) {
            // A nonzero firm_detail_type on a certified company sets share type 1, which also
            // stops share from building a URL.
            if (flagType!=0) {
                mSelectedPosition = 1;
            }
            mIvCertification.setVisibility(View.VISIBLE);
            mClFirmAuthenticate.setVisibility(View.GONE);
        } else {
            mIvCertification.setVisibility(View.GONE);
            mClFirmAuthenticate.setVisibility(View.VISIBLE);
            if (mDetailVO.getIsAttestation() == 1) {
                mTvDeCertification.setVisibility(View.GONE);
                mTvDeInviteCertification.setVisibility(View.GONE);
                mTvCertificationIng.setVisibility(View.VISIBLE);
            } else {
                mTvDeCertification.setVisibility(View.VISIBLE);
                mTvDeInviteCertification.setVisibility(View.VISIBLE);
                mTvCertificationIng.setVisibility(View.GONE);
            }
        }


        if (TextUtils.isEmpty(mDetailVO.getFirmLabel())) {
            mRvLabel.setVisibility(View.GONE);
        } else {
            // Full-width commas are turned into ASCII commas so that either one separates labels.
            // For example "AI，大数据,,云" splits into AI, 大数据, an empty string that is skipped, and 云.
            String lables1 = mDetailVO.getFirmLabel().replaceAll("，", ",");
            String[] lables = lables1.split(",");

            // mLabelList is cleared only in this branch; when the label string is empty, the old
            // entries stay in the list but the list view is hidden.
            mLabelList.clear();
            for (String lable: lables) {
                if (TextUtils.isEmpty(lable) || lable.length() == 0) {
                    continue;
                }
                // Labels longer than 12 characters are cut to their first 12.
                if (lable.length() > 12) {
                    lable = lable.substring(0, 12);
                    mLabelList.add(lable);
                } else {
                    mLabelList.add(lable);
                }
            }

            // A label string made only of separators leaves nothing to show, so the list is
            // hidden.
            if (mLabelList.size() == 0) {
                mRvLabel.setVisibility(View.GONE);
            } else {
                mRvLabel.setVisibility(View.VISIBLE);
                mLabelAdapter.notifyDataSetChanged();
            }

        }


        // Both steps read mDetailVO, so they must follow the null guard at the top.
        initAttentionNumber();
        initTabLayout();

    }

    /**
     * Builds the share bean from mDetailVO and opens a dialog: the web share dialog when isShare
     * is true, the certificate invite dialog otherwise. mDetailVO must be non-null.
     */
    private void share( String title,boolean isShare) {
        FirmWebShareInfoBean firmWebShareInfoBean = new FirmWebShareInfoBean();


        if (TextUtils.isEmpty(title)) {
            firmWebShareInfoBean.setFirmName(mDetailVO.getFirmName());
        } else {
            // Invite wording: the current user's name, then "invites you to certify", then the
            // company name.
            firmWebShareInfoBean.setFirmName(SharedUtils.getUserName()+"邀请你认证"+mDetailVO.getFirmName());
        }

        firmWebShareInfoBean.setType(mSelectedPosition);
        firmWebShareInfoBean.setLogoUrl(mDetailVO.getLogo());


        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(SystemConfig.CURRENT_URL_WEB_VIEW);
        // A link is built and set only for share type 0: web base URL + /share/enterprise-detail
        // with firmId, teamId and the current userId. For other types mUrl keeps its previous
        // value and the bean gets no URL.
        if (mSelectedPosition == 0) {
            mUrl = stringBuilder.append("/share/enterprise-detail?")
                    .append("firmId=").append(mDetailVO.getFirmId()).append("&")
                    .append("teamId=").append(mDetailVO.getTeamId()).append("&")
                    .append("userId=").append(SharedUtils.getUserId())
                    .toString();
            firmWebShareInfoBean.setUrl(mUrl);
        }

        if (isShare) {
            //分享给朋友
            firmWebShareInfoBean.setTitle(mDetailVO.getFirmName());
            firmWebShareInfoBean.setCoverUrl(mDetailVO.getLogo());
            firmWebShareInfoBean.setIdType(1);
            FirmWebShareDialog firmWebShareDialog = new FirmWebShareDialog(FirmDetailActivity.this);
            firmWebShareDialog.setData(firmWebShareInfoBean, mDetailVO.getBriefIntroduction())
                    .setShareUtil(shareUtil)
                    .show();
        } else {
            //分享给好友
            FirmCertificateShareDialog firmCertificateShareDialog = new FirmCertificateShareDialog(FirmDetailActivity.this);
            firmCertificateShareDialog.setData(firmWebShareInfoBean,title)
                    .setShareUtil(shareUtil)
                    .show();
        }

    }

    //发送链接
    private void sendAddSuccessMsg(QueryTeamOrgEmpTreeResult organizationBean) {
        // The "Two" fields describe the sender (current user), and the plain fields describe the
        // recipient taken from the selected person.
        CustomContent customContent1 = new CustomContent();
        customContent1.setCompanyLogoUrlTwo(SharedUtils.getUserInfo().getUserLogo());
        customContent1.setNoticeTitleTwo(SharedUtils.getUserName());
        customContent1.setSenderIdTwo(SharedUtils.getUserId());

        customContent1.setCompanyLogoUrl(organizationBean.getUserHeadUrl());
        customContent1.setNoticeTitle(organizationBean.getUserName());
        customContent1.setNoticeContent("[链接]" + mDetailVO.getFirmName());
        customContent1.setSenderId("" + organizationBean.getUserId());
        customContent1.setRightMouseEvent("false");
        customContent1.setNoticeType(11);
        // Without a share link built earlier, no message is sent.
        if (mUrl == null) {
            return;
        }
        // Adds the app flag only once, because mUrl is reused for every recipient and every later
        // share.
        if (!mUrl.contains("&isApp=true")) {
            mUrl += "&isApp=true";
        }

        if (mDetailVO!=null) {
            // Sends a private rich message card with the company name, brief introduction, logo
            // and link. Once it is sent, a SEND_MESSAGE event carrying the message is posted for
            // other screens.
            SendMsgUtils.sendRichMsg("" + organizationBean.getUserId(), Conversation.ConversationType.PRIVATE, customContent1,
                    mDetailVO.getFirmName(), mDetailVO.getBriefIntroduction()
                    , mDetailVO.getLogo(), mUrl
                    , "[链接]" + mDetailVO.getFirmName(), "[链接]" + mDetailVO.getFirmName(), message -> {
                        EventBusMode eventBusMode = new EventBusMode(EventBusType.SEND_MESSAGE);
                        eventBusMode.setFlag(true);
                        eventBusMode.setMode(message);
                        EventBus.getDefault().post(eventBusMode);
                    });
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        switch (eventBusMode.getEventBusType()) {
            case REFRESH_FIRM_COMPANY:
                // A refresh fetches the detail again, which re-renders the header and rebuilds the
                // pager.
                requestDetail();
                break;
                case SELECT_PERSON:
                    // Selected people from the share flow; each one is sent the link message. The
                    // completion toast shows even when the list is empty.
                    ArrayList<QueryTeamOrgEmpTreeResult> senderList = (ArrayList) eventBusMode.getMode();
                    if (senderList != null && senderList.size() > 0) {
                        for (int i = 0; i < senderList.size(); i++) {
                            sendAddSuccessMsg(senderList.get(i));
                        }
                    }
                    ToastUtils.show("分享完成");
                    break;
        }
    }

    @Override
    public void requestTeamSuccess(FirmTeamVO vo) {
        // A deleted company returns its id to the caller, closes the page and posts FIRM_DELETE so
        // that other lists can drop it.
        if (vo.getIsDeleted() == 1) {
            ToastUtils.show("该公司已不存在");
            intent.putExtra("firm_delete_id", mFirmId);
            setResult(RESULT_OK, intent);
            finish();
            firmDelete();
            return;
        }
        List<String> stringList = new ArrayList<>();
        collectType = vo.getIsAttention();
        // Item 0 is always the follow toggle, chosen from the server's current follow state.
        if (collectType == 0) {
            stringList.add("+关注");
        } else {
            stringList.add("取消关注");
        }

        mCustomerList = new ArrayList<>();
        mClueList = new ArrayList<>();

        if (vo != null && vo.getStatusList() != null && vo.getStatusList().size() != 0) {
            // A team can appear in both lists when it has converted the company to neither
            // customer nor clue.
            for (TeamBean statusBean : vo.getStatusList()) {
                //是否转为客户  0 待转为客户 1 转为客户
                if (statusBean.getIsConvertCustomer() == 0) {
                    mCustomerList.add(statusBean);
                }
                //是否转为线索  0 待转为线索 1 转为线索
                if (statusBean.getIsConvertClue() == 0) {
                    mClueList.add(statusBean);
                }
            }
            // Menu items are added only when some team can still convert, so the clue option moves
            // to index 1 when no customer option exists.
            if (mCustomerList.size() != 0) {
                stringList.add("设为客户");
            }
            if (mClueList.size() != 0) {
                stringList.add("设为线索");
            }
        }
        String[] strings = new String[stringList.size()];
        stringList.toArray(strings);

        new BottomDialog.Builder(this, false)
                .setList(strings)
                .setListener(this)
                .show();
    }

    @Override
    public void onSelected(Dialog dialog, int position, String text) {
        dialog.dismiss();
        // Positions follow the menu built in requestTeamSuccess. Position 1 is "set as customer"
        // if that item exists and "set as clue" otherwise, and position 2 exists only when both
        // items are shown.
        switch (position) {
            case 0:
                FirmAddConcernDTO firmAddConcernDTO = new FirmAddConcernDTO();
                firmAddConcernDTO.setFirmId(mFirmId);
                if (collectType == 0) {
                    mPresenter.requestAddCollect(firmAddConcernDTO);
                } else {
                    mPresenter.requestCancelCollect(firmAddConcernDTO);
                }
                break;
            case 1:
                if (mCustomerList.size() != 0) {
                    setTeamDialog(0, "选择客户所属团队", mCustomerList);
                } else {
                    setTeamDialog(1, "选择联系人所属团队", mClueList);
                }
                break;
            case 2:
                setTeamDialog(1, "选择联系人所属团队", mClueList);
                break;
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * type 0 converts to customer (scope 2) and type 1 converts to clue (scope 1), for the teams
     * the user picks in the dialog.
     */
    private void setTeamDialog(int type, String title, List<TeamBean> list) {
        FirmTeamSelectDialog firmTeamSelectDialog = new FirmTeamSelectDialog(this, title);
        firmTeamSelectDialog.setList(list);
        firmTeamSelectDialog.setCallback(bean -> {
            ConvertFriendToCustomerOrClueDTO convertFriendToCustomerOrClueDTO = new ConvertFriendToCustomerOrClueDTO();
            convertFriendToCustomerOrClueDTO.setFirmId(mFirmId);
            convertFriendToCustomerOrClueDTO.setTeamName(mDetailVO.getFirmName());
            convertFriendToCustomerOrClueDTO.setPhone(mDetailVO.getContactPhone());
            List<Long> longList = new ArrayList<>();
            for (TeamBean vo : bean) {
                // Teams with an empty id are skipped; other ids go through Long.parseLong, which
                // throws on non-numeric text.
                if (!TextUtils.isEmpty(vo.getTeamId())) {
                    longList.add(Long.parseLong(vo.getTeamId()));
                }
            }
            convertFriendToCustomerOrClueDTO.setTeamIdList(longList);
            if (type == 0) {
                convertFriendToCustomerOrClueDTO.setScope(2);
                mPresenter.setAsCustomer(convertFriendToCustomerOrClueDTO);
            } else if (type == 1) {
                convertFriendToCustomerOrClueDTO.setScope(1);
                mPresenter.setAsClue(convertFriendToCustomerOrClueDTO);
            }
        });
        firmTeamSelectDialog.show();
    }

    @Override
    public void setAsCustomerSuccess() {
        ToastNewUtils.show("设为客户成功");
    }

    @Override
    public void setAsClueSuccess() {
        ToastNewUtils.show("设为线索成功");
    }

    private void initAttentionNumber() {
        // A missing count counts as 0; a non-numeric one makes Integer.parseInt throw.
        String attentionNumber = mDetailVO.getAttentionNumber();
        int number = 0;
        if (!TextUtils.isEmpty(attentionNumber)) {
            number = Integer.parseInt(attentionNumber);
        }
        // Formatting examples: 9999 shows "9999人关注", exactly 10000 shows "1万人关注", and 25300 is
        // floored to 2 and shows "2万+关注".
        if (number < 10000) {
            mTvCollect.setText(number + "人关注");
        } else if (number == 10000) {
            mTvCollect.setText("1万人关注");
        } else {
            number = number / 10000;
            mTvCollect.setText(number + "万+关注");
        }
    }

    @Override
    public void requestAddCollectSuccess() {
        // Extras tell the launching screen which company changed and that it is now followed (1).
        intent.putExtra("firm_collect_id", mFirmId);
        intent.putExtra("firm_collect", 1);
        setResult(RESULT_OK, intent);
        ToastNewUtils.show("关注成功");
        // Max width shrinks to 202dp while the followed badge is visible, leaving room for it
        // beside the name.
        mTvFirmName.setMaxWidth(DensityUtils.dpToPx(this, 202));
        mTvFirmName.setText(mDetailVO.getFirmName());
        mTvHasCollect.setVisibility(View.VISIBLE);
        String attentionNumber = mDetailVO.getAttentionNumber();
        int number = 0;
        if (!TextUtils.isEmpty(attentionNumber)) {
            number = Integer.parseInt(attentionNumber);
        }
        // The count is updated locally by one rather than fetched again, then re-formatted.
        mDetailVO.setAttentionNumber((number + 1) + "");
        initAttentionNumber();
        refreshCollect();
        // Posts REFRESH_FIRM_COLLECT and MESSAGE events so that other screens can refresh.
        notifyFragmentRefresh();
    }

    @Override
    public void requestCancelCollectSuccess() {
        intent.putExtra("firm_collect", 0);
        intent.putExtra("firm_collect_id", mFirmId);
        setResult(RESULT_OK, intent);
        ToastNewUtils.show("取消关注成功");
        // With the badge hidden, the name gets 252dp of width again.
        mTvFirmName.setMaxWidth(DensityUtils.dpToPx(this, 252));
        mTvFirmName.setText(mDetailVO.getFirmName());
        mTvHasCollect.setVisibility(View.GONE);

        String attentionNumber = mDetailVO.getAttentionNumber();
        int number = 0;
        if (!TextUtils.isEmpty(attentionNumber)) {
            number = Integer.parseInt(attentionNumber);
        }
        // The local count is decremented only when above 0, so it never shows a negative number.
        if (number > 0) {
            mDetailVO.setAttentionNumber((number - 1) + "");
            initAttentionNumber();
        }
        refreshCollect();
        notifyFragmentRefresh();
    }

    private void notifyFragmentRefresh() {
        EventBusMode eventBusMode = new EventBusMode(EventBusType.MESSAGE);
        EventBus.getDefault().post(eventBusMode);
    }

    private void refreshCollect() {
        EventBusMode eventBusMode = new EventBusMode(EventBusType.REFRESH_FIRM_COLLECT);
        EventBus.getDefault().post(eventBusMode);
    }

    @Override
    public void requestFailureDelete(HttpFailure failure) {
        // Only the company-deleted failure code is handled here; it takes the same
        // close-and-notify path as a deleted team result.
        if (failure != null && failure.getCode() == HttpFailure.FIRM_DELETE) {
            intent.putExtra("firm_delete_id", mFirmId);
            setResult(RESULT_OK, intent);
            finish();
            firmDelete();
        }
    }

    private void firmDelete() {
        // The event carries the deleted company's id as its payload.
        EventBusMode eventBusMode = new EventBusMode(EventBusType.FIRM_DELETE);
        eventBusMode.setMode(mFirmId);
        EventBus.getDefault().post(eventBusMode);
    }

    @Override
    public void acceptSuccess(int type, String orderId) {

    }
}
