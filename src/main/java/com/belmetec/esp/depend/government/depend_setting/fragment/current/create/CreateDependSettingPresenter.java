/*
 * Sends the create request for the activity: it posts the DTO to ADD_NEW_GROUP with a progress
 * indicator bound to the view's context, and on success passes the response data to
 * newGroupSuccess as the new record's id. Only a success listener is given here.
 */
package com.belmetec.esp.depend.government.depend_setting.fragment.current.create;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.depend.government.depend_setting.model.request.CreateDependGroupDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class CreateDependSettingPresenter extends BasePresenterImpl<CreateDependSettingContract.View> implements CreateDependSettingContract.Presenter {
    @Override
    public void newGroup(CreateDependGroupDTO createDependGroupDTO) {
        // The TypeToken keeps the generic type at runtime, so the body is parsed as
        // Response<String>, whose data is the id string.
        Type mType = new TypeToken<Response<String>>() {
        }.getType();
        // The view's net tag is passed with the request, and post is called last, with the DTO.
        HttpClient.request(mView.getNetTag(),
                mType, new OnSuccessListener<Response<String>>() {
                    @Override
                    public void success(Request request, Response<String> response) {
                        mView.newGroupSuccess(response.getData());
                    }
                }
        ).showProgress(mView.getContext())
                .url(EspUrl.ADD_NEW_GROUP)
                .post(createDependGroupDTO);
    }
}
