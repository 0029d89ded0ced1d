/*
 * Declares both sides of the friend-list screen. The presenter takes query, remove, remark,
 * team-list and convert requests and answers through the view callbacks. The row position passed
 * with a request comes back in its success callback, so the view can update that row.
 */
package com.brarerix.common.address.address_book_new.myfriend;

import com.brarerix.base.model.TeamListBean;
import com.brarerix.common.address.address_book_new.myfriend.adapter.MyFriendRootBean;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class MyFriendContract {
    interface View extends BaseView {
        /**
         * isRefresh is passed back unchanged so the view knows whether to replace or extend what
         * it has loaded.
         */
        void queryMyFriendSuccess(boolean isRefresh, MyFriendRootBean rootBean);
        void queryMyFriendFailure();
        void removeMyFriendSuccess(int position);
        void setRemarkSuccess(MyFriendRemarkParam remarkParam, int position);
        void queryTeamListSuccess(List<TeamListBean> mTeamList);
        void setAsCustomerOrClueSuccess(int scope);//scope    1 线索列表   2 客户列表

    }

    interface Presenter extends BasePresenter<View> {
        void queryMyFriend(boolean isRefresh, MyFriendParam param, SmartRefreshLayout refreshLayout);
        /**
         * position is returned in removeMyFriendSuccess so the view can drop that row.
         */
        void removeMyFriend(String id, String userId, int position);
        void setRemark(MyFriendRemarkParam remarkParam, int position);
        void queryTeamList();
        void setAsCustomerOrClue(int scope, ConvertFriendToCustomerOrClueDTO param);//scope   2 客户列表   1 线索列表

    }
}
