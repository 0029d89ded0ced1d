/*
 * Posts the list query through HttpClient, tagged with the view's network tag, and parses the
 * reply as Response<WillListVO>. The two methods differ only in the URL and the pair of view
 * callbacks they report to. A success passes response.getData() to the view unchanged, even when
 * it is null, and a failure calls the matching failure callback without details.
 */
package com.belmetec.esp.blow_whistle.demandlist;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.request.DemandListRequestDTO;
import com.belmetec.esp.blow_whistle.model.result.WillListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Describe：诉求列表
 */
public class DemandListPresenter extends BasePresenterImpl<DemandListContract.View> implements DemandListContract.Presenter {

    @Override
    public void requestList(DemandListRequestDTO dto, SmartRefreshLayout refreshLayout) {
        // The anonymous TypeToken subclass keeps the generic type Response<WillListVO> at runtime,
        // so Gson can parse the nested WillListVO.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<WillListVO>>() {
                }.getType(),
                (request, response) -> {
                    // 返回list数据
                    mView.requestListSuccess(response.getData());
                })
                .onFailure(failure -> mView.requestListFailure())
                .url(EspUrl.PROBLEM_MATTER_PAGE_I_STARTED_ITEM)
                .post(dto, refreshLayout);
    }

    @Override
    public void requestListByHandlingSituation(DemandListRequestDTO dto, SmartRefreshLayout refreshLayout) {
        // Same flow as requestList, but it posts to COMPANY_MATTER_LIST and answers through the
        // HandlingSituation callbacks.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<WillListVO>>() {
                }.getType(),
                (request, response) -> {
                    // 返回list数据
                    mView.requestListByHandlingSituationSuccess(response.getData());
                })
                .onFailure(failure -> mView.requestListByHandlingSituationFailure())
                .url(EspUrl.COMPANY_MATTER_LIST)
                .post(dto, refreshLayout);
    }
}
