/*
 * Builds a full-width bottom dialog fragment that lets the user pick a date. The Builder sets
 * layout, animation, gravity and size through the base builder. It then opens DateUtils' date
 * popup right away, with itself as the callback, and relays the picked date string to an
 * OnListener.
 */
package com.brarerix.crm.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.WindowManager;

import com.brarerix.base.widget.BaseDialog;
import com.brarerix.base.widget.BaseDialogFragment;
import com.brarerix.crm.R;
import com.brarerix.crm.utils.DateUtils;

/**
 * 底部时间选择框
 */
public final class BottomTimePickerDialog {

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>
            implements DateUtils.OnSelectDateListener {

        private OnListener mListener;

        public Builder(FragmentActivity activity, String date) {
            super(activity);
            setContentView(R.layout.crm_bottom_dialog_with_time);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);

            // The picker opens inside the constructor, before setListener can run; the date string
            // passes through unchanged.
            DateUtils.selectDateOnPopupWindow(activity, true, date, this);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }


        /**
         * A date picked while no listener is set is dropped.
         */
        @Override
        public void onSelect(String dateStr) {
            if (mListener != null) {
                mListener.onTimeSelected(dateStr);
            }
        }
    }

    public interface OnListener {

        /**
         * 时间选择
         */
        void onTimeSelected(String dateStr);
    }

}
