/*
 * Pairs the add screen's presenter calls with the view callbacks that answer them:
 * uploadFirmNewsPic leads to uploadFirmPicSuccess, and commitFirmInformation leads to
 * commitFirmNewsSuccess.
 */
package com.brarerix.common.firm.firm_newsadd;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class FirmNewsAddConstract {
    interface Presenter extends BasePresenter<View> {
        void uploadFirmNewsPic(String filePath);

        void commitFirmInformation(FirmInformationModel firmInformationModel);
    }

    interface View extends BaseView {
        void uploadFirmPicSuccess(ImageResultModel resultModel);

        void commitFirmNewsSuccess(boolean result);
    }
}
