/*
 * Builds and sends chat messages through RongIMClient (text, mention, rich, file, image and
 * voice), and uploads attachments and posts favorites through HttpClient. Each public sender
 * serializes the caller's CustomContent to JSON as the message extra, wraps the payload in the
 * SDK's message type, and hands it to a private sender that owns the SDK callback. On a successful
 * send, the private senders report back through the caller's listener and then ask for read
 * receipts if the conversation is a group. Voice layout sizing and playback helpers sit alongside
 * for the chat UI.
 */
package com.brarerix.base.utils.PushMessage;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.hutool.core.collection.CollectionUtil;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.CollectParams;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.PushMessage.listener.OnSendSuccessListener;
import com.brarerix.base.utils.PushMessage.listener.OnVoiceListener;
import com.brarerix.base.utils.PushMessage.listener.UpLoadFileListener;
import com.brarerix.base.utils.PushMessage.voice.MediaManager;
import com.brarerix.upLoadFile.SelectFile;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;

public class SendMsgUtils {

    /**
     * 先上传本地文件，然后再发送消息
     *
     * @param url             上传文件的地址
     * @param attachmentFiles 附件列表
     */
    public static void upLoadFile(
            Context context,
            String netTag,
            List<AttachmentFileModel> attachmentFiles,
            String url,
            UpLoadFileListener upLoadFileListener
    ) {

        // Attachments are split by their local flag: a true flag means the file still has to be
        // uploaded, while null or false means it already has a network address and is kept as is.
        List<AttachmentFileModel> localFileList = new ArrayList<>();
        List<AttachmentFileModel> netFileList = new ArrayList<>();
        attachmentFiles.forEach(item -> {
            Boolean local = item.isLocal();
            if (local == null || !local) {
                netFileList.add(item);
            } else {
                // The local flag is cleared before the item goes into the upload list, so the
                // model is sent without it.
                item.setLocal(null);
                localFileList.add(item);
            }
        });

        // With nothing to upload, the caller gets back the very list it passed, order unchanged,
        // and no request is made.
        if (CollectionUtil.isEmpty(localFileList)) {
            upLoadFileListener.onSuccess(attachmentFiles);
            return;
        }

        HttpClient
                .request(
                        netTag,
                        new TypeToken<Response<List<AttachmentFileModel>>>() {
                        }.getType(),
                        (request, response) -> {

                            //这里是网络接口返回的文件列表
                            List<AttachmentFileModel> data = response.getData();

                            // The result lists the server's returned files first and the
                            // already-remote files after them. For example, with inputs [local A,
                            // remote B, local C], the caller gets the server entries for A and C
                            // followed by B. When nothing was remote, the server list is passed
                            // through as is, even if it is null.
                            if (CollectionUtil.isEmpty(netFileList)) {
                                upLoadFileListener.onSuccess(data);
                            } else {
                                // The server list may be empty or null, so a fresh list is made
                                // before the remote files are appended.
                                if (CollectionUtil.isEmpty(data)) {
                                    data = new ArrayList<>();
                                }
                                data.addAll(netFileList);
                                upLoadFileListener.onSuccess(data);
                            }
                        }
                )
                .url(url)
                .showProgress(context)
                .uploadAttachments(localFileList);
    }

    public static void sendFile(
            CustomContent customContent,
            String sendId,
            Conversation.ConversationType conversationType,
            String url,
            Long size,
            String customFileName,
            OnSendSuccessListener onSendSuccessListener
    ) {

        // The suffix of the display name decides both the message type field and whether the
        // notice counts as video or as a generic file.
        String fileType = SelectFile.getSuffixName(customFileName);

        //消息提示内容
        String tipContent;

        String fileVideoType = "mp4,mpeg4,webm,ogg,swf,flv,arm,amr";
        String videoPrefix = "[视频]";
        String filePrefix = "[文件]";

        // This changes the caller's CustomContent before it is serialized, so the JSON extra
        // carries the file name as its notice content.
        customContent.setNoticeContent(customFileName);

        // The match is exact and case-sensitive against the comma-split list. A suffix of "mp4"
        // gives only the video prefix as the notice, while a suffix of "pdf" gives the file prefix
        // followed by the full file name.
        if (Arrays.asList(fileVideoType.split(",")).contains(fileType)) {
            tipContent = videoPrefix;
        } else {
            tipContent = filePrefix + customFileName;
        }

        String json = GsonUtils.getGson().toJson(customContent);
        Uri uri = Uri.parse(url);
        FileMessage fileMessage = FileMessage.obtain(uri);
        fileMessage.setFileUrl(uri);
        fileMessage.setSize(size);
        fileMessage.setExtra(json);
        //文件的名称
        fileMessage.setName(customFileName);
        //文件的类型
        fileMessage.setType(fileType);

        // sendId is the conversation target, and the tip text becomes the push content for the
        // media send.
        Message message = Message.obtain(sendId, conversationType, fileMessage);

        sendMediaMessage(message, tipContent, onSendSuccessListener);

    }


    private static void sendMediaMessage(
            Message message,
            String tipContent,
            OnSendSuccessListener onSendSuccessListener
    ) {
        // An empty string is passed as push data. Progress, attach and cancel events are ignored,
        // and unlike the text and image paths, no read-receipt request follows a successful send.
        RongIMClient.getInstance().sendMediaMessage(message, tipContent, "", new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                onSendSuccessListener.onSuccess(message);
            }

            @Override
            public void onError(Message msg, RongIMClient.ErrorCode errorCode) {
                // A failed send also reaches the listener's onSuccess, with the message the SDK
                // hands back, so the caller is notified the same way in both cases.
                onSendSuccessListener.onSuccess(msg);
            }

            @Override
            public void onProgress(Message message, int i) {

            }

            @Override
            public void onCanceled(Message message) {

            }
        });
    }


    /**
     * 发送图片消息
     */
    public static void sendImgMsg(
            String sendId,
            Conversation.ConversationType conversationType,
            CustomContent customContent,
            Uri urlSmall,
            Uri urlLarge,
            OnSendSuccessListener onSendSuccessListener
    ) {
        // The push content is taken from the notice content, and no push data is sent.
        String json = GsonUtils.getGson().toJson(customContent);

        ImageMessage imageMessage = ImageMessage.obtain(urlSmall, urlLarge, true);
        imageMessage.setExtra(json);
        //消息内容
        String content = customContent.getNoticeContent();
        sendImgMsg(sendId, conversationType, imageMessage, content, null, onSendSuccessListener);
    }

    public static void sendImgMsg(
            String sendId,
            Conversation.ConversationType conversationType,
            CustomContent customContent,
            Uri urlSmall,
            Uri urlLarge,
            String content,
            String pushData,
            OnSendSuccessListener onSendSuccessListener
    ) {
        String json = GsonUtils.getGson().toJson(customContent);

        ImageMessage imageMessage = ImageMessage.obtain(urlSmall, urlLarge, true);
        imageMessage.setExtra(json);
        sendImgMsg(sendId, conversationType, imageMessage, content, pushData, onSendSuccessListener);
    }


    /**
     * Shared by both public image overloads. The content argument is the push text, and pushDate
     * is forwarded as the SDK's push data.
     */
    private static void sendImgMsg(
            String sendId,
            Conversation.ConversationType conversationType,
            ImageMessage imageMessage,
            String content,
            String pushDate,
            OnSendSuccessListener onSendSuccessListener
    ) {
        RongIMClient.getInstance().sendImageMessage(
                conversationType,
                sendId,
                imageMessage,
                content,
                pushDate,
                new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        // On failure the listener's onSuccess is called with the returned message,
                        // with no toast and no read-receipt request.
                        onSendSuccessListener.onSuccess(message);
                    }

                    @Override
                    public void onSuccess(Message message) {
                        onSendSuccessListener.onSuccess(message);
                        // The read-receipt request only goes out after the listener has been told;
                        // it does nothing for conversations that are not groups.
                        sendReadReceiptRequest(message);
                    }

                    @Override
                    public void onProgress(Message message, int i) {

                    }
                }
        );
    }


    /**
     * 发送语音消息
     */
    public static void sendVoiceMsg(
            String sendId,
            Conversation.ConversationType conversationType,
            CustomContent customContent,
            Uri uri,
            int length,
            OnVoiceListener onVoiceListener
    ) {

        // The voice label overwrites the caller's notice content before serialization, so both the
        // extra JSON and the push content carry it.
        String content = "[语音消息]";
        customContent.setNoticeContent(content);

        String json = GsonUtils.getGson().toJson(customContent);

        VoiceMessage voiceMessage = VoiceMessage.obtain(uri, length);
        voiceMessage.setExtra(json);
        sendVoiceMsg(sendId, conversationType, voiceMessage, customContent.getNoticeContent(), null, onVoiceListener);
    }


    public static void sendVoiceMsg(
            String sendId,
            Conversation.ConversationType conversationType,
            CustomContent customContent,
            Uri uri,
            int length,
            String content,
            String pushData,
            OnVoiceListener onVoiceListener
    ) {
        // Unlike the simpler overload, this one leaves the caller's notice content untouched and
        // uses the given content as push text.
        String json = GsonUtils.getGson().toJson(customContent);

        VoiceMessage voiceMessage = VoiceMessage.obtain(uri, length);
        voiceMessage.setExtra(json);
        sendVoiceMsg(sendId, conversationType, voiceMessage, content, pushData, onVoiceListener);
    }

    /**
     * 发送语音消息，结果交给调用方的回调（重发时用 onAttached 换掉原来的一行）
     */
    public static void sendVoiceMsg(
            String sendId,
            Conversation.ConversationType conversationType,
            CustomContent customContent,
            Uri uri,
            int length,
            IRongCallback.ISendMessageCallback callback
    ) {
        // The SDK callback goes straight to the caller, so this path sends no read-receipt
        // request; the caller also gets onAttached, which the other voice paths discard.
        customContent.setNoticeContent("[语音消息]");
        VoiceMessage voiceMessage = VoiceMessage.obtain(uri, length);
        voiceMessage.setExtra(GsonUtils.getGson().toJson(customContent));
        RongIMClient.getInstance().sendMessage(conversationType, sendId, voiceMessage,
                customContent.getNoticeContent(), null, callback);
    }

    /**
     * 发送撤回通知：群里的其他人据此把那条消息换成撤回提示。content 是撤回后那一行的内容。
     */
    public static void sendMessageRecall(String groupId, Object content) {
        // Always sent to a group. The replacement data travels in the extra as JSON, with no push
        // content, and every callback result is ignored.
        TextMessage textMessage = TextMessage.obtain("[撤回消息]");
        textMessage.setExtra(GsonUtils.getGson().toJson(content));
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupId, textMessage,
                null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    private static void sendVoiceMsg(
            String sendId,
            Conversation.ConversationType conversationType,
            VoiceMessage voiceMessage, String content,
            String pushData,
            OnVoiceListener onVoiceListener
    ) {

        // Unlike the text and image paths, failure here goes to a separate onFailure with the SDK
        // error code.
        RongIMClient.getInstance().sendMessage(
                conversationType,
                sendId,
                voiceMessage,
                content,
                pushData,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        // The listener method is named onSucces, without the final "s", in
                        // OnVoiceListener.
                        onVoiceListener.onSucces(message);
                        sendReadReceiptRequest(message);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        onVoiceListener.onFailure(errorCode);
                    }
                }
        );
    }


    /**
     * 带content,at(List)参数的文本消息发送
     */
    public static void sendMentionedMsg(
            String sendId,
            CustomContent customContent,
            List<String> at,
            OnSendSuccessListener onSendSuccessListener
    ) {

        MentionedInfo mentionedInfo;
        // A null or empty list gives a mention of everyone; otherwise only the listed user ids are
        // mentioned. Both cases use the notice content as the mention text.
        if (CollectionUtils.isEmpty(at)) {
            mentionedInfo = new MentionedInfo(
                    MentionedInfo.MentionedType.ALL,
                    null,
                    customContent.getNoticeContent()
            );
        } else {
            mentionedInfo = new MentionedInfo(
                    MentionedInfo.MentionedType.PART,
                    at,
                    customContent.getNoticeContent()
            );
        }

        String json = GsonUtils.getGson().toJson(customContent);
        TextMessage textMessage = TextMessage.obtain(customContent.getNoticeContent());
        textMessage.setExtra(json);
        textMessage.setMentionedInfo(mentionedInfo);
        // Mentions are always sent in a group conversation, with the notice content doubling as
        // the push text.
        Message message = Message.obtain(sendId, Conversation.ConversationType.GROUP, textMessage);

        sendTextMsg(message, customContent.getNoticeContent(), null, onSendSuccessListener);
    }


    /**
     * 发送文本消息
     */
    public static void sendTextMsg(
            String sendId,
            Conversation.ConversationType conversationType,
            CustomContent customContent,
            OnSendSuccessListener onSendSuccessListener
    ) {

        // The notice content serves as both the visible text and the push content, and no push
        // data is sent.
        String json = GsonUtils.getGson().toJson(customContent);

        TextMessage textMessage = TextMessage.obtain(customContent.getNoticeContent());

        textMessage.setExtra(json);

        Message message = Message.obtain(sendId, conversationType, textMessage);

        sendTextMsg(message, customContent.getNoticeContent(), null, onSendSuccessListener);
    }


    /**
     * 发送文本消息，带content
     */
    public static void sendTextMsg(
            String sendId,
            Conversation.ConversationType conversationType,
            CustomContent customContent,
            String content,
            String pushData,
            OnSendSuccessListener onSendSuccessListener
    ) {
        String json = GsonUtils.getGson().toJson(customContent);
        // The visible text still comes from the notice content; only the push text and push data
        // come from the arguments.
        TextMessage textMessage = TextMessage.obtain(customContent.getNoticeContent());
        textMessage.setExtra(json);
        Message message = Message.obtain(sendId, conversationType, textMessage);
        sendTextMsg(message, content, pushData, onSendSuccessListener);
    }

    /**
     * 发送图文消息，带content
     */
    public static void sendRichMsg(
            String sendId,
            Conversation.ConversationType conversationType,
            CustomContent customContent,
            String title,
            String imageUrl,
            String digest,
            String url,
            String content,
            String pushData,
            OnSendSuccessListener onSendSuccessListener
    ) {
        String json = GsonUtils.getGson().toJson(customContent);

        // Rich messages reuse the text send path, so they get the same error toast and
        // read-receipt behaviour.
        RichContentMessage richContentMessage = RichContentMessage.obtain(title, imageUrl, digest, url);
        richContentMessage.setExtra(json);
        Message message = Message.obtain(sendId, conversationType, richContentMessage);
        sendTextMsg(message, content, pushData, onSendSuccessListener);
    }


    /**
     * Shared by the text, mention and rich senders. The Message must already carry its target and
     * conversation type.
     */
    private static void sendTextMsg(
            Message message,
            String content,
            String pushData,
            OnSendSuccessListener onSendSuccessListener
    ) {
        RongIMClient.getInstance().sendMessage(
                message,
                content,
                pushData,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        onSendSuccessListener.onSuccess(message);
                        sendReadReceiptRequest(message);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        // The toast appears only when the SDK supplies a non-empty error message;
                        // the listener is then called through onSuccess either way.
                        if (errorCode != null && !TextUtils.isEmpty(errorCode.getMessage())) {
                            ToastUtils.show(errorCode.getMessage());
                        }
                        onSendSuccessListener.onSuccess(message);
                    }
                }
        );
    }


    /**
     * 群聊消息发送已读回执请求
     */
    private static void sendReadReceiptRequest(Message message) {
        // Read receipts are requested only for group conversations, and whether the request
        // succeeds or fails is ignored.
        if (message.getConversationType() == Conversation.ConversationType.GROUP) {
            RongIMClient.getInstance().sendReadReceiptRequest(
                    message,
                    new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    }
            );
        }
    }


    public static void setVoiceLayoutLeng(Context context, View view, int length) {
        //获取屏幕宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Width grows linearly with the clip length on top of a floor of 15% of the screen width,
        // and a 60-unit length adds 70% of the screen width. For example, on a 1080-pixel screen,
        // min is 162 and max is 756, so a length of 10 gives 162 + 756 / 60 × 10 = 288 pixels.
        // Nothing caps the width, so lengths above 60 go past 85% of the screen.
        int maxWidth = (int) (outMetrics.widthPixels * .7f);
        int minWidth = (int) (outMetrics.widthPixels * .15f);
        // The view must already have layout params; this resizes them in place rather than
        // creating new ones.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = (int) (minWidth + maxWidth / 60f * length);
        view.setLayoutParams(lp);
    }

    public static void playVoice(
            View view,
            int playingIcon,
            String path,
            int stopIcon
    ) {
        view.setBackgroundResource(playingIcon);
        // playingIcon must be an animation-list resource, because the cast fails for any other
        // drawable.
        AnimationDrawable animation = (AnimationDrawable) view.getBackground();
        animation.start();
        //播放录音
        MediaManager.playSound(path, mp -> {
            //结束动画，设置为静态图
            animation.stop();
            view.setBackgroundResource(stopIcon);
        });
    }


    /**
     * Posts the favorite parameters through HttpClient with a progress indicator, and shows a
     * success toast when the response callback runs. The response body is not read.
     */
    public static void collect(
            Context context,
            String netTag,
            CollectParams collectParams
    ) {
        String url = "https://api.example/api-plug/v1/base/favorite/addCollect";

        HttpClient
                .request(
                        netTag,
                        new TypeToken<Response<Objects>>() {
                        }.getType(),
                        (request, response) -> {
                            ToastUtils.show("收藏成功");
                        }
                )
                .url(url)
                .showProgress(context)
                .post(collectParams);
    }

}
