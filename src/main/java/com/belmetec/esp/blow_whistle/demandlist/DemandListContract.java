/*
 * Defines the contract between the list screen and its presenter: two list requests, each answered
 * by one success or one failure callback on the view. A success callback receives the page result,
 * which can be null, and the activity sends both successes and both failures to the same handlers.
 */
package com.belmetec.esp.blow_whistle.demandlist;

import com.belmetec.esp.blow_whistle.model.request.DemandListRequestDTO;
import com.belmetec.esp.blow_whistle.model.result.WillListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Describe：诉求列表
 */
public class DemandListContract {

	interface View extends BaseView {

		void requestListSuccess(WillListVO willListVO);

		void requestListFailure();

		void requestListByHandlingSituationSuccess(WillListVO willListVO);

		void requestListByHandlingSituationFailure();
	}

	interface Presenter extends BasePresenter<View> {

		/**
		 * The refresh layout is passed along with each request for HttpClient's post call.
		 */
		void requestList(DemandListRequestDTO dto, SmartRefreshLayout refreshLayout);

		void requestListByHandlingSituation(DemandListRequestDTO dto, SmartRefreshLayout refreshLayout);
	}


}
