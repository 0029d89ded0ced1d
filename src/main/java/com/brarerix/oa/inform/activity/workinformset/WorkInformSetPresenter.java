/*
 * Loads and saves a conversation's mute and pin-to-top settings over HTTP. Each call shows a
 * progress indicator on the view's context. Each call is tagged with the view's network tag. Each
 * success handler pushes the result back through the contract's view methods. Both save methods
 * fill a request object with the same target id, the current user's id and conversation type "1",
 * and they differ only in the flag field and the endpoint.
 */
package com.brarerix.oa.inform.activity.workinformset;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.MsgNoDisturbing;
import com.brarerix.oa.model.request.MsgTop;
import com.brarerix.oa.model.result.ConversationState;
import com.google.gson.reflect.TypeToken;

public class WorkInformSetPresenter extends BasePresenterImpl<WorkInformSetContract.View> implements WorkInformSetContract.Presenter {

    @Override
    public void getConversationNotificationStatus(String userId, String conversationTargetId, String conversationType) {
        // The TypeToken keeps the generic type Response<ConversationState> so the response body
        // can be parsed into that type.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ConversationState>>() {
        }.getType()
                , new OnSuccessListener<Response<ConversationState>>() {
                    @Override
                    public void success(Request request, Response<ConversationState> response) {
                        // The data may be null, and the view then shows both settings as off.
                        mView.setConversationNotificationStatus(response.getData());
                    }
                }).showProgress(mView.getContext())
                .url("https://api.example/api-im/v1/im/user/queryConversationSettingListByUserIdAndTargetId")
                .get(userId, conversationTargetId, conversationType);
    }

    @Override
    public void setDisturbingStatus(final boolean isNoDisturbing, String senderId) {
        MsgNoDisturbing msgNoDisturbing = new MsgNoDisturbing();
        msgNoDisturbing.setConversationTargetId(senderId);
        msgNoDisturbing.setUserId(SharedUtils.getUserId());
        msgNoDisturbing.setConversationType("1");
        // The server takes an integer flag: true becomes isMute 1 and false becomes isMute 0.
        if (isNoDisturbing) {
            msgNoDisturbing.setIsMute(1);
        } else {
            msgNoDisturbing.setIsMute(0);
        }
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType()
                , new OnSuccessListener<Response<Object>>() {
                    @Override
                    public void success(Request request, Response<Object> response) {
                        // The switch changes only here, after the server accepts the change, so
                        // the screen never shows a setting that was not saved.
                        mView.msgNoDisturbing(isNoDisturbing);
                    }
                }).showProgress(mView.getContext())
                .url("https://api.example/api-im/v1/feign/im/user/editConversationMute")
                .post(msgNoDisturbing);

    }

    @Override
    public void setMsgTop(final boolean isTop, String senderId) {
        MsgTop msgTop = new MsgTop();
        msgTop.setConversationTargetId(senderId);
        msgTop.setUserId(SharedUtils.getUserId());
        msgTop.setConversationType("1");
        if (isTop) {
            msgTop.setIsStick(1);
        } else {
            msgTop.setIsStick(0);
        }
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType()
                , new OnSuccessListener<Response<Object>>() {
                    @Override
                    public void success(Request request, Response<Object> response) {
                        // isTop is captured from the final parameter, so the switch is set to the
                        // value that was sent.
                        mView.msgTop(isTop);
                    }
                }).showProgress(mView.getContext())
                .url("https://api.example/api-im/v1/im/user/editConversationStick")
                .post(msgTop);

    }
}
