/*
 * Fetches the option lists for the interview filter screen over HTTP and hands each response's
 * data to the view. requestDice passes its type code to get() and passes it back in the callback,
 * so the view can tell the two dictionary lists apart. getInterviewRoundList sends typeCode as a
 * named parameter to a separate endpoint. Both requests are tagged with the view's net tag, and
 * the data handed on may be null, which the view ignores.
 */
package com.brarerix.hrm.recruitment_management.Interview_management.filter;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.result.DicRoundVO;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class InterviewFilterPresenter extends BasePresenterImpl<InterviewFilterContract.View> implements InterviewFilterContract.Presenter {
    @Override
    public void requestDice(String DataTypeCode) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<DicVO>>>(){}.getType(),
                (request, response) -> mView.requestDiceSuccess(response.getData(),DataTypeCode)).url("https://api.example/api-hrm-roster/data/dictionary/getByDataTypeCode")
                .get(DataTypeCode);
    }

    @Override
    public void getInterviewRoundList(String typeCode) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<DicRoundVO>>>(){}.getType(),
                (request, response) -> mView.requestRoundSuccess(response.getData())).url("https://api.example/api-hrm-employ/v1/hrm/dict/getCustomDictList")
                .param("typeCode",typeCode)
              .get();

    }
}
