/*
 * Turns each contract action into one HttpClient call and passes the outcome to the view. Every
 * call uses the view's network tag, shows progress on the view's context, and ends in a lambda
 * that calls the matching view callback. The presenter keeps no state beyond the view reference
 * from its base class.
 */
package com.brarerix.common.firm.firm_information;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.CommonUrl;
import com.brarerix.common.model.firm.FirmMomentDetailModel;
import com.brarerix.common.model.request.firm.AddLikeDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class FirmInformationPresenter extends BasePresenterImpl<FirmInformationConstract.View>
        implements FirmInformationConstract.Presenter {


    @Override
    public void requestComment(FirmMomentDetailModel momentDetailModel) {
        // The comment model is sent as the POST body; the response is parsed as a plain Response
        // and its content is not read.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
                }.getType(),
                (request, response) -> {
                    mView.requestCommentSuccess();
                })
                .showProgress(mView.getContext())
                .url(CommonUrl.WEB_FIRM_ADD_COMMENT)
                .post(momentDetailModel);
    }

    @Override
    public void deleteComment(String comId) {
        // The comment id is passed to get() directly rather than as a named query parameter as in
        // requestIsLike.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
                }.getType(),
                (request, response) -> {
                    mView.deleteCommentSuccess();
                })
                .showProgress(mView.getContext())
                .url(CommonUrl.WEB_FIRM_DEL_COMMENT)
                .get(comId);
    }

    @Override
    public void requestIsLike(String comId, String userId) {
        // Typed as Response<String> so getData() yields the string the view receives as the like
        // id; comId comes from the argument, not the response.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                (request, response) -> {
                    mView.requestIsLikeSuccess(comId,response.getData());
                })
                .showProgress(mView.getContext())
                .param("comId", comId)
                .param("userId", userId)
                .url(CommonUrl.WEB_FIRM_IS_LIKE)
                .get();
    }

    @Override
    public void addLike(AddLikeDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
                }.getType(),
                (request, response) -> {
                    // Reports the id that was sent in the DTO, not anything from the response, so
                    // the view picks its toast from what it asked for.
                    mView.addLikeSuccess(dto.getId());
                })
                .showProgress(mView.getContext())
                .url(CommonUrl.WEB_FIRM_ADD_LIKE)
                .post(dto);
    }
}
