/*
 * Declares the callbacks the expert-library screen receives and the requests its presenter issues.
 * Both success callbacks are also used on failure, when the presenter passes null.
 */
package com.belmetec.esp.expert.expert;

import com.belmetec.esp.expert.model.AddExpertCommunicateNumDTO;
import com.belmetec.esp.expert.model.ExpertListDTO;
import com.belmetec.esp.expert.model.ExpertListVO;
import com.belmetec.esp.policy.model.EspSortListBean;
import com.belmetec.esp.policy.model.EspSortListDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class ExpertLibContract {

  interface View extends BaseView {
    void requestProfessionListSuccess(List<EspSortListBean> espSortListBeans);

    void requestExpertListSuccess(ExpertListVO expertListVO);
  }

  interface Presenter extends BasePresenter<View> {
    void requestProfessionList(EspSortListDTO espSortListDTO);

    void requestExpertList(ExpertListDTO expertListDTO);

    void addCommunicateNum(AddExpertCommunicateNumDTO expertListDTO);
  }
}
