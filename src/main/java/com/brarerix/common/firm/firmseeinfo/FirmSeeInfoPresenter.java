/*
 * Sends every network request for the feed screen through HttpClient, tags each one with the
 * view's net tag, shows a progress indicator and hands the results back through the View
 * callbacks. Only the follow and unfollow requests attach a failure handler; it passes the failure
 * to the view so a missing firm can be dropped. Customer and clue conversion post to the same
 * endpoint, and the DTO's scope decides which one happens.
 */
package com.brarerix.common.firm.firmseeinfo;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.common.model.request.firm.FirmAddConcernDTO;
import com.brarerix.common.model.request.firm.FirmTeamDTO;
import com.brarerix.common.model.result.firm.FirmTeamVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class FirmSeeInfoPresenter extends BasePresenterImpl<FirmSeeInfoConstract.View> implements FirmSeeInfoConstract.Presenter {

    /**
     * Page size sent with every feed request.
     */
    public static final int PAGESIZE = 10;

    @Override
    public void requestInfoList(int pageNo, boolean refresh) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<FirmSeeInfoAllModel>>() {
                }.getType(),
                new OnSuccessListener<Response<FirmSeeInfoAllModel>>() {
                    @Override
                    public void success(Request request, Response<FirmSeeInfoAllModel> response) {
                        // data may be null, in which case the view rolls back its page number.
                        mView.requestInfoList(response.getData(), refresh);
                    }
                })
                .url("https://api.example/api-firm/v1/base/getFirmCfDynamicList")
                .showProgress(mView.getContext())
                .param("pageNum", pageNo)
                .param("pageSize", PAGESIZE)
                .get()
        ;
    }

    @Override
    public void requestTeam(FirmTeamDTO dto) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<FirmTeamVO>>() {
                }.getType(),
                (request, response) -> mView.requestTeamSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.example/api-firm/v1/base/selectIsConvert")
                .post(dto);
    }

    @Override
    public void requestCancelCollect(FirmAddConcernDTO dto) {
        HttpClient.request(mView.getNetTag(),
                (request, response) -> {
                    mView.requestCancelCollectSuccess();
                })
                .onFailure(failure -> mView.requestFailureDelete(failure))
                .showProgress(mView.getContext())
                .url("https://api.example/api-firm/v1/base/cancelAttentionFirm")
                .post(dto);
    }

    @Override
    public void setAsCustomer(ConvertFriendToCustomerOrClueDTO dto) {
        HttpClient.request(mView.getNetTag(),
                (request, response) -> {
                    mView.setAsCustomerSuccess();
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-crm-base/v1/crm/convert/transformation")
                .post(dto);
    }

    @Override
    public void setAsClue(ConvertFriendToCustomerOrClueDTO dto) {
        HttpClient.request(mView.getNetTag(),
                (request, response) -> {
                    mView.setAsClueSuccess();
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-crm-base/v1/crm/convert/transformation")
                .post(dto);
    }

    @Override
    public void requestAddCollect(FirmAddConcernDTO dto) {
        HttpClient.request(mView.getNetTag(),
                (request, response) -> mView.requestAddCollectSuccess())
                .onFailure(failure -> mView.requestFailureDelete(failure))
                .showProgress(mView.getContext())
                .url("https://api.example/api-firm/v1/base/attentionFirm")
                .post(dto);
    }

}
