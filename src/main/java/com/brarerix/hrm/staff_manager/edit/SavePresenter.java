/*
 * Sends the staff edit screen's three network requests through HttpClient and passes each parsed
 * response's data to the matching view callback. Every request is tagged with the view's net tag.
 * Each request also builds a Gson TypeToken so the generic Response payload is deserialized into
 * the right model.
 */
package com.brarerix.hrm.staff_manager.edit;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.StaffInfoVONew;
import com.brarerix.hrm.model.StaffSaveVO;
import com.brarerix.hrm.model.test.StaffInfoEditDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SavePresenter extends BasePresenterImpl<SaveContract.View> implements SaveContract.Presenter {

    @Override
    public void requestSave(StaffInfoEditDTO staffInfoEditDTO) {
        // The anonymous TypeToken subclass keeps the generic argument at runtime; a plain
        // Response.class would lose the StaffSaveVO type.
        Type type = new TypeToken<Response<StaffSaveVO>>() {}.getType();
        HttpClient.request(mView.getNetTag(), type,
                (request, resultModel) -> mView.requestSaveSuccess(resultModel.getData()))
                .showProgress(mView.getContext())
                .url("https://hrm-api.example/api-hrm-roster/hrm/roster/editUserArchives")
                .post(staffInfoEditDTO);
    }

    @Override
    public void upLoadFile(String filePath) {
        Type type = new TypeToken<Response<List<ImageResultModel>>>() {}.getType();
        HttpClient.<List<ImageResultModel>>request(mView.getNetTag(), type,
                (request, resultModel) -> {
                    // Only the first uploaded file's absolute path is passed on. An empty or null
                    // list means the view gets no upLoadFile callback at all.
                    if (CollectionUtils.isNotEmpty(resultModel.getData())) {
                        mView.upLoadFile(resultModel.getData().get(0).getAbsolutePath());
                    }
                })
                .url("https://hrm-api.example/api-sso/api/upload/batch")
                .file(filePath)
                .showProgress(mView.getContext())
                .param("fileType", "DOCUMENT")
                .uploadFile();
    }

    @Override
    public void requestDetail(String userId) {
        Type type = new TypeToken<Response<StaffInfoVONew>>() {}.getType();
        // The user id is passed to get() as the request argument, and the returned detail goes to
        // requestDetailSuccess unchanged.
        HttpClient.request(mView.getNetTag(), type,
                (request, resultModel) -> mView.requestDetailSuccess(resultModel.getData()))
                .showProgress(mView.getContext())
                .url("https://hrm-api.example/api-hrm-roster/hrm/roster/queryHomePageForApp")
                .get(userId);
    }
}
