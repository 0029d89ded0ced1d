/*
 * Builds a bottom action sheet in code. The root column holds mListLayout, whose first child is
 * the title row and whose other children are separators and option rows, followed by the cancel
 * row. The builder-style setters only store data or change views. setOnItemClickListener then
 * rebuilds the options from mData and the current title visibility and shows the sheet. For that
 * reason setData, setTitleName, showTitleName and hideBottom must be called before it to affect
 * the sheet that opens.
 */
package com.brarerix.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarerix.base.callBack.OnPopupWindowItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * An iOS-style action sheet at the bottom of the window that holds the anchor: an optional title,
 * the options, and a separate 取消 button. It opens as soon as its item listener is set; tapping an
 * option closes it and reports the option's text and position.
 */
public class FollowIosPopupWindow extends PopupWindow {

    private final Context mContext;
    /**
     * Used only as the view passed to showAtLocation; when it is null the sheet is never shown.
     */
    private final View mAnchor;
    private final LinearLayout mListLayout;
    private final TextView mTvTitle;
    private final TextView mTvCancel;
    /**
     * Holds its own copy of the caller's list. Changes made after the sheet opens show only once
     * fillOptions runs again.
     */
    private final List<String> mData = new ArrayList<>();
    private OnPopupWindowItemClickListener mListener;

    public FollowIosPopupWindow(Context context, View anchor) {
        super(context);
        mContext = context;
        mAnchor = anchor;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(10), 0, dp(10), dp(10));

        mListLayout = new LinearLayout(context);
        mListLayout.setOrientation(LinearLayout.VERTICAL);
        mListLayout.setBackground(roundRect(Color.WHITE));
        root.addView(mListLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvTitle = createRow(Color.parseColor("#999999"), 13);
        // Hidden by default, so a sheet with no title starts straight with the first option.
        mTvTitle.setVisibility(View.GONE);
        mListLayout.addView(mTvTitle);

        mTvCancel = createRow(Color.parseColor("#333333"), 17);
        mTvCancel.setText("取消");
        mTvCancel.setBackground(roundRect(Color.WHITE));
        // Closes without calling the item listener.
        mTvCancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = dp(8);
        root.addView(mTvCancel, cancelParams);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, even a transparent one, lets PopupWindow close on outside
        // touches; together with focusable this also lets the back key close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public FollowIosPopupWindow setData(List<String> data) {
        mData.clear();
        if (data != null) {
            // A null list leaves the sheet with no options, only the title and cancel rows.
            mData.addAll(data);
        }
        return this;
    }

    /**
     * Text of the title row; it shows once {@link #showTitleName()} is called.
     */
    public FollowIosPopupWindow setTitleName(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public FollowIosPopupWindow showTitleName() {
        // An empty or unset title keeps the row hidden, so an empty title shows no blank row.
        mTvTitle.setVisibility(TextUtils.isEmpty(mTvTitle.getText()) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Background drawable of the option list.
     */
    public FollowIosPopupWindow setRecyclerBgColor(int drawableRes) {
        // Replaces the rounded white background set in the constructor.
        mListLayout.setBackgroundResource(drawableRes);
        return this;
    }

    /**
     * Sets the listener and opens the sheet.
     */
    public FollowIosPopupWindow setOnItemClickListener(OnPopupWindowItemClickListener listener) {
        mListener = listener;
        // Rebuilt on each call, so a later call with new data refreshes the rows. The sheet is
        // shown only when it is not already showing.
        fillOptions();
        if (!isShowing() && mAnchor != null) {
            // Gravity.BOTTOM places the sheet at the bottom of the window that holds the anchor,
            // not next to the anchor.
            showAtLocation(mAnchor, Gravity.BOTTOM, 0, 0);
        }
        return this;
    }

    /**
     * Hides the 取消 button; the sheet still closes on a tap outside.
     */
    public FollowIosPopupWindow hideBottom() {
        mTvCancel.setVisibility(View.GONE);
        return this;
    }

    private void fillOptions() {
        // Keeps the title row (index 0) and rebuilds the options below it.
        while (mListLayout.getChildCount() > 1) {
            // Always removing index 1 until one child remains clears every separator and option
            // while keeping the title.
            mListLayout.removeViewAt(1);
        }
        for (int i = 0; i < mData.size(); i++) {
            // A separator goes before every option except the first when there is no visible
            // title. With a title and two options the children are title, line, option 0, line,
            // option 1.
            if (i > 0 || mTvTitle.getVisibility() == View.VISIBLE) {
                View line = new View(mContext);
                line.setBackgroundColor(Color.parseColor("#EEEEEE"));
                // The separator height is 1 raw pixel, not 1 dp.
                mListLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            final int position = i;
            final String text = mData.get(i);
            TextView row = createRow(Color.parseColor("#328CFF"), 17);
            row.setText(text);
            row.setOnClickListener(v -> {
                dismiss();
                if (mListener != null) {
                    // position is the index in mData, not the child index in the layout. The sheet
                    // is already closed when the listener runs.
                    mListener.onItemClick(text, position);
                }
            });
            mListLayout.addView(row);
        }
    }

    private TextView createRow(int textColor, int textSizeSp) {
        TextView row = new TextView(mContext);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(textColor);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        row.setPadding(dp(12), dp(14), dp(12), dp(14));
        return row;
    }

    private GradientDrawable roundRect(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(12));
        return drawable;
    }

    private int dp(float value) {
        // Truncates to whole pixels; for example, 10 dp at density 2.625 is 26.25 and becomes 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }
}
