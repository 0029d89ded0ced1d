/*
 * Binds each meeting topic to an editable text row. Typing writes the trimmed text back into the
 * bound MeetingTopic. Because rows are recycled, the watcher from the previous binding is kept in
 * the EditText's tag and removed before rebinding.
 */
package com.brarerix.oa.meeting.addmeetingsummary;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.meetingRequest.MeetingTopic;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class ContentAdapter extends BaseQuickAdapter<MeetingTopic, BaseViewHolder> {
    public ContentAdapter(final int layoutResId, final List<MeetingTopic> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MeetingTopic item) {
        final EditText input = helper.getView(R.id.item_add_meeting_summary_content_input);
        helper.addOnClickListener(R.id.item_add_meeting_summary_content_del);
        // With more than one row, the last row takes focus so it is ready for typing; a single row
        // gets no automatic focus.
        if (getData().size() > 1 && helper.getAdapterPosition() == getData().size() - 1) {
            input.requestFocus();
            input.setFocusable(true);
            input.setFocusableInTouchMode(true);
        }
        // The delete button is hidden while only one row exists, so the list never offers to
        // remove its last topic.
        if (getData().size() == 1) {
            helper.setGone(R.id.item_add_meeting_summary_content_del, false);
        } else {
            helper.setVisible(R.id.item_add_meeting_summary_content_del, true);
        }
        // 输入框
        if (input.getTag() instanceof TextWatcher) {
            input.removeTextChangedListener((TextWatcher) input.getTag());
        }
        input.setText(item.getContent());
        if (!TextUtils.isEmpty(item.getContent())) {
            input.setSelection(item.getContent().length());
        }
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Text over 200 characters is not stored, so the item keeps its last accepted
                // value: typing a 201st character leaves the 200-character version in the item
                // while the field shows all 201.
                if (s.length() > 200) {
                    ToastUtils.show("单条最多输入200个字");
                } else {
                    // Stored trimmed, so "  a  " saves as "a"; the field keeps its spaces until
                    // the row is rebound.
                    item.setContent(s.toString().trim());
                }
            }
        };
        input.setTag(textWatcher);
        input.addTextChangedListener(textWatcher);
        input.setOnTouchListener((v, motionEvent) -> {

            // The gesture is kept from the parent list only while the text can scroll; returning
            // false below still lets the EditText handle the touch itself.
            if (input.canScrollVertically(1) || input.canScrollVertically(-1)) {
                //表示EditText本身要滚动
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    //当手指松开时，让父控件重新获取onTouch权限
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
    }
}
