/*
 * Turns each contract call into one HttpClient request and forwards success to the matching View
 * callback. Every request is tagged with the view's net tag and shows progress on the view's
 * context. Each one describes its body as a Gson TypeToken of Response<T>, so the generic type
 * survives deserialization. Reads use GET with query parameters, and changes POST the given DTO as
 * the body. The shown code adds no fields beyond the inherited mView, which every method
 * dereferences, so a view must be attached before any call. The five pool actions share one
 * callback told apart by an integer code.
 */
package com.brarerix.crm.thread.thread_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.thread.model.request.ClueDeleteRequest;
import com.brarerix.crm.thread.model.request.ClueSatusChangeRequest;
import com.brarerix.crm.thread.model.request.RemoveToCluePoolDTO;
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

public class ThreadDetailPresenter extends BasePresenterImpl<ThreadDetailContract.View> implements ThreadDetailContract.Presenter {

    @Override
    public void requestIsMaster() {
        // The anonymous TypeToken subclass keeps Response<Boolean> available at runtime. A null
        // data field is mapped to false by the ternary, so a missing value never reaches Boolean
        // unboxing, which would throw NullPointerException.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (request, response) -> mView.requestIsMasterSuccess(response.getData() == null ? false : response.getData())
        )
                .url("https://api.crm.example/api-crm-customer/v1/crm/customer/queryAdminByUserId")
                .showProgress(mView.getContext())
                .get();
    }

    @Override
    public void queryAllType(final String type) {
        // Delegates the lookup to CRMUtils and pairs the resulting list with the same type string
        // before handing it to the view.
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), type, list -> mView.queryTypeListSuccess(type, list));
    }

    @Override
    public void removeToCluePool(RemoveToCluePoolDTO removeToCluePoolDTO) {
        // Only success is signalled; the body is parsed as Object and not used.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> mView.removeToCluePoolSuccess()
        )
                .url("https://api.crm.example/api-crm-seas/v1/crm/cluePool/moveInSeas")
                .showProgress(mView.getContext())
                .post(removeToCluePoolDTO);
    }

    @Override
    public void queryClueDetail(String clueId) {
        // clueId goes out as a query parameter, and the parsed data is handed to the view as is,
        // with no null check here.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ClueListBean>>() {
        }.getType(), (request, response) -> mView.queryClueDetailSuccess(response.getData())
        )
                .url("https://api.crm.example/api-crm-clue/v1/crm/clue/queryClue")
                .showProgress(mView.getContext())
                .param("clueId", clueId)
                .get();
    }

    @Override
    public void statusChange(ClueSatusChangeRequest clueSatusChangeRequest) {
        // The body is typed as ClueListBean, but the callback ignores it and only signals
        // completion; deleteClue below follows the same pattern.
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<ClueListBean>>() {
                }.getType(), (request, response) -> mView.statusChangeSuccess())
                .url("https://api.crm.example/api-crm-clue/v1/crm/clue/changeClueStatus")
                .showProgress(mView.getContext())
                .post(clueSatusChangeRequest);
    }

    @Override
    public void deleteClue(ClueDeleteRequest clueDeleteRequest) {
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<ClueListBean>>() {
                }.getType(), (request, response) -> mView.deleteSuccess())
                .url("https://api.crm.example/api-crm-clue/v1/crm/clue/deleteClue")
                .showProgress(mView.getContext())
                .post(clueDeleteRequest);
    }

    @Override
    public void receivePoolClue(ReceivePoolClueDTO dto) {
        // Each pool action passes a fixed code to handleCluePoolSuccess: receive 1, lock 2,
        // distribute 3, change 4, delete 5. The typed result is parsed but not forwarded, so
        // changing a code here needs the matching change in the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ThreadReceiveResult>>() {
        }.getType(), (request, response) -> mView.handleCluePoolSuccess(1))
                .url("https://api.crm.example/api-crm-seas/v1/crm/cluePool/receiveCluePool")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void lockPoolClue(LockPoolClueDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ThreadLockResult>>() {
        }.getType(), (request, response) -> mView.handleCluePoolSuccess(2))
                .url("https://api.crm.example/api-crm-seas/v1/crm/cluePool/lockCluePool")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void distributePoolClue(DistributePoolClueToMember dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ThreadAllocateResult>>() {
        }.getType(), (request, response) -> mView.handleCluePoolSuccess(3))
                .url("https://api.crm.example/api-crm-seas/v1/crm/cluePool/allocationCluePool")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void changeCluePool(ThreadPoolChangeRequest dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ThreadPoolChangeResult>>() {
        }.getType(), (request, response) -> mView.handleCluePoolSuccess(4))
                .url("https://api.crm.example/api-crm-seas/v1/crm/cluePool/changeCluePoolClue")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void deletePoolClue(DeletePoolClueDTO dto) {
        // Code 5 is the last of the five pool codes, and its ThreadDeleteResult body is dropped
        // like the others.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ThreadDeleteResult>>() {
        }.getType(), (request, response) -> mView.handleCluePoolSuccess(5))
                .url("https://api.crm.example/api-crm-seas/v1/crm/cluePool/deleteCluePool")
                .showProgress(mView.getContext())
                .post(dto);
    }
}
