/*
 * Posts the list request through HttpClient and turns each reply into one call on the view. A
 * successful reply becomes requestListSuccess with a list that is never null, and a failure
 * becomes requestListFailure.
 */
package com.brarerix.crm.public_sea_manage.public_sea_check_out;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.public_sea.PublicSeaListDTO;
import com.brarerix.crm.model.result.public_sea.PublicSeaListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class SelectPublicSeaPresenter extends BasePresenterImpl<SelectPublicSeaContract.View> implements SelectPublicSeaContract.Presenter {
    @Override
    public void requestList(boolean isFirstIn, boolean showProgress, PublicSeaListDTO dto) {
        // The TypeToken tells HttpClient to parse the body as Response<PublicSeaListVO>, which is
        // why getData can be cast to PublicSeaListVO below.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PublicSeaListVO>>() {
                }.getType(),
                (httpRequest, response) -> {
                    // A reply with no data is still reported as success, with an empty list, so
                    // the view clears and shows its empty state instead of keeping stale rows.
                    if (response.getData() == null) {
                        mView.requestListSuccess(isFirstIn, new ArrayList<>());
                    } else {
                        mView.requestListSuccess(isFirstIn, ((PublicSeaListVO) response.getData()).getList());
                    }
                }

        )
                .onFailure(httpFailure -> mView.requestListFailure())
                .url("https://api.example/api-crm-seas/v1/crm/publicSeas/selectPublicSeasList");

        // The progress indicator is attached only when asked; refresh calls pass false.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }

        // The body is the DTO built by the view.
        request.post(dto);
    }
}
