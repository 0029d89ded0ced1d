/*
 * Presenter for the report detail screen. Each network method sends an HttpClient request tagged
 * with the view's net tag and hands the result to the matching view callback. getReportDetail also
 * stops the refresh layout on both success and failure. The set*WorkList methods flatten a detail
 * bean into a caller-supplied list of FinishWorkListBean rows. They append sections in a fixed
 * order and skip empty ones. getDraftReportModel copies the detail into a draft for editing.
 */
package com.brarerix.oa.report.read.detail;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.ReportData;
import com.brarerix.oa.model.request.CommentReportRequest;
import com.brarerix.oa.model.request.LaudReportRequest;
import com.brarerix.oa.model.request.ReportDataDTO;
import com.brarerix.oa.model.result.DraftReportModel;
import com.brarerix.oa.model.result.FinishWorkBean;
import com.brarerix.oa.model.result.ReadReportDetailResultBean;
import com.brarerix.oa.model.result.ReceiverBean;
import com.brarerix.oa.model.result.ReportTemplateDataVo;
import com.brarerix.oa.model.result.WorkPlanBean;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 汇报详情。列表行的类型（FinishWorkListBean 的 pageType）：
 * 0 标题行，1 带完成度的已完成工作，2 正文（序号为 0 时不显示序号）。
 */
public class ReadReportDetailPresenter extends BasePresenterImpl<ReadReportDetailContract.View> implements ReadReportDetailContract.Presenter {

    /**
     * Row type values, passed as the last FinishWorkListBean constructor argument.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_FINISH_WORK = 1;
    private static final int TYPE_CONTENT = 2;

    @Override
    public void getReportDetail(String reportId, SmartRefreshLayout refreshLayout) {
        // The detail goes to the view before the refresh layout is stopped. On failure only the
        // layout is stopped and the view gets no detail callback.
        HttpClient.request(mView.getNetTag(), (new TypeToken<Response<ReadReportDetailResultBean>>() {
        }.getType()), (request, response) -> {
            mView.getReportDetail(response.getData());
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }).url("https://api.example/api-report/v1/oa/report/getReportDetail").onFailure(failure -> {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }).showProgress(mView.getContext()).get(reportId);
    }

    @Override
    public void commentReport(CommentReportRequest request) {
        // On success the returned data string is handed to the view's commentReport.
        HttpClient.request(mView.getNetTag(), (new TypeToken<Response<String>>() {
        }.getType()), (request1, response) -> mView.commentReport(response.getData()))
                .url("https://api.example/api-report/v1/oa/report/comment").showProgress(mView.getContext()).post(request);
    }

    @Override
    public void laudReport(LaudReportRequest request) {
        // No response type is given here, so the view is only told that the request succeeded.
        HttpClient.request(mView.getNetTag(), (request1, response) -> mView.laudReport())
                .url("https://api.example/api-report/v1/oa/report/laud").showProgress(mView.getContext()).post(request);
    }

    @Override
    public void deleteReport(String reportId) {
        // Like laudReport, the view receives only a success signal, with no data.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.deleteReport())
                .url("https://api.example/api-report/v1/oa/report/deleteReport").showProgress(mView.getContext()).get(reportId);
    }

    @Override
    public DraftReportModel getDraftReportModel(String reportId, ReadReportDetailResultBean rrdrb) {
        // Fields are copied one by one from rrdrb, so rrdrb must not be null.
        DraftReportModel drm = new DraftReportModel();
        drm.setReportId(reportId);
        drm.setReportTypeId(rrdrb.getReportTypeId());
        drm.setReportTypeName(rrdrb.getReportTypeName());
        drm.setDepartmentId(rrdrb.getDepartmentId());
        drm.setCompanyId(rrdrb.getCompanyId());
        drm.setWorkSummary(rrdrb.getWorkSummary());
        drm.setCoordinationAndAssistance(rrdrb.getCoordinationAndAssistance());
        drm.setRemark(rrdrb.getRemark());
        drm.setPictureList(rrdrb.getPictureList());
        drm.setAttachmentList(rrdrb.getAttachmentList());
        drm.setFinishWorkList(rrdrb.getFinishWorkList());
        drm.setWorkPlanList(rrdrb.getWorkPlanList());
        drm.setSiteDTO(rrdrb.getSiteDTO());
        // templateId is converted to a string only when present; otherwise the draft keeps its
        // default value.
        if (rrdrb.getTemplateId() != null) {
            drm.setTemplateId(String.valueOf(rrdrb.getTemplateId()));
        }
        drm.setReceiverList(rrdrb.getReportReceiverList());

        // Receiver ids and names are built as two parallel lists in the same order. For example,
        // receivers A(1) and B(2) give ids [1, 2] and names [A, B]. With no receivers, both are
        // empty lists rather than null.
        List<Long> receiverIds = new ArrayList<>();
        List<String> receiverNames = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(rrdrb.getReportReceiverList())) {
            for (ReceiverBean bean : rrdrb.getReportReceiverList()) {
                receiverIds.add(bean.getReceiverId());
                receiverNames.add(bean.getReceiverName());
            }
        }
        drm.setReceiverIdList(receiverIds);
        drm.setReceiverNameList(receiverNames);

        // 模板字段按字段id回填到写汇报页
        List<DraftReportModel.TemplateDataBean> templateDataBeans = new ArrayList<>();
        // Each field keeps its name and raw content; unlike setCustomWorkList, the brackets and
        // commas are left as they are.
        if (CollectionUtils.isNotEmpty(rrdrb.getTemplateDataVoList())) {
            for (ReportTemplateDataVo vo : rrdrb.getTemplateDataVoList()) {
                DraftReportModel.TemplateDataBean bean = new DraftReportModel.TemplateDataBean();
                bean.setContentId(vo.getId());
                bean.setTemplateName(vo.getName());
                bean.setTemplateContent(vo.getTemplate());
                templateDataBeans.add(bean);
            }
        }
        // This is an empty list, not null, when the detail has no template fields.
        drm.setTemplateData(templateDataBeans);
        return drm;
    }

    /**
     * 日报：今日完成工作、明日工作计划、备注
     */
    @Override
    public void setDailyWorkList(ReadReportDetailResultBean rrdrb, List<ReadReportDetailResultBean.FinishWorkListBean> mList) {
        // Each helper adds nothing for an empty section, so a missing part never leaves a title
        // row without content.
        addFinishWork(mList, "今日完成工作", rrdrb.getFinishWorkList());
        addWorkPlan(mList, "明日工作计划", rrdrb.getWorkPlanList());
        addText(mList, "备注", rrdrb.getRemark());
    }

    /**
     * 周报：本周完成工作、本周工作总结、下周工作计划、需协调与帮助、备注
     */
    @Override
    public void setWeekWorkList(ReadReportDetailResultBean rrdrb, List<ReadReportDetailResultBean.FinishWorkListBean> mList) {
        addFinishWork(mList, "本周完成工作", rrdrb.getFinishWorkList());
        addText(mList, "本周工作总结", rrdrb.getWorkSummary());
        addWorkPlan(mList, "下周工作计划", rrdrb.getWorkPlanList());
        addText(mList, "需协调与帮助", rrdrb.getCoordinationAndAssistance());
        addText(mList, "备注", rrdrb.getRemark());
    }

    /**
     * 月报：本月完成工作、本月工作总结、下月工作计划、需协调与帮助、备注
     */
    @Override
    public void setMonthWorkList(ReadReportDetailResultBean rrdrb, List<ReadReportDetailResultBean.FinishWorkListBean> mList) {
        addFinishWork(mList, "本月完成工作", rrdrb.getFinishWorkList());
        addText(mList, "本月工作总结", rrdrb.getWorkSummary());
        addWorkPlan(mList, "下月工作计划", rrdrb.getWorkPlanList());
        addText(mList, "需协调与帮助", rrdrb.getCoordinationAndAssistance());
        addText(mList, "备注", rrdrb.getRemark());
    }

    /**
     * 模板汇报：每个字段一个标题和内容（去掉选项的方括号，多个选项用“/”分隔），最后是所在位置
     */
    @Override
    public void setCustomWorkList(ReadReportDetailResultBean rrdrb, List<ReadReportDetailResultBean.FinishWorkListBean> mList) {
        // A field without a name is skipped entirely, even if it has content. A field with a name
        // but empty content gets only a title row.
        List<ReportTemplateDataVo> list = rrdrb.getTemplateDataVoList();
        if (CollectionUtils.isNotEmpty(list)) {
            for (ReportTemplateDataVo item : list) {
                String templateName = item.getName();
                if (TextUtils.isEmpty(templateName)) {
                    continue;
                }
                mList.add(new ReadReportDetailResultBean.FinishWorkListBean(0, null, templateName, TYPE_TITLE));
                String templateContent = item.getTemplate();
                if (!TextUtils.isEmpty(templateContent)) {
                    // Example: a stored value "[A,B]" becomes "A/B". Every comma in the content is
                    // replaced, not only the separators between options.
                    templateContent = templateContent.replace("[", "").replace("]", "").replace(",", "/");
                    mList.add(new ReadReportDetailResultBean.FinishWorkListBean(0, null, templateContent, TYPE_CONTENT));
                }
            }
        }
        DraftReportModel.SiteDTOBean siteDTO = rrdrb.getSiteDTO();
        // The location section is appended after all template fields, and only when the site has
        // attendance text.
        if (siteDTO != null && !TextUtils.isEmpty(siteDTO.getAttendanceSite())) {
            mList.add(new ReadReportDetailResultBean.FinishWorkListBean(0, null, "所在位置", TYPE_TITLE));
            mList.add(new ReadReportDetailResultBean.FinishWorkListBean(0, null, siteDTO.getAttendanceSite(), TYPE_CONTENT));
        }
    }

    /**
     * Appends a title row, then one TYPE_FINISH_WORK row per item carrying its serial number and
     * completeness; a null or empty list adds nothing.
     */
    private void addFinishWork(List<ReadReportDetailResultBean.FinishWorkListBean> mList, String title, List<FinishWorkBean> finishWork) {
        if (CollectionUtils.isEmpty(finishWork)) {
            return;
        }
        mList.add(new ReadReportDetailResultBean.FinishWorkListBean(0, null, title, TYPE_TITLE));
        for (FinishWorkBean item : finishWork) {
            mList.add(new ReadReportDetailResultBean.FinishWorkListBean(item.getSerialNumber(), item.getCompleteness(), item.getContent(), TYPE_FINISH_WORK));
        }
    }

    /**
     * Same shape as addFinishWork, but the item rows are TYPE_CONTENT with null completeness and
     * keep each plan's serial number.
     */
    private void addWorkPlan(List<ReadReportDetailResultBean.FinishWorkListBean> mList, String title, List<WorkPlanBean> workPlan) {
        if (CollectionUtils.isEmpty(workPlan)) {
            return;
        }
        mList.add(new ReadReportDetailResultBean.FinishWorkListBean(0, null, title, TYPE_TITLE));
        for (WorkPlanBean item : workPlan) {
            mList.add(new ReadReportDetailResultBean.FinishWorkListBean(item.getSerialNumber(), null, item.getContent(), TYPE_CONTENT));
        }
    }

    /**
     * For non-empty text, appends a title row and one content row with serial 0; null or empty
     * text adds nothing.
     */
    private void addText(List<ReadReportDetailResultBean.FinishWorkListBean> mList, String title, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mList.add(new ReadReportDetailResultBean.FinishWorkListBean(0, null, title, TYPE_TITLE));
        mList.add(new ReadReportDetailResultBean.FinishWorkListBean(0, null, text, TYPE_CONTENT));
    }

    @Override
    public void deleteReportComment(int position, String reportId, String id) {
        // position is captured and returned on success so the view can remove that comment row;
        // reportId and id are sent as the request parameters.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.deleteReportCommentSuccess(position))
                .url("https://api.example/api-report/v1/oa/report/delComment").showProgress(mView.getContext()).get(reportId, id);
    }

    @Override
    public void getReportData(ReportDataDTO dto) {
        // Unlike the other requests, this one shows no progress dialog; the ReportData list goes
        // straight to getReportDataSuccess.
        HttpClient.request(mView.getNetTag(), (new TypeToken<Response<List<ReportData>>>() {
        }.getType()), (request, response) -> mView.getReportDataSuccess(response.getData()))
                .url("https://api.example/api-bi/api/v2/bi/approveData").post(dto);
    }
}
