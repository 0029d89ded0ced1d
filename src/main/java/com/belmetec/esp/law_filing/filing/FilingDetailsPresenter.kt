/*
 * Each method sends one HttpClient request tagged with the view's netTag and shows progress in the
 * view's context. On success it calls the matching view callback. Details and cancel both send the
 * filing id with GET. finishFiling posts the DTO to SAVE_LAW_RESULT.
 */
package com.belmetec.esp.law_filing.filing

import com.belmetec.esp.EspUrl
import com.belmetec.esp.law_filing.FinishFilingDTO
import com.brarerix.base.network.HttpClient
import com.brarerix.base.network.HttpFailure
import com.brarerix.base.network.callback.OnFailureListener
import com.brarerix.base.network.callback.OnSuccessListener
import com.brarerix.base.network.response.Response
import com.brarerix.mvp.BasePresenterImpl
import com.google.gson.reflect.TypeToken

class FilingDetailsPresenter : BasePresenterImpl<FilingDetailsContract.View>(), FilingDetailsContract.Presenter {
    override fun requestFilingDetails(id: String) {
        // The anonymous TypeToken subclass keeps the generic Response<FilingEntity> type at
        // runtime, so Gson can parse the data; that data is passed to the view even when it is
        // null.
        HttpClient.request<FilingEntity>(mView.netTag, object : TypeToken<Response<FilingEntity>>() {
        }.type, OnSuccessListener { _, response ->
            mView.requestFilingDetailsSuccess(response.getData())
        }).showProgress(mView.context)
                .url(EspUrl.GET_FILING_DETAILS)
                .get(id)
    }

    override fun requestCancelFiling(id: String) {
        // The response body is ignored; only the success itself matters, and it makes the view
        // finish.
        HttpClient.request<Any>(mView.netTag, object : TypeToken<Response<Any>>() {
        }.type, OnSuccessListener { _, _ ->
            mView.requestCancelFilingSuccess()
        }).showProgress(mView.context)
                .url(EspUrl.CANCEL_ADVANCE_FILING)
                .get(id)
    }

    override fun finishFiling(finishFilingDTO: FinishFilingDTO) {
        HttpClient.request<Any>(mView.netTag, object : TypeToken<Response<Any>>() {
        }.type, OnSuccessListener { _, _ ->
            mView.finishFilingSuccess()
        }).onFailure(object : OnFailureListener {
            override fun onFailure(failure: HttpFailure?) {
            }
        }).showProgress(mView.context)
                .url(EspUrl.SAVE_LAW_RESULT)
                .post(finishFilingDTO)
    }
}
