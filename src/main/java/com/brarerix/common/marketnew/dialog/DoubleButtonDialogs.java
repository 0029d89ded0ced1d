/*
 * Builds the same three-view dialog shape as the confirm dialog, but from the double-buttons
 * layout. The constructor finds the message and both button views, so the chained setters can fill
 * them right away.
 */
package com.brarerix.common.marketnew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brarerix.common.R;

public class DoubleButtonDialogs extends Dialog {
    private TextView mBuyTv;
    private TextView mCheckTv;
    private TextView mContentTv;
    private Context mContext;

    public DoubleButtonDialogs(Context context) {
        super(context, R.style.NoTtileDialog);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_double_buttons, null);
        mBuyTv = (TextView) view.findViewById(R.id.double_buy_go);
        mCheckTv = (TextView) view.findViewById(R.id.double_buy_confirm);
        mContentTv = (TextView) view.findViewById(R.id.double_content);
        setContentView(view);
    }

    /**
     * Returns this so the message and both buttons can be set in one chain.
     */
    public DoubleButtonDialogs setmContentTv(String str) {
        mContentTv.setText(str);
        return this;
    }

    public DoubleButtonDialogs setLeftButton(String str, View.OnClickListener listener) {
        // The text is applied with no null check, so passing null replaces the layout's label
        // instead of keeping it.
        mBuyTv.setText(str);
        mBuyTv.setOnClickListener(listener);
        return this;
    }

    public DoubleButtonDialogs setRightButton(String str, View.OnClickListener listener) {
        // Same unconditional rule as the left button.
        mCheckTv.setText(str);
        mCheckTv.setOnClickListener(listener);
        return this;
    }
}
