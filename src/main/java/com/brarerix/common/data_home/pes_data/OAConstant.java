/*
 * Collects OA string and int constants: the private chat message type, the approval type ids, and
 * a regex of characters not allowed in file or folder names. It also holds the sort key,
 * dictionary type keys, extra keys for approval screens and the codes linking work reports to
 * plans or tasks. The regex is one character class; the Java literal "\\\\" becomes a single
 * escaped backslash, so it matches | : \ < > / ? * and the full-width ： ？ “ ”. For example,
 * "a:b".replaceAll(SPEChAT, "") gives "ab". Used with String.matches, it accepts only a single
 * such character.
 */
package com.brarerix.common.data_home.pes_data;

/**
 * OA静态数据
 */

public class OAConstant {

    /**
     * 单聊中发送消息的type
     */
    public static final String PRIVATE_CHAT_EXTRA = "11";
    /**
     * Approval type ids are opaque strings, so compare them with equals. All 25 values in this
     * block and the next are distinct, so a lookup by value finds at most one constant.
     */
    public static final String TYPE_ZHAO_PIN = "1565750481060454";
    public static final String TYPE_LI_ZHI = "1565750481030441";
    public static final String TYPE_CAI_GOU = "1565750481590522";
    public static final String TYPE_YONG_YIN = "1565750481790776";
    public static final String TYPE_TONG_YONG = "1565750481330619";
    public static final String TYPE_WAI_CHU = "1565750481980168";
    public static final String TYPE_QING_JIA = "1565750481490059";
    public static final String TYPE_CHU_CHAI = "1565750481620095";
    public static final String TYPE_JIA_BAN = "1565750481460278";
    public static final String TYPE_BEI_YONG_JIN = "1565750481410817";
    public static final String TYPE_BU_KA = "1565750481760200";
    public static final String TYPE_BAO_XIAO = "1565750481670480";
    public static final String TYPE_FU_KUAN = "1565750481960533";
    public static final String TYPE_ZI_CHAN_LING_YONG = "1565750481980169";
    public static final String TYPE_ZI_CHAN_GUI_HUAN = "1565750481980170";
    public static final String TYPE_WEN_JIAN = "1565750481410818";
    public static final String TYPE_BU_MEN_XIE_ZUO = "1565750481530628";
    public static final String TYPE_GONG_ZUO_QING_SHI = "1565750481870652";
    public static final String TYPE_ZHUAN_ZHENG = "1565750481870350";
    public static final String TYPE_LI_XIANG = "1565750481340734";

    /**
     * These five ids belong to the same approval type id space as those above.
     */
    public static final String TYPE_COST = "1565750481980173";
    public static final String TYPE_REIMBURSE = "1565750481980175";
    public static final String TYPE_INVOICE = "1565750481980174";
    public static final String TYPE_REFUND = "1565750481980172";
    public static final String TYPE_SALARY = "1565750481980171";
    /**
     * 正则表达式，匹配文件名或文件夹名不能含有的特殊字符
     */
    public static final String SPEChAT = "[|:\\\\<>/?*：”“？]";
    /**
     * 排序规则
     */
    public static final String SORT_REVERSE = "reverse";
    /**
     * 附件类型
     */
    public static final String TYPE_FILE_TYPE = "file_type";
    /**
     * 支付类型
     */
    public static final String TYPE_PAYMENT_TYPE = "payment_type";
    /**
     * 采购类型
     */
    public static final String TYPE_PURCHASE = "procurement_type";
    /**
     * 报销类型
     */
    public static final String TYPE_REIMBURSEMENT = "reimbursement_type";
    /**
     * 紧急程度
     */
    public static final String TYPE_URGENCY_LEVEL = "urgency_level";
    /**
     * 印章类型
     */
    public static final String TYPE_SEAL_TYPE = "seal_type";

    //----------------审批类型--------------------

    /**
     * 紧急催办
     */
    public static final String EXT_APPROVAL_URGE_PARAM = "ext_approval_urge_param";
    /**
     * 重新提交
     */
    public static final String EXT_RESEND_PARAM = "ext_resend_param";
    /**
     * 审批编辑跳转类型
     */
    public static final String EXT_EDIT_APPROVAL_TYPE = "ext_edit_approval_type";


    //----------------工作汇报type--------------------

    /**
     * 与计划关联
     */
    public static final int REPORT_RELATED_PLAN = 1;
    /**
     * 日报与节点关联
     */
    public static final int REPORT_RELATED_PLAN_NODE = 100;
    /**
     * 与任务进度关联
     */
    public static final int REPORT_RELATED_TASK = 2;
}
