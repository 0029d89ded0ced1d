/*
 * Friend-request screen: it prefills a self-introduction from the signed-in user's company and
 * name, shows the target contact taken from the intent, and on submit builds a SocialRequestParam
 * for the presenter. The add_friend_from extra picks the layout: 0 shows avatar, job, industry and
 * company, any other value shows name, phone and a first-letter badge. After a successful request
 * it returns the caller's list position and the contact with RESULT_OK and closes.
 * generateSocialRequestIntent and SocialRequestBuilder produce the extras and bean this screen
 * reads.
 */
package com.brarerix.esp.message.social_request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.message.social_connections.ConstactsRecommendBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;

/**
 * 好友申请
 */
public class SocialRequestActivity extends BaseMVPActivity<SocialRequestConstract.View, SocialRequestPresenter>
        implements SocialRequestConstract.View, View.OnClickListener {

    private EditText mIntroduceEt;
    private Button mCommitBtn;
    private SimpleDraweeView mIconIv;
    private TextView mNameTv, mNameTv1, mProfessionTv, mIndustryTv, mCompanyTv, mPhone, mTvFirstName;
    private LinearLayout mLayoutInfo;
    private View mView;
    private ConstactsRecommendBean mContactBean;

    /**
     * Row index in the caller's list, -1 when the intent has none; it is only passed back in the
     * result.
     */
    private int mPosition;

    @Override
    protected void initView() {

        mIconIv = (SimpleDraweeView) findViewById(R.id.iv_icon);
        mTvFirstName = (TextView) findViewById(R.id.tv_first_name);
        mNameTv = (TextView) findViewById(R.id.tv_name);
        mNameTv1 = (TextView) findViewById(R.id.tv_name_1);
        mPhone = (TextView) findViewById(R.id.tv_phone);
        mLayoutInfo = (LinearLayout) findViewById(R.id.layout_info);
        mView = findViewById(R.id.view);
        mProfessionTv = (TextView) findViewById(R.id.tv_profession);
        mIndustryTv = (TextView) findViewById(R.id.tv_indstry);
        mCompanyTv = (TextView) findViewById(R.id.tv_company);
        mIntroduceEt = (EditText) findViewById(R.id.et_introduce);
        mCommitBtn = (Button) findViewById(R.id.btn_commit);
    }

    @Override
    protected void initData() {
        //自我介绍
        StringBuilder sb = new StringBuilder();
        // Example: company X and user Y give 你好，我是X的Y，很高兴认识你; without a company the X的 part is
        // left out.
        sb.append("你好，我是");
        String insterpriseName = SharedUtils.getCompanyName();
        if (!TextUtils.isEmpty(insterpriseName)) {
            sb.append(insterpriseName + "的");
        }
        sb.append(SharedUtils.getUserName() + "，很高兴认识你");
        String introduce = sb.toString();
        mIntroduceEt.setText(introduce);

        mPosition = getIntent().getIntExtra("request_friend_position", -1);
        int fromType = getIntent().getIntExtra("add_friend_from", 0);
        // 0 is also the default when the extra is absent, as with intents from
        // generateSocialRequestIntent, which set no add_friend_from.
        if (fromType == 0) {
            mLayoutInfo.setVisibility(View.VISIBLE);
            mNameTv1.setVisibility(View.GONE);
            mPhone.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
            String mContact = getIntent().getStringExtra("constants_recommend_bean");
            // A non-empty JSON string extra wins; otherwise the serializable request_friend extra
            // is used, which is what generateSocialRequestIntent supplies.
            if (TextUtils.isEmpty(mContact)) {
                mContactBean = (ConstactsRecommendBean) getIntent().getSerializableExtra("request_friend");
            } else {
                mContactBean = JSON.parseObject(mContact, ConstactsRecommendBean.class);
            }
            if (mContactBean != null) {
                FrescoUtil.loadImage(mIconIv,mContactBean.getUserHeadUrl());
                mIconIv.setVisibility(View.VISIBLE);
                mTvFirstName.setVisibility(View.GONE);
                mNameTv.setText(mContactBean.getUserName());
                String profession = mContactBean.getEmployeeJob();
                if (!TextUtils.isEmpty(profession)) {
                    // Same cut as the recommendation list: more than ten characters become the
                    // first 10 plus "...".
                    if (profession.length() > 10) {
                        profession = profession.substring(0, 10) + "...";
                    }
                    mProfessionTv.setText(profession);
                } else {
                    // Empty fields hide their views; this screen binds once, so there is no
                    // recycled state to reset.
                    mProfessionTv.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mContactBean.getIndustryName())) {
                    mIndustryTv.setText(mContactBean.getIndustryName());
                } else {
                    mIndustryTv.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mContactBean.getTeamName())) {
                    mCompanyTv.setText(mContactBean.getTeamName());
                } else {
                    mCompanyTv.setVisibility(View.GONE);
                }
            }
        } else {
            String mContact = getIntent().getStringExtra("constants_recommend_bean");
            // In this branch only the JSON string extra is read.
            mContactBean = JSON.parseObject(mContact, ConstactsRecommendBean.class);
            if (mContactBean != null) {
                mLayoutInfo.setVisibility(View.GONE);
                mNameTv1.setVisibility(View.VISIBLE);
                mPhone.setVisibility(View.VISIBLE);
                mView.setVisibility(View.VISIBLE);
                mNameTv1.setText(mContactBean.getUserName());
                mPhone.setText(mContactBean.getPhone());

                if (!TextUtils.isEmpty(mContactBean.getUserName())) {
                    mTvFirstName.setVisibility(View.VISIBLE);
                    // The badge shows the first character of the name, e.g. "Lei" gives "L"; the
                    // empty check keeps substring from failing on an empty name.
                    mTvFirstName.setText(mContactBean.getUserName().substring(0, 1));
                }
            }
        }
    }

    @Override
    protected void initListener() {
        // The back icon closes the screen without setting a result.
        getTopbarView().leftIcon(v -> finish());
        mCommitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (mCommitBtn.getId() == v.getId()) {
            // The introduction is trimmed; empty text is still sent as remarks.
            String remarks = mIntroduceEt.getText().toString().trim();
            SocialRequestParam requestParam = new SocialRequestParam();
            requestParam.setAppType(2);
            // Long.parseLong throws NumberFormatException if the stored user id is empty or not
            // numeric.
            requestParam.setCreateBy(Long.parseLong(SharedUtils.getUserId()));
            // Team id and name are only sent when a company id is stored.
            if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
                requestParam.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
                requestParam.setTeamName(SharedUtils.getCompanyName());
            }
            // mContactBean must be non-null here, or this line throws NullPointerException.
            requestParam.setToUserId(mContactBean.getUserId());
            requestParam.setToTeamId(mContactBean.getTeamId());
            requestParam.setRemarks(remarks);
            mPresenter.addFriend(requestParam);

        }
    }

    /**
     * Returns the position and the same contact bean so the caller can update that row;
     * request_friend is the key generateSocialRequestIntent also uses.
     */
    private void setSuccessResult() {
        Intent intent = new Intent();
        intent.putExtra("request_friend_position", mPosition);
        intent.putExtra("request_friend", mContactBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onAddRecommendFriendSuccess() {
        ToastUtils.show("申请成功");
        //把申请结果返回给上个页面
        setSuccessResult();
    }

    @Override
    public void onAddRecommendFriendFailure() {
        // Failure only logs; the screen stays open with the introduction kept, so the user can
        // submit again.
        KLog.d("添加好友失败");
    }

    /**
     * Builds the intent for the fromType 0 path: the position and the contact go as extras, the
     * contact as Serializable, read back with getSerializableExtra.
     */
    public static Intent generateSocialRequestIntent(Context context, int position, ConstactsRecommendBean contact) {
        Intent intent = new Intent(context, SocialRequestActivity.class);
        intent.putExtra("request_friend_position", position);
        intent.putExtra("request_friend", contact);
        return intent;
    }

    /**
     * Fills one fresh ConstactsRecommendBean field by field; build returns that same instance, so
     * setter calls after build still change it.
     */
    public static class SocialRequestBuilder {
        private ConstactsRecommendBean bean;

        public SocialRequestBuilder() {
            bean = new ConstactsRecommendBean();
        }

        public SocialRequestBuilder setUserId(Long userId) {
            bean.setUserId(userId);
            return this;
        }

        public SocialRequestBuilder setTeamId(Long teamId) {
            bean.setTeamId(teamId);
            return this;
        }

        public SocialRequestBuilder setUserName(String userName) {
            bean.setUserName(userName);
            return this;
        }

        public SocialRequestBuilder setEmployeeJob(String profession) {
            bean.setEmployeeJob(profession);
            return this;
        }

        public SocialRequestBuilder setIndustryName(String industryName) {
            bean.setIndustryName(industryName);
            return this;
        }

        public SocialRequestBuilder setTeamName(String teamName) {
            bean.setTeamName(teamName);
            return this;
        }

        public ConstactsRecommendBean build() {
            return bean;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_request;
    }

    @Override
    protected String setTopBarTitle() {
        return "好友申请";
    }

}
