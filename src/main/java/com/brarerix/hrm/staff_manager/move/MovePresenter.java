/*
 * Sends a TransFerDTO as a POST through HttpClient and passes the response's data to the view. The
 * view supplies the network tag and the context for the progress indicator.
 */
package com.brarerix.hrm.staff_manager.move;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.TransFerDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class MovePresenter extends BasePresenterImpl<MoveContract.View> implements MoveContract.Presenter {


    @Override
    public void requestMove(TransFerDTO transFerDTO) {

        // The anonymous TypeToken keeps the generic Response<Object> type so the reply can be
        // parsed into it.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (request, result) -> mView.requestMoveSuccess(((Response) result).getData()))
                .showProgress(mView.getContext())
                .url("https://api.example/api-hrm-roster/hrm/roster/dealWithTransferPosition")
                .post(transFerDTO);

    }


}
