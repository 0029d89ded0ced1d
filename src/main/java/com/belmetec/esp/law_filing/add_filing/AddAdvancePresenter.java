/*
 * Connects the add-filing screen to the server. Each method starts one request tagged with the
 * view's network tag, and its success callback passes the result straight back to the view. Saving
 * a filing and saving a draft post the same model to different endpoints, and both report through
 * saveSuccess, so the view cannot tell them apart. Attachment upload is handed to OAUtils.
 */
package com.belmetec.esp.law_filing.add_filing;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.law_filing.filing.FilingEntity;
import com.belmetec.esp.law_filing.filing.SaveFilingModel;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.OAUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AddAdvancePresenter extends BasePresenterImpl<AddAdvanceContract.View> implements AddAdvanceContract.Presenter
{

    @Override
    public void requestSaveFiling(SaveFilingModel filingDTO)
    {
        HttpClient.request(mView.getNetTag(), (req, rsp) ->
        {
            mView.saveSuccess();
        }).url(EspUrl.SAVE_ADVANCE_FILING).showProgress(mView.getContext()).post(filingDTO);
    }

    @Override
    public void uploadAttachment(List<AttachmentFileModel> reportList)
    {
        OAUtils.uploadAttachment(mView.getContext(), mView.getNetTag(), 4, reportList, attachmentList ->
        {
            mView.uploadAttachmentSuccess(attachmentList);
        });
    }

    @Override
    public void saveDraft(SaveFilingModel filingDTO)
    {
        HttpClient.request(mView.getNetTag(), (req, rsp) ->
        {
            mView.saveSuccess();
        }).url(EspUrl.SAVE_ADVANCE_DRAFT).showProgress(mView.getContext()).post(filingDTO);
    }

    @Override
    public void getDraft()
    {
        // The TypeToken keeps the generic Response<FilingEntity> type at runtime, so the draft
        // body is parsed into a FilingEntity for getDraftSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FilingEntity>>() {}.getType(), (req, rsp) ->
        {
            mView.getDraftSuccess(rsp.getData());
        }).showProgress(mView.getContext()).url(EspUrl.GET_DRAFT).get();
    }
}
