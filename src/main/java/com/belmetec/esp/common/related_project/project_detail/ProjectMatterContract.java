/*
 * Declares the calls between the project matter list and its presenter: the presenter loads a page
 * from a request DTO and may drive the given refresh layout, and the view gets either the list
 * result or a failure.
 */
package com.belmetec.esp.common.related_project.project_detail;

import com.belmetec.esp.model.request.ProjectMatterListDTO;
import com.belmetec.esp.model.result.ProjectMatterListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectMatterContract {

    interface Presenter extends BasePresenter<View> {

        void requestList(ProjectMatterListDTO dto, SmartRefreshLayout refreshLayout);
    }

    interface View extends BaseView {


        void requestListSuccess(ProjectMatterListVO data);

        void requestListFailure();
    }
}
