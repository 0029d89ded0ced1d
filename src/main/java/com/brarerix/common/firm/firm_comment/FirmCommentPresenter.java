/*
 * Posts a firm review to FIRM_ADD_COMMENT with a progress indicator on the view's context, and
 * tells the view when the post succeeds.
 */
package com.brarerix.common.firm.firm_comment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.CommonUrl;
import com.brarerix.mvp.BasePresenterImpl;

/**
 * 写评论界面
 */
public class FirmCommentPresenter extends BasePresenterImpl<FirmCommentContract.View> implements FirmCommentContract.Presenter {
    @Override
    public void requestComment() {

    }

    @Override
    public void addFirmComment(AddFirmCommentDTO addFirmCommentDTO) {
        // Tagged with the view's net tag; only a success listener is given, and the response body
        // is ignored.
        HttpClient.request(mView.getNetTag(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> response) {
                mView.addFirmCommentSuccess();
            }
        }).showProgress(mView.getContext())
                .url(CommonUrl.FIRM_ADD_COMMENT)
                .post(addFirmCommentDTO);
    }
}
