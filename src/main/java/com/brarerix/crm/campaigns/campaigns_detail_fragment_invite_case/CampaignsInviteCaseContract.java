/*
 * Pairs the invitation-list fragment with its presenter. The fragment passes a
 * CampaignsInviteCaseDTO page request, and the presenter answers with requestListSuccess carrying
 * the parsed CampaignsInviteCaseVO, or with requestListFailure.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_invite_case;

import com.brarerix.crm.model.request.campaigns.CampaignsInviteCaseDTO;
import com.brarerix.crm.model.result.campaigns.CampaignsInviteCaseVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CampaignsInviteCaseContract {
    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isFresh,
                         boolean showProgress,
                         CampaignsInviteCaseDTO campaignsDetailDTO);
    }

    interface View extends BaseView {
        /**
         * isFresh echoes the flag given to requestList, so the view can clear its rows before
         * adding.
         */
        void requestListSuccess(boolean isFresh,
                                CampaignsInviteCaseVO result);

        void requestListFailure();
    }

}
