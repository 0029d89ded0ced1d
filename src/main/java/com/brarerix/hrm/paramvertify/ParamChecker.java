/*
 * Validates position-name input from an EditText and attaches per-field text listeners.
 * checkPosition either filters the field text down to letters, digits and Chinese characters, or
 * checks that the text is non-empty and short enough. On failure it shows a toast and, in most
 * cases, refocuses the field through focusable, which casts the context to BaseMVPActivity to
 * bring up the keyboard.
 */
package com.brarerix.hrm.paramvertify;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ParamChecker{
    /**
     * 校验职务输入，type为0时只允许汉字、字母或数字，否则校验非空及长度
     */
    public static boolean checkPosition(Context context,EditText etInput, String params, int type) {
        if(type==0){
            String position = etInput.getText().toString().trim();
            String filtered = stringFilter(position);
            // Compares params with the filtered text of the field, not of params itself. For
            // example, field text "经理-A1" filters to "经理A1", so the check passes only when params
            // equals that. On a mismatch the field is cleared.
            if (!params.equals(filtered)) {
                ToastUtils.show("职务名称只能输入汉字、字母或数字");
                focusable(context,etInput);
                etInput.setText("");
                return false;
            }
        }else {
            if (TextUtils.isEmpty(params)) {
                ToastUtils.show("请输入职务");
                focusable(context,etInput);
                return false;
            }
            // length() counts UTF-16 chars, so the limit is 50 chars. This branch shows a toast
            // but does not refocus the field.
            if (params.length() > 50) {
                ToastUtils.show("请输入50个字以内的职务名称");
                return false;
            }
        }
        return true;
    }

    /**
     * context must be a BaseMVPActivity, or the cast at the end throws ClassCastException.
     */
    private static void focusable(Context context,EditText etInput) {
        etInput.setSelection(etInput.getText().toString().trim().length());
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        etInput.postDelayed(() -> etInput.requestFocus(), 200);
        etInput.findFocus();
        etInput.selectAll();
        ((BaseMVPActivity)context).showInput(etInput);
    }

    /*只允许字母、数字和汉字*/
    public static String stringFilter(String str) throws PatternSyntaxException {
        // Matches any single char that is not an ASCII letter, a digit or a CJK ideograph in
        // U+4E00 to U+9FA5. Every match is removed.
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * EditText与错误文本输入统一监听
     */
    public static void addEditTextWatcherListener(int[] tag, TextEditAfterListener listener, View... textWatchers) {
        // tag[i] is stored on view i, so tag needs at least as many entries as there are views.
        // Each view must be an EditText, or the cast throws.
        for (int i = 0; i < textWatchers.length; i++) {
            EditText editText = (EditText) textWatchers[i];
            editText.setTag(tag[i]);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reports the stored tag and the trimmed text after every change, so one
                    // listener can tell the fields apart.
                    listener.afterText((int)editText.getTag(), editText.getText().toString().trim());
                }
            });
        }
    }

    public interface TextEditAfterListener {
        /**
         *@param index editText的tag
         *@param afterText 输入后的文本
         */
        void afterText(int index, String afterText);
    }
}
