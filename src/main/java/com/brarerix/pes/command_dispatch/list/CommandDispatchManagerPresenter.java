/*
 * Posts the list query DTO as the request body, then sends the parsed response's data to the
 * view's onSuccess along with the caller's isRefresh flag, or reports any failure through
 * onFailure. A Gson TypeToken captures the full generic response type so the wrapper and its
 * payload type survive erasure at runtime. The progress indicator is attached only when isProgress
 * is true, before the request is posted.
 */
package com.brarerix.pes.command_dispatch.list;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.pes.model.request.CommandDispatchListDTO;
import com.brarerix.pes.model.result.CommandDispatchListVO;
import com.google.gson.reflect.TypeToken;

public class CommandDispatchManagerPresenter extends BasePresenterImpl<CommandDispatchManagerContract.View> implements CommandDispatchManagerContract.Presenter {

  @Override
  public void requestList(boolean isRefresh, boolean isProgress, CommandDispatchListDTO entity) {
    Request request = HttpClient.request(mView.getNetTag(),
        new TypeToken<Response<CommandDispatchListVO>>() {
        }.getType(),
        new OnSuccessListener<Response<CommandDispatchListVO>>() {

          @Override
          public void success(Request request, Response<CommandDispatchListVO> response) {
            // getData may be null; the list activity's onSuccess ends its spinners and returns
            // early in that case.
            mView.onSuccess(isRefresh, response.getData());
          }
        }).onFailure(new OnFailureListener() {
      @Override
      public void onFailure(HttpFailure failure) {
        mView.onFailure();
      }
    });
    // Progress is shown against the view's context and only on request, so silent refreshes and
    // load-more calls pass false.
    if (isProgress) {
      request.showProgress(mView.getContext());
    }
    request.url("https://api.example/api-crm-plan/v1/crm/plan/selectPlanList").post(entity);
  }
}
