/*
 * Posts the recruit request to the job-list endpoint. Only the success path is handled here: the
 * response's data, which may be null, is passed to the view.
 */
package com.brarerix.common.firm.firm_detail.recruitment_fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.firm.FirmDetailRecruitDTO;
import com.brarerix.common.model.result.firm.FirmDetailRecruitDataVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * @Description: 招聘岗位
 */
public class RecruitmentPresenter extends BasePresenterImpl<RecruitmentContract.View> implements RecruitmentContract.Presenter {

    @Override
    public void requestData(FirmDetailRecruitDTO recruitDTO) {
        // The anonymous TypeToken subclass keeps the generic Response<FirmDetailRecruitDataVO>
        // type, so the response body can be parsed into it.
        Type type = new TypeToken<Response<FirmDetailRecruitDataVO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.requestDataSuccess(response.getData());
        }).url("https://api.example/api-hrm-employ/v1/hrm/employJob/getFirmJobList").post(recruitDTO);
    }
}
