/*
 * Builds a payment-method dialog with two selectable rows and a confirm button, stretched to full
 * width. The constructor inflates the layout, finds the views and routes all three clicks to the
 * builder's own onClick. The chosen method is held in mCurrentPosition. Tapping a row sets that
 * index and swaps the two checkbox images. Confirm dismisses the dialog and passes the index to
 * the listener.
 */
package com.brarerix.common.market.widget;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.widget.BaseDialogFragment;
import com.brarerix.common.R;
import com.hjq.toast.ToastUtils;

/**
 *  选择支付方式的dialog
 *
 */
public final class BottomPayDialog {

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener {
        private RelativeLayout rlWxPay;
        private RelativeLayout rlAliPay;
        /**
         * The selected method: 0 after tapping the wxpay row, 1 after tapping the alipay row. It
         * starts at 1, so confirming without tapping either row reports 1.
         */
        private int mCurrentPosition = 1;
        private OnPayClickListener mListener;

        private TextView tvConfirm;
        private ImageView ivWxpayBox;
        private ImageView ivAlipayBox;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.common_dialog_pay);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            rlWxPay = findViewById(R.id.rl_select_pay_wxpay);
            rlAliPay = findViewById(R.id.rl_select_pay_alipay);
            tvConfirm = findViewById(R.id.tv_common_select_pay_confirm);

            ivWxpayBox = findViewById(R.id.iv_common_pay_dialog_wxpay_checkbox);
            ivAlipayBox = findViewById(R.id.iv_common_pay_dialog_alipay_checkbox);

            rlWxPay.setOnClickListener(this);
            rlAliPay.setOnClickListener(this);
            tvConfirm.setOnClickListener(this);

            // The default label. setConfirm can replace it afterwards.
            tvConfirm.setText("支付");

        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rl_select_pay_wxpay) {
                mCurrentPosition = 0;
                ivWxpayBox.setImageResource(R.drawable.ic_select_pay_checked);
                ivAlipayBox.setImageResource(R.drawable.ic_select_pay_uncheck);
            } else if (v.getId() == R.id.rl_select_pay_alipay) {
                mCurrentPosition = 1;
                ivWxpayBox.setImageResource(R.drawable.ic_select_pay_uncheck);
                ivAlipayBox.setImageResource(R.drawable.ic_select_pay_checked);
            } else if (v.getId() == R.id.tv_common_select_pay_confirm) {
                if(mCurrentPosition < 0){
                    ToastUtils.show("请选择支付方式");
                    return;
                }
                // Without a listener, confirm does nothing and the dialog stays open. With one,
                // the dialog is dismissed first and pay is called afterwards.
                if (mListener != null) {
                    dismiss();
                    mListener.pay(mCurrentPosition);
                }
            }
        }

        /**
         * tvConfirm is already found in the constructor, so this works on any Builder instance and
         * overrides the default label.
         */
        public Builder setConfirm(String showStr){
            tvConfirm.setText(showStr);
            return this;
        }

        public Builder setListener(OnPayClickListener listener) {
            mListener = listener;
            return this;
        }

    }

    /**
     *点击事件监听
     */
    public interface OnPayClickListener {
        /**
         * 支付
         */
        void pay(int position);
    }
}
