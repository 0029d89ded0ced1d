/*
 * Defines how the visit creation activity and its presenter talk to each other. The presenter
 * submits a new visit and loads the projects of a chosen company, then reports each result back
 * through the matching view callback.
 */
package com.belmetec.esp.depend.government.visit.create;

import com.belmetec.esp.blow_whistle.model.ProjectBean;
import com.belmetec.esp.depend.government.visit.model.request.AddVisityDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class VisitCreateContract {
    interface View extends BaseView {
        void requestCreateSuccess(String featureId);

        void requestProjectListByCompanyIdSuccess(List<ProjectBean> projectBeans);
    }

    interface Presenter extends BasePresenter<View> {
        void requestCreate(AddVisityDTO addVisityDTO);

        /**
         * 根据企业查询项目
         *
         * @param companyId 企业id
         */
        void requestProjectListByCompanyId(String companyId);
    }


}
