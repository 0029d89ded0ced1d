/*
 * Strips disallowed characters after each change; only afterTextChanged does anything. It rewrites
 * the EditText given to the constructor, not the Editable, so it belongs on that same field.
 */
package com.brarerix.crm.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入框只能输入汉字、字母和数字（联系人姓名等），其他字符输入后即被去掉，光标留在末尾。
 */
public class LimitInputTextWatcher implements TextWatcher {

    /**
     * 不允许的字符
     */
    private static final String REGEX = "[^a-zA-Z0-9\u4E00-\u9FA5]";

    private final EditText et;

    public LimitInputTextWatcher(EditText et) {
        this.et = et;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String str = editable.toString();
        String inputStr = str.replaceAll(REGEX, "");
        // Skipping setText when nothing changed is what ends the recursion that setText starts.
        if (!str.equals(inputStr)) {
            // setText triggers this watcher again, and the second pass finds nothing to remove.
            et.setText(inputStr);
            // setText moves the cursor, so it is put back at the end. For example, typing "ab!"
            // leaves "ab" with the cursor at 2.
            et.setSelection(inputStr.length());
        }
    }
}
