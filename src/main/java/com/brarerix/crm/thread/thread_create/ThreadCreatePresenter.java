/*
 * Sends the create screen's requests and passes the results to the view. The type lookup goes
 * through CRMUtils and returns the list together with the query string that asked for it. Add and
 * edit each post a request object while a progress display bound to the view's context is shown,
 * and only a success calls the view back. Add returns the string data from the response, and edit
 * returns nothing from its response.
 */
package com.brarerix.crm.thread.thread_create;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.contacts.model.result.AddContactsResult;
import com.brarerix.crm.thread.model.request.ClueAddRequest;
import com.brarerix.crm.thread.model.request.SaveClueDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ThreadCreatePresenter extends BasePresenterImpl<ThreadCreateContract.View> implements ThreadCreateContract.Presenter {

    @Override
    public void queryAllType(String queryStr) {
        // The lambda keeps queryStr, so each answer returns with the query that asked for it.
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), queryStr,
                list -> mView.queryTypeListSuccess(queryStr, list));
    }

    @Override
    public void addClue(ClueAddRequest clueAddDTO) {
        // The response is parsed as Response<String>, and its data goes to addSuccess as the new
        // lead's id.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), (request, response) -> mView.addSuccess(response.getData()))
                .url("https://api.example/api-crm-clue/v1/crm/clue/saveClue").showProgress(mView.getContext()).post(clueAddDTO);
    }

    @Override
    public void editClue(SaveClueDTO saveClueDTO) {
        // The response is parsed as Response<AddContactsResult>, but editSuccess gets none of it.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<AddContactsResult>>() {
        }.getType(), (request, response) -> mView.editSuccess())
                .url("https://api.example/api-crm-clue/v1/crm/clue/redactClue").showProgress(mView.getContext()).post(saveClueDTO);
    }


}
