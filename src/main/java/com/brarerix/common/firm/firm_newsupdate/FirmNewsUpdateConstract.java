/*
 * Declares the callbacks of the news edit screen and the presenter's three requests: fetch detail,
 * upload a picture, post the update; each request answers through the matching view callback.
 */
package com.brarerix.common.firm.firm_newsupdate;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.common.firm.firm_newsmanage.FirmNewsBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class FirmNewsUpdateConstract {
    interface View extends BaseView{

        // 请求新闻详情成功
        void requestNewsDetailSuccess(FirmNewsBean.FirmNewsItem data);
        // 更新信息
        void updateFirmNewsSuccess(boolean isSuccess);

        void uploadFirmPicSuccess(ImageResultModel data);

    }

    interface Presenter extends BasePresenter<View>{

        void getFirmNewDetail(long firmInforId);

        void updateFirmInformation(FirmInformationUpdateModel updateModel);

        void uploadFirmNewsPic(String logoUrl);

    }
}
