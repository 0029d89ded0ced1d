/*
 * Makes the two network calls for the edit-data screen through HttpClient. Each call is tagged
 * with the view's net tag and shows a progress indicator. The load posts an empty body and hands
 * the decoded data to the view; the save posts the DTO and calls back only on success.
 */
package com.brarerix.common.data_home.edit_data;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.result.data_num_center.WorkLatestNumCenterDataCenterVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class EditDataPresenter extends BasePresenterImpl<EditDataContract.View> implements EditDataContract.Presenter {
    @Override
    public void requestHomeNumCenter() {
        // The TypeToken keeps the generic Response type at runtime so the reply can be decoded
        // into the data-center VO.
        Type type = new TypeToken<Response<WorkLatestNumCenterDataCenterVO>>() {
        }.getType();
        HttpClient.<WorkLatestNumCenterDataCenterVO>request(mView.getNetTag(), type, (request, response) -> {
            mView.requestHomeNumCenterSuccess(response.getData());
        }).onFailure((HttpFailure error) -> {
            // Failure is reported as a null result, so the screen still builds its tabs from an
            // empty list.
            mView.requestHomeNumCenterSuccess(null);
        })
                .url("https://api.example/api-bi/api/v1/index/data/center")
                .showProgress(mView.getContext())
                .post(new Object());
    }

    @Override
    public void editNumCenterDataCenter(EditNumCenterDataCenterDTO numCenterDataCenterDTO) {
        // Only a success callback is registered here, so the screen stays open unless the save
        // succeeds.
        HttpClient.request(mView.getNetTag(), (request, response) -> {
            mView.editNumCenterDataCenterSuccess();
        }).url("https://api.example/api-sso/other/custom/module/save")
                .showProgress(mView.getContext())
                .post(numCenterDataCenterDTO);
    }
}
