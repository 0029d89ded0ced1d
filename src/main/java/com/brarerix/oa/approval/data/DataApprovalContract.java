/*
 * Defines the calls the approval list screen makes to its presenter and the callbacks it gets
 * back: list pages arrive through onSuccess or onFailure, counts through showMsgCount, and agree
 * results through requestAgreeSuccess.
 */
package com.brarerix.oa.approval.data;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.DataApproveListDTO;
import com.brarerix.oa.model.result.approval.ApprovalListNumVO;
import com.brarerix.oa.model.result.approval.WaitMyApproveVO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataApprovalContract {

    public interface Presenter extends BasePresenter<DataApprovalContract.View> {
        /**
         * DataApprovalActivity passes 0 for pending or 1 for handled as type, and sets isRefresh
         * for page 1 so onSuccess replaces the rows instead of appending.
         */
        void requestList(SmartRefreshLayout smartRefreshLayout, boolean isRefresh, boolean isShowProgress, boolean isLocalCache, int type, DataApproveListDTO dto);

        void getMsgCount();

        void refreshApproveCache(int type);
    }

    public interface View extends BaseView {
        void showMsgCount(ApprovalListNumVO amountApproveCacheVO);

        void onSuccess(int type, boolean isRefresh, boolean isLocalCache, WaitMyApproveVO result);

        /**
         * When showContent is true the activity shows its search bar; code is compared with
         * HttpFailure codes to decide whether to clear the list.
         */
        void onFailure(boolean showContent, int code);

        /**
         * 同意审批成功后的回调
         *
         * @param position 被同意审批在列表中的位置
         */
        void requestAgreeSuccess(int position);
    }
}
