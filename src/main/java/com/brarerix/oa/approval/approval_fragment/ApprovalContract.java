/*
 * Pairs the approval screen's presenter and view. The presenter issues count, cache and list
 * requests. The view receives list results tagged with the requested type, failures with an HTTP
 * code, agree results with the row position, and the counts.
 */
package com.brarerix.oa.approval.approval_fragment;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.ApproveListDTO;
import com.brarerix.oa.model.result.approval.ApprovalListNumVO;
import com.brarerix.oa.model.result.approval.WaitMyApproveVO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApprovalContract {
    public interface Presenter extends BasePresenter<View> {
        //消息数量
        void getMsgCount();

        //刷新审批缓存
        void refreshApproveCache(int currentPos);

        //获取待办列表
        void requestList(SmartRefreshLayout refreshLayout, boolean isFilter, boolean isShowProgress, boolean isMore, int currentPos, ApproveListDTO approveListDTO);
    }

    /**
     * type 0 待我审批 1 我已审批 2 抄送我的 3 我发起的
     */
    public interface View extends BaseView {
        void onSuccess(int type, boolean isFilter, boolean isMore, WaitMyApproveVO waitMyApproveVO);

        /**
         * code is 0 when no failure detail is available.
         */
        void onFailure(boolean isMore, int code);

        void requestAgreeSuccess(int position);

        void showMsgCount(ApprovalListNumVO approvalListNumVO);
    }
}
