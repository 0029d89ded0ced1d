/*
 * Pairs the detail screen with its presenter: requestDetail, requestApplyDelayList and
 * requestDeleteReply each report back through the matching view callback.
 */
package com.belmetec.esp.blow_whistle.detail;

import com.belmetec.esp.blow_whistle.model.ProblemMatterDetailBean;
import com.belmetec.esp.blow_whistle.model.request.BaseMatterDTO;
import com.belmetec.esp.blow_whistle.model.result.MatterApplyDelayDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class BlowWhistleDetailContract {

    interface Presenter extends BasePresenter<View> {

        void requestDetail(BaseMatterDTO baseMatterDTO);

        void requestApplyDelayList(String id);

        /**
         * pos is not sent to the server; it is echoed back to requestDeleteReplySuccess so the
         * view knows which row to drop.
         */
        void requestDeleteReply(String id, int pos);
    }

    interface View extends BaseView {

        void requestSuccess();

        void requestDetailSuccess(ProblemMatterDetailBean data);

        void requestApplyDelayListSuccess(List<MatterApplyDelayDetailVO> data);

        void requestDeleteReplySuccess(int pos);
    }
}
