/*
 * Sends the position list and status save requests through HttpClient, tagged with the view's
 * network tag. Responses are parsed into Response wrappers of the given type and their data is
 * handed to the matching view callback. Only the list request registers a failure callback.
 */
package com.brarerix.hrm.recruitment_management.position;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.PageEmployJobDTO;
import com.brarerix.hrm.model.recruit.PositionManagerVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * @desc: 职位管理
 */
public class PositionManagerPresenter extends BasePresenterImpl<PositionManagerContract.View> implements PositionManagerContract.Presenter {


    @Override
    public void requestList(boolean isRefresh, boolean isFirstPage, PageEmployJobDTO dto) {
        // The view's isRefresh flag is passed back unchanged with the data, so the view decides
        // whether to clear its list.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PositionManagerVO>>() {

        }.getType(), (request1, response) -> {
            mView.requestListSuccess(isRefresh, response.getData());
        }).onFailure(failure -> {
            mView.onFailure();
        }).url("https://hrm-api.example/api-hrm-employ/v1/hrm/employJob/page");
        if (isFirstPage) {
            request.showProgress(mView.getContext());
        }
        // Always forces isDeleted to "0" before posting, overwriting whatever the caller set on
        // the dto.
        dto.setIsDeleted("0");
        request.post(dto);
    }

    /**
     * The row position is only carried through to requestSaveSuccess so the view can find the row
     * it changed. No failure callback is registered, so a failed save sends nothing back to the
     * view.
     */
    public void saveStatus(boolean isFirstPage, PositionManagerVO.ListEntity dto, int position) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PositionManagerVO.ListEntity>>() {

        }.getType(), (request1, response) -> {
            mView.requestSaveSuccess(response.getData(), position);
        }).url("https://hrm-api.example/api-hrm-employ/v1/hrm/employJob/save");
        if (isFirstPage) {
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }

}
