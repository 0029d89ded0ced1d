/*
 * Posts the BindCompanyDTO to ADD_NEW_GROUP with a progress indicator on the view's context, and
 * calls bindCompanySuccess when the request succeeds; only the success path calls back into the
 * view.
 */
package com.belmetec.esp.common.company.bind_company;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.common.request_model.BindCompanyDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.mvp.BasePresenterImpl;

public class BindCompanyPresenter extends BasePresenterImpl<BindCompanyContract.View> implements BindCompanyContract.Presenter {
    @Override
    public void bindCompany(BindCompanyDTO dto) {
        HttpClient.request(mView.getNetTag(), (requestTag, result) ->
                mView.bindCompanySuccess())
                .url(EspUrl.ADD_NEW_GROUP)
                .showProgress(mView.getContext())
                .post(dto);
    }
}
