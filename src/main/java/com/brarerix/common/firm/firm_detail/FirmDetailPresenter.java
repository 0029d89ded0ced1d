/*
 * Each method sends one HttpClient request tagged with the view's net tag, shows progress on the
 * view's context, and passes the outcome to one View callback. Detail and team responses are
 * parsed through a Gson TypeToken into typed Response wrappers, and their data goes to the view.
 * The other requests ignore the response body and only report success. Only follow and unfollow
 * register failure handlers, and both point at requestFailureDelete. Each method reads mView at
 * once, so the view must be attached before any call.
 */
package com.brarerix.common.firm.firm_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.common.model.request.firm.FirmAddConcernDTO;
import com.brarerix.common.model.request.firm.FirmTeamDTO;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.common.model.result.firm.FirmTeamVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class FirmDetailPresenter extends BasePresenterImpl<FirmDetailContract.View>
        implements FirmDetailContract.Presenter {

    @Override
    public void requestDetail(String firmId) {
        // Sends firmId as the "firmId" query parameter of a GET and passes response.getData()
        // straight to the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FirmDetailVO>>() {
        }.getType(),
                (what, response) -> {
                    FirmDetailVO vo = response.getData();
                    mView.requestDetailSuccess(vo);
                })
                .url("https://api.example/api-firm/v1/base/searchDetailsFirm")
                .showProgress(mView.getContext())
                .param("firmId", firmId)
                .get();
    }


    @Override
    public void requestAddCollect(FirmAddConcernDTO dto) {
        // Uses the overload without a TypeToken; the lambda ignores the response and only tells
        // the view the follow succeeded.
        HttpClient.request(mView.getNetTag(), (what, response) -> {
            mView.requestAddCollectSuccess();
        })
                .onFailure(httpFailure -> {
                    mView.requestFailureDelete(httpFailure);
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-firm/v1/base/attentionFirm")
                .post(dto);
    }

    @Override
    public void requestCancelCollect(FirmAddConcernDTO dto) {
        // Failures go to the same callback as a failed follow, so that callback alone does not
        // tell the view which of the two requests failed.
        HttpClient.request(mView.getNetTag(), (what, response) -> {
            mView.requestCancelCollectSuccess();
        })
                .onFailure(httpFailure -> {
                    mView.requestFailureDelete(httpFailure);
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-firm/v1/base/cancelAttentionFirm")
                .post(dto);
    }

    @Override
    public void requestTeam(FirmTeamDTO dto) {
        // Posts the DTO and hands the parsed FirmTeamVO to requestTeamSuccess; there is no failure
        // handler, so a failed request calls nothing on the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FirmTeamVO>>() {
                }.getType(),
                (what, response) -> {
                    FirmTeamVO vo = response.getData();
                    mView.requestTeamSuccess(vo);
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-firm/v1/base/selectIsConvert")
                .post(dto);
    }

    @Override
    public void setAsCustomer(ConvertFriendToCustomerOrClueDTO dto) {
        // Same endpoint and DTO type as setAsClue; only the view callback run on success differs.
        HttpClient.request(mView.getNetTag(), (what, response) -> {
            mView.setAsCustomerSuccess();
        })
                .showProgress(mView.getContext())
                .url("https://api.example/api-crm-base/v1/crm/convert/transformation")
                .post(dto);
    }

    @Override
    public void setAsClue(ConvertFriendToCustomerOrClueDTO dto) {
        // Posts to the endpoint setAsCustomer uses, so the DTO alone decides what the server does.
        HttpClient.request(mView.getNetTag(), (what, response) -> {
            mView.setAsClueSuccess();
        })
                .showProgress(mView.getContext())
                .url("https://api.example/api-crm-base/v1/crm/convert/transformation")
                .post(dto);
    }

    @Override
    public void acceptFriendRequest(int tag, String id) {
        // The id goes to get(id) rather than as a named parameter; tag is never sent and is only
        // handed back with id, so the view can tell which accept finished.
        HttpClient.request(mView.getNetTag(), (what, result) -> {
            mView.acceptSuccess(tag, id);
        })
                .showProgress(mView.getContext())
                .url("https://api.example/api-social/social/tblfriends/acceptFriendRequest")
                .get(id);
    }
}
