/*
 * Shows a list of business types (customer, contact, lead, opportunity, order, activity) and opens
 * the matching selection screen when one is tapped. The source_code extra picks the list: code 3
 * loads the task list from DataUtils, and any other code loads the general list. The same code,
 * together with the tapped row's name, decides which source_code the next screen receives.
 * initListener reads mAdapter, which initData creates, so initData has to run before initListener.
 */
package com.brarerix.crm.connect_presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.RecyclerUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.common.select_my_activity.SelectMyActivity;
import com.brarerix.crm.common.select_my_chance.SelectChanceActivity;
import com.brarerix.crm.common.select_my_consumer.SelectConsumerActivity;
import com.brarerix.crm.common.select_my_order.SelectOrderActivity;
import com.brarerix.crm.connect_presenter.select_contact.SelectContactActivity;
import com.brarerix.crm.connect_presenter.select_thread.SelectThreadActivity;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.mvp.BaseMVPActivity;

public class ConnectPresenterActivity extends BaseMVPActivity {
    private RecyclerView mRecyclerView;
    private TypeAdapter mAdapter;
    /**
     * Code received from the caller. It defaults to 1 when the extra is absent, and it drives both
     * the list choice and the code forwarded on tap.
     */
    private int sourceCode;

    @Override
    protected int getLayoutId() {
        return R.layout.crm_public_activity_select_without_search;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        sourceCode = getIntent().getIntExtra("source_code", 1);
        mAdapter = new TypeAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerUtils.AddVDecoration(this, mRecyclerView, R.drawable.shape_space_recycler1);
        mRecyclerView.setAdapter(mAdapter);
        // Only code 3 gets the task-specific list. Codes 1, 2 and any unexpected value all show
        // the general list.
        if (sourceCode == 3) {
            mAdapter.setNewData(DataUtils.getTaskConnectPresenterList());
        } else {
            mAdapter.setNewData(DataUtils.getConnectPresenterList());
        }
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // The row's dictionary name is compared against fixed Chinese labels. Any other name,
            // or a sourceCode outside 1 to 3, matches no branch, so the tap does nothing.
            String name = mAdapter.getData().get(position).getDictionaryName();
            // For every target, code 1 forwards 2 and code 2 forwards 3. Code 3 forwards a value
            // that depends on the target: 5 for customer and opportunity, 7 for contact, and 4 for
            // lead, order and activity. For example, tapping the contact row when sourceCode is 3
            // opens SelectContactActivity with source_code 7.
            if (TextUtils.equals("客户", name) && sourceCode == 1) {
                intent.putExtra("source_code", 2);
                startActivity(intent, SelectConsumerActivity.class);
            } else if (TextUtils.equals("客户", name) && sourceCode == 2) {
                intent.putExtra("source_code", 3);
                startActivity(intent, SelectConsumerActivity.class);
            } else if (TextUtils.equals("客户", name) && sourceCode == 3) {
                intent.putExtra("source_code", 5);
                startActivity(intent, SelectConsumerActivity.class);
            } else if (TextUtils.equals("联系人", name) && sourceCode == 1) {
                intent.putExtra("source_code", 2);
                startActivity(intent, SelectContactActivity.class);
            } else if (TextUtils.equals("联系人", name) && sourceCode == 2) {
                intent.putExtra("source_code", 3);
                startActivity(intent, SelectContactActivity.class);
            } else if (TextUtils.equals("联系人", name) && sourceCode == 3) {
                intent.putExtra("source_code", 7);
                startActivity(intent, SelectContactActivity.class);
            } else if (TextUtils.equals("线索", name) && sourceCode == 1) {
                intent.putExtra("source_code", 2);
                startActivity(intent, SelectThreadActivity.class);
            } else if (TextUtils.equals("线索", name) && sourceCode == 2) {
                intent.putExtra("source_code", 3);
                startActivity(intent, SelectThreadActivity.class);
            } else if (TextUtils.equals("线索", name) && sourceCode == 3) {
                intent.putExtra("source_code", 4);
                startActivity(intent, SelectThreadActivity.class);
            } else if (TextUtils.equals("商机", name) && sourceCode == 1) {
                intent.putExtra("source_code", 2);
                startActivity(intent, SelectChanceActivity.class);
            } else if (TextUtils.equals("商机", name) && sourceCode == 2) {
                intent.putExtra("source_code", 3);
                startActivity(intent, SelectChanceActivity.class);
            } else if (TextUtils.equals("商机", name) && sourceCode == 3) {
                intent.putExtra("source_code", 5);
                startActivity(intent, SelectChanceActivity.class);
            } else if (TextUtils.equals("订单", name) && sourceCode == 1) {
                intent.putExtra("source_code", 2);
                startActivity(intent, SelectOrderActivity.class);
            } else if (TextUtils.equals("订单", name) && sourceCode == 2) {
                intent.putExtra("source_code", 3);
                startActivity(intent, SelectOrderActivity.class);
            } else if (TextUtils.equals("订单", name) && sourceCode == 3) {
                intent.putExtra("source_code", 4);
                startActivity(intent, SelectOrderActivity.class);
            } else if (TextUtils.equals("活动", name) && sourceCode == 1) {
                intent.putExtra("source_code", 2);
                startActivity(intent, SelectMyActivity.class);
            } else if (TextUtils.equals("活动", name) && sourceCode == 2) {
                intent.putExtra("source_code", 3);
                startActivity(intent, SelectMyActivity.class);
            } else if (TextUtils.equals("活动", name) && sourceCode == 3) {
                intent.putExtra("source_code", 4);
                startActivity(intent, SelectMyActivity.class);
            }
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "关联业务";
    }

    /**
     * Each TypeModel's dictionary name goes into tv_title. That same name is the key the click
     * listener matches, so the labels in the lists must equal the strings checked there.
     */
    private class TypeAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

        public TypeAdapter() {
            super(R.layout.crm_task_item_connect_presenter);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeModel item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            CRMUtils.setText(tvTitle, item.getDictionaryName());
        }
    }
}
