/*
 * Posts the target request to CommonUrl.TARGET_DATA while showing progress, and forwards the
 * response's data to the view unchanged.
 */
package com.brarerix.common.plan.plan_create.target;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.CommonUrl;
import com.brarerix.common.plan.model.request.TargetDataDTO;
import com.brarerix.common.plan.model.result.TargetDataVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class TargetDataPresenter extends BasePresenterImpl<TargetDataContract.View> implements TargetDataContract.Presenter {
    @Override
    public void requestTargetData(TargetDataDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<TargetDataVO>>() {
                }.getType(),
                (request, response) -> {
                    // No null check is made here; requestTargetDataSuccess turns null data into an
                    // empty list.
                    mView.requestTargetDataSuccess(response.getData());
                })
                .showProgress(mView.getContext())
                .url(CommonUrl.TARGET_DATA)
                .post(dto);
    }
}
