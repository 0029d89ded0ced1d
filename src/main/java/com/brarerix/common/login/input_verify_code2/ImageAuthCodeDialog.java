/*
 * Shows a picture captcha for a phone number. When the dialog is built, and on each tap of the
 * image, it fetches a Base64 image from the captcha endpoint and draws it. Pressing next hands the
 * trimmed entry to the listener and dismisses the dialog; the code is not checked here but travels
 * with the caller's next SMS request. The error label hides as soon as text is typed, and the
 * caller uses setWarnTextShow to show it after a wrong entry.
 */
package com.brarerix.common.login.input_verify_code2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.model.request.RequestImageCodeModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

public class ImageAuthCodeDialog extends BaseDialog implements View.OnClickListener {

    private EditText mEtAuthCode;
    private SimpleDraweeView mImgCode;
    private TextView mTvError;
    private NoDoubleClickTextView mTvNext;

    private OnVerifyImageCodeSuccessListener listener;

    private String prefix;
    private String phoneNo;

    /**
     * The views are looked up after super has inflated the layout. The first image is requested
     * last, so the image view already exists when the response arrives.
     */
    public ImageAuthCodeDialog(Context context, String prefix, String phoneNo, OnVerifyImageCodeSuccessListener listener) {
        super(context, R.layout.common_dialog_input_image_verify_code);
        this.prefix = prefix;
        this.phoneNo = phoneNo;
        this.listener = listener;

        mEtAuthCode = findViewById(R.id.et_auth_code);
        mImgCode = findViewById(R.id.img_code);
        mTvError = findViewById(R.id.tv_error);
        mTvNext = findViewById(R.id.tv_next);

        mImgCode.setOnClickListener(this);
        mTvNext.setOnClickListener(this);

        mEtAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing hides the label with INVISIBLE, which keeps its space in the layout,
                // while setWarnTextShow(false) uses GONE.
                if(s.length() > 0){
                    mTvError.setVisibility(View.INVISIBLE);
                }
            }
        });

        requestImageCode();

    }

    @Override
    public void onClick(View view) {
        if(view.getId() == mImgCode.getId()){
            requestImageCode();
        }else if(view.getId() == mTvNext.getId()){
            verifyImgCode();
        }
    }

    private void requestImageCode() {
        RequestImageCodeModel model = new RequestImageCodeModel();
        model.setUserPhoneOrAccount(phoneNo);

        // The dialog's own toString() serves as the network tag for this request, separate from
        // the activity's tag.
        HttpClient.<String>request(toString(), new TypeToken<Response<String>>() {}.getType(),
                (request, response) -> {
                    // The response data is a Base64 string; decoding it gives image bytes, which
                    // BitmapFactory turns into the bitmap shown.
                    byte[] bytes = Base64.decode(response.getData(), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
                    mImgCode.setImageBitmap(bitmap);
                })
                .url("https://api.app.example/api-sso/api/captcha/getPictureCode")
                .post(model);
    }

    private void verifyImgCode() {
        // An empty or whitespace-only entry shows a toast and refocuses the field, leaving the
        // dialog open.
        if(TextUtils.isEmpty(getImageCodeInput())){
            ToastUtils.show("请输入图片验证码");
            mEtAuthCode.requestFocus();
            return;
        }

        // The listener receives the code before the dialog is dismissed.
        listener.onVerifyImageCodeSuccess(getImageCodeInput());
        dismiss();
    }

    private String getImageCodeInput() {
        return mEtAuthCode.getText().toString().trim();
    }

    public void setWarnTextShow(boolean isShow){
        if(isShow){
            mTvError.setVisibility(View.VISIBLE);
        }else {
            mTvError.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the entered captcha text; InputVerifyActivity2 uses it to resend the SMS code.
     */
    public interface OnVerifyImageCodeSuccessListener {
        void onVerifyImageCodeSuccess(String verifyCode);
    }
}
