/*
 * Contract for the over-time form between its screen and its presenter. OverTimePresenter
 * implements Presenter, and its code pairs the calls with the View callbacks: queryDraft with
 * queryDraftSuccess, queryLast with queryLastSuccess, and queryCustomReviewerAndRecipientsByTypeId
 * with the view method of the same name. uploadImage hands the submit flag back through
 * uploadImageSuccess, and saveData calls submitSuccess only when submit is true.
 */
package com.brarerix.oa.approval.over_time;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.AddOverTimeDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftOverTimeVO;

import java.util.List;

public class OverTimeContract {

	interface View extends BaseView {
		void queryDraftSuccess(DraftOverTimeVO data);

		void queryLastSuccess(ApprovesAndRecipientVO data);

		void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo data);

		void uploadImageSuccess(boolean submit, List<ImageResultModel> uploadList);

		void submitSuccess(String approvalId);
	}

	interface Presenter extends BasePresenter<View> {
		void queryCustomReviewerAndRecipientsByTypeId(String approInfoId);

		void queryDraft(String approInfoId, boolean customApprove);

		void queryLast(boolean customApprove);

		void uploadImage(boolean submit, List<ImageResultModel> imageList);

		void saveData(boolean submit, AddOverTimeDTO dto);
	}
}
