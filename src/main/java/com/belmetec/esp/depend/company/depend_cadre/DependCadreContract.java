/*
 * Defines both sides of the specialist-list screen: the view receives either a loaded page or a
 * failure, and the presenter takes the request DTO, the refresh layout and a progress flag.
 */
package com.belmetec.esp.depend.company.depend_cadre;

import com.belmetec.esp.depend.company.depend_cadre.model.result.DependCadreVO;
import com.belmetec.esp.model.request.ServiceSpecialMemberListDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 依托单位-领导干部列表
 */
public class DependCadreContract {

    interface View extends BaseView {

        void requestListSuccess(DependCadreVO vo);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * showProgress is true only for the activity's first load; refresh, load-more and search
         * pass false.
         */
        void requestList(ServiceSpecialMemberListDTO dto, SmartRefreshLayout refreshLayout, boolean showProgress);
    }
}
