/*
 * Runs the network side of the product form. uploadImage hands the image list to
 * BaseUtils.uploadImage and passes the result to the view's uploadImageSuccess. commit posts the
 * DTO with a progress indicator and calls commitSuccess on a response.
 */
package com.brarerix.crm.product.create_product;

import android.text.TextUtils;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.crm.model.request.product.CreateProductDTO;
import com.brarerix.mvp.BasePresenterImpl;

import java.util.List;

public class CreateProductPresenter extends BasePresenterImpl<CreateProductContract.View> implements CreateProductContract.Presenter {

    @Override
    public void uploadImage(List<ImageResultModel> list) {
        BaseUtils.uploadImage(mView.getContext(), mView.getNetTag(), list, uploaded -> mView.uploadImageSuccess(uploaded));
    }

    @Override
    public void commit(CreateProductDTO productDTO) {
        Request request = HttpClient.request(mView.getNetTag(),
                (req, response) -> mView.commitSuccess());
        // A null or empty product id selects the save endpoint for a new product; any other value
        // selects the edit endpoint.
        if (TextUtils.isEmpty(productDTO.getProductDTO().getProductId())) {
            request.url("https://api.example/api-crm-deal/v1/crm/deal/saveProduct");
        } else {
            request.url("https://api.example/api-crm-deal/v1/crm/deal/redactProduct");
        }
        request.showProgress(mView.getContext())
                .post(productDTO);
    }
}
