/*
 * Posts the same company-list query as MineCompanyPresenter, to the same endpoint, and reports
 * success or failure to MyCompanyActivity.
 */
package com.belmetec.esp.common.company.mine_company;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.common.request_model.MineCompanyDTO;
import com.belmetec.esp.common.result_model.MineCompanyListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MyCompanyPresenter extends BasePresenterImpl<MyCompanyContract.View> implements MyCompanyContract.Presenter {

    @Override
    public void requestList(MineCompanyDTO dto) {
        // The TypeToken keeps Response<MineCompanyListVO> available at runtime so Gson can build
        // that type from the body.
        Type type = new TypeToken<Response<MineCompanyListVO>>() {}.getType();
        HttpClient.request(mView.getNetTag(), type, (Request request, Response<MineCompanyListVO> response) -> {
            // The data payload is passed on as it is, even when it is null.
            mView.requestListSuccess(response.getData());
        }).onFailure((HttpFailure failure) -> mView.requestListFailure())
                .url(EspUrl.MINE_COMPANY_LIST)
                .post(dto);
    }
}
