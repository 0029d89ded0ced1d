/*
 * A bottom-anchored, full-width action sheet built from the thread_more_operation layout that
 * forwards taps on its action rows to a caller-supplied listener. The constructor finds the views,
 * sizes the window, then registers this dialog as the click listener of the close icon and every
 * row. The listener calls need the views to be found first. onClick dismisses the dialog for every
 * id it recognises. For every row except the close icon, it then passes the tapped view on, so the
 * caller can branch on that view's id.
 */
package com.brarerix.crm.thread;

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

public class ThreadMoreOperationDialog  extends BaseDialog implements View.OnClickListener {
    private ImageView close;
    private LinearLayout newFollow;
    private LinearLayout newTask;
    private LinearLayout callPhone;
    private LinearLayout note;
    private LinearLayout toConsumer;
    private LinearLayout modify;
    private LinearLayout editClue;
    private LinearLayout deleteClue;
    private LinearLayout llShiftThread;
    /**
     * Called without a null check after each row tap, so it must be non-null whenever a row other
     * than close can be tapped.
     */
    private OnDialogClickListener listener;
    /**
     * Order matters: initListener dereferences the fields that initView fills, so swapping them
     * would throw on the first setOnClickListener.
     */
    public ThreadMoreOperationDialog(Context context,OnDialogClickListener listener) {
        super(context, R.layout.thread_more_operation);
        this.context = context;
        this.listener = listener;
        initView();
        setWidthHeight();
        initData();
        initListener();
    }

    private void initView() {
        close = (ImageView)findViewById(R.id.img_delete);
        newFollow = (LinearLayout)findViewById(R.id.ll_write_new_follow);
        newTask = (LinearLayout)findViewById(R.id.ll_create_task);
        callPhone = (LinearLayout)findViewById(R.id.ll_call_phone);
        note = (LinearLayout)findViewById(R.id.ll_note);
        toConsumer = (LinearLayout)findViewById(R.id.ll_to_consumer);
        modify = (LinearLayout)findViewById(R.id.ll_status_modify);
        editClue = (LinearLayout)findViewById(R.id.ll_edit_clue);
        deleteClue = (LinearLayout)findViewById(R.id.ll_delete_clue);
        llShiftThread = (LinearLayout)findViewById(R.id.ll_shift_thread);
    }

    /**
     * Pins the window to the bottom edge and stretches it to full width, with its height wrapping
     * the layout. onWindowAttributesChanged applies the edited params back to the window.
     */
    private void setWidthHeight() {
        Window dialogWindow = this.getWindow();
        this.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;   //宽
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
    }

    private void initData() {

    }

    private void initListener() {
        close.setOnClickListener(this);
        newFollow.setOnClickListener(this);
        newTask.setOnClickListener(this);
        callPhone.setOnClickListener(this);
        note.setOnClickListener(this);
        toConsumer.setOnClickListener(this);
        modify.setOnClickListener(this);
        editClue.setOnClickListener(this);
        deleteClue.setOnClickListener(this);
        llShiftThread.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Matches against the bound views' ids, not R.id constants. A click from any view not
        // listed here falls through every branch and does nothing.
        int id = v.getId();
        if(id == close.getId()){
            dismiss();
        }else if(id == newFollow.getId()){
            // Each action branch dismisses before notifying, so the listener runs with the sheet
            // already closing and can open another screen or dialog freely.
            dismiss();
            listener.onDialogClick(v);
        }else if(id == newTask.getId()){
            dismiss();
            listener.onDialogClick(v);
        }else if(id == toConsumer.getId()){
            dismiss();
            listener.onDialogClick(v);
        } else if(id == modify.getId()){
            dismiss();
            listener.onDialogClick(v);
        } else if(id == callPhone.getId()){
            dismiss();
            listener.onDialogClick(v);
        } else if(id == note.getId()){
            dismiss();
            listener.onDialogClick(v);
        } else if(id == editClue.getId()){
            dismiss();
            listener.onDialogClick(v);
        } else if(id == deleteClue.getId()){
            dismiss();
            listener.onDialogClick(v);
        }else if(id == llShiftThread.getId()){
            dismiss();
            listener.onDialogClick(v);
        }
    }



    public interface OnDialogClickListener {
        void onDialogClick(View v);
    }

}
