/*
 * Shows one request to push back a matter's finish time and lets the viewer agree to it or refuse
 * it. getBundle reads the delay record id and a role bean from the intent. initData wires the
 * approval list and asks the presenter for the detail. requestSuccess fills the applicant section,
 * shows or hides the remark, file and button blocks, and rebuilds the approval rows. Agree and
 * refuse both open MatterBackActivity with request code 0, and an OK return sets this screen's
 * result to OK and reloads the detail.
 */
package com.belmetec.esp.blow_whistle.apply_delay_detail;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.back.MatterBackActivity;
import com.belmetec.esp.blow_whistle.model.CrossTeamUserBean;
import com.belmetec.esp.blow_whistle.model.result.MatterApplyDelayDetailVO;
import com.belmetec.esp.blow_whistle.model.result.UserItemRoleBean;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.BaseFileDetailView;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MatterApplyDelayDetailActivity extends BaseMVPActivity<MatterApplyDelayDetailContract.View, MatterApplyDelayDetailPresenter> implements MatterApplyDelayDetailContract.View {

    /**
     * Passed on unchanged to MatterBackActivity; this class never reads its contents.
     */
    private UserItemRoleBean mUserRoleBean;
    /**
     * Delay record id from the "delay_id" extra, and the only argument of each detail request, so
     * a reload fetches the same record.
     */
    private String mId;

    private TextView mTvRefuse;
    private TextView mTvAgree;
    private LinearLayout mLlBottom;
    private TextView mTvMemberName;
    private TextView mTvMemberPhone;
    private TextView mTvOriginalConcludeTime;
    private TextView mTvApplyDelayTime;
    private LinearLayout mLlRemark;
    private TextView mTvRemark;
    private LinearLayout mLlFileView;
    private BaseFileDetailView mFileView;
    private RecyclerView mRvApprove;
    private MatterApplyDelayDetailApproveAdapter mApproveAdapter;

    /**
     * The adapter receives this list once in initData; notifyApproveAdapter clears and refills it
     * in place before notifying, so the field is never reassigned.
     */
    private final List<ApproveAdapterBean> mApproveList = new ArrayList<>();
    /**
     * Latest detail from the server; it is null until the first non-null requestSuccess and is
     * read by the row builder and by dealApplyDelay.
     */
    private MatterApplyDelayDetailVO mResultVO;

    /**
     * Reads the record id and role bean from the launching intent; either one is null if the
     * caller left out that extra.
     */
    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        mId = intent.getStringExtra("delay_id");
        mUserRoleBean = (UserItemRoleBean) intent.getSerializableExtra("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_matter_apply_delay_detail;
    }

    @Override
    protected void initView() {
        mTvRefuse = findViewById(R.id.tv_refuse);
        mTvAgree = findViewById(R.id.tv_agree);
        mLlBottom = findViewById(R.id.ll_bottom);

        mTvMemberName = findViewById(R.id.tv_member_name);
        mTvMemberPhone = findViewById(R.id.tv_member_phone);
        mTvOriginalConcludeTime = findViewById(R.id.tv_original_conclude_time);
        mTvApplyDelayTime = findViewById(R.id.tv_apply_time);

        mLlRemark = findViewById(R.id.ll_remark);
        mTvRemark = findViewById(R.id.tv_remark);

        mLlFileView = findViewById(R.id.ll_file_view);
        mFileView = findViewById(R.id.file_detail_view);

        mRvApprove = findViewById(R.id.rv_approve);
    }

    @Override
    protected void initData() {
        mApproveAdapter = new MatterApplyDelayDetailApproveAdapter();
        mRvApprove.setLayoutManager(new LinearLayoutManager(this));
        mRvApprove.setAdapter(mApproveAdapter);
        // Binds the shared list while it is still empty; rows appear only after the detail
        // arrives.
        mApproveAdapter.setNewData(mApproveList);

        // First load; onActivityResult repeats it after a successful approval step.
        requestDetail();
    }

    @Override
    protected void initListener() {
        // Both buttons share one handler and differ only in the code sent on as "source_code".
        mTvAgree.setOnClickListener(view -> dealApplyDelay(1));
        mTvRefuse.setOnClickListener(view -> dealApplyDelay(2));

        // convert registers only the phone view in each row as a clickable child, so only that id
        // is handled here.
        mApproveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            if (viewId == R.id.tv_member_phone) {
                String userPhone = mApproveAdapter.getData().get(position).getUserPhone();
                // Rows whose level user was null carry no phone, so the tap is ignored.
                if (TextUtils.isEmpty(userPhone)) return;
                // Asks for the call permission at runtime and dials the row's number only when the
                // granted list is non-empty; otherwise it shows a toast.
                AndPermission.with(this)
                        .runtime()
                        .permission("android.permission.CALL_PHONE")
                        .onGranted(permissions -> {
                            if (permissions.size() > 0) {
                                AppUtils.callPhone(this, userPhone);
                            } else {
                                ToastUtils.show("拨号权限被拒绝");
                            }
                        })
                        .start();
            }
        });
    }

    /**
     * Sends the stored delay id to the presenter, which answers through requestSuccess.
     */
    private void requestDetail(){
        mPresenter.requestConfirm(mId);
    }

    @Override
    public void requestSuccess(MatterApplyDelayDetailVO data) {
        // A null payload leaves both the views and mResultVO as they were, so the previous data
        // stays shown.
        if (data == null) return;
        mResultVO = data;
        // The original due time and the requested new time are shown exactly as the server sends
        // them, with no formatting.
        mTvOriginalConcludeTime.setText(data.getItemShouldFinishTime());
        mTvApplyDelayTime.setText(mResultVO.getItemExpectFinishTime());
        CrossTeamUserBean applicantUser = mResultVO.getApplicantUser();
        // With no applicant, the name and phone views keep whatever text they already had.
        if (applicantUser != null) {
            mTvMemberName.setText(applicantUser.getUserName());
            mTvMemberPhone.setText(applicantUser.getUserPhone());
        }
        //申请说明
        String applyExplain = mResultVO.getApplyExplain();
        mTvRemark.setText(applyExplain);
        // The remark block is hidden when the explanation is null or empty; its text is still set
        // beforehand.
        if (TextUtils.isEmpty(applyExplain)) {
            mLlRemark.setVisibility(View.GONE);
        } else {
            mLlRemark.setVisibility(View.VISIBLE);
        }
        //图片和附件
        List<FileModel> picList = mResultVO.getApplicantPicture();
        List<FileModel> fileList = mResultVO.getApplicantAttachment();
        mFileView.setImageList(picList);
        mFileView.setAttachmentList(fileList);

        // The file block is shown if either list has items; for example, no pictures and one
        // attachment keeps it visible.
        if (CollectionUtils.isEmpty(picList) && CollectionUtils.isEmpty(fileList)) {
            mLlFileView.setVisibility(View.GONE);
        } else {
            mLlFileView.setVisibility(View.VISIBLE);
        }
        //审批结果，未审批展示，否则不展示
        if (mResultVO.getApproveResult() == 0) {
            mLlBottom.setVisibility(View.VISIBLE);
        } else {
            mLlBottom.setVisibility(View.GONE);
        }
        //审批结果
        notifyApproveAdapter();
    }

    /**
     * Rebuilds the approval rows from mResultVO for the three levels in order, adding a row only
     * when StringUtils.isNull does not report that level's approve time as null. As a result there
     * can be zero to three rows. Each row takes the level's role name as its title, the shared
     * remark heading, and that level's remark, signature, picture and attachment lists. Name and
     * phone stay null when that level's user is missing.
     */
    private void notifyApproveAdapter() {
        mApproveList.clear();
        //第一级审批人
        if (!StringUtils.isNull(mResultVO.getOneLevelApproveTime())) {
            ApproveAdapterBean bean = new ApproveAdapterBean();
            bean.setUserNameTitle(mResultVO.getOneLevelApproveRoleName());
            if (mResultVO.getOneLevelUser() != null) {
                bean.setUserName(mResultVO.getOneLevelUser().getUserName());
                bean.setUserPhone(mResultVO.getOneLevelUser().getUserPhone());
            }
            bean.setRemarkTitle("审批说明");
            bean.setRemark(mResultVO.getOneLevelApproveRemark());
            bean.setHandSignList(mResultVO.getOneLevelApproveHandwrittenSignature());
            bean.setPictureList(mResultVO.getOneLevelApprovePicture());
            bean.setAttachmentList(mResultVO.getOneLevelApproveAttachment());
            mApproveList.add(bean);
        }
        //第二级审批人
        if (!StringUtils.isNull(mResultVO.getTwoLevelApproveTime())) {
            ApproveAdapterBean bean = new ApproveAdapterBean();
            bean.setUserNameTitle(mResultVO.getTwoLevelApproveRoleName());
            if (mResultVO.getTwoLevelUser() != null) {
                bean.setUserName(mResultVO.getTwoLevelUser().getUserName());
                bean.setUserPhone(mResultVO.getTwoLevelUser().getUserPhone());
            }
            bean.setRemarkTitle("审批说明");
            bean.setRemark(mResultVO.getTwoLevelApproveRemark());
            bean.setHandSignList(mResultVO.getTwoLevelApproveHandwrittenSignature());
            bean.setPictureList(mResultVO.getTwoLevelApprovePicture());
            bean.setAttachmentList(mResultVO.getTwoLevelApproveAttachment());
            mApproveList.add(bean);
        }
        //第三级审批人
        if (!StringUtils.isNull(mResultVO.getThreeLevelApproveTime())) {
            ApproveAdapterBean bean = new ApproveAdapterBean();
            bean.setUserNameTitle(mResultVO.getThreeLevelApproveRoleName());
            if (mResultVO.getThreeLevelUser() != null) {
                bean.setUserName(mResultVO.getThreeLevelUser().getUserName());
                bean.setUserPhone(mResultVO.getThreeLevelUser().getUserPhone());
            }
            bean.setRemarkTitle("审批说明");
            bean.setRemark(mResultVO.getThreeLevelApproveRemark());
            bean.setHandSignList(mResultVO.getThreeLevelApproveHandwrittenSignature());
            bean.setPictureList(mResultVO.getThreeLevelApprovePicture());
            bean.setAttachmentList(mResultVO.getThreeLevelApproveAttachment());
            mApproveList.add(bean);
        }

        // A full refresh, because the number of rows can change between loads.
        mApproveAdapter.notifyDataSetChanged();
    }

    /**
     * 同意、驳回
     *
     * @param sourceCode 1：同意/2：驳回
     */
    private void dealApplyDelay(int sourceCode) {
        // Sends the item id, this delay record's id, the role bean and the requested finish time
        // to MatterBackActivity under request code 0, the code that onActivityResult checks.
        Intent intent = new Intent();
        intent.putExtra("source_code", sourceCode);
        intent.putExtra("id", mResultVO.getItemId());
        intent.putExtra("delay_id", mResultVO.getId());
        intent.putExtra("bean", mUserRoleBean);
        intent.putExtra("time", mResultVO.getItemExpectFinishTime());
        startActivityForResult(intent, MatterBackActivity.class, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or non-OK return changes nothing.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 0) {
            // Gives this screen's own caller an OK result, then reloads so the new approval state
            // is shown.
            setResult(RESULT_OK);
            requestDetail();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "审批申请延时";
    }
}
