package com.brarerix.common.relevance_team.relevance_team_apply_for_details;

import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.R;
import com.brarerix.common.relevance_team.SubordinateType;
import com.brarerix.common.relevance_team.model.result.LaunchApplyForList;
import com.brarerix.common.relevance_team.query_select_list.QuerySelectListActivity;
import com.brarerix.common.relevance_team.relevance_agree.RelevanceAgreeActivity;
import com.brarerix.common.relevance_team.relevance_refuse.RelevanceRefuseActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 团队关联申请详情
 */
public class RelevanceTeamApplyForDetailsActivity extends BaseMVPActivity<RelevanceTeamApplyForDetailsContract.View,
        RelevanceTeamApplyForDetailsPresenter> implements RelevanceTeamApplyForDetailsContract.View, View.OnClickListener {

    private SimpleDraweeView teamLogo;//团队logo
    private TextView teamName;//团队名称
    private ImageView teamAttestationLogo;//团队认证logo
    private TextView teamAttestationContent;//团队认证内容
    private TextView applyForName;//申请人
    private TextView applyForPhone;//申请人电话
    private TextView applyForTime;//申请时间
    private TextView applyForResult;//申请结果
    private TextView showSubordinateTeamName;//显示下级团队方案名称
    private TextView showSubordinateTeamContentName;//显示下级团队详情
    private ConstraintLayout showSubordinateTeamContentLayout;//显示下级团队 详情布局
    private TextView applyForRemarkName;//备注
    private ConstraintLayout applyForRemarkLayout;//备注布局
    private View operationStatusLine;//显示操作状态分割线
    private TextView operationStatusContent;//操作状态内容
    private TextView operationStatusRemarkName;//操作备注内容
    private ConstraintLayout operationStatusRemarkLayout;//操作 备注布局
    private ConstraintLayout operationStatusLayout;//操作 状态布局
    private NoDoubleClickButton operationButtonAgree;//操作 按钮同意
    private NoDoubleClickButton operationButtonRefuse;//操作 按钮拒绝

    private LaunchApplyForList applyForBean;//申请列表 每项的实体

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            String bean = intent.getStringExtra("bean");
            if (!TextUtils.isEmpty(bean)) {
                applyForBean = GsonUtils.toBean(bean, LaunchApplyForList.class);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relevance_team_apply_for_details;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_apply_for_details);
    }

    @Override
    protected void initView() {
        teamLogo = findViewById(R.id.activity_relevance_team_apply_for_details_logo);
        teamName = findViewById(R.id.activity_relevance_team_apply_for_details_name);
        teamAttestationLogo = findViewById(R.id.activity_relevance_team_apply_for_details_attestationLogo);
        teamAttestationContent = findViewById(R.id.activity_relevance_team_apply_for_details_attestationContent);
        applyForName = findViewById(R.id.activity_relevance_team_apply_for_details_applyForName);
        applyForPhone = findViewById(R.id.activity_relevance_team_apply_for_details_applyForPhone);
        applyForTime = findViewById(R.id.activity_relevance_team_apply_for_details_applyForTime);
        applyForResult = findViewById(R.id.activity_relevance_team_apply_for_details_applyForResult);
        showSubordinateTeamName = findViewById(R.id.activity_relevance_team_apply_for_details_showSubordinateTeamName);
        showSubordinateTeamContentName = findViewById(R.id.activity_relevance_team_apply_for_details_showSubordinateTeamContentName);
        showSubordinateTeamContentLayout = findViewById(R.id.activity_relevance_team_apply_for_details_showSubordinateTeamContentLayout);
        applyForRemarkName = findViewById(R.id.activity_relevance_team_apply_for_details_remarkName);
        applyForRemarkLayout = findViewById(R.id.activity_relevance_team_apply_for_details_remarkLayout);
        operationStatusLine = findViewById(R.id.activity_relevance_team_apply_for_details_operationStatusLayoutLine);
        operationStatusContent = findViewById(R.id.activity_relevance_team_apply_for_details_operationStatusContent);
        operationStatusRemarkName = findViewById(R.id.activity_relevance_team_apply_for_details_operationStatusRemarkName);
        operationStatusRemarkLayout = findViewById(R.id.activity_relevance_team_apply_for_details_operationStatusRemarkLayout);
        operationStatusLayout = findViewById(R.id.activity_relevance_team_apply_for_details_operationStatusLayout);
        operationButtonAgree = findViewById(R.id.activity_relevance_team_apply_for_details_operationButtonAgree);
        operationButtonRefuse = findViewById(R.id.activity_relevance_team_apply_for_details_operationButtonRefuse);
    }

    @Override
    protected void initData() {
        if (applyForBean == null) {
            applyForBean = new LaunchApplyForList();
        }
        teamName.setText(applyForBean.getApplyTeamName());//申请团队名称
        FrescoUtil.loadImage(teamLogo, applyForBean.getApplyTeamLogo());//申请团队logo
        Integer certificationStatus = applyForBean.getApplyTeamAuthenticationStatus();//申请团队认证
        if (certificationStatus != null && !certificationStatus.equals(0)) {//不等于零的时候 显示认证标志
            teamAttestationLogo.setVisibility(View.VISIBLE);
            teamAttestationContent.setText("已认证");
        } else {//为空或等于零的时候 不显示认证标志
            teamAttestationLogo.setVisibility(View.GONE);
            teamAttestationContent.setText("未认证");
        }
        applyForName.setText(applyForBean.getApplyUserName());//申请人姓名
        applyForPhone.setText(applyForBean.getApplyUserPhone());//申请人电话
        applyForTime.setText(applyForBean.getApplyTime());//申请时间
        applyForResult.setText(getString(R.string.common_operation_joint_two, applyForBean.getAcceptTeamName(), //申请结果
                applyForBean.getJoinTypeTag()));

        Integer showType = applyForBean.getShowType();
        List<Long> showJuniorTeams = applyForBean.getShowJuniorTeams();//下级团队
        if (showType.equals(SubordinateType.SHOW_PART) && CollectionUtils.isNotEmpty(showJuniorTeams)) {
            showSubordinateTeamContentLayout.setVisibility(View.VISIBLE);
            showSubordinateTeamContentName.setText(getString(R.string.common_select_subordinate_team_num, showJuniorTeams.size()));
        } else {
            showSubordinateTeamContentLayout.setVisibility(View.GONE);
        }
        showSubordinateTeamName.setText(applyForBean.getShowTypeTag());

        String applyRemark = applyForBean.getApplyRemark();//申请备注
        if (TextUtils.isEmpty(applyRemark)) {
            applyForRemarkLayout.setVisibility(View.GONE);
        } else {
            applyForRemarkLayout.setVisibility(View.VISIBLE);
            applyForRemarkName.setText(applyRemark);
        }

        int operationButton = applyForBean.getOperationButton();
        setOperationStatus(operationButton);//判断 是否已经操作过
    }

    @Override
    protected void initListener() {
        applyForPhone.setOnClickListener(this);
        showSubordinateTeamContentName.setOnClickListener(this);
        operationButtonAgree.setOnClickListener(this);
        operationButtonRefuse.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == applyForPhone.getId()) {//拨打申请人电话
            AppUtils.callPhone(getContext(), applyForBean.getApplyUserPhone());
        } else if (id == showSubordinateTeamContentName.getId()) {//展示下级团队
            if (CollectionUtils.isNotEmpty(applyForBean.getShowJuniorTeams())) {
                Intent intent = new Intent();
                intent.putExtra("bean", applyForBean);
                startActivity(intent, QuerySelectListActivity.class);
            }
        } else if (id == operationButtonAgree.getId()) {//同意
            Intent intent = new Intent();
            intent.putExtra("bean", GsonUtils.toString(applyForBean));
            startActivityForResult(intent, RelevanceAgreeActivity.class, 0);
        } else if (id == operationButtonRefuse.getId()) {//拒绝
            Intent intent = new Intent();
            intent.putExtra("bean", GsonUtils.toString(applyForBean));
            startActivityForResult(intent, RelevanceRefuseActivity.class, 0);
        }
    }

    /**
     * 是否已经 操作过 隐藏操作按钮
     *
     * @param operationButton 1已同意 2已拒绝 其他为待处理
     */
    private void setOperationStatus(int operationButton) {
        if (operationButton == 1) {
            operationStatusLine.setVisibility(View.VISIBLE);
            operationStatusLayout.setVisibility(View.VISIBLE);
            operationButtonAgree.setVisibility(View.VISIBLE);
            operationButtonAgree.setEnabled(false);
            operationButtonAgree.setText("已同意");
            operationButtonRefuse.setVisibility(View.GONE);
            String operationUserName = applyForBean.getOperationUserName();
            setOperationRemark(operationUserName, getString(R.string.common_operation_agree, operationUserName));
        } else if (operationButton == 2) {
            operationStatusLine.setVisibility(View.VISIBLE);
            operationStatusLayout.setVisibility(View.VISIBLE);
            operationButtonAgree.setVisibility(View.GONE);
            operationButtonRefuse.setVisibility(View.VISIBLE);
            operationButtonRefuse.setEnabled(false);
            operationButtonRefuse.setText("已拒绝");
            String operationUserName = applyForBean.getOperationUserName();
            setOperationRemark(operationUserName, getString(R.string.common_operation_refuse, operationUserName));
        } else {
            operationStatusLine.setVisibility(View.GONE);
            operationStatusLayout.setVisibility(View.GONE);
            operationButtonAgree.setVisibility(View.VISIBLE);
            operationButtonAgree.setEnabled(true);
            operationButtonAgree.setText("同意");
            operationButtonRefuse.setVisibility(View.VISIBLE);
            operationButtonRefuse.setEnabled(true);
            operationButtonRefuse.setText("拒绝");
        }
    }

    /**
     * 设置操作内容
     *
     * @param operationUserName    操作用户名称
     * @param operationButtonValue 操作内容文本
     */
    private void setOperationRemark(String operationUserName, String operationButtonValue) {
        SpannableString operationContent = new SpannableString(operationButtonValue);
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#2AA1E1"));
        operationContent.setSpan(color, 1, operationUserName.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        operationStatusContent.setText(operationContent);
        String operationUserRemark = applyForBean.getOperationUserRemark();
        if (TextUtils.isEmpty(operationUserRemark)) {
            operationStatusRemarkLayout.setVisibility(View.GONE);
        } else {
            operationStatusRemarkLayout.setVisibility(View.VISIBLE);
            operationStatusRemarkName.setText(operationUserRemark);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        String bean = data.getStringExtra("bean");
        if (TextUtils.isEmpty(bean)) {
            return;
        }
        applyForBean = GsonUtils.toBean(bean, LaunchApplyForList.class);
        int operationButton = applyForBean.getOperationButton();
        setOperationStatus(operationButton);
        setResult(RESULT_OK);
    }
}
