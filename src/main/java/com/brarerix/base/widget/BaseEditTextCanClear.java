/*
 * Wraps an EditText with a clear button that is shown only while the field has text, and reports
 * every text change to an optional listener. The constructor reads the hint attribute first, then
 * inflates the layout, then wires the listeners, because each step uses fields set by the one
 * before. Pressing the clear button empties the field, which runs the same watcher, so the button
 * hides itself and the listener receives an empty string.
 */
package com.brarerix.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brarerix.base.R;

public class BaseEditTextCanClear extends FrameLayout {

    private String mHintText;

    /**
     * Set through setOnEtContentListener; while it is null, text changes only update the clear
     * button.
     */
    private OnEtContentListener mContentListener;

    private ConstraintLayout mLayoutBg;

    private EditText mEtContent;

    private RelativeLayout mLayoutClear;

    public interface OnEtContentListener {
        /**
         * 活的EditText的内容
         */
        void getContent(String content);
    }

    public BaseEditTextCanClear(Context context) {
        this(context, null);
    }

    public BaseEditTextCanClear(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseEditTextCanClear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // hint_text is optional; getString returns null when it is absent, and initView then
        // leaves the hint untouched.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BaseEditTextCanClear, defStyleAttr, 0);
        mHintText = typedArray.getString(R.styleable.BaseEditTextCanClear_hint_text);
        typedArray.recycle();
        initView(context);
        initListener();
    }

    private void initView(Context mContext) {
        View mRootView = LayoutInflater.from(mContext).inflate(R.layout.base_edit_text_can_clear, this, true);
        mLayoutBg = mRootView.findViewById(R.id.layout_bg);
        mEtContent = mRootView.findViewById(R.id.et_content);
        mLayoutClear = mRootView.findViewById(R.id.layout_clear);
        if (!TextUtils.isEmpty(mHintText)) {
            mEtContent.setHint(mHintText);
        }
        // Returning true for IME_ACTION_SEARCH marks that action as handled, so no default editor
        // handling follows; every other action returns false and is left to the system.
        mEtContent.setOnEditorActionListener((v, actionId, event) -> actionId == EditorInfo.IME_ACTION_SEARCH);
    }

    public EditText getEditText(){
        return mEtContent;
    }

    public BaseEditTextCanClear setLayoutBg(int bg) {
        mLayoutBg.setBackgroundResource(bg);
        return this;
    }

    private void initListener() {
        mEtContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText calls from code, so the button's
                // visibility always matches the current content.
                if (TextUtils.isEmpty(s)) {
                    mLayoutClear.setVisibility(View.GONE);
                } else {
                    mLayoutClear.setVisibility(View.VISIBLE);
                }
                if (null != mContentListener) {
                    // The listener gets the raw, untrimmed text, unlike getText below.
                    mContentListener.getContent(s.toString());
                }
            }
        });
        // Setting an empty string goes through afterTextChanged, which hides this button and
        // reports the empty text.
        mLayoutClear.setOnClickListener(v -> mEtContent.setText(""));
    }

    /**
     * Like the other setters, this returns this so calls can be chained.
     */
    public BaseEditTextCanClear hintText(String hintText){
        mEtContent.setHint(hintText);
        return this;
    }

    public BaseEditTextCanClear setOnEtContentListener(OnEtContentListener listener) {
        this.mContentListener = listener;
        return this;
    }

    public String getText(){
        // The text is trimmed, so "  ab " returns "ab" and a field holding only spaces returns "".
        return mEtContent.getText().toString().trim();
    }
}
