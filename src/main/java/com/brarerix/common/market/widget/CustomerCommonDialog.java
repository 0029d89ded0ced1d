/*
 * Builds a centred customer-service dialog with two actions: copy the phone number and call it.
 * Both text views route to the builder's onClick. That method dismisses the dialog and then, if a
 * listener is set, reports 0 for copy or 1 for call.
 */
package com.brarerix.common.market.widget;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.widget.BaseDialogFragment;
import com.brarerix.common.R;

/**
 *  联系客服的dialog
 *
 */
public final class CustomerCommonDialog {

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private TextView tvCopyTel;
        private TextView tvTakeTel;
        private OnItemClickListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.common_dialog_customer);
            setGravity(Gravity.CENTER);
            tvCopyTel = findViewById(R.id.tv_common_dialog_customer_copy_tel);
            tvTakeTel = findViewById(R.id.tv_common_dialog_customer_take_tel);

            tvCopyTel.setOnClickListener(this);
            tvTakeTel.setOnClickListener(this);
        }

        /**
         * The listener is read at click time, so it can be set at any point before the user taps.
         */
        public Builder setListener(OnItemClickListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Dismissal happens before the listener check, so either option closes the dialog even
            // when no listener is set.
            if (v.getId() == R.id.tv_common_dialog_customer_copy_tel) {
                dismiss();
                if (mListener != null) {
                    mListener.onClick(0);
                }
            } else if (v.getId() == R.id.tv_common_dialog_customer_take_tel) {
                dismiss();
                if (mListener != null) {
                    mListener.onClick(1);
                }
            }
        }
    }

    /**
     * 复制电话、拨打电话点击事件监听
     */
    public interface OnItemClickListener {
        /**
         * 复制电话/拨打电话
         * @param position 0为复制电话  1为拨打电话
         */
        void onClick(int position);
    }
}
