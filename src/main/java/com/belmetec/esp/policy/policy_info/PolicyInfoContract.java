/*
 * Pairs each presenter request with its view callback. requestSortList answers through the view's
 * requestSortList, and requestList answers through requestListSuccess. On failure, the presenter
 * passes null to the same callback, so the view handles both outcomes in one place.
 */
package com.belmetec.esp.policy.policy_info;

import com.belmetec.esp.policy.model.EspSortListBean;
import com.belmetec.esp.policy.model.EspSortListDTO;
import com.belmetec.esp.policy.model.HomePolicyListDTO;
import com.belmetec.esp.policy.model.PolicyInfoVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class PolicyInfoContract {

    interface Presenter extends BasePresenter<View> {

        void requestSortList(EspSortListDTO bean);

        /**
         * 政策信息
         *
         * @param bean HomePolicyListDTO
         */
        void requestList(HomePolicyListDTO bean);
    }

    interface View extends BaseView {

        /**
         * Receives null when the request fails.
         */
        void requestSortList(List<EspSortListBean> list);

        /**
         * 政策信息
         *
         * @param bean PolicyInfoVO
         */
        void requestListSuccess(PolicyInfoVO bean);
    }

}
