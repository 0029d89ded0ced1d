/*
 * Asks the user for their login password, optionally with a picture captcha, and verifies it on
 * the server for a team dissolution request. Callers chain the setters (title, content, team id,
 * button texts and listeners) and then show the dialog. The right button runs verifyPassword,
 * which fetches a public key, RSA-encodes a JSON payload of phone number, password, captcha and
 * timestamp, and posts it to a path ending in the team id. On success the dialog closes and passes
 * the response data to the sure listener. Certain failure codes switch the dialog into captcha
 * mode and reload the captcha image.
 */
package com.brarerix.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.login.Utils;
import com.brarerix.common.model.DissolutionTeamPassWordBean;
import com.brarerix.common.model.request.PassWordLoginDTO;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

public class InputPasswordDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private TextView tvTitle;
    private TextView tvContent;
    private EditText inputContent,inputPicCode;
    private NoDoubleClickTextView tvCancel,tvSure;
    private OnCancelClickListener cancelListener;
    private OnSureClickListener sureListener;
    /**
     * Becomes true only after the server reports that a captcha is needed. It is never reset
     * afterwards, so from then on the captcha field is required for the rest of this dialog's
     * life.
     */
    private boolean mMustCode;
    private SimpleDraweeView ivCode;
    /**
     * Appended unchanged to the verify path, so setTeamId should be called before the user
     * confirms.
     */
    private String mTeamId;

    public InputPasswordDialog(Context context) {
        super(context, R.layout.base_dialog_input_password);
        mContext = context;
        tvTitle = (TextView) findViewById(R.id.base_dialog_input_title);
        inputContent = (EditText) findViewById(R.id.base_dialog_input_content);
        tvCancel = (NoDoubleClickTextView) findViewById(R.id.tv_cancel);
        tvSure = (NoDoubleClickTextView) findViewById(R.id.tv_sure);
        tvContent = findViewById(R.id.tv_base_dialog_content);
        inputPicCode = findViewById(R.id.et_input_pic_code);
        ivCode = findViewById(R.id.img_code);
        // The captcha image is clickable so the user can load a fresh one.
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        ivCode.setOnClickListener(this);
    }

    /**
     * 设置标题
     * @param text
     * @return
     */
    public InputPasswordDialog setTitle(String text){
        tvTitle.setText(text);
        return this;
    }

    /**
     * 设置标题颜色
     * @param color
     * @return
     */
    public InputPasswordDialog setTitleColor(int color){
        tvTitle.setTextColor(color);
        return this;
    }

    public InputPasswordDialog setContentText(String text){
        tvContent.setText(text);
        tvContent.setVisibility(View.VISIBLE);
        return this;
    }

    public InputPasswordDialog setTeamId(String teamId) {
        mTeamId = teamId;
        return this;
    }

    /**
     * 左边文本,为空时隐藏
     * @param leftText
     * @param listener
     * @return
     */
    public InputPasswordDialog leftText(String leftText,OnCancelClickListener listener){
        // With empty text the listener is not stored either, so a listener passed together with
        // empty text is dropped.
        if (TextUtils.isEmpty(leftText)){
            tvCancel.setVisibility(View.GONE);
        }else {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(leftText);
            this.cancelListener = listener;
        }
        return this;
    }

    /**
     * Hides only the left button; the right button and its listener stay as they were.
     */
    public InputPasswordDialog showSingle(){
       tvCancel.setVisibility(View.GONE);
        return this;
    }

    public InputPasswordDialog forbidInput(String forbidStr,int maxStrLength){
        BaseUtils.setEditTextInhibitInputSpeChat(inputContent,forbidStr,maxStrLength);
        return this;
    }

    /**
     * 默认位右边位确定按钮
     * @param rightText
     * @param listener
     * @return
     */
    public InputPasswordDialog rightText(String rightText,OnSureClickListener listener){
        if (TextUtils.isEmpty(rightText)){
            tvSure.setVisibility(View.GONE);
        }else {
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setText(rightText);
            // As with the left button, the listener is kept only when the text is non-empty.
            this.sureListener = listener;
        }
        return this;
    }

    private void showPicCode() {
        mMustCode = true;
        inputPicCode.setVisibility(View.VISIBLE);
        ivCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Cancel notifies its listener before dismissing. Confirm does not dismiss here: closing
        // waits for a successful server reply, so the user can correct the input and retry after a
        // failure.
        if (v.getId() == tvCancel.getId()){
            if (cancelListener != null){
                cancelListener.onLeftClick();
            }
            dismiss();
        } else if (v.getId() == tvSure.getId()){
            verifyPassword(inputContent.getText().toString(), inputPicCode.getText().toString());
        } else if (v.getId() == ivCode.getId()) {
            requestImageCode();
        }
    }

    private void requestImageCode() {
        // The loaded captcha graph is drawn straight into ivCode.
        Utils.getImageCode(toString(), mContext, (graph) -> Utils.setAuthCodeGraph(graph, ivCode));
    }

    /**
     * 校验密码
     * @param password
     * @param picCode
     */
    private void verifyPassword(String password, String picCode) {
        // Local checks run before any network call. An empty password stops with a toast, and the
        // captcha is demanded only once mMustCode has been set.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入登录密码");
            return;
        }

        if (mMustCode && TextUtils.isEmpty(picCode)) {
            ToastUtils.show("请输入图片验证码");
            return;
        }


        // A null key result ends the attempt silently and leaves the dialog open. The password is
        // not sent as plain text: the whole source DTO is serialized to JSON and RSA-encoded with
        // the fetched public key, and keyId identifies that key to the server.
        Utils.getPublicKey(mContext, toString(), (bean) -> { if (bean == null) return;
            DissolutionTeamPassWordBean sourceDTO = new DissolutionTeamPassWordBean();
            sourceDTO.setPictureCode(picCode);
            sourceDTO.setUserPhoneOrAccount(SharedUtils.getUserInfo().getPhoneNum());
            sourceDTO.setPlainPassword(password);
            sourceDTO.setTimestamp(DateSelectUtils.getCurrDateTimestamp("yyyy-MM-dd HH:mm:ss"));

            PassWordLoginDTO dto = new PassWordLoginDTO();
            dto.setData(CommonUtils.rsaEncode(bean.getPublicKey(), GsonUtils.toString(sourceDTO)));
            dto.setKeyId(bean.getKeyId());

            // The reply is parsed as Response<String>. On success the dialog is dismissed first,
            // then getData() is handed to the sure listener.
            HttpClient.request(toString(), new TypeToken<Response<String>>() {}.getType(), (request, response) -> {
                dismiss();
                sureListener.success(response.getData());
            }).onFailure(failure -> {
                // A null failure is ignored. The need-captcha code reveals the captcha input and
                // loads an image, and the wrong-captcha code reloads the image and shows a toast.
                // Any other failure code changes nothing in this dialog.
                if (failure == null) return;
                if (failure.getCode() == HttpFailure.RESULT_CODE_NEED_IMAGE_CODE) {
                    showPicCode();
                    requestImageCode();
                } else if (failure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE) {
                    requestImageCode();
                    ToastUtils.show("图片验证码错误");
                }
            }).showProgress(mContext).url("https://api.example/api-sso/api/security/verifyPwd/dissolutionTeam/" + mTeamId).post(dto);

        });
    }

    public interface OnCancelClickListener {

        void onLeftClick();
    }

    public interface OnSureClickListener {

        void success(String responseData);
    }
}
