/*
 * Loads the matter type list with a GET to EspUrl.QUESTION_TYPE_LIST while a progress indicator
 * shows, and passes the response data to the view callback.
 */
package com.belmetec.esp.common.select_issue_type_multi_level;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.MatterTypeData;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SelectMatterTypeMultiLevelPresenter extends BasePresenterImpl<SelectMatterTypeMultiLevelContract.View> implements SelectMatterTypeMultiLevelContract.Presenter {
    @Override
    public void requestMatterTypeData() {
        // The anonymous TypeToken subclass keeps the generic type, so the body can be parsed as
        // Response<List<MatterTypeData>>.
        Type type = new TypeToken<Response<List<MatterTypeData>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            // The data may be null; the view's handler treats that as an empty list.
            mView.requestMatterTypeData(response.getData());
        }).showProgress(mView.getContext()).url(EspUrl.QUESTION_TYPE_LIST).get();
    }
}
