/*
 * Builds a dialog that fills the whole screen and shows a title, a picture and up to three tip
 * lines, closed by a close icon. The constructor passes the layout to the base class, then
 * stretches the window and binds the views, so callers can use the setters right after
 * construction. Each setter writes straight into a bound view.
 */
package com.brarerix.common.firm.firm_tips;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.common.R;

public class FirmFullScreenDialog extends BaseDialog implements View.OnClickListener {
    private ImageView mCloseIv;
    private TextView mTitleTv;
    private ImageView mPicIv;
    private TextView mAttentionTip01, mAttentionTip02, mAttentionTip03;
    private Window window;

    public FirmFullScreenDialog(Context context) {
        super(context, R.layout.layout_firm_full_screen_dialog);
        setWidthHeight();
        initView();
    }

    /**
     * Sets width and height to MATCH_PARENT and applies the changed attributes through
     * onWindowAttributesChanged. If getWindow returns null, the dialog keeps its default size.
     */
    private void setWidthHeight() {
        window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            onWindowAttributesChanged(layoutParams);
        }
    }

    /**
     * The findViewById calls depend on the layout already having been set by the super
     * constructor. Only the close icon gets a click listener.
     */
    private void initView() {
        mCloseIv = findViewById(R.id.iv_close);
        mTitleTv = findViewById(R.id.tv_title);
        mPicIv = findViewById(R.id.iv_pic);
        mAttentionTip01 = findViewById(R.id.tv_attentions_tips_01);
        mAttentionTip02 = findViewById(R.id.tv_attentions_tips_02);
        mAttentionTip03 = findViewById(R.id.tv_attentions_tips_03);

        mCloseIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Matching is by id, and the isShowing check keeps dismiss from being called on a dialog
        // that is not on screen.
        if (view.getId() == mCloseIv.getId()) {
            if (isShowing()) {
                dismiss();
            }
        }
    }

    public void setTitle(String text) {
        mTitleTv.setText(text);
    }

    public void setImageResourceId(int id) {
        mPicIv.setImageResource(id);
    }

    /**
     * Needs at least three strings. With fewer, text[1] or text[2] throws
     * ArrayIndexOutOfBoundsException, so setTipsMore("a", "b") sets the first line and then fails.
     * Strings after the third are ignored.
     */
    public void setTipsMore(String... text) {
        mAttentionTip01.setText(text[0]);
        mAttentionTip02.setText(text[1]);
        mAttentionTip03.setText(text[2]);
    }

    /**
     * Fills only the first tip line and leaves the other two unchanged.
     */
    public void setTipsSingle(String text) {
        mAttentionTip01.setText(text);
    }
}
