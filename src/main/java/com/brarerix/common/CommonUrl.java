/*
 * Holds the absolute HTTP addresses of the backend endpoints the app calls, plus a few relative
 * paths and query fragments. They are grouped by feature under numbered section headings. Every
 * absolute address repeats the same host, followed by a service prefix such as api-sso,
 * api-member, api-firm, api-crm-plan, api-task or api-bi that selects the backend service. Nothing
 * here sends a request or builds a URL: callers read a field and may concatenate ids, query values
 * or fragments onto it. Most fields are static final constants, but several are plain static
 * fields that any code can reassign at runtime.
 */
package com.brarerix.common;

/**
 * The class has only static fields and no methods, so callers reach every field through the class
 * name. Each literal carries the host itself rather than sharing one base-address field, so
 * pointing the app at another server means editing every absolute address in this class.
 */
public class CommonUrl {

    /**
     * 1、基本功能
     */
    //发送短信验证码
    public static final String QUERY_SMS_CODE = "https://app-api.example/api-sso/api/captcha/sendSMSCode";
    //根据手机号验证码登录
    public static final String VERIFY_SMS_CODE = "https://app-api.example/api-sso/api/login/smsCode";
    //获取图片验证码
    public static final String QUERY_IMG_CODE = "https://app-api.example/api-sso/api/captcha/getPictureCode";

    //查询用户信息
    public static final String QUERY_USER_INFO = "https://app-api.example/api-sso/api/user/queryInfo";
    //2.0查询当前用户信息(跟人员id绑定)
    public static final String QUERY_EMPLOYEE_INFO = "https://app-api.example/api-sso/api/user/query/teamUserInfo";
    /**
     * 根据员工id获取员工详细信息（2.0）
     */
    public static final String QUERY_BY_EMPLOYEE_ID = "https://app-api.example/api-sso/v1/user/empInfo/";
    /**
     * This and the next two entries leave the api/ root used above: they sit under v1/ or directly
     * under the api-sso service root. The api-sso endpoints therefore cannot all be rebuilt from
     * one shared path prefix.
     */
    public static final String QUERY_TEAM_TYPE = "https://app-api.example/api-sso/v1/dictionary/queryDictionaryByType";
    /**
     * The path goes straight from the service prefix to the endpoint name, with no api/ or v1/
     * segment in between.
     */
    public static final String QUERY_TEAM_USER_INFO = "https://app-api.example/api-sso/queryTeamUserBaseInfo";
    /**
     * Sits under v1/organization/cerelation inside api-sso, a branch no other field in this class
     * uses.
     */
    public static final String QUERY_APP_USER_INFO_OF_LOGIN = "https://app-api.example/api-sso/v1/organization/cerelation/queryAppUserInfoOfLogin";

    public static final String GET_PUBLIC_KEY = "https://app-api.example/api-sso/api/security/getPublicKey";

    /**
     * Checks a picture code under v1/user, while QUERY_IMG_CODE fetches one from api/captcha.
     * Fetching and checking use different path roots of the same api-sso service, so each must be
     * updated separately.
     */
    public static final String VERIFY_IMG_CODE = "https://app-api.example/api-sso/v1/user/verifyPictureCode";

    /**
     * Goes to the api-social service, not api-sso like the rest of this section, so a change to
     * the social service's address affects this entry alone here.
     */
    public static final String SEND_MSG = "https://app-api.example/api-social/v1/social/crmcontacts/sendShortMsg";


    /**
     * 2、登录注册
     */
    public static final String LOGIN_WITH_PSW = "https://app-api.example/api-sso/api/login/password";
    /**
     * Ends in a fixed endpoint name with no trailing slash or open query, so callers use it as it
     * stands.
     */
    public static final String LOGIN_OUT = "https://app-api.example/api-sso/api/login/logout";
    public static final String ACCOUNT_PSW_LOGIN_FIRST = "https://app-api.example/api-sso/v1/user/changed";
    /**
     * Lives under api/security. CHECK_IS_SET_PSW further down is a separate endpoint under
     * v1/user, and the two strings are edited independently.
     */
    public static final String QUERY_HAVE_PASSWORD = "https://app-api.example/api-sso/api/security/isBlankPwd";
    public static final String SET_PASSWORD = "https://app-api.example/api-sso/api/security/setupUserPassword";
    public static final String COMPLETE_INFORMATION = "https://app-api.example/api-sso/api/user/update/userBaseInfo";
    /**
     * Registration and login share this single v1/user endpoint, unlike LOGIN_WITH_PSW and
     * VERIFY_SMS_CODE, which sit under api/login.
     */
    public static final String LOGIN_REGISTER = "https://app-api.example/api-sso/v1/user/phoneSmsLoginOrRegister";
    public static final String REGISTER_AGREEMENT = "https://app-api.example/api-sso/v1/user/queryAgreement";
    /**
     * Goes to the api-base service, while REGISTER_AGREEMENT on the previous line stays in
     * api-sso, so the agreement list and its detail come from two different services.
     */
    public static final String REGISTER_AGREEMENT_DETAIL = "https://app-api.example/api-base/v1/base/protocol/queryProtocolByType";
    public static final String FORGET_PASSWORD = "https://app-api.example/api-sso/v1/user/forgetPassword";
    public static final String CHECK_IS_SET_PSW = "https://app-api.example/api-sso/v1/user/userInfo";
    public static final String PHONE_LOCATION = "https://app-api.example/api-sso/v1/user/queryPhoneLocation";
    /**
     * Verifies the code under api/security. The reset endpoint on the next line sits under the
     * same api/security root, but with /resetPassword/SMS as its tail.
     */
    public static final String FORGET_PASSWORD_VERIFY_SMS_CODE = "https://app-api.example/api-sso/api/security/verifySMS";
    public static final String RESET_PASSWORD_BY_SMS_CODE = "https://app-api.example/api-sso/api/security/resetPassword/SMS"; //根据短信验证码重置密码

    /**
     * Ends with an open query parameter, so the caller must append the type value: appending 1
     * gives …/queryByType2?dictType=1. The value is joined as raw text, so characters reserved in
     * URLs need encoding first. The field is not final, so it is read at runtime and any code may
     * reassign it, unlike the final entries around it.
     */
    public static String CHECK_COMPANY_TYPE = "https://app-api.example/api-sso/api/dict/queryByType2?dictType=";


    /**
     * 3、个人设置
     */
    public static final String CHANGE_PASSWORD = "https://app-api.example/api-sso/api/security/changeUserPasswordByPassword";
    /**
     * Uses the edit/teamUserInfo path, which differs from the update/userBaseInfo path of
     * COMPLETE_INFORMATION; the two update different records on the server side of api-sso.
     */
    public static final String POST_EDIT_MEMBER = "https://app-api.example/api-sso/api/user/edit/teamUserInfo";
    /**
     * Shares the verifySMS path with FORGET_PASSWORD_VERIFY_SMS_CODE but adds a /changeUserPhone
     * segment. A code checked here therefore goes to a different endpoint from a password-reset
     * code.
     */
    public static final String CHANGE_PHONE_VERIFY_SMS_CODE = "https://app-api.example/api-sso/api/security/verifySMS/changeUserPhone";//更换手机号
    public static final String CHECK_NEW_PHONE = "https://app-api.example/api-sso/api/user/changerUserPhone";
    public static final String CHECK_APP_UPDATE = "https://app-api.example/api-sso/api/sso/sysVersion/queryVersion";
    /**
     * Ends with a slash, so whatever is concatenated onto it becomes the last path segment:
     * appending 42 gives …/prove/query/42. The caller must supply that segment, because the bare
     * string addresses the directory itself.
     */
    public static final String REQUEST_TEAM_CERTIFICATION_INFO = "https://app-api.example/api-sso/api/team/prove/query/"; //获取公司认证信息
    public static final String FIRM_CERTIFICATION_INFO_COMMIT = "https://app-api.example/api-sso/api/team/prove/saveOrUpdate";
    /**
     * Despite its name, it takes no trailing segment; any team id must travel as a query string or
     * in the body.
     */
    public static final String REQUEST_TEAM_TYPE_BY_TEAM_ID = "https://app-api.example/api-sso/api/team/queryTeamType";
    /**
     * Reaches the api-plug service through its v1/base path rather than api-sso, even though it
     * belongs to personal settings.
     */
    public static final String EXPERIENCE_LIST = "https://app-api.example/api-plug/v1/base/archives/queryWorkEduExperienceList";


    /**
     * 5、身份切换
     */
    public static final String INITIAL_CONTACTS = "https://app-api.example/api-sso/v1/contacts/initialContacts";
    /**
     * Lives under v1/team/user in api-sso, apart from the api/team paths used by most other team
     * endpoints.
     */
    public static final String CHANGE_USER_TEAM = "https://app-api.example/api-sso/v1/team/user/defaultTeam";

    /**
     * 6、管理员
     */
    public static final String REQUEST_SINGLE_TEAM_DEPT_TREE = "https://app-api.example/api-sso/api/organization/querySingleTeamDeptTree";
    /**
     * Searches departments and users together in one call; SEARCH_CONTACTS_SIMPLE further down is
     * a separate v1/contacts endpoint.
     */
    public static final String SEARCH_CONTACTS = "https://app-api.example/api-sso/api/organization/searchDeptOrUser";
    /**
     * Returns the user list of a department. REQUEST_DEPT_PERSON_DATA_PAGE below differs only in
     * its final word, queryUserPage, so a caller switching between them changes only that word.
     */
    public static final String REQUEST_DEPT_PERSON_DATA = "https://app-api.example/api-sso/api/dept/queryUserList";
    /**
     * Ends with a slash, so the value appended becomes a path segment: appending 7 gives
     * …/queryTeamBaseInfo/7.
     */
    public static final String REQUEST_TEAM_BASE_INFO = "https://app-api.example/api-sso/api/team/queryTeamBaseInfo/";
    public static final String UPDATE_COMPANY_INFO = "https://app-api.example/api-sso/api/team/update";
    public static final String QUERY_INDUSTRY_LIST = "https://app-api.example/api-sso/api/industry/queryAll";
    /**
     * QUERY_INDUSTRY_LIST above uses api/industry and this one uses v1/dictionary, both in
     * api-sso, while QUERY_INDUSTRY_TREE_NEW on the next line moves to the api-member combo
     * service.
     */
    public static final String QUERY_INDUSTRY_TREE = "https://app-api.example/api-sso/v1/dictionary/industry/queryIndustryTree";
    /**
     * Although its name pairs it with QUERY_INDUSTRY_TREE, its path is an option-solution list in
     * api-member, so the two may return different shapes.
     */
    public static final String QUERY_INDUSTRY_TREE_NEW = "https://app-api.example/api-member/v1/combo/optionSolutionListApi";
    public static final String QUERY_SUB_ADMIN_LIST = "https://app-api.example/api-sso/v1/organization/admin/querySubAdminListOfCompanyByPage";
    public static final String QUERY_CARD_MESSAGE_AND_BY_USER_ID = "https://app-api.example/api-sso/v1/card/queryCardMessageAndByUserId";
    public static final String UPDATE_CARD_DATA = "https://app-api.example/api-sso/v1/card/updateCardData";
    public static final String SEARCH_CONTACTS_SIMPLE = "https://app-api.example/api-sso/v1/contacts/searchContactsSimple";
    /**
     * Paged counterpart of REQUEST_DEPT_PERSON_DATA; both live under api/dept in api-sso.
     */
    public static final String REQUEST_DEPT_PERSON_DATA_PAGE = "https://app-api.example/api-sso/api/dept/queryUserPage";
    /**
     * Creating and editing departments use sibling paths under api/dept: create here, edit on the
     * next line.
     */
    public static final String ADD_ORGANIZATION = "https://app-api.example/api-sso/api/dept/create";
    public static final String EDIT_ORGANIZATION = "https://app-api.example/api-sso/api/dept/edit";
    public static final String GET_PERMISSION_LIST = "https://app-api.example/api-sso/v1/organization/admin/queryDataPermissionListVO";
    public static final String ADD_PERMISSION_GROUP_OF_COMPANY = "https://app-api.example/api-sso/v1/organization/admin/addPermissionGroupOfCompany";
    public static final String DELETE_ADMIN = "https://app-api.example/api-sso/v1/organization/admin/deleteInfoByCompanyId";
    /**
     * Ends with a slash, so the department identifier is concatenated as the final path segment:
     * appending 15 gives …/dept/delete/15.
     */
    public static final String REMOVE_ORGANIZATION = "https://app-api.example/api-sso/api/dept/delete/";
    public static final String EDIT_ADMIN_FOR_GRADE_AND_RANGE = "https://app-api.example/api-sso/v1/organization/admin/editPermissionGroupOfCompany";
    /**
     * Not final, so it is read at runtime and may be reassigned. It targets the api-wes service
     * rather than api-sso.
     */
    public static String QUERY_USER_CARD = "https://app-api.example/api-wes/wes/base/queryUserCard";


    /**
     * 7、公司
     */

    public static final String QUERY_TEAM_QUIT_OF_USER_INFO = "https://app-api.example/api-sso/v1/organization/team/queryTeamQuitOfUserInfo";
    /**
     * Writes extra team information under v1/organization/team, the same branch that
     * GET_TEAM_INFO_BY_TEAM_INFO_FOLD reads from.
     */
    public static final String UPDATE_TEAM_INFO_APP = "https://app-api.example/api-sso/v1/organization/team/setTeamOtherInfo";
    /**
     * Uses v1/team/super, a path no other field here shares.
     */
    public static final String ADD_SUPER_TEAM = "https://app-api.example/api-sso/v1/team/super/addSuperTeam";


    /**
     * 8、我的名片
     */
    public static final String QUERY_MY_CARD_LIST = "https://app-api.example/api-sso/v1/card/queryMyCardList";
    /**
     * Lives in v1/card like the other card endpoints. The word Like in its path is part of the
     * endpoint name and is not a query parameter.
     */
    public static final String QUERY_MY_CARD_CASE_DATA_LIKE = "https://app-api.example/api-sso/v1/card/queryMyCardCaseDataLike";


    /**
     * 10、联系人
     */

    public static final String QUERY_COMPANY_ID_OF_CONTACTS_PERMISSION = "https://app-api.example/api-sso/v1/contacts/queryCompanyIdOfContactsPermission";


    /**
     * 12、我的案例
     */
    public static final String QUERY_MY_CASE = "https://app-api.example/api-sso/v1/card/queryMyCardCase";
    /**
     * Card-area endpoints of api-sso use v1/card, so this team-data lookup sits beside the card
     * case endpoints, not under api/team.
     */
    public static final String QUERY_MY_TEAM_DATA = "https://app-api.example/api-sso/v1/card/queryMyTeamData";
    /**
     * A single endpoint whose name covers both the card case and the new card case data.
     */
    public static final String DELETE_MY_CARD_CASE_AND_CARD_CASE_NEW_DATA = "https://app-api.example/api-sso/v1/card/deleteMyCardCaseAndCardCaseNewData";


    /**
     * 13、添加商务名片
     */
    public static final String BUSINESS_CARD_MSG = "https://app-api.example/api-sso/api/user/queryBusCardInfo";
    /**
     * Under v1/card. The other two entries in this section go through api/user and api/team, so
     * this section spans three path roots.
     */
    public static final String GET_BUSINESS_CARD_DB = "https://app-api.example/api-sso/v1/card/getDbNum";
    /**
     * Takes no trailing segment, unlike REQUEST_TEAM_BASE_INFO, which expects an id appended after
     * its slash.
     */
    public static final String GET_TEAM_INFO = "https://app-api.example/api-sso/api/team/queryTeamInfo";
    /**
     * Goes to the api-global-search service even though it sits in the business card section; it
     * shares that service with the section 29 search entries.
     */
    public static final String QUERY_USER_RELATED_NUM = "https://app-api.example/api-global-search/api/globalSearch/userData";


    /**
     * 15、联系人详情
     */
    public static final String UPDATE_USER_INFO_FEIGN = "https://app-api.example/api-sso/api/user/update/userBaseInfo";//同COMPLETE_INFORMATION

    /**
     * 17、更新名片
     */
    public static final String UPDATE_MY_NEW_CARD_CASE_DATA = "https://app-api.example/api-sso/v1/card/updateMyNewCardCaseData";
    /**
     * Reading and updating the new card case use sibling v1/card endpoints:
     * updateMyNewCardCaseData on the previous line and queryMyNewCardCase here.
     */
    public static final String QUERY_MY_NEW_CARD_CASE = "https://app-api.example/api-sso/v1/card/queryMyNewCardCase";
    /**
     * Saves under other/custom/module in api-sso. DATA_QUERY_NUM_CENTER_SORT further down reads
     * from the same branch with query in place of save, so the two form a save and read pair.
     */
    public static final String DATA_EDIT_NUM_CENTER = "https://app-api.example/api-sso/other/custom/module/save";


    /**
     * 23、解散团队
     */
    public static final String DISSOLUTION_TEAM = "https://app-api.example/api-sso/api/team/dissolution";
    /**
     * Ends with a slash, so a value is appended as the last path segment after dissolutionTeam/.
     * The string alone, without that segment, does not address a specific request.
     */
    public static final String DISSOLUTION_TEAM_VALIDATION = "https://app-api.example/api-sso/api/security/verifyPwd/dissolutionTeam/";

    /**
     * 25、创建团队
     */
    public static final String CREATE_TEAM = "https://app-api.example/api-sso/api/team/create";

    /**
     * 26、变更主管
     */
    public static final String DELETE_ONE_INFO = "https://app-api.example/api-sso/api/user/removeTeamUser";
    /**
     * Lives under api/team. The section 27 entries that send and check SMS codes for the same
     * handover use other paths.
     */
    public static final String REPLACE_MASTER_ADMIN = "https://app-api.example/api-sso/api/team/changerMasterAdmin";

    /**
     * 27、转让主管理
     */
    public static final String REPLACE_MASTER_ADMIN_SMS_CODE = "https://app-api.example/api-sso/v1/organization/admin/replaceMasterAdminSendSMSCode";
    /**
     * Ends with a slash, so a value is appended as the final segment. The code it checks is sent
     * through REPLACE_MASTER_ADMIN_SMS_CODE under v1/organization/admin, so sending and checking
     * go to different branches of api-sso.
     */
    public static final String REPLACE_MASTER_ADMIN_CHECKOUT_SMS_CODE = "https://app-api.example/api-sso/api/security/verifySMS/changeTeamMasterAdmin/";


    /**
     * 29、自动搜索
     */
    public static final String SEARCH_QUERY_ALL = "https://app-api.example/api-global-search/api/globalSearch/queryAll";
    /**
     * The section 29 searches all go to api-global-search under api/globalSearch. queryAll above
     * and the per-type endpoints below differ only in their last path word.
     */
    public static final String SEARCH_QUERY_ANNOUNCEMENT = "https://app-api.example/api-global-search/api/globalSearch/queryNotice";
    public static final String SEARCH_QUERY_DEPORTMENT = "https://app-api.example/api-global-search/api/globalSearch/queryDept";
    public static final String SEARCH_QUERY_CONTACTS = "https://app-api.example/api-global-search/api/globalSearch/queryContacts";
    /**
     * Groups and their members come back from one endpoint, not two separate searches.
     */
    public static final String SEARCH_QUERY_GROUP_AND_GROUP_MEMBER = "https://app-api.example/api-global-search/api/globalSearch/queryGroupAndGroupMember";


    /**
     * 31、收藏搜索
     */
    public static final String SEARCH_QUERY_FUNCTION_MODULE = "https://app-api.example/api-search/api/v1/base/globalSearch/queryFunctionModule";
    /**
     * The section 31 searches use the api-search service with an api/v1/base path. Despite the
     * similar names, they are not the api-global-search endpoints of section 29.
     */
    public static final String SEARCH_QUERY_INSTITUTION = "https://app-api.example/api-search/api/v1/base/globalSearch/queryInstitution";
    /**
     * Last of the three api-search entries; the service prefix and the api/v1/base/globalSearch
     * path are repeated in each literal.
     */
    public static final String SEARCH_QUERY_CULTURE = "https://app-api.example/api-search/api/v1/base/globalSearch/queryCulture";
    /**
     * 32、组织机构树
     */
    public static final String QUERY_TEAM_ORG_TREE = "https://app-api.example/api-sso/v1/organization/part/queryTeamOrgTree";


    /**
     * 33、团队信息
     */

    public static final String GET_TEAM_INFO_BY_TEAM_INFO_FOLD = "https://app-api.example/api-sso/v1/organization/team";

    /**
     * 34、企业邀请
     */
    public static final String GET_TEAM_INVITE_RECORD = "https://app-api.example/api-sso/v1/sso/join/queryInviteInfoListOfRegistryByPage";
    /**
     * Editing an invitation uses v1/sso/join, the same branch as GET_TEAM_INVITE_RECORD on the
     * previous line, whose name shows it reads records page by page.
     */
    public static final String EDIT_TEAM_INVITE = "https://app-api.example/api-sso/v1/sso/join/edit";


    /**
     * 35、入网邀请
     */
    public static String TEAM_MASTER_ADMIN = "https://app-api.example/api-sso/api/user/query/teamMasterAdminUserInfo";
    /**
     * Sends invitations under api/teamJoin. All the join entries below share that root and differ
     * only in their tail segments.
     */
    public static final String SAVE_USER_INFO_APPLY = "https://app-api.example/api-sso/api/teamJoin/invite";
    /**
     * The user-side apply list ends in user/applyList, while GET_USER_INFO_JOIN_APPLY two lines
     * down ends in team/applyList. Only the user or team segment tells the two apart.
     */
    public static final String GET_USER_INFO_JOIN_APPLY_BY_EMPLOYEE = "https://app-api.example/api-sso/api/teamJoin/user/applyList";
    public static final String JOIN_APPLY_REJECT = "https://app-api.example/api-sso/api/teamJoin/reject";
    public static final String GET_USER_INFO_JOIN_APPLY = "https://app-api.example/api-sso/api/teamJoin/team/applyList";
    /**
     * APPROVAL_JOIN_APPLY_AGREE on the next line is this same string with /agree appended, but it
     * is a separate literal, so editing this one does not change it.
     */
    public static final String APPROVAL_JOIN_APPLY = "https://app-api.example/api-sso/api/teamJoin/apply";
    public static final String APPROVAL_JOIN_APPLY_AGREE = "https://app-api.example/api-sso/api/teamJoin/apply/agree";

    /**
     * 36、续费名片
     */
    public static final String CONFIG_PLUS_PEOPLE = "https://app-api.example/api-member/v1/member/myteam/configParamOfPlusPeople";
    /**
     * Works out the final price in api-member under v1/member, next to CONFIG_PLUS_PEOPLE on the
     * previous line, which sits under v1/member/myteam.
     */
    public static final String COUNT_FINAL_PRICE = "https://app-api.example/api-member/v1/member/countFinalPrice";
    /**
     * This and the next line are two payment routes under v1/member/pay. PAY_WITH_COIN in the
     * member group is a third endpoint in the same pay path.
     */
    public static final String ALIPAY_APP = "https://app-api.example/api-member/v1/member/pay/payAliApp";
    /**
     * The endpoint name covers both the in-app and the native payment flow in one call.
     */
    public static final String WXPAY_APP = "https://app-api.example/api-member/v1/member/pay/payWeiXinAppOrNative";

    /**
     * 38、退出团队
     */

    public static final String LOGOUT_TEAM = "https://app-api.example/api-sso/api/team/quit/";

    /**
     * 40、切换子帐号选择团队
     */
    public static final String GET_TEAM_INFO_LIST = "https://app-api.example/api-sso/api/team/queryPage";
    /**
     * Goes to the api-crm-base service although it is listed with team switching; it is the only
     * crm-base convert endpoint here.
     */
    public static final String CONVERT_FRIENDS_TO_CUSTOMER_CLUE = "https://app-api.example/api-crm-base/v1/crm/convert/transformation";


    //组织架构
    public static final String REQUEST_MY_TEAM_INFO = "https://app-api.example/api-sso/api/organization/queryMyTeam";
    /**
     * Holds exactly the same address as QUERY_TEAM_ORG_EMP_TREE_BY_ORGANIZATION_ID on the next
     * line. They are two independent fields, so editing one leaves the other pointing at the old
     * path.
     */
    public static final String ORGANAZITION_MEMBER_LIST = "https://app-api.example/api-sso/v1/organization/part/queryTeamOrgEmpTreeByOrganizationId";
    public static final String QUERY_TEAM_ORG_EMP_TREE_BY_ORGANIZATION_ID = "https://app-api.example/api-sso/v1/organization/part/queryTeamOrgEmpTreeByOrganizationId";
    /**
     * Ends with a slash, so the department identifier is concatenated as the last segment:
     * appending 3 gives …/queryInfo/3.
     */
    public static final String QUERY_ORGANIZATION_DETAIL = "https://app-api.example/api-sso/api/dept/queryInfo/";

    /**
     * 44、配置界面
     */
    public static final String PLUG_SAVE_CHANGE = "https://app-api.example/api-sso/api/team/relate/update";
    public static final String PLUG_CREATE_RELEVANCE_TEAM = "https://app-api.example/api-sso/api/team/relate";
    public static final String PLUG_APPLY_FOR_RELEVANCE_TEAM = "https://app-api.example/api-sso/api/team/relate/list";
    public static final String PLUG_RELIEVE_TEAM_RELEVANCE = "https://app-api.example/api-sso/api/team/relate/remove";
    /**
     * Address books for one team and for several teams come from two api-plug endpoints, this line
     * and the next, that differ only in their last word.
     */
    public static final String PLUG_SING_TEAM = "https://app-api.example/api-plug/v1/base/addressBook/singleTeamLoadAddressBook";
    public static final String PLUG_MORE_TEAM = "https://app-api.example/api-plug/v1/base/addressBook/multiTeamLoadAddressBook";

    /**
     * From here the team relevance endpoints use api-plug v1/base/teamRelevance. Approving and
     * rejecting there (approve, reject) differ from RELATE_HANDLE, which stays in api-sso.
     */
    public static final String PLUG_RELEVANCE_TEAM_SEARCH = "https://app-api.example/api-plug/v1/base/teamRelevance/teamOptionList";
    public static final String PLUG_RELEVANCE_TEAM_MSG = "https://app-api.example/api-plug/v1/base/teamRelevance/teamRelevanceSetting";
    public static final String PLUG_SUBORDINATE_TEAM = "https://app-api.example/api-plug/v1/base/teamRelevance/juniorTeamList";
    public static final String PLUG_YET_SELECT_SUBORDINATE_TEAM = "https://app-api.example/api-plug/v1/base/teamRelevance/batchTeamInfo";
    /**
     * Handles a relation request in api-sso, while PLUG_RELEVANCE_TEAM_AGREE and
     * PLUG_RELEVANCE_TEAM_REFUSE below handle one through api-plug; callers pick one set or the
     * other.
     */
    public static final String RELATE_HANDLE = "https://app-api.example/api-sso/api/team/relate/handle";
    public static final String PLUG_RELEVANCE_TEAM_AGREE = "https://app-api.example/api-plug/v1/base/teamRelevance/approve";
    public static final String PLUG_RELEVANCE_TEAM_REFUSE = "https://app-api.example/api-plug/v1/base/teamRelevance/reject";
    /**
     * Single-team, multi-team and relevance-team pickers each have a dept/simple endpoint and a
     * deptAndMember/simple endpoint in api-plug, chosen by the middle segment singleTeamPlug,
     * multiTeamPlug or relevanceTeamPlug.
     */
    public static final String QUERY_SINGLE_TEAM_DEPT = "https://app-api.example/api-plug/v1/base/singleTeamPlug/dept/simple";
    public static final String QUERY_SINGLE_TEAM_MEMBER = "https://app-api.example/api-plug/v1/base/singleTeamPlug/deptAndMember/simple";
    public static final String QUERY_MANY_TEAM_DEPT = "https://app-api.example/api-plug/v1/base/multiTeamPlug/dept/simple";
    /**
     * Breaks the pattern of its neighbours: the many-team member tree comes from api-sso
     * api/organization, not from an api-plug multiTeamPlug deptAndMember path.
     */
    public static final String QUERY_MANY_TEAM_MEMBER = "https://app-api.example/api-sso/api/organization/queryCrossTeamTree";

    public static final String QUERY_RELEVANCE_TEAM_DEPT = "https://app-api.example/api-plug/v1/base/relevanceTeamPlug/dept/simple";
    public static final String QUERY_RELEVANCE_TEAM_MEMBER = "https://app-api.example/api-plug/v1/base/relevanceTeamPlug/deptAndMember/simple";
    /**
     * Sits under singleTeamPlug but returns department members filtered by permission, not the
     * plain dept or deptAndMember lists.
     */
    public static final String QUERY_MANY_DEPT_TO_MODEL_CODE = "https://app-api.example/api-plug/v1/base/singleTeamPlug/permissionDeptMember";

    /**
     * 46、选择联系人
     */
    public static final String CHECK_MASTER_ADMIN = "https://app-api.example/api-sso/v1/organization/admin/checkMasterAdmin";
    /**
     * Friend endpoints in api-social use social/tblfriends with no v1 segment. The circle and
     * crmcontacts endpoints do include v1, so the two kinds cannot share one prefix string.
     */
    public static final String ACCEPT_FRIENDS_REQUEST = "https://app-api.example/api-social/social/tblfriends/acceptFriendRequest";

    //动态
    public static final String REQUEST_MY_MOMENT = "https://app-api.example/api-social/v1/social/circle/queryCircleList";
    public static final String DELETE_MY_MOMENT = "https://app-api.example/api-social/v1/social/circle/delCircleData";
    public static final String ADD_FAVOR = "https://app-api.example/api-social/v1/social/circle/addFavor";

    //客户
    public static final String LIST_FRIENDS = "https://app-api.example/api-social/social/tblfriends/list";
    /**
     * Removing a friend, setting a remark and listing friends share social/tblfriends and differ
     * only in the final action word.
     */
    public static final String REMOVE_MY_FRIEND = "https://app-api.example/api-social/social/tblfriends/delFriend";
    public static final String SET_FRIEND_REMARK = "https://app-api.example/api-social/social/tblfriends/setFriendRemark";
    /**
     * Customers come from v1/social/crmcontacts, the same branch as SEND_MSG, not from the
     * tblfriends endpoints above it.
     */
    public static final String MY_CUSTOMER = "https://app-api.example/api-social/v1/social/crmcontacts/queryCrmContactsList";

    //会员
    public static final String QUERY_HOME_CENTER_DATA = "https://app-api.example/api-member/v1/member/appmanager/queryComboListAndDeployV2";
    public static final String QUERY_COMBO_LIST = "https://app-api.example/api-member/v1/member/appmanager/queryApplicationList";
    public static final String QUERY_USER_DEPLOY = "https://app-api.example/api-member/v1/member/queryUserDeploy";
    public static final String QUERY_MEMBER_DEPLOY = "https://app-api.example/api-member/v1/member/queryMemberDeploy";
    public static final String SELECT_MODULE_BY_ID = "https://app-api.example/api-member/v1/member/selectModuleProfessionByIndustryId";
    /**
     * Group lists come from the api-im service, and the two entries use different roots: api/im
     * here and v1/feign/im on the next line.
     */
    public static final String LIST_MY_GROUP_COLLECTION = "https://app-api.example/api-im/api/im/group/listMySaveAddressBookGroup";
    public static final String LIST_MY_GROUP = "https://app-api.example/api-im/v1/feign/im/group/listMyGroup";
    public static final String QUERY_MY_TEAM_MEMBER = "https://app-api.example/api-member/v1/member/myteam/queryTeamMemberInfo";
    /**
     * Pays through the same v1/member/pay path as the two payment entries in section 36.
     */
    public static final String PAY_WITH_COIN = "https://app-api.example/api-member/v1/member/pay/payByYunPay";
    public static final String QUERY_YUN_COIN_LIST = "https://app-api.example/api-member/v1/member/yunCoin/yunCoinListUser";
    public static final String YUN_COIN_ASSEMBLY_LIST = "https://app-api.example/api-member/v1/member/yunCoin/yunCoinAssemblyList";
    /**
     * Selecting and inserting invoices use v1/invoice; UPDATE_INVOICE further down completes the
     * set under the same root.
     */
    public static final String SELECT_INVOICE = "https://app-api.example/api-member/v1/invoice/selectInvoice";
    public static final String INSERT_INVOICE = "https://app-api.example/api-member/v1/invoice/insertInvoice";
    public static final String SELECT_ORDER_DETAIL_DATA = "https://app-api.example/api-member/v1/order/selectOrderDetailData";
    public static final String QUERY_ORDER_DATA_LIST = "https://app-api.example/api-member/v1/order/queryOrderDataLIst";
    /**
     * Looks an order up by its order number, while SELECT_ORDER_DETAIL_DATA two lines above uses a
     * different endpoint name under the same v1/order root.
     */
    public static final String QUERY_ORDER_DETAIL_BY_NO = "https://app-api.example/api-member/v1/order/selectOrderDetailDataByOrderNumber";
    /**
     * Adds members to a group in a batch under v1/feign/im/group, like LIST_MY_GROUP.
     */
    public static final String ADD_GROUP_MEMBER = "https://app-api.example/api-im/v1/feign/im/group/addBatchGroupMembers";

    /**
     * Updates a group's address book status under the same api-im feign path as the group list and
     * add-member entries.
     */
    public static final String UPDATE_ADDRESS_BOOK_STATS = "https://app-api.example/api-im/v1/feign/im/group/updateAddressBookStatus";
    /**
     * This field and the next differ by one letter in their names. The one spelled DEPLY targets
     * the V2 endpoint and this one the unsuffixed endpoint, so choose by the address, not by the
     * name.
     */
    public static final String DEPLOY_COMPANY_DUNCTION = "https://app-api.example/api-member/v1/member/deployCompanyDunction";
    public static final String DEPLY_COMPANY_DUNCTION = "https://app-api.example/api-member/v1/member/deployCompanyDunctionV2";
    public static final String GET_SHORT_LINK = "https://app-api.example/api-base/vo1/base/shortLink/appdownloadingShortLink";
    /**
     * The api-firm entries from here on all share v1/base and differ only in the final action
     * word, so they can be told apart only by that word.
     */
    public static final String FIRM_TEAM = "https://app-api.example/api-firm/v1/base/selectIsConvert";
    public static final String FIRM_SET_AS_CLUE = "https://app-api.example/api-firm/v1/base/convertClue";
    public static final String FIRM_SET_AS_CUSTOMER = "https://app-api.example/api-firm/v1/base/convertCustomer";
    public static final String FIRM_SEE_INFO_LIST = "https://app-api.example/api-firm/v1/base/getFirmCfDynamicList";
    public static final String FIRM_DETAIL = "https://app-api.example/api-firm/v1/base/searchDetailsFirm";
    /**
     * Goes to the api-crm-deal service, though it sits among the firm entries.
     */
    public static final String PRODUCT_LIST = "https://app-api.example/api-crm-deal/v1/crm/deal/queryProductList";
    public static final String FIRM_ADD_CONCERN = "https://app-api.example/api-firm/v1/base/attentionFirm";
    public static final String FIRM_UPDATE_NEWS = "https://app-api.example/api-firm/v1/base/updateCompanyInformation";
    public static final String FIRM_DELETE_NEWS = "https://app-api.example/api-firm/v1/base/deleteCompanyInformation";
    public static final String FIRM_ADD_NEWS = "https://app-api.example/api-firm/v1/base/saveCompanyInformation";
    public static final String FIRM_REQUEST_NEWS = "https://app-api.example/api-firm/v1/base/getCompanyInformation";
    public static final String FIRM_REQUEST_INFOR_LIST = "https://app-api.example/api-firm/v1/base/queryCompanyInformationList";
    public static final String FIRM_REQUEST_INFOR_LIST_NEW = "https://app-api.example/api-firm/v1/base/selectFirmCfList";
    /**
     * Not final, so unlike its final neighbours it can be reassigned at runtime.
     */
    public static String FIRM_ADD_COMMENT = "https://app-api.example/api-firm/v1/base/addCompanyReviews";
    public static final String FIRM_COMMENT_LIST = "https://app-api.example/api-firm/v1/base/searchCompanyReviewsForPage";
    public static final String GET_FIRM_COMMENT_DETAIL = "https://app-api.example/api-firm/v1/base/getByCompanyReviewsId";
    public static final String FIRM_DELETE_COMMENT = "https://app-api.example/api-firm/v1/base/deleteCompanyReviews";
    public static final String FIRM_DELETE = "https://app-api.example/api-firm/v1/base/removeFirm";
    public static final String FIRM_UPDATE = "https://app-api.example/api-firm/v1/base/updateFirm";
    public static final String FIRM_UN_FOLLOW = "https://app-api.example/api-firm/v1/base/cancelAttentionFirm";
    public static final String FIRM_MY_COLLECT = "https://app-api.example/api-firm/v1/base/searchMineAttention";
    public static final String FIRM_MY_MESSAGE = "https://app-api.example/api-firm/v1/base/selectAttestationAndConcern";
    /**
     * Reads job listings from the api-hrm-employ service, not api-firm.
     */
    public static final String FIRM_RECRUIT_LIST = "https://app-api.example/api-hrm-employ/v1/hrm/employJob/getFirmJobList";
    public static final String FIRM_ADD = "https://app-api.example/api-firm/v1/base/saveFirm";
    public static final String FIRM_MY_CREATE = "https://app-api.example/api-firm/v1/base/searchMineCreate";
    public static final String FIRM_LIST = "https://app-api.example/api-firm/v1/base/searchFirmList";
    public static final String FIRM_APPEAL = "https://app-api.example/api-firm/v1/base/addCompanyReviewsAppeal";
    public static final String QUERY_FIRM_STATE = "https://app-api.example/api-firm/v1/base/select";
    /**
     * Checks admin status through the api-crm-customer service; it is the only entry here on that
     * service.
     */
    public static final String CRM_QUERY_IS_ADMIN = "https://app-api.example/api-crm-customer/v1/crm/customer/queryAdminByUserId";
    public static final String FIRM_DYNAMIC_LIST = "https://app-api.example/api-firm/v1/base/selectListLimit";
    /**
     * Reading the dynamic reminders uses getcompanyInformationList, which differs in case from
     * FIRM_REQUEST_NEWS; the path match is case-sensitive text, so it must be kept exactly as
     * written.
     */
    public static final String FIRM_DYNAMIC_REMIND_LIST = "https://app-api.example/api-firm/v1/base/getcompanyInformationList";
    public static final String FIRM_DYNAMIC_REMIND_LIST_UPDATE = "https://app-api.example/api-firm/v1/base/updateUserFollowReadTeamDynamic";
    /**
     * Team parameter lookups for people and documents sit under v1/member/myteam, next to
     * CONFIG_PLUS_PEOPLE.
     */
    public static final String QUERY_PEOPLE_PARAM = "https://app-api.example/api-member/v1/member/myteam/queryPeopleParam";
    public static final String QUERY_DOCUMENT_PARAM = "https://app-api.example/api-member/v1/member/myteam/queryDocumentParam";
    public static final String QUERY_MODEL_SETTING = "https://app-api.example/api-member/v1/parameter/queryParameterModuleUsedInfo";
    public static final String QUERY_COMBO_DETAIL = "https://app-api.example/api-member/v1/combo/getComboById";
    /**
     * Asks api-member whether an order is in use through an order endpoint; its name ends in
     * IsTwo, which is a literal part of the path.
     */
    public static final String QUERY_IS_USING_ORDER = "https://app-api.example/api-member/v1/order/selectOrderStatusIsTwo";
    /**
     * Returns the team organization tree with employees, without the ByOrganizationId suffix of
     * the two identical entries in the organization section.
     */
    public static final String QUERY_TEAM_ORG_EMP_TREE = "https://app-api.example/api-sso/v1/organization/part/queryTeamOrgEmpTree";
    public static final String UPDATE_INVOICE = "https://app-api.example/api-member/v1/invoice/updateInvoice";
    /**
     * The crm plan entries all go to api-crm-plan under v1/crm/plan. Report endpoints add a report
     * segment and node endpoints differ only in their last word.
     */
    public static final String PLAN_DELETE_RELATE = "https://app-api.example/api-crm-plan/v1/crm/plan/deleteRelationPlan";
    public static final String PLAN_RELATE_LIST = "https://app-api.example/api-crm-plan/v1/crm/plan/searchRelationPlan";
    public static final String PLAN_RELATE = "https://app-api.example/api-crm-plan/v1/crm/plan/insertRelationPlan";
    public static final String PLAN_EDIT_WORKE = "https://app-api.example/api-crm-plan/v1/crm/plan/signWork";
    /**
     * Report replies are added and read through two report endpoints that differ only in insert
     * and select.
     */
    public static final String PLAN_REPORT_REPLY_ADD = "https://app-api.example/api-crm-plan/v1/crm/plan/report/insertReportComment";
    public static final String PLAN_REPORT_REPLY_SEARCH = "https://app-api.example/api-crm-plan/v1/crm/plan/report/selectReportComment";
    public static final String PLAN_REPORT_LIST = "https://app-api.example/api-crm-plan/v1/crm/plan/report/selectReport";
    public static final String PLAN_REPORT_CREATE = "https://app-api.example/api-crm-plan/v1/crm/plan/report/insertReport";
    public static final String PLAN_EDIT_FINANCE = "https://app-api.example/api-crm-plan/v1/crm/plan/editFinance";
    public static final String PLAN_WORK_ADD = "https://app-api.example/api-crm-plan/v1/crm/plan/insertWork";
    public static final String PLAN_MARKET_ADD = "https://app-api.example/api-crm-plan/v1/crm/plan/insertMarket";
    public static final String PLAN_DELETE = "https://app-api.example/api-crm-plan/v1/crm/plan/deleted";
    public static final String PLAN_SHOW = "https://app-api.example/api-crm-plan/v1/crm/plan/planShow";
    public static final String PLAN_UPDATE = "https://app-api.example/api-crm-plan/v1/crm/plan/update";
    public static final String PLAN_ADD_PROGRESS = "https://app-api.example/api-crm-plan/v1/crm/plan/insertSchedule";
    /**
     * Progress comes back as a timeline from this endpoint. PLAN_ADD_PROGRESS on the previous line
     * adds a single schedule entry.
     */
    public static final String PLAN_PROGRESS_LIST = "https://app-api.example/api-crm-plan/v1/crm/plan/selectPlanScheduleListTimeShaft";

    public static final String PLAN_NODE_OPERATE = "https://app-api.example/api-crm-plan/v1/crm/plan/operationPlanNode";
    public static final String PLAN_NODE_DETAIL = "https://app-api.example/api-crm-plan/v1/crm/plan/selectPlanNodeDetails";
    public static final String PLAN_NODE_DELETE = "https://app-api.example/api-crm-plan/v1/crm/plan/deletePlanNode";
    public static final String PLAN_ADD_NODE = "https://app-api.example/api-crm-plan/v1/crm/plan/insertPlanNode";
    public static final String PLAN_NODE_UPDATE = "https://app-api.example/api-crm-plan/v1/crm/plan/updatePlanNode";
    /**
     * Its path word is sealPlanProgressSearch, and that exact text must match the server route.
     */
    public static final String PLAN_SELL_PROGRESS_LIST = "https://app-api.example/api-crm-plan/v1/crm/plan/sealPlanProgressSearch";

    public static final String PLAN_NODE_LIST = "https://app-api.example/api-crm-plan/v1/crm/plan/selectPlanNodeList";
    public static final String PLAN_DETAIL_LIST = "https://app-api.example/api-crm-plan/v1/crm/plan/selectPlanDetailsList";
    public static final String PLAN_DETAIL = "https://app-api.example/api-crm-plan/v1/crm/plan/selectPlanDetails";
    public static final String PLAN_LIST = "https://app-api.example/api-crm-plan/v1/crm/plan/selectPlanList";
    /**
     * Although named with the plan entries, it reads from api-bi under api/v1/bi, not from
     * api-crm-plan.
     */
    public static final String PLAN_LIST_DATA = "https://app-api.example/api-bi/api/v1/bi/queryPlanInfoList";
    /**
     * Reads users by organization from a cache path in api-crm-base.
     */
    public static final String QUERY_USER_BY_ORGANIZATION = "https://app-api.example/api-crm-base/v1/crm/cache/getUserByOrganization";
    /**
     * Sends an event to the api-ad-service with a fixed android segment at the end, so the
     * platform is fixed in the address itself.
     */
    public static final String SEND_HEAD_LINE_URL = "https://app-api.example/api-ad-service/api/v2/ad/toutiao/event/android";
    /**
     * Task entries go to the api-task service under v1/crm/task, with insert, select and delete
     * sub-paths for replies and logs.
     */
    public static final String PLAT_TASK_UPDATE_TASK_STATUS = "https://app-api.example/api-task/v1/crm/task/stateUpdate";
    public static final String PLAT_TASK_PUSH = "https://app-api.example/api-task/v1/crm/task/pushMessage";
    public static final String PLAT_TASK_REPLY_DELETE = "https://app-api.example/api-task/v1/crm/task/delete/taskReply";
    public static final String PLAT_TASK_LOG_LIST = "https://app-api.example/api-task/v1/crm/task/select/taskLogList";
    public static final String PLAT_TASK_DETAIL = "https://app-api.example/api-task/v1/crm/task/selectDetail";
    public static final String PLAT_TASK_REPLY_LIST = "https://app-api.example/api-task/v1/crm/task/select/taskReplyList";
    public static final String PLAT_TASK_REPLY_ADD = "https://app-api.example/api-task/v1/crm/task/insert/taskReply";
    public static final String PLAT_TASK_LOG_MEMBER_COMPLETE = "https://app-api.example/api-task/v1/crm/task/select/taskLogHeadList";
    public static final String PLAT_TASK_STATE_LIST = "https://app-api.example/api-task/v1/crm/task/select/taskStateList";
    public static final String PLAT_TASK_REPEAT = "https://app-api.example/api-task/v1/crm/task/againOperation";
    public static final String PLAT_TASK_DELETE = "https://app-api.example/api-task/v1/crm/task/delete";
    /**
     * Holds the same address as TASK_LIST a few lines down. The two fields are independent, so a
     * change must be made to both to keep them in step.
     */
    public static final String PLAT_TASK_LIST = "https://app-api.example/api-task/v1/crm/task/selectList";
    public static final String PLAT_TASK_ADD_LOG = "https://app-api.example/api-task/v1/crm/task/handleUpdate";
    public static final String PLAT_TASK_CHILD_TASK_ADD = "https://app-api.example/api-task/v1/crm/task/insertChildren";
    public static final String PLAT_TASK_UPDATE_TASK = "https://app-api.example/api-task/v1/crm/task/update";
    public static final String PLAT_TASK_CHILD_LIST = "https://app-api.example/api-task/v1/crm/task/selectChildrenList";
    public static final String PLAT_TASK_INSERT = "https://app-api.example/api-task/v1/crm/task/insert";
    /**
     * Although it sits in the task group, it reads finished-user ranks from api-crm-statistics,
     * next to the ranking entries at the end of the class.
     */
    public static final String DATA_STATISTICS_PERSONAL_SELECT_FINISH_USER_RANK = "https://app-api.example/api-crm-statistics/v1/crm/statistics/achievement/selectFinishUserRank";
    public static final String TASK_LIST = "https://app-api.example/api-task/v1/crm/task/selectList";
    public static final String PLAT_TASK_SHOW_HIDE = "https://app-api.example/api-task/v1/crm/task/taskShow";
    /**
     * Workbench figures come from api-bi under api/v1/index and api/v1/bi, not from the task
     * service.
     */
    public static final String WORK_LATEST_NUM_CENTER_DATA_CENTER = "https://app-api.example/api-bi/api/v1/index/data/center";
    public static final String WORK_MAD_LIST = "https://app-api.example/api-bi/api/v1/bi/WorkingMadman/workingMadmanOrder";

    /**
     * This and the following visitor and visit entries are not final, so they are read at runtime
     * and may be reassigned.
     */
    public static String VISITORS_I_SEE_WHO = "https://app-api.example/api-social/v1/visitant/getISeeHim";
    public static String VISITORS_WHO_SEE_ME = "https://app-api.example/api-social/v1/visitant/getLookAtMe";
    /**
     * Visits come from the api-wes service under investigations, a different root from the api-wes
     * base path of QUERY_USER_CARD.
     */
    public static String VISIT_LIST = "https://app-api.example/api-wes/investigations/queryInvestigationsList";
    public static String BLOW_WHISTLE_LIST = "https://app-api.example/api-bi/bi/warning/delWarningComment";
    public static String DEPEND_GROUP_LIST = "https://app-api.example/api-bi/bi/warning/delWarningComment";
    /**
     * Service groups come from api-wes under service-group.
     */
    public static String DEPEND_CURRENT_LIST = "https://app-api.example/api-wes/service-group/groupList";

    /**
     * The warning entries use api-bi/bi/warning with no api/v1 segment, unlike the api/v1/bi paths
     * further down. Both fields are non-final.
     */
    public static String WARN_REPORT_DATA = "https://app-api.example/api-bi/bi/warning/pageWarning";
    public static String WARN_REPORT_DETAIL = "https://app-api.example/api-bi/bi/warning/queryWarningDetail";


    /**
     * Relative web page paths with no host, so a caller must put a base address in front. These
     * fields are not final and may be reassigned.
     */
    public static String FIRM_CHILD_WEB_VIEW = "/share/information-list-app";
    public static String FIRM_CHILD_WEB_VIEW_PRODUCT_DETAIL = "/share/enterprise-index";
    /**
     * Starts with an ampersand, so it can only extend a URL that already has a query part:
     * appending it to …/enterprise-index?id=5 gives …/enterprise-index?id=5&isProductList=true.
     * Without an earlier question mark, the pair would end up inside the path.
     */
    public static String FIRM_CHILD_WEB_VIEW_IS_PRODUCT = "&isProductList=true";
    /**
     * Also starts with an ampersand, so it too must come after an existing query part, like the
     * product-list flag above.
     */
    public static String FIRM_CHILD_WEB_VIEW_IS_APP = "&isApp=true";
    /**
     * Adds a fixed jobName value as a further query pair, under the same rule that the URL must
     * already hold a question mark.
     */
    public static String FIRM_CHILD_WEB_VIEW_IS_RECRUIT = "&jobName=job";

    /**
     * Like, comment and delete calls made from the firm web pages go to api-firm v1/base. These
     * four fields are non-final and can be reassigned.
     */
    public static String WEB_FIRM_IS_LIKE = "https://app-api.example/api-firm/v1/base/isLikeByUserId";
    public static String WEB_FIRM_ADD_COMMENT = "https://app-api.example/api-firm/v1/base/addCompanyInformationReviews";
    public static String WEB_FIRM_ADD_LIKE = "https://app-api.example/api-firm/v1/base/addCompanyInformationLike";
    public static String WEB_FIRM_DEL_COMMENT = "https://app-api.example/api-firm/v1/base/deleteCIReviews";

    /**
     * Performance data comes from api-bi under api/v1/biCrm, while most work-data entries below
     * use api/v1/bi; only that path word separates the two groups.
     */
    public static final String PERFORMANCE_DATA_BRIERING = "https://app-api.example/api-bi/api/v1/biCrm/getPerformanceData";
    public static final String PERFORMANCE_ADD_DATA_BRIERING = "https://app-api.example/api-bi/api/v1/biCrm/getCrmDataTo";
    public static final String DATA_WORK_BRIEFING = "https://app-api.example/api-bi/api/v1/bi/briefing";
    public static final String DATA_WORK_REPORT = "https://app-api.example/api-bi/api/v1/bi/report";
    public static final String DATA_WORK_MEETING = "https://app-api.example/api-bi/api/v1/bi/meeting";
    public static final String DATA_WORK_PLAN = "https://app-api.example/api-bi/api/v1/bi/plan";
    public static final String DATA_WORK_TASK = "https://app-api.example/api-bi/api/v1/bi/task";
    public static final String DATA_WORK_APPROVE = "https://app-api.example/api-bi/api/v1/bi/approve";
    public static final String DATA_WORK_ATTENDANCE = "https://app-api.example/api-bi/api/v1/bi/attendance";
    /**
     * Uses WorkingMadman with a capital W, as does WORK_MAD_LIST. The endpoint name is matched as
     * written.
     */
    public static final String DATA_WORK_MAD = "https://app-api.example/api-bi/api/v1/bi/WorkingMadman/workingMadman";
    public static final String DATA_WORK_QUERY_MY_TEAM = "https://app-api.example/api-bi/api/v1/bi/myTeam";
    public static final String DATA_PES_OKR = "https://app-api.example/api-bi/api/v1/bi/okr";
    /**
     * MyTeamMetting is the exact endpoint word and must be kept as written to reach the route.
     */
    public static final String DATA_MEETING = "https://app-api.example/api-bi/api/v1/bi/MyTeamMetting";
    public static final String DATA_REPORT_TEAM = "https://app-api.example/api-bi/api/v1/bi/MyTeamReport";
    public static final String DATA_WORK_FINANCE = "https://app-api.example/api-bi/api/v1/biCrm/getMarketData";
    public static final String DATA_PES_BRIEFING = "https://app-api.example/api-bi/api/v1/bi/pes";
    public static final String DATA_CRM_CUSTOMER_INFO = "https://app-api.example/api-bi/api/v1/biCrm/getCustomerInfo";//客户数据
    /**
     * Personnel data comes from the api-hrm-salary service, the only entry here on that service.
     */
    public static final String DATA_HRM = "https://app-api.example/api-hrm-salary/v1/hrm/salary/data/queryPersonnelDataDetail";

    /**
     * Reads the saved data-centre module order from the same other/custom/module branch that
     * DATA_EDIT_NUM_CENTER writes to.
     */
    public static final String DATA_QUERY_NUM_CENTER_SORT = "https://app-api.example/api-sso/other/custom/module/query";
    public static final String DATA_PLAT_TASK_LIST = "https://app-api.example/api-bi/api/v1/bi/selectInfoList";

    /**
     * Personal statistics come from api-crm-statistics and split into business increase and
     * statistics achievement or deal branches; the last path word picks the ranking or gathering.
     */
    public static final String DATA_STATISTICS_PERSONAL_SELECT_BUSINESS_DATE_GATHER = "https://app-api.example/api-crm-statistics/v1/crm/business/increase/selectBusinessDateGather";
    public static final String DATA_STATISTICS_PERSONAL_SELECT_FINISH_USER_RANK_DATA = "https://app-api.example/api-crm-statistics/v1/crm/statistics/achievement/selectFinishUserRankData";
    public static final String DATA_STATISTICS_PERSONAL_SELECT_FINISH_USER_RANK_LIST = "https://app-api.example/api-crm-statistics/v1/crm/statistics/achievement/selectFinishUserRankList";
    public static final String DATA_STATISTICS_PERSONAL_SELECT_BUSINESS_PERSON_GATHER = "https://app-api.example/api-crm-statistics/v1/crm/business/increase/selectBusinessPersonGather";
    public static final String DATA_STATISTICS_PERSONAL_SELECT_DEAL_USER_RANK_DATA = "https://app-api.example/api-crm-statistics/v1/crm/statistics/deal/selectDealUserRankData";
    public static final String DATA_STATISTICS_PERSONAL_SELECT_DEAL_USER_RANK_LIST = "https://app-api.example/api-crm-statistics/v1/crm/statistics/deal/selectDealUserRankList";


    /**
     * AI report entries use api-bi under api/v1/aiReport and differ only in their last word.
     */
    public static final String AI_REPORT_MORE = "https://app-api.example/api-bi/api/v1/aiReport/more";
    public static final String AI_REPORT_NEW = "https://app-api.example/api-bi/api/v1/aiReport/aiReportList";
    public static final String AI_REPORT_LIST = "https://app-api.example/api-bi/api/v1/aiReport/aiPage";
    /**
     * Holds the same address as AI_REPORT_WORK_REPORT below. Each is its own field, so changing
     * one leaves the other unchanged.
     */
    public static final String AI_REPORT_DETAIL = "https://app-api.example/api-bi/api/v1/aiReport/ai";
    public static final String AI_REPORT_READ = "https://app-api.example/api-bi/api/v1/aiReport/aiRead";
    /**
     * The custom report modules, report and data list are three separate endpoints that share the
     * customReport stem.
     */
    public static final String AI_REPORT_CUSTOM_MODULES = "https://app-api.example/api-bi/api/v1/aiReport/customReportModules";
    public static final String AI_REPORT_CUSTOM_REPORT = "https://app-api.example/api-bi/api/v1/aiReport/customReport";
    public static final String AI_REPORT_CUSTOM_DATA = "https://app-api.example/api-bi/api/v1/aiReport/customReportList";

    /**
     * The detailed view uses aiDetails, a different endpoint from the shorter ai path of
     * AI_REPORT_DETAIL.
     */
    public static final String AI_REPORT_DETAIL_NEW = "https://app-api.example/api-bi/api/v1/aiReport/aiDetails";
    public static final String AI_REPORT_WORK_REPORT = "https://app-api.example/api-bi/api/v1/aiReport/ai";

    /**
     * Forced dissolution, the expiry time and revoking use v1/team in api-sso, while
     * DISSOLUTION_TEAM uses api/team. The expiry path word queryDsissolutionTeamExpirationTime
     * must be kept exactly as written.
     */
    public static final String FORCE_DISSOLUTION_TEAM = "https://app-api.example/api-sso/v1/team/involuntaryDissolutionTeam";
    public static final String QUERY_TEAM_EXPIRATION_TIME = "https://app-api.example/api-sso/v1/team/queryDsissolutionTeamExpirationTime";
    public static final String REVOKE_DISSOLUTION_TEAM = "https://app-api.example/api-sso/v1/team/revocationDissolutionTeam";


    /**
     * Not final, so it can be reassigned at runtime. It reads strategic targets from api-crm-plan
     * under v1/crm/target, not the plan path.
     */
    public static String TARGET_DATA = "https://app-api.example/api-crm-plan/v1/crm/target/getStrategicTarget";
    public static String WARN_REPORT_COMMENT_DELETE = "https://app-api.example/api-bi/bi/warning/delWarningComment";
    /**
     * Sales target menus and their details share v1/crm/plan/salesTarget and differ in the last
     * word.
     */
    public static final String QUERY_SALE_TARGET = "https://app-api.example/api-crm-plan/v1/crm/plan/salesTarget/searchMenu";
    public static final String QUERY_SALE_TARGET_DETAIL = "https://app-api.example/api-crm-plan/v1/crm/plan/salesTarget/searchDataDetails";

    /**
     * Asks api-sso whether the user has access to a module; the module code travels separately,
     * since the address ends in a fixed word.
     */
    public static final String QUERY_IS_HAVE_AUTH_BY_MODULE_CODE = "https://app-api.example/api-sso/v1/user/isHaveAuthByModuleCode";



    //crm数据中心
    public static final String DATA_STATISTICS_DEAL_RANK = "https://app-api.example/api-crm-statistics/v1/crm/statistics/deal/selectDealRank";
    /**
     * Holds the same address as DATA_STATISTICS_SELECT_FINISH_RANK_DATA at the end of the class.
     * The two fields are independent and must be edited together to stay equal.
     */
    public static final String DATA_STATISTICS_RANK_DATA = "https://app-api.example/api-crm-statistics/v1/crm/statistics/achievement/selectFinishRankData";
    public static final String DATA_STATISTICS_GATHER_INFO = "https://app-api.example/api-crm-statistics/v1/crm/business/increase/selectBusinessDateMouthGather";
    public static final String DATA_STATISTICS_SALE_FUNNEL_LIST = "https://app-api.example/api-crm-statistics/v1/crm/statistics/sale/selectSalesList";
    /**
     * Despite sitting among the statistics entries, it reads a role-permission organization tree
     * from api-sso, not from api-crm-statistics.
     */
    public static final String DATA_STATISTICS_LIMIT_TREE_LIST = "https://app-api.example/api-sso/v1/organization/part/queryRolePermissionOrgTree";
    public static final String DATA_STATISTICS_SELECT_FINISH_RANK = "https://app-api.example/api-crm-statistics/v1/crm/statistics/achievement/selectFinishRank";
    public static final String DATA_STATISTICS_SELECT_FINISH_RANK_DATA = "https://app-api.example/api-crm-statistics/v1/crm/statistics/achievement/selectFinishRankData";


}
