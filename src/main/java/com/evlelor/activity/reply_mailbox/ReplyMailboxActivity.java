/*
 * Composes a reply to a received mail. The user's mailbox name and the original mail arrive as
 * intent extras. The recipient is the original sender, and the subject is built from the original
 * subject. Attachments are picked in a popup whose list is read back when it closes and shown as a
 * count badge. Sending builds the request parameters, uploads any attachments first, then passes
 * the parameters to the shared mail sender and closes the screen on success.
 */
package com.evlelor.activity.reply_mailbox;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hutool.core.collection.CollectionUtil;

import com.evlelor.R;
import com.evlelor.SelectAccessoryPopupWindow;
import com.evlelor.Utils;
import com.evlelor.model.Request.ReceiptParams;
import com.evlelor.model.Request.WriteMailBoxParams;
import com.evlelor.model.Result.MailboxDetailsResult;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 回复邮件
 */
public class ReplyMailboxActivity extends BaseMVPActivity<ReplyMailboxContract.View, ReplyMailboxPresenter>
        implements ReplyMailboxContract.View, View.OnClickListener {

    private NoDoubleClickTextView back;
    private TextView mailboxName;
    private NoDoubleClickTextView send;
    private TextView sendMember;
    private TextView recipientsName;
    private TextView themeContent;
    private EditText replyContent;
    private TextView originalMailboxSendMember;
    private TextView originalMailboxSendTime;
    private TextView originalMailboxRecipients;
    private TextView originalMailboxTheme;
    private ImageView addAccessoryIcon;
    private TextView accessoryNum;

    /**
     * Original mail from the "bean" extra; supplies the reply recipient, the subject and the
     * quoted header lines.
     */
    private MailboxDetailsResult mailboxResult;
    /**
     * The user's mailbox name, shown both as the screen title and as the sender.
     */
    private String strMailboxName;
    /**
     * Selected attachments, replaced by the popup's list each time it closes; when empty, the mail
     * is sent without attachments.
     */
    private List<AttachmentFileModel> attachmentFileModels = new ArrayList<>();

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            strMailboxName = intent.getStringExtra("name");
            mailboxResult = (MailboxDetailsResult) intent.getSerializableExtra("bean");
            // A missing mail or empty name ends the screen with an error toast. finish() only
            // schedules the close and later setup may still run, so initData checks mailboxResult
            // again.
            if (mailboxResult==null || TextUtils.isEmpty(strMailboxName)) {
                ToastUtils.show(getString(R.string.system_error));
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply_mailbox;
    }

    @Override
    protected void initView() {
        // The layout has its own back and send buttons, so the shared top bar is hidden and
        // setTopBarTitle returns null.
        getTopbarView().hideTopBar();
        back = findViewById(R.id.activity_reply_mailbox_back);
        mailboxName = findViewById(R.id.activity_reply_mailbox_mailboxName);
        send = findViewById(R.id.activity_reply_mailbox_send);
        sendMember = findViewById(R.id.activity_reply_mailbox_sendContent);
        recipientsName = findViewById(R.id.activity_reply_mailbox_recipientsName);
        themeContent = findViewById(R.id.activity_reply_mailbox_themeContent);
        replyContent = findViewById(R.id.activity_reply_mailbox_replyContent);

        originalMailboxSendMember = findViewById(R.id.activity_reply_mailbox_original_mailbox_sendMember);
        originalMailboxSendTime = findViewById(R.id.activity_reply_mailbox_original_mailbox_sendTime);
        originalMailboxRecipients = findViewById(R.id.activity_reply_mailbox_original_mailbox_recipients);
        originalMailboxTheme = findViewById(R.id.activity_reply_mailbox_original_mailbox_theme);
        addAccessoryIcon = findViewById(R.id.activity_reply_mailbox_addAccessory);
        accessoryNum = findViewById(R.id.activity_reply_mailbox_accessoryNum);
    }

    @Override
    protected void initData() {
        if (mailboxResult == null) {
            return;
        }
        mailboxName.setText(strMailboxName);
        sendMember.setText(strMailboxName);
        // The reply subject is the original subject placed into the reply_content format string;
        // send reads it back from this view as the mail title.
        themeContent.setText(getString(R.string.reply_content, mailboxResult.getSubject()));
        recipientsName.setText(mailboxResult.getFrom().getUserName());

        originalMailboxSendMember.setText(getString(R.string.send_member_content, mailboxResult.getFrom().getUserName()));
        originalMailboxSendTime.setText(getString(R.string.send_time_content, mailboxResult.getSentDate()));
        // The original mail's recipients are turned into one display string by
        // Utils.getReceiveUserName.
        originalMailboxRecipients.setText(getString(R.string.recipients_content, Utils.getReceiveUserName(mailboxResult.getReceive())));
        originalMailboxTheme.setText(getString(R.string.theme_content, mailboxResult.getSubject()));
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        send.setOnClickListener(this);
        addAccessoryIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (back.getId() == id) {
            finish();
        } else if (send.getId() == id) {
            send();
        } else if (addAccessoryIcon.getId() == id) {
            // A new popup is built on each tap and seeded with the current attachment list.
            SelectAccessoryPopupWindow selectAccessoryPopupWindow = new SelectAccessoryPopupWindow(this)
                    .setAdapterList(attachmentFileModels);
            // On dismiss, the popup's list becomes the activity's list, and the badge shows its
            // size or is hidden when the list is empty.
            selectAccessoryPopupWindow.setOnDismissListener(dialog -> {
                attachmentFileModels = selectAccessoryPopupWindow.getAdapterList();
                if (CollectionUtil.isEmpty(attachmentFileModels)) {
                    accessoryNum.setVisibility(View.GONE);
                } else {
                    accessoryNum.setVisibility(View.VISIBLE);
                    accessoryNum.setText(String.valueOf(attachmentFileModels.size()));
                }
            });
            selectAccessoryPopupWindow.show();
        }
    }

    /**
     * 发送
     */
    private void send() {
        // Each reply goes to one recipient, the original sender. The body is trimmed, but the
        // subject is taken from the view untrimmed.
        WriteMailBoxParams params = new WriteMailBoxParams();
        List<ReceiptParams> receiptColl = new ArrayList<>();
        ReceiptParams receiptParams = new ReceiptParams();
        receiptParams.setReceiptEmailAddress(mailboxResult.getFrom().getUserEmail());
        receiptParams.setReceiptName(mailboxResult.getFrom().getUserName());
        receiptColl.add(receiptParams);
        params.setReceiptColl(receiptColl);
        params.setEmailContent(replyContent.getText().toString().trim());
        // Type 40001 is used when there are no attachments; it is switched to 40003 only after
        // attachments have uploaded.
        params.setEmailType(40001);
        params.setEmailTitle(themeContent.getText().toString());
        if (CollectionUtil.isNotEmpty(attachmentFileModels)) {
            // Attachments are uploaded first and the mail is sent from the upload callback. If the
            // upload returns no file models, the callback returns and nothing is sent. For
            // example, two picked files upload, their returned models become the accessory list,
            // and then sendMailbox runs.
            SendMsgUtils.upLoadFile(getContext(), getNetTag(), attachmentFileModels,
                    "https://mailbox-api.example/api-plug/v1/base/oss/multiFileUpload", fileModels -> {
                if (CollectionUtils.isEmpty(fileModels)) {
                    return;
                }
                params.setEmailType(40003);
                params.setAccessoryColl(fileModels);
                sendMailbox(params);
            });
        } else {
            sendMailbox(params);
        }

    }

    /**
     * Sends through the shared helper; on success it shows a toast and closes this screen.
     */
    private void sendMailbox(WriteMailBoxParams params) {
        Utils.sendMailbox(getContext(), getNetTag(), params, () -> {
            ToastUtils.show("发送成功");
            finish();
        });
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
}
