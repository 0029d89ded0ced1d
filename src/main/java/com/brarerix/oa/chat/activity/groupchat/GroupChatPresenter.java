/*
 * Drives a group chat screen. It loads group details and members from the backend, pulls group
 * message history from the RongIM client, converts each RongIM message into a PrivateChat row and
 * hands the results to the bound view. Both history loaders convert through getPrivateChat, drop
 * information notifications whose extra text marks a group announcement, decide which rows show a
 * time label, sort by sent time and acknowledge the batch with read receipts. Sending goes through
 * SendMsgUtils and BaseUtils, and a sent location triggers a group read-receipt request. The
 * presenter also opens photo, location and user detail screens and saves or restores text drafts,
 * and any method that reaches mView needs the view bound first.
 */
package com.brarerix.oa.chat.activity.groupchat;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.brarerix.PhotoActivity;
import com.brarerix.base.callBack.OnSendLocationListener;
import com.brarerix.base.model.ChatData;
import com.brarerix.base.model.ChatListDataRequest;
import com.brarerix.base.model.ChatListDataResult;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.model.GroupInform;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.utils.PushMessage.listener.OnSendSuccessListener;
import com.brarerix.communicate.RongIMUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.R;
import com.brarerix.oa.chat.activity.location.LocationActivity;
import com.brarerix.oa.model.request.group.ChatMode;
import com.brarerix.oa.model.request.group.DeleteGroupMessageDTO;
import com.brarerix.oa.model.result.PrivateChat;
import com.brarerix.oa.model.result.PrivateChatContent;
import com.brarerix.oa.model.result.group.GroupInfo;
import com.brarerix.oa.model.result.group.GroupMemberInfo;
import com.brarerix.upLoadFile.SelectFile;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReadReceiptInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class GroupChatPresenter extends BasePresenterImpl<GroupChatContract.View> implements GroupChatContract.Presenter {

    /**
     * Attachment options for the input panel. The list is filled only when clickSelectClassify is
     * called with isFinish true, and later calls with false reuse it as it stands.
     */
    private List<ChatMode> integerList;

    @Override
    public void clickSelectClassify(boolean isFinish) {
        // Builds a fresh list of four options, each pairing a drawable with its label: photo,
        // shoot, location and file. The view always receives false as the first argument, whatever
        // isFinish was.
        if (isFinish) {
            integerList = new ArrayList<>();
            integerList.add(new ChatMode(R.drawable.ic_chat_photo_no, "照片"));
            integerList.add(new ChatMode(R.drawable.ic_chat_photograph, "拍摄"));
            integerList.add(new ChatMode(R.drawable.ic_chat_location, "位置"));
            integerList.add(new ChatMode(R.drawable.ic_chat_file, "文件"));
        }
        mView.selectClassifySucceed(false, integerList);

    }

    @Override
    public void getGroupInfo(String targetId) {
        // Fetches the group record by id and shows a progress indicator tied to the view's
        // context. The TypeToken lets the response envelope be parsed so that getData returns a
        // GroupInfo. Success and failure both go back to the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<GroupInfo>>() {
                }.getType(),
                (request, response) -> {
                    GroupInfo data = response.getData();
                    mView.getGroupInfoSuccess(data);
                })
                .onFailure((failure) -> {
                    mView.getGroupInfoFailure(failure);
                })
                .url("https://api.example/api-im/api/im/group/queryGroupById")
                .showProgress(mView.getContext())
                .get(targetId);
    }

    @Override
    public void getGroupMemberInfo(String groupId) {
        // Loads the member list without a progress indicator. A failed request is reported through
        // the same success callback with null, so the view must treat null as no members; there is
        // no separate failure call.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<GroupMemberInfo>>>() {
                }.getType(),
                (request, response) -> {
                    List<GroupMemberInfo> data = response.getData();
                    mView.getGroupMemberInfoSuccess(data);
                })
                .onFailure((failure) -> {
                    mView.getGroupMemberInfoSuccess(null);
                })
                .url("https://api.example/api-im/api/im/group/queryGroupMemberByGroupId")
                .get(groupId);
    }

    @Override
    public void getConversationList(SmartRefreshLayout refreshLayout, String targetId, int messageId, int pageSize) {
        // Asks RongIM for up to pageSize group messages before messageId. The page is acknowledged
        // with read receipts first, and then the pull-to-refresh spinner is closed if it is still
        // running.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, targetId, messageId, pageSize, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> list) {
                sendReadReceiptResponse(targetId, list);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                List<PrivateChat> privateChats = new ArrayList<>();
                long timeReference = 0;
                if (CollectionUtils.isNotEmpty(list)) {
                    // 这里面又过滤掉了群公告的所有消息
                    for (int i = list.size() - 1; i >= 0; i--) {
                        Message message = list.get(i);
                        PrivateChat privateChat = getPrivateChat(message);
                        if (privateChat.getMsgType() == 16) {
                            try {
                                GroupInform groupInform = GsonUtils.toBean(privateChat.getContent().getExtra(), GroupInform.class);
                                if (groupInform.getMessageContent().contains("发布了群公告")) {
                                    continue;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The first kept row shows its time and becomes the reference. Later rows
                        // less than five minutes (300000 ms) after the reference hide their time.
                        // A row five or more minutes after it shows its time and becomes the new
                        // reference. Example: rows at 10:00, 10:03 and 10:07 give show, hide,
                        // show, because 3 minutes is under the limit and 7 is not.
                        long time = privateChat.getReceivedTime();
                        if (timeReference == 0) {
                            privateChat.setShowTimeText(true);
                            timeReference = time;
                        } else if (time - timeReference < 5 * 60 * 1000) {//小于5分钟
                            privateChat.setShowTimeText(false);
                        } else {
                            timeReference = time;
                            privateChat.setShowTimeText(true);
                        }
                        privateChats.add(privateChat);
                    }
                }
                // 只是按照集合中本来时间大小进行排序
                Collections.sort(privateChats, (o1, o2) -> {
                    // Wrapping in Date only compares the millisecond values, so rows end in
                    // ascending sent time. Collections.sort is stable, so rows with equal times
                    // keep the order the loop produced.
                    Date m1 = new Date(o1.getReceivedTime());
                    Date m2 = new Date(o2.getReceivedTime());
                    return m1.compareTo(m2);
                });
                // 直接传递给了群聊的刷新中
                mView.onSucceed(privateChats);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // On an error the spinner is still closed, but the view gets no callback and its
                // list stays as it was.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    public void getAfterMessagesBySentTime(boolean isRefresh, String targetId, long timestamp, int pageSize) {
        // Applies the same conversion, announcement filter and time-label pass as
        // getConversationList. Here the messages come from RongIMUtils.getHistoryMessage keyed by
        // the timestamp, and no refresh layout is touched. isRefresh is passed through unchanged
        // so the view can decide how to merge the rows.
        RongIMUtils.getHistoryMessage(Conversation.ConversationType.GROUP, targetId, timestamp, 0, pageSize, (list) -> {
            sendReadReceiptResponse(targetId, list);
            List<PrivateChat> privateChats = new ArrayList<>();
            long timeReference = 0;
            if (CollectionUtils.isNotEmpty(list)) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    Message message = list.get(i);
                    PrivateChat privateChat = getPrivateChat(message);
                    if (privateChat.getMsgType() == 16) {
                        try {
                            GroupInform groupInform = GsonUtils.toBean(privateChat.getContent().getExtra(), GroupInform.class);
                            if (groupInform.getMessageContent().contains("发布了群公告")) {
                                continue;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    long time = privateChat.getReceivedTime();
                    if (timeReference == 0) {
                        privateChat.setShowTimeText(true);
                        timeReference = time;
                    } else if (time - timeReference < 5 * 60 * 1000) {//小于5分钟
                        privateChat.setShowTimeText(false);
                    } else {
                        timeReference = time;
                        privateChat.setShowTimeText(true);
                    }
                    privateChats.add(privateChat);
                }
            }
            Collections.sort(privateChats, (o1, o2) -> {
                Date m1 = new Date(o1.getReceivedTime());
                Date m2 = new Date(o2.getReceivedTime());
                return m1.compareTo(m2);
            });
            mView.getAfterMessagesBySentTimeSuccess(isRefresh, privateChats);
        });
    }


    @Override
    public void sendReadReceiptResponse(String targetId, List<Message> list) {
        // Nothing is sent for a null or empty batch. Otherwise the whole batch is acknowledged to
        // RongIM in one call for the group. Both result callbacks are empty, so a failed
        // acknowledgement goes unnoticed.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        RongIMClient.getInstance().sendReadReceiptResponse(Conversation.ConversationType.GROUP, targetId, list, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public void getDraftMsg(Conversation.ConversationType conversationType, String id) {
        // Reads the stored draft for the conversation and hands it to the view. On error the view
        // is not told, so the input stays as it was.
        RongIMClient.getInstance().getTextMessageDraft(conversationType, id, new RongIMClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                mView.setDraftMsg(s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public void sendImg(CustomContent customContent, String targetId, Uri bigUri, Uri imageUri, boolean isOriginal, OnSendSuccessListener listener) {
        // The notice text is written into the caller's customContent before it is handed to
        // SendMsgUtils, so that object is changed as a side effect. The listener receives the send
        // result.
        customContent.setNoticeContent("[图片]");
        SendMsgUtils.sendImgMsg(targetId, Conversation.ConversationType.GROUP, customContent, bigUri, imageUri, listener);
    }

    @Override
    public void sendLocation(CustomContent customContent, String targetId, double lat, double lng, String poi, Uri imgUri, String imgName, boolean isReSend) {
        // Marks the notice as a location, then sends through BaseUtils. On success the view gets
        // the message together with imgName and isReSend, and a read-receipt request is issued for
        // the new message. On failure only a toast with the retry string is shown.
        customContent.setNoticeContent("[位置]");
        BaseUtils.sendLocation(customContent, targetId, Conversation.ConversationType.GROUP, lat, lng, poi, imgUri, new OnSendLocationListener() {
            @Override
            public void onSuccess(Message message) {
                mView.sendLocationSucceed(message, imgName, isReSend);
                sendReadReceiptRequest(message);
            }

            @Override
            public void onFailure(Message message, String error) {
                ToastUtils.show(mView.getContext().getString(R.string.send_failure_retry));
            }
        });
    }

    /**
     * Asks RongIM to track read receipts for one message. It acts only for group conversations and
     * ignores both outcomes.
     */
    private void sendReadReceiptRequest(Message message) {
        if (message.getConversationType() == Conversation.ConversationType.GROUP) {
            RongIMClient.getInstance().sendReadReceiptRequest(message, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }

    }

    @Override
    public void sendVoiceCall(String id, CustomContent customContent) {

    }

    @Override
    public void sendVideoCall(String targetId) {

    }

    @Override
    public View playVoice(boolean isSelf, View playView, View rootView, String path) {
        // Picks the drawables and the icon view by direction. Own messages use the send set and
        // the send icon id; others use the receive set and the group receive icon id. If playView
        // is given, it is first set to the static third frame. The found icon is returned, and
        // findViewById yields null if rootView has no such id.
        View playIcon = null;
        if (isSelf) {
            if (playView != null) {
                playView.setBackgroundResource(R.drawable.ic_voice_send_play3);
            }
            playIcon = rootView.findViewById(R.id.oa_item_chat_voice_send_durationIcon);
            SendMsgUtils.playVoice(playIcon, R.drawable.animation_send_play_anim, path, R.drawable.ic_voice_send_play3);
        } else {
            if (playView != null) {
                playView.setBackgroundResource(R.drawable.ic_voice_receive_play3);
            }
            playIcon = rootView.findViewById(R.id.oa_item_chat_group_voice_receive_durationIcon);
            SendMsgUtils.playVoice(playIcon, R.drawable.animation_receive_play_anim, path, R.drawable.ic_voice_receive_play3);
        }
        return playIcon;
    }

    @Override
    public void checkBigImg(String imgUrl) {
        // Opens the photo viewer with a one-element list holding only imgUrl.
        Intent intent = new Intent(mView.getContext(), PhotoActivity.class);
        ArrayList<String> images = new ArrayList<>();
        images.add(imgUrl);
        intent.putExtra("image_list", images);
        mView.getContext().startActivity(intent);
    }

    @Override
    public void checkBigImg(ArrayList<String> imgList, String imgUrl) {
        Intent intent = new Intent(mView.getContext(), PhotoActivity.class);
        Integer position = null;
        // position is the index of the first entry equal to imgUrl, compared with TextUtils.equals
        // so that null entries are tolerated. Example: list [a, b, c] with imgUrl b gives position
        // 1. If imgUrl is absent, the extra is still put with null. For a null or empty list no
        // position is put, and a new one-element list holding imgUrl is sent instead.
        if (CollectionUtils.isNotEmpty(imgList)) {
            // 查找当前图片在列表中的位置
            for (int i = 0; i < imgList.size(); i++) {
                if (TextUtils.equals(imgList.get(i), imgUrl)) {
                    position = i;
                    break;
                }
            }
            intent.putExtra("position", position);
        } else {
            imgList = new ArrayList<>();
            imgList.add(imgUrl);
        }
        intent.putExtra("image_list", imgList);
        mView.getContext().startActivity(intent);
    }

    @Override
    public void openLocation(String poi, String address, double lat, double lng, String imgUrl) {
        // Sends the place name, address, coordinates and map image url as extras. Extra keys are
        // case-sensitive, so Lat and Lng must be read back with the capital letters.
        Intent intent = new Intent(mView.getContext(), LocationActivity.class);
        intent.putExtra("poi", poi);
        intent.putExtra("address", address);
        intent.putExtra("Lat", lat);
        intent.putExtra("Lng", lng);
        intent.putExtra("uri", imgUrl);
        mView.getContext().startActivity(intent);
    }

    @Override
    public void queryUserInfo(String userId) {
        // 接着直接调用跳转到个人详情
        BaseUtils.jump2SingleChatUserInfoActivity(mView.getContext(), userId);
    }

    @Override
    public void saveTextMessageDraft(Conversation.ConversationType conversationType, String targetId, String messageText) {
        // Saves the draft text in RongIM. The view receives the returned flag on success and false
        // on error, so it always gets exactly one answer.
        RongIMClient.getInstance().saveTextMessageDraft(conversationType, targetId, messageText, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                mView.saveSuccess(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                mView.saveSuccess(false);
            }
        });
    }

    /**
     * 将融云的消息类型包装成自定义的消息类型
     */
    public PrivateChat getPrivateChat(Message message) {
        // The row starts empty and is filled by RongIM object name. For most kinds, direction
        // value 1 combined with sent status 20 picks a separate type code. An unknown object name
        // leaves the type unset but still fills the id, time and content.
        PrivateChat privateChat = new PrivateChat();
        PrivateChatContent content = new PrivateChatContent();
        int messageDirection = message.getMessageDirection().getValue();
        int sendStatus = message.getSentStatus().getValue();
        switch (message.getObjectName()) {
            case "RC:TxtMsg":
                TextMessage textMessage = (TextMessage) message.getContent();
                // Text rows get type 11 or 1 for direction 1, depending on whether the status is
                // 20, and type 2 otherwise. A present mention marks the row as @ and keeps the
                // mention info for rendering.
                if (messageDirection == 1) {
                    if (sendStatus == 20) {
                        privateChat.setMsgType(11);
                    } else {
                        privateChat.setMsgType(1);
                    }
                } else {
                    privateChat.setMsgType(2);
                }
                MentionedInfo mentionedInfo = textMessage.getMentionedInfo();
                if (mentionedInfo != null) {
                    privateChat.setAt(true);
                    privateChat.setMentionedInfo(mentionedInfo);
                } else {
                    privateChat.setAt(false);
                }
                content.setExtra(textMessage.getExtra());
                content.setContent(textMessage.getContent());
                break;
            case "RC:ImgMsg":
                ImageMessage imageMessage = (ImageMessage) message.getContent();
                if (messageDirection == 1) {
                    if (sendStatus == 20) {
                        privateChat.setMsgType(12);
                    } else {
                        privateChat.setMsgType(3);
                    }
                    // Only direction-1 image rows keep the local uri. The media url, extra and raw
                    // sent status are copied for both directions.
                    content.setmLocalPath(imageMessage.getLocalUri());
                } else {
                    privateChat.setMsgType(4);
                }
                content.setmMediaUrl(imageMessage.getMediaUrl());
                content.setExtra(imageMessage.getExtra());
                privateChat.setSentStatus(sendStatus);
                break;
            case "RC:ImgTextMsg":
                if (messageDirection == 1) {
                    if (sendStatus == 20) {
                        privateChat.setMsgType(29);
                    } else {
                        privateChat.setMsgType(27);
                    }
                } else {
                    privateChat.setMsgType(28);
                }
                RichContentMessage richContentMessage = (RichContentMessage) message.getContent();
                content.setExtra(richContentMessage.getExtra());
                content.setContent(richContentMessage.getContent());
                content.setImageUrl(richContentMessage.getImgUrl());
                content.setTitle(richContentMessage.getTitle());
                content.setUrl(richContentMessage.getUrl());
                break;
            case "RC:FileMsg":
                FileMessage fileMessage = (FileMessage) message.getContent();
                String name = fileMessage.getName();
                boolean isVideo = false;
                // A file counts as video when its non-empty suffix is found inside the
                // comma-separated list. Example: a suffix of "flv" sets isVideo, while an empty
                // suffix leaves it false.
                if (!TextUtils.isEmpty(SelectFile.getSuffixName(name))) {
                    isVideo = "mp4,mpeg4,webm,ogg,swf,flv,arm,amr".contains(SelectFile.getSuffixName(name));
                }
                // For direction 1, a status other than 20 gives 21 for files and 24 for videos,
                // and status 20 gives 22 and 25. Other directions give 23 for files and 26 for
                // videos.
                if (messageDirection == 1) {
                    if (sendStatus != 20 && !isVideo) {
                        privateChat.setMsgType(21);
                    } else if (sendStatus != 20) {
                        privateChat.setMsgType(24);
                    } else if (!isVideo) {
                        privateChat.setMsgType(22);
                    } else {
                        privateChat.setMsgType(25);
                    }
                } else {
                    if (isVideo) {
                        privateChat.setMsgType(26);
                    } else {
                        privateChat.setMsgType(23);
                    }
                }
                content.setSize(fileMessage.getSize());
                content.setExtra(fileMessage.getExtra());
                content.setContent(name);
                content.setmMediaUrl(fileMessage.getMediaUrl());
                content.setmLocalPath(fileMessage.getLocalPath());
                break;
            case "RC:RcNtf":
                if (messageDirection == 1) {
                    privateChat.setMsgType(17);
                } else {
                    privateChat.setMsgType(18);
                }
                // For this notification kind the extra field holds the sender's user id instead of
                // any message extra.
                content.setExtra(message.getSenderUserId());
                break;
            case "RC:VcMsg":
                VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
                if (messageDirection == 1) {
                    if (sendStatus == 20) {
                        privateChat.setMsgType(13);
                    } else {
                        privateChat.setMsgType(5);
                    }
                } else {
                    privateChat.setMsgType(6);
                }
                // Voice rows keep the audio uri and duration that playVoice and the list rows rely
                // on.
                content.setmUri(voiceMessage.getUri());
                content.setmDuration(voiceMessage.getDuration());
                content.setExtra(voiceMessage.getExtra());
                break;
            case "RC:LBSMsg":
                if (messageDirection == 1) {
                    if (sendStatus == 20) {
                        privateChat.setMsgType(15);
                    } else {
                        privateChat.setMsgType(9);
                    }
                } else {
                    privateChat.setMsgType(10);
                }
                LocationMessage locationMessage = (LocationMessage) message.getContent();
                content.setExtra(locationMessage.getExtra());
                content.setmPoi(locationMessage.getPoi());
                content.setmLat(locationMessage.getLat());
                content.setmLng(locationMessage.getLng());
                content.setmImgUri(locationMessage.getImgUri());
                break;
            case "RC:InfoNtf":
                InformationNotificationMessage informationNotificationMessage = (InformationNotificationMessage) message.getContent();
                // Information notifications always get type 16, whatever their direction. The
                // history loaders use this code to find announcement notices.
                privateChat.setMsgType(16);
                content.setExtra(informationNotificationMessage.getExtra());
                break;
            default:
                break;
        }
        privateChat.setUId(message.getUId());
        privateChat.setMessageId(message.getMessageId());
        // The RongIM sent time is stored as the received time. It drives the five-minute labels
        // and the sort in the history loaders.
        privateChat.setReceivedTime(message.getSentTime());
        privateChat.setContent(content);
        ReadReceiptInfo readReceiptInfo = message.getReadReceiptInfo();
        // Read-by ids are collected only for direction-1 messages that carry receipt info. The
        // stored set is the key set of the responder map.
        if (messageDirection == 1 && readReceiptInfo != null) {
            Map<String, Long> respondUserIds = readReceiptInfo.getRespondUserIdList();
            if (respondUserIds != null) {
                privateChat.setReadUserIdList(respondUserIds.keySet());
            }
        }
        return privateChat;
    }

    @Override
    public void queryUserInfoById(List<ChatListDataRequest> conversationDetailList) {
        // Wraps the request list in ChatData and posts it with a progress indicator. The parsed
        // result list is passed to the view.
        ChatData chatData = new ChatData();
        chatData.setConversationDetailList(conversationDetailList);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<ChatListDataResult>>>() {
                }.getType(),
                (request, response) -> {
                    List<ChatListDataResult> list = response.getData();
                    mView.queryUserInfoByIdSuccess(list);
                })
                .url("https://api.example/api-im/v1/feign/im/group/queryConversation").showProgress(mView.getContext()).post(chatData);
    }

    @Override
    public void deleteGroupMessage(DeleteGroupMessageDTO deleteGroupMessageDTO) {
        // Posts the delete request without a response type. On success the view is only told that
        // it finished and receives no data.
        HttpClient.request(mView.getNetTag(),
                (request, response) -> {
                    mView.deleteGroupMessageSuccess();
                })
                .url("https://api.example/api-im/api/im/group/delGroupMessage").showProgress(mView.getContext()).post(deleteGroupMessageDTO);
    }
}
