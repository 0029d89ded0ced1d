/*
 * Pairs the position list presenter, which takes an isLazy flag and a PositionManagementDTO query,
 * with the view callback that receives the resulting PositionManagementVO.
 */
package com.brarerix.hrm.recruitment_management.enterprise;

import com.brarerix.hrm.model.recruit.PositionManagementDTO;
import com.brarerix.hrm.model.recruit.PositionManagementVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class EnterpriseContract {

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isLazy, final PositionManagementDTO dto);
    }

    public interface View extends BaseView {
        void requestListSuccess(PositionManagementVO data);
    }
}
