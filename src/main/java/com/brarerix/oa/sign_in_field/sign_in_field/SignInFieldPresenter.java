/*
 * Sends the field sign-in screen's network calls and passes each result back to the view. The
 * calls are a list query posted with a DTO, a like posted with a delete DTO, and a mark-all-read
 * GET. Each request is tagged with the view's net tag so it is grouped with that screen, and its
 * success callback hands the parsed data to the matching view method. Only requestList registers a
 * failure callback, and only its progress indicator can be turned off.
 */
package com.brarerix.oa.sign_in_field.sign_in_field;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.sign_in_field.SignInFieldDeleteDTO;
import com.brarerix.oa.model.request.sign_in_field.SignInFieldListDTO;
import com.brarerix.oa.model.result.sign_in_field.SignInFieldListVO;
import com.google.gson.reflect.TypeToken;

public class SignInFieldPresenter extends BasePresenterImpl<SignInFieldContract.View> implements SignInFieldContract.Presenter {


    @Override
    public void requestList(final boolean isRefresh, boolean loading, SignInFieldListDTO dto) {
        // The TypeToken tells the client to parse the body as Response<SignInFieldListVO>.
        // isRefresh is passed through unchanged so the view can tell a refresh from an appended
        // page.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<SignInFieldListVO>>() {}.getType(),
                (req, response) -> mView.requestListSuccess(isRefresh, response.getData()))
                .onFailure(failure -> mView.requestListFailure())
                .url("https://api.example/api-attendance/v1/feign/oa/legwork/getLegworkList");

        // The progress dialog is optional here, for example shown on a first load and left off
        // otherwise; the other two calls always show it.
        if (loading) {
            request.showProgress(mView.getContext());
        }

        request.post(dto);
    }

    @Override
    public void addLike(SignInFieldDeleteDTO deleteDTO) {
        // The body is typed as Response<Boolean>, and getData is cast to Boolean before it reaches
        // the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {}.getType(),
                (req, response) -> mView.addLikeSuccess((Boolean) response.getData()))
                .url("https://api.example/api-attendance/v1/feign/oa/legwork/addLikeInsert")
                .showProgress(mView.getContext()).post(deleteDTO);
    }

    @Override
    public void readAll() {
        // A raw Response type is used because the data is never read; success only tells the view
        // that everything was marked read.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {}.getType(),
                (req, response) -> mView.readAllSuccess())
                .url("https://api.example/api-sso/v1/feign/oa/legwork/allRead").showProgress(mView.getContext()).get();
    }
}
