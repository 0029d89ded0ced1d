/*
 * Sends the my-assessment list query and hands the decoded page to the view. The search text
 * becomes the assessment-name filter, and the page size is fixed at 10. Whatever data the response
 * holds, even null, is passed to success, which handles the null case.
 */
package com.brarerix.hrm.capacity_performance.fragment.mine;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.model.request.MineParams;
import com.brarerix.hrm.capacity_performance.model.result.BaseMine;
import com.brarerix.hrm.capacity_performance.model.result.MineResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class MinePresenter extends BasePresenterImpl<MineContract.View> implements MineContract.Presenter {

    /**
     * 请求方法
     */
    @Override
    public void httpRequest(int pageNum, String searchContent, SmartRefreshLayout smartRefreshLayout) {

        MineParams mineParams = new MineParams();
        mineParams.setAssessName(searchContent);
        mineParams.setPage(pageNum);
        mineParams.setPageSize(10);

        // The anonymous TypeToken subclass keeps the nested generic type, so the body can be
        // decoded as Response of BaseMine of MineResult.
        Type type = new TypeToken<Response<BaseMine<MineResult>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            BaseMine<MineResult> data = response.getData();
            mView.success(data);
        })
                .url("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/queryMyAssessList")
                .post(mineParams, smartRefreshLayout);
    }
}
