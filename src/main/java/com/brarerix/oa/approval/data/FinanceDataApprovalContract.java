/*
 * Pairs the view and presenter for the finance approval list. The presenter side declares methods
 * to fetch counts, refresh by position and request list pages with a ReqFinanceApproval body. The
 * view receives counts, ResFinance pages, failure codes and the row position after an approval.
 */
package com.brarerix.oa.approval.data;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.approval.ApprovalListNumVO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FinanceDataApprovalContract {
    public interface View extends BaseView {
        void showMsgCount(ApprovalListNumVO data);

        void onSuccess(int dataType, boolean isRefresh, boolean isLoadMore, ResFinance resFinance);

        void onFailure(boolean isLoadMore, int code);

        void requestAgreeSuccess(int position);

    }

    public interface Presenter extends BasePresenter<View> {
        void getMsgCount();

        void refreshApproveCache(int position);

        void requestList(SmartRefreshLayout smartRefreshLayout, boolean isRefresh, boolean needProgress, boolean isFilterTag, int dataType, ReqFinanceApproval requestBean);
    }
}
