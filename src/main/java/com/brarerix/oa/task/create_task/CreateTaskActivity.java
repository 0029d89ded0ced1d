/*
 * Drives a form that creates a new task or edits an existing one, with the mode taken from the
 * "source_code" extra: 1 or a missing extra means plain creation, 2 and 4 load an existing task
 * through the presenter for editing, and 3 prefills name, target, images and attachments handed
 * over from a meeting. Principals, executors and copy recipients live in three backing lists; they
 * are chosen on a selection screen whose results come back as EventBus events and are shown as
 * compact six-cell rows. Submitting runs a fixed chain: validate, upload images, upload
 * attachments, then build and send one request DTO, which in edit mode also carries a text summary
 * of changes against the loaded task. After success the screen routes onward by the same mode.
 */
package com.brarerix.oa.task.create_task;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.meetingdetails.MeetingDetailsActivity;
import com.brarerix.oa.model.request.task.NewCreateTaskDTO;
import com.brarerix.oa.model.result.approval.TypeModel;
import com.brarerix.oa.model.result.task.TaskDetailVO;
import com.brarerix.oa.task.task_manage.TaskManageActivity;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the MVP view for CreateTaskPresenter and as the click handler for its own views and all
 * five list adapters; adapter callbacks are told apart by comparing the adapter reference, since
 * three adapters share the TakerAdapter type.
 */
public class CreateTaskActivity extends BaseMVPActivity<CreateTaskContract.View, CreateTaskPresenter> implements CreateTaskContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Entry mode read from the intent: 1 (default) new task, 2 and 4 edit an existing task, 3 task
     * linked to a meeting. initData, commit and createTaskSuccess all branch on it.
     */
    private int mSourceCode;
    private RecyclerView mRvImage, mRvAttachment, mRvTaker, mRvExecutor, mRvRecipient;
    private EditText mEtTaskName, mEtTaskTarget, mEtRemark;
    private TextView mTvStartTime, mTvEndTime, mTvUrgencyLevel, mTvRemindTime;
    private NoDoubleClickButton mBtnNext;
    private AddAttachmentAdapter mAttachmentAdapter;
    private AddImageAdapter mImageAdapter;
    private TakerAdapter takerAdapter, executorAdapter, recipientAdapter;

    /**
     * taskId is set only in edit modes 2 and 4 and sent as the DTO id; mMeetingId is set only in
     * mode 3 and falls back to -1 when the extra is absent.
     */
    private Long taskId, mMeetingId;
    /**
     * Current urgency and reminder choices; their data codes are parsed to int in commit, so each
     * code has to stay a numeric string.
     */
    private TypeModel selectUrgencyLevel, selectRemindTime;
    /**
     * Task as loaded from the server in edit mode; commit compares the form against it to write
     * the change summary, so an edit submission requires requestDetailSuccess to have run first.
     */
    private TaskDetailVO detailBean;
    /**
     * In mode 3, decides whether jumpToMeetingDetails opens the meeting details screen after
     * success.
     */
    private boolean isJump;

    private List<TypeModel> urgencyList = new ArrayList<>(), remindTimeList = new ArrayList<>();
    /**
     * Backing lists for the image and attachment grids; initAdapter puts one empty model at the
     * end of each to serve as the add cell, and inserts go just before it.
     */
    private List<ImageResultModel> mImageList = new ArrayList<>();
    private List<AttachmentFileModel> mAttachmentList = new ArrayList<>();
    /**
     * Full selections for principals, executors and copy recipients. The adapters show only a
     * trimmed copy built by refreshAdapter, so these lists, not adapter data, are what validate
     * checks and commit sends.
     */
    private List<TakerAdapterBean> takerList = new ArrayList<>(), executorList = new ArrayList<>(), recipientList = new ArrayList<>();
    //临时的图片集合
    private List<ImageResultModel> mTempImageList = new ArrayList<>();
    /**
     * Scratch list of already chosen user ids, cleared and refilled each time a picker opens so
     * the picker can mark current choices.
     */
    private ArrayList<String> selectId = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.oa_task_new_create;
    }

    @Override
    protected void initView() {
        // Registered here, before any picker can be opened, so getReceiver receives SELECT_PERSON
        // results.
        EventBus.getDefault().register(this);
        mEtTaskName = findViewById(R.id.et_task_name);
        mEtTaskTarget = findViewById(R.id.et_task_target);

        mTvUrgencyLevel = findViewById(R.id.tv_urgency_level);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mRvImage = findViewById(R.id.rv_image);
        mRvAttachment = findViewById(R.id.rv_attachment);
        mRvTaker = findViewById(R.id.rv_taker);
        mRvExecutor = findViewById(R.id.rv_executor);
        mRvRecipient = findViewById(R.id.rv_recipient);
        mEtRemark = findViewById(R.id.et_remark);
        mTvRemindTime = findViewById(R.id.tv_remind_time);
        mBtnNext = findViewById(R.id.btn_next);
        SpannableStringUtils.setTextEndRed(findViewById(R.id.tv4));
        SpannableStringUtils.setTextEndRed(findViewById(R.id.tv5));
    }

    @Override
    protected void initData() {
        //当弹起软键盘导致界面表现异常时优化的方法
        SoftHideKeyBoardUtil.assistActivity(this);
        Intent intent = getIntent();
        // Sets the default urgency and reminder before any mode-specific data arrives;
        // requestDetailSuccess may overwrite both later.
        initTypeList();
        // A missing extra means plain creation, which needs no branch in the switch below.
        mSourceCode = intent.getIntExtra("source_code", 1);
        // Adapters and their add cells must exist before mode 3 inserts prefilled items at size()
        // - 1, the slot just before the add cell.
        initAdapter();
        switch (mSourceCode) {
            case 3:
                getTopbarView().title("会议关联任务");
                ArrayList<ImageResultModel> imageList = intent.getParcelableArrayListExtra("image_list");
                ArrayList<AttachmentFileModel> list = intent.getParcelableArrayListExtra("list");
                if (CollectionUtils.isNotEmpty(imageList)) {
                    // With only the add cell present, size() - 1 is 0, so the handed-over images
                    // land ahead of the add cell.
                    mImageAdapter.addData(mImageList.size() - 1, imageList);
                }
                if (CollectionUtils.isNotEmpty(list)) {
                    mAttachmentAdapter.addData(mAttachmentList.size() - 1, list);
                }
                mEtTaskTarget.setText(intent.getStringExtra("content"));
                // The "flag" extra controls whether a successful save also opens the meeting
                // details.
                isJump = intent.getBooleanExtra("flag", false);
                mMeetingId = intent.getLongExtra("id", -1L);
                mEtTaskName.setText(intent.getStringExtra("name"));
                break;
            case 2:
            case 4:
                // task_id arrives as a string; Long.parseLong throws if it is missing or not
                // numeric, and the same string is passed to the detail request.
                String id = intent.getStringExtra("task_id");
                getTopbarView().title("编辑任务");
                taskId = Long.parseLong(id);
                // The form is filled asynchronously in requestDetailSuccess once the detail
                // returns.
                mPresenter.requestDetail(id);
                break;
        }
    }

    /**
     * Builds all five adapters. The three person grids use six columns, matching refreshAdapter's
     * limit of six cells per list, so each person list fits on one row.
     */
    private void initAdapter() {
        mImageAdapter = new AddImageAdapter();
        mImageAdapter.setOnItemChildClickListener(this);
        mRvImage.setLayoutManager(new GridLayoutManager(this, 5));
        mRvImage.setAdapter(mImageAdapter);
        mImageList.add(new ImageResultModel());
        mImageAdapter.setNewData(mImageList);

        mAttachmentAdapter = new AddAttachmentAdapter();
        mAttachmentAdapter.setOnItemChildClickListener(this);
        mRvAttachment.setLayoutManager(new LinearLayoutManager(this));
        mRvAttachment.setAdapter(mAttachmentAdapter);
        mAttachmentList.add(new AttachmentFileModel());
        mAttachmentAdapter.setNewData(mAttachmentList);
        takerAdapter = new TakerAdapter();
        takerAdapter.setOnItemClickListener(this);
        takerAdapter.setOnItemChildClickListener(this);
        mRvTaker.setLayoutManager(new GridLayoutManager(this, 6));
        mRvTaker.setAdapter(takerAdapter);
        executorAdapter = new TakerAdapter();
        executorAdapter.setOnItemClickListener(this);
        executorAdapter.setOnItemChildClickListener(this);
        mRvExecutor.setLayoutManager(new GridLayoutManager(this, 6));
        mRvExecutor.setAdapter(executorAdapter);
        recipientAdapter = new TakerAdapter();
        recipientAdapter.setOnItemClickListener(this);
        recipientAdapter.setOnItemChildClickListener(this);
        mRvRecipient.setLayoutManager(new GridLayoutManager(this, 6));
        mRvRecipient.setAdapter(recipientAdapter);
        // Shows the single add cell in each person grid while the backing lists are still empty.
        refreshAdapter(1);
        refreshAdapter(2);
        refreshAdapter(3);
    }

    /**
     * Each option's code equals its index, so the picker's selected index can be used directly as
     * a list index in showUrgencyDialog and showRemindDialog; index 0 is the default for both.
     */
    private void initTypeList() {
        urgencyList.add(new TypeModel("0", "正常"));
        urgencyList.add(new TypeModel("1", "紧急"));
        urgencyList.add(new TypeModel("2", "非常紧急"));

        remindTimeList.add(new TypeModel("0", "无提醒"));
        remindTimeList.add(new TypeModel("1", "开始前5分钟"));
        remindTimeList.add(new TypeModel("2", "开始前10分钟"));
        remindTimeList.add(new TypeModel("3", "开始前15分钟"));
        remindTimeList.add(new TypeModel("4", "开始前30分钟"));
        remindTimeList.add(new TypeModel("5", "开始前1小时"));
        remindTimeList.add(new TypeModel("6", "开始前1天"));

        mTvUrgencyLevel.setText("正常");
        selectUrgencyLevel = urgencyList.get(0);
        mTvRemindTime.setText("无提醒");
        selectRemindTime = remindTimeList.get(0);
    }

    @Override
    protected void initListener() {
        mTvUrgencyLevel.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mTvRemindTime.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        OAUtils.fixEditTextScrollBug(mEtTaskTarget);
        OAUtils.fixEditTextScrollBug(mEtRemark);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id. Submit only starts the asynchronous chain; the task is sent
        // after uploadImageSuccess and then uploadAttachmentSuccess have fired in turn.
        if (v.getId() == mTvUrgencyLevel.getId()) {
            showUrgencyDialog();
        } else if (v.getId() == mTvStartTime.getId()) {
            showTimeDialog(true);
        } else if (v.getId() == mTvEndTime.getId()) {
            showTimeDialog(false);
        } else if (v.getId() == mTvRemindTime.getId()) {
            showRemindDialog();
        } else if (v.getId() == mBtnNext.getId()) {
            if (!validate()) {
                return;
            }
            // The adapter data is passed as is, including the trailing add cell whenever fewer
            // than nine images are present.
            mPresenter.uploadImage(mImageAdapter.getData());
        }
    }

    @Override
    public void requestDetailSuccess(TaskDetailVO bean) {
        detailBean = bean;
        mEtTaskName.setText(bean.getMissionName());
        mEtTaskName.setSelection(mEtTaskName.length());
        mEtTaskTarget.setText(bean.getMissionObjective());
        mEtTaskTarget.setSelection(mEtTaskTarget.length());
        // The urgency model keeps the server's numeric value as its code rather than a list
        // entry's code, so commit's comparison stays equal unless the user picks again; server
        // values 3 and anything unknown both display as normal.
        switch (bean.getMissionExigence()) {
            case 1:
                selectUrgencyLevel = new TypeModel(bean.getMissionExigence() + "", "紧急");
                mTvUrgencyLevel.setText("紧急");
                break;
            case 2:
                selectUrgencyLevel = new TypeModel(bean.getMissionExigence() + "", "非常紧急");
                mTvUrgencyLevel.setText("非常紧急");
                break;
            case 3:
            default:
                selectUrgencyLevel = new TypeModel(bean.getMissionExigence() + "", "正常");
                mTvUrgencyLevel.setText("正常");
                break;
        }
        if (!TextUtils.isEmpty(bean.getMissionStartTime())) {
            // Server times use yyyy-MM-dd HH:mm:ss while the form uses yyyy/MM/dd HH:mm, the
            // pattern showTimeDialog writes and commit parses; an empty server value leaves the
            // field blank.
            String startTime = DateSelectUtils.format2format(bean.getMissionStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm");
            mTvStartTime.setText(startTime);
        }
        if (!TextUtils.isEmpty(bean.getMissionEndTime())) {
            String endTime = DateSelectUtils.format2format(bean.getMissionEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm");
            mTvEndTime.setText(endTime);
        }
        mEtRemark.setText(bean.getMissionRemark());
        // Unknown reminder values fall through to default and keep the no-reminder selection made
        // in initTypeList.
        switch (bean.getMissionRemindDuration()) {
            case 1:
                selectRemindTime = new TypeModel("1", "开始前5分钟");
                mTvRemindTime.setText("开始前5分钟");
                break;
            case 2:
                selectRemindTime = new TypeModel("2", "开始前10分钟");
                mTvRemindTime.setText("开始前10分钟");
                break;
            case 3:
                selectRemindTime = new TypeModel("3", "开始前15分钟");
                mTvRemindTime.setText("开始前15分钟");
                break;
            case 4:
                selectRemindTime = new TypeModel("4", "开始前30分钟");
                mTvRemindTime.setText("开始前30分钟");
                break;
            case 5:
                selectRemindTime = new TypeModel("5", "开始前1小时");
                mTvRemindTime.setText("开始前1小时");
                break;
            case 6:
                selectRemindTime = new TypeModel("6", "开始前1天");
                mTvRemindTime.setText("开始前1天");
                break;
            case 0:
                selectRemindTime = new TypeModel("0", "无提醒");
                mTvRemindTime.setText("无提醒");
                break;
            default:
                break;
        }
        if (CollectionUtils.isNotEmpty(bean.getMissionImg())) {
            // Inserts in front of the add cell. The count below includes the placeholder; when it
            // reaches 10 (9 real images), the last item, which is the placeholder, is removed.
            mImageAdapter.addData(mImageAdapter.getData().size() - 1, bean.getMissionImg());
            if (mImageAdapter.getData().size() >= 10) {
                mImageAdapter.remove(mImageAdapter.getData().size() - 1);
            }
        }
        if (CollectionUtils.isNotEmpty(bean.getMissionFile())) {
            // Files go ahead of the attachment add cell; unlike the images above, no count cap is
            // applied here.
            mAttachmentAdapter.addData(mAttachmentAdapter.getData().size() - 1, bean.getMissionFile());
        }
        if (CollectionUtils.isNotEmpty(bean.getMissionPrincipals())) {
            // Server principals are mapped to the same bean type the picker results use, so commit
            // and getUpdateStr treat loaded and newly picked people alike.
            for (TaskDetailVO.MissionPrincipalsBean model : bean.getMissionPrincipals()) {
                TakerAdapterBean adapterBean = new TakerAdapterBean();
                adapterBean.setUserId(model.getMissionPrincipalId());
                adapterBean.setUserName(model.getMissionPrincipalName());
                adapterBean.setIconUrl(model.getHeadUrl());
                takerList.add(adapterBean);
            }
        }
        // Each grid is rebuilt right after its list is filled, also when the server list is empty,
        // so the add cell is shown again.
        refreshAdapter(1);
        if (CollectionUtils.isNotEmpty(bean.getMissionExecutors())) {
            for (TaskDetailVO.MissionExecutorsBean model : bean.getMissionExecutors()) {
                TakerAdapterBean adapterBean = new TakerAdapterBean();
                adapterBean.setUserId(model.getMissionExecutorId());
                adapterBean.setUserName(model.getMissionExecutorName());
                adapterBean.setIconUrl(model.getHeadUrl());
                executorList.add(adapterBean);
            }
        }
        refreshAdapter(2);
        if (CollectionUtils.isNotEmpty(bean.getMissionCopies())) {
            for (TaskDetailVO.MissionCopiesBean model : bean.getMissionCopies()) {
                TakerAdapterBean adapterBean = new TakerAdapterBean();
                adapterBean.setUserId(model.getMissionCopyId());
                adapterBean.setUserName(model.getMissionCopyName());
                adapterBean.setIconUrl(model.getHeadUrl());
                recipientList.add(adapterBean);
            }
        }
        refreshAdapter(3);
    }

    @Override
    public void createTaskSuccess() {
        switch (mSourceCode) {
            case 1:
            case 2:
                ToastUtils.show("提交成功");
                Intent intent = new Intent(this, TaskManageActivity.class);
                intent.putExtra("task_refresh", "新建任务");
                startActivity(intent);
                break;
            case 3:
                jumpToMeetingDetails(isJump);
                break;
            case 4:
                Intent intent1 = new Intent();
                intent1.putExtra("type", 2);
                // CLEAR_TOP with SINGLE_TOP brings an existing details instance in this task to
                // the front and hands it the intent instead of stacking a new copy.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1, MeetingDetailsActivity.class);
                break;
        }
    }

    @Override
    public void uploadImageSuccess(List<ImageResultModel> imageList) {
        // The uploaded image results are held here because commit runs one callback later and
        // needs them together with the attachment results.
        mTempImageList = imageList;
        mPresenter.uploadAttachment(mAttachmentAdapter.getData());
    }

    @Override
    public void uploadAttachmentSuccess(List<AttachmentFileModel> list) {
        // The attachment upload result goes straight into commit; mTempImageList has been set by
        // uploadImageSuccess earlier in the chain.
        commit(list);
    }

    /**
     * Checks required fields in screen order and stops at the first failure with a toast; only the
     * name field takes focus. Executors, copy recipients, target and remark may be left empty.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(mEtTaskName.getText().toString())) {
            ToastUtils.show("请填写任务名称");
            mEtTaskName.requestFocus();
            return false;
        }
        if (selectUrgencyLevel == null) {
            ToastUtils.show("请选择紧急程度");
            return false;
        }
        if (TextUtils.isEmpty(mTvStartTime.getText().toString())) {
            ToastUtils.show("请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(mTvEndTime.getText().toString())) {
            ToastUtils.show("请选择截止时间");
            return false;
        }
        // Checks the backing list, not the adapter, whose data after refreshAdapter always holds a
        // trailing add or more cell.
        if (CollectionUtils.isEmpty(takerList)) {
            ToastUtils.show("请选择负责人");
            return false;
        }
        return true;
    }

    /**
     * Builds the request from the form. User and company ids are stored as strings and parsed
     * here, so a non-numeric value throws. Edit modes add the task id and a change summary, mode 3
     * adds the meeting id, and images and files come from the two upload results.
     */
    private void commit(List<AttachmentFileModel> attachmentList) {
        //提交请求
        NewCreateTaskDTO dto = new NewCreateTaskDTO();
        dto.setCreateBy(Long.parseLong(SharedUtils.getUserId()));
        dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        dto.setMissionName(mEtTaskName.getText().toString());
        dto.setMissionObjective(mEtTaskTarget.getText().toString());
        // The urgency code is the loaded server value in edit mode unless the user picks again,
        // otherwise a list code 0 to 2.
        dto.setMissionExigence(Integer.parseInt(selectUrgencyLevel.getDataCode()));
        //时间转时间戳
        if (!TextUtils.isEmpty(mTvStartTime.getText().toString())) {
            dto.setMissionStartTime(DateSelectUtils.timeToStamp(mTvStartTime.getText().toString(), "yyyy/MM/dd HH:mm"));
        }
        if (!TextUtils.isEmpty(mTvEndTime.getText().toString())) {
            dto.setMissionEndTime(DateSelectUtils.timeToStamp(mTvEndTime.getText().toString(), "yyyy/MM/dd HH:mm"));
        }
        // Only user ids are sent; validate has already ensured at least one principal.
        List<Long> leaderIds = new ArrayList<>();
        for (TakerAdapterBean bean : takerList) {
            leaderIds.add(bean.getUserId());
        }
        dto.setMissionLeaderIds(leaderIds);

        List<Long> executeIds = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(executorList)) {
            for (TakerAdapterBean bean : executorList) {
                executeIds.add(bean.getUserId());
            }
        }
        dto.setMissionExecuteIds(executeIds);

        List<Long> copyIds = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(recipientList)) {
            for (TakerAdapterBean bean : recipientList) {
                copyIds.add(bean.getUserId());
            }
        }
        dto.setMissionCopyIds(copyIds);

        dto.setMissionRemark(mEtRemark.getText().toString());
        // Reminder codes are the numeric strings from initTypeList or requestDetailSuccess.
        dto.setMissionRemindDuration(Integer.parseInt(selectRemindTime.getDataCode()));
        // Modes 2 and 4 read detailBean throughout this branch, which requestDetailSuccess sets.
        switch (mSourceCode) {
            case 2:
            case 4:
                dto.setId(taskId);
                StringBuilder sb = new StringBuilder();
                // TextUtils.equals compares the Editable with the String by content, so the
                // different object types alone do not count as a change. Each changed field
                // appends "field 修改为 value,"; for example, renaming only the task gives 任务名称修改为
                // plus the new name after the final comma is cut.
                if (!TextUtils.equals(mEtTaskName.getText(), detailBean.getMissionName())) {
                    sb.append("任务名称").append("修改为").append(mEtTaskName.getText().toString()).append(",");
                }
                if (!TextUtils.equals(mEtTaskTarget.getText(), detailBean.getMissionObjective())) {
                    sb.append("任务目标").append("修改为").append(mEtTaskTarget.getText().toString()).append(",");
                }
                if (!TextUtils.equals(selectUrgencyLevel.getDataCode(), detailBean.getMissionExigence() + "")) {
                    sb.append("紧急程度").append("修改为").append(selectUrgencyLevel.getDataName()).append(",");
                }
                // Times are converted back to the server pattern so they can be compared with the
                // loaded strings; a blank field stays blank and then differs from any non-empty
                // server value.
                String startTime = getStartTime();
                if (!TextUtils.isEmpty(startTime)) {
                    startTime = DateSelectUtils.format2format(getStartTime(), "yyyy/MM/dd HH:mm", "yyyy-MM-dd HH:mm:ss");
                }
                if (!TextUtils.equals(startTime, detailBean.getMissionStartTime())) {
                    sb.append("开始时间").append("修改为").append(startTime).append(",");
                }
                String endTime = getEndTime();
                if (!TextUtils.isEmpty(endTime)) {
                    endTime = DateSelectUtils.format2format(getEndTime(), "yyyy/MM/dd HH:mm", "yyyy-MM-dd HH:mm:ss");
                }
                if (!TextUtils.equals(endTime, detailBean.getMissionEndTime())) {
                    sb.append("截止时间").append("修改为").append(endTime).append(",");
                }
                // Person changes come from getUpdateStr, whose fragments already end with a comma
                // when non-empty.
                sb.append(getUpdateStr(1));
                sb.append(getUpdateStr(2));
                sb.append(getUpdateStr(3));
                if (!TextUtils.equals(mEtRemark.getText(), detailBean.getMissionRemark())) {
                    sb.append("备注").append("修改为").append(mEtRemark.getText().toString()).append(",");
                }
                if (!TextUtils.equals(selectRemindTime.getDataCode(), detailBean.getMissionRemindDuration() + "")) {
                    sb.append("任务提醒时间").append("修改为").append(selectRemindTime.getDataName()).append(",");
                }
                // When nothing changed, the summary is left unset instead of being sent empty;
                // otherwise the last character, the trailing comma, is dropped.
                if (sb.length() > 0) {
                    dto.setUpdateRemake(sb.toString().substring(0, sb.length() - 1));
                }
                break;
            case 3:
                dto.setMeetingId(mMeetingId);
                break;
        }
        // mTempImageList holds the upload results, not the adapter data with its add cell.
        dto.setMissionImg(mTempImageList);
        dto.setMissionFile(attachmentList);
        mPresenter.createTask(dto);
    }

    private String getEndTime() {
        return mTvEndTime.getText().toString();
    }

    private String getStartTime() {
        return mTvStartTime.getText().toString();
    }

    /**
     * 通知会议任务已创建，并按需跳转会议详情
     *
     * @param showTag 是否跳转会议详情
     */
    private void jumpToMeetingDetails(boolean showTag) {
        // The event is posted whether or not the details screen opens, and the screen finishes in
        // both cases.
        EventBusMode<Boolean> mode = new EventBusMode<>(EventBusType.CREATE_MEETING_TASK);
        EventBus.getDefault().post(mode);
        if (showTag) {
            Intent intent = new Intent();
            intent.putExtra("id", mMeetingId);
            intent.putExtra("type", 2);
            startActivity(intent, MeetingDetailsActivity.class);
        }
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        view.requestFocus();
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        if (adapter == takerAdapter) {
            takerList.remove(position);
            refreshAdapter(1);
        } else if (adapter == executorAdapter) {
            executorList.remove(position);
            refreshAdapter(2);
        } else if (adapter == recipientAdapter) {
            recipientList.remove(position);
            refreshAdapter(3);
        } else if (adapter == mImageAdapter) {
            // Only the last cell with an empty path acts as the add cell; a tap on a real image's
            // picture does nothing here.
            if (view.getId() == R.id.draweeView && position == mImageList.size() - 1) {
                if (TextUtils.isEmpty(mImageList.get(position).getAbsolutePath())) {
                    addPictures();
                }
            } else if (view.getId() == R.id.img_delete) {
                // Real images are counted before the removal. Nine real images is the state in
                // which addPictures drops the add cell, so one is appended again: deleting one of
                // nine leaves eight images and a fresh add cell.
                int size = 0;
                for (ImageResultModel imageModel : mImageAdapter.getData()) {
                    if (!TextUtils.isEmpty(imageModel.getAbsolutePath())) {
                        size++;
                    }
                }
                mImageAdapter.remove(position);
                if (size >= 9) {
                    mImageAdapter.addData(new ImageResultModel());
                }
            }
        } else if (adapter == mAttachmentAdapter) {
            if (view.getId() == R.id.img_add) {
                // The count includes the add cell, so ten means nine attachments are already
                // present.
                if (mAttachmentAdapter.getData().size() >= 10) {
                    ToastUtils.show("附件限制上传9个");
                    return;
                }
                // Picked files are inserted before the add cell, which stays last.
                selectAttachment(list -> mAttachmentAdapter.addData(mAttachmentAdapter.getData().size() - 1, list));
            } else if (adapter == mAttachmentAdapter && view.getId() == R.id.img_delete) {
                mAttachmentAdapter.remove(position);
            }
        }
    }

    /**
     * size is the number of real images, taking the add cell as last, and the picker is limited to
     * 9 - size. Example: six images plus the add cell give size 6 and a limit of three; picking
     * three reaches nine, so the add cell at index 6 is removed and the three are appended;
     * picking two inserts each just before the add cell, leaving eight images and the add cell.
     */
    private void addPictures() {
        int size = mImageAdapter.getData().size() - 1;
        selectPictures(9 - size, false, list -> {
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            // Removing the add cell first lets the new images be appended at the end with no add
            // cell left behind.
            if (list.size() + size >= 9) {
                mImageAdapter.remove(size);
                for (LocalMedia media : list) {
                    ImageResultModel imageModel = new ImageResultModel();
                    imageModel.setAbsolutePath(BaseUtils.getImgPath(media));
                    imageModel.setLocal(true);
                    mImageAdapter.addData(imageModel);
                }
            } else {
                for (LocalMedia media : list) {
                    ImageResultModel imageModel = new ImageResultModel();
                    imageModel.setAbsolutePath(BaseUtils.getImgPath(media));
                    imageModel.setLocal(true);
                    // cursor - 1 is the add cell's current index, recomputed for each image
                    // because every insert shifts it by one.
                    int cursor = mImageAdapter.getData().size();
                    mImageAdapter.addData(cursor - 1, imageModel);
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        view.requestFocus();
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        if (adapter == takerAdapter) {
            List<TakerAdapterBean> data = takerAdapter.getData();
            TakerAdapterBean adapterBean = data.get(position);
            if (adapterBean == null) {
                return;
            }
            if (adapterBean.isEmpty() || adapterBean.isMore()) {
                selectId.clear();
                // Ids are taken from the displayed cells, so with more than five people only the
                // first five and the more cell contribute.
                for (TakerAdapterBean bean : data) {
                    selectId.add(String.valueOf(bean.getUserId()));
                }
                OAUtils.selectApproveAndRecipient(this, "选择负责人", SharedUtils.getCompanyId(), 3, selectId, 1);
            }
        } else if (adapter == executorAdapter) {
            List<TakerAdapterBean> data = executorAdapter.getData();
            TakerAdapterBean adapterBean = data.get(position);
            if (adapterBean == null) {
                return;
            }
            if (adapterBean.isEmpty() || adapterBean.isMore()) {
                selectId.clear();
                for (TakerAdapterBean bean : data) {
                    selectId.add(String.valueOf(bean.getUserId()));
                }
                OAUtils.selectApproveAndRecipient(this, "选择执行人", SharedUtils.getCompanyId(), 3, selectId, 2);
            }
        } else if (adapter == recipientAdapter) {
            List<TakerAdapterBean> data = recipientAdapter.getData();
            TakerAdapterBean adapterBean = data.get(position);
            if (adapterBean == null) {
                return;
            }
            if (adapterBean.isEmpty() || adapterBean.isMore()) {
                selectId.clear();
                for (TakerAdapterBean bean : data) {
                    selectId.add(String.valueOf(bean.getUserId()));
                }
                OAUtils.selectApproveAndRecipient(this, "选择抄送人", SharedUtils.getCompanyId(), 3, selectId, 3);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceiver(EventBusMode mode) {
        if (mode.getEventBusType() != EventBusType.SELECT_PERSON) {
            return;
        }
        // Unchecked cast: SELECT_PERSON events are expected to carry a list of org tree results.
        List<QueryTeamOrgEmpTreeResult> receivers = (List<QueryTeamOrgEmpTreeResult>) mode.getMode();
        int code = mode.getRequestCode();
        switch (code) {
            case 1:
                // The field is replaced by the merged list that getLastList returns rather than
                // changed in place.
                takerList = getLastList(takerList, receivers);
                refreshAdapter(code);
                break;
            case 2:
                executorList = getLastList(executorList, receivers);
                refreshAdapter(code);
                break;
            case 3:
                recipientList = getLastList(recipientList, receivers);
                refreshAdapter(code);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new display list for one person grid, at most six cells: with no one chosen, one
     * empty add cell; with one to five, all of them plus the add cell; with more, the first five
     * and a more cell carrying the total. Example: seven principals show five avatars and a more
     * cell with size 7.
     */
    private void refreshAdapter(int code) {
        List<TakerAdapterBean> list = new ArrayList<>();
        switch (code) {
            case 1:
                if (takerList.isEmpty()) {
                    TakerAdapterBean bean = new TakerAdapterBean();
                    bean.setEmpty(true);
                    list.add(bean);
                    takerAdapter.setNewData(list);
                } else {
                    if (takerList.size() <= 5) {
                        list.addAll(takerList);
                        TakerAdapterBean bean = new TakerAdapterBean();
                        bean.setEmpty(true);
                        list.add(bean);
                        takerAdapter.setNewData(list);
                    } else {
                        list.add(takerList.get(0));
                        list.add(takerList.get(1));
                        list.add(takerList.get(2));
                        list.add(takerList.get(3));
                        list.add(takerList.get(4));
                        TakerAdapterBean bean = new TakerAdapterBean();
                        bean.setMore(true);
                        bean.setSize(takerList.size());
                        list.add(bean);
                        takerAdapter.setNewData(list);
                    }
                }
                break;
            case 2:
                if (executorList.isEmpty()) {
                    TakerAdapterBean bean = new TakerAdapterBean();
                    bean.setEmpty(true);
                    list.add(bean);
                    executorAdapter.setNewData(list);
                } else {
                    if (executorList.size() <= 5) {
                        list.addAll(executorList);
                        TakerAdapterBean bean = new TakerAdapterBean();
                        bean.setEmpty(true);
                        list.add(bean);
                        executorAdapter.setNewData(list);
                    } else {
                        list.add(executorList.get(0));
                        list.add(executorList.get(1));
                        list.add(executorList.get(2));
                        list.add(executorList.get(3));
                        list.add(executorList.get(4));
                        TakerAdapterBean bean = new TakerAdapterBean();
                        bean.setMore(true);
                        bean.setSize(executorList.size());
                        list.add(bean);
                        executorAdapter.setNewData(list);
                    }
                }
                break;
            case 3:
                if (recipientList.isEmpty()) {
                    TakerAdapterBean bean = new TakerAdapterBean();
                    bean.setEmpty(true);
                    list.add(bean);
                    recipientAdapter.setNewData(list);
                } else {
                    if (recipientList.size() <= 5) {
                        list.addAll(recipientList);
                        TakerAdapterBean bean = new TakerAdapterBean();
                        bean.setEmpty(true);
                        list.add(bean);
                        recipientAdapter.setNewData(list);
                    } else {
                        list.add(recipientList.get(0));
                        list.add(recipientList.get(1));
                        list.add(recipientList.get(2));
                        list.add(recipientList.get(3));
                        list.add(recipientList.get(4));
                        TakerAdapterBean bean = new TakerAdapterBean();
                        bean.setMore(true);
                        bean.setSize(recipientList.size());
                        list.add(bean);
                        recipientAdapter.setNewData(list);
                    }
                }
                break;
        }
    }

    /**
     * The picker shows urgencyList itself, so the selected index options1 maps straight onto the
     * option shown.
     */
    private void showUrgencyDialog() {
        closeKeyboard();
        OAUtils.showTypeDialog(this, urgencyList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                selectUrgencyLevel = urgencyList.get(options1);
                mTvUrgencyLevel.setText(selectUrgencyLevel.getDataName());
            }
        });
    }

    /**
     * Same pattern as showUrgencyDialog, with the index read from remindTimeList.
     */
    private void showRemindDialog() {
        closeKeyboard();
        OAUtils.showTypeDialog(this, remindTimeList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                selectRemindTime = remindTimeList.get(options1);
                mTvRemindTime.setText(selectRemindTime.getDataName());
            }
        });
    }

    /**
     * Validates a picked time against now and the other bound. A past time is rejected with a
     * toast and the previous text kept. A start after the end, or an end not after the start,
     * clears the field being set, so equal times are accepted when picking the start but rejected
     * when picking the end.
     */
    private void showTimeDialog(boolean isStart) {
        closeKeyboard();
        DateSelectUtils.selectDtFromCurrent(this, "yyyy/MM/dd HH:mm", (date, v) -> {
            if (isStart) {
                if (date.getTime() < System.currentTimeMillis()) {
                    ToastUtils.show("任务的开始时间必须大于当前时间");
                    return;
                }
                if (!TextUtils.isEmpty(getEndTime())) {
                    // The end text is parsed with the same pattern it was written with, so the
                    // comparison works on minute precision.
                    if (date.after(DateSelectUtils.timeToDate("yyyy/MM/dd HH:mm", getEndTime()))) {
                        ToastUtils.show("任务的开始时间必须早于任务的结束时间");
                        mTvStartTime.setText("");
                    } else {
                        mTvStartTime.setText(DateSelectUtils.dateToTime("yyyy/MM/dd HH:mm", date));
                    }
                } else {
                    mTvStartTime.setText(DateSelectUtils.dateToTime("yyyy/MM/dd HH:mm", date));
                }
            } else {
                if (date.getTime() < System.currentTimeMillis()) {
                    ToastUtils.show("任务的结束时间必须大于当前时间");
                    return;
                }
                if (!TextUtils.isEmpty(getStartTime())) {
                    if (date.after(DateSelectUtils.timeToDate("yyyy/MM/dd HH:mm", getStartTime()))) {
                        mTvEndTime.setText(DateSelectUtils.dateToTime("yyyy/MM/dd HH:mm", date));
                    } else {
                        ToastUtils.show("任务的结束时间必须晚于任务的开始时间");
                        mTvEndTime.setText("");
                    }
                } else {
                    mTvEndTime.setText(DateSelectUtils.dateToTime("yyyy/MM/dd HH:mm", date));
                }
            }
        });
    }

    /**
     * Returns a change fragment for one person list (1 principals, 2 executors, 3 copy recipients)
     * or an empty string. A list counts as changed if its size differs from the loaded one or, at
     * equal size, if a current id is missing from the loaded ids. Example: loaded ids 1 and 2,
     * current ids 1 and 3: sizes match, 3 is not found, so the result is 负责人修改为 followed by each
     * current name and a comma.
     */
    private String getUpdateStr(int type) {
        String result;
        StringBuilder sb = new StringBuilder();
        int updateSize;
        switch (type) {
            case 1:
                boolean isChanged = false;
                if (CollectionUtils.isEmpty(detailBean.getMissionPrincipals())) {
                    // A missing loaded list is replaced with an empty one on detailBean itself, so
                    // the loops below never iterate a null list and its size reads 0.
                    detailBean.setMissionPrincipals(new ArrayList<>());
                    updateSize = 0;
                } else {
                    updateSize = detailBean.getMissionPrincipals().size();
                }
                if (updateSize != takerList.size()) {
                    isChanged = true;
                } else if (updateSize != 0) {
                    for (TakerAdapterBean bean : takerList) {
                        boolean tag = false;
                        for (TaskDetailVO.MissionPrincipalsBean model : detailBean.getMissionPrincipals()) {
                            if (bean.getUserId().longValue() == model.getMissionPrincipalId()) {
                                tag = true;
                                break;
                            }
                        }
                        if (!tag) {
                            isChanged = true;
                            break;
                        }
                    }
                }
                if (isChanged) {
                    sb.append("负责人").append("修改为");
                    for (TakerAdapterBean bean : takerList) {
                        // Entries without a name are left out of the text but still count toward
                        // the change test above.
                        if (!TextUtils.isEmpty(bean.getUserName())) {
                            sb.append(bean.getUserName()).append(",");
                        }
                    }
                }
                result = sb.toString();
                break;
            case 2:
                boolean isChanged2 = false;
                if (CollectionUtils.isEmpty(detailBean.getMissionExecutors())) {
                    detailBean.setMissionExecutors(new ArrayList<>());
                    updateSize = 0;
                } else {
                    updateSize = detailBean.getMissionExecutors().size();
                }
                if (updateSize != executorList.size()) {
                    isChanged2 = true;
                } else if (updateSize != 0) {
                    for (TakerAdapterBean bean : executorList) {
                        boolean tag = false;
                        for (TaskDetailVO.MissionExecutorsBean model : detailBean.getMissionExecutors()) {
                            if (bean.getUserId().longValue() == model.getMissionExecutorId()) {
                                tag = true;
                                break;
                            }
                        }
                        if (!tag) {
                            isChanged2 = true;
                            break;
                        }
                    }
                }
                if (isChanged2) {
                    sb.append("执行人").append("修改为");
                    for (TakerAdapterBean bean : executorList) {
                        if (!TextUtils.isEmpty(bean.getUserName())) {
                            sb.append(bean.getUserName()).append(",");
                        }
                    }
                }
                result = sb.toString();
                break;
            case 3:
                boolean isChanged3 = false;
                if (CollectionUtils.isEmpty(detailBean.getMissionCopies())) {
                    detailBean.setMissionCopies(new ArrayList<>());
                    updateSize = 0;
                } else {
                    updateSize = detailBean.getMissionCopies().size();
                }
                if (updateSize != recipientList.size()) {
                    isChanged3 = true;
                } else if (updateSize != 0) {
                    for (TakerAdapterBean bean : recipientList) {
                        boolean tag = false;
                        for (TaskDetailVO.MissionCopiesBean model : detailBean.getMissionCopies()) {
                            if (bean.getUserId().longValue() == model.getMissionCopyId()) {
                                tag = true;
                                break;
                            }
                        }
                        if (!tag) {
                            isChanged3 = true;
                            break;
                        }
                    }
                }
                if (isChanged3) {
                    sb.append("抄送人").append("修改为");
                    for (TakerAdapterBean bean : recipientList) {
                        if (!TextUtils.isEmpty(bean.getUserName())) {
                            sb.append(bean.getUserName()).append(",");
                        }
                    }
                }
                result = sb.toString();
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    /**
     * Merges picker results into a copy of the current list: existing people keep their order,
     * receivers whose id is null or already present are dropped, and the rest are appended.
     * Example: existing ids 1 and 2 with receivers 2, null and 5 give 1, 2, 5. Empty or null
     * receivers return the copy unchanged, and nobody already listed is removed. The receivers
     * list from the event is edited in place.
     */
    private List<TakerAdapterBean> getLastList(List<TakerAdapterBean> beanList, List<QueryTeamOrgEmpTreeResult> receivers) {
        List<TakerAdapterBean> lastList = new ArrayList<>();
        List<TakerAdapterBean> existingList = new ArrayList<>(beanList);
        if (CollectionUtils.isEmpty(receivers)) {
            return existingList;
        }
        int existingSize = existingList.size();
        // 去掉已选过的人员和无 id 的人员
        for (int j = 0; j < existingSize; j++) {
            Long id = existingList.get(j).getUserId();
            for (int m = 0; m < receivers.size(); m++) {
                Long userId = receivers.get(m).getUserId();
                // m-- keeps the index on the element that slid into the removed slot, so
                // consecutive matches are not skipped.
                if (userId == null || id.equals(userId)) {
                    receivers.remove(m);
                    m--;
                }
            }
        }
        lastList.addAll(existingList);
        if (CollectionUtils.isEmpty(receivers)) {
            return lastList;
        }
        List<TakerAdapterBean> list = new ArrayList<>();
        for (QueryTeamOrgEmpTreeResult model : receivers) {
            // Null ids still need this check when the existing list was empty, because the removal
            // loop above then never ran.
            if (model.getUserId() == null) {
                continue;
            }
            TakerAdapterBean bean = new TakerAdapterBean();
            bean.setUserId(model.getUserId());
            bean.setIconUrl(model.getUserHeadUrl());
            bean.setUserName(model.getUserName());
            list.add(bean);
        }
        lastList.addAll(list);
        return lastList;
    }

    @Override
    protected String setTopBarTitle() {
        return "新建任务";
    }
}
