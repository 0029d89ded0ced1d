/*
 * First step of dissolving a team. The screen shows a single button, and clicking it opens a
 * password dialog tied to the team id taken from the "teamId" extra. Confirming the dialog starts
 * DissolutionTeamReasonActivity with that team id and the entered value under "content", then
 * finishes this screen. Cancelling just closes the dialog.
 */
package com.brarerix.common.address.dissolution;

import android.content.Intent;
import android.view.View;

import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.widget.InputPasswordDialog;
import com.brarerix.mvp.BaseMVPActivity;

public class DissolutionTeamActivity extends BaseMVPActivity implements View.OnClickListener {
    private NoDoubleClickTextView tvDissolution;
    private String mTeamId;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_dissolution_team;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        tvDissolution = findViewById(R.id.tv_dissolution_team_btn);
    }

    @Override
    protected void initData() {
        // Read in initData and only used later, when the dialog is built, so the extra must be
        // present at launch.
        mTeamId = getIntent().getStringExtra("teamId");
    }

    @Override
    protected void initListener() {
        tvDissolution.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == tvDissolution.getId()) {
            showDissolutionDialog();
        }
    }
    /**
     * 显示解散团队验证的弹窗
     */
    private void showDissolutionDialog() {
        InputPasswordDialog dialog = new InputPasswordDialog(this)
                .setTitle("解散验证")
                .setTeamId(mTeamId)
                .setContentText("为保证团队数据安全，请输入您的登录密码，验证通过后可解散企业")
                .leftText("取消", null)
                .rightText("确定", (value) -> {
                    Intent intent = new Intent(this, DissolutionTeamReasonActivity.class);
                    intent .putExtra("teamId",mTeamId);
                    intent .putExtra("content",value);
                    startActivity(intent);
                    // Finishing here means Back from the reason screen does not come back to this
                    // one.
                    finish();

                });
        dialog.show();
    }
}
