/*
 * Defines the view and presenter sides of the delivery-record list. The view gets each page along
 * with a flag that says whether it is the first page.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment;

import com.brarerix.hrm.model.request.DeliveryRecordDTO;
import com.brarerix.hrm.model.result.ResumeDeliveryRecordVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DeliveryRecordListContract {
    public interface View extends BaseView {

        /**
         * When firstPage is true, the view replaces its rows; otherwise it appends. data may be
         * null.
         */
        void requestListSuccess(boolean firstPage, ResumeDeliveryRecordVO data);
    }

    interface Presenter extends BasePresenter<DeliveryRecordListContract.View> {

        /**
         * The caller works out firstPage, and it is passed back unchanged in requestListSuccess.
         */
        void requestList(boolean firstPage, boolean isRefresh, DeliveryRecordDTO dto);
    }
}
