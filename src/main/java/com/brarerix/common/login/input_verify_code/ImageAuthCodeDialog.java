/*
 * Dialog that fetches a picture code for a phone number, shows it, and collects the code the user
 * types. Tapping the image fetches a new one. Tapping next passes the trimmed input to the
 * listener and closes the dialog, but empty input shows a toast and keeps the dialog open. The
 * dialog does not check the code itself; the listener must send it with its next request. The
 * error text is hidden as soon as the user types something.
 */
package com.brarerix.common.login.input_verify_code;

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
    private Context context;
    private SimpleDraweeView mImgCode;
    private EditText mEtAuthCode;
    private TextView mTvError;
    private NoDoubleClickTextView mTvNext;
    private String prefix;
    private String phoneNo;
    private OnVerifyImageCodeSuccessListener listener;

    /**
     * The views are looked up and wired before requestImageCode runs, because its callback writes
     * into mImgCode; the first image is requested as soon as the dialog is built.
     */
    public ImageAuthCodeDialog(Context context, String prefix, String phoneNum,
                               OnVerifyImageCodeSuccessListener listener) {
        super(context, R.layout.common_dialog_input_image_verify_code);
        this.context = context;
        this.prefix = prefix;
        this.phoneNo = phoneNum;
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
                // Only nonempty text hides the error; clearing the field does not show it again.
                // INVISIBLE keeps the space the error text takes.
                if (s.length() > 0) mTvError.setVisibility(View.INVISIBLE);
            }
        });
        requestImageCode();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgCode.getId()) {
            requestImageCode();
        } else if (v.getId() == mTvNext.getId()) {
            verifyImgCode();
        }
    }

    private void requestImageCode() {
        RequestImageCodeModel requestImageCodeModel = new RequestImageCodeModel();
        requestImageCodeModel.setUserPhoneOrAccount(phoneNo);
        // The request body carries only the phone number; the response is typed as a plain String
        // wrapped in Response.
        HttpClient.<String>request(this.toString(),
                new TypeToken<Response<String>>() {
                }.getType(), (request, response) -> {
                    // The response data is Base64 text, which is decoded to bytes and then to a
                    // bitmap; BitmapFactory returns null for bytes it cannot decode.
                    byte[] bytes = Base64.decode(response.getData(), Base64.DEFAULT);
                    Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    mImgCode.setImageBitmap(image);
                })
                .url("https://api.example/api-sso/api/captcha/getPictureCode").post(requestImageCodeModel);
    }

    private void verifyImgCode() {
        // The input is trimmed first, so whitespace-only input counts as empty and shows the
        // prompt instead of calling the listener.
        if (TextUtils.isEmpty(getImageCodeInput())) {
            ToastUtils.show("请输入图片验证码");
            mEtAuthCode.requestFocus();
            return;
        }
        // The listener runs before dismiss, so it sees the typed code while the dialog is still
        // open.
        listener.onVerifyImageCodeSuccess(getImageCodeInput());
        dismiss();
    }

    private String getImageCodeInput() {
        return mEtAuthCode.getText().toString().trim();
    }

    /**
     * true makes the warning VISIBLE; false makes it GONE, which also frees its layout space,
     * unlike the INVISIBLE used while typing.
     */
    public void setWarnTextShow(boolean isShow) {
        if (isShow) {
            mTvError.setVisibility(View.VISIBLE);
        } else {
            mTvError.setVisibility(View.GONE);
        }
    }

    public interface OnVerifyImageCodeSuccessListener {
        void onVerifyImageCodeSuccess(String imageCode);
    }
}
