/*
 * Lets the user rename a group. The current id and name arrive as intent extras and the name is
 * shown for editing. The confirm button validates the trimmed input before asking the presenter to
 * submit it. On success the presenter calls changeSuccess, which broadcasts the new name and
 * closes the screen.
 */
package com.brarerix.oa.chat.activity.groupchangename;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.brarerix.base.EventBusType;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.hjq.toast.ToastUtils;

public class GroupChangeNameActivity extends BaseMVPActivity<GroupChangeNameContract.View,GroupChangeNamePresenter> implements GroupChangeNameContract.View{
    private String groupId;
    private String groupName;

    private EditText inputName;

    /**
     * Either extra may be missing, leaving its field null; a null name then shows an empty input.
     */
    @Override
    public void getBundle(){
        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getStringExtra("id") ;
            groupName = intent.getStringExtra("name") ;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_group_change_name;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_group_name);
    }

    @Override
    protected void initView() {
        getTopbarView().rightText(getString(R.string.sure), v -> {
            if (TextUtils.isEmpty(getGroupName())) {
                ToastUtils.show("请输入群组名称");
                return;
            }
            // An unchanged name closes the screen without sending a request. TextUtils.equals also
            // treats two nulls as equal.
            if(TextUtils.equals(groupName,getGroupName())) {
                finish();
                return;
            }

            mPresenter.submit(groupId,getGroupName());
        });
        inputName = findViewById(R.id.oa_activity_group_change_inputName);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        inputName.setText(groupName);

    }

    private String getGroupName(){
        // The input is trimmed, so text of only spaces counts as empty, and " a " matches a stored
        // "a".
        return inputName.getText().toString().trim();
    }


    /**
     * 修改群名称成功
     */
    @Override
    public void changeSuccess(String name) {
        OAUtils.eventBusTransmitString(EventBusType.CHANGE_GROUP_NAME, name);
        finish();
    }
}
