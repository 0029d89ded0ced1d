package com.brarerix.common.relevance_team.relevance_refuse;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.R;
import com.brarerix.common.relevance_team.OperationType;
import com.brarerix.common.relevance_team.Utils;
import com.brarerix.common.relevance_team.model.result.LaunchApplyForList;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

/**
 * @Description: 关联团队 拒绝。需填写拒绝原因；提交成功后把更新后的申请（已拒绝）以 JSON 放在 "bean" 中返回。
 */
public class RelevanceRefuseActivity extends BaseMVPActivity implements View.OnClickListener {

    private EditText remarkContent;
    private NoDoubleClickButton commit;
    private LaunchApplyForList applyForBean;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            String bundle = intent.getStringExtra("bean");
            if (!TextUtils.isEmpty(bundle)) {
                applyForBean = GsonUtils.toBean(bundle, LaunchApplyForList.class);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relevance_refuse;
    }

    @Override
    protected String setTopBarTitle() {
        return "拒绝";
    }

    @Override
    protected void initView() {
        remarkContent = findViewById(R.id.activity_relevance_refuse_remarkContent);
        commit = findViewById(R.id.activity_relevance_refuse_commit);
    }

    @Override
    protected void initData() {
        if (applyForBean == null) {
            applyForBean = new LaunchApplyForList();
        }
        BaseUtils.fixEditTextScrollBug(remarkContent);
    }

    @Override
    protected void initListener() {
        commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == commit.getId()) {
            String remark = remarkContent.getText().toString().trim();
            if (TextUtils.isEmpty(remark)) {
                ToastUtils.show("请填写拒绝原因");
                return;
            }
            // false = 拒绝
            Utils.operationStatus(this, getNetTag(), false, applyForBean, remark, operation -> relevanceTeamHandleSuccess());
        }
    }

    private void relevanceTeamHandleSuccess() {
        applyForBean.setOperationButton(OperationType.REFUSE);
        applyForBean.setOperationUserId(SharedUtils.getUserId());
        applyForBean.setOperationUserName(SharedUtils.getUserName());
        applyForBean.setOperationUserRemark(remarkContent.getText().toString().trim());
        Intent intent = new Intent();
        intent.putExtra("bean", GsonUtils.toString(applyForBean));
        setResult(RESULT_OK, intent);
        finish();
    }
}
