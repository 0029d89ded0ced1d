/*
 * Endpoint constants for the organization requests, used by HttpUtils through url(). All except
 * REQUEST_MY_TEAM_INFO are package-private, so code outside this package can reach only that one.
 */
package com.velvalor;

/**
 * Each value is a complete absolute address that is passed to the HTTP client unchanged.
 */
public class OrganizationUrl {

    /**
     * 请求组织架构
     */
    static final String QUERY_SINGLE_TEAM_MEMBER = "https://api-host.example/api-sso/api/organization/querySingleTeamTree";


    /**
     * 请求组织架构
     */
    static final String QUERY_SINGLE_TEAM_MEMBER_AUTHORITY = "https://api-host.example/api-sso/api/organization/querySingleTeamDeptTreeAndOutOfAuthority";

    /**
     * 请求组织架构
     */
    static final String QUERY_MANY_DEPT_TO_MODEL_CODE = "https://api-host.example/api-plug/v1/base/singleTeamPlug/permissionDeptMember";

    /**
     * 请求组织架构
     */
    static final String QUERY_SINGLE_TEAM_DEPT = "https://api-host.example/api-sso/api/organization/querySingleTeamDeptTree";

    /**
     * 请求组织架构 跨组织架构
     */
    static final String QUERY_MANY_TEAM_MEMBER = "https://api-host.example/api-sso/api/organization/queryCrossTeamTree";

    /**
     * 请求组织架构 跨组织架构
     */
    static final String QUERY_RELEVANCE_TEAM_MEMBER = "https://api-host.example/api-sso/api/organization/queryMultiTeamTree";
    /**
     * 请求我的团队信息
     */
    public static final String REQUEST_MY_TEAM_INFO = "https://api-host.example/api-sso/api/organization/queryMyTeam";
}
