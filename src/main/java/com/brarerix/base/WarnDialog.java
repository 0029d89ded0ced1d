/*
 * Shows a warning dialog with a content text and up to two buttons, set up through chained setters
 * that each return the dialog. A button click dismisses the dialog and then calls the listener
 * stored for that button. A long press on the content calls its own listener. The dialog registers
 * with EventBus when built and unregisters in dismiss(), so an activity-destroy event reaching
 * activityDestroy() closes it.
 */
package com.brarerix.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.widget.NoDoubleClickTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WarnDialog extends BaseDialog implements View.OnClickListener, View.OnLongClickListener {

    //警告内容
    private TextView tvContent;
    //警告提示左侧按钮
    private NoDoubleClickTextView tvCancel;
    //警告提示右侧按钮
    private NoDoubleClickTextView tvSure;
    //左侧点击监听器
    private OnCancelClickListener cancelListener;
    //右侧点击监听器
    private OnSureClickListener sureListener;
    //内容长按监听器
    private OnContentLongClickListener contentLongClickListener;

    public WarnDialog(Context context) {
        super(context, R.layout.base_dialog_warnning);
        // Registration happens here, before any view lookup. The only matching unregister is in
        // dismiss(), so every path that closes the dialog should go through dismiss().
        EventBus.getDefault().register(this);

        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);

        //初始化监听器
        tvContent.setOnLongClickListener(this);
        // One listener object, the dialog itself, serves both buttons; onClick tells them apart by
        // view id.
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    /**
     * 设置内容文本
     *
     * @param content 内容
     */
    public WarnDialog setContentText(String content) {
        tvContent.setText(content);
        return this;
    }

    /**
     * 设置内容文本
     *
     * @param content 内容
     */
    public WarnDialog setContentText(CharSequence content) {
        tvContent.setText(content);
        return this;
    }

    /**
     * 设置文本颜色
     */
    public WarnDialog setContentColor(int color) {
        tvContent.setTextColor(color);
        return this;
    }

    public WarnDialog setContentGravity(int gravity) {
        tvContent.setGravity(gravity);
        return this;
    }

    /**
     * 设置左边文本信息、监听器
     *
     * @param text     文本
     * @param listener 监听器
     */
    public WarnDialog leftText(String text, final OnCancelClickListener listener) {
        // An empty or null text hides the button and keeps whatever listener was stored before.
        // The listener is only replaced when the text is non-empty.
        if (TextUtils.isEmpty(text)) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(text);
            this.cancelListener = listener;
        }
        return this;
    }

    /**
     * 显示一个按钮
     */
    public WarnDialog showSingle() {
        tvCancel.setVisibility(View.GONE);
        return this;
    }

    /**
     * 设置右边文本信息、监听器
     *
     * @param text     文本
     * @param listener 监听器
     */
    public WarnDialog rightText(String text, final OnSureClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            tvSure.setVisibility(View.GONE);
        } else {
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setText(text);
            this.sureListener = listener;
        }
        return this;
    }

    /**
     * The listener is stored only when clickable is true. Passing false leaves an earlier listener
     * in place, and onLongClick still calls it.
     */
    public WarnDialog contentClickable(boolean clickable, final OnContentLongClickListener listener) {
        tvContent.setClickable(clickable);
        if (clickable) {
            this.contentLongClickListener = listener;
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismiss runs before the listener is called, so a listener that opens another dialog
        // finds this one already closed and unregistered from EventBus.
        dismiss();

        if (v.getId() == tvCancel.getId()) {
            if (cancelListener != null) {
                cancelListener.onLeftClick();
            }
        } else if (v.getId() == tvSure.getId()) {
            if (sureListener != null) {
                sureListener.onRightClick();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityDestroy(EventBusMode msg) {
        if (msg != null) {
            // Only this event type closes the dialog; other events and null messages are ignored.
            // ThreadMode.MAIN delivers it on the main thread, so dismiss() runs there even when
            // the event is posted from another thread.
            if (msg.getEventBusType() == EventBusType.ACTIVITY_DESTROY_DISMISS_ALL_DIALOG) {
                dismiss();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The isRegistered check means a second dismiss, for example a button click followed by
        // the destroy event, skips the unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == tvContent.getId()) {
            if (contentLongClickListener != null) {
                contentLongClickListener.OnContentLongClick();
            }
        }

        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * 左侧点击监听器
     */
    public interface OnCancelClickListener {
        void onLeftClick();
    }


    public interface OnContentLongClickListener {
        void OnContentLongClick();
    }

    /**
     * 右侧点击监听器
     */
    public interface OnSureClickListener {
        void onRightClick();
    }

}
