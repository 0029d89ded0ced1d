/*
 * A rounded grey pill with a fixed search icon and a one-line hint, built in code with no layout
 * file. It takes no input and is made clickable, so callers can attach a click listener to the
 * whole view.
 */
package com.brarerix.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Looks like the top search box but holds no input: a magnifier and a hint. Tapping it is meant to
 * open the search screen, so callers set a click listener on the whole view.
 */
public class BaseTopSearchWithoutEditText extends LinearLayout {

    private final TextView mTvHint;

    public BaseTopSearchWithoutEditText(Context context) {
        this(context, null);
    }

    public BaseTopSearchWithoutEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTopSearchWithoutEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // At density 3, the 12 dp and 6 dp paddings are 36 px and 18 px.
        setPadding(dp(12), dp(6), dp(12), dp(6));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F5F6F8"));
        background.setCornerRadius(dp(16));
        setBackground(background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_menu_search);
        addView(icon, new LayoutParams(dp(16), dp(16)));

        mTvHint = new TextView(context);
        mTvHint.setTextColor(Color.parseColor("#999999"));
        mTvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvHint.setSingleLine(true);
        // Zero width with weight 1 lets the hint take all the space left after the icon and its
        // margin.
        LayoutParams hintParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        hintParams.leftMargin = dp(6);
        addView(mTvHint, hintParams);
        setClickable(true);
    }

    public void setHint(String hint) {
        mTvHint.setText(hint);
    }

    private int dp(float value) {
        // applyDimension's result is truncated, not rounded: 16 dp at density 2.75 is 44, but 6 dp
        // is 16.5 and becomes 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
