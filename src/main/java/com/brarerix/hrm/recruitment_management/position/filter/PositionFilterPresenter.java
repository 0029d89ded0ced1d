/*
 * Fetches dictionary entries for one type code with a GET request and passes the list to the view
 * along with that same code. Echoing the code lets a single view callback tell apart replies for
 * different dictionaries.
 */
package com.brarerix.hrm.recruitment_management.position.filter;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PositionFilterPresenter extends BasePresenterImpl<PositionFilterContract.View>
        implements PositionFilterContract.Presenter {

    @Override
    public void requestDice(String dataTypeCode) {
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<List<DicVO>>>() {
                }.getType(),
                (request, result) -> mView.requestDiceSuccess(result.getData(), dataTypeCode))
                .url("https://api.hrm.example/api-hrm-roster/data/dictionary/getByDataTypeCode")
                .get(dataTypeCode);
    }
}
