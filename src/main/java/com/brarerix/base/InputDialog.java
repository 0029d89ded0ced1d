/*
 * A dialog with a title, optional explanatory text, one text field and two buttons, configured
 * through setters that each return the dialog so calls can chain. The constructor inflates
 * base_dialog_input through BaseDialog and wires both buttons to this dialog's onClick, which
 * routes by view id. While a sure listener is set and the field is empty, the right button keeps
 * the dialog open and shows a toast; otherwise it passes the typed text to that listener. The left
 * button calls its listener and closes the dialog. Each listener is stored only when its button
 * gets a non-empty label.
 */
package com.brarerix.base;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.hjq.toast.ToastUtils;

public class InputDialog extends BaseDialog implements View.OnClickListener {

    private OnSureClickListener sureListener;
    private OnCancelClickListener cancelListener;
    private EditText inputContent;
    private TextView tvTitle;
    private TextView tvContent;
    private NoDoubleClickTextView tvCancel;
    private NoDoubleClickTextView tvSure;
    /**
     * Toast text for an empty submit; when null or empty, onClick falls back to the
     * base_file_name_no_empty string resource.
     */
    private String toastString;


    public InputDialog(Context context) {
        super(context, R.layout.base_dialog_input);
        tvTitle = findViewById(R.id.base_dialog_input_title);
        inputContent = findViewById(R.id.base_dialog_input_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        tvContent = findViewById(R.id.tv_base_dialog_content);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    /**
     * 标题
     *
     * @param text
     * @return
     */
    public InputDialog setTitle(String text) {
        tvTitle.setText(text);
        return this;
    }

    /**
     * 标题颜色
     *
     * @param res
     * @return
     */
    public InputDialog setTitleColor(int res) {
        tvTitle.setTextColor(res);
        return this;
    }


    /**
     * 说明文字，输入提示
     *
     * @param text
     * @return
     */
    public InputDialog setContentText(String text) {
        tvContent.setText(text);
        tvContent.setVisibility(View.VISIBLE);
        return this;
    }

    public InputDialog setHintText(String text) {
        inputContent.setHint(text);
        return this;
    }

    /**
     * 输入为空时的提示文字
     *
     * @param toastText
     * @return
     */
    public InputDialog setToastText(String toastText) {
        toastString = toastText;
        return this;
    }

    /**
     * Only true changes anything: it masks the field as a password. False leaves the current input
     * type and transformation as they are and does not restore plain text.
     */
    public InputDialog setInputTypePwd(boolean flag){
        if(flag) {
            inputContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            inputContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        return this;
    }

    /**
     * Negative lengths are clamped to 0, which then blocks all typing. setFilters replaces the
     * field's whole filter array rather than adding to it.
     */
    public InputDialog setInputLength(int length){
        if(length < 0){
            length = 0;
        }
        inputContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        return this;
    }

    /**
     * 左边
     *
     * @param text
     * @param listener
     * @return
     */
    public InputDialog leftText(String text, OnCancelClickListener listener) {
        // An empty label hides the button and keeps any earlier listener. A non-empty label shows
        // the button and replaces the listener, even with null.
        if (TextUtils.isEmpty(text)) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(text);
            cancelListener = listener;
        }
        return this;
    }

    /**
     * 只显示一个键
     *
     * @return
     */
    public InputDialog showSingle() {
        // Hides only the left button; a later leftText call with a non-empty label shows it again.
        tvCancel.setVisibility(View.GONE);
        return this;
    }

    /**
     * 屏蔽特殊字符
     *
     * @param text
     * @param inputType
     * @return
     */
    public InputDialog forbidInput(String text, int inputType) {
        BaseUtils.setEditTextInhibitInputSpeChat(inputContent, text, inputType);
        return this;
    }

    /**
     * 右边
     *
     * @param text
     * @param listener
     * @return
     */
    public InputDialog rightText(String text, OnSureClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            tvSure.setVisibility(View.GONE);
        } else {
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setText(text);
            sureListener = listener;
        }
        return this;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == tvCancel.getId()) {
            if (cancelListener != null) {
                cancelListener.onLeftClick();
            }
        } else if (view.getId() == tvSure.getId()) {
            if (sureListener != null) {
                // This empty check runs only when a sure listener exists. With no listener, the
                // right button closes the dialog even if the field is empty.
                if (TextUtils.isEmpty(getInputContent())) {
                    if(TextUtils.isEmpty(toastString)){
                        ToastUtils.show(getContext().getString(R.string.base_file_name_no_empty));
                    }else{
                        ToastUtils.show(toastString);
                    }
                    // Returning here skips dismiss, so the dialog stays open for the user to type.
                    return;
                }
                sureListener.onRightClick(getInputContent());
            }
        }
        // Reached after left clicks and accepted right clicks, so the dialog closes only after the
        // listener has run.
        dismiss();
    }

    public String getInputContent() {
        return inputContent.getText().toString();
    }

    public interface OnSureClickListener {
        void onRightClick(String str);
    }

    public interface OnCancelClickListener {
        void onLeftClick();
    }
}
