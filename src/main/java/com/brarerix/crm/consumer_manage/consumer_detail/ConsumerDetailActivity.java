/*
 * Shows one customer's record and routes the actions on it: header fields, a three-column amount
 * grid, eight tabbed list fragments, and bottom buttons for dialing, messaging and on-site
 * sign-in. Startup reads intent extras and builds the pager, then asks the presenter whether the
 * user is a super admin. The first detail request waits for that answer. The loaded record is kept
 * in the shared result field, and the create and more menus are built from it by role. Menu items
 * launch other screens by request code, and onActivityResult or onNewIntent reload the affected
 * fragments and the detail. Source code 1 switches the menus to public-sea operations.
 */
package com.brarerix.crm.consumer_manage.consumer_detail;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoScrollViewPager;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.chance.chance_create.ChanceCreateActivity;
import com.brarerix.crm.common.bottom_dialog.ModuleAdapterBean;
import com.brarerix.crm.common.bottom_dialog.MoreBottomDialog;
import com.brarerix.crm.common.mine_chance_fragment.MyChanceListFragment;
import com.brarerix.crm.common.mine_customer_contact_fragment.MyCustomerContactListBean;
import com.brarerix.crm.common.mine_customer_contact_fragment.MyCustomerContactListFragment;
import com.brarerix.crm.common.mine_invoice_fragment.MyInvoiceListFragment;
import com.brarerix.crm.common.mine_order_fragment.MyOrderListFragment;
import com.brarerix.crm.consumer_manage.add_cooperation_set_limit.AddCooperationSetLimitActivity;
import com.brarerix.crm.consumer_manage.create_custom_customer.CreateCustomConsumerActivity;
import com.brarerix.crm.consumer_manage.detail_consumer_condition.ConsumerConditionFragment;
import com.brarerix.crm.consumer_manage.detail_cooperation.DetailCooperationFragment;
import com.brarerix.crm.consumer_manage.detail_data_detail.DetailDataDetailFragment;
import com.brarerix.crm.consumer_manage.detail_down_customer_fragment.DownCustomerListFragment;
import com.brarerix.crm.consumer_manage.shift_consumer.ShiftConsumerActivity;
import com.brarerix.crm.contacts.create_contacts.CreateContactsActivity;
import com.brarerix.crm.dialog.BottomDialog;
import com.brarerix.crm.follow.create_new_follow.CreateNewFollowActivity;
import com.brarerix.crm.follow.create_next_follow.CreateNextFollowActivity;
import com.brarerix.crm.invoice.invoice_create.InvoiceCreateActivity;
import com.brarerix.crm.model.UserInfoModel;
import com.brarerix.crm.model.request.consumer_manage.ConsumerDeleteDTO;
import com.brarerix.crm.model.request.consumer_manage.ConsumerFocusOnDTO;
import com.brarerix.crm.model.request.consumer_manage.ConsumerRemoveToPublicSeaDTO;
import com.brarerix.crm.model.request.consumer_manage.SignInFieldDTO;
import com.brarerix.crm.model.request.public_sea.PublicSeaHandleConsumerDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerDetailVO;
import com.brarerix.crm.model.result.consumer_manage.CooperationListVO;
import com.brarerix.crm.model.result.consumer_manage.FirmResultVO;
import com.brarerix.crm.model.result.public_sea.PublicSeaListBean;
import com.brarerix.crm.order.order_create.CreateOrderActivity;
import com.brarerix.crm.public_sea_manage.public_sea_check_out.SelectPublicSeaActivity;
import com.brarerix.crm.public_sea_manage.public_sea_select_person.PublicSeaSelectPersonActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.chat.activity.location.LocationActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 客户详情
 */
public class ConsumerDetailActivity extends BaseMVPActivity<ConsumerDetailContract.View, ConsumerDetailPresenter>
        implements ConsumerDetailContract.View, View.OnClickListener {
    private TextView mTvCustomerName, mTvStatus;
    private RatingBar mRatingBar;
    private TextView mTvLastFollow, mTvBelongTo;
    private SimpleDraweeView mImgBelongTo;
    private RecyclerView mRvMoney;
    private SlidingTabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private LinearLayout mLlBottom, mLlCallPhone, mLlSendEms, mLlSignInField;
    private ImageView mImgCallPhone, mImgSendEms, mImgLocation, mImgCreate;

    // 接收从其他界面传来的值
    private int mSourceCode;
    /**
     * Read from the consumer_id extra. Every fragment and request on this screen is keyed by it,
     * so it must be set before initViewPager runs.
     */
    private String mConsumerId, mConsumerName;
    /**
     * Read only in public-sea mode. It is sent with assign and lock requests and handed to the
     * person picker.
     */
    private String mPubSeaId;

    /**
     * 下列权限皆指跟进客户
     */
    private boolean isMaster = false;//超管标志
    /**
     * 仅当 mSourceCode == 1 时初始化
     */
    private boolean isPublicSeaAdmin;
    /**
     * Set as a side effect of isCooperation() to the first cooperation entry matching the current
     * user. Callers read its choice and role types right after a true result.
     */
    private ConsumerDetailVO.CooperationBean mCooperationBean;

    /**
     * Rebuilt on every showMoreDialog call, so its items reflect the current lock and focus state.
     */
    private BottomDialog mMoreDialog;
    private MoreBottomDialog mCreateDialog;
    /**
     * Kept as a field because the owner and cooperator menus dispatch by looking up the clicked
     * title here, not by position alone.
     */
    private String[] mMoreTitles;
    private MoneyAdapter mMoneyAdapter;

    /**
     * Pager pages in tab order. This order must match the index fields below, because titles are
     * placed by those indexes.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    // pagerAdapter
    private MyPagerAdapter pagerAdapter;
    // 标题栏
    private String[] mTitles;

    /**
     * Main-thread handler, used only to delay filling the detail tab.
     */
    private Handler handler = new Handler();
    // fragment
    private ConsumerConditionFragment mConditionFragment;
    private DetailCooperationFragment mCooperationFragment;
    private MyChanceListFragment mChanceFragment;
    private MyCustomerContactListFragment mContactFragment;
    private MyOrderListFragment mOrderFragment;
    private MyInvoiceListFragment mInvoiceFragment;
    private DownCustomerListFragment mDownCustomerFragment;

    /**
     * Tab positions. Each one indexes both mTitles and the page added at the same position in
     * initViewPager, and refreshTabNum and getEventBusData rename tabs through them.
     */
    private int conditionIndex = 0;
    private int cooperationIndex = 1;
    private int chanceIndex = 2;
    private int contactIndex = 3;
    private int orderIndex = 4;
    private int invoiceIndex = 5;
    private int servantIndex = 6;
    private int detailIndex = 7;
    private DetailDataDetailFragment dataDetailFragment;
    /**
     * Starts as an empty object rather than null, so refreshLocation, the menus and the click
     * handlers can run before the first detail arrives. Each successful load replaces it whole.
     */
    public ConsumerDetailVO result = new ConsumerDetailVO();//详情数据
    /**
     * Contacts offered by the call and SMS dialogs. They are filled only through
     * refreshPhoneAndEms.
     */
    List<MyCustomerContactListBean> mContactList = new ArrayList<>();//相关联系人列表

    @Override
    protected int getLayoutId() {
        return R.layout.consumer_activity_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "客户详情";
    }

    @Override
    protected void initView() {
        mTvCustomerName = findViewById(R.id.tv_customer_name);
        mRatingBar = findViewById(R.id.ratingBar);
        mTvStatus = findViewById(R.id.tv_status);
        mTvLastFollow = findViewById(R.id.tv_last_follow);
        mTvBelongTo = findViewById(R.id.tv_belong_to);
        mImgBelongTo = findViewById(R.id.img_belong_to_head);
        mRvMoney = findViewById(R.id.rv_money);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        mLlBottom = findViewById(R.id.ll_bottom);
        mImgCallPhone = findViewById(R.id.img_call_phone);
        mLlCallPhone = findViewById(R.id.ll_call_phone);
        mImgSendEms = findViewById(R.id.img_send_ems);
        mLlSendEms = findViewById(R.id.ll_send_ems);
        mLlSignInField = findViewById(R.id.ll_sign_in_field);
        mImgLocation = findViewById(R.id.img_location);
        mImgCreate = findViewById(R.id.img_create);
    }

    @Override
    protected void initData() {
        // Registered here so contact-list and cooperation-count events reach getEventBusData.
        EventBus.getDefault().register(this);
        mSourceCode = getIntent().getIntExtra("source_code", 0);
        mConsumerId = getIntent().getStringExtra("consumer_id");
        // Passing null hides the firm logo until a detail with a firm id arrives.
        setFirmView(null);
        mMoneyAdapter = new MoneyAdapter();
        mRvMoney.setLayoutManager(new GridLayoutManager(this, 3));
        mRvMoney.setAdapter(mMoneyAdapter);

        // Starts with an empty contact list, so the call and SMS buttons stay disabled until a
        // contact event arrives.
        refreshPhoneAndEms(new ArrayList<>());
        refreshLocation();
        initViewPager();
        // Source code 1 means the screen came from a public sea. The bottom bar and create icon
        // are hidden, and the flag extra decides admin rights for the more menu.
        if (mSourceCode == 1) {
            mPubSeaId = getIntent().getStringExtra("public_sea_id");
            isPublicSeaAdmin = getIntent().getBooleanExtra("flag", false);
            mLlBottom.setVisibility(View.GONE);
            mImgCreate.setVisibility(View.GONE);
        }
        // Must run after initViewPager, because its success callback calls into the cooperation
        // fragment. The detail is requested only after this answer, so the button rules see the
        // final isMaster value.
        requestIsMaster();
    }

    private void initViewPager() {
        mTitles = new String[8];
        mTitles[conditionIndex] = "动态";
        mTitles[cooperationIndex] = "协作人";
        mTitles[chanceIndex] = "商机";
        mTitles[contactIndex] = "联系人";
        mTitles[orderIndex] = "订单";
        mTitles[invoiceIndex] = "发票";
        mTitles[servantIndex] = "下级客户";
        mTitles[detailIndex] = "详情";

        mConditionFragment = ConsumerConditionFragment.newInstance(mConsumerId);
        fragmentList.add(mConditionFragment);

        mCooperationFragment = DetailCooperationFragment.newInstance(mConsumerId);
        fragmentList.add(mCooperationFragment);

        mChanceFragment = MyChanceListFragment.newInstance(mConsumerId, "");
        fragmentList.add(mChanceFragment);

        mContactFragment = MyCustomerContactListFragment.newInstance(mConsumerId);
        fragmentList.add(mContactFragment);

        mOrderFragment = MyOrderListFragment.newInstance(mConsumerId);
        fragmentList.add(mOrderFragment);

        mInvoiceFragment = MyInvoiceListFragment.newInstance(mConsumerId, null);
        fragmentList.add(mInvoiceFragment);

        mDownCustomerFragment = DownCustomerListFragment.newInstance(mConsumerId);
        fragmentList.add(mDownCustomerFragment);

        // The detail tab takes no id. It is filled later through fillData with the whole detail
        // object.
        dataDetailFragment = new DetailDataDetailFragment();
        fragmentList.add(dataDetailFragment);

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);
        // The limit equals the page count, so every fragment stays alive off screen. The activity
        // calls methods such as requestList on these fragment fields directly.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(pagerAdapter);
        // Tab titles come from mTitles here. Counts are appended later by refreshTabNum.
        mTabLayout.setViewPager(mViewPager, mTitles);
        mTabLayout.setCurrentTab(0);
    }


    @Override
    protected void initListener() {
        mTvCustomerName.setOnClickListener(this);
        mLlCallPhone.setOnClickListener(this);
        mLlSendEms.setOnClickListener(this);
        mLlSignInField.setOnClickListener(this);
        // The more icon always opens showMoreDialog. Whether a dialog appears is decided there
        // from the current role.
        getTopbarView().rightIcon(R.drawable.ic_detail_right_top_more).rightIcon(v -> {
            showMoreDialog();
        });
        mImgCreate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvCustomerName.getId()) {
            // The name opens the firm screen only when the customer has a firm id, which is also
            // when setFirmView shows the logo.
            if (!TextUtils.isEmpty(result.getFirmId())) {
                jumpToFirmDetailActivity();
            }
        } else if (v.getId() == mLlCallPhone.getId()) {
            requestCallPermission();
        } else if (v.getId() == mLlSendEms.getId()) {
            requestSmsPermission();
        } else if (v.getId() == mLlSignInField.getId()) {
            signInField();
        } else if (v.getId() == mImgCreate.getId()) {
            showCreateDialog();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A successful field sign-in is recorded as a customer activity. The return skips the
        // refresh below, because createConditionSuccess reloads the activity list once the record
        // is saved.
        if (intent != null && TextUtils.equals("外勤签到新建成功", intent.getStringExtra("title"))) {
            String signInId = intent.getStringExtra("id");
            String address = intent.getStringExtra("address");
            SignInFieldDTO signInFieldDTO = new SignInFieldDTO();
            signInFieldDTO.setAddress(address);
            signInFieldDTO.setCustomerId(mConsumerId);
            signInFieldDTO.setSignInId(signInId);
            mPresenter.createCondition(signInFieldDTO);
            return;
        } else if (intent != null && TextUtils.equals("添加协作设置权限成功", intent.getStringExtra("title"))) {
            mCooperationFragment.page = 1;
            mCooperationFragment.requestList(true, false);
        }
        // Any other intent, and the cooperation case, reloads the activity tab from its first page
        // and re-requests the detail.
        mConditionFragment.page = 1;
        mConditionFragment.requestList(true, false);
        requestDetail();
    }

    /**
     * 查询是否超管
     */
    private void requestIsMaster() {
        mPresenter.requestIsMaster();
    }

    @Override
    public void requestIsMasterSuccess(boolean result) {
        isMaster = result;
        // The cooperation tab gets the flag before the detail request goes out.
        mCooperationFragment.setMaster(isMaster);
        requestDetail();
    }

    /**
     * 获取详情数据
     */
    private void requestDetail() {
        mPresenter.requestDetail(mConsumerId);
    }


    @Override
    public void requestDetailSuccess(ConsumerDetailVO result) {
        // A null result is ignored, so the previous detail and views stay in place.
        if (result == null) {
            return;
        }
        this.result = result;
        // Done before the button logic, so the cooperation tab knows whether the current user owns
        // this customer.
        mCooperationFragment.setBelongTo(isBelongToPerson());
        // Buttons are decided only outside public-sea mode; initData already hid the create icon
        // there.
        if (mSourceCode != 1) {
            if (isMaster || isBelongToPerson()) {
                showButton(true, true);
            } else if (isCooperation()) {
                int cooperationChoiceType = mCooperationBean.getCooperationChoiceType();
                int cooperationRoleType = mCooperationBean.getCooperationRoleType();
                // Choice 1 with role 1 hides both buttons. Choice 1 with role 2 shows only create,
                // and choice 2 shows both whatever the role. Any other pair leaves the current
                // visibility unchanged.
                if (cooperationChoiceType == 1 && cooperationRoleType == 1) {
                    showButton(false, false);
                } else if (cooperationChoiceType == 1 && cooperationRoleType == 2) {
                    showButton(true, false);
                } else if (cooperationChoiceType == 2) {
                    showButton(true, true);
                }
            } else {
                showButton(false, false);
            }
        }

        setFirmView(result.getFirmId());
        mConsumerName = result.getCustomerName();
        //查询企业详情
        if (!TextUtils.isEmpty(result.getFirmId())) {
            mPresenter.getFirmInfo(result.getFirmId());
        }
        refreshTabNum();
        CRMUtils.setText(mTvCustomerName, mConsumerName);
        // Stars are shown only when isOpenIndustry is 0.
        mRatingBar.setVisibility(result.getIsOpenIndustry() == 0 ? View.VISIBLE : View.GONE);
        mRatingBar.setRating(result.getCustomerStarClass());
        CRMUtils.setText(mTvLastFollow, result.getLastFollowTime());
        CRMUtils.setText(mTvBelongTo, result.getCustomerBelongtoDesc());
        FrescoUtil.loadImage(mImgBelongTo, result.getCustomerBelongtoUrl());
        // A missing status is treated as 1 and shown as a closed deal. Any value outside 1 to 3
        // leaves the previous text.
        switch (result.getMackStatus() == null ? "1" : result.getMackStatus()) {
            case "1":
                mTvStatus.setText("已成交");
                break;
            case "2":
                mTvStatus.setText("未成交");
                break;
            case "3":
                mTvStatus.setText("多次成交");
                break;
        }

        // An empty or null list clears the grid instead of passing null to the adapter.
        if (CollectionUtils.isEmpty(result.getList())) {
            mMoneyAdapter.setNewData(new ArrayList<>());
        } else {
            mMoneyAdapter.setNewData(result.getList());
        }
        // Re-evaluated now that real coordinates may be present.
        refreshLocation();
        // If the detail tab does not report focus yet, the fill is posted once after 500 ms with
        // the same result. That delayed call fills it without checking again.
        if (dataDetailFragment.isHaveFocus) {
            dataDetailFragment.fillData(result);
        } else {
            handler.postDelayed(() -> dataDetailFragment.fillData(result), 500);
        }
    }

    private void showButton(boolean isShowCreate, boolean isShowMore) {
        // Outside public-sea mode, this is the only place that changes the create icon's
        // visibility.
        mImgCreate.setVisibility(isShowCreate ? View.VISIBLE : View.GONE);
        if (isShowMore) {
            getTopbarView().rightIcon(R.drawable.ic_detail_right_top_more);
        } else {
            // Passes resource 0 in place of the more icon. The listener from initListener is
            // untouched, so showMoreDialog repeats its own permission checks.
            getTopbarView().rightIcon(0);
        }
    }

    @Override
    public void getFirmInfoSuccess(FirmResultVO result) {
        if (result == null) {
            return;
        }
        if (result.getStatus() == 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_consumer_firm, null);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
        }

    }

    /**
     * 显示更多dialog
     */
    private void showMoreDialog() {
        //mSourceCode == 1 代表从公海进入
        if (mSourceCode == 1 && !isPublicSeaAdmin) {
            // A public-sea member who is not an admin gets a single item, so any click claims the
            // customer.
            mMoreTitles = new String[]{"领取客户", };
            mMoreDialog = new BottomDialog(this, mMoreTitles, position -> {
                getConsumer();
            });
        } else if (mSourceCode == 1) {
            // isLock 0 offers locking, otherwise unlocking. lockConsumer toggles using the same
            // test.
            if (result.getIsLock() == 0) {
                mMoreTitles = new String[]{"分配客户", "锁定客户", "领取客户", "更换公海"};
            } else {
                mMoreTitles = new String[]{"分配客户", "解锁客户", "领取客户", "更换公海"};
            }
            // The admin menu dispatches by position, so both title variants above must keep this
            // order.
            mMoreDialog = new BottomDialog(this, mMoreTitles, position -> {
                switch (position) {
                    case 0:
                        selectPersonFromPublicSea();
                        break;
                    case 1:
                        lockConsumer();
                        break;
                    case 2:
                        getConsumer();
                        break;
                    case 3:
                        // Request 40001 returns the chosen sea to onActivityResult, which calls
                        // changePublicSea.
                        startActivityForResult(SelectPublicSeaActivity.class, 40001);
                        break;
                }
            });
        } else if (isBelongToPerson() || isMaster) {
            // A customer of the common nature is offered focus; any other nature is offered
            // unfocus. setFocusOn toggles using the same comparison.
            if (TextUtils.equals(result.getCustomerNature(), String.valueOf(TypeCode.CONSUMER_TYPE_COMMON))) {
                mMoreTitles = new String[]{"编辑", "重点关注", "转移客户", "移入公海", "删除客户"};
            } else {
                mMoreTitles = new String[]{"编辑", "取消关注", "转移客户", "移入公海", "删除客户"};
            }
            // These items dispatch by title text, so a renamed label must be renamed in its case
            // label too.
            mMoreDialog = new BottomDialog(this, mMoreTitles, position -> {
                switch (mMoreTitles[position]) {
                    case "编辑":
                        editCustomer();
                        break;
                    case "移入公海":
                        // Request 10013 returns the selected sea to onActivityResult, which calls
                        // removeToSea.
                        startActivityForResult(SelectPublicSeaActivity.class, 10013);
                        break;
                    case "转移客户":
                        shiftCustomer();
                        break;
                    case "取消关注":
                    case "重点关注":
                        setFocusOn();
                        break;
                    case "删除客户":
                        // Customers with orders get a stronger warning first. Both paths send the
                        // same delete request.
                        if (result.getOrderTotal() > 0) {
                            showDeleteConsumerDialog("已经关联订单，是否确认删除?");
                        } else {
                            showDeleteConsumerDialog("您确定要删除此客户吗?");
                        }
                        break;
                }
            });
        } else if (isCooperation()) {
            int cooperationChoiceType = mCooperationBean.getCooperationChoiceType();
            // Only choice type 2 cooperators get this reduced menu; other cooperators get no
            // dialog.
            if (cooperationChoiceType == 2) {
                mMoreTitles = new String[]{"编辑", "移入公海"};
                mMoreDialog = new BottomDialog(this, mMoreTitles, position -> {
                    switch (mMoreTitles[position]) {
                        case "编辑":
                            editCustomer();
                            break;
                        case "移入公海":
                            startActivityForResult(SelectPublicSeaActivity.class, 10013);
                            break;
                    }
                });
            } else {
                return;
            }
        } else {
            //仅自己和超管有权限
            return;
        }
        // Reached only after a branch has built mMoreDialog; every other branch returned above.
        mMoreDialog.show();
    }

    /**
     * 显示底部创建功能列表
     */
    private void showCreateDialog() {
        List<ModuleAdapterBean> beans = new ArrayList<>();
        // 判断是否是 跟进人、超管
        if (isBelongToPerson() || isMaster) {
            beans.add(new ModuleAdapterBean(R.drawable.ic_common_follow_record, "跟进记录"));
            beans.add(new ModuleAdapterBean(R.drawable.ic_common_new_create_follow, "新建跟进"));
            beans.add(new ModuleAdapterBean(R.drawable.ic_common_create_cooperation, "协作人"));
            beans.add(new ModuleAdapterBean(R.drawable.ic_common_create_chance, "商机"));
            beans.add(new ModuleAdapterBean(R.drawable.ic_common_create_contact, "联系人"));
            beans.add(new ModuleAdapterBean(R.drawable.ic_common_create_order, "订单"));
            beans.add(new ModuleAdapterBean(R.drawable.ic_common_create_invoice, "发票"));
            beans.add(new ModuleAdapterBean(R.drawable.ic_common_create_down_customer, "下级客户"));
        } else if (isCooperation()) {
            int cooperationChoiceType = mCooperationBean.getCooperationChoiceType();
            int cooperationRoleType = mCooperationBean.getCooperationRoleType();
            // Choice 1 role 2 gets follow-up entries only, and choice 2 role 1 gets record entries
            // only. Choice 2 role 2 gets both. Choice 1 role 1 gets nothing and reaches the toast
            // below.
            if (cooperationChoiceType == 1 && cooperationRoleType == 2) {
                beans.add(new ModuleAdapterBean(R.drawable.ic_common_follow_record, "跟进记录"));
                beans.add(new ModuleAdapterBean(R.drawable.ic_common_new_create_follow, "新建跟进"));
            } else if (cooperationChoiceType == 2 && cooperationRoleType == 1) {
                beans.add(new ModuleAdapterBean(R.drawable.ic_common_create_chance, "商机"));
                beans.add(new ModuleAdapterBean(R.drawable.ic_common_create_contact, "联系人"));
                beans.add(new ModuleAdapterBean(R.drawable.ic_common_create_order, "订单"));
                beans.add(new ModuleAdapterBean(R.drawable.ic_common_create_invoice, "发票"));
            } else if (cooperationChoiceType == 2 && cooperationRoleType == 2) {
                beans.add(new ModuleAdapterBean(R.drawable.ic_common_follow_record, "跟进记录"));
                beans.add(new ModuleAdapterBean(R.drawable.ic_common_new_create_follow, "新建跟进"));
                beans.add(new ModuleAdapterBean(R.drawable.ic_common_create_chance, "商机"));
                beans.add(new ModuleAdapterBean(R.drawable.ic_common_create_contact, "联系人"));
                beans.add(new ModuleAdapterBean(R.drawable.ic_common_create_order, "订单"));
                beans.add(new ModuleAdapterBean(R.drawable.ic_common_create_invoice, "发票"));
            }
        }
        if (beans.isEmpty()) {
            ToastUtils.show("暂无权限");
            return;
        }
        // The dialog is dismissed before dispatch. The click is routed by item title, so titles
        // here must match the case labels.
        mCreateDialog = new MoreBottomDialog(this, beans, (adapter, view, i) -> {
            mCreateDialog.dismiss();
            switch (beans.get(i).getTitle()) {
                case "新建跟进":
                    createNextFollow();
                    break;
                case "跟进记录":
                    createFollowRecord();
                    break;
                case "下级客户":
                    createDownCustomer();
                    break;
                case "商机":
                    createChance();
                    break;
                case "联系人":
                    createContact();
                    break;
                case "订单":
                    createOrder();
                    break;
                case "发票":
                    createInvoice();
                    break;
                case "协作人":
                    addCooperation();
                    break;
            }
        });
        mCreateDialog.show();
    }

    /**
     * 添加协作人
     */
    private void addCooperation() {
        // Collects organization keys for the existing cooperators, skipping the current user. The
        // user's own key is then appended once, and the list goes to the multi-member picker with
        // startSetLimit as callback.
        ArrayList<String> currentKeys = new ArrayList<>();
        if (mCooperationFragment != null && mCooperationFragment.mList != null) {
            for (CooperationListVO.ListBean bean : mCooperationFragment.mList) {
                CooperationListVO.UserBean userModel = bean.getUsers();
                if (userModel != null) {
                    // The current user is skipped here because their key is added after the loop
                    // from shared preferences, so it appears only once.
                    if (!TextUtils.equals(SharedUtils.getUserId(), userModel.getUserId() + "")) {
                        currentKeys.add(JumpToOrganizationManage.getUserKeyIndex(userModel.getTeamId(),
                                userModel.getDepartmentIdMaster(), userModel.getUserId() + ""));
                    }
                }
            }
        }
        // Added even when the current user is not already a cooperator.
        currentKeys.add(JumpToOrganizationManage.getUserKeyIndex(
                SharedUtils.getCompanyId(),
                SharedUtils.getDepartmentId(),
                SharedUtils.getUserId()));
        JumpToOrganizationManage.selectSingleTeamManyMember(this, currentKeys, true, this::startSetLimit);

    }

    /**
     * Turns the picked members into user id strings and serializes them with GsonUtils into the
     * list extra. For example, members 7 and 9 become the strings "7" and "9". This screen is not
     * started for a result; onNewIntent has a branch for the cooperation-limit success title.
     */
    private void startSetLimit(List<OrganizationMember> listResult) {
        List<String> userIds = new ArrayList<>();
        for (OrganizationMember userBean : listResult) {
            userIds.add(String.valueOf(userBean.getUserId()));
        }
        Intent intent = new Intent();
        intent.putExtra("consumer_id", mConsumerId);
        intent.putExtra("list", GsonUtils.toString(userIds));
        startActivity(intent, AddCooperationSetLimitActivity.class);
    }

    /**
     * 请求拨打电话权限
     */
    private void requestCallPermission() {
        // The granted callback receives the granted permissions. An empty list shows the rejection
        // toast instead of the dialog.
        AndPermission.with(this).runtime().permission(Manifest.permission.CALL_PHONE).onGranted(list -> {
            if (list.size() > 0) {
                showCallPhoneDialog();
            } else {
                ToastUtils.show("拨号权限被拒绝");
            }
        }).start();
    }

    /**
     * 显示可打电话的联系人dialog
     */
    private void showCallPhoneDialog() {
        // Rows are built in mContactList order, so a clicked position indexes the same contact.
        String[] strings = new String[mContactList.size()];
        for (int j = 0; j < mContactList.size(); j++) {
            MyCustomerContactListBean bean = mContactList.get(j);
            strings[j] = "呼叫" + bean.getContactsName() + " " + bean.getPhoneCode();
        }
        BottomDialog dialog = new BottomDialog(this, strings, position -> {
            // ACTION_DIAL opens the dialer with the number filled in; placing the call is left to
            // the user.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + mContactList.get(position).getPhoneCode()));
            startActivity(intent);
        });
        dialog.show();
    }

    /**
     * 请求发短信权限
     */
    private void requestSmsPermission() {
        AndPermission.with(this).runtime().permission(Manifest.permission.SEND_SMS).onGranted(list -> {
            if (list.size() > 0) {
                sendSms();
            } else {
                ToastUtils.show("短信权限被拒绝");
            }
        }).start();
    }

    /**
     * 发短信
     */
    private void sendSms() {
        // Only contacts that have a user id are offered an in-app message.
        List<MyCustomerContactListBean> smsContacts = new ArrayList<>();
        for (int j = 0; j < mContactList.size(); j++) {
            MyCustomerContactListBean bean = mContactList.get(j);
            if (bean.getUserId() != null) {
                smsContacts.add(bean);
            }
        }
        // Rows are all in-app items first, then one SMS item for every contact. With 3 contacts, 2
        // of them with user ids, there are 5 rows. Positions 0 and 1 open chats, and positions 2
        // to 4 map to contacts 0 to 2.
        List<String> strings = new ArrayList<>();
        if (smsContacts.size() > 0) {
            for (MyCustomerContactListBean bean : smsContacts) {
                strings.add("发站内信给" + bean.getContactsName());
            }
        }
        for (int j = 0; j < mContactList.size(); j++) {
            MyCustomerContactListBean bean = mContactList.get(j);
            strings.add("发短信给" + bean.getContactsName() + " " + bean.getPhoneCode());
        }
        String[] arr = new String[strings.size()];
        //转成String[]类型的数组
        strings.toArray(arr);
        BottomDialog dialog = new BottomDialog(this, arr, position -> {
            // The row kind is told apart by its prefix. In-app rows come first, so here the
            // position indexes smsContacts directly.
            if (arr[position].startsWith("发站内信")) {
                //好友端单聊方法
                BaseUtils.jump2SingleChat(this,
                        smsContacts.get(position).getUserId() + "",
                        smsContacts.get(position).getUserName(),
                        smsContacts.get(position).getUserHeadUrl());
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // SMS rows sit after the in-app rows, so that count is subtracted to reach the
                // contact. The messaging app opens with the number and an empty body.
                intent.putExtra("address", mContactList.get(position - smsContacts.size()).getPhoneCode());
                intent.putExtra("sms_body", "");
                intent.setType("vnd.android-dir/mms-sms");
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * 外勤签到
     */
    private void signInField() {
        // Sign-in needs both coordinates; refreshLocation disables the button under the same
        // condition.
        if (TextUtils.isEmpty(result.getLatX()) || TextUtils.isEmpty(result.getLatY())) {
            return;
        }
        // latY is used as latitude and latX as longitude. A value that is not a number makes
        // parseDouble throw NumberFormatException.
        double lat = TextUtils.isEmpty(result.getLatY()) ? 0.0 : Double.parseDouble(result.getLatY());
        double lng = TextUtils.isEmpty(result.getLatX()) ? 0.0 : Double.parseDouble(result.getLatX());
        // Region, address and precise address are joined with no separator, skipping empty parts;
        // region A with address B gives AB.
        String customerAddress = "";
        if (!TextUtils.isEmpty(result.getCustomerRegion())) {
            customerAddress += result.getCustomerRegion();
        }
        if (!TextUtils.isEmpty(result.getCustomerAddress())) {
            customerAddress += result.getCustomerAddress();
        }
        if (!TextUtils.isEmpty(result.getCustomerAccurateAddress())) {
            customerAddress += result.getCustomerAccurateAddress();
        }
        Intent intent = new Intent();
        intent.putExtra("flag", false);
        intent.putExtra("address", customerAddress);
        intent.putExtra("Lat", lat);
        intent.putExtra("Lng", lng);
        startActivity(intent, LocationActivity.class);
    }

    @Override
    public void createConditionSuccess() {
        // Reached after the sign-in record from onNewIntent is saved. It reloads the activity list
        // from page one.
        mConditionFragment.page = 1;
        mConditionFragment.requestList(true, false);
    }

    private void jumpToFirmDetailActivity() {
        // The firm screen class comes from ModuleSelect. Any exception is swallowed, so a failed
        // lookup makes the tap do nothing.
        try {
            Intent intent = new Intent();
            intent.putExtra("firm_id", result.getFirmId());
            startActivity(intent, ModuleSelect.selectFirmDetailActivity());
        } catch (Exception ignored) {
        }

    }

    /**
     * 编辑客户
     */
    private void editCustomer() {
        Intent intent = new Intent();
        // Unlike createDownCustomer, which sends source code 1, this sends source code 2 with the
        // full detail object. A successful return under 10011 reloads the detail.
        intent.putExtra("source_code", 2);
        intent.putExtra("consumer_detail_model", result);
        startActivityForResult(intent, CreateCustomConsumerActivity.class, 10011);
    }

    /**
     * 重点关注
     */
    private void setFocusOn() {
        // Stops early when there is no nature to toggle.
        if (result == null || TextUtils.isEmpty(result.getCustomerNature())) {
            ToastUtils.show("关注失败");
            return;
        }
        ConsumerFocusOnDTO params = new ConsumerFocusOnDTO();
        params.setCustomerId(mConsumerId);
        // Sends the opposite nature: common becomes focused, and focused becomes common.
        if (TextUtils.equals(result.getCustomerNature(), String.valueOf(TypeCode.CONSUMER_TYPE_COMMON))) {
            params.setCustomerNature(TypeCode.CONSUMER_TYPE_FOCUS_ON);
        } else if (TextUtils.equals(result.getCustomerNature(), String.valueOf(TypeCode.CONSUMER_TYPE_FOCUS_ON))) {
            params.setCustomerNature(TypeCode.CONSUMER_TYPE_COMMON);
        }
        mPresenter.setFocusOn(params);
    }

    @Override
    public void setFocusOnSuccess() {
        // Flips the cached nature the same way, so the next more menu shows the opposite label
        // without reloading. RESULT_OK tells the caller something changed.
        if (TextUtils.equals(result.getCustomerNature(), String.valueOf(TypeCode.CONSUMER_TYPE_COMMON))) {
            ToastNewUtils.show("关注成功");
            result.setCustomerNature(String.valueOf(TypeCode.CONSUMER_TYPE_FOCUS_ON));
        } else if (TextUtils.equals(result.getCustomerNature(), String.valueOf(TypeCode.CONSUMER_TYPE_FOCUS_ON))) {
            ToastNewUtils.show("已取消关注");
            result.setCustomerNature(String.valueOf(TypeCode.CONSUMER_TYPE_COMMON));
        }
        setResult(RESULT_OK);
    }

    /**
     * 转移客户
     */
    private void shiftCustomer() {
        Intent intent = new Intent();
        intent.putExtra("source_code", 1);
        intent.putExtra("consumer_id", mConsumerId);
        // A successful return under 10014 closes this screen with RESULT_OK.
        startActivityForResult(intent, ShiftConsumerActivity.class, 10014);
    }

    /**
     * 移入公海
     */
    public void removeToSea(String seasId) {
        // Builds the move request from the loaded detail plus the chosen sea id, so result must
        // already hold the server record.
        ConsumerRemoveToPublicSeaDTO params = new ConsumerRemoveToPublicSeaDTO();
        params.setCustomerBelongto(result.getCustomerBelongto());
        params.setCustomerId(result.getCustomerId());
        params.setCustomerParentId(result.getCustomerParentId());
        params.setSeasId(seasId);
        mPresenter.removeToSea(params);
    }

    @Override
    public void removeToSeaSuccess() {
        // The screen stays open after the move; only RESULT_OK is set for the caller.
        ToastNewUtils.show("移入公海成功");
        setResult(RESULT_OK);
    }

    private void showDeleteConsumerDialog(String tip) {
        // The dialog's checked value decides whether the customer's contacts are deleted too.
        // Parent id and level come from the loaded detail.
        DeleteConsumerDialog deleteConsumerDialog = new DeleteConsumerDialog(this, tip, checked -> {
            ConsumerDeleteDTO deleteDTO = new ConsumerDeleteDTO();
            deleteDTO.setCustomerId(mConsumerId);
            deleteDTO.setCustomerParentId(result.getCustomerParentId());
            deleteDTO.setCustomerLevel(result.getCustomerLevel());
            deleteDTO.setDelContacts(checked);
            mPresenter.deleteConsumer(deleteDTO);
        });
        deleteConsumerDialog.show();
    }

    /**
     * 删除客户
     */
    @Override
    public void deleteConsumerSuccess() {
        // Closes the screen with RESULT_OK once the server confirms the deletion.
        ToastNewUtils.show("删除成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 创建跟进记录
     */
    private void createFollowRecord() {
        // Follow-ups need at least one contact. A null or zero contact total stops here with a
        // toast.
        if (result.getContactsTotal() == null || result.getContactsTotal() == 0) {
            ToastUtils.show("暂无相关联系人");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("source_code", 1);
        intent.putExtra("consumer_id", result.getCustomerId());
        intent.putExtra("task_consumer_name", result.getCustomerName());
        intent.putExtra("consumer_status_id", result.getCustomerStatus());
        intent.putExtra("consumer_status_name", result.getCustomerStatusDesc());
        // Both follow-up screens share request 10009, which reloads the activity tab and the
        // detail and sets RESULT_OK.
        startActivityForResult(intent, CreateNewFollowActivity.class, 10009);
    }

    /**
     * 新建跟进
     */
    private void createNextFollow() {
        // Same contact check as createFollowRecord, written with equals(0) on the boxed total.
        if (result.getContactsTotal() == null || result.getContactsTotal().equals(0)) {
            ToastUtils.show("暂无相关联系人");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("source_code", 1);
        intent.putExtra("consumer_id", result.getCustomerId());
        intent.putExtra("businessname", result.getCustomerName());
        startActivityForResult(intent, CreateNextFollowActivity.class, 10009);
    }

    /**
     * 创建商机
     */
    private void createChance() {
        Intent intent = new Intent();
        intent.putExtra("source_code", 2);
        intent.putExtra("chance_operate", 80001);
        intent.putExtra("consumer_id", result.getCustomerId());
        intent.putExtra("consumer_name", result.getCustomerName());
        // chance_operate is passed as given. Request 10007 reloads the activities, the chances and
        // the detail.
        startActivityForResult(intent, ChanceCreateActivity.class, 10007);
    }

    /**
     * 创建联系人
     */
    private void createContact() {
        Intent intent = new Intent();
        intent.putExtra("contact_operate", 70006);
        intent.putExtra("consumer_id", mConsumerId);
        intent.putExtra("consumer_name", result.getCustomerName());
        // Passes the detail's primary-contact value under have_first_contact. Request 10006
        // reloads the activities, the contacts and the detail.
        intent.putExtra("have_first_contact", result.getPrimaryContact());
        startActivityForResult(intent, CreateContactsActivity.class, 10006);
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        Intent intent = new Intent();
        intent.putExtra("source_code", 2);
        intent.putExtra("consumer_id", result.getCustomerId());
        intent.putExtra("consumer_name", result.getCustomerName());
        // Request 10008 reloads the activities, the orders and the detail.
        startActivityForResult(intent, CreateOrderActivity.class, 10008);
    }

    /**
     * 创建发票
     */
    private void createInvoice() {
        Intent intent = new Intent();
        intent.putExtra("consumer_id", mConsumerId);
        // Uses mConsumerName, which is set only after a detail load. Request code 0 maps to
        // reloading the invoice tab from page one.
        intent.putExtra("consumer_name", mConsumerName);
        startActivityForResult(intent, InvoiceCreateActivity.class, 0);
    }

    /**
     * 创建下级客户
     */
    private void createDownCustomer() {
        // A child customer can be created only once the parent's name is loaded. Request 1 reloads
        // the child-customer tab.
        if (TextUtils.isEmpty(result.getCustomerName())) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("source_code", 1);
        intent.putExtra("consumer_id", mConsumerId);
        intent.putExtra("consumer_name", result.getCustomerName());
        startActivityForResult(intent, CreateCustomConsumerActivity.class, 1);
    }

    /**
     * 创建平台任务
     */
    private void createPlatTask() {
        // The task screen class comes from ModuleSelect. Failures are printed and swallowed, so
        // nothing opens.
        try {
            Intent intent = new Intent();
            intent.putExtra("source_code", 9);
            intent.putExtra("id", mConsumerId);
            intent.putExtra("name", mConsumerName);
            startActivityForResult(intent, ModuleSelect.selectPlatCreateTask(), 10010);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectPersonFromPublicSea() {
        Intent intent = new Intent();
        intent.putExtra("public_sea_id", mPubSeaId);
        // Request 40002 returns the chosen user to onActivityResult, which calls
        // distributeConsumer.
        startActivityForResult(intent, PublicSeaSelectPersonActivity.class, 40002);
    }

    /**
     * 分配客户
     */
    public void distributeConsumer(UserInfoModel bean) {
        // A missing user, or a user id of 0, is rejected before any request.
        if (bean == null || bean.getUserId() == null || bean.getUserId() == 0) {
            ToastUtils.show("用户不存在,请重新选择");
            return;
        }
        PublicSeaHandleConsumerDTO dto = new PublicSeaHandleConsumerDTO();
        // Team and organization ids are added only when stored. A stored value that is not a
        // number makes parseLong throw.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            dto.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
        }
        List<String> seasMemberIdArr = new ArrayList<>();
        seasMemberIdArr.add(mConsumerId);
        dto.setSeasMemberIdArr(seasMemberIdArr);
        dto.setSeasId(mPubSeaId);
        dto.setUserId(bean.getUserId());
        // Operation 1 is assignment; handlePublicConsumerSuccess uses the same number to pick its
        // toast.
        mPresenter.handlePublicSeaConsumer(1, dto);
    }

    /**
     * 锁定客户
     */
    public void lockConsumer() {
        PublicSeaHandleConsumerDTO dto = new PublicSeaHandleConsumerDTO();
        List<String> seasMemberIdArr = new ArrayList<>();
        seasMemberIdArr.add(mConsumerId);
        dto.setSeasMemberIdArr(seasMemberIdArr);
        dto.setSeasId(mPubSeaId);
        // Requests the opposite of the current lock state. The cached flag flips only after
        // success.
        if (result.getIsLock() == 0) {
            dto.setIsLock(1);
        } else {
            dto.setIsLock(0);
        }
        mPresenter.handlePublicSeaConsumer(2, dto);
    }

    /**
     * 领取客户
     */
    public void getConsumer() {
        PublicSeaHandleConsumerDTO dto = new PublicSeaHandleConsumerDTO();
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            dto.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
        }
        List<String> seasMemberIdArr = new ArrayList<>();
        seasMemberIdArr.add(mConsumerId);
        dto.setSeasMemberIdArr(seasMemberIdArr);
        // Claiming sends no sea id, unlike assigning, locking and changing sea.
        mPresenter.handlePublicSeaConsumer(3, dto);
    }

    /**
     * 更换公海
     */
    public void changePublicSea(String seasId) {
        PublicSeaHandleConsumerDTO dto = new PublicSeaHandleConsumerDTO();
        List<String> seasMemberIdArr = new ArrayList<>();
        seasMemberIdArr.add(mConsumerId);
        dto.setSeasMemberIdArr(seasMemberIdArr);
        dto.setSeasId(seasId);
        // Operation 4 moves the customer to the sea picked under request 40001.
        mPresenter.handlePublicSeaConsumer(4, dto);
    }

    @Override
    public void handlePublicConsumerSuccess(int type) {
        // Type numbers match the ones each request passed to the presenter: 1 assign, 2 lock
        // toggle, 3 claim, 4 change sea.
        switch (type) {
            case 1:
                ToastNewUtils.show("分配成功");
                setResult(RESULT_OK);
                break;
            case 2:
                // Flips the cached lock flag so the next admin menu offers the opposite action.
                // Lock changes set no result.
                if (result.getIsLock() == 0) {
                    ToastNewUtils.show("锁定成功");
                    result.setIsLock(1);
                } else {
                    result.setIsLock(0);
                    ToastNewUtils.show("解锁成功");
                }
                break;
            case 3:
                ToastNewUtils.show("领取成功");
                setResult(RESULT_OK);
                break;
            case 4:
                ToastNewUtils.show("更换成功");
                setResult(RESULT_OK);
                break;
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBus) {
        // Null events are ignored.
        if (eventBus == null) {
            return;
        }
        if (eventBus.getEventBusType() == EventBusType.CRM_CUSTOMER_DETAIL_REFRESH_CONTACT_PHONE) {
            // The contact list arrives as the event's mode object, cast unchecked. It decides
            // whether the call and SMS buttons work.
            refreshPhoneAndEms((List<MyCustomerContactListBean>) eventBus.getMode());
        } else if (eventBus.getEventBusType() == EventBusType.CRM_CUSTOMER_DETAIL_REFRESH_COOPERATION_TAB_NUM) {
            // The cooperation count arrives in tempInt and uses the same suffix rule as
            // refreshTabNum.
            mTabLayout.getTitleView(cooperationIndex).setText(String.format("协作人%s", getSuffix(eventBus.getTempInt())));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK return, including a cancel, is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Codes 0 and 1 come from createInvoice and createDownCustomer. 40001 and 40002 come from
        // the public-sea menu, and the 100xx codes from the create and more menus.
        switch (requestCode) {
            case 0:
                mInvoiceFragment.pageNum = 1;
                mInvoiceFragment.requestList(false);
                break;
            case 1:
                mDownCustomerFragment.pageNum = 1;
                mDownCustomerFragment.requestList(false);
                break;
            case 40001:
                PublicSeaListBean bean = (PublicSeaListBean) data.getSerializableExtra("public_sea_bean");
                changePublicSea(bean.getSeasId());
                break;
            case 40002:
                UserInfoModel bean3 = (UserInfoModel) data.getSerializableExtra("public_sea_bean");
                distributeConsumer(bean3);
                break;
            case 10006:
                mConditionFragment.page = 1;
                mConditionFragment.requestList(true, false);
                mContactFragment.requestList();
                requestDetail();
                break;
            case 10007:
                mConditionFragment.page = 1;
                mConditionFragment.requestList(true, false);
                mChanceFragment.pageNum = 1;
                mChanceFragment.requestList(false);
                requestDetail();
                break;
            case 10008:
                mConditionFragment.page = 1;
                mConditionFragment.requestList(true, false);
                mOrderFragment.pageNum = 1;
                mOrderFragment.requestList(false);
                requestDetail();
                break;
            case 10009:
                mConditionFragment.page = 1;
                mConditionFragment.requestList(true, false);
                requestDetail();
                setResult(RESULT_OK);
                break;
            case 10011:
                requestDetail();
                break;
            case 10012:
                mConditionFragment.page = 1;
                // Unlike the other activity-list reloads, this passes true as the second flag.
                mConditionFragment.requestList(true, true);
                break;
            case 10013:
                PublicSeaListBean bean4 = (PublicSeaListBean) data.getSerializableExtra("public_sea_bean");
                removeToSea(bean4.getSeasId());
                break;
            case 10014:
                setResult(RESULT_OK);
                // After a transfer the screen closes, reporting RESULT_OK.
                finish();
                break;
            case 33001:
                String title = data.getStringExtra("title");
                mConditionFragment.page = 1;
                mConditionFragment.requestList(true, false);
                // Writes the returned title straight into the detail tab's cooperation-person
                // text, with no detail reload.
                dataDetailFragment.mTvCooperationPerson.setText(title);
                break;
        }
    }

    private void refreshTabNum() {
        // Appends counts from the detail to five tabs; the activity, child-customer and detail
        // tabs keep plain titles. A contact total of 3 gives 联系人(3), and 0 or null gives 联系人.
        mTabLayout.getTitleView(cooperationIndex).setText(String.format("协作人%s", getSuffix(result.getCustomerCooperationNumber())));
        mTabLayout.getTitleView(chanceIndex).setText(String.format("商机%s", getSuffix(result.getChanceTotal())));
        mTabLayout.getTitleView(contactIndex).setText(String.format("联系人%s", getSuffix(result.getContactsTotal())));
        mTabLayout.getTitleView(orderIndex).setText(String.format("订单%s", getSuffix(result.getOrderTotal())));
        mTabLayout.getTitleView(invoiceIndex).setText(String.format("发票%s", getSuffix(result.getInvoiceTotal())));
    }

    private String getSuffix(Integer num) {
        // Null, zero and negative counts give an empty suffix.
        return (num == null || num <= 0) ? "" : "(" + num + ")";
    }

    private void refreshPhoneAndEms(List<MyCustomerContactListBean> list) {
        // Clearing first means contacts from an earlier event never linger. A null or empty list
        // disables both buttons and swaps in the disabled icons.
        mContactList.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            mContactList.addAll(list);
        }
        if (CollectionUtils.isNotEmpty(mContactList)) {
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

    private void refreshLocation() {
        // Sign-in is enabled only when both coordinates are non-empty.
        if (TextUtils.isEmpty(result.getLatY()) || TextUtils.isEmpty(result.getLatX())) {
            mLlSignInField.setEnabled(false);
            mImgLocation.setImageResource(R.drawable.ic_common_sign_in_un_enable);
        } else {
            mLlSignInField.setEnabled(true);
            mImgLocation.setImageResource(R.drawable.ic_common_sign_in_enable);
        }
    }

    private void setFirmView(String firmId) {
        Drawable drawable = null;
        // A null or empty firm id leaves the drawable null, which removes the icon.
        if (!TextUtils.isEmpty(firmId)) {
            // The two-argument getDrawable, with its theme parameter, is used only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = getResources().getDrawable(R.drawable.ic_customer_name_right_logo, null);
            } else {
                drawable = getResources().getDrawable(R.drawable.ic_customer_name_right_logo);
            }
            // setCompoundDrawables draws at the drawable's bounds, so they are set to its minimum
            // size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        mTvCustomerName.setCompoundDrawables(null, null, drawable, null);
    }

    private boolean isBelongToPerson() {
        if (result == null) {
            return false;
        }
        // Compares the owner id, rendered as text, with the stored user id. A null owner becomes
        // the text null.
        return TextUtils.equals(result.getCustomerBelongto() + "", SharedUtils.getUserId());
    }

    private boolean isCooperation() {
        // No cooperation entries means not a cooperator, and mCooperationBean keeps its earlier
        // value.
        if (result == null || CollectionUtils.isEmpty(result.getCooperationEntities())) {
            return false;
        }
        for (ConsumerDetailVO.CooperationBean bean : result.getCooperationEntities()) {
            // Takes the first entry for the current user and stores it; with no match,
            // mCooperationBean keeps whatever it held before.
            if (bean != null && TextUtils.equals(bean.getUserId(), SharedUtils.getUserId())) {
                mCooperationBean = bean;
                return true;
            }
        }
        return false;
    }
}
