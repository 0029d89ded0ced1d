/*
 * Shows one refund. It reads the refund id from the launching intent, builds two tabs over a pager
 * holding a condition fragment and a data detail fragment, and then asks the presenter for the
 * detail. When the detail arrives, the header fields are filled and the data fragment receives the
 * result, either at once or after a short delay. Tapping the bottom bar asks for confirmation
 * before deleting, and a successful delete returns RESULT_OK and closes the screen.
 */
package com.brarerix.crm.refund.refund_manage_detail;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoScrollViewPager;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.consumer_detail.MyPagerAdapter;
import com.brarerix.crm.model.result.refund.RefundDetailVO;
import com.brarerix.crm.payment_manage.payment_manage_detail_fragment_condition.PaymentManageConditionFragment;
import com.brarerix.crm.refund.refund_manage_detail_fragment_data_detail.RefundManageDataDetailFragment;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class RefundDetailActivity extends BaseMVPActivity<RefundDetailContract.View, RefundDetailPresenter>
        implements RefundDetailContract.View, View.OnClickListener {
    private TextView mTvOrderTitle, mTvRefundStyle, mTvPaymentDate, mTvReceiptPerson, mTvPaymentMoney;
    private CommonTabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private LinearLayout mLlBottom;
    private RefundManageDataDetailFragment mDataDetailFragment;
    private PaymentManageConditionFragment mConditionFragment;

    /**
     * tabLayout相关
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private MyPagerAdapter pagerAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Comes from the "refund_manage_id" intent extra in initData and is used for the detail
     * request, the condition fragment and deletion.
     */
    private String mRefundId;//退款id
    /**
     * Runs the delayed fillData call when the data fragment is not ready yet.
     */
    private Handler mHandler = new Handler();
    private RefundDetailVO mResultBean;//退款详情bean

    @Override
    protected int getLayoutId() {
        return R.layout.refund_manage_activity_detail;
    }

    @Override
    protected String setTopBarTitle() {
        // Left empty here; requestDetailSuccess replaces it with the customer name.
        return "";
    }

    @Override
    protected void initView() {
        mTvOrderTitle = findViewById(R.id.tv_order_title);
        mTvRefundStyle = findViewById(R.id.tv_refund_style);
        mTvPaymentDate = findViewById(R.id.tv_payment_date);
        mTvReceiptPerson = findViewById(R.id.tv_receipt_person);
        mTvPaymentMoney = findViewById(R.id.tv_payment_money);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        mLlBottom = findViewById(R.id.ll_bottom);
    }


    @Override
    protected void initData() {
        mRefundId = getIntent().getStringExtra("refund_manage_id");

        // Tabs and pager must exist before the detail request, because the success callback fills
        // mDataDetailFragment, which initViewPager creates.
        initTabLayout();//初始化tab
        initViewPager();

        mPresenter.requestDetail(mRefundId);//请求详情
    }

    @Override
    protected void initListener() {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // false switches pages without the scroll animation; tab and page indices match
                // because both lists are built in the same order.
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mLlBottom.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mLlBottom.getId()) {//删除
            showDeleteDialog();
        }
    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {
        // Tab order must match fragmentList order: index 0 is the condition fragment and index 1
        // is the data detail fragment.
        mTabEntities.add(new TabEntity("退款动态", 0, 0));
        mTabEntities.add(new TabEntity("资料详情", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
    }

    /**
     * 初始化VP
     */
    private void initViewPager() {
        // Relies on mRefundId already being read, which initData does before calling this method.
        mConditionFragment = PaymentManageConditionFragment.newInstance(mRefundId);
        mDataDetailFragment = new RefundManageDataDetailFragment();
        fragmentList.add(mConditionFragment);
        fragmentList.add(mDataDetailFragment);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);
        // The limit equals the page count (2), so neither fragment is dropped on tab switches and
        // data already filled stays in place.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
    }


    @Override
    public void requestDetailSuccess(RefundDetailVO result) {
        // A null detail leaves the screen unchanged, including the empty title.
        if (result == null) return;
        mResultBean = result;
        getTopbarView().title(mResultBean.getCustomerName());

        CRMUtils.setText(mTvOrderTitle, mResultBean.getOrderName());//订单名称
        CRMUtils.setMoneyText(mTvPaymentMoney, true, mResultBean.getRefundAmount().toString());//退款金额
        if (!TextUtils.isEmpty(mResultBean.getRefundDate())) {
            // Only the first ten characters of the refund date are shown.
            CRMUtils.setText(mTvPaymentDate, mResultBean.getRefundDate().substring(0, 10));//退款日期
        }

        //退款方式
        CRMUtils.setText(mTvRefundStyle, mResultBean.getRefundTypeDesc());
        //收款人
        CRMUtils.setText(mTvReceiptPerson, mResultBean.getRefundBelongtoDesc());
        //回显数据到详情界面
        if (mDataDetailFragment.isHaveFocus) {
            // If the fragment's isHaveFocus flag is already set, the data is filled immediately.
            mDataDetailFragment.fillData(result);
        } else {
            // Otherwise the fill runs once after 500 ms on mHandler, without checking the flag
            // again.
            mHandler.postDelayed(() -> mDataDetailFragment.fillData(result), 500);
        }
    }

    /**
     * 删除退款的确认对话框
     */
    private void showDeleteDialog() {
        // Deletion runs only after the user confirms, using the id read at startup.
        DialogUtils.showWarningDialog(this, "确定要删除该退款单吗?",
                "确定", "取消", () -> mPresenter.deleteRefund(mRefundId));
    }


    @Override
    public void deleteSuccess() {
        ToastNewUtils.show("删除成功");
        // RESULT_OK tells the launching screen that the refund was removed.
        setResult(RESULT_OK);
        finish();
    }
}
