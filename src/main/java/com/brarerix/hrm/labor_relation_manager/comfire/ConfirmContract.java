package com.brarerix.hrm.labor_relation_manager.comfire;

import com.brarerix.hrm.model.EmployDetailData;
import com.brarerix.hrm.model.EntryDateEditDTO;
import com.brarerix.hrm.model.StaffEntryConfirmDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * Links the arrival-confirmation screen with its presenter: each presenter request reports back
 * through the matching view callback.
 */
public class ConfirmContract {

	public interface View extends BaseView {


		/**
		 * 请求确定到岗成功
		 */
		void requestConfirmSuccess();

		/**
		 * 请求员工入职详情成功
		 * 
		 * @param bean
		 *            请求员工入职详情结果
		 */
		void requestEntryDataSuccess(EmployDetailData bean);

		/**
		 * 请求调整入职成功
		 * @param timeStr
		 *            调整后的入职日期
		 */
		void requestEntryTimeSuccess(String timeStr);
	}

	/**
	 * This interface has no modifier, so only classes in this package can implement it.
	 */
	interface Presenter extends BasePresenter<View> {

		/**
		 * 请求确定到岗
		 * 
		 * @param dto
		 *            确定到岗接口数据实体类
		 */
		void requestConfirm(StaffEntryConfirmDTO dto);

		/**
		 * 请求员工详情
		 * 
		 * @param userNo
		 *            员工userid
		 */
		void requestEntryData(String userNo);
		/**
		 * 请求调整入职
		 * @param dto
		 *            调整入职日期接口数据实体类
		 */
		void requestEntryTime(EntryDateEditDTO dto);

	}

}
