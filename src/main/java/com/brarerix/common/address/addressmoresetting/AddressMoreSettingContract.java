/*
 * MVP contract for the team settings screen: each Presenter request has a matching View callback
 * that receives its result, and View also gets a failure callback for the expiry query.
 */
package com.brarerix.common.address.addressmoresetting;

import com.brarerix.base.network.HttpFailure;
import com.brarerix.common.model.request.UpdateTeamInfoRequest;
import com.brarerix.common.model.result.TeamInfoResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

class AddressMoreSettingContract {
    interface View extends BaseView {
        void getTeamInfoByTeamInfoId(TeamInfoResult result);

        void updateTeamInfoApp(Object data);

        void upLoadFile(String data);

        void queryTimeSuccess(String expirationTime);

        void queryTimeFailure(HttpFailure httpFailure);

        void revokeSuccess();

        /**
         * Receives the team id returned by forced dissolution; the view treats empty or "0" as no
         * remaining team.
         */
        void forceSuccess(String teamId);
    }

    interface Presenter extends BasePresenter< View > {
        void getTeamInfoByTeamInfoId(String companyId);

        void updateTeamInfoApp(UpdateTeamInfoRequest requestModel);

        void upLoadFile(String filePath);

        void queryExpTime(String companyId);

        void revokeDissolutionTeam(String teamId);

        void forceDissolutionTeam(String teamId);
    }
}
