/*
 * Collects a reason and submits a redo request that assigns a task to another user. The task id,
 * the user's id and the user's name come from the launching intent. The name also shapes the
 * title. On success it toasts, returns RESULT_OK and finishes. Its contract has no failure
 * callback, so this screen does nothing when a request fails.
 */
package com.brarerix.common.task.task_detail.repeat_task;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.R;
import com.brarerix.common.model.request.task.RepeatTaskDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

/**
 * 重做任务
 */
public class RepeatTaskActivity extends BaseMVPActivity<RepeatTaskContract.View, RepeatTaskPresenter> implements RepeatTaskContract.View, View.OnClickListener {

    private EditText mEtReason;
    private NoDoubleClickButton mBtnCommit;
    private String taskId;
    private String repeatUserName;
    private String repeatUserId;

    @Override
    protected int getLayoutId() {
        return R.layout.common_task_activity_repeat_task;
    }

    @Override
    protected void initView() {
        mEtReason = findViewById(R.id.et_reason);
        mBtnCommit = findViewById(R.id.btn_commit);
    }

    @Override
    protected void initData() {
        taskId = getIntent().getStringExtra("task_id");
        // The assignee's user id is read from the "repeat_task_id" extra, not from an extra named
        // after the user.
        repeatUserId = getIntent().getStringExtra("repeat_task_id");
        repeatUserName = getIntent().getStringExtra("name");

        // A null or empty name gives the plain title. Any other name is placed between "安排" and
        // "重做任务".
        if (TextUtils.isEmpty(repeatUserName)) {
            getTopbarView().title("重做任务");
        } else {
            getTopbarView().title("安排" + repeatUserName + "重做任务");
        }
    }

    @Override
    protected void initListener() {
        mBtnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        RepeatTaskDTO dto = new RepeatTaskDTO();
        dto.setTaskId(taskId);
        dto.setUserId(repeatUserId);
        dto.setRemark(mEtReason.getText().toString().trim());

        mPresenter.repeatTask(dto);
    }

    @Override
    public void repeatSuccess() {
        ToastUtils.show("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected String setTopBarTitle() {
        // Returns an empty title because initData sets the real title through getTopbarView().
        return "";
    }

}
