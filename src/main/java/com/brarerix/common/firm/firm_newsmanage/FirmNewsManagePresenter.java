/*
 * Issues the list screen's network calls through HttpClient and turns each outcome into a view
 * callback. Every call is tagged with the view's network tag and shows progress on the view's
 * context. The two list queries differ only in the request model they post. Both hit the same
 * query endpoint, pass the refresh layout to the post call, and report success or failure together
 * with the refresh flag, so the view can keep its page counter in step.
 */
package com.brarerix.common.firm.firm_newsmanage;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FirmNewsManagePresenter extends BasePresenterImpl<FirmNewsManageConstract.View> implements FirmNewsManageConstract.Presenter {

    @Override
    public void deleteNewsItem(long id, int position) {
        // The position is never sent to the server; the closures carry it so the view knows which
        // row to remove.
        HttpClient.request(mView.getNetTag(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> response) {
                mView.deleteNewsItemResult(true, position);
            }
        })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure error) {
                        mView.deleteNewsItemResult(false, position);
                    }
                })
                .showProgress(mView.getContext())
                .url("https://api.firmnews.example/api-firm/v1/base/deleteCompanyInformation?id=" + id)
                .post(new Object());
    }

    @Override
    public void requestCompanyInformationList(FirmInforModel requestModel, boolean isRefresh, SmartRefreshLayout smartRefreshLayout) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FirmNewsBean>>() {
        }.getType(), new OnSuccessListener<Response<FirmNewsBean>>() {
            @Override
            public void success(Request request, Response<FirmNewsBean> response) {
                // The data may be null, and the view ignores a null page.
                mView.requestCompanyInformationList(response.getData(), isRefresh);
            }
        })
                .showProgress(mView.getContext())
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure error) {
                        // Passing the refresh flag lets the view decrement its page only after a
                        // failed load-more.
                        mView.requestComanyInformationListFail(isRefresh);
                    }
                })
                .url("https://api.firmnews.example/api-firm/v1/base/queryCompanyInformationList")
                .post(requestModel, smartRefreshLayout);
    }

    @Override
    public void requestCompanyInformationListNew(FirmInfoListModel requestModel, boolean isRefresh, SmartRefreshLayout smartRefreshLayout) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FirmNewsBean>>() {
        }.getType(), new OnSuccessListener<Response<FirmNewsBean>>() {
            @Override
            public void success(Request request, Response<FirmNewsBean> response) {
                // Reuses the same view callback as the older query, so the view cannot tell which
                // of the two request models produced the page.
                mView.requestCompanyInformationList(response.getData(), isRefresh);
            }
        })
                .showProgress(mView.getContext())
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure error) {
                        mView.requestComanyInformationListFail(isRefresh);
                    }
                })
                .url("https://api.firmnews.example/api-firm/v1/base/queryCompanyInformationList")
                .post(requestModel, smartRefreshLayout);
    }
}
