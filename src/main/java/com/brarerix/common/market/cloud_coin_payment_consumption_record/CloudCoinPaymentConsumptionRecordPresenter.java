/*
 * Fetches one page of the company's coin records and routes the outcome to the view. The request
 * carries the company id from shared storage and the page number. It is posted with the view's
 * network tag, a progress indicator and the caller's refresh layout. The success callback forwards
 * data only when the response body, its assembly and that assembly's list are all present and the
 * list is non-empty. Every other case, including a network failure, goes to the view's single
 * error callback.
 */
package com.brarerix.common.market.cloud_coin_payment_consumption_record;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.model.result.QueryOrderDataLIstRequest;
import com.brarerix.common.model.result.YunCoinAssemblyListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.apache.commons.collections.CollectionUtils;

public class CloudCoinPaymentConsumptionRecordPresenter extends BasePresenterImpl<CloudCoinPaymentConsumptionRecordContract.View> implements CloudCoinPaymentConsumptionRecordContract.Presenter {
    @Override
    public void yunCoinAssemblyList(int pageNum, SmartRefreshLayout smartRefreshLayout) {
        QueryOrderDataLIstRequest request = new QueryOrderDataLIstRequest();
        request.setCompanyId(SharedUtils.getCompanyId());
        request.setPage(pageNum);
        // The view's network tag is passed with the request so HttpClient can associate the call
        // with this screen.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<YunCoinAssemblyListResult>>() {
                }.getType(),
                (request1, response) -> {
                    YunCoinAssemblyListResult data = response.getData();

                    if (data == null) {
                        mView.yunCoinAssemblyListError();
                        return;
                    }

                    if (data.getYunCoinAssembly() == null){
                        mView.yunCoinAssemblyListError();
                        return;
                    }

                    // An empty list is reported as an error rather than as an empty page, so the
                    // view never receives a result with no rows.
                    if (CollectionUtils.isEmpty(data.getYunCoinAssembly().getList())){
                        mView.yunCoinAssemblyListError();
                        return;
                    }

                    mView.yunCoinAssemblyList(data);
                }).onFailure(failure -> mView.yunCoinAssemblyListError())
                .url("https://api.example/api-member/v1/member/yunCoin/yunCoinAssemblyList")
                .showProgress(mView.getContext())
                .post(request,smartRefreshLayout);
    }
}
