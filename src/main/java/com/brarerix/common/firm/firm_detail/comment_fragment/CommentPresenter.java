/*
 * Sends comment list and delete requests through HttpClient, tagged with the view's network tag.
 * The list request posts the DTO and passes the response data to the view, which may be null, and
 * it sets no failure callback. The delete request sends a GET with the id as a parameter and
 * reports success or failure along with the row position it was given.
 */
package com.brarerix.common.firm.firm_detail.comment_fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CommentPresenter extends BasePresenterImpl<CommentConstract.View> implements CommentConstract.Presenter {
    @Override
    public void requestCommentList(RequestCommentListDTO requestCommentListDTO) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<CommentDTO>>() {
                }.getType(), (request, response) -> {
                    // getData can be null, and requestListSuccess checks for that.
                    mView.requestListSuccess(response.getData());
                })
                .url("https://api.example/api-firm/v1/base/searchCompanyReviewsForPage")
                .post(requestCommentListDTO);
    }

    @Override
    public void deleteComment(long id, int position) {
        // The server receives only the id. The position is just carried through to the callbacks
        // so the view knows which row to remove.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(), new OnSuccessListener<Response<Object>>() {
                    @Override
                    public void success(Request request, Response<Object> response) {
                        mView.deleteCommentResult(true, position);
                    }
                }).onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure failure) {
                        // A failed delete is reported with the same position, and the fragment
                        // then shows a toast without changing its list.
                        mView.deleteCommentResult(false, position);
                    }
                })
                .param("id", id)
                .url("https://api.example/api-firm/v1/base/deleteCompanyReviews")
                .get();
    }

}
