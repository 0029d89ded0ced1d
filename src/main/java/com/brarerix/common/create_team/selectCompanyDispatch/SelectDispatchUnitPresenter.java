/*
 * Fetches a category's options by POSTing an empty object to CHECK_COMPANY_TYPE with the type
 * appended, showing progress, and passes the response's data list to requestListSuccess.
 */
package com.brarerix.common.create_team.selectCompanyDispatch;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.CommonUrl;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SelectDispatchUnitPresenter extends BasePresenterImpl<SelectDispatchUnitContract.View> implements SelectDispatchUnitContract.Presenter {
    @Override
    public void requestList(String type) {
        // The anonymous TypeToken subclass captures the full generic type
        // Response<List<OrgListBean>>, which a plain class literal cannot express.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<OrgListBean>>>() {
                }.getType(),
                (tag, response) -> mView.requestListSuccess(response.getData()))
                .url(CommonUrl.CHECK_COMPANY_TYPE + type)
                .showProgress(mView.getContext())
                .post(new Object());
    }
}
