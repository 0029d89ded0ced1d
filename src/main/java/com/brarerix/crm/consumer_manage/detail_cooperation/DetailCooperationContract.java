/*
 * Declares the view and presenter pair for a customer's cooperation list. The presenter loads the
 * list and removes one cooperating user, then calls the view back with the loaded page or a signal
 * that the deletion succeeded.
 */
package com.brarerix.crm.consumer_manage.detail_cooperation;

import com.brarerix.crm.model.request.consumer_manage.QueryCooperationListDTO;
import com.brarerix.crm.model.result.consumer_manage.CooperationListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DetailCooperationContract {
    interface View extends BaseView {
        /**
         * 请求列表数据成功
         */
        void requestListSuccess(boolean isLoadMore, CooperationListVO vo);

        void deleteCooperationPersonSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 请求列表数据
         */
        void requestList(boolean isLoadMore, boolean showProgress, QueryCooperationListDTO dto);

        void deleteCooperationPerson(String consumerId, Long userId);
    }
}
