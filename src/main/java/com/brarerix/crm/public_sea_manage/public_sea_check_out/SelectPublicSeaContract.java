/*
 * Pairs the screen's callbacks with the one list request its presenter serves, so the activity and
 * presenter talk only through these two interfaces.
 */
package com.brarerix.crm.public_sea_manage.public_sea_check_out;

import com.brarerix.crm.model.request.public_sea.PublicSeaListDTO;
import com.brarerix.crm.model.result.public_sea.PublicSeaListBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectPublicSeaContract {
    interface View extends BaseView {

        /**
         * isFirstIn is handed back unchanged from requestList, letting the view decide whether to
         * clear before adding.
         */
        void requestListSuccess(boolean isFirstIn, List<PublicSeaListBean> list);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void requestList(boolean isFirstIn, boolean showProgress, PublicSeaListDTO dto);


    }
}
