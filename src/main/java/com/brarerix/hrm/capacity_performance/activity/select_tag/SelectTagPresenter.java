/*
 * Fetches the tag list with a GET request bound to the view's net tag and passes the response's
 * data list to getTagSuccess. The TypeToken carries the generic Response<List<TagResult>> type so
 * the body can be parsed into TagResult items.
 */
package com.brarerix.hrm.capacity_performance.activity.select_tag;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.model.result.TagResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SelectTagPresenter extends BasePresenterImpl<SelectTagContract.View> implements SelectTagContract.Presenter {
    @Override
    public void getTagList() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<TagResult>>>(){}.getType(),
                (request, response) -> mView.getTagSuccess(response.getData()))
        .url("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/norm/queryTagList").get();
    }
}
