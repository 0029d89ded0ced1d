/*
 * Sends the two company-list requests over HttpClient and passes the results back to the view.
 * Each method builds a typed request whose success handler forwards response.getData() unchanged,
 * so a null payload reaches the view as null. It can show a progress dialog, then attaches a
 * failure handler and posts the DTO to its endpoint along with the refresh layout.
 */
package com.belmetec.esp.common.company.select_single_company;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.common.request_model.MineCompanyDTO;
import com.belmetec.esp.common.result_model.MineCompanyListVO;
import com.belmetec.esp.common.select_company.SelectManyCompanyDTO;
import com.belmetec.esp.common.select_company.SelectManyCompanyVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectSingleCompanyPresenter extends BasePresenterImpl<SelectSingleCompanyContract.View> implements SelectSingleCompanyContract.Presenter {

    @Override
    public void requestList(SelectManyCompanyDTO dto, SmartRefreshLayout refreshLayout, boolean isShowDialog) {
        // The anonymous TypeToken subclass keeps the generic type, so the body is parsed as
        // Response<SelectManyCompanyVO> instead of a raw Response.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<SelectManyCompanyVO>>() {
        }.getType(), (request1, response) -> mView.requestListSuccess(response.getData()));

        // The dialog is attached only when the caller asks for it, which the activity does only
        // for its first load.
        if (isShowDialog) {
            request.showProgress(mView.getContext());
        }
        request.onFailure(failure -> mView.requestListFailure())
                .url(EspUrl.COMPANY_LIST).post(dto, refreshLayout);
    }

    @Override
    public void requestMineCompanyList(MineCompanyDTO dto, SmartRefreshLayout refreshLayout, boolean isShowDialog) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<MineCompanyListVO>>() {
        }.getType(), (request1, response) -> mView.requestMineCompanyListSuccess(response.getData()));

        if (isShowDialog) {
            request.showProgress(mView.getContext());
        }
        // Failures from the "my companies" endpoint go through the same requestListFailure
        // callback as the general list.
        request.onFailure(failure -> mView.requestListFailure())
                .url(EspUrl.MINE_COMPANY_LIST).post(dto, refreshLayout);
    }
}
