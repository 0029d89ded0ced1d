/*
 * Lists the industry solutions loaded by ChooseIndustryPresenter and returns the tapped one to the
 * caller as an activity result. getBundle reads the current solution id, initView builds the
 * adapter, initData starts the load, and requestSolutionListSuccess puts the loaded list into the
 * adapter. The click listener uses mAdapter, so it relies on initView having run first.
 */
package com.brarerix.common.marketnew.chooseindustry;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.List;
import java.util.Objects;

/**
 * 选择行业解决方案。当前方案（"industry_combbio_id"）打勾；选中后返回方案 id（"industry_id"）、
 * 行业 id（"industry_number"）和行业名称（"industry_name"）。
 */
public class ChooseIndustryActivity extends BaseMVPActivity<ChooseIndustryContract.View, ChooseIndustryPresenter>
        implements ChooseIndustryContract.View {

    private Long mCurrentSolutionId;
    private RecyclerView mRecyclerView;
    private SolutionAdapter mAdapter;

    @Override
    public void getBundle() {
        Object current = getIntent().getSerializableExtra("industry_combbio_id");
        // Only a Long extra is accepted. An Integer or a missing extra leaves the id null, and
        // then every item whose solution id is also null shows the check mark.
        mCurrentSolutionId = current instanceof Long ? (Long) current : null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_choose_industry;
    }

    @Override
    protected String setTopBarTitle() {
        return "选择行业";
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        BaseUtils.initRecyclerView(this, mRecyclerView);
        mAdapter = new SolutionAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.requestSolutionList();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            IndustrySolutionBean bean = mAdapter.getData().get(position);
            Intent intent = new Intent();
            // A null solution id is sent as -1L, so the caller always reads a long.
            intent.putExtra("industry_id", bean.getSolutionId() == null ? -1L : bean.getSolutionId());
            intent.putExtra("industry_number", bean.getIndustryId());
            intent.putExtra("industry_name", bean.getIndustryName());
            // The result is set before finish, so it reaches the caller when this screen closes.
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void requestSolutionListSuccess(List<IndustrySolutionBean> list) {
        mAdapter.setNewData(list);
    }

    private class SolutionAdapter extends BaseQuickAdapter<IndustrySolutionBean, BaseViewHolder> {

        SolutionAdapter() {
            super(R.layout.common_item_choose_industry);
        }

        @Override
        protected void convert(BaseViewHolder helper, IndustrySolutionBean item) {
            // setGone shows the check mark when this item's solution id equals the current one,
            // and hides it otherwise.
            helper.setText(R.id.tv_name, item.getIndustryName())
                    .setGone(R.id.iv_check, Objects.equals(item.getSolutionId(), mCurrentSolutionId));
        }
    }
}
