/*
 * Declares both sides of the product selection screen: the presenter takes list and quotation
 * record requests, and the view receives their results, with a failure callback for the list
 * request only.
 */
package com.brarerix.crm.chance.select_product;

import com.brarerix.crm.chance.model.result.ProductRecordListData;
import com.brarerix.crm.model.request.product.ProductListDTO;
import com.brarerix.crm.model.result.product.ProductListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SelectProductContract {

    interface Presenter extends BasePresenter<SelectProductContract.View> {

        void requestList(boolean isRefresh, boolean isShowProgress, ProductListDTO listDTO);

        void requestRecordList(boolean isRefresh, String chanceId);
    }

    public interface View extends BaseView {

        void requestListSuccess(boolean isRefresh, ProductListVO data);

        void requestListFailure();

        void requestRecordListSuccess(ProductRecordListData data);
    }

}
