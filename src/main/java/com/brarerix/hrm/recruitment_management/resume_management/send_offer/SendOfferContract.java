/*
 * Defines the pairing between the offer screen and its presenter: each presenter request answers
 * through one view callback. requestSend answers with requestSuccess, requestDice with
 * requestDictSuccess, which gets its type code back, and changeStatus with changeStatusSuccess.
 */
package com.brarerix.hrm.recruitment_management.resume_management.send_offer;

import com.brarerix.hrm.model.ViewResumeSaveStatusDTO;
import com.brarerix.hrm.model.recruit.SendOfferDTO;
import com.brarerix.hrm.model.recruit.SendOfferVO;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SendOfferContract {

    public interface View extends BaseView {
        void requestSuccess(SendOfferVO data);

        void changeStatusSuccess(String data);

        void requestDictSuccess(List<DicVO> resultBeans, String typeCode);
    }

    interface Presenter extends BasePresenter<SendOfferContract.View> {

        /**
         * The refresh flag is part of the signature, but the DTO alone is what gets posted.
         */
        void requestSend(boolean refresh, SendOfferDTO dto);

        /**
         * The type code is passed back with the result so that one callback can serve several
         * dictionaries.
         */
        void requestDice(String type_code);

        void changeStatus(ViewResumeSaveStatusDTO dto);
    }
}
