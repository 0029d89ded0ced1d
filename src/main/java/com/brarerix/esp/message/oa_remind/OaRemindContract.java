/*
 * Defines the view and presenter roles for the OA message notification screen: the presenter loads
 * list pages and submits approval-status changes, and the view receives each result through a
 * callback.
 */
package com.brarerix.esp.message.oa_remind;

import com.brarerix.esp.model.Result.PesRemindListVO;
import com.brarerix.esp.model.request.PesRemindListDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.request.approval.UpdateCustomApproveStatusDTO;

public class OaRemindContract {
    interface View extends BaseView {

        /**
         * 请求OA消息通知列表成功
         *
         * @param isRefresh
         * @param response
         */
        void requestListSuccess(boolean isRefresh, PesRemindListVO response);
        /**
         * Called after either approval update, standard or custom, so the view cannot tell which
         * one finished.
         */
        void updateStatusSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取OA消息通知列表
         *
         * @param isRefresh
         * @param showProgress
         * @param dto
         */
        void requestList(boolean isRefresh, boolean showProgress, PesRemindListDTO dto);

        void updateApproveStatus(UpdateApproveStatusDTO dto);
        void updateCustomApproveStatus(UpdateCustomApproveStatusDTO dto);
    }
}
