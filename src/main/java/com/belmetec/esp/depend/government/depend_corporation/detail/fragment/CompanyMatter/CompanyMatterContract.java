/*
 * Declares the MVP pair for the company matter list. The presenter takes a page request plus the
 * refresh layout. The view gets either the parsed list result or a bare failure signal with no
 * detail, which the fragment uses to roll back its page counter.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.CompanyMatter;

import com.belmetec.esp.depend.government.depend_corporation.model.request.CompanyMatterDTO;
import com.belmetec.esp.depend.government.depend_corporation.model.result.CompanyMatterListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyMatterContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取问题事项列表
         */
        void requestList(CompanyMatterDTO dto, SmartRefreshLayout refreshLayout);

    }

    interface View extends BaseView {

        /**
         * 获取问题事项列表 成功
         */
        void requestListSuccess(CompanyMatterListVO data);

        /**
         * 获取问题事项列表 失败
         */
        void requestListFailure();
    }

}
