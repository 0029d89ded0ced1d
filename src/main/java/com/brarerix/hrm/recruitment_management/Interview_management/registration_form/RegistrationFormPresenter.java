/*
 * Sends interview registration requests through HttpClient and reports each successful reply to
 * the attached view. There are three calls: save a form, load one form by id, and load a
 * dictionary list by type code. Each request is tagged with the view's net tag, and its reply is
 * parsed into the type given by a Gson TypeToken.
 */
package com.brarerix.hrm.recruitment_management.Interview_management.registration_form;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.request.RegistrationFormDTO;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RegistrationFormPresenter extends BasePresenterImpl<RegistrationFormContract.View> implements RegistrationFormContract.Presenter {

    @Override
    public void commit(final RegistrationFormDTO dto) {
        // The parsed reply is not read here; the view is only told that the save succeeded.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<RegistrationFormDTO>>() {
        }.getType(), (request, response) ->
                mView.commitSuccess()
        ).url("https://api.hrm.example/api-hrm-employ/v1/hrm/employInterview/save").post(dto);
    }

    @Override
    public void requestDetail(final String id) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<RegistrationFormDTO>>() {
        }.getType(), (request, response) ->
                mView.requestDetailSuccess(response.getData())
        ).url("https://api.hrm.example/api-hrm-employ/v1/hrm/employInterview/get").get(id);
    }

    @Override
    public void requestDice(final String dataTypeCode) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<DicVO>>>() {
        }.getType(), (request, response) ->
                mView.requestDiceSuccess(response.getData(), dataTypeCode)
        ).url("https://api.hrm.example/api-hrm-roster/data/dictionary/getByDataTypeCode").get(dataTypeCode);
    }
}
