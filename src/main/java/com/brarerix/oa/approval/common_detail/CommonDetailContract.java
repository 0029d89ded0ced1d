/*
 * Links the detail screen's single callback to the presenter's load and recall requests; the
 * loaded detail comes back through requestDetailSuccess.
 */
package com.brarerix.oa.approval.common_detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.approval.DetailAllVO;

public class CommonDetailContract {
	public interface View extends BaseView {
		/**
		 * 获取详情回调
		 *
		 * @param data 详情信息
		 */
		void requestDetailSuccess(DetailAllVO data);
	}

	public interface Presenter extends BasePresenter<View> {

		/**
		 * isRecipient picks the endpoint that also marks the record as read.
		 */
		void requestDetail(boolean isRecipient, String approvalType, String approvalChildrenId);

		/**
		 * 撤回审批
		 */
		void repealApprove(String approvalType,String approvalChildrenId);
	}
}
