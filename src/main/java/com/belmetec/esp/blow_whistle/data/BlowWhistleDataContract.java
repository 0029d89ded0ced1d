/*
 * Declares the data screen's presenter requests and the view callbacks that answer them: matter
 * types, a filtered page of matter data, area data, and a dictionary list looked up by type.
 */
package com.belmetec.esp.blow_whistle.data;

import com.belmetec.esp.blow_whistle.model.ConcludeTypeListBean;
import com.belmetec.esp.blow_whistle.model.MatterAreaData;
import com.belmetec.esp.blow_whistle.model.MatterTypeData;
import com.belmetec.esp.blow_whistle.model.request.MatterDataFilterDTO;
import com.belmetec.esp.blow_whistle.model.result.HomeDownMatterListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class BlowWhistleDataContract {

    interface View extends BaseView {
        void requestMatterTypeData(List<MatterTypeData> data);
        void requestMatterDataSuccess(HomeDownMatterListVO data);
        /**
         * Only matter-data loading has a failure callback; the other requests report success only.
         */
        void requestMatterDataFailure();
        void requestAreaDataSuccess(List<MatterAreaData> data);
        void requestConcludeTypeListSuccess(List<ConcludeTypeListBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestMatterTypeData();
        /**
         * refreshLayout goes to the network layer with the request, and isShowProgress decides
         * whether a progress indicator is shown.
         */
        void requestMatterData(MatterDataFilterDTO dto, SmartRefreshLayout refreshLayout, boolean isShowProgress);
        void requestAreaData();
        void requestConcludeTypeList(String type);
    }

}
