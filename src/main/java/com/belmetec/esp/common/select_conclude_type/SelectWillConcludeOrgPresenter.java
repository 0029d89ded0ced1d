/*
 * Fetches the dictionary entries of the given type with a GET to QUERY_DICT_BY_TYPE and passes the
 * response data, which may be null, to requestListSuccess. No failure handler or progress
 * indicator is attached here.
 */
package com.belmetec.esp.common.select_conclude_type;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.ConcludeTypeListBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SelectWillConcludeOrgPresenter extends BasePresenterImpl<SelectConcludeTypeContract.View>
        implements SelectConcludeTypeContract.Presenter {

    @Override
    public void requestList(String dictType) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<ConcludeTypeListBean>>>() {
        }.getType(), (request, response) -> {
            mView.requestListSuccess(response.getData());
        }).url(EspUrl.QUERY_DICT_BY_TYPE).get(dictType);
    }

}
