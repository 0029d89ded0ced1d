/*
 * Fetches the matter type list with a GET on EspUrl.MATTER_TYPE_DATA. The request is tagged with
 * the view's net tag and shows a progress indicator on the view's context. The reply's data list
 * is handed unchanged to the view, which checks it for null or empty and filters it by status.
 */
package com.belmetec.esp.common.select_issue_type_single;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.MatterTypeData;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SelectMatterTypeSinglePresenter extends BasePresenterImpl<SelectMatterTypeSingleContract.View> implements SelectMatterTypeSingleContract.Presenter {

    @Override
    public void requestMatterTypeData() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<MatterTypeData>>>(){}.getType(), (request, response) -> {
            // 问题列表
            List<MatterTypeData> list = response.getData();
            mView.requestMatterTypeData(list);
        })
                .showProgress(mView.getContext())
        .url(EspUrl.MATTER_TYPE_DATA).get();
    }

}
