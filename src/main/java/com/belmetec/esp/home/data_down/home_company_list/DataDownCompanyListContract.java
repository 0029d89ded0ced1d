/*
 * Declares the presenter and view pair for the company list screen: the view asks the presenter
 * for industries and for a page of companies, and the presenter reports back through the view's
 * callbacks.
 */
package com.belmetec.esp.home.data_down.home_company_list;

import com.belmetec.esp.common.result_model.CompanyIndustryBean;
import com.belmetec.esp.depend.government.depend_corporation.model.request.ConnectCompanyDTO;
import com.belmetec.esp.depend.government.depend_corporation.model.result.DownDataCorporationVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class DataDownCompanyListContract {

    // -P 层的接口
    interface Presenter extends BasePresenter<View> {

        /**
         * 查询行业列表
         */
        void requestIndustryList();

        /**
         * 查询相关企业列表
         */
        void requestList(ConnectCompanyDTO reqModel);
    }

    // -V 层的接口
    public interface View extends BaseView {

        /**
         * Delivers the industries used to fill the more-filter popup's choices.
         */
        void requestIndustryListSuccess(List<CompanyIndustryBean> list);

        /**
         * Delivers one page of companies; it may be null, which the view must tolerate.
         */
        void requestListSuccess(DownDataCorporationVO result);

        /**
         * Reports a failed list request; industry requests have no matching failure callback.
         */
        void requestListFailure();
    }

}
