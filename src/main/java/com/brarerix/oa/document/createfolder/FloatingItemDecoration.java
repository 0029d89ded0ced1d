/*
 * Draws group headers for a vertical RecyclerView. keys maps the adapter position of each group's
 * first item to a "title:hint" label. getItemOffsets reserves mTitleHeight pixels above those
 * items, and onDraw paints a header into that gap for each visible one. onDrawOver paints a sticky
 * header for the group of the first visible item and pushes it up as the next group's header
 * arrives. The height defaults to 0 and the map starts empty, so setmTitleHeight and setKeys must
 * be called before layout.
 */
package com.brarerix.oa.document.createfolder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义分组名，关键地方在于获得每个组的名字，并在绘制的时候绘制上去。
 */
public class FloatingItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mTextPaint;
    private Paint mTextHintPaint;
    private Paint mBackgroundPaint;
    /**
     * The font's bottom value, subtracted from the vertical centre to turn it into a text
     * baseline.
     */
    private float mTextBaselineOffset;
    /**
     * The full font height, bottom minus top, used to centre text inside the header.
     */
    private float mTextHeight;
    private float marginLeft;
    private int mTitleHeight;
    private float hintMargin;
    /**
     * Maps each group's first adapter position to its label. setKeys replaces the whole content.
     */
    private Map<Integer, String> keys = new HashMap<>();
    private boolean showFloatingHeaderOnScrolling = true;   //是否在滚动时显示浮动头部视图

    public FloatingItemDecoration(Context context) {
        init(context);
    }

    private void init(Context context){
        this.mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        mTextPaint.setColor(Color.parseColor("#303133"));
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        mTextHeight = fontMetrics.bottom - fontMetrics.top;
        mTextBaselineOffset = fontMetrics.bottom;

        this.mTextHintPaint = new Paint();
        this.mTextHintPaint.setAntiAlias(true);
        this.mTextHintPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        this.mTextHintPaint.setColor(Color.parseColor("#909399"));

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(Color.parseColor("#FFFFFF"));

        marginLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        hintMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawVertical(c, parent);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (!showFloatingHeaderOnScrolling) {
            return;
        }
        // Requires a LinearLayoutManager, because any other layout manager fails on this cast.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int topChildPosition = layoutManager.findFirstVisibleItemPosition();
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // 为什么加1？是因为整个添加header的设计，头部浮动效果其实就是个假象，
        // 所以我们需要知道下个组的名字
        String title = getTitle(topChildPosition);
        // getTitle walks back to the nearest key, so positions before the first key yield null and
        // no sticky header is drawn.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        boolean flag = false;
        // When the next item belongs to a different group, the top item is the last one in its
        // group.
        if (getTitle(topChildPosition + 1) != null && !title.equals(getTitle(topChildPosition + 1))) {
            // 说明现在指向一个新的组了
            //获得该组指向的View
            View child = parent.findViewHolderForAdapterPosition(topChildPosition).itemView;
            // If that item's bottom sits above the header height, the header is shifted up by the
            // difference. With mTitleHeight 100, top -30 and height 80, the bottom is 50, so the
            // canvas moves up by 50 and the incoming header appears to push this one away.
            if (child.getTop() + child.getMeasuredHeight() < mTitleHeight) {
                //进行平移
                c.save();// 每次绘图前都要用save(),然后restore()，要不然会出现绘制错乱问题。
                flag = true;
                c.translate(0, child.getTop() + child.getMeasuredHeight() - mTitleHeight);
            }
        }
        // 画矩形
        int paddingLeft = parent.getPaddingLeft();
        int paddingRight = parent.getWidth() - parent.getPaddingRight();
        int paddingTop = parent.getPaddingTop();
        int paddingBottom = paddingTop + mTitleHeight;

        c.drawRect(paddingLeft, paddingTop, paddingRight, paddingBottom, mBackgroundPaint);

        float x = marginLeft;
        // The baseline centres the text in the header. With mTitleHeight 100, text height 40 and
        // baseline offset 8, y is 30 + 8 = 38 above the header's bottom.
        float y = paddingBottom - (mTitleHeight - mTextHeight) / 2 - mTextBaselineOffset;
        // Each label must contain a colon followed by text, because split drops trailing empty
        // strings and s[1] is read. For example, "Group:hint" draws "Group" and then "hint" in the
        // smaller grey paint.
        String[] s = splitStr(title);
        String textTitle = s[0];
        String hint = s[1];
        c.drawText(textTitle, x, y, mTextPaint);
        // The hint starts after the measured title width plus hintMargin.
        c.drawText(hint, x+mTextPaint.measureText(textTitle)+hintMargin, y, mTextHintPaint);
        // restore pairs with the earlier save and is reached only when the canvas was translated.
        if (flag) {
            c.restore();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only items whose adapter position is a key get a top offset, which creates the gap that
        // onDraw fills.
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        if (keys.containsKey(position)) {
            outRect.set(0, mTitleHeight, 0, 0);    //不需要设置bottom
        }
    }

    /**
     * Scans backwards from position, so the cost grows with the distance to the previous key.
     */
    private String getTitle(int position){
        for(int i = position; i>= 0; i--){
            if(keys.containsKey(i)){
                return keys.get(i);
            }
        }
        return null;
    }

    /**
     * Runs before the children are drawn and paints each header into the gap reserved above its
     * item.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        int paddingLeft = parent.getPaddingLeft();
        int paddingRight = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (keys.containsKey(params.getViewLayoutPosition())) {
                // topMargin is subtracted so the header sits above the child's margin rather than
                // overlapping it.
                float top = view.getTop() - params.topMargin - mTitleHeight;

                float bottom = top + mTitleHeight;
                // paddingLeft.paddingRight， top， bottom  都是根据高来判断的
                c.drawRect(paddingLeft, top, paddingRight, bottom, mBackgroundPaint);
                //这里相当于在当前高度上往上一点，调整一下文字绘制的基线在中间
                float x = marginLeft;
                float y = bottom - (mTitleHeight - mTextHeight) / 2 - mTextBaselineOffset;
                String title = keys.get(params.getViewLayoutPosition());
                String[] s = splitStr(title);
                String textTitle = s[0];
                String hint = s[1];
                c.drawText(textTitle, x, y, mTextPaint);
                c.drawText(hint, x+mTextPaint.measureText(textTitle)+hintMargin, y, mTextHintPaint);
            }
        }
    }

    public void setShowFloatingHeaderOnScrolling(boolean showFloatingHeaderOnScrolling) {
        this.showFloatingHeaderOnScrolling = showFloatingHeaderOnScrolling;
    }

    /**
     * Entries are copied into the decoration's own map, so later changes to the caller's map have
     * no effect until setKeys is called again.
     */
    public void setKeys(Map<Integer, String> keys) {
        this.keys.clear();
        this.keys.putAll(keys);
    }

    /**
     * The value is in pixels and is used both for the reserved offset and for drawing. Offsets are
     * only recomputed during layout, so a change needs a new layout pass.
     */
    public void setmTitleHeight(int mTitleHeight) {
        this.mTitleHeight = mTitleHeight;
    }

    private String[] splitStr(String str){
        return str.split(":");//留数组的正斜杠和反斜杠有问题，所以使用的时候最好在前面加转义\\
    }
}
