/*
 * Declares the view and presenter contract for a firm messages screen. Each presenter request has
 * a matching view callback: list, team, detail, adding or cancelling a collect, and setting a
 * customer or clue. requestFailureDelete is the only failure callback, and it receives an
 * HttpFailure.
 */
package com.brarerix.common.firm.firm_dynamic;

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

public class FirmDynamicContract {

    /**
     * Most methods here are success callbacks that receive the parsed result or nothing.
     */
    interface View extends BaseView {
        void requestListSuccess(FirmMessageListVO resultVO);

        void requestTeamSuccess(FirmTeamVO resultVO);

        void requestDetailSuccess(FirmDetailVO resultVO);

        void requestAddCollectSuccess();

        void requestCancelCollectSuccess();

        /**
         * 删除请求失败
         */
        void requestFailureDelete(HttpFailure failure);

        /**
         * 上调客户成功
         */
        void setAsCustomerSuccess();

        /**
         * 上调线索成功
         */
        void setAsClueSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * The refresh layout and the isFrontRequest flag are passed in alongside the paging
         * request body.
         */
        void requestList(SmartRefreshLayout smartRefreshLayout, boolean isFrontRequest, FirmMessageListDTO requestDTO);

        void requestTeam(FirmTeamDTO team);

        /**
         * The detail is looked up by firm name, not by id.
         */
        void requestDetail(String firmName);

        /**
         * Adding and cancelling a collect both take the same FirmCancelCollectDTO request type.
         */
        void requestAddCollect(FirmCancelCollectDTO cancelCollectDTO);

        void requestCancelCollect(FirmCancelCollectDTO cancelCollectDTO);

        /**
         * 上调客户
         */
        void setAsCustomer(ConvertFriendToCustomerOrClueDTO customerDTO);

        /**
         * 上调线索
         */
        void setAsClue(ConvertFriendToCustomerOrClueDTO clueDTO);
    }

}
