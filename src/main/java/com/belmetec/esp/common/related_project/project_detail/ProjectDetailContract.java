/*
 * Declares the calls between the project detail screen and its presenter: the presenter loads
 * details and unbinds, and the view receives each success.
 */
package com.belmetec.esp.common.related_project.project_detail;

import com.belmetec.esp.common.request_model.UnBindDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ProjectDetailContract {

    interface Presenter extends BasePresenter<View> {

        void requestDetail(String id);

        void unBind(UnBindDTO unBindDTO);

    }

    interface View extends BaseView {


        void getDetailSuccess(ProjectDetailVO data);

        void unBindSuccess();
    }
}
