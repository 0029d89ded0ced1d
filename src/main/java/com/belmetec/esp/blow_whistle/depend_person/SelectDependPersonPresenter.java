/*
 * Posts the request object to the person-list endpoint, tagged with the view's net tag and with
 * progress shown on the view's context, and hands the decoded list to requestDataSuccess.
 */
package com.belmetec.esp.blow_whistle.depend_person;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.DependPersonBean;
import com.belmetec.esp.blow_whistle.model.request.DependPersonDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SelectDependPersonPresenter extends BasePresenterImpl<SelectDependPersonContract.View> implements SelectDependPersonContract.Presenter {

    @Override
    public void requestData(DependPersonDTO dto) {
        HttpClient
                .<List<DependPersonBean>>request(mView.getNetTag(), new TypeToken<Response<List<DependPersonBean>>>() {
                }.getType(), (request, response) -> {
                    mView.requestDataSuccess(response.getData());
                })
                .showProgress(mView.getContext())
                .url(EspUrl.DEPEND_PERSON_LIST_TEAM)
                .post(dto);
    }
}
