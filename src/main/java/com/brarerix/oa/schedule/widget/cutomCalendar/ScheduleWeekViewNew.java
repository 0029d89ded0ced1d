/*
 * Draws each day cell of a week row for a schedule calendar built on the CalendarView library's
 * WeekView. Each cell gets a background for the selected day or for today, holiday images or an
 * accent dot chosen from the first scheme's type, and a day number above a lunar line.
 * onPreviewHook prepares the bitmaps and the circle radius from the cell size, so it must run
 * before the drawing methods. On API 21 and later, backgrounds are bitmaps scaled into one shared
 * drawRect; older versions draw accent circles instead. Scheme type 1 marks a holiday, 2 an event
 * dot, and 3 both.
 */
package com.brarerix.oa.schedule.widget.cutomCalendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.brarerix.base.utils.DensityUtils;
import com.brarerix.oa.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 周视图
 */
public class ScheduleWeekViewNew extends WeekView {
    /**
     * Circle radius for holiday and today backgrounds before API 21. onPreviewHook sets it to five
     * elevenths of the smaller cell side using integer division: a 100 by 120 cell gives 100 / 11
     * = 9, and 9 * 5 = 45.
     */
    private int mRadius;
    private Paint mSolarTermTextPaint = new Paint();
    private Paint mCurrentDayPaint = new Paint();
    /**
     * 单日drawable
     */
    private Bitmap selectDayBitmap;
    private Rect selectDayRect;
    /**
     * Destination rectangle shared by every bitmap draw in this class. Each branch sets it right
     * before drawing, so whatever an earlier call left in it never matters.
     */
    private Rect drawRect = new Rect();
    /**
     * 今天单日drawable
     */
    private Bitmap currentDayBitmap;
    private Rect currentDayRect;
    /**
     * 今天假日drawable
     */
    private Bitmap currentHolidayDayBitmap;
    private Rect currentHolidayDayRect;
    /**
     * 选择的假日drawable
     */
    private Bitmap selectHolidayBitmap;
    private Rect selectHolidayRect;
    /**
     * 未选择的假日drawable
     */
    private Bitmap unSelectHolidayBitmap;
    private Rect unSelectHolidayRect;

    private Paint selectPaint;
    /**
     * Fixed 15 dp radius for the non-holiday selected circle before API 21. Unlike mRadius, it
     * does not follow the cell size.
     */
    private int radius;

    /**
     * Paint for holiday images and circles. The constructor copies it from mSelectTextPaint and
     * then gives it the accent color.
     */
    private Paint holidayPaint;

    private Paint mPointPaint = new Paint();
    /**
     * 有标记时小点的半径
     */
    private float mPointRadius;
    /**
     * 边距
     */
    private int mPadding = DensityUtils.dpToPx(getContext(), 5);

    @Override
    protected void onPreviewHook() {
        // Solar-term text takes the current-month lunar size, so both kinds of second line match.
        mSolarTermTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
        selectHolidayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_holiday_select_holiday_day);
        // Each source rectangle covers the whole bitmap, so drawBitmap scales the full image into
        // drawRect.
        selectHolidayRect = new Rect(0, 0, selectHolidayBitmap.getWidth(), selectHolidayBitmap.getHeight());
        selectDayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_holiday_select_day);
        selectDayRect = new Rect(0, 0, selectDayBitmap.getWidth(), selectDayBitmap.getHeight());
        unSelectHolidayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_holiday_un_select_holiday_day);
        unSelectHolidayRect = new Rect(0, 0, unSelectHolidayBitmap.getWidth(), unSelectHolidayBitmap.getHeight());
        currentHolidayDayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_holiday_current_holiday_day);
        currentHolidayDayRect = new Rect(0, 0, currentHolidayDayBitmap.getWidth(), currentHolidayDayBitmap.getHeight());
        currentDayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_holiday_current_day);
        currentDayRect = new Rect(0, 0, currentDayBitmap.getWidth(), currentDayBitmap.getHeight());
    }

    public ScheduleWeekViewNew(Context context) {
        super(context);
        mPointRadius = DensityUtils.dpToPx(context, 2);
        mSolarTermTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mSolarTermTextPaint.setAntiAlias(true);
        mSolarTermTextPaint.setTextAlign(Paint.Align.CENTER);

        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(getResources().getColor(R.color.colorAccent));
        mCurrentDayPaint.setStrokeWidth(DensityUtils.dpToPx(context, 1));

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(getResources().getColor(R.color.colorAccent));

        Paint blurPaint = new Paint();
        blurPaint.setAntiAlias(true);
        blurPaint.setStyle(Paint.Style.FILL);
        blurPaint.setTextAlign(Paint.Align.CENTER);
        blurPaint.setFakeBoldText(true);
        blurPaint.setColor(getResources().getColor(R.color.colorDDD));
        setLayerType(View.LAYER_TYPE_SOFTWARE, blurPaint);
        int blurRadius = 28;
        BlurMaskFilter maskFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID);
        blurPaint.setMaskFilter(maskFilter);

        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint.setColor(getResources().getColor(R.color.colorAccent));
        selectPaint.setStrokeWidth(DensityUtils.dpToPx(context, 1));
        radius = DensityUtils.dpToPx(context, 15);

        holidayPaint = new Paint(mSelectTextPaint);
        holidayPaint.setColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Draws the selected background for the cell starting at x. Only the first scheme decides:
     * types 1 and 3 get the selected-holiday image, and any other type gets the plain selected
     * image. The list is indexed at 0, so a cell passed with isSelected true needs at least one
     * scheme. Cells passed with isSelected false also get the plain selected image. The method
     * returns true in every case.
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
        if (isSelected) {
            List<Calendar.Scheme> schemes = new ArrayList<>();
            schemes.addAll(calendar.getSchemes());
            int schemeType = schemes.get(0).getType();
            //1: 节假日  3: 节假日事件  2: 蓝色事件
            if (1 == schemeType || 3 == schemeType) {
                if (Build.VERSION.SDK_INT >= 21) {
                    // With mPadding at 15 px and a 100 by 120 cell, the image box runs from x + 37
                    // to x + 63 across and from 22 to 75 down. The sides are 15 * 2 + 15 / 2 = 37
                    // in, the top is 15 + 7 = 22, and the bottom is 120 / 2 + 15 = 75.
                    drawRect.set(x + mPadding * 2 + mPadding / 2, mPadding + mPadding / 2, x + mItemWidth - mPadding * 2 - mPadding / 2, mItemHeight / 2 + mPadding);
                    canvas.drawBitmap(selectHolidayBitmap, selectHolidayRect, drawRect, selectPaint);
                } else {
                    // Before API 21, a selected holiday is an accent circle of mRadius centered in
                    // the cell, while other selected days use the fixed radius.
                    canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, selectPaint);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 21) {
                    drawRect.set(x + mPadding * 2 + mPadding / 2, mPadding + mPadding / 2, x + mItemWidth - mPadding * 2 - mPadding / 2, mItemHeight / 2 + mPadding);
                    canvas.drawBitmap(selectDayBitmap, selectDayRect, drawRect, selectPaint);
                } else {
                    selectPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, radius, selectPaint);
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                drawRect.set(x + mPadding * 2 + mPadding / 2, mPadding + mPadding / 2, x + mItemWidth - mPadding * 2 - mPadding / 2, mItemHeight / 2 + mPadding);
                canvas.drawBitmap(selectDayBitmap, selectDayRect, drawRect, selectPaint);
            } else {
                selectPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, radius, selectPaint);
            }
        }
        return true;
    }

    /**
     * Draws scheme marks from the first scheme only. Type 1 draws the holiday image and type 2 the
     * accent dot. Type 3 draws the dot first and then the holiday image, so the image covers the
     * dot where they overlap. Any other type draws nothing, and an empty scheme list returns
     * before index 0 is read.
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // This callback is not given the selection, so it asks the base view.
        boolean selected = isSelected(calendar);
        List<Calendar.Scheme> schemes = new ArrayList<>();
        schemes.addAll(calendar.getSchemes());
        if (CollectionUtils.isEmpty(schemes)) {
            return;
        }
        int schemeType = schemes.get(0).getType();
        switch(schemeType) {
            case 1:
                setHoliday(canvas, x, selected);
                break;
            case 2:
                setBlue(canvas, x);
                break;
            case 3:
                setBlue(canvas, x);
                setHoliday(canvas, x, selected);
                break;
        }
    }

    /**
     * 画蓝色圆点
     * @param canvas
     * @param x
     */
    private void setBlue(Canvas canvas, int x) {
        // The dot's center sits mPadding * 5 above the cell bottom. With mPadding at 15 and a
        // height of 120, it lands at y = 45 with a 2 dp radius.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - mPadding * 5, mPointRadius, mPointPaint);
    }

    /**
     * 画节假日标志
     * @param canvas
     * @param x
     * @param isSelected
     */
    private void setHoliday(Canvas canvas, int x, boolean isSelected) {
        // On API 21 and later, selected and unselected holidays pick different images. Before
        // that, both draw the same mRadius circle with holidayPaint.
        if (isSelected) {
            if (Build.VERSION.SDK_INT >= 21) {
                drawRect.set(x + mPadding * 2 + mPadding / 2, mPadding + mPadding / 2, x + mItemWidth - mPadding * 2 - mPadding / 2, mItemHeight / 2 + mPadding);
                canvas.drawBitmap(selectHolidayBitmap, selectHolidayRect, drawRect, holidayPaint);
            } else {
                canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, holidayPaint);
            }
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                drawRect.set(x + mPadding * 2 + mPadding / 2, mPadding + mPadding / 2, x + mItemWidth - mPadding * 2 - mPadding / 2, mItemHeight / 2 + mPadding);
                canvas.drawBitmap(unSelectHolidayBitmap, unSelectHolidayRect, drawRect, holidayPaint);
            } else {
                canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, holidayPaint);
            }
        }
    }

    /**
     * Draws today's background when today is not selected, then the day number and the lunar line.
     * With a scheme whose first type is 1 or 3, today uses the current-holiday image; otherwise it
     * uses the current-day image, or an mRadius circle before API 21. When hasScheme is true, the
     * first scheme is read at index 0.
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // The day number is lifted by a sixth of the cell height. For a 120 px cell, top is -20,
        // so the number sits at mTextBaseLine - 20, while the lunar line goes to mTextBaseLine +
        // 12.
        int top = - mItemHeight / 6;
        int cy = mItemHeight / 2;
        if (calendar.isCurrentDay() && !isSelected) {
            if (hasScheme) {
                List<Calendar.Scheme> schemes = new ArrayList<>();
                schemes.addAll(calendar.getSchemes());
                int schemeType = schemes.get(0).getType();
                //1: 节假日  3: 节假日事件  2: 蓝色事件
                if (1 == schemeType || 3 == schemeType) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        drawRect.set(x + mPadding * 2 + mPadding / 2, mPadding + mPadding / 2, x + mItemWidth - mPadding * 2 - mPadding / 2, mItemHeight / 2 + mPadding);
                        canvas.drawBitmap(currentHolidayDayBitmap, currentHolidayDayRect, drawRect, mCurrentDayPaint);
                    } else {
                        canvas.drawCircle(cx, cy, mRadius, mCurrentDayPaint);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 21) {
                        drawRect.set(x + mPadding * 2 + mPadding / 2, mPadding + mPadding / 2, x + mItemWidth - mPadding * 2 - mPadding / 2, mItemHeight / 2 + mPadding);
                        canvas.drawBitmap(currentDayBitmap, currentDayRect, drawRect, mCurrentDayPaint);
                    } else {
                        canvas.drawCircle(cx, cy, mRadius, mCurrentDayPaint);
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= 21) {
                    drawRect.set(x + mPadding * 2 + mPadding / 2, mPadding + mPadding / 2, x + mItemWidth - mPadding * 2 - mPadding / 2, mItemHeight / 2 + mPadding);
                    canvas.drawBitmap(currentDayBitmap, currentDayRect, drawRect, mCurrentDayPaint);
                } else {
                    canvas.drawCircle(cx, cy, mRadius, mCurrentDayPaint);
                }
            }
        }
        // These colors are reset for every cell, so colors set on these paints elsewhere are
        // overwritten before any text is drawn. mSelectTextPaint, mCurDayTextPaint and
        // mCurDayLunarTextPaint keep their own colors.
        mSelectedLunarTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mCurMonthLunarTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mSchemeLunarTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mOtherMonthLunarTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mCurMonthTextPaint.setColor(getResources().getColor(R.color.color333));
        mSchemeTextPaint.setColor(getResources().getColor(R.color.color333));
        mSolarTermTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mOtherMonthTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        // The number's paint is chosen in order: selected first, then scheme days split by current
        // or other month, then today, current month or other month.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    mTextBaseLine + top,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ?
                            mCurMonthTextPaint : mOtherMonthTextPaint);
        }
        // The text is always getLunar(). A non-empty solar term only switches to
        // mSolarTermTextPaint for current-month days that are not today, and other-month days use
        // the other-month lunar paint.
        canvas.drawText(calendar.getLunar(), cx,
                mTextBaseLine + mItemHeight / 10,
                calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                        calendar.isCurrentMonth() ? TextUtils.isEmpty(calendar.getSolarTerm()) ? mCurMonthLunarTextPaint :
                                mSolarTermTextPaint : mOtherMonthLunarTextPaint);
    }
}
