/*
 * Fetches the dictionary entries for one data type code and passes them to the view along with
 * that same code, so one view callback can tell which filter category the list belongs to.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.filter;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class EnterpriseFilterPresenter extends BasePresenterImpl<EnterpriseFilterContract.View>
        implements EnterpriseFilterContract.Presenter{

    @Override
    public void requestDice(String dataTypeCode) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<DicVO>>>(){}.getType(), (OnSuccessListener<Response<List<DicVO>>>) (request, response) -> {
            // Only a success listener is given for this request; the view gets the parsed
            // dictionary list and the code it asked with.
            mView.requestDiceSuccess(response.getData(),dataTypeCode);
        }).url("https://api.example/api-hrm-roster/data/dictionary/getByDataTypeCode").get(dataTypeCode);
    }
}
