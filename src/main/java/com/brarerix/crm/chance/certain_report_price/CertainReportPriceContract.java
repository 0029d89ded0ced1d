/*
 * Declares the save call the quote screen makes and the saveSuccess callback the presenter uses to
 * hand back the saved record.
 */
package com.brarerix.crm.chance.certain_report_price;

import com.brarerix.crm.model.ProductRecordBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CertainReportPriceContract {
    interface Presenter extends BasePresenter<View>{
        void save(ProductRecordBean recordBean);
    }

    interface View extends BaseView{
        void saveSuccess(ProductRecordBean bean);
    }

}
