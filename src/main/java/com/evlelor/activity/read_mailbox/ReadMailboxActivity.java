/*
 * Shows one mail: it loads the details by id and folder, then fills the header, the HTML body and
 * the attachment list. The bottom actions depend on the folder; sent mail offers only delete,
 * other folders offer reply, forward and delete. Deleting asks for confirmation, calls the
 * presenter, and on success returns RESULT_OK so the opening screen can reload. The loaded details
 * object is kept in a field because reply, forward and attachment download all read it.
 */
package com.evlelor.activity.read_mailbox;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hutool.core.collection.CollectionUtil;

import com.evlelor.EmailFolderCode;
import com.evlelor.R;
import com.evlelor.Utils;
import com.evlelor.activity.adapter.ReceiveAccessoryAdapter;
import com.evlelor.activity.reply_mailbox.ReplyMailboxActivity;
import com.evlelor.activity.transmit_mailbox.TransmitMailboxActivity;
import com.evlelor.model.Request.DelParams;
import com.evlelor.model.Result.AccessoryResult;
import com.evlelor.model.Result.MailboxDetailsResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SettingBottomDialog;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.FollowIosPopupWindow;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadMailboxActivity extends BaseMVPActivity<ReadMailboxContract.View, ReadMailboxPresenter> implements ReadMailboxContract.View, View.OnClickListener {
    /**
     * -1 marks a missing id; getBundle closes the screen in that case.
     */
    private Long emailId;
    private TextView themeContent;
    private TextView sendName;
    private TextView showDetails;
    private Group showDetailsGroup;
    private TextView sendMailbox;
    private TextView recipientsName;
    private TextView recipientsMailbox;
    private TextView timeContent;
    private ConstraintLayout transmit;
    private ConstraintLayout del;
    private ConstraintLayout sentDel;
    private LinearLayout webViewLayout;
    /**
     * Whether the extra header group (sender and recipient addresses) is expanded.
     */
    private boolean isDetails;
    private List<AccessoryResult> attachmentFileModels = new ArrayList<>();
    private ReceiveAccessoryAdapter accessoryAdapter;
    /**
     * Folder of the mail; defaults to the inbox code when the extra is absent.
     */
    private Integer emailFolderCode;
    private BroadcastReceiver broadcastReceiver;
    private String mailboxAddress;
    /**
     * Set only by getDetailsSuccess with a non-null result; reply, forward and download read it.
     */
    private MailboxDetailsResult mailboxDetailsResult;

    @Override
    public void getBundle() {
        // The user's own mailbox address, passed on to the reply and forward screens.
        mailboxAddress = SharedUtils.getStringData("mailbox");
        Intent intent = getIntent();
        if(intent != null){
            emailId = intent.getLongExtra("id", -1);
            emailFolderCode = intent.getIntExtra("type", EmailFolderCode.INBOX.getCode());
            if(-1 == emailId){
                ToastUtils.show("系统错误，请稍后在试");
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_mailbox;
    }

    @Override
    protected String setTopBarTitle() {
        return "邮件详情";
    }

    @Override
    protected void initView() {
        themeContent = findViewById(R.id.activity_read_mailTitle);
        sendName = findViewById(R.id.activity_read_addressName);
        showDetails = findViewById(R.id.activity_read_showDetails);
        showDetailsGroup = findViewById(R.id.activity_read_showDetailsGroup);
        sendMailbox = findViewById(R.id.activity_read_addressMailbox);
        recipientsName = findViewById(R.id.activity_read_recipientsName);
        recipientsMailbox = findViewById(R.id.activity_read_recipientsMailbox);
        timeContent = findViewById(R.id.activity_read_timeContent);
        webViewLayout = findViewById(R.id.activity_read_webViewLayout);

        RecyclerView accessoryRecyclerView = findViewById(R.id.activity_read_accessoryList);

        transmit = findViewById(R.id.activity_read_transmit);
        del = findViewById(R.id.activity_read_del);
        sentDel = findViewById(R.id.activity_read_sentDel);
        // Sent mail shows a separate delete button and hides the reply/forward and normal delete
        // buttons; other folders keep the layout's defaults.
        if(EmailFolderCode.SENT.getCode().equals(emailFolderCode)){
            sentDel.setVisibility(View.VISIBLE);
            transmit.setVisibility(View.GONE);
            del.setVisibility(View.GONE);
        }

        BaseUtils.initRecyclerView(getContext(), accessoryRecyclerView);
        accessoryAdapter = new ReceiveAccessoryAdapter(attachmentFileModels);
        accessoryRecyclerView.setAdapter(accessoryAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.getMailboxDetails(emailFolderCode, emailId);
    }

    @Override
    protected void initListener() {
        showDetails.setOnClickListener(this);
        transmit.setOnClickListener(this);
        del.setOnClickListener(this);
        sentDel.setOnClickListener(this);
        accessoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            AccessoryResult familyListTo = accessoryAdapter.getData().get(position);
            Long num = familyListTo.getAttachmentSize();
            // A missing size blocks the download with a hint to check the file.
            if(num == null){
                ToastUtils.show("请检查该文件是否正确");
            }else if(125829120L < num){
                // Attachments over 120 MB are not downloaded in the app
                ToastUtils.show("该文件过大请去邮箱下载");
            }else{
                // Attachments are only listed after details load, so mailboxDetailsResult is set
                // whenever a row can be tapped.
                Utils.getDownLoadUrl(this, getNetTag(), familyListTo.getAttachmentName(), mailboxDetailsResult.getEmailId(), emailFolderCode, broadcastReceiver);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(showDetails.getId() == id){
            // Each tap flips the state, switching the label and the visibility of the extra header
            // group together.
            isDetails = !isDetails;
            showDetails.setText(getString(isDetails ? R.string.conceal : R.string.details));
            showDetailsGroup.setVisibility(isDetails ? View.VISIBLE : View.GONE);
        }else if(transmit.getId() == id){
            final List<String> list = new ArrayList<>();
            list.add("回复");
            list.add("转发");
            // The popup is anchored to the subject view; position 0 opens the reply screen and
            // position 1 the forward screen, both with the details and the user's address.
            new FollowIosPopupWindow(getContext(), themeContent)
                    .setData(list)
                    .setOnItemClickListener((item, position) -> {
                        Intent intent = new Intent();
                        intent.putExtra("bean", mailboxDetailsResult);
                        intent.putExtra("name", mailboxAddress);
                        if(position == 0){
                            startActivity(intent, ReplyMailboxActivity.class);
                        }else if(1 == position){
                            startActivity(intent, TransmitMailboxActivity.class);
                        }
                    });
        }else if(del.getId() == id || sentDel.getId() == id){
            SettingBottomDialog settingBottomDialog = new SettingBottomDialog(this);
            settingBottomDialog.setData(1, "确认删除该邮件？", "确认删除", "取消", new SettingBottomDialog.OnDialogSelect() {
                @Override
                public void onSure() {
                    // The delete request carries the folder code and a one-element id list with
                    // this mail's id.
                    List<Long> list = new ArrayList<>();
                    DelParams delParams = new DelParams();
                    delParams.setEmailFolderCode(emailFolderCode);
                    list.add(emailId);
                    delParams.setEmailIds(list);
                    mPresenter.delMailbox(delParams);
                    settingBottomDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    settingBottomDialog.dismiss();
                }
            });
            settingBottomDialog.show();
        }
    }

    @Override
    public void getDetailsSuccess(MailboxDetailsResult mailboxDetailsResult) {
        // A null result, which the presenter also sends on request failure, is shown as a deleted
        // mail and closes the screen.
        if(mailboxDetailsResult == null){
            ToastUtils.show("该邮件已被删除");
            finish();
            return;
        }
        this.mailboxDetailsResult = mailboxDetailsResult;
        refreshUi();
    }

    @Override
    public void delSuccess() {
        // RESULT_OK tells the opening screen to reload its list.
        setResult(RESULT_OK);
        finish();
    }

    private void refreshUi(){
        themeContent.setText(mailboxDetailsResult.getSubject());
        sendName.setText(mailboxDetailsResult.getFrom().getUserName());
        sendMailbox.setText(mailboxDetailsResult.getFrom().getUserEmail());
        recipientsName.setText(Utils.getReceiveUserName(mailboxDetailsResult.getReceive()));
        recipientsMailbox.setText(Utils.getReceiveEmalbox(mailboxDetailsResult.getReceive()));
        timeContent.setText(mailboxDetailsResult.getSentDate());
        String html = mailboxDetailsResult.getContent();
        // A new WebView is added on each call, so this runs once per details load.
        WebView webView = new WebView(getContext());
        webViewLayout.addView(webView);
        BaseUtils.loadRichTextWithImage(getContext(), webView, html);
        // The field is replaced by the server's list, but the adapter sees it only through
        // setNewData; an empty or null list leaves the adapter on its initial empty data.
        attachmentFileModels = mailboxDetailsResult.getAttachmentColl();
        if(CollectionUtil.isNotEmpty(attachmentFileModels)){
            accessoryAdapter.setNewData(attachmentFileModels);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only when one has been set.
        if(broadcastReceiver != null){
            unregisterReceiver(broadcastReceiver);
        }
    }
}
