/*
 * Pairs the feed screen's presenter with its view. Each presenter call sends one request, and its
 * reply comes back through the matching view callback; for example, requestTeam answers in
 * requestTeamSuccess. Follow and unfollow failures go to requestFailureDelete. Both interfaces are
 * package-private, so only code in this package can implement them.
 */
package com.brarerix.common.firm.firmseeinfo;

import com.brarerix.base.network.HttpFailure;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.common.model.request.firm.FirmAddConcernDTO;
import com.brarerix.common.model.request.firm.FirmTeamDTO;
import com.brarerix.common.model.result.firm.FirmTeamVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class FirmSeeInfoConstract {

    interface Presenter extends BasePresenter<View> {

        void requestInfoList(int pageNum, boolean refresh);

        void requestTeam(FirmTeamDTO dto);

        void requestAddCollect(FirmAddConcernDTO dto);

        void requestCancelCollect(FirmAddConcernDTO dto);

        void setAsCustomer(ConvertFriendToCustomerOrClueDTO dto);

        void setAsClue(ConvertFriendToCustomerOrClueDTO dto);
    }

    interface View extends BaseView {
        /**
         * result may be null, and refresh says whether the rows are replaced or appended.
         */
        void requestInfoList(FirmSeeInfoAllModel result, boolean refresh);

        void requestTeamSuccess(FirmTeamVO result);

        void requestAddCollectSuccess();

        void requestCancelCollectSuccess();

        /**
         * Receives the failure from a follow or unfollow request.
         */
        void requestFailureDelete(HttpFailure failure);

        void setAsCustomerSuccess();

        void setAsClueSuccess();

    }
}
