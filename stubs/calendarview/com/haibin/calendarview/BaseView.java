// Stand-in for CalendarView 3.x (com.haibin.calendarview), written from this app's calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * What MonthView and WeekView share: the paints the app's subclasses draw with, the cell size,
 * the days shown and the tap and long press on a cell, which go to the CalendarView.
 */
abstract class BaseView extends View {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mSelectedLunarTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    protected Paint mSchemeLunarTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mCurDayLunarTextPaint = new Paint();

    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    /** The days shown, row by row. */
    List<Calendar> mItems = new ArrayList<>();
    CalendarView mCalendarView;
    private float mDownX;
    private float mDownY;
    private long mDownTime;

    BaseView(Context context) {
        this(context, null);
    }

    BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dayText = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        float lunarText = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        // The paints get fixed colours and sizes here. In the library they come from the
        // CalendarView's attributes, such as current_month_text_color and the theme colours.
        text(mCurMonthTextPaint, 0xFF111111, dayText);
        text(mOtherMonthTextPaint, 0xFFe1e1e1, dayText);
        text(mCurMonthLunarTextPaint, 0xFF979797, lunarText);
        text(mSelectedLunarTextPaint, 0xFF979797, lunarText);
        text(mOtherMonthLunarTextPaint, 0xFFe1e1e1, lunarText);
        text(mSchemeLunarTextPaint, 0xFF979797, lunarText);
        text(mSchemeTextPaint, 0xFF111111, dayText);
        text(mSelectTextPaint, Color.WHITE, dayText);
        text(mCurDayTextPaint, 0xFFE53935, dayText);
        text(mCurDayLunarTextPaint, 0xFFE53935, lunarText);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFF2196F3);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF2196F3);
    }

    private static void text(Paint paint, int color, float size) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(size);
    }

    /** Called before the cells are drawn, once the cell size is known. */
    protected void onPreviewHook() {
    }

    /** Whether the day is the selected one. */
    protected boolean isSelected(Calendar calendar) {
        return mCalendarView != null && calendar != null && calendar.equals(mCalendarView.getSelectedCalendar());
    }

    void setItems(List<Calendar> items) {
        mItems = items;
        invalidate();
    }

    int rowCount() {
        return (mItems.size() + 6) / 7;
    }

    /** Sets the cell size and baseline, then calls onPreviewHook. */
    void prepare() {
        mItemWidth = getWidth() / 7;
        mItemHeight = mCalendarView != null ? mCalendarView.mItemHeight : Math.round(56 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2f;
        onPreviewHook();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemHeight = mCalendarView != null ? mCalendarView.mItemHeight : Math.round(56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * Math.max(1, rowCount()), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDownTime = event.getEventTime();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) > slop || Math.abs(event.getY() - mDownY) > slop) {
                    return true;
                }
                Calendar calendar = calendarAt(event.getX(), event.getY());
                if (calendar != null && mCalendarView != null) {
                    // A long press is judged only when the finger lifts, by the time since the
                    // touch went down. The library reports a long press through the view's
                    // long-click handling while the finger is still down.
                    if (event.getEventTime() - mDownTime >= ViewConfiguration.getLongPressTimeout()) {
                        mCalendarView.onDayLongClick(calendar);
                    } else {
                        performClick();
                        mCalendarView.onDayClick(calendar);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Calendar calendarAt(float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0) {
            return null;
        }
        int col = (int) (x / mItemWidth);
        int row = (int) (y / mItemHeight);
        int index = row * 7 + col;
        if (col < 0 || col > 6 || index < 0 || index >= mItems.size()) {
            return null;
        }
        return mItems.get(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mItems.isEmpty()) {
            return;
        }
        prepare();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean isSelected = isSelected(calendar);
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                boolean isDrawSelected = false;
                if (isSelected) {
                    isDrawSelected = drawSelected(canvas, calendar, x, y, true);
                }
                if (isDrawSelected || !isSelected) {
                    // A day without its own scheme colour falls back to a fixed colour here. In
                    // the library it falls back to the CalendarView's scheme theme colour.
                    mSchemePaint.setColor(calendar.getSchemeColor() != 0 ? calendar.getSchemeColor() : 0xFF2196F3);
                    drawScheme(canvas, calendar, x, y);
                }
            } else if (isSelected) {
                drawSelected(canvas, calendar, x, y, false);
            }
            drawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    abstract boolean drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    abstract void drawScheme(Canvas canvas, Calendar calendar, int x, int y);

    abstract void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
