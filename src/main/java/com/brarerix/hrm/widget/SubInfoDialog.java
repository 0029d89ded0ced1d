/*
 * A reusable prompt dialog that shows a title, a content text and up to two buttons, configured by
 * chained setters that each return the same instance. Each instance subscribes to the default
 * EventBus when built and closes itself on an ACTIVITY_DESTROY_DISMISS_ALL_DIALOG event delivered
 * on the main thread. Dismissing always unsubscribes it, and a button click dismisses before
 * calling that button's listener.
 */
package com.brarerix.hrm.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自己定义的提示对话框
 */
public class SubInfoDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvTitle, tvContent;
    private NoDoubleClickTextView tvCancel, tvSure;
    private OnCancelClickListener cancelListener;
    private OnSureClickListener sureListener;

    public SubInfoDialog(Context context) {
        super(context, R.layout.dialog_sub_info_warnning);

        // Registration happens only here, so a dialog shown again after a dismiss no longer reacts
        // to the destroy event.
        EventBus.getDefault().register(this);

        // Ids come from the base module, so the inflated layout must declare all four or these
        // fields stay null and the setters fail.
        tvTitle = findViewById(com.brarerix.base.R.id.tv_title);
        tvContent = findViewById(com.brarerix.base.R.id.tv_content);
        tvCancel = findViewById(com.brarerix.base.R.id.tv_cancel);
        tvSure = findViewById(com.brarerix.base.R.id.tv_sure);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }


    public SubInfoDialog setTitleText(String title) {
        tvTitle.setText(title);
        return this;
    }

    public SubInfoDialog setTitleText(CharSequence title) {
        tvTitle.setText(title);
        return this;
    }

    public SubInfoDialog setContentText(String content) {
        tvContent.setText(content);
        return this;
    }

    public SubInfoDialog setContentText(CharSequence content) {
        tvContent.setText(content);
        return this;
    }

    public SubInfoDialog setContentColor(int color) {
        tvContent.setTextColor(color);
        return this;
    }

    public SubInfoDialog setContentGravity(int gravity) {
        tvContent.setGravity(gravity);
        return this;
    }

    /**
     * Null or empty text hides the button and keeps any earlier listener; for example,
     * leftText("", l) leaves the previous cancelListener in place.
     */
    public SubInfoDialog leftText(String content, OnCancelClickListener listener) {
        if (TextUtils.isEmpty(content)) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(content);
            cancelListener = listener;
        }
        return this;
    }

    /**
     * Call after leftText, since a later leftText with text makes the left button visible again.
     */
    public SubInfoDialog showSingle() {
        tvCancel.setVisibility(View.GONE);
        return this;
    }

    public SubInfoDialog rightText(String content, OnSureClickListener listener) {
        if (TextUtils.isEmpty(content)) {
            tvSure.setVisibility(View.GONE);
        } else {
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setText(content);
            sureListener = listener;
        }
        return this;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes and unsubscribes before the listener runs; if no listener is set, the
        // click only closes it.
        dismiss();
        if (view.getId() == tvCancel.getId()) {
            if (cancelListener != null) {
                cancelListener.onLeftClick();
            }
        } else if (view.getId() == tvSure.getId()) {
            if (sureListener != null) {
                sureListener.onRightClick();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityDestroy(EventBusMode eventBusMode) {
        // Events of any other type leave the dialog open.
        if (eventBusMode != null) {
            if (eventBusMode.getEventBusType() == EventBusType.ACTIVITY_DESTROY_DISMISS_ALL_DIALOG) {
                dismiss();
            }
        }
    }

    public interface OnCancelClickListener {
        void onLeftClick();
    }

    public interface OnSureClickListener {
        void onRightClick();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The check lets dismiss run more than once, for example after a click and then a destroy
        // event, without unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
