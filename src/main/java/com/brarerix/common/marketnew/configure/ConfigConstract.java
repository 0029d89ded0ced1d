/*
 * Pairs presenter requests with view callbacks: getConfigData answers through onSuccess with a
 * ConfigBeanNew, and countPrice answers through calculateSuccess with a Double.
 */
package com.brarerix.common.marketnew.configure;

import com.brarerix.common.marketnew.configure.mockbean.CountMoneyParam;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ConfigConstract {

    interface Presenter extends BasePresenter<ConfigConstract.View> {
        void getConfigData(ConfigParam data);
        void countPrice(CountMoneyParam param);
    }

    interface View extends BaseView {
        void onSuccess(ConfigBeanNew mockBean);
        void calculateSuccess(Double data);
    }
}
