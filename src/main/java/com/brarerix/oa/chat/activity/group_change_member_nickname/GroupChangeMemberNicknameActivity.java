/*
 * Lets the user edit their nickname inside one group. It reads the group id and current nickname
 * from the intent, prefills the field, and posts the change through the presenter. Once the server
 * accepts, it returns the new name to the caller with RESULT_OK and closes.
 */
package com.brarerix.oa.chat.activity.group_change_member_nickname;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.group.ChangeGroupNicknameDTO;
import com.hjq.toast.ToastUtils;

public class GroupChangeMemberNicknameActivity extends BaseMVPActivity<GroupChangeMemberNicknameContract.View, GroupChangeMemberNicknamePresenter> implements GroupChangeMemberNicknameContract.View {
    private EditText mEtNickname;

    private String mGroupId;
    private String mNickName;

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("id");
        mNickName = intent.getStringExtra("name");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_group_change_member_nickname;
    }

    @Override
    protected void initView() {
        mEtNickname = findViewById(R.id.et_nickname);

    }

    @Override
    protected void initData() {
        // With no nickname passed in, the field starts with the user's stored name, so confirming
        // without edits sets that name in the group.
        if (TextUtils.isEmpty(mNickName)) {
            mEtNickname.setText(SharedUtils.getUserName());
        } else {
            mEtNickname.setText(mNickName);
        }
    }

    @Override
    protected void initListener() {
        getTopbarView().rightText("确定", view -> {
            // The input is trimmed, so a nickname of only spaces is rejected.
            if (TextUtils.isEmpty(getInputText())) {
                ToastUtils.show("请输入昵称");
                return;
            }
            changeNickname();
        });
    }

    /**
     * 修改群内昵称
     */
    private void changeNickname() {
        ChangeGroupNicknameDTO param = new ChangeGroupNicknameDTO();
        param.setGroupId(mGroupId);
        param.setMemberNickname(getInputText());
        mPresenter.changeNickName(param);
    }

    @Override
    public void changeSuccess() {
        Intent intent = new Intent();
        // The result re-reads the trimmed field text, which matches what was sent unless it was
        // edited during the request.
        intent.putExtra("name", getInputText());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private String getInputText() {
        return mEtNickname.getText().toString().trim();
    }

    @Override
    protected String setTopBarTitle() {
        return "我在群里的昵称";
    }
}
