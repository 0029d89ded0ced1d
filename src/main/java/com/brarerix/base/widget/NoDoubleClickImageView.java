package com.brarerix.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A release within 1000 ms of the last accepted one reaches the base class as a cancel, so it fires
 * no click.
 */
public class NoDoubleClickImageView extends AppCompatImageView {
	private long previousTime;

	public NoDoubleClickImageView(Context context) {
		super(context);
	}

	public NoDoubleClickImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoDoubleClickImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		// Down and move events still reach the base class unchanged. Only the release is held
		// back.
		case MotionEvent.ACTION_UP:
			long currentTime = System.currentTimeMillis();
			if (currentTime - previousTime < 1000) {
				MotionEvent cancelEvent = MotionEvent.obtain(event);
				cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancelEvent);
				cancelEvent.recycle();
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
