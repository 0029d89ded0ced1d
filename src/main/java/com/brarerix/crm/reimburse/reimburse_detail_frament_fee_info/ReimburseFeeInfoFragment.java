/*
 * Shows the cost entries of one reimbursement as a list inside ReimburseDetailActivity, which owns
 * the data and the network request. Pulling to refresh asks the host activity to request the
 * detail again. Results come in through the public setNewData, which stops the refresh spinner and
 * refills the list in place. The adapter is bound once to mList in initData, so each update only
 * changes that list and notifies the adapter.
 */
package com.brarerix.crm.reimburse.reimburse_detail_frament_fee_info;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.reimburse.ReimburseDetailVO;
import com.brarerix.crm.reimburse.reimburse_detail.ReimburseDetailActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ReimburseFeeInfoFragment extends BaseMVPFragment<ReimburseFeeInfoContract.View, ReimburseFeeInfoPresenter>
        implements ReimburseFeeInfoContract.View {

    /**
     * Set to true in initData; nothing in this class reads it.
     */
    public boolean isHaveFocus;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvFeeInfo;
    private FeeInfoAdapter mAdapter;
    private ReimburseDetailVO mResultBean;
    /**
     * The same instance is handed to the adapter and is only cleared and refilled, never replaced,
     * so the adapter always renders the current rows.
     */
    private List<ReimburseDetailVO.ExpenseCostVOSBean> mList = new ArrayList<>();
    private ReimburseDetailActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a ReimburseDetailActivity, or this cast throws ClassCastException. The
        // reference is kept so pull-to-refresh can call requestDetail on it.
        mActivity = (ReimburseDetailActivity) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.reimburse_fragment_fee_info;
    }

    @Override
    protected void initView(View view) {
        mRvFeeInfo = view.findViewById(R.id.rv_fee);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        isHaveFocus = true;
        mAdapter = new FeeInfoAdapter();
        mRvFeeInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), true, "暂无信息"));
        mAdapter.addFooterView(CRMUtils.getFooterView(getContext(), mRvFeeInfo, true));
        mRvFeeInfo.setAdapter(mAdapter);
        // Binds the adapter to mList itself, which lets setNewData refresh by mutating the list
        // and calling notifyDataSetChanged.
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> mActivity.requestDetail());
    }


    public void setNewData(ReimburseDetailVO resultBean) {
        // Ends the refresh spinner first, whether or not the result holds any entries.
        mRefreshLayout.finishRefresh();
        mResultBean = resultBean;
        mList.clear();
        // A null or empty cost list leaves mList empty, so the adapter's empty view with its
        // placeholder text is shown.
        if (CollectionUtils.isNotEmpty(mResultBean.getExpenseCostVOS())) {
            mList.addAll(mResultBean.getExpenseCostVOS());
        }
        mAdapter.notifyDataSetChanged();
    }


    private class FeeInfoAdapter extends BaseQuickAdapter<ReimburseDetailVO.ExpenseCostVOSBean, BaseViewHolder> {

        public FeeInfoAdapter() {
            super(R.layout.reimburse_item_fee_info);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReimburseDetailVO.ExpenseCostVOSBean item) {

            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvConsumerName = helper.getView(R.id.tv_consumer_name);
            TextView tvFeeMoney = helper.getView(R.id.tv_fee_money);
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvFeeNo = helper.getView(R.id.tv_fee_no);

            CRMUtils.setText(tvTitle, item.getCostName());
            CRMUtils.setText(tvConsumerName, item.getCustomerName());
            CRMUtils.setMoneyText(tvFeeMoney, true, item.getCostAmount());
            CRMUtils.setText(tvTime, item.getCreateTime());
            CRMUtils.setText(tvFeeNo, item.getCostId());
        }
    }


}
