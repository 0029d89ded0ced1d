/*
 * Screen that forwards a received mail: it takes the mail and a mailbox name from the intent and
 * shows the original body, header lines and attachments. It keeps three recipient lists (To, Cc,
 * Bcc). Each list ends with a row of item type 0 added at setup, and members chosen in the
 * organization picker are placed before that row. A parallel key list per field records which rows
 * came from the picker, so a new pick replaces them and a delete removes their key. On send it
 * checks the subject and addresses, appends a quoted header of the original mail and passes a
 * TransmitParams to the presenter, whose success callback closes the screen.
 */
package com.evlelor.activity.transmit_mailbox;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Handler;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hutool.core.collection.CollectionUtil;

import com.evlelor.EmailFolderCode;
import com.evlelor.R;
import com.evlelor.Utils;
import com.evlelor.activity.adapter.ReceiveAccessoryAdapter;
import com.evlelor.model.Request.ReceiptParams;
import com.evlelor.model.Request.TransmitParams;
import com.evlelor.model.Result.AccessoryResult;
import com.evlelor.model.Result.MailboxDetailsResult;
import com.evlelor.model.Result.RecipientsItemResult;
import com.evlelor.model.Result.UserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 转发邮件
 */


public class TransmitMailboxActivity extends BaseMVPActivity<TransmitMailboxContract.View, TransmitMailboxPresenter> implements TransmitMailboxContract.View, View.OnClickListener {


    private NoDoubleClickTextView back, send;

    private TextView sentTitle, sendMember, mailboxName, originalSendPerson, originalSendTime, originalReceiverPerson, originalTheme;
    private EditText themeContent;
    private ImageView selectRecipientsMember;
    private Group groupLayout;
    /**
     * Rows of the To list: picked members first, then any other rows, with the type-0 row from
     * initData(0) kept last; changeStatus and refreshAdapter depend on that last position.
     */
    private List<RecipientsItemResult> recipientsItemResults = new ArrayList<>();
    //收件人ID 集合
    private ArrayList<String> recipientsKeyIndexList = new ArrayList<>();
    private ImageView selectCarbonMember;
    /**
     * Cc rows, kept in the same order as the To rows.
     */
    private List<RecipientsItemResult> carbonItemResults = new ArrayList<>();
    //抄送人ID集合
    private ArrayList<String> carbonKeyIndexList = new ArrayList<>();
    private ImageView selectBlindMember;
    /**
     * Bcc rows, kept in the same order as the To rows.
     */
    private List<RecipientsItemResult> blindItemResults = new ArrayList<>();
    //密送人ID 集合
    private ArrayList<String> blindKeyIndexList = new ArrayList<>();
    private RecipientsAdapter recipientsAdapter;
    private CarbonAdapter carbonAdapter;
    private BlindAdapter blindAdapter;
    /**
     * Set on the first tap of sentTitle and never cleared, so the Cc/Bcc group is only ever shown,
     * not hidden again.
     */
    private boolean isShowCarbon;
    private ReceiveAccessoryAdapter accessoryShow;
    private LinearLayout webViewLayout;
    private String strMailboxName;
    /**
     * Original body as received; send() rebuilds the forwarded body from this unchanged value each
     * time, so repeated taps on send do not stack the quoted header twice.
     */
    private String strContent;
    private BroadcastReceiver broadcastReceiver;
    private MailboxDetailsResult mailboxResult;
    //原邮件附件
    private List<AccessoryResult> attachmentFileModels = new ArrayList<>();

    @Override
    public void getBundle() {
        // Both extras are required: "name" holds the mailbox name and "bean" the serialized mail;
        // if either is missing or empty, a system-error toast is shown and the screen is finished.
        Intent intent = getIntent();
        if (null != intent) {
            strMailboxName = intent.getStringExtra("name");
            mailboxResult = (MailboxDetailsResult) intent.getSerializableExtra("bean");
            if (null == mailboxResult || TextUtils.isEmpty(strMailboxName)) {
                ToastUtils.show(getString(R.string.system_error));
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transmit_mailbox;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        webViewLayout = findViewById(R.id.webViewLayout);
        back = findViewById(R.id.activity_transmit_mailbox_back);
        mailboxName = findViewById(R.id.activity_transmit_mailbox_mailboxName);
        send = findViewById(R.id.activity_transmit_mailbox_send);
        sentTitle = findViewById(R.id.activity_transmit_mailbox_sendTitle);
        sendMember = findViewById(R.id.activity_transmit_mailbox_sendContent);
        themeContent = findViewById(R.id.activity_transmit_mailbox_themeContent);
        originalSendPerson = findViewById(R.id.activity_transmit_mailbox_originalSendPerson);
        originalSendTime = findViewById(R.id.activity_transmit_mailbox_originalSendTime);
        originalReceiverPerson = findViewById(R.id.activity_transmit_mailbox_originalReceiverPerson);
        originalTheme = findViewById(R.id.activity_transmit_mailbox_originalTheme);
        RecyclerView recipientsRecyclerView = findViewById(R.id.activity_transmit_mailbox_recipientsRecyclerView);
        selectRecipientsMember = findViewById(R.id.activity_transmit_mailbox_selectMember);
        //抄送人 全部
        groupLayout = findViewById(R.id.activity_transmit_mailbox_groupLayout);
        RecyclerView carbonRecyclerView = findViewById(R.id.activity_transmit_mailbox_carbonRecyclerView);
        selectCarbonMember = findViewById(R.id.activity_transmit_mailbox_carbonMemberIcon);
        //密送人
        RecyclerView blindRecyclerView = findViewById(R.id.activity_transmit_mailbox_blindRecyclerView);
        selectBlindMember = findViewById(R.id.activity_transmit_mailbox_blindMemberIcon);
        //附件
        RecyclerView accessoryRecyclerView = findViewById(R.id.activity_transmit_mailbox_accessoryRecycler);
        //收件人
        BaseUtils.initRecyclerView(getContext(), recipientsRecyclerView, 0);
        recipientsAdapter = new RecipientsAdapter(recipientsItemResults, this);
        recipientsRecyclerView.setAdapter(recipientsAdapter);
        // initData(int) calls setNewData on the matching adapter, so each call must come after
        // that adapter is created or it would hit a null adapter.
        initData(0);
        //抄送人
        BaseUtils.initRecyclerView(getContext(), carbonRecyclerView, 0);
        carbonAdapter = new CarbonAdapter(carbonItemResults, this);
        carbonRecyclerView.setAdapter(carbonAdapter);
        initData(1);
        //密送人
        BaseUtils.initRecyclerView(getContext(), blindRecyclerView, 0);
        blindAdapter = new BlindAdapter(blindItemResults, this);
        blindRecyclerView.setAdapter(blindAdapter);
        initData(2);
        //附件
        BaseUtils.initRecyclerView(getContext(), accessoryRecyclerView);
        // Starts with the empty field list; initData() hands the mail's own attachments to this
        // adapter later.
        accessoryShow = new ReceiveAccessoryAdapter(attachmentFileModels);
        accessoryRecyclerView.setAdapter(accessoryShow);
    }

    private void initData(int index) {
        RecipientsItemResult recipientsItemResult = new RecipientsItemResult();
        recipientsItemResult.setItemType(0);
        if (index == 0) {
            recipientsItemResults.add(recipientsItemResult);
            recipientsAdapter.setNewData(recipientsItemResults);
        } else if (1 == index) {
            carbonItemResults.add(recipientsItemResult);
            carbonAdapter.setNewData(carbonItemResults);
        } else if (2 == index) {
            blindItemResults.add(recipientsItemResult);
            blindAdapter.setNewData(blindItemResults);
        }
    }

    @Override
    protected void initData() {
        // Guards the case where getBundle found no mail and already called finish().
        if (mailboxResult == null) {
            return;
        }
        mailboxName.setText(strMailboxName);
        sendMember.setText(strMailboxName);
        //初始化主题
        themeContent.setText(mailboxResult.getSubject());
        strContent = mailboxResult.getContent();
        //邮件内容
        WebView webView = new WebView(getContext());
        BaseUtils.loadRichTextWithImage(getContext(), webView, strContent);
        webViewLayout.addView(webView);
        //收件人
        String receive = Utils.getReceiveUserName(mailboxResult.getReceive());
        //发件人
        UserInfo from = mailboxResult.getFrom();
        if (null != from){
            originalSendPerson.setText("发件人：" + from.getUserName() + ";" + from.getUserEmail());
        }
        originalSendTime.setText("发送时间：" + mailboxResult.getSentDate());
        originalReceiverPerson.setText("收件人：" + receive);
        originalTheme.setText("主题：" + mailboxResult.getSubject());
        // The field is replaced by the mail's list, but the adapter only receives it when that
        // list is non-empty; a null or empty list leaves the adapter showing its initial empty
        // list.
        attachmentFileModels = mailboxResult.getAttachmentColl();
        if (CollectionUtil.isNotEmpty(attachmentFileModels)){
            //展示附件
            accessoryShow.setNewData(attachmentFileModels);
        }

    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        send.setOnClickListener(this);
        sentTitle.setOnClickListener(this);
        selectRecipientsMember.setOnClickListener(this);
        selectCarbonMember.setOnClickListener(this);
        selectBlindMember.setOnClickListener(this);
        // Only rows of view type 1 with a delete button are removable, so the trailing type-0 row
        // is never deleted; a picked row also drops its key so the picker will not preselect it
        // again.
        recipientsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int type = adapter.getItemViewType(position);
            if (1 == type && R.id.item_show_recipients_del == view.getId()) {
                String keyIndex = recipientsItemResults.get(position).getKeyIndex();
                if (!TextUtils.isEmpty(keyIndex)) {
                    recipientsKeyIndexList.removeIf(value -> value.equals(keyIndex));
                }
                // The key is read before the removal because the row at this position is gone
                // afterwards.
                recipientsAdapter.remove(position);
            }
        });
        carbonAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int type = adapter.getItemViewType(position);
            if (1 == type && R.id.item_show_recipients_del == view.getId()) {
                String keyIndex = carbonItemResults.get(position).getKeyIndex();
                if (!TextUtils.isEmpty(keyIndex)) {
                    carbonKeyIndexList.removeIf(value -> value.equals(keyIndex));
                }
                carbonAdapter.remove(position);
            }
        });
        blindAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int type = adapter.getItemViewType(position);
            if (1 == type && R.id.item_show_recipients_del == view.getId()) {
                String keyIndex = blindItemResults.get(position).getKeyIndex();
                if (!TextUtils.isEmpty(keyIndex)) {
                    blindKeyIndexList.removeIf(value -> value.equals(keyIndex));
                }
                blindAdapter.remove(position);
            }
        });
        //下载附件
        accessoryShow.setOnItemClickListener((adapter, view, position) -> {
            // Attachment clicks start a download from the inbox copy of the original mail; a
            // missing size is treated as a broken file and nothing is downloaded.
            AccessoryResult model = accessoryShow.getData().get(position);
            Long attachmentSize = model.getAttachmentSize();
            if (null == attachmentSize){
                ToastUtils.show("请检查该文件是否正确");
                return;
            }
            //判断文件大小，否则 去邮箱里下载
            long size = 1024 * 1024 * 120;
            // The limit is 120 × 1024 × 1024 = 125,829,120 bytes; a file of exactly that size
            // still downloads, and any larger file only shows a toast.
            if (size < attachmentSize) {
                ToastUtils.show("该文件过大请去邮箱下载");
                return;
            }
            Utils.getDownLoadUrl(TransmitMailboxActivity.this, getNetTag(), model.getAttachmentName(),
                    mailboxResult.getEmailId(), EmailFolderCode.INBOX.getCode(), broadcastReceiver);
        });
    }

    @Override
    public void onClick(View v) {
        // Each branch returns after handling its view, so a single click triggers at most one
        // action.
        int viewId = v.getId();
        if (back.getId() == viewId) {
            finish();
            return;
        }
        if (selectRecipientsMember.getId() == viewId) {
            //收件人
            selectMember(0, recipientsKeyIndexList);
            return;
        }
        if (selectCarbonMember.getId() == viewId) {
            //抄送人
            selectMember(1, carbonKeyIndexList);
            return;
        }
        if (selectBlindMember.getId() == viewId) {
            //密送人
            selectMember(2, blindKeyIndexList);
            return;
        }
        if (sentTitle.getId() == viewId) {
            // The first tap relabels the title, shows the Cc/Bcc group and refreshes the lists
            // through selectMember(3, null); later taps do nothing.
            if (!isShowCarbon) {
                isShowCarbon = true;
                sentTitle.setText(getString(R.string.address));
                groupLayout.setVisibility(View.VISIBLE);
                //显示抄送人，需要重新刷新 RecyclerView
                selectMember(3, null);
            }
            return;
        }
        if (send.getId() == viewId) {
            //发送时，判断是否需要刷新邮件地址
            selectMember(3, null);
            // The refresh above runs first so that any text in the trailing rows is redrawn before
            // the lists are read.
            send();
        }
    }

    /**
     * Checks run in this order: subject, then To, Cc and Bcc addresses; the first failure shows a
     * toast and returns before anything is sent. To must yield at least one entry, while Cc and
     * Bcc are optional.
     */
    private void send() {
        if (TextUtils.isEmpty(getThemeContent())) {
            ToastUtils.show("请输入发送标题");
            return;
        }
        TransmitParams sendParams = new TransmitParams();
        List<ReceiptParams> receiptParams = Utils.combinationData(recipientsItemResults);
        if (CollectionUtil.isEmpty(receiptParams)) {
            //收件人为空
            ToastUtils.show("请输入收件人");
            return;
        } else {
            for (ReceiptParams params : receiptParams) {
                if (!BaseUtils.isEmail(params.getReceiptEmailAddress())) {
                    ToastUtils.show("请输入正确的收件人邮箱");
                    return;
                }
            }
            sendParams.setReceiptColl(receiptParams);
        }
        //抄送人
        List<ReceiptParams> carbonParams = Utils.combinationData(carbonItemResults);
        if (CollectionUtil.isNotEmpty(carbonParams)) {
            for (ReceiptParams params : carbonParams) {
                if (!BaseUtils.isEmail(params.getReceiptEmailAddress())) {
                    ToastUtils.show("请输入正确的抄送人邮箱");
                    return;
                }
            }
            sendParams.setCcColl(carbonParams);
        }
        //密送人
        List<ReceiptParams> blindParams = Utils.combinationData(blindItemResults);
        if (CollectionUtil.isNotEmpty(blindParams)) {
            sendParams.setBccColl(blindParams);
            for (ReceiptParams params : blindParams) {
                if (!BaseUtils.isEmail(params.getReceiptEmailAddress())) {
                    ToastUtils.show("请输入正确的密送人邮箱");
                    return;
                }
            }
        }
        //拼接原邮件信息
        String originalMailboxInfo = "</br>-------- 原始邮件 --------</br>";
        // Builds the quoted block from the visible header lines joined with HTML line breaks, for
        // example "发件人：name;mail</br>发送时间：…</br>".
        originalMailboxInfo+=originalSendPerson.getText()+"</br>"+originalSendTime.getText()+"</br>"+
                originalReceiverPerson.getText()+"</br>"+originalTheme.getText()+"</br>";
        mailboxResult.setContent(strContent + originalMailboxInfo);
        //邮件标题
        sendParams.setEmailTitle(getThemeContent());
        //邮件内容
        sendParams.setEmailContent(mailboxResult.getContent());
        // The forward points at the original mail by its id in the inbox folder code, the same
        // folder used for attachment downloads.
        sendParams.setEmailFolderCode(EmailFolderCode.INBOX.getCode());
        sendParams.setEmailId(mailboxResult.getEmailId());
        mPresenter.transmit(sendParams);
    }

    private String getThemeContent() {
        return themeContent.getText().toString().trim();
    }

    /**
     * Type 0, 1 or 2 opens the organization picker for To, Cc or Bcc, preselecting that field's
     * key list; type 3 only refreshes the three lists through changeStatus and opens no picker.
     */
    private void selectMember(int type, ArrayList<String> keyIndexList) {
        //切换收件人，抄送人，密送人
        changeStatus();
        if (3 == type) return;
        List<RecipientsItemResult> list = new ArrayList<>();
        // The picked members become rows of item type 1 that carry name, address and key, and they
        // then replace the earlier picked rows of the chosen field.
        JumpToOrganizationManage.selectRelevanceTeamManyPerson(this, keyIndexList, false, 1, organizationMembers -> {
            // The list is new for each picker launch and is filled on the first callback, so if
            // the callback fires again for the same launch, it is ignored.
            if (CollectionUtil.isEmpty(list)) {
                if (CollectionUtil.isNotEmpty(organizationMembers)) {
                    organizationMembers.forEach(member -> {
                        RecipientsItemResult recipientsBean = new RecipientsItemResult();
                        recipientsBean.setItemType(1);
                        recipientsBean.setNickname(member.getUserName());
                        recipientsBean.setMailboxName(member.getUserEmail());
                        recipientsBean.setKeyIndex(member.getKeyIndex());
                        list.add(recipientsBean);
                    });
                }
                //设置收件人，抄送人，密送人
                if (type == 0) {
                    setSelectMember(recipientsKeyIndexList, list, recipientsItemResults, recipientsAdapter);
                } else if (1 == type) {
                    setSelectMember(carbonKeyIndexList, list, carbonItemResults, carbonAdapter);
                } else if (2 == type) {
                    setSelectMember(blindKeyIndexList, list, blindItemResults, blindAdapter);
                }
            }
        });
    }

    private void changeStatus() {
        // Each list's last row is the type-0 row; when its mailbox name holds text, the matching
        // adapter is redrawn, and when it is empty, nothing happens.
        change(0, recipientsAdapter.getData().get(recipientsItemResults.size() - 1).getMailboxName());
        change(1, carbonAdapter.getData().get(carbonItemResults.size() - 1).getMailboxName());
        change(2, blindAdapter.getData().get(blindItemResults.size() - 1).getMailboxName());
    }

    private void change(int type, String addText) {
        if (!TextUtils.isEmpty(addText)) {
            refreshAdapter(false, type, addText);
        }
    }

    /**
     * With isAdd true, a new type-1 row holding only an address is inserted for the given field;
     * in every case that field's adapter is told to redraw.
     */
    public void refreshAdapter(boolean isAdd,int type, String addText) {
        if (isAdd) {
            RecipientsItemResult recipientsItemResult = new RecipientsItemResult();
            recipientsItemResult.setItemType(1);
            recipientsItemResult.setMailboxName(addText);
            if (type == 0) {
                // Inserting at size() - 1 puts the new row just before the type-0 row, which stays
                // last; for [A, placeholder], the result is [A, new, placeholder].
                recipientsItemResults.add(recipientsItemResults.size() - 1, recipientsItemResult);
            } else if (1 == type) {
                carbonItemResults.add(carbonItemResults.size() - 1, recipientsItemResult);
            } else if (2 == type) {
                blindItemResults.add(blindItemResults.size() - 1, recipientsItemResult);
            }
        }
        // The redraw is posted to the current thread's message loop, so it runs after this call
        // returns rather than at once.
        new Handler().post(() -> {
            if (type == 0) {
                recipientsAdapter.notifyDataSetChanged();
            } else if (1 == type) {
                carbonAdapter.notifyDataSetChanged();
            } else if (2 == type) {
                blindAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setSelectMember(ArrayList<String> keyIndexList, List<RecipientsItemResult> list,
                                 List<RecipientsItemResult> recipientsList, BaseQuickAdapter baseQuickAdapter) {
        keyIndexList.clear();
        recipientsList.removeIf(recipient -> !TextUtils.isEmpty(recipient.getKeyIndex()));
        if (CollectionUtil.isNotEmpty(list)) {
            list.forEach(recipient -> keyIndexList.add(recipient.getKeyIndex()));
            recipientsList.addAll(0, list);
        }
        baseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    public void transmitSuccess() {
        ToastUtils.show("发送成功");
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when a receiver was assigned, because unregisterReceiver on null would
        // throw.
        if (null != broadcastReceiver) {
            unregisterReceiver(broadcastReceiver);
        }
    }
}
