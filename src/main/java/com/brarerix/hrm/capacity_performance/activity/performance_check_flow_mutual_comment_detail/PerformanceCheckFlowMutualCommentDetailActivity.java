/*
 * Shows the mutual-evaluation detail for one assessment. The criteria DTO arrives in the launching
 * intent, the presenter posts it, and the returned evaluation nodes fill a list. Each node row
 * shows its weight as a percentage under a peer or subordinate heading. Below that it nests a
 * child list of the node's members, rendered by a second adapter that is told whether the node is
 * anonymous. Pull-to-refresh repeats the same request with the same DTO.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow_mutual_comment_detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.OpenType;
import com.brarerix.hrm.capacity_performance.activity.performance_check_flow_superior_comment_detail.DesignerType;
import com.brarerix.hrm.capacity_performance.activity.performance_check_flow_superior_comment_detail.MutualAndSuperiorCommentDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 互评详情
 */
public class PerformanceCheckFlowMutualCommentDetailActivity extends BaseMVPActivity<PerformanceCheckFlowMutualCommentDetailContract.View, PerformanceCheckFlowMutualCommentDetailPresenter>
        implements PerformanceCheckFlowMutualCommentDetailContract.View, View.OnClickListener {

    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Read once from the intent and reused unchanged for every refresh.
     */
    private MutualAndSuperiorCommentDTO requestDTO;
    private MutualAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_performance_comment_detail;
    }


    @Override
    protected void initView() {
        mRvList = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }


    @Override
    protected void initData() {
        // The launcher must put a MutualAndSuperiorCommentDTO under the key "bean"; the cast
        // throws ClassCastException for any other serializable type.
        requestDTO = (MutualAndSuperiorCommentDTO) getIntent().getSerializableExtra("bean");

        mAdapter = new MutualAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, true, "暂无数据"));
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        // Runs after the adapter is attached, because the success callback writes straight into
        // mAdapter.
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
    public void requestDataSuccess(List<PerfAssessManageMutualEvaluationNodeVO> dataList) {
        // Stops the refresh spinner before the emptiness check, so it ends even when no rows come
        // back.
        mRefreshLayout.finishRefresh();
        // A null or empty result leaves the rows already shown in place; on the first load that
        // means the empty view stays visible.
        if (CollectionUtils.isNotEmpty(dataList)) {
            mAdapter.setNewData(dataList);
        }
    }


    @Override
    protected String setTopBarTitle() {
        return "互评详情";
    }


    @Override
    public void onClick(View view) {

    }


    class MutualAdapter extends BaseQuickAdapter<PerfAssessManageMutualEvaluationNodeVO, BaseViewHolder> {
        public MutualAdapter() {
            super(R.layout.item_performance_comment_detail);
        }


        @Override
        protected void convert(BaseViewHolder helper, PerfAssessManageMutualEvaluationNodeVO item) {
            TextView title = helper.getView(R.id.tv_title);
            RecyclerView rvChild = helper.getView(R.id.rv_child);

            String evaluationWeight = StringUtils.bigDecimalToString(item.getScoreWeight());
            evaluationWeight = BaseUtils.getValueWithZero(evaluationWeight);
            // Any designer type other than the peer code, null included, gets the subordinate
            // heading. %% prints a literal percent sign, so a weight string of "30" yields
            // 同级互评(30%).
            if (DesignerType.PEER_REVIEW.getCode().equals(item.getDesignerType())) {
                title.setText(String.format("同级互评(%s%%)", evaluationWeight));
            } else {
                title.setText(String.format("下级互评(%s%%)", evaluationWeight));
            }

            List<PerfAssessManageMutualEvaluationNodeNormMemberVO> normMemberVOS = item.getNodeNormMemberVOS();
            if (CollectionUtils.isNotEmpty(normMemberVOS)) {
                // A new child adapter is built on each bind; a null anonymity switch counts as not
                // anonymous.
                PerformanceCheckFlowMutualChildCommentDetailAdapter adapter = new PerformanceCheckFlowMutualChildCommentDetailAdapter();
                rvChild.setLayoutManager(new LinearLayoutManager(mContext));
                rvChild.setAdapter(adapter);
                // 101 marks an anonymous evaluation
                adapter.setAnonymity(item.getAnonymitySwitch() != null && item.getAnonymitySwitch().intValue() == OpenType.OPEN);
                adapter.setNewData(normMemberVOS);
            } else {
                // Clearing the adapter keeps a recycled row from still showing a previous node's
                // members.
                rvChild.setAdapter(null);
            }
        }
    }
}
