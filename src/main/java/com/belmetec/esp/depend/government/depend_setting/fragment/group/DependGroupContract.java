/*
 * Declares the group list screen's contract: the view takes a page of results or a failure signal,
 * and the presenter runs a paged list request.
 */
package com.belmetec.esp.depend.government.depend_setting.fragment.group;

import com.belmetec.esp.depend.government.depend_setting.model.request.DependGroupListDTO;
import com.belmetec.esp.depend.government.depend_setting.model.result.DependGroupListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DependGroupContract {

    interface View extends BaseView {
        void requestListSuccess(DependGroupListVO vo);

        /**
         * Lets the fragment undo a page increment when a load fails.
         */
        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Receives the paging query together with the fragment's refresh layout.
         */
        void requestList(DependGroupListDTO data, SmartRefreshLayout refreshLayout);
    }
}
