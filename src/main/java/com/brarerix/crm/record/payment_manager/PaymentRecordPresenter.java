/*
 * Sends the list requests for the payment record screen and routes each answer back to the view.
 * Both overloads build a request tagged with the view's network tag and expect a Response wrapping
 * ReturnMoneyAddRecordVO. On success they pass the inner data and the caller's isBack flag to
 * requestListSuccess; on failure they call requestListFailure.
 */
package com.brarerix.crm.record.payment_manager;

import com.brarerix.MonitorVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.ReturnMoneyAddRecordVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PaymentRecordPresenter extends BasePresenterImpl<PaymentRecordContract.View> implements PaymentRecordContract.Presenter {


    @Override
    public void requestList(boolean isBack, boolean showProgress, AddRecordDTO dto, int sourceCode) {
        Request request = HttpClient.<ReturnMoneyAddRecordVO>request(mView.getNetTag(), new TypeToken<Response<ReturnMoneyAddRecordVO>>() {
        }.getType(),
                (request1, data) -> {
                    mView.requestListSuccess(isBack, data.getData());
                }
        ).onFailure(failure -> {
            mView.requestListFailure();
        });

        if (sourceCode == 3) {
            request.url("https://api.example/api-bi/api/v1/biCrm/getReturnedMoneyList");

        } else {
            request.url("https://api.example/api-bi/api/v1/biCrm/getReturnedMoneyList");
        }
        // The progress indicator is attached only when asked for, which the activity does on the
        // first load and after returning from a detail screen.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // The DTO goes out as the body of the POST.
        request.post(dto);

    }

    @Override
    public void requestList(boolean isBack, boolean showProgress, MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean.DeepParamBean dto, String deepPath) {
        Request request = HttpClient.<ReturnMoneyAddRecordVO>request(mView.getNetTag(), new TypeToken<Response<ReturnMoneyAddRecordVO>>() {
        }.getType(),
                (request1, data) -> {
                    mView.requestListSuccess(isBack, data.getData());
                }
        ).onFailure(failure -> {
            mView.requestListFailure();
        });

        // The monitor's deep path is appended directly to the host, which has no trailing slash,
        // so the path must begin with a slash.
        request.url("https://api.example" + deepPath);
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto);

    }

}
