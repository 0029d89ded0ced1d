/*
 * Posts the request DTO to the law enforcer endpoint, showing a progress indicator tied to the
 * view's context and network tag. The TypeToken lets the response body be parsed into
 * Response<LawEnforcerBase>. On success, only the records list is passed to the view's
 * getLawPersonListSuccess.
 */
package com.belmetec.esp.law_filing.add_filing

import com.belmetec.esp.EspUrl
import com.brarerix.base.network.HttpClient
import com.brarerix.base.network.callback.OnSuccessListener
import com.brarerix.base.network.request.Request
import com.brarerix.base.network.response.Response
import com.brarerix.mvp.BasePresenterImpl
import com.google.gson.reflect.TypeToken

class SelectLawPersonPresenter : BasePresenterImpl<SelectLawPersonContract.View>(), SelectLawPersonContract.Presenter {
    override fun getLawPersonList(lawPersonListDTO: LawPersonListDTO) {
        HttpClient.request(mView.netTag, object : TypeToken<Response<LawEnforcerBase>>() {}.type, object : OnSuccessListener<Response<LawEnforcerBase>> {
            override fun success(request: Request<*>?, response: Response<LawEnforcerBase>) {
                mView.getLawPersonListSuccess(response.getData<LawEnforcerBase>().records)
            }
        }).showProgress(mView.context).url(EspUrl.GET_LAW_ENFORCER).post(lawPersonListDTO)
    }
}
