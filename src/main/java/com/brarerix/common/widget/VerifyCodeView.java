package com.brarerix.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.common.R;

/**
 * 短信验证码输入框：一排格子显示已输入的数字，背后是一个看不见的数字输入框。每次输入变化回调
 * onInput，输满 CODE_LENGTH 位时回调 onSuccess。
 */
public class VerifyCodeView extends FrameLayout {

    public static final int CODE_LENGTH = 6;

    private final EditText mEditText;
    private final TextView[] mCells = new TextView[CODE_LENGTH];
    private OnInputListener mOnInputListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout cells = new LinearLayout(context);
        cells.setOrientation(LinearLayout.HORIZONTAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            cell.setTextColor(Color.parseColor("#303133"));
            cell.setBackgroundResource(R.drawable.common_shape_verify_cell);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size, 1);
            lp.setMargins(size / 8, 0, size / 8, 0);
            cells.addView(cell, lp);
            mCells[i] = cell;
        }
        addView(cells, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    mCells[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                if (mOnInputListener != null) {
                    mOnInputListener.onInput();
                    if (code.length() == CODE_LENGTH) {
                        mOnInputListener.onSuccess(code);
                    }
                }
            }
        });
    }

    public interface OnInputListener {
        /**
         * 输满验证码位数
         */
        void onSuccess(String code);

        /**
         * 输入有变化
         */
        void onInput();
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        mOnInputListener = onInputListener;
    }

    /**
     * 已输入的验证码
     */
    public String getPhoneCode() {
        return mEditText.getText().toString();
    }

    /**
     * 清空已输入的验证码
     */
    public void clearCode() {
        mEditText.setText("");
    }

    /**
     * 输入框获得焦点
     */
    public void requestFocusText() {
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
    }
}
