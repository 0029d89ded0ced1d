/*
 * Declares the view and presenter sides of the customer record list; each presenter request ends
 * in one of the two view callbacks.
 */
package com.brarerix.crm.record.consumer;

import com.brarerix.MonitorVO;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.ConsumerAddRecordVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ConsumerRecordContract {

    interface View extends BaseView {
        /**
         * isRefresh echoes the flag given to requestList; the payload can be null.
         */
        void requestListSuccess(boolean isRefresh, ConsumerAddRecordVO consumerAddRecordVO);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean showProgress, AddRecordDTO addRecordDTO, int sourceCode);
        void requestList(boolean isRefresh, boolean showProgress, MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean.DeepParamBean deepParams, String deepPath);
    }
}
