/*
 * Screen for marking a matter with a pass status, an optional remark and optional pictures or
 * attachments, then submitting it. getBundle reads the matter id and the user's role bean from the
 * launching intent. The state field opens a picker over the matter tag list and keeps the selected
 * dictionary id. commit checks that a state was picked, fills a MatterTagCommitDTO and hands it to
 * the presenter, whose callbacks decide the activity result.
 */
package com.belmetec.esp.blow_whistle.tag;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.request.MatterTagCommitDTO;
import com.belmetec.esp.blow_whistle.model.result.UserItemRoleBean;
import com.belmetec.esp.utils.EspDataUtils;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseAddFileView;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import org.apache.commons.collections.CollectionUtils;

/**
 * 事项标记页面
 */
public class MatterTagActivity extends BaseMVPActivity<MatterTagContract.View, MatterTagPresenter> implements MatterTagContract.View {

    private String mId;
    private NoDoubleClickTextView mTvState;
    private EditText mEtRemark;
    private BaseAddFileView mFileView;
    private BaseBottomButton mBtnConfirm;
    private String mStateId;
    private UserItemRoleBean mUserRoleBean;

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        mUserRoleBean = (UserItemRoleBean) intent.getSerializableExtra("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_matter_tag;
    }

    @Override
    protected void initView() {
        mTvState = findViewById(R.id.tv_state);
        mEtRemark = findViewById(R.id.et_remark);
        mFileView = findViewById(R.id.add_file_view);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String setTopBarTitle() {
        return "标记";
    }

    @Override
    protected void initListener() {
        mTvState.setOnClickListener(v -> {
            BaseUtils.showTypeDialog(this, EspDataUtils.getMatterTagList(), (position, options2, options3, dialogView) -> {

                // The list is fetched again and indexed by the picked position, so both calls must
                // return items in the same order. The name is shown while the id is what gets
                // submitted.
                TypeModel typeModel = EspDataUtils.getMatterTagList().get(position);
                mTvState.setText(typeModel.getDictionaryName());
                mStateId = typeModel.getDictionaryId();

            });
        });


        mBtnConfirm.setBtnOnClickListener(() -> {
            commit();
        });
    }

    private void commit() {

        // mStateId stays null until a state is picked, so submitting without one only shows a
        // toast and sends nothing.
        if (TextUtils.isEmpty(mStateId)) {
            ToastUtils.show("请选择标记状态");
            return;
        }

        MatterTagCommitDTO matterTagCommitDTO = new MatterTagCommitDTO();
        matterTagCommitDTO.setItemId(mId);
        matterTagCommitDTO.setPassStatus(mStateId);
        matterTagCommitDTO.setUserRole(mUserRoleBean);

        // Remarks made only of whitespace are dropped, and the trimmed text is what gets sent.
        if (!TextUtils.isEmpty(mEtRemark.getText().toString().trim())) {
            matterTagCommitDTO.setRemark(mEtRemark.getText().toString().trim());
        }

        // Picture and attachment lists are set only when non-empty, leaving those DTO fields unset
        // otherwise.
        if (CollectionUtils.isNotEmpty(mFileView.getImageList())) {
            matterTagCommitDTO.setPictureList(mFileView.getImageList());
        }

        if (CollectionUtils.isNotEmpty(mFileView.getAttachmentList())) {
            matterTagCommitDTO.setAttachmentList(mFileView.getAttachmentList());
        }

        mPresenter.requestTagCommit(matterTagCommitDTO);

    }

    @Override
    public void requestTagCommitSuccess() {
        ToastUtils.show("标记成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void requestTagCommitFailure() {
        // On failure the screen stays open with a cancelled result, so the user can submit again.
        setResult(RESULT_CANCELED);
    }
}
