package com.belmetec.esp.blow_whistle.expedite;

import com.belmetec.esp.blow_whistle.model.ProblemMatterDetailBean;
import com.belmetec.esp.blow_whistle.model.request.MatterExpediteDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * Pairs the expedite screen's callbacks with its presenter's requests. The presenter loads a
 * matter's untreated users and posts the expedite message, and the view is called back on each
 * success.
 */
public class MatterExpediteContract {

    interface View extends BaseView{

        /**
         * Receives the response data as it is, which may be null or empty.
         */
        void queryItemUntreatedUserListSuccess(List<ProblemMatterDetailBean.DetailUserBean> userBeanList);

        void requestExpediteSuccess();

    }

    interface Presenter extends BasePresenter<View>{

        void queryItemUntreatedUserList(String id);

        void requestExpedite(MatterExpediteDTO dto);

    }

}
