/*
 * Presenter that runs the two network steps of the company evaluation screen and reports each
 * success back to the view. uploadAttachmentFile hands the list to OAUtils.uploadAttachment and
 * forwards the result. saveCompanyAppraise posts the Evaluate object to EspUrl.SUBMIT_EVALUATE
 * with a progress indicator, then calls saveCompanyAppraiseSuccess when a response arrives. Both
 * requests are tagged with the view's netTag.
 */
package com.belmetec.esp.law_filing.company_appraise.add_appraise

import com.belmetec.esp.EspUrl
import com.belmetec.esp.law_filing.filing.Evaluate
import com.brarerix.base.model.AttachmentFileModel
import com.brarerix.base.network.HttpClient
import com.brarerix.base.network.HttpFailure
import com.brarerix.base.network.callback.OnFailureListener
import com.brarerix.base.network.callback.OnSuccessListener
import com.brarerix.base.network.request.Request
import com.brarerix.base.network.response.Response
import com.brarerix.mvp.BasePresenterImpl
import com.brarerix.oa.OAUtils
import com.google.gson.reflect.TypeToken

class AddCompanyAppraisePresenter : BasePresenterImpl<AddCompanyAppraiseContract.View>()
                                    , AddCompanyAppraiseContract.Presenter {

    override fun uploadAttachmentFile(attachmentList: List<AttachmentFileModel>?) {
        OAUtils.uploadAttachment(mView.context, mView.netTag, 4, attachmentList, object : OAUtils.OnUploadAttachmentListener{
            override fun onSuccess(attachmentList: List<AttachmentFileModel>?) {
                // The list reaching the view is the one the upload listener supplies, not the
                // argument passed in.
                mView.uploadAttachmentSuccess(attachmentList)
            }
        })
    }

    override fun saveCompanyAppraise(evaluate: Evaluate) {
        // The body is parsed as Response<Any> and its contents are never read; any success
        // callback counts as saved.
        HttpClient.request(mView.netTag, object : TypeToken<Response<Any>>(){}.type, object : OnSuccessListener<Response<Any>>{
            override fun success(request: Request<*>?, response: Response<Any>) {
                mView.saveCompanyAppraiseSuccess()
            }
        }).onFailure(object : OnFailureListener{
            // No view callback is made on failure, so the screen stays open.
            override fun onFailure(failure: HttpFailure?) {

            }
        }).showProgress(mView.context)
                .url(EspUrl.SUBMIT_EVALUATE)
                .post(evaluate)
    }
}
