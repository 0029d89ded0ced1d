/*
 * Pairs the option-list request, which takes a category type, with the view callback that receives
 * the fetched OrgListBean list.
 */
package com.brarerix.common.create_team.selectCompanyDispatch;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectDispatchUnitContract {

    interface View extends BaseView {
        void requestListSuccess(List<OrgListBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(String type);
    }
}
