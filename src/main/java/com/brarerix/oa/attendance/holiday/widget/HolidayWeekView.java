/*
 * Draws each day cell of a week row for the calendar library's WeekView. On Lollipop and later,
 * the selection, holiday-scheme and today markers are scaled bitmaps; on older versions they are
 * filled circles. The day number is drawn above its lunar text. onPreviewHook decodes the bitmaps
 * and sizes the circle radius, so it has to run before the draw callbacks use them. Every bitmap
 * marker shares one reusable drawRect, which each draw resets just before drawing.
 */
package com.brarerix.oa.attendance.holiday.widget;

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

public class HolidayWeekView extends WeekView {

    /**
     * Circle radius for holiday and current-day markers on pre-Lollipop versions, set in
     * onPreviewHook to 5/11 of the smaller cell side.
     */
    private int mRadius;
    private Paint mSolarTermTextPaint = new Paint();
    private Paint mCurrentDayPaint = new Paint();
    /**
     * Decoded in onPreviewHook; each bitmap is paired with a Rect on the next line that covers the
     * whole bitmap and serves as the drawBitmap source area.
     */
    private Bitmap selectHolidayBitmap, unSelectHolidayBitmap, currentHolidayDayBitmap, selectDayBitmap, currentDayBitmap;
    /**
     * drawRect is the destination shared by every marker draw, so each caller sets all four edges
     * right before drawing into it.
     */
    private Rect drawRect = new Rect(), selectHolidayRect, unSelectHolidayRect, currentHolidayDayRect, selectDayRect, currentDayRect;
    /**
     * Field initializers run after super(context), so getContext() is already usable here; this
     * 5dp value is the inset unit for the marker rectangle.
     */
    private int mPadding = DensityUtils.dpToPx(getContext(), 5F);
    private Paint selectPaint;
    /**
     * Fixed 15dp radius, used only for the pre-Lollipop circle of a selected plain day.
     */
    private int radius;
    private Paint holidayPaint;

    public HolidayWeekView(Context context) {
        super(context);
        mSolarTermTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mSolarTermTextPaint.setAntiAlias(true);
        mSolarTermTextPaint.setTextAlign(Paint.Align.CENTER);

        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(getResources().getColor(R.color.colorAccent));
        mCurrentDayPaint.setStrokeWidth(DensityUtils.dpToPx(context, 1F));

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        paint.setColor(getResources().getColor(R.color.colorDDD));
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        paint.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));

        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint.setColor(getResources().getColor(R.color.colorAccent));
        selectPaint.setStrokeWidth(DensityUtils.dpToPx(context, 1F));

        radius = DensityUtils.dpToPx(context, 15F);

        // Copies the settings mSelectTextPaint has after the superclass constructor, then changes
        // only the color to the accent color.
        holidayPaint = new Paint(mSelectTextPaint);
        holidayPaint.setColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    protected void onPreviewHook() {
        mSolarTermTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // Integer division happens before the multiplication: a 100px smaller side gives 100/11 =
        // 9, then 9*5 = 45px.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
        // Bitmaps are decoded again each time this hook runs and are read by onDrawSelected,
        // onDrawScheme and onDrawText.
        selectHolidayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_holiday_select_holiday_day);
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

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        if (hasScheme) {//选择节假日
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Insets the bitmap by 2.5 paddings on both sides and fits it between 1.5 paddings
                // from the top and half the cell height plus one padding. With a 10px padding and
                // a 120px tall cell, that is x+25 to x+mItemWidth-25 across and 15 to 70 down.
                drawRect.set(x + mPadding * 2 + mPadding / 2, mPadding + mPadding / 2, x + mItemWidth - mPadding * 2 - mPadding / 2, mItemHeight / 2 + mPadding);
                canvas.drawBitmap(selectHolidayBitmap, selectHolidayRect, drawRect, selectPaint);
            } else {
                // Older versions draw a circle centered on the cell instead, using mRadius for a
                // holiday.
                canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, selectPaint);
            }
        } else {//选择普通日期
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawRect.set(x + mPadding * 2 + mPadding / 2, mPadding + mPadding / 2, x + mItemWidth - mPadding * 2 - mPadding / 2, mItemHeight / 2 + mPadding);
                canvas.drawBitmap(selectDayBitmap, selectDayRect, drawRect, selectPaint);
            } else {
                selectPaint.setStyle(Paint.Style.FILL);
                // A selected plain day uses the fixed 15dp radius rather than mRadius.
                canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, radius, selectPaint);
            }
        }
        // Returning true makes the calendar library still call onDrawScheme for a selected scheme
        // day, so the selected-holiday bitmap is drawn again on top with holidayPaint.
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // Reached only for scheme days. A selected one repeats the selected-holiday bitmap;
        // otherwise the unselected-holiday bitmap is used. Both pre-Lollipop branches draw the
        // same accent circle.
        if (isSelected(calendar)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawRect.set(x + mPadding * 2 + mPadding / 2, mPadding + mPadding / 2, x + mItemWidth - mPadding * 2 - mPadding / 2, mItemHeight / 2 + mPadding);
                canvas.drawBitmap(selectHolidayBitmap, selectHolidayRect, drawRect, holidayPaint);
            } else {
                canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, holidayPaint);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawRect.set(x + mPadding * 2 + mPadding / 2, mPadding + mPadding / 2, x + mItemWidth - mPadding * 2 - mPadding / 2, mItemHeight / 2 + mPadding);
                canvas.drawBitmap(unSelectHolidayBitmap, unSelectHolidayRect, drawRect, holidayPaint);
            } else {
                canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, holidayPaint);
            }
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // cy is the vertical center of the cell. top lifts the day number by a sixth of the cell
        // height, for example 20px for a 120px cell.
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        int top = -mItemHeight / 6;
        // Today's marker is skipped when today is selected, because onDrawSelected has already
        // drawn the selection graphic in the same area.
        if (calendar.isCurrentDay() && !isSelected) {//当前日期
            if (hasScheme) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawRect.set(x + mPadding * 2 + mPadding / 2, mPadding + mPadding / 2, x + mItemWidth - mPadding * 2 - mPadding / 2, mItemHeight / 2 + mPadding);
                    canvas.drawBitmap(currentHolidayDayBitmap, currentHolidayDayRect, drawRect, mCurrentDayPaint);
                } else {
                    canvas.drawCircle(cx, cy, mRadius, mCurrentDayPaint);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawRect.set(x + mPadding * 2 + mPadding / 2, mPadding + mPadding / 2, x + mItemWidth - mPadding * 2 - mPadding / 2, mItemHeight / 2 + mPadding);
                    canvas.drawBitmap(currentDayBitmap, currentDayRect, drawRect, mCurrentDayPaint);
                } else {
                    canvas.drawCircle(cx, cy, mRadius, mCurrentDayPaint);
                }
            }
        }
        // These text colors are reset on every cell draw, overriding whatever colors the library
        // gave these paints.
        mSelectedLunarTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mCurMonthLunarTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mSchemeLunarTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mOtherMonthLunarTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mCurMonthTextPaint.setColor(getResources().getColor(R.color.color333));
        mSchemeTextPaint.setColor(getResources().getColor(R.color.color333));
        mSolarTermTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mOtherMonthTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        // Paint order for the day number: selected comes first, then scheme days (other-month ones
        // get mOtherMonthTextPaint), then today, the current month and other months.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

        }

        // The lunar line sits a tenth of the cell height below the baseline, 12px for a 120px
        // cell. Today uses mCurDayLunarTextPaint, and current-month days with a non-empty solar
        // term use mSolarTermTextPaint.
        canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10, calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                calendar.isCurrentMonth() ? !TextUtils.isEmpty(calendar.getSolarTerm()) ? mSolarTermTextPaint : mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
    }
}
