/*
 * Contract between the payment form screen and its presenter. PayActivity implements View, and the
 * Presenter requests load payment types, custom approval settings, a draft and the last
 * submission, then upload images and save. In the activity, uploadImageSuccess calls saveData with
 * the submit flag it received, so the flag given to uploadImage decides between a submit and a
 * draft save.
 */
package com.brarerix.oa.approval.pay;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.AddPayDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftPayVO;
import com.brarerix.oa.model.result.approval.TypeModel;

import java.util.List;

public class PayContract {

	interface View extends BaseView {
		void queryPayStyleSuccess(List<TypeModel> data);

		void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo data);

		void queryDraftSuccess(DraftPayVO vo);

		void queryLastSuccess(ApprovesAndRecipientVO data);

		void uploadImageSuccess(boolean submit, List<ImageResultModel> imageList);

		void submitSuccess(String approvalId);
	}

	interface Presenter extends BasePresenter<View> {
		void queryPayStyle();

		void queryCustomReviewerAndRecipientsByTypeId(String approInfoId);

		void queryDraft(String approvalTypeId, boolean customApprove);

		void queryLast(boolean customApprove);

		void uploadImage(boolean submit, List<ImageResultModel> imageList);

		void saveData(boolean submit, AddPayDTO dto);
	}
}
