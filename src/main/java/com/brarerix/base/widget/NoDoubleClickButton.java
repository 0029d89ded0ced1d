package com.brarerix.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Turns any release within 1000 ms of the last accepted one into a cancel for the base class,
 * so no click fires.
 */
public class NoDoubleClickButton extends AppCompatButton {

	private long previousTime;

	public NoDoubleClickButton(Context context) {
		super(context);
	}

	public NoDoubleClickButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoDoubleClickButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();

		switch (action) {
		case MotionEvent.ACTION_UP:
			long currentTime = System.currentTimeMillis();
			// previousTime starts at 0, so the first tap always passes.
			if (currentTime - previousTime < 1000) {
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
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
