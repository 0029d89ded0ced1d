/*
 * Shows a full-width bottom sheet offering actions on one ThreadListBean: distribute, lock or
 * unlock, receive, change pool and delete, plus a close button. The constructor has BaseDialog
 * inflate the layout, then looks up the views, sizes the window, sets the lock row from the bean's
 * isLock, and finally attaches click handling. Every action click dismisses the dialog and then
 * passes the clicked view to the OnDialogClickListener. The caller tells the actions apart by that
 * view's id.
 */
package com.brarerix.crm.thread_pool;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.crm.R;
import com.brarerix.crm.thread_pool.model.result.ThreadListBean;

public class ThreadPoolMoreOperationDialog extends BaseDialog implements View.OnClickListener{

    private ImageView close;
    private LinearLayout distribute;
    private LinearLayout lock;
    private LinearLayout receive;
    private LinearLayout changePool;
    private LinearLayout delete;
    private OnDialogClickListener listener;

    private ThreadListBean threadListBean;
    private TextView isLock;
    private ImageView ivIsLock;

    /**
     * The order matters: initView must run first because initData and initListener dereference the
     * view fields it fills. The listener is called in onClick without a null check, so a null
     * listener throws on the first action click.
     */
    public ThreadPoolMoreOperationDialog(ThreadListBean threadListBean, Context context,OnDialogClickListener listener) {
        super(context, R.layout.thread_pool_more_operation);
        this.listener = listener;
        this.threadListBean = threadListBean;
        initView();
        setWidthHeight();
        initData();
        initListener();
    }

    private void initView() {
        close = findViewById(R.id.img_delete);
        distribute = findViewById(R.id.ll_distribute);
        lock = findViewById(R.id.ll_lock);
        receive = findViewById(R.id.ll_receive);
        changePool = findViewById(R.id.ll_change);
        delete = findViewById(R.id.ll_delete);
        isLock = findViewById(R.id.tvIsLock);
        ivIsLock = findViewById(R.id.ivIsLock);
    }

    /**
     * Anchors the window to the bottom edge, stretches it to the full screen width and sizes its
     * height to the content, then applies the changed attributes through
     * onWindowAttributesChanged.
     */
    private void setWidthHeight() {
        Window window = getWindow();
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
    }

    /**
     * A null isLock and a 0 both show "锁定线索" ("lock clue") with the unlocked icon, and 1 shows
     * "取消锁定" ("cancel lock") with the locked icon. The null test comes first because comparing a
     * null Integer with 0 would fail on unboxing. A null bean or any other value leaves the
     * layout's defaults unchanged.
     */
    private void initData() {
        if(threadListBean != null){
            if(threadListBean.getIsLock() == null){
                isLock.setText("锁定线索");
                ivIsLock.setImageResource(R.drawable.ic_unlocking);
            }else if(threadListBean.getIsLock() == 0){
                isLock.setText("锁定线索");
                ivIsLock.setImageResource(R.drawable.ic_unlocking);
            }else if(threadListBean.getIsLock() == 1){
                isLock.setText("取消锁定");
                ivIsLock.setImageResource(R.drawable.ic_locking);
            }
        }

    }

    private void initListener() {
        close.setOnClickListener(this);
        distribute.setOnClickListener(this);
        lock.setOnClickListener(this);
        receive.setOnClickListener(this);
        changePool.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked id against each stored view. Close only dismisses, and every other
        // match dismisses before notifying. An unmatched id does nothing.
        int id = v.getId();
        if(id == close.getId()){
            dismiss();
        }else if(id == distribute.getId()){
            dismiss();
            listener.onDialogClick(v);
        }else if(id == lock.getId()){
            dismiss();
            listener.onDialogClick(v);
        }else if(id == receive.getId()){
            dismiss();
            listener.onDialogClick(v);
        }else if(id == changePool.getId()){
            dismiss();
            listener.onDialogClick(v);
        }else if(id == delete.getId()){
            dismiss();
            listener.onDialogClick(v);
        }
    }

    /**
     * Receives the clicked action row itself, so an implementation branches on view.getId(), for
     * example R.id.ll_lock.
     */
    public interface OnDialogClickListener{
       void  onDialogClick(View view);
    }

}
