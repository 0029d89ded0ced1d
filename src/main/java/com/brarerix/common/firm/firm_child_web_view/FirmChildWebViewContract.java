/*
 * Pairs each presenter request with the view callback that the presenter calls when that request
 * succeeds.
 */
package com.brarerix.common.firm.firm_child_web_view;

import com.brarerix.common.model.firm.FirmMomentDetailModel;
import com.brarerix.common.model.request.firm.AddLikeDTO;
import com.brarerix.common.model.result.firm.FirmMomentVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class FirmChildWebViewContract {
    interface View extends BaseView {
        void requestCommentSuccess(FirmMomentVO vo);
        void deleteCommentSuccess(String id);
        /**
         * likeId is whatever the server returned; an empty value is read as "not liked yet".
         */
        void requestIsLikeSuccess(String comId, String likeId);
        void addLikeSuccess(String id);
    }

    interface Presenter extends BasePresenter<View> {
        void requestComment(FirmMomentDetailModel model);
        void deleteComment(String id);
        void requestIsLike(String comId, String userId);
        void addLike(AddLikeDTO dto);
    }
}
