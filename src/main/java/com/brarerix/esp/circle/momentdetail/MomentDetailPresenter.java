/*
 * Sends the moment detail screen's network calls through HttpClient, each tagged with the view's
 * net tag, and hands each success back to a matching view callback. Loading the post and deleting
 * it use GET with the id as text, while comment deletion, liking and follow changes POST a model
 * object. Only liking and moment deletion show progress on the view's context, and only moment
 * deletion reports a failure to the view. Values such as position, isAttention and id are kept by
 * the listener and echoed back on success.
 */
package com.brarerix.esp.circle.momentdetail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.circle.home.AddFavorModel;
import com.brarerix.esp.circle.momentdetail.fragment.comment.DeleteCommentModel;
import com.brarerix.esp.circle.mymoment.MyMomentSupportModel;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class MomentDetailPresenter extends BasePresenterImpl<MomentDetailConstract.View> implements MomentDetailConstract.Presenter {

    @Override
    public void queryCircleDetail(Long id) {
        // The anonymous TypeToken subclass carries the full generic type
        // Response<MomentDetailBean>, which a plain class literal cannot hold because of erasure.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<MomentDetailBean>>() {
        }.getType(), new OnSuccessListener<Response<MomentDetailBean>>() {
            @Override
            public void success(Request r, Response<MomentDetailBean> response) {
                mView.queryCircleDetailSuccess(response.getData());
            }
        }).url("https://social-api.example/api-social/v1/social/circle/queryCircleDetail").get(id + "");
    }

    @Override
    public void deleteComment(int commentType, Long id) {
        HttpClient.request(mView.getNetTag(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request r, Response<Object> response) {
                mView.deleteCommentSuccess();
            }
        }).url("https://social-api.example/api-social/v1/social/circle/delCircleComment").post(new DeleteCommentModel(id, commentType));
    }

    @Override
    public void addFavor(int position, MyMomentSupportModel model) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request r, Response<Object> response) {
                // The operation type is read from the same model that was posted, so the view
                // learns whether this was a like or an unlike.
                mView.addFavorSuccess(position, model.getOperationType());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {

            }
        }).url("https://social-api.example/api-social/v1/social/circle/addFavor").showProgress(mView.getContext()).post(model);
    }

    @Override
    public void deleteMyMoment(long id) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (r, response) -> {
            // The deleted id comes from the call arguments, not from the response.
            mView.deleteMyMomentSuccess(id);
        }).onFailure(failure -> {
            mView.deleteMyMomentFailure();
        }).showProgress(mView.getContext()).url("https://social-api.example/api-social/v1/social/circle/delCircleData").get(id + "");
    }

    @Override
    public void addCircleRelation(boolean isAttention, AddFavorModel model) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request r, Response<Object> response) {
                // isAttention is not part of the posted model; it only tells the view which state
                // to show after success.
                mView.addCircleRelationSuccess(isAttention);
            }
        }).url("https://social-api.example/api-social/v1/social/circle/addCircleRelation").post(model);
    }
}
