/*
 * Sends each comment or like request through HttpClient, tagged with the view's net tag and
 * showing a progress indicator. Only the success callback is passed to HttpClient, and it forwards
 * the result to the matching view method.
 */
package com.brarerix.common.firm.firm_child_web_view;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.CommonUrl;
import com.brarerix.common.model.firm.FirmMomentDetailModel;
import com.brarerix.common.model.request.firm.AddLikeDTO;
import com.brarerix.common.model.result.firm.FirmMomentVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class FirmChildWebViewPresenter extends BasePresenterImpl<FirmChildWebViewContract.View> implements FirmChildWebViewContract.Presenter {

    @Override
    public void requestComment(FirmMomentDetailModel model) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FirmMomentVO>>(){}.getType(), (request, response) -> {
            mView.requestCommentSuccess(response.getData());
        }).showProgress(mView.getContext()).url(CommonUrl.WEB_FIRM_ADD_COMMENT).post(model);
    }

    @Override
    public void deleteComment(String id) {
        // The success callback returns the id that was passed in, not anything from the response
        // body.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>(){}.getType(), (request, response) -> {
            mView.deleteCommentSuccess(id);
        }).showProgress(mView.getContext()).url(CommonUrl.WEB_FIRM_DEL_COMMENT).get(id);
    }

    @Override
    public void requestIsLike(String comId, String userId) {
        // Sends comId and userId as query parameters and passes the response's string data on as
        // the like id.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>(){}.getType(), (request, response) -> {
            mView.requestIsLikeSuccess(comId, response.getData());
        }).showProgress(mView.getContext()).param("comId", comId).param("userId", userId).url(CommonUrl.WEB_FIRM_IS_LIKE).get();
    }

    @Override
    public void addLike(AddLikeDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>(){}.getType(), (request, response) -> {
            // Reports the DTO's own id, not response data: null after a new like and the existing
            // like id after a removal, which addLikeSuccess uses to tell the two apart.
            mView.addLikeSuccess(dto.getId());
        }).showProgress(mView.getContext()).url(CommonUrl.WEB_FIRM_ADD_LIKE).post(dto);
    }
}
