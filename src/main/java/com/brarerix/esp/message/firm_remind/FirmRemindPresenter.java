/*
 * Fetches one page of company news over HTTP, sending the page number and page size as query
 * parameters. It hands the response's data to the view along with the first-page flag it was
 * called with.
 */
package com.brarerix.esp.message.firm_remind;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.Result.FirmRemindListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class FirmRemindPresenter extends BasePresenterImpl<FirmRemindContract.View> implements FirmRemindContract.Presenter  {
    @Override
    public void requestList(boolean isFirstPage, boolean showProgress, int page, int pageSize) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PageVO<FirmRemindListVO.ListBean>>>() {
                }.getType(),
                (req, response) -> {
                    // The data goes to the view even when it is null, and the view's own null
                    // check decides what happens.
                    mView.requestListSuccess(isFirstPage, response.getData());
                }).url("https://api.service.example/api-firm/v1/base/getNewsList");
        // The progress display is shown only when asked for, which the activity does only for its
        // first load.
        if (showProgress)
            request.showProgress(mView.getContext());

        // The page is sent as "pageNum" and the size as "pageSize". The call to get() starts the
        // request after the URL and both parameters are set.
        request.param("pageNum", page)
                .param("pageSize", pageSize)
                .get();

    }
}
