/*
 * Pairs the requests a firm add or edit presenter sends (add, update, load details, upload a logo)
 * with the callbacks its view receives. Each presenter request reports back through the matching
 * View method.
 */
package com.brarerix.common.firm.firm_add;

import com.brarerix.common.model.firm.FirmInfoBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class AddFirmContract {

    interface View extends BaseView {
        void addFirmSuccess();

        void requestUpdateFirmSuccess();

        void requestDetailSuccess(FirmInfoBean bean);

        void requestDetailFailure();

        /**
         * Receives the absolute path the server returns for the uploaded image, not the local file
         * path that was sent.
         */
        void uploadFirmLogoSuccess(String url);
    }

    interface Presenter extends BasePresenter<View> {

        void requestAddFirm(FirmInfoBean firmInfoBean);

        void requestUpdateFirm(FirmInfoBean firmInfoBean);

        void uploadFirmLogo(String filePath);

        void requestDetail(String firmId);
    }


}
