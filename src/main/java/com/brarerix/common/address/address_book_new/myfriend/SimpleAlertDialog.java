/*
 * A two-button confirmation dialog built on BaseDialog. The super constructor sets the layout, and
 * then initView looks up the cancel, confirm and message views and forwards both button clicks to
 * one listener. setContent replaces the message and returns the dialog for chaining.
 */
package com.brarerix.common.address.address_book_new.myfriend;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.common.R;

public class SimpleAlertDialog extends BaseDialog {

    private TextView mContent;

    /**
     * The layout given here must contain tv_cancel_delete, tv_confirm_delete and double_content,
     * because initView looks them up by those ids.
     */
    public SimpleAlertDialog(Context context, int layout, int themeResId) {
        super(context, layout, themeResId);
        initView();
    }

    public SimpleAlertDialog(Context context, int themeResId) {
        super(context, R.layout.dialog_remove_friend);
        initView();
    }

    private void initView() {
        TextView cancel = findViewById(R.id.tv_cancel_delete);
        TextView confirm = findViewById(R.id.tv_confirm_delete);
        mContent = findViewById(R.id.double_content);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, both buttons do nothing and the dialog stays open.
                if (listener != null)
                    listener.cancel(v);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.confirm(v);
            }
        });
    }

    public SimpleAlertDialog setContent(String content) {
        mContent.setText(content);
        return this;
    }

    private onButtonClickListener listener;

    public void setListener(onButtonClickListener listener) {
        this.listener = listener;
    }

    public interface onButtonClickListener {

        void cancel(View v);

        void confirm(View v);
    }
}
