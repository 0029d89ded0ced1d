/*
 * Carries out the add-post-filing requests through HttpClient and OAUtils, passing each one the
 * view's netTag and context. Only successful results reach the view, each through its matching
 * callback from AddPostFilingContract.View.
 */
package com.belmetec.esp.law_filing.post

import com.belmetec.esp.EspUrl
import com.belmetec.esp.law_filing.filing.FilingEntity
import com.belmetec.esp.law_filing.filing.SaveFilingModel
import com.brarerix.base.model.AttachmentFileModel
import com.brarerix.base.network.HttpClient
import com.brarerix.base.network.callback.OnSuccessListener
import com.brarerix.base.network.response.Response
import com.brarerix.mvp.BasePresenterImpl
import com.brarerix.oa.OAUtils
import com.google.gson.reflect.TypeToken

class AddPostFilingPresenter : BasePresenterImpl<AddPostFilingContract.View>(), AddPostFilingContract.Presenter {
    /**
     * Fetches one filing by id with a progress indicator and passes response.getData() to the view;
     * only success is forwarded.
     */
    override fun requestFilingDetail(id: String) {
        HttpClient
                .request<FilingEntity>(mView.netTag, object : TypeToken<Response<FilingEntity>>() {}.type, OnSuccessListener { _, response ->
                    mView.requestFilingDetailSuccess(response.getData())
                })
                .showProgress(mView.context)
                .url(EspUrl.GET_FILING_DETAILS)
                .get(id)
    }

    /**
     * Posts the whole model as the request body to the after-report save URL and shows a progress
     * indicator meanwhile. The success listener ignores the response body and only signals
     * savePostFilingSuccess.
     */
    override fun savePostFiling(saveFilingModel: SaveFilingModel) {
        HttpClient
                .request<Any>(mView.netTag, OnSuccessListener { _, _ ->
                    mView.savePostFilingSuccess()
                })
                .url(EspUrl.SAVE_AFTER_REPORT)
                .showProgress(mView.context)
                .post(saveFilingModel)
    }

    override fun requestPostFilingDraft() {

    }

    /**
     * Delegates to OAUtils.uploadAttachment with the fixed argument 4. The view receives the list
     * that OAUtils hands to onSuccess, not attachmentList itself.
     */
    override fun uploadAttachment(attachmentList: List<AttachmentFileModel>) {
        OAUtils.uploadAttachment(mView.context, mView.netTag, 4, attachmentList, object : OAUtils.OnUploadAttachmentListener {
            override fun onSuccess(list: List<AttachmentFileModel>) {
                mView.uploadAttachmentSuccess(list)
            }

        })
    }
}
