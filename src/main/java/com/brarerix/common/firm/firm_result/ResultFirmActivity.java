/*
 * Shows the review progress of a team certification request. initData asks the presenter for the
 * record of the search team id from the intent. queryFirmResultSuccess fills in the creator and
 * timestamp, picks the step layout through showState, and posts a REFRESH_FIRM_COMPANY event
 * carrying the status and firm id. Message and other-company events re-run the query. Back
 * navigation uses the activity reference that RequestFirmActivity.startRequestFirm stored in
 * CommitStateHelper.
 */
package com.brarerix.common.firm.firm_result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.ActivityManage;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_result.bean.FirmEventBusBean;
import com.brarerix.common.firm.firm_tips.FirmTipsActivity;
import com.brarerix.common.firm.model.result.TeamCertificationInfoBean;
import com.brarerix.common.firm.work_info.CommitStateHelper;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

public class ResultFirmActivity extends BaseMVPActivity<ResultFirmContract.View, ResultFirmPresenter> implements ResultFirmContract.View, View.OnClickListener {

    /**
     * 企业的id
     */
    private long mFirmId;
    /**
     * 团队的查询id
     */
    private long mSearchTeamId;
    private SimpleDraweeView mIconDrawee;
    private TextView mNameTv;
    private TextView mReasonTv;
    private TextView mCommitResult;
    private ConstraintLayout mStepCl01;
    private ConstraintLayout mStepCl02;
    private ConstraintLayout mStepCl03;
    private View mLineBottom02;
    private TextView mTimeStamp_01;
    private TextView mTimeStamp_03;
    /**
     * Bound to the same cl_step_03 view as mStepCl03, so both fields change one view.
     */
    private ConstraintLayout mResultStep03;
    /**
     * Grey and blue dots on step 2; showFinished swaps the blue one for the grey once a final
     * result exists.
     */
    private View mGreyDot;
    private View mBlueDot;
    private ConstraintLayout mRootCl;
    private RelativeLayout mNoDataRl;
    private ConstraintLayout mButtonCl;
    private Button mRecommitBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_activity_result_firm;
    }

    @Override
    protected String setTopBarTitle() {
        return "团队认证";
    }

    @Override
    protected void initView() {
        getParam();
        mIconDrawee = findViewById(R.id.sv_icon);
        mNameTv = findViewById(R.id.tv_name);
        mReasonTv = findViewById(R.id.tv_reason);
        mCommitResult = findViewById(R.id.tv_commit_result);
        mLineBottom02 = findViewById(R.id.view_line_bottom_02);
        mTimeStamp_01 = findViewById(R.id.tv_timestamp_01);
        mTimeStamp_03 = findViewById(R.id.tv_timestamp_03);
        mResultStep03 = findViewById(R.id.cl_step_03);
        mGreyDot = findViewById(R.id.grey_dot_02);
        mBlueDot = findViewById(R.id.blue_dot_02);
        mStepCl01 = findViewById(R.id.cl_step_01);
        mStepCl02 = findViewById(R.id.cl_step_02);
        mStepCl03 = findViewById(R.id.cl_step_03);
        mRootCl = findViewById(R.id.cl_root);
        mNoDataRl = findViewById(R.id.rl_no_content);
        mButtonCl = findViewById(R.id.cl_button);
        mRecommitBtn = findViewById(R.id.btn_recommit);
    }

    @Override
    protected void initData() {
        // The long id becomes a string, so the -1 default for a missing extra is sent as "-1".
        mPresenter.queryFirmInfo("" + mSearchTeamId);
    }

    @Override
    protected void initListener() {
        mRecommitBtn.setOnClickListener(this);
        // The top-bar back icon only finishes this screen, unlike the system back key, which goes
        // through popActivity.
        getTopbarView().leftIcon(view -> {
            finish();
        });
    }

    @Override
    public void queryFirmResultSuccess(TeamCertificationInfoBean bean) {
        // A null record leaves the screen unchanged and posts no refresh event.
        if (bean == null) {
            return;
        }
        int status = bean.getStatus();

        /**
         * 展示
         */
        if (bean.getCreateUserInfo() != null) {
            FrescoUtil.loadImage(mIconDrawee, bean.getCreateUserInfo().getUserHeadUrl());
            mNameTv.setText(bean.getCreateUserInfo().getUserName());
        }
        mTimeStamp_01.setText(bean.getCreateTime());
        // Status 3 shows the review's feedback as the failure reason.
        showState(status, bean.getProveComment());
        //发送完成信号
        EventBusMode<FirmEventBusBean> eventBusMode = new EventBusMode<>(EventBusType.REFRESH_FIRM_COMPANY);
        // Subscribers get the status and firm id; this is posted after every non-null result,
        // including repeats triggered from getEventBusData.
        FirmEventBusBean firmEventBusBean = new FirmEventBusBean(status, mFirmId);
        eventBusMode.setMode(firmEventBusBean);
        EventBus.getDefault().post(eventBusMode);
    }

    /**
     * 展示状态
     *
     * @param state  认证状态
     * @param reason 失败原因
     */
    private void showState(int state, String reason) {
        // 0 shows all three steps; 1 hides the third step and the line below the second; 2 to 4
        // show the third step through showFinished with a result label, and only 4 (expired)
        // reveals the resubmit button. Any other value matches no case and leaves every view as it
        // was.
        switch (state) {
            case 0:
                mStepCl01.setVisibility(View.VISIBLE);
                mStepCl02.setVisibility(View.VISIBLE);
                mStepCl03.setVisibility(View.VISIBLE);
                mNoDataRl.setVisibility(View.GONE);
                mButtonCl.setVisibility(View.GONE);
                break;
            case 1:
                mResultStep03.setVisibility(View.GONE);
                mLineBottom02.setVisibility(View.GONE);
                mNoDataRl.setVisibility(View.GONE);
                mButtonCl.setVisibility(View.GONE);
                break;
            case 2:
                mCommitResult.setText("审核通过");
                // INVISIBLE rather than GONE, so the reason text keeps its space in the layout.
                mReasonTv.setVisibility(View.INVISIBLE);
                mNoDataRl.setVisibility(View.GONE);
                showFinished();
                mButtonCl.setVisibility(View.GONE);
                break;
            case 3:
                mCommitResult.setText("认证失败");
                mReasonTv.setText(reason);
                mNoDataRl.setVisibility(View.GONE);
                showFinished();
                mButtonCl.setVisibility(View.GONE);
                break;
            case 4:
                mCommitResult.setText("认证过期");
                mNoDataRl.setVisibility(View.GONE);
                showFinished();
                //重新提交
                mButtonCl.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 展示完结
     */
    private void showFinished() {
        mResultStep03.setVisibility(View.VISIBLE);
        mGreyDot.setVisibility(View.VISIBLE);
        mBlueDot.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mRecommitBtn.getId()) {
            // Asks ActivityManage to pop activities until FirmTipsActivity, returning there so the
            // request can be submitted again.
            ActivityManage.popUntil(FirmTipsActivity.class);
        }
    }

    private void getParam() {
        mFirmId = getIntent().getLongExtra("firm_id", -1);
        mSearchTeamId = getIntent().getLongExtra("firm_search_team_id", -1);
    }

    /**
     * 获取
     *
     * @param context    上下文
     * @param firmId     企业的id
     * @param searcherId 团队的查询id
     * @return intent
     */
    public final static Intent getResultActivity(Context context, long firmId, long searcherId) {
        // Stores firm_id as a long, which is what getParam reads back with getLongExtra.
        Intent intent = new Intent(context, ResultFirmActivity.class);
        intent.putExtra("firm_id", firmId);
        intent.putExtra("firm_search_team_id", searcherId);
        return intent;
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        // MESSAGE and OTHER_COMPANY events re-run initData, which fetches the record again and
        // redraws it; other event types are ignored.
        switch (eventBusMode.getEventBusType()) {
            case MESSAGE:
            case OTHER_COMPANY:
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        popActivity();
    }

    /**
     * 出栈
     */
    private void popActivity() {
        // The reference comes from startRequestFirm. When set, the stack is popped back to that
        // activity's class and the reference is cleared so a later back press does not reuse it;
        // when null, only this screen finishes.
        Activity refrence = CommitStateHelper.getInstance().getmRefrence();
        if (refrence != null) {
            ActivityManage.popUntil(refrence.getClass());
            CommitStateHelper.getInstance().setmRefrence(null);
        } else {
            finish();
        }
    }
}
