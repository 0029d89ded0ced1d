/*
 * Shows a list of related-record entries for one chance and opens the matching record screen when
 * an entry is tapped. The ids arrive as arguments from newInstance. initData reads them and asks
 * the presenter to fetch the entries, and the presenter hands the result back through setMore. The
 * field list is also the adapter's data, so setMore rebuilds it in place and then refreshes the
 * adapter. consumerName and primaryContent are public, are set from outside, and are read only
 * when building an intent.
 */
package com.brarerix.crm.chance.chance_more_info;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.chance.model.result.ChanceMoreBean;
import com.brarerix.crm.chance.order_record.OrderRecordActivity;
import com.brarerix.crm.chance.product_record.ProductRecordActivity;
import com.brarerix.crm.contacts.contacts_related.ContactsRelatedActivity;
import com.brarerix.crm.follow.follow_record.FollowRecordActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MoreInformationFragment extends BaseMVPFragment<MoreInformationContract.View, MoreInformationPresenter> implements MoreInformationContract.View, BaseQuickAdapter.OnItemClickListener {
    private MoreInformationAdapter moreInformationAdapter;
    private List<ChanceMoreBean> list = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    public String consumerName;
    public String primaryContent;
    private String chanceId;
    private String customerId;

    /**
     * initData reads the ids back from these same two keys, so the fragment should be created
     * through this factory.
     */
    public static MoreInformationFragment newInstance(String chanceId,String customerId) {
        Bundle args = new Bundle();
        MoreInformationFragment fragment = new MoreInformationFragment();
        args.putString("chance_id", chanceId);
        args.putString("consumer_id", customerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chance_fragment_more_information;
    }

    @Override
    protected void initView(android.view.View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // Ends any refresh or load-more indicator at once; the fragment sets no listener for
        // either.
        mRefreshLayout.finishLoadMore(true);
        mRefreshLayout.finishRefresh(true);
        initRecyclerView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        chanceId = getArguments().getString("chance_id");
        customerId = getArguments().getString("consumer_id");
        mPresenter.getMore(chanceId,customerId);
    }

    @Override
    protected void initListener() {
        // Needs initView to have run first, because the adapter is created in initRecyclerView.
        moreInformationAdapter.setOnItemClickListener(this);
    }

    private void initRecyclerView() {
        moreInformationAdapter = new MoreInformationAdapter();
        // The empty view shows while list has no items. That lasts until setMore receives a
        // non-empty result.
        android.view.View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.crm_layout_empty_view, null);
        moreInformationAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(moreInformationAdapter);
        moreInformationAdapter.setNewData(list);
    }

    /**
     * Re-runs the fetch with the ids saved in initData, so it only works after initData has run.
     */
    public void getMoreInfo(){
        mPresenter.getMore(chanceId,customerId);
    }
    @Override
    public void setMore(List<ChanceMoreBean> moreBeans) {
        // A null or empty result returns early and leaves the current rows unchanged, including
        // any appended 30012 row.
        if (CollectionUtils.isEmpty(moreBeans)){
            return;
        }
        list.clear();
        // Entries with business code 30010 are dropped through the iterator, which also removes
        // them from the moreBeans list passed in. For example, server codes 30009, 30010 and 30011
        // leave list as 30009 and 30011, followed by the appended 30012 row.
        Iterator<ChanceMoreBean> iterator = moreBeans.iterator();
        while (iterator.hasNext()) {
            ChanceMoreBean next = iterator.next();
            if (TextUtils.equals(next.getBusinessCode(), "30010")) {
                iterator.remove();
            }
        }
        list.addAll(moreBeans);
        // The appended row is built locally with only a chanceId, a code and a description. Its
        // description matches the one MoreInformationAdapter checks, so no total is shown for it.
        ChanceMoreBean moreBean = new ChanceMoreBean();
        moreBean.setChanceId(chanceId);
        moreBean.setBusinessCode("30012");
        moreBean.setBusinessDesc("产品报价");
        list.add(moreBean);
        moreInformationAdapter.setNewData(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        // Each business code maps to one target activity and its extras; a code not listed in the
        // switch does nothing.
        if (adapter == moreInformationAdapter) {
            String code = moreInformationAdapter.getData().get(position).getBusinessCode();
            Intent intent = new Intent();
            switch (code) {
                case "30009": //跟进记录
                    intent.putExtra("follow_business_id", chanceId);
                    intent.putExtra("follow_business_code", TypeCode.CONDITION_PRESENTER_BUSINESS);
                    intent.putExtra("follow_condition_code", TypeCode.CONDITION_TYPE_FOLLOW);
                    startActivity(intent, FollowRecordActivity.class);
                    break;
                case "30010": //相关联系人
                    intent.putExtra("consumer_id", customerId);
                    intent.putExtra("source_code", 104);
                    intent.putExtra("consumer_name", consumerName);
                    intent.putExtra("have_first_contact", primaryContent);
                    intent.putExtra("contact_operate", 70009);
                    startActivity(intent, ContactsRelatedActivity.class);
                    break;
                case "30011": //下单商机记录
                    intent.putExtra("chance_id", chanceId);
                    startActivity(intent, OrderRecordActivity.class);
                    break;
                case "30012": //商机产品
                    intent.putExtra("source_code", 3);
                    intent.putExtra("chance_id", chanceId);
                    startActivity(intent, ProductRecordActivity.class);
                    break;
                default:
                    break;
            }
        }
    }
}
