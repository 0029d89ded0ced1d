/*
 * Sends three requests for one filing's approval and reports each success to the attached view: a
 * GET of the filing's details by id, and a POST of the approval DTO to either the refuse or the
 * agree endpoint. Each call builds its request through HttpClient's fluent chain: the view's
 * network tag, a Gson type for the Response envelope, a success listener, then the URL and finally
 * get or post with the payload. A view must already be attached, since mView's tag and context are
 * read at call time.
 */
package com.belmetec.esp.law_filing.approve

import com.belmetec.esp.EspUrl
import com.belmetec.esp.law_filing.filing.FilingEntity
import com.brarerix.base.network.HttpClient
import com.brarerix.base.network.callback.OnFailureListener
import com.brarerix.base.network.callback.OnSuccessListener
import com.brarerix.base.network.request.Request
import com.brarerix.base.network.response.Response
import com.brarerix.mvp.BasePresenterImpl
import com.google.gson.reflect.TypeToken

/**
 * @Description: 案件审批处理
 */
class FilingApprovePresenter: BasePresenterImpl<FilingApproveContract.View>(), FilingApproveContract.Presenter {

    /**
     * 请求审批详情
     */
    override fun requestApproveDetails(id: String) {
        // The anonymous TypeToken subclass keeps the full generic type Response<FilingEntity>,
        // which type erasure would otherwise drop before Gson parses the body.
        HttpClient
                .request(mView.netTag,
                        object : TypeToken<Response<FilingEntity>>() {}.type,
                        object : OnSuccessListener<Response<FilingEntity>> {
                            override fun success(request: Request<*>, response: Response<FilingEntity>) {
                                mView.requestApproveDetailsSuccess(response.getData())
                            }
                        })
                .showProgress(mView.context)
                .url(EspUrl.GET_FILING_DETAILS)
                .get(id)
    }

    /**
     * 拒绝受理
     */
    override fun rejectFiling(requestApproveFilingDTO: FilingApproveActivity.RequestApproveFilingDTO) {
        // Response<Any> is enough here because only success is reported and the body is never
        // read.
        HttpClient.request(mView.netTag, object:TypeToken<Response<Any>>(){}.type, object:OnSuccessListener<Response<Any>>{
            override fun success(request: Request<*>?, response: Response<Any>) {
                mView.rejectFilingSuccess()
            }
        }).onFailure(OnFailureListener {

        }).showProgress(mView.context)
                .url(EspUrl.REFUSE_APPROVE).post(requestApproveFilingDTO)
    }

    /**
     * 同意受理
     */
    override fun consentFiling(requestApproveFilingDTO: FilingApproveActivity.RequestApproveFilingDTO) {
        HttpClient.request(mView.netTag, object:TypeToken<Response<Any>>(){}.type, object:OnSuccessListener<Response<Any>>{
            override fun success(request: Request<*>?, response: Response<Any>) {
                mView.consentFilingSuccess()
            }
        }).onFailure(OnFailureListener {

        }).showProgress(mView.context)
                .url(EspUrl.AGREE_APPROVE).post(requestApproveFilingDTO)
    }

}
