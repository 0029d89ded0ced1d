/*
 * A scroll view that, on each scroll computation, checks whether the remove-module view is on
 * screen and switches a bottom view and an action label between two states. The remove view is
 * looked up among this view's own descendants. The bottom view and label must be supplied through
 * the setter before scrolling runs.
 */
package com.brarerix.esp.ui.work.edit_application;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.brarerix.esp.R;

public class EditNestScrollView extends NestedScrollView {
    View bottomView;
    View removeModuleView;
    TextView actionText;

    public EditNestScrollView(Context context) {
        super(context);
        init();
    }

    public EditNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditNestScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The lookup is repeated after measuring because children inflated from a layout are added
        // after the constructor runs, so the lookup in init can find nothing at that point.
        init();
    }

    private void init() {
        removeModuleView = findViewById(R.id.tv_remove_module);
    }

    public void setBottomViewAndActionText(View bottomView, TextView actionText) {
        this.bottomView = bottomView;
        this.actionText = actionText;
    }


    @Override
    public void computeScroll() {
        Rect scrollBounds = new Rect();
        this.getHitRect(scrollBounds);
        // getLocalVisibleRect overwrites scrollBounds with the visible part of the remove view and
        // returns true if any of it is showing. In that case the bottom view is hidden and the
        // label becomes an enabled cancel action at 15sp.
        if (removeModuleView.getLocalVisibleRect(scrollBounds)) {
            bottomView.setVisibility(GONE);
            actionText.setText("取消");
            actionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            actionText.setEnabled(true);
        } else {
            bottomView.setVisibility(VISIBLE);
            actionText.setText("编辑应用");
            actionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            actionText.setEnabled(false);
        }
        // The superclass scroll step runs only after the labels are updated for the current
        // position.
        super.computeScroll();
    }


}
