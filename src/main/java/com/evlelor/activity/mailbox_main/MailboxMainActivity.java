/*
 * Hosts the mail client's main screen: an inbox tab and a sent tab, each a fragment in a pager,
 * under a header that shows the address passed as the "name" extra. The activity owns edit mode.
 * compile() switches the header and footer groups and puts both fragments into selection mode,
 * select-all and delete act on the current tab's fragment, and complete() resets every flag and
 * group. Delete gathers the selected MailboxResult ids, confirms in a bottom dialog, and sends
 * DelParams through the presenter; the delete and read callbacks notify fragments and leave edit
 * mode. Search and compose run for a result, and EventBus events can clear the select-all state.
 */
package com.evlelor.activity.mailbox_main;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hutool.core.collection.CollectionUtil;

import com.evlelor.EmailFolderCode;
import com.evlelor.R;
import com.evlelor.activity.mailbox_search.MailboxSearchActivity;
import com.evlelor.activity.relieve_bind.RelieveBindActivity;
import com.evlelor.activity.write_mailbox.WriteMailboxActivity;
import com.evlelor.fragment.inbox.InboxFragment;
import com.evlelor.fragment.sent.SentFragment;
import com.evlelor.model.Request.DelParams;
import com.evlelor.model.Result.MailboxResult;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.SettingBottomDialog;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.base.widget.NoScrollViewPager;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MailboxMainActivity extends BaseMVPActivity<MailboxMainContract.View, MailboxMainPresenter> implements MailboxMainContract.View, View.OnClickListener, OnTabSelectListener, ViewPager.OnPageChangeListener {

    /**
     * Constraint groups switch sets of views together: default and write show outside edit mode,
     * while compile and one of del or readAndDel show inside it.
     */
    private Group defaultGroup;                 //默认状态
    private Group compileGroup;                 //编辑状态
    private Group writeGroup;                   //写邮箱
    private Group delGroup;                     //已发送删除
    private Group readAndDelGroup;              //收件箱已读和删除

    private NoDoubleClickTextView allSelect;                 //全选
    private ImageView back;                     //返回
    private ImageView mailboxRelieveBind;                 //邮箱解除
    private ImageView mailboxCompile;                 //邮箱编辑
    private NoDoubleClickTextView search;                    //搜索
    private NoDoubleClickTextView writeMailBox;              //写邮件
    private NoDoubleClickTextView setRead;                   //已读
    /**
     * inboxDel and sentDel call the same delete; the inbox footer pairs delete with mark-read,
     * while the sent footer has delete alone.
     */
    private NoDoubleClickTextView inboxDel;                  //两个已读时删除
    private NoDoubleClickTextView sentDel;                   //三个已读时删除
    private NoDoubleClickTextView complete;                  //完成

    private CommonTabLayout tabLayout;
    private NoScrollViewPager viewPager;

    private InboxFragment inboxFragment;
    private SentFragment sentFragment;

    /**
     * 0 means inbox and any other value means sent; it is set only in onTabSelect, and every
     * tab-dependent branch reads it.
     */
    private int tabIndex;   //界面

    private boolean isCompile;          //是否编辑
    /**
     * Kept per tab so switching tabs in edit mode restores that tab's button label; cleared by
     * complete() and by the cancel-select event.
     */
    private boolean inboxAllSelect;     //收件箱全选
    private boolean sentAllSelect;      //已发送全选

    private String mailboxAddress;          //邮箱地址

    @Override
    public void getBundle() {
        Intent intent = getIntent();

        if (intent != null) {
            // Can be null if the extra is missing; the value then flows unchanged to the header,
            // the fragments and the child screens.
            mailboxAddress = intent.getStringExtra("name");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mailbox_main;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.mailbox);
    }

    @Override
    protected void initView() {
        // The layout supplies its own header with back, unbind and edit icons, so the shared top
        // bar is hidden.
        getTopbarView().hideTopBar();

        // Registration lets getEventBusData receive MAILBOX_CANCEL_SELECT events.
        EventBus.getDefault().register(this);

        defaultGroup = (Group) findViewById(R.id.activity_mailbox_main_defaultGroup);
        compileGroup = (Group) findViewById(R.id.activity_mailbox_main_compileGroup);
        writeGroup = (Group) findViewById(R.id.activity_mailbox_main_writeMailboxGroup);
        delGroup = (Group) findViewById(R.id.activity_mailbox_main_delMailboxGroup);
        readAndDelGroup = (Group) findViewById(R.id.activity_mailbox_main_readAndDelMailboxGroup);

        search = (NoDoubleClickTextView) findViewById(R.id.activity_mailbox_main_searchContent);
        back = (ImageView) findViewById(R.id.activity_mailbox_main_back);
        mailboxCompile = (ImageView) findViewById(R.id.activity_mailbox_main_mailboxCompile);
        mailboxRelieveBind = (ImageView) findViewById(R.id.activity_mailbox_main_mailboxBind);

        TextView mailboxName = (TextView) findViewById(R.id.activity_mailbox_main_mailboxName);
        mailboxName.setText(mailboxAddress);

        tabLayout = (CommonTabLayout) findViewById(R.id.activity_mailbox_main_commonTabLayout);
        viewPager = (NoScrollViewPager) findViewById(R.id.activity_mailbox_main_viewPager);

        writeMailBox = (NoDoubleClickTextView) findViewById(R.id.activity_mailbox_main_writeMailbox);
        setRead = (NoDoubleClickTextView) findViewById(R.id.activity_mailbox_main_readMailbox);
        inboxDel = (NoDoubleClickTextView) findViewById(R.id.activity_mailbox_main_delTwoMailbox);
        sentDel = (NoDoubleClickTextView) findViewById(R.id.activity_mailbox_main_delMailbox);
        complete = (NoDoubleClickTextView) findViewById(R.id.activity_mailbox_main_complete);
        allSelect = (NoDoubleClickTextView) findViewById(R.id.activity_mailbox_main_allSelect);
    }

    @Override
    protected void initData() {
        // mailboxAddress must already be set by getBundle, because it is copied into the
        // fragments' arguments here.
        initTabLayout();
    }

    @Override
    protected void initListener() {
        complete.setOnClickListener(this);
        allSelect.setOnClickListener(this);
        back.setOnClickListener(this);
        mailboxRelieveBind.setOnClickListener(this);
        mailboxCompile.setOnClickListener(this);
        search.setOnClickListener(this);
        writeMailBox.setOnClickListener(this);
        setRead.setOnClickListener(this);
        inboxDel.setOnClickListener(this);
        sentDel.setOnClickListener(this);
        tabLayout.setOnTabSelectListener(this);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (back.getId() == id) {
            back();
        } else if (mailboxRelieveBind.getId() == id) {
            Intent intent = new Intent();
            intent.putExtra("name", mailboxAddress);
            startActivity(intent, RelieveBindActivity.class);
        } else if (mailboxCompile.getId() == id) {
            compile();
        } else if (search.getId() == id) {
            Intent intent = new Intent();
            // Search receives the current tab's folder code and the address; request code 1 makes
            // onActivityResult notify that tab's fragment.
            if (tabIndex == 0) {
                intent.putExtra("type", EmailFolderCode.INBOX.getCode());
            } else {
                intent.putExtra("type", EmailFolderCode.SENT.getCode());
            }
            intent.putExtra("name", mailboxAddress);
            startActivityForResult(intent, MailboxSearchActivity.class, 1);
        } else if (writeMailBox.getId() == id) {
            Intent intent = new Intent();
            intent.putExtra("name", mailboxAddress);
            // Request code 2: after composing, only the sent fragment is notified.
            startActivityForResult(intent, WriteMailboxActivity.class, 2);
        } else if (setRead.getId() == id) {
            mPresenter.setRead();
        } else if (inboxDel.getId() == id || sentDel.getId() == id) {
            inboxDel();
        } else if (complete.getId() == id) {
            complete();
        } else if (allSelect.getId() == id) {
            setAllSelect();
        }
    }

    private void initTabLayout() {
        List<Fragment> fragments = new ArrayList<>();

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

        // Tab order must match the fragment order below (0 inbox, 1 sent), which every tabIndex
        // check assumes.
        mTabEntities.add(new TabEntity("收件箱"));
        mTabEntities.add(new TabEntity("已发送"));

        tabLayout.setTabData(mTabEntities);
        tabLayout.setCurrentTab(0);

        // Both fragments receive the same Bundle carrying the address.
        Bundle bundle = new  Bundle();
        bundle.putString("name", mailboxAddress);

        inboxFragment = new InboxFragment();
        inboxFragment.setArguments(bundle);
        sentFragment = new SentFragment();
        sentFragment.setArguments(bundle);

        fragments.add(inboxFragment);
        fragments.add(sentFragment);
        // A limit equal to the page count keeps the off-screen page alive instead of destroying it
        // on each switch.
        viewPager.setOffscreenPageLimit(fragments.size());

        MailBoxAdapter adapter = new MailBoxAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    private void back() {
        try {
            Intent intent = new Intent(getContext(), ModuleSelect.selectHomeActivity());
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTabSelect(int position) {
        tabIndex = position;

        // Switches pages without smooth scrolling.
        viewPager.setCurrentItem(position, false);

        // In edit mode the footer and the select-all label must follow the new tab, using that
        // tab's remembered flag.
        if (isCompile) {
            setCompileShow();

            if (tabIndex == 0) {
                setAllSelectContent(inboxAllSelect);
            } else {
                setAllSelectContent(sentAllSelect);
            }
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager changes keep the tab strip in step; tabIndex itself is updated in onTabSelect.
        tabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is ignored; the fragments are notified through the same
        // delSuccess() hook that follows a deletion.
        if (RESULT_OK == resultCode) {
            if (1 == requestCode) {
                if (tabIndex == 0) {
                    inboxFragment.delSuccess();
                } else {
                    sentFragment.delSuccess();
                }
            } else if (2 == requestCode) {
                sentFragment.delSuccess();
            }
        }
    }

    /**
     * 编辑
     */
    private void compile() {
        // The flag is set first so onTabSelect keeps the footer in sync. Both fragments enter edit
        // mode, not just the visible one.
        isCompile = true;
        defaultGroup.setVisibility(View.GONE);
        compileGroup.setVisibility(View.VISIBLE);
        writeGroup.setVisibility(View.GONE);

        setCompileShow();

        inboxFragment.compile();
        sentFragment.compile();
    }

    /**
     * 显示不同的底部弹出框
     */
    private void setCompileShow() {
        if (tabIndex == 0) {
            delGroup.setVisibility(View.GONE);
            readAndDelGroup.setVisibility(View.VISIBLE);
        } else {
            readAndDelGroup.setVisibility(View.GONE);
            delGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 完成
     */
    private void complete() {
        // Called after every delete and read result as well as from the done button; it clears
        // both tabs' flags, resets the label to "select all", and hides both footers.
        isCompile = false;
        inboxAllSelect = false;
        sentAllSelect = false;
        setAllSelectContent(false);
        defaultGroup.setVisibility(View.VISIBLE);
        writeGroup.setVisibility(View.VISIBLE);
        compileGroup.setVisibility(View.GONE);
        delGroup.setVisibility(View.GONE);
        readAndDelGroup.setVisibility(View.GONE);

        inboxFragment.complete();
        sentFragment.complete();
    }

    /**
     * 全选
     */
    private void setAllSelect() {
        if (tabIndex == 0) {
            // Only the current tab's flag toggles. The fragment receives 2 for all selected and 1
            // for none: a first tap on inbox sends 2, a second tap sends 1.
            inboxAllSelect = !inboxAllSelect;
            setAllSelectContent(inboxAllSelect);
            inboxFragment.setAllSelectStatus(inboxAllSelect ? 2 : 1);
        } else {
            sentAllSelect = !sentAllSelect;
            setAllSelectContent(sentAllSelect);
            sentFragment.setAllSelectStatus(sentAllSelect ? 2 : 1);
        }
    }

    /**
     * 设置全选字体
     */
    private void setAllSelectContent(boolean allSelect) {
        String content;

        if (allSelect) {
            content = getString(R.string.cancel_all_select);
        } else {
            content = getString(R.string.all_select);
        }

        this.allSelect.setText(content);
    }

    /**
     * 删除
     */
    private void inboxDel() {
        // Serves both tabs; the folder code and the selection both come from the tab showing now.
        Integer emailFolderCode;
        List<MailboxResult> selectList;

        if (tabIndex == 0) {
            emailFolderCode = EmailFolderCode.INBOX.getCode();
            selectList = inboxFragment.del();
        } else {
            emailFolderCode = EmailFolderCode.SENT.getCode();
            selectList = sentFragment.del();
        }

        // An empty or null selection shows a toast and sends nothing.
        if (CollectionUtil.isEmpty(selectList)) {
            ToastUtils.show("请选择要删除的邮件");
            return;
        }

        SettingBottomDialog settingBottomDialog = new SettingBottomDialog(this);
        // Copied into effectively final locals so the anonymous listener can capture them.
        List finalSelectList = selectList;
        Integer finalEmailFolderCode = emailFolderCode;

        settingBottomDialog.setData(1, "确认删除已选择的邮件？", "确认删除", "取消", new SettingBottomDialog.OnDialogSelect() {
            @Override
            public void onSure() {
                List delIdList = new ArrayList();
                // Only email ids are sent, in selection order; the folder code tells which folder
                // they belong to.
                finalSelectList.forEach(item -> delIdList.add(((MailboxResult)item).getEmailId()));

                DelParams delParams = new DelParams();
                delParams.setEmailFolderCode(finalEmailFolderCode);
                delParams.setEmailIds(delIdList);

                mPresenter.delMailbox(delParams);
                // The dialog closes once the request is queued; the outcome arrives in delSuccess
                // or delFailure.
                settingBottomDialog.dismiss();
            }

            @Override
            public void onCancel() {
                settingBottomDialog.dismiss();
            }
        });
        settingBottomDialog.show();
    }

    @Override
    public void delSuccess() {
        // The current tab's fragment is notified, then edit mode ends.
        if (tabIndex == 0) {
            inboxFragment.delSuccess();
        } else {
            sentFragment.delSuccess();
        }

        complete();
    }

    @Override
    public void delFailure(int code) {
        // Only this one code gets its own toast; for every code the same steps as success follow.
        if (code == 800110001) {
            ToastUtils.show("相关票据不存在");
        }

        if (tabIndex == 0) {
            inboxFragment.delSuccess();
        } else {
            sentFragment.delSuccess();
        }

        complete();
    }

    @Override
    public void readSuccess() {
        // Only the inbox is updated, since mark-read sits only on the inbox footer.
        inboxFragment.setRead();

        complete();
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);

        // tempInt 0 clears the inbox flag and any other value clears the sent flag; the label
        // resets whatever tab is showing.
        if (EventBusType.MAILBOX_CANCEL_SELECT.equals(eventBusMode.getEventBusType())) {
            if (eventBusMode.getTempInt() == 0) {
                inboxAllSelect = false;
            } else {
                sentAllSelect = false;
            }

            allSelect.setText(getString(R.string.all_select));
        }
    }
}
