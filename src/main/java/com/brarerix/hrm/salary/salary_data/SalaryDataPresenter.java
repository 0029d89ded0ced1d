/*
 * Requests one page of salary records by posting the given DTO, and picks one of two endpoints by
 * whether the DTO carries a salary id. The parsed data and any failure both go back to the view,
 * and the refresh layout is passed along with the post.
 */
package com.brarerix.hrm.salary.salary_data;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.salary.model.request.SalaryDataListDTO;
import com.brarerix.hrm.salary.model.result.SalaryDataListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalaryDataPresenter extends BasePresenterImpl<SalaryDataContract.View>
        implements SalaryDataContract.Presenter {
    @Override
    public void requestData(SmartRefreshLayout refreshLayout, boolean isShowProgress, SalaryDataListDTO dto) {
        // The request is built first and posted only after the optional progress dialog and the
        // URL are set, because the branch below decides the URL.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<SalaryDataListVO>>() {
                }.getType(),
                (url, response) -> mView.requestDataSuccess(response.getData()));
        if (isShowProgress) request.showProgress(mView.getContext());
        // An empty or null salary id selects the archives page endpoint; any other id selects the
        // salary page endpoint.
        if (TextUtils.isEmpty(dto.getSalaryId())) {
            request.url("https://hrm-api.example/api-hrm-salary/v1/hrm/salary/archives/pageSalaryArchives");
        } else {
            request.url("https://hrm-api.example/api-hrm-salary/v1/hrm/salary/pageSalaryArchives");
        }
        request.onFailure(failure -> mView.requestDataFailure(failure))
                .post(dto, refreshLayout);
    }
}
