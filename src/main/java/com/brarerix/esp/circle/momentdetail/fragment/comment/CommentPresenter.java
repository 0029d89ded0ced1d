/*
 * Sends the comment list's delete and like requests and reports each success back to
 * CommentConstract.View. Deletion posts a DeleteCommentModel built from the id and comment type;
 * liking posts the MyMomentSupportModel as given and shows progress on the view's context.
 */
package com.brarerix.esp.circle.momentdetail.fragment.comment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.circle.mymoment.MyMomentSupportModel;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CommentPresenter extends BasePresenterImpl<CommentConstract.View> implements CommentConstract.Presenter {

    @Override
    public void deleteComment(int commentType, Long id) {
        HttpClient.request(mView.getNetTag(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request r, Response<Object> response) {
                // The response body is ignored; success alone triggers the view callback.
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
                // position and the operation type are not in the response; they come from the call
                // arguments, so the view can update the right row in the right direction.
                mView.addFavorSuccess(position, model.getOperationType());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {

            }
        }).url("https://social-api.example/api-social/v1/social/circle/addFavor").showProgress(mView.getContext()).post(model);

    }
}
