package com.brarerix.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选用的下拉框：未选择时显示标题，点击在下方弹出选项列表（SpinnerPopWindow），选中后显示该项并回调其位置。
 */
public class CustomSpinner extends TextView {

    private final String mTitle;
    private final List<String> mItems;
    private OnCustomItemCheckedListener mListener;
    private SpinnerPopWindow<String> mPopWindow;

    public CustomSpinner(Context context, String title, List<String> items) {
        super(context);
        mTitle = title;
        mItems = items == null ? new ArrayList<>() : items;
        setText(title);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.parseColor("#303133"));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setOnClickListener(v -> showItems());
    }

    public interface OnCustomItemCheckedListener {
        void OnCustomItemChecked(int position);
    }

    public void setOnCustomItemCheckedListener(OnCustomItemCheckedListener listener) {
        mListener = listener;
    }

    private void showItems() {
        if (mPopWindow == null) {
            mPopWindow = new SpinnerPopWindow<>(getContext(), mItems, (parent, view, position, id) -> {
                mPopWindow.dismiss();
                String item = mItems.get(position);
                setText(TextUtils.isEmpty(item) ? mTitle : item);
                if (mListener != null) {
                    mListener.OnCustomItemChecked(position);
                }
            });
        }
        mPopWindow.showAsDropDown(this);
    }
}
