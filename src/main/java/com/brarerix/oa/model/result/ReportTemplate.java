/*
 * Report template as returned by the server: name, icon, location flag, company and creator. It
 * also holds the ordered field definitions and three id lists, for visibility, default receivers
 * and administrators. Three ReceiverBean lists under matching names carry name and avatar data for
 * display.
 */
package com.brarerix.oa.model.result;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 汇报模板
 */
@Getter
@Setter
public class ReportTemplate implements Serializable {
    private Long id;
    private String templateName;
    /**
     * 图标
     */
    private String picture;
    /**
     * 0 需要定位、1 不需要
     */
    private int ifSite;
    private Long companyId;
    private Long createBy;
    private String createTime;
    /**
     * 字段
     */
    private List<TemplateDataBean> templateData;
    /**
     * 可见范围（人员id）
     */
    private List<Long> scopeTemplateList;
    /**
     * 默认接收人id
     */
    private List<Long> sendByList;
    /**
     * 管理员id
     */
    private List<Long> administratorList;
    /**
     * Display lists that hold ReceiverBean entries with name and avatar, alongside the plain id
     * lists above.
     */
    private List<ReceiverBean> reportScopeList;
    private List<ReceiverBean> reportReceiverList;
    private List<ReceiverBean> reportAdministratorList;
}
