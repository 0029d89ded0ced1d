/*
 * Group titles are drawn in two passes. onDraw paints a title in the gap above each visible row
 * whose letters differ from the row before. onDrawOver then paints the first visible row's title
 * again at the top, over the list content. getItemOffsets opens that gap using the same titleAt
 * test, so spacing and drawing match. Letters are read from the AZBaseAdapter, reached through the
 * wrapped adapter when the list is a SwipeRecyclerView; any other adapter gets no titles.
 */
package com.brarerix.common.login.countrycode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Draws a letter title above the first row of each letter group of an AZBaseAdapter list, and
 * keeps the current group's title pinned at the top.
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {

    /**
     * Height and padding are read from here at draw time. Colors and text size are copied into the
     * paints once in the constructor, so calling the setters after this decoration is built
     * changes height and padding but not the colors or text size.
     */
    private final TitleAttributes mAttributes;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AZTitleDecoration(TitleAttributes attributes) {
        mAttributes = attributes;
        mBackgroundPaint.setColor(attributes.mBackgroundColor);
        mTextPaint.setColor(attributes.mTextColor);
        mTextPaint.setTextSize(attributes.mTextSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed reports NO_POSITION (-1). letters then returns null and titleAt
        // returns false, so such a view gets no offset.
        int position = parent.getChildAdapterPosition(view);
        if (titleAt(parent, position)) {
            // Only the top is offset, by the title height, which leaves the room that onDraw
            // fills.
            outRect.set(0, mAttributes.mItemHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (titleAt(parent, position)) {
                // The title fills the offset gap directly above the child, from the child's top
                // minus the title height down to the child's top. With the default 30dp at density
                // 2, a row whose top is at 200px gets a title from 140px to 200px.
                int bottom = child.getTop();
                drawTitle(c, left, right, bottom - mAttributes.mItemHeight, bottom, letters(parent, position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Nothing is pinned for an empty list.
        if (parent.getChildCount() == 0) {
            return;
        }
        // The first child in layout order decides which group's title is pinned, even when that
        // child is partly scrolled off.
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        String letters = letters(parent, position);
        if (TextUtils.isEmpty(letters)) {
            return;
        }
        // The pinned title is drawn at a fixed place just inside the top padding, over the
        // content, and stays there while rows scroll beneath it.
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                parent.getPaddingTop(), parent.getPaddingTop() + mAttributes.mItemHeight, letters);
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String letters) {
        c.drawRect(left, top, right, bottom, mBackgroundPaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Centers the text vertically. Font metrics top and bottom are measured from the baseline,
        // and top is negative. For a 60px band starting at 0 with top -30 and bottom 8, the
        // baseline is (60 - 8 + 30) / 2 = 41.
        float baseline = top + (bottom - top - metrics.bottom - metrics.top) / 2f;
        // Text starts mTextPadding in from the left edge; null letters draw as an empty string.
        c.drawText(letters == null ? "" : letters, left + mAttributes.mTextPadding, baseline, mTextPaint);
    }

    /**
     * The row at position starts a group when its letters differ from the row before it.
     */
    private boolean titleAt(RecyclerView parent, int position) {
        String letters = letters(parent, position);
        if (TextUtils.isEmpty(letters)) {
            return false;
        }
        // For example, rows with letters A, A, B get titles at positions 0 and 2 only. Strings are
        // compared exactly, so any difference in case or spacing starts a new group.
        return position == 0 || !letters.equals(letters(parent, position - 1));
    }

    private String letters(RecyclerView parent, int position) {
        // A SwipeRecyclerView wraps its adapter to add the menus: the letters are the wrapped one's.
        RecyclerView.Adapter<?> adapter = parent instanceof SwipeRecyclerView
                ? ((SwipeRecyclerView) parent).getOriginAdapter() : parent.getAdapter();
        // A negative position, or an adapter that is not an AZBaseAdapter, yields null, which
        // means no title and no offset.
        if (position < 0 || !(adapter instanceof AZBaseAdapter)) {
            return null;
        }
        return ((AZBaseAdapter<?, ?>) adapter).getSortLetters(position);
    }

    /**
     * Look of the titles; sizes are given in dp (sp for the text) and kept in pixels.
     */
    public static class TitleAttributes {
        private final Context mContext;
        /**
         * Package-private so that the decoration reads these values directly.
         */
        int mItemHeight;
        int mTextPadding;
        float mTextSize;
        /**
         * Default colors. setTextColor and setBackgroundColor take color ints, because the values
         * go straight to Paint.setColor.
         */
        int mTextColor = Color.parseColor("#909399");
        int mBackgroundColor = Color.parseColor("#F4F5F6");

        public TitleAttributes(Context context) {
            mContext = context;
            mItemHeight = dp(30);
            mTextPadding = dp(16);
            mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    context.getResources().getDisplayMetrics());
        }

        /**
         * The cast truncates toward zero, so 30dp at density 2.75 is 82.5px and becomes 82px.
         */
        private int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    mContext.getResources().getDisplayMetrics());
        }

        /**
         * Each setter returns this so that calls can be chained, and each reads the context's
         * display metrics at the time of the call.
         */
        public TitleAttributes setItemHeight(int itemHeightDp) {
            mItemHeight = dp(itemHeightDp);
            return this;
        }

        public TitleAttributes setTextPadding(int textPaddingDp) {
            mTextPadding = dp(textPaddingDp);
            return this;
        }

        public TitleAttributes setTextSize(int textSizeSp) {
            mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    mContext.getResources().getDisplayMetrics());
            return this;
        }

        public TitleAttributes setTextColor(int textColor) {
            mTextColor = textColor;
            return this;
        }

        public TitleAttributes setBackgroundColor(int backgroundColor) {
            mBackgroundColor = backgroundColor;
            return this;
        }
    }
}
