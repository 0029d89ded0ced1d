package com.brarerix.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A release within 1000 ms of the last accepted one is returned as handled without reaching
 * RelativeLayout, so no click fires.
 */
public class NoDoubleClickRelativeLayout extends RelativeLayout {

	private long previousTime;

	public NoDoubleClickRelativeLayout(Context context) {
		super(context);
	}

	public NoDoubleClickRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoDoubleClickRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			long currentTime = System.currentTimeMillis();
			if (currentTime - previousTime < 1000) {
				return true;// 距上次点击不足1秒，拦截本次抬起事件
			} else {
				previousTime = currentTime;// 记录点击发生的时间
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
}
