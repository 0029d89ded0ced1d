/*
 * Declares the view and presenter roles for the AI report message list: the presenter receives a
 * built request DTO, and the view gets a PageVO of list records along with the isRefresh flag.
 */
package com.brarerix.esp.message.plat_ai;

import com.brarerix.base.model.PageVO;
import com.brarerix.esp.model.message.AIRemindListVO;
import com.brarerix.esp.model.message.ReportMsgRemindDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PlatAIRemindContract {

    interface View extends BaseView {
        /**
         * 请求AI报告通知列表成功
         *
         * @param response
         */
        void requestListSuccess(boolean isRefresh, PageVO<AIRemindListVO.ListBean> response);
    }
    interface Presenter extends BasePresenter<View> {

        /**
         * 获取AI报告通知列表
         *
         * @param showProgress
         * @param dto
         */
        void requestList(boolean isRefresh, boolean showProgress, ReportMsgRemindDTO dto);
    }
}
