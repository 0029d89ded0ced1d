/*
 * Requests the filing code with a GET call, showing progress on the view's context, and passes the
 * returned string to the view on success.
 */
package com.belmetec.esp.law_filing.post

import com.belmetec.esp.EspUrl
import com.brarerix.base.network.HttpClient
import com.brarerix.base.network.callback.OnSuccessListener
import com.brarerix.base.network.request.Request
import com.brarerix.base.network.response.Response
import com.brarerix.mvp.BasePresenterImpl
import com.google.gson.reflect.TypeToken

class PostFilingStartPresenter: BasePresenterImpl<PostFilingStartContract.View>(), PostFilingStartContract.Presenter {
    override fun requestFilingCode() {
        // Keeps the generic Response<String> type at runtime so Gson can parse into it.
        val type = object : TypeToken<Response<String>>() {}.getType()
        HttpClient.request(mView.netTag, type, object : OnSuccessListener<Response<String>>{
            override fun success(request: Request<*>, response: Response<String>) {
                // A success response whose data is null throws here because of the !! operator.
                mView.requestFilingCodeSuccess(response.getData()!!)
            }

        }).showProgress(mView.context).url(EspUrl.GET_AFTER_QRCODE).get("")

    }
}
