/*
 * Shows the detail screen for one sales opportunity: header fields, a four-node stage progress
 * bar, and five tabbed fragments for trends, contacts, orders, product quotes and details. Startup
 * reads the ids from the launching intent and builds the pager. It then asks the presenter whether
 * the user is a master, and only that callback queries the detail. The detail callback stores the
 * bean that every menu action reads, shows or hides the edit controls, refreshes tab counts and
 * redraws the stage bar. Create and edit screens are launched for a result; onActivityResult,
 * EventBus events and onNewIntent re-query the detail and reset paging on the affected fragments.
 */
package com.brarerix.crm.chance.chance_detail;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.crm.ActivityCode;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.chance.ChanceMoreOperationCreateDialog;
import com.brarerix.crm.chance.chance_contact.ChanceContactFragment;
import com.brarerix.crm.chance.chance_create.ChanceCreateActivity;
import com.brarerix.crm.chance.chance_data_detail.DataDetailFragment;
import com.brarerix.crm.chance.chance_manager.ChanceManagerActivity;
import com.brarerix.crm.chance.chance_order.ChanceOrderFragment;
import com.brarerix.crm.chance.chance_product_record.ProductRecordFragment;
import com.brarerix.crm.chance.chance_select_chance_level.SelectChanceLevelActivity;
import com.brarerix.crm.chance.chance_trend.ChanceTrendsFragment;
import com.brarerix.crm.chance.model.request.ChanceDeleteRequest;
import com.brarerix.crm.chance.model.request.SaleStageChangeRequest;
import com.brarerix.crm.chance.model.result.ChanceDetailBean;
import com.brarerix.crm.chance.model.result.ChanceDetailTotalBean;
import com.brarerix.crm.chance.model.result.SaleStageOperateList;
import com.brarerix.crm.chance.select_product.SelectProductActivity;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.contacts.create_contacts.CreateContactsActivity;
import com.brarerix.crm.dialog.BottomDialog;
import com.brarerix.crm.dialog.DialogItemBean;
import com.brarerix.crm.follow.create_new_follow.CreateNewFollowActivity;
import com.brarerix.crm.follow.create_next_follow.CreateNextFollowActivity;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.result.common.CommonUserModel;
import com.brarerix.crm.model.result.contact.SelectContactListVO;
import com.brarerix.crm.order.order_create.CreateOrderActivity;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the MVP view for ChanceDetailPresenter. It is also the click listener for the header
 * action rows and the receiver of the write-button dialog's position callback, so every user
 * action funnels into the private helpers below.
 */
public class ChanceDetailActivity extends BaseMVPActivity<ChanceDetailContract.View, ChanceDetailPresenter>
        implements ChanceDetailContract.View, View.OnClickListener, ChanceMoreOperationCreateDialog.OnDialogClickListener {

    private ViewPager mViewPager;
    private TextView mChanceName;
    private TextView mRelatedCustomer;
    private TextView mExpectAmount;
    private TextView mExpectSignDate;
    private TextView mFinalFollowDate;
    private TextView mChanceBelong;
    private SimpleDraweeView mIcon;
    private LinearLayout mCallPhoneLl;
    private LinearLayout mSendMsgLl;
    private LinearLayout mLocationLl;
    private ImageView mImgCallPhone;
    private ImageView mImgSendEms;
    private ImageView mImgLocation;
    private ImageView mWriteIv;

    //status change
    private View mViewFirstStep;
    /**
     * Each stage node has up to three views. The base view shows the node's stage icon. The "1"
     * view shows a green or gray circle. The "2" view is the connector line to the next node.
     * setSaleStage and setChanceStage toggle between the base and circle views by making one
     * VISIBLE and the other INVISIBLE.
     */
    private View mViewFirstStep1;
    private View mViewFirstStep2;
    private TextView firstStep;
    private View mViewDeepCommunicate;
    private View mViewDeepCommunicate1;
    private View mViewDeepCommunicate2;
    private TextView deepCommunicate;
    private View mViewOrderPrice;
    private View mViewOrderPrice1;
    private View mViewOrderPrice2;
    private TextView orderPrice;
    private View mViewLastedResult;
    private View mViewLastedResult1;
    private TextView lastedResult;

    private SlidingTabLayout mTabLayout;
    /**
     * Tab titles are matched to fragmentList by position, so their order must match the add order
     * in initViewPager and the mContactIndex, mOrderIndex and mProductReportPrice indices.
     */
    String[] titles = new String[]{"动态", "联系人", "订单", "产品报价", "详情"};
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private MyFragmentPagerAdapter mPagerAdapter;
    private ChanceTrendsFragment chanceTrendsFragment;
    private ChanceContactFragment chanceContactFragment;
    private ChanceOrderFragment chanceOrderFragment;
    private ProductRecordFragment productRecordFragment;
    private DataDetailFragment dataDetailFragment;

    /**
     * Starts as an empty bean and is only replaced by a non-null server result in setChanceDetail.
     * Actions taken before the first load therefore read empty fields rather than a null
     * reference.
     */
    private ChanceDetailBean chanceDetailBean = new ChanceDetailBean();
    private String chanceId;
    private String customerId;
    private String currentSaleStage;
    /**
     * Set by requestIsMasterSuccess before the first detail query is sent. setChanceDetail reads
     * it to decide whether edit controls are shown.
     */
    private boolean isMaster;
    /**
     * Taken from the "source_code" extra, default 1. deleteSuccess uses it to choose between
     * opening the opportunity list (1) and returning RESULT_OK to the caller (2).
     */
    private int sourceCode = 1;
    private ChanceMoreOperationCreateDialog chanceMoreOperationDialog;
    /**
     * Tab positions whose titles get a count suffix in refreshTabNum. Positions 0 and 4 (trends
     * and details) never get a count.
     */
    private int mContactIndex = 1;
    private int mOrderIndex = 2;
    private int mProductReportPrice = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.chance_activity_chance_detail_new;
    }

    @Override
    protected void initView() {
        mChanceName = findViewById(R.id.tv_chance_name);
        mRelatedCustomer = findViewById(R.id.tv_related_customer);
        mExpectAmount = findViewById(R.id.tv_expect_sale_amount);
        mExpectSignDate = findViewById(R.id.tv_expected_sign_date);
        mFinalFollowDate = findViewById(R.id.tv_final_follow_date);
        mChanceBelong = findViewById(R.id.tv_chance_belonger);
        mTabLayout = findViewById(R.id.slidingTabLayout);
        mViewPager = findViewById(R.id.vp_chance_fragment);
        mIcon = findViewById(R.id.sv_header_logo);
        mCallPhoneLl = findViewById(R.id.ll_call_phone);
        mSendMsgLl = findViewById(R.id.ll_send_msg);
        mLocationLl = findViewById(R.id.ll_location);
        mImgCallPhone = findViewById(R.id.img_call_phone);
        mImgSendEms = findViewById(R.id.img_send_ems);
        mImgLocation = findViewById(R.id.img_location);
        //状态变更
        mViewFirstStep = findViewById(R.id.view_first_step);
        mViewFirstStep1 = findViewById(R.id.view1_first_step);
        mViewFirstStep2 = findViewById(R.id.view2_first_step);
        mViewDeepCommunicate = findViewById(R.id.view_deep_communicate);
        mViewDeepCommunicate1 = findViewById(R.id.view1_deep_communicate);
        mViewDeepCommunicate2 = findViewById(R.id.view2_deep_communicate);
        mViewOrderPrice = findViewById(R.id.view_order_price);
        mViewOrderPrice1 = findViewById(R.id.view1_order_price);
        mViewOrderPrice2 = findViewById(R.id.view2_order_price);
        mViewLastedResult = findViewById(R.id.view_lasted_result);
        mViewLastedResult1 = findViewById(R.id.view1_lasted_result);
        firstStep = findViewById(R.id.first_step);
        deepCommunicate = findViewById(R.id.deep_communicate);
        orderPrice = findViewById(R.id.order_price);
        lastedResult = findViewById(R.id.lasted_result);

        mWriteIv = findViewById(R.id.include_createImageView);
    }

    @Override
    protected void initData() {
        // Registration comes before any request, so refresh events posted while the first load is
        // in flight are still delivered to getEventBusData.
        EventBus.getDefault().register(this);
        // The ids must be read before initViewPager, because every fragment is created with
        // chanceId or customerId as its argument. The contacts tab gets the customer id, not the
        // opportunity id.
        sourceCode = getIntent().getIntExtra("source_code", 1);
        chanceId = getIntent().getStringExtra("chance_id");
        customerId = getIntent().getStringExtra("consumer_id");
        initViewPager();
        // The detail query is not sent here. It is chained from requestIsMasterSuccess, so
        // isMaster is known before setChanceDetail decides control visibility.
        requestIsMaster();
    }

    private void initViewPager() {
        fragmentList = new ArrayList<>();
        chanceTrendsFragment = ChanceTrendsFragment.newInstance(chanceId);
        chanceContactFragment = ChanceContactFragment.newInstance(customerId);
        chanceOrderFragment = ChanceOrderFragment.newInstance(chanceId);
        productRecordFragment = ProductRecordFragment.newInstance(chanceId);
        dataDetailFragment = DataDetailFragment.newInstance(chanceId);
        fragmentList.add(chanceTrendsFragment);
        fragmentList.add(chanceContactFragment);
        fragmentList.add(chanceOrderFragment);
        fragmentList.add(productRecordFragment);
        fragmentList.add(dataDetailFragment);

        mPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        // The offscreen limit equals the page count (5), so no page is torn down while swiping.
        // The direct refresh calls made on the fragment fields elsewhere in this class then target
        // pages that stay attached.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(0);
        // Binds the tab strip to the pager with the five titles. refreshTabNum later rewrites
        // individual title views through getTitleView.
        mTabLayout.setViewPager(mViewPager, titles);
    }

    @Override
    protected void initListener() {
        mWriteIv.setOnClickListener(this);
        mRelatedCustomer.setOnClickListener(this);
        mCallPhoneLl.setOnClickListener(this);
        mSendMsgLl.setOnClickListener(this);
        mLocationLl.setOnClickListener(this);
        //右上角更多按钮弹窗
        getTopbarView().rightFirstIcon(R.drawable.ic_detail_right_top_more).rightFirstIcon(view -> showMoreDialog());
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    private void showMoreDialog() {
        // The four menu rows map by index onto the switch below: edit, convert to order, change
        // status, delete. The delete row uses a red color resource to set it apart.
        List<DialogItemBean> items = new ArrayList<>();
        items.add(new DialogItemBean("编辑", BaseUtils.getColor(ChanceDetailActivity.this, R.color.colorAccent)));
        items.add(new DialogItemBean("转为订单", BaseUtils.getColor(ChanceDetailActivity.this, R.color.colorAccent)));
        items.add(new DialogItemBean("变更状态", BaseUtils.getColor(ChanceDetailActivity.this, R.color.colorAccent)));
        items.add(new DialogItemBean("删除商机", BaseUtils.getColor(ChanceDetailActivity.this, R.color.colorFF3B30)));
        BottomDialog bottomDialog = new BottomDialog(this, items, index -> {
            switch (index) {
                case 0:
                    editChance();
                    break;
                case 1:
                    turnToOrder();
                    break;
                case 2:
                    statusChange();
                    break;
                case 3:
                    // The confirmation text depends on the order count in the detail's summary
                    // model. Any positive orderTotal gives the "has linked orders" warning; a
                    // missing model or a count of 0 gives the plain confirmation. Both paths lead
                    // to the same delete request.
                    if (null != chanceDetailBean.getChanceMoreModel() && chanceDetailBean.getChanceMoreModel().getOrderTotal() > 0) {
                        //相关联订单
                        deleteDialog("已经关联订单，是否确认删除?");
                    } else {
                        deleteDialog("确定删除此商机吗?");
                    }
                    break;
                default:
            }
        });
        bottomDialog.show();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == mWriteIv.getId()) {
            // The dialog is kept in a field so onDestroy can dismiss it if the activity dies while
            // it is open.
            chanceMoreOperationDialog = new ChanceMoreOperationCreateDialog(this, this);
            chanceMoreOperationDialog.show();
        } else if (id == mRelatedCustomer.getId()) {
            Intent intent = new Intent();
            // Opens the customer detail with source code 2 and the customer id from the loaded
            // bean, not the id from this activity's intent.
            intent.putExtra("source_code", 2);
            intent.putExtra("consumer_id", chanceDetailBean.getCustomerId());
            startActivity(intent, ConsumerDetailActivity.class);
        } else if (id == mCallPhoneLl.getId()) {
            // Calls and SMS are built from the contact list already loaded by the contacts tab,
            // not from the bean; the bean is only passed along for the SMS path.
            requestCallPermission(chanceDetailBean);
        } else if (id == mSendMsgLl.getId()) {
            requestSmsPermission(chanceDetailBean);
        } else if (id == mLocationLl.getId()) {
            jumpToLocation();
        }

    }

    private void editChance() {
        if (chanceDetailBean != null) {
            Intent intent = new Intent();
            // Opens the create screen in edit mode (operate code 80002) with the whole current
            // bean. The result code tells onActivityResult to refresh the header, details and
            // contacts.
            intent.putExtra("chance_operate", 80002);
            intent.putExtra("chance_detail", chanceDetailBean);
            startActivityForResult(intent, ChanceCreateActivity.class, ActivityCode.REQUEST_CODE_CHANCE_DETAIL_EDIT_CHANCE);
        }
    }

    @Override
    public void onDialogClick(int position) {
        // Positions come from ChanceMoreOperationCreateDialog: 0 follow-up record, 1 next
        // follow-up, 2 new contact, 3 new order, 4 product quote. Any other position is ignored.
        switch (position) {
            case 0:
                //跟进记录
                followUp(new Intent());
                break;
            case 1:
                //下次跟进
                followUpNext(new Intent());
                break;
            case 2:
                //新建联系人
                createNewContact();
                break;
            case 3:
                //创建订单
                createOrder();
                break;
            case 4:
                //产品报价
                productPrice(new Intent());
                break;
        }
    }

    private void createOrder() {
        Intent intent = new Intent();
        // Uses source code 5 and the literal request code 2, which onActivityResult handles by
        // reloading the order tab from page 1 and re-querying the detail. turnToOrder opens the
        // same screen with source code 4 and a different request code.
        intent.putExtra("source_code", 5);
        intent.putExtra("consumer_id", chanceDetailBean.getCustomerId());
        intent.putExtra("consumer_name", chanceDetailBean.getCustomerName());
        intent.putExtra("chance_id", chanceDetailBean.getChanceId());
        intent.putExtra("chance_name", chanceDetailBean.getChanceName());
        startActivityForResult(intent, CreateOrderActivity.class, 2);
    }

    private void createNewContact() {
        // Does nothing until a detail has loaded, detected by a non-empty chance id. The customer
        // id comes from the launching intent while the name and primary-contact flag come from the
        // bean.
        if (!TextUtils.isEmpty(chanceDetailBean.getChanceId())) {
            Intent intent = new Intent();
            intent.putExtra("consumer_id", customerId);
            intent.putExtra("consumer_name", chanceDetailBean.getCustomerName());
            intent.putExtra("have_first_contact", chanceDetailBean.getCustomerPrimaryContact());
            intent.putExtra("contact_operate", 70009);
            startActivityForResult(intent, CreateContactsActivity.class, ActivityCode.REQUEST_CODE_CHANCE_DETAIL_ADD_CONTACTS);
        }
    }

    public void onDialogClick(View v) {
        final int id = v.getId();
        // Alternate view-based dialog handler. The add-related row returns at once, and the other
        // rows reuse the same helpers as the menu and header rows.
        if (id == R.id.ll_add_related) {
            return;
        } else if (id == R.id.ll_to_order) {
            //转为订单
            turnToOrder();
        } else if (id == R.id.ll_call_phone) {
            //呼叫电话
            requestCallPermission(chanceDetailBean);
        } else if (id == R.id.ll_delete_chance) {
            //删除商机
            if (null != chanceDetailBean.getChanceMoreModel() && chanceDetailBean.getChanceMoreModel().getOrderTotal() > 0) {
                //相关联订单
                deleteDialog("已经关联订单，是否确认删除?");
            } else {
                deleteDialog("确定删除此商机吗?");
            }
        }
    }

    private void turnToOrder() {
        if (chanceDetailBean != null) {
            Intent intent = new Intent();
            intent.putExtra("consumer_id", chanceDetailBean.getCustomerId());
            intent.putExtra("consumer_name", chanceDetailBean.getCustomerName());
            intent.putExtra("chance_id", chanceDetailBean.getChanceId());
            intent.putExtra("chance_name", chanceDetailBean.getChanceName());
            // Order creation from the menu uses source code 4. Its result case re-queries the
            // detail first, so the order count on the tab updates, then reloads the order list
            // from page 1.
            intent.putExtra("source_code", 4);
            startActivityForResult(intent, CreateOrderActivity.class, ActivityCode.REQUEST_CODE_CHANCE_DETAIL_ADD_ORDER);
        }
    }

    private void followUpNext(Intent intent) {
        // Both follow-up screens share REQUEST_CODE_CHANCE_DETAIL_FOLLOW. On success either one
        // reloads trends from page 1, re-queries the detail and updates the detail tab.
        intent.putExtra("source_code", 5);
        intent.putExtra("chance_id", chanceDetailBean.getChanceId());
        intent.putExtra("businessname", chanceDetailBean.getChanceName());
        startActivityForResult(intent, CreateNextFollowActivity.class, ActivityCode.REQUEST_CODE_CHANCE_DETAIL_FOLLOW);
    }

    private void followUp(Intent intent) {
        intent.putExtra("refresh_list", 2);
        intent.putExtra("source_code", 5);
        intent.putExtra("consumer_id", chanceDetailBean.getCustomerId());
        intent.putExtra("consumer_name", chanceDetailBean.getCustomerName());
        intent.putExtra("chance_id", chanceDetailBean.getChanceId());
        intent.putExtra("chance_name", chanceDetailBean.getChanceName());
        // Passes both the stage code and its display text, so the follow-up screen can show the
        // current stage without another lookup.
        intent.putExtra("chance_stage_id", chanceDetailBean.getSalesStage());
        intent.putExtra("chance_stage", chanceDetailBean.getSalesStageDesc());
        startActivityForResult(intent, CreateNewFollowActivity.class, ActivityCode.REQUEST_CODE_CHANCE_DETAIL_FOLLOW);
    }

    private void deleteDialog(final String title) {
        // The cancel handler is intentionally empty, so closing the dialog is the only effect.
        // Confirm sends chance id and customer id to the presenter, whose success path is
        // deleteSuccess.
        DialogUtils.showWarningDialog(this, title, getString(R.string.crm_cancel), new WarnDialog.OnCancelClickListener() {
            @Override
            public void onLeftClick() {

            }
        }, getString(R.string.crm_sure), new WarnDialog.OnSureClickListener() {
            @Override
            public void onRightClick() {
                ChanceDeleteRequest request = new ChanceDeleteRequest();
                if (chanceDetailBean != null) {
                    request.setChanceId(chanceDetailBean.getChanceId());
                    request.setCustomerId(chanceDetailBean.getCustomerId());
                    mPresenter.deleteChance(request);
                }
            }
        });
    }

    private void productPrice(Intent intent) {
        intent.putExtra("source_code", 4);
        intent.putExtra("chance_id", chanceDetailBean.getChanceId());
        // Launched without a request code, so returning from product selection triggers no refresh
        // in onActivityResult.
        startActivity(intent, SelectProductActivity.class);
    }

    private void statusChange() {
        if (chanceDetailBean != null) {
            int position = 0;
            // Finds the index of the current stage in the shared stage dictionary by comparing
            // display names with the bean's stage description. If no name matches, index 0 is
            // sent. For example, a description equal to entry 2's name sends position 2.
            for (int i = 0; i < DataUtils.getSaleStageList().size(); i++) {
                if (TextUtils.equals(DataUtils.getSaleStageList().get(i).getDictionaryName(), chanceDetailBean.getSalesStageDesc())) {
                    position = i;
                    break;
                }
            }
            Intent intent = new Intent();
            intent.putExtra("position", position);
            // Request code 1 routes the picked position back through onActivityResult into
            // changeChanceStatus.
            startActivityForResult(intent, SelectChanceLevelActivity.class, 1);
        } else {
            ToastUtils.show("未获取到当前销售阶段,无法变更");
        }
    }

    private void changeChanceStatus(int position) {
        SaleStageChangeRequest request = new SaleStageChangeRequest();
        if (chanceDetailBean != null) {
            request.setChanceId(chanceDetailBean.getChanceId());
        }
        // Maps picker positions 0–4 onto the five stage codes in TypeCode. This relies on the
        // picker's list order matching that mapping.
        switch (position) {
            case 0:
                request.setSalesStage(TypeCode.CHANCE_STATUS_FIRST);
                break;
            case 1:
                request.setSalesStage(TypeCode.CHANCE_DEEP_COMMUNICATE);
                break;
            case 2:
                request.setSalesStage(TypeCode.CHANCE_STATUS_ORDER_PRICE);
                break;
            case 3:
                request.setSalesStage(TypeCode.CHANCE_STATUS_TURNOVER);
                break;
            case 4:
                request.setSalesStage(TypeCode.CHANCE_STATUS_WAST);
                break;
        }
        // The order-price stage cannot be set manually. Picking position 2 maps to
        // CHANCE_STATUS_ORDER_PRICE, shows a toast and sends no request. Every other mapped stage
        // goes to the presenter, whose success path is statusChangeSuccess.
        if (request.getSalesStage().equals(TypeCode.CHANCE_STATUS_ORDER_PRICE)) {
            ToastUtils.show("不可手动变更成产品报价状态");
        } else {
            mPresenter.statusChange(request);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent arriving at the existing activity re-queries the header, then refreshes the
        // detail and product-quote tabs. The intent's extras are not re-read, so chanceId stays as
        // first set.
        requestChanceDetail();
        dataDetailFragment.updateDetail();
        productRecordFragment.requestData(false);
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        if (mode == null) {
            return;
        }
        // The phone/SMS event's flag is passed straight to refreshPhoneAndEms, where true disables
        // both actions.
        if (mode.getEventBusType() == EventBusType.CRM_CHANCE_DETAIL_CONTACT_REFRESH_PHONE_SMS) {
            refreshPhoneAndEms(mode.isFlag());
        } else if (mode.getEventBusType() == EventBusType.CRM_REFRESH_CHANCE_INFORMATION) {
            // A general information refresh re-queries the header and the detail tab but leaves
            // the list tabs alone.
            requestChanceDetail();
            dataDetailFragment.updateDetail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a refresh; cancelled screens change nothing. Each list refresh
        // resets the fragment's page counter to 1 before fetching, so the list reloads from its
        // first page instead of appending.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    //新建订单后刷新订单列表
                    chanceOrderFragment.pageNum = 1;
                    chanceOrderFragment.getServerData(true);
                    //刷新tab
                    requestChanceDetail();
                    break;
                case 1:
                    // Stage picker result: the chosen index defaults to 0 when absent and goes
                    // through changeChanceStatus, which may reject it.
                    int position = data.getIntExtra("position", 0);
                    changeChanceStatus(position);
                    break;
                case ActivityCode.REQUEST_CODE_CHANCE_DETAIL_EDIT_CHANCE:
                    //详情页面编辑后刷新
                    requestChanceDetail();
                    dataDetailFragment.updateDetail();
                    chanceContactFragment.page = 1;
                    // Contacts are reloaded after an edit because the edit can change the contacts
                    // shown on that tab.
                    chanceContactFragment.requestList(true, false);
                    break;
                case ActivityCode.REQUEST_CODE_CHANCE_DETAIL_ADD_CONTACTS:
                    chanceTrendsFragment.pageNum = 1;
                    chanceTrendsFragment.getServerData(true);
                    requestChanceDetail();
                    chanceContactFragment.page = 1;
                    chanceContactFragment.requestList(true, false);
                    break;
                case ActivityCode.REQUEST_CODE_CHANCE_DETAIL_ADD_ORDER:
                    //刷新tab
                    requestChanceDetail();
                    chanceOrderFragment.pageNum = 1;
                    chanceOrderFragment.getServerData(true);
                    break;
                case ActivityCode.REQUEST_CODE_CHANCE_DETAIL_FOLLOW:
                    //刷新跟进记录和下次跟进次数
                    requestChanceDetail();
                    chanceTrendsFragment.pageNum = 1;
                    chanceTrendsFragment.getServerData(true);
                    dataDetailFragment.updateDetail();
                    break;
            }
        }
    }

    /**
     * =======================================网络请求数据========================================
     */

    private void requestIsMaster() {
        mPresenter.requestIsMaster();
    }

    @Override
    public void requestIsMasterSuccess(boolean isMaster) {
        // Stores the role before querying the detail, so setChanceDetail always sees the answer
        // for the current user.
        this.isMaster = isMaster;
        requestChanceDetail();
    }

    private void requestChanceDetail() {
        mPresenter.queryChanceDetail(chanceId);
    }

    /**
     * =======================================设置详情列表数据======================================
     */
    @Override
    public void setChanceDetail(ChanceDetailBean chanceDetail) {
        if (chanceDetail == null) {
            return;
        }
        this.chanceDetailBean = chanceDetail;
        // 判断是否是负责人或者管理员
        if (!isMaster && !TextUtils.equals(SharedUtils.getUserId(), chanceDetail.getChanceBelongto())) {
            getTopbarView().rightFirstIcon(0);
            mWriteIv.setVisibility(View.GONE);
        } else {
            getTopbarView().rightFirstIcon(R.drawable.ic_detail_right_top_more);
            mWriteIv.setVisibility(View.VISIBLE);
        }

        // Tab counts are recomputed on every detail load, which is why result handlers re-query
        // the detail after adding contacts or orders.
        refreshTabNum();

        CRMUtils.setText(mChanceName, chanceDetail.getChanceName());
        CRMUtils.setText(mRelatedCustomer, chanceDetail.getCustomerName());
        CRMUtils.setMoneyText(mExpectAmount, true, chanceDetail.getEstimatedSalesAmount());
        CRMUtils.setText(mExpectSignDate, chanceDetail.getExpectedSigningDate());
        CRMUtils.setText(mFinalFollowDate, chanceDetail.getLastFollowTime());
        CRMUtils.setText(mChanceBelong, chanceDetail.getChanceBelongtoDesc());
        FrescoUtil.loadImage(mIcon, chanceDetail.getChanceBelongtoHeadUrl());
        refreshLocation();
        // currentSaleStage must be set before the two calls below, because both switch on it.
        currentSaleStage = chanceDetail.getSalesStage();
        //小区间状态变更列表
        setSaleStage(chanceDetail.getSalesStageOperationProcessList());
        //大区间状态(先初步接触，深度沟通，形成订单，成交商机/流失商机)
        setChanceStage();
        // The trends fragment gets the same stage code and redraws its own stage display from it.
        chanceTrendsFragment.currentSaleStage = chanceDetail.getSalesStage();
        chanceTrendsFragment.setChanceStage();
    }

    private void setChanceStage() {
        // Stage codes outside the five listed cases leave the bar exactly as setSaleStage drew it.
        // Each case restores the stage icons for every node up to the current one and hides their
        // circles. It darkens only the current stage's label (303133) and grays the others
        // (909399).
        switch (currentSaleStage) {
            case "140001":
                mViewFirstStep.setVisibility(View.VISIBLE);
                mViewFirstStep1.setVisibility(View.INVISIBLE);
                mViewFirstStep.setBackground(getResources().getDrawable(R.drawable.ic_chance_first_step));
                firstStep.setTextColor(getResources().getColor(R.color.color303133));
                deepCommunicate.setTextColor(getResources().getColor(R.color.color909399));
                orderPrice.setTextColor(getResources().getColor(R.color.color909399));
                lastedResult.setTextColor(getResources().getColor(R.color.color909399));
                break;
            case "140002":
                mViewFirstStep.setVisibility(View.VISIBLE);
                mViewFirstStep1.setVisibility(View.INVISIBLE);
                mViewFirstStep.setBackground(getResources().getDrawable(R.drawable.ic_chance_first_step));
                // From the second stage on, every connector before the current node uses the
                // "last" line drawable, linking the passed nodes.
                mViewFirstStep2.setBackground(getResources().getDrawable(R.drawable.ic_chance_last));
                mViewDeepCommunicate.setVisibility(View.VISIBLE);
                mViewDeepCommunicate1.setVisibility(View.INVISIBLE);
                mViewDeepCommunicate.setBackground(getResources().getDrawable(R.drawable.ic_chance_deep_communicate));
                firstStep.setTextColor(getResources().getColor(R.color.color909399));
                deepCommunicate.setTextColor(getResources().getColor(R.color.color303133));
                orderPrice.setTextColor(getResources().getColor(R.color.color909399));
                lastedResult.setTextColor(getResources().getColor(R.color.color909399));
                break;

            case "140003":
                mViewFirstStep.setVisibility(View.VISIBLE);
                mViewFirstStep1.setVisibility(View.INVISIBLE);
                mViewFirstStep.setBackground(getResources().getDrawable(R.drawable.ic_chance_first_step));
                mViewFirstStep2.setBackground(getResources().getDrawable(R.drawable.ic_chance_last));
                mViewDeepCommunicate.setVisibility(View.VISIBLE);
                mViewDeepCommunicate1.setVisibility(View.INVISIBLE);
                mViewDeepCommunicate.setBackground(getResources().getDrawable(R.drawable.ic_chance_deep_communicate));
                mViewDeepCommunicate2.setBackground(getResources().getDrawable(R.drawable.ic_chance_last));
                mViewOrderPrice.setVisibility(View.VISIBLE);
                mViewOrderPrice1.setVisibility(View.INVISIBLE);
                mViewOrderPrice.setBackground(getResources().getDrawable(R.drawable.ic_chance_order_price));
                firstStep.setTextColor(getResources().getColor(R.color.color909399));
                deepCommunicate.setTextColor(getResources().getColor(R.color.color909399));
                orderPrice.setTextColor(getResources().getColor(R.color.color303133));
                lastedResult.setTextColor(getResources().getColor(R.color.color909399));
                break;
            case "140004":
                mViewFirstStep.setVisibility(View.VISIBLE);
                mViewFirstStep1.setVisibility(View.INVISIBLE);
                mViewFirstStep.setBackground(getResources().getDrawable(R.drawable.ic_chance_first_step));
                mViewFirstStep2.setBackground(getResources().getDrawable(R.drawable.ic_chance_last));
                mViewDeepCommunicate.setVisibility(View.VISIBLE);
                mViewDeepCommunicate1.setVisibility(View.INVISIBLE);
                mViewDeepCommunicate.setBackground(getResources().getDrawable(R.drawable.ic_chance_deep_communicate));
                mViewDeepCommunicate2.setBackground(getResources().getDrawable(R.drawable.ic_chance_last));
                mViewOrderPrice.setVisibility(View.VISIBLE);
                mViewOrderPrice1.setVisibility(View.INVISIBLE);
                mViewOrderPrice.setBackground(getResources().getDrawable(R.drawable.ic_chance_order_price));
                mViewOrderPrice2.setBackground(getResources().getDrawable(R.drawable.ic_chance_last));
                mViewLastedResult.setVisibility(View.VISIBLE);
                mViewLastedResult1.setVisibility(View.INVISIBLE);
                mViewLastedResult.setBackground(getResources().getDrawable(R.drawable.ic_chance_turn_over));
                firstStep.setTextColor(getResources().getColor(R.color.color909399));
                deepCommunicate.setTextColor(getResources().getColor(R.color.color909399));
                orderPrice.setTextColor(getResources().getColor(R.color.color909399));
                lastedResult.setTextColor(getResources().getColor(R.color.color303133));
                // Both final stages use the last node. Only its icon, its incoming connectors and
                // this label text differ between the won and lost outcomes.
                lastedResult.setText("成交商机");
                break;
            case "140005":
                mViewFirstStep.setVisibility(View.VISIBLE);
                mViewFirstStep1.setVisibility(View.INVISIBLE);
                mViewFirstStep.setBackground(getResources().getDrawable(R.drawable.ic_chance_first_step));
                // The lost outcome keeps every connector on the default drawable instead of the
                // "last" line used by the won path.
                mViewFirstStep2.setBackground(getResources().getDrawable(R.drawable.ic_chance_default));
                mViewDeepCommunicate.setVisibility(View.VISIBLE);
                mViewDeepCommunicate1.setVisibility(View.INVISIBLE);
                mViewDeepCommunicate.setBackground(getResources().getDrawable(R.drawable.ic_chance_deep_communicate));
                mViewDeepCommunicate2.setBackground(getResources().getDrawable(R.drawable.ic_chance_default));
                mViewOrderPrice.setVisibility(View.VISIBLE);
                mViewOrderPrice1.setVisibility(View.INVISIBLE);
                mViewOrderPrice.setBackground(getResources().getDrawable(R.drawable.ic_chance_order_price));
                mViewOrderPrice2.setBackground(getResources().getDrawable(R.drawable.ic_chance_default));
                mViewLastedResult.setVisibility(View.VISIBLE);
                mViewLastedResult1.setVisibility(View.INVISIBLE);
                mViewLastedResult.setBackground(getResources().getDrawable(R.drawable.ic_chance_wast_new));
                firstStep.setTextColor(getResources().getColor(R.color.color909399));
                deepCommunicate.setTextColor(getResources().getColor(R.color.color909399));
                orderPrice.setTextColor(getResources().getColor(R.color.color909399));
                lastedResult.setTextColor(getResources().getColor(R.color.color303133));
                lastedResult.setText("流失商机");
                break;
        }
    }

    /**
     * Expects one entry per stage at indexes 0 to 4, in bar order, each with a passed flag. A null
     * list skips all drawing, including the current-stage highlight at the end.
     */
    private void setSaleStage(List<SaleStageOperateList> list) {
        if (list == null) {
            return;
        }
        SaleStageOperateList saleStageOperateList = list.get(0);
        //第一步
        if (saleStageOperateList != null && saleStageOperateList.isSalesStageState()) {
            mViewFirstStep.setVisibility(View.INVISIBLE);
            mViewFirstStep1.setVisibility(View.VISIBLE);
            mViewFirstStep1.setBackground(getResources().getDrawable(R.drawable.shape_circle_green_white));
        }
        //第二步
        SaleStageOperateList saleStageOperateList1 = list.get(1);
        // For nodes two to four, a passed flag gives a green circle and marks the incoming
        // connector with the "first" line. A false flag gives a gray circle and the default
        // connector.
        if (list != null && saleStageOperateList1.isSalesStageState()) {
            mViewDeepCommunicate.setVisibility(View.INVISIBLE);
            mViewDeepCommunicate1.setVisibility(View.VISIBLE);
            mViewDeepCommunicate1.setBackground(getResources().getDrawable(R.drawable.shape_circle_green_white));
            //第一条线条
            mViewFirstStep2.setBackground(getResources().getDrawable(R.drawable.ic_chance_first));
        } else {
            mViewDeepCommunicate.setVisibility(View.INVISIBLE);
            mViewDeepCommunicate1.setVisibility(View.VISIBLE);
            mViewDeepCommunicate1.setBackground(getResources().getDrawable(R.drawable.shape_circle_gray_white));
            //第一条线条
            mViewFirstStep2.setBackground(getResources().getDrawable(R.drawable.ic_chance_default));
        }
        //第三步
        SaleStageOperateList saleStageOperateList2 = list.get(2);
        if (list != null && saleStageOperateList2.isSalesStageState()) {
            mViewOrderPrice.setVisibility(View.INVISIBLE);
            mViewOrderPrice1.setVisibility(View.VISIBLE);
            mViewOrderPrice1.setBackground(getResources().getDrawable(R.drawable.shape_circle_green_white));
            //第二条线条
            mViewDeepCommunicate2.setBackground(getResources().getDrawable(R.drawable.ic_chance_first));
        } else {
            mViewOrderPrice.setVisibility(View.INVISIBLE);
            mViewOrderPrice1.setVisibility(View.VISIBLE);
            mViewOrderPrice1.setBackground(getResources().getDrawable(R.drawable.shape_circle_gray_white));
            //第二条线条
            mViewDeepCommunicate2.setBackground(getResources().getDrawable(R.drawable.ic_chance_default));
        }

        //第四步
        SaleStageOperateList saleStageOperateList3 = list.get(3);
        // When the fourth flag is true, the last node's circle keeps its previous background; only
        // the connector changes.
        if (list != null && saleStageOperateList3.isSalesStageState()) {
            mViewLastedResult.setVisibility(View.INVISIBLE);
            mViewLastedResult1.setVisibility(View.VISIBLE);
            //第三条线条
            mViewOrderPrice2.setBackground(getResources().getDrawable(R.drawable.ic_chance_last));
        } else {
            mViewLastedResult.setVisibility(View.INVISIBLE);
            mViewLastedResult1.setVisibility(View.VISIBLE);
            mViewLastedResult1.setBackground(getResources().getDrawable(R.drawable.shape_circle_gray_white));
            //第三条线条
            mViewOrderPrice2.setBackground(getResources().getDrawable(R.drawable.ic_chance_default));
        }

        //第五步
        SaleStageOperateList saleStageOperateList4 = list.get(4);
        // The fifth entry shares the last node with the fourth. It always resets the third
        // connector to default, overriding what the fourth step set. A true flag just shows the
        // circle without changing its background.
        if (list != null && saleStageOperateList4.isSalesStageState()) {
            mViewOrderPrice2.setBackground(getResources().getDrawable(R.drawable.ic_chance_default));
            mViewLastedResult.setVisibility(View.INVISIBLE);
            mViewLastedResult1.setVisibility(View.VISIBLE);
        } else {
            mViewLastedResult.setVisibility(View.INVISIBLE);
            mViewLastedResult1.setVisibility(View.VISIBLE);
            mViewLastedResult1.setBackground(getResources().getDrawable(R.drawable.shape_circle_gray_white));
            //第三条线条
            mViewOrderPrice2.setBackground(getResources().getDrawable(R.drawable.ic_chance_default));
        }

        // Highlights the current stage over the circles drawn above, touching only that node and
        // its incoming connector. For example, with flags [true, true, false, false, false] and
        // stage "140002": node one and node two get green circles, then this case sets connector
        // one to the "last" line, shows the second stage icon and darkens its label.
        switch (currentSaleStage) {
            case "140001":
                mViewFirstStep.setVisibility(View.VISIBLE);
                mViewFirstStep1.setVisibility(View.INVISIBLE);
                mViewFirstStep.setBackground(getResources().getDrawable(R.drawable.ic_chance_first_step));
                firstStep.setTextColor(getResources().getColor(R.color.color303133));
                deepCommunicate.setTextColor(getResources().getColor(R.color.color909399));
                orderPrice.setTextColor(getResources().getColor(R.color.color909399));
                lastedResult.setTextColor(getResources().getColor(R.color.color909399));
                break;
            case "140002":
                mViewFirstStep2.setBackground(getResources().getDrawable(R.drawable.ic_chance_last));
                mViewDeepCommunicate.setVisibility(View.VISIBLE);
                mViewDeepCommunicate1.setVisibility(View.INVISIBLE);
                mViewDeepCommunicate.setBackground(getResources().getDrawable(R.drawable.ic_chance_deep_communicate));
                firstStep.setTextColor(getResources().getColor(R.color.color909399));
                deepCommunicate.setTextColor(getResources().getColor(R.color.color303133));
                orderPrice.setTextColor(getResources().getColor(R.color.color909399));
                lastedResult.setTextColor(getResources().getColor(R.color.color909399));
                break;

            case "140003":
                mViewDeepCommunicate2.setBackground(getResources().getDrawable(R.drawable.ic_chance_last));
                mViewOrderPrice.setVisibility(View.VISIBLE);
                mViewOrderPrice1.setVisibility(View.INVISIBLE);
                mViewOrderPrice.setBackground(getResources().getDrawable(R.drawable.ic_chance_order_price));
                firstStep.setTextColor(getResources().getColor(R.color.color909399));
                deepCommunicate.setTextColor(getResources().getColor(R.color.color909399));
                orderPrice.setTextColor(getResources().getColor(R.color.color303133));
                lastedResult.setTextColor(getResources().getColor(R.color.color909399));
                break;
            case "140004":
                mViewOrderPrice2.setBackground(getResources().getDrawable(R.drawable.ic_chance_last));
                mViewLastedResult.setVisibility(View.VISIBLE);
                mViewLastedResult1.setVisibility(View.INVISIBLE);
                mViewLastedResult.setBackground(getResources().getDrawable(R.drawable.ic_chance_turn_over));
                firstStep.setTextColor(getResources().getColor(R.color.color909399));
                deepCommunicate.setTextColor(getResources().getColor(R.color.color909399));
                orderPrice.setTextColor(getResources().getColor(R.color.color909399));
                lastedResult.setTextColor(getResources().getColor(R.color.color303133));
                lastedResult.setText("成交商机");
                break;
            case "140005":
                mViewOrderPrice2.setBackground(getResources().getDrawable(R.drawable.ic_chance_default));
                mViewLastedResult.setVisibility(View.VISIBLE);
                mViewLastedResult1.setVisibility(View.INVISIBLE);
                mViewLastedResult.setBackground(getResources().getDrawable(R.drawable.ic_chance_wast_new));
                firstStep.setTextColor(getResources().getColor(R.color.color909399));
                deepCommunicate.setTextColor(getResources().getColor(R.color.color909399));
                orderPrice.setTextColor(getResources().getColor(R.color.color909399));
                lastedResult.setTextColor(getResources().getColor(R.color.color303133));
                lastedResult.setText("流失商机");
                break;
        }
    }

    @Override
    public void statusChangeSuccess() {
        // After a successful change, re-queries the header, posts a list-refresh event so the
        // opportunity list can update, and refreshes the detail tab.
        ToastNewUtils.show("变更成功");
        //状态变更后刷新其他tab调用请求
        requestChanceDetail();
        EventBusMode mode = new EventBusMode(EventBusType.CRM_REFRESH_BUSINESS_LIST);
        EventBus.getDefault().post(mode);
        dataDetailFragment.updateDetail();
    }

    private void requestCallPermission(ChanceDetailBean data) {
        // A null list from the contacts tab means no contacts are available and shows a toast. An
        // empty list passes through, and callPhone then shows nothing.
        final List<SelectContactListVO.ListBean> contactList = chanceContactFragment.getContactList();
        if (contactList == null) {
            ToastUtils.show("无相关联系人");
            return;
        }
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CALL_PHONE)
                .onGranted(permissions -> {
                    // The dial entry opens only when the granted list is non-empty; otherwise a
                    // denial toast is shown.
                    if (permissions.size() > 0) {
                        callPhone(contactList);
                    } else {
                        ToastUtils.show("拨号权限被拒绝");
                    }
                })
                .start();
    }

    private void callPhone(List<SelectContactListVO.ListBean> contactList) {
        if (contactList != null && contactList.size() > 0) {
            // Builds one "call name phone" row per contact, so a tapped index maps directly to the
            // same position in contactList.
            String[] items = new String[contactList.size()];
            for (int i = 0; i < contactList.size(); i++) {
                SelectContactListVO.ListBean listBean = contactList.get(i);
                items[i] = MessageFormat.format("呼叫{0} {1}", listBean.getContactsName(), listBean.getContactsPhone());
            }
            BottomDialog dialog = new BottomDialog(getContext(), items, index -> goToTel(contactList.get(index).getContactsPhone()));
            dialog.show();
        }
    }

    private void requestSmsPermission(ChanceDetailBean data) {
        // Same gate as calls, but asks for SEND_SMS and also passes the detail bean, which sendSms
        // requires to be non-null.
        final List<SelectContactListVO.ListBean> contactList = chanceContactFragment.getContactList();
        if (contactList == null) {
            ToastUtils.show("无相关联系人");
            return;
        }
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.SEND_SMS)
                .onGranted(permissions -> {
                    if (permissions.size() > 0) {
                        sendSms(contactList, data);
                    } else {
                        ToastUtils.show("发送短信权限被拒绝");
                    }
                })
                .start();
    }


    private void sendSms(List<SelectContactListVO.ListBean> contactList, ChanceDetailBean data) {
        // Internal contacts are those with a user model and a user id. They get an in-app message
        // row first, and every contact, including internal ones, also gets an SMS row.
        if (data != null && !CollectionUtils.isEmpty(contactList)) {
            List<SelectContactListVO.ListBean> internalContacts = new ArrayList<>();
            for (int i = 0; i < contactList.size(); i++) {
                SelectContactListVO.ListBean listBean = contactList.get(i);
                if (listBean.getUserModel() != null && listBean.getUserModel().getUserId() != null) {
                    internalContacts.add(listBean);
                }
            }
            final List<String> strings = new ArrayList<>();
            if (internalContacts.size() > 0) {
                Iterator<SelectContactListVO.ListBean> iterator = internalContacts.iterator();
                while (iterator.hasNext()) {
                    strings.add("发站内信给" + iterator.next().getContactsName());
                }
            }
            // SMS rows follow in contactList order after all in-app rows. For contacts [A
            // internal, B], the rows are [in-app A, SMS A, SMS B].
            for (int i = 0; i < contactList.size(); i++) {
                SelectContactListVO.ListBean listBean = contactList.get(i);
                strings.add("发短信给" + listBean.getContactsName() + " " + listBean.getContactsPhone());
            }
            final String[] items = new String[strings.size()];
            strings.toArray(items);

            // 站内信条目在前，短信条目按联系人顺序排在其后
            BottomDialog dialog = new BottomDialog(this, items, index -> {
                // Rows are told apart by their text prefix. An in-app row's index is its position
                // in internalContacts. An SMS row subtracts the in-app row count: in the example
                // above, tapping index 2 gives contactList.get(2 - 1), which is B.
                if (items[index].startsWith("发站内信")) {
                    CommonUserModel userModel = internalContacts.get(index).getUserModel();
                    BaseUtils.jump2SingleChat(this, "" + userModel.getUserId(), userModel.getUserName(), userModel.getUserHeadUrl());
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.putExtra("address", contactList.get(index - internalContacts.size()).getContactsPhone());
                    intent.putExtra("sms_body", "");
                    // Opens the messaging app with the contact's number in the "address" extra and
                    // an empty body; nothing is sent automatically.
                    intent.setType("vnd.android-dir/mms-sms");
                    startActivity(intent);
                }
            });
            dialog.show();
        }
    }

    private void goToTel(String mobilePhoneNo) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobilePhoneNo));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void deleteSuccess() {
        ToastNewUtils.show("删除成功");
        // Source 1 opens the opportunity list screen without finishing this one. Source 2 returns
        // RESULT_OK to the caller and finishes. Any other source only shows the toast.
        if (sourceCode == 1) {
            //跳到商机列表页面
            startActivity(ChanceManagerActivity.class);
        } else if (sourceCode == 2) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the write-button dialog if one was ever created, since it was shown with this
        // activity as its context.
        if (chanceMoreOperationDialog != null) {
            chanceMoreOperationDialog.dismiss();
        }
    }

    private void refreshPhoneAndEms(boolean isRefresh) {
        // A true flag disables both the call and SMS rows and switches their icons to the disabled
        // drawables; false enables them again.
        if (isRefresh) {
            mCallPhoneLl.setEnabled(false);
            mImgCallPhone.setImageResource(R.drawable.ic_common_call_phone_un_enable);
            mSendMsgLl.setEnabled(false);
            mImgSendEms.setImageResource(R.drawable.ic_common_send_sms_un_enable);
        } else {
            mCallPhoneLl.setEnabled(true);
            mImgCallPhone.setImageResource(R.drawable.ic_common_call_phone_enable);
            mSendMsgLl.setEnabled(true);
            mImgSendEms.setImageResource(R.drawable.ic_common_send_sms_enable);
        }
    }

    private void refreshLocation() {
        // The location row is enabled only when both coordinates are non-empty strings.
        if (TextUtils.isEmpty(chanceDetailBean.getLatX()) || TextUtils.isEmpty(chanceDetailBean.getLatY())) {
            mLocationLl.setEnabled(false);
            mImgLocation.setImageResource(R.drawable.ic_common_sign_in_un_enable);
        } else {
            mLocationLl.setEnabled(true);
            mImgLocation.setImageResource(R.drawable.ic_common_sign_in_enable);
        }
    }

    private void jumpToLocation() {
        if (!TextUtils.isEmpty(chanceDetailBean.getLatX()) && !TextUtils.isEmpty(chanceDetailBean.getLatY())) {
            // Passes LatY as the first coordinate and LatX as the second, with an empty label.
            // Nothing happens unless both are non-empty.
            BaseUtils.goToLocationMap(this, TextUtils.isEmpty(chanceDetailBean.getLatY()) ? 0 : Double.parseDouble(chanceDetailBean.getLatY()),
                    TextUtils.isEmpty(chanceDetailBean.getLatX()) ? 0 : Double.parseDouble(chanceDetailBean.getLatX()), "");
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "商机";
    }

    private void refreshTabNum() {
        // A missing summary model is treated as all counts absent, so those three titles show no
        // suffix instead of failing.
        ChanceDetailTotalBean chanceDetailTotal = chanceDetailBean.getChanceMoreModel();
        if (chanceDetailTotal == null) {
            chanceDetailTotal = new ChanceDetailTotalBean();
        }
        mTabLayout.getTitleView(mContactIndex).setText("联系人" + getSuffix(chanceDetailTotal.getContactsTotal()));
        mTabLayout.getTitleView(mOrderIndex).setText("订单" + getSuffix(chanceDetailTotal.getOrderTotal()));
        mTabLayout.getTitleView(mProductReportPrice).setText("产品报价" + getSuffix(chanceDetailTotal.getOrderQuoteTotal()));
    }

    private String getSuffix(Integer integer) {
        // Returns "(n)" only for positive counts. For example, 3 gives "(3)" and the title reads
        // "订单(3)"; null or 0 leaves the plain title.
        return integer != null && integer > 0 ? "(" + integer + ")" : "";
    }
}
