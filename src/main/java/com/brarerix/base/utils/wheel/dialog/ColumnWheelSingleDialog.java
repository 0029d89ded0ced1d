/*
 * Builds a full-width bottom sheet in code: a bar with cancel and OK text buttons above a
 * NumberPicker. setItems turns the items into labels and sets the picker's range to their indices,
 * so the picker's value is an index into mItems, which setSelected and getSelectedItem rely on.
 * Both buttons go through bindButton, whose listener passes the selected item to the callback and
 * dismisses unless the callback returns true. Call setItems before setSelected, since setSelected
 * does nothing without items.
 */
package com.brarerix.base.utils.wheel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brarerix.base.R;

/**
 * 底部弹出的单列滚轮选择框。每项显示 item 的 toString()。
 * 点取消 / 确定时回调当前选中的项，回调返回 false 时关闭对话框，返回 true 时保持打开。
 */
public class ColumnWheelSingleDialog<T> extends Dialog {

    private final NumberPicker mPicker;
    private final TextView mTvCancel;
    private final TextView mTvOk;
    /**
     * Null or empty means nothing to select; getSelectedItem then returns null.
     */
    private T[] mItems;

    public ColumnWheelSingleDialog(Context context) {
        super(context, R.style.NoTtileDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        FrameLayout bar = new FrameLayout(context);
        int padding = dp(context, 15);
        mTvCancel = new TextView(context);
        mTvCancel.setPadding(padding, padding, padding, padding);
        mTvCancel.setTextColor(Color.parseColor("#909399"));
        mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        bar.addView(mTvCancel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        mTvOk = new TextView(context);
        mTvOk.setPadding(padding, padding, padding, padding);
        mTvOk.setTextColor(Color.parseColor("#0369F8"));
        mTvOk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        bar.addView(mTvOk, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mPicker = new NumberPicker(context);
        // Keeps the picker's inner text field from taking focus, so tapping the wheel does not
        // open the keyboard.
        mPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The wheel stops at the first and last item instead of wrapping.
        mPicker.setWrapSelectorWheel(false);
        root.addView(mPicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            // A transparent window background lets only the white root show; the width below makes
            // the sheet span the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
    }

    /**
     * 选项
     */
    public void setItems(T[] items) {
        mItems = items;
        // Labels are cleared before the range changes because the picker indexes labels by value,
        // and the old array may be shorter than the new range.
        mPicker.setDisplayedValues(null);
        if (items == null || items.length == 0) {
            // With no items the picker holds the single value 0 and no labels.
            mPicker.setMinValue(0);
            mPicker.setMaxValue(0);
            return;
        }
        String[] texts = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            // String.valueOf shows a null item as "null" instead of throwing.
            texts[i] = String.valueOf(items[i]);
        }
        mPicker.setMinValue(0);
        mPicker.setMaxValue(items.length - 1);
        mPicker.setDisplayedValues(texts);
    }

    /**
     * 选项文字大小（像素）
     */
    public void setTextSize(float textSize) {
        // NumberPicker.setTextSize exists from API 29; on older versions the call is skipped and
        // the size stays unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mPicker.setTextSize(textSize);
        }
    }

    /**
     * 选项的上下间距（dp）
     */
    public void setItemVerticalSpace(int space) {
        int padding = dp(getContext(), space);
        // Pads the whole picker above and below, not each row.
        mPicker.setPadding(0, padding, 0, padding);
    }

    /**
     * 选中的位置。参数按多列滚轮的形式给出，单列只用第一个。
     */
    public void setSelected(int first, int second, int third, int fourth, int fifth) {
        if (mItems == null || mItems.length == 0) {
            return;
        }
        // Clamped into range: with 3 items, 7 selects index 2 and -1 selects 0; the other four
        // arguments are ignored.
        mPicker.setValue(Math.max(0, Math.min(first, mItems.length - 1)));
    }

    public void setCancelButton(String text, OnClickCallBack<T> callBack) {
        bindButton(mTvCancel, text, callBack);
    }

    public void setOKButton(String text, OnClickCallBack<T> callBack) {
        bindButton(mTvOk, text, callBack);
    }

    private void bindButton(TextView button, String text, OnClickCallBack<T> callBack) {
        button.setText(text);
        button.setOnClickListener(v -> {
            // A null callback counts as false, so the dialog closes.
            boolean keepShowing = callBack != null && callBack.callBack(v, getSelectedItem());
            if (!keepShowing) {
                dismiss();
            }
        });
    }

    private T getSelectedItem() {
        if (mItems == null || mItems.length == 0) {
            return null;
        }
        // The value is a valid index because setItems sets the maximum to length - 1.
        return mItems[mPicker.getValue()];
    }

    private static int dp(Context context, float dp) {
        // Rounds to nearest: 15 dp at density 2.75 is 41.25 + 0.5 = 41.75, cast to 41 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 按钮回调，返回 true 时对话框保持打开
     */
    public interface OnClickCallBack<T> {
        boolean callBack(View v, T model);
    }
}
