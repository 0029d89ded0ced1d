/*
 * Declares the two interfaces that connect the staff edit screen to its presenter. Each of the
 * three presenter calls (save, file upload, detail lookup) has one matching view callback that
 * receives the parsed result.
 */
package com.brarerix.hrm.staff_manager.edit;

import com.brarerix.hrm.model.StaffInfoVONew;
import com.brarerix.hrm.model.StaffSaveVO;
import com.brarerix.hrm.model.test.StaffInfoEditDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SaveContract {

    interface Presenter extends BasePresenter<View> {
        void requestSave(StaffInfoEditDTO staffInfoEditDTO);
        void upLoadFile(String filePath);
        void requestDetail(String userId);
    }

    public interface View extends BaseView {
        void requestSaveSuccess(StaffSaveVO staffSaveVO);
        void upLoadFile(String value);
        void requestDetailSuccess(StaffInfoVONew staffInfoVONew);
    }

}
