/*
 * Shows one team-join application passed in as JSON and lets an approver agree to it or reject it.
 * initData parses the "bean" extra, fills the profile fields with "暂无" for a blank department, job
 * or remark, and switches the layout by joinResult. A joinResult of 0 shows the agree/reject
 * buttons, and 1 or 2 hides them and shows who agreed or rejected. Agreeing opens
 * EditorialStaffActivity with type 3 and the same JSON, then closes this screen. Rejecting
 * collects a reason in CancelReasonDialog and sends it through the presenter. On the response, the
 * screen posts an address-book refresh event and finishes.
 */
package com.brarerix.common.address.joinapplyinformation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.address.editorialstaff.EditorialStaffActivity;
import com.brarerix.common.address.model.request.JoinApplyRejectDTO;
import com.brarerix.common.model.result.JoinApplyModel;
import com.brarerix.common.widget.CancelReasonDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements CancelReasonDialog.OnCancelReasonSure so the reject dialog can report the typed
 * reason back to this activity.
 */
public class JoinApplyInformationActivity extends BaseMVPActivity<JoinApplyInformationContract.View, JoinApplyInformationPresenter>
        implements JoinApplyInformationContract.View, View.OnClickListener, CancelReasonDialog.OnCancelReasonSure {
    private SimpleDraweeView mImgHead;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvUserCompany;
    private LinearLayout mLlJoinDepartment;
    private TextView mTvUserGroup;
    private LinearLayout mLayoutJob;
    private TextView mTvUserJob;
    private LinearLayout mLayoutRemark;
    private TextView mTvUserRemark;
    private TextView mTvNoData;
    private TextView mTvEditUser;
    private LinearLayout mLayoutEdit;
    private NoDoubleClickButton mBtnState;
    private NoDoubleClickTextView mBtnCancle;
    private NoDoubleClickButton mBtnAgree;
    /**
     * 加入申请详情
     */
    private JoinApplyModel.ListBean dataBean;

    @Override
    protected String setTopBarTitle() {
        return "详细信息";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_join_apply_information;
    }

    @Override
    protected void initView() {
        mImgHead = (SimpleDraweeView) findViewById(R.id.img_head);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvUserCompany = (TextView) findViewById(R.id.tv_user_company);
        mLlJoinDepartment = (LinearLayout) findViewById(R.id.ll_join_department);
        mTvUserGroup = (TextView) findViewById(R.id.tv_user_group);
        mLayoutJob = (LinearLayout) findViewById(R.id.layout_job);
        mTvUserJob = (TextView) findViewById(R.id.tv_user_job);
        mLayoutRemark = (LinearLayout) findViewById(R.id.layout_remark);
        mTvUserRemark = (TextView) findViewById(R.id.tv_user_remark);
        mTvNoData = (TextView) findViewById(R.id.tv_no_data);

        mTvEditUser = (TextView) findViewById(R.id.tv_edit_user);
        mLayoutEdit = (LinearLayout) findViewById(R.id.layout_edit);

        mBtnCancle = (NoDoubleClickTextView) findViewById(R.id.btn_cancle);
        mBtnAgree = (NoDoubleClickButton) findViewById(R.id.btn_agree);
        mBtnState = (NoDoubleClickButton) findViewById(R.id.btn_state);
    }

    @Override
    protected void initData() {
        // 加入申请数据Bean
        String beanStr  = getIntent().getStringExtra("bean");
        // An empty or missing extra skips parsing and leaves dataBean unset before the field reads
        // below.
        if(!TextUtils.isEmpty(beanStr)){
            dataBean = GsonUtils.toBean(beanStr,JoinApplyModel.ListBean.class);
        }

        mTvName.setText(dataBean.getUserName());
        // String.valueOf shows the phone whatever its type; a null object value would display as
        // "null".
        mTvPhone.setText(String.valueOf(dataBean.getUserPhone()));
        FrescoUtil.loadImage(mImgHead,dataBean.getUserHeadUrl());

        mTvUserCompany.setText(dataBean.getTeamName());
        // Department, job and remark each fall back to "暂无" when null or empty, so these rows are
        // never blank.
        if(TextUtils.isEmpty(dataBean.getApplyDepartment())){
            mTvUserGroup.setText("暂无");
        }else{
            mTvUserGroup.setText(dataBean.getApplyDepartment());
        }

        if(TextUtils.isEmpty(dataBean.getApplyJob())){
            mTvUserJob.setText("暂无");
        }else{
            mTvUserJob.setText(dataBean.getApplyJob());
        }
        if(TextUtils.isEmpty(dataBean.getApplyDescribe())){
            mTvUserRemark.setText("暂无");
        }else{
            mTvUserRemark.setText(dataBean.getApplyDescribe());
        }

        // Cases 1 and 2 hide the action buttons and the job and remark rows, and show the status
        // button plus the approver line. Any other value leaves the layout's default visibility.
        switch (dataBean.getJoinResult()) {
            case 0:
                mLayoutEdit.setVisibility(View.VISIBLE);
                mBtnState.setVisibility(View.GONE);
                break;
            case 1:
                mLayoutEdit.setVisibility(View.GONE);
                mLayoutJob.setVisibility(View.GONE);
                mLayoutRemark.setVisibility(View.GONE);
                mBtnState.setVisibility(View.VISIBLE);
                mBtnState.setText("已同意");
                mTvEditUser.setVisibility(View.VISIBLE);
                // With approverName "X" this reads "由X同意"; a null name is concatenated as
                // "由null同意".
                String strAllow = "由" + dataBean.getApproverName() + "同意";
                mTvEditUser.setText(strAllow);
                break;
            case 2:
                mLayoutEdit.setVisibility(View.GONE);
                mLayoutJob.setVisibility(View.GONE);
                mLayoutRemark.setVisibility(View.GONE);
                mBtnState.setVisibility(View.VISIBLE);
                mBtnState.setText("已拒绝");
                mTvEditUser.setVisibility(View.VISIBLE);
                String strBan = "由" + dataBean.getApproverName() + "拒绝";
                mTvEditUser.setText(strBan);
                break;
        }

    }

    @Override
    protected void initListener() {
        // Only cancel and agree get listeners, so mBtnState only displays the status.
        mBtnCancle.setOnClickListener(this);
        mBtnAgree.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancle) {//发送拒绝
            // Passing this as the listener routes the entered reason to
            // onCancelReasonSureListener.
            new CancelReasonDialog(this, this).show();
        } else if (id == R.id.btn_agree) {//同意
            // The application is serialized again with GsonUtils, so EditorialStaffActivity
            // receives the same "bean" shape this screen was given, along with type 3.
            Intent intent = new Intent(JoinApplyInformationActivity.this, EditorialStaffActivity.class);
            intent.putExtra("type",3);
            intent.putExtra("bean",GsonUtils.toString(dataBean));
            startActivity(intent);
            // This screen closes at once; nothing here waits for the agreement result.
            finish();
        }
    }

    /**
     * 拒绝原因
     * @param rejectReason
     */
    @Override
    public void onCancelReasonSureListener(String rejectReason) {
        // An empty or null reason only shows a toast and sends nothing. Otherwise the application
        // id is converted to text, e.g. id 42 becomes "42".
        if(!TextUtils.isEmpty(rejectReason)){
            JoinApplyRejectDTO joinApplyRejectDTO = new JoinApplyRejectDTO();
            // 申请表主键ID
            joinApplyRejectDTO.setId(dataBean.getId()+"");
            // 拒绝原因
            joinApplyRejectDTO.setReason(rejectReason);
            // 同意/拒绝 入职申请
            mPresenter.approvalJoinApply(joinApplyRejectDTO);
        }else{
            ToastUtils.show("请输入拒绝原因");
        }
    }

    @Override
    public void approvalJoinApply(Object data) {
        // Runs when the presenter's reject request returns; the refresh event with tempInt 3 lets
        // EventBus subscribers of ADDRESS_BOOK_REFRESH_LIST react before this screen closes.
        ToastUtils.show("操作成功");
        EventBusMode temp = new EventBusMode(EventBusType.ADDRESS_BOOK_REFRESH_LIST);
        temp.setTempInt(3);
        EventBus.getDefault().post(temp);
        finish();
    }
}
