/*
 * Loads the agreement list and builds a clickable agreement sentence, and sends the SMS code
 * request that starts registration. requestAgreement fetches agreement models and passes them to
 * showAgreement, which turns three fixed ranges of a string resource into coloured links to the
 * first three agreements, each opening AgreementActivity. requestAuthCode posts the phone details;
 * on success it opens InputVerifyActivity flagged as registration, and on failure codes 10003 and
 * 10004 it asks the view for an image-code dialog.
 */
package com.brarerix.common.login.register;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.R;
import com.brarerix.common.login.input_verify_code.InputVerifyActivity;
import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;
import com.brarerix.common.model.request.RequestSMSCodeModel;
import com.brarerix.common.model.result.RegisterAgreementModel;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RegisterPresenter extends BasePresenterImpl<RegisterContract.View> implements RegisterContract.Presenter {

    /**
     * @Descreption 获取协议文本信息
     */
    @Override
    public void requestAgreement() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<RegisterAgreementModel>>>() {
                }.getType(),
                (request, response) -> showAgreement(response.getData()))
                .url("https://api.example/api-sso/v1/user/queryAgreement")
                .showProgress(mView.getContext())
                .get("");
    }

    /**
     * list may be null or hold fewer than three entries; each link checks its own index, so a
     * missing agreement leaves that link inert.
     */
    public void showAgreement(List<RegisterAgreementModel> list) {



        // The fixed offsets below must match this resource's wording; an end offset past the
        // string's length makes setSpan throw.
        SpannableString spannableString = new SpannableString(mView.getContext().getResources().getString(R.string.common_register_agreement));
        // Each range gets its own span object, because calling setSpan again with the same object
        // moves it instead of adding a copy.
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#328CFF"));
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#328CFF"));
        ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor("#328CFF"));
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (list != null && list.size() > 0) {
                    startAgreementActivity(list.get(0).getAgreementName(), list.get(0).getAgreementLink());
                }
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (list != null && list.size() > 1) {
                    startAgreementActivity(list.get(1).getAgreementName(), list.get(1).getAgreementLink());
                }
            }
        };
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (list != null && list.size() > 2) {
                    startAgreementActivity(list.get(2).getAgreementName(), list.get(2).getAgreementLink());
                }
            }
        };
        // Ranges cover characters 6–17, 19–27 and 29–38, leaving characters 18 and 28 as unlinked
        // separators; EXCLUSIVE_INCLUSIVE extends a range over text inserted at its end.
        spannableString.setSpan(clickableSpan1, 6, 18, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickableSpan2, 19, 28, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickableSpan3, 29, 39, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(span1, 6, 18, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(span2, 19, 28, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(span3, 29, 39, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mView.showAgreementText(spannableString);
    }

    /**
     * title becomes AgreementActivity's top-bar title; url is passed alongside it under the "url"
     * key.
     */
    private void startAgreementActivity(String title, String url) {
        Intent intent = new Intent(mView.getContext(), AgreementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        mView.getContext().startActivity(intent);
    }

    /**
     * 请求验证码
     */
    @Override
    public void requestAuthCode(String phoneCode, String phone, String pictureCode, SafeAuthSuccessBean safeAuthBean) {
        // Built from the view's values, with smsType fixed to "LOGIN".
        RequestSMSCodeModel model = new RequestSMSCodeModel();
        model.setPhonePrefix(phoneCode);
        model.setUserPhone(phone);
        model.setSmsType("LOGIN");
        model.setPictureCode(pictureCode);
        model.setNcParamDTO(safeAuthBean);
        HttpClient.request(mView.getNetTag())
                .url("https://api.example/api-sso/api/captcha/sendSMSCode")
                .onSuccess((request, response) -> {
                    // The verify screen receives the same prefix and number, plus is_register set
                    // to true.
                    Intent intent = new Intent(mView.getContext(), InputVerifyActivity.class);
                    intent.putExtra("prefix", phoneCode);
                    intent.putExtra("phone_num", phone);
                    intent.putExtra("is_register", true);
                    mView.getContext().startActivity(intent);
                }).onFailure(failure -> {
            // A null failure is ignored, and codes other than the two below trigger no view action
            // here.
            if (failure == null)
                return;
            switch (failure.getCode()) {
                case 10003:
                case 10004:
                    // warnShow is true only when the code equals
                    // HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE, so the dialog can open with or
                    // without its warning text.
                    mView.showImageCodeDialog(failure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE);
                    break;
            }
        }).showProgress(mView.getContext())
                .post(model);


    }

}
