/*
 * Binds one row per evaluation dimension, and each row hosts a nested list of that dimension's
 * indicators through a freshly built ItemCheckFlowAdapter. The owning screen hands over the shared
 * CheckFlowResult and the current flow step through the two setters; these are copied into every
 * inner adapter when a row is bound. Clicks on the mutual-comment or superior-comment areas inside
 * an indicator row come back through the inner adapter's child-click listener. They are turned
 * into a detail-screen launch for that indicator.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.activity.performance_check_flow_mutual_comment_detail.PerformanceCheckFlowMutualCommentDetailActivity;
import com.brarerix.hrm.capacity_performance.activity.performance_check_flow_superior_comment_detail.MutualAndSuperiorCommentDTO;
import com.brarerix.hrm.capacity_performance.activity.performance_check_flow_superior_comment_detail.PerformanceCheckFlowSuperiorCommentDetailActivity;
import com.brarerix.hrm.capacity_performance.model.result.CheckFlowResult;
import com.brarerix.hrm.capacity_performance.model.result.DimensionColl;
import com.brarerix.hrm.capacity_performance.model.result.NormColl;

import java.util.List;

/**
 * 考核流程
 */
public class CheckFlowAdapter extends BaseQuickAdapter<DimensionColl, BaseViewHolder> {

    /**
     * Assessment data shared by all rows; it is read again when a comment area is clicked, so the
     * value at click time is used, not the value at bind time.
     */
    private CheckFlowResult checkFlowResult;
    /**
     * Current flow step; while it stays null the inner adapters keep their own null and hide the
     * grading inputs.
     */
    private Integer assessFlowCurrent;
    void setCheckFlowResult(CheckFlowResult checkFlowResult) {
        this.checkFlowResult = checkFlowResult;
    }

    void setAssessFlowCurrent(Integer assessFlowCurrent) {
        this.assessFlowCurrent = assessFlowCurrent;
    }

    CheckFlowAdapter(int layoutResId, @Nullable List<DimensionColl> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DimensionColl item) {
        // Indicators of this dimension; the list is handed directly to the inner adapter as its
        // data.
        List<NormColl> NormColl = item.getNormColl();

        //子视图
        RecyclerView w_recyclerView = helper.getView(R.id.item_check_flow_recyclerView);
        BaseUtils.initRecyclerView(mContext,w_recyclerView);
        // A new inner adapter is built on every bind, so recycled rows never keep another
        // dimension's indicators or state.
        ItemCheckFlowAdapter itemCheckFlowAdapter = new ItemCheckFlowAdapter(R.layout.adapter_item_check_flow, NormColl);
        itemCheckFlowAdapter.setDimensionName(item.getDimensionName());
        itemCheckFlowAdapter.setCheckFlowResult(checkFlowResult);
        // Only views registered with addOnClickListener in ItemCheckFlowAdapter reach here: the
        // mutual and superior score rows. Each is registered only when its score is shown.
        itemCheckFlowAdapter.setOnItemChildClickListener((adapter, view, childPosition) -> {
            int id = view.getId();
            Intent intent = new Intent();
            // The assessment, group and participant come from the shared result; only the
            // indicator id depends on the clicked child position.
            MutualAndSuperiorCommentDTO build = new MutualAndSuperiorCommentDTO();
            build.setAssessId(checkFlowResult.getAssessId());
            build.setAssessGroupId(checkFlowResult.getAssessGroupId());
            build.setJoinUser(checkFlowResult.getJoinUser());
            build.setNormId(itemCheckFlowAdapter.getData().get(childPosition).getNormId());
            intent.putExtra("bean",build);
            // Ids other than the two comment areas build the intent but start nothing.
            if (id == R.id.rl_mutual_check_flow) {
                intent.setClass(mContext, PerformanceCheckFlowMutualCommentDetailActivity.class);
                mContext.startActivity(intent);
            }
            else if (id == R.id.rl_super_check_flow) {
                intent.setClass(mContext, PerformanceCheckFlowSuperiorCommentDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
        // Skipping the setter on null leaves the inner field at its default null, which hides the
        // grade module.
        if (null != assessFlowCurrent) {
            itemCheckFlowAdapter.setAssessFlowCurrent(assessFlowCurrent);
        }
        w_recyclerView.setAdapter(itemCheckFlowAdapter);
    }
}
