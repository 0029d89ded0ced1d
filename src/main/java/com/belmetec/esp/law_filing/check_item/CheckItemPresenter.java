/*
 * Turns the check-item screen's two actions into POST requests tagged with the view's network tag,
 * each with a progress indicator. The list call parses a CheckItemBase and passes only its records
 * to the view. The add call parses a String body, ignores it, and only signals success so the view
 * can reload.
 */
package com.belmetec.esp.law_filing.check_item;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.CheckItemBase;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CheckItemPresenter extends BasePresenterImpl<CheckItemContract.View> implements CheckItemContract.Presenter
{
    @Override
    public void requestCheckItem(CheckItemActivity.RequestDTO requestDTO)
    {
        HttpClient.<CheckItemBase>request(mView.getNetTag(), new TypeToken<Response<CheckItemBase>>() {}.getType(), (req, rsp) ->
        {
            mView.requestCheckItemSuccess(rsp.getData().getRecords());
        }).showProgress(mView.getContext()).url(EspUrl.CHECK_ITEM).post(requestDTO);
    }

    @Override
    public void addCheckItem(AddCheckItemDTO addCheckItemDTO)
    {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {}.getType(), (req, rsp) ->
        {
            mView.addCheckItemSuccess();
        }).showProgress(mView.getContext()).url(EspUrl.ADD_CHECK_ITEM).post(addCheckItemDTO);
    }
}
