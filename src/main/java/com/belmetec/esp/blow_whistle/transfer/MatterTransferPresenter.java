/*
 * Sends the transfer screen's network requests through HttpClient, tagged with the view's net tag,
 * and hands each response to the matching view callback.
 */
package com.belmetec.esp.blow_whistle.transfer;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.HostUnitListBean;
import com.belmetec.esp.blow_whistle.model.request.MatterTransferDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MatterTransferPresenter extends BasePresenterImpl<MatterTransferContract.View> implements MatterTransferContract.Presenter {

    @Override
    public void requestHostOrg(String id){
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HostUnitListBean>>>() {
        }.getType(), (request, response) -> {
            mView.requestHostOrgSuccess(response.getData());
        }).url(EspUrl.PROBLEM_MATTER_QUERY_ITEM_HOST_UNIT).get(id);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HostUnitListBean>>>() {
        }.getType(), (request, response) -> {
            mView.requestCoHostOrgListSuccess(response.getData());
        }).url(EspUrl.PROBLEM_MATTER_QUERY_ITEM_UNIT).get(id);
    }

    @Override
    public void requestConfirm(int flag, MatterTransferDTO dto){
        Request request = HttpClient.request(mView.getNetTag(), (req, response) -> {
            mView.requestConfirmSuccess();
        });
        // The flag picks the endpoint: 23 transfer, 24 re-transfer, 27 dispatch, 16 will-complete;
        // no url is set here for any other flag before the DTO is posted with a progress
        // indicator.
        switch (flag){
            case 23:
                request.url(EspUrl.PROBLEM_MATTER_TRANSFER);
                break;
            case 24:
                request.url(EspUrl.PROBLEM_MATTER_RE_TRANSFER);
                break;
            case 27:
                request.url(EspUrl.PROBLEM_MATTER_DISPATCH);
                break;
            case 16:
                request.url(EspUrl.PROBLEM_MATTER_WILL_COMPLETE);
                break;
        }
        request
                .showProgress(mView.getContext())
                .post(dto);
    }
}
