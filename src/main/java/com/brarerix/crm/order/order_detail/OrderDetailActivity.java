/*
 * Shows one order's detail screen: a header, a grid of six money figures, and eight tabbed
 * fragments that list the order's activity, tasks, products, payment plans, invoices, costs and
 * refunds. initData reads the order id, builds the pager, and then starts two chains. The first
 * asks the presenter whether the user is a supervisor; its callback then requests the order
 * detail, which sets what the user may do, updates tab counts, fills the header and feeds the
 * detail tab. The second loads the money figures. Create actions start other screens with request
 * codes, and onActivityResult uses each code to reload the matching tab and the detail.
 */
package com.brarerix.crm.order.order_detail;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.common.bottom_dialog.ModuleAdapterBean;
import com.brarerix.crm.common.bottom_dialog.MoreBottomDialog;
import com.brarerix.crm.common.mine_invoice_fragment.MyInvoiceListFragment;
import com.brarerix.crm.common.mine_order_cost_fragment.MyOrderCostListFragment;
import com.brarerix.crm.common.mine_order_refund_fragment.MyOrderRefundListFragment;
import com.brarerix.crm.common.mine_payment_plan_fragment.MyPaymentPlanListFragment;
import com.brarerix.crm.common.mine_product_record_fragment.MyProductRecordListFragment;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.consumer_manage.consumer_detail.MoneyAdapter;
import com.brarerix.crm.cost.cost_create.CostCreateActivity;
import com.brarerix.crm.dialog.BottomDialog;
import com.brarerix.crm.follow.create_new_follow.CreateNewFollowActivity;
import com.brarerix.crm.follow.create_next_follow.CreateNextFollowActivity;
import com.brarerix.crm.invoice.invoice_create.InvoiceCreateActivity;
import com.brarerix.crm.model.ProductRecordListBean;
import com.brarerix.crm.model.request.order.DeleteOrderDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerDetailVO;
import com.brarerix.crm.model.result.order.OrderDetailTotalBean;
import com.brarerix.crm.model.result.order.OrderDetailVO;
import com.brarerix.crm.model.result.order.OrderMoneyVo;
import com.brarerix.crm.order.order_create.CreateOrderActivity;
import com.brarerix.crm.order.order_detail.detail_data_detail.DataDetailFragment;
import com.brarerix.crm.order.order_detail.detail_order_condition.OrderConditionFragment;
import com.brarerix.crm.order.order_detail.detail_task_record.TaskRecordFragment;
import com.brarerix.crm.payment_plan.payment_plan_create.PaymentPlanCreateActivity;
import com.brarerix.crm.product.select_product.SelectProductActivity;
import com.brarerix.crm.refund.refund_manage_create.RefundCreateActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the View for OrderDetailPresenter, which answers through the request…Success and
 * deleteOrder… callbacks. It also handles clicks on the customer link and the create button.
 */
public class OrderDetailActivity extends BaseMVPActivity<OrderDetailContract.View, OrderDetailPresenter> implements OrderDetailContract.View, View.OnClickListener {

    private TextView mTvOrderName;
    private TextView mTvConnectCustomer;
    private TextView mTvSignDate;
    private TextView mTvBelongTo;
    private SimpleDraweeView mImgBelongToHead;
    private RecyclerView mRvMoney;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private ImageView mImgCreate;

    /**
     * Filled by position using the index fields below, so each title lines up with the fragment at
     * the same index in fragmentList.
     */
    private String[] mTitles;
    private TaskRecordFragment mTaskFragment;
    private OrderConditionFragment mConditionFragment;
    /**
     * Fragments must be added in the same order as the index fields, because the pager and the tab
     * layout both match tabs to fragments by position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Posts the deferred DataDetailFragment.fillData call, 500 ms later, when that tab is not yet
     * focused.
     */
    private Handler handler = new Handler();

    //tab 固定位置
    private int conditionIndex = 0;
    /**
     * These indices address both mTitles and the tab title views in refreshTabNum. If you reorder
     * tabs, initViewPager's add order must change to match.
     */
    private int taskIndex = 1;
    /**
     * For example, productReportIndex 2 makes refreshTabNum write "产品(n)" onto the third tab.
     */
    private int productReportIndex = 2;
    private int paymentPlanIndex = 3;
    private int invoiceIndex = 4;
    private int costIndex = 5;
    private int refundIndex = 6;
    private int detailIndex = 7;

    //详情页的操作列表
    private BottomDialog mMoreDialog;
    /**
     * Rebuilt on every tap of the top-bar icon. Position 0 maps to edit and position 1 maps to
     * delete.
     */
    private String[] mMoreTitles;

    /**
     * Created only on the first showCreateDialog call and reused after that.
     */
    private MoreBottomDialog mCreateDialog;
    /**
     * The order of entries defines the click positions handled in showCreateDialog's switch, so
     * inserting an entry shifts every later case.
     */
    private List<ModuleAdapterBean> mModuleList = new ArrayList<>();

    //参数
    private String mOrderId;
    /**
     * Starts as an empty object, so handlers that run before the detail arrives read its getters
     * without a null check. requestDetailSuccess replaces it.
     */
    private OrderDetailVO mResult = new OrderDetailVO();
    /**
     * Stays null until the first money response arrives. createRefund then falls back to "0".
     */
    private OrderMoneyVo mMoneyBean;
    private MoneyAdapter mMoneyAdapter;

    //是不是主职  true是主管（主管拥有所有权限） false非主管（订单的创建人才能编辑和删除这个订单）
    private boolean isMaster;

    /* fragment */
    private MyPagerAdapter pagerAdapter;
    /**
     * Kept as fields so onActivityResult can reset a tab's paging and reload it directly.
     */
    private DataDetailFragment dataDetailFragment;
    private MyPaymentPlanListFragment myPaymentPlanListFragment;
    private MyInvoiceListFragment mInvoiceFragment;
    private MyProductRecordListFragment myProductRecordListFragment;
    private MyOrderCostListFragment mCostListFragment;
    private MyOrderRefundListFragment mRefundListFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.order_activity_detail;
    }

    @Override
    protected void initView() {
        mTvOrderName = findViewById(R.id.tv_order_name);
        mTvConnectCustomer = findViewById(R.id.tv_connect_customer);
        mTvSignDate = findViewById(R.id.tv_sign_date);
        mTvBelongTo = findViewById(R.id.tv_belong_to);
        mImgBelongToHead = findViewById(R.id.img_belong_to_head);
        mRvMoney = findViewById(R.id.rv_money);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        mImgCreate = findViewById(R.id.img_create);
    }

    /**
     * The order matters here: mOrderId must be read before initViewPager, because the fragments
     * receive it through newInstance. The detail request is not made here; it is chained from
     * requestIsMasterSuccess.
     */
    @Override
    protected void initData() {
        // Registers this activity for EventBus events, which reach getEventBusData, such as a
        // product deleted from the product tab.
        EventBus.getDefault().register(this);

        mOrderId = getIntent().getStringExtra("order_id");

        initViewPager();

        mMoneyAdapter = new MoneyAdapter();
        // Three columns, so the six cells built in requestDetailMoneySuccess form two rows.
        mRvMoney.setLayoutManager(new GridLayoutManager(this, 3));
        mRvMoney.setAdapter(mMoneyAdapter);

        //请求是否是主管
        requestIsMaster();

        //一进来应该刷新一下订单金额的相关数据
        mPresenter.requestDetailMoney(mOrderId);
    }

    /**
     * Builds eight titles and eight fragments whose positions must agree.
     */
    private void initViewPager() {
        mTitles = new String[8];
        mTitles[conditionIndex] = "动态";
        mTitles[taskIndex] = "任务";
        mTitles[productReportIndex] = "产品";
        mTitles[paymentPlanIndex] = "回款";
        mTitles[invoiceIndex] = "发票";
        mTitles[costIndex] = "费用";
        mTitles[refundIndex] = "退款";
        mTitles[detailIndex] = "详情";

        mConditionFragment = OrderConditionFragment.newInstance(mOrderId);
        fragmentList.add(mConditionFragment);
        // The second argument, "CRM-M5", is passed as given to the task tab alongside the order
        // id.
        mTaskFragment = TaskRecordFragment.newInstance(mOrderId, "CRM-M5");
        fragmentList.add(mTaskFragment);
        myProductRecordListFragment = MyProductRecordListFragment.newInstance(mOrderId);
        fragmentList.add(myProductRecordListFragment);
        myPaymentPlanListFragment = MyPaymentPlanListFragment.newInstance(mOrderId);
        fragmentList.add(myPaymentPlanListFragment);
        mInvoiceFragment = MyInvoiceListFragment.newInstance(mResult.getCustomerId(), mOrderId);
        fragmentList.add(mInvoiceFragment);
        mCostListFragment = MyOrderCostListFragment.newInstance(mOrderId);
        fragmentList.add(mCostListFragment);
        mRefundListFragment = MyOrderRefundListFragment.newInstance(mOrderId);
        fragmentList.add(mRefundListFragment);
        // Created without the order id. It receives the whole OrderDetailVO later through
        // fillData.
        dataDetailFragment = new DataDetailFragment();
        fragmentList.add(dataDetailFragment);

        pagerAdapter = new MyPagerAdapter(this.getSupportFragmentManager(), fragmentList);

        // The limit equals the fragment count (8), so the pager keeps neighbouring pages rather
        // than destroying them. onActivityResult and the detail fill call into these fragments
        // directly.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(pagerAdapter);

        mTabLayout.setViewPager(mViewPager, mTitles);
        // Selects the first tab, the activity tab at conditionIndex.
        mTabLayout.setCurrentTab(0);
    }

    @Override
    protected void initListener() {
        // Sets the "more" icon on the top bar and its click handler. requestDetailSuccess later
        // hides or restores the icon according to permission.
        getTopbarView()
                .rightIcon(R.drawable.ic_detail_right_top_more)
                .rightIcon(v -> {
                    showMoreDialog();
                });
        mTvConnectCustomer.setOnClickListener(this);
        mImgCreate.setOnClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "订单详情";
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Dispatches by comparing view ids with the two views registered in initListener.
        if (id == mTvConnectCustomer.getId()) {
            jumpToCustomerDetail();

        } else if (id == mImgCreate.getId()) {
            showCreateDialog();
        }
    }

    /**
     * createProductReport opens product selection with plain startActivity. So the product tab is
     * reloaded here, when a new intent whose "title" extra equals "产品报价" comes back to this
     * activity; other titles are ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String stringExtra = intent.getStringExtra("title");
        if (TextUtils.equals(stringExtra, "产品报价")) {
            myProductRecordListFragment.requestList(true);
        }
    }

    //======================================网络请求===============================================

    private void requestIsMaster() {
        mPresenter.requestIsMaster();
    }

    @Override
    public void requestIsMasterSuccess(boolean isMaster) {
        this.isMaster = isMaster;
        requestOrderDetail();
    }

    private void requestOrderDetail() {
        mPresenter.requestDetail(mOrderId);
    }

    @Override
    public void requestDetailSuccess(OrderDetailVO result) {
        // A null result keeps the previous mResult and leaves the screen unchanged.
        if (result == null) {
            return;
        }
        // Replaced before the permission check, because the dialogs and create actions read their
        // order data from mResult. Non-supervisors see the more icon and the create button only
        // when their user id equals the creator id as text. For example, user id "12" matches
        // createBy 12.
        mResult = result;
        //假如不是主管  也不是自己创建的订单 直接不能操作订单了
        if (!isMaster && !TextUtils.equals(SharedUtils.getUserId(), result.getCreateBy() + "")) {
            //限制更多操作弹窗
            getTopbarView()
                    .rightIcon(0);
            //限制新增事项弹窗
            mImgCreate.setVisibility(View.GONE);
        } else {
            //开启更多操作弹窗
            getTopbarView()
                    .rightIcon(R.drawable.ic_detail_right_top_more);
            //开启新增事项弹窗
            mImgCreate.setVisibility(View.VISIBLE);
        }

        //刷新tab上的数量
        refreshTabNum();

        // Header fields come straight from the detail. CRMUtils.setTimeText receives both a
        // date-time pattern and a date-only pattern for the sign time.
        CRMUtils.setText(mTvOrderName, result.getOrderName());
        CRMUtils.setText(mTvBelongTo, result.getJoinUserName());
        CRMUtils.setTimeText(mTvSignDate, result.getSignBillTime(), "yyyy/MM/dd HH:mm", "yyyy/MM/dd");
        CRMUtils.setText(mTvConnectCustomer, result.getCustomerName());
        // Loads the joined user's avatar through Fresco from the URL in the detail.
        FrescoUtil.loadImage(mImgBelongToHead, result.getJoinUserHeadUrl());

        // If the detail tab reports isHaveFocus, it is filled at once. Otherwise the fill is
        // posted 500 ms later with the same result object.
        if (dataDetailFragment.isHaveFocus) {
            dataDetailFragment.fillData(result);
        } else {
            handler.postDelayed(() -> dataDetailFragment.fillData(result), 500);
        }

    }

    @Override
    public void requestDetailMoneySuccess(OrderMoneyVo data) {
        // A null response keeps the previous money grid and the previous mMoneyBean.
        if (data == null) {
            return;
        }
        mMoneyBean = data;
        // Builds six cells in a fixed order: sales, received, pending, refunded, cost and
        // reimbursed. Each empty amount shows as "0", so a backPayMoney of "" displays "0" with
        // its unit.
        List<ConsumerDetailVO.MoneyListBean> list = new ArrayList<>();

        ConsumerDetailVO.MoneyListBean orderTotalPrice = new ConsumerDetailVO.MoneyListBean();
        orderTotalPrice.setDataTitle("订单销售金额");
        orderTotalPrice.setDataMoney(TextUtils.isEmpty(data.getOrderTotalPrice()) ? "0" : data.getOrderTotalPrice());
        orderTotalPrice.setDataUnit(data.getOrderTotalUnit());
        list.add(orderTotalPrice);

        ConsumerDetailVO.MoneyListBean orderTotalMoneyReturn = new ConsumerDetailVO.MoneyListBean();
        orderTotalMoneyReturn.setDataTitle("回款金额");
        orderTotalMoneyReturn.setDataMoney(TextUtils.isEmpty(data.getBackPayMoney()) ? "0" : data.getBackPayMoney());
        orderTotalMoneyReturn.setDataUnit(data.getBackPayMoneyUnit());
        list.add(orderTotalMoneyReturn);

        ConsumerDetailVO.MoneyListBean orderTotalMoneyNotReturn = new ConsumerDetailVO.MoneyListBean();
        orderTotalMoneyNotReturn.setDataTitle("待回款金额");
        orderTotalMoneyNotReturn.setDataMoney(TextUtils.isEmpty(data.getUncollectedAmount()) ? "0" : data.getUncollectedAmount());
        orderTotalMoneyNotReturn.setDataUnit(data.getUncollectedAmountUnit());
        list.add(orderTotalMoneyNotReturn);

        ConsumerDetailVO.MoneyListBean orderTotalMoneyRefund = new ConsumerDetailVO.MoneyListBean();
        orderTotalMoneyRefund.setDataTitle("退款总金额");
        orderTotalMoneyRefund.setDataMoney(TextUtils.isEmpty(data.getRefundAmount()) ? "0" : data.getRefundAmount());
        orderTotalMoneyRefund.setDataUnit(data.getRefundAmountUnit());
        list.add(orderTotalMoneyRefund);

        ConsumerDetailVO.MoneyListBean orderTotalMoneyCost = new ConsumerDetailVO.MoneyListBean();
        orderTotalMoneyCost.setDataTitle("费用金额");
        orderTotalMoneyCost.setDataMoney(TextUtils.isEmpty(data.getCostAmount()) ? "0" : data.getCostAmount());
        orderTotalMoneyCost.setDataUnit(data.getCostAmountUnit());
        list.add(orderTotalMoneyCost);

        ConsumerDetailVO.MoneyListBean orderTotalMoneyReimbursement = new ConsumerDetailVO.MoneyListBean();
        orderTotalMoneyReimbursement.setDataTitle("报销金额");
        orderTotalMoneyReimbursement.setDataMoney(TextUtils.isEmpty(data.getExpenseMoney()) ? "0" : data.getExpenseMoney());
        orderTotalMoneyReimbursement.setDataUnit(data.getExpenseMoneyUnit());
        list.add(orderTotalMoneyReimbursement);

        // Replaces the adapter's whole data set rather than appending to it.
        mMoneyAdapter.setNewData(list);
    }

    //=====================================弹窗===============================================

    /**
     * 跳到客户详情
     */
    private void jumpToCustomerDetail() {
        // Taps are ignored while the customer id is null or empty, for example before the detail
        // has loaded.
        String customerId = mResult.getCustomerId();
        if (!TextUtils.isEmpty(customerId)){
            Intent intent = new Intent();
            intent.putExtra("consumer_id", mResult.getCustomerId());
            startActivity(intent, ConsumerDetailActivity.class);
        }
    }

    /**
     * 显示详情页更多操作的弹窗
     */
    private void showMoreDialog() {
        // Only reachable while the more icon is shown, which requestDetailSuccess limits to
        // supervisors and the order's creator.
        mMoreTitles = new String[]{"编辑", "删除"};
        mMoreDialog = new BottomDialog(this, mMoreTitles, position -> {
            switch (position) {
                case 0:
                    //编辑
                    editOrder();
                    break;
                case 1:
                    //删除
                    showDeleteOrderDialog();
                    break;
                default:
                    break;
            }
        });
        mMoreDialog.show();
    }

    /**
     * 显示新建事项的弹窗
     */
    private void showCreateDialog() {
        // The list is filled and the dialog is built on the first call only. Later calls just show
        // the existing dialog.
        if (CollectionUtils.isEmpty(mModuleList)) {
            mModuleList.add(new ModuleAdapterBean(R.drawable.ic_common_follow_record, "跟进记录"));
            mModuleList.add(new ModuleAdapterBean(R.drawable.ic_common_new_create_follow, "新建跟进"));
            mModuleList.add(new ModuleAdapterBean(R.drawable.ic_common_detail_create_task, "任务"));
            mModuleList.add(new ModuleAdapterBean(R.drawable.ic_common_detail_product_report, "产品报价"));
            mModuleList.add(new ModuleAdapterBean(R.drawable.ic_common_detail_payment_plan, "回款计划"));
            mModuleList.add(new ModuleAdapterBean(R.drawable.ic_common_create_invoice, "发票"));
            mModuleList.add(new ModuleAdapterBean(R.drawable.ic_common_detail_create_cost, "费用"));
            mModuleList.add(new ModuleAdapterBean(R.drawable.ic_common_detail_create_refund, "退款"));
            mCreateDialog = new MoreBottomDialog(this, mModuleList, (adapter, view, position) -> {
                // Dismisses the dialog before starting the chosen action, so the dialog is closed
                // when another screen opens.
                mCreateDialog.dismiss();
                switch (position) {
                    case 0:
                        //跟进记录
                        createFollowRecord();
                        break;
                    case 1:
                        //新建跟进
                        createNextFollow();
                        break;
                    case 2:
                        //创建任务
                        createPlatTask();
                        break;
                    case 3:
                        //创建产品
                        createProductReport();
                        break;
                    case 4:
                        //创建回款计划
                        createPaymentPlan();
                        break;
                    case 5:
                        //创建发票
                        createInvoice();
                        break;
                    case 6:
                        //创建费用
                        createCost();
                        break;
                    case 7:
                        //创建退款
                        createRefund();
                        break;
                    default:
                        break;
                }
            });
        }
        mCreateDialog.show();
    }

    /**
     * 编辑订单
     */
    private void editOrder() {
        Intent intent = new Intent();
        intent.putExtra("source_code", 3);
        intent.putExtra("order_bean", mResult);
        // Request code 31003. When it returns OK, onActivityResult marks this screen's own result
        // OK and reloads both the detail and the money grid.
        startActivityForResult(intent, CreateOrderActivity.class, 31003);
    }

    /**
     * 显示删除订单的警告
     */
    private void showDeleteOrderDialog() {
        // The first attempt uses forceDelete false. If the order has payment plans,
        // deleteOrderFailure asks again and retries with true.
        DialogUtils.showWarningDialog(this, "确定删除此订单吗?", "确定", "取消", () -> {
            DeleteOrderDTO dto = new DeleteOrderDTO();
            dto.setOrderId(mOrderId);
            dto.setForceDelete(false);
            mPresenter.deleteOrder(dto);
        });
    }

    @Override
    public void deleteOrderSuccess() {
        ToastNewUtils.show("删除成功");
        // Reports RESULT_OK to the activity that started this one, then closes the screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void deleteOrderFailure(HttpFailure failure) {
        // Only the payment-plan conflict code triggers a second prompt. A null failure or any
        // other code is silently dropped here.
        if (failure != null) {
            // Confirming resends the same order id with forceDelete true, so the presenter's
            // callbacks end in deleteOrderSuccess or come back here.
            if (failure.getCode() == HttpFailure.CRM_DELETE_ORDER_WITH_PAYMENT_PLAN) {
                DialogUtils.showWarningDialog(this, "该订单下已创建回款计划，是否继续删除?", "确定", "取消", () -> {
                    DeleteOrderDTO dto = new DeleteOrderDTO();
                    dto.setOrderId(mOrderId);
                    dto.setForceDelete(true);
                    mPresenter.deleteOrder(dto);
                });
            }
        }
    }

    /**
     * 添加订单跟进记录
     */
    private void createFollowRecord() {
        // Request code 31001 is shared with createNextFollow. Both refresh the activity tab and
        // the detail when they return.
        Intent intent = new Intent();
        intent.putExtra("source_code", 4);
        intent.putExtra("consumer_id", mResult.getCustomerId());
        intent.putExtra("task_consumer_name", mResult.getCustomerName());
        intent.putExtra("order_id", mResult.getOrderId());
        intent.putExtra("order_title", mResult.getOrderName());
        startActivityForResult(intent, CreateNewFollowActivity.class, 31001);
    }

    /**
     * 添加新建下次跟进的内容
     */
    private void createNextFollow() {
        Intent intent = new Intent();
        intent.putExtra("source_code", 4);
        intent.putExtra("order_id", mResult.getOrderId());
        intent.putExtra("businessname", mResult.getOrderName());
        startActivityForResult(intent, CreateNextFollowActivity.class, 31001);
    }

    /**
     * 添加订单任务
     */
    private void createPlatTask() {
        // The target class comes from ModuleSelect.selectPlatCreateTask(). Any exception there, or
        // while starting the activity, is printed and no screen opens.
        try {
            Intent intent = new Intent();
            intent.putExtra("source_code", 12);
            // Passes mOrderId from the launching intent rather than the id inside mResult.
            intent.putExtra("id", mOrderId);
            if (mResult != null) {
                intent.putExtra("name", mResult.getOrderName());
            }
            startActivityForResult(intent, ModuleSelect.selectPlatCreateTask(), 31002);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加订单关联的产品
     */
    private void createProductReport() {
        Intent intent = new Intent();
        ArrayList<String> productIdList = new ArrayList<>();
        // Collects the ids of products the product tab currently holds. The same list is also
        // passed whole as JSON under "order_have_own_list_bean".
        for (ProductRecordListBean bean : myProductRecordListFragment.mList) {
            productIdList.add(bean.getProductId());
        }
        intent.putExtra("source_code", 4);
        intent.putExtra("order_id", mOrderId);
        intent.putStringArrayListExtra("product_list", productIdList);
        intent.putExtra("order_have_own_list_bean", GsonUtils.toString(myProductRecordListFragment.mList));
        // Started without a request code; the refresh arrives through onNewIntent instead.
        startActivity(intent, SelectProductActivity.class);
    }

    /**
     * 创建回款计划
     */
    private void createPaymentPlan() {
        Intent intent = new Intent();
        intent.putExtra("source_code",  1);
        intent.putExtra("consumer_id", mResult.getCustomerId());
        intent.putExtra("consumer_name", mResult.getCustomerName());
        intent.putExtra("order_id", mOrderId);
        intent.putExtra("order_title", mResult.getOrderName());
        // Passes both the standard price and the sales price of the order to the payment-plan
        // form.
        intent.putExtra("order_old_price", mResult.getOrderStandardPrice());
        intent.putExtra("order_sale_price", mResult.getOrderTotalPrice());
        startActivityForResult(intent, PaymentPlanCreateActivity.class, 31010);
    }

    /**
     * 创建发票
     */
    private void createInvoice() {
        Intent intent = new Intent();
        intent.putExtra("order_bean", mResult);
        startActivityForResult(intent, InvoiceCreateActivity.class, 31007);
    }

    /**
     * 添加费用
     */
    private void createCost() {
        Intent intent = new Intent();
        intent.putExtra("order_bean", mResult);
        startActivityForResult(intent, CostCreateActivity.class, 31008);
    }

    /**
     * 创建退款
     */
    private void createRefund() {
        // Sends the received amount under the "title" key. For example, backPayMoney "500" sends
        // "500", while a missing bean or an empty value sends "0".
        String money = "0";
        if (mMoneyBean != null) {
            if (!TextUtils.isEmpty(mMoneyBean.getBackPayMoney())) {
                money = mMoneyBean.getBackPayMoney();
            } else {
                money = "0";
            }
        }
        Intent intent = new Intent();
        intent.putExtra("source_code",  2);
        intent.putExtra("order_bean", mResult);
        intent.putExtra("title", money);
        startActivityForResult(intent, RefundCreateActivity.class, 31009);
    }

    //============================================================================================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Each code resets its tab to page 1 and reloads it. It then reloads the detail so the
        // counts on the tabs update through refreshTabNum.
        switch (requestCode) {
            case 31001:
                //订单详情新建订单跟进
                mConditionFragment.page = 1;
                mConditionFragment.requestList(true, false);
                requestOrderDetail();
                break;
            case 31002:
                //订单详情新建订单任务
                mTaskFragment.page = 1;
                mTaskFragment.requestList(true, true);
                requestOrderDetail();
                break;
            // Editing can change the figures, so both the detail and the money grid are reloaded.
            // RESULT_OK is also passed on to this screen's caller.
            case 31003:
                //订单详情编辑订单
                setResult(RESULT_OK);
                requestOrderDetail();
                mPresenter.requestDetailMoney(mOrderId);
                break;
            // Like 31001, but passes true as the second flag to the activity tab's reload.
            case 31004:
                mConditionFragment.page = 1;
                mConditionFragment.requestList(true, true);
                requestOrderDetail();
                break;
            // Reloads only the detail; no tab list is refreshed.
            case 31005:
                requestOrderDetail();
                break;
            case 31007:
                //订单详情新建发票
                mInvoiceFragment.pageNum = 1;
                mInvoiceFragment.requestList(true);
                requestOrderDetail();
                break;
            case 31008:
                //订单详情新建费用
                mCostListFragment.pageNum = 1;
                mCostListFragment.requestList();
                requestOrderDetail();
                break;
            case 31009:
                //订单详情新建退款
                mRefundListFragment.pageNum = 1;
                mRefundListFragment.requestList();
                requestOrderDetail();
                break;
            case 31010:
                //订单详情新建回款计划
                myPaymentPlanListFragment.pageNum = 1;
                // The payment-plan tab reloads with false, unlike the boolean passed to the
                // invoice tab.
                myPaymentPlanListFragment.requestList(false);
                requestOrderDetail();
                break;
            default:
                break;
        }
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        // Runs the base handling first. Null events and every type other than a product deletion
        // are ignored here.
        super.getEventBusData(mode);
        if (mode == null) {
            return;
        }
        switch (mode.getEventBusType()) {
            case ORDER_ORDER_PRODUCT_DELETE:
                //当在产品报价那删除一个数据的时候，需要更新订单详情
                setResult(RESULT_OK);
                requestOrderDetail();
                mPresenter.requestDetailMoney(mOrderId);
                break;
            default:
                break;
        }
    }

    /**
     * Writes counts onto six tab titles. The activity and detail tabs never get one. A missing
     * count model is replaced by a new bean, so the calls below never act on null.
     */
    private void refreshTabNum() {
        OrderDetailTotalBean orderMoreModel = mResult.getOrderMoreModel();
        if (orderMoreModel == null) {
            orderMoreModel = new OrderDetailTotalBean();
        }
        // Each title is rebuilt from its base text, so repeated refreshes do not stack suffixes.
        // For example, a task total of 3 gives "任务(3)".
        mTabLayout.getTitleView(taskIndex).setText("任务" + getSuffix(orderMoreModel.getTaskTotal()));
        mTabLayout.getTitleView(productReportIndex).setText("产品" + getSuffix(orderMoreModel.getProductTotal()));
        mTabLayout.getTitleView(paymentPlanIndex).setText("回款" + getSuffix(orderMoreModel.getBackPayTotal()));
        mTabLayout.getTitleView(invoiceIndex).setText("发票" + getSuffix(orderMoreModel.getInvoiceTotal()));
        mTabLayout.getTitleView(costIndex).setText("费用" + getSuffix(orderMoreModel.getCostTotal()));
        mTabLayout.getTitleView(refundIndex).setText("退款" + getSuffix(orderMoreModel.getRefundTotal()));
    }

    /**
     * A count of 3 gives "(3)". Null, zero or negative counts give "", so the tab shows only its
     * base title.
     */
    private String getSuffix(Integer num) {
        if (num != null && num > 0) {
            return "(" + num + ")";
        } else {
            return "";
        }
    }
}
