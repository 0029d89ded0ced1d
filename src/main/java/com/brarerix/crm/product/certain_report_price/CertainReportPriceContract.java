/*
 * Contract between the quote screen and its presenter. The presenter saves a draft record or edits
 * quote lines, and both report back to the view through saveSuccess with the returned record.
 */
package com.brarerix.crm.product.certain_report_price;

import com.brarerix.crm.model.ProductRecordBean;
import com.brarerix.crm.model.ProductRecordListBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * Title:CertainReportPriceContract
 */
public class CertainReportPriceContract {
    interface Presenter extends BasePresenter<View> {
        //保存
        void save(ProductRecordBean bean);

        //更新报价
        void editOrderReportPrice(List<ProductRecordListBean> queryOrderQuoteVOList);
    }

    interface View extends BaseView {
        void saveSuccess(ProductRecordBean bean);
    }
}
