/*
 * Collects a reason and asks the presenter to move one task to status 1, then reacts to the
 * result. initData reads the task id and a source code from the launching intent, and each button
 * click builds a fresh request from them and the trimmed reason. On success it toasts and opens
 * the main task screen before finishing. On failure it toasts, sets RESULT_OK and finishes.
 */
package com.brarerix.common.task.task_detail.close_task;

import android.view.View;
import android.widget.EditText;

import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.R;
import com.brarerix.common.model.request.task.UpdateStatusDTO;
import com.brarerix.common.task.task.TaskActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

/**
 * 关闭任务
 */
public class CloseTaskActivity extends BaseMVPActivity<CloseTaskContract.View, CloseTaskPresenter> implements CloseTaskContract.View, View.OnClickListener {

    private EditText mEtReason;
    private NoDoubleClickButton mBtnCommit;
    private String taskId;
    // 调用来源码
    private int mSourceCode;

    @Override
    protected int getLayoutId() {
        return R.layout.common_task_activity_close_task;
    }

    @Override
    protected void initView() {
        mEtReason = findViewById(R.id.et_reason);
        mBtnCommit = findViewById(R.id.btn_commit);
    }

    @Override
    protected void initData() {
        // Falls back to 1 when the launching intent has no "source_code" extra.
        mSourceCode = getIntent().getIntExtra("source_code", 1);
        taskId = getIntent().getStringExtra("task_id");
    }

    @Override
    protected void initListener() {
        mBtnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        UpdateStatusDTO dto = new UpdateStatusDTO();
        dto.setTaskId(taskId);
        // The status is fixed at 1 for every submission. Only trimming is applied to the reason,
        // so it can reach the request as an empty string.
        dto.setTaskStatus(1);
        dto.setRemark(mEtReason.getText().toString().trim());

        mPresenter.closeTask(dto);
    }

    @Override
    public void closeSuccess() {
        ToastUtils.show("关闭成功");
        // 返回到主任务页面
        startActivity(TaskActivity.class);
        finish();
    }
    @Override
    public void closeFailure() {
        ToastUtils.show("当前状态不支持关闭任务");
        // A failed close still hands RESULT_OK back to the caller before this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected String setTopBarTitle() {
        return "关闭任务";
    }

}
