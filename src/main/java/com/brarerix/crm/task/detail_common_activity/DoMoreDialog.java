/*
 * Bottom sheet of task actions, opened from the detail screen's more button. It spans the full
 * width, sits at the bottom with its own window animation and closes on an outside touch. Every
 * tap, the close icon included, first dismisses the dialog and then passes the tapped view to the
 * listener. The listener tells the actions apart by view id.
 */
package com.brarerix.crm.task.detail_common_activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.crm.R;

/**
 * 更多操作 - 底部弹框
 */

public class DoMoreDialog extends BaseDialog implements View.OnClickListener {

    private ImageView mImgDealTask, mImgDismiss;
    private TextView mTvDealTask;
    private LinearLayout mLlDealTask, mLlUnComplete, mLlCancelTask, mLlEditTask, mLlDeleteTask;
    private OnDialogClickListener listener;

    /**
     * isDealTask only switches the first action's icon and label between 处理任务 and 完成任务; its click
     * id stays ll_deal_task either way.
     */
    public DoMoreDialog(Context context, boolean isDealTask, OnDialogClickListener listener){
        super(context, R.layout.crm_task_detail_dialog_do_more);
        this.listener = listener;
        setCanceledOnTouchOutside(true);
        setWidth(1.0f);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);

        // initView runs before the isDealTask branch because that branch writes to mImgDealTask
        // and mTvDealTask, which initView fills.
        initView();
        if(isDealTask){
            mImgDealTask.setImageResource(R.drawable.ic_chulirenwu);
            mTvDealTask.setText("处理任务");
        }else{
            mImgDealTask.setImageResource(R.drawable.ic_wanchengrenwu);
            mTvDealTask.setText("完成任务");
        }
    }

    public void initView(){
        mImgDismiss = findViewById(R.id.img_dismiss);
        mImgDealTask = findViewById(R.id.img_deal_task);
        mTvDealTask = findViewById(R.id.tv_deal_task);
        mLlDealTask = findViewById(R.id.ll_deal_task);
        mLlUnComplete = findViewById(R.id.ll_un_complete);
        mLlCancelTask = findViewById(R.id.ll_cancel_task);
        mLlEditTask = findViewById(R.id.ll_edit_task);
        mLlDeleteTask = findViewById(R.id.ll_delete_task);

        mImgDismiss.setOnClickListener(this);
        mLlDealTask.setOnClickListener(this);
        mLlUnComplete.setOnClickListener(this);
        mLlCancelTask.setOnClickListener(this);
        mLlEditTask.setOnClickListener(this);
        mLlDeleteTask.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the callback means the dialog is already closed when the listener
        // starts the next screen or shows the delete confirmation.
        dismiss();
        listener.onDialogClick(v);
    }

    public interface OnDialogClickListener{
        void onDialogClick(View v);
    }
}
