/*
 * Sends a DeliveryRecordDTO as a POST body and returns the parsed ResumeDeliveryRecordVO to the
 * view. The firstPage flag it was given is passed back with the data. isRefresh is not used in the
 * request.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.request.DeliveryRecordDTO;
import com.brarerix.hrm.model.result.ResumeDeliveryRecordVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class DeliveryRecordPresenter extends BasePresenterImpl<DeliveryRecordListContract.View> implements DeliveryRecordListContract.Presenter {
    @Override
    public void requestList(boolean firstPage, boolean isRefresh, DeliveryRecordDTO dto) {
        // The anonymous TypeToken keeps the generic type Response<ResumeDeliveryRecordVO> for
        // parsing, which a plain class literal would lose. The view's net tag is passed with the
        // request.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<ResumeDeliveryRecordVO>>() {
                }.getType(),
                (request, response) -> mView.requestListSuccess(firstPage, response.getData()))
                .url("https://hrm-api.example/api-hrm-employ/v1/hrm/employResume/getDeliveryRecordList")
                .post(dto);
    }
}
