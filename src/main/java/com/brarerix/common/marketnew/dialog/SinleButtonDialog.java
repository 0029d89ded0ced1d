/*
 * Shows a message and one active button from the single-button layout. Callers fill both through
 * chained setters after construction.
 */
package com.brarerix.common.marketnew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brarerix.common.R;

public class SinleButtonDialog extends Dialog {
    private TextView mBuyTv;
    private TextView mCheckTv;
    private TextView mContentTv;
    private Context mContext;

    public SinleButtonDialog(Context context) {
        super(context, R.style.NoTtileDialog);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_single_button, null);
        setContentView(mView);
        mBuyTv = (TextView) mView.findViewById(R.id.single_tv_buy);
        mCheckTv = (TextView) mView.findViewById(R.id.single_tv_check);
        // Found through the dialog rather than the inflated view. This works only because
        // setContentView already ran; moved above it, the lookup finds nothing.
        mContentTv = (TextView) findViewById(R.id.content);
    }

    public SinleButtonDialog setmContentTv(String str) {
        mContentTv.setText(str);
        return this;
    }

    /**
     * Sets the single_tv_check view's label unconditionally, along with its click handler.
     */
    public SinleButtonDialog setButton(String str, View.OnClickListener listener) {
        mCheckTv.setText(str);
        mCheckTv.setOnClickListener(listener);
        return this;
    }
}
