/*
 * Defines the contract between the created-companies list screen and its presenter: the presenter
 * loads one page of created companies or deletes one company, and answers only through the view's
 * two success callbacks, which carry either the page result or the deleted company's id.
 */
package com.brarerix.common.firm.firm_my.create_fragment;

import com.brarerix.common.model.request.firm.FirmDeleteDTO;
import com.brarerix.common.model.request.firm.FirmMyCreateListDTO;
import com.brarerix.common.model.result.firm.FirmMyCreateListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CreateContract {
    interface Presenter extends BasePresenter<View> {
        //我的公司 我创建的列表
        void requestList(SmartRefreshLayout refreshLayout, boolean showProgress, FirmMyCreateListDTO dto);

        //删除公司
        void deleteFirm(FirmDeleteDTO dto);

    }

    interface View extends BaseView {
        //刷新列表的数据
        void requestListSuccess(FirmMyCreateListVO mData);

        //删除公司成功
        void deleteFirmSuccess(String firmId);
    }
}
