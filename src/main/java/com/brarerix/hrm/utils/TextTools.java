/*
 * Static view-styling helpers. They draw rounded solid backgrounds, place an image at the start of
 * an EditText hint, set a right-side compound drawable and round doubles half-up. Two colour
 * schemes map a level code or a score onto a label and its container, the level one through
 * setShapeRadiusDrawable and the score one through plain background colours; none of the helpers
 * keeps state.
 */
package com.brarerix.hrm.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.brarerix.hrm.R;
import com.brarerix.hrm.widget.CenterAlignImageSpan;

import java.math.BigDecimal;

/**
 * Description: 工具类
 */
public class TextTools {

    /**
     * 圆角
     *
     * @param context
     * @param radius
     * @param view
     */
    public static void setShapeRadiusDrawable(Context context, float radius, View view, int colorRes) {
        // A new GradientDrawable replaces the view's background on each call; radius is in pixels,
        // and colorRes is a colour resource id, not a colour value.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(ContextCompat.getColor(context, colorRes));
        view.setBackground(gradientDrawable);
    }


    /**
     * 设置edittext hint 带图标
     *
     * @param editText
     * @param mDrawable
     * @param hint
     */
    public static void setEditTextHintImageEnable(AppCompatEditText editText, Drawable mDrawable, String hint) {
        // The leading space is the placeholder character that the image span covers at index 0 to
        // 1, so the hint text starts after the icon.
        SpannableString ss = new SpannableString(" " + hint);// 留空间
        // Without bounds the span would have no size to draw; the drawable's minimum size is used.
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(mDrawable);
        ss.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        editText.setHint(ss);
    }

    /**
     * text 右侧drawable
     *
     * @param mDrawable
     * @param textView
     */
    public static void setTextViewRightDrawable(Drawable mDrawable, TextView textView, int pading) {
        // Passing null for the other three sides clears any left, top or bottom drawable already
        // set; pading is in pixels.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawable, null);
        textView.setCompoundDrawablePadding(pading);
    }

    /**
     * 保留指定位数小数
     *
     * @param val
     */
    public static double doubleBit(double val, int bit) {
        // BigDecimal.valueOf(double) uses the decimal string of the value before rounding, so 2.675
        // with a bit of 2 gives 2.68.
        BigDecimal b = BigDecimal.valueOf(val);
        // Half-up rounds away from zero on a tie, so -2.5 with bit 0 gives -3.0. A negative bit
        // rounds left of the point, so 123.4 with -1 gives 120.0.
        return b.setScale(bit, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 设置级别
     *
     * @param context
     * @param markType
     * @param layout
     */
    public static void setLevel(Context context, AppCompatTextView tv_mark_type, LinearLayoutCompat layout, int markType) {
        // Delegates with a checkType of 1.
        setLevel(context, tv_mark_type, 1, layout, markType);
    }

    /**
     * 设置级别
     *
     * @param context
     * @param markType
     * @param layout
     */
    public static void setLevel(Context context, AppCompatTextView tv_mark_type, int checkType, LinearLayoutCompat layout, int markType) {
        // markType 1 and 2 get their own label and colours; every other value, including 0 or 3,
        // falls through to 个人级.
        if (markType == 1) {
            setShapeRadiusDrawable(context, 1.0f, layout, R.color.colorEAF3FF);
            tv_mark_type.setTextColor(ContextCompat.getColor(context, R.color.color328CFF));
            tv_mark_type.setText("公司级");
        } else if (markType == 2) {
            tv_mark_type.setText("部门级");
            setShapeRadiusDrawable(context, 1.0f, layout, R.color.color_EAFFED);
            tv_mark_type.setTextColor(ContextCompat.getColor(context, R.color.color_15C187));
        } else {
            tv_mark_type.setText("个人级");
            setShapeRadiusDrawable(context, 1.0f, layout, R.color.color_FFF7EA);
            tv_mark_type.setTextColor(ContextCompat.getColor(context, R.color.color_FFAD25));
        }
    }

    public static void setConfidenceIndex(Context context, AppCompatImageView imageView, AppCompatTextView textView, LinearLayoutCompat layoutCompat, int score) {
        // Scores below 3 use the red scheme, 3 to 5 the grey one and 6 or more the blue one, so 5
        // is grey, 6 is blue and negatives are red.
        if (score >= 3 && score < 6) {
            layoutCompat.setBackgroundColor(ContextCompat.getColor(context, R.color.colorF8));
            imageView.setImageResource(R.drawable.ic_gray_xing);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color606266));
        } else if (score < 3) {
            layoutCompat.setBackgroundColor(ContextCompat.getColor(context, R.color.color_1AF65A41));
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorF65A41));
            imageView.setImageResource(R.drawable.ic_red_xing);
        } else {
            layoutCompat.setBackgroundColor(ContextCompat.getColor(context, R.color.color_1A328CFF));
            textView.setTextColor(ContextCompat.getColor(context, R.color.color328CFF));
            imageView.setImageResource(R.drawable.ic_blue_xing);
        }
    }

}
