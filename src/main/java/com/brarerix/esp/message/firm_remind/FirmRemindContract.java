/*
 * Pairs the company-number screen with its presenter. The presenter is asked for a page by number
 * and size, and the view gets back the paged result along with the first-page flag it sent.
 */
package com.brarerix.esp.message.firm_remind;

import com.brarerix.base.model.PageVO;
import com.brarerix.esp.model.Result.FirmRemindListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public  class FirmRemindContract {

    interface View extends BaseView {
        /**
         * The page data may be null, and the view must handle that case.
         */
        void requestListSuccess(boolean isFirstPage, PageVO<FirmRemindListVO.ListBean> listBeanPageVO);
    }

    interface Presenter extends BasePresenter<View> {

        void requestList(boolean isFirstPage, boolean showProgress, int page, int pageSize);
    }

}
