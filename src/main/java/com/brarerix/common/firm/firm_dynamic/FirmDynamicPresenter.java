/*
 * Sends the firm-related HTTP requests for the fragment and routes each response to the matching
 * view callback. Each method starts an HttpClient request tagged with the view's net tag, sets the
 * URL and posts the DTO, except requestDetail, which uses GET with a firmId parameter. Requests
 * that expect data pass a Gson TypeToken for Response<T>, so response.getData() comes back as the
 * right type; the other requests ignore the response body. Only follow and unfollow pass failures
 * on, through requestFailureDelete.
 */
package com.brarerix.common.firm.firm_dynamic;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.common.model.request.firm.FirmCancelCollectDTO;
import com.brarerix.common.model.request.firm.FirmMessageListDTO;
import com.brarerix.common.model.request.firm.FirmTeamDTO;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.common.model.result.firm.FirmMessageListVO;
import com.brarerix.common.model.result.firm.FirmTeamVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FirmDynamicPresenter extends BasePresenterImpl<FirmDynamicContract.View> implements FirmDynamicContract.Presenter {

    /**
     * The progress dialog appears only when showProgress is true; the fragment passes false for
     * refresh and load-more. The refresh layout goes to post together with the DTO.
     */
    @Override
    public void requestList(SmartRefreshLayout layout, boolean showProgress, FirmMessageListDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<FirmMessageListVO>>() {
                }.getType(), (request1, response) -> {
                    mView.requestListSuccess(response.getData());
                });
        if(showProgress) request.showProgress(mView.getContext());
        request.url("https://api.example/api-firm/v1/base/selectAttestationAndConcern")
                .post(dto, layout);
    }

    /**
     * Failures reach the view as well, so the fragment can drop the row of a firm deleted on the
     * server.
     */
    @Override
    public void requestAddCollect(FirmCancelCollectDTO dto) {
        HttpClient.request(mView.getNetTag(),
                (request, response) -> mView.requestAddCollectSuccess())
                .onFailure(failure -> mView.requestFailureDelete(failure))
                .showProgress(mView.getContext())
                .url("https://api.example/api-firm/v1/base/attentionFirm")
                .post(dto);
    }

    /**
     * Same flow as requestAddCollect, with a different endpoint and success callback.
     */
    @Override
    public void requestCancelCollect(FirmCancelCollectDTO dto) {
        HttpClient.request(mView.getNetTag(),
                (request, response) -> mView.requestCancelCollectSuccess())
                .onFailure(failure -> mView.requestFailureDelete(failure))
                .showProgress(mView.getContext())
                .url("https://api.example/api-firm/v1/base/cancelAttentionFirm")
                .post(dto);
    }

    /**
     * The result decides the fragment's option dialog; there is no failure handler, so errors
     * never reach the view.
     */
    @Override
    public void requestTeam(FirmTeamDTO dto) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<FirmTeamVO>>() {
                }.getType(), (request, response) -> mView.requestTeamSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.example/api-firm/v1/base/selectIsConvert")
                .post(dto);
    }

    /**
     * setAsCustomer and setAsClue post to the same endpoint. The scope the fragment puts in the
     * DTO (2 for customer, 1 for clue) is what separates them; the methods differ only in which
     * success callback they call.
     */
    @Override
    public void setAsCustomer(ConvertFriendToCustomerOrClueDTO dto) {
        HttpClient.request(mView.getNetTag(),
                (request, response) -> mView.setAsCustomerSuccess())
                .showProgress(mView.getContext())
                .url("https://api.example/api-crm-base/v1/crm/convert/transformation")
                .post(dto);
    }

    @Override
    public void setAsClue(ConvertFriendToCustomerOrClueDTO dto) {
        HttpClient.request(mView.getNetTag(),
                (request, response) -> mView.setAsClueSuccess())
                .showProgress(mView.getContext())
                .url("https://api.example/api-crm-base/v1/crm/convert/transformation")
                .post(dto);
    }

    /**
     * Uses GET with firmId as a query parameter and shows a progress dialog.
     */
    @Override
    public void requestDetail(String firmId) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<FirmDetailVO>>() {
                }.getType(), (request, response) -> mView.requestDetailSuccess(response.getData()))
                .url("https://api.example/api-firm/v1/base/searchDetailsFirm")
                .showProgress(mView.getContext())
                .param("firmId", firmId)
                .get();
    }

}
