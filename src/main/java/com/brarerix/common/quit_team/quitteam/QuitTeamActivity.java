/*
 * Lets the user pick a reason and leave a team. The top-bar confirm button requires a selected
 * reason and then shows a confirmation dialog. Confirming calls QuitTeamPresenter.logoutTeam with
 * the team id. Its success runs Utils.checkUserInfo with this activity as listener. When that
 * listener's onSuccess runs, a QUIT_COMPANY event is posted, a result may be set, and the screen
 * closes. The radio listener keeps selectPosition in step with the checked reason.
 */
package com.brarerix.common.quit_team.quitteam;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.common.R;
import com.brarerix.common.login.OnCheckUserInfoListener;
import com.brarerix.common.login.Utils;
import com.brarerix.common.widget.MessageDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuitTeamActivity extends BaseMVPActivity<QuitTeamContract.View, QuitTeamPresenter> implements
        QuitTeamContract.View, RadioGroup.OnCheckedChangeListener, MessageDialog.OnConfirmClickListener, OnCheckUserInfoListener {
    private RadioGroup mRgReasonQuit;
    private EditText mEtExplain;
    private TextView mTvWorldLength;
    /**
     * True when the activity is opened from TeamInformationActivity, which passes type=true, and
     * false when the extra is absent; onSuccess uses it to decide whether RESULT_OK is set.
     */
    private boolean type = false;
    /**
     * Index into reasons for the checked radio button, or -1 while none is checked; -1 blocks the
     * confirm dialog.
     */
    private int selectPosition = -1;
    private String companyId;
    /**
     * The order matches the indices assigned in onCheckedChanged; for example, index 3 is the
     * fourth entry.
     */
    private List<String> reasons = Arrays.asList("离职退出", "被拉入陌生组织", "加错企业", "广告骚扰", "重复加入", "其他");

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_quit_team;
    }

    @Override
    protected void initView() {
        //右侧确定点击
        getTopbarView().rightText("确定", v -> {
            // Stops here with a toast until a reason is chosen, so the dialog never opens while
            // selectPosition is -1.
            if (selectPosition == -1) {
                ToastUtils.show("请选择退出原因");
                return;
            }
            new MessageDialog(QuitTeamActivity.this).setTitle("确认退出")
                    .setCancelText("取消").setMessage("退出团队后，你将脱离组织结构，确定退出吗？").setConfirmListener(this)
                    .show();
        });
        mRgReasonQuit = findViewById(R.id.rg_reason_quit);
        mEtExplain = findViewById(R.id.et_explain);
        mTvWorldLength = findViewById(R.id.tv_world_length);
        Intent intent = getIntent();
        companyId = intent.getStringExtra("teamId");
        // Falls back to the stored company id when no teamId extra was passed or it is empty.
        if (TextUtils.isEmpty(companyId)) {
            companyId = SharedUtils.getCompanyId();
        }
    }

    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(this);
        Intent intent = getIntent();
        type = intent.getBooleanExtra("type", false);

    }

    @Override
    protected void initListener() {
        mEtExplain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 200 after every edit; for example, 15
                // characters gives 15/200.
                String nums = editable.length() + "/200";
                mTvWorldLength.setText(nums);
            }
        });
        mRgReasonQuit.setOnCheckedChangeListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "退出该团队";
    }

    @Override
    public void logoutTeamSuccess(Object o) {
        //检测用户信息
        Utils.checkUserInfo(getNetTag(), this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps each radio id to its position in reasons; for example, rb_ad gives 3. Any other id,
        // including the -1 a RadioGroup reports when its check is cleared, resets selectPosition
        // to -1.
        if (i == R.id.rb_leave) {
            selectPosition = 0;
        } else if (i == R.id.rb_unacquainted) {
            selectPosition = 1;
        } else if (i == R.id.rb_mistake) {
            selectPosition = 2;
        } else if (i == R.id.rb_ad) {
            selectPosition = 3;
        } else if (i == R.id.rb_repetition) {
            selectPosition = 4;
        } else if (i == R.id.rb_else) {
            selectPosition = 5;
        } else {
            selectPosition = -1;
        }
    }

    @Override
    public void onConfirmClick() {
        // Only the team id is sent, using the companyId resolved in initView.
        mPresenter.logoutTeam(companyId);
    }


    @Override
    public void onSuccess() {
        // Posted before finishing, so subscribers such as TeamInformationActivity can close
        // themselves too.
        EventBusMode eventBusMode = new EventBusMode(EventBusType.QUIT_COMPANY);
        EventBus.getDefault().post(eventBusMode);
        // A result is set only when type is false; when the screen is opened from
        // TeamInformationActivity with type=true, no result is set.
        if (!type) {
            setResult(RESULT_OK);
        }
        ToastUtils.show("退出成功");
        finish();
    }
}
