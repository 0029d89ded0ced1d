/*
 * Declares the MVP contract for the firm news screen: the presenter sends comment, delete,
 * like-status and like requests, and the view gets one callback per request.
 */
package com.brarerix.common.firm.firm_information;

import com.brarerix.common.model.firm.FirmMomentDetailModel;
import com.brarerix.common.model.request.firm.AddLikeDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class FirmInformationConstract {
    interface Presenter extends BasePresenter<View> {
        void requestComment(FirmMomentDetailModel momentDetailModel);

        void deleteComment(String comId);

        void requestIsLike(String comId, String userId);

        void addLike(AddLikeDTO dto);
    }

    interface View extends BaseView {

        void requestCommentSuccess();

        void deleteCommentSuccess();

        /**
         * Receives the comment id together with the like id string that came back for it.
         */
        void requestIsLikeSuccess(String comId,String id);

        void addLikeSuccess(String state);

    }
}
