/*
 * Fetches the salary entries for a month through HttpClient, with an optional salary-name filter,
 * and passes the response's data list to the view.
 */
package com.brarerix.oa.approval.salary.salary_detail;

import android.net.Uri;
import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SalaryNameDetailPresenter extends BasePresenterImpl<SalaryNameDetailContract.View> implements SalaryNameDetailContract.Presenter{

    @Override
    public void requestData(String calMonth, String keyword) {
        // The TypeToken gives the full generic type Response<List<SalaryNameDetailBean>> for
        // parsing. The callback passes the data list on unchanged, and the view copes with null or
        // empty.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<SalaryNameDetailBean>>>(){}.getType(),
                (request1, response) -> {
                    mView.requestDataSuccess(response.getData());
                });
        // With no keyword, the bare endpoint is used and the month is passed as the argument of
        // get().
        if(TextUtils.isEmpty(keyword)){
       request
                .url("https://api.example/api-hrm-salary/v1/hrm/salary/querySalaryByCalMonth")
                .get(calMonth);
        }else {
            // With a keyword the month is added to the path and the keyword is added URL-encoded as
            // salaryName.
            request
                    .url("https://api.example/api-hrm-salary/v1/hrm/salary/querySalaryByCalMonth/"+calMonth+"?salaryName="+Uri.encode(keyword))
                    .get();
        }
    }
}
