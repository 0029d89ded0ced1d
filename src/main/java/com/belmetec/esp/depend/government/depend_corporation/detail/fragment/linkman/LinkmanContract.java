/*
 * Pairs the contact list view with its presenter: the presenter takes a paging request plus the
 * refresh layout, and answers through the view's success or failure callback.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.linkman;

import com.belmetec.esp.depend.government.depend_corporation.model.request.LinkmanDTO;
import com.belmetec.esp.depend.government.depend_corporation.model.result.LinkmanVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LinkmanContract {

    /**
     * These are the callbacks the presenter calls when the list request returns. The failure
     * callback carries no detail, so the view can only roll back its own paging state.
     */
    interface View extends BaseView {

        //列表
        void requestListSuccess(LinkmanVO vo);
        void requestListFailure();

    }

    interface Presenter extends BasePresenter<LinkmanContract.View> {

        //列表
        void requestList(LinkmanDTO linkmanDTO, SmartRefreshLayout refreshLayout);

    }


}
