/*
 * An EditText with a clear icon in its right compound-drawable slot. The icon shows only while the
 * field has focus and holds text. The view registers itself with super as its own touch, focus and
 * text listener. The public listener setters are overridden to store the caller's listeners, which
 * the view's own handlers then forward to. A touch on the icon clears the text and notifies an
 * optional ClearListener.
 */
package com.brarerix.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brarerix.base.R;

public final class ClearEditText extends EditText implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearIcon;
    private OnFocusChangeListener mOnFocusChangeListener;
    private OnTouchListener mOnTouchListener;
    private ClearListener mClearListener;

    public ClearEditText(Context context) {
        super(context, null);
        initialize(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    private void initialize(Context context) {
        // Bounds must be set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws the drawable at the bounds it already has.
        this.mClearIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.img_widget_input_delete));
        this.mClearIcon.setBounds(0, 0, this.mClearIcon.getIntrinsicWidth(), this.mClearIcon.getIntrinsicHeight());
        // A drawable starts out visible, so this call changes the state and puts the icon in its
        // hidden state from the start.
        this.setClearIconVisible(false);
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        super.addTextChangedListener(this);
    }

    /**
     * The drawable's own visibility flag records whether the icon is shown, so the early return
     * skips a needless reset of the compound drawables.
     */
    private void setClearIconVisible(boolean visible) {
        if (this.mClearIcon.isVisible() == visible) {
            return;
        } else {
            this.mClearIcon.setVisible(visible, false);
            Drawable[] drawables = super.getCompoundDrawables();
            // Keeps the left, top and bottom drawables and swaps only the right slot, index 2.
            super.setCompoundDrawables(drawables[0], drawables[1], visible ? this.mClearIcon : null, drawables[3]);
        }
    }

    public void setmClearListener(ClearListener mClearListener) {
        this.mClearListener = mClearListener;
    }

    /**
     * Only stores the listener; the view stays registered through super so that onFocusChange can
     * forward to it.
     */
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        this.mOnFocusChangeListener = listener;
    }

    public void setOnTouchListener(OnTouchListener listener) {
        this.mOnTouchListener = listener;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        // On gaining focus the icon shows only if text exists; losing focus always hides it.
        if (hasFocus && this.getText() != null) {
            this.setClearIconVisible(this.getText().length() > 0);
        } else {
            this.setClearIconVisible(false);
        }

        if (this.mOnFocusChangeListener != null) {
            this.mOnFocusChangeListener.onFocusChange(view, hasFocus);
        }

    }

    @Override
    public void setSelection(int index) {
        super.setSelection(this.getText().toString().length());
    }

    public boolean onTouch(View view, MotionEvent event) {
        int x = (int) event.getX();
        // The hit zone is the strip right of the icon's left edge, measured from the right
        // padding, so touches near the right edge count even when they land a little outside the
        // icon itself.
        if (this.mClearIcon.isVisible() && x > this.getWidth() - this.getPaddingRight() - this.mClearIcon.getIntrinsicWidth()) {
            // MotionEvent action 1 is ACTION_UP, so the text is cleared only on release, while
            // every event in the zone is consumed.
            if (event.getAction() == 1) {
                // Clearing the text fires onTextChanged with empty text, which hides the icon when
                // the field has focus.
                super.setText("");
                if (mClearListener!=null){
                    mClearListener.clearListener();
                }
            }
            return true;
        } else {
            // With no caller listener, touches outside the icon return false and fall through to
            // EditText's normal handling.
            return this.mOnTouchListener != null && this.mOnTouchListener.onTouch(view, event);
        }
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (this.isFocused()) {
            this.setClearIconVisible(text.length() > 0);
        }

    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void afterTextChanged(Editable editable) {
    }

    public interface ClearListener{
        void clearListener();
    }
}
