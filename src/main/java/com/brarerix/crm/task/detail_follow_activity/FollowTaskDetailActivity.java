/*
 * Shows one follow-up task and the actions allowed on it. initData reads the task id from the
 * launching Intent, and requestDetail asks the presenter for the record. The presenter calls back
 * into requestDetailSuccess, which stores the result, fills every field and picks which bottom
 * buttons to show from the status text. The bottom buttons and the DoMoreDialog lead to the same
 * actions. Complete and delete go through the presenter, and a successful complete reloads the
 * detail. Marking not completed, cancelling and editing open other activities. The stored result
 * stays null until the first non-null response arrives.
 */
package com.brarerix.crm.task.detail_follow_activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.campaigns.campaigns_detail.CampaignsDetailActivity;
import com.brarerix.crm.chance.chance_detail.ChanceDetailActivity;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.contacts.contacts_detail.ContactsDetailActivity;
import com.brarerix.crm.model.request.task.TaskDetailDTO;
import com.brarerix.crm.model.result.task.DealTaskDTO;
import com.brarerix.crm.model.result.task.FollowTaskDetailVO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.crm.task.create_follow_task.CreateFollowTaskActivity;
import com.brarerix.crm.task.deal_task.DealTaskActivity;
import com.brarerix.crm.task.detail_common_activity.DoMoreDialog;
import com.brarerix.crm.task.task_activity.TaskActivity;
import com.brarerix.crm.thread.thread_detail.ThreadDetailActivity;
import com.brarerix.mvp.BaseMVPActivity;

/**
 * Implements the contract's view callbacks for presenter results, the click listener for the
 * bottom bar and the linked-object text, and the dialog listener for the "more" menu.
 */
public class FollowTaskDetailActivity extends BaseMVPActivity<FollowTaskDetailContract.View,FollowTaskDetailPresenter>
        implements FollowTaskDetailContract.View , View.OnClickListener, DoMoreDialog.OnDialogClickListener {
    private LinearLayout mLlCompleteTask;
    private LinearLayout mLlUnComplete;
    private LinearLayout mLlCancelTask;
    private LinearLayout mLlEditTask;
    private LinearLayout mLlDeleteTask;
    private LinearLayout mLlMore;

    private TextView mTvTopTaskType;
    private TextView mTvTopTaskStatus;
    private TextView mTvTopUrgencyLevel;
    private TextView mTvTaskType;
    private TextView mTvTaskStatus;
    private TextView mTvFollowTime;
    private TextView mTvConnectPresenter;
    private TextView mTvUrgencyLevel;
    private TextView mTvChargePerson;
    private TextView mTvJoinPersons;
    private TextView mTvTaskRemind;
    private TextView mTvRemindStyle;
    private TextView mTvCreateTime;
    private TextView mTvLastUpdate;
    private LinearLayout mLlFollowContent;
    private TextView mTvFollowContent;
    private TextView mTvDealPerson;
    private TextView mTvDealTime;
    private TextView mTvRemark;
    private ConstraintLayout mClDealInfo;

    /**
     * Read once in initData and reused, unchanged, for every request and every Intent this screen
     * sends, including after onNewIntent.
     */
    private String taskId;
    /**
     * Holds the last non-null detail response; the edit actions pass it on as an extra, and the
     * linked-object click reads it.
     */
    private FollowTaskDetailVO result;

    @Override
    protected int getLayoutId() {
        return R.layout.crm_task_activity_detail_follow;
    }

    @Override
    protected void initView() {
        mLlCompleteTask = findViewById(R.id.ll_complete_task);
        mLlUnComplete = findViewById(R.id.ll_un_complete);
        mLlCancelTask = findViewById(R.id.ll_cancel_task);
        mLlEditTask = findViewById(R.id.ll_edit_task);
        mLlDeleteTask = findViewById(R.id.ll_delete_task);
        mLlMore = findViewById(R.id.ll_more);
        mTvTopTaskType = findViewById(R.id.tv_top_task_type);
        mTvTopTaskStatus = findViewById(R.id.tv_top_task_status);
        mTvTopUrgencyLevel = findViewById(R.id.tv_top_urgency_level);
        mTvTaskType = findViewById(R.id.tv_task_type);
        mTvTaskStatus = findViewById(R.id.tv_task_status);
        mTvFollowTime = findViewById(R.id.tv_follow_time);
        mTvConnectPresenter = findViewById(R.id.tv_connect_presenter);
        mTvUrgencyLevel = findViewById(R.id.tv_urgency_level);
        mTvChargePerson = findViewById(R.id.tv_charge_person);
        mTvJoinPersons = findViewById(R.id.tv_join_persons);
        mTvTaskRemind = findViewById(R.id.tv_task_remind);
        mTvRemindStyle = findViewById(R.id.tv_remind_style);
        mTvCreateTime = findViewById(R.id.tv_create_time);
        mTvLastUpdate = findViewById(R.id.tv_last_update);
        mTvFollowContent = findViewById(R.id.tv_follow_content);
        mLlFollowContent = findViewById(R.id.ll_follow_content);
        mTvDealPerson = findViewById(R.id.tv_deal_person);
        mTvDealTime = findViewById(R.id.tv_deal_time);
        mTvRemark = findViewById(R.id.tv_remark);
        mClDealInfo = findViewById(R.id.cl_deal_info);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initData() {
        // If the extra is absent, taskId stays null and is sent as null in every request.
        taskId = getIntent().getStringExtra("task_id");
        requestDetail();
    }

    private void requestDetail(){
        TaskDetailDTO taskDetailDTO = new TaskDetailDTO();
        // The user and team ids are set only when the stored strings are non-empty; a non-numeric
        // stored value makes parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            taskDetailDTO.setUserId(Long.parseLong(SharedUtils.getUserId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            taskDetailDTO.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        taskDetailDTO.setTaskId(taskId);
        mPresenter.requestDetail(taskDetailDTO);
    }

    @Override
    public void requestDetailSuccess(FollowTaskDetailVO resultData) {
        // A null response returns early, so the previous result and everything on screen stay as
        // they were.
        if (resultData == null){
            return;
        }
        result = resultData;
        // All buttons are hidden first so that only those chosen by the switch below appear;
        // without this, a reload after completing would still show buttons from the old status.
        hideBottomButton();
        getTopbarView().title(result.getTaskTitle());
        // The task type label is fixed to "follow task" rather than taken from the response.
        CRMUtils.setText(mTvTopTaskType, "跟进任务");
        CRMUtils.setText(mTvTopTaskStatus, result.getViewTaskStatus());
        CRMUtils.setText(mTvTopUrgencyLevel, result.getViewTaskEmergencyDegree());
        CRMUtils.setText(mTvTaskType, "跟进任务");
        CRMUtils.setText(mTvTaskStatus, result.getViewTaskStatus());
        CRMUtils.setText(mTvFollowTime, result.getFollowTime());
        CRMUtils.setText(mTvConnectPresenter, result.getViewBusiness());
        CRMUtils.setText(mTvUrgencyLevel, result.getViewTaskEmergencyDegree());
        CRMUtils.setText(mTvChargePerson, result.getJoinUserName());
        CRMUtils.setText(mTvJoinPersons, result.getViewRelatedUsers());
        CRMUtils.setText(mTvTaskRemind, result.getViewNextFollowRemindDuration());
        CRMUtils.setText(mTvRemindStyle, result.getViewNextFollowRemindType());
        CRMUtils.setText(mTvCreateTime,result.getCreateTime());
        CRMUtils.setText(mTvLastUpdate,result.getUpdateTime());

        // The content section is forced visible on every response, even when the content is empty.
        mLlFollowContent.setVisibility(View.VISIBLE);
        CRMUtils.setText(mTvFollowContent,result.getTaskContent());

        // The handling block appears only when a handling user is set; otherwise it is hidden, so
        // stale handling info from an earlier load is never shown.
        if (!TextUtils.isEmpty(result.getDisposeUser())){
            mClDealInfo.setVisibility(View.VISIBLE);
            CRMUtils.setText(mTvDealPerson, result.getDisposeUserName());
            CRMUtils.setText(mTvDealTime,result.getDisposeTime());
            CRMUtils.setText(mTvRemark,result.getDisposeInfo());
        }else {
            mClDealInfo.setVisibility(View.GONE);
        }

        // 根据状态判断是否隐藏编辑按钮
        if (!TextUtils.isEmpty(result.getViewTaskStatus())){
            switch (result.getViewTaskStatus()) {
                // Not started: cancel, edit and delete are shown, and passing 0 clears the
                // top-right icon; complete, not-complete and more stay hidden.
                case "未开始":
                    getTopbarView().rightIcon(0);
                    mLlCancelTask.setVisibility(View.VISIBLE);
                    mLlEditTask.setVisibility(View.VISIBLE);
                    mLlDeleteTask.setVisibility(View.VISIBLE);
                    break;
                // In progress or timed out: editing moves to the top-right icon. Its lambda reads
                // the result field when tapped and opens the edit screen with jump source 3, the
                // same extras the edit button sends.
                case "进行中":
                case "已超时":
                    getTopbarView().rightIcon(R.drawable.ic_bianjikehu).rightIcon(v -> {
                        Intent intent = new Intent();
                        intent.putExtra("task_jump_source", 3);
                        intent.putExtra("task_detail_bean",result);
                        startActivity(intent, CreateFollowTaskActivity.class);
                    });
                    mLlCompleteTask.setVisibility(View.VISIBLE);
                    mLlUnComplete.setVisibility(View.VISIBLE);
                    mLlCancelTask.setVisibility(View.VISIBLE);
                    mLlMore.setVisibility(View.VISIBLE);
                    break;
                // Finished states keep only delete. The remark is blanked here even if the
                // handling block above has just filled it.
                case "已完成":
                case "未完成":
                case "已取消":
                    getTopbarView().rightIcon(0);
                    mLlDeleteTask.setVisibility(View.VISIBLE);
                    CRMUtils.setText(mTvRemark,"");
                    break;
                // An unrecognised status shows no bottom buttons and leaves the top-right icon as
                // an earlier response set it.
                default:
                    break;
            }
        }
    }

    @Override
    protected void initListener() {
        // The linked-object text is clickable, so tapping it opens the record the task is attached
        // to.
        mTvConnectPresenter.setOnClickListener(this);
        mLlCompleteTask.setOnClickListener(this);
        mLlUnComplete.setOnClickListener(this);
        mLlCancelTask.setOnClickListener(this);
        mLlEditTask.setOnClickListener(this);
        mLlDeleteTask.setOnClickListener(this);
        mLlMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One Intent carrying task_id is shared by every branch, so the linked-object screens also
        // receive the task id.
        Intent intent = new Intent();
        intent.putExtra("task_id",taskId);
        if (v.getId() == mTvConnectPresenter.getId()){ // 关联对象
            if (result == null){
                return;
            }
            // Nothing happens when there is no result yet, the business code is null, or the code
            // matches none of the six TypeCode constants.
            if (result.getBusinessCode() == null){
                return;
            }

            if (result.getBusinessCode().equals(TypeCode.CONDITION_PRESENTER_CONSUMER)){
                intent.putExtra("consumer_id",result.getBusinessId());
                startActivity(intent, ConsumerDetailActivity.class);
            }else if (result.getBusinessCode().equals(TypeCode.CONDITION_PRESENTER_CONTACTS)){
                intent.putExtra("contact_id",result.getBusinessId());
                startActivity(intent, ContactsDetailActivity.class);
            }else if (result.getBusinessCode().equals(TypeCode.CONDITION_PRESENTER_THREAD)){
                intent.putExtra("thread_id",result.getBusinessId());
                startActivity(intent, ThreadDetailActivity.class);
            }else if (result.getBusinessCode().equals(TypeCode.CONDITION_PRESENTER_BUSINESS)){
                // The opportunity and order screens get source_code 2 and are started for a result
                // with request codes 20005 and 20006. Campaigns use 20007 and get no source_code.
                intent.putExtra("source_code", 2);
                intent.putExtra("chance_id",result.getBusinessId());
                startActivityForResult(intent, ChanceDetailActivity.class, 20005);
            }else if (result.getBusinessCode().equals(TypeCode.CONDITION_PRESENTER_ORDER)){
                intent.putExtra("source_code", 2);
                intent.putExtra("order_id",result.getBusinessId());
                startActivityForResult(intent, OrderDetailActivity.class, 20006);
            }else if (result.getBusinessCode().equals(TypeCode.CONDITION_PRESENTER_CAMPAIGNS)){
                intent.putExtra("activity_id",result.getBusinessId());
                startActivityForResult(intent, CampaignsDetailActivity.class, 20007);
            }
        }else if (v.getId() == mLlCompleteTask.getId()){ // 完成跟进任务
            completeTask();
        }else if (v.getId() == mLlUnComplete.getId()){ // 未完成跟进任务
            // Not-completed and cancel both open DealTaskActivity, told apart only by task_type 4
            // versus 5.
            intent.putExtra("task_type",4);
            startActivity(intent,DealTaskActivity.class);
        }else if (v.getId() == mLlCancelTask.getId()){ // 取消跟进任务
            intent.putExtra("task_type",5);
            startActivity(intent,DealTaskActivity.class);
        }else if (v.getId() == mLlEditTask.getId()){ // 编辑跟进任务
            intent.putExtra("task_jump_source", 3);
            intent.putExtra("task_detail_bean",result);
            startActivity(intent, CreateFollowTaskActivity.class);
        }else if (v.getId() == mLlDeleteTask.getId()){ // 删除跟进任务
            deleteTask();
        }else if (v.getId() == mLlMore.getId()){ // 更多
            // Passing this as the listener routes the dialog's clicks to onDialogClick.
            DoMoreDialog dialog = new DoMoreDialog(this, false,this);
            dialog.show();
        }
    }

    @Override
    public void onDialogClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("task_id",taskId);
       if (v.getId() == R.id.ll_deal_task){ // 完成跟进任务
            completeTask();
        }else if (v.getId() == R.id.ll_un_complete){ // 未完成跟进任务
           intent.putExtra("task_type",4);
           startActivity(intent,DealTaskActivity.class);
       }else if (v.getId() == R.id.ll_cancel_task){ // 取消跟进任务
           intent.putExtra("task_type",5);
           startActivity(intent,DealTaskActivity.class);
       }else if (v.getId() == R.id.ll_edit_task){ // 编辑跟进任务
           intent.putExtra("task_jump_source", 3);
           intent.putExtra("task_detail_bean",result);
           startActivity(intent, CreateFollowTaskActivity.class);
       }else if (v.getId() == R.id.ll_delete_task){ // 删除跟进任务
           deleteTask();
       }
    }

    /**
     * 完成跟进任务
     */
    public void completeTask(){
        DealTaskDTO dealTaskDTO = new DealTaskDTO();
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dealTaskDTO.setCreateBy(Long.parseLong(SharedUtils.getUserId()));
        }
        dealTaskDTO.setTaskId(taskId);
        dealTaskDTO.setTaskOperation(80005);
        mPresenter.completeTask(dealTaskDTO);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        requestDetail();
        setResult(RESULT_OK);
    }

    /**
     * Puts all six bottom buttons into GONE, the baseline from which requestDetailSuccess shows
     * only those its status case allows.
     */
    private void hideBottomButton(){
        mLlCompleteTask.setVisibility(View.GONE);
        mLlUnComplete.setVisibility(View.GONE);
        mLlEditTask.setVisibility(View.GONE);
        mLlCancelTask.setVisibility(View.GONE);
        mLlDeleteTask.setVisibility(View.GONE);
        mLlMore.setVisibility(View.GONE);
    }

    /**
     * The delete request is sent only from the confirm callback, so dismissing the warning dialog
     * leaves the task untouched.
     */
    private void deleteTask(){
        DialogUtils.showWarningDialog(this, "确定要删除该条记录吗?", "确定", "取消", () -> {
            mPresenter.deleteTask(taskId);
        });
    }

    @Override
    public void deleteTaskSuccess() {
        ToastNewUtils.show("删除成功");
        startActivity(TaskActivity.class);
    }

    @Override
    public void completeTaskSuccess() {
        requestDetail();
    }
}
