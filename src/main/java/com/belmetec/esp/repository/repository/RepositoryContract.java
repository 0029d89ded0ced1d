/*
 * Declares the MVP pairing for the knowledge-base list screen. The Presenter methods take request
 * DTOs, and the View methods receive the parsed results. RepositoryPresenter also calls these same
 * View methods with null when a request fails.
 */
package com.belmetec.esp.repository.repository;

import com.belmetec.esp.policy.model.EspSortListBean;
import com.belmetec.esp.policy.model.EspSortListDTO;
import com.belmetec.esp.repository.model.RepositoryListDTO;
import com.belmetec.esp.repository.model.RepositoryListTopResultVO;
import com.belmetec.esp.repository.model.RepositoryListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class RepositoryContract {
    interface View extends BaseView {
        /**
         * Receives one page of entries, or null when the request failed.
         */
        void requestListSuccess(RepositoryListVO result);

        void requestListTopResultSuccess(RepositoryListTopResultVO vo);

        /**
         * Despite its name, this is the result callback for sort options, and it receives null on
         * failure.
         */
        void requestSortList(List<EspSortListBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(RepositoryListDTO dto);

        void requestListTopResult(RepositoryListDTO dto);

        void requestSortList(EspSortListDTO dto);
    }
}
