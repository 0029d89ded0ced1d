/*
 * Declares the view callbacks and the two presenter list requests that connect OrderRecordActivity
 * with OrderRecordPresenter. One overload posts an AddRecordDTO whose source code picks the
 * endpoint; the other posts monitor deep params to a given path.
 */
package com.brarerix.crm.record.order;

import com.brarerix.MonitorVO;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.OrderAddRecordVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class OrderRecordContract {


    interface View extends BaseView {
        /**
         * isRefresh echoes the flag passed to requestList; true means the rows are replaced, not
         * appended.
         */
        void requestListSuccess(boolean isRefresh, OrderAddRecordVO vo);

        void requestListFailure();

    }

    interface Presenter extends BasePresenter<View> {

        void requestList(boolean isRefresh, boolean show, AddRecordDTO dto, int sourceCode);

        void requestList(boolean isRefresh, boolean show, MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean.DeepParamBean deepParams, String deepPath);

    }

}
