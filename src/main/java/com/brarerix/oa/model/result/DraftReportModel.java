/*
 * Shared shape for a submitted or draft report of any type, in which plain report fields sit
 * beside template-report fields such as templateId and the three template lists. The nested static
 * types hold the location and the template field rows. Each one implements Serializable, as Java
 * serialization requires of every object reached from a report being serialized.
 */
package com.brarerix.oa.model.result;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 汇报（提交或草稿）：日报、周报、月报和模板汇报
 */
@Getter
@Setter
public class DraftReportModel implements Serializable {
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
    /**
     * receiverList, receiverIdList, receiverNameList and receiverDTOList are independent fields,
     * and nothing in this class keeps them in step with one another.
     */
    private List<ReceiverBean> receiverList;
    private List<Long> receiverIdList;
    private List<String> receiverNameList;
    /**
     * 提交时使用的接收人
     */
    private List<ReceiverBean> receiverDTOList;
    private List<FinishWorkBean> finishWorkList;
    private List<WorkPlanBean> workPlanList;
    private String templateId;
    private String templateName;
    private SiteDTOBean siteDTO;
    /**
     * The three template lists have different uses: templateData holds the filled fields,
     * contentTemplateDTOS holds the submitted answers with selected option ids, and
     * templateDraftDTOS holds the draft rows.
     */
    private List<TemplateDataBean> templateData;
    private List<ContentTemplateDTOSBean> contentTemplateDTOS;
    private List<TemplateDraftDTO> templateDraftDTOS;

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
        /**
         * type is a boxed Integer and may be null, while serialNumber is a primitive that defaults
         * to 0.
         */
        private Integer type;
    }

    /**
     * 模板汇报提交的一个字段
     */
    @Getter
    @Setter
    public static class ContentTemplateDTOSBean implements Serializable {
        private Long contentId;
        private String template;
        /**
         * 单选/多选已选选项的id
         */
        private List<Long> selectIdList;
    }

    /**
     * 模板汇报草稿的一个字段
     */
    @Getter
    @Setter
    public static class TemplateDraftDTO implements Serializable {
        private Long id;
        private String name;
        private String template;
        /**
         * As in TemplateDataBean, type is boxed and can be null, while number defaults to 0.
         */
        private Integer type;
        private int number;
    }
}
