/*
 * Drives an email compose screen with three address lists for To, Cc and Bcc, a subject, a body
 * and attachments, and either sends the result or saves it as a draft through the presenter. Each
 * address list is a RecipientsItemResult list shared with its adapter and ending in one item of
 * type 0 added by initData(int). Later inserts go at index 0 or just before that last item, so it
 * stays last. Organization picks carry a keyIndex, mirrored in a parallel string list that
 * preselects them in the next selection. initData() asks the presenter for a stored draft, whose
 * entries getSaveSuccess prepends, and both sending and saving go through send(boolean), which
 * uploads any attachments first.
 */
package com.evlelor.activity.write_mailbox;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hutool.core.collection.CollectionUtil;

import com.evlelor.CancelPopupWindow;
import com.evlelor.R;
import com.evlelor.SelectAccessoryPopupWindow;
import com.evlelor.Utils;
import com.evlelor.activity.adapter.BlindAdapter;
import com.evlelor.activity.adapter.CarbonAdapter;
import com.evlelor.activity.adapter.RecipientsAdapter;
import com.evlelor.model.Request.ReceiptParams;
import com.evlelor.model.Request.WriteMailBoxParams;
import com.evlelor.model.Result.RecipientsItemResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * <p>Description: 写邮箱 </p>
 */
public class WriteMailboxActivity extends BaseMVPActivity<WriteMailboxContract.View, WriteMailboxPresenter> implements WriteMailboxContract.View, View.OnClickListener {

    private NoDoubleClickTextView cancel;
    private NoDoubleClickTextView send;
    private RecipientsAdapter recipientsAdapter;
    private CarbonAdapter carbonAdapter;
    private BlindAdapter blindAdapter;
    private ImageView recipientsSelectMember;
    private ImageView carbonMemberIcon;
    private ImageView blindMemberIcon;
    private Group groupLayout;
    private TextView sendTitle;
    /**
     * Set by the first tap on sendTitle to reveal the Cc and Bcc group; nothing resets it, so the
     * group stays visible from then on.
     */
    private boolean isShowCarbon;
    /**
     * Backing list of the To adapter; the same instance is handed to the adapter, so changes here
     * show once the adapter is notified.
     */
    private List<RecipientsItemResult> recipientsItemResults = new ArrayList<>();
    /**
     * keyIndex values of the organization members now in the To list, passed to the selector as
     * its preselection; rebuilt by setSelectMember and trimmed when such a row is deleted.
     */
    private ArrayList<String> recipientsKeyIndexList = new ArrayList<>();
    /**
     * The Cc and Bcc pairs below follow the same list plus keyIndex scheme as the To pair.
     */
    private List<RecipientsItemResult> carbonItemResults = new ArrayList<>();
    private ArrayList<String> carbonKeyIndexList = new ArrayList<>();
    private List<RecipientsItemResult> blindItemResults = new ArrayList<>();
    private ArrayList<String> blindKeyIndexList = new ArrayList<>();
    private TextView accessoryNum;
    /**
     * Read from the "name" extra in getBundle and shown both as the mailbox name and as the
     * sender.
     */
    private String mailboxAddress;
    /**
     * Replaced by the attachment popup's list when it is dismissed, and extended with draft
     * attachments by getSaveSuccess.
     */
    private List<AttachmentFileModel> attachmentFileModels = new ArrayList<>();
    private ImageView addAccessoryIcon;
    private EditText themeContent;
    private EditText content;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            mailboxAddress = intent.getStringExtra("name");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_mailbox;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        cancel = findViewById(R.id.activity_write_mailbox_cancel);
        TextView mailboxName = findViewById(R.id.activity_write_mailbox_mailboxName);
        mailboxName.setText(mailboxAddress);
        send = findViewById(R.id.activity_write_mailbox_send);
        RecyclerView recipientsRecyclerView = findViewById(R.id.activity_write_mailbox_recipientsRecyclerView);
        recipientsSelectMember = findViewById(R.id.activity_write_mailbox_selectMemberIcon);
        groupLayout = findViewById(R.id.activity_write_mailbox_groupLayout);
        RecyclerView carbonRecyclerView = findViewById(R.id.activity_write_mailbox_carbonRecyclerView);
        carbonMemberIcon = findViewById(R.id.activity_write_mailbox_carbonMemberIcon);
        RecyclerView blindRecyclerView = findViewById(R.id.activity_write_mailbox_blindRecyclerView);
        blindMemberIcon = findViewById(R.id.activity_write_mailbox_blindMemberIcon);
        sendTitle = findViewById(R.id.activity_write_mailbox_sendTitle);
        TextView sendName = findViewById(R.id.activity_write_mailbox_sendName);

        this.themeContent = findViewById(R.id.activity_write_mailbox_themeName);
        this.content = findViewById(R.id.activity_write_mailbox_content);
        sendName.setText(mailboxAddress);
        //收件人
        BaseUtils.initRecyclerView(getContext(), recipientsRecyclerView, RecyclerView.HORIZONTAL);
        recipientsAdapter = new RecipientsAdapter(recipientsItemResults, this);
        recipientsRecyclerView.setAdapter(recipientsAdapter);
        // The adapter must exist before this call, because initData(int) passes the list to it
        // with setNewData.
        initData(0);
        //抄送人
        BaseUtils.initRecyclerView(getContext(), carbonRecyclerView, RecyclerView.HORIZONTAL);
        carbonAdapter = new CarbonAdapter(carbonItemResults, this);
        carbonRecyclerView.setAdapter(carbonAdapter);
        initData(1);
        //密送人
        BaseUtils.initRecyclerView(getContext(), blindRecyclerView, RecyclerView.HORIZONTAL);
        blindAdapter = new BlindAdapter(blindItemResults, this);
        blindRecyclerView.setAdapter(blindAdapter);
        initData(2);

        addAccessoryIcon = findViewById(R.id.activity_write_mailbox_addAccessory);
        accessoryNum = findViewById(R.id.activity_write_mailbox_accessoryNum);
    }

    /**
     * Appends one item of type 0 with no address to the chosen list (0 To, 1 Cc, 2 Bcc) and passes
     * that list to its adapter; any other value does nothing.
     */
    private void initData(int selectType) {
        RecipientsItemResult itemResult = new RecipientsItemResult();
        itemResult.setItemType(0);
        if (selectType == 0) {
            recipientsItemResults.add(itemResult);
            recipientsAdapter.setNewData(recipientsItemResults);
        } else if (1 == selectType) {
            carbonItemResults.add(itemResult);
            carbonAdapter.setNewData(carbonItemResults);
        } else if (2 == selectType) {
            blindItemResults.add(itemResult);
            blindAdapter.setNewData(blindItemResults);
        }
    }

    @Override
    protected void initData() {
        // Requests the stored draft; the reply arrives in getSaveSuccess.
        mPresenter.getSave();
    }

    @Override
    protected void initListener() {
        cancel.setOnClickListener(this);
        send.setOnClickListener(this);
        recipientsSelectMember.setOnClickListener(this);
        carbonMemberIcon.setOnClickListener(this);
        blindMemberIcon.setOnClickListener(this);
        sendTitle.setOnClickListener(this);
        addAccessoryIcon.setOnClickListener(this);

        // Only type-1 rows react to the delete button, so the trailing type-0 row cannot be
        // removed. A row with a keyIndex also drops that key from the preselection list, so the
        // selector no longer shows the member as picked; a row without one is only removed from
        // the list.
        recipientsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (1 == recipientsAdapter.getItemViewType(position)) {
                if (R.id.item_show_recipients_del == view.getId()) {
                    String keyIndex = recipientsItemResults.get(position).getKeyIndex();
                    if (!TextUtils.isEmpty(keyIndex)) {
                        recipientsKeyIndexList.removeIf(s -> s.equals(keyIndex));
                    }
                    recipientsAdapter.remove(position);
                }
            }
        });

        // Same delete rule as the To list, applied to the Cc list and its keyIndex list.
        carbonAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (1 == carbonAdapter.getItemViewType(position)) {
                if (R.id.item_show_recipients_del == view.getId()) {
                    String keyIndex = carbonItemResults.get(position).getKeyIndex();
                    if (!TextUtils.isEmpty(keyIndex)) {
                        carbonKeyIndexList.removeIf(s -> s.equals(keyIndex));
                    }
                    carbonAdapter.remove(position);
                }
            }
        });

        // Same delete rule again, for the Bcc list.
        blindAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (1 == blindAdapter.getItemViewType(position)) {
                if (R.id.item_show_recipients_del == view.getId()) {
                    String keyIndex = blindItemResults.get(position).getKeyIndex();
                    if (!TextUtils.isEmpty(keyIndex)) {
                        blindKeyIndexList.removeIf(s -> s.equals(keyIndex));
                    }
                    blindAdapter.remove(position);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every branch runs changeStatus first, either through selectMember(3, null) or inside
        // selectMember for the three pick buttons, so the pending list refreshes are posted before
        // the action.
        int id = v.getId();
        if (cancel.getId() == id) {
            //取消
            selectMember(3, null);
            // Asks whether to save or discard instead of finishing at once.
            cancel();
        } else if (send.getId() == id) {
            //发送
            selectMember(3, null);
            // Passing true makes send require a recipient, a subject and a body.
            send(true);
        } else if (recipientsSelectMember.getId() == id) {
            //选择收件人
            selectMember(0, recipientsKeyIndexList);
        } else if (carbonMemberIcon.getId() == id) {
            //选择抄送人
            selectMember(1, carbonKeyIndexList);
        } else if (blindMemberIcon.getId() == id) {
            //选择密送人
            selectMember(2, blindKeyIndexList);
        } else if (sendTitle.getId() == id) {
            //显示抄送人和密送人
            if (!isShowCarbon) {
                // Only the first tap has an effect: it relabels the title and shows the Cc and Bcc
                // group.
                isShowCarbon = true;
                sendTitle.setText(getString(R.string.address));
                groupLayout.setVisibility(View.VISIBLE);
                selectMember(3, null);
            }
        } else if (addAccessoryIcon.getId() == id) {
            //添加附件
            selectMember(3, null);
            // The popup starts from the current attachment list, and on dismiss its list replaces
            // this one, so removals made in the popup carry over. The badge is hidden for an empty
            // list and otherwise shows the count, for example "3" for three files.
            SelectAccessoryPopupWindow accessoryPopupWindow = new SelectAccessoryPopupWindow(this).setAdapterList(attachmentFileModels);
            accessoryPopupWindow.setOnDismissListener((DialogInterface.OnDismissListener) dialog -> {
                attachmentFileModels = accessoryPopupWindow.getAdapterList();
                if (CollectionUtil.isEmpty(attachmentFileModels)) {
                    accessoryNum.setVisibility(View.GONE);
                } else {
                    accessoryNum.setVisibility(View.VISIBLE);
                    accessoryNum.setText(String.valueOf(attachmentFileModels.size()));
                }
            });
            accessoryPopupWindow.show();
        }
    }

    private void cancel() {
        // Save runs save(), and the screen closes only after the draft request succeeds and
        // saveSuccess runs; No Save finishes at once.
        new CancelPopupWindow(getContext()).setData(new CancelPopupWindow.OnDialogSelect() {
            @Override
            public void onSave() {
                save();
            }

            @Override
            public void onNoSave() {
                WriteMailboxActivity.this.finish();
            }
        }).show();
    }

    private void save() {
        // Saving is send without the presence checks; the address format checks still apply.
        send(false);
    }


    private void send(boolean send) {
        // Builds the request from the three lists, the subject and the body, returning after a
        // toast on the first failed check. With send true, an empty To list, subject or body stops
        // it; in both modes each To, Cc and Bcc address must pass BaseUtils.isEmail. Cc and Bcc
        // are set only when non-empty. The email type starts as 40001; with attachments, they are
        // uploaded first, and only if file ids come back is the type set to 40003 with those ids
        // before sendMailbox runs. An empty id list ends the call with nothing sent or saved.
        WriteMailBoxParams params = new WriteMailBoxParams();

        List<ReceiptParams> receiptParams = Utils.combinationData(recipientsItemResults);
        if (CollectionUtil.isEmpty(receiptParams) && send) {
            ToastUtils.show("请输入收件人");
            return;
        }
        for (ReceiptParams receipt : receiptParams) {
            if (!BaseUtils.isEmail(receipt.getReceiptEmailAddress())) {
                ToastUtils.show("请输入正确的收件人邮箱");
                return;
            }
        }
        params.setReceiptColl(receiptParams);
        List<ReceiptParams> ccColl = Utils.combinationData(carbonItemResults);
        if (CollectionUtil.isNotEmpty(ccColl)) {
            for (ReceiptParams cc : ccColl) {
                if (!BaseUtils.isEmail(cc.getReceiptEmailAddress())) {
                    ToastUtils.show("请输入正确的抄送人邮箱");
                    return;
                }
            }
            params.setCcColl(ccColl);
        }
        List<ReceiptParams> bccColl = Utils.combinationData(blindItemResults);
        if (CollectionUtil.isNotEmpty(bccColl)) {
            for (ReceiptParams bcc : bccColl) {
                if (!BaseUtils.isEmail(bcc.getReceiptEmailAddress())) {
                    ToastUtils.show("请输入正确的密送人邮箱");
                    return;
                }
            }
            params.setBccColl(bccColl);
        }
        if (TextUtils.isEmpty(getThemeContent()) && send) {
            ToastUtils.show("请输入发送标题");
            return;
        }
        params.setEmailTitle(getThemeContent());
        if (TextUtils.isEmpty(getContent()) && send) {
            ToastUtils.show("请输入发送内容");
            return;
        }
        params.setEmailContent(getContent());
        params.setEmailType(40001);
        if (CollectionUtil.isNotEmpty(attachmentFileModels)) {
            SendMsgUtils.upLoadFile(getContext(), getNetTag(), attachmentFileModels, "https://mail-api.example/api-plug/v1/base/oss/multiFileUpload", fileIds -> {
                if (CollectionUtils.isEmpty(fileIds)) {
                    return;
                }
                params.setEmailType(40003);
                params.setAccessoryColl(fileIds);
                sendMailbox(send, params);
            });
        } else {
            sendMailbox(send, params);
        }
    }

    private void sendMailbox(boolean send, WriteMailBoxParams params) {
        // On a send, success shows a toast, returns RESULT_OK to the caller and finishes;
        // otherwise the params go to the presenter as a draft, and saveSuccess closes the screen.
        if (send) {
            Utils.sendMailbox(getContext(), getNetTag(), params, () -> {
                ToastUtils.show("发送成功");
                setResult(RESULT_OK);
                finish();
            });
        } else {
            mPresenter.save(params);
        }
    }

    /**
     * 添加item
     */
    public void refreshAdapter(boolean update, int selectType, String mailboxNumber) {
        // With update, a type-1 entry holding mailboxNumber goes at size - 1, just before the
        // trailing type-0 item, so [a, input] becomes [a, b, input]. On either path the matching
        // adapter is refreshed through a posted Handler message, so update false only refreshes
        // the list; a selectType outside 0 to 2 changes nothing.
        if (update) {
            RecipientsItemResult itemResult = new RecipientsItemResult();
            itemResult.setItemType(1);
            itemResult.setMailboxName(mailboxNumber);
            if (selectType == 0) {
                recipientsItemResults.add(recipientsItemResults.size() - 1, itemResult);
            } else if (1 == selectType) {
                carbonItemResults.add(carbonItemResults.size() - 1, itemResult);
            } else if (2 == selectType) {
                blindItemResults.add(blindItemResults.size() - 1, itemResult);
            }
        }
        new Handler().post(() -> {
            if (selectType == 0) {
                recipientsAdapter.notifyDataSetChanged();
            } else if (1 == selectType) {
                carbonAdapter.notifyDataSetChanged();
            } else if (2 == selectType) {
                blindAdapter.notifyDataSetChanged();
            }
        });
    }

    private void changeStatus() {
        // Reads the mailboxName of the last item of each list, which is the trailing type-0 item,
        // and posts a refresh for each list where it is non-empty. Each list must hold at least
        // that item, or get(size - 1) fails.
        String stringRecipient = recipientsAdapter.getData().get(recipientsItemResults.size() - 1).getMailboxName();
        change(0, stringRecipient);

        String stringCarbon = carbonAdapter.getData().get(carbonItemResults.size() - 1).getMailboxName();
        change(1, stringCarbon);

        String stringBlind = blindAdapter.getData().get(blindItemResults.size() - 1).getMailboxName();
        change(2, stringBlind);
    }

    private void change(int selectType, String mailboxAddress) {
        if (!TextUtils.isEmpty(mailboxAddress)) {
            refreshAdapter(false, selectType, mailboxAddress);
        }
    }


    private void selectMember(int selectType, ArrayList<String> selectOrganizationMember) {
        // changeStatus always runs, and type 3 stops there. For 0 to 2 it opens the organization
        // multi-select with the list's keyIndex values preselected. The callback turns each
        // returned member into a type-1 item carrying name, email and keyIndex, then hands them to
        // setSelectMember for the matching list. itemResultList is made per call and filled once,
        // so a later callback from the same selection is ignored unless the first one returned no
        // members.
        changeStatus();
        if (3 == selectType) {
            return;
        }
        List<RecipientsItemResult> itemResultList = new ArrayList<>();
        JumpToOrganizationManage.selectRelevanceTeamManyPerson(this, selectOrganizationMember, false, 1, memberList -> {
            if (CollectionUtil.isEmpty(itemResultList)) {
                if (CollectionUtil.isNotEmpty(memberList)) {
                    memberList.forEach(member -> {
                        RecipientsItemResult itemResult = new RecipientsItemResult();
                        itemResult.setItemType(1);
                        itemResult.setNickname(member.getUserName());
                        itemResult.setMailboxName(member.getUserEmail());
                        itemResult.setKeyIndex(member.getKeyIndex());
                        itemResultList.add(itemResult);
                    });
                }
                if (selectType == 0) {
                    setSelectMember(recipientsKeyIndexList, itemResultList, recipientsItemResults, recipientsAdapter);
                } else if (1 == selectType) {
                    setSelectMember(carbonKeyIndexList, itemResultList, carbonItemResults, carbonAdapter);
                } else if (2 == selectType) {
                    setSelectMember(blindKeyIndexList, itemResultList, blindItemResults, blindAdapter);
                }
            }
        });
    }

    public String getContent() {
        // Subject and body are trimmed, so whitespace-only input counts as empty in send's checks.
        return content.getText().toString().trim();
    }

    public String getThemeContent() {
        return themeContent.getText().toString().trim();
    }

    @Override
    public void saveSuccess() {
        // Runs after the draft request succeeds, then the screen closes.
        ToastUtils.show("保存草稿成功！");
        WriteMailboxActivity.this.finish();
    }

    @Override
    public void getSaveSuccess(WriteMailBoxParams mailboxParams) {
        // A null draft leaves the screen unchanged. Draft addresses are inserted in front of the
        // existing items, so the trailing type-0 item stays last.
        if (mailboxParams == null) {
            return;
        }

        List<ReceiptParams> receiptColl = mailboxParams.getReceiptColl();
        if (CollectionUtil.isNotEmpty(receiptColl)) {
            recipientsItemResults.addAll(0, Utils.getSaveData(receiptColl));
            recipientsAdapter.setNewData(recipientsItemResults);
        }

        List<ReceiptParams> ccColl = mailboxParams.getCcColl();
        if (CollectionUtil.isNotEmpty(ccColl)) {
            carbonItemResults.addAll(0, Utils.getSaveData(ccColl));
            carbonAdapter.setNewData(carbonItemResults);
        }

        List<ReceiptParams> bccColl = mailboxParams.getBccColl();
        if (CollectionUtil.isNotEmpty(bccColl)) {
            blindItemResults.addAll(0, Utils.getSaveData(bccColl));
            blindAdapter.setNewData(blindItemResults);
        }

        themeContent.setText(mailboxParams.getEmailTitle());
        content.setText(mailboxParams.getEmailContent());

        List<AttachmentFileModel> accessoryColl = mailboxParams.getAccessoryColl();
        if (CollectionUtil.isNotEmpty(accessoryColl)) {
            // Draft attachments are flagged as not local before joining the list; the count badge
            // changes only when the attachment popup is dismissed.
            accessoryColl.forEach(attachment -> attachment.setLocal(false));
            attachmentFileModels.addAll(accessoryColl);
        }
    }

    private void setSelectMember(ArrayList<String> keyIndexList, List<RecipientsItemResult> itemResultList, List<RecipientsItemResult> removeList, BaseQuickAdapter adapter) {
        // Replaces one list's earlier organization picks with a new selection: it clears the
        // keyIndex list, drops every item with a non-empty keyIndex, then puts the new items in
        // front and records their keys. Items whose keyIndex is empty stay behind them. For
        // example, [k1, x, input] with picks k2 and k3 becomes [k2, k3, x, input] with keys [k2,
        // k3], and an empty pick removes only k1.
        keyIndexList.clear();
        removeList.removeIf(item -> !TextUtils.isEmpty(item.getKeyIndex()));
        if (CollectionUtil.isNotEmpty(itemResultList)) {
            itemResultList.forEach(item -> {
                keyIndexList.add(item.getKeyIndex());
            });
            removeList.addAll(0, itemResultList);
        }
        adapter.notifyDataSetChanged();
    }

}
