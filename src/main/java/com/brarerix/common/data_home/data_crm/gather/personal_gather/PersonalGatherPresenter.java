/*
 * Asks the server for per-salesperson totals and hands them to the view. requestData posts the
 * given PersonalGatherDTO, Gson parses the reply as a Response holding a PersonGatherVO, and the
 * callback passes its data to the view's requestDataSuccess.
 */
package com.brarerix.common.data_home.data_crm.gather.personal_gather;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.data_crm.PersonalGatherDTO;
import com.brarerix.common.model.result.data_crm.PersonGatherVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * Description: 业务员数据汇总
 */

public class PersonalGatherPresenter extends BasePresenterImpl<PersonalGatherContract.View>
        implements PersonalGatherContract.Presenter {

    @Override
    public void requestData(PersonalGatherDTO personalGatherDTO) {
        // The view's network tag ties the request to that screen. The TypeToken keeps the generic
        // type Response<PersonGatherVO> at run time so Gson can build the nested result.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PersonGatherVO>>() {
                }.getType(),
                (request, response) -> mView.requestDataSuccess(response.getData()))
                .url("https://api.example/api-crm-statistics/v1/crm/business/increase/selectBusinessPersonGather")
                .post(personalGatherDTO);
    }
}
