/*
 * Couples the position-details screen with its presenter: the presenter loads the details, checks
 * for resume delivery and saves status or deletion, and reports each reply to the matching View
 * callback.
 */
package com.brarerix.hrm.recruitment_management.position;

import com.brarerix.hrm.model.recruit.PositionDetailsDTO;
import com.brarerix.hrm.model.recruit.PositionDetailsVO;
import com.brarerix.hrm.model.request.PositionStatusChangeDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PositionCheckContract {
    public interface View extends BaseView {
        void requestSuccess(PositionDetailsVO result);
        void requestSaveSuccess(PositionDetailsVO result);

        /**
         * The activity treats a null payload as the only signal to open the resume-sending screen.
         */
        void getIsDeliveryResumeSuccess(Object object);
    }

    interface Presenter extends BasePresenter<View> {
        void request(boolean isShow,PositionDetailsDTO positionDetailsDTO);

        void isDeliveryResume(String jobId);

        void saveStatus(boolean isShow, PositionStatusChangeDTO dto);
    }
}
