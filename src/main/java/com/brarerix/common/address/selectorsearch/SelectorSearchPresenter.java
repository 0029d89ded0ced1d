/*
 * Posts a SelectorSearchDTO to the department-or-user search endpoint and hands the result to the
 * view. On success the view gets the response data, and on failure it gets null.
 */
package com.brarerix.common.address.selectorsearch;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.address.model.request.SelectorSearchDTO;
import com.brarerix.common.address.model.result.SelectorSearchVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SelectorSearchPresenter extends BasePresenterImpl<SelectorSearchContract.View> implements SelectorSearchContract.Presenter {


    @Override
    public void search(SelectorSearchDTO dto) {
        // The anonymous TypeToken subclass keeps the generic type Response<SelectorSearchVO> at
        // runtime, so the response body can be parsed into it.
        Type type = new TypeToken<Response<SelectorSearchVO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.searchResult(response.getData());
        }).url("https://api.example/api-sso/api/organization/searchDeptOrUser").onFailure(failure -> {
            mView.searchResult(null);
        }).post(dto);
    }
}
