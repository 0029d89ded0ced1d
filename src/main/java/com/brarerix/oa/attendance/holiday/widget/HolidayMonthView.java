/*
 * Draws each day cell of a month grid for the calendar library's MonthView. onPreviewHook sets the
 * solar term text size and the circle radius and decodes five backdrop bitmaps. onDrawSelected and
 * onDrawScheme paint a backdrop behind a day, and onDrawText paints today's marker, the day number
 * and a lunar line below it. From Lollipop on, each backdrop is a bitmap stretched into one inset
 * rectangle in the upper half of the cell; earlier versions draw a filled circle. The draw methods
 * use the bitmaps without null checks, so onPreviewHook must run before any cell is drawn.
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
import com.haibin.calendarview.MonthView;

public class HolidayMonthView extends MonthView {

    private int mRadius;
    private Paint mCurrentDayPaint;
    private Paint mSolarTermTextPaint;

    private Paint selectPaint;
    private Paint holidayPaint;

    /**
     * Field initializers run after super(context), so getContext() already works here. This is 5
     * dp in pixels and sets the inset of every backdrop rectangle.
     */
    private int mPadding = DensityUtils.dpToPx(getContext(), 5.0F);
    /**
     * Every draw call shares this rectangle and resets it with set() before each drawBitmap, so no
     * Rect is created per cell.
     */
    private Rect drawRect = new Rect();

    /**
     * Each bitmap is paired with a Rect that covers its full size. That Rect is the source area,
     * so the whole image is scaled into drawRect.
     */
    private Bitmap selectHolidayBitmap;
    private Rect selectHolidayRect;

    private Bitmap selectDayBitmap;
    private Rect selectDayRect;

    private Bitmap unSelectHolidayBitmap;
    private Rect unSelectHolidayRect;

    private Bitmap currentHolidayDayBitmap;
    private Rect currentHolidayDayRect;

    private Bitmap currentDayBitmap;
    private Rect currentDayRect;

    public HolidayMonthView(Context context) {
        super(context);

        mSolarTermTextPaint = new Paint();
        mSolarTermTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mSolarTermTextPaint.setAntiAlias(true);
        mSolarTermTextPaint.setTextAlign(Paint.Align.CENTER);

        mCurrentDayPaint = new Paint();
        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(getResources().getColor(R.color.colorAccent));
        mCurrentDayPaint.setStrokeWidth(DensityUtils.dpToPx(context, 1.0F));

        Paint blurPaint = new Paint();
        blurPaint.setAntiAlias(true);
        blurPaint.setStyle(Paint.Style.FILL);
        blurPaint.setTextAlign(Paint.Align.CENTER);
        blurPaint.setFakeBoldText(true);
        blurPaint.setColor(getResources().getColor(R.color.colorDDD));
        // Draws the view in a software layer with blurPaint as the layer paint. No draw call below
        // uses blurPaint directly.
        setLayerType(View.LAYER_TYPE_SOFTWARE, blurPaint);
        blurPaint.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));

        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint.setColor(getResources().getColor(R.color.colorAccent));
        selectPaint.setStrokeWidth(DensityUtils.dpToPx(context, 1.0F));
        // 圆形选择模式
        radius = DensityUtils.dpToPx(context, 15.0F);

        // The copy constructor takes the attributes mSelectTextPaint has at this point, and only
        // the color is then replaced. Later changes to mSelectTextPaint do not reach holidayPaint.
        holidayPaint = new Paint(mSelectTextPaint);
        holidayPaint.setColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    protected void onPreviewHook() {
        mSolarTermTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // The integer division happens before the multiply, so the radius is a bit under half the
        // smaller side. For a 100 x 120 cell, 100 / 11 = 9, and 9 x 5 gives 45.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;

        // Each Rect is built from the bitmap decoded just before it, so the decode must come
        // first.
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

    /**
     * Set to 15 dp in the constructor. Only the pre-Lollipop circle in the false-flag case of
     * onDrawSelected uses it; the other circles use mRadius.
     */
    private int radius;//绘制圆形半径

    /**
     * 选中日期绘制
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        // When the flag is true the holiday variant of the selection bitmap is used, and when
        // false the plain selection bitmap. Both branches then split into bitmap or circle by API
        // level.
        if (isSelected) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // The inset is 2.5 paddings on each side, 1.5 paddings from the top, and reaches
                // down to half the cell height plus one padding. With mPadding 10 and a 100 x 120
                // cell at 0,0, this gives left 25, top 15, right 75, bottom 70.
                int left = x + mPadding * 2 + mPadding / 2;
                int top = y + mPadding + mPadding / 2;
                int right = (x + mItemWidth) - mPadding * 2 - mPadding / 2;
                int bottom = (y + mItemHeight / 2) + mPadding;

                drawRect.set(left, top, right, bottom);
                canvas.drawBitmap(selectHolidayBitmap, selectHolidayRect, drawRect, selectPaint);

            } else {
                canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, selectPaint);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int left = x + mPadding * 2 + mPadding / 2;
                int top = y + mPadding + mPadding / 2;
                int right = (x + mItemWidth) - mPadding * 2 - mPadding / 2;
                int bottom = (y + mItemHeight / 2) + mPadding;
                drawRect.set(left, top, right, bottom);
                canvas.drawBitmap(selectDayBitmap, selectDayRect, drawRect, selectPaint);
            } else {
                // Only this branch sets the style, and selectPaint keeps FILL for later circles
                // too.
                selectPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, radius, selectPaint);
            }
        }
        // Returns true whichever branch ran.
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Branches on the superclass isSelected(calendar), not on a parameter. True draws
        // selectHolidayBitmap and false draws unSelectHolidayBitmap, both with holidayPaint.
        if (isSelected(calendar)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int left = x + mPadding * 2 + mPadding / 2;
                int top = y + mPadding + mPadding / 2;
                int right = (x + mItemWidth) - mPadding * 2 - mPadding / 2;
                int bottom = (y + mItemHeight / 2) + mPadding;
                drawRect.set(left, top, right, bottom);
                canvas.drawBitmap(selectHolidayBitmap, selectHolidayRect, drawRect, holidayPaint);
            } else {
                // Before Lollipop both branches draw the same circle with holidayPaint, so
                // selection makes no visible difference there.
                canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, holidayPaint);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int left = x + mPadding * 2 + mPadding / 2;
                int top = y + mPadding + mPadding / 2;
                int right = (x + mItemWidth) - mPadding * 2 - mPadding / 2;
                int bottom = (y + mItemHeight / 2) + mPadding;
                drawRect.set(left, top, right, bottom);
                canvas.drawBitmap(unSelectHolidayBitmap, unSelectHolidayRect, drawRect, holidayPaint);
            } else {
                canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, holidayPaint);
            }
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;

        // Moves the day number up by a sixth of the cell height: with mItemHeight 120, its
        // baseline is mTextBaseLine + y - 20.
        final int top = y - mItemHeight / 6;
        // Today's marker is drawn only when the day is not selected. It is drawn before the text,
        // so the number lands on top of it. hasScheme chooses the holiday form of the marker.
        if (calendar.isCurrentDay() && !isSelected) {
            if (hasScheme) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int left = x + mPadding * 2 + mPadding / 2;
                    int newTop = y + mPadding + mPadding / 2;
                    int right = (x + mItemWidth) - mPadding * 2 - mPadding / 2;
                    int bottom = (y + mItemHeight / 2) + mPadding;
                    drawRect.set(left, newTop, right, bottom);
                    canvas.drawBitmap(currentHolidayDayBitmap, currentHolidayDayRect, drawRect, mCurrentDayPaint);
                } else {
                    // Only these pre-Lollipop circles use cx and cy, the cell centre.
                    canvas.drawCircle(cx, cy, mRadius, mCurrentDayPaint);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int left = x + mPadding * 2 + mPadding / 2;
                    int newTop = y + mPadding + mPadding / 2;
                    int right = (x + mItemWidth) - mPadding * 2 - mPadding / 2;
                    int bottom = (y + mItemHeight / 2) + mPadding;
                    drawRect.set(left, newTop, right, bottom);
                    canvas.drawBitmap(currentDayBitmap, currentDayRect, drawRect, mCurrentDayPaint);
                } else {
                    canvas.drawCircle(cx, cy, mRadius, mCurrentDayPaint);
                }
            }
        }

        // These colors are reset on every cell, replacing whatever the paints held before.
        // mSelectTextPaint, mCurDayTextPaint and mCurDayLunarTextPaint are not set here, so they
        // keep their existing colors.
        mSelectedLunarTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mCurMonthLunarTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mSchemeLunarTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mOtherMonthLunarTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mCurMonthTextPaint.setColor(getResources().getColor(R.color.color333));
        mSchemeTextPaint.setColor(getResources().getColor(R.color.color333));
        mSolarTermTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mOtherMonthTextPaint.setColor(getResources().getColor(R.color.colorDDD));

        // The number's paint goes by priority. Selected comes first, then scheme days, which use
        // mSchemeTextPaint only in the current month. Plain days come last, and there today wins
        // over the month test.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
        // The lunar baseline is mTextBaseLine + y + 12 for mItemHeight 120, 32 pixels under the
        // day number. In the current month a non-empty solar term switches to mSolarTermTextPaint.
        // That paint was given the same color above and the lunar text size in onPreviewHook.
        canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10,
                calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                        calendar.isCurrentMonth() ? TextUtils.isEmpty(calendar.getSolarTerm()) ? mCurMonthLunarTextPaint : mSolarTermTextPaint :
                                mOtherMonthLunarTextPaint);
    }
}
