/*
 * Shows a bottom sheet with four chance operations that passes the clicked row view itself back to
 * the caller. The constructor inflates the layout, anchors the dialog full width at the bottom
 * with the dialogWindowAnim animation, then finds the close icon and the add-related, to-order,
 * call-phone and delete-chance rows and sends their clicks to onClick. The caller tells the
 * operations apart by the id of the view it receives.
 */
package com.brarerix.crm.chance;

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

public class ChanceMoreOperationDialog extends BaseDialog implements View.OnClickListener {

    private ImageView close;
    private LinearLayout newFollow;
    private LinearLayout editChance;
    private LinearLayout addRelated;
    private LinearLayout deleteChance;
    private LinearLayout newTask;
    private LinearLayout changeStatus;
    private LinearLayout toOrder;
    private LinearLayout callPhone;

    private OnDialogClickListener listener;

    public ChanceMoreOperationDialog(Context context, OnDialogClickListener listener) {
        super(context, R.layout.chance_more_operation);
        // Called without a null check for each of the four rows, so it must be non-null.
        this.listener = listener;
        setCanceledOnTouchOutside(true);
        setWidth(1f);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        initView();
        initListener();
    }

    /**
     * Each id must exist in the chance_more_operation layout, because initListener calls
     * setOnClickListener on every view found here.
     */
    private void initView() {
        close = findViewById(R.id.img_delete);
        addRelated = findViewById(R.id.ll_add_related);
        toOrder = findViewById(R.id.ll_to_order);
        callPhone = findViewById(R.id.ll_call_phone);
        deleteChance = findViewById(R.id.ll_delete_chance);
    }

    private void setWidthHeight() {
        Window win = getWindow();
        getWindow().setGravity(Gravity.BOTTOM);
        //获取dialog布局的参数
        WindowManager.LayoutParams params = win.getAttributes();
        //设置dialog的宽高
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //为dialog设置布局参数
        onWindowAttributesChanged(params);
    }

    private void initListener() {
        close.setOnClickListener(this);
        addRelated.setOnClickListener(this);
        toOrder.setOnClickListener(this);
        callPhone.setOnClickListener(this);
        deleteChance.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The close icon only dismisses. Each row dismisses first and then forwards its own view,
        // so the listener runs after dismiss has been called and can still read the row's id.
        if (v.getId() == close.getId()) {//关闭
            dismiss();

        }
        else if (v.getId() == addRelated.getId()) {
            dismiss();
            listener.onDialogClick(v);
        } else if (v.getId() == toOrder.getId()) {
            dismiss();
            listener.onDialogClick(v);
        } else if (v.getId() == callPhone.getId()) {
            dismiss();
            listener.onDialogClick(v);
        } else if (v.getId() == deleteChance.getId()) {
            dismiss();
            listener.onDialogClick(v);
        }
    }

    /**
     * Receives the clicked row. The caller compares view.getId() with the row ids, such as
     * R.id.ll_add_related or R.id.ll_call_phone.
     */
    public interface OnDialogClickListener {
        void onDialogClick(View view);
    }
}
