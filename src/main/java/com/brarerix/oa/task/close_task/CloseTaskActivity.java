/*
 * Screen where the user types a reason and closes one task. The source code and task id come from
 * the launching intent. Submit builds a close request with the current user's id and hands it to
 * the presenter. The presenter reports back through closeSuccess or closeFailure, and each one
 * moves the user to another screen.
 */
package com.brarerix.oa.task.close_task;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.meetingdetails.MeetingDetailsActivity;
import com.brarerix.oa.model.request.task.CloseTaskDTO;
import com.brarerix.oa.task.task_detail.TaskDetailActivity;
import com.brarerix.oa.task.task_manage.TaskManageActivity;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class CloseTaskActivity extends BaseMVPActivity<CloseTaskContract.View, CloseTaskPresenter> implements CloseTaskContract.View, View.OnClickListener {
    private EditText mEtReason;
    private NoDoubleClickButton mBtnCommit;
    private String taskId;


    @Override
    protected int getLayoutId() {
        return R.layout.oa_task_activity_close_task;
    }

    @Override
    protected void initView() {
        mEtReason = findViewById(R.id.et_reason);
        mBtnCommit = findViewById(R.id.btn_commit);
    }

    /**
     * Which screen opened this one. The value 2 leads back to meeting details after a close, and
     * any other value, including the default 1, leads to task management.
     */
    private int mSourceCode;

    @Override
    protected void initData() {
        mSourceCode = getIntent().getIntExtra("source_code", 1);
        taskId = getIntent().getStringExtra("task_id");
    }

    @Override
    protected void initListener() {
        mBtnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        CloseTaskDTO dto = new CloseTaskDTO();
        // Long.parseLong throws NumberFormatException if the stored user id or the task_id extra
        // is null or not numeric.
        dto.setUpdateBy(Long.parseLong(SharedUtils.getUserId()));
        dto.setId(Long.parseLong(taskId));
        // The reason is sent exactly as typed, so it may be empty.
        dto.setMissionRemark(mEtReason.getText().toString());
        mPresenter.closeTask(dto);
    }

    @Override
    public void closeSuccess() {
        ToastUtils.show("关闭成功");
        if (mSourceCode == 2) {
            // Tells EventBus subscribers that a task opened from a meeting was closed, before the
            // user is returned to the meeting.
            EventBusMode<Object> closeTask = new EventBusMode<>(EventBusType.CLOSE_MEETING_TASK);
            EventBus.getDefault().post(closeTask);
            Intent intent = new Intent();
            // These flags ask Android to reuse a meeting details screen already in the back stack
            // and finish the screens above it, instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent, MeetingDetailsActivity.class);
        } else {
            startActivity(TaskManageActivity.class);
        }
    }

    @Override
    public void closeFailure() {
        // A failed close opens the task detail screen. No extras are put on this intent.
        Intent intent = new Intent(this, TaskDetailActivity.class);
        startActivity(intent);
    }

    @Override
    protected String setTopBarTitle() {
        return "关闭任务";
    }
}
