/*
 * Binds each group of plan reports to a row with a time label and a nested list of reports.
 * Tapping a report's comment button opens a ReplyDialog for that report. After the reply posts,
 * the owner's OnChildRefreshListener is handed the report id and that group's child adapter.
 */
package com.brarerix.common.plan.work_plan_detail.report_list;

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

public class ReportAdaptor extends BaseQuickAdapter<PlanReportAdaptorBean, BaseViewHolder> {
  private OnChildRefreshListener onChildRefreshListener;

  public ReportAdaptor(OnChildRefreshListener onChildRefreshListener) {
    super(R.layout.plan_item_report_list);
    this.onChildRefreshListener = onChildRefreshListener;
  }

  @Override
  protected void convert(BaseViewHolder helper, PlanReportAdaptorBean item) {
    helper.setText(R.id.tv_time, item.getCreateTime());
    // setGone's second argument means visible, so view1 is hidden when the group has no create
    // time.
    if (TextUtils.isEmpty(item.getCreateTime())) {
      helper.setGone(R.id.view1, false);
    } else {
      helper.setGone(R.id.view1, true);
    }
    RecyclerView rv = helper.getView(R.id.recyclerView);
    rv.setLayoutManager(new LinearLayoutManager(mContext));
    // A new child adapter is created on each bind, so the click handler refers to the adapter of
    // the group currently bound.
    ReportChildAdapter childAdapter = new ReportChildAdapter();
    childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_comment) { //回复
          PlanReportVO reportVO = childAdapter.getItem(position);
          showReplyDialog(reportVO.getReportId(), childAdapter);
        }
      }
    });
    rv.setAdapter(childAdapter);
    childAdapter.setNewData(item.getChildList());
  }

  /**
   * Each reply gets a fresh request holding only the report id and a fresh dialog; on success it
   * shows a toast and passes the same id and adapter back for refresh.
   */
  private void showReplyDialog(String reportId, ReportChildAdapter adapter) {
    ReportReplyAddDTO replyDTO = new ReportReplyAddDTO();
    replyDTO.setReportId(reportId);
    ReplyDialog replyDialog = new ReplyDialog(mContext);
    replyDialog.setReplyListener(replyDTO, () -> {
      ToastNewUtils.show("提交成功");
      onChildRefreshListener.onGetReportComment(reportId, adapter);
    });
    replyDialog.show();
  }

  /**
   * Receives the report id and the child adapter that shows it, after a reply to that report
   * succeeds.
   */
  public interface OnChildRefreshListener {
    void onGetReportComment(String reportId, ReportChildAdapter adapter);
  }
}
