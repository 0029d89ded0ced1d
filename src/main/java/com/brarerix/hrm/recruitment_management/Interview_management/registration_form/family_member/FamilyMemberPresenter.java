/*
 * Fetches a dictionary list for a given type code through HttpClient and hands the parsed data
 * back to the view together with that code.
 */
package com.brarerix.hrm.recruitment_management.Interview_management.registration_form.family_member;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FamilyMemberPresenter extends BasePresenterImpl<FamilyMemberContract.View> implements FamilyMemberContract.Presenter {

    @Override
    public void requestDice(final String dataTypeCode) {
        // The code is echoed so the view can match the reply to its request; FamilyMemberActivity
        // ignores a null list.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<DicVO>>>() {
        }.getType(), (request, response) ->
                mView.requestDiceSuccess(response.getData(), dataTypeCode)
        ).url("https://api.hrm.example/api-hrm-roster/data/dictionary/getByDataTypeCode").get(dataTypeCode);
    }
}
