package com.brarerix.oa.report.read.detail_new;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.ReportData;
import com.brarerix.oa.model.TodayWorkNewModel;
import com.brarerix.oa.model.request.CommentReportRequest;
import com.brarerix.oa.model.request.LaudReportRequest;
import com.brarerix.oa.model.request.ReportDataDTO;
import com.brarerix.oa.model.result.DraftReportModelNew;
import com.brarerix.oa.model.result.ReadReportDetailResultBeanNew;
import com.brarerix.oa.model.result.ReceiverBean;
import com.brarerix.oa.model.result.ReportTemplateDataVo;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ReadReportDetailNewPresenter extends BasePresenterImpl<ReadReportDetailNewContract.View> implements ReadReportDetailNewContract.Presenter {
    @Override
    public void getReportDetail(String reportId, SmartRefreshLayout refreshLayout) {
        HttpClient.request(mView.getNetTag(), (new TypeToken<Response<ReadReportDetailResultBeanNew>>() {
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
        HttpClient.request(mView.getNetTag(), (new TypeToken<Response<String>>() {
        }.getType()), (request1, response) -> {
            mView.commentReport(response.getData());
        }).url("https://api.example/api-report/v1/oa/report/comment").showProgress(mView.getContext()).post(request);
    }

    @Override
    public void laudReport(LaudReportRequest request) {
        HttpClient.request(mView.getNetTag(), (request1, response) -> {
            mView.laudReport();
        }).url("https://api.example/api-report/v1/oa/report/laud").showProgress(mView.getContext()).post(request);
    }

    @Override
    public void deleteReport(String reportId) {
        HttpClient.request(mView.getNetTag(), (request, response) -> {
            mView.deleteReport();
        }).url("https://api.example/api-report/v1/oa/report/deleteReport").showProgress(mView.getContext()).get(reportId);
    }

    @Override
    public DraftReportModelNew getDraftReportModel(String reportId, ReadReportDetailResultBeanNew rrdrb) {
        DraftReportModelNew drm = new DraftReportModelNew();
        drm.setReportTypeId(rrdrb.getReportTypeId());
        drm.setReportId(reportId);
        drm.setDepartmentId(rrdrb.getDepartmentId());
        drm.setCompanyId(rrdrb.getCompanyId());
        drm.setReportTypeName(rrdrb.getReportTypeName());
        //草稿所对应的javaBean的：工作总结、需协助事项、备注
        drm.setWorkSummary(rrdrb.getWorkSummary());
        drm.setCoordinationAndAssistance(rrdrb.getCoordinationAndAssistance());
        drm.setRemark(rrdrb.getRemark());

        //详情图片进行直接的初始化
        drm.setPictureList(rrdrb.getPictureList());

        //详情附件进行直接的初始化
        drm.setAttachmentList(rrdrb.getAttachmentList());
        //草稿所对应的javaBean的：今天完成的工作
        drm.setFinishWorkList(rrdrb.getFinishWorkList());
        //草稿所对应的javaBean的：明天的工作计划
        drm.setWorkPlanList(rrdrb.getWorkPlanList());

        drm.setReceiverList(rrdrb.getReportReceiverList());

        ArrayList<Long> receiverIds = new ArrayList<>();
        ArrayList<String> receiverNames = new ArrayList<>();
        if (rrdrb.getReportReceiverList() != null && rrdrb.getReportReceiverList().size() > 0) {
            for (ReceiverBean bean : rrdrb.getReportReceiverList()) {
                receiverIds.add(bean.getReceiverId());
                receiverNames.add(bean.getReceiverName());
            }
        }

        List<DraftReportModelNew.TemplateDataBean> templateDataBeans = new ArrayList<>();
        if (rrdrb.getTemplateDataVoList() != null && rrdrb.getTemplateDataVoList().size() != 0) {
            for (ReportTemplateDataVo vo : rrdrb.getTemplateDataVoList()) {
                DraftReportModelNew.TemplateDataBean bean = new DraftReportModelNew.TemplateDataBean();
                bean.setTemplateContent(vo.getTemplate());
                bean.setTemplateName(vo.getName());
                bean.setContentId(vo.getId());
                templateDataBeans.add(bean);
            }
        }
        drm.setTemplateData(templateDataBeans);

        drm.setReceiverIdList(receiverIds);
        drm.setReceiverNameList(receiverNames);
        return drm;
    }

    /**
     * 设置日报数据
     */
    @Override
    public void setDailyWorkList(ReadReportDetailResultBeanNew rrdrb, ArrayList<TodayWorkNewModel> mList) {
        List<TodayWorkNewModel> finishWork = rrdrb.getFinishWorkList();
        if (CollectionUtils.isNotEmpty(finishWork)) {
            //完成工作标题
            TodayWorkNewModel fwtitle = new TodayWorkNewModel();
            fwtitle.setContent("今日完成工作");
            fwtitle.setItemType(0);
            mList.add(fwtitle);
            //完成工作主体内容
            for (TodayWorkNewModel fItem : finishWork) {
                fItem.setItemType(2);
                fItem.setToday(true);
                mList.add(fItem);
            }

            TodayWorkNewModel fwDotLine = new TodayWorkNewModel();
            fwDotLine.setItemType(3);
            mList.add(fwDotLine);
        }
        //工作计划
        List<TodayWorkNewModel> workPlan = rrdrb.getWorkPlanList();
        if (CollectionUtils.isNotEmpty(workPlan)) {
            //工作计划标题
            TodayWorkNewModel wptitle = new TodayWorkNewModel();
            wptitle.setContent("明日工作计划");
            wptitle.setItemType(0);
            mList.add(wptitle);

            //工作计划的主体内容
            for (TodayWorkNewModel fItem : workPlan) {
                fItem.setItemType(2);
                fItem.setToday(false);
                mList.add(fItem);
            }
        }
        //备注
        if (!TextUtils.isEmpty(rrdrb.getRemark())) {
            TodayWorkNewModel mwDotLine = new TodayWorkNewModel();
            mwDotLine.setItemType(3);
            mList.add(mwDotLine);

            //备注标题
            TodayWorkNewModel remark = new TodayWorkNewModel();
            remark.setContent("备注");
            remark.setItemType(0);
            mList.add(remark);

            //备注主体内容
            TodayWorkNewModel remarkMainWord = new TodayWorkNewModel();
            remarkMainWord.setContent(rrdrb.getRemark());
            remarkMainWord.setItemType(1);
            mList.add(remarkMainWord);
        }
    }

    /**
     * 周报的数据进行初始化
     */
    @Override
    public void setWeekWorkList(ReadReportDetailResultBeanNew rrdrb, ArrayList<TodayWorkNewModel> mList) {
        //本周完成工作
        List<TodayWorkNewModel> finishWork = rrdrb.getFinishWorkList();
        if (CollectionUtils.isNotEmpty(finishWork)) {
            //完成工作标题
            TodayWorkNewModel fwtitle = new TodayWorkNewModel();
            fwtitle.setContent("本周完成工作");
            fwtitle.setItemType(0);
            mList.add(fwtitle);
            //完成工作主体内容
            for (TodayWorkNewModel fItem : finishWork) {
                fItem.setItemType(2);
                fItem.setToday(true);
                mList.add(fItem);
            }

            TodayWorkNewModel fwDotLine = new TodayWorkNewModel();
            fwDotLine.setItemType(3);
            mList.add(fwDotLine);
        }

        //本周工作总结
        String workSummary = rrdrb.getWorkSummary();
        if (!TextUtils.isEmpty(workSummary)) {
            TodayWorkNewModel wstitle = new TodayWorkNewModel();
            wstitle.setContent("本周工作总结");
            wstitle.setItemType(0);
            mList.add(wstitle);

            TodayWorkNewModel wsMainWord = new TodayWorkNewModel();
            wsMainWord.setContent(workSummary);
            wsMainWord.setItemType(1);
            mList.add(wsMainWord);

            TodayWorkNewModel wsDotLine = new TodayWorkNewModel();
            wsDotLine.setItemType(3);
            mList.add(wsDotLine);
        }

        //下周工作计划
        List<TodayWorkNewModel> workPlan = rrdrb.getWorkPlanList();
        if (CollectionUtils.isNotEmpty(workPlan)) {
            //下周工作计划标题
            TodayWorkNewModel fwtitle = new TodayWorkNewModel();
            fwtitle.setContent("下周工作计划");
            fwtitle.setItemType(0);
            mList.add(fwtitle);

            //下周计划主体内容
            for (TodayWorkNewModel fItem : workPlan) {
                fItem.setItemType(2);
                fItem.setToday(false);
                mList.add(fItem);
            }
        }

        //需协助事项
        String coordinationAndAssistance = rrdrb.getCoordinationAndAssistance();
        if (!TextUtils.isEmpty(coordinationAndAssistance)) {
            TodayWorkNewModel mwDotLine = new TodayWorkNewModel();
            mwDotLine.setItemType(3);
            mList.add(mwDotLine);

            //需协调与帮助标题
            TodayWorkNewModel mwtitle = new TodayWorkNewModel();
            mwtitle.setContent("需协调与帮助");
            mwtitle.setItemType(0);
            mList.add(mwtitle);

            //需协调与帮助主体内容
            TodayWorkNewModel mtwMainWord = new TodayWorkNewModel();
            mtwMainWord.setContent(coordinationAndAssistance);
            mtwMainWord.setItemType(1);
            mList.add(mtwMainWord);
        }

        //备注
        if (!TextUtils.isEmpty(rrdrb.getRemark())) {
            TodayWorkNewModel mwDotLine = new TodayWorkNewModel();
            mwDotLine.setItemType(3);
            mList.add(mwDotLine);

            //备注标题
            TodayWorkNewModel remark = new TodayWorkNewModel();
            remark.setContent("备注");
            remark.setItemType(0);
            mList.add(remark);

            //备注主体内容
            TodayWorkNewModel remarkMainWord = new TodayWorkNewModel();
            remarkMainWord.setContent(rrdrb.getRemark());
            remarkMainWord.setItemType(1);
            mList.add(remarkMainWord);
        }


    }

    /**
     * 月报的数据进行解析
     */
    @Override
    public void setMonthWorkList(ReadReportDetailResultBeanNew rrdrb, ArrayList<TodayWorkNewModel> mList) {

        //本月完成工作
        List<TodayWorkNewModel> finishWork = rrdrb.getFinishWorkList();
        if (CollectionUtils.isNotEmpty(finishWork)) {
            //完成工作标题
            TodayWorkNewModel fwtitle = new TodayWorkNewModel();
            fwtitle.setContent("本月完成工作");
            fwtitle.setItemType(0);
            mList.add(fwtitle);
            //完成工作主体内容
            for (TodayWorkNewModel fItem : finishWork) {
                fItem.setItemType(2);
                fItem.setToday(true);
                mList.add(fItem);
            }

            TodayWorkNewModel fwDotLine = new TodayWorkNewModel();
            fwDotLine.setItemType(3);
            mList.add(fwDotLine);
        }
        //本月工作总结
        String workSummary = rrdrb.getWorkSummary();
        if (!TextUtils.isEmpty(workSummary)) {
            TodayWorkNewModel wstitle = new TodayWorkNewModel();
            wstitle.setContent("本月工作总结");
            wstitle.setItemType(0);
            mList.add(wstitle);

            TodayWorkNewModel wsMainWord = new TodayWorkNewModel();
            wsMainWord.setContent(workSummary);
            wsMainWord.setItemType(1);
            mList.add(wsMainWord);

            TodayWorkNewModel wsDotLine = new TodayWorkNewModel();
            wsDotLine.setItemType(3);
            mList.add(wsDotLine);
        }

        //下月工作计划
        List<TodayWorkNewModel> workPlan = rrdrb.getWorkPlanList();
        if (CollectionUtils.isNotEmpty(workPlan)) {
            //下月工作计划标题
            TodayWorkNewModel fwtitle = new TodayWorkNewModel();
            fwtitle.setContent("下月工作计划");
            fwtitle.setItemType(0);
            mList.add(fwtitle);

            //下月计划主体内容
            for (TodayWorkNewModel fItem : workPlan) {
                fItem.setItemType(2);
                fItem.setToday(false);
                mList.add(fItem);
            }
        }

        //需协助事项
        String coordinationAndAssistance = rrdrb.getCoordinationAndAssistance();
        if (!TextUtils.isEmpty(coordinationAndAssistance)) {
            TodayWorkNewModel mwDotLine = new TodayWorkNewModel();
            mwDotLine.setItemType(3);
            mList.add(mwDotLine);

            //需协调与帮助标题
            TodayWorkNewModel mwtitle = new TodayWorkNewModel();
            mwtitle.setContent("需协调与帮助");
            mwtitle.setItemType(0);
            mList.add(mwtitle);

            //需协调与帮助主体内容
            TodayWorkNewModel mtwMainWord = new TodayWorkNewModel();
            mtwMainWord.setContent(coordinationAndAssistance);
            mtwMainWord.setItemType(1);
            mList.add(mtwMainWord);
        }

        //备注
        if (!TextUtils.isEmpty(rrdrb.getRemark())) {
            TodayWorkNewModel mwDotLine = new TodayWorkNewModel();
            mwDotLine.setItemType(3);
            mList.add(mwDotLine);

            //备注标题
            TodayWorkNewModel remark = new TodayWorkNewModel();
            remark.setContent("备注");
            remark.setItemType(0);
            mList.add(remark);

            //备注主体内容
            TodayWorkNewModel remarkMainWord = new TodayWorkNewModel();
            remarkMainWord.setContent(rrdrb.getRemark());
            remarkMainWord.setItemType(1);
            mList.add(remarkMainWord);
        }

    }

    @Override
    public void setCustomWorkList(ReadReportDetailResultBeanNew rrdrb, ArrayList<TodayWorkNewModel> mList) {
        List<ReportTemplateDataVo> list = rrdrb.getTemplateDataVoList();
            if (CollectionUtils.isNotEmpty(list)) {
                for (ReportTemplateDataVo item : list) {
                    //4：表单标题，5：表单回显的数据
                    String templateName = item.getName();
                    if (!TextUtils.isEmpty(templateName)) {
                        TodayWorkNewModel titleBean = new TodayWorkNewModel();
                        titleBean.setContent(templateName);
                        titleBean.setItemType(4);
                        mList.add(titleBean);
                        String templateContent = item.getTemplate();
                        if (!TextUtils.isEmpty(templateContent)) {
                            if (templateContent.contains("[")) {
                                templateContent = templateContent.replace("[", "");
                            }
                            if (templateContent.contains("]")) {
                                templateContent = templateContent.replace("]", "");
                            }
                            if (templateContent.contains(",")) {
                                templateContent = templateContent.replace(",", "/");
                            }
                            TodayWorkNewModel templateDataBean = new TodayWorkNewModel();
                            templateDataBean.setContent(templateContent);
                            templateDataBean.setItemType(5);
                            mList.add(templateDataBean);
                        }
                    }
                }
            }
            DraftReportModelNew.SiteDTOBean siteDTO = rrdrb.getSiteDTO();
            if (siteDTO != null) {
                String attendanceSite = siteDTO.getAttendanceSite();
                if (!TextUtils.isEmpty(attendanceSite)) {
                    TodayWorkNewModel titleBean = new TodayWorkNewModel();
                    titleBean.setContent("所在位置");
                    titleBean.setItemType(4);
                    mList.add(titleBean);

                    TodayWorkNewModel templateDataBean = new TodayWorkNewModel();
                    templateDataBean.setContent(attendanceSite);
                    templateDataBean.setItemType(5);
                    templateDataBean.setToday(true);
                    mList.add(templateDataBean);
                }
            }

    }

    @Override
    public void deleteReportComment(int position, String reportId, String id) {
        HttpClient.request(mView.getNetTag(), (request, response) -> {
            mView.deleteReportCommentSuccess(position);
        }).url("https://api.example/api-report/v1/oa/report/delComment").showProgress(mView.getContext()).get(reportId, id);
    }

    @Override
    public void getPermission(Long reportId) {
        HttpClient.request(mView.getNetTag(), (new TypeToken<Response<Integer>>() {
        }.getType()), (request, response) -> {
            Integer data = response.getData();
            boolean hasPermission = data != null && data == 1 ? true : false;
            mView.getPermission(hasPermission);
        }).url("https://api.example/api-report/v1/oa/report/Template/getPermission/").showProgress(mView.getContext()).get(String.valueOf(reportId));
    }

    @Override
    public void getReportData(ReportDataDTO dto) {
        HttpClient.request(mView.getNetTag(), (new TypeToken<Response<List<ReportData>>>() {
        }.getType()), (request, response) -> {
            mView.getReportDataSuccess(response.getData());
        }).url("https://api.example/api-bi/api/v2/bi/approveData").post(dto);
    }


}
