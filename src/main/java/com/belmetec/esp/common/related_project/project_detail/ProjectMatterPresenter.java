/*
 * Sends the list request for the matter fragment and routes the result back to its view. The reply
 * is parsed as Response<ProjectMatterListVO>. Its data goes to requestListSuccess, and any failure
 * goes to requestListFailure. The request is tagged with the view's net tag.
 */
package com.belmetec.esp.common.related_project.project_detail;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.model.request.ProjectMatterListDTO;
import com.belmetec.esp.model.result.ProjectMatterListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectMatterPresenter extends BasePresenterImpl<ProjectMatterContract.View> implements ProjectMatterContract.Presenter {

    @Override
    public void requestList(ProjectMatterListDTO dto, SmartRefreshLayout refreshLayout) {
        // The anonymous TypeToken subclass keeps the full generic type, so the reply can be parsed
        // into the nested Response type.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ProjectMatterListVO>>() {
                }.getType(),
                (request, response) -> {
                    // getData() may be null; the fragment's success handler checks for that before
                    // reading the list.
                    mView.requestListSuccess(response.getData());
                }).onFailure(failure -> {
            mView.requestListFailure();
        }).url(EspUrl.PROJECT_MATTER_LIST).post(dto, refreshLayout);
    }
}
