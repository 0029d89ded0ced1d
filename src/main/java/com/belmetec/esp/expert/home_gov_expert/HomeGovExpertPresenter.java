/*
 * Sends the screen's five HTTP requests, each tagged with the view's network tag, and routes the
 * results back to the view's callbacks. The expert list reports failure through its own callback.
 * The three statistic requests report failure by calling their success callback with null, and the
 * communication-count request reports nothing.
 */
package com.belmetec.esp.expert.home_gov_expert;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.expert.model.AddExpertCommunicateNumDTO;
import com.belmetec.esp.expert.model.ExpertDeptStatisticListVO;
import com.belmetec.esp.expert.model.ExpertListDTO;
import com.belmetec.esp.expert.model.ExpertListVO;
import com.belmetec.esp.expert.model.GovExpertLevelStatisticVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

// 政府专家
public class HomeGovExpertPresenter extends BasePresenterImpl<HomeGovExpertContract.View> implements HomeGovExpertContract.Presenter {

    @Override
    public void requestExpertList(ExpertListDTO dto) {
        // The anonymous TypeToken subclass keeps the full generic type Response<ExpertListVO> so
        // the body can be deserialized. On success the response's data field, which may be null,
        // is handed to the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ExpertListVO>>() {
                }.getType(), (request, response) -> mView.requestExpertListSuccess(response.getData()))
                .url(EspUrl.EXPERT_LIB_HOT_LIST)
                .onFailure(failure -> mView.requestExpertListFailure())
                .post(dto);
    }

    @Override
    public void requestDeptStatisticList(ExpertListDTO dto) {
        // A failure is reported as a success with null, which the fragment turns into a hidden
        // department card. The body posted is an empty object.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ExpertDeptStatisticListVO>>() {
                }.getType(), (request, response) -> mView.requestDeptStatisticListSuccess(response.getData()))
                .url(EspUrl.EXPERT_LIB_DEPT_STATISTIC)
                .onFailure(failure -> mView.requestDeptStatisticListSuccess(null))
                .post(new Object());
    }

    @Override
    public void requestProfessionStatisticList(ExpertListDTO expertListDTO) {
        // Same pattern as the department request, against the profession statistic endpoint and
        // the profession callback.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ExpertDeptStatisticListVO>>() {
                }.getType(), (request, response) -> mView.requestProfessionStatisticListSuccess(response.getData()))
                .url(EspUrl.EXPERT_LIB_PROFESSION_STATISTIC)
                .onFailure(failure -> mView.requestProfessionStatisticListSuccess(null))
                .post(new Object());
    }

    @Override
    public void requestLevelStatisticList() {
        // Failure again becomes a success with null, which the fragment replaces with an empty
        // object before building the level rows.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<GovExpertLevelStatisticVO>>() {
                }.getType(), (request, response) -> mView.requestLevelStatisticListSuccess(response.getData()))
                .url(EspUrl.EXPERT_LIB_LEVEL_STATISTIC)
                .onFailure(failure -> mView.requestLevelStatisticListSuccess(null))
                .post(new Object());
    }

    @Override
    public void addCommunicateNum(AddExpertCommunicateNumDTO expertListDTO) {
        // The success callback is empty and no failure handler is set, so the fragment never
        // learns whether the count update succeeded.
        HttpClient.request(mView.getNetTag(), (request, response) -> {

                })
                .url(EspUrl.EXPERT_LIB_ADD_COMMUNICATE_NUM)
                .post(expertListDTO);
    }
}
