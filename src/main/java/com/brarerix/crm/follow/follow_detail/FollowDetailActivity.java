/*
 * Shows one follow-up record or scheduled next follow-up, and lets the user delete it or post a
 * comment on it. initData reads the intent extras and asks the presenter for the detail.
 * requestDetailSuccess then fills the header and only after that builds the tabs and pager, so the
 * fragments receive the loaded data. The selected tab is shared state: the tab listener relabels
 * the bottom action button, and onClick reads the same tab index to choose between a delete
 * confirmation and the comment dialog. Presenter success callbacks then close or return from the
 * screen after a delete, or refresh the comment list after a comment.
 */
package com.brarerix.crm.follow.follow_detail;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoScrollViewPager;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.follow.follow_detail_comment.CommentDialog;
import com.brarerix.crm.follow.follow_detail_comment.FollowCommentFragment;
import com.brarerix.crm.follow.follow_detail_more_info.FollowMoreInfoFragment;
import com.brarerix.crm.follow.follow_record.FollowRecordActivity;
import com.brarerix.crm.model.request.follow.AddCommentDTO;
import com.brarerix.crm.model.request.follow.DeleteFollowDTO;
import com.brarerix.crm.model.request.follow.FollowDetailDTO;
import com.brarerix.crm.model.result.follow.FollowDetailVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 跟进详情
 */
public class FollowDetailActivity extends BaseMVPActivity<FollowDetailContract.View, FollowDetailPresenter> implements FollowDetailContract.View, View.OnClickListener {

    private LinearLayout mLlDelete;
    private SimpleDraweeView mImgHead;
    private TextView mTvName;
    private TextView mTvJob;
    private TextView mTvType;
    private TextView mTvTopContent;
    private TextView mTvTopTime;
    private TextView mTvBusinessFrom;
    private TextView mTvBusinessName;

    private ImageView mImgDelete;
    private TextView mTvDelete;
    private CommonTabLayout mTabLayout;
    private NoScrollViewPager mViewPager;

    /**
     * Tab titles, appended in initTabLayout and handed to the tab layout; index 0 is more info and
     * 1 is comments.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Passed by reference to the pager adapter, so the adapter serves exactly these fragment
     * instances.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private MyPagerAdapter pagerAdapter;
    private FollowMoreInfoFragment mMoreInfoFragment;
    private FollowCommentFragment mCommentFragment;

    /**
     * Created on the first comment click and reused afterwards; publishCommentSuccess clears it
     * after each post.
     */
    private CommentDialog commentDialog;

    private int sourceCode; //来源页面,决定删除成功后的处理
    private boolean isJumpComment; //是否跳转到评论列表
    private String businessId; //跟进业务ID
    private Integer businessCode; //跟进业务类型
    private String conditionId;//动态类型跟进记录/下次跟进动态Id
    private Integer conditionCode;//动态类型
    /**
     * Starts as an empty object so a head tap before the detail loads calls getters on a real
     * object instead of null.
     */
    private FollowDetailVO detailVO = new FollowDetailVO();

    @Override
    protected int getLayoutId() {
        return R.layout.follow_activity_detail;
    }

    @Override
    protected void initView() {
        mLlDelete = findViewById(R.id.ll_delete);
        mImgHead = findViewById(R.id.img_head);
        mTvName = findViewById(R.id.tv_name);
        mTvJob = findViewById(R.id.tv_job);
        mTvType = findViewById(R.id.tv_type);
        mTvTopContent = findViewById(R.id.tv_top_content);
        mTvTopTime = findViewById(R.id.tv_top_time);
        mTvBusinessFrom = findViewById(R.id.tv_business_from);
        mTvBusinessName = findViewById(R.id.tv_business_name);
        mImgDelete = findViewById(R.id.img_delete);
        mTvDelete = findViewById(R.id.tv_delete);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Absent extras fall back to 1. Because getIntExtra returns a primitive that is autoboxed,
        // businessCode and conditionCode are never null, and the later equals calls rely on that.
        sourceCode = intent.getIntExtra("source_code", 1);
        // Despite its key, this extra is a boolean: true opens the comments tab first.
        isJumpComment = intent.getBooleanExtra("position", false);
        businessId = intent.getStringExtra("follow_business_id");
        businessCode = intent.getIntExtra("follow_business_code", 1);
        conditionId = intent.getStringExtra("follow_condition_id");
        conditionCode = intent.getIntExtra("follow_condition_code", 1);
        requestDetail();
    }

    @Override
    protected void initListener() {
        mImgHead.setOnClickListener(this);
        mLlDelete.setOnClickListener(this);
    }

    private void requestDetail() {
        FollowDetailDTO dto = new FollowDetailDTO();
        // User and company ids are sent only when stored; Long.parseLong throws
        // NumberFormatException if a stored value is not numeric.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setUserId(Long.parseLong(SharedUtils.getUserId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        dto.setBusinessId(businessId);
        dto.setBusinessCode(businessCode);
        dto.setDynamicId(conditionId);
        dto.setDynamicType(conditionCode);
        mPresenter.requestDetail(dto);
    }

    @Override
    public void requestDetailSuccess(FollowDetailVO detailVO) {
        // A null payload leaves the header unfilled and the tabs and pager never built.
        if (detailVO == null) {
            return;
        }
        this.detailVO = detailVO;
        // A non-empty server value replaces the intent's business code, for example the default 1
        // is swapped for the parsed server code; a non-numeric string throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(detailVO.getBusinessCode())) {
            businessCode = Integer.parseInt(detailVO.getBusinessCode());
        }
        initTabLayout();
        // This runs after the override above, so the more-info fragment receives the same
        // businessCode as the header.
        initViewPager();
        // If no TypeCode constant matches, the source label keeps whatever text the layout gives
        // it.
        if (businessCode.equals(TypeCode.CONDITION_PRESENTER_CONSUMER)) {
            CRMUtils.setText(mTvBusinessFrom, "来自客户:");
        } else if (businessCode.equals(TypeCode.CONDITION_PRESENTER_CONTACTS)) {
            CRMUtils.setText(mTvBusinessFrom, "来自联系人:");
        } else if (businessCode.equals(TypeCode.CONDITION_PRESENTER_THREAD)) {
            CRMUtils.setText(mTvBusinessFrom, "来自线索:");
        } else if (businessCode.equals(TypeCode.CONDITION_PRESENTER_BUSINESS)) {
            CRMUtils.setText(mTvBusinessFrom, "来自商机:");
        } else if (businessCode.equals(TypeCode.CONDITION_PRESENTER_ORDER)) {
            CRMUtils.setText(mTvBusinessFrom, "来自订单:");
        }

        CRMUtils.setText(mTvTopContent, detailVO.getContent());
        //40005: 下次跟进
        if (conditionCode.equals(TypeCode.CONDITION_TYPE_NEXT_FOLLOW)) {
            FrescoUtil.loadImage(mImgHead, detailVO.getCreateUserHeadUrl());
            CRMUtils.setText(mTvName, detailVO.getCreateUserName());
            CRMUtils.setText(mTvJob, detailVO.getCreateUserJob());
            mTvType.setText("下次跟进");
            CRMUtils.setText(mTvTopTime, detailVO.getNextFollowTime());
            CRMUtils.setText(mTvBusinessName, detailVO.getBusinessName());
        } else {
            FrescoUtil.loadImage(mImgHead, detailVO.getUserHeadUrl());
            CRMUtils.setText(mTvName, detailVO.getUserName());
            CRMUtils.setText(mTvJob, detailVO.getUserJob());
            // The follow type is wrapped in the label, so a view type of X shows as 跟进(X).
            mTvType.setText("跟进(" + detailVO.getViewFollowType() + ")");
            CRMUtils.setText(mTvTopTime, detailVO.getFollowTime());
            // The customer name is the default, and the branches below overwrite it for thread,
            // business and order sources.
            CRMUtils.setText(mTvBusinessName, detailVO.getCustomerName());
            if (businessCode.equals(TypeCode.CONDITION_PRESENTER_THREAD)) {
                CRMUtils.setText(mTvBusinessName, detailVO.getClueName());
            } else if (businessCode.equals(TypeCode.CONDITION_PRESENTER_BUSINESS)) {
                CRMUtils.setText(mTvBusinessName, detailVO.getChanceName());
            } else if (businessCode.equals(TypeCode.CONDITION_PRESENTER_ORDER)) {
                CRMUtils.setText(mTvBusinessName, detailVO.getOrderName());
            }
        }
    }

    private void initTabLayout() {
        mTabEntities.add(new TabEntity("更多信息", 0, 0));
        mTabEntities.add(new TabEntity("评论列表", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        // The initial tab, button text and icon all come from isJumpComment so they agree before
        // any tab is tapped.
        mTabLayout.setCurrentTab(isJumpComment ? 1 : 0);
        mTvDelete.setText(isJumpComment ? "发布评论" : "删除");
        mImgDelete.setImageResource(isJumpComment ? R.drawable.ic_publish_comment : R.drawable.ic_shanchurenwu);

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false switches the page without the scroll animation.
                mViewPager.setCurrentItem(position, false);
                //0显示删除,1显示发表评论
                mTvDelete.setText(position == 0 ? "删除" : "发布评论");
                mImgDelete.setImageResource(position == 0 ? R.drawable.ic_shanchurenwu : R.drawable.ic_publish_comment);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void initViewPager() {
        mMoreInfoFragment = FollowMoreInfoFragment.newInstance(businessCode, conditionCode, detailVO);
        mCommentFragment = FollowCommentFragment.newInstance(conditionId);
        fragmentList.add(mMoreInfoFragment);
        fragmentList.add(mCommentFragment);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);
        // A limit equal to the page count, here 2, keeps both fragments created while off screen
        // instead of destroying one of them.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(pagerAdapter);
        // Opens on the same page the tab layout was set to in initTabLayout.
        mViewPager.setCurrentItem(isJumpComment ? 1 : 0); //是否跳转到第二个评论
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgHead.getId()) {
            String joinId = "";
            // The chat profile opened is the creator's for a next follow-up and the joined user's
            // otherwise.
            if (conditionCode.equals(TypeCode.CONDITION_TYPE_NEXT_FOLLOW)) {
                joinId = detailVO.getCreateBy();
            } else {
                joinId += detailVO.getJoinUser();
            }
            BaseUtils.jump2SingleChatUserInfoActivity(this, joinId);
        } else if (v.getId() == mLlDelete.getId()) {
            //0显示删除,1显示发表评论
            if (mTabLayout.getCurrentTab() == 0) {
                // deleteFollow runs only when the user confirms the warning dialog.
                DialogUtils.showWarningDialog(this, "确定要删除跟进吗?", "确定", "取消", () -> deleteFollow());
            } else {
                if (commentDialog == null) {
                    // The callback sends the typed text with conditionId as the dynamic id, so the
                    // comment attaches to the record shown here.
                    commentDialog = new CommentDialog(FollowDetailActivity.this, content -> {
                        AddCommentDTO dto = new AddCommentDTO();
                        dto.setComment(content);
                        dto.setDynamicId(conditionId);
                        mPresenter.publishComment(dto);
                    });
                }
                commentDialog.show();
            }
        }
    }

    //删除跟进
    private void deleteFollow() {
        DeleteFollowDTO dto = new DeleteFollowDTO();
        // A next follow-up is removed by marking it deleted with its id and updater; any other
        // record sends user, team, follow id and business code. The presenter picks the endpoint
        // from whether nextFollowId is non-empty, so this branch relies on conditionId being
        // non-empty.
        if (conditionCode.equals(TypeCode.CONDITION_TYPE_NEXT_FOLLOW)) {
            dto.setIsDeleted(1);
            dto.setNextFollowId(conditionId);
            if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
                dto.setUpdateBy(Long.parseLong(SharedUtils.getUserId()));
            }
        } else {
            if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
                dto.setUserId(Long.parseLong(SharedUtils.getUserId()));
            }
            if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
                dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
            }
            dto.setFollowId(conditionId);
            dto.setBusinessCode(businessCode);
        }
        mPresenter.deleteFollow(dto);
    }

    @Override
    public void deleteFollowSuccess() {
        ToastNewUtils.show("删除成功");
        // Sources 1, 2, 3, 5, 7 and 8 return RESULT_OK to the caller. Source 4 notifies through
        // EventBus instead. Source 6 returns to the record list below, which clears this screen.
        // Any other value stays on this screen.
        if (sourceCode == 1 || sourceCode == 5) {
            setResult(RESULT_OK);
            finish();
        } else if (sourceCode == 2) {
            setResult(RESULT_OK);
            finish();
        } else if (sourceCode == 3) {
            setResult(RESULT_OK);
            finish();
        } else if (sourceCode == 4) {
            EventBus.getDefault().post(new EventBusMode<>(EventBusType.CRM_REFRESH_CHANCE_DYNAMIC_LIST));
            finish();
        } else if (sourceCode == 6) {
            // Brings back the record list that opened this screen, which reloads in onNewIntent.
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent, FollowRecordActivity.class);
        } else if (sourceCode == 7) {
            setResult(RESULT_OK);
            finish();
        } else if (sourceCode == 8) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void publishCommentSuccess() {
        // commentDialog is non-null here because publishComment is only called from its callback;
        // clearing it before dismissing means the next open starts empty.
        commentDialog.clearContent();
        commentDialog.dismiss();
        // Reloads the comment list so the new comment appears.
        mCommentFragment.mRefreshLayout.autoRefresh();
    }

    @Override
    protected String setTopBarTitle() {
        return "跟进详情";
    }

    /**
     * getItem returns the prebuilt fragments from the shared list rather than creating new ones,
     * and getCount follows that list's size.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
