/*
 * Base for dialogs that close themselves when an activity is destroyed. Each instance registers
 * with EventBus on construction, dismisses on an ACTIVITY_DESTROY_DISMISS_ALL_DIALOG event and
 * unregisters on dismiss. Subclasses also get one shared style for wheel pickers.
 */
package com.brarerix.hrm.dialog;

import android.content.Context;
import android.graphics.Color;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.hrm.R;
import com.contrarywind.view.WheelView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HrmBaseDialog extends BaseDialog {
    public HrmBaseDialog(Context context, int layoutResID) {
        super(context, layoutResID);
        EventBus.getDefault().register(this);
    }
    // Activity销毁时关闭dialog
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityDestroy(EventBusMode eventBusMode) {
        if (eventBusMode == null) {
            return;
        }

        if (eventBusMode.getEventBusType() == EventBusType.ACTIVITY_DESTROY_DISMISS_ALL_DIALOG) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The check stops a second dismiss from unregistering again.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Non-cyclic wheel with doubled line spacing, light grey dividers, size-17 text and a dark
     * centre-item colour.
     */
    public void setWheelView(WheelView wheelView) {
        wheelView.setCyclic(false);
        wheelView.setLineSpacingMultiplier(2.0f);
        wheelView.setDividerColor(Color.LTGRAY);
        wheelView.setTextSize(17f);
        wheelView.setTextColorCenter(context.getResources().getColor(R.color.color333));
    }
}
