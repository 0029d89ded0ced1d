/*
 * Collects an overtime request: start and end times picked from a date-time wheel, an hour count
 * (typed, computed from the times, or summed from per-day rows), a reason, a statutory-holiday
 * switch, and the approvers, recipients, images and attachments held by the bottom view. On
 * startup it asks the presenter for the custom approval setup of this approval type. For a new
 * request (type 0) the reply triggers loading a saved draft; for a resend (type 1) the form is
 * filled from the detail passed in the intent. Submit and save share one chain: images upload
 * first, then uploadImageSuccess builds the request and uploads attachments, and only then does
 * the presenter save it, with a boolean telling submit from save.
 */
package com.brarerix.oa.approval.over_time;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalAddBottomView;
import com.brarerix.oa.approval.PageRouterUtils;
import com.brarerix.oa.model.request.approval.AddOverTimeDTO;
import com.brarerix.oa.model.result.FlowAndCommentBean;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DraftOverTimeVO;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.oa.util.CashierInputFilterNew;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class OverTimeActivity extends BaseMVPActivity<OverTimeContract.View, OverTimePresenter>
        implements OverTimeContract.View, View.OnClickListener, TextWatcher, ApprovalAddBottomView.OnApprovalAddBottomViewListener {

    /**
     * Approval type id passed to the presenter for the custom setup and the draft, set as the
     * approve type on every request, and used to open the result page.
     */
    private final String APPROVAL_TYPE_ID = "1565750481460278";

    private TextView mTvStartTime;             //加班时间
    private TextView mTvEndTime;             //加班时间
    private EditText mEtTimeLength;         // 加班时长
    private EditText mEtReason;             // 加班原因
    private TextView mTvReasonLength;       // 字数
    private Switch mSwitchButton;
    private ApprovalAddBottomView mBottomView;
    private NoDoubleClickButton mBtnNext;
    /**
     * Edit mode read from the intent, 0 when the extra is absent. Mode 0 loads a draft once the
     * custom setup arrives, and mode 1 refills the form from a resent detail.
     */
    private int type;
    /**
     * Set by the custom-setup reply and also by setResendData. When true, queryDraftSuccess leaves
     * the approver and recipient lists alone.
     */
    private boolean customApprove = false;         //判断是不是自定义审批type
    private RecyclerView mRvDays;
    /**
     * The adapter is handed this exact list in initAdapter, so later code clears and refills it in
     * place and then notifies the adapter, instead of assigning a new list.
     */
    private List<DaysData> mDaysData = new ArrayList<>();
    private DaysAdapter mDaysAdapter;
    /**
     * Shown only while there are per-day rows.
     */
    private TextView mTvDaysTitle;
    /**
     * Label switches between the plain duration text and the total-duration text, depending on
     * whether per-day rows exist.
     */
    private TextView mTvDaysTotalTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_over_time;
    }

    @Override
    protected void initView() {
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mEtTimeLength = findViewById(R.id.et_time_length);
        mEtReason = findViewById(R.id.et_project_name);
        mTvReasonLength = findViewById(R.id.tv_reason_length);
        mSwitchButton = findViewById(R.id.switchButton);
        mBottomView = findViewById(R.id.layout_bottom);
        mBtnNext = findViewById(R.id.btn_next);
        mTvDaysTitle = findViewById(R.id.tv_days_title);
        mTvDaysTotalTitle = findViewById(R.id.tv3);
        mRvDays = findViewById(R.id.recycler_view);
        // The save text in the top bar reports clicks to this activity, and onClick recognises it
        // by the tv_top_right id.
        getTopbarView().rightText(getString(R.string.oa_save), this);
        BaseUtils.rxPermissions(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "加班";
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("ext_edit_approval_type", 0);
        initAdapter();
        // Issued in both modes, but only in mode 0 does the reply go on to request the draft. If
        // the reply arrives after setResendData has run, it overwrites customApprove and the
        // bottom view's custom setting.
        mPresenter.queryCustomReviewerAndRecipientsByTypeId(APPROVAL_TYPE_ID);
        if (type == 1){
            setResendData();
        }
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvDays);
        // This new list is the instance given to setNewData below, so it becomes the list the
        // adapter displays.
        mDaysData = new ArrayList<>();
        // Callback given to the adapter. It sums every row's hours as BigDecimal and writes the
        // plain string into the hours field; for example, rows of 2.5 and 3 give 5.5. Writing the
        // field also runs the limit check in afterTextChanged.
        mDaysAdapter = new DaysAdapter(() -> {
            BigDecimal total = BigDecimal.ZERO;
            for (DaysData item : mDaysData) {
                total = total.add(StringUtils.stringToBigDecimal(item.getHours()));
            }
            mEtTimeLength.setText(total.toPlainString());
        });
        mRvDays.setAdapter(mDaysAdapter);
        mDaysAdapter.setNewData(mDaysData);
    }

    @Override
    protected void initListener() {
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mBottomView.setOnApprovalAddBottomViewListener(this);
        //动态显示隐藏字数
        OAUtils.changeTextWithInput(mEtReason, mTvReasonLength, 1000);
        // afterTextChanged below enforces the hour cap on whatever this field receives, whether
        // typed or written by code.
        mEtTimeLength.addTextChangedListener(this);
        mEtTimeLength.setFilters(new InputFilter[]{new CashierInputFilterNew(2)});
        OAUtils.setFocusListener(mEtTimeLength);

    }

    @Override
    public void onClick(View v) {
        closeKeyboard();
        int i = v.getId();
        if (i == mTvStartTime.getId()) {
            showTimeDialog(true);
        } else if (i == mTvEndTime.getId()) {
            showTimeDialog(false);
        } else if (v.getId() == mBtnNext.getId()) {
            // Submit goes ahead only after validate passes. Save, in the branch below, skips
            // validation, so an incomplete form can still be stored. The true or false passed here
            // travels through uploadImageSuccess into saveData.
            if (validate()) {
                mPresenter.uploadImage(true, mBottomView.getImageList());
            }
        } else if (i == R.id.tv_top_right) {
            mPresenter.uploadImage(false, mBottomView.getImageList());
        }
    }

    /**
     * 填充重新提交的数据
     */
    private void setResendData() {
        // Without this extra the form stays empty and no people are loaded.
        DetailAllVO detail = (DetailAllVO) getIntent().getSerializableExtra("ext_resend_param");
        if (detail == null) {
            return;
        }

        // Any nonzero holiday value turns the switch on.
        if (detail.getIsStatutoryHoliday() == 0) {
            mSwitchButton.setChecked(false);
        } else {
            mSwitchButton.setChecked(true);
        }
        mEtReason.setText(detail.getExtraworkReason());

        mEtTimeLength.setSelection(mEtTimeLength.length());
        mEtReason.setSelection(mEtReason.length());
        String startTime = detail.getBeginTime();
        String endTime = detail.getEndTime();

        if (!TextUtils.isEmpty(startTime)) {
            // Server times arrive as yyyy-MM-dd HH:mm:ss and are shown as yyyy/MM/dd HH:mm, the
            // pattern that calculate, validate and uploadImageSuccess read back.
            mTvStartTime.setText(DateSelectUtils.format2format(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
        }
        if (!TextUtils.isEmpty(endTime)) {
            mTvEndTime.setText(DateSelectUtils.format2format(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
        }
        mEtTimeLength.setText(detail.getExtraworkHours());
        // The rows are replaced in place. The day title appears, and the label changes to total,
        // only when the detail carries per-day entries.
        mDaysData.clear();
        mTvDaysTitle.setVisibility(View.GONE);
        mTvDaysTotalTitle.setText("时长(小时)");
        if (CollectionUtils.isNotEmpty(detail.getExtraworkInfos())) {
            mDaysData.addAll(detail.getExtraworkInfos());
            mTvDaysTitle.setVisibility(View.VISIBLE);
            mTvDaysTotalTitle.setText("总时长(小时)");
        }
        mDaysAdapter.notifyDataSetChanged();
        List<UserInfoVO> recipients = detail.getRecipientList();
        List<FlowAndCommentBean> flowAndComment = detail.getFlowAndComment();
        List<ApprovalPersonListVO> approvals = new ArrayList<>();
        if (CollectionUtils.isEmpty(flowAndComment)) {
            flowAndComment = new ArrayList<>();
        }
        // Converts flow nodes into approval groups. Nodes numbered below zero are skipped, a node
        // with no approvers is dropped, and each approver's user id is turned into a string.
        for (FlowAndCommentBean item : flowAndComment) {
            if (item.getNode() < 0) {
                continue;
            }
            ApprovalPersonListVO bean = new ApprovalPersonListVO();
            bean.setNode(item.getNode());
            List<ApproveFlowVosBean> approveVos = item.getApproveFlowVos();
            if (CollectionUtils.isEmpty(approveVos)) {
                continue;
            }
            List<UserInfoVO> children = new ArrayList<>();
            for (ApproveFlowVosBean approveVo : approveVos) {
                UserInfoVO child = new UserInfoVO();
                child.setUserId(String.valueOf(approveVo.getUserId()));
                child.setUserName(approveVo.getUserName());
                child.setUserHeadUrl(approveVo.getUserHeadUrl());
                children.add(child);
            }
            bean.setApprovesInfo(children);
            approvals.add(bean);
        }

        // A missing flag counts as false. It is stored on the field so that later draft handling
        // sees the same mode.
        Boolean customApprove = detail.getCustomApprove();
        if (customApprove == null) {
            customApprove = false;
        }
        this.customApprove = customApprove;
        if (customApprove) {
            mBottomView.setCustomApprove(true)
                    .fillImageInfo(detail.getImagesInfo())
                    .fillAttachmentInfo(detail.getFileInfo())
                    .fillRecipientData(recipients)
                    .fillApprovalData(approvals);
        } else {
            // In non-custom mode with neither recipients nor approvers, only images and
            // attachments are restored and the presenter is asked for the last used people, which
            // queryLastSuccess fills in. Otherwise the saved lists are restored as they are.
            if (CollectionUtils.isEmpty(recipients) &&
                    CollectionUtils.isEmpty(approvals)) {
                mBottomView.fillImageInfo(detail.getImagesInfo())
                        .fillAttachmentInfo(detail.getFileInfo());
                mPresenter.queryLast(false);
            } else {
                mBottomView.setCustomApprove(false)
                        .fillImageInfo(detail.getImagesInfo())
                        .fillAttachmentInfo(detail.getFileInfo())
                        .fillRecipientData(recipients)
                        .fillApprovalData(approvals);
            }
        }
    }

    @Override
    public void queryDraftSuccess(DraftOverTimeVO data) {
        // Fills the form the same way setResendData does, but from a saved draft.
        String startTime = data.getBeginTime();
        String endTime = data.getEndTime();
        if (!TextUtils.isEmpty(startTime)) {
            mTvStartTime.setText(DateSelectUtils.format2format(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
        }
        if (!TextUtils.isEmpty(endTime)) {
            mTvEndTime.setText(DateSelectUtils.format2format(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
        }
        mEtTimeLength.setText(data.getExtraworkHours());
        // Any nonzero holiday value turns the switch on.
        if (data.getIsStatutoryHoliday() == 0) {
            mSwitchButton.setChecked(false);
        } else {
            mSwitchButton.setChecked(true);
        }

        mEtReason.setText(data.getExtraworkReason());

        mEtTimeLength.setSelection(mEtTimeLength.length());
        mEtReason.setSelection(mEtReason.length());
        // Rows are rebuilt in place, and the day title and total label are shown only when the
        // draft has per-day entries.
        mDaysData.clear();
        mTvDaysTitle.setVisibility(View.GONE);
        mTvDaysTotalTitle.setText("时长(小时)");
        if (CollectionUtils.isNotEmpty(data.getExtraworkInfos())) {
            mDaysData.addAll(data.getExtraworkInfos());
            mTvDaysTitle.setVisibility(View.VISIBLE);
            mTvDaysTotalTitle.setText("总时长(小时)");
        }
        mDaysAdapter.notifyDataSetChanged();

        // Images and attachments are restored whatever the approval mode.
        mBottomView.fillImageInfo(data.getImagesInfo())
                .fillAttachmentInfo(data.getFileInfo());

        List<UserInfoVO> recipientsInfo = data.getRecipientsInfo();
        List<ApprovalPersonListVO> nodeApprovesInfoVos = data.getNodeApprovesInfoVos();

        // In custom mode the people come from the custom setup, so the draft's lists are ignored.
        // Otherwise an empty draft falls back to the last used people.
        if (!customApprove) {
            if (CollectionUtils.isEmpty(recipientsInfo) &&
                    CollectionUtils.isEmpty(nodeApprovesInfoVos)) {
                mPresenter.queryLast(false);
            } else {
                mBottomView.fillRecipientData(data.getRecipientsInfo())
                        .fillApprovalData(data.getNodeApprovesInfoVos());
            }
        }
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo data) {
        // Custom mode needs the flag to be true and a non-empty node list. A null reply, a null or
        // false flag, or an empty node list all give false.
        if (data != null && data.getCustomApprove() != null && data.getCustomApprove()) {
            customApprove = !CollectionUtils.isEmpty(data.getNodeList());
        } else {
            customApprove = false;
        }
        // The reply is passed on even when it is null.
        mBottomView.setCustomApprove(customApprove)
                .setCustomApproveData(data);
        // Only a new request loads a draft, and the mode just decided is passed along with it.
        if (type == 0) {
            mPresenter.queryDraft(APPROVAL_TYPE_ID, customApprove);
        }
    }

    @Override
    public void queryLastSuccess(ApprovesAndRecipientVO data) {
        mBottomView.fillLastData(data);
    }

    @Override
    public void uploadImageSuccess(boolean appro, List<ImageResultModel> data) {
        // The bottom view's image list is replaced by the uploaded results before the request is
        // built.
        mBottomView.setNewImageList(data);
        AddOverTimeDTO dto = new AddOverTimeDTO();
        dto.setBaseParams();
        // The title is the stored user name followed by the overtime suffix.
        dto.setApproveName(SharedUtils.getUserName() + "的加班");
        dto.setApproveType(APPROVAL_TYPE_ID);
        dto.setImagesInfo(data);
        dto.setRecipients(mBottomView.getRecipient());
        dto.setApprovers(mBottomView.getApproval());
        String time = mEtTimeLength.getText().toString().trim();
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();
        // Times are turned back into timestamps with the display pattern. An empty field leaves
        // the time unset, which can happen on save only, because submit validates both times
        // first.
        if (!TextUtils.isEmpty(startTime)) {
            dto.setBeginTime(DateSelectUtils.timeToStamp(startTime, "yyyy/MM/dd HH:mm"));
        }
        if (!TextUtils.isEmpty(endTime)) {
            dto.setEndTime(DateSelectUtils.timeToStamp(endTime, "yyyy/MM/dd HH:mm"));
        }
        // Hours are sent twice: as raw text and with the hour unit appended for display.
        if (!TextUtils.isEmpty(time)) {
            dto.setDisplayExtraworkHours(mEtTimeLength.getText().toString() + "小时");
            dto.setExtraworkHours(mEtTimeLength.getText().toString());
        }
        dto.setIsStatutoryHoliday(mSwitchButton.isChecked() ? 1 : 0);
        dto.setExtraworkReason(mEtReason.getText().toString());
        List<AttachmentFileModel> model = mBottomView.getAttachmentList();
        // Per-day rows are attached only when there are any.
        if (CollectionUtils.isNotEmpty(mDaysData)) {
            dto.setExtraworkInfos(mDaysData);
        }
        //开始上传附件
        OAUtils.uploadAttachment(this, getNetTag(), 0, model, fileData -> {
            mBottomView.setNewAttachList(fileData);
            dto.setFileInfo(fileData);
            mPresenter.saveData(appro, dto);
        });
    }

    @Override
    public void submitSuccess(String id) {
        // Opens the approval page for the returned id with this type, then closes the form.
        PageRouterUtils.startPage(this, APPROVAL_TYPE_ID, id, 1, false);
        finish();
    }


    /**
     * 校验数据
     */
    private boolean validate() {
        // Checks follow the order of the form and stop at the first gap. A missing time reopens
        // the picker, and an empty text field gets focus.
        if (TextUtils.isEmpty(mTvStartTime.getText().toString().trim())) {
            ToastUtils.show("请选择开始时间");
            showTimeDialog(true);
            return false;
        }
        if (TextUtils.isEmpty(mTvEndTime.getText().toString().trim())) {
            ToastUtils.show("请选择结束时间");
            showTimeDialog(false);
            return false;
        }


        if (TextUtils.isEmpty(mEtTimeLength.getText().toString().trim())) {
            ToastUtils.show("请填写加班时长");
            mEtTimeLength.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(mEtReason.getText().toString().trim())) {
            ToastUtils.show("请填写加班原因");
            mEtReason.requestFocus();
            return false;
        }


        // The last check is the bottom view's own test for approvers.
        return mBottomView.hasApproval();
    }

    /**
     * 显示日期弹窗
     *
     * @param isStart 是否为开始时间
     */
    private void showTimeDialog(boolean isStart) {
        closeKeyboard();
        // The picked time string is handed to calculate, together with which end was picked.
        selectDate(isStart, time -> calculate(isStart, time));
    }

    private void selectDate(boolean isStart, DateSelectUtils.OnSelectDateListener listener) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The selectable range runs from January 1 ten years before the current year to January 1
        // ten years after.
        startDate.set(selectedDate.get(Calendar.YEAR) - 10, 0, 1);
        endDate.set(selectedDate.get(Calendar.YEAR) + 10, 0, 1);

        // The wheel starts at today 09:00 for the start time and today 18:00 for the end time, not
        // at the field's current value.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 9);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);

        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 18);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);

        // The picked date is formatted as yyyy/MM/dd HH:mm, the same pattern the time fields hold.
        TimePickerView pvTime = new TimePickerBuilder(this, (Date date, View v) -> {
            listener.onSelect(DateSelectUtils.dateToTime("yyyy/MM/dd HH:mm", date));
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleBgColor(Color.WHITE)
                .setDividerColor(getResources().getColor(R.color.colorEEE))
                .setCancelColor(getResources().getColor(R.color.color999))
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setTextColorCenter(getResources().getColor(R.color.color333))//设置选中项的颜色
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleSize(18)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setContentTextSize(17)//滚轮文字大小
                .setLineSpacingMultiplier(2.0f)
                .setDate(isStart ? start : end)
                .setRangDate(startDate, endDate) //起始终止年月日设定
                .setType(new boolean[]{true, true, true, true, true, false})//年月日时分秒 的显示与否
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFFCCCCCC)
                .build();
        // After build, the picker's title bar is found by its id and given its own background.
        View rvTop = pvTime.findViewById(R.id.rv_topbar);
        rvTop.setBackgroundResource(R.drawable.shape_bg_picker_title);
        pvTime.show();
    }

    /**
     * Four cases, split by which end was picked and whether the other end is already set. If the
     * other end is empty, the pick is stored and the hours are cleared.
     */
    private void calculate(boolean isStart, String time) {
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();
        if (isStart && TextUtils.isEmpty(endTime)) {
            mTvStartTime.setText(time);
            mEtTimeLength.setText("");
        } else if (isStart && !TextUtils.isEmpty(endTime)) {
            // With both ends set, the gap in hours decides the outcome. A gap of zero or less, or
            // a gap above 8784, clears the picked field and the hours with a message. Otherwise
            // the pick is kept and the gap becomes the hours.
            double between = DateSelectUtils.getHours(time, endTime);
            if (between > 0) {
                if (between > 8784) {
                    mTvStartTime.setText("");
                    mEtTimeLength.setText("");
                    ToastUtils.show("时间过长,请重新选择开始时间");
                } else {
                    mTvStartTime.setText(time);
                    String result = "" + DateSelectUtils.getHours(time, endTime);
                    mEtTimeLength.setText(result);
                    mEtTimeLength.setSelection(mEtTimeLength.length());
                }
            } else {
                mTvStartTime.setText("");
                mEtTimeLength.setText("");
                ToastUtils.show("开始时间要小于结束时间");
            }
        } else if (!isStart && TextUtils.isEmpty(startTime)) {
            mTvEndTime.setText(time);
            mEtTimeLength.setText("");
        } else if (!isStart && !TextUtils.isEmpty(startTime)) {
            // Same rules as for the start time, with the picked value used as the end.
            double between = DateSelectUtils.getHours(startTime, time);
            if (between > 0) {
                if (between > 8784) {
                    mTvEndTime.setText("");
                    mEtTimeLength.setText("");
                    ToastUtils.show("时间过长,请重新选择结束时间");
                } else {
                    mTvEndTime.setText(time);
                    String result = "" + DateSelectUtils.getHours(startTime, time);
                    mEtTimeLength.setText(result);
                    mEtTimeLength.setSelection(mEtTimeLength.length());
                }
            } else {
                mTvEndTime.setText("");
                mEtTimeLength.setText("");
                ToastUtils.show("结束时间要大于开始时间");
            }
        }

        // Always runs afterwards. A cleared field therefore empties the rows, and a range over
        // several days replaces the hours just written with the per-day total.
        setDaysView();
    }

    /**
     * Rebuilds the per-day rows from the two picked times. It only runs when both are set;
     * otherwise it resets the titles and clears the old rows.
     */
    private void setDaysView() {
        mTvDaysTitle.setVisibility(View.GONE);
        mTvDaysTotalTitle.setText("时长(小时)");
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            mDaysData.clear();
            mDaysAdapter.notifyDataSetChanged();
            return;
        }
        // Counts days on the date part only. If it returns 2, the loop creates three rows, at
        // offsets 0, 1 and 2 from the start date.
        long between = DateSelectUtils.getDays(startTime, endTime, "yyyy/MM/dd");
        mDaysData.clear();
        if (between > 0) {
            mTvDaysTitle.setVisibility(View.VISIBLE);
            mTvDaysTotalTitle.setText("总时长(小时)");
            for (int i = 0; i < between + 1; i++) {
                // Each row's day is stored as yyyy-MM-dd.
                String day = DateSelectUtils.getFeatureDate(startTime, "yyyy/MM/dd", "yyyy-MM-dd", i);
                DaysData bean = new DaysData();
                bean.setDay(day);
                mDaysData.add(bean);
            }
            // New rows carry no hours, so the total is whatever the rows sum to. It is summed the
            // same way as in the adapter callback and overwrites the gap that calculate wrote.
            BigDecimal total = BigDecimal.ZERO;
            for (DaysData item : mDaysData) {
                total = total.add(StringUtils.stringToBigDecimal(item.getHours()));
            }
            mEtTimeLength.setText(total.toPlainString());
        } else {
            // A same-day range keeps the plain hour gap between the two times.
            String result = "" + DateSelectUtils.getHours(startTime, endTime);
            mEtTimeLength.setText(result);
        }
        mDaysAdapter.notifyDataSetChanged();
        mEtTimeLength.setSelection(mEtTimeLength.length());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bottom view and deletes the pictures through BaseUtils after the base
        // teardown.
        mBottomView.destroyView();
        BaseUtils.deletePic(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // 加班时长限制8784
        if (s.length() > 0) {
            // Non-empty text is parsed as a double. A value above the cap is replaced by the cap
            // and the cursor moves to the end. Writing the cap runs this method again, but 8784 is
            // not above the cap, so it stops there.
            double time = Double.parseDouble(s.toString());
            if (time > 8784) {
                ToastUtils.show("加班时长限制最多8784小时");
                mEtTimeLength.setText("8784");
                mEtTimeLength.setSelection(mEtTimeLength.length());
            }
        }
    }

    @Override
    public void selectAttach() {
        // Called from the bottom view. The picked files come back through onActivityResult.
        SelectFile.selectFile(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Reads the selected files into a fresh empty list. The bottom view is updated only when
        // at least one file came back.
        List<AttachmentFileModel> attach = SelectFile.onActivityResultAttachment(this,
                requestCode,
                data,
                new ArrayList<AttachmentFileModel>());
        if (CollectionUtils.isNotEmpty(attach)) {
            mBottomView.fillAttachmentInfo(attach);
        }
    }
}
