/*
 * Sends the specialist-list request through the shared HttpClient and routes the result back to
 * the view. The request is tagged with the view's network tag and parsed as
 * Response<DependCadreVO>. It is then posted with the DTO and refresh layout to the depend-leaders
 * URL. Success hands the response data to requestListSuccess, and failure calls
 * requestListFailure.
 */
package com.belmetec.esp.depend.company.depend_cadre;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.depend.company.depend_cadre.model.result.DependCadreVO;
import com.belmetec.esp.model.request.ServiceSpecialMemberListDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DependCadrePresenter extends BasePresenterImpl<DependCadreContract.View>
        implements DependCadreContract.Presenter {

    @Override
    public void requestList(ServiceSpecialMemberListDTO dto, SmartRefreshLayout refreshLayout, boolean showProgress) {
        // The anonymous TypeToken subclass keeps the full generic type Response<DependCadreVO>,
        // which a plain class literal would lose to erasure. getData() may be null, and the view
        // handles a null page as no rows and no further pages.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<DependCadreVO>>() {
                }.getType(),
                (request1, response) -> mView.requestListSuccess(response.getData()));
        // A progress dialog is shown only when the caller asks for one, and it is tied to the
        // view's context.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.onFailure(failure -> mView.requestListFailure())
                .url(EspUrl.DEPEND_LEADERS_LIST).post(dto, refreshLayout);
    }
}
