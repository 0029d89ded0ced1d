/*
 * Declares the MVP contract for the matter transfer screen: the view receives host units, co-host
 * units and the submit result, while the presenter loads an item's units and submits the DTO for a
 * flag.
 */
package com.belmetec.esp.blow_whistle.transfer;

import com.belmetec.esp.blow_whistle.model.HostUnitListBean;
import com.belmetec.esp.blow_whistle.model.request.MatterTransferDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class MatterTransferContract {

    interface View extends BaseView {
        void requestHostOrgSuccess(List<HostUnitListBean> list);
        void requestCoHostOrgListSuccess(List<HostUnitListBean> list);
        void requestConfirmSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void requestHostOrg(String id);
        void requestConfirm(int flag, MatterTransferDTO dto);
    }
}
