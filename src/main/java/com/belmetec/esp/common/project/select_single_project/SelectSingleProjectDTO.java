/*
 * Request body for the project query. The accessors use page-number names, but the values are
 * stored in current and size, which are the names a field-based serializer such as Gson would
 * write.
 */
package com.belmetec.esp.common.project.select_single_project;

public class SelectSingleProjectDTO {
    private int current;
    private int size;

    private String projectName;
    private String createTeamId;

    public int getPageNum() {
        return current;
    }

    public void setPageNum(int pageNum) {
        this.current = pageNum;
    }

    public int getPageSize() {
        return size;
    }

    public void setPageSize(int pageSize) {
        this.size = pageSize;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getCreateTeamId() {
        return createTeamId;
    }

    public void setCreateTeamId(String createTeamId) {
        this.createTeamId = createTeamId;
    }
}
