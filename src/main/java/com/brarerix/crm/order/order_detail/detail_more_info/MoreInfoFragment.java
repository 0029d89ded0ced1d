/*
 * Shows an order's related-record counts on six tappable text views and opens the matching record
 * screen on a tap. newInstance stores the order ID in the arguments, and initData reads it back
 * and asks the presenter for the counts, which come back through setMoreNum. initView must run
 * before initListener, because the listeners are attached to the views it finds. A RESULT_OK
 * return from the product-record or payment-plan screen sends a new count request, so the figures
 * reflect changes made there.
 */
package com.brarerix.crm.order.order_detail.detail_more_info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.cost.cost_record.CostRecordActivity;
import com.brarerix.crm.follow.follow_record.FollowRecordActivity;
import com.brarerix.crm.invoice.invoice_record.InvoiceRecordActivity;
import com.brarerix.crm.model.result.consumer_manage.MoreInfoListBean;
import com.brarerix.crm.model.result.order.OrderMoreRecordNumVO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.crm.order.product_record.ProductRecordActivity;
import com.brarerix.crm.payment_plan.payment_plan_detail.PaymentPlanDetailActivity;
import com.brarerix.crm.refund.refund_record.RefundRecordActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MoreInfoFragment extends BaseMVPFragment<MoreInfoContract.View, MoreInfoPresenter>
        implements MoreInfoContract.View, View.OnClickListener {

    private RecyclerView mRecyclerView;
    private MoreInfoAdapter mAdapter = new MoreInfoAdapter();
    public SmartRefreshLayout mRefreshLayout;

    public boolean isHaveFocus = false;

    private List<MoreInfoListBean> mList = new ArrayList<>();
    private OrderDetailActivity mActivity;
    //订单编号
    private String orderId;

    private TextView mTvFollowNum, mTvProductNum, mTvPayBackNum, mTvFollowRecord, mTvProductRecord, mTvBackPayRecord
            , mTvInvoiceRecord, mTvCostRecord, mTvRefundRecord;
    //支付计划id
    public String planId;

    /**
     * Stores the order ID under "order_id", the key initData reads, so the ID survives when the
     * framework recreates the fragment from its arguments.
     */
    public static MoreInfoFragment newInstance(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        MoreInfoFragment fragment = new MoreInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be an OrderDetailActivity; any other activity fails here
        // with a ClassCastException. The product-record tap launches through this reference.
        mActivity = (OrderDetailActivity) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_fragment_more_info;
    }

    @Override
    protected void initView(View parentView) {
        mTvFollowRecord = parentView.findViewById(R.id.tv_follow_record);
        mTvProductRecord = parentView.findViewById(R.id.tv_product_record);
        mTvBackPayRecord = parentView.findViewById(R.id.tv_backPay_record);
        mTvInvoiceRecord = parentView.findViewById(R.id.tv_invoice_record);
        mTvCostRecord = parentView.findViewById(R.id.tv_cost_record);
        mTvRefundRecord = parentView.findViewById(R.id.tv_refund_record);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments() returns null unless arguments were set, as newInstance does.
        orderId = getArguments().getString("order_id");
        mPresenter.getMoreNum(orderId);
    }

    /**
     * Replaces mList with exactly two rows, the follow count and then the product count, and tells
     * the adapter to redraw.
     */
    public void setNewData(int followNum, int productNum) {
        mList.clear();
        MoreInfoListBean followItem = new MoreInfoListBean();
        followItem.setBusinessDesc("跟进记录");
        followItem.setTotal(followNum);
        mList.add(followItem);
        MoreInfoListBean productItem = new MoreInfoListBean();
        productItem.setBusinessDesc("产品记录");
        productItem.setTotal(productNum);
        mList.add(productItem);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {

        mTvFollowRecord.setOnClickListener(this);
        mTvProductRecord.setOnClickListener(this);
        mTvBackPayRecord.setOnClickListener(this);
        mTvInvoiceRecord.setOnClickListener(this);
        mTvCostRecord.setOnClickListener(this);
        mTvRefundRecord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A single Intent serves every branch; only its extras and the target screen depend on
        // which view was tapped. A view that matches none of the ids does nothing.
        Intent intent = new Intent();
        if (id == mTvFollowRecord.getId()) {//跟进记录
            intent.putExtra("follow_business_id", orderId);
            intent.putExtra("follow_business_code", TypeCode.CONDITION_PRESENTER_ORDER);
            intent.putExtra("follow_condition_code", TypeCode.CONDITION_TYPE_FOLLOW);
            startActivity(intent, FollowRecordActivity.class);

        } else if (id == mTvProductRecord.getId()) {
            // This screen is launched through the host activity rather than this fragment, with
            // request code 31001.
            intent.putExtra("source_code", 2);
            intent.putExtra("order_id", orderId);
            mActivity.startActivityForResult(intent, ProductRecordActivity.class, 31001);

        } else if (id == mTvBackPayRecord.getId()) {
            // planId is never assigned in this class, so outside code must set it before this tap
            // can open the plan detail with request code 31002.
            if (!TextUtils.isEmpty(planId)) { //存在支付计划否者不跳转
                intent.putExtra("payment_plan_id", planId);
                startActivityForResult(intent, PaymentPlanDetailActivity.class, 31002);
            }

        } else if (id == mTvInvoiceRecord.getId()) {
            intent.putExtra("order_id", orderId);
            startActivity(intent, InvoiceRecordActivity.class);
        } else if (id == mTvCostRecord.getId()) {
            intent.putExtra("order_id", orderId);
            startActivity(intent, CostRecordActivity.class);
        } else if (id == mTvRefundRecord.getId()) {
            intent.putExtra("order_id", orderId);
            startActivity(intent, RefundRecordActivity.class);
        }
    }

    @Override
    public void setMoreNum(OrderMoreRecordNumVO numVO) {
        // A null payload, which the presenter passes on when the response carries no data, leaves
        // all six views unchanged.
        if (numVO == null) return;
        mTvFollowRecord.setText(numVO.getOrderFollowNum());
        mTvProductRecord.setText(numVO.getOrderProductNum());
        mTvBackPayRecord.setText(numVO.getBackPayNum());
        mTvInvoiceRecord.setText(numVO.getInvoiceNum());
        mTvCostRecord.setText(numVO.getCostNum());
        mTvRefundRecord.setText(numVO.getRefundNum());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored, so no extra request is sent.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        //产品记录 31001，支付计划 31002
        if (requestCode == 31001 || requestCode == 31002) {//刷新数据
            // Requests again with the stored orderId, and setMoreNum then updates the count views
            // in place.
            mPresenter.getMoreNum(orderId);
        }

    }


    /**
     * Binds each MoreInfoListBean to a row with a title and a number; a bean with total 3 shows
     * "3" beside its description.
     */
    private class MoreInfoAdapter extends BaseQuickAdapter<MoreInfoListBean, BaseViewHolder> {


        public MoreInfoAdapter() {
            super(R.layout.consumer_detail_item_more_info);
        }

        @Override
        protected void convert(BaseViewHolder helper, MoreInfoListBean item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView  tvNum = helper.getView(R.id.tv_num);
            CRMUtils.setText(tvTitle, item.getBusinessDesc());
            // String.valueOf is needed because setText with a bare int would be read as a resource
            // ID.
            tvNum.setText(String.valueOf(item.getTotal()));

        }
    }


}
