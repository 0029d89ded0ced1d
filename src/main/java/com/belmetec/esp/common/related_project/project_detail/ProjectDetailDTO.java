/*
 * Request body that carries one project id, which can only be set.
 */
package com.belmetec.esp.common.related_project.project_detail;

public class ProjectDetailDTO {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
