/*
 * Runs the detail screen's five server actions for a field sign-in record through HttpClient. Each
 * method builds the request, tags it with the view's net tag, shows a progress indicator in the
 * view's context, and on success calls the matching View callback. Loading the detail and deleting
 * a comment send an id with GET; the other three POST a DTO. mView is dereferenced as soon as a
 * method runs, so the view must be attached first.
 */
package com.brarerix.oa.sign_in_field.sign_in_field_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.sign_in_field.SignInFieldAddCommentDTO;
import com.brarerix.oa.model.request.sign_in_field.SignInFieldDeleteDTO;
import com.brarerix.oa.model.result.sign_in_field.SignInFieldDetailVO;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SignInFieldDetailPresenter extends BasePresenterImpl<SignInFieldDetailContract.View> implements SignInFieldDetailContract.Presenter {
    @Override
    public void requestDetail(String id) {
        // The empty anonymous subclass keeps the generic type at runtime, so Gson can parse the
        // data field as SignInFieldDetailVO instead of a map.
        Type type = new TypeToken<Response<SignInFieldDetailVO>>() {

        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.requestDetailSuccess(response.getData());
        })
                .url("https://service.example/api-attendance/v1/feign/oa/legwork/getLegworkData")
                .showProgress(mView.getContext())
                .get(id);
    }

    @Override
    public void deleteSign(SignInFieldDeleteDTO dto) {
        Type type = new TypeToken<Response<Object>>() {

        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.deleteSignSuccess();
        })
                .url("https://service.example/api-attendance/v1/feign/oa/legwork/delLegworkData")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void addLike(SignInFieldDeleteDTO dto) {
        Type type = new TypeToken<Response<Boolean>>() {

        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            // The Boolean TypeToken makes the data a Boolean, which the cast relies on before the
            // value is unboxed into the callback.
            mView.addLikeSuccess((Boolean) response.getData());
        })
                .url("https://service.example/api-attendance/v1/feign/oa/legwork/addLikeInsert")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void addComment(SignInFieldAddCommentDTO dto) {
        Type type = new TypeToken<Response<Object>>() {

        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.addCommentSuccess();
        })
                .url("https://service.example/api-attendance/v1/feign/oa/legwork/addLegworkCommentData")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void deleteComment(String id) {
        // No Type is given here, since the callback ignores the response body.
        HttpClient.request(mView.getNetTag(), (request, response) -> {
            mView.deleteCommentSuccess();
        })
                .url("https://service.example/api-sso/v1/feign/oa/legwork/delComment")
                .showProgress(mView.getContext())
                .get(id);
    }
}
