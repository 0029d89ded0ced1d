// Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout), written from this app's calls.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

/** Tabs of equal width built from CustomTabEntity titles and icons; a tap selects and tells the listener. */
public class CommonTabLayout extends FrameLayout {

    private final TabStrip mStrip;
    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private int mCurrentTab = 0;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mStrip = new TabStrip(context, attrs, true, true);
        mStrip.setOnTabClick(new TabStrip.OnTabClick() {
            @Override
            public void onTabClick(int position) {
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        addView(mStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the entities set. */
    public void notifyDataSetChanged() {
        mStrip.clearTabs();
        for (CustomTabEntity entity : mTabEntitys) {
            mStrip.addTab(entity.getTabTitle(), entity.getTabSelectedIcon(), entity.getTabUnselectedIcon());
        }
        mStrip.updateSelection(mCurrentTab);
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        mStrip.updateSelection(currentTab);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Where the icon sits next to the title: Gravity.TOP, BOTTOM, LEFT or RIGHT. */
    public void setIconGravity(int iconGravity) {
        mStrip.iconGravity = iconGravity;
        notifyDataSetChanged();
    }

    public TextView getTitleView(int tab) {
        return mStrip.titleView(tab);
    }

    /** Shows the badge of a tab with the number (a dot for 0 or less; "99+" above 99). */
    public void showMsg(int position, int num) {
        MsgView msg = mStrip.msgView(position);
        if (msg == null) {
            return;
        }
        msg.setVisibility(VISIBLE);
        msg.setText(num <= 0 ? "" : num > 99 ? "99+" : String.valueOf(num));
        float d = getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams lp = msg.getLayoutParams();
        if (num <= 0) {
            lp.width = Math.round(5 * d);
            lp.height = Math.round(5 * d);
        } else {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = Math.round(18 * d);
            msg.setMinWidth(Math.round(18 * d));
        }
        msg.setLayoutParams(lp);
    }

    public MsgView getMsgView(int position) {
        return mStrip.msgView(position);
    }
}
