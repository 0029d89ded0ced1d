/*
 * Makes a standard ViewPager page vertically. The page transformer cancels the built-in horizontal
 * slide and moves pages along Y instead. Touch events are remapped so that a vertical drag reads
 * as a horizontal drag to the base class. Overscroll effects are turned off.
 */
package com.brarerix.common.ai_report.ai_report_new_detail_activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);

        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private class VerticalPageTransformer implements PageTransformer {

        @Override
        public void transformPage(View view, float position) {

            // Pages more than one page away are hidden.
            if (position < -1) {
                view.setAlpha(0);
            } else if (position <= 1) {
                view.setAlpha(1);

                // Shifting by width times -position cancels the base horizontal offset so the page
                // stays in place; at position 0.5 on a 1080-wide page the shift is -540.
                view.setTranslationX(view.getWidth() * -position);

                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);
            } else {
                view.setAlpha(0);
            }
        }
    }

    /**
     * 交换X Y
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();

        // Coordinates are swapped and rescaled in proportion: on a 1080x1920 view a touch at (540,
        // 480) becomes (270, 960).
        float swappedX = (ev.getY() / height) * width;
        float swappedY = (ev.getX() / width) * height;

        ev.setLocation(swappedX, swappedY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping a second time restores the original coordinates on the same event object before
        // it travels on to child views.
        swapXY(ev);
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
