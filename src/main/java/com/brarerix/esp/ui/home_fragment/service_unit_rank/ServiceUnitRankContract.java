/*
 * Links the rank screen to its presenter: the view passes a ServiceUnitRankListDTO to the
 * presenter and gets the ranked list back through requestServiceUnitRankListSuccess.
 */
package com.brarerix.esp.ui.home_fragment.service_unit_rank;

import com.brarerix.esp.ui.home_fragment.model.request.ServiceUnitRankListDTO;
import com.brarerix.esp.ui.home_fragment.model.result.ServiceCommissionerRankVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class ServiceUnitRankContract {
    interface View extends BaseView {
        void requestServiceUnitRankListSuccess(List<ServiceCommissionerRankVO> list);
    }

    interface Presenter extends BasePresenter<View> {
        void requestServiceUnitRankList(ServiceUnitRankListDTO dto);
    }
}
