/*
 * The bar splits its height into equal slots, one per letter. Drawing and touch use the same
 * split, so a touch at a given height maps to the letter drawn there. The listener fires only when
 * the finger enters a different slot, and the highlight clears on release or cancel.
 */
package com.brarerix.common.login.countrycode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vertical letter index beside a letter-grouped list. Touching or sliding over a letter tells the
 * listener which letter is under the finger; the touched letter is drawn highlighted.
 */
public class AZWaveSideBarView extends View {

    private static final String[] DEFAULT_LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * A mutable copy, so the defaults array itself is never changed.
     */
    private List<String> mLetters = new ArrayList<>(Arrays.asList(DEFAULT_LETTERS));
    private OnLetterChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted letter, or -1 for none.
     */
    private int mChoose = -1;

    public AZWaveSideBarView(Context context) {
        this(context, null);
    }

    public AZWaveSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AZWaveSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                context.getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        mListener = listener;
    }

    public void setLetters(List<String> letters) {
        // Copies the list, so later changes by the caller do not affect the bar. Null gives an
        // empty bar that draws nothing and passes touches on to the default View handling.
        mLetters = letters == null ? new ArrayList<>() : new ArrayList<>(letters);
        // Clears the highlight, since the old index may now point at another letter or past the
        // end.
        mChoose = -1;
        invalidate();
    }

    public List<String> getLetters() {
        return mLetters;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLetters.isEmpty()) {
            return;
        }
        // For example, the 27 default letters in a 540px view give 20px slots. Letter i is drawn
        // centered horizontally, with its baseline at 20 * i + 14, which is 70% of the way down
        // its slot.
        float itemHeight = (float) getHeight() / mLetters.size();
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#3A7BF6") : Color.parseColor("#606266"));
            canvas.drawText(mLetters.get(i), getWidth() / 2f, itemHeight * i + itemHeight * 0.7f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zero height would make the index math divide by zero, so such touches go to the
        // default handling.
        if (mLetters.isEmpty() || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Scales the touch height to a slot. In the 540px, 27-letter bar, y = 95 gives 95
                // / 540 * 27 = 4.75, which is cast to 4, the letter D. Below the view the index
                // reaches the size and the next check ignores it. Just above the top, the cast
                // truncates toward zero, so the first letter is still chosen until y passes minus
                // one slot.
                int index = (int) (event.getY() / getHeight() * mLetters.size());
                // Repeated MOVE events within one slot do not call the listener again.
                if (index >= 0 && index < mLetters.size() && index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChange(mLetters.get(index));
                    }
                    invalidate();
                }
                // Returning true for DOWN keeps the following MOVE and UP events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel clears the highlight without telling the listener.
                mChoose = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
