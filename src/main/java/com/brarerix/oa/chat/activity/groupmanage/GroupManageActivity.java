/*
 * Group management screen. It reads the group id, the title and the starting mute and attestation
 * states from the launching intent, asks the presenter for the admin list, and shows the admin
 * count. A tap on either switch sends that switch's new checked state to the presenter. The
 * presenter's callbacks then set the switch to the confirmed or reverted state and, on success,
 * post the change on EventBus. Admins added or removed on other screens arrive as EventBus events
 * that update the cached list and the count. The intent values must be read before initView, which
 * sets the switches from them.
 */
package com.brarerix.oa.chat.activity.groupmanage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.chat.GroupUtils;
import com.brarerix.oa.chat.activity.setgroupmanage.SetGroupManageActivity;
import com.brarerix.oa.model.result.group.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 群管理界面
 */
public class GroupManageActivity extends BaseMVPActivity<GroupManageContract.View, GroupManagePresenter> implements GroupManageContract.View, View.OnClickListener {

    private TextView setManage, manageNum, transferGroup;

    private Switch shutUpSwitch, groupAttestationSwitch;

    private String title, groupId;

    /**
     * Starting toggle states, read from the "type" and "flag" extras. Any nonzero value means on,
     * and a missing extra defaults to 0, which means off.
     */
    private int isAllMute, isApprove;

    /**
     * 群主
     */
    private ArrayList<GroupMemberInfo> groupOwner;
    /**
     * 群管理员数量
     */
    private int groupManageNum;

    /**
     * 群管理员
     */
    private ArrayList<GroupMemberInfo> groupManageMember;

    @Override
    public void getBundle() {
        // If there is no intent, title and groupId stay null, so the top bar title and every
        // request get null.
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            groupId = intent.getStringExtra("id");
            isAllMute = intent.getIntExtra("type", 0);
            isApprove = intent.getIntExtra("flag", 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_group_manage;
    }

    @Override
    protected String setTopBarTitle() {
        return title;
    }

    @Override
    protected void initView() {
        // Registers with the default EventBus so that posted EventBusMode events can reach this
        // activity.
        EventBus.getDefault().register(this);
        setManage = findViewById(R.id.oa_activity_group_manage_setManage);
        manageNum = findViewById(R.id.oa_activity_group_manage_num);
        transferGroup = findViewById(R.id.oa_activity_group_manage_transferGroup);
        shutUpSwitch = findViewById(R.id.oa_activity_group_manage_shutUp_switch);
        groupAttestationSwitch = findViewById(R.id.oa_activity_group_manage_openGroupAttestationSwitch);

        // For example, "type" = 1 starts with the mute switch checked. With 0 or no extra, the
        // layout's default state is kept.
        if (isAllMute != 0) {
            shutUpSwitch.setChecked(true);
        }

        if (isApprove != 0) {
            groupAttestationSwitch.setChecked(true);
        }
    }

    @Override
    protected void initData() {
        mPresenter.getGroupManage(groupId);

    }

    @Override
    protected void initListener() {
        setManage.setOnClickListener(this);
        transferGroup.setOnClickListener(this);
        // The switches use click listeners, not change listeners. Only a user tap starts a
        // request, and the later setChecked calls in the callbacks do not fire another one.
        shutUpSwitch.setOnClickListener(this);
        groupAttestationSwitch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == setManage.getId()) {
            //设置群管理
            Intent intent = new Intent();
            intent.putExtra("id", groupId);
            // Admins go under "list". That field stays null until a non-empty admin result or an
            // add event has filled it.
            intent.putParcelableArrayListExtra("array", groupOwner);
            intent.putParcelableArrayListExtra("list", groupManageMember);
            startActivity(intent, SetGroupManageActivity.class);

        } else if (id == transferGroup.getId()) {
            //转让群主
            GroupUtils.jumpToGroupMember(this, groupId, 1, getString(R.string.oa_select_group_owner), 3, 0, 1);
        } else if (id == shutUpSwitch.getId()) {
            //开关全员禁言
            mPresenter.allShutUp(groupId, shutUpSwitch.isChecked());
        } else if (id == groupAttestationSwitch.getId()) {
            //开关群认证
            mPresenter.openGroupAttestation(groupId, groupAttestationSwitch.isChecked());

        }
    }

    @Override
    public void getGroupManageSuccess(List<GroupMemberInfo> data) {
        // A null or empty result only shows a count of 0 and leaves any cached admin list
        // untouched.
        if (CollectionUtils.isEmpty(data)) {
            manageNum.setText(getString(R.string.oa_manage_num, 0));
        } else {
            // A fresh copy replaces the earlier list, so reloading does not duplicate admins.
            groupManageMember = new ArrayList<>();
            groupManageMember.addAll(data);

            manageNum.setText(getString(R.string.oa_manage_num, data.size()));
        }
    }


    @Override
    public void shutUpSuccess(int success, boolean isChecked) {
        // The presenter passes the final state. With success 1 that is the state the user asked
        // for. With 0 it is the opposite, which puts the switch back: for example, tap on, request
        // fails, call (0, false), switch off, nothing posted.
        shutUpSwitch.setChecked(isChecked);
        if (success == 1) {
            eventBusPost(EventBusType.SHUT_UP, isChecked);
        }
    }

    @Override
    public void groupAttestationSuccess(int success, boolean isChecked) {
        groupAttestationSwitch.setChecked(isChecked);
        if (success == 1) {
            eventBusPost(EventBusType.GROUP_ATTESTATION, isChecked);
        }
    }

    /**
     * 监听EventBus
     */
    @Override
    public void getEventBusData(EventBusMode bean) {
        switch (bean.getEventBusType()) {
            case SET_GROUP_MANAGE:
                List<GroupMemberInfo> listData = (List<GroupMemberInfo>) bean.getMode();
                // The list is created when it is null or empty. Added admins are appended, so 2
                // cached plus 1 in the event shows a count of 3.
                if (CollectionUtils.isEmpty(groupManageMember)) {
                    groupManageMember = new ArrayList<>();
                }

                groupManageMember.addAll(listData);
                groupManageNum = groupManageMember.size();
                manageNum.setText(getString(R.string.oa_manage_num, groupManageNum));
                break;
            case CANCEL_MANAGE:
                String memberId = bean.getTempStr();
                // Removes the first admin whose member id matches, then breaks out of the loop.
                // Going on with the for-each after a removal would hit the modified list's
                // iterator. If nothing matches, the list and count stay the same.
                for (GroupMemberInfo memberInfo : groupManageMember) {
                    if (TextUtils.equals(memberInfo.getMemberId(), memberId)) {
                        groupManageMember.remove(memberInfo);
                        break;
                    }
                }

                groupManageNum = groupManageMember.size();
                manageNum.setText(getString(R.string.oa_manage_num, groupManageNum));
                break;
            default:
                break;
        }
    }

    /**
     * 发送EventBus
     */
    private void eventBusPost(EventBusType type, boolean isChecked) {
        EventBusMode bean = new EventBusMode(type);
        // The flag carries the new on or off state for listeners on other screens.
        bean.setFlag(isChecked);

        EventBus.getDefault().post(bean);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // When an OK result comes back for request code 1, this screen also reports OK and
            // closes itself.
            if (requestCode == 1) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
