/*
 * Links the screen's single success callback to the presenter's single request method: the
 * activity hands over a DTO and is called back only on success.
 */
package com.brarerix.crm.campaigns.terminate_campaigns;

import com.brarerix.crm.campaigns.model.TerminateCampaignsRequestDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class TerminateCampaignsContract {

    interface View extends BaseView {
        void terminateSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void terminateActivity(TerminateCampaignsRequestDTO dto);
    }
}
