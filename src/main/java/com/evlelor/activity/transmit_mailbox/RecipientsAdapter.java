/*
 * Renders recipient rows as either an input row (type 0) or a chip row (type 1). An input row
 * bound at the last data position requests focus. Edits are copied into the item, and a trailing
 * whitespace character, Done or focus loss makes refresh send the trimmed text to
 * TransmitMailboxActivity with code 0 and clear the field. Chip rows show the nickname or mailbox
 * name and route delete taps to child-click listeners.
 */
package com.evlelor.activity.transmit_mailbox;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evlelor.R;
import com.evlelor.model.Result.RecipientsItemResult;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;

import java.util.List;

public class RecipientsAdapter extends BaseMultiItemQuickAdapter<RecipientsItemResult, BaseViewHolder> {

    /**
     * Receives each committed entry through refreshAdapter; it must be set before text is
     * committed.
     */
    private TransmitMailboxActivity activity;

    public RecipientsAdapter(List<RecipientsItemResult> data, TransmitMailboxActivity activity) {
        super(data);
        this.activity = activity;
        //单行Item布局
        addItemType(0, R.layout.item_input_recipients);
        // Each item's type selects the layout: 0 for input, 1 for the chip.
        addItemType(1, R.layout.item_show_recipients);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecipientsItemResult item) {
        String mailboxName = item.getMailboxName();
        String nickname = item.getNickname();

        switch (holder.getItemViewType()) {
            case 0:
                final EditText editText = holder.getView(R.id.item_input_recipients_emailBoxName);

                // Only the row at the last position asks for focus. With three items that is
                // adapter position 2, so an input row placed there takes focus when bound.
                if (holder.getAdapterPosition() == getData().size() - 1) {
                    editText.requestFocus();
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                }

                // The stale watcher from a recycled view is detached first, so the setText below
                // does not run it against the previous item.
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }

                // Text is restored while no watcher is attached, so nothing commits. The cursor
                // goes to the end and non-empty text gets the filled background.
                editText.setText(mailboxName);
                if (!TextUtils.isEmpty(mailboxName)) {
                    editText.setSelection(mailboxName.length());
                    editText.setBackgroundResource(R.drawable.shape_e7f5ff_c4);
                } else {
                    editText.setBackground(null);
                }

                final TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty text, as left by refresh, stores "" as the mailbox name.
                        if (TextUtils.isEmpty(s)) {
                            item.setMailboxName(s.toString().trim());
                        } else {
                            String state = s.toString();
                            String substring = state.substring(state.length() - 1);
                            if (TextUtils.isEmpty(substring.trim())) {
                                refresh(editText);
                            } else {
                                item.setMailboxName(s.toString().trim());
                            }
                        }

                    }
                };
                // The tag lets the next bind find and remove this watcher.
                editText.setTag(textWatcher);
                editText.addTextChangedListener(textWatcher);

                // Losing focus commits whatever is typed.
                editText.setOnFocusChangeListener((v, hasFocus) -> {
                    if (!hasFocus) {
                        refresh(editText);
                    }
                });

                // Done commits and consumes the action; other IME actions are left unhandled.
                editText.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        refresh(editText);
                        return true;
                    }
                    return false;
                });
                break;
            case 1:
                TextView textView = holder.getView(R.id.item_show_recipients_mailboxName);
                // The nickname is preferred. Otherwise the mailbox name is shown, with a warning
                // background when BaseUtils.isEmail rejects it.
                if (TextUtils.isEmpty(nickname)) {
                    textView.setText(mailboxName);
                    if (BaseUtils.isEmail(mailboxName)) {
                        textView.setBackgroundResource(R.drawable.shape_e7f5ff_c4);
                    } else {
                        textView.setBackgroundResource(R.drawable.shape_f2bdba_c4);
                    }
                } else {
                    textView.setText(nickname);
                    textView.setBackgroundResource(R.drawable.shape_e7f5ff_c4);
                }

                // The delete view's taps are reported through the adapter's item-child click
                // listener.
                holder.addOnClickListener(R.id.item_show_recipients_del);
                break;
        }

    }

    private void refresh(EditText editText) {
        // Blank text is ignored after trimming. Clearing the field afterwards triggers
        // afterTextChanged with empty text.
        String s = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            activity.refreshAdapter(true, 0, s);
            editText.getText().clear();
        }
    }
}
