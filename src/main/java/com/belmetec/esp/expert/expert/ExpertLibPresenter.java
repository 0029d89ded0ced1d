/*
 * Each method makes one HttpClient call tagged with the view's net tag. The list and profession
 * requests forward the response data to the view, and on failure they pass null to the same
 * success callback. The contact-count post ignores its response.
 */
package com.belmetec.esp.expert.expert;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.expert.model.AddExpertCommunicateNumDTO;
import com.belmetec.esp.expert.model.ExpertListDTO;
import com.belmetec.esp.expert.model.ExpertListVO;
import com.belmetec.esp.policy.model.EspSortListBean;
import com.belmetec.esp.policy.model.EspSortListDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ExpertLibPresenter extends BasePresenterImpl<ExpertLibContract.View>
    implements ExpertLibContract.Presenter {

  @Override public void requestExpertList(ExpertListDTO expertListDTO) {
    // The anonymous TypeToken subclass keeps the generic Response<ExpertListVO> type for parsing
    // the reply.
    HttpClient.request(mView.getNetTag(), new TypeToken<Response<ExpertListVO>>() {}.getType(),
        (request, response) -> mView.requestExpertListSuccess(response.getData()))
        .url(EspUrl.EXPERT_LIB_GOV_LIST).onFailure(failure -> mView.requestExpertListSuccess(null))
        .post(expertListDTO);
  }

  @Override public void requestProfessionList(EspSortListDTO espSortListDTO) {
    // The profession list is fetched with GET and receives only the type2 value from the DTO.
    HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<EspSortListBean>>>() {}.getType(),
        (request, response) -> mView.requestProfessionListSuccess(response.getData()))
        .onFailure(failure -> mView.requestProfessionListSuccess(null))
        .url(EspUrl.ESP_MODULE_SORT_LIST)
        .get(espSortListDTO.getType2());
  }

  @Override public void addCommunicateNum(AddExpertCommunicateNumDTO expertListDTO) {
    // The success handler is empty and no failure handler is set, so the view never learns the
    // outcome.
    HttpClient.request(mView.getNetTag(),
        (request, response) -> {

        })
        .url(EspUrl.EXPERT_LIB_ADD_COMMUNICATE_NUM)
        .post(expertListDTO);
  }
}
