/*
 * Turns each view action into an HTTP call through HttpClient, tagged with the view's net tag, and
 * hands the reply back to the matching view callback. Calls that need reply data parse it into a
 * Response of the right type with a Gson TypeToken and pass the data field on; the others only
 * signal success. Follow and unfollow send failures to requestFailureDelete so a deleted firm can
 * drop out of the list.
 */
package com.brarerix.common.firm.firm_message;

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

public class FirmMessagePresenter extends BasePresenterImpl<FirmMessageContract.View> implements FirmMessageContract.Presenter {

    @Override
    public void requestList(final SmartRefreshLayout layout, boolean isShowProgress, FirmMessageListDTO firmMessageListDTO) {
        // The anonymous TypeToken subclass keeps the generic type so Gson can parse the data field
        // as FirmMessageListVO.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<FirmMessageListVO>>() {
        }.getType(), (request1, response) -> mView.requestListSuccess(response.getData()));
        // Only the list call makes the progress dialog optional; every other call here always
        // shows it.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // Passes the refresh layout to post, which the list request alone does.
        request.url("https://api.example/api-firm/v1/base/selectAttestationAndConcern").post(firmMessageListDTO, layout);
    }

    @Override
    public void requestAddCollect(FirmCancelCollectDTO firmCancelCollectDTO) {
        // Success reports only that it finished, with no reply body; failures go to
        // requestFailureDelete.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.requestAddCollectSuccess()).onFailure(httpFailure -> mView.requestFailureDelete(httpFailure)).showProgress(mView.getContext()).url("https://api.example/api-firm/v1/base/attentionFirm").post(firmCancelCollectDTO);
    }

    @Override
    public void requestCancelCollect(FirmCancelCollectDTO firmCancelCollectDTO) {
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.requestCancelCollectSuccess()).onFailure(httpFailure -> mView.requestFailureDelete(httpFailure)).showProgress(mView.getContext()).url("https://api.example/api-firm/v1/base/cancelAttentionFirm").post(firmCancelCollectDTO);
    }

    @Override
    public void requestTeam(FirmTeamDTO dto) {
        // The team-status reply drives the fragment's action dialog, so it is parsed into
        // FirmTeamVO.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FirmTeamVO>>() {
        }.getType(), (request, response) -> mView.requestTeamSuccess(response.getData())).showProgress(mView.getContext()).url("https://api.example/api-firm/v1/base/selectIsConvert").post(dto);
    }

    @Override
    public void setAsCustomer(ConvertFriendToCustomerOrClueDTO convertFriendToCustomerOrClueDTO) {
        // Customer and clue conversion post to the same endpoint; they differ only by the scope
        // the fragment puts in the DTO (2 for customer) and by which view callback fires.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.setAsCustomerSuccess()).showProgress(mView.getContext()).url("https://api.example/api-crm-base/v1/crm/convert/transformation").post(convertFriendToCustomerOrClueDTO);
    }

    @Override
    public void setAsClue(ConvertFriendToCustomerOrClueDTO convertFriendToCustomerOrClueDTO) {
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.setAsClueSuccess()).showProgress(mView.getContext()).url("https://api.example/api-crm-base/v1/crm/convert/transformation").post(convertFriendToCustomerOrClueDTO);
    }

    @Override
    public void requestDetail(String firmId) {
        // Unlike the other calls this one is a GET, sending the firm id as a query parameter.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FirmDetailVO>>() {
        }.getType(), (request, response) -> mView.requestDetailSuccess(response.getData()))
                .url("https://api.example/api-firm/v1/base/searchDetailsFirm").showProgress(mView.getContext()).param("firmId", firmId).get();
    }
}
