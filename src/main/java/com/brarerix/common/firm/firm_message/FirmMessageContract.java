/*
 * Contract between the followed-firm list screen and its presenter. The presenter declares seven
 * requests: a paged list load, the firm's team, the firm detail, adding or cancelling a follow,
 * and converting a contact to a customer or to a clue. The view declares a success callback for
 * each of these and one shared failure callback. The list request also takes the refresh layout
 * and a refresh flag alongside its request object. Both follow requests take the same
 * FirmCancelCollectDTO type.
 */
package com.brarerix.common.firm.firm_message;

import com.brarerix.base.network.HttpFailure;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.common.model.request.firm.FirmCancelCollectDTO;
import com.brarerix.common.model.request.firm.FirmMessageListDTO;
import com.brarerix.common.model.request.firm.FirmTeamDTO;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.common.model.result.firm.FirmMessageListVO;
import com.brarerix.common.model.result.firm.FirmTeamVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FirmMessageContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * 请求公司信息列表
         *
         * @param request
         */
        void requestList(SmartRefreshLayout smartRefreshLayout, boolean isRefresh, FirmMessageListDTO request);

        /**
         * 请求公司团队
         *
         * @param firmTeamDTO
         */
        void requestTeam(FirmTeamDTO firmTeamDTO);

        /**
         * 请求公司详情
         */
        void requestDetail(String firmId);

        /**
         * 请求添加收藏
         *
         * @param firmCancelCollectDTO
         */
        void requestAddCollect(FirmCancelCollectDTO firmCancelCollectDTO);

        /**
         * 请求取消收藏
         *
         * @param firmCancelCollectDTO
         */
        void requestCancelCollect(FirmCancelCollectDTO firmCancelCollectDTO);

        /**
         * 转为普通客户
         *
         * @param convertFriendToCustomerOrClueDTO
         */
        void setAsCustomer(ConvertFriendToCustomerOrClueDTO convertFriendToCustomerOrClueDTO);

        /**
         * 转为线索
         *
         * @param convertFriendToCustomerOrClueDTO
         */
        void setAsClue(ConvertFriendToCustomerOrClueDTO convertFriendToCustomerOrClueDTO);

    }

    interface View extends BaseView {

        /**
         * Receives the result of requestList.
         */
        void requestListSuccess(FirmMessageListVO list);

        void requestTeamSuccess(FirmTeamVO list);

        void requestDetailSuccess(FirmDetailVO list);

        /**
         * The only failure callback declared, taking the HttpFailure of the failed request.
         */
        void requestFailureDelete(HttpFailure failure);

        /**
         * Takes no data; it pairs with requestCancelCollect, and the add variant below pairs with
         * requestAddCollect.
         */
        void requestCancelCollectSuccess();

        void requestAddCollectSuccess();

        /**
         * Called after setAsCustomer succeeds; setAsClueSuccess pairs with setAsClue in the same
         * way.
         */
        void setAsCustomerSuccess();

        void setAsClueSuccess();
    }
}
