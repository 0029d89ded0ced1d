/*
 * Shows the details screen for a one-to-one chat: the partner's avatar and name, switches for
 * pinning and muting, and actions to view or clear history, report, or start a group. Clicks go to
 * SingleChatDetailsPresenter, whose results come back through the contract's View callbacks. Those
 * callbacks update the switches and rebroadcast the change on EventBus. initView and initData rely
 * on the fields getBundle fills from the Intent extras. Members chosen in the group picker arrive
 * through WeakDataHolder rather than through the result Intent.
 */
package com.brarerix.oa.chat.activity.singlechatdetails;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.UserBaseInfoBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.WeakDataHolder;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.chat.activity.chatrecord.ChatRecordActivity;
import com.brarerix.oa.chat.activity.group_chat_select.GroupChatSelectActivity;
import com.brarerix.oa.model.result.ConversationState;
import com.brarerix.oa.model.result.group.GroupChatDeptBean;
import com.facebook.drawee.view.SimpleDraweeView;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class SingleChatDetailsActivity extends BaseMVPActivity<SingleChatDetailsContract.View, SingleChatDetailsPresenter> implements SingleChatDetailsContract.View, View.OnClickListener {
    private SimpleDraweeView userLogo;
    private String targetId;
    private String targetLogo;
    private String targetName;
    private TextView userName;
    private ImageView addUser;
    private TextView checkChatRecord;
    private Switch chatTop;
    private Switch msgNoDisturbing;
    private TextView clearChatRecord;
    private TextView mTvInform;
    /**
     * Taken from the current_position extra, with -1 when the extra is absent, and forwarded
     * unchanged as the position of the MSG_NO_DISTURB event.
     */
    private int position;
    /**
     * Initial mute state from the type extra: 1, which is also the default, shows the mute switch
     * off, and any other value shows it on.
     */
    private int disturbType;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_single_chat_details;
    }

    @Override
    protected String setTopBarTitle() {
        return BaseUtils.getResString(R.string.oa_chat_details);
    }

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if(intent != null){
            targetId = intent.getStringExtra("id");
            targetName = intent.getStringExtra("name");
            targetLogo = intent.getStringExtra("path");
            position = intent.getIntExtra("current_position", -1);
            disturbType = intent.getIntExtra("type", 1);
        }
    }


    @Override
    protected void initView() {
        userLogo = findViewById(R.id.oa_activity_single_chat_details_userLogo);
        userName = findViewById(R.id.oa_activity_single_chat_details_userName);
        addUser = findViewById(R.id.oa_activity_single_chat_details_addUser);
        checkChatRecord = findViewById(R.id.oa_activity_single_chat_details_chat_record);
        msgNoDisturbing = findViewById(R.id.oa_activity_single_chat_details_msg_no_disturbing_switch);
        chatTop = findViewById(R.id.oa_activity_single_chat_details_chat_top_switch);
        clearChatRecord = findViewById(R.id.oa_activity_single_chat_details_clear_chat_record);
        mTvInform = findViewById(R.id.oa_activity_single_chat_details_inform);
        if (disturbType == 1) {
            msgNoDisturbing.setChecked(false);
        } else {
            msgNoDisturbing.setChecked(true);
        }
    }

    @Override
    protected void initData() {
        FrescoUtil.loadImage(userLogo, targetLogo);
        userName.setText(targetName);
        // Only the pin switch is set from this query's reply; the mute switch keeps the state read
        // from the launch extras until a mute request returns.
        mPresenter.getConversationNotificationStatus(targetId);

    }

    @Override
    protected void initListener() {
        chatTop.setOnClickListener(this);
        msgNoDisturbing.setOnClickListener(this);
        clearChatRecord.setOnClickListener(this);
        checkChatRecord.setOnClickListener(this);
        userLogo.setOnClickListener(this);
        addUser.setOnClickListener(this);
        mTvInform.setOnClickListener(this);
    }

    @Override
    public void setConversationNotificationStatus(ConversationState conversationState) {
        // A null reply is treated as not pinned; otherwise any nonzero isStick turns the switch
        // on, so a value of 0 is the only unpinned case.
        if (conversationState == null) {
            chatTop.setChecked(false);
        } else {
            if (conversationState.getIsStick() == 0) {
                chatTop.setChecked(false);
            } else {
                chatTop.setChecked(true);
            }
        }
    }

    @Override
    public void setConversationNotification(int type, boolean result) {
        switch (type) {
            case 2:
                // The switch already toggled on the click that started this request, so a false
                // result flips it back to the state before the click. MSG_TOP is posted whether or
                // not the request succeeded.
                if (!result) {
                    chatTop.setChecked(!chatTop.isChecked());
                }
                EventBusMode eventBusModeMsgTop = new EventBusMode(EventBusType.MSG_TOP);
                EventBus.getDefault().post(eventBusModeMsgTop);
                break;
            case 3:
                EventBusMode eventBusModeClear = new EventBusMode(EventBusType.CLEAR_CHAT_RECORD);
                EventBus.getDefault().post(eventBusModeClear);
                break;
        }
    }

    @Override
    public void setNotification(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
        // Value 1 unchecks the mute switch and any other value checks it. The raw value and the
        // launch position are then sent out together in the MSG_NO_DISTURB event.
        if (conversationNotificationStatus.getValue() == 1) {
            msgNoDisturbing.setChecked(false);
        } else {
            msgNoDisturbing.setChecked(true);
        }
        EventBusMode noDisturb = new EventBusMode(EventBusType.MSG_NO_DISTURB);
        noDisturb.setPosition(position);
        noDisturb.setTempInt(conversationNotificationStatus.getValue());
        EventBus.getDefault().post(noDisturb);
    }

    @Override
    public void onClick(View v) {
        // Android toggles a Switch before calling its click listener, so isChecked() below gives
        // the state the user just chose, not the previous one.
        int id = v.getId();
        if (id == msgNoDisturbing.getId()) {//消息免打扰
            mPresenter.setDisturbingStatus(msgNoDisturbing.isChecked(), targetId);
        } else if (id == chatTop.getId()) {//置顶聊天
            mPresenter.setMsgTop(chatTop.isChecked(), targetId);
        } else if (id == clearChatRecord.getId()) {//清空聊天记录
            mPresenter.clearChatRecord(targetId);
        } else if (id == checkChatRecord.getId()) {//查看聊天记录
            Intent intent = new Intent();
            intent.putExtra("id", targetId);
            // Request code 0 marks the history screen; onActivityResult closes this screen when
            // that screen returns OK.
            startActivityForResult(intent, ChatRecordActivity.class, 0);
        } else if (id == userLogo.getId()) {
           //查看用户资料
            BaseUtils.jump2SingleChatUserInfoActivity(getContext(), targetId);
        } else if (id == addUser.getId()) {//添加用户
            try {
                // Request code 1 marks the member picker, whose selections are read back from
                // WeakDataHolder in onActivityResult.
                startActivityForResult(GroupChatSelectActivity.class, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Checked apart from the chain above; opens the feedback screen chosen by ModuleSelect and
        // passes source_code 1 to it.
        if(id == mTvInform.getId()){
            try {
                Intent intent = new Intent();
                intent.putExtra("source_code",1);
                startActivity(intent,ModuleSelect.selectFeedbackActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave this screen unchanged for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {//查看聊天记录之后
            // Hands the history screen's result Intent to this screen's own caller and closes, so
            // the result travels one level further up.
            setResult(RESULT_OK, data);
            finish();
        }else if (requestCode == 1) {//添加联系人之后
            // The picker leaves its choices in WeakDataHolder under list and dept_list; a missing
            // entry becomes an empty list, so jumpToCreateGroup never receives null.
            Object selectedMembers = WeakDataHolder.getInstance().getData("list");
            List<UserBaseInfoBean> userInfoList = new ArrayList<>();
            if (selectedMembers != null) {
                userInfoList = (List<UserBaseInfoBean>) selectedMembers;
            }
            Object selectedDepts = WeakDataHolder.getInstance().getData("dept_list");
            List<GroupChatDeptBean> deptInfoList = new ArrayList<>();
            if (selectedDepts != null) {
                deptInfoList = (List<GroupChatDeptBean>) selectedDepts;
            }
            jumpToCreateGroup(userInfoList, deptInfoList);
        }
    }


    /**
     * Turns the picked beans into id lists for the group-creation screen, skipping null beans and
     * empty ids. For example, users A, a null entry and B with target T give [A, B, T], while an
     * empty user list gives [] and T is not added. Department ids are gathered the same way but
     * without the target. Any exception is printed and the screen stays where it is.
     */
    public void jumpToCreateGroup(List<UserBaseInfoBean> userInfoList, List<GroupChatDeptBean> deptInfoList) {
        try {
            List<String> selectIds = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(userInfoList)) {
                for (UserBaseInfoBean baseInfoBean : userInfoList) {
                    if (baseInfoBean != null && !TextUtils.isEmpty(baseInfoBean.getId())) {
                        selectIds.add(baseInfoBean.getId());
                    }
                }
                // The chat partner joins the new group unless already picked, and the contains()
                // check keeps it from appearing twice.
                if (!selectIds.contains(targetId)){
                    selectIds.add(targetId);
                }
            }
            List<String> selectIdsList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(deptInfoList)) {
                for (GroupChatDeptBean groupChatDeptBean : deptInfoList) {
                    if (groupChatDeptBean != null && !TextUtils.isEmpty(groupChatDeptBean.getId())) {
                        selectIdsList.add(groupChatDeptBean.getId());
                    }
                }
            }
            // These are the keys the picker used, now overwritten with id strings instead of bean
            // objects before the create-group screen starts.
            WeakDataHolder.getInstance().saveData("list", selectIds);
            WeakDataHolder.getInstance().saveData("dept_list", selectIdsList);
            startActivity(ModuleSelect.selectCreateGroupActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
