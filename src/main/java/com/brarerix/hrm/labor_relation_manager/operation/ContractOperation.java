/*
 * Defines the MVP contract for the contract screens. Activities call the Presenter requests for
 * add or edit, renewal, termination and details, and the presenter answers through the matching
 * View callbacks.
 */
package com.brarerix.hrm.labor_relation_manager.operation;

import com.brarerix.hrm.model.ContractData;
import com.brarerix.hrm.model.ContractNewDTO;
import com.brarerix.hrm.model.TerminateContractDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ContractOperation {
    interface Presenter extends BasePresenter<View> {
        void requestAddOrEdit(ContractNewDTO contractNewDTO);

        void requestOver(TerminateContractDTO dto);

        void requestDetail(String id);

        void requestRenew(ContractNewDTO dto);
    }

    public interface View extends BaseView {
        void requestAddSuccess();

        void requestOverSuccess();

        /**
         * Receives the loaded record. Both activities shown do nothing when it is null.
         */
        void requestDetailSuccess(ContractData data);

        void requestReNewSuccess();
    }
}
