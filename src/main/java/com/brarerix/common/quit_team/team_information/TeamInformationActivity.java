/*
 * Shows one team's profile and the current user's details in it, and offers a button to leave the
 * team. The team id comes from the teamId extra or, failing that, from the stored company id.
 * initData fires the request to TeamInformationPresenter and fills the user's name and phone from
 * locally stored user info. requestTeamInfoSuccess later fills the team fields, manager label,
 * badge, department and job. The submit button starts QuitTeamActivity with the same id, and a
 * QUIT_COMPANY event received over EventBus closes this screen.
 */
package com.brarerix.common.quit_team.team_information;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TeamInfoBean;
import com.brarerix.base.model.TeamInfoVO;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.quit_team.quitteam.QuitTeamActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

public class TeamInformationActivity extends BaseMVPActivity<TeamInformationContract.View,
        TeamInformationPresenter> implements View.OnClickListener, TeamInformationContract.View {

    private SimpleDraweeView mImgTeamHead;
    private TextView mTvTeamName;
    private ImageView mImgAuth;
    private TextView mTvMangerName;
    private TextView mTvUserName;
    private TextView mTvUserPhone;
    private TextView mTvUserEmail;
    private TextView mTvUserDepartment;
    private TextView mTvUserJob;
    private Button mBtnSubmit;
    /**
     * Team id resolved once in initData and reused for both the info request and the quit screen.
     */
    private String companyId;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_team_information;
    }

    @Override
    protected void initView() {
        // Registers with EventBus so the QUIT_COMPANY event posted by QuitTeamActivity reaches
        // getEventBusData.
        EventBus.getDefault().register(this);
        mImgTeamHead = findViewById(R.id.img_team_head);
        mTvTeamName = findViewById(R.id.tv_team_name);
        mImgAuth = findViewById(R.id.img_renzheng);
        mTvMangerName = findViewById(R.id.tv_manger_name);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvUserPhone = findViewById(R.id.tv_user_phone);
        mTvUserEmail = findViewById(R.id.tv_user_email);
        mTvUserDepartment = findViewById(R.id.tv_user_department);
        mTvUserJob = findViewById(R.id.tv_user_job);
        mBtnSubmit = findViewById(R.id.btn_submit);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        companyId = intent.getStringExtra("teamId");
        if (TextUtils.isEmpty(companyId)) {
            companyId = SharedUtils.getCompanyId();
        }
        // The request completes later, so the user name and phone set below appear before the team
        // fields arrive.
        requestTeamInfo();
        UserInfo userInfo = SharedUtils.getUserInfo();
        mTvUserPhone.setText(BaseUtils.getText(userInfo.getPhoneNum()));
        mTvUserName.setText(BaseUtils.getText(userInfo.getUserName()));
    }

    @Override
    protected void initListener() {
        mBtnSubmit.setOnClickListener(this);

    }

    @Override
    protected String setTopBarTitle() {
        return "企业信息";
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            Intent intent = new Intent();
            intent.putExtra("teamId", companyId);
            // type=true tells QuitTeamActivity not to set a result; this screen closes through the
            // QUIT_COMPANY event instead.
            intent.putExtra("type", true);
            startActivity(intent, QuitTeamActivity.class);
        }
    }

    private void requestTeamInfo() {
        mPresenter.requestTeamInfo(companyId);
    }

    @Override
    public void requestTeamInfoSuccess(TeamInfoVO teamInfoVO) {
        // A missing body or teamInfo returns early and leaves every field at its layout default.
        if (teamInfoVO == null || teamInfoVO.getTeamInfo() == null) {
            return;
        }
        TeamInfoBean teamInfo = teamInfoVO.getTeamInfo();
        mTvTeamName.setText(teamInfo.getTeamName());
        // With no master admin id the label shows the placeholder; otherwise it is cleared to
        // blank.
        if (TextUtils.isEmpty(teamInfo.getMasterAdminUserId())) {
            mTvMangerName.setText("未设置");
        } else {
            mTvMangerName.setText("");
        }
        FrescoUtil.loadImage(mImgTeamHead, teamInfo.getTeamLogo());
        // Only status 1 shows the badge; any other value hides it with GONE, which also removes
        // its space.
        if (teamInfo.getTeamAuthenticationStatus() == 1) {
            mImgAuth.setVisibility(View.VISIBLE);
        } else {
            mImgAuth.setVisibility(View.GONE);
        }
        setInfo(teamInfoVO);


    }

    private void setInfo(TeamInfoVO teamInfoVO) {
        // Each field falls back to the same placeholder when teamUserBaseInfoVO is null or the
        // field is empty; for example, a null VO gives the placeholder for both department and
        // job.
        if (teamInfoVO.getTeamUserBaseInfoVO() != null
                && !TextUtils.isEmpty(teamInfoVO.getTeamUserBaseInfoVO().getMasterDeptName())) {
            mTvUserDepartment.setText(teamInfoVO.getTeamUserBaseInfoVO().getMasterDeptName());
        } else {
            mTvUserDepartment.setText("未设置");
        }
        if (teamInfoVO.getTeamUserBaseInfoVO() != null
                && !TextUtils.isEmpty(teamInfoVO.getTeamUserBaseInfoVO().getEmployeeJob())) {
            mTvUserJob.setText(teamInfoVO.getTeamUserBaseInfoVO().getEmployeeJob());
        } else {
            mTvUserJob.setText("未设置");
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        // Calls the base handler first so its own event handling still runs.
        super.getEventBusData(eventBusMode);
        if (eventBusMode == null) {
            return;
        }
        // Closes this screen after a successful quit, so the user does not land back on the
        // details of a team they left.
        if (eventBusMode.getEventBusType() == EventBusType.QUIT_COMPANY) {
            finish();
        }

    }
}
