/*
 * Runs the two team certification steps, team details and proof of employment, and opens the
 * result screen. initView reads the ids and name from the intent, and initData asks the presenter
 * for the stored record of the search team id. queryFirmInfoSuccess sets status and works out
 * which steps already have data. Tapping a step opens its form with the current bean as JSON.
 * onActivityResult takes the returned bean, marks that step finished and rechecks the submit
 * button, which is enabled only when both flags are true.
 */
package com.brarerix.common.firm.firm_tips;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarerix.TypeCode;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_info.FirmInfoActivity;
import com.brarerix.common.firm.firm_result.ResultFirmActivity;
import com.brarerix.common.firm.model.result.TeamCertificationInfoBean;
import com.brarerix.common.firm.work_info.CommitStateHelper;
import com.brarerix.common.firm.work_info.WorkInfoActivity;
import com.brarerix.mvp.BaseMVPActivity;

public class FirmTipsActivity extends BaseMVPActivity<FirmTipsContract.View, FirmTipsPresenter> implements FirmTipsContract.View, View.OnClickListener {
    private static final String TAG = "FirmTipsActivity";
    /**
     * The two request codes tell onActivityResult which form has returned.
     */
    private static final int mFirmRequestCode = 10; //团队认证
    private static final int mWorkRequestCode = 11; //任职证明
    private boolean mFirmFinished;
    private boolean mWorkFinished;
    private ImageView mFirmIv;
    private ImageView mWorkIv;
    private Button mCommitBtn;
    private RelativeLayout mFirstStepRl;
    private RelativeLayout mSecondStepRl;
    private int mType = TypeCode.CERTIFICATION_COMMIT;
    private long mFirmId;
    private String mFirmName;
    private long mTeamId;
    private long mSearchTeamId;//用于查询的团队Id
    /**
     * Starts as an empty bean so that a click made before the query returns still has an object to
     * fill.
     */
    private TeamCertificationInfoBean mTeamBean = new TeamCertificationInfoBean();
    /**
     * Stays 0 until the query returns, is -1 when there is no record, and otherwise holds the
     * server status. A value of 1 makes both step taps go straight to the result screen.
     */
    private int status;

    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_activity_tips_firm;
    }

    @Override
    protected void initView() {
        // Missing extras default to -1, so a missing search id is queried as "-1".
        mFirmId = getIntent().getLongExtra("firm_id", -1);
        mTeamId = getIntent().getLongExtra("firm_team_id", -1);
        mSearchTeamId = getIntent().getLongExtra("firm_search_team_id", -1);
        mFirmName = getIntent().getStringExtra("firm_name");
        Log.d(TAG, "mFirmId = " + mFirmId + ",mSearchTeamId = " + mSearchTeamId + ",mFirmName = " + mFirmName);

        mFirmIv = (ImageView) findViewById(R.id.icon_step1);
        mWorkIv = (ImageView) findViewById(R.id.icon_step2);
        mCommitBtn = (Button) findViewById(R.id.btn_commit);
        mFirstStepRl = (RelativeLayout) findViewById(R.id.rl_step1);
        mSecondStepRl = (RelativeLayout) findViewById(R.id.rl_step2);
    }

    @Override
    protected void initData() {
        // String concatenation turns the long into the path segment, so 42 becomes "42".
        mPresenter.queryFirmInfo(mSearchTeamId + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setBtnState() {
        if (mFirmFinished && mWorkFinished) {
            mCommitBtn.setEnabled(true);
        } else {
            mCommitBtn.setEnabled(false);
        }
    }

    @Override
    protected void initListener() {
        mCommitBtn.setOnClickListener(this);
        mFirmIv.setOnClickListener(this);
        mWorkIv.setOnClickListener(this);
        mFirstStepRl.setOnClickListener(this);
        mSecondStepRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Team id and name are written into the bean on every click, which overwrites any values
        // from the query or a returned form. The forms therefore always get the ids from this
        // screen's intent.
        mTeamBean.setTeamId(mTeamId + "");
        mTeamBean.setTeamName(mFirmName);
        if (view.getId() == mCommitBtn.getId()) {
            commitSuccess();
        } else if (view.getId() == mFirstStepRl.getId() || view.getId() == mFirmIv.getId()) { //团队认证
            // Status 1 skips the forms and opens the result screen.
            if (status == 1) {
                commitSuccess();
            } else {
                Intent intent = new Intent(this, FirmInfoActivity.class);
                intent.putExtra("bean", GsonUtils.toString(mTeamBean));
                startActivityForResult(intent, mFirmRequestCode);
            }
        } else if (view.getId() == mSecondStepRl.getId() || view.getId() == mWorkIv.getId()) { //任职证明
            if (status == 1) {
                commitSuccess();
            } else {
                Intent intent = new Intent(this, WorkInfoActivity.class);
                intent.putExtra("bean", GsonUtils.toString(mTeamBean));
                startActivityForResult(intent, mWorkRequestCode);
            }
        }
    }

    /**
     * 跳转到提交结果界面
     */
    public void commitSuccess() {
        // Clears the saved commit state for the search team id before leaving. finish is not
        // called, so this screen stays on the back stack.
        CommitStateHelper.getInstance().clearState(mSearchTeamId);
        Intent intent = new Intent(this, ResultFirmActivity.class);
        intent.putExtra("firm_id", mFirmId);
        intent.putExtra("firm_team_id", mTeamId);
        intent.putExtra("firm_search_team_id", mSearchTeamId);
        startActivity(intent);
    }

    @Override
    protected String setTopBarTitle() {
        return "团队认证";
    }

    @Override
    public void queryFirmInfoSuccess(TeamCertificationInfoBean bean) {
        // A null response counts as having no record: status becomes -1 and the steps are checked
        // against an empty bean.
        if (bean == null) {
            bean = new TeamCertificationInfoBean();
            mTeamBean = bean;
            status = -1;
        } else {
            // Status keeps its value even when status 3 swaps in an empty bean, so status stays 3
            // while both steps count as unfinished.
            status = bean.getStatus();
            mTeamBean = bean;
            if (status == 3) { //状态为3时清空数据
                bean = new TeamCertificationInfoBean();
                mTeamBean = bean;
            }
        }

        // The team step counts as finished only when type, credit code and deputy are all
        // non-empty. The employment step needs only the employment proof.
        if (TextUtils.isEmpty(bean.getTeamType()) || TextUtils.isEmpty(bean.getTeamCreditCode()) || TextUtils.isEmpty(bean.getDeputy())) {
            mFirmFinished = false;
        } else {
            mFirmFinished = true;
        }
        mWorkFinished = !TextUtils.isEmpty(bean.getEmploymentProve());
        // Only the button is updated here. The step icons change to the finished image only in
        // onActivityResult.
        setBtnState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled form leaves the bean and both flags as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Each form returns the whole bean, so edits made in one form carry over to the next form
        // that opens. With RESULT_OK, data is expected to be non-null.
        mTeamBean = GsonUtils.toBean(data.getStringExtra("bean"), TeamCertificationInfoBean.class);
        if (requestCode == mFirmRequestCode) {
            mFirmFinished = true;
            mFirmIv.setImageResource(R.drawable.ic_firm_step_finished);
        } else if (requestCode == mWorkRequestCode) {
            mWorkFinished = true;
            mWorkIv.setImageResource(R.drawable.ic_firm_step_finished);
        }
        setBtnState();
    }
}
