/*
 * Pairs the visit detail screen with its presenter: each Presenter request has one matching View
 * success callback, with visitDetail going to visitDetailSuccess, visitLike to visitLikeSuccess,
 * visitComment to visitCommentSuccess and delVisit to delVisitSuccess.
 */
package com.belmetec.esp.depend.government.visit.detail;

import com.belmetec.esp.depend.government.visit.model.request.VisitCommentDTO;
import com.belmetec.esp.depend.government.visit.model.result.VisitDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class VisitDetailContract {
    interface Presenter extends BasePresenter<View> {
        void visitDetail(String id);

        void visitLike(String id);

        void visitComment(VisitCommentDTO commentDTO);

        void delVisit(String id);
    }

    interface View extends BaseView {
        void visitDetailSuccess(VisitDetailVO data);

        void visitLikeSuccess();

        void visitCommentSuccess();

        void delVisitSuccess();
    }
}
