/*
 * Request body for fetching a paged list of sales opportunities. It exposes setters only, so
 * nothing in the shown code reads its fields back.
 */
package com.brarerix.crm.model.request.common;

import java.util.List;

/**
 * 我的销售机会列表获取
 */

public class MyChanceListDTO {

    private Long teamId;
    private Long organizationId;
    private String customerId;
    private String chanceName;
    private Integer menuType;
    /**
     * limit and page are primitive ints and default to 0 when unset, unlike the boxed fields,
     * which default to null.
     */
    private int limit;
    private int page;
    /**
     * Stores the caller's list as given, without copying.
     */
    private List<String> filterChanceIdArr;

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setChanceName(String chanceName) {
        this.chanceName = chanceName;
    }

    public void setMenuType(Integer menuType) {
        this.menuType = menuType;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setFilterChanceIdArr(List<String> filterChanceIdArr) {
        this.filterChanceIdArr = filterChanceIdArr;
    }
}
