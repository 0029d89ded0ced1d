/*
 * View and presenter contract for the dissolution-reason screen. The view is told only that
 * submission succeeded.
 */
package com.brarerix.common.address.dissolution;

import com.brarerix.common.address.model.request.DissolutionTeamDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public interface DissolutionTeamReasonContract {
    interface View extends BaseView{
        void submitSuccess();
    }
    interface Presenter extends BasePresenter<View>{
        void submitDissolutionTeam(DissolutionTeamDTO dissolutionTeamDTO);
    }
}
