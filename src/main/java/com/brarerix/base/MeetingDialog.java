/*
 * Shows a two-button dialog from the dialog_meeting layout, with an icon, a name, hint and content
 * text, and camera and mute switches, set up through chained setters that each return the same
 * instance. Tapping either button calls its listener, if one is set, and then dismisses; the right
 * button also passes both switch states. The constructor registers with the default EventBus, and
 * dismiss() unregisters. An EventBusMode of type ACTIVITY_DESTROY_DISMISS_ALL_DIALOG dismisses
 * each instance still registered.
 */
package com.brarerix.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.widget.NoDoubleClickTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingDialog extends BaseDialog implements View.OnClickListener{

    private ImageView icon;
    private TextView name;
    private TextView hint;
    private TextView content;
    private Switch cameraSwitch;
    private Switch muteSwitch;
    private NoDoubleClickTextView leftText;
    private NoDoubleClickTextView rightText;

    private OnCancelClickListener cancelListener;
    private OnSureClickListener sureListener;

    public MeetingDialog(Context context) {
        super(context, R.layout.dialog_meeting);
         // Registration starts here, before show(), and is undone only in dismiss(), so the
         // handler below fires for any instance not yet dismissed, whether it is shown or not.
         EventBus.getDefault().register(this);
        icon = findViewById(R.id.dialog_meeting_videoIcon);
        name = findViewById(R.id.dialog_meeting_videoName);
        hint = findViewById(R.id.dialog_meeting_hint);
        content = findViewById(R.id.dialog_meeting_content);
        cameraSwitch = findViewById(R.id.dialog_meeting_cameraSwitch);
        muteSwitch = findViewById(R.id.dialog_meeting_muteSwitch);
        leftText = findViewById(R.id.dialog_meeting_refuse);
        rightText = findViewById(R.id.dialog_meeting_agree);

        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    /**
     * Only hides the switch; its isChecked() state is still read and passed as open on a right
     * click.
     */
    public MeetingDialog setCameraGone() {
        cameraSwitch.setVisibility(View.GONE);
        return this;
    }

    public MeetingDialog setIcon(int res) {
        icon.setImageResource(res);
        return this;
    }

    public MeetingDialog setName(String str) {
        name.setText(str);
        return this;
    }

    public MeetingDialog setHint(String str) {
        hint.setText(str);
        return this;
    }

    public MeetingDialog setContent(String str) {
        content.setText(str);
        return this;
    }

    public MeetingDialog setLeftText(String str) {
        leftText.setText(str);
        return this;
    }

    public MeetingDialog setLeftListener(OnCancelClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public MeetingDialog setRightText(String str) {
        rightText.setText(str);
        return this;
    }

    public MeetingDialog setRightListener(OnSureClickListener listener) {
        sureListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == leftText.getId()) {
            if (cancelListener != null) {
                cancelListener.onLeftClick();
            }

            // The listener runs before dismiss(), while the dialog is still open.
            dismiss();
        } else if (id == rightText.getId()) {
            if (sureListener != null) {
                // open comes from the camera switch and mute from the mute switch; with both
                // unchecked, the call is onRightClick(false, false).
                sureListener.onRightClick(cameraSwitch.isChecked(), muteSwitch.isChecked());
            }

            dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityDestroy(EventBusMode eventBusMode) {
        // A null event or any other event type is ignored.
        if (eventBusMode != null && eventBusMode.getEventBusType() == EventBusType.ACTIVITY_DESTROY_DISMISS_ALL_DIALOG) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The check lets dismiss() run more than once, for example from the event and then a
        // button, without unregistering twice.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    public interface OnCancelClickListener {
        void onLeftClick();
    }

    public interface OnSureClickListener {
        void onRightClick(boolean open, boolean mute);
    }

}
