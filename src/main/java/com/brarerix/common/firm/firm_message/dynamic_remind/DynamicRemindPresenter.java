/*
 * Implements the reminder contract with two GET requests through HttpClient, each tagged with the
 * view's network tag. One loads a page of reminders and hands its data to the view. The other
 * reports one item as read and does nothing with the reply.
 */
package com.brarerix.common.firm.firm_message.dynamic_remind;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.CommonUrl;
import com.brarerix.common.model.result.firm.FirmDynamicRemindVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class DynamicRemindPresenter extends BasePresenterImpl<DynamicRemindContract.View> implements DynamicRemindContract.Presenter {

    /**
     * Fixed page size sent with every list request.
     */
    public static final int PAGE_SIZE = 10;

    @Override
    public void requestList(int pageNum, boolean refresh) {
        // The TypeToken lets the client parse the reply as Response of FirmDynamicRemindVO. On
        // success the view gets getData() together with the caller's refresh flag, and a progress
        // indicator is shown while the request runs.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<FirmDynamicRemindVO>>() {
                }.getType(),
                (request, response) -> mView.requestListSuccess(response.getData(), refresh))
                .url(CommonUrl.FIRM_DYNAMIC_REMIND_LIST)
                .showProgress(mView.getContext())
                .param("pageNum", pageNum)
                .param("pageSize", PAGE_SIZE)
                .get();
    }

    @Override
    public void updateRead(long companyInformationId) {
        // The callback is empty, so no view method is called after marking an item read.
        HttpClient.request(mView.getNetTag(), (request, response) -> {
                })
                .url(CommonUrl.FIRM_DYNAMIC_REMIND_LIST_UPDATE)
                .param("companyInformationId", companyInformationId)
                .get();
    }
}
