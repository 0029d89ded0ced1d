/*
 * Draws each day cell of a month grid for the calendar library's MonthView: a selection or today
 * marker, holiday and dot markers chosen by the day's first scheme, and the day number with its
 * lunar or solar-term text. The constructor sets up the paints. onPreviewHook sizes the fallback
 * circle radius and decodes the marker bitmaps, and the draw callbacks read those fields, so the
 * hook must run before any draw. On API 21 and above, markers are bitmaps stretched into one
 * shared rect in the upper half of the cell; below it they fall back to circles of mRadius.
 */
package com.brarerix.oa.schedule.widget.cutomCalendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.brarerix.base.utils.DensityUtils;
import com.brarerix.oa.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ScheduleMonthViewNew extends MonthView {
    /**
     * Fallback circle radius for API levels below 21, set in onPreviewHook from the smaller cell
     * side.
     */
    private int mRadius;

    private Paint mSolarTermTextPaint = new Paint();
    private Paint mPointPaint = new Paint();
    private Paint mCurrentDayPaint = new Paint();
    /**
     * Destination rect shared by every bitmap draw; each draw calls set() on it first, so no
     * bounds carry over from one cell to the next.
     */
    private Rect drawRect = new Rect();
    /**
     * Each bitmap below is paired with a source rect covering its full size, so the whole image is
     * scaled into drawRect.
     */
    private Bitmap selectDayBitmap;
    private Rect selectDayRect;
    private Bitmap currentDayBitmap;
    private Rect currentDayRect;
    private Bitmap selectHolidayBitmap;
    private Rect selectHolidayRect;
    private Bitmap unSelectHolidayBitmap;
    private Rect unSelectHolidayRect;
    private Bitmap currentHolidayDayBitmap;
    private Rect currentHolidayDayRect;
    private Paint holidayPaint;//节假日画笔
    private Paint selectPaint;
    /**
     * Radius in pixels of the scheme dot, 2dp.
     */
    private float mPointRadius;
    /**
     * Base inset unit in pixels, 5dp, from which all marker rect and dot offsets are built.
     */
    private int mPadding;

    public ScheduleMonthViewNew(Context context) {
        super(context);
        Paint mHolidayPaint = new Paint();
        mHolidayPaint.setTextSize(DensityUtils.dpToPx(context,13));
        mHolidayPaint.setColor(getResources().getColor(R.color.white));
        mHolidayPaint.setAntiAlias(true);
        mHolidayPaint.setFakeBoldText(true);
        mSolarTermTextPaint.setColor(0xFFCFCFCF);
        mSolarTermTextPaint.setAntiAlias(true);
        mSolarTermTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setFakeBoldText(true);
        mPointPaint.setColor(0xFFffffff);
        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.STROKE);
        mCurrentDayPaint.setColor(getResources().getColor(R.color.colorAccent));
        mCurrentDayPaint.setStrokeWidth(DensityUtils.dpToPx(context,1));

        // The dot paint held in the field, which setBlue draws with, is given the accent colour
        // here.
        this.mPointPaint.setAntiAlias(true);
        this.mPointPaint.setStyle(Paint.Style.FILL);
        this.mPointPaint.setTextAlign(Paint.Align.CENTER);
        this.mPointPaint.setColor(getResources().getColor(R.color.colorAccent));

        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint.setColor(getResources().getColor(R.color.colorAccent));
        selectPaint.setStrokeWidth(DensityUtils.dpToPx(context,1));
        this.mPadding = DensityUtils.dpToPx(getContext(), 5);
        mPointRadius = DensityUtils.dpToPx(context,2);
        // Starts as a copy of the base class's selected text paint, then takes the accent colour;
        // holiday bitmaps and the pre-21 holiday circle are drawn with it.
        holidayPaint = new Paint(mSelectTextPaint);
        holidayPaint.setColor(getResources().getColor(R.color.colorAccent));
        // A software layer lets the blur mask filter set below actually render, since
        // hardware-accelerated canvases ignore mask filters on older API levels.
        setLayerType(LAYER_TYPE_SOFTWARE, mPointPaint);
        // SOLID blur with radius 28 keeps the dot itself opaque and blurs only outside its edge.
        this.mPointPaint.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));  //设置阴影
    }

    @Override
    protected void onPreviewHook() {
        // Solar-term text takes the same size as the current-month lunar text it stands in for.
        mSolarTermTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // Integer division runs first: a 110 px smaller side gives 110 / 11 = 10, times 5 = 50; a
        // 100 px side gives 9 * 5 = 45.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
        // Bitmaps are decoded anew each time the hook runs, and the draw methods use them without
        // null checks.
        selectDayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_holiday_select_day);
        selectDayRect = new Rect(0, 0, selectDayBitmap.getWidth(), selectDayBitmap.getHeight());
        currentDayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_holiday_current_day);
        currentDayRect = new Rect(0, 0, currentDayBitmap.getWidth(), currentDayBitmap.getHeight());

        selectHolidayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_holiday_select_holiday_day);
        selectHolidayRect = new Rect(0, 0, selectHolidayBitmap.getWidth(), selectHolidayBitmap.getHeight());
        unSelectHolidayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_holiday_un_select_holiday_day);
        unSelectHolidayRect = new Rect(0, 0, unSelectHolidayBitmap.getWidth(), unSelectHolidayBitmap.getHeight());
        currentHolidayDayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_holiday_current_holiday_day);
        currentHolidayDayRect = new Rect(0, 0, currentHolidayDayBitmap.getWidth(), currentHolidayDayBitmap.getHeight());

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Scheme type comes from the first scheme only; this branch relies on hasScheme meaning
        // the list holds at least one entry.
        if (hasScheme) {
            final List<Calendar.Scheme> list = new ArrayList<>();
            list.addAll(calendar.getSchemes());
            final int type = list.get(0).getType();
            switch (type) {
                // Holiday types 1 and 3 get the holiday selection image; every other type falls to
                // default and gets the plain one.
                case 1:
                case 3:
                    if (android.os.Build.VERSION.SDK_INT >= 21) {
                        // Example with mPadding 10, x and y 0, cell 100 by 120: l = 25, t = 15, r
                        // = 75, b = 70, so the image is stretched to 50 by 55 in the upper part of
                        // the cell.
                        int l = x + mPadding*2 + mPadding/ 2;
                        int t = y + mPadding + mPadding/ 2;
                        int r = x + mItemWidth - mPadding * 2 - mPadding/ 2;
                        int b = y + mItemHeight / 2 + mPadding;
                        drawRect.set(l,t,r,b);
                        canvas.drawBitmap(selectHolidayBitmap, selectHolidayRect, drawRect, selectPaint);
                    } else {
                        // selectPaint's style is only ever set to FILL, the Paint default, so this
                        // circle is filled just like the one in the default branch.
                        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, selectPaint);
                    }
                    break;
                default:
                    if (android.os.Build.VERSION.SDK_INT >= 21) {
                        int l = x + mPadding*2 + mPadding/ 2;
                        int t = y + mPadding + mPadding/ 2;
                        int r = x + mItemWidth - mPadding * 2 - mPadding/ 2;
                        int b = y + mItemHeight / 2 + mPadding;
                        drawRect.set(l,t,r,b);
                        canvas.drawBitmap(selectDayBitmap, selectDayRect, drawRect, selectPaint);
                    } else {
                        selectPaint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, selectPaint);
                    }
                    break;
            }
        } else {
            // Without a scheme the plain selection image is used, the same as for unrecognised
            // scheme types.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                int l = x + mPadding*2 + mPadding/ 2;
                int t = y + mPadding + mPadding/ 2;
                int r = x + mItemWidth - mPadding * 2 - mPadding/ 2;
                int b = y + mItemHeight / 2 + mPadding;
                drawRect.set(l,t,r,b);
                canvas.drawBitmap(selectDayBitmap, selectDayRect, drawRect, selectPaint);
            } else {
                selectPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, selectPaint);
            }
        }
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Selection state decides between the selected and unselected holiday images.
        boolean isSelect = isSelected(calendar);
        List<Calendar.Scheme> schemes = new ArrayList<>();
        schemes.addAll(calendar.getSchemes());
        // No scheme means nothing is drawn, which also guards the get(0) below.
        if (CollectionUtils.isEmpty(schemes)) return;
        final int type = schemes.get(0).getType();
        //圆点类型 1-节假日 2-蓝点 3-节假日和蓝点
        switch (type) {
            // Type 3 draws the holiday image first and the dot over it; any type outside 1 to 3
            // draws nothing.
            case 1:
                setHoliday(canvas, x, y, isSelect);
                break;
            case 2:
                setBlue(canvas, x, y);
                break;
            case 3:
                setHoliday(canvas, x, y, isSelect);
                setBlue(canvas, x, y);
                break;
        }

    }

    /**
     * The dot sits on the cell's vertical centre line, 5 * mPadding above the cell bottom: with y
     * 0, height 120 and mPadding 10 its centre is at 70.
     */
    private void setBlue(Canvas canvas, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - mPadding * 5, mPointRadius, mPointPaint);
    }

    /**
     * Uses the same rect as the selection image, picking the selected or unselected holiday
     * variant; below API 21 both states fall back to the same circle in holidayPaint.
     */
    private void setHoliday(Canvas canvas, int x, int y, boolean isSelect) {
        if (isSelect) {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                int l = x + mPadding*2 + mPadding/ 2;
                int t = y + mPadding + mPadding/ 2;
                int r = x + mItemWidth - mPadding * 2 - mPadding/ 2;
                int b = y + mItemHeight / 2 + mPadding;
                drawRect.set(l,t,r,b);
                canvas.drawBitmap(selectHolidayBitmap, selectHolidayRect, drawRect, holidayPaint);
            } else {
                canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, holidayPaint);
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                int l = x + mPadding*2 + mPadding/ 2;
                int t = y + mPadding + mPadding/ 2;
                int r = x + mItemWidth - mPadding * 2 - mPadding/ 2;
                int b = y + mItemHeight / 2 + mPadding;
                drawRect.set(l,t,r,b);
                canvas.drawBitmap(unSelectHolidayBitmap, unSelectHolidayRect, drawRect, holidayPaint);
            } else {
                canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, holidayPaint);
            }
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // top lifts the day number by a sixth of the cell height: with y 0 and height 120 the
        // number is drawn at mTextBaseLine - 20 and the lunar text at mTextBaseLine + 12.
        int top = y - mItemHeight / 6;
        // Today's ring is drawn only while today is unselected, with the same type split and rect
        // as the selection image.
        if (calendar.isCurrentDay() && !isSelected) {
            if (hasScheme) {
                final List<Calendar.Scheme> list = new ArrayList<>();
                list.addAll(calendar.getSchemes());
                final int type = list.get(0).getType();
                switch (type) {
                    case 1:
                    case 3:
                        if (android.os.Build.VERSION.SDK_INT >= 21) {
                            int l = x + mPadding*2 + mPadding/ 2;
                            int t = y + mPadding + mPadding/ 2;
                            int r = x + mItemWidth - mPadding * 2 - mPadding/ 2;
                            int b = y + mItemHeight / 2 + mPadding;
                            drawRect.set(l,t,r,b);
                            canvas.drawBitmap(currentHolidayDayBitmap, currentHolidayDayRect, drawRect, mCurrentDayPaint);
                        } else {
                            canvas.drawCircle(cx, cy, mRadius, mCurrentDayPaint);
                        }
                        break;
                    default:
                        if (android.os.Build.VERSION.SDK_INT >= 21) {
                            int l = x + mPadding*2 + mPadding/ 2;
                            int t = y + mPadding + mPadding/ 2;
                            int r = x + mItemWidth - mPadding * 2 - mPadding/ 2;
                            int b = y + mItemHeight / 2 + mPadding;
                            drawRect.set(l,t,r,b);
                            canvas.drawBitmap(currentDayBitmap, currentDayRect, drawRect, mCurrentDayPaint);
                        } else {
                            canvas.drawCircle(cx, cy, mRadius, mCurrentDayPaint);
                        }
                        break;
                }
            } else {
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    int l = x + mPadding*2 + mPadding/ 2;
                    int t = y + mPadding + mPadding/ 2;
                    int r = x + mItemWidth - mPadding * 2 - mPadding/ 2;
                    int b = y + mItemHeight / 2 + mPadding;
                    drawRect.set(l,t,r,b);
                    canvas.drawBitmap(currentDayBitmap, currentDayRect, drawRect, mCurrentDayPaint);
                } else {
                    canvas.drawCircle(cx, cy, mRadius, mCurrentDayPaint);
                }
            }
        }
        // Text colours are set on every call, overriding whatever colours these inherited paints
        // held before.
        mCurMonthTextPaint.setColor(getResources().getColor(R.color.color333));
        mSchemeTextPaint.setColor(getResources().getColor(R.color.color333));
        mSelectedLunarTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mCurMonthLunarTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mSchemeLunarTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mOtherMonthLunarTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mOtherMonthTextPaint.setColor(0xFFE1E1E1);
        // A selected day shows its lunar line only when it has no scheme, and an unselected scheme
        // day shows no lunar line at all.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    mSelectTextPaint);
            if (!hasScheme) {
                canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10,
                        mSelectedLunarTextPaint);
            }
        } else if (hasScheme) {
            // Scheme days outside the current month keep the grey other-month colour.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            // Lunar paint priority: today first, then for current-month days a non-empty solar
            // term picks the grey solar-term paint, otherwise the current-month or other-month
            // lunar paint.
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10,
                    calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                            calendar.isCurrentMonth() ? !TextUtils.isEmpty(calendar.getSolarTerm()) ?
                                    mSolarTermTextPaint : mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
        }
    }
}
