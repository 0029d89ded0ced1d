/*
 * Shows one payment plan: its header figures, a timeline pager of installments, and two tabbed
 * fragments for the return records and the plan details. Loading is chained. The admin flag is
 * fetched first, then the plan detail, then the record list. The flag must arrive before the
 * detail because showPlanDetails uses it to decide whether the more-menu and the add-record button
 * appear. The last loaded plan is kept in mResultBean, which the click handlers, the dialogs and
 * the screens started for results read. Returning with RESULT_OK from the configure or add-record
 * screen reloads the whole chain from the detail request onward.
 */
package com.brarerix.crm.payment_plan.payment_plan_detail;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.dialog.BottomDialog;
import com.brarerix.crm.dialog.DialogItemBean;
import com.brarerix.crm.model.result.payment_plan.PaymentPlanDetailVO;
import com.brarerix.crm.model.result.payment_plan.PlanRecordVO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.crm.payment_manage.payment_manage_create.PaymentManageCreateActivity;
import com.brarerix.crm.payment_plan.payment_plan_configure.PaymentPlanConfigureActivity;
import com.brarerix.crm.payment_plan.payment_plan_detail.payment_plan_detail_fragment.PaymentReturnDetailFragment;
import com.brarerix.crm.payment_plan.payment_plan_detail.payment_record_list_fragment.PaymentReturnListFragment;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PaymentPlanDetailActivity extends BaseMVPActivity<PaymentPlanDetailContract.View, PaymentPlanDetailPresenter> implements PaymentPlanDetailContract.View, BottomDialog.OnItemClickListener, View.OnClickListener {


    /**
     * Gap between timeline pages in dp; initTabViewPager converts it to pixels.
     */
    private static final int PAGE_MARGIN = 10;
    /**
     * Despite its name, this pager holds the installment timeline pages built by
     * PaymentPageAdapter.
     */
    private ViewPager mTabViewPager;
    private CommonTabLayout mTabLayout;
    /**
     * Holds the two fragments, index 0 the record list and index 1 the detail. The tab layout
     * switches it.
     */
    private ViewPager mPaymentPlanViewPager;

    private TextView mPlanNameTv;
    private TextView mOrderNameTv;
    private TextView mTvCustomerName;
    private TextView mReturnOrderTv;
    private TextView mReturnedOrderTv;
    private TextView mUnReturnOrderTv;
    private TextView mTvOrderBelong;
    private SimpleDraweeView mImgHead;
    private ImageView mCreateIv;
    private PaymentReturnListFragment paymentReturnListFragment;
    private PaymentReturnDetailFragment detailFragment;
    private String planId;
    /**
     * Runs the delayed fragment updates; onDestroy clears its queue.
     */
    private Handler mHandler = new Handler();
    /**
     * Starts as an empty object so handlers that run before the detail arrives read empty fields
     * instead of a null reference.
     */
    private PaymentPlanDetailVO mResultBean = new PaymentPlanDetailVO();
    /**
     * Built in showMoreDialog and read by onItemClick, which matches entries by their title text.
     */
    private List<DialogItemBean> dialogTitleList;

    /**
     * 是否管理员
     */
    private boolean isMaster;


    @Override
    protected int getLayoutId() {
        return R.layout.payment_plan_activity_detail_new;
    }

    @Override
    protected void initView() {
        //获取ID
        Intent intent = getIntent();
        if (intent != null) {
            // planId stays null when the intent is missing or lacks the extra; every later request
            // passes it on as is.
            planId = intent.getStringExtra("payment_plan_id");
        }
        mTabViewPager = findViewById(R.id.vp_payment_plan);
        mTabLayout = findViewById(R.id.tabLayout);
        mPaymentPlanViewPager = findViewById(R.id.viewPager);

        mPlanNameTv = findViewById(R.id.tv_plan_name);
        mOrderNameTv = findViewById(R.id.tv_order_title);
        mTvCustomerName = findViewById(R.id.tv_customer_title);
        mReturnOrderTv = findViewById(R.id.tv_order_return);
        mReturnedOrderTv = findViewById(R.id.tv_order_returned);
        mUnReturnOrderTv = findViewById(R.id.tv_order_unreturn);
        mTvOrderBelong = findViewById(R.id.tv_order_belonger);
        mImgHead = findViewById(R.id.sv_icon);
        mCreateIv = findViewById(R.id.iv_create);
    }

    @Override
    protected void initData() {

        initTabLayout();
        initPaymentViewPager();

        // Sets only the click action here. showPlanDetails later sets or clears the icon itself
        // depending on the user's rights.
        getTopbarView().rightIcon(view -> showMoreDialog());
        // Starts the load chain, which continues in requestIsMasterSuccess.
        requestIsMaster();

    }


    /**
     * 展示更多弹框
     */
    private void showMoreDialog() {
        dialogTitleList = new ArrayList<>();
        dialogTitleList.add(new DialogItemBean("配置回款计划",
                BaseUtils.getColor(this, R.color.colorAccent)));
        dialogTitleList.add(new DialogItemBean("删除",
                BaseUtils.getColor(this, R.color.colorFF3B30)));
        // This activity is the item listener, so a tap comes back to onItemClick with the row
        // index.
        new BottomDialog(this, dialogTitleList, this).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Falls through on purpose: adding a record and configuring the plan both reload the
            // detail, which in turn refreshes the timeline, the fragments and the record list.
            case 35002:
                // 添加回款记录
            case 35001:
                // 配置回款计划
                if (!TextUtils.isEmpty(planId)) {
                    mPresenter.requestDetail(planId);
                }
                break;
            default:
                break;
        }
    }


    private void initTabViewPager(PaymentPlanDetailVO resultBean) {
        List<PaymentPlanDetailVO.SetBackPayPlanBean> list = resultBean.getSetBackPayPlan();
        // Picks the first installment not in status 250002 and opens the pager there. If every
        // installment has that status, the pager stays at 0. For example, statuses [250002,
        // 250002, 250001] open page 2. A new adapter is built on every reload, so the pages always
        // reflect the latest list.
        mTabViewPager.setPageMargin(DensityUtils.dpToPx(this, PAGE_MARGIN));
        PaymentPageAdapter paymentPageAdapter = new PaymentPageAdapter(this, list);
        mTabViewPager.setAdapter(paymentPageAdapter);
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getBackPayStatus() != 250002) {
                position = i;
                break;
            }
        }
        mTabViewPager.setCurrentItem(position);
    }


    private void initPaymentViewPager() {
        List<Fragment> mFragments = new ArrayList<>();

        paymentReturnListFragment = new PaymentReturnListFragment();
        detailFragment = new PaymentReturnDetailFragment();

        mFragments.add(paymentReturnListFragment);
        mFragments.add(detailFragment);
        // Fragment order here must match the tab order in initTabLayout, because a tab index is
        // passed straight to setCurrentItem.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments);
        mPaymentPlanViewPager.setAdapter(pagerAdapter);
    }

    /**
     * 初始化tab
     */
    private void initTabLayout() {
        ArrayList<CustomTabEntity> mTab = new ArrayList<>();
        // The tab titles are placeholders with no icons, which is why both icon ids are 0.
        mTab.add(new TabEntity("回款记录", 0, 0));
        mTab.add(new TabEntity("详情", 0, 0));
        mTabLayout.setTabData(mTab);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the fragment pager to the same index.
                mPaymentPlanViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    @Override
    protected void initListener() {
        mCreateIv.setOnClickListener(this);
        mOrderNameTv.setOnClickListener(this);
        mTvCustomerName.setOnClickListener(this);

    }

    private void requestIsMaster() {
        mPresenter.requestIsMaster();
    }

    @Override
    public void requestIsMasterSuccess(boolean isMaster) {
        this.isMaster = isMaster;
        // The detail is requested only after the flag is stored, so showPlanDetails sees the right
        // permission.
        requestDetail();
    }

    private void requestDetail() {
        mPresenter.requestDetail(planId);
    }

    @Override
    public void requestDetailSuccess(PaymentPlanDetailVO resultBean) {
        // A null result leaves the previous data and display untouched, and the record list is not
        // requested.
        if (resultBean != null) {
            mResultBean = resultBean;

            showPlanDetails(resultBean);
            //分期回款记录
            List<PaymentPlanDetailVO.SetBackPayPlanBean> list = resultBean.getSetBackPayPlan();
            // The timeline is rebuilt only when there are installments. With an empty list the
            // pager keeps its earlier adapter, or none.
            if (list != null && list.size() > 0) {
                initTabViewPager(resultBean);
            }

            // If the fragment is not yet ready, the data is handed over after 500 ms in one
            // delayed try. onDestroy cancels it if the screen closes first.
            if (detailFragment.isHaveFocus) {
                detailFragment.setData(resultBean);
            } else {
                mHandler.postDelayed(() -> detailFragment.setData(resultBean), 500);
            }

            // 获取回款记录list
            mPresenter.getPlanRecordList(planId);
        }
    }

    private void showPlanDetails(PaymentPlanDetailVO resultBean) {
        // Only an admin or the plan's creator gets the more icon and the add-record button.
        // rightIcon(0) removes the icon for everyone else.
        if (isMaster || TextUtils.equals(resultBean.getCreateBy(), SharedUtils.getUserId())) {
            getTopbarView().rightIcon(R.drawable.ic_gengduo);
            mCreateIv.setVisibility(View.VISIBLE);
        } else {
            getTopbarView().rightIcon(0);
            mCreateIv.setVisibility(View.GONE);
        }
        //计划名称
        mPlanNameTv.setText(resultBean.getViewBackPayPlanName());
        //订单名
        mOrderNameTv.setText(resultBean.getOrderName());
        //客户名
        mTvCustomerName.setText(resultBean.getCustomerName());
        //订单总金额
        String orderTotalPrice = resultBean.getOrderTotalPrice();
        CRMUtils.setMoneyText(mReturnOrderTv, true, orderTotalPrice);

        //已回款金额
        String backPayMoney = resultBean.getBackPayMoney();
        CRMUtils.setMoneyText(mReturnedOrderTv, true, backPayMoney);

        // The unreturned amount is total minus returned, for example "10000" - "2500" = "7500".
        // toPlainString keeps it from turning into exponent notation. If either value is empty,
        // this view keeps its previous text.
        if (!TextUtils.isEmpty(orderTotalPrice) && !TextUtils.isEmpty(backPayMoney)) {
            BigDecimal totalPrice = StringUtils.stringToBigDecimal(orderTotalPrice);
            BigDecimal payPlan = StringUtils.stringToBigDecimal(backPayMoney);
            CRMUtils.setMoneyText(mUnReturnOrderTv, true, totalPrice.subtract(payPlan).toPlainString());
        }
        //所属人
        mTvOrderBelong.setText(resultBean.getCreateName());
        FrescoUtil.loadImage(mImgHead, resultBean.getCreateUserUrl());
    }


    @Override
    public void requestPlanRecordListSuccess(List<PlanRecordVO> list) {
        // mResultBean is never null here because it is initialized at declaration, so only a null
        // list is filtered out.
        if (list != null && null != mResultBean) {
            if (paymentReturnListFragment.isHaveFocus) {
                paymentReturnListFragment.setData(list);
            } else {
                mHandler.postDelayed(() -> paymentReturnListFragment.setData(list), 500);
            }
        }
    }


    //添加回款记录
    private void addPaymentRecord() {

        // Blocks adding a record when the plan's status text reads as completed.
        if (TextUtils.equals(mResultBean.getViewBackPayStatus(), "已完成")) {
            ToastUtils.show("回款已完成");
            return;
        }
        //回款计划
        int planCount = 0;
        if (CollectionUtils.isNotEmpty(mResultBean.getSetBackPayPlan())) {
            planCount = mResultBean.getSetBackPayPlan().size();
        }
        int recordSize = 0;

        if (CollectionUtils.isNotEmpty(mResultBean.getRecordVOS())) {
            recordSize = mResultBean.getRecordVOS().size();
        }

        // Also blocks adding when every installment already has a record. For example, 3
        // installments and 3 records is blocked. A plan with 0 installments is never blocked by
        // this count.
        if (planCount != 0 && planCount == recordSize) {
            ToastUtils.show("该回款计划已回款完毕");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("source_code", 2);
        // Passes the whole plan to the create screen. Its RESULT_OK comes back as request 35002
        // and triggers a reload.
        intent.putExtra("payment_plan_bean", mResultBean);
        startActivityForResult(intent,PaymentManageCreateActivity.class, 35002);

    }

    @Override
    public void deletePlanSuccess() {
        ToastNewUtils.show("删除成功");
        // RESULT_OK lets the screen that opened this one know the plan is gone before this
        // activity closes.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    protected String setTopBarTitle() {
        return "回款计划";
    }

    @Override
    protected void onDestroy() {
        // Drops pending delayed setData calls so they cannot reach the fragments after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {

        // Guards against an index past the list built in showMoreDialog.
        if (position >= dialogTitleList.size()) {
            return;
        }
        String title = dialogTitleList.get(position).getTitle();
        // Matches on the visible title, so these strings must equal the ones added in
        // showMoreDialog.
        switch (title) {
            case "配置回款计划":
                // With no installments, choosing configure does nothing and shows no message.
                if (CollectionUtils.isNotEmpty(mResultBean.getSetBackPayPlan())) {
                        Intent intent = new Intent();
                        intent.putExtra("payment_plan_bean", mResultBean);
                        startActivityForResult(intent,PaymentPlanConfigureActivity.class, 35001);
                }
                break;

            case "删除":
                showDeletePlanDialog();
                break;

            default:
                break;
        }

    }

    /**
     * 显示删除回款计划Dialog
     */
    private void showDeletePlanDialog() {
        // When records exist, the warning also mentions their removal. Both branches send the same
        // delete request, and deletePlanSuccess then closes the screen.
        if (mResultBean != null && CollectionUtils.isNotEmpty(mResultBean.getRecordVOS())) {
            DialogUtils.showWarningDialog(this, "确定要删除该回款计划及相关回款记录吗?", "确定", "取消",
                    () -> mPresenter.deletePlan(planId));
        } else {
            DialogUtils.showWarningDialog(this, "确定要删除该回款计划吗?", "确定", "取消",
                    () -> mPresenter.deletePlan(planId));
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == mCreateIv.getId()) {
            // 点击添加实付款
            addPaymentRecord();
        } else if (v.getId() == mOrderNameTv.getId()) {
            // 点击订单名 查看订单
            if (mResultBean == null) {
                return;
            }
            Integer orderStatus = mResultBean.getOrderStatus();
            // The Integer is null-checked before comparing to avoid an unboxing exception. Status
            // 1 is treated as a deleted order and only shows a toast.
            if (orderStatus != null && orderStatus == 1) {
                ToastUtils.show("该订单已被删除");
                return;
            }
            if (TextUtils.isEmpty(mResultBean.getOrderId())) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("order_id", mResultBean.getOrderId());
            startActivity(intent, OrderDetailActivity.class);
        } else if (v.getId() == mTvCustomerName.getId()) {
            // 点击客户名称 查看客户详情
            if (mResultBean == null || TextUtils.isEmpty(mResultBean.getCustomerId())) {
                return;
            }
            Intent intent = new Intent();
            // Passes the same source code, 2, that addPaymentRecord sends to the create screen.
            intent.putExtra("source_code", 2);
            intent.putExtra("consumer_id", mResultBean.getCustomerId());
            startActivity(intent, ConsumerDetailActivity.class);
        }
    }
}
