/*
 * Fetches one page of departments by posting the DTO to the department list URL. On success it
 * forwards the parsed data to the view; otherwise it signals failure.
 */
package com.belmetec.esp.common.select_dept;

import com.belmetec.esp.EspUrl;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectDeptPresenter extends BasePresenterImpl<SelectDeptContract.View> implements SelectDeptContract.Presenter {

    @Override
    public void requestList(SelectDeptDTO dto, SmartRefreshLayout layout) {
        // The TypeToken keeps the generic Response<SelectDeptVO> type for parsing. The refresh
        // layout goes along with the post call, while the view adjusts paging in each callback.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<SelectDeptVO>>() {
                }.getType(),
                (request, response) -> mView.requestListSuccess(response.getData()))
                .onFailure(e -> mView.requestListFailure())
                .url(EspUrl.HOST_DEPT_LIST)
                .post(dto, layout);
    }

}
