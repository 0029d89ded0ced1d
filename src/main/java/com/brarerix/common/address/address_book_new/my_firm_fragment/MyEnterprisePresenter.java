/*
 * Makes the fragment's network calls through HttpClient and passes each reply to the view's
 * matching success method. Every request is tagged with the view's net tag. The list request shows
 * a progress dialog only when asked; every other call always shows one. Customer and clue
 * conversion post to the same endpoint, and the scope set in the DTO tells them apart.
 */
package com.brarerix.common.address.address_book_new.my_firm_fragment;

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

public class MyEnterprisePresenter extends BasePresenterImpl<MyEnterpriseContract.View>
        implements MyEnterpriseContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean isShowDialog, FirmMyCollectListDTO params) {
        // The TypeToken supplies the generic type used to parse the reply. The data handed to the
        // view may be null, and requestListSuccess checks for that.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<FirmMyCollectListVO>>() {}.getType(),
                (Request request2, Response<FirmMyCollectListVO> response) -> mView.requestListSuccess(response.getData()));
        if (isShowDialog) {
            request.showProgress(mView.getContext());
        }
        // The refresh layout is passed with the body to post, so refresh and load-more go through
        // this same call.
        request.url("https://api.example/api-firm/v1/base/searchMineAttention")
                .post(params, refreshLayout);
    }

    @Override
    public void requestCancelCollect(FirmCancelCollectDTO params) {
        // No response type is given because only the success callback is used.
        HttpClient.request(mView.getNetTag(),
                (request, response) -> mView.requestCancelCollectSuccess())
                .showProgress(mView.getContext())
                .url("https://api.example/api-firm/v1/base/cancelAttentionFirm")
                .post(params);
    }

    @Override
    public void requestTeam(FirmTeamDTO params) {
        // The reply says whether the firm is deleted and lists each team's conversion state, which
        // the fragment turns into dialog options.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<FirmTeamVO>>() {
                }.getType(),
                (Request request, Response<FirmTeamVO> response) -> mView.requestTeamSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.example/api-firm/v1/base/selectIsConvert")
                .post(params);
    }

    @Override
    public void setAsCustomer(ConvertFriendToCustomerOrClueDTO params) {
        // Same endpoint as setAsClue; the DTO arrives with scope 2 already set.
        HttpClient.request(mView.getNetTag(),
                (request, response) -> mView.setAsCustomerSuccess())
                .showProgress(mView.getContext())
                .url("https://api.example/api-crm-base/v1/crm/convert/transformation")
                .post(params);
    }

    @Override
    public void setAsClue(ConvertFriendToCustomerOrClueDTO params) {
        HttpClient.request(mView.getNetTag(),
                (request, response) -> mView.setAsClueSuccess())
                .showProgress(mView.getContext())
                .url("https://api.example/api-crm-base/v1/crm/convert/transformation")
                .post(params);
    }

    @Override
    public void requestDetail(String firmId) {
        // The only GET call: the firm id goes as the "firmId" query parameter, and the parsed
        // detail is passed to requestDetailSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FirmDetailVO>>() {
        }.getType(), (Request request, Response<FirmDetailVO> response) -> mView.requestDetailSuccess(response.getData()))
                .url("https://api.example/api-firm/v1/base/searchDetailsFirm").showProgress(mView.getContext())
                .param("firmId", firmId)
                .get();
    }
}
