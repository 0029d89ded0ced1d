/*
 * MVP contract for the dispatch list: the presenter posts a query DTO and reports back through
 * onSuccess, echoing isRefresh, or through onFailure.
 */
package com.brarerix.pes.command_dispatch.list;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.pes.model.request.CommandDispatchListDTO;
import com.brarerix.pes.model.result.CommandDispatchListVO;

public class CommandDispatchManagerContract {

  interface View extends BaseView {
    void onSuccess(boolean isRefresh, CommandDispatchListVO vo);

    void onFailure();
  }

  interface Presenter extends BasePresenter<View> {

    void requestList(boolean isRefresh, boolean isProgress, CommandDispatchListDTO entity);

  }
}
