/*
 * Declares the view callbacks and presenter requests that connect the visit list screen to its
 * presenter.
 */
package com.belmetec.esp.depend.government.visit.list;

import com.belmetec.esp.depend.government.visit.model.request.VisitListDTO;
import com.belmetec.esp.depend.government.visit.model.result.VisitListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitListContract {

    interface View extends BaseView {

        void visitLikeSuccess();

        void requestListSuccess(VisitListVO visitList);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void visitLike(String id);

        /**
         * The DTO carries page, size, query type and filter. The refresh layout goes to the
         * request's post call together with the DTO, and isShowProgress decides whether a progress
         * indicator is shown.
         */
        void requestList(VisitListDTO dto, SmartRefreshLayout refreshLayout, boolean isShowProgress);
    }
}
