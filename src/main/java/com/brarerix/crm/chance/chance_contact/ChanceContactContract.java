/*
 * Defines the view and presenter pair for the paged contact list. The fragment asks for a page
 * with requestList. The presenter answers through requestListSuccess and passes the same isRefresh
 * flag back, so the view knows whether to replace its rows or add to them.
 */
package com.brarerix.crm.chance.chance_contact;

import com.brarerix.crm.model.request.contact.SelectContactListDTO;
import com.brarerix.crm.model.result.contact.SelectContactListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ChanceContactContract {

    /**
     * ━━━━━━━━━━━━抽象的View层━━━━━━━━━━━━
     */

    interface View extends BaseView {
        /**
         * 请求联系人列表成功
         * @param isRefresh
         * @param resultBean
         */
        void requestListSuccess(boolean isRefresh,SelectContactListVO resultBean);
    }

    /**
     * ━━━━━━━━━━━━抽象的Presenter层━━━━━━━━━━━━
     */

    interface  Presenter extends BasePresenter<View>{

        /**
         * 请求联系人列表
         * @param isRefresh
         * @param isLoading
         * @param dto
         */
        void requestList(boolean isRefresh, boolean isLoading, SelectContactListDTO dto );
    }
}
