/*
 * Loads data for the position-opening screen and posts a save. It fetches a standard dictionary by
 * type code, a custom dictionary list and one position's details. Every request is tagged with the
 * view's network tag, and each success hands the response data to the matching view callback. No
 * failure callbacks are registered, so on an error the view gets no call. The save shows a
 * progress dialog only on request.
 */
package com.brarerix.hrm.recruitment_management.position;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.recruit.PositionDetailsVO;
import com.brarerix.hrm.model.result.DicRoundVO;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * @desc: 开放职位
 */
public class PositionOpenPresenter extends BasePresenterImpl<PositionOpenContract.View> implements PositionOpenContract.Presenter {


    @Override
    public void requestDice(String parentCode, int type) {
        // parentCode is passed directly to get() as the request argument, and both parentCode and
        // type are handed back unchanged with the result.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<DicVO>>>() {

        }.getType(), (request, response) -> {
            mView.requestDiceSuccess(response.getData(), parentCode, type);
        }).url("https://hrm-api.example/api-hrm-roster/data/dictionary/getByDataTypeCode").get(parentCode);
    }

    @Override
    public void requestDiyDice(String parentCode) {
        // The type code is sent as the "typeCode" query parameter, and the result is delivered
        // without that code, so the view cannot tell two concurrent requests apart.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<DicRoundVO>>>() {

        }.getType(), (request, response) -> {
            mView.requestDiyDiceSuccess(response.getData());
        }).url("https://hrm-api.example/api-hrm-employ/v1/hrm/dict/getCustomDictList").param("typeCode",parentCode).get();
    }
    @Override
    public void request(boolean isFirstPage, PositionDetailsVO dto) {

    }

    @Override
    public void requestDetail(String id) {
        // The position id is passed to get() as the request argument, and the view receives the
        // full position details.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PositionDetailsVO>>() {

        }.getType(), (request, response) -> {
            mView.requestDetailSuccess(response.getData());
        }).url("https://hrm-api.example/api-hrm-employ/v1/hrm/employJob/get").get(id);
    }
    /**
     * Posts the whole details object to the same save endpoint the list screen uses. isFirstPage
     * only controls the progress dialog, and the saved object from the response goes to
     * requestSaveSuccess.
     */
    public void saveStatus(boolean isFirstPage, PositionDetailsVO dto) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PositionDetailsVO>>() {

        }.getType(), (request1, response) -> {
            mView.requestSaveSuccess(response.getData());
        }).url("https://hrm-api.example/api-hrm-employ/v1/hrm/employJob/save");
        if (isFirstPage) {
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }
}
