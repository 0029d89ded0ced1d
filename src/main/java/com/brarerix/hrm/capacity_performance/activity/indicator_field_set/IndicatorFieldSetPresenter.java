/*
 * Loads the indicator field settings with a GET and saves the edited switches with a POST,
 * reporting each success to the view.
 */
package com.brarerix.hrm.capacity_performance.activity.indicator_field_set;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.model.request.SaveIndicatorFieldParams;
import com.brarerix.hrm.capacity_performance.model.result.IndicatorFieldResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class IndicatorFieldSetPresenter extends BasePresenterImpl<IndicatorFieldSetContract.View> implements IndicatorFieldSetContract.Presenter {
    @Override
    public void httpRequest() {
        // The response's data list is handed to the view as it is; the view uses it directly as
        // the adapter's list.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<IndicatorFieldResult>>>() {
        }.getType(), (tag, response) -> {
            mView.httpRequestSuccess(response.getData());
        }).url("https://service.example/api-hrm-perf/v1/hrm/perf/setting/queryPerfSettingQuantization").get();
    }

    @Override
    public void save(List<IndicatorFieldResult> adapterList) {
        // Each field becomes one params object that carries only its quantization id and the two
        // flags isOpen and isFormulaOpen; the display name is not sent. The list keeps the
        // adapter's order.
        List<SaveIndicatorFieldParams> paramsList = new ArrayList<>();
        adapterList.forEach(indicatorFieldResult -> {
            SaveIndicatorFieldParams saveIndicatorFieldParams = new SaveIndicatorFieldParams();
            saveIndicatorFieldParams.setIsOpen(indicatorFieldResult.getIsOpen());
            saveIndicatorFieldParams.setQuantizationId(indicatorFieldResult.getQuantizationId());
            saveIndicatorFieldParams.setIsFormulaOpen(indicatorFieldResult.getIsFormulaOpen());
            paramsList.add(saveIndicatorFieldParams);
        });
        // Neither request in this presenter asks for a progress dialog. The response body is typed
        // as Object and ignored, so success alone triggers saveSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (tag, response) -> {
            mView.saveSuccess();
        }).url("https://service.example/api-hrm-perf/v1/hrm/perf/setting/settingQuantizationSwitch").post(paramsList);
    }
}
