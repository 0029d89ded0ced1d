/*
 * Read-only holder of one organization's data, shaped like the JSON sample below and like the
 * relateTeamList entries of MyTeamInfoVO; it has getters only.
 */
package com.brarerix.common.address.address_book_new.model;

public class OrganizationInfoBean {

    /**
     * id : abfb615bdc354ca4834aede440c9be84
     * name : 排查
     * avatar : null
     * type : enterprise
     * teamAuthenticationStatus : 0
     * relateType : null
     */

    private long id;
    private String name;
    private String avatar;
    private String type;
    private int teamAuthenticationStatus;//组织认证状态
    /**
     * Integer rather than int so an absent relation type stays null, as in the sample; unboxing a
     * null into an int would throw.
     */
    private Integer relateType;
    private int teamType;

    public String getAvatar() {
        return avatar;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getRelateType() {
        return relateType;
    }

    public String getType() {
        return type;
    }

    public int getTeamAuthenticationStatus() {
        return teamAuthenticationStatus;
    }

    public int getTeamType() {
        return teamType;
    }
}
