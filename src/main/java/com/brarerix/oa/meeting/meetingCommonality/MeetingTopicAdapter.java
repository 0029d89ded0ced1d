/*
 * Edits a list of meeting topics with one EditText per row and writes typed text back into the
 * matching MeetingTopic. Each bind first detaches the TextWatcher stored in the view's tag, then
 * sets the text, then attaches a new watcher tied to the current item. The last row takes focus
 * and opens the keyboard. A row's delete icon removes its topic and redraws the list, and the icon
 * stays hidden while only one topic remains.
 */
package com.brarerix.oa.meeting.meetingCommonality;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.meetingRequest.MeetingTopic;

import java.util.List;

public class MeetingTopicAdapter extends BaseQuickAdapter<MeetingTopic, BaseViewHolder> {


    public MeetingTopicAdapter(int layoutResId, List<MeetingTopic> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MeetingTopic item) {
        // Marking the holder non-recyclable keeps this row's EditText out of the recycling pool.
        baseViewHolder.setIsRecyclable(false);
        EditText etContent = baseViewHolder.getView(R.id.oa_item_meeting_topic_inputContent);
        /*自动获取焦点并弹出键盘*/
        if (mData.size() > 0 && baseViewHolder.getAdapterPosition() == mData.size() - 1) {
            etContent.setFocusableInTouchMode(true);
            etContent.setFocusable(true);
            etContent.requestFocus();
            etContent.setSelection(etContent.getText().toString().length());
            AppUtils.showKeyBoard(etContent);//弹出键盘
        }
        // The old watcher holds the item from an earlier bind, and detaching it before setText
        // keeps it from receiving this row's text.
        if (etContent.getTag() instanceof TextWatcher) {
            etContent.removeTextChangedListener(((TextWatcher) etContent.getTag()));
        }
        etContent.setText(!TextUtils.isEmpty(item.getContent()) ? item.getContent() : "");
        etContent.setSelection(etContent.getText().toString().length());
        ImageView imgDel = baseViewHolder.getView(R.id.oa_item_meeting_topic_del);
        if (1 == mData.size()) {
            baseViewHolder.setGone(R.id.oa_item_meeting_topic_del, false);
        } else {
            baseViewHolder.setGone(R.id.oa_item_meeting_topic_del, true);
        }
        // The position is read when the click happens, not at bind time. notifyDataSetChanged
        // rebinds every row, so delete-icon visibility and last-row focus are worked out again.
        imgDel.setOnClickListener(v -> {
            mData.remove(baseViewHolder.getAdapterPosition());
            notifyDataSetChanged();
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }


            @Override
            public void afterTextChanged(Editable s) {
                // Only edits made while the field has focus are saved, so setText during binding
                // never writes into the model. Empty text is stored as "".
                if (etContent.isFocused()) {
                    String temp = s.toString();
                    if (!TextUtils.isEmpty(temp)) {
                        item.setContent(s.toString());
                    } else {
                        item.setContent("");
                    }
                }
            }
        };
        etContent.addTextChangedListener(watcher);
        // The tag keeps this watcher so the next bind of the view can remove it.
        etContent.setTag(watcher);
        OAUtils.fixEditTextScrollBug(etContent);
    }
}
