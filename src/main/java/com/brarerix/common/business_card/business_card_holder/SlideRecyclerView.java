/*
 * Lets a list row be dragged sideways to uncover a menu view at its right end.
 * onInterceptTouchEvent records the down point and the touched row, and claims the gesture once a
 * move is mostly horizontal and longer than the touch slop. onTouchEvent then scrolls that row's
 * own content with the finger, and on release snaps it fully open or back shut. mOpenItem
 * remembers the row left open; a later press on another row, or closeMenu, scrolls it back.
 */
package com.brarerix.common.business_card.business_card_holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 可左滑出菜单的列表：条目布局的最后一个子视图是菜单（如删除），放在条目右侧屏幕外；向左滑动条目
 * 时露出菜单，松手时滑过一半则停在打开状态，否则收回。同一时间只有一个条目打开。
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * Minimum drag in pixels before a move counts as a slide, taken from the system's scaled touch
     * slop.
     */
    private final int mTouchSlop;
    private View mTouchItem;
    /**
     * The row whose menu is currently left open, or null. onTouchEvent sets it and closeMenu
     * clears it.
     */
    private View mOpenItem;
    private float mDownX;
    private float mDownY;
    /**
     * The last x seen while sliding, so each move scrolls by the change since the previous event.
     */
    private float mLastX;
    private boolean mSliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = e.getY();
                mSliding = false;
                // Null when the press lands outside any row; in that case the move check below
                // never starts a slide.
                mTouchItem = findChildViewUnder(e.getX(), e.getY());
                // 点到别的条目时先收回已打开的菜单
                if (mOpenItem != null && mOpenItem != mTouchItem) {
                    closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Both offsets are measured from the down point, not the previous move, so a slow
                // drag still adds up until it passes the slop.
                float dx = e.getX() - mDownX;
                float dy = e.getY() - mDownY;
                // Only rows with a menu (more than one child) qualify, and the move must be more
                // horizontal than vertical, so vertical scrolling is left to RecyclerView.
                if (mTouchItem != null && menuWidth(mTouchItem) > 0
                        && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mSliding = true;
                    // Returning true takes over the gesture: the touched child gets a cancel, and
                    // later events of this gesture arrive in onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // With no slide claimed, events go to RecyclerView's normal handling.
        if (!mSliding || mTouchItem == null) {
            return super.onTouchEvent(e);
        }
        int menuWidth = menuWidth(mTouchItem);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left lowers e.getX() and raises the scroll. For example,
                // scrollX 40 with last x 300 and new x 280 gives 60.
                int scrollX = (int) (mTouchItem.getScrollX() + mLastX - e.getX());
                // Clamped to the range 0 to menuWidth, so the row never shifts right of its rest
                // position or further left than the menu's width.
                mTouchItem.scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
                mLastX = e.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps at half the menu width, using integer division. With a 200 px menu, a
                // release at 101 opens fully and one at 100 closes.
                if (mTouchItem.getScrollX() > menuWidth / 2) {
                    mTouchItem.scrollTo(menuWidth, 0);
                    mOpenItem = mTouchItem;
                } else {
                    mTouchItem.scrollTo(0, 0);
                    // Clears the open record only if it points at this row, so closing this row
                    // does not forget a different open row.
                    if (mOpenItem == mTouchItem) {
                        mOpenItem = null;
                    }
                }
                mSliding = false;
                return true;
            default:
                // Other actions during a slide are consumed, so the list does not scroll at the
                // same time.
                return true;
        }
    }

    /**
     * Returns the width of the row's last child when the row is a ViewGroup with at least two
     * children, and 0 otherwise, which means no menu. The width comes from layout, so an
     * unmeasured row also gives 0.
     */
    private static int menuWidth(View item) {
        if (item instanceof ViewGroup && ((ViewGroup) item).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) item;
            return group.getChildAt(group.getChildCount() - 1).getWidth();
        }
        return 0;
    }

    /**
     * 收回打开的菜单
     */
    public void closeMenu() {
        // Does nothing when no row is open; otherwise it jumps the row back to 0 with no animation
        // and forgets it.
        if (mOpenItem != null) {
            mOpenItem.scrollTo(0, 0);
            mOpenItem = null;
        }
    }
}
