/*
 * Sends the circle home screen's network calls and passes each result back to the view held by the
 * base presenter. Every method builds one HttpClient request with the view's net tag, a success
 * callback, an endpoint and a GET or POST body, then fires it; most also give a Gson TypeToken for
 * the expected Response payload. Callbacks forward the decoded data or the caller's own arguments,
 * such as list position, refresh flag or attention flag, to the matching view method. No state is
 * kept between calls apart from the page size constant.
 */
package com.brarerix.esp.circle.home;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.firm.firmseeinfo.FirmSeeInfoAllModel;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.common.model.request.firm.FirmAddConcernDTO;
import com.brarerix.common.model.request.firm.FirmTeamDTO;
import com.brarerix.common.model.result.firm.FirmTeamVO;
import com.brarerix.esp.circle.home.bean.CircleHomeBean;
import com.brarerix.esp.circle.home.bean.CircleHomeModel;
import com.brarerix.esp.circle.mymoment.MyMomentSupportModel;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleHomePresenter extends BasePresenterImpl<CircleHomeConstract.View>
        implements CircleHomeConstract.Presenter {

    /**
     * Fixed page size sent as the pageSize query parameter by requestInfoList; the page number
     * always comes from the caller.
     */
    public static final int PAGESIZE = 10;

    /**
     * Posts the model as the body and also hands the refresh layout to the post call. On success
     * the view gets the data, the refresh flag and the model's recommend type. The type is read
     * when the response arrives, not when the call is made, so changing the model in between
     * changes what the view receives.
     */
    @Override
    public void getCircleRecommendList(boolean isRefresh, CircleHomeModel model, SmartRefreshLayout mSmartRefreshLayout) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<CircleHomeBean>>() {
                }.getType(),
                new OnSuccessListener<Response<CircleHomeBean>>() {
                    @Override
                    public void success(Request request, Response<CircleHomeBean> response) {
                        mView.getMomentSuccess(isRefresh, response.getData(), model.getRecommendType());
                    }
                }).url("https://api.example/api-social/v1/social/circle/queryCircleRecommendList")
                .post(model, mSmartRefreshLayout);
    }

    /**
     * 点赞
     *
     * @param position 列表位置
     */
    @Override
    public void addFavor(final int position, MyMomentSupportModel mMyMomentSupportModel) {
        // Posts the like model under a progress indicator; on success the view gets back the list
        // position and the model's operation type, so it knows which row changed and in which
        // direction.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                new OnSuccessListener<Response<Object>>() {
                    @Override
                    public void success(Request request, Response<Object> response) {
                        mView.addFavorSuccess(position, mMyMomentSupportModel.getOperationType());
                    }
                })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure failure) {
                    }
                })
                .url("https://api.example/api-social/v1/social/circle/addFavor")
                .showProgress(mView.getContext())
                .post(mMyMomentSupportModel);
    }

    /**
     * No progress indicator here. The isAttention flag given to the view comes from the caller,
     * not from the response, so the view receives the caller's intended state once the request
     * succeeds.
     */
    @Override
    public void addCircleRelation(boolean isAttention, int position, AddFavorModel attentionModel) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                new OnSuccessListener<Response<Object>>() {
                    @Override
                    public void success(Request request, Response<Object> response) {
                        mView.addCircleRelationSuccess(position, isAttention);
                    }
                })
                .url("https://api.example/api-social/v1/social/circle/addCircleRelation")
                .post(attentionModel);
    }

    /**
     * The id goes out as the GET argument in string form (42 becomes "42"). Success hands back
     * both position and id, and a failure calls deleteMyMomentFailure instead.
     */
    @Override
    public void deleteMyMoment(final int position, final long id) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                (request, response) -> mView.deleteMyMomentSuccess(position, id))
                .onFailure(failure -> mView.deleteMyMomentFailure())
                .showProgress(mView.getContext())
                .url("https://api.example/api-social/v1/social/circle/delCircleData")
                .get(id + "");
    }

    /**
     * Requests one page of firm dynamics under a progress indicator; the page data and the refresh
     * flag reach the view together.
     */
    @Override
    public void requestInfoList(int page, boolean isRefresh) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<FirmSeeInfoAllModel>>() {
                }.getType(),
                new OnSuccessListener<Response<FirmSeeInfoAllModel>>() {
                    @Override
                    public void success(Request request, Response<FirmSeeInfoAllModel> response) {
                        mView.requestInfoList(response.getData(), isRefresh);
                    }
                })
                .url("https://api.example/api-firm/v1/base/getFirmCfDynamicList")
                .showProgress(mView.getContext())
                .param("pageNum", page)
                .param("pageSize", PAGESIZE)
                .get();
    }

    @Override
    public void requestTeam(FirmTeamDTO dto) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<FirmTeamVO>>() {
                }.getType(),
                (request, response) -> mView.requestTeamSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.example/api-firm/v1/base/selectIsConvert")
                .post(dto);
    }

    /**
     * Uses the request overload without a TypeToken, so no payload is read. setAsCustomer and
     * setAsClue post the same DTO type to the same endpoint and differ only in which view callback
     * runs.
     */
    @Override
    public void setAsCustomer(ConvertFriendToCustomerOrClueDTO dto) {
        HttpClient.request(mView.getNetTag(),
                (request, response) -> mView.setAsCustomerSuccess())
                .showProgress(mView.getContext())
                .url("https://api.example/api-crm-base/v1/crm/convert/transformation")
                .post(dto);
    }

    @Override
    public void setAsClue(ConvertFriendToCustomerOrClueDTO dto) {
        HttpClient.request(mView.getNetTag(),
                (request, response) -> mView.setAsClueSuccess())
                .showProgress(mView.getContext())
                .url("https://api.example/api-crm-base/v1/crm/convert/transformation")
                .post(dto);
    }

    /**
     * Following and unfollowing both send failures to requestFailureDelete with the raw
     * HttpFailure.
     */
    @Override
    public void requestAddCollect(FirmAddConcernDTO dto) {
        HttpClient.request(mView.getNetTag(),
                (request, response) -> mView.requestAddCollectSuccess())
                .onFailure(failure -> mView.requestFailureDelete(failure))
                .showProgress(mView.getContext())
                .url("https://api.example/api-firm/v1/base/attentionFirm")
                .post(dto);
    }

    @Override
    public void requestCancelCollect(FirmAddConcernDTO dto) {
        HttpClient.request(mView.getNetTag(),
                (request, response) -> mView.requestCancelCollectSuccess())
                .onFailure(failure -> mView.requestFailureDelete(failure))
                .showProgress(mView.getContext())
                .url("https://api.example/api-firm/v1/base/cancelAttentionFirm")
                .post(dto);
    }
}
