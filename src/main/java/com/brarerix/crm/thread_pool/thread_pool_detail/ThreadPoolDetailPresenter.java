/*
 * Sends the clue-pool detail screen's network calls and passes each parsed result to the view.
 * Every method builds one HttpClient request tagged with the view's net tag and shows progress on
 * the view's context. Only the response's data payload goes to the matching view callback. One
 * call fetches a clue by id with a GET query parameter. The rest post a request object to an
 * endpoint under the cluePool path to allocate, receive, lock, change or delete. mView from
 * BasePresenterImpl is used at once in every method, so a view must be attached before any call.
 */
package com.brarerix.crm.thread_pool.thread_pool_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.thread.model.result.ClueListBean;
import com.brarerix.crm.thread_pool.model.request.DeletePoolClueDTO;
import com.brarerix.crm.thread_pool.model.request.DistributePoolClueToMember;
import com.brarerix.crm.thread_pool.model.request.LockPoolClueDTO;
import com.brarerix.crm.thread_pool.model.request.ReceivePoolClueDTO;
import com.brarerix.crm.thread_pool.model.request.ThreadPoolChangeRequest;
import com.brarerix.crm.thread_pool.model.result.ThreadAllocateResult;
import com.brarerix.crm.thread_pool.model.result.ThreadDeleteResult;
import com.brarerix.crm.thread_pool.model.result.ThreadLockResult;
import com.brarerix.crm.thread_pool.model.result.ThreadPoolChangeResult;
import com.brarerix.crm.thread_pool.model.result.ThreadReceiveResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * Holds no fields of its own, and each request's reply goes only to the view method paired with
 * it.
 */
public class ThreadPoolDetailPresenter extends BasePresenterImpl<ThreadPoolDetailContract.View> implements ThreadPoolDetailContract.Presenter {
    @Override
    public void queryClueDetail(String clueId) {
        // The anonymous TypeToken subclass keeps the full generic type Response<ClueListBean> at
        // runtime so the JSON reply can be parsed into it; a plain class literal would lose
        // ClueListBean to erasure.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ClueListBean>>() {
                }.getType(), new OnSuccessListener<Response<ClueListBean>>() {
                    @Override
                    public void success(Request request, Response<ClueListBean> response) {
                        // Only the data payload is passed on; the rest of the Response wrapper is
                        // not used here.
                        mView.setClueDetail(response.getData());
                    }
                }).url("https://api.example/api-crm-clue/v1/crm/clue/queryClue")
                .showProgress(mView.getContext())
                .param("clueId", clueId)
                .get();
    }

    @Override
    public void allocateClue(DistributePoolClueToMember dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ThreadAllocateResult>>() {
                }.getType(), new OnSuccessListener<Response<ThreadAllocateResult>>() {
                    @Override
                    public void success(Request request, Response<ThreadAllocateResult> response) {
                        mView.allocateSuccess(response.getData());
                    }
                }).url("https://api.example/api-crm-seas/v1/crm/cluePool/allocationCluePool")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void receiveClue(ReceivePoolClueDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ThreadReceiveResult>>() {
                }.getType(), new OnSuccessListener<Response<ThreadReceiveResult>>() {
                    @Override
                    public void success(Request request, Response<ThreadReceiveResult> response) {
                        mView.receiveSuccess(response.getData());
                    }
                }).url("https://api.example/api-crm-seas/v1/crm/cluePool/receiveCluePool")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void lockClue(LockPoolClueDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ThreadLockResult>>() {
                }.getType(), new OnSuccessListener<Response<ThreadLockResult>>() {
                    @Override
                    public void success(Request request, Response<ThreadLockResult> response) {
                        mView.lockSuccess(response.getData());
                    }
                }).url("https://api.example/api-crm-seas/v1/crm/cluePool/lockCluePool")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void changeClue(ThreadPoolChangeRequest request) {

        // Inside success() the callback's own Request parameter shadows this method's request
        // argument, but post(request) below sits outside the callback, so it still sends the
        // ThreadPoolChangeRequest.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ThreadPoolChangeResult>>() {
                }.getType(), new OnSuccessListener<Response<ThreadPoolChangeResult>>() {
                    @Override
                    public void success(Request request, Response<ThreadPoolChangeResult> response) {
                        mView.changeSuccess(response.getData());
                    }
                }).url("https://api.example/api-crm-seas/v1/crm/cluePool/changeCluePoolClue")
                .showProgress(mView.getContext())
                .post(request);
    }

    @Override
    public void deleteClue(DeletePoolClueDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ThreadDeleteResult>>() {
                }.getType(), new OnSuccessListener<Response<ThreadDeleteResult>>() {
                    @Override
                    public void success(Request request, Response<ThreadDeleteResult> response) {
                        // Delete, like the other pool actions here, reports back to the view only
                        // through its success handler; no failure handler is supplied.
                        mView.deleteSuccess(response.getData());
                    }
                }).url("https://api.example/api-crm-seas/v1/crm/cluePool/deleteCluePool")
                .showProgress(mView.getContext())
                .post(dto);
    }
}
