/*
 * Pairs the join-application screen with its presenter: the presenter takes a reject DTO, and the
 * server's data comes back through the view's approvalJoinApply callback.
 */
package com.brarerix.common.address.joinapplyinformation;

import com.brarerix.common.address.model.request.JoinApplyRejectDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

class JoinApplyInformationContract {
    interface View extends BaseView {
        void approvalJoinApply(Object data);
    }

    interface Presenter extends BasePresenter<JoinApplyInformationContract.View> {
        void approvalJoinApply(JoinApplyRejectDTO joinApplyRejectDTO);
    }
}
