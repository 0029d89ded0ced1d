/*
 * A full-width dialog anchored at the bottom, for writing a comment on an item given by id and
 * type. The constructor sets up the window and looks up the views, so setOnCommentListener can set
 * the title to the user name and label the button. Submitting builds a FirmMomentDetailModel from
 * the type and id, attaches the trimmed text and hands the model to the listener. The dialog does
 * not close itself on submit.
 */
package com.brarerix.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.R;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.model.firm.FirmMomentDetailModel;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class BottomCommentDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private OnCommentListener commentListener;
    private ImageView mImgDelete;
    private TextView mTvTitle;
    private TextView mTvLength;
    private EditText mEtContent;
    private View mView;
    private NoDoubleClickTextView mTvSure;
    private LinearLayout mLlAddImage;
    private LinearLayout mLlAddAttachment;
    private FirmMomentDetailModel momentDetailModel;
    private String replyName = SharedUtils.getUserName();
    private String replyTo;
    private String id;
    /**
     * Passed into the model as its type. A value of 0 also sets the comment hint.
     */
    private int revirwsType;

    public void setOnCommentListener(OnCommentListener comm) {
        commentListener = comm;
        mTvTitle.setText(SharedUtils.getUserName());
        mTvSure.setText("提交");
    }

    public interface OnCommentListener {
        void onComment(FirmMomentDetailModel detailModel);
    }

    public BottomCommentDialog(Context context, String id, int Type) {
        super(context, R.layout.layout_base_comment_dialog);
        mContext = context;
        this.id = id;
        this.revirwsType = Type;
        // Full screen width, which together with bottom gravity and the animation style gives a
        // bottom-sheet look.
        setWidth(1.0f);
        Window window = getWindow();
        if (window != null) {
            //设置显示动画
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        //设置点击外围解散
        setCanceledOnTouchOutside(true);
        //初始化view
        findView();

    }


    private void findView() {
        mImgDelete = findViewById(R.id.img_delete);
        mTvTitle = findViewById(R.id.tv_title);
        mTvLength = findViewById(R.id.tv_length);
        mEtContent = findViewById(R.id.et_content);
        mView = findViewById(R.id.view);
        mTvSure = findViewById(R.id.tv_sure);
        mImgDelete.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        // Links the input field to the length label, with a limit value of 300.
        BaseUtils.changeTextWithInput(mEtContent, mTvLength, 300);
        if (revirwsType == 0) {
            mEtContent.setHint("写评论");
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgDelete.getId()) {
            dismiss();

        } else if (v.getId() == mTvSure.getId()) {

            requestData();
        }
    }

    public void requestData() {
        momentDetailModel = new FirmMomentDetailModel(revirwsType, id, null);
        if (momentDetailModel != null) {
            // Blank or whitespace-only content is rejected with a toast, and nothing reaches the
            // listener.
            if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                ToastUtils.show("请添加评论内容");
                return;
            }


            momentDetailModel.setContent(mEtContent.getText().toString().trim());
            // Without a listener, the comment is built and then dropped.
            if (commentListener != null) {
                commentListener.onComment(momentDetailModel);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The isRegistered check lets dismiss run whether or not this dialog was ever registered
        // as a subscriber.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }


}
