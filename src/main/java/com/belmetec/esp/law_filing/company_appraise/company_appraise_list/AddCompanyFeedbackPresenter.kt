/*
 * Implements the feedback contract by sending one HTTP request per operation through the
 * HttpClient builder and reporting success back to the attached view. Each request is tagged with
 * the view's netTag and shows a progress indicator on the view's context. The draft load expects a
 * Feedback payload. Saving a draft and submitting both post the Feedback object and ignore the
 * returned data. mView is read when the request is built and again in the success callback.
 */
package com.belmetec.esp.law_filing.company_appraise.company_appraise_list

import com.belmetec.esp.EspUrl
import com.belmetec.esp.law_filing.filing.Feedback
import com.brarerix.base.network.HttpClient
import com.brarerix.base.network.HttpFailure
import com.brarerix.base.network.callback.OnFailureListener
import com.brarerix.base.network.callback.OnSuccessListener
import com.brarerix.base.network.request.Request
import com.brarerix.base.network.response.Response
import com.brarerix.mvp.BasePresenterImpl
import com.google.gson.reflect.TypeToken

class AddCompanyFeedbackPresenter : BasePresenterImpl<AddCompanyFeedbackContract.View>(), AddCompanyFeedbackContract.Presenter {

    /**
     * The draft is fetched with a GET and no failure listener. On success, response.getData() is handed
     * straight to the view.
     */
    override fun getCompanyAppraiseDraft() {
        HttpClient.request(
            mView.netTag,
            object : TypeToken<Response<Feedback>>() {}.type,
            object : OnSuccessListener<Response<Feedback>> {
                override fun success(request: Request<*>, response: Response<Feedback>) {
                    mView.getCompanyFeedbackDraftSuccess(response.getData())
                }
            }
        ).showProgress(mView.context)
            .url(EspUrl.GET_FEEDBACK_DRAFT)
            .get("")
    }

    /**
     * Posts the whole Feedback object as the request body; the response body is typed as Any
     * because only success matters here.
     */
    override fun saveCompanyAppraiseDraft(feedback: Feedback) {
        HttpClient.request(
            mView.netTag,
            object : TypeToken<Response<Any>>() {}.type,
            object : OnSuccessListener<Response<Any>> {
                override fun success(request: Request<*>, response: Response<Any>) {
                    mView.saveCompanyFeedbackDraftSuccess()
                }
            }
        ).onFailure(object : OnFailureListener {
            override fun onFailure(failure: HttpFailure?) {
            }
        }).showProgress(mView.context).url(EspUrl.SAVE_FEEDBACK_DRAFT).post(feedback)
    }

    /**
     * Has the same request shape as the draft save and differs only in the target URL and the view
     * callback it triggers.
     */
    override fun saveCompanyAppraise(feedback: Feedback) {
        HttpClient.request(
            mView.netTag,
            object : TypeToken<Response<Any>>() {}.type,
            object : OnSuccessListener<Response<Any>> {
                override fun success(request: Request<*>, response: Response<Any>) {
                    mView.saveCompanyFeedbackSuccess()
                }
            }
        ).onFailure(object : OnFailureListener {
            override fun onFailure(failure: HttpFailure?) {
            }
        }).showProgress(mView.context).url(EspUrl.SUBMIT_FEEDBACK).post(feedback)
    }
}
