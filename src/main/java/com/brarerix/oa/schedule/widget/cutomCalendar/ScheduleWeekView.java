/*
 * Draws each day cell of a single-row week strip for the calendar library's WeekView in the same
 * style as the month grid: selection and today images stretched into a shared rect on API 21 and
 * above, fallback circles below it, a dot for any day with a scheme, and the day number with lunar
 * or solar-term text. Coordinates carry no row offset, so vertical positions are measured from the
 * top of the view. onPreviewHook sets the radius and decodes both bitmaps, so it must run before
 * any draw.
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
import com.haibin.calendarview.WeekView;

public class ScheduleWeekView extends WeekView {
    private int mRadius;

    private Paint mSolarTermTextPaint = new Paint();
    private Paint mPointPaint = new Paint();
    private Paint mCurrentDayPaint = new Paint();
    private Rect drawRect = new Rect();
    private Bitmap selectDayBitmap;
    private Rect selectDayRect;
    private Bitmap currentDayBitmap;
    private Rect currentDayRect;
    private float mPointRadius;
    /**
     * Base inset unit in pixels, 4dp here, used for the marker rect and the dot offset.
     */
    private int mPadding;

    public ScheduleWeekView(Context context) {
        super(context);
        Paint mHolidayPaint = new Paint();
        mHolidayPaint.setTextSize(DensityUtils.dpToPx(context,8));
        mHolidayPaint.setColor(getResources().getColor(R.color.white));
        mHolidayPaint.setAntiAlias(true);
        mHolidayPaint.setFakeBoldText(true);
        mSolarTermTextPaint.setColor(0xFFCFCFCF);
        mSolarTermTextPaint.setAntiAlias(true);
        mSolarTermTextPaint.setTextAlign(Paint.Align.CENTER);
        this.mPointPaint.setAntiAlias(true);
        this.mPointPaint.setStyle(Paint.Style.FILL);
        this.mPointPaint.setTextAlign(Paint.Align.CENTER);
        this.mPointPaint.setColor(getResources().getColor(R.color.colorAccent));

        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.STROKE);
        mCurrentDayPaint.setColor(getResources().getColor(R.color.colorAccent));
        mCurrentDayPaint.setStrokeWidth(DensityUtils.dpToPx(context,1));
        this.mPadding = DensityUtils.dpToPx(getContext(), 4);
        mPointRadius = DensityUtils.dpToPx(context,2);
        // A software layer lets the blur mask filter on the dot paint render on older API levels.
        setLayerType(LAYER_TYPE_SOFTWARE, this.mPointPaint);
        this.mPointPaint.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));  //设置阴影
    }

    @Override
    protected void onPreviewHook() {
        mSolarTermTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // Same integer-division radius as the month grid: a 110 px smaller side gives 110 / 11 * 5
        // = 50.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
        selectDayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_holiday_select_day);
        selectDayRect = new Rect(0, 0, selectDayBitmap.getWidth(), selectDayBitmap.getHeight());
        currentDayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_holiday_current_day);
        currentDayRect = new Rect(0, 0, currentDayBitmap.getWidth(), currentDayBitmap.getHeight());

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Selection ignores scheme type and always uses the plain selection image. Example with
        // mPadding 8, x 0, cell 100 by 120: l = 24, t = 12, r = 76, b = 68.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            int l = x + mPadding*3;
            int t = mPadding + mPadding/2;
            int r = x + mItemWidth - mPadding * 3;
            int b = mItemHeight / 2 + mPadding;
            drawRect.set(l,t,r,b);
            canvas.drawBitmap(selectDayBitmap, selectDayRect, drawRect, mSelectedPaint);
        } else {
            canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSelectedPaint);
        }
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // Every scheme day gets the dot whatever its scheme type; with height 120 and mPadding 8
        // its centre is 40 px above the bottom, at 80.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - mPadding * 5, mPointRadius, mPointPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // A negative top lifts the day number by a sixth of the row height: with height 120 it is
        // drawn at mTextBaseLine - 20.
        int top = -mItemHeight / 6;
        // Today's image is drawn only while today is unselected, and it has no holiday variant
        // here.
        if (calendar.isCurrentDay() && !isSelected) {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                int l = x + mPadding*3;
                int t = mPadding + mPadding/2;
                int r = x + mItemWidth - mPadding * 3;
                int b = mItemHeight / 2 + mPadding;
                drawRect.set(l,t,r,b);
                canvas.drawBitmap(currentDayBitmap, currentDayRect, drawRect, mCurrentDayPaint);
            } else {
                canvas.drawCircle(cx, cy, mRadius, mCurrentDayPaint);
            }
        }
        // Colours are set again on every draw, overriding whatever the inherited paints held.
        mCurMonthTextPaint.setColor(getResources().getColor(R.color.color333));
        mSchemeTextPaint.setColor(getResources().getColor(R.color.color333));
        mSelectedLunarTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mCurMonthLunarTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mSchemeLunarTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mOtherMonthLunarTextPaint.setColor(getResources().getColor(R.color.colorDDD));
        mOtherMonthTextPaint.setColor(0xFFE1E1E1);
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    mSelectTextPaint);
            if (!hasScheme) {
                canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10,
                        mSelectedLunarTextPaint);
            }
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            // The solar term is checked before the current-month test, so a solar-term day outside
            // the current month also gets the solar-term paint.
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10,
                    calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                            !TextUtils.isEmpty(calendar.getSolarTerm()) ? mSolarTermTextPaint :
                                    calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
        }
    }
}
