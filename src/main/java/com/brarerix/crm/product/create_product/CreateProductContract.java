/*
 * Splits the create/edit flow into two round trips: the view calls uploadImage, which answers with
 * uploadImageSuccess, then commit, which answers with commitSuccess.
 */
package com.brarerix.crm.product.create_product;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.crm.model.request.product.CreateProductDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class CreateProductContract {

    interface Presenter extends BasePresenter<View> {
        void uploadImage(List<ImageResultModel> list);

        void commit(CreateProductDTO productDTO);
    }

    interface View extends BaseView {
        void uploadImageSuccess(List<ImageResultModel> list);

        void commitSuccess();
    }
}
