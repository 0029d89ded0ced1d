/*
 * Shows a bottom sheet of eight chance actions, each of which reports a fixed index, 0 to 7, to
 * the caller. The constructor inflates the layout, sets the dialog full width at the bottom with
 * the dialogWindowAnim window animation, then runs initView and initListener in that order. All
 * eight rows and the close icon share one click handler. A row click dismisses the dialog before
 * calling the listener. The close icon and tapping outside only dismiss.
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

public class ChanceMoreOperationDialogNew extends BaseDialog implements View.OnClickListener {

    private ImageView close;
    private LinearLayout newFollow;
    private LinearLayout editChance;
    private LinearLayout addRelated;
    private LinearLayout deleteChance;
    private LinearLayout newTask;
    private LinearLayout changeStatus;
    private LinearLayout toOrder;
    private LinearLayout callPhone;

    /**
     * Only these eight rows and the close icon are looked up and wired. The other LinearLayout
     * fields above them are never assigned.
     */
    private LinearLayout mFollowRecordLl;
    private LinearLayout mNewFollowLl;
    private LinearLayout mTaskLl;
    private LinearLayout mProductPriceLl;
    private LinearLayout mReturnPlanLl;
    private LinearLayout mInvoiceLl;
    private LinearLayout mFeeLl;
    private LinearLayout mRefoundLl ;

    private OnDialogClickListener listener;

    public ChanceMoreOperationDialogNew(Context context, OnDialogClickListener listener) {
        super(context, R.layout.chance_more_operation_new);
        // Called without a null check for every row click, so it must be non-null.
        this.listener = listener;
        setCanceledOnTouchOutside(true);
        setWidth(1f);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        initView();
        // Order matters here: initListener uses the views that initView assigns.
        initListener();
    }

    /**
     * Each id must exist in chance_more_operation_new; a missing one would make initListener fail
     * on that view.
     */
    private void initView() {
        close = findViewById(R.id.img_delete);
        mFollowRecordLl=findViewById(R.id.ll_follow_record);
        mNewFollowLl=findViewById(R.id.ll_new_follow);
        mTaskLl=findViewById(R.id.ll_task);
        mProductPriceLl=findViewById(R.id.ll_product_price);
        mReturnPlanLl=findViewById(R.id.ll_return_plan);
        mInvoiceLl=findViewById(R.id.ll_invoice);
        mFeeLl=findViewById(R.id.ll_fee);
        mRefoundLl=findViewById(R.id.ll_refund) ;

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
        mTaskLl.setOnClickListener(this);
        mProductPriceLl.setOnClickListener(this);
        mReturnPlanLl.setOnClickListener(this);
        mInvoiceLl.setOnClickListener(this);
        mFeeLl.setOnClickListener(this);
        mRefoundLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Each index is a literal in its own branch, so reordering rows in the layout does not
        // change it. Mapping: follow record 0, new follow 1, task 2, product price 3, return plan
        // 4, invoice 5, fee 6, refund 7.
        if (v.getId()==close.getId()){//关闭
            dismiss();
        }else if (v.getId()==mFollowRecordLl.getId()){//跟进记录
            dismiss();
            listener.onDialogClick(0);
        }else if (v.getId()==mNewFollowLl.getId()){//新增跟进记录
            dismiss();
            listener.onDialogClick(1);
        }else if (v.getId()==mTaskLl.getId()){//新增待办
            dismiss();
            listener.onDialogClick(2);
        }else if (v.getId()==mProductPriceLl.getId()){
            dismiss();
            listener.onDialogClick(3);
        }else if (v.getId()==mReturnPlanLl.getId()){
            dismiss();
            listener.onDialogClick(4);
        }else if (v.getId()==mInvoiceLl.getId()){
            dismiss();
            listener.onDialogClick(5);
        }else if (v.getId()==mFeeLl.getId()){
            dismiss();
            listener.onDialogClick(6);
        }else if (v.getId()==mRefoundLl.getId()){
            dismiss();
            listener.onDialogClick(7);
        }
    }

    /**
     * position follows the mapping in onClick. It differs from ChanceMoreOperationCreateDialog's
     * numbering (there 2 is contact and 3 is order), so one listener cannot serve both dialogs
     * unchanged.
     */
    public interface OnDialogClickListener {
        void onDialogClick(int position);
    }
}
