/*
 * Posts the filing list query and reports back. On success the view gets only the records of the
 * parsed FilingBase page. On failure it gets requestListFailure, so it can stop its indicators and
 * restore the page number.
 */
package com.belmetec.esp.law_filing.filing;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.law_filing.FilingListDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class AdvanceFilingPresenter extends BasePresenterImpl<AdvanceFilingContract.View> implements AdvanceFilingContract.Presenter
{
    @Override
    public void requestFilingList(FilingListDTO filingListDTO)
    {
        HttpClient.<FilingBase>request(mView.getNetTag(), new TypeToken<Response<FilingBase>>() {}.getType(), (req, rsp) ->
        {
            mView.requestFilingListSuccess(rsp.getData().getRecords());
        }).onFailure(failure ->
        {
            mView.requestListFailure();
        }).showProgress(mView.getContext()).url(EspUrl.FILING_LIST).post(filingListDTO);
    }
}
