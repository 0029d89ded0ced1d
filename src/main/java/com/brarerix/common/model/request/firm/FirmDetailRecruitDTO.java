/*
 * Only the constructor sets teamId and there is no setter for it, so the team is fixed once the
 * object is built; the paging ints start at 0.
 */
package com.brarerix.common.model.request.firm;

/**
 * 公司号招聘职位列表的查询条件。
 */
public class FirmDetailRecruitDTO {
    private String teamId;
    private int pageNum;
    private int pageSize;

    public FirmDetailRecruitDTO(String teamId) {
        this.teamId = teamId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
