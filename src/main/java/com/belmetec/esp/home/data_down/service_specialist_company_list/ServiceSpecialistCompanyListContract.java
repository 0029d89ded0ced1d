/*
 * Declares both sides of the company list's view-presenter pair: the presenter takes a request
 * DTO, and the view receives either a page of results or a bare failure signal.
 */
package com.belmetec.esp.home.data_down.service_specialist_company_list;

import com.belmetec.esp.depend.government.depend_corporation.model.request.ConnectCompanyDTO;
import com.belmetec.esp.depend.government.depend_corporation.model.result.TeamInfoVO;
import com.belmetec.esp.model.result.DataCockpitPageVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * des:企业列表
 */
public class ServiceSpecialistCompanyListContract {
    public interface View extends BaseView {
        /**
         * vo may be null; the activity then leaves its list unchanged.
         */
        void requestListSuccess(DataCockpitPageVO<TeamInfoVO> vo);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(ConnectCompanyDTO dto);
    }
}
