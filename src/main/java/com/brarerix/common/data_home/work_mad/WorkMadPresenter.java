/*
 * Posts the query DTO with a progress indicator and parses the reply, through the TypeToken, as a
 * Response wrapping a WorkMadBean list. It passes the data, which may be null, to the view. The
 * request is tagged with the view's net tag.
 */
package com.brarerix.common.data_home.work_mad;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.data_crm.WorkMadDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Function : 工作狂人
 */
public class WorkMadPresenter extends BasePresenterImpl<WorkMadContract.View>
        implements WorkMadContract.Presenter {

    @Override
    public void requestList(WorkMadDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<WorkMadBean>>>() {

                }.getType(),
                (request, response) -> {
                    // Only a success callback is set here; the view itself handles a null or empty
                    // list.
                    mView.requestListSuccess(response.getData());
                })
                .showProgress(mView.getContext())
                .url("https://api-server.example/api-bi/api/v1/bi/WorkingMadman/workingMadmanOrder")
                .post(dto);
    }
}
