/*
 * Screen for applying to delay a matter's completion. It reads the item id, role bean and original
 * completion time from the Intent. The user picks a new completion time and an optional approving
 * leader, writes a remark (which can be filled from a common-language dialog), and can attach
 * files. commit checks the input, builds a MatterApplyDelayDTO and passes it to the presenter. On
 * success the screen returns RESULT_OK and closes.
 */
package com.belmetec.esp.blow_whistle.apply_delay;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.common_language.SelectCommonLanguageDialog;
import com.belmetec.esp.blow_whistle.common_language.common_language_manage.CommonLanguageManageActivity;
import com.belmetec.esp.blow_whistle.model.CrossTeamUserBean;
import com.belmetec.esp.blow_whistle.model.request.MatterApplyDelayDTO;
import com.belmetec.esp.blow_whistle.model.result.UserItemRoleBean;
import com.belmetec.esp.utils.EspUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.widget.BaseAddFileView;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.hjq.toast.ToastUtils;

import org.apache.commons.collections.CollectionUtils;

/**
 * 事项描述：申请延时Activity
 */
public class MatterApplyDelayActivity extends BaseMVPActivity<MatterApplyDelayContract.View, MatterApplyDelayPresenter> implements MatterApplyDelayContract.View {


    /**
     * Item id from the Intent extra "id", sent as the DTO's itemId.
     */
    private String mId;


    //******************************界面 Start******************************
    //第一个TextView
    private TextView mTvTopHint;
    //第二个TextView
    private NoDoubleClickTextView mTvOriginalConcludeTime;
    //第三个TextView
    private NoDoubleClickTextView mTvConcludeTime;
    //第四个TextView
    private NoDoubleClickTextView mTvApproveLeader;
    //第五个TextView
    private TextView mTvCommonLanguage;
    //EditText
    EditText mEtRemark;
    //添加多个附件的控件
    private BaseAddFileView mFileView;
    //底部确认按钮
    private BaseBottomButton mBtnConfirm;
    //******************************界面 End******************************


    //******************************全局变量 Start******************************
    private SelectCommonLanguageDialog mSelectCommonLanguageDialog;
    /**
     * Role bean from the extra "bean", put into the DTO as it is.
     */
    private UserItemRoleBean mUserRoleBean;
    /**
     * Original completion time from the extra "time", shown without any reformatting.
     */
    private String mOriginalConcludeTime;
    /**
     * Stays null until a leader is picked and is reset to null when the selector returns nothing;
     * it is put into the DTO either way.
     */
    private CrossTeamUserBean mApproveLeaderBean;
    //******************************全局变量 End******************************

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_matter_apply_delay;
    }

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        mUserRoleBean = (UserItemRoleBean) intent.getSerializableExtra("bean");
        mOriginalConcludeTime = intent.getStringExtra("time");
    }


    @Override
    protected void initView() {
        //第一个TextView
        mTvTopHint = findViewById(R.id.tv_top_hint);
        //第二个TextView
        mTvOriginalConcludeTime = findViewById(R.id.tv_original_conclude_time);
        //第三个TextView
        mTvConcludeTime = findViewById(R.id.tv_conclude_time);
        //第四个TextView
        mTvApproveLeader = findViewById(R.id.tv_approve_leader);
        //第五个TextView
        mTvCommonLanguage = findViewById(R.id.tv_common_language);
        //EditText
        mEtRemark = findViewById(R.id.et_remark);
        //添加多个附件的控件
        mFileView = findViewById(R.id.add_file_view);
        //底部确认按钮
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        //修复多行输入框滑动问题
        BaseUtils.fixEditTextScrollBug(mEtRemark);
        //设置顶部TextView
        mTvTopHint.setText("说明：申请诉求提报人审批同意。");
        mTvOriginalConcludeTime.setText(mOriginalConcludeTime);
    }

    @Override
    protected void initListener() {
        //选择完成时间
        mTvConcludeTime.setOnClickListener(v -> DateSelectUtils.selectDate(this, false, "yyyy/MM/dd HH:mm", s -> mTvConcludeTime.setText(s)));
        //设置审批领导
        mTvApproveLeader.setOnClickListener(v -> JumpToOrganizationManage.selectSingleTeamSingleMember(this, member -> {
            // The selector hands back a member; its ids are turned into strings by concatenating
            // them with an empty string.
            if (member != null) {
                mApproveLeaderBean = new CrossTeamUserBean();
                mApproveLeaderBean.setUserId("" + member.getUserId());
                mApproveLeaderBean.setUserName(member.getUserName());
                mApproveLeaderBean.setUserHeadUrl(member.getUserHeadUrl());
                mApproveLeaderBean.setTeamId("" + member.getTeamId());
                // The org id is taken from the member's master department id.
                mApproveLeaderBean.setOrgId("" + member.getDepartmentIdMaster());
                mTvApproveLeader.setText(member.getUserName());
            } else {
                mApproveLeaderBean = null;
            }
        }));
        //显示选择常用语对话框
        mTvCommonLanguage.setOnClickListener(v -> showSelectCommonLanguageDialog());
        //底部确认按钮
        mBtnConfirm.setBtnOnClickListener(this::commit);
    }

    /**
     * 显示选择公共语的dialog
     */
    private void showSelectCommonLanguageDialog() {
        // The list is fetched again each time, so edits made in the manage screen show up in the
        // dialog.
        EspUtils.queryCommonLanguageList(getNetTag(), list -> {
            // The dialog is built once and reused; later calls only refresh its data.
            if (mSelectCommonLanguageDialog == null) {
                mSelectCommonLanguageDialog = new SelectCommonLanguageDialog(this, new SelectCommonLanguageDialog.OnItemSelectListener() {

                    @Override
                    public void onSelect(String text) {
                        // Replaces the whole remark with the chosen text, then moves the cursor to
                        // its end.
                        mEtRemark.setText(text);
                        mEtRemark.setSelection(mEtRemark.length());
                    }

                    @Override
                    public void onClickManage() {
                        // Request code 0 is the one onActivityResult handles.
                        startActivityForResult(CommonLanguageManageActivity.class, 0);
                    }
                });
            }
            mSelectCommonLanguageDialog.setNewData(list);
            if (!mSelectCommonLanguageDialog.isShowing()) {
                mSelectCommonLanguageDialog.show();
            }
        });
    }

    /**
     * 提交
     */
    private void commit() {
        // The time text is set only by the date picker, so an empty text means no time was chosen.
        if (TextUtils.isEmpty(mTvConcludeTime.getText())) {
            ToastUtils.show("请选择完成时间");
            return;
        }
        // The remark is trimmed first, so a remark of only spaces is rejected.
        if (TextUtils.isEmpty(mEtRemark.getText().toString().trim())) {
            ToastUtils.show("请填写延时说明");
            return;
        }

        MatterApplyDelayDTO dto = new MatterApplyDelayDTO();
        dto.setItemId(mId);
        dto.setUserRole(mUserRoleBean);
        dto.setLeader(mApproveLeaderBean);
        dto.setRemark(mEtRemark.getText().toString().trim());
        // The lists are set only when they are non-empty, so empty lists leave the DTO fields
        // untouched.
        if (CollectionUtils.isNotEmpty(mFileView.getImageList())) {
            dto.setPictureList(mFileView.getImageList());
        }
        if (CollectionUtils.isNotEmpty(mFileView.getAttachmentList())) {
            dto.setAttachmentList(mFileView.getAttachmentList());
        }
        if (!TextUtils.isEmpty(mTvConcludeTime.getText())) {
            // The parse pattern must match the one given to the date picker, or the timestamp will
            // not match the text shown.
            dto.setItemExpectFinishTime(DateSelectUtils.timeToStamp(mTvConcludeTime.getText().toString(), "yyyy/MM/dd HH:mm"));
        }

        // The presenter sends the request; requestConfirmSuccess is called back when it finishes.
        mPresenter.requestConfirm(dto);
    }

    @Override
    public void requestConfirmSuccess() {
        ToastUtils.show("申请成功");
        // Tells the calling screen that the application went through.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK is ignored, so leaving the manage screen that way does not
        // reopen the dialog.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 0:
                // Reopens the dialog with a freshly loaded list after phrases were managed.
                showSelectCommonLanguageDialog();
                break;
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "申请延时";
    }
}
