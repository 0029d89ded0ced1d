/*
 * Declares the interfaces linking the company repository home screen to its presenter: one request
 * method whose sort value decides which of the two success callbacks receives the result.
 */
package com.belmetec.esp.repository.home_company_repository;

import com.belmetec.esp.repository.model.RepositoryListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class HomeCompanyRepositoryContract {

    interface Presenter extends BasePresenter<View> {

        void requestUsedOrViewStatisticList(int page, int size, int sort);

    }

    interface View extends BaseView {

        void requestUsedStatisticListSuccess(RepositoryListVO repositoryListVO);

        void requestViewStatisticListSuccess(RepositoryListVO repositoryListVO);

    }

}
