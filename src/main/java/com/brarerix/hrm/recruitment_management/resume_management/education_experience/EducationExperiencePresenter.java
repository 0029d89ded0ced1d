/*
 * Fetches dictionary entries for one type code with an HTTP GET and passes the decoded list,
 * together with the code, back to the view.
 */
package com.brarerix.hrm.recruitment_management.resume_management.education_experience;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class EducationExperiencePresenter extends BasePresenterImpl<EducationExperienceContract.View> implements EducationExperienceContract.Presenter {

    @Override
    public void requestDice(String dataTypeCode) {
        // The anonymous TypeToken subclass captures the full generic type Response<List<DicVO>> so
        // the response body can be decoded into it.
        Type type = new TypeToken<Response<List<DicVO>>>() {
        }.getType();

        // The view's net tag is attached to the request; the callback passes the code back so a
        // view that waits on several dictionaries can tell the replies apart.
        HttpClient.request(mView.getNetTag(), type, (request, dic) -> {
            mView.requestDiceSuccess(dic.getData(), dataTypeCode);
        }).url("https://hrm-api.example/api-hrm-roster/data/dictionary/getByDataTypeCode")
                .get(dataTypeCode);
    }
}
