/*
 * Declares the share position screen's view callbacks, one for a generated QR bitmap and one for a
 * loaded page of positions, and the presenter's paged list request.
 */
package com.brarerix.hrm.recruitment_management.resume_management;

import android.graphics.Bitmap;

import com.brarerix.hrm.model.recruit.PositionManagerVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SharePositionContract {

    public interface View extends BaseView {

        void createQRCodeWithLogo(Bitmap bitmap);

        void requestSuccess(PositionManagerVO data);
    }

    interface Presenter extends BasePresenter<View> {

        void requestList(boolean isShowProgress, int page);
    }
}
