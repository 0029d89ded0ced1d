/*
 * Sends the position list's two network calls and hands the parsed data back to the view.
 * requestList posts a page query and passes the caller's refresh flag through to
 * requestListSuccess. saveStatus posts one entry and returns the saved entry with its row position
 * to requestSaveSuccess. Both tag the request with the view's network tag and show progress only
 * when asked.
 */
package com.brarerix.hrm.recruitment_management.position.fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.PageEmployJobDTO;
import com.brarerix.hrm.model.recruit.PositionManagerVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PositionListPresenter extends BasePresenterImpl<MyPositionListContract.View> implements MyPositionListContract.Presenter {
    @Override
    public void requestList(boolean isRefresh,boolean showProgress, PageEmployJobDTO requestDTO) {
        // The TypeToken lets the response be parsed as Response<PositionManagerVO>. The callback
        // ignores the request argument and forwards getData(), which may be null.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PositionManagerVO>>() {
        }.getType(), (request1, response) -> mView.requestListSuccess(isRefresh,response.getData()))
                .url("https://api.example/api-hrm-employ/v1/hrm/employJob/page");
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // Written into the caller's DTO on every list request, so the fragment's shared requestDTO
        // keeps this value afterwards.
        requestDTO.setIsDeleted("0");
        request.post(requestDTO);
    }

    /**
     * Posts the whole entry, with the status already changed by the fragment, and hands position
     * through unchanged so the view can find the row again.
     */
    public void saveStatus(boolean showProgress, PositionManagerVO.ListEntity listEntity, int position) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PositionManagerVO.ListEntity>>() {
        }.getType(), (request1, response) -> mView.requestSaveSuccess(response.getData(),position))
                .url("https://api.example/api-hrm-employ/v1/hrm/employJob/save");
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(listEntity);
    }
}
