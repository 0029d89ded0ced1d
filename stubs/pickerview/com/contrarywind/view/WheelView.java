// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, com.contrarywind), written from this app's calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;

/**
 * A wheel of text items: the current item sits between two divider lines in the centre colour,
 * the others above and below it in grey. Dragging moves the items and lets go on the nearest one;
 * a tap above or below the centre moves one item. Cyclic wheels wrap around.
 */
public class WheelView extends View {

    /** Told when the current item changes by touch. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ITEMS = 7;

    private ArrayWheelAdapter<?> mAdapter;
    private int mCurrentItem = 0;
    private boolean mCyclic = true;
    private float mLineSpacingMultiplier = 1.6f;
    private int mDividerColor = 0xFFd5d5d5;
    private int mTextColorCenter = 0xFF2a2a2a;
    private int mTextColorOut = 0xFFa8a8a8;
    private String mLabel;
    private float mTextSize;
    private OnItemSelectedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownY;
    private float mLastY;
    private float mOffset;
    private boolean mDragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        if (mCurrentItem >= getItemsCount()) {
            mCurrentItem = Math.max(0, getItemsCount() - 1);
        }
        mOffset = 0f;
        requestLayout();
        invalidate();
    }

    public ArrayWheelAdapter<?> getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int currentItem) {
        if (currentItem < 0) {
            currentItem = 0;
        }
        mCurrentItem = currentItem;
        mOffset = 0f;
        invalidate();
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        if (mCurrentItem >= count) {
            return count - 1;
        }
        return mCurrentItem;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier != 0) {
            mLineSpacingMultiplier = multiplier;
            requestLayout();
        }
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        mTextColorOut = color;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        if (size > 0f) {
            mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
            requestLayout();
        }
    }

    /** Text shown after every item (null for none). */
    public void setLabel(String label) {
        mLabel = label;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float itemHeight() {
        return mTextSize * mLineSpacingMultiplier;
    }

    private String text(int index) {
        Object item = mAdapter.getItem(index);
        // An Integer item shows its plain toString here, so 5 reads as 5. The library pads 0 to 9
        // with a leading zero, so 5 reads as 05.
        String s = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                : item == null ? "" : item.toString();
        return mLabel == null ? s : s + mLabel;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        mPaint.setColor(mDividerColor);
        mPaint.setStrokeWidth(1f);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mPaint);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        mPaint.setTextSize(mTextSize);
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = getCurrentItem() + i;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Items lie on a flat strip here, evenly spaced and all the same size. The library
            // draws them on a curved wheel, shrinking and squeezing items toward the top and
            // bottom.
            float y = centerY + i * itemHeight + mOffset;
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            mPaint.setColor(center ? mTextColorCenter : mTextColorOut);
            canvas.drawText(text(index), cx, y + mTextSize / 3f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mLastY = mDownY;
                mDragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                if (Math.abs(event.getY() - mDownY) > itemHeight / 4f) {
                    mDragged = true;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int steps;
                if (mDragged) {
                    steps = -Math.round(mOffset / itemHeight);
                } else {
                    float fromCenter = event.getY() - getHeight() / 2f;
                    steps = Math.abs(fromCenter) < itemHeight / 2f ? 0 : (int) Math.signum(fromCenter) * Math.round(Math.abs(fromCenter) / itemHeight);
                }
                // Letting go jumps straight to the nearest item, with no fling or animation. The
                // library keeps a fast swipe moving with inertia and then scrolls smoothly to
                // rest.
                mOffset = 0f;
                moveBy(steps);
                return true;
            default:
                return true;
        }
    }

    private void moveBy(int steps) {
        int count = getItemsCount();
        int target = getCurrentItem() + steps;
        if (mCyclic) {
            target = ((target % count) + count) % count;
        } else {
            target = Math.max(0, Math.min(count - 1, target));
        }
        boolean changed = target != mCurrentItem;
        mCurrentItem = target;
        invalidate();
        if (changed && mListener != null) {
            mListener.onItemSelected(target);
        }
    }
}
