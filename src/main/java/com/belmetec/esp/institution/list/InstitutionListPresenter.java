/*
 * Posts the institution list query and routes the outcome to the view. The request is built first
 * with its success and failure callbacks, so a progress indicator can be attached before
 * url(...).post(dto) sends it. isRefresh does not change the request. The success lambda captures
 * it and hands it back to onSuccess, which uses it to decide whether to replace or append.
 */
package com.belmetec.esp.institution.list;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.institution.model.request.InstitutionListDTO;
import com.belmetec.esp.institution.model.result.InstitutionListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class InstitutionListPresenter extends BasePresenterImpl<InstitutionListContract.View> implements InstitutionListContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean showProgress, InstitutionListDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<InstitutionListVO>>(){}.getType(),
                (OnSuccessListener<Response<InstitutionListVO>>)
                        (request1, response) -> mView.onSuccess(isRefresh, response.getData()))
                .onFailure((OnFailureListener) failure -> mView.onFailure());
        // Progress is attached before posting so it covers the whole request; without the flag,
        // the request runs with no progress indicator.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.url(EspUrl.INSTITUTION_LIST).post(dto);
    }
}
