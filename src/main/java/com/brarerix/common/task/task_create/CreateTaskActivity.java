/*
 * Builds a task form and submits it, either as a new task or as an edit of a loaded one, in an
 * entry mode taken from the integer "source_code" intent extra. initData reads that mode and
 * pre-fills fields or the business link. Dialogs and the organization picker fill the urgency,
 * times, reminder and four people lists: responsible, executor, copy recipient and supervisor. The
 * next button runs validate and then commit, which turns the form into a CreateTaskDTO for the
 * presenter. The presenter calls back requestDetailSuccess with a loaded task and
 * createTaskSuccess after submission, and the screen that follows depends on the mode again.
 */
package com.brarerix.common.task.task_create;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.adapter.PersonMoreAdapter;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.BaseAddFileView;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.request.task.CreateTaskDTO;
import com.brarerix.common.model.result.task.PlanVisibleBean;
import com.brarerix.common.model.result.task.TaskDetailTakerBean;
import com.brarerix.common.model.result.task.TaskDetailVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 新建任务
 */
public class CreateTaskActivity extends BaseMVPActivity<CreateTaskContract.View, CreateTaskPresenter>
        implements CreateTaskContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private EditText mEtTaskName, mEtTaskTarget, mEtRemark;
    private TextView mTvUrgencyLevel, mTvConnectPresenter, mTvStartTime, mTvEndTime, mTvRemindTime;
    private RecyclerView mRvTaker, mRvExecutor, mRvRecipient, mRvHandle;
    private BaseAddFileView mFileView;
    private NoDoubleClickButton mBtnNext;
    private TextView mTvConnectPresenterPre;
    //紧急程度
    private List<TypeModel> urgencyList = new ArrayList<>();
    /**
     * Current urgency choice. initTypeList sets it to the first entry, and the dialog or a loaded
     * detail replaces it. commit sends its dictionary id parsed as an int.
     */
    private TypeModel selectUrgencyLevel;
    //关联对象
    private List<TypeModel> connectList = new ArrayList<>();
    //提醒时间
    private List<TypeModel> remindTimeList = new ArrayList<>();
    /**
     * Current reminder choice. The first entry has an empty id, which commit skips, so a new task
     * sends no remind type unless one is picked.
     */
    private TypeModel mSelectRemindTimeModel;
    //计划可见范围
    private List<PlanVisibleBean> planVisibleList = new ArrayList<>();
    /**
     * Each role has a list of selections and an adapter. Flags 1 to 4 in refreshAdapter,
     * selectPerson and onActivityResult mean the responsible, executor, copy and supervisor lists
     * in that order. Several methods replace these lists with new objects, so code must read the
     * field each time and not keep a reference.
     */
    private List<PersonOrDepartmentBean> mTakerList = new ArrayList<>();
    private PersonMoreAdapter mTakerAdapter;
    private List<PersonOrDepartmentBean> mExecutorList = new ArrayList<>();
    private PersonMoreAdapter mExecutorAdapter;
    private List<PersonOrDepartmentBean> mRecipientList = new ArrayList<>();
    private PersonMoreAdapter mRecipientAdapter;
    private List<PersonOrDepartmentBean> mHandleList = new ArrayList<>();
    private PersonMoreAdapter mHandleAdapter;
    /**
     * Meeting id from the "id" extra in mode 3, or -1 if the extra is absent. commit sends it as
     * the business id, and jumpToMeetingDetails passes it to the meeting detail screen.
     */
    private Long mMeetingId;
    /**
     * In mode 3, decides whether jumpToMeetingDetails opens the meeting detail screen before
     * finishing.
     */
    private boolean isJump;
    /**
     * Business link sent with the task. initData sets it per mode and onNewIntent can overwrite
     * it. commit sends it only for modes 1, 6 and 7 to 13.
     */
    private String businessId;
    private String businessCode;
    private String businessName;
    /**
     * Entry mode from the "source_code" extra, default 1 for plain creation. It picks the pre-fill
     * in initData, the DTO fields in commit and the exit path in createTaskSuccess.
     */
    private int mSourceCode;
    /**
     * In modes 2 and 4 this is the task being edited, sent as the task id. In mode 6 it is the
     * parent task, sent as the parent task id.
     */
    private String taskId;
    /**
     * Last loaded detail. The form fields, not this object, carry what commit submits.
     */
    private TaskDetailVO detailBean;

    @Override
    protected int getLayoutId() {
        return R.layout.common_task_activity_create;
    }

    @Override
    protected void initView() {
        mEtTaskName = findViewById(R.id.et_task_name);
        mEtTaskTarget = findViewById(R.id.et_task_target);
        mTvUrgencyLevel = findViewById(R.id.tv_urgency_level);
        mTvConnectPresenter = findViewById(R.id.tv_connect_presenter);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mRvTaker = findViewById(R.id.rv_taker);
        mRvExecutor = findViewById(R.id.rv_executor);
        mRvRecipient = findViewById(R.id.rv_recipient);
        mRvHandle = findViewById(R.id.rv_handle);
        mEtRemark = findViewById(R.id.et_remark);
        mTvRemindTime = findViewById(R.id.tv_remind_time);
        mBtnNext = findViewById(R.id.btn_next);
        mTvConnectPresenterPre = findViewById(R.id.tv_connect_presenter_pre);
        mFileView = findViewById(R.id.add_file_view);
    }

    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(this);
        EventBus.getDefault().register(this);
        // initTypeList writes to the urgency and remind text views, so it needs initView to have
        // bound them first.
        initTypeList();
        Intent intent = getIntent();
        mSourceCode = intent.getIntExtra("source_code", 1);
        // initAdapter replaces every people list with a new empty one. It must therefore run
        // before the branches below that fill lists, as mode 6 does.
        initAdapter();
        // Meeting mode: title, target and attachments come from the extras. The connection row is
        // set to the meeting name, disabled and stripped of its drawables, so it cannot be tapped.
        if (mSourceCode == 3) {
            getTopbarView().title("会议关联任务");
            String img = intent.getStringExtra("image_list");
            String att = intent.getStringExtra("list");
            mFileView.setImageList(GsonUtils.toList(img, FileModel.class));
            mFileView.setAttachmentList(GsonUtils.toList(att, FileModel.class));
            mEtTaskTarget.setText(intent.getStringExtra("content"));
            mEtTaskTarget.setSelection(mEtTaskTarget.length());
            isJump = intent.getBooleanExtra("flag", false);
            mMeetingId = intent.getLongExtra("id", -1);
            mEtTaskName.setText(intent.getStringExtra("name"));
            mEtTaskName.setSelection(mEtTaskName.length());
            businessName = intent.getStringExtra("name");
            mTvConnectPresenter.setText(businessName);
            mTvConnectPresenter.setEnabled(false);
            mTvConnectPresenter.setCompoundDrawables(null, null, null, null);
        } else if (mSourceCode == 5) {
            // Schedule mode: the "time" extra is a day string. Appending 00:00 and 23:59 gives a
            // whole-day range in the yyyy/MM/dd HH:mm pattern that commit parses, provided the day
            // uses yyyy/MM/dd.
            String time = intent.getStringExtra("time");
            mTvStartTime.setText(time + " 00:00");
            mTvEndTime.setText(time + " 23:59");
            businessCode = "CM-M1";
            mTvConnectPresenter.setText("日程");
            mTvConnectPresenter.setEnabled(false);
            mTvConnectPresenter.setCompoundDrawables(null, null, null, null);
        } else if (mSourceCode == 4 || mSourceCode == 2) {
            // Edit modes: the connection row is locked, and the form keeps its defaults until
            // requestDetailSuccess fills it from the presenter.
            taskId = intent.getStringExtra("task_id");
            getTopbarView().title("编辑任务");
            mTvConnectPresenter.setEnabled(false);
            mTvConnectPresenter.setCompoundDrawables(null, null, null, null);

            mPresenter.requestDetail(taskId);

        } else if (mSourceCode == 6) {
            //隐藏关联对象
            mTvConnectPresenterPre.setVisibility(View.GONE);
            mTvConnectPresenter.setVisibility(View.GONE);
            // Here taskId is the parent task, and commit sends it as the parent task id. The
            // connection row is hidden, so only onNewIntent can add a business link in this mode.
            taskId = intent.getStringExtra("task_id");
            //子任务新建

            String takerStr = getIntent().getStringExtra("taker_detail");
            // Both extras are JSON arrays of TaskDetailTakerBean. An empty or absent extra leaves
            // that role list empty.
            String exeStr = getIntent().getStringExtra("executor_detail");

            mTakerList = new ArrayList<>();
            if (!TextUtils.isEmpty(takerStr)) {
                List<TaskDetailTakerBean> taskDetailTakerBeanList = GsonUtils.toList(takerStr, TaskDetailTakerBean.class);
                for (TaskDetailTakerBean taker : taskDetailTakerBeanList) {
                    if (taker == null) continue;
                    // A null user id or master department id becomes "0", so every person gets an
                    // id string and a key index. The key index combines company, department and
                    // user id, and selectPerson passes it to the organization picker as the
                    // preselection.
                    PersonOrDepartmentBean p = new PersonOrDepartmentBean(taker.getUserId() == null ? "0" : String.valueOf(taker.getUserId()), taker.getUserName(), taker.getUserHeadUrl());
                    String key = JumpToOrganizationManage.getUserKeyIndex(SharedUtils.getCompanyId(), taker.getDepartmentIdMaster() == null ? "0" : String.valueOf(taker.getDepartmentIdMaster()), p.getId());
                    p.setKeyIndex(key);
                    mTakerList.add(p);
                }

            }

            mExecutorList = new ArrayList<>();
            if (!TextUtils.isEmpty(exeStr)) {
                List<TaskDetailTakerBean> taskDetailTakerBeanList = GsonUtils.toList(exeStr, TaskDetailTakerBean.class);
                for (TaskDetailTakerBean taker : taskDetailTakerBeanList) {
                    if (taker == null) continue;
                    PersonOrDepartmentBean p = new PersonOrDepartmentBean(taker.getUserId() == null ? "0" : String.valueOf(taker.getUserId()), taker.getUserName(), taker.getUserHeadUrl());
                    String key = JumpToOrganizationManage.getUserKeyIndex(SharedUtils.getCompanyId(), taker.getDepartmentIdMaster() == null ? "0" : String.valueOf(taker.getDepartmentIdMaster()), p.getId());
                    p.setKeyIndex(key);
                    mExecutorList.add(p);
                }
            }
            // Only the two lists filled here need re-rendering, because initAdapter already
            // rendered all four as empty.
            refreshAdapter(1);
            refreshAdapter(2);

        } else if (mSourceCode == 7) {
            //计划任务

            businessId = intent.getStringExtra("id");
            // Plan mode: a fixed business code and name plus the "id" extra link the task. The
            // serializable "list" extra is stored in planVisibleList.
            businessCode = "CM-M2";
            businessName = "计划";
            mTvConnectPresenter.setText("计划");
            mTvConnectPresenter.setEnabled(false);
            mTvConnectPresenter.setCompoundDrawables(null, null, null, null);

            planVisibleList = (List<PlanVisibleBean>) intent.getSerializableExtra("list");

        } else if (mSourceCode == 8) {
            //计划节点任务

            businessId = intent.getStringExtra("id");
            // Plan node mode works like plan mode, with its own fixed code and name and no visible
            // list.
            businessCode = "CM-M2-P3-J3";
            businessName = "计划节点";
            mTvConnectPresenter.setText("计划节点");
            mTvConnectPresenter.setEnabled(false);
            mTvConnectPresenter.setCompoundDrawables(null, null, null, null);

        } else if (mSourceCode == 9) {

            // Modes 9 to 13 differ only in the fixed business code. The shown and sent name comes
            // from the "name" extra.
            businessId = intent.getStringExtra("id");
            businessCode = "CRM-M1";
            businessName = intent.getStringExtra("name");
            mTvConnectPresenter.setText(businessName);
            mTvConnectPresenter.setEnabled(false);
            mTvConnectPresenter.setCompoundDrawables(null, null, null, null);

        } else if (mSourceCode == 10) {

            businessId = intent.getStringExtra("id");
            businessCode = "CRM-M3";
            businessName = intent.getStringExtra("name");
            mTvConnectPresenter.setText(businessName);
            mTvConnectPresenter.setEnabled(false);
            mTvConnectPresenter.setCompoundDrawables(null, null, null, null);

        } else if (mSourceCode == 11) {

            businessId = intent.getStringExtra("id");
            businessCode = "CRM-M4";
            businessName = intent.getStringExtra("name");
            mTvConnectPresenter.setText(businessName);
            mTvConnectPresenter.setEnabled(false);
            mTvConnectPresenter.setCompoundDrawables(null, null, null, null);

        } else if (mSourceCode == 12) {

            businessId = intent.getStringExtra("id");
            businessCode = "CRM-M5";
            businessName = intent.getStringExtra("name");
            mTvConnectPresenter.setText(businessName);
            mTvConnectPresenter.setEnabled(false);
            mTvConnectPresenter.setCompoundDrawables(null, null, null, null);

        } else if (mSourceCode == 13) {

            businessId = intent.getStringExtra("id");
            businessCode = "CRM-M10";
            businessName = intent.getStringExtra("name");
            mTvConnectPresenter.setText(businessName);
            mTvConnectPresenter.setEnabled(false);
            mTvConnectPresenter.setCompoundDrawables(null, null, null, null);

        }
    }

    /**
     * Fills the three option lists and preselects the first urgency and first reminder entries, so
     * validate's urgency check passes by default. Dictionary ids are strings, and commit parses
     * non-empty ones with Integer.parseInt; for example "3" becomes 3 and "20003" becomes 20003.
     */
    private void initTypeList() {
        urgencyList.add(new TypeModel("1", "正常"));
        urgencyList.add(new TypeModel("2", "紧急"));
        urgencyList.add(new TypeModel("3", "非常紧急"));
        connectList.add(new TypeModel("2", "CRM"));
        // The empty id is skipped by commit, so picking this entry leaves the DTO's remind type
        // unset.
        remindTimeList.add(new TypeModel("", "无提醒"));
        remindTimeList.add(new TypeModel("20001", "准时提醒"));
        remindTimeList.add(new TypeModel("20002", "开始前5分钟"));
        remindTimeList.add(new TypeModel("20003", "开始前10分钟"));
        remindTimeList.add(new TypeModel("20004", "开始前30分钟"));
        remindTimeList.add(new TypeModel("20005", "开始前1小时"));
        remindTimeList.add(new TypeModel("20006", "开始前2小时"));
        remindTimeList.add(new TypeModel("20007", "开始前1天"));
        selectUrgencyLevel = urgencyList.get(0);
        mTvUrgencyLevel.setText(selectUrgencyLevel.getDictionaryName());
        mSelectRemindTimeModel = remindTimeList.get(0);
        mTvRemindTime.setText(mSelectRemindTimeModel.getDictionaryName());
    }

    /**
     * Creates one adapter and grid per role and renders the lists, which are empty at this point.
     * Any previous list contents are dropped, so callers that fill lists must run after this.
     */
    private void initAdapter() {
        mTakerList = new ArrayList<>();
        //负责人
        mTakerAdapter = new PersonMoreAdapter(true, 5);
        BaseUtils.initGridLayoutManager(this, mRvTaker, 6);
        mRvTaker.setAdapter(mTakerAdapter);
        mExecutorList = new ArrayList<>();
        //执行人
        mExecutorAdapter = new PersonMoreAdapter(true, 5);
        BaseUtils.initGridLayoutManager(this, mRvExecutor, 6);
        mRvExecutor.setAdapter(mExecutorAdapter);
        mRecipientList = new ArrayList<>();
        //抄送人
        mRecipientAdapter = new PersonMoreAdapter(true, 5);
        BaseUtils.initGridLayoutManager(this, mRvRecipient, 6);
        mRvRecipient.setAdapter(mRecipientAdapter);
        mHandleList = new ArrayList<>();
        //督办人
        mHandleAdapter = new PersonMoreAdapter(true, 5);
        BaseUtils.initGridLayoutManager(this, mRvHandle, 6);
        mRvHandle.setAdapter(mHandleAdapter);

        refreshAdapter(1);
        refreshAdapter(2);
        refreshAdapter(3);
        refreshAdapter(4);
    }

    @Override
    protected void initListener() {
        BaseUtils.fixEditTextScrollBug(mEtTaskTarget);
        BaseUtils.fixEditTextScrollBug(mEtRemark);
        mTvUrgencyLevel.setOnClickListener(this);
        mTvConnectPresenter.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mTvRemindTime.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mTakerAdapter.setOnItemClickListener(this);
        mTakerAdapter.setOnItemChildClickListener(this);
        mExecutorAdapter.setOnItemClickListener(this);
        mExecutorAdapter.setOnItemChildClickListener(this);
        mRecipientAdapter.setOnItemClickListener(this);
        mRecipientAdapter.setOnItemChildClickListener(this);
        mHandleAdapter.setOnItemClickListener(this);
        mHandleAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Handles a tap on a role tile. The tile comes from the adapter's data, which refreshAdapter
     * builds from the list through BaseUtils.setPersonMoreAdapter. A tile whose isEmpty is true
     * opens the single-team multi-member organization picker with the current key indexes
     * preselected. A tile whose isMore is true opens the full list screen with the flag;
     * onActivityResult reads request codes 1 to 4 with the same meanings. Any other tile does
     * nothing.
     */
    private void selectPerson(List<PersonOrDepartmentBean> peopleList, int flag, int position) {
        String title = "选择人员";
        // The blank default is only kept for an unknown flag, and it then goes through the same
        // isEmpty test.
        PersonOrDepartmentBean data = new PersonOrDepartmentBean();
        switch (flag) {
            case 1:
                data = mTakerAdapter.getData().get(position);
                title = "选择负责人";
                break;
            case 2:
                data = mExecutorAdapter.getData().get(position);
                title = "选择执行人";
                break;
            case 3:
                data = mRecipientAdapter.getData().get(position);
                title = "选择抄送人";
                break;
            case 4:
                data = mHandleAdapter.getData().get(position);
                title = "选择督办人";
                break;
            default:
                break;
        }
        if (data.isEmpty()) {
            ArrayList<String> personOrganizationIds = new ArrayList<>();
            for (PersonOrDepartmentBean listBean : peopleList) {
                personOrganizationIds.add(listBean.getKeyIndex());
            }
            final int finalFlag = flag;
            // The callback clears and refills the list object passed in, which is the field's
            // current list, so the field sees the picks without being reassigned. Each pick
            // becomes a person of type 2 with the picker's key index. An empty pick leaves the
            // role empty.
            JumpToOrganizationManage.selectSingleTeamManyMember(this, personOrganizationIds, checkMembers -> {
                peopleList.clear();
                if (CollectionUtils.isNotEmpty(checkMembers)) {
                    for (OrganizationMember checkMember : checkMembers) {
                        PersonOrDepartmentBean people = new PersonOrDepartmentBean(String.valueOf(checkMember.getUserId()), checkMember.getUserName(), checkMember.getUserHeadUrl(), 2);
                        people.setKeyIndex(checkMember.getKeyIndex());
                        peopleList.add(people);
                    }
                }

                refreshAdapter(finalFlag);
            });

        } else {
            if (data.isMore()) {
                BaseUtils.jumpToAllPersonOrDepartmentActivity(this, title, 2, true, peopleList, flag);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Every click hides the keyboard first. The next button submits only when validate passes.
        closeKeyboard();
        if (v.getId() == mTvUrgencyLevel.getId()) {
            //紧急程度
            showUrgencyDialog();
        } else if (v.getId() == mTvConnectPresenter.getId()) {
            //关联对象
            showConnectDialog();
        } else if (v.getId() == mTvStartTime.getId()) {
            //开始时间
            showTimeDialog(true);
        } else if (v.getId() == mTvEndTime.getId()) {
            //截止时间
            showTimeDialog(false);
        } else if (v.getId() == mTvRemindTime.getId()) {
            //提醒时间
            showRemindDialog();
        } else if (v.getId() == mBtnNext.getId()) {
            if (validate()) {
                commit();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            businessId = intent.getStringExtra("id");
            businessCode = intent.getStringExtra("type");
            String name = intent.getStringExtra("name");
            mTvConnectPresenter.setText(name);
        }
    }

    @Override
    public void requestDetailSuccess(TaskDetailVO detailBean) {
        this.detailBean = detailBean;
        //任务详情
        //任务名称
        mEtTaskName.setText(detailBean.getTaskTitle());
        mEtTaskName.setSelection(mEtTaskName.length());
        mEtTaskTarget.setText(detailBean.getTaskTarget());
        mEtTaskTarget.setSelection(mEtTaskTarget.length());
        //紧急程度
        switch (detailBean.getTaskDegree()) {
            case 2:
                selectUrgencyLevel = new TypeModel("" + detailBean.getTaskDegree(), "紧急");
                mTvUrgencyLevel.setText(selectUrgencyLevel.getDictionaryName());
                break;
            case 3:
                selectUrgencyLevel = new TypeModel("" + detailBean.getTaskDegree(), "非常紧急");
                mTvUrgencyLevel.setText(selectUrgencyLevel.getDictionaryName());
                break;
            default:
                selectUrgencyLevel = new TypeModel("" + detailBean.getTaskDegree(), "正常");
                mTvUrgencyLevel.setText(selectUrgencyLevel.getDictionaryName());
                break;
        }
        //关联业务
        if (TextUtils.isEmpty(detailBean.getBusinessName())) {
            // An empty business name shows a dash. The connection row is disabled in these modes,
            // so this text is only shown.
            mTvConnectPresenter.setText("—");
        } else {
            mTvConnectPresenter.setText(detailBean.getBusinessName());
        }
        //开始时间，结束时间
        mTvStartTime.setText(detailBean.getTaskStartTime());
        mTvEndTime.setText(detailBean.getTaskEndTime());
        //备注
        mEtRemark.setText(detailBean.getTaskRemark());
        //提醒时间
        mSelectRemindTimeModel = new TypeModel(detailBean.getTaskRemindType(), detailBean.getTaskRemindTypeDesc());
        mTvRemindTime.setText(mSelectRemindTimeModel.getDictionaryName());
        //附件
        List<FileModel> picBeans = GsonUtils.toList(detailBean.getTaskPicture(), FileModel.class);
        mFileView.setImageList(picBeans);
        List<FileModel> fileBeans = GsonUtils.toList(detailBean.getTaskEnclosure(), FileModel.class);
        mFileView.setAttachmentList(fileBeans);
        //任务负责人
        mTakerList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(detailBean.getResponsibleUser())) {
            for (TaskDetailTakerBean taker : detailBean.getResponsibleUser()) {
                if (taker == null) continue;
                PersonOrDepartmentBean p = new PersonOrDepartmentBean(taker.getUserId() == null ? "0" : String.valueOf(taker.getUserId()), taker.getUserName(), taker.getUserHeadUrl());
                String key = JumpToOrganizationManage.getUserKeyIndex(SharedUtils.getCompanyId(), taker.getDepartmentIdMaster() == null ? "0" : String.valueOf(taker.getDepartmentIdMaster()), p.getId());
                p.setKeyIndex(key);
                mTakerList.add(p);
            }

        }
        refreshAdapter(1);
        //执行人
        mExecutorList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(detailBean.getImplementUser())) {
            for (TaskDetailTakerBean taker : detailBean.getImplementUser()) {
                if (taker == null) continue;
                PersonOrDepartmentBean p = new PersonOrDepartmentBean(taker.getUserId() == null ? "0" : String.valueOf(taker.getUserId()), taker.getUserName(), taker.getUserHeadUrl());
                String key = JumpToOrganizationManage.getUserKeyIndex(SharedUtils.getCompanyId(), taker.getDepartmentIdMaster() == null ? "0" : String.valueOf(taker.getDepartmentIdMaster()), p.getId());
                p.setKeyIndex(key);
                mExecutorList.add(p);
            }
        }
        refreshAdapter(2);
        //抄送人
        mRecipientList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(detailBean.getSendUser())) {
            for (TaskDetailTakerBean taker : detailBean.getSendUser()) {
                if (taker == null) continue;
                PersonOrDepartmentBean p = new PersonOrDepartmentBean(taker.getUserId() == null ? "0" : String.valueOf(taker.getUserId()), taker.getUserName(), taker.getUserHeadUrl());
                String key = JumpToOrganizationManage.getUserKeyIndex(SharedUtils.getCompanyId(), taker.getDepartmentIdMaster() == null ? "0" : String.valueOf(taker.getDepartmentIdMaster()), p.getId());
                p.setKeyIndex(key);
                mRecipientList.add(p);
            }
        }
        refreshAdapter(3);
        //督办人
        mHandleList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(detailBean.getSupervisionUser())) {
            for (TaskDetailTakerBean taker : detailBean.getSupervisionUser()) {
                if (taker == null) continue;
                PersonOrDepartmentBean p = new PersonOrDepartmentBean(taker.getUserId() == null ? "0" : String.valueOf(taker.getUserId()), taker.getUserName(), taker.getUserHeadUrl());
                String key = JumpToOrganizationManage.getUserKeyIndex(SharedUtils.getCompanyId(), taker.getDepartmentIdMaster() == null ? "0" : String.valueOf(taker.getDepartmentIdMaster()), p.getId());
                p.setKeyIndex(key);
                mHandleList.add(p);
            }
        }
        refreshAdapter(4);
    }

    /**
     * Checks required fields in form order and stops at the first gap with a toast; only the name
     * check moves focus. Name, urgency, both times and at least one responsible person are
     * required. Target, remark, executors, copy recipients and supervisors may be empty. The name
     * is checked untrimmed, so a name of only spaces passes here and commit then sends it trimmed.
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
        if (CollectionUtils.isEmpty(mTakerList)) {
            ToastUtils.show("请选择负责人");
            return false;
        }
        return true;
    }

    /**
     * Builds the DTO from the current form. Times are parsed with the yyyy/MM/dd HH:mm pattern.
     * Person ids go through Long.parseLong with empty ids skipped, so a "0" made from a null user
     * id is sent as 0. Which business or task fields are set depends on mSourceCode.
     */
    private void commit() {
        CreateTaskDTO createTaskDTO = new CreateTaskDTO();
        createTaskDTO.setTaskTitle(mEtTaskName.getText().toString().trim());
        createTaskDTO.setTaskTarget(mEtTaskTarget.getText().toString().trim());
        // Urgency and reminder ids are sent only when non-empty, so the no-reminder entry leaves
        // the remind type unset.
        if (selectUrgencyLevel != null && !TextUtils.isEmpty(selectUrgencyLevel.getDictionaryId())) {
            createTaskDTO.setTaskDegree(Integer.parseInt(selectUrgencyLevel.getDictionaryId()));
        }
        if (!TextUtils.isEmpty(mTvStartTime.getText().toString()))
            createTaskDTO.setTaskStartTime(DateSelectUtils.timeToStamp(mTvStartTime.getText().toString(), "yyyy/MM/dd HH:mm"));
        if (!TextUtils.isEmpty(mTvEndTime.getText().toString()))
            createTaskDTO.setTaskEndTime(DateSelectUtils.timeToStamp(mTvEndTime.getText().toString(), "yyyy/MM/dd HH:mm"));
        // validate guarantees the responsible list is non-empty. The other three roles may be
        // empty, and they are then sent as empty lists rather than left out.
        List<Long> takerList = new ArrayList<>();
        for (PersonOrDepartmentBean taker : mTakerList) {
            if (TextUtils.isEmpty(taker.getId())) continue;
            takerList.add(Long.parseLong(taker.getId()));
        }
        createTaskDTO.setResponsibleUserIds(takerList);
        List<Long> executorList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(mExecutorList)) {
            for (PersonOrDepartmentBean taker : mExecutorList) {
                if (TextUtils.isEmpty(taker.getId())) continue;
                executorList.add(Long.parseLong(taker.getId()));
            }
        }
        createTaskDTO.setImplementUserIds(executorList);
        List<Long> recipientList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(mRecipientList)) {
            for (PersonOrDepartmentBean taker : mRecipientList) {
                if (TextUtils.isEmpty(taker.getId())) continue;
                recipientList.add(Long.parseLong(taker.getId()));
            }
        }
        createTaskDTO.setSendUserIds(recipientList);
        List<Long> handleList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(mHandleList)) {
            for (PersonOrDepartmentBean taker : mHandleList) {
                if (TextUtils.isEmpty(taker.getId())) continue;
                handleList.add(Long.parseLong(taker.getId()));
            }
        }
        createTaskDTO.setSupervisionIds(handleList);
        createTaskDTO.setTaskRemark(mEtRemark.getText().toString().trim());
        if (mSelectRemindTimeModel != null && !TextUtils.isEmpty(mSelectRemindTimeModel.getDictionaryId())) {
            createTaskDTO.setTaskRemindType(Integer.parseInt(mSelectRemindTimeModel.getDictionaryId()));
        }
        // Mode 1 sends only a business link that onNewIntent set. Without one, both fields stay
        // unset.
        if (mSourceCode == 1) {
            //正常创建
            if (!TextUtils.isEmpty(businessId)) {
                createTaskDTO.setBusinessId(businessId);
            }
            if (!TextUtils.isEmpty(businessCode)) {
                createTaskDTO.setBusinessCode(businessCode);
            }
        } else if (mSourceCode == 4 || mSourceCode == 2) {
            //编辑
            createTaskDTO.setTaskId(taskId);
        } else if (mSourceCode == 3) {
            //会议跳转
            createTaskDTO.setBusinessId(String.valueOf(mMeetingId));
            createTaskDTO.setBusinessCode("OA-M9");
        } else if (mSourceCode == 5) {
            //日程
            createTaskDTO.setBusinessId(null);
            createTaskDTO.setBusinessCode("CM-M1");
        } else if (mSourceCode == 6) {
            // Sub-task mode sends the parent id plus any business link that onNewIntent set.
            createTaskDTO.setParentTaskId(taskId);
            if (!TextUtils.isEmpty(businessId)) {
                createTaskDTO.setBusinessId(businessId);
            }
            if (!TextUtils.isEmpty(businessCode)) {
                createTaskDTO.setBusinessCode(businessCode);
            }

        } else if (mSourceCode == 7 || mSourceCode == 8 || mSourceCode == 9 || mSourceCode == 10 || mSourceCode == 11 || mSourceCode == 12 || mSourceCode == 13) {

            // Modes 7 to 13 always send the link set in initData, even when the "id" extra was
            // absent.
            createTaskDTO.setBusinessId(businessId);
            createTaskDTO.setBusinessCode(businessCode);

        }

        // Images and attachments are serialized to JSON only when present. Empty lists leave those
        // fields unset.
        if (CollectionUtils.isNotEmpty(mFileView.getImageList())) {
            createTaskDTO.setTaskPicture(GsonUtils.toString(mFileView.getImageList()));
        }
        if (CollectionUtils.isNotEmpty(mFileView.getAttachmentList())) {
            createTaskDTO.setTaskEnclosure(GsonUtils.toString(mFileView.getAttachmentList()));
        }
        // On success the presenter calls back createTaskSuccess.
        mPresenter.createTask(createTaskDTO);
    }

    @Override
    public void createTaskSuccess() {
        if (mSourceCode == 1 || mSourceCode == 2 || mSourceCode == 7 || mSourceCode == 8 || mSourceCode == 9 || mSourceCode == 10 || mSourceCode == 11 || mSourceCode == 12 || mSourceCode == 13) {
            ToastNewUtils.show("提交成功");
            setResult(Activity.RESULT_OK);
            finish();
        } else if (mSourceCode == 3) {
            //会议跳转
            jumpToMeetingDetails(isJump);
        } else if (mSourceCode == 5) {
            ToastNewUtils.show("提交成功");
            setResult(Activity.RESULT_OK);
            finish();
        } else if (mSourceCode == 4) {
            //跳转到会议详情
            try {
                Intent intent = new Intent();
                intent.putExtra("type", 2);
                // With clear-top and single-top, an existing meeting detail instance in the task
                // is brought forward and the activities above it, this one included, are closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent, ModuleSelect.selectOAMeetingDetailActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mSourceCode == 6) {
            ToastNewUtils.show("提交成功");
            //通知任务列表刷新
            EventBus.getDefault().post(new EventBusMode<String>(EventBusType.REFRESH_TASK_LIST));
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Posts CREATE_MEETING_TASK first, so subscribers get it whether or not the detail screen
     * opens. It opens meeting details with the meeting id only when isDetail is true, and finishes
     * in every case. A failure to start the screen is only logged.
     */
    private void jumpToMeetingDetails(boolean isDetail) {
        EventBusMode<String> mode = new EventBusMode<>(EventBusType.CREATE_MEETING_TASK);
        EventBus.getDefault().post(mode);
        if (isDetail) {
            //跳转到会议详情
            try {
                Intent intent = new Intent();
                intent.putExtra("id", mMeetingId);
                intent.putExtra("type", 2);
                startActivity(intent, ModuleSelect.selectOAMeetingDetailActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        closeKeyboard();
        // Focus moves to the tapped view so the edit texts give it up.
        view.requestFocus();
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        if (adapter == mTakerAdapter) {
            mTakerList.remove(position);
            refreshAdapter(1);
        } else if (adapter == mExecutorAdapter) {
            mExecutorList.remove(position);
            refreshAdapter(2);
        } else if (adapter == mRecipientAdapter) {
            mRecipientList.remove(position);
            refreshAdapter(3);
        } else if (adapter == mHandleAdapter) {
            mHandleList.remove(position);
            refreshAdapter(4);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        view.requestFocus();
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        if (adapter == mTakerAdapter) {
            //负责人
            selectPerson(mTakerList, 1, position);
        } else if (adapter == mExecutorAdapter) {
            //执行人
            selectPerson(mExecutorList, 2, position);
        } else if (adapter == mRecipientAdapter) {
            //抄送人
            selectPerson(mRecipientList, 3, position);
        } else if (adapter == mHandleAdapter) {
            //督办人
            selectPerson(mHandleList, 4, position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != Activity.RESULT_OK) return;
        String result = intent.getStringExtra("list");
        switch (requestCode) {
            case 1:
                mTakerList = GsonUtils.toList(result, PersonOrDepartmentBean.class);
                refreshAdapter(1);
                break;
            case 2:
                mExecutorList = GsonUtils.toList(result, PersonOrDepartmentBean.class);
                refreshAdapter(2);
                break;
            case 3:
                mRecipientList = GsonUtils.toList(result, PersonOrDepartmentBean.class);
                refreshAdapter(3);
                break;
            case 4:
                mHandleList = GsonUtils.toList(result, PersonOrDepartmentBean.class);
                refreshAdapter(4);
                break;
            default:
                break;
        }
    }

    /**
     * Re-renders one role from its current list field, read at call time, so lists that were
     * reassigned are picked up. It must follow any change to a list. An unknown flag only clears
     * focus.
     */
    private void refreshAdapter(int flag) {
        mEtTaskName.clearFocus();
        mEtTaskTarget.clearFocus();
        switch (flag) {
            case 1:
                //负责人
                BaseUtils.setPersonMoreAdapter(mTakerAdapter, mTakerList);
                break;
            case 2:
                //执行人
                BaseUtils.setPersonMoreAdapter(mExecutorAdapter, mExecutorList);
                break;
            case 3:
                //抄送人
                BaseUtils.setPersonMoreAdapter(mRecipientAdapter, mRecipientList);
                break;
            case 4:
                //督办人
                BaseUtils.setPersonMoreAdapter(mHandleAdapter, mHandleList);
            default:
                break;
        }
    }

    private void showUrgencyDialog() {
        closeKeyboard();
        // The dialog reports the chosen row in options1, which indexes urgencyList directly.
        CommonUtils.showTypeDialog(this, urgencyList, (options1, options2, options3, v) -> {
            selectUrgencyLevel = urgencyList.get(options1);
            mTvUrgencyLevel.setText(selectUrgencyLevel.getDictionaryName());
        });
    }

    private void showConnectDialog() {
        closeKeyboard();
        // connectList holds only the CRM entry. Picking it opens the CRM connection picker with
        // source code 3, and a failure to start it is only logged.
        CommonUtils.showTypeDialog(this, connectList, (options1, options2, options3, v) -> {
            TypeModel bean = connectList.get(options1);
            switch (bean.getDictionaryName()) {
                case "CRM":
                    //跳转CRM关联对象选择
                    try {
                        Intent intent = new Intent();
                        intent.putExtra("source_code", 3);
                        startActivity(intent, ModuleSelect.selectCRMConnectPresenter());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        });
    }

    private void showRemindDialog() {
        closeKeyboard();
        // options1 indexes remindTimeList. Choosing the first entry sets an empty id again.
        CommonUtils.showTypeDialog(this, remindTimeList, (options1, options2, options3, v) -> {
            mSelectRemindTimeModel = remindTimeList.get(options1);
            mTvRemindTime.setText(mSelectRemindTimeModel.getDictionaryName());
        });
    }

    /**
     * Picks a time in yyyy/MM/dd HH:mm and checks it against the other end of the range when that
     * end is set. A start after the end, or an end before the start, empties the field being set
     * instead of keeping its old value. Equal times pass because the test is strict. For example,
     * with the end at 10:00 on the same day, a start of 10:30 empties the start field, while a
     * start of 10:00 is kept.
     */
    private void showTimeDialog(boolean isStart) {
        closeKeyboard();
        DateSelectUtils.selectDate(this, false, "yyyy/MM/dd HH:mm", time -> {
            if (isStart) {
                if (!TextUtils.isEmpty(getEndTime())) {
                    if (DateSelectUtils.timeToStamp(time, "yyyy/MM/dd HH:mm") > DateSelectUtils.timeToStamp(getEndTime(), "yyyy/MM/dd HH:mm")) {
                        ToastUtils.show("任务的开始时间必须早于任务的结束时间");
                        mTvStartTime.setText("");
                    } else {
                        mTvStartTime.setText(time);
                    }
                } else {
                    mTvStartTime.setText(time);
                }
            } else {
                if (!TextUtils.isEmpty(getStartTime())) {
                    if (DateSelectUtils.timeToStamp(getStartTime(), "yyyy/MM/dd HH:mm") > DateSelectUtils.timeToStamp(time, "yyyy/MM/dd HH:mm")) {
                        ToastUtils.show("任务的结束时间必须晚于任务的开始时间");
                        mTvEndTime.setText("");
                    } else {
                        mTvEndTime.setText(time);
                    }
                } else {
                    mTvEndTime.setText(time);
                }
            }
        });
    }

    /**
     * Merges existing tiles with organization results without duplicates. It keeps a copy of the
     * existing list and deletes from resultList, in place, every entry whose user id is null or
     * already present. It then appends the remaining results as new beans. For example, existing
     * ids 1 and 2 with results 2, 3 and null give 1, 2, 3, and resultList is left holding only 3.
     */
    private List<TakerAdapterBean> getLastList(List<TakerAdapterBean> takerAdapterBeanList, List<QueryTeamOrgEmpTreeResult> resultList) {
        List<TakerAdapterBean> result = new ArrayList<>();
        List<TakerAdapterBean> fixedList = new ArrayList<>(takerAdapterBeanList);
        if (CollectionUtils.isEmpty(resultList)) {
            return fixedList;
        }
        int size = fixedList.size();
        for (int i = 0; i < size; i++) {
            Long uId = fixedList.get(i).getUserId();
            for (int j = 0; j < resultList.size(); j++) {
                Long resultId = resultList.get(j).getUserId();
                if (resultId == null || uId.equals(resultId)) {
                    // Stepping j back after a removal keeps the entry that shifted into slot j
                    // from being skipped.
                    resultList.remove(j);
                    j--;
                }
            }
        }
        //剖析完毕，处理最后放入的集合数据
        result.addAll(fixedList);
        if (CollectionUtils.isEmpty(resultList)) {
            return result;
        }
        List<TakerAdapterBean> takerList = new ArrayList<>();
        for (QueryTeamOrgEmpTreeResult resultBean : resultList) {
            if (resultBean.getUserId() == null) continue;
            TakerAdapterBean bean = new TakerAdapterBean();
            bean.setUserId(resultBean.getUserId());
            bean.setIconUrl(resultBean.getUserHeadUrl());
            bean.setUserName(resultBean.getUserName());
            takerList.add(bean);
        }
        result.addAll(takerList);
        return result;
    }


    /**
     * Returns the displayed text, which is empty when the time is unset or was cleared by
     * showTimeDialog.
     */
    private String getStartTime() {
        return mTvStartTime.getText().toString();
    }

    private String getEndTime() {
        return mTvEndTime.getText().toString();
    }

    @Override
    protected String setTopBarTitle() {
        return "新建任务";
    }
}
