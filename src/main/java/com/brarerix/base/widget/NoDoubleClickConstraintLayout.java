/*
 * Swallows any ACTION_UP arriving less than 1000 ms after the last accepted one by returning true
 * before ConstraintLayout sees it, so that release fires no click; accepted releases store their
 * time and go to the base class.
 */
package com.brarerix.base.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoDoubleClickConstraintLayout extends ConstraintLayout {

  /**
   * Starts at 0, so the first release always passes.
   */
  private long previousTime;

  public NoDoubleClickConstraintLayout(Context context) {
    super(context);
  }

  public NoDoubleClickConstraintLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NoDoubleClickConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_UP:
        long currentTime = System.currentTimeMillis();
        if (currentTime - previousTime < 1000) {
          return true;// 距上次点击不足1秒，拦截本次抬起事件
        }
        previousTime = currentTime;// 记录点击发生的时间
        break;
      default:
        break;
    }
    return super.onTouchEvent(event);
  }
}
