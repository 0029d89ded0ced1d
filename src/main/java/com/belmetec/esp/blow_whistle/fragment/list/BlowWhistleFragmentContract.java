/*
 * Declares the contract between the whistle-blow list fragment and its presenter: the presenter
 * fetches a page for a request, and the view receives either the parsed result or a failure
 * signal.
 */
package com.belmetec.esp.blow_whistle.fragment.list;

import com.belmetec.esp.blow_whistle.model.request.BlowWhistleListDTO;
import com.belmetec.esp.blow_whistle.model.result.BlowWhistleListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BlowWhistleFragmentContract {

    interface Presenter extends BasePresenter<BlowWhistleFragmentContract.View> {
        void requestList(BlowWhistleListDTO dto, SmartRefreshLayout refreshLayout);
    }

    interface View extends BaseView {
        void requestListSuccess(BlowWhistleListVO vo);
        void requestListFailure();
    }
}
