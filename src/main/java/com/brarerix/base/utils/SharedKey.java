/*
 * Key names under which SharedUtils reads and writes values in the "cookie" SharedPreferences
 * file. The string values, not the constant names, are what gets stored, so changing a value
 * leaves data saved under the old key unreadable.
 */
package com.brarerix.base.utils;

public class SharedKey {
    public static final String FIRST_LOGIN = "first_login";
    public static final String USER_ID = "user_id";
    public static final String TOKEN = "access_token";
    public static final String USER_NAME = "user_name";
    public static final String RONG_CLOUD_TOKEN = "rong_cloud_token";
    public static final String MOBILE_IMEI = "mobile_imei";
    public static final String HAS_UPLOAD_DEVICE_INFO = "has_upload_device_info";
    public static final String COMPANY_ID = "company_id";
    public static final String COMPANY_NAME = "company_name";
    public static final String DEPARTMENT_ID = "department_id";
    public static final String DEPARTMENT_NAME = "department_name";
    /**
     * Holds the current UserInfo as a Gson JSON string. saveUserInfo writes it, and getUserInfo
     * reads it back with a new UserInfo as the default.
     */
    public static final String USER_INFO = "user_info";

    /**
     * Read as an int. isAuthenticated treats any value above 0 as authenticated, provided the team
     * type is 0 or below.
     */
    public static final String TEAM_AUTH = "team_auth";

    /**
     * 区域国id
     */
    public static final String AREA_COUNTRY_ID = "area_country_id";

    /**
     * Stored as an int by saveEspGov. isEspGov is true above 0, isEspGovCity at 1 and
     * isEspGovCounties at 2, and an absent key reads as 0.
     */
    public static final String ESP_TEAM_TYPE = "team_type";

    /*用户个人信息列表，主要用于登录时的填充头像*/
    public static final String USER_INFO_LIST = "user_info_list";

    public static final String HOME_LOCATION_DATE = "home_location_date";

    /**
     * A boolean flag set by the no-argument saveHomePlayScreenPush. The key below holds the date
     * string written by the String overload.
     */
    public static final String HOME_PLAY_SCREEN_PUSH = "home_play_screen_push";

    public static final String HOME_PLAY_SCREEN_PUSH_EVERY_DAY = "home_play_screen_push_every_day";

    /*团队列表信息*/
    public static final String TEAMS_INFO = "teamsInfo";

    /* 搜职缘条件城市 id*/
    public static final String CONNECTION_SEARCH_CITY_ID="connection_search_city_id";
    /*搜职缘条件城市*/
    public static final String CONNECTION_SEARCH_CITY_NAME="connection_search_city_name";
    /* 搜职缘条件省份 id*/
    public static final String CONNECTION_SEARCH_PROVINCE_ID="connection_search_province_id";
    /*搜职缘条件区县*/
    public static final String CONNECTION_SEARCH_AREA="connection_search_area";
    /*搜职缘条件燕区*/
    public static final String CONNECTION_SEARCH_LOCATION="connection_search_location";
    /*搜职缘条件行业*/
    public static final String CONNECTION_SEARCH_INDUSTRY_ID="connection_search_industry_id";
    /*搜职缘条件行业 name*/
    public static final String CONNECTION_SEARCH_INDUSTRY_NAME="connection_search_industry_name";
    /*搜职缘条件职位*/
    public static final String CONNECTION_SEARCH_PROFESSION="connection_search_position";
    /*搜职缘条件就近*/
    public static final String CONNECTION_SEARCH_NEAR="connection_search_near";
    /*搜职缘条件性别*/
    public static final String CONNECTION_SEARCH_SEX="connection_search_sex";

    /**
     * 绑定邮箱
     */
    public static final String BIND_MAILBOX = "mailbox";

    /* 定位城市 返回code*/
    public static final String CONNECTION_LOCATION_CODE="connection_location_code";
    /*定位城市 返回city name*/
    public static final String CONNECTION_LOCATION_NAME="connection_location_name";
    /**
     * Although its value is "roleIds", this key holds a boolean written by saveIsLawManager and
     * read by isLawManager with a false default.
     */
    public static final String USER_ROLEIDS = "roleIds";
}
