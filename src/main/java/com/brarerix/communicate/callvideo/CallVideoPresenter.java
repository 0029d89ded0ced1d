/*
 * Starts a single-target video call by serializing the CustomContent to JSON with GsonUtils and
 * passing it to BaseUtils.sendCallSingle.
 */
package com.brarerix.communicate.callvideo;

import com.brarerix.base.model.CustomContent;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.mvp.BasePresenterImpl;

import io.rong.calllib.RongCallCommon;

/**
 * 视频通话
 */
public class CallVideoPresenter extends BasePresenterImpl<CallVideoContract.View> implements CallVideoContract.Presenter {

    @Override
    public void sendVideo(String id, CustomContent customContent) {
        // The media type is fixed to VIDEO; audio is reached only by switching later.
        BaseUtils.sendCallSingle(id, RongCallCommon.CallMediaType.VIDEO, GsonUtils.toString(customContent));
    }
}
