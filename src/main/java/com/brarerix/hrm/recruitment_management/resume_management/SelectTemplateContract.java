/*
 * Contract for the template picker: the presenter loads offer or interview templates, and the view
 * receives the resulting list.
 */
package com.brarerix.hrm.recruitment_management.resume_management;

import com.brarerix.hrm.model.recruit.OfferTemplateVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectTemplateContract {

    public interface View extends BaseView{
        void requestListSuccess(List<OfferTemplateVO> list);
    }

    interface Presenter extends BasePresenter<SelectTemplateContract.View> {

       void requestOffer(boolean isRefresh);
       void requestInterview(boolean isRefresh);
    }
}
