/*
 * Sends the detail screen's network requests through HttpClient and hands the results back to the
 * view. requestDetail parses the body into Response<InstitutionDetailVO> and passes its data,
 * which may be null, to getDetailSuccess. delete parses into Response<Object> and calls
 * deleteSuccess without reading the body. The view gets no callback when either request fails.
 */
package com.belmetec.esp.institution.detail;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.institution.model.result.InstitutionDetailVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class InstitutionDetailPresenter extends BasePresenterImpl<InstitutionDetailContract.View> implements InstitutionDetailContract.Presenter {

    @Override
    public void requestDetail(String id) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, which a plain
        // class literal cannot do, so Gson can build the nested Response<InstitutionDetailVO>.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<InstitutionDetailVO>>(){}.getType(),
                (OnSuccessListener<Response<InstitutionDetailVO>>)
                        (request, response) -> mView.getDetailSuccess(response.getData()))
                .onFailure((OnFailureListener) failure -> {

                })
                .url(EspUrl.INSTITUTION_DETAIL).get(id);
    }

    @Override
    public void delete(String id) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>(){}.getType(),
                (OnSuccessListener<Response<Object>>)
                        (request, response) -> mView.deleteSuccess())
                .onFailure((OnFailureListener) failure -> {

                })
                .url(EspUrl.INSTITUTION_DETAIL).get(id);
    }
}
