/*
 * Pairs the view and presenter interfaces for a clue's more-information screen. The presenter
 * takes a query request, and the view later receives the bean holding the follow-up count. Both
 * interfaces are package-private.
 */
package com.brarerix.crm.thread.more_information;

import com.brarerix.crm.thread.model.request.QueryMoreRequest;
import com.brarerix.crm.thread.model.result.ThreadMoreBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MoreInformationContract {
    interface View extends BaseView {
        void setMore(ThreadMoreBean bean);

    }

    interface Presenter extends BasePresenter<View> {
        void getFollowNum(QueryMoreRequest request);

    }
}
