/*
 * Posts a WorkMadDTO query through HttpClient, tagged with the view's net tag and showing progress
 * on its context. The response data goes straight to requestListSuccess, and only a success
 * callback is given. The data may be null or empty, and the view treats both as empty.
 */
package com.brarerix.common.honour.fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.data_home.work_mad.WorkMadBean;
import com.brarerix.common.model.request.data_crm.WorkMadDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class WorkMadFragmentPresenter extends BasePresenterImpl<WorkMadFragmentContract.View>
        implements WorkMadFragmentContract.Presenter {

    @Override
    public void requestList(WorkMadDTO dto) {

        // The TypeToken keeps the generic Response<List<WorkMadBean>> type so the body parses into
        // beans.
        Type type = new TypeToken<Response<List<WorkMadBean>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (identifier, resp) -> mView.requestListSuccess(resp.getData()))
                .showProgress(mView.getContext())
                .url("https://api.example/api-bi/api/v1/bi/WorkingMadman/workingMadmanOrder").post(dto);
    }

}
