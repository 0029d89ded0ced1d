/*
 * A dialog for editing a friend remark, with one text field and cancel and confirm buttons whose
 * clicks go to listeners the caller registers. The one-argument constructor inflates the remark
 * layout, sizes and configures the window in init, then binds the views, and setContent relies on
 * that binding. Confirm passes the trimmed text to the right listener. Neither button closes the
 * dialog by itself, so the caller's listeners decide when it is dismissed.
 */
package com.brarerix.common.address.address_book_new.myfriend;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.common.R;

public class RemarkDialog extends Dialog {

    /**
     * Kept so setWidth can read the screen metrics after construction.
     */
    protected Context context;

    public RemarkDialog(Context context) {
        super(context);
        this.context = context;
        //这里可以用LayoutInflater也可以用View 都是获取View
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_remark, null);
        //通过dialog.setCanceledOnTouchOutside(true);可以实现点击外面关闭弹窗，false为不会关闭弹窗。
        setContentView(view);
        init(context);
        initView(view);
    }

    public RemarkDialog(Context context, @LayoutRes int layout,
                        @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(LayoutInflater.from(context).inflate(layout, null));
        init(context);
    }

    private EditText mRemarkEt;

    private void initView(View view) {
        mRemarkEt = view.findViewById(R.id.et_remark);
        TextView mCancel = view.findViewById(R.id.tv_cancel);
        TextView mConfirm = view.findViewById(R.id.tv_confirm);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored and the dialog stays open.
                if (leftClickListener != null)
                    leftClickListener.onClick(v);
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    // Trimming turns whitespace-only input into an empty string. The listener is
                    // still called in that case, so it must cope with an empty remark.
                    String remarkStr = mRemarkEt.getText().toString().trim();
                    rightClickListener.onClick(v, remarkStr);
                }
            }
        });
    }

    public RemarkDialog setContent(String content) {
        // Null or empty content leaves the field as it is. The dialog is returned for chaining,
        // e.g. new RemarkDialog(ctx).setContent(old).
        if (!TextUtils.isEmpty(content)) {
            mRemarkEt.setText(content);
        }
        return this;
    }

    private LeftClickListener leftClickListener;

    public void setLeftClickListener(LeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    private RightClickListener rightClickListener;

    public void setRightClickListener(RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    //构造函数初始化window
    public void init(Context context) {

        //在构造函数初始化，背景透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // On a 1080-pixel-wide screen, the width becomes (int)(1080 * 0.77) = 831 pixels, because
        // the cast drops the fraction.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();//获取屏幕分辨率

        //获取Dialog所在的窗体
        Window dialogWindow = this.getWindow();

        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //设置窗口宽度为屏幕宽度的77%
        lp.width = (int) (dm.widthPixels * 0.77);

        //将属性设置给窗体
        onWindowAttributesChanged(lp);

        // Outside touches are ignored, but setCancelable(true) still lets the back key cancel the
        // dialog.
        setCanceledOnTouchOutside(false);//外部点击不取消
        setCancelable(true);
    }

    /**
     * Replaces the 77% width set in init. For example, a ratio of 0.9 on a 1080-pixel screen gives
     * 972 pixels.
     */
    public void setWidth(float ratio) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();//获取屏幕分辨率
        //获取Dialog所在的窗体
        Window dialogWindow = this.getWindow();

        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        //设置窗口宽度为屏幕宽度乘以比例
        lp.width = (int) (dm.widthPixels * ratio);

        //将属性设置给窗体
        onWindowAttributesChanged(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Both listener interfaces are package-private, so only code in this package can implement
     * them.
     */
    interface LeftClickListener {
        void onClick(View v);
    }

    interface RightClickListener {
        void onClick(View v, String remark);
    }
}
