/*
 * Same report shape as DraftReportModel, except that finished work and plans are TodayWorkNewModel
 * items, which can link a plan or a task. It has no template id or name and no submit or draft
 * template lists.
 */
package com.brarerix.oa.model.result;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.oa.model.TodayWorkNewModel;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 汇报（新版，工作项可关联计划或任务）
 */
@Getter
@Setter
public class DraftReportModelNew implements Serializable {
    private String reportId;
    /**
     * 1 日报、2 周报、3 月报、4 模板汇报
     */
    private int reportTypeId;
    private String reportTypeName;
    private String companyId;
    private String departmentId;
    private String workSummary;
    /**
     * 需协调与帮助
     */
    private String coordinationAndAssistance;
    private String remark;
    private String createTime;
    private List<ImageResultModel> pictureList;
    private List<AttachmentFileModel> attachmentList;
    private List<ReceiverBean> receiverList;
    private List<Long> receiverIdList;
    private List<String> receiverNameList;
    /**
     * Both work lists use TodayWorkNewModel, whose today flag also records whether an item is
     * finished work or a plan.
     */
    private List<TodayWorkNewModel> finishWorkList;
    private List<TodayWorkNewModel> workPlanList;
    private List<ReceiverBean> receiverDTOList;
    /**
     * SiteDTOBean and TemplateDataBean here are nested types separate from those in
     * DraftReportModel, though their fields are identical. Moving data between the two models
     * therefore means copying it field by field.
     */
    private SiteDTOBean siteDTO;
    private List<TemplateDataBean> templateData;

    /**
     * 提交汇报时的定位
     */
    @Getter
    @Setter
    public static class SiteDTOBean implements Serializable {
        /**
         * 所在位置
         */
        private String attendanceSite;
        /**
         * 所在位置（简短）
         */
        private String attendanceSiteMini;
    }

    /**
     * 模板汇报中填写的一个字段
     */
    @Getter
    @Setter
    public static class TemplateDataBean implements Serializable {
        /**
         * 字段id
         */
        private Long contentId;
        private int serialNumber;
        private String templateName;
        private String templateContent;
        private Integer type;
    }
}
