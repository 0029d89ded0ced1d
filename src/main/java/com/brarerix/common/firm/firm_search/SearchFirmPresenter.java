/*
 * Implements the firm search presenter. Each request method builds an HttpClient request tagged
 * with the view's net tag, points it at an endpoint and reports back through the matching View
 * callback. Calls that return data parse the body with a Gson TypeToken of Response<T> and pass
 * response.getData(). The follow and unfollow calls send failures to requestFailureDelete, while
 * the other calls register no failure handler here. Every method except requestSortList
 * dereferences mView, so a view must be attached before it is called.
 */
package com.brarerix.common.firm.firm_search;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.common.model.request.firm.FirmAddConcernDTO;
import com.brarerix.common.model.request.firm.FirmListDTO;
import com.brarerix.common.model.request.firm.FirmTeamDTO;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.common.model.result.firm.FirmListVO;
import com.brarerix.common.model.result.firm.FirmTeamVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchFirmPresenter extends BasePresenterImpl<SearchFirmContract.View> implements SearchFirmContract.Presenter {
    /**
     * Parallel arrays: index i pairs the label sortItems[i] with the id sortItemIds[i].
     * requestSortList loops over sortItems.length, so sortItemIds must be at least as long and in
     * the same order.
     */
    private String[] sortItems = {"智能排序", "综合评分排序", "离我最近"};
    private int[] sortItemIds = {0, 1, 2};

    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean showProgress, FirmListDTO baseParamMap) {
        // The request is kept in a variable and sent later so the progress indicator can be added
        // only when showProgress is true.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<FirmListVO>>() {
        }.getType(), (request1, response) -> mView.requestListSuccess(response.getData()));

        if (showProgress) {
            request.showProgress(mView.getContext());
        }

        request.url("https://api.example/api-firm/v1/base/searchFirmList")
                .post(baseParamMap, refreshLayout);
    }

    @Override
    public void requestIndustryList() {
        // Fetches the industry list with a GET while showing a progress indicator, and hands the
        // parsed list to requestIndustryListSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<IndustryModelBean>>>() {
        }.getType(), (request1, response) -> mView.requestIndustryListSuccess(response.getData()))
                .url("https://api.example/api-sso/api/industry/queryAll")
                .showProgress(mView.getContext())
                .get();
    }


    @Override
    public void requestAddCollect(FirmAddConcernDTO firmAddConcernDTO) {
        // No TypeToken is given, so the view only learns that the call succeeded and receives none
        // of the response data.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.requestAddCollectSuccess())
                .onFailure(failure -> mView.requestFailureDelete(failure))
                .showProgress(mView.getContext())
                .url("https://api.example/api-firm/v1/base/attentionFirm")
                .post(firmAddConcernDTO);
    }

    @Override
    public void requestCancelCollect(FirmAddConcernDTO firmAddConcernDTO) {
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.requestCancelCollectSuccess())
                .onFailure(failure -> mView.requestFailureDelete(failure))
                .showProgress(mView.getContext())
                .url("https://api.example/api-firm/v1/base/cancelAttentionFirm")
                .post(firmAddConcernDTO);
    }

    @Override
    public void requestTeam(FirmTeamDTO baseParamMap) {
        // The team result is parsed as FirmTeamVO and passed to requestTeamSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FirmTeamVO>>() {
        }.getType(), (request, response) -> mView.requestTeamSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.example/api-firm/v1/base/selectIsConvert")
                .post(baseParamMap);
    }

    @Override
    public void setAsCustomer(ConvertFriendToCustomerOrClueDTO baseParamMap) {
        // setAsCustomer and setAsClue post to the same transformation endpoint. Only the DTO
        // contents select the conversion, and only the success callback differs.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.setAsCustomerSuccess())
                .showProgress(mView.getContext())
                .url("https://api.example/api-crm-base/v1/crm/convert/transformation")
                .post(baseParamMap);
    }

    @Override
    public void setAsClue(ConvertFriendToCustomerOrClueDTO baseParamMap) {
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.setAsClueSuccess())
                .showProgress(mView.getContext())
                .url("https://api.example/api-crm-base/v1/crm/convert/transformation")
                .post(baseParamMap);
    }

    @Override
    public void requestDetail(String id) {
        // The id is sent as the firmId query parameter of a GET.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FirmDetailVO>>() {
        }.getType(), (request, response) -> mView.requestDetailSuccess(response.getData()))
                .url("https://api.example/api-firm/v1/base/searchDetailsFirm")
                .showProgress(mView.getContext())
                .param("firmId", id)
                .get();
    }

    @Override
    public List<FirmSortBean> requestSortList() {
        List<FirmSortBean> list = new ArrayList<>();
        // Builds one FirmSortBean per label, all unchecked except index 0, so a new list always
        // starts on 智能排序. For example, it yields three items with ids 0, 1 and 2, and only the
        // first is checked.
        for (int i = 0; i < sortItems.length; i++) {
            FirmSortBean firmSortBean = new FirmSortBean(sortItems[i], false, sortItemIds[i]);
            if (i == 0){
                firmSortBean.setChecked(true);
            }

            list.add(firmSortBean);
        }
        return list;
    }
}
