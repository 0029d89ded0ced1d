/*
 * Drives the private-chat screen. It reads history from the RongIM client, turns each Message into
 * a PrivateChat row and hands the rows to the view. It also opens other screens (calls, photo
 * viewer, map, user profile) with intents built on the view's context. getPrivateChat is the
 * shared converter: both history loaders run it on each message, mark which rows show a time
 * label, and sort by sent time before calling the view. sendImg and sendLocation put a notice text
 * on the CustomContent and hand off to SendMsgUtils or BaseUtils, while the call methods only
 * start call screens. The only state kept between calls is the last built attachment menu.
 */
package com.brarerix.oa.chat.activity.singlechat;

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
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.utils.PushMessage.listener.OnSendSuccessListener;
import com.brarerix.communicate.RongIMUtils;
import com.brarerix.communicate.callvideo.CallVideoActivity;
import com.brarerix.communicate.callvoice.CallVoiceActivity;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.R;
import com.brarerix.oa.chat.activity.location.LocationActivity;
import com.brarerix.oa.model.request.group.ChatMode;
import com.brarerix.oa.model.result.PrivateChat;
import com.brarerix.oa.model.result.PrivateChatContent;
import com.brarerix.upLoadFile.SelectFile;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SingleChatPresenter extends BasePresenterImpl<SingleChatContract.View> implements SingleChatContract.Presenter {
    /**
     * Holds the menu built by the last show request and is reused by a hide request; it stays null
     * until the first show.
     */
    private List<ChatMode> listChatMode;

    @Override
    public void clickSelectClassify(boolean show) {
        // A show request rebuilds the four entries (photo, camera, location, file) each time, in
        // that fixed order.
        if (show) {
            listChatMode = new ArrayList<>();
            listChatMode.add(new ChatMode(R.drawable.ic_chat_photo_no, "照片"));
            listChatMode.add(new ChatMode(R.drawable.ic_chat_photograph, "拍摄"));
            listChatMode.add(new ChatMode(R.drawable.ic_chat_location, "位置"));
            listChatMode.add(new ChatMode(R.drawable.ic_chat_file, "文件"));
            mView.selectClassifySucceed(!show, listChatMode);
        } else {
            mView.selectClassifySucceed(show, listChatMode);
        }
    }


    @Override
    public void getConversationList(SmartRefreshLayout refreshLayout, String targetId, int newestMessageId, int count) {
        // newestMessageId is passed to the client as the message id to page from, with count as
        // the page size.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, newestMessageId, count, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messageList) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                List<PrivateChat> chatList = new ArrayList<>();
                // Zero means no row has been labeled yet, so the first row processed always gets a
                // time label.
                long lastData = 0;
                if (CollectionUtils.isNotEmpty(messageList)) {
                    // Rows are walked from the end of the returned list. The labels are decided in
                    // that order, before the sort below.
                    for (int i = messageList.size() - 1; i >= 0; i--) {
                        Message message = messageList.get(i);
                        PrivateChat chat = getPrivateChat(message);
                        long time = chat.getReceivedTime();
                        // A time label is shown only when five minutes have passed since the last shown one
                        if (lastData == 0) {
                            chat.setShowTimeText(true);
                            lastData = time;
                        } else {
                            // Gaps are measured from the last labeled row, not the previous row.
                            // For rows sent at 0 s, 180 s and 360 s, the first is labeled, the
                            // second is not (180 s < 300 s), and the third is (360 s from the
                            // labeled one).
                            if (time - lastData < 300000) {
                                chat.setShowTimeText(false);
                            } else {
                                chat.setShowTimeText(true);
                                lastData = time;
                            }
                        }
                        chatList.add(chat);
                    }
                }
                // Orders the rows by ascending sent time. Comparing the two Dates gives the same
                // order as comparing the long values.
                Collections.sort(chatList, (privateChat, t1) -> {
                    Date date1 = new Date(privateChat.getReceivedTime());
                    Date date2 = new Date(t1.getReceivedTime());
                    return date1.compareTo(date2);
                });
                // The view is called even when the client returned no messages; it then gets an
                // empty list.
                mView.onSucceed(chatList);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    public void getAfterMessagesBySentTime(boolean isUpdate, String targetId, long afterSentTime, int count) {
        // Unlike getConversationList, this loader takes a sent-time bound, not a message id, and
        // it has no error path here.
        RongIMUtils.getHistoryMessage(Conversation.ConversationType.PRIVATE, targetId, afterSentTime, 0, count, messageList -> {
            List<PrivateChat> privateChatList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(messageList)) {
                long time;
                long lastTime = 0;
                // Uses the same labeling rule as getConversationList: a row is labeled only when
                // it is at least five minutes after the last labeled row.
                for (int i = messageList.size() - 1; i >= 0; i--) {
                    Message message = messageList.get(i);
                    PrivateChat privateChat = getPrivateChat(message);
                    time = privateChat.getReceivedTime();
                    if (lastTime == 0) {
                        privateChat.setShowTimeText(true);
                        lastTime = time;
                    } else {
                        long value = time - lastTime;
                        if (value < 300000) {
                            privateChat.setShowTimeText(false);
                        } else {
                            privateChat.setShowTimeText(true);
                            lastTime = time;
                        }
                    }
                    privateChatList.add(privateChat);
                }

            }
            Collections.sort(privateChatList, (privateChat, t1) -> {
                Date date1 = new Date(privateChat.getReceivedTime());
                Date date2 = new Date(t1.getReceivedTime());
                return date1.compareTo(date2);
            });
            // isUpdate goes back to the view untouched, together with a list that may be empty.
            mView.getAfterMessagesBySentTimeSuccess(isUpdate, privateChatList);
        });

    }

    @Override
    public void sendImg(CustomContent customContent, String targetId, Uri thumUri, Uri originUri, boolean isSendOriginalImg, OnSendSuccessListener onSendSuccessListener) {
        // Sets the image notice text on the caller's CustomContent before the send, so the
        // caller's object is changed.
        customContent.setNoticeContent("[图片]");
        SendMsgUtils.sendImgMsg(targetId, Conversation.ConversationType.PRIVATE, customContent, thumUri, originUri, onSendSuccessListener);
    }

    @Override
    public void sendVoiceCall(String targetId, CustomContent customContent) {
        customContent.setNoticeContent("[语音通话]");
        // Starts the voice-call screen with the content under "bean" and the peer id under "id";
        // no message is sent from here.
        Intent intent = new Intent(mView.getContext(), CallVoiceActivity.class);
        intent.putExtra("bean", customContent);
        intent.putExtra("id", targetId);
        mView.getContext().startActivity(intent);
    }

    @Override
    public void sendVideoCall(String targetId, CustomContent customContent) {
        // Passes the same extras as sendVoiceCall but leaves the notice text as the caller set it.
        Intent intent = new Intent(mView.getContext(), CallVideoActivity.class);
        intent.putExtra("bean", customContent);
        intent.putExtra("id", targetId);
        mView.getContext().startActivity(intent);
    }

    @Override
    public void sendLocation(CustomContent customContent, String targetId, double lat, double lng, String poi, Uri imageUri, String imageName, boolean isReSend) {
        customContent.setNoticeContent("[位置]");
        // The result arrives in the listener. Only success reaches the view, with imageName and
        // isReSend passed through as given.
        BaseUtils.sendLocation(customContent, targetId, Conversation.ConversationType.PRIVATE, lat, lng, poi, imageUri, new OnSendLocationListener() {
            @Override
            public void onSuccess(Message message) {
                mView.sendLocationSucceed(message, imageName, isReSend);
            }

            @Override
            public void onFailure(Message message, String s) {
                // On failure the user sees a retry toast and the view gets no callback.
                ToastUtils.show(mView.getContext().getString(R.string.send_failure_retry));
            }
        });
    }

    @Override
    public View playVoice(boolean own, View voicePlay, View rootView, String mLocalPath) {
        View playView;
        // own selects the sent-side icon view and animation; otherwise the received-side ones are
        // used.
        if (own) {
            // voicePlay may be null. If given, it is set back to the static play image of the side
            // being played.
            if (voicePlay != null) {
                voicePlay.setBackgroundResource(R.drawable.ic_voice_send_play3);
            }
            // The icon is looked up inside rootView and returned, so the caller gets the view now
            // running the animation.
            playView = rootView.findViewById(R.id.oa_item_chat_voice_send_durationIcon);
            SendMsgUtils.playVoice(playView, R.drawable.animation_send_play_anim, mLocalPath, R.drawable.ic_voice_send_play3);
        } else {
            if (voicePlay != null) {
                voicePlay.setBackgroundResource(R.drawable.ic_voice_receive_play3);
            }
            playView = rootView.findViewById(R.id.oa_item_chat_voice_receive_durationIcon);
            SendMsgUtils.playVoice(playView, R.drawable.animation_receive_play_anim, mLocalPath, R.drawable.ic_voice_receive_play3);
        }
        return playView;
    }

    @Override
    public void checkBigImg(String imageUrl) {
        // The single URL is wrapped in a one-item list. No "position" extra is added.
        Intent intent = new Intent(mView.getContext(), PhotoActivity.class);
        ArrayList<String> imageUrlList = new ArrayList<>();
        imageUrlList.add(imageUrl);
        intent.putExtra("image_list", imageUrlList);
        mView.getContext().startActivity(intent);
    }

    @Override
    public void checkBigImg(ArrayList<String> imageList, String imageUrl) {
        Intent intent = new Intent(mView.getContext(), PhotoActivity.class);
        // position stays null when no entry matches. For list [a, b, c] and URL b it becomes 1,
        // and only the first match counts.
        Integer position = null;
        if (CollectionUtils.isNotEmpty(imageList)) {
            for (int i = 0; i < imageList.size(); i++) {
                String s = imageList.get(i);
                // TextUtils.equals accepts nulls, so a null URL can match a null entry.
                if (TextUtils.equals(s, imageUrl)) {
                    position = i;
                    break;
                }
            }
            // position is an Integer, so Java picks the Serializable overload of putExtra, and an
            // unmatched URL stores null instead of being unboxed.
            intent.putExtra("position", position);
        } else {
            // A null or empty list is replaced by a list holding only imageUrl, and no position is
            // sent.
            imageList = new ArrayList<>();
            imageList.add(imageUrl);
        }
        intent.putExtra("image_list", imageList);
        mView.getContext().startActivity(intent);
    }

    @Override
    public void openLocation(String mPoi, String mAddress, double lat, double lng, String imageUri) {
        // The extra keys "poi", "address", "Lat", "Lng" and "uri" must match what LocationActivity
        // reads.
        Intent intent = new Intent(mView.getContext(), LocationActivity.class);
        intent.putExtra("poi", mPoi);
        intent.putExtra("address", mAddress);
        intent.putExtra("Lat", lat);
        intent.putExtra("Lng", lng);
        intent.putExtra("uri", imageUri);
        mView.getContext().startActivity(intent);
    }

    @Override
    public void queryUserInfo(String userId) {
        BaseUtils.jump2SingleChatUserInfoActivity(mView.getContext(), userId);
    }

    @Override
    public void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String content) {
        // The draft is stored by the IM client per conversation type and target id.
        RongIMClient.getInstance().saveTextMessageDraft(type, targetId, content, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Passes on the client's own result, which may be false even though the call did
                // not fail.
                mView.saveSuccess(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // An error is reported to the view the same way as an unsaved draft.
                mView.saveSuccess(false);
            }
        });
    }

    @Override
    public void getDraftMsg(Conversation.ConversationType type, String targetId) {
        RongIMClient.getInstance().getTextMessageDraft(type, targetId, new RongIMClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                mView.setDraftMsg(s);
            }

            // An error is ignored, so setDraftMsg is not called and the input keeps whatever it
            // held.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Maps one IM message to a display row. msgType encodes kind, direction and send failure;
     * content gets the kind's fields; id, UId, sent time and read flag are set for every message.
     * Unknown object names keep the default msgType and an empty content.
     */
    public PrivateChat getPrivateChat(Message message) {
        PrivateChat chat = new PrivateChat();
        PrivateChatContent content = new PrivateChatContent();
        // A message with no direction is treated as outgoing, so getValue below cannot hit null.
        // This also changes the caller's Message.
        if (message.getMessageDirection() == null) {
            message.setMessageDirection(Message.MessageDirection.SEND);
        }
        int messageDirection = message.getMessageDirection().getValue();
        // 20 is compared below as the failed-send status, and only outgoing rows use it.
        int sentStatus = message.getSentStatus().getValue();
        // Each case reads the matching RongIM content class; the cast relies on the object name
        // agreeing with the content type.
        switch (message.getObjectName()) {
            case "RC:TxtMsg":
                TextMessage textMessage = (TextMessage) message.getContent();
                // Direction value 1 is outgoing. For text, outgoing is 1, failed outgoing is 11
                // and incoming is 2.
                if (messageDirection == 1) {
                    if (sentStatus == 20) {//发送失败
                        chat.setMsgType(11);
                    } else {
                        chat.setMsgType(1);
                    }
                } else {
                    chat.setMsgType(2);
                }
                content.setExtra(textMessage.getExtra());
                content.setContent(textMessage.getContent());
                break;
            case "RC:ImgMsg":
                ImageMessage imageMessage = (ImageMessage) message.getContent();
                // Image types are 3 for sent, 12 for failed and 4 for received. The local path is
                // only kept for outgoing images.
                if (messageDirection == 1) {
                    if (sentStatus == 20) {
                        chat.setMsgType(12);
                    } else {
                        chat.setMsgType(3);
                    }
                    content.setmLocalPath(imageMessage.getLocalUri());
                } else {
                    chat.setMsgType(4);
                }
                content.setmMediaUrl(imageMessage.getMediaUrl());
                content.setExtra(imageMessage.getExtra());
                // Images are the only kind whose raw send status is stored on the row.
                chat.setSentStatus(sentStatus);
                break;
            case "RC:LBSMsg":
                if (messageDirection == 1) {
                    if (sentStatus == 20) {
                        chat.setMsgType(15);
                    } else {
                        chat.setMsgType(9);
                    }
                } else {
                    chat.setMsgType(10);
                }
                LocationMessage locationMessage = (LocationMessage) message.getContent();
                content.setExtra(locationMessage.getExtra());
                content.setmPoi(locationMessage.getPoi());
                content.setmLat(locationMessage.getLat());
                content.setmLng(locationMessage.getLng());
                content.setmImgUri(locationMessage.getImgUri());
                break;
            case "RC:VcMsg":
                VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
                if (messageDirection == 1) {
                    if (sentStatus == 20) {
                        chat.setMsgType(13);
                    } else {
                        chat.setMsgType(5);
                    }
                } else {
                    chat.setMsgType(6);
                }
                content.setmUri(voiceMessage.getUri());
                content.setmDuration(voiceMessage.getDuration());
                content.setExtra(voiceMessage.getExtra());
                break;
            case "RC:FileMsg":
                FileMessage fileMessage = (FileMessage) message.getContent();
                String name = fileMessage.getName();
                boolean isVideo = false;
                // Only a non-empty suffix is checked; a name without one is treated as a plain
                // file.
                if (!TextUtils.isEmpty(SelectFile.getSuffixName(name))) {
                    // isVideo is true when the suffix is one of this list. For example,
                    // "mp4" and "flv" both match.
                    isVideo = Arrays.asList("mp4,mpeg4,webm,ogg,swf,flv,arm,amr".split(",")).contains(SelectFile.getSuffixName(name));
                }
                // Outgoing files: sent video is 24, failed video 25, failed other file 22, sent
                // other file 21. Incoming: video 26, other 23. For example, "a.mp4" sent gives 24,
                // and "a.pdf" failed gives 22.
                if (messageDirection == 1) {
                    // Enters when the send failed or the file is a video; the inner checks then
                    // split the three possible combinations.
                    if (sentStatus == 20 || isVideo) {
                        if (sentStatus != 20) {
                            chat.setMsgType(24);
                        } else if (isVideo) {
                            chat.setMsgType(25);
                        } else {
                            chat.setMsgType(22);
                        }
                    } else {
                        chat.setMsgType(21);
                    }
                } else {
                    if (isVideo) {
                        chat.setMsgType(26);
                    } else {
                        chat.setMsgType(23);
                    }
                }
                content.setSize(fileMessage.getSize());
                content.setExtra(fileMessage.getExtra());
                content.setContent(name);
                content.setmMediaUrl(fileMessage.getMediaUrl());
                content.setmLocalPath(fileMessage.getLocalPath());
                break;
            case "RC:ImgTextMsg":
                if (messageDirection == 1) {
                    if (sentStatus == 20) {
                        chat.setMsgType(29);
                    } else {
                        chat.setMsgType(27);
                    }
                } else {
                    chat.setMsgType(28);
                }
                RichContentMessage richContentMessage = (RichContentMessage) message.getContent();
                content.setExtra(richContentMessage.getExtra());
                content.setContent(richContentMessage.getContent());
                content.setImageUrl(richContentMessage.getImgUrl());
                content.setTitle(richContentMessage.getTitle());
                content.setUrl(richContentMessage.getUrl());
                break;
            // Notification messages only get a direction type (17 outgoing, 18 incoming) and leave
            // content empty.
            case "RC:RcNtf":
                if (messageDirection == 1) {
                    chat.setMsgType(17);
                } else {
                    chat.setMsgType(18);
                }
                break;
            default:
                break;
        }
        // Everything from here runs for every object name, including those no case handles.
        chat.setUId(message.getUId());
        chat.setMessageId(message.getMessageId());
        // The row's received time is the message's sent time; the labels and sort in both loaders
        // use this value.
        chat.setReceivedTime(message.getSentTime());
        chat.setContent(content);
        // Read is true only when the send status is READ. Any exception while reading it marks the
        // row unread.
        try {
            chat.setRead(message.getSentStatus() == Message.SentStatus.READ);
        } catch (Exception e) {
            chat.setRead(false);
        }
        return chat;
    }

    @Override
    public void queryUserInfoById(List<ChatListDataRequest> list) {
        // The request list is wrapped in a ChatData body and posted with the view's net tag.
        ChatData chatData = new ChatData();
        chatData.setConversationDetailList(list);
        // The TypeToken tells the client to parse the reply as a Response holding a list of
        // ChatListDataResult.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<ChatListDataResult>>>() {
                }.getType(), (request, response) ->
                        mView.queryUserInfoByIdSuccess(response.getData()))
                .url("https://im-api.example/api-im/v1/feign/im/group/queryConversation")
                .post(chatData);
    }
}
