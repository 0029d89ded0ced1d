/*
 * Declares the view and presenter pair for a customer's contact list. The presenter fetches one
 * page of contacts and hands the result back to the view with the caller's flag unchanged.
 */
package com.brarerix.crm.consumer_manage.detail_contact;

import com.brarerix.crm.model.request.contact.SelectContactListDTO;
import com.brarerix.crm.model.result.contact.SelectContactListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DetailContactContract {
    interface View extends BaseView {
        /**
         * 请求列表数据成功
         */
        void requestListSuccess(boolean isLoadMore, SelectContactListVO vo);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 请求列表数据
         */
        void requestList(boolean isLoadMore, boolean showProgress, SelectContactListDTO dto);
    }
}
