/*
 * Loads one approval's detail and recalls an approval over HTTP, passing results to the bound
 * view. requestDetail sends the response's data, which may be null, straight to
 * requestDetailSuccess. repealApprove posts a recall and then reloads the detail, so the screen
 * refreshes after a recall.
 */
package com.brarerix.oa.approval.common_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.approval.RepealApproveDTO;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.google.gson.reflect.TypeToken;

public class CommonDetailPresenter extends BasePresenterImpl<CommonDetailContract.View> implements CommonDetailContract.Presenter {

	@Override
	public void requestDetail(boolean isRecipient, String approvalType, String approvalChildrenId) {
		Request request = HttpClient.request(mView.getNetTag(),
			new TypeToken<Response<DetailAllVO>>() {}.getType(),
			new OnSuccessListener<Response<DetailAllVO>>() {
				@Override
				public void success(Request what, Response<DetailAllVO> response) {
					mView.requestDetailSuccess(response.getData());
				}
			});
		// The recipient endpoint also updates read status and takes the company id as an extra
		// first argument; the positional get arguments must stay in the order each endpoint
		// expects.
		if (isRecipient) {
			request.url("https://api.example/api-approve/v1/oa/approve/public/queryApproveInfoAndEditReadStatus")
				.showProgress(mView.getContext())
				.get(SharedUtils.getCompanyId(), SharedUtils.getUserId(), approvalType, approvalChildrenId);
		} else {
			request.url("https://api.example/api-approve/v1/oa/approve/public/queryApproveInfo")
				.showProgress(mView.getContext())
				.get(SharedUtils.getUserId(), approvalType, approvalChildrenId);
		}
	}

	@Override
	public void repealApprove(String approvalType, String approvalChildrenId) {
		RepealApproveDTO dto = new RepealApproveDTO();
		dto.setApproveType(approvalType);
		dto.setApproveId(approvalChildrenId);
		dto.setUpdateBy(SharedUtils.getUserId());
		dto.setUserId(SharedUtils.getUserId());
		// The same user id fills both updateBy and userId. The success handler reloads with
		// isRecipient false, so the reload after a recall never updates read status.
		HttpClient.request(mView.getNetTag(), (what, response) -> requestDetail(false, approvalType, approvalChildrenId))
			.url("https://api.example/api-approve/v1/oa/approve/public/recallApplyForApprove")
			.showProgress(mView.getContext())
			.post(dto);
	}
}
