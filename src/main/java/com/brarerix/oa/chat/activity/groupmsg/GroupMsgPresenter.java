/*
 * Carries out the group-detail actions the view asks for. HTTP calls to the group API cover
 * details, members, icon, the address-book flag, leaving, dismissing and the full member list,
 * while PushUtils and OAUtils handle do-not-disturb, pinning and clearing history. Each action
 * answers by calling one matching method on mView, so a view must be attached before any method
 * here is called. Leaving, dismissing and clearing history first show a warning dialog and run
 * their work from its confirm callback.
 */
package com.brarerix.oa.chat.activity.groupmsg;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.PushMessage.PushUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.group.AllGroupMember;
import com.brarerix.oa.model.request.group.ChangeGroupPhoto;
import com.brarerix.oa.model.result.GroupMemberPageVO;
import com.brarerix.oa.model.result.group.GroupInfo;
import com.brarerix.oa.model.result.group.GroupMemberInfo;
import com.google.gson.reflect.TypeToken;

import io.rong.imlib.model.Conversation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupMsgPresenter extends BasePresenterImpl<GroupMsgContract.View> implements GroupMsgContract.Presenter {

    @Override
    public void getGroupMsg(String groupId, boolean showProgress) {
        // The request is built with its success callback first and configured afterwards; with
        // showProgress false the details load without a loading dialog.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<GroupInfo>>(){}.getType(), (request1, response) -> {
            mView.getGroupMsgSuccess(response.getData());
        });
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // The group id goes in as the argument of get, not in a request body.
        request.url("https://im-api.example/api-im/api/im/group/queryGroupById").get(groupId);
    }

    @Override
    public void getGroupMemberInfo(String groupId) {
        // The list from the response data is handed to the view unchanged, with no loading dialog.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<GroupMemberInfo>>>(){}.getType(), (request, response) -> {
            mView.getGroupMemberInfoSuccess(response.getData());
        }).url("https://im-api.example/api-im/api/im/group/queryGroupMemberByGroupId").get(groupId);
    }

    @Override
    public void changeGroupPhoto(String groupId, String url) {
        ChangeGroupPhoto photo = new ChangeGroupPhoto();
        photo.setGroupId(groupId);
        photo.setGroupUrl(url);
        // The server reply is ignored; once the request succeeds the view gets back the same url
        // it passed in.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>(){}.getType(), (request, response) -> {
            mView.changeGroupPhotoSuccess(url);
        }).url("https://im-api.example/api-im/api/im/group/editGroupUrl").showProgress(mView.getContext()).post(photo);
    }

    @Override
    public void saveAddressBook(String groupId, boolean addressBook) {
        // The flag is sent after the group id as the string "1" for saving and "0" for removing;
        // on success only an event bus message is posted so the address book's group count
        // refreshes, and the view is not called.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>(){}.getType(), (request, response) -> {
            // 通知刷新通讯录中的群组数量
            EventBusMode<String> mode = new EventBusMode<>(EventBusType.REFRESH_ADDRESS_BOOK_TITLE_TEAM_GROUP_COUNT);
            EventBus.getDefault().post(mode);
        }).onFailure(failure -> {
            // On failure the view receives the opposite of the requested value, which is the state
            // before the request, e.g. a failed save with addressBook true reports false.
            mView.saveAddressBookFailure(!addressBook);
        }).url("https://im-api.example/api-im/api/im/group/updateGroupAddressBookStatus").showProgress(mView.getContext()).get(groupId, String.valueOf(addressBook ? 1 : 0));
    }

    @Override
    public void setDisturbingStatus(boolean disturbingStatus, String groupId) {
        Conversation.ConversationNotificationStatus status;
        // true maps to NOTIFY (normal notifications) and false to DO_NOT_DISTURB; the view is then
        // given the status returned by the callback rather than the one requested.
        if (disturbingStatus) {
            status = Conversation.ConversationNotificationStatus.NOTIFY;
        } else {
            status = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        }
        PushUtils.setNoDisturb(Conversation.ConversationType.GROUP, groupId, status, newStatus -> {
            mView.setNotification(newStatus);
        });
    }

    @Override
    public void setMsgTop(boolean top, String targetId) {
        // The view receives the pinned state that PushUtils reports back, not the requested top
        // value.
        PushUtils.setTopOrCancelTop(mView.getNetTag(), Conversation.ConversationType.GROUP, targetId, top, isTop -> {
            mView.setMsgTop(isTop);
        });
    }

    @Override
    public void clearChatRecord(String targetId) {
        DialogUtils.showWarningDialog(mView.getContext(), mView.getContext().getString(R.string.oa_clear_chat_record_success),
                mView.getContext().getString(R.string.sure), mView.getContext().getString(R.string.cancel),
                () -> {
                    OAUtils.clearChatRecord(Conversation.ConversationType.GROUP, targetId, isSuccess -> {
                        // Only a successful clear reaches the view; a failed one produces no view
                        // call.
                        if (isSuccess) {
                            mView.clearChatRecordSuccess();
                        }
                    });
                });
    }

    @Override
    public void exitGroup(String groupId) {
        DialogUtils.showWarningDialog(mView.getContext(),
                mView.getContext().getString(R.string.oa_exit_group_hint),
                () -> {
                    // The quit request runs only from the dialog's confirm action, with a loading
                    // dialog, and the view is told from its success callback.
                    HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>(){}.getType(), (request, response) -> {
                        mView.exitGroupSuccess();
                    }).url("https://im-api.example/api-im/api/im/group/quitGroup").showProgress(mView.getContext()).get(groupId);
                });
    }

    @Override
    public void dismissGroup(String groupId) {
        DialogUtils.showWarningDialog(mView.getContext(),
                mView.getContext().getString(R.string.oa_dismiss_group_hint),
                () -> {
                    // Same confirm-then-request flow as exitGroup, against the dismiss endpoint.
                    HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>(){}.getType(), (request, response) -> {
                        mView.dismissGroupSuccess();
                    }).url("https://im-api.example/api-im/api/im/group/dismissGroup").showProgress(mView.getContext()).get(groupId);
                });
    }

    @Override
    public void getAllGroupMember(String groupId) {
        AllGroupMember member = new AllGroupMember();
        member.setGroupId(groupId);
        // One page is requested, page 1 with size 3000 and an empty memberName; this method
        // fetches no further pages.
        member.setPageNo(1);
        member.setPageSize(3000);
        member.setMemberName("");
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<GroupMemberPageVO>>(){}.getType(), (request, response) -> {
            mView.getAllGroupMemberSuccess(response.getData());
        }).url("https://im-api.example/api-im/api/im/group/pageGroupMember").post(member);
    }
}
