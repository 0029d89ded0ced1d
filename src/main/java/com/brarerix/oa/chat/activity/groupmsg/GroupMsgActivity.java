/*
 * Shows and edits a group chat's settings. It reads the group id and do-not-disturb state from the
 * launching intent, then asks the presenter for the group details and the member records, and
 * fills the views in the success callbacks. The current user's role, stored in groupPermission
 * when details arrive, decides which taps open editors, whether the management row shows, and
 * whether the bottom button dissolves or leaves the group. The member grid shows the first
 * members, plus add and remove cells that have no member id. Sub-screens report back through
 * onActivityResult and EventBus events, which either reload the group details or patch one view.
 */
package com.brarerix.oa.chat.activity.groupmsg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.PushMessage.PushUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.CustomGridView;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.chat.GroupUtils;
import com.brarerix.oa.chat.activity.chatrecord.ChatRecordActivity;
import com.brarerix.oa.chat.activity.group_change_member_nickname.GroupChangeMemberNicknameActivity;
import com.brarerix.oa.chat.activity.group_chat_select.GroupChatSelectActivity;
import com.brarerix.oa.chat.activity.groupchangename.GroupChangeNameActivity;
import com.brarerix.oa.chat.activity.groupmanage.GroupManageActivity;
import com.brarerix.oa.chat.activity.groupnotice.GroupNoticeActivity;
import com.brarerix.oa.chat.select_gov_team.SelectGovTeamActivity;
import com.brarerix.oa.model.request.group.QueryGroupMemberInfoDTO;
import com.brarerix.oa.model.result.GroupMemberPageVO;
import com.brarerix.oa.model.result.group.GroupInfo;
import com.brarerix.oa.model.result.group.GroupMemberInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Description : 聊天参数设置 - 群聊信息
 */
public class GroupMsgActivity extends BaseMVPActivity<GroupMsgContract.View, GroupMsgPresenter>
        implements GroupMsgContract.View, View.OnClickListener {

    private NoDoubleClickTextView allMember;
    private SimpleDraweeView groupLogo;
    private NoDoubleClickTextView groupNameTitle;
    private TextView groupName;
    private NoDoubleClickTextView groupNoticeTitle;
    private TextView noGroupNotice;
    private TextView groupNoticeContent;
    private NoDoubleClickTextView groupManage;
    private NoDoubleClickTextView checkChatRecord;
    private Switch msgNoDisturbingSwitch;
    private Switch chatTopSwitch;
    private Switch saveToContactsSwitch;
    private NoDoubleClickTextView groupLogoTitle;
    private CustomGridView memberGridView;
    private MemberGridAdapter memberGridAdapter;
    /**
     * Backing list of the grid adapter. It is replaced by the list from GroupInfo on each load,
     * then cut and given placeholder cells by maxShowMember.
     */
    private List<GroupMemberInfo> groupMemberInfoList;
    /**
     * showOrHideLine keeps exactly one of these two dividers visible: line1 for owners or once a
     * notice appears, line8 otherwise.
     */
    private View noticeTitleLine1;
    private View noticeTitleLine8;
    private NoDoubleClickTextView clearChatRecord;
    private TextView mTvNicknameTitle;
    private TextView mTvNickname;
    private NoDoubleClickTextView dismissDel;
    private NoDoubleClickTextView mTvInform;
    private TextView allMemberGroupHint;

    /**
     * Comes from the "id" extra and is passed to every presenter call and sub-screen.
     */
    private String groupId;
    private String title;
    /**
     * Group type from GroupInfo. Values 1 and 0 choose different grid layouts, add-member flows
     * and dismiss behaviour, and 0 also lets any member edit the name and photo. It is 0 until
     * group details load.
     */
    private int buildType;
    private String groupPhotoUrl;
    /**
     * Current notice text. Empty means no notice, which hides the content view and stops ordinary
     * members from opening the notice screen.
     */
    private String strGroupNotice;
    /**
     * Forwarded to the management screen, and set to 1 or 0 by SHUT_UP events.
     */
    private int isAllMute;
    /**
     * Forwarded to the management screen, and set to 1 or 0 by GROUP_ATTESTATION events.
     */
    private int isApprove;
    /**
     * 该群的群公告发布人名字和发布时间
     */
    private String releaseNoticeName;
    private String releaseNoticeTime;
    private String releaseNoticeLogoPath;
    /**
     * Placeholder grid cells. maxShowMember appends them only when they are non-null, so reload
     * paths null them first and only those created for the current role are added.
     */
    private GroupMemberInfo addMember;
    private GroupMemberInfo delMember;
    /**
     * 消息免打扰状态，1:关闭
     */
    private int disturbType;
    /**
     * 群权限，根据群权限决定点击事件的打开
     * 1=群主；2=管理员；其他为普通成员
     */
    private int groupPermission;
    /**
     * Team id from the group details, passed as a string to the member picker for type-1 groups.
     */
    private Long companyId;
    private int requestCode = 1;

    /*
        请求码
     */
    private final int REQUEST_CODE = 0;                                     //群聊管理返回码
    private final int REQUEST_ADD_GROUP_MEMBER = 3;                         //添加群成员返回码
    private final int REQUEST_MODIFY_MY_NICKNAME = 4;                       //修改我的群昵称请求码
    private final int REQUEST_CHECK_CHAT_RECORD = 5;                        //查看聊天记录请求码
    private final int REQUEST_ACTION_GROUP_MEMBER = 6;                      //添加或删除群成员请求码

    @Override
    public void getBundle() {
        Intent bundle = getIntent();
        if (bundle == null) return;
        groupId = bundle.getStringExtra("id");
        disturbType = bundle.getIntExtra("type",1);//0:开启 1:关闭

    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_group_msg;
    }

    @Override
    protected String setTopBarTitle() {
        return title;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        memberGridView = findViewById(R.id.oa_activity_group_memberGridView);
        allMember = findViewById(R.id.oa_activity_group_msg_layout_allMember);
        groupLogoTitle = findViewById(R.id.oa_activity_group_msg_layout_groupPhotoText);
        groupLogo = findViewById(R.id.oa_activity_group_msg_layout_groupPhotoLogo);
        groupNameTitle = findViewById(R.id.oa_activity_group_msg_layout_groupNameTitle);
        groupName = findViewById(R.id.oa_activity_group_msg_layout_groupName);
        groupNoticeTitle = findViewById(R.id.oa_activity_group_msg_layout_groupNoticeTitle);
        noGroupNotice = findViewById(R.id.oa_activity_group_msg_layout_noGroupNotice);
        groupNoticeContent = findViewById(R.id.oa_activity_group_msg_layout_groupNoticeContent);
        noticeTitleLine1 = findViewById(R.id.oa_activity_group_msg_layout_groupNoNoticeTitle_line);
        noticeTitleLine8 = findViewById(R.id.oa_activity_group_msg_layout_groupNoticeTitle_line);
        groupManage = findViewById(R.id.oa_activity_group_msg_layout_groupManage);
        checkChatRecord = findViewById(R.id.oa_activity_group_msg_layout_checkChatRecord);
        msgNoDisturbingSwitch = findViewById(R.id.oa_activity_group_msg_layout_msg_no_disturbing_switch);
        chatTopSwitch = findViewById(R.id.oa_activity_group_msg_layout_chatTop_switch);
        saveToContactsSwitch = findViewById(R.id.oa_activity_group_msg_layout_saveToContactsTitle_switch);
        clearChatRecord = findViewById(R.id.oa_activity_group_msg_layout_clearChatRecord);//清除聊天记录
        mTvNicknameTitle = findViewById(R.id.oa_activity_group_msg_layout_nicknameTitle);
        mTvNickname = findViewById(R.id.oa_activity_group_msg_layout_nickname);
        dismissDel = findViewById(R.id.oa_activity_group_msg_layout_dismissDel);
        mTvInform = findViewById(R.id.tv_inform);
        allMemberGroupHint = findViewById(R.id.oa_activity_group_msg_layout_dismissDel_hint);

        // A transparent selector removes the grid's default press highlight.
        memberGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        if (disturbType == 1) {
            msgNoDisturbingSwitch.setChecked(false);
        } else {
            msgNoDisturbingSwitch.setChecked(true);
        }
    }


    @Override
    protected void initData() {
        mPresenter.getGroupMsg(groupId, true);
        getGroupMemberInfo();
    }

    @Override
    protected void initListener() {
        allMember.setOnClickListener(this);
        groupLogoTitle.setOnClickListener(this);
        groupNameTitle.setOnClickListener(this);
        groupNoticeTitle.setOnClickListener(this);
        groupManage.setOnClickListener(this);
        checkChatRecord.setOnClickListener(this);
        saveToContactsSwitch.setOnClickListener(this);
        msgNoDisturbingSwitch.setOnClickListener(this);
        chatTopSwitch.setOnClickListener(this);
        mTvNicknameTitle.setOnClickListener(this);
        clearChatRecord.setOnClickListener(this);
        dismissDel.setOnClickListener(this);
        mTvInform.setOnClickListener(this);

        // Cells without a member id are placeholders. join true opens GroupChatSelectActivity with
        // flag 1, and its result returns under REQUEST_ACTION_GROUP_MEMBER. join false opens the
        // member list with the delete title and arguments 1, 0, 2. Real members open their
        // profile.
        memberGridView.setOnItemClickListener((parent, view, position, id) -> {
            GroupMemberInfo model = (GroupMemberInfo) memberGridAdapter.getItem(position);
            if (TextUtils.isEmpty(model.getMemberId())) {
                if (model.isJoin()) {
                    Intent intent = new Intent();
                    intent.putExtra("flag", 1);
                    intent.putExtra("group_id", groupId);
                    startActivityForResult(intent, GroupChatSelectActivity.class, REQUEST_ACTION_GROUP_MEMBER);

                } else {
                    GroupUtils.jumpToGroupMember(this, groupId, groupPermission, getString(R.string.oa_del_group_member), 1, 0, 2);

                }
            } else {
                BaseUtils.jump2SingleChatUserInfoActivity(getContext(), model.getMemberId());
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == allMember.getId()) {//查看所有群成员
            GroupUtils.jumpToGroupMember(this, groupId, groupPermission, getString(R.string.oa_group_member), 0, 0, 1);

        } else if (viewId == groupLogoTitle.getId()) {
            // Owners, managers, or anyone in a type-0 group pick one photo, upload it, and hand
            // the uploaded path to the presenter. changeGroupPhotoSuccess then shows it. Everyone
            // else only gets the photo viewer, and only when a URL exists.
            if (isGroupManage() || buildType == 0) {
                selectSinglePhoto(true, imgPathList -> {
                    // Cancelled or empty selection stops here without uploading.
                    if (CollectionUtils.isEmpty(imgPathList)) return;

                    FileModel fileModel = new FileModel();
                    fileModel.setAbsolutePath(BaseUtils.getImgPath(imgPathList.get(0)));
                    BaseUtils.uploadSingleFile(this, getNetTag(), "DOCUMENT", fileModel, result -> {
                        // A missing result or empty path ends the flow without contacting the
                        // presenter.
                        if (result == null || TextUtils.isEmpty(result.getAbsolutePath())) return;
                        mPresenter.changeGroupPhoto(groupId, result.getAbsolutePath());
                    });
                });
            } else {
                if (!TextUtils.isEmpty(groupPhotoUrl)) {
                    ArrayList<String> imgList = new ArrayList<>();
                    imgList.add(groupPhotoUrl);
                    BaseUtils.jump2PhotoActivity(this, imgList, 0);
                }
            }
        } else if (viewId == groupNameTitle.getId()) {
            // The name label itself is updated later, when a CHANGE_GROUP_NAME event reaches
            // getEventBusData.
            if (isGroupManage() || buildType == 0) {
                Intent bundle = new Intent();
                bundle.putExtra("name", groupName.getText().toString());
                bundle.putExtra("id", groupId);
                startActivity(bundle, GroupChangeNameActivity.class);
            }
        } else if (viewId == groupNoticeTitle.getId()) {
            // Managers can always open the notice screen. Ordinary members can open it only when a
            // notice exists.
            if (isGroupManage() || !TextUtils.isEmpty(strGroupNotice)) {
                Intent bundle = new Intent();
                if (isGroupManage()) {//群主、管理员取群名称和群头像
                    bundle.putExtra("name", groupName.getText().toString());
                    bundle.putExtra("path", groupPhotoUrl);
                } else {//普通成员取群公告发布人的名字、头像和发布时间
                    bundle.putExtra("name", releaseNoticeName);
                    bundle.putExtra("path", releaseNoticeLogoPath);
                    bundle.putExtra("time", releaseNoticeTime);
                }
                // "type" carries the role value, and "bean" passes on the serializable extra this
                // screen was launched with, if any.
                bundle.putExtra("group_type", buildType);
                bundle.putExtra("id", groupId);
                bundle.putExtra("content", strGroupNotice);
                bundle.putExtra("type", groupPermission);
                bundle.putExtra("bean", getIntent().getSerializableExtra("bean"));
                startActivity(bundle, GroupNoticeActivity.class);
            }
        } else if (viewId == groupManage.getId()) {
            // Only the owner reaches management, with the current mute and verification flags.
            // Request code 0 equals REQUEST_CODE, so a RESULT_OK return reloads the details.
            if (isGroupOwner()) {
                Intent bundle = new Intent();
                bundle.putExtra("type", isAllMute);
                bundle.putExtra("flag", isApprove);
                bundle.putExtra("title", groupManage.getText().toString());
                bundle.putExtra("id", groupId);
                startActivityForResult(bundle, GroupManageActivity.class, 0);

            }
        } else if (viewId == checkChatRecord.getId()) {
            // A RESULT_OK return under REQUEST_CHECK_CHAT_RECORD makes this screen forward the
            // data to its own caller and finish.
            Intent bundle = new Intent();
            bundle.putExtra("id",groupId);
            bundle.putExtra("flag",true);
            startActivityForResult(bundle, ChatRecordActivity.class, REQUEST_CHECK_CHAT_RECORD);

        } else if (viewId == msgNoDisturbingSwitch.getId()) {
            // The switch has already flipped when the click arrives, so isChecked is the requested
            // new state. setNotification and setMsgTop later set the switches from the outcome.
            mPresenter.setDisturbingStatus(msgNoDisturbingSwitch.isChecked(), groupId);
        } else if (viewId == chatTopSwitch.getId()) {
            mPresenter.setMsgTop(chatTopSwitch.isChecked(), groupId);
        } else if (viewId == saveToContactsSwitch.getId()) {
            // On failure the presenter calls saveAddressBookFailure with the state to restore.
            mPresenter.saveAddressBook(groupId, saveToContactsSwitch.isChecked());
        } else if (viewId == mTvNicknameTitle.getId()) {
            Intent intent = new Intent();
            intent.putExtra("id", groupId);
            // getText returns a CharSequence, so the extra is stored as one rather than as a
            // String.
            intent.putExtra("name", mTvNickname.getText());
            startActivityForResult(intent, GroupChangeMemberNicknameActivity.class, REQUEST_MODIFY_MY_NICKNAME);
        }

        if (viewId == clearChatRecord.getId()) {//清除聊天记录
            mPresenter.clearChatRecord(groupId);

        } else if (viewId == dismissDel.getId()) {
            // The owner dissolves the group unless it is type 1; everyone else leaves it. The
            // button label is set in getGroupMsgSuccess.
            if (isGroupOwner() && buildType != 1) {
                mPresenter.dismissGroup(groupId);
            } else {
                mPresenter.exitGroup(groupId);
            }
        }

        // The feedback screen class comes from ModuleSelect. Any exception from resolving or
        // launching it is printed and the tap does nothing more.
        if (viewId == mTvInform.getId()) {
            try {
                Intent intent = new Intent();
                intent.putExtra("source_code",1);
                startActivity(intent, ModuleSelect.selectFeedbackActivity());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    @Override
    public void getGroupMsgSuccess(GroupInfo model) {
        if (model == null) return;
        companyId = model.getTeamId();
        buildType = model.getGroupType();
        int personMount = model.getMemberNum();//群成员人数
        // With 12 members, both the title and the all-members label are formatted with 12.
        title = getString(R.string.oa_group_info_title, personMount);
        getTopbarView().title(title);
        allMember.setText(getString(R.string.oa_group_all_member, personMount));
        groupPhotoUrl = model.getGroupUrl();
        FrescoUtil.loadImage(groupLogo, groupPhotoUrl);
        groupName.setText(model.getGroupName());
        strGroupNotice = model.getGroupNotice();
        if (TextUtils.isEmpty(strGroupNotice)) {
            showOrHideGroupNotice(false);
        } else {
            showOrHideGroupNotice(true);
            BaseUtils.setShowTextContainsUrl(getContext(),groupNoticeContent,strGroupNotice);
        }
        // Must be stored before the isGroupOwner and isGroupManage checks below, which read it.
        groupPermission = model.getCurrentMemberRole();
        if (isGroupOwner()) {
            groupManage.setVisibility(View.VISIBLE);
            // A type-1 owner gets the exit label, matching onClick, which makes that owner leave
            // rather than dissolve.
            if (buildType == 1) {
                dismissDel.setText(getString(R.string.oa_group_del_exit));
            } else {
                dismissDel.setText(getString(R.string.oa_group_dissolve_del));
            }
            showOrHideLine(true);
        } else {
            groupManage.setVisibility(View.GONE);
            dismissDel.setText(getString(R.string.oa_group_del_exit));
            showOrHideLine(false);
        }
        // Only 1 touches the switch; any other value leaves it in its previous state.
        if (model.getCurrentMemberIsSaveAddressBook() == 1) {//是否保存到通讯录 0:不保存,1:保存
            saveToContactsSwitch.setChecked(true);
        }

        isAllMute = model.getIsAllMute();
        isApprove = model.getIsGroupAuthentication();

        releaseNoticeName = model.getGroupNoticeCreateByName();
        releaseNoticeTime = model.getGroupNoticeCreateTime();
        releaseNoticeLogoPath = model.getGroupNoticeCreateByHead();

        groupMemberInfoList = model.getGroupTopTenMemberList();
        // An empty member list returns here, before the top switch and adapter are set, so both
        // keep their previous state.
        if (CollectionUtils.isEmpty(groupMemberInfoList)) return;
        // Type 1: owners and managers get 8 members plus add and remove, 10 cells, while ordinary
        // members get the list with no cuts or placeholders. Type 0: owners and managers get 8
        // plus 2, and ordinary members get 9 plus add, also 10. Other types are left as fetched.
        if (buildType == 1) {//楼栋群只需要显示8个成员
            if (isGroupOwner()) {//群主：添加 减少（只需要显示8个人，保留一个加号，一个删除按钮）
                initDelMember();
                initAddMember();
                maxShowMember(8);
            } else {
                if (isGroupManage()) {
                    initDelMember();
                    initAddMember();
                    maxShowMember(8);
                }
            }
        } else if (buildType == 0) {
            if (isGroupOwner()) {//群主：添加 减少（只需要显示8个人，保留一个加号，一个删除按钮）
                initDelMember();
                initAddMember();
                maxShowMember(8);
            } else {
                if (isGroupManage()) {
                    initDelMember();
                    initAddMember();
                    maxShowMember(8);
                } else {
                    initAddMember();  //添加成员
                    maxShowMember(9);
                }
            }
        }
        if (model.getCurrentMemberIsTop() == 1) {//置顶状态 0:不置顶,1:置顶
            chatTopSwitch.setChecked(true);
        } else {
            chatTopSwitch.setChecked(false);
        }

        // A new adapter is built on every load so the grid reflects the rebuilt list.
        memberGridAdapter = new MemberGridAdapter(getContext(), groupMemberInfoList);
        memberGridView.setAdapter(memberGridAdapter);
    }

    //获取群成员信息
    private void getGroupMemberInfo() {
        List<String> memberIdList = new ArrayList<>();
        memberIdList.add(SharedUtils.getUserId());

        QueryGroupMemberInfoDTO queryGroupMemberInfoDTO = new QueryGroupMemberInfoDTO();
        queryGroupMemberInfoDTO.setGroupId(groupId);
        queryGroupMemberInfoDTO.setMemberIdList(memberIdList);
        mPresenter.getGroupMemberInfo(groupId);
    }

    @Override
    public void getGroupMemberInfoSuccess(List<GroupMemberInfo> model) {
        // Shows the nickname of the member whose id matches the logged-in user. With no match, the
        // label keeps its text.
        if (CollectionUtils.isEmpty(model)) return;
        for (GroupMemberInfo info : model) {
            if (TextUtils.equals(info.getMemberId(), SharedUtils.getUserId())) {
                mTvNickname.setText(info.getMemberNickname());
            }
        }
    }

    //获取群成员
    @Override
    public void getAllGroupMemberSuccess(GroupMemberPageVO model) {
        // Collects every current member id. Type-1 groups open the department-member picker for
        // the team with those ids, arguments 3 and 3. Other types open SelectGovTeamActivity for
        // the group, returning under REQUEST_ACTION_GROUP_MEMBER. Launch errors are printed and
        // ignored.
        if (model == null || CollectionUtils.isEmpty(model.getList())) return;
        ArrayList<String> teamPersonIdList = new ArrayList<>();
        model.getList().forEach(bean -> {
            teamPersonIdList.add(bean.getMemberId());
        });

        try {
            if (buildType == 1) {
                OAUtils.selectApproveAndRecipient(getContext(), getString(R.string.oa_add_group_member_title), String.valueOf(companyId), 3, teamPersonIdList, 3);//选择部门成员，选中部门及成员id
            } else {
                Intent bundle = new Intent();
                bundle.putExtra("group_id",groupId);
                startActivityForResult(bundle, SelectGovTeamActivity.class, REQUEST_ACTION_GROUP_MEMBER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //修改群成员（添加、减少）成功
    public void addGroupMemberSuccess() {
        // Nulls the placeholders so the reload adds only those that getGroupMsgSuccess recreates
        // for the role.
        delMember = null;
        addMember = null;
        mPresenter.getGroupMsg(groupId, false);
    }

    //上传图片成功
    @Override
    public void changeGroupPhotoSuccess(String filePath) {
        // Shows the uploaded path directly instead of reloading the group details.
        FrescoUtil.loadImage(groupLogo, filePath);
    }

    //设置消息免打扰
    @Override
    public void setNotification(Conversation.ConversationNotificationStatus status) {
        // The switch is set from the status the presenter reports, overriding whatever the tap
        // left. The raw status value is then broadcast with MSG_NO_DISTURB.
        if (status.getValue() == 1) {//免打扰状态 0:免打扰,1:不免打扰
            msgNoDisturbingSwitch.setChecked(false);
        } else {
            msgNoDisturbingSwitch.setChecked(true);
        }
        EventBusMode eventBusMode = new EventBusMode<>(EventBusType.MSG_NO_DISTURB);
        eventBusMode.setTempInt(status.getValue());
        EventBus.getDefault().post(eventBusMode);
    }

    //set Msg Top
    @Override
    public void setMsgTop(boolean flag) {
        // When flag is false the switch is toggled back, undoing the user's tap. MSG_TOP is posted
        // either way.
        if (!flag) chatTopSwitch.setChecked(!chatTopSwitch.isChecked());
        EventBusMode eventBusMode = new EventBusMode<>(EventBusType.MSG_TOP);
        EventBus.getDefault().post(eventBusMode);
    }

    //保存通讯录失败（置否之前的状态）
    @Override
    public void saveAddressBookFailure(boolean flag) {
        // flag is the switch state held before the failed save.
        saveToContactsSwitch.setChecked(flag);
    }

    //退出群成功
    @Override
    public void exitGroupSuccess() {
        // Shares jumpToMessageList with dismissGroupSuccess.
        jumpToMessageList();
    }

    //群主解散群成功
    @Override
    public void dismissGroupSuccess() {
        jumpToMessageList();
    }

    //清除群聊天记录，发出EventBus通知
    @Override
    public void clearChatRecordSuccess() {
        EventBusMode eventBusMode = new EventBusMode<>(EventBusType.CLEAR_CHAT_RECORD);
        EventBus.getDefault().post(eventBusMode);
    }

    //退出群聊、群主解散 跳转到首页
    private void jumpToMessageList() {
        // Removes the group conversation first. Only when that callback reports success is
        // EXIT_GROUP posted and the home screen from ModuleSelect opened. Otherwise nothing
        // further happens.
        PushUtils.removeConversation(Conversation.ConversationType.GROUP, groupId, flag -> {
            if (flag) {
                try {
                    EventBusMode eventBusMode = new EventBusMode<>(EventBusType.EXIT_GROUP);
                    EventBus.getDefault().post(eventBusMode);
                    Intent bundle = new Intent(getContext(), ModuleSelect.selectHomeActivity());
                    startActivity(bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        switch (eventBusMode.getEventBusType()) {
            case CHANGE_GROUP_NAME:
                groupName.setText(eventBusMode.getTempStr());
                break;
            case GROUP_NOTICE:
                // Runs only when the content row was hidden, that is, the group had no notice.
                // Both the row and the owner-style divider are revealed.
                if (groupNoticeContent.getVisibility() != View.VISIBLE) {
                    showOrHideGroupNotice(true);
                    showOrHideLine(true);
                }
                //更新群公告内容
                strGroupNotice = eventBusMode.getTempStr();
                BaseUtils.setShowTextContainsUrl(getContext(),groupNoticeContent,strGroupNotice);
                break;
            case SET_GROUP_MANAGE://设置管理员
            case CANCEL_MANAGE://取消管理员
            case DEL_GROUP_MEMBER://删除群成员
                // Reloads without nulling the placeholders first, unlike the onActivityResult
                // paths.
                mPresenter.getGroupMsg(groupId, false);
                break;
            case SHUT_UP:
                if (eventBusMode.isFlag()) {//全员禁言
                    isAllMute = 1;
                } else {
                    isAllMute = 0;
                }
                break;
            case GROUP_ATTESTATION:
                if (eventBusMode.isFlag()) {//群认证 0:关闭 1:开启
                    isApprove = 1;
                } else {
                    isApprove = 0;
                }
                break;
        }
    }

    /**
     * true shows the notice text and hides the "no notice" label; false does the reverse.
     */
    private void showOrHideGroupNotice(boolean flag) {
        if (flag) {
            groupNoticeContent.setVisibility(View.VISIBLE);
            noGroupNotice.setVisibility(View.GONE);
        } else {
            groupNoticeContent.setVisibility(View.GONE);
            noGroupNotice.setVisibility(View.VISIBLE);
        }
    }


    private void showOrHideLine(boolean flag) {
        // true shows line1 and hides line8. Called with owner status on load and with true when a
        // notice first appears.
        if (flag) {
            noticeTitleLine1.setVisibility(View.VISIBLE);
            noticeTitleLine8.setVisibility(View.GONE);
        } else {
            noticeTitleLine1.setVisibility(View.GONE);
            noticeTitleLine8.setVisibility(View.VISIBLE);
        }
    }

    //群主
    private boolean isGroupOwner() {
        // Role 1 only. The default 0 before details load counts as an ordinary member.
        return groupPermission == 1;
    }

    //群主、管理员
    private boolean isGroupManage() {
        // Roles 1 and 2; every other value, including the pre-load 0, is an ordinary member.
        if ((groupPermission == 1) || (groupPermission == 2)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 处理各页面返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelled sub-screens change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                case REQUEST_ADD_GROUP_MEMBER:
                    // Management and add-member results clear the placeholders and reload the
                    // details.
                    delMember = null;
                    addMember = null;
                    mPresenter.getGroupMsg(groupId, false);
                    break;
                case REQUEST_MODIFY_MY_NICKNAME:
                    // Needs a non-null data intent carrying "name".
                    String name = data.getStringExtra("name");
                    mTvNickname.setText(name);
                    // Patches the matching member in the grid list in place and refreshes the
                    // adapter, stopping at the first match. Requires groupMemberInfoList to have
                    // been loaded.
                    for (int i = 0; i < groupMemberInfoList.size(); i++) {
                        GroupMemberInfo memberInfo = groupMemberInfoList.get(i);
                        if (TextUtils.equals(memberInfo.getMemberId(), SharedUtils.getUserId())) {
                            memberInfo.setMemberNickname(name);
                            memberGridAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                case REQUEST_CHECK_CHAT_RECORD:
                    // Passes the chat-record result on to this screen's caller and closes it.
                    setResult(Activity.RESULT_OK,data);
                    finish();
                    break;
                case REQUEST_ACTION_GROUP_MEMBER:
                    addGroupMemberSuccess();
                    break;
            }
        }
    }

    //添加群成员
    private void initAddMember() {
        // join true marks the add cell. With no member id set, the grid click treats it as a
        // placeholder.
        addMember = new GroupMemberInfo();
        addMember.setJoin(true);
    }

    //删除群成员
    private void initDelMember() {
        // join false marks the remove cell, which the grid click sends to the member list with the
        // delete title.
        delMember = new GroupMemberInfo();
        delMember.setJoin(false);
    }

    //限制显示的成员数量，并追加加号、减号
    private void maxShowMember(int memberCount) {
        // Example: 12 members with a limit of 8 become the first 8, then add, then remove: 10
        // cells. With 5 members nothing is cut and the placeholders follow: 7 cells.
        if (groupMemberInfoList.size() > memberCount) {
            groupMemberInfoList = groupMemberInfoList.subList(0, memberCount);
        }
        if (addMember != null) {
            groupMemberInfoList.add(addMember);
        }
        if (delMember != null) {
            groupMemberInfoList.add(delMember);
        }

    }
}
