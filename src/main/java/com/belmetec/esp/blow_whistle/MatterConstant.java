package com.belmetec.esp.blow_whistle;

/**
 * 事项描述：该接口用于定义事项相关到常量
 */
public interface MatterConstant {

    /**
     * 事项转交类型 1-问题解决者 整改单位
     */
    String MATTER_TRANSFER_TYPE_WTJJZBGS = "1";
    /**
     * 事项转交类型 zhxtz 综合协调者
     */
    String MATTER_TRANSFER_TYPE_ZHXTZ = "2";

    /**
     * 事项转交是否是承办地区 0-协办 1-承办地区或承办部门 2-不转交
     */
    int MATTER_TRANSFER_IS_HOST_AREA_CO = 0;
    /**
     * Host area or host department. These three codes are ints, while the transfer and org type
     * codes nearby are Strings, so compare them as numbers. Note that "1" and 1 are not equal
     * under equals.
     */
    int MATTER_TRANSFER_IS_HOST_AREA = 1;
    /**
     * No transfer. The codes 0 to 2 are distinct, so a switch on this field can cover all three
     * cases.
     */
    int MATTER_TRANSFER_IS_HOST_AREA_UN_TRANSFER = 2;

    /**
     * 事项转交类型 mattet_org_type wtjjz 问题解决者 整改单位
     */
    String MATTER_ORG_TYPE_WTJJZ = "1";
    /**
     * 事项转交类型 mattet_org_type zhxtz 综合协调者
     */
    String MATTER_ORG_TYPE_ZHXTZ = "2";
    /**
     * 事项转交类型 mattet_org_type dbkhz 督办考核者
     */
    String MATTER_ORG_TYPE_DBKHZ = "3";
    /**
     * 事项转交类型 mattet_org_type wtjjzhz 问题解决者 协办单位
     */
    String MATTER_ORG_TYPE_WTJJZHZ = "4";

    /**
     * 问题所属角色-问题牵头单位
     */
    String MATTER_ROLE_COUNTRY_PROBLEM_GROUP_LEAD_UNIT = "1";

    /**
     * 担责类型 completeType 主责
     */
    String MATTER_CONCLUDE_TYPE = "completeType";

    /**
     * 担责类型 modify_org_type 县级单位
     */
    String MATTER_ASSIGN_COUNTRY_HOST_UNIT_TYPE_XJDW = "1";
    /**
     * 担责类型 modify_org_type  协办单位和配合单位
     */
    String MATTER_ASSIGN_COUNTRY_HOST_UNIT_TYPE_XJJJWTZXXZ = "2";

    /**
     * 共同责任分配责任单位类型 1-问题解决者
     */
    String MATTER_ASSIGN_CITY_HOST_UNIT_TYPE_SJDW = "1";
    /**
     * 共同责任分配责任单位类型 2-协办单位和配合单位 横向协调者、承办和配合单位
     */
    String MATTER_ASSIGN_CITY_HOST_UNIT_TYPE_SJJJWTZXXZ = "2";
    /**
     * 共同责任分配责任单位类型 3-县级问题解决者和横向协调者
     */
    String MATTER_ASSIGN_CITY_HOST_UNIT_TYPE_XJWTJJZHZ = "3";

    /**
     * 设为主责时，主责详情的角色
     * 主责单位承办部门-主责单位承办部门
     */
    String MATTER_ROLE_HOST_DEPARTMENT_UNDERTAKER = "9";

    /**
     * 设为主责时，主责详情的角色
     * 主责单位共同承办承办部门
     */
    String MATTER_ROLE_CO_DEPARTMENT_UNDERTAKER = "10";


    /**
     * 是否生效，0-作废，1-生效
     */
    int MATTER_WILL_STATUS_CANCEL = 0;
    /**
     * 是否生效，0-作废，1-生效
     */
    int MATTER_WILL_STATUS_WILL = 1;
    /**
     * 是否生效，0-作废，2-重启
     */
    int MATTER_WILL_STATUS_RESTART = 2;

    /**
     * 创建页面的创建，来源是基层信访员
     */
    int MATTER_CREATE_CREATE_CODE_SERVICE_COMMISSIONER = 1;
    /**
     * 创建页面的创建，来源是事项主体
     */
    int MATTER_CREATE_CREATE_CODE_COMPANY = 0;
    /**
     * 创建页面的创建，来源是待录入（基层信访员从问题库中拿出待录入问题进行录入）
     */
    int MATTER_CREATE_CREATE_CODE_ENTRY_SERVICE_RESULT = 2;
    /**
     * 创建页面的创建，来源是单位管理员从问题库中拿出待录入问题进行录入
     */
    int MATTER_CREATE_CREATE_CODE_ENTRY_SERVICE_RESULT_BY_ORG_UNIT_MANAGER = 3;
    /**
     * 创建页面的创建，来源是上报
     */
    int MATTER_CREATE_CREATE_CODE_TO_SUBMIT = 4;


    /**
     * 事项详情跳转来源码-从企业跳转过来
     */
    int MATTER_CREATE_JUMP_SOURCE_CODE_FROM_COMPANY = 0;
    /**
     * 事项详情跳转来源码-从企业详情跳转过来
     */
    int MATTER_CREATE_JUMP_SOURCE_CODE_FROM_COMPANY_DETAIL = 1;
    /**
     * 事项详情跳转来源码-从项目详情跳转过来
     */
    int MATTER_CREATE_JUMP_SOURCE_CODE_FROM_PROJECT_DETAIL = 2;
    /**
     * 事项详情跳转来源码-从提报跳转过来
     */
    int MATTER_CREATE_JUMP_SOURCE_CODE_FROM_SUBMIT = 3;
    /**
     * 事项详情跳转来源码-从事项詳情跳转過來
     */
    int MATTER_CREATE_JUMP_SOURCE_CODE_FROM_MATTER_DETAIL = 4;


    /**
     * 问题性质-其他
     */
    int MATTER_PROBLEM_TYPE_OTHER = 3;
    /**
     * 问题与在办件的关联性- 来源类型（1-问题库，2-基层信访员，3-12345热线，4-网上信访 , 5-急难险事件流转）
     */
    int MATTER_PROBLEM_SOURCE_ENTERPRISE = 1;
    /**
     * 问题与在办件的关联性- 来源类型（1-问题库，2-基层信访员，3-12345热线，4-网上信访 , 5-急难险事件流转）
     */
    int MATTER_PROBLEM_SOURCE_SERVICE_COMMISSIONER = 2;
    /**
     * 问题与在办件的关联性- 来源类型（1-问题库，2-基层信访员，3-12345热线，4-网上信访 , 5-急难险事件流转）
     */
    int MATTER_PROBLEM_SOURCE_HOTLINE = 3;
    /**
     * 问题与在办件的关联性- 来源类型（1-问题库，2-基层信访员，3-12345热线，4-网上信访 , 5-急难险事件流转）
     */
    int MATTER_PROBLEM_SOURCE_WST = 4;
    /**
     * 问题与在办件的关联性- 来源类型（1-问题库，2-基层信访员，3-12345热线，4-网上信访 , 5-急难险事件流转）
     */

    int MATTER_PROBLEM_SOURCE_URGENT_ITEM = 5;
    /**
     * 问题与在办件的关联性- 来源类型（1-问题库，2-基层信访员，3-12345热线，4-网上信访 , 5-急难险事件流转）
     */
    int MATTER_PROBLEM_SOURCE_SUBMIT = 6;


    /**
     * 由企业详情跳转至提报页面或由项目详情跳转至提报页面
     * 从企业跳转过来，1
     */
    int MATTER_SUBMIT_TYPE_COMPANY = 1;
    /**
     * 由企业详情跳转至提报页面或由项目详情跳转至提报页面
     * 从企业详情跳转过来，2
     */
    int MATTER_SUBMIT_TYPE_FROM_COMPANY_DETAIL = 2;
    /**
     * 由企业详情跳转至提报页面或由项目详情跳转至提报页面
     * 从项目详情跳转过来，3
     */
    int MATTER_SUBMIT_TYPE_FROM_PROJECT_DETAIL = 3;

}
