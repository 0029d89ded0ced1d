/*
 * Sends the referral screen's two network calls through the shared HTTP helpers and reports each
 * success back to the view.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.add_recommend;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.hrm.model.request.AddRecommendDTO;
import com.brarerix.hrm.model.result.AddRecommendVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AddRecommendPresenter extends BasePresenterImpl<AddRecommendContract.View> implements AddRecommendContract.Presenter {


    @Override
    public void addRecommend(AddRecommendDTO dto) {
        // Posts the DTO as the request body; the reply is parsed as Response<AddRecommendVO>, and
        // only its data field reaches the view.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<AddRecommendVO>>() {
                }.getType(), (request, response) -> mView.addRecommendSuccess(response.getData()))
                .url("https://api.example/api-hrm-employ/v1/hrm/EmployRecommend/save")
                .post(dto);
    }

    @Override
    public void uploadAttachment(List<AttachmentFileModel> list) {
        // Delegates the upload to BaseUtils with the view's context, its network tag and the fixed
        // value 4. The returned list is then handed to the view.
        BaseUtils.uploadAttachment(mView.getContext(), mView.getNetTag(), 4, list,
                uploadedList -> mView.uploadAttachmentSuccess(uploadedList));
    }
}
