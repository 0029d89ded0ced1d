/*
 * Sends the two position requests for the picker and forwards each response's data to the matching
 * view callback.
 */
package com.brarerix.oa.approval.process_management.select_job;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.result.approval.GetWorkPositionGroupTree;
import com.brarerix.oa.model.result.approval.SearchWorkPositionResult;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SelectJobPostPresenter extends BasePresenterImpl<SelectJobPostContract.View> implements SelectJobPostContract.Presenter {

    @Override
    public void getWorkPositionGroupTree() {
        // Loads the full tree, shows a progress indicator on the view's context, and parses the
        // body as a list of group nodes.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<GetWorkPositionGroupTree>>>() {
                }.getType(),
                (request, response) -> mView.getWorkPositionGroupTree(response.getData()))
                .url("https://api.example/api-sso/v1/workPosition/getWorkPositionGroupTree")
                .showProgress(mView.getContext())
                .get();
    }

    @Override
    public void getWorkPositionQuery(String searchKey) {
        // Runs the keyword search and hands searchKey to get as its argument; unlike the tree load
        // it shows no progress indicator, so none appears for the request sent on each keystroke.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<SearchWorkPositionResult>>() {
                }.getType(),
                (request, response) -> mView.getWorkPositionQuery(response.getData()))
                .url("https://api.example/api-sso/v1/workPosition/getWorkPositionQuery")
                .get(searchKey);
    }
}
