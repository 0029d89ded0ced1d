/*
 * Shows one CRM contact's detail screen: a header with name, phone, role, last follow-up time and
 * avatar, over three tabs for trends, opportunities and details. initData reads the contact and
 * customer ids from the launching intent and asks the presenter for the contact. The presenter
 * answers through setContactsDetail, which fills the header and, on its first call only, builds
 * the tab fragments. Toolbar and button actions start the edit, follow-up and opportunity screens,
 * the dialer and the messaging screen. When one of those screens returns RESULT_OK,
 * onActivityResult re-queries the header and reloads the affected tab.
 */
package com.brarerix.crm.contacts.contacts_detail;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.crm.ActivityCode;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.chance.chance_create.ChanceCreateActivity;
import com.brarerix.crm.common.bottom_dialog.ModuleAdapterBean;
import com.brarerix.crm.common.bottom_dialog.MoreBottomDialog;
import com.brarerix.crm.common.mine_chance_fragment.MyChanceListFragment;
import com.brarerix.crm.contacts.contacts_trends.ContactsTrendsFragment;
import com.brarerix.crm.contacts.create_contacts.CreateContactsActivity;
import com.brarerix.crm.contacts.data_detail.DataDetailFragment;
import com.brarerix.crm.contacts.model.request.ContactsDeleteRequest;
import com.brarerix.crm.contacts.model.result.ContactsDetailBean;
import com.brarerix.crm.dialog.BottomDialog;
import com.brarerix.crm.follow.create_new_follow.CreateNewFollowActivity;
import com.brarerix.crm.follow.create_next_follow.CreateNextFollowActivity;
import com.brarerix.crm.model.result.common.CommonUserModel;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/*联系人详情*/
public class ContactsDetailActivity extends BaseMVPActivity<ContactsDetailContract.View, ContactsDetailPresenter> implements ContactsDetailContract.View, View.OnClickListener {

    private CommonTabLayout mTabLayout;
    private TextView mTvContactName;
    private TextView mTvPhoneNo;
    private TextView mTvRole;
    private TextView mTvLastFollow;
    private SimpleDraweeView mImgContactHead;
    private ImageView mImgCallPhone;
    private LinearLayout mLlCallPhone;
    private ImageView mImgSendEms;
    private LinearLayout mLlSendEms;
    private LinearLayout mLlSignInField;
    private ImageView mImgLocation;
    private ImageView mImgCreate;

    private ArrayList<CustomTabEntity> mTabEntities;
    private FragmentManager mFragmentManager;
    private BottomDialog mMoreDialog;
    private String[] mMoreTitles;
    /**
     * Starts as a new bean and is only ever replaced with a non-null response, so it is never
     * null. Before the first response it carries none of the contact's data.
     */
    private ContactsDetailBean mResult = new ContactsDetailBean();
    private MoreBottomDialog mCreateDialog;
    /**
     * Filled once, on the first call to showCreateDialog. Its non-empty state is what stops that
     * method from building the dialog again.
     */
    private List<ModuleAdapterBean> mModuleList = new ArrayList<>();

    /**
     * Read once from the "contact_id" extra. Every later query reuses this value.
     */
    private String contactsId;
    private List<Fragment> fragmentList;
    /**
     * Set after the first non-null detail response, so the fragments and tabs are built only once
     * for the life of the activity.
     */
    private boolean isInitTabLayout;
    /**
     * Starts as the "consumer_id" extra. Each detail response overwrites it before the tabs are
     * built, so the opportunity tab receives the server's customer id.
     */
    private String customerId;
    private ContactsTrendsFragment contactsTrendsFragment;
    private MyChanceListFragment mChanceListFragment;
    private DataDetailFragment dataDetailFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.contacts_activity_contacts_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "联系人详情";
    }

    @Override
    protected void initView() {
        mTabLayout = (CommonTabLayout) findViewById(R.id.commonTabLayout);
        mTvContactName = (TextView) findViewById(R.id.tv_contact_name);
        mTvPhoneNo = (TextView) findViewById(R.id.tv_phone_no);
        mTvRole = (TextView) findViewById(R.id.tv_role);
        mTvLastFollow = (TextView) findViewById(R.id.tv_last_follow);
        mImgContactHead = (SimpleDraweeView) findViewById(R.id.img_contact_head);
        mImgCallPhone = (ImageView) findViewById(R.id.img_call_phone);
        mLlCallPhone = (LinearLayout) findViewById(R.id.ll_call_phone);
        mImgSendEms = (ImageView) findViewById(R.id.img_send_ems);
        mLlSendEms = (LinearLayout) findViewById(R.id.ll_send_ems);
        mLlSignInField = (LinearLayout) findViewById(R.id.ll_sign_in_field);
        mImgLocation = (ImageView) findViewById(R.id.img_location);
        mImgCreate = (ImageView) findViewById(R.id.img_create);
    }

    @Override
    protected void initData() {
        contactsId = getIntent().getStringExtra("contact_id");
        customerId = getIntent().getStringExtra("consumer_id");
        // Runs before any response arrives, so the call and SMS buttons are set from the bean
        // created at field initialization.
        refreshPhoneAndEms();
        //联系人内容
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            mPresenter.queryContactsDetail(contactsId, SharedUtils.getCompanyId());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //联系人内容
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            // Re-queries with the stored contactsId rather than reading the new intent, then
            // resets the trends tab to page 1 and reloads the details tab.
            mPresenter.queryContactsDetail(contactsId, SharedUtils.getCompanyId());
        }
        contactsTrendsFragment.businessId = contactsId;
        contactsTrendsFragment.pageNum = 1;
//        动态数据
        contactsTrendsFragment.getServerData(true);
//       详情数据
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dataDetailFragment.mPresenter.queryContactsDetail(contactsId, SharedUtils.getCompanyId());
        }
        contactsTrendsFragment.businessId = contactsId;
    }

    @Override
    protected void initListener() {
        mLlCallPhone.setOnClickListener(this);
        mLlSendEms.setOnClickListener(this);
        getTopbarView().rightFirstIcon(R.drawable.ic_detail_right_top_more)
                .rightFirstIcon(v -> showMoreDialog());
        mImgCreate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches by comparing the clicked view's id with each registered view, so only the
        // three views given this listener in initListener reach a branch.
        if (id == mLlCallPhone.getId()) {
            requestCallPermission();
        } else if (id == mLlSendEms.getId()) {
            requestSmsPermission();
        } else if (id == mImgCreate.getId()) {
            showCreateDialog();
        }
    }

    @Override
    public void setContactsDetail(ContactsDetailBean mResult) {
        // A null response is ignored, and the header and tabs keep their current content.
        if (mResult != null) {
            this.mResult = mResult;
            // Must be assigned before initTabLayout so that MyChanceListFragment.newInstance gets
            // the customer id from the response.
            customerId = mResult.getCustomerId();

            if (!isInitTabLayout) {
                initTabLayout();
                isInitTabLayout = true;
            }

            CRMUtils.setText(mTvContactName, mResult.getContactsName());
            CRMUtils.setText(mTvPhoneNo, mResult.getContactsPhone());
            CRMUtils.setText(mTvRole, mResult.getViewContactsRole());
            CRMUtils.setText(mTvLastFollow, mResult.getLastFollowTime());
            FrescoUtil.loadImage(mImgContactHead, mResult.getContactsHeadUrl());
//          动态的
            contactsTrendsFragment.businessId = mResult.getContactsId();
            // Called again now that mResult holds the real phone number, to enable or disable the
            // call and SMS buttons.
            refreshPhoneAndEms();
        }
    }

    /**
     * Adds all three fragments to the same container in one transaction, hides them all and shows
     * only the first. Tabs then switch by hide and show, so each fragment stays alive and keeps
     * its loaded list and scroll state. Tab positions match fragmentList indices: 0 trends, 1
     * opportunities, 2 details.
     */
    private void initTabLayout() {
        mFragmentManager = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
        contactsTrendsFragment = ContactsTrendsFragment.newInstance(contactsId);
        mChanceListFragment = MyChanceListFragment.newInstance(customerId, contactsId);
        dataDetailFragment = DataDetailFragment.newInstance(contactsId);

        fragmentList.add(contactsTrendsFragment);
        fragmentList.add(mChanceListFragment);
        fragmentList.add(dataDetailFragment);
        //默认显示第一页
        mFragmentManager.beginTransaction()
                .add(R.id.fl_content, fragmentList.get(0))
                .add(R.id.fl_content, fragmentList.get(1))
                .add(R.id.fl_content, fragmentList.get(2))
                .hide(fragmentList.get(0)).hide(fragmentList.get(1)).hide(fragmentList.get(2))
                .show(fragmentList.get(0))
                .commit();

        //设置tabLayout的标题
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("动态", 0, 0));
        mTabEntities.add(new TabEntity("商机", 0, 0));
        mTabEntities.add(new TabEntity("详情", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
        //点击时改变主题内容
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The position from the tab layout doubles as the index into fragmentList. For
                // example, tapping the third tab hides all three fragments and shows
                // dataDetailFragment.
                mFragmentManager.beginTransaction()
                        .hide(fragmentList.get(0)).hide(fragmentList.get(1)).hide(fragmentList.get(2))
                        .show(fragmentList.get(position))
                        .commit();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    //  更多dialog
    private void showMoreDialog() {
        mMoreTitles = new String[]{"编辑", "删除"};//把标题放入Item值当中
        // which is the index into mMoreTitles: 0 edits the contact and 1 asks to delete it.
        mMoreDialog = new BottomDialog(this, mMoreTitles, which -> {
            switch (which) {
                case 0:
                    editContacts();
                    break;
                case 1:
                    deleteContacts();
                    break;
            }
        });
        mMoreDialog.show();
    }

    private void showCreateDialog() {
        // Builds the list of three entries and the dialog only on the first call. Later calls show
        // the same dialog instance again.
        if (CollectionUtils.isEmpty(mModuleList)) {
            mModuleList.add(new ModuleAdapterBean(R.drawable.ic_common_follow_record, "跟进记录"));
            mModuleList.add(new ModuleAdapterBean(R.drawable.ic_common_new_create_follow, "新建跟进"));
            mModuleList.add(new ModuleAdapterBean(R.drawable.ic_common_create_chance, "新建商机"));
            mCreateDialog = new MoreBottomDialog(this, mModuleList, (adapter, view, position) -> {
                // Dismisses the dialog before starting the next screen. Position 0 opens a
                // follow-up record, 1 a next follow-up and 2 a new opportunity.
                mCreateDialog.dismiss();
                switch (position) {
                    case 0://跟进记录
                        createFollowRecord();
                        break;
                    case 1://下次跟进
                        createNextFollow();
                        break;
                    case 2://新建商机
                        createChance();
                        break;

                }
            });
        }
        mCreateDialog.show();
    }

    //  新建跟进记录
    private void createFollowRecord() {
        // A follow-up needs a linked customer. When the response has no customer id, only a toast
        // is shown and no screen opens.
        if (mResult != null && !TextUtils.isEmpty(mResult.getCustomerId())) {
            Intent intent = new Intent();
            intent.putExtra("source_code", 2);//联系人进来  2
            intent.putExtra("consumer_id", mResult.getCustomerId());
            intent.putExtra("task_consumer_name", mResult.getCustomerName());
            intent.putExtra("consumer_status_id", mResult.getCustomerStatus());
            intent.putExtra("consumer_status_name", mResult.getViewCustomerStatus());
            intent.putExtra("contact_id", mResult.getContactsId());
            intent.putExtra("contact_name", mResult.getContactsName());
            startActivityForResult(intent, CreateNewFollowActivity.class, ActivityCode.REQUEST_CODE_CONTACT_FOLLOW);
        } else {
            ToastUtils.show("暂无相关客户");
        }

    }

    // 下次跟进
    private void createNextFollow() {
        // Passes only the contact id and name, yet still requires a customer id, the same as
        // createFollowRecord.
        if (mResult != null && !TextUtils.isEmpty(mResult.getCustomerId())) {
            Intent intent = new Intent();
            intent.putExtra("source_code", 2);//联系人详情2
            intent.putExtra("contact_id", mResult.getContactsId());
            intent.putExtra("businessname", mResult.getContactsName());
            startActivityForResult(intent, CreateNextFollowActivity.class, ActivityCode.REQUEST_CODE_CONTACT_FOLLOW);
        } else {
            ToastUtils.show("暂无相关客户");
        }
    }

    // 新建商机
    private void createChance() {
        // mResult is never null, so only the contact id is checked. The customer fields are passed
        // even when they are empty.
        if (!TextUtils.isEmpty(mResult.getContactsId())) {
            Intent intent = new Intent();
            intent.putExtra("chance_operate", 80001);
            intent.putExtra("source_code", 3);
            intent.putExtra("contact_id", mResult.getContactsId());
            intent.putExtra("contact_name", mResult.getContactsName());
            intent.putExtra("consumer_id", mResult.getCustomerId());
            intent.putExtra("consumer_name", mResult.getCustomerName());
            intent.putExtra("consumer_status_id", mResult.getCustomerStatus());
            startActivityForResult(intent, ChanceCreateActivity.class, ActivityCode.REQUEST_CODE_CONTACT_ADD_CHANCE);
        } else {
            ToastUtils.show("暂无关联客户");
        }
    }

    //  编辑联系人
    private void editContacts() {
        Intent intent = new Intent();
        intent.putExtra("contact_operate", 7005);
        // Passes the whole detail bean to the edit screen. A RESULT_OK from it is handled in the
        // REQUEST_CODE_CONTACT_EDIT branch of onActivityResult.
        intent.putExtra("contact_list", mResult);
        startActivityForResult(intent, CreateContactsActivity.class, ActivityCode.REQUEST_CODE_CONTACT_EDIT);
    }

    //    删除
    private void deleteContacts() {
        // The cancel action does nothing. Only the confirm action builds and sends the delete
        // request.
        DialogUtils.showWarningDialog(this, "确定删除此联系人吗?",
                getString(R.string.crm_cancel), () -> {
                },
                getString(R.string.crm_sure), () -> {
                    ContactsDeleteRequest contactsDeleteRequest = new ContactsDeleteRequest();
                    if (!TextUtils.isEmpty(SharedUtils.getCompanyId()))
                        contactsDeleteRequest.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
                    if (!TextUtils.isEmpty(SharedUtils.getUserId()))
                        contactsDeleteRequest.setUserId(Long.parseLong(SharedUtils.getUserId()));
                    if (mResult != null)
                        contactsDeleteRequest.setContactsId(mResult.getContactsId());
                    mPresenter.deleteContacts(contactsDeleteRequest);
                });
    }

    @Override
    public void deleteSuccess() {
        ToastNewUtils.show("删除成功");
        // Returns RESULT_OK to the activity that launched this screen, then closes it, since the
        // contact no longer exists.
        setResult(RESULT_OK);
        finish();
    }

    // 拨打电话
    /*
     * 申请打电话权限
     */
    private void requestCallPermission() {
        // Asks for the permission only when a phone number is present. Otherwise it shows a toast
        // and makes no permission request.
        if (mResult != null && !TextUtils.isEmpty(mResult.getContactsPhone()))
            AndPermission.with(this)
                    .runtime()
                    .permission("android.permission.CALL_PHONE")
                    .onGranted(permissions -> {
                        // An empty granted list is treated as a refusal and shows a toast instead
                        // of the call dialog.
                        if (permissions.size() > 0) {
                            callPhone();
                        } else {
                            ToastUtils.show("拨号权限被拒绝");
                        }
                    })
                    .start();
        else {
            ToastUtils.show("暂无手机号");
        }
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        String[] items = new String[1];
        items[0] = "呼叫" + mResult.getContactsName() + " " + mResult.getContactsPhone();
        // The dialog has a single entry, so any selection dials. ACTION_DIAL opens the dialer with
        // the number filled in and does not place the call itself.
        BottomDialog dialog = new BottomDialog(this, items, which -> {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mResult.getContactsPhone()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        dialog.show();
    }

    // 发送短信
    private void requestSmsPermission() {
        // Unlike requestCallPermission, this does not check the phone number. It relies on
        // refreshPhoneAndEms disabling the SMS button when the number is empty.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.SEND_SMS")
                .onGranted(permissions -> {
                    if (permissions.size() > 0) {
                        sendSms();
                    } else {
                        ToastUtils.show("短信权限被拒绝");
                    }
                })
                .start();
    }


    /**
     * 发送短信：有关联用户时可发站内信，另可发系统短信
     */
    private void sendSms() {
        List<String> itemList = new ArrayList<>();
        CommonUserModel userModel = mResult.getUserModel();
        // The in-app message entry is listed first, and only when the contact has a linked user
        // with a non-null user id.
        if (userModel != null && userModel.getUserId() != null) {
            itemList.add("发站内信给" + mResult.getContactsName());
        }
        itemList.add("发短信给" + mResult.getContactsName() + mResult.getContactsPhone());
        String[] items = new String[itemList.size()];
        itemList.toArray(items);
        BottomDialog dialog = new BottomDialog(this, items, which -> {
            // Dispatches on the label's prefix rather than on which, because the SMS entry sits at
            // index 1 when a linked user exists and at index 0 when none does. For example, with
            // no linked user, which = 0 selects the SMS branch.
            if (items[which].startsWith("发站内信")) {
                BaseUtils.jump2SingleChat(this, "" + userModel.getUserId(), userModel.getUserName(), userModel.getUserHeadUrl());
            } else {
                // Opens the messaging screen with the contact's phone number as recipient and an
                // empty body, using the MIME type given to setType.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.putExtra("address", mResult.getContactsPhone());
                intent.putExtra("sms_body", "");
                intent.setType("vnd.android-dir/mms-sms");
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing. Every OK result re-queries the header
        // before the per-request refresh.
        if (resultCode != RESULT_OK) return;
        //联系人内容
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            mPresenter.queryContactsDetail(contactsId, SharedUtils.getCompanyId());
        }
        switch (requestCode) {
            case ActivityCode.REQUEST_CODE_CONTACT_EDIT:
                // Sets RESULT_OK so the launching activity sees that the contact changed, even if
                // the user later leaves with the back button.
                setResult(RESULT_OK);
                //您的详情更新
                if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
                    dataDetailFragment.mPresenter.queryContactsDetail(contactsId, SharedUtils.getCompanyId());
                }
                break;
            case ActivityCode.REQUEST_CODE_CONTACT_ADD_CHANCE: {
                // Resets paging to the first page so the newly created opportunity appears at the
                // top after the reload.
                mChanceListFragment.pageNum = 1;
                mChanceListFragment.requestList(true);
            }
            break;
            case ActivityCode.REQUEST_CODE_CONTACT_FOLLOW: {
                //        动态数据
                contactsTrendsFragment.pageNum = 1;
                contactsTrendsFragment.getServerData(true);
                //        详情数据
                if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
                    dataDetailFragment.mPresenter.queryContactsDetail(contactsId, SharedUtils.getCompanyId());
                }
            }
            break;
            default:
        }
    }

    /**
     * The call and SMS buttons are enabled together only when the contact has a phone number. The
     * sign-in field is always disabled, whatever the data.
     */
    private void refreshPhoneAndEms() {
        if (!TextUtils.isEmpty(mResult.getContactsPhone())) {
            mLlCallPhone.setEnabled(true);
            mImgCallPhone.setImageResource(R.drawable.ic_common_call_phone_enable);
            mLlSendEms.setEnabled(true);
            mImgSendEms.setImageResource(R.drawable.ic_common_send_sms_enable);
        } else {
            mLlCallPhone.setEnabled(false);
            mImgCallPhone.setImageResource(R.drawable.ic_common_call_phone_un_enable);
            mLlSendEms.setEnabled(false);
            mImgSendEms.setImageResource(R.drawable.ic_common_send_sms_un_enable);
        }
        mLlSignInField.setEnabled(false);
        mImgLocation.setImageResource(R.drawable.ic_common_sign_in_un_enable);
    }
}
