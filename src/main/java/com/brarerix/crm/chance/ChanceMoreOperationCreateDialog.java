/*
 * Shows a bottom sheet of five create actions, each of which reports a fixed index to the caller.
 * The constructor inflates the layout, stretches the dialog across the bottom with the
 * dialogWindowAnim window animation, then finds the rows and connects every row and the close icon
 * to one click handler. A row click dismisses the dialog and then passes its index, 0 to 4, to the
 * listener. The close icon only dismisses.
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

public class ChanceMoreOperationCreateDialog extends BaseDialog implements View.OnClickListener {

    private ImageView close;
    private LinearLayout mFollowRecordLl;
    private LinearLayout mNewFollowLl;
    private LinearLayout mContactLl;
    private LinearLayout mOrderLl;
    private LinearLayout mProductPriceLl;
    /**
     * Comes from the constructor and is called without a null check, so it must be non-null for
     * row clicks.
     */
    private OnDialogClickListener listener;

    public ChanceMoreOperationCreateDialog(Context context, OnDialogClickListener listener) {
        super(context, R.layout.chance_more_operation_create);
        this.listener=listener;
        // Tapping outside dismisses the dialog like the close icon, and the listener is not told.
        setCanceledOnTouchOutside(true);
        setWidth(1f);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // initView must run before initListener, because initListener uses every view that
        // initView finds.
        initView();
        initListener();
    }

    private void initView() {
        close = findViewById(R.id.img_delete);
        mFollowRecordLl=findViewById(R.id.ll_follow_record);
        mNewFollowLl=findViewById(R.id.ll_new_follow);
        mContactLl=findViewById(R.id.ll_contact);
        mOrderLl=findViewById(R.id.ll_order);
        mProductPriceLl=findViewById(R.id.ll_product_price) ;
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
        mFollowRecordLl.setOnClickListener(this);
        mNewFollowLl.setOnClickListener(this);
        mContactLl.setOnClickListener(this);
        mOrderLl.setOnClickListener(this);
        mProductPriceLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id. Index order is: follow record 0, new follow 1, contact 2, order
        // 3, product price 4.
        if (v.getId()==close.getId()){//关闭
            dismiss();
        }else if (v.getId()==mFollowRecordLl.getId()){
            dismiss();
            listener.onDialogClick(0);
        }else if (v.getId()==mNewFollowLl.getId()){
            dismiss();
            listener.onDialogClick(1);
        }else if (v.getId()==mContactLl.getId()){
            dismiss();
            listener.onDialogClick(2);
        }else if (v.getId()==mOrderLl.getId()){
            dismiss();
            listener.onDialogClick(3);
        }else if (v.getId()==mProductPriceLl.getId()){
            dismiss();
            listener.onDialogClick(4);
        }
    }

    /**
     * position is the row index assigned in onClick.
     */
    public interface OnDialogClickListener{
        void onDialogClick(int postion);
    }
}
