/*
 * Pairs a view and a presenter. The presenter issues list, delete and detail requests keyed by an
 * id string, and the view receives each result through the matching callback.
 */
package com.brarerix.hrm.labor_relation_manager.detail;

import com.brarerix.hrm.model.ContractData;
import com.brarerix.hrm.model.ContractDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DetailContract {

    public interface View extends BaseView {

        void requestListSuccess(ContractDetailVO data);

        void delSuccess();

        void requestDetailSuccess(ContractData data);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * ContractDetailActivity passes the user id from its intent as this argument.
         */
        void requestList(String companyId);//合同列表

        void requestChildDel(String contractId);// 删除合同

        void requestDetail(String contractId);// 合同详情

    }
}
