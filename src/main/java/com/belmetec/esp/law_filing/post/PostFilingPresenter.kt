/*
 * Runs the post-filing list request for PostFilingActivity as a single POST of the filter DTO with
 * a progress indicator. Success and failure each end in exactly one view callback. The DTO is sent
 * exactly as the caller left it, so the activity must set the paging and filter fields before
 * calling.
 */
package com.belmetec.esp.law_filing.post

import com.belmetec.esp.EspUrl
import com.belmetec.esp.law_filing.FilingListDTO
import com.belmetec.esp.law_filing.filing.FilingBase
import com.brarerix.base.network.HttpClient
import com.brarerix.base.network.callback.OnSuccessListener
import com.brarerix.base.network.response.Response
import com.brarerix.mvp.BasePresenterImpl
import com.google.gson.reflect.TypeToken

class PostFilingPresenter : BasePresenterImpl<PostFilingContract.View>(), PostFilingContract.Presenter {

    override fun requestPostFilingList(requestListDTO: FilingListDTO) {
        // Posts the filter DTO and hands response.getData().records to the view. Failures go to
        // PostFilingFailureListener, which hands them to the view.
        HttpClient
                .request(mView.netTag, object : TypeToken<Response<FilingBase>>() {}.type, OnSuccessListener<Response<FilingBase>> { _, response ->
                    mView.requestPostFilingListSuccess(response.getData<FilingBase>().records)
                }).onFailure(PostFilingFailureListener(mView))
                .showProgress(mView.context)
                .url(EspUrl.FILING_LIST)
                .post(requestListDTO)
    }
}
