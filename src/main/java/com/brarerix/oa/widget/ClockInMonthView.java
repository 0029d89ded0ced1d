/*
 * Draws month-grid cells of the com.haibin.calendarview calendar for clock-in records, where each
 * day's scheme string picks a shape. Invalid days get a small dot near the bottom and single valid
 * days a circle. Valid ranges get a band whose begin and end cells have round ends, so
 * neighbouring cells join up, and holidays get a bitmap while off days get nothing. A selected day
 * first gets its scheme drawn, then a filled accent circle on top. Today's cell gets a hollow
 * ring. The holiday bitmap is decoded on first use and recycled on detach.
 */
package com.brarerix.oa.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.brarerix.oa.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import me.jessyan.autosize.utils.LogUtils;

/**
 * 打卡记录CalendarView
 *
 */

public class ClockInMonthView extends MonthView {

    /**
     * Matched by exact string equality against calendar.getScheme() in onDrawScheme and
     * onDrawText.
     */
    public static final String TAG_OFF_DAY = "OFF_DAY";//休息日标志

    public static final String TAG_HOLIDAY_OFF = "TAG_HOLIDAY_OFF";//节假日

    public static final String TAG_VALID_DAY_BEGIN = "TAG_VALID_DAY_BEGIN";//有效区间开始日
    public static final String TAG_VALID_DAY_MID = "TAG_VALID_DAY_MID";//有效区间中间日
    public static final String TAG_VALID_DAY_END = "TAG_VALID_DAY_END";//有效区间结束日
    public static final String TAG_VALID_DAY_SINGLE = "TAG_VALID_DAY_SINGLE";//有效单天

    public static final String TAG_INVALID_DAY = "TAG_INVALID_DAY";//无效打卡

    /**
     * radius (15 dp) sizes the selection circle, the today ring and the band's half-height.
     * invalidRadius (3 dp) sizes the dot and pads the holiday icon.
     */
    private int radius;
    private int invalidRadius;
    private Paint mOffDayTextPaint;
    private Paint invalidPaint;
    private Paint holidayPaint;
    private Bitmap holidayBitmap;
    /**
     * Source rect covering the whole holiday bitmap, set together with the bitmap.
     */
    private Rect srcRect;
    private Rect drawRect = new Rect();

    private Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClockInMonthView(Context context) {
        super(context);

        selectPaint.setColor(getResources().getColor(R.color.colorAccent));
        selectPaint.setStrokeWidth(dipToPx(context, 1));
        radius = dipToPx(context, 15);
        invalidRadius = dipToPx(context, 3);

        // Copies the superclass's mSelectTextPaint so size and alignment carry over, then only the
        // colour changes. Both copies are taken before onDrawText turns the original white.
        mOffDayTextPaint = new Paint(mSelectTextPaint);
        mOffDayTextPaint.setColor(getResources().getColor(R.color.colorBFC2CC));

        invalidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        holidayPaint = new Paint(mSelectTextPaint);
        holidayPaint.setColor(getResources().getColor(R.color.color19C2BA));

    }

    /**
     * Rounds to the nearest pixel: 15 dp at density 1.5 gives 22.5 + 0.5 = 23.
     */
    private int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }



    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // The scheme is drawn first so the filled circle covers its centre. The returned flag is
        // true only when no scheme was drawn here.
        if (calendar.hasScheme()) {
            LogUtils.e(calendar.toString() + " clicked with scheme:" + calendar.getScheme());
            onDrawScheme(canvas, calendar, x, y);
        }

        selectPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, radius, selectPaint);
        return !calendar.hasScheme();
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Every shape except the holiday bitmap takes the colour carried by the calendar's scheme.
        invalidPaint.setColor(calendar.getSchemeColor());
        switch (calendar.getScheme()) {
            case TAG_INVALID_DAY://无效记录
                // Example: cell height 120, invalidRadius 9. The dot centre sits at y + 102, so
                // its bottom is 9 px above the cell's bottom edge.
                int invalidcy = y + mItemHeight;
                canvas.drawCircle(cx, invalidcy - invalidRadius * 2, invalidRadius, invalidPaint);
                break;
            case TAG_OFF_DAY:
                break;
            case TAG_VALID_DAY_BEGIN://有效区间开始日
                canvas.drawCircle(cx, cy, radius, invalidPaint);
                // The round left end plus a rect to the right edge, 2 × radius tall, the same as
                // the circle's diameter, joins the next cell's MID or END band.
                canvas.drawRect(cx, cy - radius, x + mItemWidth, cy + radius, invalidPaint);
                break;
            case TAG_VALID_DAY_END://有效区间结束日
                canvas.drawCircle(cx, cy, radius, invalidPaint);
                canvas.drawRect(x, cy - radius, cx, cy + radius, invalidPaint);
                break;
            case TAG_VALID_DAY_SINGLE://有效单天
                canvas.drawCircle(cx, cy, radius, invalidPaint);
                break;
            case TAG_VALID_DAY_MID://有效区间中间日
                canvas.drawRect(x, cy - radius, x + mItemWidth, cy + radius, invalidPaint);
                break;
            case TAG_HOLIDAY_OFF://节假日
                // The icon is a square of half-width radius + 2 × invalidRadius, e.g. 15 + 6 = 21
                // dp, so 42 dp across, centred on the cell.
                int holidayRectWidth = radius + invalidRadius * 2;
                if (holidayBitmap == null) {
                    holidayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_holiday_off);
                    srcRect = new Rect(0, 0, holidayBitmap.getWidth(), holidayBitmap.getHeight());
                }
                drawRect.set(cx - holidayRectWidth, cy - holidayRectWidth, cx + holidayRectWidth, cy + holidayRectWidth);
                canvas.drawBitmap(holidayBitmap, srcRect, drawRect, holidayPaint);
                break;
        }

        // Outline ring for today on top of any scheme shape, drawn with a 1 dp stroke.
        if (calendar.isCurrentDay()) {
            selectPaint.setStyle(Paint.Style.STROKE);//空心
            canvas.drawCircle(cx, y + mItemHeight / 2, radius, selectPaint);
        }

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;

        if (isSelected) {
            // Sets the shared mSelectTextPaint to white in place, and that colour stays for later
            // draws.
            mSelectTextPaint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    mSelectTextPaint);
        } else if (hasScheme) {
            // Off days use the off-day paint and holidays the holiday paint. Every other scheme
            // falls back to the current-day text paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    TAG_OFF_DAY.equals(calendar.getScheme()) ? mOffDayTextPaint : TAG_HOLIDAY_OFF.equals(calendar.getScheme()) ? holidayPaint : mCurDayTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            // Days without a scheme get today's ring here, because onDrawScheme, which draws it
            // otherwise, is not involved for them.
            if (calendar.isCurrentDay()) {
                selectPaint.setStyle(Paint.Style.STROKE);//空心
                canvas.drawCircle(cx, y + mItemHeight / 2, radius, selectPaint);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Setting the field to null makes onDrawScheme decode the bitmap again if the view is
        // attached later.
        if (holidayBitmap != null) {
            holidayBitmap.recycle();
            holidayBitmap = null;
        }
        super.onDetachedFromWindow();
    }
}
