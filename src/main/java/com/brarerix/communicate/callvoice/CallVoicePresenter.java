/*
 * Dials an audio call: the content is turned into a string by GsonUtils.toString and passed with
 * the target id to BaseUtils.sendCallSingle, which places the call.
 */
package com.brarerix.communicate.callvoice;

import com.brarerix.base.model.CustomContent;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.mvp.BasePresenterImpl;

import io.rong.calllib.RongCallCommon;

public class CallVoicePresenter extends BasePresenterImpl<CallVoiceContract.View> implements CallVoiceContract.Presenter {
    @Override
    public void sendCall(String targetId, CustomContent customContent) {
        BaseUtils.sendCallSingle(targetId, RongCallCommon.CallMediaType.AUDIO, GsonUtils.toString(customContent));
    }
}
