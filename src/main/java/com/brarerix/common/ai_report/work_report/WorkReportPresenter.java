/*
 * Sends the two work-report requests through HttpClient, each tagged with the view's network tag,
 * and passes the results back to the bound view. requestIsHaveMyTeam turns its response into a yes
 * or no answer, while requestData hands the returned list of report beans straight to the view.
 */
package com.brarerix.common.ai_report.work_report;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.ai_report.QueryHaveMyTeamDTO;
import com.brarerix.common.model.request.ai_report.WorkReportListDTO;
import com.brarerix.common.model.result.ai_report.WorkReportListBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class WorkReportPresenter extends BasePresenterImpl<WorkReportContract.View>
    implements WorkReportContract.Presenter
{

  @Override
  public void requestIsHaveMyTeam(QueryHaveMyTeamDTO queryHaveMyTeamDTO)
  {
    // The anonymous TypeToken subclass keeps the full generic type, so the body is parsed as
    // Response<List<String>>; only whether that list has any entries is used.
    HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<String>>>()
        {}.getType(), (request, response) ->
        {
          // A null response, or data that is null or empty, means no team; any non-empty list
          // means the user has one. A failed request also reports false.
          if (response == null || CollectionUtils.isEmpty(response.getData()))
          {
            mView.requestIsHaveMyTeamSuccess(false);
          }
          else
          {
            mView.requestIsHaveMyTeamSuccess(true);
          }
        }).onFailure(failure -> mView.requestIsHaveMyTeamSuccess(false))
                                              .url("https://api.example/api-bi/api/v1/bi/myTeam")
                                              .post(queryHaveMyTeamDTO);
  }

  @Override
  public void requestData(SmartRefreshLayout refreshLayout, WorkReportListDTO workReportListDTO)
  {
    // The refresh layout is passed along with the request body to post, and the parsed data is
    // handed to the view without being checked here.
    HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<WorkReportListBean>>>()
            {}.getType(),
        (request, response) -> mView.requestDataSuccess(response.getData()))
              .url("https://api.example/api-bi/api/v1/aiReport/ai")
              .post(workReportListDTO, refreshLayout);
  }
}
