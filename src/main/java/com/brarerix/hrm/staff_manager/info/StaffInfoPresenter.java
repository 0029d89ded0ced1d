/*
 * Posts the staff page query to the roster endpoint and forwards the parsed StaffPageVONew to the
 * view.
 */
package com.brarerix.hrm.staff_manager.info;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.StaffPageDTO;
import com.brarerix.hrm.model.StaffPageVONew;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class StaffInfoPresenter extends BasePresenterImpl<StaffInfoContract.View> implements StaffInfoContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout smartRefreshLayout, boolean showProgress, StaffPageDTO staffPageDTO) {
        Type type = new TypeToken<Response<StaffPageVONew>>() {}.getType();
        Request request = HttpClient.request(mView.getNetTag(), type,
                    (request1, resultModel) -> mView.requestListSuccess(resultModel.getData()))
                    .url("https://hrm-api.example/api-hrm-roster/hrm/roster/pageRoster");
        // The progress indicator is attached only when asked for; pull-to-refresh and search calls
        // skip it.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // The DTO is posted as the request body, and the refresh layout is passed to HttpClient's
        // post alongside it.
        request.post(staffPageDTO, smartRefreshLayout);
    }
}
