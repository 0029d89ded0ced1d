/*
 * Pairs the view and presenter interfaces for the firm search screen. Each network method on
 * Presenter has a matching View callback that receives the parsed result or a plain success
 * signal. Follow and unfollow failures come back through requestFailureDelete. requestSortList is
 * the exception: it returns its list directly instead of calling back.
 */
package com.brarerix.common.firm.firm_search;

import com.brarerix.base.network.HttpFailure;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.common.model.request.firm.FirmAddConcernDTO;
import com.brarerix.common.model.request.firm.FirmListDTO;
import com.brarerix.common.model.request.firm.FirmTeamDTO;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.common.model.result.firm.FirmListVO;
import com.brarerix.common.model.result.firm.FirmTeamVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class SearchFirmContract {

    interface View extends BaseView {
        void requestListSuccess(FirmListVO firmListVO);
        void requestDetailSuccess(FirmDetailVO advisorListVO);
        void requestIndustryListSuccess(List<IndustryModelBean> advisorListVO);
        void setAsCustomerSuccess();
        void setAsClueSuccess();
        void requestTeamSuccess(FirmTeamVO firmListVO);
        void requestAddCollectSuccess();
        void requestCancelCollectSuccess();
        /**
         * SearchFirmPresenter reports failures here only for the follow and unfollow requests.
         */
        void requestFailureDelete(HttpFailure httpFailure);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * showProgress decides whether a progress indicator is shown, and refreshLayout is passed
         * along with the request.
         */
        void requestList(SmartRefreshLayout refreshLayout, boolean showProgress, FirmListDTO baseParamMap);
        void requestAddCollect(FirmAddConcernDTO firmAddConcernDTO);
        void requestCancelCollect(FirmAddConcernDTO firmAddConcernDTO);
        void requestTeam(FirmTeamDTO baseParamMap);
        void setAsCustomer(ConvertFriendToCustomerOrClueDTO baseParamMap);
        void setAsClue(ConvertFriendToCustomerOrClueDTO baseParamMap);
        void requestDetail(String id);
        void requestIndustryList();
        /**
         * Returns synchronously and needs no View callback, unlike every other method here.
         */
        List<FirmSortBean> requestSortList();
    }

}
