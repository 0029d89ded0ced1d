/*
 * MVP contract pairing the join-apply screen with its presenter, which sends a request and calls
 * back on success.
 */
package com.brarerix.common.join_team.joinapply;

import com.brarerix.common.model.request.JoinApplyRequest;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

class JoinApplyContract {

    interface View extends BaseView {
        void saveUserInfoJoinApply(Object obj);
    }

    interface Presenter extends BasePresenter<JoinApplyContract.View> {
        void saveUserInfoJoinApply(JoinApplyRequest request);
    }
}
