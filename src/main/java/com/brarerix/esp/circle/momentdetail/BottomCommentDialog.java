/*
 * A bottom-anchored, full-width dialog for writing a comment or reply on a moment and posting it.
 * The constructor stores the target id, commentType, list position and reply target, then findView
 * wires the close and submit buttons and picks the hint. Submit builds a MomentDetailModel from
 * the typed text and posts it. When the request returns, the dialog dismisses itself and reports
 * commentType and position to the OnCommentListener, so the caller can refresh that entry.
 */
package com.brarerix.esp.circle.momentdetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.esp.R;
import com.brarerix.oa.OAUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class BottomCommentDialog extends BaseDialog implements View.OnClickListener {

    private ImageView mImgDelete;
    private TextView mTvTitle;

    private TextView mTvLength;
    private EditText mEtContent;
    private View mView;
    private NoDoubleClickTextView mTvSure;
    private LinearLayout mLlAddAttachment;
    private LinearLayout mLlAddImage;

    private List<String> imageList = new ArrayList<>();
    private List<String> attachmentList = new ArrayList<>();
    private Context mContext;

    private Long id;
    private int commentType;
    private int position;
    private String replyName = SharedUtils.getUserName();
    private String replyTo;
    private MomentDetailModel momentDetailModel;

    public BottomCommentDialog(Context context, Long id, int commentType,int position,String replyTo) {
        super(context, R.layout.layout_circle_moment_detail_comment_dialog);
        mContext = context;
        this.id = id;
        this.commentType = commentType;
        this.position = position;
        this.replyTo = replyTo;
        // A width factor of 1.0 with bottom gravity and the slide style makes the dialog span the
        // screen from the bottom edge.
        setWidth(1.0f);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
        // Runs last so commentType and replyTo are already set when the hint is chosen.
        findView();
    }

    public void setOnCommentListener(OnCommentListener commentListener) {
        this.commentListener = commentListener;

        // Title and button text are set only here, so a dialog that never gets a listener keeps
        // the layout's defaults.
        mTvTitle.setText(SharedUtils.getUserName());
        mTvSure.setText("提交");
    }

    private OnCommentListener commentListener;

    public interface OnCommentListener {
        void onComment(int commentType, int position);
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

        OAUtils.changeTextWithInput(mEtContent, mTvLength, 300);

        // Type 1 is a new comment and type 2 a reply naming replyTo; any other value leaves the
        // layout's hint.
        if (commentType == 1) {
            mEtContent.setHint("写评论");
        } else if (commentType == 2) {
            mEtContent.setHint("回复"+replyTo);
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
        // A fresh model is built on each submit from the current commentType and id, so values
        // changed through setId or setCommentType apply to the next submit.
        momentDetailModel = new MomentDetailModel(commentType, id, null);
        if (momentDetailModel != null) {
            // Submission is refused only when the trimmed text is empty and imageList is empty
            // too; whitespace-only text counts as empty.
            if (TextUtils.isEmpty(mEtContent.getText().toString().trim()) && CollectionUtils.isEmpty(imageList) ) {
                ToastUtils.show("请添加评论内容");
                return;
            }
            momentDetailModel.setTblCircleCommentContent(""+mEtContent.getText().toString().trim());
            // The handler ignores request and response: whenever it is called, it dismisses the
            // dialog and notifies the listener if one is set.
            HttpClient.request("comment", (request, response) -> {
                dismiss();
                if (commentListener != null) {
                    commentListener.onComment(commentType,position);
                }
            })
                    .url("https://social-api.example/api-social/v1/social/circle/addComment")
                    .post(momentDetailModel);
        }
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Changes only the posted type; the hint chosen in findView is not recomputed.
     */
    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The isRegistered check lets dismiss run whether or not the dialog was ever registered
        // with EventBus, including repeated dismiss calls.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
