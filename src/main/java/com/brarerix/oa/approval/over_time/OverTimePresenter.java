/*
 * Runs the over-time form's server requests and reports each result to the view. Loading uses a
 * fallback chain. If queryCustomReviewerAndRecipientsByTypeId fails, it calls queryDraft with
 * customApprove false. If queryDraft fails, it calls queryLast, which does nothing when
 * customApprove is true. Saving takes two calls: uploadImage passes the uploaded list and the
 * submit flag back to the view, and saveData then posts the form.
 */
package com.brarerix.oa.approval.over_time;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.model.request.approval.AddOverTimeDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftOverTimeVO;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class OverTimePresenter extends BasePresenterImpl<OverTimeContract.View> implements OverTimeContract.Presenter {
	@Override
	public void queryDraft(String approInfoId, boolean customApprove) {
		// Sends the fixed type id and the current user id as GET arguments while showing progress.
		// On success the draft body goes to queryDraftSuccess; on failure the code falls back to
		// queryLast with the same customApprove flag.
		HttpClient.request(mView.getNetTag(), new TypeToken<Response<DraftOverTimeVO>>() {
		}.getType(), (isCache, data) -> mView.queryDraftSuccess(data.getData()))
				.onFailure(failure -> queryLast(customApprove))
				.url("https://oa-api.example/api-approve/v1/oa/approve/public/queryDraft")
				.showProgress(mView.getContext()).get("1565750481460278", SharedUtils.getUserId());
	}

	@Override
	public void queryLast(boolean customApprove) {
		// With a custom approval flow, the last submission's people are not loaded and no request
		// is made. The failure callback is empty, so a failed lookup makes no view call.
		if (customApprove) return;
		OAUtils.queryLastSubmit(mView.getContext(), mView.getNetTag(), "1565750481460278", new OAUtils.OnQueryLastApprovalListener() {
			@Override
			public void onSuccess(ApprovesAndRecipientVO data) {
				mView.queryLastSuccess(data);
			}

			@Override
			public void onFailure() {

			}
		});
	}

	@Override
	public void uploadImage(boolean submit, List<ImageResultModel> imageList) {
		OAUtils.uploadImage(mView.getContext(), mView.getNetTag(), imageList, uploadList -> mView.uploadImageSuccess(submit, uploadList));
	}

	@Override
	public void saveData(boolean submit, AddOverTimeDTO dto) {
		// One success handler serves both modes. On submit, the returned string goes to
		// submitSuccess as the approval id; on a draft save, only a toast is shown.
		Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
		}.getType(), (isCache, data) -> {
			if (submit) {
				mView.submitSuccess(data.getData());
			} else {
				ToastUtils.show("保存草稿成功");
			}
		});
		// The flag picks the endpoint, final submission or draft save, and the same DTO is posted
		// either way.
		if (submit) {
			request.url("https://oa-api.example/api-approve/v1/oa/approve/attendance/saveExtrawork");
		} else {
			request.url("https://oa-api.example/api-approve/v1/oa/approve/attendance/saveExtraworkDraft");
		}
		request.showProgress(mView.getContext()).post(dto);
	}

	@Override
	public void queryCustomReviewerAndRecipientsByTypeId(String approInfoId) {
		// If this lookup fails, queryDraft runs with customApprove false, so a failed draft query
		// can still fall through to queryLast.
		HttpClient.request(mView.getNetTag(), new TypeToken<Response<CustomApprovesAndRecipientVo>>() {
		}.getType(), (isCache, data) -> {
			CustomApprovesAndRecipientVo vo = data.getData();
			mView.queryCustomReviewerAndRecipientsByTypeId(vo);
		}).url("https://oa-api.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId")
				.onFailure(failure -> queryDraft(approInfoId, false))
				.showProgress(mView.getContext()).get(approInfoId);
	}
}
