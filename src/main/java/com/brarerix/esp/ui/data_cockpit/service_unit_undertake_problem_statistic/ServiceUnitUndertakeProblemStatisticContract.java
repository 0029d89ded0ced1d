/*
 * Pairs the presenter, which takes one page request, with the view, which receives either the
 * returned page or a failure callback with no details.
 */
package com.brarerix.esp.ui.data_cockpit.service_unit_undertake_problem_statistic;

import com.belmetec.esp.model.request.DataCockPageDTO;
import com.belmetec.esp.model.result.DataCockpitPageVO;
import com.belmetec.esp.model.result.ServiceUnitUndertakeProblemStatisticItemVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ServiceUnitUndertakeProblemStatisticContract {
    interface Presenter extends BasePresenter<View> {
        void requestList(DataCockPageDTO pageDTO);
    }

    interface View extends BaseView {
        void requestListSuccess(DataCockpitPageVO<ServiceUnitUndertakeProblemStatisticItemVO> pageVO);

        void requestListFailure();
    }
}
