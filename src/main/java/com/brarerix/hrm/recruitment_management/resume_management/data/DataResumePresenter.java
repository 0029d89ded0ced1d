/*
 * Sends one page request for the resume list and passes the reply's data to the view's
 * requestDataSuccess. pageType picks among three endpoints: 120, 121, and every other value. A
 * progress dialog is shown only when asked for, and the refresh layout goes along with the post.
 */
package com.brarerix.hrm.recruitment_management.resume_management.data;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.request.DataHrmDTO;
import com.brarerix.hrm.model.result.DataResumeVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataResumePresenter extends BasePresenterImpl<DataResumeContract.View> implements DataResumeContract.Presenter {
    @Override
    public void requestData(SmartRefreshLayout refreshLayout, DataHrmDTO dto, boolean isShowDialog, int pageType) {
        // The callback ignores the operation and forwards only getData(), which the activity
        // treats as possibly null.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<DataResumeVO>>() {
                }.getType(),
                (operation, response) -> (mView)
                        .requestDataSuccess(response.getData())
        );

        if (isShowDialog)
            request.showProgress(mView.getContext());

        if (pageType == 120)
            request.url("https://hrm-api.example/api-hrm-salary/v1/hrm/personnel/data/through/pageFilterResume");
        else if (pageType == 121)
            request.url("https://hrm-api.example/api-hrm-salary/v1/hrm/personnel/data/through/pageTalentPool");
        else
            request.url("https://hrm-api.example/api-hrm-salary/v1/hrm/personnel/data/through/pageHire");

        // Posting comes last, so the URL and the dialog are set before the call goes out.
        request.post(dto, refreshLayout);
    }
}
