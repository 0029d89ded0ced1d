/*
 * Shows a bottom dialog offering six contact actions plus a close icon. The constructor looks up
 * the views, sizes the window and then attaches one shared click handler. Any action other than
 * close dismisses the dialog and then passes the clicked view to the caller's listener, which must
 * tell the actions apart by the view's id.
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

public class ContactsMoreOperationDialog extends BaseDialog implements View.OnClickListener {

    private ImageView close;
    private LinearLayout newFollow;
    private LinearLayout addRelated;
    private LinearLayout callPhone;
    private LinearLayout note;
    private LinearLayout editContract;
    private LinearLayout deleteContract;

    private OnDialogClickListener listener;

    /**
     * The order matters: initView has to run before initListener, because initListener calls
     * methods on the view fields that initView assigns.
     */
    public ContactsMoreOperationDialog(Context context, OnDialogClickListener listener) {
        super(context, R.layout.contacts_more_operation);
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
        newFollow = findViewById(R.id.ll_write_new_follow);
        addRelated = findViewById(R.id.ll_add_related);
        callPhone = findViewById(R.id.ll_call_phone);
        note = findViewById(R.id.ll_note);
        editContract = findViewById(R.id.ll_edit_contracts);
        deleteContract = findViewById(R.id.ll_delete_contracts);
    }

    /**
     * Anchors the window to the bottom edge at full width, with its height fitting the content;
     * the changed attributes take effect through onWindowAttributesChanged.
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
        newFollow.setOnClickListener(this);
        addRelated.setOnClickListener(this);
        callPhone.setOnClickListener(this);
        note.setOnClickListener(this);
        editContract.setOnClickListener(this);
        deleteContract.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are compared against the looked-up fields rather than against constants; each branch
        // except close dismisses first and then notifies the listener.
        int id = v.getId();
        if (id == close.getId()) {
            dismiss();
        } else if (id == newFollow.getId()) {
            dismiss();
            listener.onDialogClick(v);
        } else if (id == addRelated.getId()) {
            dismiss();
            listener.onDialogClick(v);
        }else if (id == callPhone.getId()){
            dismiss();
            listener.onDialogClick(v);
        }else if (id == note.getId()){
            dismiss();
            listener.onDialogClick(v);
        }else if (id == editContract.getId()) {
            dismiss();
            listener.onDialogClick(v);
        } else if (id == deleteContract.getId()) {
            dismiss();
            listener.onDialogClick(v);
        }
    }

    /**
     * Receives the clicked view itself, not an index, so the receiver must compare its id with the
     * layout ids.
     */
    public interface OnDialogClickListener {
        void onDialogClick(View v);
    }
}
