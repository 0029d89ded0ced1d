/*
 * Fetches one page of field sign-in reminders over HTTP for the view. When the request succeeds or
 * fails, it ends the refresh layout's pending refresh or load-more. It passes data to the view
 * only when the response carries some.
 */
package com.brarerix.esp.message.field_sign_in_remind;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.message.QueryFieldSignInRemindResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/*
 * 外勤签到消息提醒信息
 * */
public class FieldSignInRemindPresenter extends BasePresenterImpl<FieldSignInRemindContract.View> implements FieldSignInRemindContract.Presenter {

    /**
     * Number of reminders asked for in each page.
     */
    private static final int pageSize = 10;

    @Override
    public void queryFieldSignInRemind(SmartRefreshLayout refreshLayout, boolean showProgress, int page) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<QueryFieldSignInRemindResult>>() {}.getType(),
                (req, response) -> {
                    // Whichever animation is running is ended before the data is checked, so a
                    // null result still stops the spinner.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }

                    QueryFieldSignInRemindResult result = response.getData();
                    // A null payload is dropped, so the view's page counters do not advance and
                    // the same page is asked for again next time.
                    if (result == null) return;

                    mView.queryFieldSignInRemind(result);
                });

        if (showProgress)
            request.showProgress(mView.getContext());

        // A failure only stops the animation. The view is not told, so its page state stays
        // unchanged.
        request.onFailure(httpFailure -> {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        })
                .url("https://api.service.example/api-attendance/v1/feign/oa/legwork/getLegworkPushMessage")
                .get(String.valueOf(page), String.valueOf(pageSize));
    }
}
