/*
 * Fetches dictionary entries for a type code with an HTTP GET and passes the list, together with
 * the code, back to the filter view.
 */
package com.brarerix.hrm.recruitment_management.resume_management.filter;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ResumeFilterPresenter extends BasePresenterImpl<ResumeFilterContract.View> implements ResumeFilterContract.Presenter {

    @Override
    public void requestDice(String dataTypeCode) {
        Type type = new TypeToken<Response<List<DicVO>>>() {
        }.getType();

        // Passing the code back lets the view route the gender and education replies, which may
        // arrive in either order, to the right list.
        HttpClient.request(mView.getNetTag(), type, (request, dic) -> {
            mView.requestDiceSuccess(dic.getData(), dataTypeCode);
        }).url("https://hrm-api.example/api-hrm-roster/data/dictionary/getByDataTypeCode")
                .get(dataTypeCode);
    }
}
