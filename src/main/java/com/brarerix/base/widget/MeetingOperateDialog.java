/*
 * A full-width dialog pinned to the bottom of the screen that collects a short text reply and
 * hands it to a listener when the confirm view is tapped. Views are looked up once in the
 * constructor, and the chained setters then fill in the title, hint, button text and length limit.
 * Call build after setInputLength so the counter uses the current limit; tapping the delete icon
 * or confirming closes the dialog.
 */
package com.brarerix.base.widget;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.R;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.utils.BaseUtils;

public class MeetingOperateDialog extends BaseDialog implements View.OnClickListener {

    private TextView mTvTitle, mTvLength;
    private EditText mEtContent;
    private NoDoubleClickTextView mTvSure;
    private ImageView mImgDelete;
    //私有变量
    private int inputLength = 30;

    private OnContentListener onContentListener;

    public MeetingOperateDialog(Context context) {
        super(context, R.layout.oa_meeting_message_dialog);
        setWidth(1.0f);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        // Must run after the super constructor has set the layout, and before any setter, since
        // every setter uses these views.
        findView();
    }


    public MeetingOperateDialog setTitle(String title) {
        mTvTitle.setText(title == null ? "" : title);
        return this;
    }

    public MeetingOperateDialog setHint(CharSequence title) {
        mEtContent.setHint(title);
        return this;
    }

    public MeetingOperateDialog setSure(CharSequence title) {
        mTvSure.setText(title);
        return this;
    }



    /**
     * Replaces all filters on the field with one length filter and resets the counter text, so 50
     * shows "0/50" even if text is already entered.
     */
    public MeetingOperateDialog setInputLength(int length) {
        inputLength = length;
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        mTvLength.setText("0/" + inputLength);
        return this;
    }

    public MeetingOperateDialog showDialog() {
        show();
        return this;
    }


    public void build() {
        BaseUtils.changeTextWithInput(mEtContent, mTvLength, inputLength);
    }

    /**
     * An index of 1 gives the agree wording; any other value gives the refuse wording. Either
     * overwrites earlier setSure or setHint text.
     */
    public MeetingOperateDialog setListener(int index, OnContentListener onContentListener) {
        this.onContentListener = onContentListener;
        if (index == 1) {
            mTvSure.setText("确认同意");
            mEtContent.setHint("请填写同意理由");
        }else {
            mTvSure.setText("确认拒绝");
            mEtContent.setHint("请填写拒绝理由");
        }
        return this;
    }
    public MeetingOperateDialog setListener( OnContentListener onContentListener) {
        this.onContentListener = onContentListener;
        return this;
    }

    private void findView(){
        mImgDelete=findViewById(R.id.img_delete);
        mTvTitle=findViewById(R.id.tv_title);
        mTvLength=findViewById(R.id.tv_length);
        mEtContent=findViewById(R.id.et_content);
        mTvSure=findViewById(R.id.tv_sure);
        mImgDelete.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgDelete.getId()){
            dismiss();
        }else if (v.getId() == mTvSure.getId()){
            if (onContentListener != null) {
                // Sends trimmed text, so blank input arrives as an empty string; the dialog closes
                // even with no listener set.
                onContentListener.onSubmit(mEtContent.getText().toString().trim());
            }
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public interface OnContentListener {
        public void onSubmit(String content);
    }

}
