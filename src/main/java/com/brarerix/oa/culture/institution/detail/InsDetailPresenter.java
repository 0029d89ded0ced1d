/*
 * Fetches a single institution by id with a GET request, showing progress on the view's context.
 * The response is deserialized into an entry bean, and its data is passed straight to the view's
 * showInsDetail.
 */
package com.brarerix.oa.culture.institution.detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.result.InstitutionTreeData;
import com.google.gson.reflect.TypeToken;

public class InsDetailPresenter extends BasePresenterImpl<InsDetailContact.View> implements InsDetailContact.Presenter {
    @Override
    public void requestInsDetail(String id) {
        // The TypeToken carries the full generic type so that Gson can rebuild Response wrapping
        // the nested entry bean. The request is tagged with the view's net tag.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<InstitutionTreeData.InstitutionClassifyTreeListBean.InstitutionListBean>>() {}.getType(),
                (request, response) -> mView.showInsDetail(response.getData()))
                  .url("https://oa-api.example/api-institution/v1/oa/institution/queryInstitutionById")
                  .showProgress(mView.getContext())
                  .get(id);
    }
}
