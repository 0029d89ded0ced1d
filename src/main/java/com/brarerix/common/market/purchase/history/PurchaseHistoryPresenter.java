/*
 * Fetches one page of the current company's purchase records with a POST and hands the result to
 * the view. The company id comes from SharedUtils and the page number from the caller. A failed
 * request and a reply with no rows both end in queryOrderDataLIstError, so queryOrderDataLIst only
 * ever sees a non-empty list.
 */
package com.brarerix.common.market.purchase.history;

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

public class PurchaseHistoryPresenter extends BasePresenterImpl<PurchaseHistoryContract.View> implements PurchaseHistoryContract.Presenter {

    // 查询购买记录
    @Override
    public void queryOrderDataLIst(int pageNum, SmartRefreshLayout smartRefreshLayout) {
        QueryOrderDataLIstRequest request = new QueryOrderDataLIstRequest();
        request.setCompanyId(SharedUtils.getCompanyId());
        request.setPage(pageNum);
        // TypeToken keeps the full generic type Response<List<ResponseOrderDataVO>>, so Gson can
        // build typed list elements. A plain Class object would lose the type arguments.
        Type type = new TypeToken<Response<List<ResponseOrderDataVO>>>(){}.getType();
        HttpClient.<List<ResponseOrderDataVO>>request(mView.getNetTag(), type, (req, data1) -> {
            Response<List<ResponseOrderDataVO>> data = data1;
            List<ResponseOrderDataVO> list = data.getData();
            // CollectionUtils.isEmpty is true for both null and an empty list. Either way the view
            // gets the error callback and the success callback is skipped.
            if (CollectionUtils.isEmpty(list)) {
                mView.queryOrderDataLIstError();
                return;
            }
            mView.queryOrderDataLIst(list);
        })
                .onFailure(error -> mView.queryOrderDataLIstError())
                .url("https://api.example/api-member/v1/order/queryOrderDataLIst")
                .showProgress(mView.getContext())
                .post(request, smartRefreshLayout);
    }
}
