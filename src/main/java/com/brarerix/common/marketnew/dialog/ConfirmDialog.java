/*
 * Builds a NoTtileDialog-styled dialog with a message and two buttons from the confirm layout. The
 * views are looked up once in the constructor, so callers can chain the setters straight after
 * creating it and before showing it.
 */
package com.brarerix.common.marketnew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brarerix.common.R;

public class ConfirmDialog extends Dialog {
    private TextView mBuyTv;
    private TextView mCheckTv;
    private TextView mContentTv;
    private Context mContext;

    public ConfirmDialog(Context context) {
        super(context, R.style.NoTtileDialog);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflated with a null parent; setContentView then supplies the window's layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_model, null);
        mBuyTv = (TextView) view.findViewById(R.id.double_buy_go);
        mCheckTv = (TextView) view.findViewById(R.id.double_buy_confirm);
        mContentTv = (TextView) view.findViewById(R.id.double_content);
        setContentView(view);
    }

    public ConfirmDialog setmContentTv(String str) {
        mContentTv.setText(str);
        return this;
    }

    public ConfirmDialog setLeftButton(String str, View.OnClickListener listener) {
        // A null label keeps the layout's own text, but the listener is still replaced, so passing
        // a null listener clears any earlier click handler.
        if (str != null) {
            mBuyTv.setText(str);
        }
        mBuyTv.setOnClickListener(listener);
        return this;
    }

    public ConfirmDialog setRightButton(String str, View.OnClickListener listener) {
        // Same rule as the left button: null text keeps the default label.
        if (str != null) {
            mCheckTv.setText(str);
        }
        mCheckTv.setOnClickListener(listener);
        return this;
    }
}
