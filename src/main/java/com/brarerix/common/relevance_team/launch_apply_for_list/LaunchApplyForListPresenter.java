/*
 * Posts the list query and sends the result back to the view. The parsed page goes to
 * applyForListSuccess and any failure to applyForListFailure, with a progress indicator shown only
 * when the caller asks for it.
 */
package com.brarerix.common.relevance_team.launch_apply_for_list;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.relevance_team.model.TeamAssociatedBean;
import com.brarerix.common.relevance_team.model.request.ApplyForRecordDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * <pre>
 *     desc  : 申请发起-申请单列表
 * </pre>
 */
public class LaunchApplyForListPresenter extends BasePresenterImpl<LaunchApplyForListContract.View>
        implements LaunchApplyForListContract.Presenter {

    /**
     * 获取申请列表
     *
     * @param dto
     * @param layout
     * @param isShowLoading 是否显示加载
     */
    @Override
    public void getApplyForList(ApplyForRecordDTO dto, SmartRefreshLayout layout, boolean isShowLoading) {
        // The TypeToken keeps the nested generic type, so the body is parsed as
        // Response<PageVO<TeamAssociatedBean>>, and only its data reaches the view.
        Request commonRequest = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<TeamAssociatedBean>>>() {
                }.getType(),
                (request, response) -> {
                    //成功
                    mView.applyForListSuccess(response.getData());
                });
        // Progress is optional here because refresh and load-more gestures already show the
        // layout's own indicator.
        if (isShowLoading) {
            commonRequest.showProgress(mView.getContext());
        }
        // The failure callback is attached before the post, so both outcomes reach the view. The
        // DTO is sent as the body, together with the refresh layout.
        commonRequest.onFailure(failure -> {
                    //失败
                    mView.applyForListFailure(failure);
                })
                .url("https://api.example/api-sso/api/team/relate/list").post(dto, layout);
    }
}
