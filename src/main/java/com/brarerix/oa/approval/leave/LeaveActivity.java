/*
 * Lets a user fill in a leave request and submit it or save it as a draft. The user picks a leave
 * type, then start and end times in that type's unit: whole days, half days, or date and time. The
 * form works out the length, and the user adds a reason; images, files, approvers and recipients
 * go through the bottom view. initData starts the presenter queries, and the custom-approver
 * result decides whether a draft is loaded, while resend data refills the form directly. Each time
 * pick stores a millisecond stamp and recomputes the length, which the text watcher limits. Saving
 * uploads images, then attachments, then hands an AddLeaveDTO to the presenter.
 */
package com.brarerix.oa.approval.leave;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DateUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalAddBottomView;
import com.brarerix.oa.approval.PageRouterUtils;
import com.brarerix.oa.meeting.model.SelectionModel;
import com.brarerix.oa.model.request.approval.AddLeaveDTO;
import com.brarerix.oa.model.result.FlowAndCommentBean;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DraftLeaveVO;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Acts as its own listener for several things: clicks on the type and time fields, the submit
 * button and the top-bar save text, text changes in the length field, and the bottom view's
 * attachment request. Presenter callbacks arrive through the LeaveContract.View methods below.
 */
public class LeaveActivity extends BaseMVPActivity<LeaveContract.View, LeavePresenter> implements LeaveContract.View, View.OnClickListener, TextWatcher, ApprovalAddBottomView.OnApprovalAddBottomViewListener {

    /**
     * 请假审批对应的类型id
     */
    private final String APPROVAL_TYPE_ID = "1565750481490059";


    /**
     * The time text views also hold state: other methods read their text back to find the opposite
     * end of the range, and they clear them to reject a choice.
     */
    private TextView mTvLeaveTypeSelect;
    private TextView mTvStartTimeSelect;
    private TextView mTvEndTimeSelect;
    private TextView mTvLeaveLength;
    private EditText mEtLeaveLength;
    private EditText mEtLeaveReason;
    private TextView mTvReasonLength;
    private ApprovalAddBottomView mBottomView;
    private NoDoubleClickButton mBtnNext;

    /**
     * 选择的请假类型
     */
    private SelectionModel selectType;

    /**
     * 请假类型集合
     */
    private List<SelectionModel> selectionModelList = new ArrayList<>();

    /**
     * 开始时间
     */
    private Long startDate;
    /**
     * 结束时间
     */
    private Long endDate;
    /**
     * 开始时间上下午标志
     */
    private String beginPmAm;
    /**
     * 结束时间上下午标志
     */
    private String endPmAm;
    /**
     * Written in setResendData and in queryCustomReviewerAndRecipientsByTypeId, so whichever runs
     * last decides it. queryDraftSuccess reads it to decide whether draft approvers fill the
     * bottom view.
     */
    private boolean customApprove = false;
    /**
     * 0 正常的请假 1 重新发起
     */
    private int type = 0;


    @Override
    protected String setTopBarTitle() {
        return "请假";
    }


    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_leave;
    }


    @Override
    protected void initView() {
        mTvLeaveTypeSelect = (TextView) findViewById(R.id.tv_leave_type_select);
        mTvStartTimeSelect = (TextView) findViewById(R.id.tv_start_time_select);
        mTvEndTimeSelect = (TextView) findViewById(R.id.tv_end_time_select);
        mTvLeaveLength = (TextView) findViewById(R.id.tv_leave_length);
        mEtLeaveLength = (EditText) findViewById(R.id.et_leave_length);
        mEtLeaveReason = (EditText) findViewById(R.id.et_leave_reason);
        mTvReasonLength = (TextView) findViewById(R.id.tv_reason_length);
        mBottomView = (ApprovalAddBottomView) findViewById(R.id.layout_bottom);
        mBtnNext = (NoDoubleClickButton) findViewById(R.id.btn_next);

        // Passing this makes the top-bar text report to onClick, where it is matched by
        // R.id.tv_top_right and saves a draft.
        getTopbarView().rightText(getString(R.string.oa_save), this);

        BaseUtils.rxPermissions(this);
    }

    @Override
    protected void initData() {
        // Links the reason field to its counter view with a limit of 1000.
        OAUtils.changeTextWithInput(mEtLeaveReason, mTvReasonLength, 1000);
        //请假类型查询
        mPresenter.queryLeaveType();
        //查询自定义审批人信息
        type = getIntent().getIntExtra("ext_edit_approval_type", 0);
        // Its callback sets customApprove and, for a new request, chains into queryDraft, so the
        // draft always loads after the approver mode is known.
        mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);
        // A resend fills the form from the intent extra at once and never queries a draft.
        if (type == 1) {
            setResendData();
        }
    }


    @Override
    protected void initListener() {
        mBottomView.setOnApprovalAddBottomViewListener(this);
        // Only the length field is watched. Every setText on it, including computed lengths,
        // passes through onTextChanged and afterTextChanged.
        mEtLeaveLength.addTextChangedListener(this);
        mTvLeaveTypeSelect.setOnClickListener(this);
        mTvStartTimeSelect.setOnClickListener(this);
        mTvEndTimeSelect.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }


    @Override
    public void queryLeaveTypeSuccess(List<SelectionModel> selectionModelList) {
        // Replaces the list the type dialog shows; until this arrives the dialog is given the
        // initial empty list.
        this.selectionModelList = selectionModelList;
    }

    /*
    重新发起草稿进行回显
     */
    private void setResendData() {
        DetailAllVO resendParamBean = (DetailAllVO) getIntent().getSerializableExtra("ext_resend_param");
        // With no resend extra the form stays empty; type is still 1, so no draft is loaded
        // either.
        if (resendParamBean == null) {
            return;
        }
        mEtLeaveReason.setText(resendParamBean.getLeaveReason());
        mEtLeaveLength.setSelection(mEtLeaveLength.length());
        mEtLeaveReason.setSelection(mEtLeaveReason.length());
        // A leave type of 0 means none was chosen, so selectType stays null and the time pickers
        // will ask for a type first.
        if (resendParamBean.getLeaveType() != 0) {
            SelectionModel type = new SelectionModel(resendParamBean.getLeaveTypeName(), resendParamBean.getLeaveType() + "", true);
            type.setHolidayUnitCode(resendParamBean.getHolidayUnitCode());
            type.setIsEnabledHolidayBalance(resendParamBean.getIsEnabledHolidayBalance());
            type.setDays(resendParamBean.getDays());
            type.setHolidaySpellName(resendParamBean.getHolidaySpellName());
            this.selectType = type;
            mTvLeaveTypeSelect.setText(resendParamBean.getHolidaySpellName());
        }


        // Stamps are parsed from the server's full date-time text, so the DTO gets them back even
        // if the user does not touch the pickers.
        startDate = DateSelectUtils.timeToStamp(resendParamBean.getBeginTime() + "", "yyyy-MM-dd HH:mm:ss");
        endDate = DateSelectUtils.timeToStamp(resendParamBean.getEndTime() + "", "yyyy-MM-dd HH:mm:ss");
        beginPmAm = resendParamBean.getBeginPmAm();
        endPmAm = resendParamBean.getEndPmAm();
        String format = "";
        String formatEnd = "";
        // The display text must match what the pickers would write for the same unit. Days show as
        // yyyy/MM/dd, half days add the marker, and the other codes show hours and minutes.
        switch (resendParamBean.getHolidayUnitCode()) {
            // 天
            case 3001:
                format = DateSelectUtils.format2format(resendParamBean.getBeginTime() + ""
                        , "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");

                formatEnd = DateSelectUtils.format2format(resendParamBean.getEndTime() + ""
                        , "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
                break;
            // 半天
            case 3002:
                String beginTime = resendParamBean.getBeginPmAm();
                String endTime = resendParamBean.getEndPmAm();
                String startTimeYYMMdd = DateSelectUtils.format2format(resendParamBean.getBeginTime() + ""
                        , "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");

                String endTimeYYMMdd = DateSelectUtils.format2format(resendParamBean.getEndTime() + ""
                        , "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");

                format = startTimeYYMMdd + " " + beginTime;
                formatEnd = endTimeYYMMdd + " " + endTime;
                break;
            // 小时
            case 3003:
            case 3004:
            default:
                format = DateSelectUtils.format2format(resendParamBean.getBeginTime() + ""
                        , "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm");

                formatEnd = DateSelectUtils.format2format(resendParamBean.getEndTime() + ""
                        , "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm");
                break;

        }
        mTvStartTimeSelect.setText(format);
        mTvEndTimeSelect.setText(formatEnd);
        mEtLeaveLength.setText(resendParamBean.getLeaveDays());


        List<UserInfoVO> findRecipientInfo = resendParamBean.getRecipientList();
        List<FlowAndCommentBean> flowAndComment = resendParamBean.getFlowAndComment();
        List<ApprovalPersonListVO> approvalList = new ArrayList<>();
        if (CollectionUtils.isEmpty(flowAndComment)) {
            flowAndComment = new ArrayList<>();
        }
        // Rebuilds approver nodes for the bottom view. Nodes numbered below 0 are skipped, and so
        // are nodes with no approvers, so an empty or null list yields no nodes.
        for (FlowAndCommentBean data : flowAndComment) {
            if (data.getNode() < 0) {
                continue;
            }
            ApprovalPersonListVO bean = new ApprovalPersonListVO();
            bean.setNode(data.getNode());
            List<ApproveFlowVosBean> approveFlowVos = data.getApproveFlowVos();
            if (CollectionUtils.isEmpty(approveFlowVos)) {
                continue;
            }
            List<UserInfoVO> approverList = new ArrayList<>();
            for (ApproveFlowVosBean approvePer : approveFlowVos) {
                UserInfoVO vo = new UserInfoVO();
                // User ids become strings, because UserInfoVO stores them that way.
                vo.setUserId(approvePer.getUserId() + "");
                vo.setUserName(approvePer.getUserName());
                vo.setUserHeadUrl(approvePer.getUserHeadUrl());
                approverList.add(vo);
            }
            bean.setApprovesInfo(approverList);
            approvalList.add(bean);
        }
        Boolean originalCustomApprove = resendParamBean.getCustomApprove();
        // A missing flag counts as false, which avoids unboxing a null Boolean.
        customApprove = originalCustomApprove == null ? false : originalCustomApprove;
        if (customApprove) {
            //多审批人
            mBottomView.setCustomApprove(true).fillImageInfo(resendParamBean.getImagesInfo())
                    .fillAttachmentInfo(resendParamBean.getFileInfo())
                    .fillRecipientData(findRecipientInfo).fillApprovalData(approvalList);
        } else {
            otherRecipientAndApproval(findRecipientInfo, approvalList, resendParamBean.getImagesInfo(), resendParamBean.getFileInfo());
        }

    }

    /**
     * 抄送人和审批流程的处理
     *
     * @param findRecipientInfo
     * @param approvalList
     * @param imageInfo
     * @param fileInfo,
     */
    private void otherRecipientAndApproval(List<UserInfoVO> findRecipientInfo, List<ApprovalPersonListVO> approvalList,
                                           List<ImageResultModel> imageInfo, List<AttachmentFileModel> fileInfo) {
        // With neither recipients nor approvers to restore, only images and files are shown, and
        // the last used approvers and recipients are fetched instead; queryLastSuccess fills them
        // in.
        if (CollectionUtils.isEmpty(findRecipientInfo) && CollectionUtils.isEmpty(approvalList)) {
            mBottomView.fillImageInfo(imageInfo).fillAttachmentInfo(fileInfo);
            //查询上一次的抄送人和审批流程信息
            mPresenter.queryLast(false);
            return;
        }
        mBottomView.setCustomApprove(false).fillImageInfo(imageInfo).
                fillAttachmentInfo(fileInfo).
                fillRecipientData(findRecipientInfo).
                fillApprovalData(approvalList);
    }


    private void resendCompareStartAndEndTimeDay(String start, String end) {
        // Counts both ends of the range, so the same start and end day gives a length of 1.
        double days = DateUtils.daysBetween(start, end);
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        String format = decimalFormat.format(days + 1);
        mEtLeaveLength.setText(format);
        mEtLeaveLength.setSelection(mEtLeaveLength.length());
    }


    /**
     * 开始结束都是半天的情况
     *
     * @param startTime  开始时间的年月日
     * @param endTime    结束时间的年月日
     * @param beginPmAm  开始上下午标志
     * @param endPmAm    结束上下午标志
     */
    public void resendCompareStartAndEndTime(String startTime, String endTime, String beginPmAm, String endPmAm) {
        String startDay = startTime;
        String endDay = endTime;
        // Works out the half-day total the same way compareStartAndEndTime does, but leaves the
        // fields untouched.
        double days = DateUtils.daysBetween(startDay, endDay);
        String startTimeType = beginPmAm;
        String endTimeType = endPmAm;
        double differ = 0.0;
        //在同一天
        if (endDay.equals(startDay)) {
            //全天
            if (startTimeType.equals(endTimeType)) {
                differ = 0.5;
            } else {
                if ("上午".equals(startTimeType) && "下午".equals(endTimeType)) {
                    differ = 1;
                } else if ("上午".equals(endTimeType) && "下午".equals(startTimeType)) {
                    return;
                }
            }

        } else {
            //判断是否在一天
            if (startTimeType.equals(endTimeType)) {
                differ = 0.5;
            } else if ("上午".equals(startTimeType) && "下午".equals(endTimeType)) {
                differ = 1;
            } else if ("上午".equals(endTimeType) && "下午".equals(startTimeType)) {
            }
        }
        DecimalFormat df = new DecimalFormat("#.##");
        String resultDays = df.format(days + differ);
    }


    /*
        小时请假回显
     */
    private void resendCompareStartAndEndTimeHour(String startTime, String endTime) {
        // Both strings must match yyyy/MM/dd HH:mm. A parse failure is printed and leaves the
        // length field unchanged.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            Date end = sdf.parse(endTime);
            Date start = sdf.parse(startTime);
            double hours = hourBetween(start, end);
            DecimalFormat df = new DecimalFormat("#.##");
            mEtLeaveLength.setText(df.format(hours));
            mEtLeaveLength.setSelection(mEtLeaveLength.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取两个时间相差几个小时
     */
    private double hourBetween(Date startDate, Date endDate) {
        // Returns fractional hours from the difference of the two instants. For example, 90
        // minutes apart gives 5,400,000 ms / 3,600,000 = 1.5; if end is before start the result is
        // negative.
        Calendar d1 = Calendar.getInstance();
        d1.setTime(startDate);
        long startMillis = d1.getTimeInMillis();
        d1.setTime(endDate);
        long millis = d1.getTimeInMillis() - startMillis;
        return millis * 1.0 / (60 * 60 * 1000);
    }

    @Override
    public void queryDraftSuccess(DraftLeaveVO data) {
        // Restores a draft the same way setResendData restores a resend, except that blank begin
        // or end times are skipped and leave the fields empty.
        mEtLeaveLength.setText(data.getLeaveDays());
        mEtLeaveReason.setText(data.getLeaveReason());
        mEtLeaveLength.setSelection(mEtLeaveLength.length());
        mEtLeaveReason.setSelection(mEtLeaveReason.length());
        // Both an empty type and "0" mean no type was saved.
        if (!TextUtils.isEmpty(data.getLeaveType())&&!TextUtils.equals(data.getLeaveType(),"0")) {
            SelectionModel type = new SelectionModel(data.getLeaveTypeName(), data.getLeaveType() + "", true);
            type.setHolidayUnitCode(data.getHolidayUnitCode());
            type.setHolidaySpellName(data.getHolidaySpellName());
            type.setIsEnabledHolidayBalance(data.getIsEnabledHolidayBalance());
            type.setDays(data.getDays());
            this.selectType = type;
            mTvLeaveTypeSelect.setText(data.getHolidaySpellName());
        }
        beginPmAm = data.getBeginPmAm();
        endPmAm = data.getEndPmAm();
        String startdate = "";
        String enddate = "";
        if (!TextUtils.isEmpty(data.getBeginTime())) {
            startDate = DateSelectUtils.timeToStamp(data.getBeginTime() + "", "yyyy-MM-dd HH:mm:ss");
            switch (data.getHolidayUnitCode()) {
                case 3001:
                    startdate = DateSelectUtils.format2format(data.getBeginTime() + "", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
                    break;
                case 3002:
                    startdate = DateSelectUtils.format2format(data.getBeginTime() + "", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
                    startdate += " " + data.getBeginPmAm();
                    break;
                case 3003:
                case 3004:
                default:
                    startdate = DateSelectUtils.format2format(data.getBeginTime() + "", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm");
                    break;
            }
            mTvStartTimeSelect.setText(startdate);
        }
        if (!TextUtils.isEmpty(data.getEndTime())) {
            endDate = DateSelectUtils.timeToStamp(data.getEndTime() + "", "yyyy-MM-dd HH:mm:ss");
            switch (data.getHolidayUnitCode()) {
                case 3001:
                    enddate = DateSelectUtils.format2format(data.getEndTime() + "", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
                    break;
                case 3002:
                    enddate = DateSelectUtils.format2format(data.getEndTime() + "", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
                    enddate += " " + data.getEndPmAm();
                    break;
                case 3003:
                case 3004:
                default:
                    enddate = DateSelectUtils.format2format(data.getEndTime() + "", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm");
                    break;
            }
            mTvEndTimeSelect.setText(enddate);
        }

        mBottomView.fillImageInfo(data.getImagesInfo()).
                fillAttachmentInfo(data.getFileInfo());

        List<UserInfoVO> recipientsInfo = data.getRecipientsInfo();
        List<ApprovalPersonListVO> approvals = data.getNodeApprovesInfoVos();
        // In custom approval mode the approvers and recipients come from setCustomApproveData, so
        // draft approvers are not used.
        if (!customApprove) {
            if (CollectionUtils.isEmpty(recipientsInfo) && CollectionUtils.isEmpty(approvals)) {
                //查询上一次的抄送人和审批流程信息
                mPresenter.queryLast(false);
            } else {
                mBottomView.fillRecipientData(data.getRecipientsInfo()).
                        fillApprovalData(data.getNodeApprovesInfoVos());
            }
        }

    }

    @Override
    public void queryLastSuccess(ApprovesAndRecipientVO data) {
        mBottomView.fillLastData(data);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The type list comes from queryLeaveTypeSuccess; the chosen item comes back in
        // selectLeaveTypeSuccess.
        if (id == mTvLeaveTypeSelect.getId()) {
            mPresenter.showLeaveTypeDialog(selectionModelList);
        } else if (id == mTvStartTimeSelect.getId()) {
            // A unit code is needed to pick the right dialog, so times cannot be picked before a
            // type.
            if (selectType == null) {
                ToastUtils.show("请先选择请假类型");
                return;
            }
            // Any unit code other than these four opens no dialog.
            switch (selectType.getHolidayUnitCode()) {
                case 3001:
                    showDayDialog(true);
                    break;
                case 3002:
                    // The second argument tells selectHalfDayDateSuccess which end was picked: 0
                    // is the start and 1 is the end.
                    mPresenter.showTimeHalfDayDialog(4, 0);
                    break;
                case 3003:
                case 3004:
                    showTimeHourDialog(true);
                    break;
            }
        } else if (id == mTvEndTimeSelect.getId()) {
            if (selectType == null) {
                ToastUtils.show("请先选择请假类型");
                return;
            }
            switch (selectType.getHolidayUnitCode()) {
                case 3001:
                    showDayDialog(false);
                    break;
                case 3002:
                    mPresenter.showTimeHalfDayDialog(4, 1);
                    break;
                case 3003:
                case 3004:
                    showTimeHourDialog(false);
                    break;
            }
        } else if (id == mBtnNext.getId()) {
            // Only submitting is validated. The draft save below uploads whatever is filled in,
            // and the boolean tells uploadImageSuccess and saveData which path is running.
            if (validate()) {
                //上传图片
                mPresenter.uploadImage(true, mBottomView.getImageList());
            }
        } else if (id == R.id.tv_top_right) {
            //草稿
            mPresenter.uploadImage(false, mBottomView.getImageList());
        }

    }

    @Override
    public void selectLeaveTypeSuccess(SelectionModel selectionModel) {
        // A new type can change the unit, so the old times and length are cleared and must be
        // picked again.
        selectType = selectionModel;
        mTvLeaveTypeSelect.setText(selectType.getHolidaySpellName());
        // The label follows the unit: 3001 and 3002 count days, 3003 and 3004 count hours.
        switch (selectType.getHolidayUnitCode()) {
            case 3001:
            case 3002:
                mTvLeaveLength.setText("请假时长(天)");
                break;
            case 3003:
            case 3004:
                mTvLeaveLength.setText("请假时长(小时)");
                break;
        }
        mTvStartTimeSelect.setText("");
        mTvEndTimeSelect.setText("");
        startDate = null;
        endDate = null;
        mEtLeaveLength.setText("");
    }

    /**
     * Checks the fields in screen order and shows the first problem as a toast. Emptiness is
     * judged by the visible text, so a cleared time field fails here even though its stamp may
     * still be set.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(mTvLeaveTypeSelect.getText().toString().trim())) {
            ToastUtils.show("请选择请假类型");
            return false;
        }
        if (TextUtils.isEmpty(mTvStartTimeSelect.getText().toString().trim())) {
            ToastUtils.show("请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(mTvEndTimeSelect.getText().toString().trim())) {
            ToastUtils.show("请选择结束时间");
            return false;
        }
        if (TextUtils.isEmpty(mEtLeaveLength.getText().toString().trim())) {
            ToastUtils.show("请填写请假时长");
            mEtLeaveLength.requestFocus();
            return false;
        }

        //是否限制余额大小
        if (selectType.getIsEnabledHolidayBalance() == 1) {
            if (!compareTime(mEtLeaveLength.getText().toString(), selectType.getDays())) {
                ToastUtils.show("请假时长不能大于剩余时长");
                return false;
            }
        }
        if (TextUtils.isEmpty(mEtLeaveReason.getText().toString().trim())) {
            ToastUtils.show("请填写请假事由");
            mEtLeaveReason.requestFocus();
            return false;
        }
        // The final say goes to the bottom view, which reports whether approvers are present.
        return mBottomView.hasApproval();
    }


    @Override
    public void uploadImageSuccess(boolean next, List<ImageResultModel> imageList) {
        // Stores the uploaded image results so a repeat save does not upload the same images
        // again.
        mBottomView.setNewImageList(imageList);
        AddLeaveDTO data = new AddLeaveDTO();
        data.setBaseParams();
        data.setApproveName(SharedUtils.getUserName() + "的请假");
        data.setApproveType(APPROVAL_TYPE_ID);
        data.setImagesInfo(imageList);
        data.setRecipients(mBottomView.getRecipient());
        data.setApprovers(mBottomView.getApproval());
        data.setLeaveReason(mEtLeaveReason.getText().toString());
        // A draft may have no type; then every leave-specific field is left unset.
        if (selectType != null) {
            data.setLeaveType(selectType.getId());
            data.setLeaveTypeName(selectType.getName());
            data.setHolidayUnitCode(selectType.getHolidayUnitCode());
            data.setBeginTime(startDate);
            data.setEndTime(endDate);
            String leaveNum = mEtLeaveLength.getText().toString();
            data.setDisplayLeave(leaveNum);
            // The display text gets a unit suffix; for example, "2.5" with unit 3002 becomes
            // "2.5天". Unit codes outside these four keep the bare number and whatever marker
            // fields the DTO already holds.
            switch (selectType.getHolidayUnitCode()) {
                case 3001:
                    //并且上下午标志为空
                    data.setBeginPmAm(null);
                    data.setEndPmAm(null);
                    data.setDisplayLeave(leaveNum + "天");
                    break;
                case 3002:
                    data.setBeginPmAm(beginPmAm);
                    data.setEndPmAm(endPmAm);
                    data.setDisplayLeave(leaveNum + "天");
                    break;
                case 3003:
                case 3004:
                    data.setBeginPmAm(null);
                    data.setEndPmAm(null);
                    data.setDisplayLeave(leaveNum + "小时");
                    break;
            }
            data.setLeaveDays(leaveNum);
        }

        List<AttachmentFileModel> attachmentList = mBottomView.getAttachmentList();
        // The save waits for the attachment upload, so the DTO is only sent once the uploaded file
        // results are in place.
        OAUtils.uploadAttachment(this, getNetTag(), 0, attachmentList, attachList -> {
            mBottomView.setNewAttachList(attachList);
            data.setFileInfo(attachList);
            mPresenter.saveData(next, data);
        });
    }


    @Override
    public void submitSuccess(String approvalId) {
        // Opens the new approval's page and closes the form so it cannot be sent twice.
        PageRouterUtils.startPage(this, APPROVAL_TYPE_ID, approvalId, 1, false);
        finish();
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo data) {
        // Custom approval applies only when the flag is true and at least one node is configured;
        // null data counts as not custom.
        if (data != null && data.getCustomApprove() != null && data.getCustomApprove()) {
            customApprove = CollectionUtils.isNotEmpty(data.getNodeList());
        } else {
            customApprove = false;
        }
        mBottomView.setCustomApprove(customApprove).setCustomApproveData(data);

        if (type == 0) {
            //查询草稿审批流信息 新建的情况下才会查询此数据
            mPresenter.queryDraft(APPROVAL_TYPE_ID, customApprove);
        }

    }

    @Override
    public void selectHalfDayDateSuccess(long millTime, String time, String pmam, int start) {
        // Each half-day pick writes the field as date plus marker with no space. The length check
        // then splits the other field's text by taking off its last two characters as the marker,
        // so the marker must be two characters long.
        if (start == 0) {
            startDate = DateSelectUtils.timeToStamp(time, "yyyy/MM/dd");
            beginPmAm = pmam;
            String text = time + pmam;
            mTvStartTimeSelect.setText(text);
            String string = mTvEndTimeSelect.getText().toString();
            // More than 4 characters means the other end already holds a date; otherwise only this
            // end is stored.
            if (string.length() > 4) {
                String end = string.substring(0, string.length() - 2);
                String endPmAm = string.substring(string.length() - 2);
                compareStartAndEndTime(time, end, pmam, endPmAm, true);
            }

        } else {
            endDate = DateSelectUtils.timeToStamp(time, "yyyy/MM/dd");
            endPmAm = pmam;
            String text = time + pmam;
            mTvEndTimeSelect.setText(text);
            String string = mTvStartTimeSelect.getText().toString();
            String startTime = string;
            if (string.length() > 4) {
                startTime = string.substring(0, string.length() - 2);
                String startPmAm = string.substring(string.length() - 2);
                compareStartAndEndTime(startTime, time, startPmAm, pmam, false);
            }
        }
    }


    /**
     * 开始结束都是半天的情况
     *
     * @param startTime 开始时间的年月日
     * @param endTime   结束时间的年月日
     * @param pmam      开始上下午标志
     * @param pmam2     结束上下午标志
     * @param isStart   是否点击的是开始时间
     */
    public void compareStartAndEndTime(String startTime, String endTime, String pmam, String pmam2, boolean isStart) {
        String startDay = startTime;
        String endDay = endTime;
        // A negative gap means the range is reversed. The end just picked is cleared along with
        // the length, and the other end stays.
        double days = DateUtils.daysBetween(startDay, endDay);
        if (days < 0) {
            if (isStart) {
                //开始时间
                ToastUtils.show("开始时间要小于结束时间");
                mTvStartTimeSelect.setText("");
            } else {
                //结束时间
                ToastUtils.show("结束时间要大于开始时间");
                mTvEndTimeSelect.setText("");
            }
            mEtLeaveLength.setText("");
            return;
        }
        String startTimeType = pmam;
        String endTimeType = pmam2;
        double differ = 0.0;
        //在同一天
        if (endDay.equals(startDay)) {
            //全天
            if (startTimeType.equals(endTimeType)) {
                differ = 0.5;
            } else {
                if ("上午".equals(startTimeType) && "下午".equals(endTimeType)) {
                    differ = 1;
                } else if ("上午".equals(endTimeType) && "下午".equals(startTimeType)) {
                    mEtLeaveLength.setText("");
                    return;
                }
            }

        } else {
            //判断是否在一天
            if (startTimeType.equals(endTimeType)) {
                differ = 0.5;
            } else if ("上午".equals(startTimeType) && "下午".equals(endTimeType)) {
                differ = 1;
            } else if ("上午".equals(endTimeType) && "下午".equals(startTimeType)) {
            }
        }
        DecimalFormat df = new DecimalFormat("#.##");
        String resultDays = df.format(days + differ);

        //处理time表示点击的是开始时间还是结束时间
        if (Double.parseDouble(resultDays) > 366) {
            ToastUtils.show("时间过长,请重新选择时间");
            mEtLeaveLength.setText("");
            if (isStart) {
                mTvStartTimeSelect.setText("");
            } else {
                mTvEndTimeSelect.setText("");
            }
        } else {
            //回显请假时长
            mEtLeaveLength.setText(resultDays);
            mEtLeaveLength.setSelection(mEtLeaveLength.length());
        }
    }

    private void showDayDialog(boolean isStart) {
        closeKeyboard();
        //选择天
        DateSelectUtils.selectDate(this, true, (date, v) -> {
            String position1ToString, position2ToString;
            if (isStart) {
                startDate = date.getTime();
                position1ToString = DateSelectUtils.dateToTime("yyyy/MM/dd", date);
                position2ToString = mTvEndTimeSelect.getText().toString();
                mTvStartTimeSelect.setText(position1ToString);
            } else {
                endDate = date.getTime();
                position2ToString = DateSelectUtils.dateToTime("yyyy/MM/dd", date);
                position1ToString = mTvStartTimeSelect.getText().toString();
                mTvEndTimeSelect.setText(position2ToString);
            }
            if (position1ToString != null && position1ToString.length() > 4 && position2ToString != null && position2ToString.length() > 4) {
                compareStartAndEndTimeDay(isStart, position1ToString, position2ToString);
            }
        });
    }


    private void compareStartAndEndTimeDay(boolean isStart, String start, String end) {
        double days = DateUtils.daysBetween(start, end);
        if (days < 0) {
            if (isStart) {
                //开始时间
                ToastUtils.show("开始时间要小于结束时间");
                mTvStartTimeSelect.setText("");
            } else {
                //结束时间
                ToastUtils.show("结束时间要大于开始时间");
                mTvEndTimeSelect.setText("");
            }
            mEtLeaveLength.setText("");
            return;
        }
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        // Both days are counted, so a gap of 2 gives 3, and the same day gives 1.
        String format = decimalFormat.format(days + 1);
        // The same 366-day limit as the other units; going over clears the end just picked.
        if (Double.parseDouble(format) > 366) {
            ToastUtils.show("时间过长,请重新选择时间");
            mEtLeaveLength.setText("");
            if (isStart) {
                mTvStartTimeSelect.setText("");
            } else {
                mTvEndTimeSelect.setText("");
            }
        } else {
            //回显请假时长
            mEtLeaveLength.setText(format);
            mEtLeaveLength.setSelection(mEtLeaveLength.length());
        }
    }

    private void showTimeHourDialog(boolean isStart) {
        closeKeyboard();
        //选择时间
        DateSelectUtils.selectDate(this, true, "yyyy/MM/dd HH:mm",
                time -> selectTimeHourSuccess(time, isStart));

    }

    private void selectTimeHourSuccess(String time, boolean isStart) {
        if (isStart) {
            startDate = DateSelectUtils.timeToStamp(time, "yyyy/MM/dd HH:mm");
            mTvStartTimeSelect.setText(time);
            String string = mTvEndTimeSelect.getText().toString();
            // Over 4 characters means the other field already holds a time to compare against.
            if (string.length() > 4) {
                compareStartAndEndTimeHour(true, time, string);
            }
        } else {
            endDate = DateSelectUtils.timeToStamp(time, "yyyy/MM/dd HH:mm");
            mTvEndTimeSelect.setText(time);
            String string = mTvStartTimeSelect.getText().toString();
            if (string.length() > 4) {
                compareStartAndEndTimeHour(false, string, time);
            }
        }
    }


    private void compareStartAndEndTimeHour(boolean isStart, String startTime, String endTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            Date end = sdf.parse(endTime);
            Date start = sdf.parse(startTime);
            // Equal times are rejected as well, so an hour-based leave always has a positive
            // length.
            if (!end.after(start)) {
                //开始时间------结束时间
                if (isStart) {
                    mTvStartTimeSelect.setText("");
                    ToastUtils.show("开始时间要小于结束时间");
                } else {
                    mTvEndTimeSelect.setText("");
                    ToastUtils.show("结束时间要大于开始时间");
                }
                mEtLeaveLength.setText("");
                return;
            }
            double hours = hourBetween(start, end);
            DecimalFormat df = new DecimalFormat("#.##");
            // The limit is checked in days, but the field shows hours. For example, 09:00 to 17:30
            // shows 8.5, while a total over 366 hours is still replaced with 366 by onTextChanged.
            double days = hours / 24;
            if (days > 366) {
                ToastUtils.show("时间过长,请重新选择时间");
                if (isStart) {
                    mTvStartTimeSelect.setText("");
                } else {
                    mTvEndTimeSelect.setText("");
                }
                mEtLeaveLength.setText("");
            } else {
                mEtLeaveLength.setText(df.format(hours));
                mEtLeaveLength.setSelection(mEtLeaveLength.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bottom view before deleting the cached upload pictures.
        mBottomView.destroyView();
        //清除上传图片的缓存
        BaseUtils.deletePic(this);
    }


    ///////////////////////////////////附件操作工具类//////////////////


    @Override
    public void selectAttach() {
        SelectFile.selectFile(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and an empty result leaves the attachment list as
        // it is.
        if (resultCode != RESULT_OK) return;
        List<AttachmentFileModel> info = SelectFile.onActivityResultAttachment(this, requestCode, data, new ArrayList<AttachmentFileModel>());
        if (CollectionUtils.isNotEmpty(info)) {
            mBottomView.fillAttachmentInfo(info);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Caps the length at 366 for typed and computed values alike; for example, "400" is
        // replaced by "366". The reset itself comes back through the watcher but stays within the
        // limit.
        if (!TextUtils.isEmpty(s.toString())) {
            double value;
            try {
                value = Double.parseDouble(s.toString());
            } catch (NumberFormatException e) {
                // 例如只输入了"."
                return;
            }
            if (value > 366) {
                ToastUtils.show("请假天数限制最多366天");
                mEtLeaveLength.setText("366");
                mEtLeaveLength.setSelection(mEtLeaveLength.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps at most two decimals. For example, typing "1.234" gives indexOf 1 and three digits
        // after it, so the character at index 4 is deleted, leaving "1.23". Each edit to s runs
        // the watcher again.
        String string = s.toString();
        int num = 2;
        int indexOf = string.indexOf(".");
        //判断是否含有‘.’
        if (indexOf < 0) {
            return;
        }
        // A leading "." becomes "0.", and the edit that follows checks the decimals again.
        if (indexOf == 0) {
            s.insert(0, "0");
            return;
        }
        if ((string.length() - indexOf - 1) > num) {
            s.delete((indexOf + num + 1), (indexOf + num + 2));
        }
    }

    /**
     * score1 不大于 score2 返回true
     */
    private boolean compareTime(String score1, String score2) {
        // Compares numeric values, so "2.50" and "2.5" count as equal. Text that is not a number
        // on either side is read as 0.
        BigDecimal a = stringToBigDecimal(score1);
        BigDecimal b = stringToBigDecimal(score2);
        return a.compareTo(b) <= 0;
    }

    public static BigDecimal stringToBigDecimal(String number) {
        try {
            // Any parse failure, including a null string, gives zero instead of an exception.
            return new BigDecimal(number);
        } catch (Exception e) {
        }
        return new BigDecimal("0");
    }

}
