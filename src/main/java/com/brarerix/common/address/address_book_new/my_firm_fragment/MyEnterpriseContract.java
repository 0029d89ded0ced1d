/*
 * Declares the view and presenter interfaces for the collected-firms screen. The presenter loads
 * the collect list, a firm's team and its details, converts a contact into a customer or a clue,
 * and cancels a collection. View offers a success callback for each of these requests, and
 * requestFailureDelete takes an HttpFailure.
 */
package com.brarerix.common.address.address_book_new.my_firm_fragment;

import com.brarerix.base.network.HttpFailure;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.common.model.request.firm.FirmCancelCollectDTO;
import com.brarerix.common.model.request.firm.FirmMyCollectListDTO;
import com.brarerix.common.model.request.firm.FirmTeamDTO;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.common.model.result.firm.FirmMyCollectListVO;
import com.brarerix.common.model.result.firm.FirmTeamVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyEnterpriseContract {

    interface View extends BaseView {
        void requestListSuccess(FirmMyCollectListVO data);
        void requestTeamSuccess(FirmTeamVO data);
        void requestDetailSuccess(FirmDetailVO data);
        void setAsCustomerSuccess();//设置为客户成功
        void setAsClueSuccess();//设置为线索成功
        void requestCancelCollectSuccess();//取消收藏成功
        void requestFailureDelete(HttpFailure failure);//请求失败
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Receives the SmartRefreshLayout and an isRefresh flag along with the query DTO, so the
         * implementation can work with that layout directly.
         */
        void requestList(SmartRefreshLayout refreshLayout, boolean isRefresh, FirmMyCollectListDTO dto);
        void requestTeam(FirmTeamDTO dto);
        void requestDetail(String firmId);
        void setAsCustomer(ConvertFriendToCustomerOrClueDTO dto);
        void setAsClue(ConvertFriendToCustomerOrClueDTO dto);
        void requestCancelCollect(FirmCancelCollectDTO dto);
    }
}
