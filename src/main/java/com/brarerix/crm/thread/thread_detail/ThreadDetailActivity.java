/*
 * Shows one sales lead (clue) with a trends tab and a details tab, and offers actions on it in one
 * of two modes. The mode depends on whether a pool bean arrived in the intent: managed mode offers
 * edit, status change, convert, transfer, delete and move into a pool, while pool mode offers
 * receive, lock or unlock, assign, change pool and delete. initData builds the tabs and asks the
 * presenter for the status list and for whether the user is an administrator, and only that answer
 * triggers the detail query, so ownership checks can use it. Actions either call the presenter or
 * launch screens for a result, and onActivityResult routes each request code back to a presenter
 * call or a refresh. Presenter callbacks toast, set RESULT_OK for the caller and mostly finish,
 * all sharing mResult, clueId, itemId, isLock and mPoolBean.
 */
package com.brarerix.crm.thread.thread_detail;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.common.bottom_dialog.ModuleAdapterBean;
import com.brarerix.crm.common.bottom_dialog.MoreBottomDialog;
import com.brarerix.crm.consumer_manage.consumer_manage.ConsumerManageActivity;
import com.brarerix.crm.consumer_manage.shift_consumer.ShiftConsumerActivity;
import com.brarerix.crm.dialog.BottomDialog;
import com.brarerix.crm.follow.create_new_follow.CreateNewFollowActivity;
import com.brarerix.crm.follow.create_next_follow.CreateNextFollowActivity;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.result.common.CommonUserModel;
import com.brarerix.crm.thread.convert_consumer.ConvertConsumerActivity;
import com.brarerix.crm.thread.data_detail.DataDetailFragment;
import com.brarerix.crm.thread.model.request.ClueDeleteRequest;
import com.brarerix.crm.thread.model.request.ClueSatusChangeRequest;
import com.brarerix.crm.thread.model.request.RemoveToCluePoolDTO;
import com.brarerix.crm.thread.model.result.ClueListBean;
import com.brarerix.crm.thread.thread_create.ThreadCreateActivity;
import com.brarerix.crm.thread.thread_manager.ThreadManagerActivity;
import com.brarerix.crm.thread.thread_trends.ThreadTrendsFragment;
import com.brarerix.crm.thread_pool.model.request.DeletePoolClueDTO;
import com.brarerix.crm.thread_pool.model.request.DistributePoolClueToMember;
import com.brarerix.crm.thread_pool.model.request.LockPoolClueDTO;
import com.brarerix.crm.thread_pool.model.request.ReceivePoolClueDTO;
import com.brarerix.crm.thread_pool.model.request.ThreadPoolChangeRequest;
import com.brarerix.crm.thread_pool.model.result.SeasMemberInfo;
import com.brarerix.crm.thread_pool.model.result.ThreadPoolListBean;
import com.brarerix.crm.thread_pool.select_member.SelectMemberActivity;
import com.brarerix.crm.thread_pool.thread_pool_change.ThreadPoolChangeActivity;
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

/**
 * 线索详情
 */
public class ThreadDetailActivity extends BaseMVPActivity<ThreadDetailContract.View, ThreadDetailPresenter> implements View.OnClickListener, ThreadDetailContract.View {
    
    private TextView mTvCustomerName;    // 线索名称
    private TextView mStatus;            // 线索状态
    private TextView mContactsName;      // 联系人
    private TextView mPhone;             // 电话
    private TextView mTvLastFollow;      // 最后跟进时间
    private TextView mTvBelongToDescPre;       // 归属描述 - 前缀
    private TextView mJoinUser;          // 归属人
    private CommonTabLayout mTabLayout;
    private SimpleDraweeView mImgBelongToHead;
    private LinearLayout mLlBottom;
    private ImageView mImgCallPhone;
    private LinearLayout mLlCallPhone;
    private ImageView mImgSendEms;
    private LinearLayout mLlSendEms;
    private ImageView mImgCreate;
    private FragmentManager mFragmentManager;
    private List<Fragment> fragmentList;
    private ArrayList<CustomTabEntity> mTabEntities;
    private ThreadTrendsFragment mConditionFragment;  // 动态
    private DataDetailFragment mDetailFragment;     // 详情
    private BottomDialog mMoreDialog;
    private MoreBottomDialog mCreateDialog;
    private String[] mMoreTitles;
    /**
     * Starts as an empty bean, so methods that read it before the detail query returns get empty
     * fields instead of throwing on null; each non-null detail response replaces it.
     */
    private ClueListBean mResult = new ClueListBean();       // 线索详情
    /**
     * Filled on the first tap of the create button only; a non-empty list tells showCreateDialog
     * that mCreateDialog already exists and can be reused.
     */
    private List<ModuleAdapterBean> mModuleList = new ArrayList<>();
    /**
     * Taken from the "thread_id" extra, then overwritten with the id the detail response carries;
     * used by managed-mode requests and passed to both child fragments.
     */
    private String clueId;
    /**
     * Id from the "id" extra; every pool request sends it as the single element of its ids list,
     * while clueId identifies the lead itself.
     */
    private String itemId;
    /**
     * Filled when the type-list response for key "16" arrives; its names feed the status dialog
     * and the same index selects the dictionary id that is sent.
     */
    private List<TypeModel> mThreadStatusList = new ArrayList<>();
    /**
     * Non-null only when the intent carried "bean"; that switches the screen to pool mode: bottom
     * bar and create button hidden, pool menu, creator shown as former owner.
     */
    private ThreadPoolListBean mPoolBean;
    /**
     * Set by requestIsMasterSuccess before the detail query is sent, because
     * queryClueDetailSuccess reads it to decide what the user may do.
     */
    private boolean isMaster;   // 是不是管理员
    /**
     * Read from the "flag" extra with default 0; 0 means unlocked and 1 locked, receive, assign,
     * change pool and transfer refuse at 1, and a successful lock request flips it.
     */
    private int isLock; // 是否锁定
    /**
     * Read from "source_code"; after a deletion, 1 reopens the lead manager screen and any other
     * value only sets RESULT_OK for the caller.
     */
    private int sourceCode = 1;  // 来源  1 - 线索管理
    
    @Override
    protected int getLayoutId() {
        return R.layout.thread_activity_thread_detail;
    }
    
    @Override
    protected void initView() {
        mTvCustomerName = findViewById(R.id.tv_customer_name);
        mStatus = findViewById(R.id.status);
        mContactsName = findViewById(R.id.contacts_name);
        mPhone = findViewById(R.id.phone);
        mTvLastFollow = findViewById(R.id.tv_last_follow);
        mTvBelongToDescPre = findViewById(R.id.tv_belong_top_pre);
        mJoinUser = findViewById(R.id.join_user);
        mTabLayout = findViewById(R.id.commonTabLayout);
        mImgBelongToHead = findViewById(R.id.img_belong_to_head);
        mLlBottom = findViewById(R.id.ll_bottom);
        mImgCallPhone = findViewById(R.id.img_call_phone);
        mLlCallPhone = findViewById(R.id.ll_call_phone);
        mImgSendEms = findViewById(R.id.img_send_ems);
        mLlSendEms = findViewById(R.id.ll_send_ems);
        mImgCreate = findViewById(R.id.img_create);
    }
    
    @Override
    protected void initData() {
        Intent intent = getIntent();
        sourceCode = intent.getIntExtra("source_code", 1);
        clueId = intent.getStringExtra("thread_id");
        mPoolBean = (ThreadPoolListBean) intent.getSerializableExtra("bean");
        itemId = intent.getStringExtra("id");
        isLock = intent.getIntExtra("flag", 0);
        // Runs after clueId is read, because both fragments are created with it.
        initTabLayout();
        if (mPoolBean != null) { // 去掉底部按钮
            mLlBottom.setVisibility(View.GONE);
            mImgCreate.setVisibility(View.GONE);
        }
        // The key "16" is the one queryTypeListSuccess stores as the status list; the answer
        // arrives later, so until it does the status dialog reports that nothing can be chosen.
        mPresenter.queryAllType("16");    // 请求状态列表
        // Starts the chain: master flag, then detail query, then filling the header.
        requestIsMaster();
    }
    
    
    @Override
    protected void initListener() {
        mLlCallPhone.setOnClickListener(this);
        mLlSendEms.setOnClickListener(this);
        // Sets the more icon and its click handler; queryClueDetailSuccess may later set the icon
        // again or pass 0 once ownership is known.
        getTopbarView().rightFirstIcon(R.drawable.ic_detail_right_top_more)
                .rightFirstIcon(v -> showMoreDialog());
        mImgCreate.setOnClickListener(this);
    }
    
    /**
     * 初始化 动态与详情
     */
    private void initTabLayout() {
        // Both fragments are added once and afterwards only hidden or shown, so switching tabs
        // keeps each fragment instance and the data it loaded.
        mFragmentManager = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
        mConditionFragment = ThreadTrendsFragment.newInstance(false, clueId);
        mDetailFragment = DataDetailFragment.newInstance(clueId);
        fragmentList.add(mConditionFragment);
        fragmentList.add(mDetailFragment);
        mFragmentManager.beginTransaction()
                .add(R.id.fl_content, fragmentList.get(0))
                .add(R.id.fl_content, fragmentList.get(1))
                .hide(fragmentList.get(1))
                .show(fragmentList.get(0))
                .commit();
        
        //创建数组用来放，TabEntity对象
        mTabEntities = new ArrayList<>();
        // Tab order must match fragmentList, trends at 0 and details at 1, since onTabSelect uses
        // the tab position as the list index.
        mTabEntities.add(new TabEntity("动态", 0, 0));
        mTabEntities.add(new TabEntity("详情", 0, 0));
        
        //将数据装入tablayout
        mTabLayout.setTabData(mTabEntities);
        //默认动态
        mTabLayout.setCurrentTab(0);
        //点击tabLayout中的item
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            //tablayout选中的tab
            @Override
            public void onTabSelect(int position) {
                // Hides both and shows the chosen one, e.g. position 1 hides trends and shows
                // details; commitAllowingStateLoss lets a switch after state saving go through
                // instead of throwing.
                mFragmentManager.beginTransaction()
                        .hide(fragmentList.get(0))
                        .hide(fragmentList.get(1))
                        .show(fragmentList.get(position))
                        .commitAllowingStateLoss();
            }
            
            @Override
            public void onTabReselect(int position) {
            }
        });
    }
    
    @Override
    public void onClick(View view) {
        // Dispatches by the ids of the three clickable views; refreshPhoneAndEms disables the call
        // and SMS rows when the phone value is null.
        int viewId = view.getId();
        if (viewId == mLlCallPhone.getId()) {
            requestCallPermission();
        } else if (viewId == mLlSendEms.getId()) {
            requestSmsPermission();
        } else if (viewId == mImgCreate.getId()) {
            showCreateDialog();
        }
    }
    
    /**
     * 请求是否为管理员
     */
    private void requestIsMaster() {
        mPresenter.requestIsMaster();
    }
    
    @Override
    public void requestIsMasterSuccess(boolean isMaster) {
        this.isMaster = isMaster;
        // The detail is requested only here, so the ownership check in queryClueDetailSuccess
        // always sees the admin flag the presenter returned.
        requestDetail();
    }
    
    /**
     * 请求详情
     */
    private void requestDetail() {
        mPresenter.queryClueDetail(clueId);
    }
    
    @Override
    public void queryClueDetailSuccess(ClueListBean mResult) {
        // The parameter shadows the field; a null response leaves the previous bean and the header
        // untouched.
        if (mResult == null) return;  // 可能为空
        this.mResult = mResult;
        // Managed mode: an administrator or the lead's owner gets the more icon and the create
        // button, anyone else loses both; in pool mode neither branch runs and earlier settings
        // stay.
        if (mPoolBean == null && (isMaster || isBelongTo())) {  // 不是线索池的数据
            getTopbarView().rightFirstIcon(R.drawable.ic_detail_right_top_more);
            mImgCreate.setVisibility(View.VISIBLE);
        } else if (mPoolBean == null) {
            getTopbarView().rightFirstIcon(0);
            mImgCreate.setVisibility(View.GONE);
        }
        // Adopts the server's id so later requests use it even if the launch extra differed.
        clueId = mResult.getClueId();
        CRMUtils.setText(mTvCustomerName, mResult.getClueName());
        CRMUtils.setText(mStatus, mResult.getClueStatusName());
        CRMUtils.setText(mContactsName, mResult.getContactsName());
        CRMUtils.setText(mPhone, mResult.getContactsPhone());
        CRMUtils.setText(mTvLastFollow, mResult.getLastFollowTime());    // 最后跟进时间
        // Pool leads show the creator as former owner; managed leads show the current owner from
        // the join-user fields.
        if (mPoolBean != null) {
            mTvBelongToDescPre.setText("原归属人:");
            CRMUtils.setText(mJoinUser, mResult.getCreateByName());
            FrescoUtil.loadImage(mImgBelongToHead, mResult.getCreateByHeadUrl());
            refreshPhoneAndEms();
        } else {
            CRMUtils.setText(mJoinUser, mResult.getJoinUserName());
            FrescoUtil.loadImage(mImgBelongToHead, mResult.getJoinUserHeadUrl());
            refreshPhoneAndEms();
        }
    }
    
    @Override
    public void queryTypeListSuccess(String type, List<TypeModel> data) {
        if (TextUtils.isEmpty(type)) return;
        // Other type keys are ignored, and a null or empty key returns before any comparison.
        if ("16".equals(type)) {  // 线索状态
            mThreadStatusList = data;
        }
    }
    
    /**
     * 展示底部弹窗
     */
    private void showMoreDialog() {
        // Titles and dialog are rebuilt on every tap, so the lock item's label always follows the
        // current isLock value.
        if (mPoolBean == null) {
            // Case numbers below must match this title order; e.g. position 1 opens the pool
            // picker with request code 6, which onActivityResult sends to removeToPool.
            mMoreTitles = new String[]{"编辑线索", "移入线索池", "状态变更", "转为客户", "转移线索", "删除线索"};
            mMoreDialog = new BottomDialog(this, mMoreTitles, position -> {
                switch (position) {
                    case 0:
                        editThread();
                        break;
                    case 1:
                        startActivityForResult(ThreadPoolChangeActivity.class, 6);
                        break;
                    case 2:
                        chanceStatus();
                        break;
                    case 3:
                        convertToCustomer();
                        break;
                    case 4:
                        shiftThread();
                        break;
                    case 5:
                        showDeleteDialog();
                        break;
                    default:
                        break;
                }
            });
        } else { // 线索池的线索
            // A user counts as pool administrator when their id is in the pool's administrator
            // list; isNotEmpty guards a null or empty list before contains.
            if (CollectionUtils.isNotEmpty(mPoolBean.getSeasAdministratorsArr()) &&
                    mPoolBean.getSeasAdministratorsArr().contains(SharedUtils.getUserId())) {
                if (isLock == 0) { // 未锁定
                    mMoreTitles = new String[]{"领取线索", "锁定线索", "分配线索", "更换线索池", "删除线索"};
                } else {
                    mMoreTitles = new String[]{"领取线索", "解锁线索", "分配线索", "更换线索池", "删除线索"};
                }
                mMoreDialog = new BottomDialog(this, mMoreTitles, position -> {
                    switch (position) {
                        case 0:
                            receivePoolClue();  // 领取线索
                            break;
                        case 1:
                            lockPoolClue();
                            break;
                        case 2:
                            // Assigning needs pool members; the list goes to the member picker as
                            // JSON, and the chosen id returns under request code 4.
                            List<SeasMemberInfo> data = mPoolBean.getSeasMembersUserArr();
                            if (CollectionUtils.isEmpty(data)) {
                                ToastUtils.show("暂无成员可分配");
                                return;
                            }
                            Intent intent = new Intent();
                            intent.putExtra("list", GsonUtils.toString(data));
                            startActivityForResult(intent, SelectMemberActivity.class, 4);
                            break;
                        case 3:
                            // Same picker as moving into a pool but with code 5, so the result
                            // changes the pool instead.
                            startActivityForResult(ThreadPoolChangeActivity.class, 5);
                            break;
                        case 4:
                            showDeletePoolClueDialog();
                            break;
                        default:
                            break;
                    }
                });
            } else {
                // Users outside the administrator list can only receive the lead, so any tap means
                // receive.
                mMoreTitles = new String[]{"领取线索"};
                mMoreDialog = new BottomDialog(this, mMoreTitles, position -> receivePoolClue());  // 领取线索
            }
            
        }
        mMoreDialog.show();
    }
    
    /**
     * 弹出 + 底部弹窗
     */
    private void showCreateDialog() {
        // Builds the two options and the dialog only once; later taps skip this block and reuse
        // mCreateDialog.
        if (CollectionUtils.isEmpty(mModuleList)) {
            mModuleList.add(new ModuleAdapterBean(R.drawable.ic_common_follow_record, "跟进记录"));
            mModuleList.add(new ModuleAdapterBean(R.drawable.ic_common_new_create_follow, "新建跟进"));
            mCreateDialog = new MoreBottomDialog(this, mModuleList, (adapter, view, position) -> {
                mCreateDialog.dismiss();
                switch (position) {
                    case 0: //跟进记录
                        createFollowRecord();
                        break;
                    case 1: //新建跟进
                        createNextFollow();
                        break;
                    default:
                        break;
                }
            });
        }
        mCreateDialog.show();
    }
    
    /**
     * 创建跟进记录
     */
    private void createFollowRecord() {
        Intent intent = new Intent();
        // Both follow screens start with request code 0, so a result from either refreshes the
        // trends tab and the header.
        intent.putExtra("source_code", 3);
        intent.putExtra("thread_id", mResult.getClueId());
        intent.putExtra("thread_status_id", mResult.getClueStatus());
        intent.putExtra("thread_status_name", mResult.getClueStatusName());
        startActivityForResult(intent, CreateNewFollowActivity.class, 0);
    }
    
    /**
     * 新建跟进
     */
    private void createNextFollow() {
        Intent intent = new Intent();
        intent.putExtra("source_code", 3);
        intent.putExtra("thread_id", mResult.getClueId());
        intent.putExtra("businessname", mResult.getClueName());
        startActivityForResult(intent, CreateNextFollowActivity.class, 0);
    }
    
    /**
     * 请求打电话权限
     */
    private void requestCallPermission() {
        // mResult is never null here since the field starts with a bean and only non-null
        // responses replace it, so the empty-phone check is what shows the toast.
        if (mResult == null || TextUtils.isEmpty(mResult.getContactsPhone())) {
            ToastUtils.show("暂无手机号");
        } else {
            AndPermission.with(this)
                    .runtime()
                    .permission("android.permission.CALL_PHONE")
                    .onGranted(permissions -> {
                        // Opening the dial dialog depends on the granted list being non-empty.
                        if (permissions.size() > 0) {
                            callPhone();
                        } else {
                            ToastUtils.show("拨号权限被拒绝");
                        }
                    })
                    .start();// 开始申请权限
        }
    }
    
    /**
     * 拨打电话
     */
    private void callPhone() {
        // The dialog has a single item, so any tap opens the dialer; ACTION_DIAL only fills in the
        // number and the user still presses call.
        String[] items = new String[]{"呼叫" + mResult.getContactsName() + " " + mResult.getContactsPhone()};
        new BottomDialog(this, items, position -> {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mResult.getContactsPhone()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }).show();
    }
    
    /**
     * 请求短信权限
     */
    private void requestSmsPermission() {
        if (mResult == null || TextUtils.isEmpty(mResult.getContactsPhone())) {
            ToastUtils.show("暂无手机号");
        } else {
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
                    .start();// 开始申请权限
        }
    }
    
    /**
     * 发送短信
     */
    private void sendSms() {
        List<String> item = new ArrayList<>();
        final CommonUserModel userModel = mResult.getUserModel();
        // The in-app message option appears only when the lead has a linked user with an id, so
        // the list holds one or two items.
        if (userModel != null && userModel.getUserId() != null) {
            item.add("发站内信给" + mResult.getContactsName());
        }
        item.add("发短信给" + mResult.getContactsName() + mResult.getContactsPhone());
        final String[] items = new String[item.size()];
        item.toArray(items);
        new BottomDialog(this, items, position -> {
            // Dispatches by label text rather than position, because position 0 is the in-app
            // option only when it exists; without a linked user, position 0 is the SMS item.
            if (items[position].startsWith("发站内信")) {
                BaseUtils.jump2SingleChat(this, "" + userModel.getUserId()
                        , userModel.getUserName(), userModel.getUserHeadUrl());
            } else {
                //系统短信
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the system messaging app with the number and an empty body through the
                // address and sms_body extras and the mms-sms type.
                intent.putExtra("address", mResult.getContactsPhone());
                intent.putExtra("sms_body", "");
                intent.setType("vnd.android-dir/mms-sms");
                startActivity(intent);
            }
        }).show();
    }
    
    /**
     * 移入线索池
     *
     * @param seaId 线索池id
     */
    private void removeToPool(String seaId) {
        RemoveToCluePoolDTO dto = new RemoveToCluePoolDTO();
        dto.setClueId(clueId);
        // The owner is sent as a number only when present; a non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        String joinUser = mResult.getJoinUser();
        if (!TextUtils.isEmpty(joinUser))
            dto.setJoinUser(Long.parseLong(joinUser));
        dto.setSeasId(seaId);
        mPresenter.removeToCluePool(dto);
    }
    
    /**
     * 编辑线索
     */
    private void editThread() {
        if (mResult != null) {
            Intent intent = new Intent();
            // The operate code and the whole bean are handed to the create screen; its RESULT_OK
            // comes back under code 2.
            intent.putExtra("thread_operate", 80003);
            intent.putExtra("thread_list", mResult);
            startActivityForResult(intent, ThreadCreateActivity.class, 2);
        }
    }
    
    /**
     * 更改线索状态
     */
    private void chanceStatus() {
        if (CollectionUtils.isEmpty(mThreadStatusList)) {
            ToastUtils.show("暂无状态可选择");
            return;
        }
        // Builds a name array parallel to mThreadStatusList so a dialog position indexes both.
        String[] itemName = new String[mThreadStatusList.size()];
        for (int i = 0; i < mThreadStatusList.size(); i++) {
            itemName[i] = mThreadStatusList.get(i).getDictionaryName();
        }
        // The tapped position maps to the same list index, e.g. tapping the third name sends the
        // third entry's dictionary id; success arrives in statusChangeSuccess.
        new BottomDialog(this, itemName, position -> {
            ClueSatusChangeRequest request = new ClueSatusChangeRequest();
            request.setClueId(clueId);
            request.setClueStatus(mThreadStatusList.get(position).getDictionaryId());
            mPresenter.statusChange(request);
        }).show();
    }
    
    /**
     * 跳转到转客户页面
     */
    private void convertToCustomer() {
        Intent intent = new Intent();
        intent.putExtra("thread_list", mResult);
        // The bean goes as a serializable extra; RESULT_OK comes back under code 1, which opens
        // customer management and closes this screen.
        startActivityForResult(intent, ConvertConsumerActivity.class, 1);
    }
    
    /**
     * 跳转到转移线索页面
     */
    private void shiftThread() {
        // Uses the same lock flag as pool mode; for a managed lead it stays 0 unless the "flag"
        // extra said otherwise.
        if (isLock == 1) { // 锁定线索不能转移
            ToastUtils.show("该线索已被锁定");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("source_code", 2);
        intent.putExtra("thread_id", clueId);
        startActivityForResult(intent, ShiftConsumerActivity.class, 3);
    }
    
    /**
     * 弹出删除确认框
     */
    private void showDeleteDialog() {
        // Cancel does nothing; confirm sends a delete carrying mResult's lead id, answered by
        // deleteSuccess.
        DialogUtils.showWarningDialog(this, "确定删除此线索吗?", getString(R.string.crm_cancel), () -> {
        }, getString(R.string.crm_sure), () -> {
            ClueDeleteRequest request = new ClueDeleteRequest();
            if (mResult != null) {
                request.setClueId(mResult.getClueId());
                mPresenter.deleteClue(request);
            }
        });
    }
    
    /**
     * 发任务
     */
    private void createPlatTask() {
        // Starts the task screen class returned by ModuleSelect with code 8006; any exception
        // while resolving or starting it is printed and the screen stays as it is.
        try {
            Intent intent = new Intent();
            intent.putExtra("source_code", 10);
            intent.putExtra("id", clueId);                // 线索id
            if (mResult != null) {
                intent.putExtra("name", mResult.getClueName());
            }
            startActivityForResult(intent, ModuleSelect.selectPlatCreateTask(), 8006);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void statusChangeSuccess() {  // 状态变更成功
        ToastNewUtils.show("变更成功");
        // RESULT_OK tells the caller its data changed, and the detail is fetched again to show the
        // new status.
        setResult(RESULT_OK);
        mPresenter.queryClueDetail(clueId);
    }
    
    @Override
    public void deleteSuccess() {  // 删除线索
        ToastNewUtils.show("删除成功");
        // Source 1 reopens the lead manager with CLEAR_TOP; other sources only report RESULT_OK,
        // and both paths then close this screen.
        if (sourceCode == 1) {
            startActivity(new Intent(ThreadDetailActivity.this, ThreadManagerActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }
    
    /**
     * 领取线索
     */
    private void receivePoolClue() {
        if (isLock == 1) {
            ToastUtils.show("该线索已被锁定, 不可被领取");
            return;
        }
        // Receive, assign and lock each send the single itemId in a list with the pool id from
        // mPoolBean.
        ReceivePoolClueDTO dto = new ReceivePoolClueDTO();
        List<String> ids = new ArrayList<>();
        ids.add(itemId);
        dto.setIds(ids);
        dto.setOrganizationId(SharedUtils.getDepartmentId());  // 部门id
        dto.setSeasId(mPoolBean.getSeasId());                  // 线索池id
        mPresenter.receivePoolClue(dto);
    }
    
    /**
     * 锁定/解锁线索
     */
    private void lockPoolClue() {
        LockPoolClueDTO dto = new LockPoolClueDTO();
        List<String> ids = new ArrayList<>();
        ids.add(itemId);
        dto.setIds(ids);
        dto.setSeasId(mPoolBean.getSeasId());                  // 线索池id
        // Asks for the opposite of the current state: 0 sends 1 (lock), anything else sends 0
        // (unlock); isLock itself changes only when the presenter reports success.
        if (isLock == 0) // 未锁定
            dto.setIsLock(1);  // 1 锁定  0 解锁
        else
            dto.setIsLock(0);
        mPresenter.lockPoolClue(dto);
    }
    
    /**
     * 分配线索
     *
     * @param id 成员ID
     */
    private void distributePoolClue(String id) {
        if (isLock == 1) {
            ToastUtils.show("该线索已被锁定, 不可进行分配");
            return;
        }
        DistributePoolClueToMember dto = new DistributePoolClueToMember();
        List<String> ids = new ArrayList<>();
        ids.add(itemId);
        dto.setIds(ids);
        dto.setSeasId(mPoolBean.getSeasId());                  // 线索池id
        // The member id chosen in SelectMemberActivity becomes the new owner.
        dto.setJoinUser(id);              // 被分配人id
        dto.setOrganizationId(SharedUtils.getDepartmentId());  // 部门id
        mPresenter.distributePoolClue(dto);
    }
    
    /**
     * 更换线索池
     *
     * @param newId 新线索池id
     */
    private void changeCluePool(String newId) {
        if (isLock == 1) {
            ToastUtils.show("该线索已被锁定, 不可更换线索池");
            return;
        }
        ThreadPoolChangeRequest request = new ThreadPoolChangeRequest();
        List<String> ids = new ArrayList<>();
        ids.add(itemId);
        request.setIds(ids);
        // The new pool id comes from the pool picker's result under code 5.
        request.setSeasId(newId);
        mPresenter.changeCluePool(request);
    }
    
    /**
     * 弹框确认删除线索
     */
    private void showDeletePoolClueDialog() {
        // The confirm action is wired to deletePoolClue, and success comes back through
        // handleCluePoolSuccess with code 5.
        DialogUtils.showWarningDialog(this, "确定要删除当前线索么?", "确定", "取消",
                this::deletePoolClue);
    }
    
    /**
     * 删除线索
     */
    private void deletePoolClue() {
        DeletePoolClueDTO dto = new DeletePoolClueDTO();
        List<String> ids = new ArrayList<>();
        ids.add(itemId);
        dto.setIds(ids);
        // Unlike the other pool requests, deletion sends the lead id as well as the item id list.
        dto.setClueId(clueId);
        dto.setSeasId(mPoolBean.getSeasId());                  // 线索池id
        mPresenter.deletePoolClue(dto);
    }
    
    @Override
    public void handleCluePoolSuccess(int operateCode) {
        // The codes match these toasts: 1 receive, 2 lock or unlock, 3 assign, 4 change pool, 5
        // delete; unknown codes show nothing.
        switch (operateCode) {
            case 1:
                ToastNewUtils.show("领取成功");
                break;
            case 2:
                // Flips the local flag so the next more menu shows the other label and the lock
                // checks follow the new state.
                if (isLock == 0) {  // 未锁定, 点击锁定
                    ToastNewUtils.show("锁定成功");
                    isLock = 1;
                } else { // 已锁定, 点击解锁
                    isLock = 0;
                    ToastNewUtils.show("解锁成功");
                }
                break;
            case 3:
                ToastNewUtils.show("分配成功");
                break;
            case 4:
                ToastNewUtils.show("更换线索池成功");
                break;
            case 5:
                ToastNewUtils.show("删除成功");
                break;
            default:
                break;
        }
        // Every code sets RESULT_OK; all but 2 then close the screen, while after lock or unlock
        // it stays open with the flag toggled.
        setResult(RESULT_OK);
        if (operateCode != 2) { // 锁定/解锁后不需要 finish
            finish();
        }
    }
    
    @Override
    public void removeToCluePoolSuccess() {   // 移入线索池成功
        ToastNewUtils.show("操作成功");
        setResult(RESULT_OK);
        finish();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; anything else leaves the screen unchanged.
        if (RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 0) {   // 创建跟进记录回调
            // Resets the trends fragment to page 1 before reloading so it fetches a fresh list
            // that includes the new follow record.
            mConditionFragment.pageNum = 1;
            mConditionFragment.getServerData(true);
            requestDetail();
            setResult(RESULT_OK);
        } else if (requestCode == 1) { // 转客户回调
            setResult(RESULT_OK);
            startActivity(new Intent(ThreadDetailActivity.this, ConsumerManageActivity.class));
            finish();
        } else if (requestCode == 2) {
            // After editing, both this header and the details fragment query the lead again.
            mPresenter.queryClueDetail(clueId);
            mDetailFragment.mPresenter.queryClueDetail(clueId);
        } else if (requestCode == 3) {  // 转移线索回调
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 4) {  // 分配线索回调
            // The member picker returns the chosen id under "id"; assignment still checks the lock
            // before sending.
            distributePoolClue(data.getStringExtra("id"));
        } else if (requestCode == 5) {  // 更换线索池回调
            // Codes 5 and 6 come from the same pool picker and read the same "thread_sea_model"
            // extra; the code decides between changing a pool lead's pool and moving a managed
            // lead into a pool.
            ThreadPoolListBean model = (ThreadPoolListBean) data.getSerializableExtra("thread_sea_model");
            changeCluePool(model.getSeasId());
        } else if (requestCode == 6) {  // 移入线索池回调
            ThreadPoolListBean model = (ThreadPoolListBean) data.getSerializableExtra("thread_sea_model");
            removeToPool(model.getSeasId());
        }
    }
    
    private void refreshPhoneAndEms() {
        // Enables the call and SMS rows for any non-null phone; an empty string still enables
        // them, and the click handlers then show the no-phone toast.
        if (mResult.getContactsPhone() != null) {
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
    }
    
    /**
     * 是否是归属人
     */
    private boolean isBelongTo() {
        // TextUtils.equals compares null-safely; it is called from queryClueDetailSuccess, after
        // mResult holds the response.
        return TextUtils.equals(SharedUtils.getUserId(), mResult.getJoinUser());
    }
    
    @Override
    protected String setTopBarTitle() {
        return "线索详情";
    }
}
