package com.brarerix.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.brarerix.base.model.UserInfo;
import com.brarerix.base.utils.SharedUtils;

/**
 * Covers its area with the signed-in user's name (and the last four digits of the phone number),
 * faint and tilted, so screenshots of the company directory show who took them. It takes no
 * touches.
 */
public class WaterMarkView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mMarkText;

    public WaterMarkView(Context context) {
        this(context, null);
    }

    public WaterMarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#1A000000"));
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        setClickable(false);
        setFocusable(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Read once per attach: the signed-in user does not change while the screen shows.
        mMarkText = getMarkText();
    }

    private String getMarkText() {
        UserInfo userInfo = SharedUtils.getUserInfo();
        String name = userInfo == null ? null : userInfo.getUserName();
        String phone = userInfo == null ? null : userInfo.getPhoneNum();
        StringBuilder text = new StringBuilder(TextUtils.isEmpty(name) ? "" : name);
        if (!TextUtils.isEmpty(phone) && phone.length() >= 4) {
            text.append(' ').append(phone.substring(phone.length() - 4));
        }
        return text.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = mMarkText;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        float textWidth = mPaint.measureText(text);
        float stepX = textWidth * 1.8f;
        float stepY = mPaint.getTextSize() * 6;
        canvas.save();
        canvas.rotate(-30, getWidth() / 2f, getHeight() / 2f);
        // The rotated grid reaches past every corner of the view.
        int diagonal = (int) Math.hypot(getWidth(), getHeight());
        for (float y = -diagonal / 2f; y < getHeight() + diagonal / 2f; y += stepY) {
            for (float x = -diagonal / 2f; x < getWidth() + diagonal / 2f; x += stepX) {
                canvas.drawText(text, x, y, mPaint);
            }
        }
        canvas.restore();
    }
}
