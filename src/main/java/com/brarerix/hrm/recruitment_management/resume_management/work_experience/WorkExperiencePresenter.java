/*
 * Fetches a dictionary list by type code with a GET request tagged with the view's network tag. It
 * hands the response data back to the view together with the same code, so the view can tell which
 * dictionary arrived.
 */
package com.brarerix.hrm.recruitment_management.resume_management.work_experience;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class WorkExperiencePresenter extends BasePresenterImpl<WorkExperienceContract.View>
        implements WorkExperienceContract.Presenter {

    @Override
    public void requestDice(String code) {
        // The code is passed as the GET argument; result.getData() may be null, which the activity
        // checks before use.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<DicVO>>>() {
        }.getType(), (request, result) -> mView.requestDiceSuccess(result.getData(), code))
                .url("https://hrm-api.example/api-hrm-roster/data/dictionary/getByDataTypeCode")
                .get(code);
    }
}
