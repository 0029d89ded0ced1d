/*
 * Posts the follow-record list request and passes the parsed result back to the view. Both
 * overloads read the body as Response of DepartmentFollowRecordVO, send getData() to
 * requestListSuccess along with the first-page flag, and send any failure to requestListFailure.
 * They differ only in body type and URL.
 */
package com.brarerix.crm.record.follow.department;

import com.brarerix.MonitorVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.DepartmentFollowRecordVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class DepartmentFollowRecordPresenter extends BasePresenterImpl<DepartmentFollowRecordContract.View>
        implements DepartmentFollowRecordContract.Presenter {
    @Override
    public void requestList(boolean isFirst, boolean isLoading, AddRecordDTO addRecordDTO) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<DepartmentFollowRecordVO>>() {
        }.getType(), (request1, response) -> {
            mView.requestListSuccess(isFirst, response.getData());
        }).onFailure(httpFailure -> {
            mView.requestListFailure();
        }).url("https://api.example/api-bi/api/v1/biCrm/getNewFollowByFollowType");
        // The loading flag controls only the progress dialog; the request is sent the same way
        // whether or not it is set.
        if (isLoading) {
            request.showProgress(mView.getContext());
        }
        request.post(addRecordDTO);
    }

    @Override
    public void requestList(boolean isFirst, boolean isLoading, MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean.DeepParamBean bean, String deepPath) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<DepartmentFollowRecordVO>>() {
        }.getType(), (request1, response) -> {
            mView.requestListSuccess(isFirst, response.getData());
        }).onFailure(httpFailure -> {
            mView.requestListFailure();
        });
        // deepPath is concatenated directly after the host string, with no separator added here.
        request.url("https://api.example" + deepPath);
        if (isLoading) {
            request.showProgress(mView.getContext());
        }
        request.post(bean);
    }
}
