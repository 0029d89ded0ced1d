/*
 * Shows a flat, single-column list of industries and returns the tapped one to the calling
 * activity. initData gives the adapter mList and asks the presenter for all industries;
 * requestListSuccess refills that same list in place and notifies the adapter. A tap puts the
 * row's IndustryModel into the result intent under "bean" with RESULT_OK and finishes, so the
 * caller receives it through its activity-result callback.
 */
package com.brarerix.common.address.select_single_industry;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.RecyclerUtils;
import com.brarerix.common.R;
import com.brarerix.mvp.BaseMVPActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectIndustrySingleActivity extends BaseMVPActivity<SelectIndustrySingleContract.View, SelectIndustrySinglePresenter> implements SelectIndustrySingleContract.View {


    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private IndustryAdapter mAdapter;
    private List<IndustryModel> mList = new ArrayList<>();

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        mAdapter = new IndustryAdapter();
        // This view shows whenever the list is empty: before the response arrives and when the
        // server returns nothing.
        mAdapter.setEmptyView(BaseUtils.getEmptyView(SelectIndustrySingleActivity.this, true, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerUtils.AddVDecoration(this, mRecyclerView, R.drawable.shape_space_recycler1);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is given mList itself, so later clear and addAll on mList change what it
        // displays once notified.
        mAdapter.setNewData(mList);
        mPresenter.requestIndustryList();
    }

    @Override
    protected String setTopBarTitle() {
        return "选择行业";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.public_activity_select_industry;
    }


    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Intent intent = new Intent();
            // The caller reads the chosen model from the "bean" extra as a Serializable.
            intent.putExtra("bean", (Serializable) mAdapter.getData().get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void requestListSuccess(List<IndustryModel> clue) {
        // A null or empty response leaves mList empty, so the empty view appears.
        mList.clear();
        if (CollectionUtils.isNotEmpty(clue)) {
            mList.addAll(clue);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Each row binds only the industry name into tv_title.
     */
    private class IndustryAdapter extends BaseQuickAdapter<IndustryModel, BaseViewHolder> {

        public IndustryAdapter() {
            super(R.layout.public_item_select_industry_single);
        }

        @Override
        protected void convert(BaseViewHolder helper, IndustryModel item) {
            TextView tv_title = helper.getView(R.id.tv_title);
            tv_title.setText(item.getIndustryName());
        }
    }

}
