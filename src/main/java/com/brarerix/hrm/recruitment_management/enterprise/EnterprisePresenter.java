/*
 * Posts the given PositionManagementDTO to the job page endpoint through HttpClient and hands the
 * parsed PositionManagementVO from a successful reply to the view.
 */
package com.brarerix.hrm.recruitment_management.enterprise;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.recruit.PositionManagementDTO;
import com.brarerix.hrm.model.recruit.PositionManagementVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class EnterprisePresenter extends BasePresenterImpl<EnterpriseContract.View> implements EnterpriseContract.Presenter {

    @Override
    public void requestList(boolean isLazy, final PositionManagementDTO dto) {
        // The request carries the view's net tag, just as the other presenters' requests do, and
        // the reply data goes to the view unchanged.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PositionManagementVO>>() {
        }.getType(), (request, response) ->
                mView.requestListSuccess(response.getData())
        ).url("https://api.hrm.example/api-hrm-employ/v1/hrm/employJob/page").post(dto);
    }
}
