/*
 * Presents a bottom sheet of customer actions and forwards the tapped row's view to a single
 * listener, which tells the actions apart by view id. The constructor sizes and places the window,
 * then initView looks up every row and registers this dialog as their click handler. onClick
 * closes the sheet and notifies the listener. setFocusStatus lets the caller switch the focus row
 * between its follow and unfollow look.
 */
package com.brarerix.crm.consumer_manage.consumer_detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;

public class MoreDialog extends BaseDialog implements View.OnClickListener {

    private ImageView mImgDismiss;
    private LinearLayout mLlAddContact; // 添加联系人
    private LinearLayout mLlWriteNewFollow; // 写新跟进
    private LinearLayout mLlCreateTask; // 新建任务
    private LinearLayout mLlShiftCustomer; // 转移客户
    private LinearLayout mLlSendEms;
    private LinearLayout mLlEditConsumer; // 编辑客户
    private LinearLayout mLlDeleteConsumer; // 删除客户
    private LinearLayout mLlSignField; // 签到外勤
    private LinearLayout mLlRemoveToSea; // 移入公海
    private LinearLayout mLlFocusOn; // 重点关注
    private LinearLayout mLlCallPhone; // 打电话
    private LinearLayout mLlAddCooperation; // 添加合作

    private ImageView mImgFocusOn;
    private TextView mtvFocusOn;

    /**
     * Called for every action tap without a null check, so the constructor must be given a
     * non-null listener.
     */
    private OnDialogClickListener listener;

    public MoreDialog(Context context, OnDialogClickListener dialogClickListener) {
        super(context, R.layout.consumer_detail_dialog_more);

        listener = dialogClickListener;

        // Tapping outside closes the sheet. The window takes the full screen width, sits at the
        // bottom and uses the dialogWindowAnim style.
        setCanceledOnTouchOutside(true);
        setWidth(1f);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);

        // Must run after the super constructor has set the layout, since every lookup reads views
        // from it.
        initView();
    }

    /**
     * Calling this again only repeats the lookups and registers the same handler again.
     */
    public void initView() {
        mImgDismiss = findViewById(R.id.img_dismiss);
        mLlAddContact = findViewById(R.id.ll_add_contact);
        mLlWriteNewFollow = findViewById(R.id.ll_write_new_follow);
        mLlCreateTask = findViewById(R.id.ll_create_task);
        mLlShiftCustomer = findViewById(R.id.ll_shift_consumer);
        mLlSendEms = findViewById(R.id.ll_send_ems);
        mLlEditConsumer = findViewById(R.id.ll_edit_consumer);
        mLlDeleteConsumer = findViewById(R.id.ll_delete_consumer);
        mLlSignField = findViewById(R.id.ll_sign_field);
        mLlRemoveToSea = findViewById(R.id.ll_remove_to_sea);
        mLlFocusOn = findViewById(R.id.ll_focus_on);
        mImgFocusOn = findViewById(R.id.img_focus_on);
        mtvFocusOn = findViewById(R.id.tv_focus_on);
        mLlCallPhone = findViewById(R.id.ll_call_phone);
        mLlAddCooperation = findViewById(R.id.ll_add_cooperation);

        mImgDismiss.setOnClickListener(this);
        mLlAddContact.setOnClickListener(this);
        mLlWriteNewFollow.setOnClickListener(this);
        mLlCreateTask.setOnClickListener(this);
        mLlShiftCustomer.setOnClickListener(this);
        mLlSendEms.setOnClickListener(this);
        mLlEditConsumer.setOnClickListener(this);
        mLlDeleteConsumer.setOnClickListener(this);
        mLlSignField.setOnClickListener(this);
        mLlRemoveToSea.setOnClickListener(this);
        mLlFocusOn.setOnClickListener(this);
        mLlCallPhone.setOnClickListener(this);
        mLlAddCooperation.setOnClickListener(this);
    }

    /**
     * nature is compared with the string forms of the two TypeCode customer types. The common
     * value shows the unchecked icon with 重点关注, and the focus value shows the checked icon with
     * 取消关注. Any other value, null included, leaves the row as it was.
     */
    public void setFocusStatus(String nature) {
        if (TextUtils.equals(nature, String.valueOf(TypeCode.CONSUMER_TYPE_COMMON))) {
            mImgFocusOn.setImageResource(R.drawable.ic_guanzhu_uncheck);
            mtvFocusOn.setText("重点关注");
        } else if (TextUtils.equals(nature, String.valueOf(TypeCode.CONSUMER_TYPE_FOCUS_ON))) {
            mImgFocusOn.setImageResource(R.drawable.ic_guanzhu_check);
            mtvFocusOn.setText("取消关注");
        }
    }

    @Override
    public void onClick(View v) {
        // Ids are checked one by one. The dismiss icon only closes the sheet, and every other row
        // closes it and then passes the tapped view on.
        if (v.getId() == mImgDismiss.getId()) {
            dismiss();
        } else if (v.getId() == mLlAddContact.getId()) {
            dismiss();
            listener.onDialogClick(v);
        } else if (v.getId() == mLlWriteNewFollow.getId()) {
            dismiss();
            listener.onDialogClick(v);
        } else if (v.getId() == mLlCreateTask.getId()) {
            dismiss();
            listener.onDialogClick(v);
        } else if (v.getId() == mLlShiftCustomer.getId()) {
            dismiss();
            listener.onDialogClick(v);
        } else if (v.getId() == mLlSendEms.getId()) {
            dismiss();
            listener.onDialogClick(v);
        } else if (v.getId() == mLlEditConsumer.getId()) {
            dismiss();
            listener.onDialogClick(v);
        } else if (v.getId() == mLlDeleteConsumer.getId()) {
            // The delete row is the only case that keeps the sheet open while the listener runs.
            listener.onDialogClick(v);
        } else if (v.getId() == mLlSignField.getId()) {
            dismiss();
            listener.onDialogClick(v);
        } else if (v.getId() == mLlRemoveToSea.getId()) {
            dismiss();
            listener.onDialogClick(v);
        } else if (v.getId() == mLlFocusOn.getId()) {
            dismiss();
            listener.onDialogClick(v);
        } else if (v.getId() == mLlCallPhone.getId()) {
            dismiss();
            listener.onDialogClick(v);
        } else if (v.getId() == mLlAddCooperation.getId()) {
            dismiss();
            listener.onDialogClick(v);
        }
    }

    public interface OnDialogClickListener {
        void onDialogClick(View view);
    }
}
