/*
 * Shows a bottom dialog with three follow-up actions and a close icon, using the same setup order
 * as the older contact dialog: views, then window size, then listeners. Each action dismisses the
 * dialog and then reports a fixed index to the caller's listener instead of the clicked view.
 */
package com.brarerix.crm.contacts;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.crm.R;

public class ContactsMoreOperationNewDialog extends BaseDialog implements View.OnClickListener {

    private ImageView close;

    private LinearLayout followRecordLl;
    private LinearLayout writeRecordLl;
    private LinearLayout createChanceLl;

    private OnDialogClickListener listener;

    public ContactsMoreOperationNewDialog(Context context, OnDialogClickListener listener) {
        super(context, R.layout.contacts_more_operation_new);
        this.listener = listener;

        //初始化布局
        initView();
        //设置宽高
        setWidthHeight();
        //初始化监听
        initListener();
    }

    private void initView() {
        close = findViewById(R.id.img_delete);
        followRecordLl = findViewById(R.id.ll_follow_record);
        writeRecordLl = findViewById(R.id.ll_follow_next);
        createChanceLl = findViewById(R.id.ll_create_chance);
    }

    /**
     * Makes the window full width, bottom-anchored and only as tall as its content.
     */
    private void setWidthHeight() {
        Window window = getWindow();
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
    }

    private void initListener() {
        close.setOnClickListener(this);
        followRecordLl.setOnClickListener(this);
        writeRecordLl.setOnClickListener(this);
        createChanceLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == close.getId()) {
            dismiss();
        } else if (id == followRecordLl.getId()) {//跟进记录
            dismiss();
            // The indices 0, 1 and 2 form the whole contract with callers, so changing a number
            // changes which action the caller carries out.
            listener.onDialogClick(0);
        } else if (id == writeRecordLl.getId()) {//跟进下一步
            dismiss();
            listener.onDialogClick(1);
        } else if (id == createChanceLl.getId()) {//创建商机
            dismiss();
            listener.onDialogClick(2);
        }
    }

    /**
     * Called only after the dialog has been dismissed; the close icon never reaches the listener.
     */
    public interface OnDialogClickListener {
        void onDialogClick(int index);
    }
}
