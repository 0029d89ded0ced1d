/*
 * Defines the work-length contract: the presenter's requestList posts the given params to a path,
 * then reports back through onSuccess with the parsed list or through onFailure.
 */
package com.brarerix.pes.real_time_monitor.work_length;

import com.brarerix.MonitorVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.pes.model.result.WorkLengthVO;

import java.util.List;

public class WorkLengthContract {

    interface View extends BaseView {

        void onSuccess(boolean isRefresh, List<WorkLengthVO> listRes);

        void onFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean showProgress, MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean.DeepParamBean bean, String url);
    }
}
