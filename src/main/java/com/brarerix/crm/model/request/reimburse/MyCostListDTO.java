/*
 * Collects the scope, paging, menu type and filter values for a cost reimbursement list query, set
 * field by field through setters.
 */
package com.brarerix.crm.model.request.reimburse;

import java.util.List;

public class MyCostListDTO {
    private Long teamId;                     // 部门ID
    private Long organizationId;
    /**
     * Unlike the boxed ids and menuType, page and limit fall back to 0 when never set.
     */
    private int page;                      // 页
    private int limit;                     // 页大小
    private Integer menuType;                // 菜单类型
    private String costName;                 // 费用报销主题
    /**
     * Types are held as Strings here, while the refund list filters its types as Integers.
     */
    private List<String> reimbursementTypeArr; // 类型

    public void setReimbursementTypeArr(List<String> reimbursementTypeArr) {
        this.reimbursementTypeArr = reimbursementTypeArr;
    }

    public void setCostName(String costName) {
        this.costName = costName;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setMenuType(Integer menuType) {
        this.menuType = menuType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
