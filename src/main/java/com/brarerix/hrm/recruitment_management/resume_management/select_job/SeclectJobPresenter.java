/*
 * Turns each view request into an HTTP POST through HttpClient, tagged with the view's net tag,
 * and hands the response data back to the matching view callback.
 */
package com.brarerix.hrm.recruitment_management.resume_management.select_job;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.PageEmployJobDTO;
import com.brarerix.hrm.model.recruit.PositionManagerVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class SeclectJobPresenter extends BasePresenterImpl<SeclectJobContract.View> implements SeclectJobContract.Presenter {

    @Override
    public void requestPositionList(boolean refresh, boolean isProgress, PageEmployJobDTO requestDTO) {

        // The TypeToken fixes the response body type; the callback forwards the data and the
        // unchanged refresh flag to the view.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PositionManagerVO>>() {
                }.getType(),
                (request1, response) -> mView.requestPositionListSuccess(refresh, response.getData())).url("https://hrm-api.example/api-hrm-employ/v1/hrm/employJob/page");
        // Progress is shown only when asked for, so reloads from refresh, load-more or typing show
        // none.
        if (isProgress) {
            request.showProgress(mView.getContext());
        }

        request.post(requestDTO);
    }

    @Override
    public void saveStatus(boolean isProgress, PositionManagerVO.ListEntity data, int position) {
        // The whole row, carrying its new status, is the request body; position is passed through
        // untouched to requestSaveSuccess.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PositionManagerVO.ListEntity>>() {
                }.getType(),
                (request1, response) -> mView.requestSaveSuccess(response.getData(), position)).url("https://hrm-api.example/api-hrm-employ/v1/hrm/employJob/save");
        if (isProgress) {
            request.showProgress(mView.getContext());
        }

        request.post(data);
    }

}
