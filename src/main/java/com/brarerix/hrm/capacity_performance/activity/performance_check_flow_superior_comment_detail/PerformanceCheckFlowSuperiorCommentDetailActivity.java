/*
 * Shows a screen of evaluation nodes, each with a weighted title and a nested list of member
 * scores. The request DTO arrives as the "bean" Intent extra and goes unchanged to the presenter
 * on first load and on every pull-to-refresh. The presenter's callback hands back the node list
 * for the outer adapter. Each outer row builds its own child adapter from that node's members.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow_superior_comment_detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.hrm.R;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 上级评分详情
 */
public class PerformanceCheckFlowSuperiorCommentDetailActivity extends BaseMVPActivity<PerformanceCheckFlowSuperiorCommentDetailContract.View, PerformanceCheckFlowSuperiorCommentDetailPresenter> implements PerformanceCheckFlowSuperiorCommentDetailContract.View, View.OnClickListener {
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;

    private SuperiorAdapter mAdapter;
    /**
     * Read once in initData and reused on every refresh, so each refresh repeats the same query.
     */
    private MutualAndSuperiorCommentDTO requestDTO;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_performance_comment_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "上级评分详情";
    }

    @Override
    protected void initView() {
        mRvList = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        // initData relies on mRvList, which is assigned in initView, so initView must run first.
        requestDTO = (MutualAndSuperiorCommentDTO) getIntent().getSerializableExtra("bean");
        mAdapter = new SuperiorAdapter();
        // The empty view shows while the adapter has no rows, which covers the first load until
        // data arrives.
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, true, "暂无数据"));
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);

        requestData();
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestData());
    }

    private void requestData() {
        mPresenter.requestData(requestDTO);
    }

    @Override
    public void requestDataSuccess(List<PerfAssessManageSuperiorEvaluationNodeVO> list) {
        mRefreshLayout.finishRefresh();
        // The refresh spinner stops either way, but an empty or null list is ignored, so a refresh
        // that returns nothing leaves the previous rows in place.
        if (CollectionUtils.isNotEmpty(list)) {
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void onClick(View v) {

    }

    private class SuperiorAdapter extends BaseQuickAdapter<PerfAssessManageSuperiorEvaluationNodeVO, BaseViewHolder> {
        public SuperiorAdapter() {
            super(R.layout.item_performance_comment_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, PerfAssessManageSuperiorEvaluationNodeVO item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            RecyclerView rvChild = helper.getView(R.id.rv_child);
            String weight = BaseUtils.getValueWithZero(StringUtils.bigDecimalToString(item.getScoreWeight()));
            // Calling equals on the enum's code keeps a null designerType from throwing and routes
            // it to the designated-member title. With weight "30" the format "%s(%s%%)" gives
            // "<title>(30%)", because %% is a literal percent sign.
            if (DesignerType.DIRECT_SUPERIOR.getCode().equals(item.getDesignerType())) {
                tvTitle.setText(String.format("%s(%s%%)", DesignerType.DIRECT_SUPERIOR.getTitle(), weight));
            } else {
                tvTitle.setText(String.format("%s(%s%%)", DesignerType.DESIGNATED_MEMBER.getTitle(), weight));
            }
            List<PerfAssessManageSuperiorEvaluationNodeNormMemberVO> members = item.getSuperiorEvaluationNodeNormMemberVOS();
            // A fresh child adapter on every bind means a recycled row never keeps another node's
            // members; setAdapter(null) empties the child list when a node has none.
            if (CollectionUtils.isNotEmpty(members)) {
                PerformanceCheckFlowSuperiorChildCommentDetailAdapter adapter = new PerformanceCheckFlowSuperiorChildCommentDetailAdapter();
                rvChild.setLayoutManager(new LinearLayoutManager(mContext));
                rvChild.setAdapter(adapter);
                adapter.setNewData(members);
            } else {
                rvChild.setAdapter(null);
            }
        }
    }
}
