/*
 * Shows a full-width comment entry sheet anchored to the bottom of the screen and hands the typed
 * text to a caller-supplied listener. The constructor sets up the window and then binds the views,
 * so the views exist only after construction. The close icon dismisses the sheet, while the
 * confirm button either warns on blank input or calls onComment. The sheet stays open after
 * onComment, so closing it and resetting the text with clearContent is left to the listener.
 */
package com.brarerix.crm.follow.follow_detail_comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.hjq.toast.ToastUtils;

public class CommentDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private ImageView mImgDelete;
    private TextView mTvLength;
    private EditText mEtContent;
    private NoDoubleClickTextView mTvSure;
    private OnCommentListener commentListener;

    public CommentDialog(Context context, OnCommentListener commentListener) {
        super(context, R.layout.follow_dialog_comment);

        this.mContext = context;
        this.commentListener = commentListener;

        setWidth(1.0f);
        // The window can be null, in which case the sheet keeps its default gravity and animation.
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);

        findView();
    }

    private void findView() {
        mImgDelete = findViewById(R.id.img_delete);
        mTvLength = findViewById(R.id.tv_length);
        mEtContent = findViewById(R.id.et_content);
        mTvSure = findViewById(R.id.tv_sure);

        mImgDelete.setOnClickListener(this);
        mTvSure.setOnClickListener(this);

        CRMUtils.changeTextWithInput(mEtContent, mTvLength, 1000);
    }

    public void clearContent() {
        mEtContent.setText("");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgDelete.getId()) {
            dismiss();
        } else if (v.getId() == mTvSure.getId()) {
            String content = mEtContent.getText().toString().trim();
            // Trimming first makes whitespace-only input count as empty: "  " becomes "" and only
            // the toast is shown, so the listener never receives blank text.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show("请输入评论内容");
            } else {
                commentListener.onComment(content);
            }
        }
    }

    public interface OnCommentListener {

        void onComment(String content);
    }
}
