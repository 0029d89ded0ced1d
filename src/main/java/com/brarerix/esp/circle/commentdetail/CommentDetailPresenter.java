/*
 * Sends the comment detail screen's three requests through HttpClient, each tagged with the view's
 * net tag. The matching view method is called only on success. No failure reaches the view, so
 * after a failed request the screen stays as it was. The detail and like requests name their
 * Response type through a Gson TypeToken.
 */
package com.brarerix.esp.circle.commentdetail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.circle.momentdetail.MomentDetailBean;
import com.brarerix.esp.circle.momentdetail.fragment.comment.DeleteCommentModel;
import com.brarerix.esp.circle.mymoment.MyMomentSupportModel;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CommentDetailPresenter extends BasePresenterImpl<CommentDetailConstract.View> implements CommentDetailConstract.Presenter {

    @Override
    public void queryCircleDetail(Long id, Long commentId) {
        // The anonymous TypeToken subclass keeps the generic type Response<MomentDetailBean> at
        // runtime, which a plain class literal would lose to erasure.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<MomentDetailBean>>() {
        }.getType(),
                new OnSuccessListener<Response<MomentDetailBean>>() {
                    @Override
                    public void success(Request request, Response<MomentDetailBean> result) {
                        mView.queryCircleDetailSuccess(result.getData(), commentId);
                    }
                }).url("https://api.example/api-social/v1/social/circle/queryCircleDetail").get("" + id);
    }

    @Override
    public void deleteComment(int type, Long id) {
        HttpClient.request(mView.getNetTag(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> result) {
                mView.deleteCommentSuccess();
            }
        }).url("https://api.example/api-social/v1/social/circle/delCircleComment").post(new DeleteCommentModel(id, type));
    }

    @Override
    public void addFavor(MyMomentSupportModel model) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                new OnSuccessListener<Response<Object>>() {
                    @Override
                    public void success(Request request, Response<Object> result) {
                        // The operation type comes from the request model, so the view learns
                        // whether the request was a like or an unlike.
                        mView.addFavorSuccess(model.getOperationType());
                    }
                }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {

            }
        }).url("https://api.example/api-social/v1/social/circle/addFavor").showProgress(mView.getContext()).post(model);
    }
}
