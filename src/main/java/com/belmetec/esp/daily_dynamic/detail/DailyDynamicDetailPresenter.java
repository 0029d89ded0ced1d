/*
 * Sends the detail request for one id and forwards the parsed data to the view's getDetailSuccess.
 */
package com.belmetec.esp.daily_dynamic.detail;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.daily_dynamic.model.result.DailyDynamicDetailVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class DailyDynamicDetailPresenter extends BasePresenterImpl<DailyDynamicDetailContract.View> implements DailyDynamicDetailContract.Presenter {

    /**
     * 与编辑页面相同，按 id 取详情；只把成功的结果交给页面。
     */
    @Override
    public void requestDetail(String id) {
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<DailyDynamicDetailVO> at runtime, which Gson needs to build the nested object.
        // A plain class literal would lose that type through erasure.
        HttpClient.<DailyDynamicDetailVO>request(mView.getNetTag(), new TypeToken<Response<DailyDynamicDetailVO>>() {
        }.getType(), (request, response) -> mView.getDetailSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url(EspUrl.DAILY_DYNAMIC_DETAIL)
                .get(id);
    }
}
