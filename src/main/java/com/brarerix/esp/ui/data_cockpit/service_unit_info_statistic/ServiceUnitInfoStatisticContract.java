/*
 * Pairs this screen's view callbacks with its presenter call. requestList sends the filter DTO,
 * and the reply comes back through requestListSuccess with the decoded page or through
 * requestListFailure.
 */
package com.brarerix.esp.ui.data_cockpit.service_unit_info_statistic;

import com.belmetec.esp.model.request.BaseDataCockpitDTO;
import com.belmetec.esp.model.result.DataCockpitPageVO;
import com.belmetec.esp.model.result.ServiceUnitInfoStatisticItemVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ServiceUnitInfoStatisticContract {
    interface View extends BaseView {
        void requestListSuccess(DataCockpitPageVO<ServiceUnitInfoStatisticItemVO> result);
        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(BaseDataCockpitDTO dto);
    }
}
