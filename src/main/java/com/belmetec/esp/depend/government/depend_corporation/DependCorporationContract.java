/*
 * Links the served-company list screen to its presenter. The presenter takes a page request, the
 * refresh layout and a progress flag. It answers the view through requestListSuccess with the
 * parsed page, or through requestListFailure.
 */
package com.belmetec.esp.depend.government.depend_corporation;

import com.belmetec.esp.depend.government.depend_corporation.model.request.DependCorporationListDTO;
import com.belmetec.esp.depend.government.depend_corporation.model.result.DependCorporationListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 服务企业-契约接口
 */
public class DependCorporationContract {


    public interface View extends BaseView {

        void requestListSuccess(DependCorporationListVO vo);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void requestList(DependCorporationListDTO listDTO, SmartRefreshLayout srl, boolean isShowProgress);
    }
}
