/*
 * Binds the outer list of report groups. Each row shows a group's creation time and holds its own
 * nested list of reports, drawn by a PointReportChildAdapter. Tapping a report's comment action
 * opens a reply dialog. Once a reply is submitted, a toast is shown and the owner's listener is
 * asked to reload comments for that report into the same child adapter that showed it.
 */
package com.brarerix.common.plan.work_point_detail.report_list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.ReportReplyAddDTO;
import com.brarerix.common.plan.model.result.PlanReportAdaptorBean;
import com.brarerix.common.plan.model.result.PlanReportVO;
import com.brarerix.common.plan.work_plan_detail.report_list.ReplyDialog;

public class PointReportAdaptor extends BaseQuickAdapter<PlanReportAdaptorBean, BaseViewHolder> {

    /**
     * Implemented by the owner of this adapter, which receives the report id and the child adapter
     * to update after a reply is sent. The listener passed to the constructor is called without a
     * null check when a reply succeeds.
     */
    public interface OnChildRefreshListener {
        /**
         * 刷新评论
         */
        void onGetReportComment(String requestId, PointReportChildAdapter adapter);
    }

    private OnChildRefreshListener onChildRefreshListener;

    public PointReportAdaptor(OnChildRefreshListener onChildRefreshListener) {
        super(R.layout.plan_item_report_list);
        this.onChildRefreshListener = onChildRefreshListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanReportAdaptorBean item) {
        helper.setText(R.id.tv_time, item.getCreateTime());
        // The divider is hidden when the group has no creation time and shown otherwise.
        if (TextUtils.isEmpty(item.getCreateTime())) {
            helper.setGone(R.id.view1, false);
        } else {
            helper.setGone(R.id.view1, true);
        }

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new child adapter is built on every bind. The click handler below therefore captures
        // the adapter that belongs to this row, and nothing carries over from a recycled row.
        PointReportChildAdapter childAdapter = new PointReportChildAdapter();
        childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_comment) {
                    PlanReportVO planReportVO = childAdapter.getItem(position);
                    showReplyDialog(planReportVO.getReportId(), childAdapter);
                }
            }
        });
        recyclerView.setAdapter(childAdapter);
        childAdapter.setNewData(item.getChildList());
    }

    private void showReplyDialog(String reportId, PointReportChildAdapter adapter) {
        ReportReplyAddDTO reportReplyAddDTO = new ReportReplyAddDTO();
        reportReplyAddDTO.setReportId(reportId);
        ReplyDialog replyDialog = new ReplyDialog(mContext);
        replyDialog.setReplyListener(reportReplyAddDTO, () -> {
            ToastNewUtils.show("提交成功");
            onChildRefreshListener.onGetReportComment(reportId, adapter);
        });
        replyDialog.show();
    }
}
