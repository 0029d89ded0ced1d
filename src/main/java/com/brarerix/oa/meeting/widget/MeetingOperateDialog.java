/*
 * A full-width dialog anchored to the bottom of the screen that collects a short text reply and
 * hands it to a callback. The constructor inflates the layout, and findView then binds the views
 * and routes the close and confirm clicks to onClick. It also passes the input, the counter view
 * and 30 to OAUtils.changeTextWithInput. Callers chain the setters after construction, and onClick
 * gives the typed text to the listener on confirm and dismisses the dialog in both cases.
 */
package com.brarerix.oa.meeting.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;

public class MeetingOperateDialog extends BaseDialog implements View.OnClickListener {

    private ImageView mImgDelete;
    private TextView mTvTitle;
    private TextView mTvLength;
    private EditText mEtContent;
    private NoDoubleClickTextView mTvSure;

    private OnContentListener onContentListener;

    public MeetingOperateDialog(Context context) {
        super(context, R.layout.oa_meeting_message_dialog);
        setWidth(1f);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        // Runs last so the layout is already set; every setter below dereferences the view fields
        // that findView fills.
        findView();
    }

    public MeetingOperateDialog setTitle(String title) {
        // A null title is shown as empty text rather than passed through.
        mTvTitle.setText(title == null ? "" : title);
        return this;
    }

    public MeetingOperateDialog setHint(CharSequence hint) {
        mEtContent.setHint(hint);
        return this;
    }

    public MeetingOperateDialog setSure(CharSequence sure) {
        mTvSure.setText(sure);
        return this;
    }

    /**
     * A flag of 1 selects the agree wording and any other value, 0 included, selects the reject
     * wording. Both the button text and the hint are overwritten, so whichever of this, setSure or
     * setHint is called last wins.
     */
    public MeetingOperateDialog setListener(int flag, OnContentListener listener) {
        this.onContentListener = listener;
        if (flag == 1) {
            mTvSure.setText("确认同意");
            mEtContent.setHint("请填写同意理由");
        } else {
            mTvSure.setText("确认拒绝");
            mEtContent.setHint("请填写拒绝理由");
        }
        return this;
    }

    public MeetingOperateDialog setListener(OnContentListener listener) {
        this.onContentListener = listener;
        return this;
    }

    private void findView() {
        mImgDelete = (ImageView) findViewById(R.id.img_delete);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvLength = (TextView) findViewById(R.id.tv_length);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mTvSure = (NoDoubleClickTextView) findViewById(R.id.tv_sure);

        mImgDelete.setOnClickListener(this);
        mTvSure.setOnClickListener(this);

        OAUtils.changeTextWithInput(mEtContent, mTvLength, 30);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mImgDelete.getId()) {
            dismiss();
        } else if (view.getId() == mTvSure.getId()) {
            if (onContentListener != null) {
                // Empty input is still delivered as an empty string; the listener runs before the
                // dialog is dismissed.
                onContentListener.onSubmit(mEtContent.getText().toString());
            }
            // Dismisses even when no listener was set.
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnContentListener {
        void onSubmit(String content);
    }

}
