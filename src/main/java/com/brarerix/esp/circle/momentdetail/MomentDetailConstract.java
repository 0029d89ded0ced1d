/*
 * Declares the contract between the moment detail screen and its presenter. Presenter lists the
 * requests the activity can issue, and View has a callback for each outcome. For comment deletion
 * and favoring, the activity answers the callback by fetching the detail again.
 */
package com.brarerix.esp.circle.momentdetail;

import com.brarerix.esp.circle.home.AddFavorModel;
import com.brarerix.esp.circle.mymoment.MyMomentSupportModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MomentDetailConstract {
    interface View extends BaseView {
        void queryCircleDetailSuccess(MomentDetailBean momentDetailBean);

        void deleteCommentSuccess();

        void addFavorSuccess(int favorType, int favorId);

        void deleteMyMomentSuccess(long momentId);

        void deleteMyMomentFailure();

        void addCircleRelationSuccess(boolean applyAttention);
    }

    interface Presenter extends BasePresenter<View> {
        void queryCircleDetail(Long id);

        void deleteComment(int type, Long id);

        /**
         * Called from the detail screen with favorId -1 and a model holding the moment id plus
         * type 1 to favor or 2 to cancel.
         */
        void addFavor(int favorId, MyMomentSupportModel model);

        void deleteMyMoment(long momentId);

        void addCircleRelation(boolean applyAttention, AddFavorModel addFavorModel);
    }

}
