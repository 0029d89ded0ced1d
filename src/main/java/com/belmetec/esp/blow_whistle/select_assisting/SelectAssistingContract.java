/*
 * Defines the view and presenter roles for the assisting department screen: two ways to load the
 * list, both reporting back through one view callback.
 */
package com.belmetec.esp.blow_whistle.select_assisting;

import com.belmetec.esp.blow_whistle.model.AssistingDeptBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectAssistingContract {
    interface View extends BaseView{
        /**
         * Both presenter requests deliver their results here.
         */
        void requestDataSuccess(List<AssistingDeptBean> eventTypeBeanList);
    }
    interface Presenter extends BasePresenter<View> {
        void requestData(String problemType, String companyId);
        void requestAddMatterCoHostList(String teamId);
    }
}
