/*
 * Links the unit picker's view and presenter. The view has only a success callback, so a failed
 * request is reported through it with a null list.
 */
package com.belmetec.esp.common.select_dispatch_unit;

import com.belmetec.esp.common.result_model.OrgListBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectDispatchUnitContract {

    interface View extends BaseView {

        void requestListSuccess(List<OrgListBean> bean);

    }

    interface Presenter extends BasePresenter<View> {
        void requestList(String itemId, String roldId);
    }

}
