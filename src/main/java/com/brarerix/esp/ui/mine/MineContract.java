/*
 * Declares the contract between the mine screen and its presenter. Presenter lists the request
 * methods and View lists the callbacks that deliver their results, mostly in pairs such as
 * requestUserInfo and requestUserInfoSuccess. The Presenter is bound to a View through the
 * BasePresenter type parameter.
 */
package com.brarerix.esp.ui.mine;

import com.brarerix.base.model.UserInfoResult;
import com.brarerix.common.address.address_book_new.model.result.MyTeamListBean;
import com.brarerix.common.firm.firm_result.bean.FirmResultBean;
import com.brarerix.common.model.result.QueryVersionVo;
import com.brarerix.esp.model.Result.MineBannerData;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.Map;

class MineContract {
    /**
     * MinePresenter passes null to requestUserInfoSuccess and requestLatestVersionSuccess when a
     * request fails. It passes 0 to the count callbacks, so implementations must accept these
     * values.
     */
    interface View extends BaseView {
        void requestLatestVersionSuccess(QueryVersionVo result);

        void requestBannerDataSuccess(MineBannerData result);

        void requestUserInfoSuccess(UserInfoResult result);

        void getCompanyPeopleCount(int peopleCount);

        void getFirmInfoSuccess(FirmResultBean result);

        void getFirmInfoFail();

        void getCurrentFirmIdSuccess(MyTeamListBean myTeamListBean);

        void queryUserRelatedNumSuccess(Map<String, Integer> numbers);

        void getGroupCount(int peopleCount);

        /**
         * The module code is passed back with the answer so the view can tell which query replied
         * when several are pending.
         */
        void queryIsHaveAuthByModuleCodeSuccess(String moduleCode, Boolean result);

        void getDbNum(Long result);
    }

    interface Presenter extends BasePresenter<View> {
        void requestLatestVersion();

        void requestBannerData();

        void requestUserInfo();

        void getCompanyPeopleCount();

        /**
         * teamId is sent as the query parameter of the firm lookup.
         */
        void getFirmInfo(String teamId);

        void getCurrentFirmId();

        void queryUserRelatedNum();

        void getGroupCount();

        void queryIsHaveAuthByModuleCode(String moduleCode);

        void getDbNum();
    }

}
