package com.brarerix.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco image view whose release within 1000 ms of the last accepted one is consumed before
 * the base class, so it fires no click.
 */
public class NoDoubleClickSimpleDraweeView extends SimpleDraweeView {

	private long previousTime;

	public NoDoubleClickSimpleDraweeView(Context context) {
		super(context);
	}

	public NoDoubleClickSimpleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoDoubleClickSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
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
