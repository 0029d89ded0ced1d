package com.belmetec.esp.expert.expert_detail;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Serializable expert record. Most attributes come as an integer code plus a display description.
 */
public class QuerySpecialistVO implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -6212764486331442205L;
    private Long id;//专家编号
    private String specialistName;//专家名称
    private Integer specialistSex;//专家性别
    private String specialistSexDesc;//专家性别
    private Integer politicsStatus;//政治面貌
    private String politicsStatusDesc;//政治面貌
    private String specialistSchool;//毕业学校
    private String imgStr;//证件照地址
    private Integer specialistEducation;//文化程度
    private String specialistEducationDesc;//文化程度
    /**
     * These level codes match the icon and colour branches in
     * ExpertDetailActivity.queryDetailSuccess.
     */
    private Integer specialistLevel;//专家等级(0初级,1中级,2高级)
    private String specialistLevelDesc;//专家等级(0初级,1中级,2高级)
    private String specialistAchievement;//主要成果
    private String specialistLanguage;//语言能力
    private Integer specialistType;//专业类型
    private String specialistTypeDesc;//专业类型
    private Long teamId;//关联im群id
    private Timestamp createTime;//创建时间
    private Long createBy;//创建人
    private Long departmentId;//部门id
    private String departmentName;//专家所在部门名称
}
