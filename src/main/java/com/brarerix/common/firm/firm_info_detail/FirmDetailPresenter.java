/*
 * Sends the comment and like calls for the news detail page through HttpClient, each tagged with
 * the view's network tag and given the view's context through showProgress. Each request's
 * callback forwards to the matching view method, so the view drives the flow: a like check returns
 * an id that the view feeds back into addLike.
 */
package com.brarerix.common.firm.firm_info_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.common.CommonUrl;
import com.brarerix.common.model.firm.FirmMomentDetailModel;
import com.brarerix.common.model.request.firm.AddLikeDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class FirmDetailPresenter extends BasePresenterImpl<FirmDetailConstract.View> implements FirmDetailConstract.Presenter {
    @Override
    public void requestComment(FirmMomentDetailModel model) {
        // The raw Response type is used because only completion matters here; the body is not
        // read.
        HttpClient.request(mView.getNetTag(), new TypeToken<com.brarerix.base.network.response.Response>() {}.getType(), (request1, response1) -> {
            mView.requestCommentSuccess();
        }).showProgress(mView.getContext())
                .url(CommonUrl.WEB_FIRM_ADD_COMMENT)
                .post(model);
    }

    @Override
    public void deleteComment(String id) {
        // Unlike requestIsLike, the comment id goes to get(id) directly instead of through param.
        HttpClient.request(mView.getNetTag(), new TypeToken<com.brarerix.base.network.response.Response>() {}.getType(), (request1, response1) -> {
            mView.deleteCommentSuccess();
        }).showProgress(mView.getContext())
                .url(CommonUrl.WEB_FIRM_DEL_COMMENT)
                .get(id);
    }

    @Override
    public void requestIsLike(String comId, String userId) {
        // Parsing as Response<String> makes getData return the existing like id, passed on with
        // the comId captured from the call.
        HttpClient.request(mView.getNetTag(), new TypeToken<com.brarerix.base.network.response.Response<String>>() {}.getType(), (request1, response1) -> {
            mView.requestIsLikeSuccess(comId,response1.getData());
        }).showProgress(mView.getContext())
                .param("comId",comId)
                .param("userId",userId)
                .url(CommonUrl.WEB_FIRM_IS_LIKE)
                .get();
    }

    @Override
    public void addLike(AddLikeDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<com.brarerix.base.network.response.Response>() {}.getType(), (request1, response1) -> {
            // Echoes the dto's own id, which the view uses to tell a new like from an unlike.
            mView.addLikeSuccess(dto.getId());
        }).showProgress(mView.getContext())
                .url(CommonUrl.WEB_FIRM_ADD_LIKE)
                .post(dto);
    }
}
