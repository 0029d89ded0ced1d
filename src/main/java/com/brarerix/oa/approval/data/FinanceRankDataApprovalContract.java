/*
 * Contract for the finance ranking screen, pairing a view that receives ranking data, a failure
 * code, the approval count and the agree result by list position with a presenter that loads the
 * list, the count and the backlog flush.
 */
package com.brarerix.oa.approval.data;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.approval.ApprovalListNumVO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FinanceRankDataApprovalContract {
    public interface View extends BaseView {

        void onSuccess(int type, boolean isRefresh, boolean isAppend, ResFinanceRank resFinanceRank);

        void onFailure(boolean isAppend, int code);

        void showMsgCount(ApprovalListNumVO num); //显示审批数量


        void requestAgreeSuccess(int position);

    }

    public interface Presenter extends BasePresenter<View> {

        void requestList(SmartRefreshLayout layout, boolean isRefresh, boolean needProgress, boolean isAppend, int type, ReqFinanceApproval req);

        void getMsgCount();  //获取审批数量

        void refreshApproveCache(int i);

    }
}
