/*
 * Declares the two halves of the follow-summary screen: the presenter takes a filled AddRecordDTO
 * and reports back through the view's success or failure callback.
 */
package com.brarerix.crm.record.follow.personal;

import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.PersonalFollowRecordVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PersonalFollowRecordContract {
    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isFirstPage, boolean showProgress, AddRecordDTO dto);
    }

    interface View extends BaseView {
        void requestListSuccess(boolean isFirstPage, PersonalFollowRecordVO data);

        void requestListFailure();
    }
}
