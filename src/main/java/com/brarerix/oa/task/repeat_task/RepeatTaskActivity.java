/*
 * Screen where the user types a reason and asks for a task to be redone by a given operator.
 * initData reads the task id, the operator id and the operator name from the launching intent, and
 * uses the name in the title. Tapping commit builds a RepeatTaskDTO from those ids, the stored
 * user id and the reason, then hands it to the presenter. When the request succeeds, the presenter
 * calls repeatSuccess, which shows a toast and opens the task management screen.
 */
package com.brarerix.oa.task.repeat_task;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.task.RepeatTaskDTO;
import com.brarerix.oa.task.task_manage.TaskManageActivity;
import com.hjq.toast.ToastUtils;

public class RepeatTaskActivity extends BaseMVPActivity<RepeatTaskContract.View, RepeatTaskPresenter> implements RepeatTaskContract.View, View.OnClickListener {


    private EditText mEtReason;
    private NoDoubleClickButton mBtnCommit;
    private String taskId;
    private String repeatUserId;
    private String repeatUserName;

    @Override
    protected String setTopBarTitle() {
        // Left empty because initData sets the visible title once the intent extras have been
        // read.
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_task_activity_repeat_task;
    }

    @Override
    protected void initView() {
        mEtReason = findViewById(R.id.et_reason);
        mBtnCommit = findViewById(R.id.btn_commit);
    }

    @Override
    protected void initData() {
        taskId = getIntent().getStringExtra("task_id");
        // Read from the "repeat_task_id" extra, and later sent as the mission operator id.
        repeatUserId = getIntent().getStringExtra("repeat_task_id");
        repeatUserName = getIntent().getStringExtra("name");

        // Without a name the title stays generic; with a name such as "A", it reads "安排A重做任务".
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
        // The stored user id, task id and operator id must all be numeric strings, since
        // Long.parseLong throws on null or non-numeric input.
        dto.setUpdateId(Long.parseLong(SharedUtils.getUserId()));
        dto.setMissionId(Long.parseLong(taskId));
        dto.setMissionOperatorId(Long.parseLong(repeatUserId));
        // The reason is sent exactly as typed, and may be empty.
        dto.setMissionRemark(mEtReason.getText().toString());
        mPresenter.repeatTask(dto);
    }

    @Override
    public void repeatSuccess() {
        ToastUtils.show("提交成功");
        startActivity(new Intent(this, TaskManageActivity.class));
    }
}
