/*
 * Android screen for filing a punch-card reissue request, driven by ReissueCardPresenter through
 * the contract callbacks. Loading runs as a chain. initData asks for the reviewer config, and that
 * callback sets customApprove and requests the draft. The draft callback fills the form and,
 * outside custom mode, falls back to the last submission's people when the draft has none. Draft
 * save and submit share one path: upload images, build the DTO in uploadImageSuccess, upload
 * attachments, then call saveData with the isSubmit flag. customApprove and the form widgets are
 * the state these callbacks share.
 */
package com.brarerix.oa.approval.reissue_card;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalAddBottomView;
import com.brarerix.oa.approval.PageRouterUtils;
import com.brarerix.oa.model.request.approval.AddReissueCardDTO;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftReissueCardVO;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class ReissueCardActivity extends BaseMVPActivity<ReissueCardContract.View, ReissueCardPresenter> implements ReissueCardContract.View, View.OnClickListener, ApprovalAddBottomView.OnApprovalAddBottomViewListener {

    /**
     * Sent to the reviewer-config query, the draft query, the DTO and the result page.
     * ReissueCardPresenter repeats the same literal in its draft and last-submit calls, so both
     * must change together.
     */
    private final String APPROVAL_TYPE_ID = "1565750481760200";

    /**
     * 补卡时间
     */
    private TextView mTvDate;

    /**
     * 补卡时间
     */
    private TextView mTvTime;

    /**
     * 事由
     */
    private EditText mEtReason;

    /**
     * Counter label kept in step with the reason input by OAUtils.changeTextWithInput.
     */
    private TextView mTvReasonLength;

    /**
     * Holds images, attachments, approvers and recipients; the request is built from what it
     * returns.
     */
    private ApprovalAddBottomView mBottomView;


    /**
     * Submit button; unlike the top-bar save, it runs validate first.
     */
    private NoDoubleClickButton mBtnNext;

    /**
     * Stays false until the reviewer-config callback. It becomes true only when the server flags
     * custom approval and returns a non-empty node list. While true, approvers from the draft and
     * the last submission are not loaded.
     */
    private boolean customApprove = false;

    /**
     * 忘记打卡的参数
     */
    private String date, cardId, cardType;
    /**
     * 补卡次数
     */
    private Integer cardCount;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_reissue_card;
    }

    @Override
    protected void initView() {

        mTvDate = (TextView) findViewById(R.id.tv_date);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mEtReason = (EditText) findViewById(R.id.et_project_name);
        mTvReasonLength = (TextView) findViewById(R.id.tv_reason_length);
        mBottomView = (ApprovalAddBottomView) findViewById(R.id.layout_bottom);
        mBtnNext = (NoDoubleClickButton) findViewById(R.id.btn_next);

        // Top-bar save stores a draft without validation, so the DTO building must cope with an
        // empty date, time or reason.
        getTopbarView().rightText("保存", view -> mPresenter.uploadImage(false, mBottomView.getImageList()));

        BaseUtils.rxPermissions(this);
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // Any of these extras may be missing or hold the literal text "null", and both cases are
        // treated alike below.
        date = intent.getStringExtra("time");
        cardId = intent.getStringExtra("id");
        cardType = intent.getStringExtra("type");
        // Without a card_count extra, the count defaults to 1.
        cardCount = intent.getIntExtra("card_count", 1);

        // A supplied yyyy-MM-dd HH:mm value is split into a yyyy/MM/dd date and an HH:mm time. The
        // date is then locked so only the time can change. Without one, both fields stay editable.
        if (!TextUtils.isEmpty(date) && !TextUtils.equals(date, "null")) {
            String dates = DateSelectUtils.format2format(date, "yyyy-MM-dd HH:mm", "yyyy/MM/dd");
            String times = DateSelectUtils.format2format(date, "yyyy-MM-dd HH:mm", "HH:mm");
            mTvDate.setText(dates);
            mTvTime.setText(times);
            mTvDate.setEnabled(false);
            mTvTime.setEnabled(true);
        } else {
            mTvDate.setEnabled(true);
            mTvTime.setEnabled(true);
        }

        // Starts the load chain. The draft is requested only from this query's callback or its
        // failure handler, so it never runs before customApprove is decided.
        mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);
    }

    @Override
    protected void initListener() {

        mTvDate.setOnClickListener(this);
        mTvTime.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);

        mBottomView.setOnApprovalAddBottomViewListener(this);

        OAUtils.changeTextWithInput(mEtReason, mTvReasonLength, 1000);
    }

    @Override
    public void onClick(View v) {

        // Hides the soft keyboard before any picker opens.
        closeKeyboard();

        if (v.getId() == mTvDate.getId()) {
            showDateDialog();
        } else if (v.getId() == mTvTime.getId()) {
            showTimeDialog();
        } else if (v.getId() == mBtnNext.getId()) {
            // Submit starts with the image upload; its callback continues the save.
            if (validate()) {
                mPresenter.uploadImage(true, mBottomView.getImageList());
            }
        }
    }

    @Override
    public void queryDraftSuccess(DraftReissueCardVO vo) {

        String time = vo.getCardReissueDate();
        String times = vo.getCardReissueTime();
        // Draft values use yyyy-MM-dd HH:mm:ss and fill a field only while it is empty, so a date
        // and time passed in the intent win over the draft.
        if (TextUtils.isEmpty(mTvDate.getText().toString()) && !TextUtils.isEmpty(time)) {
            String date = DateSelectUtils.format2format(time, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            mTvDate.setText(date);
        }

        if (TextUtils.isEmpty(mTvTime.getText().toString()) && !TextUtils.isEmpty(times)) {
            String times2 = DateSelectUtils.format2format(times, "yyyy-MM-dd HH:mm:ss", "HH:mm");
            mTvTime.setText(times2);
        }

        // The reason is always replaced by the draft's, and the cursor is moved to its end.
        mEtReason.setText(vo.getCardReissueReason());
        mEtReason.setSelection(mEtReason.length());

        // 重新加载图片和文件
        mBottomView.fillImageInfo(vo.getImagesInfo()).fillAttachmentInfo(vo.getFileInfo());

        List<UserInfoVO> recipient = vo.getRecipientsInfo();
        List<ApprovalPersonListVO> approval = vo.getNodeApprovesInfoVos();

        // In custom mode the draft's people are ignored. Otherwise, a draft with neither
        // recipients nor approvers falls back to the last submission's.
        if (!customApprove) {
            if (CollectionUtils.isEmpty(recipient) && CollectionUtils.isEmpty(approval)) {
                mPresenter.queryLast(false);
            } else {
                // 重新加载抄送人和审批人
                mBottomView.fillRecipientData(vo.getRecipientsInfo())
                        .fillApprovalData(vo.getNodeApprovesInfoVos());
            }
        }
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo vo) {
        // Custom mode needs the flag to be true and at least one node. A null vo or a null flag
        // counts as not custom.
        if (vo != null && vo.getCustomApprove() != null && vo.getCustomApprove()) {
            customApprove = !CollectionUtils.isEmpty(vo.getNodeList());
        } else {
            customApprove = false;
        }

        // The vo is forwarded even when null or not custom. The draft query then follows with the
        // mode just decided.
        mBottomView.setCustomApprove(customApprove)
                .setCustomApproveData(vo);
        mPresenter.queryDraft(APPROVAL_TYPE_ID, customApprove);
    }

    @Override
    public void queryLastSuccess(ApprovesAndRecipientVO approvesAndRecipientVO) {
        mBottomView.fillLastData(approvesAndRecipientVO);
    }

    @Override
    public void uploadImageSuccess(boolean isSubmit, List<ImageResultModel> list) {
        // The bottom view's images are replaced with the uploaded results before the request is
        // built.
        mBottomView.setNewImageList(list);

        AddReissueCardDTO parameter = new AddReissueCardDTO();
        parameter.setBaseParams();

        // Card id and type are set only when the extras carried real values.
        if (!TextUtils.isEmpty(cardId) && !TextUtils.equals(cardId, "null")) {
            parameter.setCardId(Long.parseLong(cardId));
        }
        if (!TextUtils.isEmpty(cardType) && !TextUtils.equals(cardType, "null")) {
            parameter.setCardType(Integer.parseInt(cardType));
        }
        // The request title is the user's name followed by a fixed suffix.
        parameter.setApproveName(SharedUtils.getUserName() + "的补卡申请");
        parameter.setApproveType(APPROVAL_TYPE_ID);
        parameter.setImagesInfo(list);
        parameter.setRecipients(mBottomView.getRecipient());
        parameter.setApprovers(mBottomView.getApproval());

        String tvdate = mTvDate.getText().toString(), tvTime = mTvTime.getText().toString();
        // The date is sent as a yyyy/MM/dd timestamp. The time combines both fields: for example,
        // the date text plus " 09:30" is parsed as yyyy/MM/dd HH:mm. Each is skipped when its
        // fields are blank, as a draft allows.
        if (!TextUtils.isEmpty(tvdate)) {
            parameter.setCardReissueDate(DateSelectUtils.timeToStamp(tvdate, "yyyy/MM/dd"));
        }

        if (!TextUtils.isEmpty(tvdate) && !TextUtils.isEmpty(tvTime)) {
            parameter.setCardReissueTime(DateSelectUtils.timeToStamp(tvdate + " " + tvTime, "yyyy/MM/dd HH:mm"));
        }
        parameter.setCardReissueReason(mEtReason.getText().toString());
        parameter.setPunchCardCount(cardCount);

        List<AttachmentFileModel> attachmentList = mBottomView.getAttachmentList();
        // Attachments upload next. saveData runs only inside this callback, after the uploaded
        // file list is set on both the bottom view and the DTO.
        OAUtils.uploadAttachment(this, getNetTag(), 0, attachmentList, fileList -> {
            mBottomView.setNewAttachList(fileList);
            parameter.setFileInfo(fileList);
            mPresenter.saveData(isSubmit, parameter);
        });
    }

    @Override
    public void submitSuccess(String code) {
        // Notifies EventBus subscribers with a REPLENISHMENT event flagged true. It then opens the
        // result page for the returned code and closes this screen.
        EventBusMode busMode=new EventBusMode(EventBusType.REPLENISHMENT);
        busMode.setFlag(true);
        EventBus.getDefault().post(busMode);

        PageRouterUtils.startPage(this, APPROVAL_TYPE_ID, code, 1, false);
        finish();
    }

    /**
     * Checks date, time and reason in that order, stopping at the first empty one. For that one it
     * shows a toast and either opens its picker or focuses the field. If all three are filled, the
     * result is the bottom view's approver check.
     */
    private boolean validate() {
        String date = mTvDate.getText().toString().trim();
        if (TextUtils.isEmpty(date)) {
            ToastUtils.show("请选择补卡日期");
            showDateDialog();
            return false;
        }

        String time = mTvTime.getText().toString().trim();
        if (TextUtils.isEmpty(time)) {
            ToastUtils.show("请选择时间");
            showTimeDialog();
            return false;
        }

        String reason = mEtReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.show("请填写缺卡原因");
            mEtReason.requestFocus();
            return false;
        }

        return mBottomView.hasApproval();
    }

    private void showDateDialog() {
        closeKeyboard();
        // The chosen date is written back as yyyy/MM/dd, the same pattern the other date parsing
        // here expects.
        DateSelectUtils.selectDtEndCurrent(this,
                (date, v) -> mTvDate.setText(DateSelectUtils.dateToTime("yyyy/MM/dd", date)));
    }

    private void showTimeDialog() {
        closeKeyboard();
        // A picked time is checked against the clock only when a date is set. If the date plus the
        // time is later than now, the field is cleared and a toast is shown. With no date yet, the
        // time is accepted unchecked.
        DateSelectUtils.selectDate(ReissueCardActivity.this, true, "HH:mm", time -> {
            String tvDate = mTvDate.getText().toString();
            if (!TextUtils.isEmpty(tvDate)) {
                long timeStamp = DateSelectUtils.timeToStamp(tvDate + " " + time, "yyyy/MM/dd HH:mm");
                if (timeStamp > System.currentTimeMillis()) {
                    mTvTime.setText("");
                    ToastUtils.show("只能补当前时间之前的打卡");
                } else {
                    mTvTime.setText(time);
                }
            } else {
                mTvTime.setText(time);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBottomView.destroyView();
        BaseUtils.deletePic(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "补卡申请";
    }

    @Override
    public void selectAttach() {
        // Called by the bottom view for an attachment pick; the result arrives in
        // onActivityResult.
        SelectFile.selectFile(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        // SelectFile turns the returned data into attachment models, and only a non-empty list
        // reaches the bottom view.
        List<AttachmentFileModel> attachList = SelectFile.onActivityResultAttachment(ReissueCardActivity.this, requestCode, data, new ArrayList<>());
        if (CollectionUtils.isNotEmpty(attachList)) {
            mBottomView.fillAttachmentInfo(attachList);
        }
    }
}
