/*
 * Pairs a view and presenter for one team member's details: each presenter request (query, edit,
 * delete, approve a join) has a view callback of the same name that receives the server's result
 * data.
 */
package com.brarerix.common.address.editorialstaff;

import com.brarerix.common.address.model.result.TeamUserInfoBean;
import com.brarerix.common.address.model.result.TeamUserInfoBeanVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

class EditorialStaffContract {
    interface View extends BaseView {
        void queryByEmployeeId(TeamUserInfoBeanVO data);

        void postEditMember(Object data);

        void postDeleteMember(Object data);

        void approvalJoinApply(Object data);
    }

    interface Presenter extends BasePresenter<EditorialStaffContract.View> {
        /**
         * The presenter sends these two values to the request in reverse order, second argument
         * first.
         */
        void queryByEmployeeId(String teamId,String employeeId);

        void postEditMember(TeamUserInfoBean teamUserInfoBean);

        void postDeleteMember(String teamId,String userId);

        void approvalJoinApply(TeamUserInfoBean teamUserInfoBean);
    }
}
