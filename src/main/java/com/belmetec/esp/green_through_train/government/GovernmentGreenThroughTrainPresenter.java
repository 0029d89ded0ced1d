/*
 * Each method sends a GET to one endpoint with a progress dialog and parses the reply through a
 * Gson TypeToken. It then hands the reply's data field to the matching view callback. The methods
 * share no state and can be called in any order. Only success listeners are attached here.
 */
package com.belmetec.esp.green_through_train.government;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.green_through_train.model.result.TrainDataVO;
import com.belmetec.esp.green_through_train.model.result.TrainProblemAreaVO;
import com.belmetec.esp.green_through_train.model.result.TrainProblemTypeVO;
import com.belmetec.esp.green_through_train.model.result.TrainRecentTrendVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GovernmentGreenThroughTrainPresenter extends BasePresenterImpl<GovernmentGreenThroughTrainContract.View> implements GovernmentGreenThroughTrainContract.Presenter {

    @Override
    public void queryData(String type, String startTime, String areaId) {
        // type and areaId are captured by the callback and returned with the data. They reach get
        // in the order type, startTime, areaId.
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<TrainDataVO>>() {
                        }.getType(),
                        new OnSuccessListener<Response<TrainDataVO>>() {
                            @Override
                            public void success(Request request, Response<TrainDataVO> response) {
                                mView.queryDataSuccess(response.getData(), type, areaId);
                            }
                        })
                .url(EspUrl.TRAIN_DATA)
                .showProgress(mView.getContext())
                .get(type, startTime, areaId);
    }

    @Override
    public void queryRecentTrend(String resources, String startTime) {
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<TrainRecentTrendVO>>() {
                        }.getType(),
                        new OnSuccessListener<Response<TrainRecentTrendVO>>() {
                            @Override
                            public void success(Request request, Response<TrainRecentTrendVO> response) {
                                mView.queryRecentTrendSuccess(response.getData());
                            }
                        })
                .url(EspUrl.TRAIN_RECENT_TREND)
                .showProgress(mView.getContext())
                .get(resources, startTime);
    }

    @Override
    public void queryProblemType(String sort, String startTime, String isFocus) {
        // The TypeToken keeps the List element type at runtime, which erasure would otherwise
        // drop, so Gson builds TrainProblemTypeVO objects rather than untyped maps. isFocus is
        // both sent and returned to the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<TrainProblemTypeVO>>>() {
                        }.getType(),
                        new OnSuccessListener<Response<List<TrainProblemTypeVO>>>() {
                            @Override
                            public void success(Request request, Response<List<TrainProblemTypeVO>> response) {
                                mView.queryProblemTypeSuccess(response.getData(), isFocus);
                            }
                        })
                .url(EspUrl.TRAIN_PROBLEM_TYPE)
                .showProgress(mView.getContext())
                .get(sort, startTime, isFocus);
    }

    @Override
    public void queryProblemArea(String startTime, String endTime) {
        // As in queryProblemType, the TypeToken keeps List<TrainProblemAreaVO> at runtime. The
        // arguments reach get in the order startTime, endTime.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<TrainProblemAreaVO>>>() {
                        }.getType(),
                        new OnSuccessListener<Response<List<TrainProblemAreaVO>>>() {
                            @Override
                            public void success(Request request, Response<List<TrainProblemAreaVO>> response) {
                                mView.queryProblemAreaSuccess(response.getData());
                            }
                        })
                .url(EspUrl.TRAIN_PROBLEM_AREA)
                .showProgress(mView.getContext())
                .get(startTime, endTime);
    }
}
