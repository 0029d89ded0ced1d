/*
 * Sends the collected-firm screen's network calls and reports each result back to the view. Every
 * method builds one request with the view's net tag and a success lambda that forwards the parsed
 * data to the matching view callback. Only the list request can skip the progress dialog and is
 * given the refresh layout. Only the cancel call registers a failure handler.
 */
package com.brarerix.common.firm.firm_my.collcet_fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.common.model.request.firm.FirmCancelCollectDTO;
import com.brarerix.common.model.request.firm.FirmMyCollectListDTO;
import com.brarerix.common.model.request.firm.FirmTeamDTO;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.common.model.result.firm.FirmMyCollectListVO;
import com.brarerix.common.model.result.firm.FirmTeamVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectPresenter extends BasePresenterImpl<CollectContract.View> implements CollectContract.Presenter {


    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean isShowDialog, FirmMyCollectListDTO param) {
        // The anonymous TypeToken subclass keeps the generic type Response<FirmMyCollectListVO> at
        // runtime, so Gson can build the typed data that requestListSuccess receives.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<FirmMyCollectListVO>>() {
        }.getType(), (request1, model) -> mView.requestListSuccess(model.getData()));

        // The progress dialog is opt-in here, so a pull-to-refresh or load-more call can pass
        // false and avoid a blocking dialog on top of the refresh animation.
        if (isShowDialog) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.example/api-firm/v1/base/searchMineAttention").post(param, refreshLayout);
    }

    @Override
    public void requestCancelCollect(FirmCancelCollectDTO params) {
        // No TypeToken is given, so the success callback reads no payload and only signals the
        // view. A failure goes to requestFailureDelete, so the view hears about a cancel that did
        // not go through.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.requestCancelCollectSuccess())
                .onFailure(httpFailure -> mView.requestFailureDelete(httpFailure))
                .showProgress(mView.getContext())
                .url("https://api.example/api-firm/v1/base/cancelAttentionFirm").post(params);
    }

    @Override
    public void requestTeam(FirmTeamDTO params) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FirmTeamVO>>() {
        }.getType(), (request, result) -> mView.requestTeamSuccess(result.getData()))
                .showProgress(mView.getContext())
                .url("https://api.example/api-firm/v1/base/selectIsConvert").post(params);
    }

    @Override
    public void setAsCustomer(ConvertFriendToCustomerOrClueDTO params) {
        // setAsCustomer and setAsClue post to the same endpoint with the same DTO type, so which
        // conversion happens must be carried in params.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.setAsCustomerSuccess())
                .showProgress(mView.getContext())
                .url("https://api.example/api-crm-base/v1/crm/convert/transformation").post(params);
    }

    @Override
    public void setAsClue(ConvertFriendToCustomerOrClueDTO params) {
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.setAsClueSuccess())
                .showProgress(mView.getContext())
                .url("https://api.example/api-crm-base/v1/crm/convert/transformation").post(params);
    }

    @Override
    public void requestDetail(String firmId) {
        // This is a GET request, and firmId travels as a query parameter instead of a body. The
        // braced lambda only forwards the decoded FirmDetailVO.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FirmDetailVO>>() {
        }.getType(), (request, result) -> {
            mView.requestDetailSuccess(result.getData());
        }).url("https://api.example/api-firm/v1/base/searchDetailsFirm")
                .showProgress(mView.getContext())
                .param("firmId", firmId).get();
    }
}
