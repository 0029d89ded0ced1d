/*
 * Declares the detail screen's two sides. The presenter loads the detail and posts a communication
 * count, and the view receives the loaded detail.
 */
package com.belmetec.esp.expert.expert_detail;

import com.belmetec.esp.expert.model.AddExpertCommunicateNumDTO;
import com.belmetec.esp.green_through_train.model.result.ExpertLibraryDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ExpertDetailContract {

    interface View extends BaseView {

        void queryDetailSuccess(ExpertLibraryDetailVO result);
    }

    interface Presenter extends BasePresenter<View> {

        void queryDetail(String id, boolean isEspGov);

        void addCommunicateNum(AddExpertCommunicateNumDTO addExpertCommunicateNumDTO);
    }
}
