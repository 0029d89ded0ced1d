/*
 * Sends the statistics request for the table screen, picking the department or profession endpoint
 * from the source code, and hands the parsed data back to the view.
 */
package com.belmetec.esp.expert.expert_statistic_table;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.expert.model.ExpertDeptStatisticListVO;
import com.belmetec.esp.expert.model.ExpertListDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ExpertDeptStatisticPresenter
        extends BasePresenterImpl<ExpertDeptStatisticContract.View>
        implements ExpertDeptStatisticContract.Presenter
{

    @Override
    public void requestList(ExpertListDTO expertListDTO,int sourceCode){
        // The anonymous TypeToken keeps the full generic type so the body parses as a Response of
        // ExpertDeptStatisticListVO; on failure the view gets null, which it treats as an empty
        // result.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ExpertDeptStatisticListVO>>()
                {
                }.getType(),
                (request1,response)-> mView.requestListSuccess(response.getData()))
                .onFailure(failure-> mView.requestListSuccess(null));

        // Only 0 selects the department endpoint; every other code uses the profession endpoint,
        // matching the adapter's name column.
        if(sourceCode==0){
            request.url(EspUrl.EXPERT_LIB_DEPT_STATISTIC);
        }else{
            request.url(EspUrl.EXPERT_LIB_PROFESSION_STATISTIC);
        }
        request.post(new Object());
    }

}
