/*
 * Fetches one page of purchase orders for the stored company id and reports the result to the
 * view. A Gson TypeToken describes the Response wrapping a list of ResponseOrderDataVO, so the
 * body can be parsed into that generic type. A null or empty list and a failed request both go to
 * queryOrderDataLIstError; otherwise the list goes to queryOrderDataLIst.
 */
package com.brarerix.common.marketnew.purchaserecords;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.model.result.QueryOrderDataLIstRequest;
import com.brarerix.common.model.result.ResponseOrderDataVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PurchaseRecordsPresenter extends BasePresenterImpl<PurchaseRecordsContract.View> implements PurchaseRecordsContract.Presenter {
    @Override
    public void queryOrderDataLIst(int pageNum, SmartRefreshLayout refreshLayout) {

        // 1.请求参数
        QueryOrderDataLIstRequest request = new QueryOrderDataLIstRequest();
        request.setCompanyId(SharedUtils.getCompanyId());
        request.setPage(pageNum);

        // An anonymous TypeToken subclass keeps the generic arguments at runtime, which a plain
        // class literal could not express.
        Type typeList = new TypeToken<Response<List<ResponseOrderDataVO>>>() {
        }.getType();

        // 2.请求成功监听
        HttpClient.request(mView.getNetTag(), typeList, (request1, response) -> {
            List<ResponseOrderDataVO> data = response.getData();
            // CollectionUtils.isEmpty treats null and an empty list alike, so both end as an error
            // callback, not a list.
            if (CollectionUtils.isEmpty(data)) {
                // 3.代表为空，更新UI等操作
                mView.queryOrderDataLIstError();
                return;
            }
            // 4.网络数据返回
            mView.queryOrderDataLIst(data);
        })
                // 5.请求失败监听
                .onFailure(failure -> mView.queryOrderDataLIstError())
                .url("https://api.market.example/api-member/v1/order/queryOrderDataLIst")
                .showProgress(mView.getContext()).post(request, refreshLayout);

    }
}
