/*
 * Sends the position screen's two requests and hands their results back to the view. requestData
 * posts the filter DTO to one of two paging endpoints chosen by selectButton, optionally shows a
 * progress dialog, and passes the decoded data to requestDataSuccess. requestSave posts an id and
 * a new status, and on success calls requestSaveSuccess with the arguments it was given.
 */
package com.brarerix.hrm.recruitment_management.position.data;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.request.DataPositionDTO;
import com.brarerix.hrm.model.result.DataPositionVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataPositionPresenter extends BasePresenterImpl<DataPositionContract.View>
        implements DataPositionContract.Presenter {

    @Override
    public void requestData(SmartRefreshLayout refreshLayout, DataPositionDTO dto, boolean isShowProgress,
            int selectButton) {
        // The callback unwraps Response<DataPositionVO> and gives only its data to the view. The
        // request is held in a variable because progress and URL are set conditionally before
        // posting.
        Request request = HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<DataPositionVO>>() {
                }.getType(),
                (request1, result) -> mView.requestDataSuccess(result.getData()));
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // 109: only the current user's interview candidates
        if (selectButton == 109) {
            request.url("https://api.hrm.example/api-hrm-salary/v1/hrm/personnel/data/through/pageMyInterviewCandidate");
        } else {
            request.url("https://api.hrm.example/api-hrm-salary/v1/hrm/personnel/data/through/pageRecruit");
        }
        // The refresh layout is passed along with the body to the post call.
        request.post(dto, refreshLayout);
    }

    @Override
    public void requestSave(String id, int status, int position) {
        SaveStatusDTO dto = new SaveStatusDTO();
        dto.setId(id);
        dto.setStates(status);
        // On success this echoes back the status and position passed in, not values from the
        // response, which is parsed only as a raw Response.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response>() {
                }.getType(),
                (request, result) -> mView.requestSaveSuccess(status, position))
                .showProgress(mView.getContext())
                .url("https://api.hrm.example/api-hrm-employ/v1/hrm/employJob/save")
                .post(dto);
    }

    /**
     * Body for the save call, filled only through its setters.
     */
    public class SaveStatusDTO {
        private String id;
        private int    states;

        public void setStates(int states) {
            this.states = states;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
