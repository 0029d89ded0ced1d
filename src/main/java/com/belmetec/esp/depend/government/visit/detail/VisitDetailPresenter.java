/*
 * Sends the visit detail screen's four network calls through HttpClient: load one visit, like it,
 * post a comment and delete it. Each call is tagged with the view's net tag and shows a progress
 * indicator on the view's context. On success it calls the matching view callback. Only the detail
 * call hands parsed data to the view; the other three parse the body as Object and ignore it.
 */
package com.belmetec.esp.depend.government.visit.detail;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.depend.government.visit.model.request.VisitCommentDTO;
import com.belmetec.esp.depend.government.visit.model.result.VisitDetailVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class VisitDetailPresenter extends BasePresenterImpl<VisitDetailContract.View>
        implements VisitDetailContract.Presenter {

    @Override
    public void visitDetail(String id) {

        // The anonymous TypeToken subclass keeps the full generic type at runtime, so the response
        // body is parsed as VisitDetailVO and getData() returns that object.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<VisitDetailVO>>() {
        }.getType(), (request, response) -> mView.visitDetailSuccess(response.getData()))
                .showProgress(mView.getContext()).url(EspUrl.VISIT_DETAIL).get(id);
    }

    @Override
    public void visitLike(String id) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> mView.visitLikeSuccess())
                .showProgress(mView.getContext()).url(EspUrl.VISIT_LIKE).get(id);
    }

    @Override
    public void visitComment(VisitCommentDTO commentDTO) {
        // Unlike the other three calls, which pass only the id through get, the comment call sends
        // the whole DTO as a post body.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> mView.visitCommentSuccess())
                .showProgress(mView.getContext()).url(EspUrl.VISIT_COMMENT).post(commentDTO);
    }

    @Override
    public void delVisit(String id) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> mView.delVisitSuccess())
                .showProgress(mView.getContext()).url(EspUrl.DEL_VISIT).get(id);
    }
}
