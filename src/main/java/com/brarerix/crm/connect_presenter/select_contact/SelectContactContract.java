/*
 * Ties the contact-list presenter to its view. The presenter takes the refresh layout, refresh and
 * progress flags, and the query DTO. The view gets the refresh flag back with the decoded result
 * through requestListSuccess.
 */
package com.brarerix.crm.connect_presenter.select_contact;

import com.brarerix.crm.model.request.contact.SelectContactListDTO;
import com.brarerix.crm.model.result.contact.SelectContactListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectContactContract {
    interface Presenter extends BasePresenter<View> {
        void requestList(SmartRefreshLayout refreshLayout, boolean refresh, boolean isShowProgress, SelectContactListDTO dto);
    }

    interface View extends BaseView {
        void requestListSuccess(boolean refresh, SelectContactListVO vo);
    }
}
