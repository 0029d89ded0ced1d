/*
 * MVP contract for the publishing screen: the presenter sends a moment and fetches news or product
 * details by id, then reports back through the view's success and failure callbacks, which update
 * the cover and title or close the screen.
 */
package com.brarerix.esp.circle.publishmoment;

import com.brarerix.common.firm.firm_newsmanage.FirmNewsBean;
import com.brarerix.crm.model.result.product.ProductDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PublishMomentConstract {
    interface View extends BaseView{
        void sendDataSuccess();
        void sendDataFailure();

        void requestInforDetailSuccess(FirmNewsBean.FirmNewsItem firmNewsItem);

        void requestProductDetailSuccess(ProductDetailVO productDetailVO);
    }

    interface Presenter extends BasePresenter<View>{
        void sendData(PublishMomentModel circleMoment);

        void requestInforDetailById(long id);

        void requestsProductDetailById(String firmProductId);
    }
}
