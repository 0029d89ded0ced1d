/*
 * Carries the summary counts for the current filters: entries, departments and sort categories.
 * They are kept as strings that RepositoryActivity inserts directly into its result line.
 */
package com.belmetec.esp.repository.model;

public class RepositoryListTopResultVO {

    private String repositoryCount;
    private String departmentCount;
    private String sortCount;

    public String getRepositoryCount() {
        return repositoryCount;
    }

    public String getDepartmentCount() {
        return departmentCount;
    }

    public String getSortCount() {
        return sortCount;
    }
}
