/*
 * Posts the lead query to the clue list endpoint, parses the reply as a Response wrapping
 * SelectThreadListVO, and passes its data with the refresh flag to the view.
 */
package com.brarerix.crm.common_multi_select.multi_select_thread;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.thread.SelectThreadListDTO;
import com.brarerix.crm.model.result.thread.SelectThreadListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MultiSelectThreadPresenter extends BasePresenterImpl<MultiSelectThreadContract.View>
    implements MultiSelectThreadContract.Presenter {
    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean isrefresh, boolean showProgress, SelectThreadListDTO dto) {
        // The TypeToken subclass keeps the nested generic type for Gson.
        Request request = HttpClient
            .request(mView.getNetTag(), new TypeToken<Response<SelectThreadListVO>>() {
                }
                    .getType(),
                (getRequest, response) -> mView.requestListSuccess(isrefresh, response.getData()))
            .url("https://api-host.example/api-crm-clue/v1/crm/clue/queryClueList");
        // Only the initial load from initData shows a dialog.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto, refreshLayout);
    }
}
