// Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout), written from this app's calls.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of tabs shared by CommonTabLayout and SlidingTabLayout: each tab is a title with an
 * optional icon and a badge, built in code; the selected tab gets the selected text colour, its
 * selected icon and the indicator line under it. A tap is handed to the owner.
 */
final class TabStrip extends LinearLayout {

    interface OnTabClick {
        void onTabClick(int position);
    }

    private final List<TextView> mTitles = new ArrayList<>();
    private final List<ImageView> mIcons = new ArrayList<>();
    private final List<MsgView> mMsgs = new ArrayList<>();
    private final List<int[]> mIconIds = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelected = 0;
    private OnTabClick mOnTabClick;

    final int textSelectColor;
    final int textUnselectColor;
    final float textSizePx;
    final int indicatorColor;
    final float indicatorHeight;
    final boolean tabSpaceEqual;
    final float tabPadding;
    final boolean iconVisible;
    int iconGravity;

    TabStrip(Context context, AttributeSet attrs, boolean spaceEqualDefault, boolean iconVisibleDefault) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        float d = context.getResources().getDisplayMetrics().density;
        textSelectColor = TabAttrs.color(context, attrs, "tl_textSelectColor", Color.WHITE);
        textUnselectColor = TabAttrs.color(context, attrs, "tl_textUnselectColor", Color.parseColor("#AAffffff"));
        textSizePx = TabAttrs.dimen(context, attrs, "tl_textsize",
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        indicatorColor = TabAttrs.color(context, attrs, "tl_indicator_color", Color.WHITE);
        indicatorHeight = TabAttrs.dimen(context, attrs, "tl_indicator_height", 2 * d);
        tabSpaceEqual = TabAttrs.bool(attrs, "tl_tab_space_equal", spaceEqualDefault);
        tabPadding = TabAttrs.dimen(context, attrs, "tl_tab_padding", 20 * d);
        iconVisible = TabAttrs.bool(attrs, "tl_iconVisible", iconVisibleDefault);
        iconGravity = Gravity.TOP;
        mIndicatorPaint.setColor(indicatorColor);
    }

    void setOnTabClick(OnTabClick l) {
        mOnTabClick = l;
    }

    void clearTabs() {
        removeAllViews();
        mTitles.clear();
        mIcons.clear();
        mMsgs.clear();
        mIconIds.clear();
    }

    void addTab(CharSequence title, int selectedIcon, int unselectedIcon) {
        final int position = mTitles.size();
        Context context = getContext();
        float d = context.getResources().getDisplayMetrics().density;

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        ImageView iconView = new ImageView(context);

        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        boolean vertical = iconGravity == Gravity.TOP || iconGravity == Gravity.BOTTOM;
        content.setOrientation(vertical ? VERTICAL : HORIZONTAL);
        boolean iconFirst = iconGravity == Gravity.TOP || iconGravity == Gravity.LEFT;
        boolean showIcon = iconVisible && (selectedIcon != 0 || unselectedIcon != 0);
        iconView.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = Math.round(2.5f * d);
        if (vertical) {
            iconLp.topMargin = iconFirst ? 0 : margin;
            iconLp.bottomMargin = iconFirst ? margin : 0;
        } else {
            iconLp.leftMargin = iconFirst ? 0 : margin;
            iconLp.rightMargin = iconFirst ? margin : 0;
        }
        // The title wraps its own text: a vertical LinearLayout would give it MATCH_PARENT and cut it to the icon's width.
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (iconFirst) {
            content.addView(iconView, iconLp);
            content.addView(titleView, titleLp);
        } else {
            content.addView(titleView, titleLp);
            content.addView(iconView, iconLp);
        }

        FrameLayout tab = new FrameLayout(context);
        tab.addView(content, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        MsgView msgView = new MsgView(context);
        msgView.setVisibility(View.GONE);
        FrameLayout.LayoutParams msgLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        msgLp.leftMargin = Math.round(18 * d);
        msgLp.topMargin = Math.round(2 * d);
        tab.addView(msgView, msgLp);
        if (!tabSpaceEqual) {
            int pad = Math.round(tabPadding);
            tab.setPadding(pad, 0, pad, 0);
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTabClick != null) {
                    mOnTabClick.onTabClick(position);
                }
            }
        });
        LinearLayout.LayoutParams lp = tabSpaceEqual
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(tab, lp);
        mTitles.add(titleView);
        mIcons.add(iconView);
        mMsgs.add(msgView);
        mIconIds.add(new int[] {selectedIcon, unselectedIcon});
        updateSelection(mSelected);
    }

    int getTabCount() {
        return mTitles.size();
    }

    TextView titleView(int position) {
        return mTitles.get(position);
    }

    MsgView msgView(int position) {
        if (position >= mMsgs.size()) {
            position = mMsgs.size() - 1;
        }
        return position < 0 ? null : mMsgs.get(position);
    }

    void updateSelection(int selected) {
        mSelected = selected;
        for (int i = 0; i < mTitles.size(); i++) {
            boolean on = i == selected;
            mTitles.get(i).setTextColor(on ? textSelectColor : textUnselectColor);
            int icon = mIconIds.get(i)[on ? 0 : 1];
            if (icon != 0) {
                mIcons.get(i).setImageResource(icon);
            }
            getChildAt(i).setSelected(on);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSelected < 0 || mSelected >= getChildCount() || indicatorHeight <= 0) {
            return;
        }
        View tab = getChildAt(mSelected);
        canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), mIndicatorPaint);
    }
}
