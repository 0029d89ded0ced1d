/*
 * Sends order list requests for OrderRecordActivity and hands each parsed OrderAddRecordVO, or the
 * failure, back to the view. Both overloads build the same request with a Gson TypeToken for
 * Response<OrderAddRecordVO>. They pass isRefresh unchanged to requestListSuccess and call
 * requestListFailure on failure. They differ only in endpoint and body: the DTO overload maps
 * sourceCode to a fixed endpoint, while the deep-params overload appends deepPath to the service
 * host.
 */
package com.brarerix.crm.record.order;

import com.brarerix.MonitorVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.OrderAddRecordVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class OrderRecordPresenter extends BasePresenterImpl<OrderRecordContract.View> implements OrderRecordContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean show, AddRecordDTO dto, int sourceCode) {
        // The anonymous TypeToken subclass keeps the generic type, so the body is parsed as
        // Response<OrderAddRecordVO> and not a raw map.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<OrderAddRecordVO>>() {

        }.getType(), (header, response) -> {
            //请求成功
            mView.requestListSuccess(isRefresh, response.getData());
        }).onFailure((HttpFailure failure) -> {
            //请求失败
            mView.requestListFailure();
        });

        // Codes 1, 3, 4 and 5 share one detail endpoint; any code not listed, including 0, gets
        // the new-order list.
        if (sourceCode == 2) {//跟进详情
            request.url("https://crm-api.example/api-bi/api/v1/biCrm/getOrderFollowList");
        } else if (sourceCode == 1 || sourceCode == 4 || sourceCode == 3) {
            request.url("https://crm-api.example/api-bi/api/v1/biCrm/getOrderListDetail");
        } else if (sourceCode == 5) {
            request.url("https://crm-api.example/api-bi/api/v1/biCrm/getOrderListDetail");
        } else if (sourceCode == 6) {//待回款
            request.url("https://crm-api.example/api-bi/api/v1/biCrm/getWaitBackPayMoneyDetail");
        } else if (sourceCode == 7) {//逾期款
            request.url("https://crm-api.example/api-bi/api/v1/biCrm/getExceedBackPayMoneyDetail");
        } else {//新增订单
            request.url("https://crm-api.example/api-bi/api/v1/biCrm/getNewOrderList");
        }

        if (show) {//是否显示请求进度对话框
            request.showProgress(mView.getContext());
        }

        request.post(dto);//POST请求类型
    }

    @Override
    public void requestList(boolean isRefresh, boolean show, MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean.DeepParamBean deepParams, String  deepPath) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<OrderAddRecordVO>>() {

        }.getType(), (header, response) -> {
            //请求成功
            mView.requestListSuccess(isRefresh, response.getData());
        }).onFailure((HttpFailure failure) -> {
            //请求失败
            mView.requestListFailure();
        });

        // deepPath is joined directly to the host with no separator, so it has to carry its own
        // leading slash.
        request.url("https://crm-api.example" + deepPath);
        if (show) {//是否显示请求进度对话框
            request.showProgress(mView.getContext());
        }

        request.post(deepParams);//POST请求类型
    }
}
