/*
 * Builds the editable list for one recipient group on the compose screen, where type 0 rows are a
 * text field for typing an address and type 1 rows are chips for entered recipients, each with a
 * delete button. Each edit is copied into the bound item's mailbox name. The entry is committed by
 * refresh when a trailing whitespace character is typed, Done is pressed or focus leaves the
 * field. refresh passes the trimmed text to the activity's refreshAdapter with code 2, where the
 * sibling adapters pass 1 and 0, and then empties the field.
 */
package com.evlelor.activity.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evlelor.R;
import com.evlelor.activity.write_mailbox.WriteMailboxActivity;
import com.evlelor.model.Result.RecipientsItemResult;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;

import java.util.List;

public class BlindAdapter extends BaseMultiItemQuickAdapter<RecipientsItemResult, BaseViewHolder> {
    /**
     * Receives every committed entry through refresh, so it must be set before any input row
     * commits.
     */
    private WriteMailboxActivity activity;

    /**
     * The item type picks the branch of convert: 0 binds the input layout and 1 binds the chip
     * layout.
     */
    public BlindAdapter(List<RecipientsItemResult> data, WriteMailboxActivity writeMailboxActivity) {
        super(data);
        activity = writeMailboxActivity;
        addItemType(0, R.layout.item_input_recipients);
        addItemType(1, R.layout.item_show_recipients);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipientsItemResult item) {
        final String mailboxName = item.getMailboxName();//获取收件人实体类中传递的邮箱/邮箱昵称/手机号中的
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 0: {
                final EditText editText = helper.getView(R.id.item_input_recipients_emailBoxName);

                // Rows are recycled, so the watcher from an earlier bind still writes to that
                // bind's item. Removing it before setText stops the new text from landing in the
                // old item or setting off a commit.
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                editText.setText(mailboxName);

                // TextUtils.isEmpty also treats a null name as empty, so the cursor move and the
                // background are skipped then.
                if (!TextUtils.isEmpty(mailboxName)) {
                    editText.setSelection(mailboxName.length());
                    editText.setBackgroundResource(R.drawable.shape_e7f5ff_c4);
                } else {
                    editText.setBackground(null);
                }


                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (TextUtils.isEmpty(s)) {
                            item.setMailboxName(s.toString().trim());
                        } else {
                            String key = s.toString();
                            String lastChar = key.substring(key.length() - 1).trim();
                            if (TextUtils.isEmpty(lastChar)) {
                                refresh(editText);
                            } else {
                                item.setMailboxName(s.toString().trim());
                            }

                        }


                    }
                };
                // The next bind of this view reads the tag to remove this watcher.
                editText.setTag(watcher); // 存储TextWatcher对象
                editText.addTextChangedListener(watcher);

                // These setters replace the previous bind's listeners, so only the text watcher
                // needs explicit removal.
                editText.setOnFocusChangeListener((v, hasFocus) -> {
                    if (!hasFocus) {
                        refresh(editText);
                    }
                });
                editText.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        refresh(editText);
                        return true;
                    }
                    return false;
                });
                break;
            }
            case 1: {
                String nickname = item.getNickname();
                TextView textView = helper.getView(R.id.item_show_recipients_mailboxName);
                // With no nickname the raw entry is shown, and shape_f2bdba_c4 marks text that
                // BaseUtils.isEmail rejects.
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
                // Delete taps go to the adapter's child-click listener.
                helper.addOnClickListener(R.id.item_show_recipients_del);
                break;
            }
        }
    }

    /**
     * Only non-empty trimmed text is reported, so input made of whitespace alone stays in the
     * field and nothing is committed.
     */
    private void refresh(EditText editText) {
        String key = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(key)) {
            activity.refreshAdapter(true, 2, key);
            editText.getText().clear();
        }
    }
}
