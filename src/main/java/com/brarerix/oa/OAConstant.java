/*
 * Shared constants for the OA module: dictionary lookup keys, approval type identifiers, report
 * relation codes, a special-character filter pattern, and keys for approval process types and
 * extras. The class has no state or methods. Callers compare its String values with equals and
 * pass them as query or extra keys, so a value must not change while stored data or other screens
 * still use the old one.
 */
package com.brarerix.oa;

public class OAConstant {
    public static final String PRIVATE_CHAT_EXTRA = "11";
    /**
     * 审批支持类型输入长度
     */
    public static final int APPROVAL_CONTENT_SPINNER_MAX_SIZE = 100;
    /**
     * 关联计划
     */
    public static final int REPORT_RELATED_PLAN = 1;
    /**
     * 关联任务
     */
    public static final int REPORT_RELATED_TASK = 2;
    /**
     * 关联计划的某一个节点
     */
    public static final int REPORT_RELATED_PLAN_NODE = 100;
    /**
     * 排序字段， 倒序
     */
    public static final String SORT_REVERSE = "reverse";
    /**
     * 过滤特殊字符
     */
    public static final String SPEChAT = "[|:\\\\<>/?*：”“？]";

    /**
     * 审批类型
     */
    public static final String TYPE_FILE_TYPE = "file_type"; // 用于查询文件密级类型
    /**
     * Keys sent when querying a dictionary of options, such as payment, seal, urgency,
     * reimbursement and procurement types, for approval forms.
     */
    public static final String TYPE_PAYMENT_TYPE = "payment_type"; // 用于查询付款类型
    public static final String TYPE_SEAL_TYPE = "seal_type"; // 用于查询印章类型
    public static final String TYPE_URGENCY_LEVEL = "urgency_level"; // 用于查询紧急程度
    public static final String TYPE_REIMBURSEMENT = "reimbursement_type"; // 用于查询报销类型
    public static final String TYPE_PURCHASE = "procurement_type"; // 用于查询采购类型

    /**
     * Approval template identifiers, held as numeric strings and matched as text. Each constant in
     * this block has a distinct value, so the form type is chosen by exact string equality.
     */
    public static final String TYPE_TONG_YONG = "1565750481330619"; // 通用申请
    public static final String TYPE_QING_JIA = "1565750481490059"; // 工时请假
    public static final String TYPE_YONG_YIN = "1565750481790776"; // 用印申请
    public static final String TYPE_CAI_GOU = "1565750481590522"; // 采购申请
    public static final String TYPE_CHU_CHAI = "1565750481620095"; // 出差申请
    public static final String TYPE_WEN_JIAN = "1565750481410818"; // 文件申请
    public static final String TYPE_LI_ZHI = "1565750481030441"; // 离职申请
    public static final String TYPE_BAO_XIAO = "1565750481670480"; // 费用报销
    public static final String TYPE_BEI_YONG_JIN = "1565750481410817"; // 备用金申请
    public static final String TYPE_ZHAO_PIN = "1565750481060454"; // 招聘申请
    public static final String TYPE_BU_KA = "1565750481760200"; // 出勤补卡申请
    public static final String TYPE_JIA_BAN = "1565750481460278"; // 工时计划加班
    public static final String TYPE_ZHUAN_ZHENG = "1565750481870350"; // 转正申请
    public static final String TYPE_GONG_ZUO_QING_SHI = "1565750481870652"; // 工作请示
    public static final String TYPE_LI_XIANG = "1565750481340734"; // 履行申请
    public static final String TYPE_BU_MEN_XIE_ZUO = "1565750481530628"; // 部门协作申请
    public static final String TYPE_WAI_CHU = "1565750481980168"; // 外出
    public static final String TYPE_ZI_CHAN_LING_YONG = "1565750481980169"; // 资产领用
    public static final String TYPE_ZI_CHAN_GUI_HUAN = "1565750481980170"; // 资产归还
    public static final String TYPE_SALARY = "1565750481980171"; // 工资
    public static final String TYPE_REFUND = "1565750481980172"; // "退款"
    public static final String TYPE_COST = "1565750481980173"; // "上报费用"
    public static final String TYPE_INVOICE = "1565750481980174"; // "申请发票"
    public static final String TYPE_REIMBURSE = "1565750481980175"; // "费用报销"
    public static final String TYPE_FU_KUAN = "1565750481960533"; // "付款"
    /**
     * 来自审批：审批通过
     */
    public static final String APPROVAL_CUSTOM = "approval_custom";
    /**
     * "start" belongs to one group with "approver" and "copy", and it marks the node that starts a
     * custom approval process.
     */
    public static final String APPROVAL_CUSTOM_PROCESS_TYPE_START = "start";
    //审批
    public static final String APPROVAL_CUSTOM_PROCESS_TYPE_APPROVAL = "approver";
    //抄送
    public static final String APPROVAL_CUSTOM_PROCESS_TYPE_COPY = "copy";
    /**
     * 编辑审批的类型
     */
    public static final String EXT_EDIT_APPROVAL_TYPE = "ext_edit_approval_type";
    /**
     * Keys for extras that carry data for urging an approval and for resending it.
     */
    public static final String EXT_APPROVAL_URGE_PARAM = "ext_approval_urge_param";
    public static final String EXT_RESEND_PARAM = "ext_resend_param";
}
