/*
 * MVP contract for the firm detail screen. Each Presenter request has a matching View success
 * callback: the detail, follow, unfollow, team check, convert to customer or clue, and accept
 * friend request. The typed results go to the view as FirmDetailVO and FirmTeamVO. acceptSuccess
 * gets back the same tag and id that were passed to acceptFriendRequest.
 */
package com.brarerix.common.firm.firm_detail;

import com.brarerix.base.network.HttpFailure;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.common.model.request.firm.FirmAddConcernDTO;
import com.brarerix.common.model.request.firm.FirmTeamDTO;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.common.model.result.firm.FirmTeamVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class FirmDetailContract {

    interface View extends BaseView {

        void requestDetailSuccess(FirmDetailVO vo);

        void requestAddCollectSuccess();

        void requestCancelCollectSuccess();

        void requestTeamSuccess(FirmTeamVO vo);

        void setAsCustomerSuccess();

        void setAsClueSuccess();

        /**
         * FirmDetailPresenter routes failures of both requestAddCollect and requestCancelCollect
         * here; its other requests set no failure handler.
         */
        void requestFailureDelete(HttpFailure failure);

        /**
         * 接受成功
         */
        void acceptSuccess(int type, String id);
    }

    interface Presenter extends BasePresenter<View> {

        void requestDetail(String firmId);

        void requestAddCollect(FirmAddConcernDTO dto);

        void requestCancelCollect(FirmAddConcernDTO dto);

        void requestTeam(FirmTeamDTO dto);

        /**
         * setAsCustomer and setAsClue post to the same conversion endpoint in FirmDetailPresenter,
         * so the only difference in the request is the DTO passed in.
         */
        void setAsCustomer(ConvertFriendToCustomerOrClueDTO convertFriendToCustomerOrClueDTO);

        void setAsClue(ConvertFriendToCustomerOrClueDTO convertFriendToCustomerOrClueDTO);

        /**
         * 接受好友申请
         */
        void acceptFriendRequest(int tag, String id);
    }
}
