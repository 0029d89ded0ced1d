/*
 * Declares the MVP contract for the collected-firm list. The presenter accepts requests for a list
 * page, a firm's teams, customer or clue conversion, firm details and cancelling a collect. The
 * view gets one success callback for each request, plus a shared failure callback. The list
 * request also carries the SmartRefreshLayout and an isCreate flag.
 */
package com.brarerix.common.firm.firm_my.collcet_fragment;

import com.brarerix.base.network.HttpFailure;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.common.model.request.firm.FirmCancelCollectDTO;
import com.brarerix.common.model.request.firm.FirmMyCollectListDTO;
import com.brarerix.common.model.request.firm.FirmTeamDTO;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.common.model.result.firm.FirmMyCollectListVO;
import com.brarerix.common.model.result.firm.FirmTeamVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectContract {

	/**
	 * Each request method returns nothing; its result arrives through the matching View callback.
	 */
	interface Presenter extends BasePresenter<View> {

		/**
		 * 我的收藏列表
		 */
		void requestList(SmartRefreshLayout refreshLayout, boolean isCreate, FirmMyCollectListDTO firmMyCollectListDTO);

		/**
		 * 该收藏添加的team
		 * @param firmTeamDTO
		 */
		void requestTeam(FirmTeamDTO firmTeamDTO);

		/**
		 * 设为客户
		 * @param convertFriendToCustomerOrClueDTO
		 */
		void setAsCustomer(ConvertFriendToCustomerOrClueDTO convertFriendToCustomerOrClueDTO);

		/**
		 * 设为线索
		 * @param convertFriendToCustomerOrClueDTO
		 */
		void setAsClue(ConvertFriendToCustomerOrClueDTO convertFriendToCustomerOrClueDTO);

		/**
		 * 企业详情
		 */
		void requestDetail(String firmId);

		/**
		 * 取消收藏
		 */
		void requestCancelCollect(FirmCancelCollectDTO firmCancelCollectDTO);
	}

	/**
	 * requestFailureDelete is the only failure callback declared here, so implementers must
	 * inspect the HttpFailure code to decide how to react.
	 */
	interface View extends BaseView {
		/**
		 * 我的收藏列表
		 */
		void requestListSuccess(FirmMyCollectListVO firmMyCollectListVO);

		/**
		 * 该收藏添加的team
		 * @param firmTeamVO
		 */
		void requestTeamSuccess(FirmTeamVO firmTeamVO);

		/**
		 * 设为客户返回
		 */
		void setAsCustomerSuccess();

		/**
		 * 设为线索返回
		 */
		void setAsClueSuccess();

		/**
		 * 企业详情
		 */
		void requestDetailSuccess(FirmDetailVO firmDetailVO);

		/**
		 * 取消收藏成功
		 */
		void requestCancelCollectSuccess();

		/**
		 * 失败
		 */
		void requestFailureDelete(HttpFailure httpFailure);
	}
}
