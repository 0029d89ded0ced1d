/*
 * Declares the presenter and view contract for the government repository home screen: department,
 * usage-or-view and sort statistics requests, each list with its own success callback, two of them
 * for the usage and view rankings.
 */
package com.belmetec.esp.repository.home_gov_repository;

import com.belmetec.esp.repository.model.RepositoryListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class HomeGovRepositoryContract {

    interface Presenter extends BasePresenter<View> {

        void requestDeptStatisticList(int pageNum, int pageSize);

        void requestUsedOrViewStatisticList(int page, int size, int sort);

        void requestSortStatisticList(int pageNum, int pageSize);
    }

    interface View extends BaseView {

        void requestDeptStatisticListSuccess(RepositoryListVO repositoryListVO);

        void requestUsedStatisticListSuccess(RepositoryListVO repositoryListVO);

        void requestViewStatisticListSuccess(RepositoryListVO repositoryListVO);

        void requestSortStatisticListSuccess(RepositoryListVO repositoryListVO);
    }

}
