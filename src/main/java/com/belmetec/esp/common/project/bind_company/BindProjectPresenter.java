/*
 * Posts the bind request to EspUrl.BIND_PROJECT while showing a progress indicator, then reports
 * success back to the view.
 */
package com.belmetec.esp.common.project.bind_company;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.common.request_model.BindProjectDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.mvp.BasePresenterImpl;

public class BindProjectPresenter extends BasePresenterImpl<BindProjectContract.View> implements BindProjectContract.Presenter {

    @Override
    public void bindProject(BindProjectDTO dto) {
        // The callback ignores its request and response arguments; reaching it is the only outcome
        // the view is told about.
        HttpClient.request(mView.getNetTag(), (request, response) -> {
            mView.bindProjectSuccess();
        })
                .url(EspUrl.BIND_PROJECT)
                .showProgress(mView.getContext())
                .post(dto);
    }
}
