/*
 * Collects HRM constants: integer module and to-do type codes, string category keys, and state
 * codes for messages, employees, salary, OKR and interviews. It also has one helper that turns an
 * interview status into a display label. Values are unique only inside their own group; for
 * example, 5 is both HRM_MODULE_RECRUITMENT and ADJUST_ENTRY_TIME, so a code must be read against
 * the group it came from. The Integer-typed statuses are boxed objects, so compare them with
 * equals, as interviewStatusName does.
 */
package com.brarerix.hrm;

/**
 * Interface fields are implicitly public static final, so members are read as HRMCode.NAME without
 * implementing the interface.
 */
public interface HRMCode {
    /**
     * 人员花名册
     */
    int HRM_MODULE_ROSTER = 1;
    /**
     * 人员入职
     */
    int HRM_MODULE_ENTRY = 2;
    /**
     * 人员离职
     */
    int HRM_MODULE_DIMISSION = 3;
    /**
     * 人员合同
     */
    int HRM_MODULE_CONTRACT = 4;

    /**
     * 招聘计划
     */
    int HRM_MODULE_RECRUITMENT = 5;

    /**
     * 人员面试
     */
    int HRM_MODULE_INTERVIEW = 6;

    /**
     * OKR
     */
    int HRM_MODULE_OKR = 7;

    /**
     * 薪酬
     */

    int HRM_MODULE_SALARY = 8;


    /**
     * 待办类型-人员入职-待核对入职
     */
    int ABOUT_TO_CONFIRM_ENTRY = 9;

    /**
     * 待办类型-合同到期-待确认合同状态
     */
    int CONTRACT_ABOUT_TO_EXPIRE = 10;

    /**
     * 待办类型-登记表
     */
    int REGISTRATION_FORM = 11;

    /**
     * 待办类型-面试反馈
     */
    int INTERVIEW_FEEDBACK = 12;

    /**
     * 待办类型-Offer
     */
    int OFFER = 13;

    /**
     * 待办类型-安排面试
     */
    int ARRANGE_INTERVIEW = 14;

    /**
     * 待办类型-薪资档案
     */

    int PAYROLL_FILES = 15;

    /**
     * 工作经验
     */
    String WORK_EXPERIENCE = "work_experience";

    /**
     * 教育经历
     */
    String EDUCATION_INFO = "education_info";

    /**
     * 家庭成员关系
     */
    String FAMILY_RELATIONS = "family_relations";

    /**
     * 联系人关系
     */
    String CONTACT_RELATIONSHIP = "contact_relationship";

    /**
     * 户口类型
     */
    String HOUSEHOLD_TYPE = "household_type";

    /**
     * 性别
     */
    String GENDER = "gender";

    /**
     * 员工类型
     */
    String EMPLOYEE_TYPE = "employee_type";

    /**
     * 简历状态
     */
    String RESUME_STATUS = "resume_status";

    /**
     * 简历工作经验
     */
    String RESUME_WORK_EXPERIENCE = "resume_work_experience";

    /**
     * 教育程度
     */
    String EDUCATION = "education";

    /**
     * 年龄
     */
    String AGE = "age";

    /**
     * 公司规模
     */
    String COMPANY_SIZE = "company_size";

    /**
     * 招聘状态
     */
    String EMPLOY_STATUS = "employ_status";

    /**
     * 职位亮点
     */
    String JOB_HIGHLIGHTS = "job_highlights";

    /**
     * 薪资范围
     */
    String SALARY_RANGE = "salary_range";

    /**
     * 合同状态
     */
    String CONTACT_STATUS = "contract_status";
    /**
     * 婚姻状况
     */
    String MARITAL_STATUS = "marital_status";

    /**
     * 政治面貌
     */
    String POLITICS_STATUS = "politics_status";

    /**
     * 合同到期提醒
     */
    String CONTACT_EXPIRATION_REMINDER = "contract_expiration_reminder";
    /**
     * Like the documented keys above, these category keys have their string value, not the
     * constant name, stored or compared.
     */
    String CONTRACT_TYPE = "contract_type";
    String CONTACT_DEADLINE = "contract_deadline";
    String PROBATION_PERIOD = "probation_period";
    String ARRIVAL_DEADLINE = "arrival_deadline";

    String INTERVIEW_STATUS = "interview_status";

    String INTERVIEW_ROUND = "interview_round";

    String INTERVIEW_FORMAT = "interview_format";

    /**
     * 离职原因
     */
    String VOLUNTARY_TURNOVER_REASON = "voluntary_turnover_reason";

    /**
     * 辞退原因
     */
    String INVOLUNTARY_TURNOVER_REASON = "involuntary_turnover_reason";

    /**
     * 家庭关系
     */
    String FAMILY_RELATIONSHIP = "family_relationship";

    /**
     * 调整入职时间
     */
    int ADJUST_ENTRY_TIME = 5;

    /**
     * 确认入职
     */
    int CONFIRM_ENTRY = 6;

    /**
     * 调动岗位
     */
    int TRANSFER_POSITION = 7;

    /**
     * 即将离职
     */
    int ABOUT_TO_DIMISSION = 8;

    /**
     * Message handling states start at 0, so an int field left at its Java default reads as
     * MSG_UNTREATED.
     */
    int MSG_UNTREATED = 0;
    int MSG_ACCEPTEDTED = 1;
    int MSG_REJECTED = 2;

    /**
     * The explicit public static final adds nothing here, since interface fields have those
     * modifiers anyway.
     */
    public static final int ID_CARD_VALIDITY_TYPE_SHORT = 0; // 短期证件
    public static final int ID_CARD_VALIDITY_TYPE_LONG = 1; // 长期证件

    /**
     * 邀请完善档案
     */
    int INVITE_COMPLETE_ARCHIVES = 4;

    /**
     * 发送工资条
     */
    int SEND_SALARY_SHEET = 3;

    /**
     * 员工状态-在职
     */
    int EMPLOYEE_STATE_FORMAL = 1;
    /**
     * 员工状态-离职
     */
    int EMPLOYEE_STATE_LEAVE = 0;

    /**
     * 员工状态-试用
     */
    int EMPLOYEE_STATE_TRIAL = 3;
    /**
     * 员工状态-已离职
     */
    int EMPLOYEE_STATE_LEFT = 2;

    /**
     * 工资状态-人员工资
     */
    int SALARY_STATE_PERSON = 1;
    /**
     * 工资状态-工资条
     */
    int SALARY_STATE_DATA = 2;

    /**
     * 工资状态-人员未核算
     */
    int SALARY_PERSON_STATE_NO = 1;
    /**
     * 工资状态-人员已核算
     */
    int SALARY_PERSON_STATE_YES = 2;
    /**
     * 工资状态-人员变化中
     */
    int SALARY_PERSON_STATE_CHANGE = 3;

    /**
     * 核算状态 - 核算中
     */
    int SALARY_PERSON_CAL_ING = 3;

    /**
     * 核算状态 - 核算完成
     */
    int SALARY_PERSON_CAL_FINISH = 4;

    /**
     * 发起部门okr
     */
    int START_DEPT_OKR = 1;
    /**
     * 发起个人okr
     */
    int START_PERSONAL_OKR = 2;

    // 未处理
    Integer UNTREATED = 1;
    // 招聘计划 待定
    Integer TO_BE_DETERMINED = 2;
    // 已撤回
    Integer WITHDRAWN = 3;
    // 已放弃（淘汰）
    Integer ABANDONED = 4;


    /* 面试状态 */

    // 待确认
    Integer TO_BE_CONFIRMED = 8;
    // 已拒绝
    Integer REJECTED = 9;
    // 已接受
    Integer ACCEPTED = 10;

    /**
     * 业务审批状态
     */
    // 面试流程 - 初筛
    Integer INTERVIEW_INITIAL = 0;
    // 面试流程 - 匹配
    Integer INTERVIEW_FIT = UNTREATED;
    // 面试流程 - 待定
    Integer INTERVIEW_TO_BE_DETERMINED = TO_BE_DETERMINED;
    // 面试流程 - 不匹配
    Integer INTERVIEW_ELIMINATED = WITHDRAWN;

    // 待确认
    Integer INTERVIEW_TO_BE_CONFIRMED = 5;
    // 已接受
    Integer INTERVIEW_ACCEPTED = 6;
    // 已拒绝
    Integer INTERVIEW_REJECTED = 7;

    /**
     * 面试流程状态名：合适、待定、淘汰
     */
    static String interviewStatusName(Integer status) {
        // Checks 1 (INTERVIEW_FIT, which is the same object as UNTREATED) and then 2
        // (INTERVIEW_TO_BE_DETERMINED). Anything else, including 0, 3 and null, falls to the last
        // label, because equals on a constant with a null argument returns false. Static interface
        // methods are not inherited, so call this as HRMCode.interviewStatusName.
        return INTERVIEW_FIT.equals(status) ? "合适" : INTERVIEW_TO_BE_DETERMINED.equals(status) ? "待定" : "淘汰";
    }
}
