/*
 * Pairs a presenter that loads one public sea's details by id with a view that receives the
 * resulting PublicSeaDetailVO, which may be null.
 */
package com.brarerix.crm.public_sea_manage.public_sea_select_person;

import com.brarerix.crm.model.result.public_sea.PublicSeaDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PublicSeaSelectPersonContract {
    interface Presenter extends BasePresenter<View> {
        void requestList(String seasId);
    }

    interface View extends BaseView {

        void requestListSuccess(PublicSeaDetailVO data);
    }
}
