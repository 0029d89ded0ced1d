/*
 * Declares the two halves of the private-chat screen's MVP pair. The View receives results:
 * converted messages, user info, a stored draft, the attachment menu, location-send success and
 * draft-save outcome. The Presenter takes the screen's requests. Each loading or saving request
 * answers through one matching View callback: getConversationList through onSucceed,
 * getAfterMessagesBySentTime through getAfterMessagesBySentTimeSuccess, getDraftMsg through
 * setDraftMsg, saveTextMessageDraft through saveSuccess, queryUserInfoById through
 * queryUserInfoByIdSuccess. Navigation requests (photos, map, calls, profile) return nothing and
 * start other screens.
 */
package com.brarerix.oa.chat.activity.singlechat;

import android.net.Uri;

import com.brarerix.base.model.ChatListDataRequest;
import com.brarerix.base.model.ChatListDataResult;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.utils.PushMessage.listener.OnSendSuccessListener;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.group.ChatMode;
import com.brarerix.oa.model.result.PrivateChat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class SingleChatContract {
    interface View extends BaseView {
        void onSucceed(List<PrivateChat> privateChatList);

        void queryUserInfoByIdSuccess(List<ChatListDataResult> resultList);

        void setDraftMsg(String drafts);

        /**
         * listChatMode is null if a hide request comes before any show request has built the menu.
         */
        void selectClassifySucceed(boolean isShow, List<ChatMode> listChatMode);

        void sendLocationSucceed(Message message, String imageName, boolean isReSend);

        void getAfterMessagesBySentTimeSuccess(boolean isUpdate, List<PrivateChat> privateChatList);

        void saveSuccess(boolean isSuccess);
    }


    interface Presenter extends BasePresenter<View> {

        /**
         * The refresh layout is passed in so the presenter can stop its spinner when the load
         * ends, on success or error alike.
         */
        void getConversationList(SmartRefreshLayout refreshLayout, String targetId, int newestMessageId, int count);

        void queryUserInfo(String id);

        void checkBigImg(String imageUrl);

        void openLocation(String mPoi, String mAddress, double mLat, double mLng, String mImageUrl);

        void checkBigImg(ArrayList<String> imageList, String imageUrl);

        android.view.View playVoice(boolean own, android.view.View voicePlay, android.view.View rootView, String mLocalPath);

        void sendLocation(CustomContent customContent, String targetId, double lat, double lng, String poi, Uri imageUri, String imageName, boolean isReSend);

        void sendVoiceCall(String targetId, CustomContent customContent);

        void sendVideoCall(String targetId, CustomContent customContent);

        void sendImg(CustomContent customContent, String targetId, Uri thumUri, Uri originUri, boolean isSendOriginalImg, OnSendSuccessListener onSendSuccessListener);

        /**
         * isUpdate is not read by the presenter; it is handed back unchanged to
         * getAfterMessagesBySentTimeSuccess.
         */
        void getAfterMessagesBySentTime(boolean isUpdate, String targetId, long afterSentTime, int count);


        void clickSelectClassify(boolean show);

        /**
         * Each request entry is sent in one POST, and the response's data list is handed to
         * queryUserInfoByIdSuccess.
         */
        void queryUserInfoById(List<ChatListDataRequest> list);

        void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String draft);

        void getDraftMsg(Conversation.ConversationType type, String targetId);
    }
}
