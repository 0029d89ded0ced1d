/*
 * Declares the view and presenter pair for the company news reminder screen. The presenter loads
 * pages and marks items read, and the view receives each loaded page.
 */
package com.brarerix.common.firm.firm_message.dynamic_remind;

import com.brarerix.common.model.result.firm.FirmDynamicRemindVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 公司号动态提醒：关注的公司号发布的资讯。
 */
public class DynamicRemindContract {

    interface View extends BaseView {
        /**
         * refresh 为 true 时是第一页，列表重新填充；result 可能为 null。
         */
        void requestListSuccess(FirmDynamicRemindVO result, boolean refresh);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * pageNum is sent as given, and refresh is handed back to the view unchanged.
         */
        void requestList(int pageNum, boolean refresh);

        /**
         * 标记一条动态为已读
         */
        void updateRead(long companyInformationId);
    }
}
