/*
 * Issues the like and paged list requests for the visit list screen and forwards the outcomes to
 * the view. The list request is built in steps so that the progress indicator can be optional. It
 * then registers a failure callback and posts the DTO together with the refresh layout.
 */
package com.belmetec.esp.depend.government.visit.list;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.depend.government.visit.model.request.VisitListDTO;
import com.belmetec.esp.depend.government.visit.model.result.VisitListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitListPresenter extends BasePresenterImpl<VisitListContract.View> implements VisitListContract.Presenter {

    @Override
    public void visitLike(String id) {

        // The id is sent through get. On success the body, parsed as Object, is ignored and only
        // visitLikeSuccess is called.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> mView.visitLikeSuccess())
                .showProgress(mView.getContext()).url(EspUrl.VISIT_LIKE).get(id);
    }

    @Override
    public void requestList(VisitListDTO dto, SmartRefreshLayout refreshLayout, boolean isShowProgress) {

        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<VisitListVO>>() {
        }.getType(), (request1, response) -> mView.requestListSuccess(response.getData()));

        // The indicator is shown only when asked for, which happens only on the screen's initial
        // load.
        if (isShowProgress) request.showProgress(mView.getContext());

        // The failure callback lets the activity roll back its page counter or turn off load-more.
        request.onFailure(failure -> mView.requestListFailure())
                .url(EspUrl.VISIT_LIST).post(dto, refreshLayout);
    }
}
